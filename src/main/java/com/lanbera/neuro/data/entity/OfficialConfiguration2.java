/*
 * Holds one official model entry: id, title, timestamps, status and order, picture, xml, video and
 * zip paths, score fields and a boolean. Parcelable is implemented by hand. writeToParcel and the
 * Parcel constructor walk the same field sequence, so an instance can be passed between Android
 * components and rebuilt through CREATOR. No method computes or validates anything, so values
 * round-trip exactly as they were set.
 */
package com.lanbera.neuro.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OfficialConfiguration2 implements Parcelable {

    public int model_id;
    public String model_title;
    public long create_time;
    public long update_time;
    public int model_status;
    public String model_pic_path;
    public int model_order;
    public String model_xml_path;
    public String model_up;
    public String model_name;
    public String model_video_path;
    public String x_number;
    public long last_access_time;
    public String app_zip;
    public String directory_thumb_pic;
    public String brain_zip;
    public String office_score;
    public int cot_count;
    public int pro_num;
    /**
     * This float and avg_score go through writeFloat/readFloat. Reading either one with any other
     * type would misalign every field after it.
     */
    public float user_score;
    public String offical_pic;
    public int com_recommand;
    public int sum_score;
    public float avg_score;
    public long score_update_time;
    public String video_path_list;
    public String model_mark;
    public boolean isSelect;

    public OfficialConfiguration2() {
    }


    /**
     * Reads 28 values in the exact sequence that writeToParcel writes them. A field added to only
     * one of the two methods, or placed at a different position, shifts every later read.
     */
    protected OfficialConfiguration2(Parcel in) {
        model_id = in.readInt();
        model_title = in.readString();
        create_time = in.readLong();
        update_time = in.readLong();
        model_status = in.readInt();
        model_pic_path = in.readString();
        model_order = in.readInt();
        model_xml_path = in.readString();
        model_up = in.readString();
        model_name = in.readString();
        model_video_path = in.readString();
        x_number = in.readString();
        last_access_time = in.readLong();
        app_zip = in.readString();
        directory_thumb_pic = in.readString();
        brain_zip = in.readString();
        office_score = in.readString();
        cot_count = in.readInt();
        pro_num = in.readInt();
        user_score = in.readFloat();
        offical_pic = in.readString();
        com_recommand = in.readInt();
        sum_score = in.readInt();
        avg_score = in.readFloat();
        score_update_time = in.readLong();
        video_path_list = in.readString();
        model_mark = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        isSelect = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel to rebuild one instance and newArray to size typed arrays;
     * newArray(3), for example, gives an array of three null slots.
     */
    public static final Creator<OfficialConfiguration2> CREATOR = new Creator<OfficialConfiguration2>() {
        @Override
        public OfficialConfiguration2 createFromParcel(Parcel in) {
            return new OfficialConfiguration2(in);
        }

        @Override
        public OfficialConfiguration2[] newArray(int size) {
            return new OfficialConfiguration2[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor or other object that needs a content flag.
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
        dest.writeInt(model_order);
        dest.writeString(model_xml_path);
        dest.writeString(model_up);
        dest.writeString(model_name);
        dest.writeString(model_video_path);
        dest.writeString(x_number);
        dest.writeLong(last_access_time);
        dest.writeString(app_zip);
        dest.writeString(directory_thumb_pic);
        dest.writeString(brain_zip);
        dest.writeString(office_score);
        dest.writeInt(cot_count);
        dest.writeInt(pro_num);
        dest.writeFloat(user_score);
        dest.writeString(offical_pic);
        dest.writeInt(com_recommand);
        dest.writeInt(sum_score);
        dest.writeFloat(avg_score);
        dest.writeLong(score_update_time);
        dest.writeString(video_path_list);
        dest.writeString(model_mark);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }
}
