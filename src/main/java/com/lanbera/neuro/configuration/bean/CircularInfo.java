/*
 * Connection data for a wheel on a module: the parent-side interface, plus the index and interface
 * of the child module joined through it. It is exposed to Gson and parcelled as three ints in
 * declaration order. ModelStructureInfo keeps a list of these, and its constructors copy or
 * unparcel that list.
 */
package com.lanbera.neuro.configuration.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class CircularInfo implements Parcelable {
    //该模组轮子父模组连接的接口
    @Expose
    public int cMinterface;

    //与轮子连接在一起的子模组
    @Expose
    public int cPindex;

    //与轮子连接在一起的子模组连接的接口
    @Expose
    public int cPinterface;


    /**
     * The empty constructor for Gson and the parcel path leaves all three values at 0.
     */
    public CircularInfo() {
    }

    /**
     * Arguments follow the same order as the fields and the parcel.
     */
    public CircularInfo(int cMinterface, int cPindex, int cPinterface) {
        this.cMinterface = cMinterface;
        this.cPindex = cPindex;
        this.cPinterface = cPinterface;
    }

    /**
     * The read order cMinterface, cPindex, cPinterface must mirror writeToParcel.
     */
    protected CircularInfo(Parcel in) {
        cMinterface = in.readInt();
        cPindex = in.readInt();
        cPinterface = in.readInt();
    }

    public static final Creator<CircularInfo> CREATOR = new Creator<CircularInfo>() {
        @Override
        public CircularInfo createFromParcel(Parcel in) {
            return new CircularInfo(in);
        }

        @Override
        public CircularInfo[] newArray(int size) {
            return new CircularInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same three-int order as the parcel constructor.
        dest.writeInt(cMinterface);
        dest.writeInt(cPindex);
        dest.writeInt(cPinterface);
    }
}
