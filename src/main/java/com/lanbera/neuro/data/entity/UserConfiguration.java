/*
 * Holds one user-built model: fields marked @Expose, local file paths, sync flags and states, and
 * selection and count fields. getCleanJson turns only the @Expose fields into JSON, while the
 * Parcelable code carries every field between Android components. The parcel layout is set by
 * writeToParcel and mirrored by the Parcel constructor, not by declaration order. That is why the
 * fields declared after getCleanJson are still written and read, at the end.
 */
package com.lanbera.neuro.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

public class UserConfiguration implements Parcelable {
    /*model fields*/
    @Expose
    public String model_name = "";
    @Expose
    public String model_type = "";
    @Expose
    public int model_number = 0;
    @Expose
    public int model_cell = 0;
    @Expose
    public int model_wheel = 0;
    @Expose
    public int model_vision = 0;
    @Expose
    public int model_rod = 0;
    @Expose
    public int model_id;
    @Expose
    public int user_id;
    @Expose
    public long create_time;
    @Expose
    public String create_ip;
    @Expose
    public long update_time;
    @Expose
    public String update_ip;
    @Expose
    public int model_status;
    @Expose
    public String model_title = "";
    @Expose
    public String model_xml_path = ""; //xml
    @Expose
    public String model_pic_path = ""; //pic
    // for local
    public String model_xml_local_path = "";
    public String model_pic_local_path = "";

    public boolean is_sync;
    public boolean is_pic_sync;
    public boolean is_xml_sync;
    public boolean is_delete;

    public int db_sync_state;
    public int src_sync_state;

    public String x_number;
    public int build_id;
    public int com_id;
    public int com_from;

    public String error_type;
    public int is_collect;

    public UserConfiguration() {
    }

    /**
     * Reads 37 values, starting with model_id and user_id even though they are declared later,
     * because that is the order writeToParcel uses. Each read must keep the type and slot of its
     * write, or everything after it is misread.
     */
    protected UserConfiguration(Parcel in) {
        model_id = in.readInt();
        user_id = in.readInt();
        model_name = in.readString();
        model_type = in.readString();
        model_number = in.readInt();
        model_cell = in.readInt();
        model_wheel = in.readInt();
        model_vision = in.readInt();
        model_rod = in.readInt();
        model_title = in.readString();
        create_time = in.readLong();
        create_ip = in.readString();
        update_time = in.readLong();
        update_ip = in.readString();
        model_status = in.readInt();
        model_xml_path = in.readString();
        model_pic_path = in.readString();
        model_xml_local_path = in.readString();
        model_pic_local_path = in.readString();
        // These four booleans each travel as one byte, 1 or 0, and any non-zero byte reads back as
        // true.
        is_sync = in.readByte() != 0;
        is_pic_sync = in.readByte() != 0;
        is_xml_sync = in.readByte() != 0;
        is_delete = in.readByte() != 0;
        db_sync_state = in.readInt();
        src_sync_state = in.readInt();
        x_number = in.readString();
        build_id = in.readInt();
        com_id = in.readInt();
        com_from = in.readInt();
        error_type = in.readString();
        is_collect = in.readInt();
        isSelect = in.readByte() != 0;
        allActionCount = in.readInt();
        selectActionAll = in.readByte() != 0;
        selectProgramCount = in.readInt();
        selectStreeCount = in.readInt();
        selectActionCount = in.readInt();
    }

    public String getCleanJson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        /*设置GoogleJson 排除不需要序列化的字段，即只有加@Expose注解的字段*/
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();
        return gson.toJson(this);
    }

    /**
     * These six fields are parcelled last, after is_collect, in this declaration order.
     */
    public boolean isSelect;
    public int allActionCount;
    public boolean selectActionAll;
    public int selectProgramCount;
    public int selectStreeCount;
    public int selectActionCount;

    public static final Creator<UserConfiguration> CREATOR = new Creator<UserConfiguration>() {
        @Override
        public UserConfiguration createFromParcel(Parcel in) {
            return new UserConfiguration(in);
        }

        @Override
        public UserConfiguration[] newArray(int size) {
            return new UserConfiguration[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(model_id);
        dest.writeInt(user_id);
        dest.writeString(model_name);
        dest.writeString(model_type);
        dest.writeInt(model_number);
        dest.writeInt(model_cell);
        dest.writeInt(model_wheel);
        dest.writeInt(model_vision);
        dest.writeInt(model_rod);
        dest.writeString(model_title);
        dest.writeLong(create_time);
        dest.writeString(create_ip);
        dest.writeLong(update_time);
        dest.writeString(update_ip);
        dest.writeInt(model_status);
        dest.writeString(model_xml_path);
        dest.writeString(model_pic_path);
        dest.writeString(model_xml_local_path);
        dest.writeString(model_pic_local_path);
        dest.writeByte((byte) (is_sync ? 1 : 0));
        dest.writeByte((byte) (is_pic_sync ? 1 : 0));
        dest.writeByte((byte) (is_xml_sync ? 1 : 0));
        dest.writeByte((byte) (is_delete ? 1 : 0));
        dest.writeInt(db_sync_state);
        dest.writeInt(src_sync_state);
        dest.writeString(x_number);
        dest.writeInt(build_id);
        dest.writeInt(com_id);
        dest.writeInt(com_from);
        dest.writeString(error_type);
        dest.writeInt(is_collect);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeInt(allActionCount);
        dest.writeByte((byte) (selectActionAll ? 1 : 0));
        dest.writeInt(selectProgramCount);
        dest.writeInt(selectStreeCount);
        dest.writeInt(selectActionCount);
    }
}
