/*
 * Holds one role model entry with remote paths, timestamps and status, plus five local paths for
 * picture, video, xml and gui data. Parcelable is implemented by hand. writeToParcel and the
 * Parcel constructor walk the same field list in the same order, and Android rebuilds instances
 * through CREATOR.
 */
package com.lanbera.neuro.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RoleConfiguration implements Parcelable {

    public int model_id;
    public String model_title;
    public long create_time;
    public long update_time;
    public int model_status;
    public String model_pic_path;
    /**
     * Stored as a String, so it is parcelled with writeString/readString and not as an int.
     */
    public String model_order;
    public String model_xml_path;
    public String model_up;
    public String model_name;
    public String model_video_path;
    public String x_number;
    public long last_access_time;
    /*local*/
    public String model_pic_local_path;
    public String model_video_local_path;
    public String model_xml_local_path;
    public String model_gui_local_path;
    public String model_gui_local_pic;

    public RoleConfiguration() {
    }

    /**
     * Reads 17 values in the exact order that writeToParcel writes them. Any change to one list
     * must be mirrored at the same position in the other, or later fields are read from the wrong
     * slots.
     */
    protected RoleConfiguration(Parcel in) {
        model_id = in.readInt();
        model_title = in.readString();
        create_time = in.readLong();
        update_time = in.readLong();
        model_status = in.readInt();
        model_pic_path = in.readString();
        model_order = in.readString();
        model_xml_path = in.readString();
        model_up = in.readString();
        model_name = in.readString();
        model_video_path = in.readString();
        last_access_time = in.readLong();
        model_pic_local_path = in.readString();
        model_video_local_path = in.readString();
        model_xml_local_path = in.readString();
        model_gui_local_path = in.readString();
        model_gui_local_pic = in.readString();
    }

    public static final Creator<RoleConfiguration> CREATOR = new Creator<RoleConfiguration>() {
        @Override
        public RoleConfiguration createFromParcel(Parcel in) {
            return new RoleConfiguration(in);
        }

        @Override
        public RoleConfiguration[] newArray(int size) {
            return new RoleConfiguration[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(model_id);
        dest.writeString(model_title);
        dest.writeLong(create_time);
        dest.writeLong(update_time);
        dest.writeInt(model_status);
        dest.writeString(model_pic_path);
        dest.writeString(model_order);
        dest.writeString(model_xml_path);
        dest.writeString(model_up);
        dest.writeString(model_name);
        dest.writeString(model_video_path);
        dest.writeLong(last_access_time);
        dest.writeString(model_pic_local_path);
        dest.writeString(model_video_local_path);
        dest.writeString(model_xml_local_path);
        dest.writeString(model_gui_local_path);
        dest.writeString(model_gui_local_pic);
    }

}
