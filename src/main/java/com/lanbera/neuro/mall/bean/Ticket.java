/*
 * Holds one exchangeable ticket record in public fields and lets it travel between Android
 * components as a Parcelable, for example as the "ticket" navigation argument. The Parcel
 * constructor and writeToParcel handle the same fields in the same order. The platform rebuilds
 * instances through CREATOR, since the constructor is protected.
 */
package com.lanbera.neuro.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Ticket implements Parcelable {
    public int score_id;
    public int type;
    public String pic_path;
    public String title;
    public int score_val;
    public long create_time;
    public String create_ip;
    public int status;
    public String content;
    /**
     * ExchangeTicketFragment multiplies start_time and end_time by 1000 before formatting them, so
     * both are read as seconds.
     */
    public long end_time;
    public int sort;
    public int score;
    public String rate;
    public long start_time;
    public int location;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Inserting, removing or
     * reordering a field on only one side shifts every later value, for example reading a long
     * where an int was written.
     */
    protected Ticket(Parcel in) {
        score_id = in.readInt();
        type = in.readInt();
        pic_path = in.readString();
        title = in.readString();
        score_val = in.readInt();
        create_time = in.readLong();
        create_ip = in.readString();
        status = in.readInt();
        content = in.readString();
        end_time = in.readLong();
        sort = in.readInt();
        score = in.readInt();
        rate = in.readString();
        start_time = in.readLong();
        location = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(score_id);
        dest.writeInt(type);
        dest.writeString(pic_path);
        dest.writeString(title);
        dest.writeInt(score_val);
        dest.writeLong(create_time);
        dest.writeString(create_ip);
        dest.writeInt(status);
        dest.writeString(content);
        dest.writeLong(end_time);
        dest.writeInt(sort);
        dest.writeInt(score);
        dest.writeString(rate);
        dest.writeLong(start_time);
        dest.writeInt(location);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array filled
     * with nulls.
     */
    public static final Creator<Ticket> CREATOR = new Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel in) {
            return new Ticket(in);
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };
}
