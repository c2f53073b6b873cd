/*
 * Holds one value point of a screen entry: a time, an angle, and in and out tangents and weights,
 * all carried through a Parcel in one fixed order.
 */
package com.lanbera.neuro.configuration.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class ScreenValueBean implements Parcelable {


    @Expose
    public float time;
    @Expose
    public double angle;
    @Expose
    public double inTangent;
    @Expose
    public double outTangent;
    @Expose
    public double inWeight;
    @Expose
    public double outWeight;

    /**
     * Reads one float and then five doubles; the order here must match writeToParcel exactly, or
     * each later field takes the bytes of another.
     */
    protected ScreenValueBean(Parcel in) {
        time = in.readFloat();
        angle = in.readDouble();
        inTangent = in.readDouble();
        outTangent = in.readDouble();
        inWeight = in.readDouble();
        outWeight = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(time);
        dest.writeDouble(angle);
        dest.writeDouble(inTangent);
        dest.writeDouble(outTangent);
        dest.writeDouble(inWeight);
        dest.writeDouble(outWeight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by ScreenBean to rebuild its screenValue list from a Parcel.
     */
    public static final Creator<ScreenValueBean> CREATOR = new Creator<ScreenValueBean>() {
        @Override
        public ScreenValueBean createFromParcel(Parcel in) {
            return new ScreenValueBean(in);
        }

        @Override
        public ScreenValueBean[] newArray(int size) {
            return new ScreenValueBean[size];
        }
    };
}
