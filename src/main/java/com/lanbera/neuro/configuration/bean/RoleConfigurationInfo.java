/*
 * Adds a list of official buttons to the base configuration, with JSON export and Parcel support.
 */
package com.lanbera.neuro.configuration.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.lanbera.neuro.configuration.BaseConfigurationInfo;

import java.util.List;

public class RoleConfigurationInfo extends BaseConfigurationInfo {
    @Expose
    public List<OfficialButtonInfo> OFFICIALBUTTONS;

    public String toJson() {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = builder.create();
        return gson.toJson(this);
    }

    protected RoleConfigurationInfo(Parcel in) {
        // The base fields come first in the parcel, so OFFICIALBUTTONS must be read after super
        // and written after super.writeToParcel.
        super(in);
        OFFICIALBUTTONS = in.createTypedArrayList(OfficialButtonInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(OFFICIALBUTTONS);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RoleConfigurationInfo> CREATOR = new Parcelable.Creator<RoleConfigurationInfo>() {
        @Override
        public RoleConfigurationInfo createFromParcel(Parcel in) {
            return new RoleConfigurationInfo(in);
        }

        @Override
        public RoleConfigurationInfo[] newArray(int size) {
            return new RoleConfigurationInfo[size];
        }
    };

    /**
     * Leaves OFFICIALBUTTONS null until it is set directly or filled by deserialization.
     */
    public RoleConfigurationInfo() {

    }

}
