/*
 * Holds one media entry's avStartTime, avId, avTime, group id, avBgColor, cover and media paths
 * and a name object; ProActionInfo uses it for both its VIDEO and AUDIO lists. Fields are private
 * behind getters and setters, and Gson reads them through @Expose. The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.lanbera.neuro.configuration.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class VideoBean implements Parcelable {

    @Expose
    private float avStartTime;
    @Expose
    private int avId;
    @Expose
    private float avTime;
    @Expose
    private int avGroupId;
    @Expose
    private int avBgColor;
    @Expose
    private String avCoverPath;
    @Expose
    private String avPath;
    @Expose
    private AvNameBean avName;

    /**
     * Reads floats and ints in the exact order they were written, then two strings and avName; a
     * mismatch shifts every later field.
     */
    protected VideoBean(Parcel in) {
        avStartTime = in.readFloat();
        avId = in.readInt();
        avTime = in.readFloat();
        avGroupId = in.readInt();
        avBgColor = in.readInt();
        avCoverPath = in.readString();
        avPath = in.readString();
        // readParcelable returns null when null was written, so a missing avName survives the
        // round trip; the class loader lets it find AvNameBean's CREATOR.
        avName = in.readParcelable(AvNameBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(avStartTime);
        dest.writeInt(avId);
        dest.writeFloat(avTime);
        dest.writeInt(avGroupId);
        dest.writeInt(avBgColor);
        dest.writeString(avCoverPath);
        dest.writeString(avPath);
        // The flags are passed on so avName is written under the same rules as this object.
        dest.writeParcelable(avName, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public float getAvStartTime() {
        return avStartTime;
    }

    public void setAvStartTime(float avStartTime) {
        this.avStartTime = avStartTime;
    }

    public int getAvId() {
        return avId;
    }

    public void setAvId(int avId) {
        this.avId = avId;
    }

    public float getAvTime() {
        return avTime;
    }

    public void setAvTime(float avTime) {
        this.avTime = avTime;
    }

    public int getAvGroupId() {
        return avGroupId;
    }

    public void setAvGroupId(int avGroupId) {
        this.avGroupId = avGroupId;
    }

    public String getAvCoverPath() {
        return avCoverPath;
    }

    public void setAvCoverPath(String avCoverPath) {
        this.avCoverPath = avCoverPath;
    }

    public String getAvPath() {
        return avPath;
    }

    public void setAvPath(String avPath) {
        this.avPath = avPath;
    }

    public int getAvBgColor() {
        return avBgColor;
    }

    public void setAvBgColor(int avBgColor) {
        this.avBgColor = avBgColor;
    }


    public AvNameBean getAvName() {
        return avName;
    }

    public void setAvName(AvNameBean avName) {
        this.avName = avName;
    }

    /**
     * Used by ProActionInfo to rebuild its VIDEO and AUDIO lists.
     */
    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };

}
