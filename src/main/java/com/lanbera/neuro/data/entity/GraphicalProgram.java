/*
 * Data record for a graphical program that links gui, model and user ids to a name, source and
 * code paths, and create and update stamps with their IPs, plus local sync and change-list fields.
 * Parcelable is implemented by hand. writeToParcel emits the fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. Android rebuilds instances through
 * CREATOR. The @Expose marks only take effect with a Gson that is configured to exclude
 * unannotated fields.
 */
package com.lanbera.neuro.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class GraphicalProgram implements Parcelable {
    @Expose
    public int gui_id;
    @Expose
    public int model_id;
    @Expose
    public int user_id;
    @Expose
    public String gui_name;
    @Expose
    public String source_path;
    @Expose
    public long gui_create_time;
    @Expose
    public String gui_create_ip;
    @Expose
    public long gui_update_time;
    @Expose
    public String gui_update_ip;
    @Expose
    public String code_path;
    //无需转换为json的字段
    public int db_sync_state;
    public int src_sync_state;
    /**
     * These string defaults apply only to the no-argument constructor. The Parcel constructor
     * overwrites them with whatever was written, null included.
     */
    public String del_list = "";
    public String add_list = "";
    public String model_gui_source_local_path = "";
    public String model_gui_source_old_list = "";
    public int build_id;
    public boolean isSelect;
    public int com_from;

    public GraphicalProgram() {
    }

    /**
     * Each value must be read with the same type and in the same slot that writeToParcel uses. A
     * field added to only one side, or placed differently, shifts every later read.
     */
    protected GraphicalProgram(Parcel in) {
        gui_id = in.readInt();
        model_id = in.readInt();
        user_id = in.readInt();
        gui_name = in.readString();
        source_path = in.readString();
        gui_create_time = in.readLong();
        gui_create_ip = in.readString();
        gui_update_time = in.readLong();
        gui_update_ip = in.readString();
        code_path = in.readString();
        db_sync_state = in.readInt();
        src_sync_state = in.readInt();
        del_list = in.readString();
        add_list = in.readString();
        model_gui_source_local_path = in.readString();
        model_gui_source_old_list = in.readString();
        build_id = in.readInt();
        // Read before isSelect, so it follows the write order rather than the declaration order.
        com_from = in.readInt();
        isSelect = in.readByte() != 0;
    }

    public static final Creator<GraphicalProgram> CREATOR = new Creator<GraphicalProgram>() {
        @Override
        public GraphicalProgram createFromParcel(Parcel in) {
            return new GraphicalProgram(in);
        }

        @Override
        public GraphicalProgram[] newArray(int size) {
            return new GraphicalProgram[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gui_id);
        dest.writeInt(model_id);
        dest.writeInt(user_id);
        dest.writeString(gui_name);
        dest.writeString(source_path);
        dest.writeLong(gui_create_time);
        dest.writeString(gui_create_ip);
        dest.writeLong(gui_update_time);
        dest.writeString(gui_update_ip);
        dest.writeString(code_path);
        dest.writeInt(db_sync_state);
        dest.writeInt(src_sync_state);
        dest.writeString(del_list);
        dest.writeString(add_list);
        dest.writeString(model_gui_source_local_path);
        dest.writeString(model_gui_source_old_list);
        dest.writeInt(build_id);
        dest.writeInt(com_from);
        // The boolean goes out as one byte, 1 or 0, and comes back as true for any non-zero byte.
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }
}
