/*
 * Holds one configuration record that is both a Room row of official_configuration, keyed by
 * model_id, and a Parcelable that can be passed between Android components. Its fields are string
 * paths, local paths, status, counts and timestamps; update_time, last_access_time and model_up
 * are the columns the DAO sorts by. The Parcel constructor and writeToParcel move the same
 * eighteen fields in the same order, so the two must change together.
 */
package com.lanbera.neuro.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "official_configuration")
public class OfficialConfiguration implements Parcelable {
    @PrimaryKey public int model_id;
    public String  model_title;
    public long    create_time;
    public long    update_time;
    public int     model_status;
    public String  model_pic_path;
    public String  model_order;
    public String  model_xml_path;
    public String  model_up;
    public String  model_name;
    public String  model_video_path;
    // 最后访问时间
    public long last_access_time;
    // 图片本地存储路径
    public String model_pic_local_path;
    // 视频本地存储路径
    public String model_video_local_path;
    // 模型数据本地存储路径
    public String model_xml_local_path;
    // GUI客户端本地存储路径
    public String model_gui_local_path;
    // GUI客户端屏幕图本地存储路径
    public String model_gui_local_pic;
    // x number
    public String x_number;

    public OfficialConfiguration() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field in
     * one method without the other shifts every later value.
     */
    protected OfficialConfiguration(Parcel in) {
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
        x_number = in.readString();
    }

    /**
     * Parcelable requires this. createFromParcel rebuilds an instance through the protected
     * constructor, and newArray sizes typed arrays.
     */
    public static final Creator<OfficialConfiguration> CREATOR = new Creator<OfficialConfiguration>() {
        @Override
        public OfficialConfiguration createFromParcel(Parcel in) {
            return new OfficialConfiguration(in);
        }

        @Override
        public OfficialConfiguration[] newArray(int size) {
            return new OfficialConfiguration[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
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
        dest.writeString(x_number);
    }
}
