/*
 * Holds a name in five languages, as private strings with no accessors. The fields are filled only
 * by Gson, through @Expose, or by the parcel constructor, and they are written back in the same
 * five-field order. Any of the strings may be null, which the Parcel string calls carry through.
 */
package com.lanbera.neuro.configuration.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class AvNameBean implements Parcelable {
    @Expose
    private String name_zh;

    @Expose
    private String name_en;

    @Expose
    private String name_ja;

    @Expose
    private String name_ru;

    @Expose
    private String name_hant;

    /**
     * The no-argument constructor gives Gson a starting object with every name null.
     */
    public AvNameBean() {
    }

    /**
     * The read order, zh, en, ja, ru, hant, must match writeToParcel one for one.
     */
    protected AvNameBean(Parcel in) {
        name_zh = in.readString();
        name_en = in.readString();
        name_ja = in.readString();
        name_ru = in.readString();
        name_hant = in.readString();
    }

    public static final Creator<AvNameBean> CREATOR = new Creator<AvNameBean>() {
        @Override
        public AvNameBean createFromParcel(Parcel in) {
            return new AvNameBean(in);
        }

        @Override
        public AvNameBean[] newArray(int size) {
            return new AvNameBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is what the parcel constructor expects.
        dest.writeString(name_zh);
        dest.writeString(name_en);
        dest.writeString(name_ja);
        dest.writeString(name_ru);
        dest.writeString(name_hant);
    }
}
