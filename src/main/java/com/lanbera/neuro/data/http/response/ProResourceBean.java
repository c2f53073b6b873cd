/*
 * Carries one resource record and lets Android pass it between components as a Parcelable.
 * writeToParcel and the Parcel constructor walk the fields in the same fixed order, and the
 * platform rebuilds instances through CREATOR.
 */
package com.lanbera.neuro.data.http.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ProResourceBean implements Parcelable {

    public int pro_id;
    public String name;
    /**
     * voice_time is neither written nor read by the parcel code, so a copy rebuilt from a Parcel
     * has it null.
     */
    public Object voice_time;
    public float start_time;
    public int type;
    public int category;
    public String video_path;
    public long update_time;
    public int create_time;
    public int status;
    public int color_type;
    public String pic_path;
    public String voice_path;
    public String location_list;
    public String mark;
    public float video_time;

    /**
     * Reads values in exactly the order writeToParcel writes them. A new field needs its read and
     * write inserted at the same position in both methods, or every later value is read from the
     * wrong bytes.
     */
    protected ProResourceBean(Parcel in) {
        pro_id = in.readInt();
        name = in.readString();
        start_time = in.readFloat();
        type = in.readInt();
        category = in.readInt();
        video_path = in.readString();
        update_time = in.readLong();
        create_time = in.readInt();
        status = in.readInt();
        color_type = in.readInt();
        pic_path = in.readString();
        voice_path = in.readString();
        location_list = in.readString();
        mark = in.readString();
        video_time = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pro_id);
        dest.writeString(name);
        dest.writeFloat(start_time);
        dest.writeInt(type);
        dest.writeInt(category);
        dest.writeString(video_path);
        dest.writeLong(update_time);
        dest.writeInt(create_time);
        dest.writeInt(status);
        dest.writeInt(color_type);
        dest.writeString(pic_path);
        dest.writeString(voice_path);
        dest.writeString(location_list);
        dest.writeString(mark);
        dest.writeFloat(video_time);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public static final Creator<ProResourceBean> CREATOR = new Creator<ProResourceBean>() {
        @Override
        public ProResourceBean createFromParcel(Parcel in) {
            return new ProResourceBean(in);
        }

        @Override
        public ProResourceBean[] newArray(int size) {
            return new ProResourceBean[size];
        }
    };

}
