package com.lanbera.neuro.configuration.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Describes one button of an official theme: a name, an index, a press time and a type. It also
 * holds two lists of action profiles, one for the press and one for stopping on release, plus a
 * list of forbidden button combination values. All fields are Gson-exposed. The parcel carries
 * them in declaration order. The profile lists go through OfficialButtonActionProfile.CREATOR, and
 * the Integer list goes through the generic list methods.
 */
public class OfficialButtonInfo implements Parcelable {
    //预留按键的状态名字
    @Expose
    public String btnName;

    //按键的索引
    @Expose
    public int btnIndex;

    //按下的时长
    @Expose
    public float btnTime;

    //按下键的类型 带检测，不带检测
    @Expose
    public int btnType;

    //按下的官方动作时间补偿，以及动作重复的次数
    @Expose
    public List<OfficialButtonActionProfile> actArr;

    //如果释放键停止播放的时间补偿和动作重复的次数
    @Expose
    public List<OfficialButtonActionProfile> stopActArr;

    //禁用按键组合的值
    @Expose
    public List<Integer> btnForbidden;

    public OfficialButtonInfo() {
    }


    /**
     * Reads in the same seven-step order that writeToParcel writes.
     */
    protected OfficialButtonInfo(Parcel in) {
        btnName = in.readString();
        btnIndex = in.readInt();
        btnTime = in.readFloat();
        btnType = in.readInt();
        // createTypedArrayList gives null back when a null list was written, so the press list and
        // the release list may be null after unparcelling.
        actArr = in.createTypedArrayList(OfficialButtonActionProfile.CREATOR);
        stopActArr = in.createTypedArrayList(OfficialButtonActionProfile.CREATOR);
        // The generic reader rebuilds each Integer from its value tag, using the Integer class
        // loader.
        btnForbidden = in.readArrayList(Integer.class.getClassLoader());
    }

    public static final Creator<OfficialButtonInfo> CREATOR = new Creator<OfficialButtonInfo>() {
        @Override
        public OfficialButtonInfo createFromParcel(Parcel in) {
            return new OfficialButtonInfo(in);
        }

        @Override
        public OfficialButtonInfo[] newArray(int size) {
            return new OfficialButtonInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(btnName);
        dest.writeInt(btnIndex);
        dest.writeFloat(btnTime);
        dest.writeInt(btnType);
        // The press list is written before the release list, as the parcel constructor expects.
        dest.writeTypedList(actArr);
        dest.writeTypedList(stopActArr);
        // writeList tags each element by type, unlike the typed lists above.
        dest.writeList(btnForbidden);
    }
}
