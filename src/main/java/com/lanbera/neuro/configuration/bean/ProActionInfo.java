/*
 * Extends an action record with lists of screen, video and audio entries and makes it Parcelable.
 * It writes the inherited action fields and the step list itself, then the three new lists. The
 * Parcel constructor must read values in exactly the order writeToParcel writes them, and Gson
 * sees only the @Expose fields.
 */
package com.lanbera.neuro.configuration.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.lanbera.neuro.device.bean.StepInfo;

import java.util.List;

public class ProActionInfo extends ActionInfo implements Parcelable {

    @Expose
    public List<ScreenBean> SCREEN;
    @Expose
    public List<VideoBean> VIDEO;
    /**
     * AUDIO reuses VideoBean, so audio and video entries share one field layout and one CREATOR.
     */
    @Expose
    public List<VideoBean> AUDIO;

    public List<ScreenBean> getSCREEN() {
        return SCREEN;
    }

    public ProActionInfo() {

    }

    public ProActionInfo(Parcel in) {
        actIndex = in.readInt();
        actType = in.readInt();
        actName = in.readString();
        actIcon = in.readString();
        STEP = in.createTypedArrayList(StepInfo.CREATOR);
        SCREEN = in.createTypedArrayList(ScreenBean.CREATOR);
        VIDEO = in.createTypedArrayList(VideoBean.CREATOR);
        // A list written as null comes back null here, not as an empty list.
        AUDIO = in.createTypedArrayList(VideoBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(actIndex);
        dest.writeInt(actType);
        dest.writeString(actName);
        dest.writeString(actIcon);
        dest.writeTypedList(STEP);
        dest.writeTypedList(SCREEN);
        dest.writeTypedList(VIDEO);
        dest.writeTypedList(AUDIO);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProActionInfo> CREATOR = new Creator<ProActionInfo>() {
        @Override
        public ProActionInfo createFromParcel(Parcel in) {
            return new ProActionInfo(in);
        }

        @Override
        public ProActionInfo[] newArray(int size) {
            return new ProActionInfo[size];
        }
    };
}
