/*
 * One module node in an assembled structure tree. It holds its own index and interface, the
 * parent's index and interface, its type, angle, link mode, match data and any wheel links.
 * References to up to three related nodes are held too; they are parcelled but never written to
 * JSON. The copy constructor copies every field, sharing the three node references and passing
 * circularInfo through ParcelHelper.copyList. toString, getMatchResultString and getCleanJson each
 * render a different subset of fields. compareTo sorts nodes by mIndex alone. The parcel puts
 * address between matchType and direction, and both parcel methods must keep that order.
 */
package com.lanbera.neuro.configuration.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.lanbera.neuro.utils.ParcelHelper;

import java.util.List;

public class ModelStructureInfo implements Parcelable, Comparable<ModelStructureInfo> {

    //当前模组的索引 index 可以根据索引 确定在组装列表中的绝对位置
    @Expose
    public int mIndex;

    //连接接口(该模组出接口) interface
    @Expose
    public int mInterface;

    //父模组索引 父模组的 index值。
    @Expose
    public int pIndex;

    //父模组接口值，模组和模组 或者模组和轮子连接时，父模组的连接接口
    @Expose
    public int pInterface;

    //当前模块的类型
    @Expose
    public int type;

    //当前模组和父模组的连接方式（true 为平行连接，false 为正常连接）
    @Expose
    public boolean parallel;

    //当前模组转动的角度值
    @Expose
    public float angle;

    // 模组 舵机模组 之间的匹配关系
    @Expose
    public int matchType;

    //角度按照4方位 转换为0,1,2,3
    @Expose
    public int direction;


    //当前模组某接口有连接时，加该接口值到pInformation，默认值为0，例如0,3接口有模组连接pInformation = pow(2,0)+pow(2, 3) = 9；
    @Expose
    public int pInformation;

    //可以辅助匹配关系：从根节点到当前模组路径值,结构信息 a,b,c,d,...,例如A-->B-->C-->D路径，那么mDepth的值a,b,c,d值分别为1,2,3,4。
    @Expose
    public int mDepth;

    //轮子的配置信息，当模组识别到轮子接口时有值，其他时刻为空。
    @Expose
    public List<CircularInfo> circularInfo;

    //模块的 接口组合排列
    public int position;

    //对应的三个信息
    public ModelStructureInfo abutModel;

    public ModelStructureInfo oppositeModel1;

    public ModelStructureInfo oppositeModel2;

    //存储外部地址
    @Expose
    public String address = "";


    public ModelStructureInfo() {

    }

    /**
     * Nested nodes are read back with readParcelable, each one rebuilt through this same
     * constructor, and the order must mirror writeToParcel.
     */
    protected ModelStructureInfo(Parcel in) {
        mIndex = in.readInt();
        mInterface = in.readInt();
        pIndex = in.readInt();
        pInterface = in.readInt();
        type = in.readInt();
        parallel = in.readByte() != 0;
        angle = in.readFloat();
        matchType = in.readInt();
        address = in.readString();
        direction = in.readInt();
        pInformation = in.readInt();
        mDepth = in.readInt();
        circularInfo = in.createTypedArrayList(CircularInfo.CREATOR);
        position = in.readInt();
        abutModel = in.readParcelable(ModelStructureInfo.class.getClassLoader());
        oppositeModel1 = in.readParcelable(ModelStructureInfo.class.getClassLoader());
        oppositeModel2 = in.readParcelable(ModelStructureInfo.class.getClassLoader());
    }


    public ModelStructureInfo(ModelStructureInfo model) {
        this.mIndex = model.mIndex;
        this.mInterface = model.mInterface;
        this.parallel = model.parallel;
        this.type = model.type;
        this.angle = model.angle;
        this.pIndex = model.pIndex;
        this.pInterface = model.pInterface;
        this.address = model.address;
        this.direction = model.direction;
        this.pInformation = model.pInformation;
        this.matchType = model.matchType;
        this.mDepth = model.mDepth;
        // The three linked nodes are assigned by reference, so the copy points at the same related
        // node objects as the source.
        this.abutModel = model.abutModel;
        this.oppositeModel1 = model.oppositeModel1;
        this.oppositeModel2 = model.oppositeModel2;
        this.position = model.position;
        // The wheel list goes through ParcelHelper.copyList rather than being assigned directly.
        this.circularInfo = ParcelHelper.copyList(model.circularInfo);
    }

