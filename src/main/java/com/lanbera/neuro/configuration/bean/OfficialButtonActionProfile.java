package com.lanbera.neuro.configuration.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * One timed entry for an official button action: the action index, the start delay and the repeat
 * count. Only a protected parcel constructor is declared, so new instances outside the package and
 * subclasses come from a parcel or from Gson. The three fields travel in declaration order.
 */
public class OfficialButtonActionProfile implements Parcelable {
    //官方动作ID
    @Expose
    public int actIndex;

    //起始延时时间
    @Expose
    public float startDelayTime;

    //重复次数
    @Expose
    public int repeatTimes;

    protected OfficialButtonActionProfile(Parcel in) {
        // The read order actIndex, startDelayTime, repeatTimes must match writeToParcel.
        actIndex = in.readInt();
        startDelayTime = in.readFloat();
        repeatTimes = in.readInt();
    }

    public static final Creator<OfficialButtonActionProfile> CREATOR = new Creator<OfficialButtonActionProfile>() {
        @Override
        public OfficialButtonActionProfile createFromParcel(Parcel in) {
            return new OfficialButtonActionProfile(in);
        }

        @Override
        public OfficialButtonActionProfile[] newArray(int size) {
            return new OfficialButtonActionProfile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same int, float, int order as the parcel constructor.
        dest.writeInt(actIndex);
        dest.writeFloat(startDelayTime);
        dest.writeInt(repeatTimes);
    }
}
