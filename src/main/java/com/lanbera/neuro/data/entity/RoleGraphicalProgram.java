/*
 * Data record for a graphical program tied to a role: ids, name, source and code paths, create and
 * update stamps with their IPs, plus locally kept sync states and change-list strings. Its
 * Parcelable code writes and reads 16 values in one shared order, and CREATOR rebuilds instances
 * from a Parcel. It carries the same leading fields as GraphicalProgram but has no build_id,
 * isSelect or com_from, so the two parcel layouts cannot be swapped for each other.
 */
package com.lanbera.neuro.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class RoleGraphicalProgram implements Parcelable {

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
     * These defaults apply only to new instances. After a parcel round-trip the fields hold
     * exactly what was written, null included.
     */
    public String del_list = "";
    public String add_list = "";
    public String model_gui_source_local_path = "";
    public String model_gui_source_old_list = "";

    public RoleGraphicalProgram() {
    }

    /**
     * Order and types must mirror writeToParcel. An extra or missing read shifts every later
     * field.
     */
    protected RoleGraphicalProgram(Parcel in) {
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
    }

    /**
     * createFromParcel hands the Parcel to the protected constructor, and newArray returns an
     * array of null slots of the requested size.
     */
    public static final Creator<RoleGraphicalProgram> CREATOR = new Creator<RoleGraphicalProgram>() {
        @Override
        public RoleGraphicalProgram createFromParcel(Parcel in) {
            return new RoleGraphicalProgram(in);
        }

        @Override
        public RoleGraphicalProgram[] newArray(int size) {
            return new RoleGraphicalProgram[size];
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
    }
}