    @Override
    public String toString() {
        // Linked nodes appear only as their mIndex, or -1 when null. The wheel list is rendered
        // with a default Gson, which is not limited to @Expose fields.
        return "{matchType = " + matchType + "; mIndex = " + mIndex + "; mInterface = " + mInterface + "; pIndex = " + pIndex + "; pInterface = " + pInterface +
                "; type = " + type + "; parallel = " + parallel + "; angle = " + angle + "; abutModel_index = " + (abutModel == null ? -1 : abutModel.mIndex) +
                "; oppositeModel1_index = " + (oppositeModel1 == null ? -1 : oppositeModel1.mIndex) + "; oppositeModel2_index = " + (oppositeModel2 == null ? -1 : oppositeModel2.mIndex) +
                "; direction = " + direction  + "; circularInfo = " + new Gson().toJson(circularInfo) +  " }";
    }

    /**
     * 获取匹配结果的json字符串
     */
    public String getMatchResultString() {
        // JSON built by hand, holding nine fields. Here parallel prints as true or false and angle
        // as a float such as 90.0. Direction, pInformation, address and the wheel list are left
        // out.
        return "{\"matchType\":" + matchType +
                ",\"mDepth\":" + mDepth +
                ",\"pIndex\":" + pIndex +
                ",\"angle\":" + angle +
                ",\"parallel\":" + parallel+
                ",\"mIndex\":" + mIndex +
                ",\"pInterface\":" + pInterface +
                ",\"mInterface\":" + mInterface +
                ",\"type\":" + type + " }";
    }

    @Override
    public int compareTo(ModelStructureInfo o) {
        // A null argument throws at once instead of sorting first or last.
        if (o == null) {
            throw new RuntimeException("test");
        }
        // Ordering depends on mIndex only, so two nodes with equal mIndex compare as 0 even when
        // every other field differs.
        if (this.mIndex == o.mIndex) {
            return 0;
        } else if (this.mIndex > o.mIndex) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * 获取纯净json数据，排除 非@expose注解的声明
     */
    public String getCleanJson() {
        // Serializes this node with only @Expose fields. That drops position and the three linked
        // nodes, and keeps the wheel list and address.
        GsonBuilder builder = new GsonBuilder();
        // 只导出带有@Expose注解的属性
        builder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = builder.create();
        return gson.toJson(this);
    }

    public static final Creator<ModelStructureInfo> CREATOR = new Creator<ModelStructureInfo>() {
        @Override
        public ModelStructureInfo createFromParcel(Parcel in) {
            return new ModelStructureInfo(in);
        }

        @Override
        public ModelStructureInfo[] newArray(int size) {
            return new ModelStructureInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mIndex);
        dest.writeInt(mInterface);
        dest.writeInt(pIndex);
        dest.writeInt(pInterface);
        dest.writeInt(type);
        dest.writeByte((byte) (parallel ? 1 : 0));
        dest.writeFloat(angle);
        // address is written right after matchType, out of declaration order, and the parcel
        // constructor reads it at the same spot.
        dest.writeInt(matchType);
        dest.writeString(address);
        dest.writeInt(direction);
        dest.writeInt(pInformation);
        dest.writeInt(mDepth);
        dest.writeTypedList(circularInfo);
        dest.writeInt(position);
        // Each linked node is written in full through its own writeToParcel, or as null.
        dest.writeParcelable(abutModel, flags);
        dest.writeParcelable(oppositeModel1, flags);
        dest.writeParcelable(oppositeModel2, flags);
    }
}
