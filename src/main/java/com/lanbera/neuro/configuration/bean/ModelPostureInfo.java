/*
 * A module's pose within an action: its id, type, angle, direction flags and speed. It also holds
 * four private curve values, inTangent, outTangent, inWeight and outWeight, which are reached only
 * through getters and setters. Every field is @Expose, so Gson writes all of them. Instances come
 * from a ModelStructureInfo, from another posture, from Gson or from a parcel. The parcel carries
 * all eleven fields in declaration order, with booleans as bytes.
 */
package com.lanbera.neuro.configuration.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class ModelPostureInfo  implements Parcelable {

    // 模组索引
    @Expose
    public int moduleId;

    // 模组类型
    @Expose
    public int type;

    //模组转动的角度数
    @Expose
    public float angle;

    //模组正反转的方向  true:正转  false:反转
    @Expose
    public boolean forward;

    //是否是轮子
    @Expose
    public boolean rotate;

    //轮子的正反转 当前模组 true:正转  false:反转
    @Expose
    public boolean moduleRotateForward;

    //模组运动的速度
    @Expose
    public int speed;

    //记录不同曲线段的相关属性值
    @Expose
    private double inTangent;

    @Expose
    private double outTangent;

    @Expose
    private double inWeight;

    @Expose
    private double outWeight;


    public ModelPostureInfo() {
    }

    /**
     * Takes moduleId from info.mIndex, along with type and angle. The flags, the speed and the
     * curve values stay false or 0.
     */
    public ModelPostureInfo(ModelStructureInfo info) {
        this.moduleId = info.mIndex;
        this.type = info.type;
        this.angle = info.angle;
    }

    /**
     * Copies moduleId, type, angle, forward, rotate and speed. moduleRotateForward and the four
     * curve values keep their defaults of false and 0.
     */
    public ModelPostureInfo(ModelPostureInfo info) {
        this.moduleId = info.moduleId;
        this.type = info.type;
        this.angle = info.angle;
        this.forward = info.forward;
        this.rotate = info.rotate;
        this.speed = info.speed;
    }

    /**
     * The curve values are private, so these accessors are the only way to reach them outside Gson
     * and the parcel.
     */
    public double getInTangent() {
        return inTangent;
    }

    public void setInTangent(double inTangent) {
        this.inTangent = inTangent;
    }

    public double getOutTangent() {
        return outTangent;
    }

    public void setOutTangent(double outTangent) {
        this.outTangent = outTangent;
    }

    public double getInWeight() {
        return inWeight;
    }

    public void setInWeight(double inWeight) {
        this.inWeight = inWeight;
    }

    public double getOutWeight() {
        return outWeight;
    }

    public void setOutWeight(double outWeight) {
        this.outWeight = outWeight;
    }

    /**
     * Booleans come back from single bytes, with any nonzero value meaning true, and the order
     * must match writeToParcel.
     */
    protected ModelPostureInfo(Parcel in) {
        moduleId = in.readInt();
        type = in.readInt();
        angle = in.readFloat();
        forward = in.readByte() != 0;
        rotate = in.readByte() != 0;
        moduleRotateForward = in.readByte() != 0;
        speed = in.readInt();
        inTangent = in.readDouble();
        outTangent = in.readDouble();
        inWeight = in.readDouble();
        outWeight = in.readDouble();
    }

    public static final Creator<ModelPostureInfo> CREATOR = new Creator<ModelPostureInfo>() {
        @Override
        public ModelPostureInfo createFromParcel(Parcel in) {
            return new ModelPostureInfo(in);
        }

        @Override
        public ModelPostureInfo[] newArray(int size) {
            return new ModelPostureInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(moduleId);
        dest.writeInt(type);
        dest.writeFloat(angle);
        dest.writeByte((byte) (forward ? 1 : 0));
        dest.writeByte((byte) (rotate ? 1 : 0));
        dest.writeByte((byte) (moduleRotateForward ? 1 : 0));
        dest.writeInt(speed);
        // The four doubles go last in the order in, out, inWeight, outWeight, and the parcel
        // constructor reads them in that order.
        dest.writeDouble(inTangent);
        dest.writeDouble(outTangent);
        dest.writeDouble(inWeight);
        dest.writeDouble(outWeight);
    }
}
