/*
 * Describes one screen entry: an id, a start time, screenTime and a list of value points, copied
 * through a Parcel field by field in a fixed order.
 */
package com.lanbera.neuro.configuration.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ScreenBean implements Parcelable {
    @Expose
    public int screenId;
    @Expose
    public float screenStartTime;
    /**
     * screenStartTime is a float while screenTime is a double, so each is read and written with
     * the matching Parcel call.
     */
    @Expose
    public double screenTime;
    @Expose
    public List<ScreenValueBean> screenValue;

    public ScreenBean() {

    }

    protected ScreenBean(Parcel in) {
        screenId = in.readInt();
        screenStartTime = in.readFloat();
        screenTime = in.readDouble();
        // Returns null if the list was written as null.
        screenValue = in.createTypedArrayList(ScreenValueBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(screenId);
        dest.writeFloat(screenStartTime);
        dest.writeDouble(screenTime);
        dest.writeTypedList(screenValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScreenBean> CREATOR = new Creator<ScreenBean>() {
        @Override
        public ScreenBean createFromParcel(Parcel in) {
            return new ScreenBean(in);
        }

        @Override
        public ScreenBean[] newArray(int size) {
            return new ScreenBean[size];
        }
    };
}
