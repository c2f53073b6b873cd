/*
 * Parcelable, Gson-exposed record of one wheel attachment, holding three ints for type, index and
 * interface. The parcel constructor and writeToParcel read and write those ints in the same order,
 * aType, aIndex, aInterface. The class works only if that order stays identical on both sides.
 */
package com.lanbera.neuro.configuration.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class AccessoryInfo implements Parcelable {

    //轮子类型 type
    @Expose
    public int aType;

    //轮子索引 index
    @Expose
    public int aIndex;

    //轮子的接口 interface
    @Expose
    public int aInterface;

    /**
     * The empty constructor lets Gson and callers start from all-zero fields.
     */
    public AccessoryInfo() {
    }

    @Override
    public String toString() {
        // Debug text only; nothing parses this format.
        return "{ aType = " + aType + " aIndex = " + aIndex + " aInterface = " + aInterface + " }";

    }

    /**
     * The read order must mirror writeToParcel exactly, because a parcel carries no field names.
     */
    protected AccessoryInfo(Parcel in) {
        aType = in.readInt();
        aIndex = in.readInt();
        aInterface = in.readInt();
    }

    public static final Creator<AccessoryInfo> CREATOR = new Creator<AccessoryInfo>() {
        @Override
        public AccessoryInfo createFromParcel(Parcel in) {
            return new AccessoryInfo(in);
        }

        @Override
        public AccessoryInfo[] newArray(int size) {
            return new AccessoryInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is aType, aIndex, aInterface, matching the parcel constructor.
        dest.writeInt(aType);
        dest.writeInt(aIndex);
        dest.writeInt(aInterface);
    }
}
