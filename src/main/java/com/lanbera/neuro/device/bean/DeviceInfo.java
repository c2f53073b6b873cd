/*
 * Carries one brain's address, Wi-Fi and state fields so they can pass between Android components
 * as a Parcelable and be stored as JSON through getCleanJson. The Parcel constructor and
 * writeToParcel must handle the fields in the same order.
 */
package com.lanbera.neuro.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A brain as its discovery reply (JSON) or the scanned QR code describes it.
 */
public class DeviceInfo implements Parcelable {
    /**
     * Gson uses field names as JSON keys by default, so renaming IP or Port changes the stored
     * JSON and stops older JSON from filling them.
     */
    public String IP;
    public int Port;
    public String name;
    public String ssid;
    public String password;
    public String type;
    public int invite;
    public int brain_state;

    public DeviceInfo() {
    }

    /**
     * Reads must mirror writeToParcel field for field; a reordered read assigns values to the
     * wrong fields.
     */
    protected DeviceInfo(Parcel in) {
        IP = in.readString();
        Port = in.readInt();
        name = in.readString();
        ssid = in.readString();
        password = in.readString();
        type = in.readString();
        invite = in.readInt();
        brain_state = in.readInt();
    }

    public String getIp() {
        return IP;
    }

    public void setIp(String ip) {
        IP = ip;
    }

    public int getPort() {
        return Port;
    }

    public void setPort(int port) {
        Port = port;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** The JSON kept in User_SP. */
    public String getCleanJson() {
        // Gson writes every non-transient field, password included, and by default leaves out
        // fields that are null.
        return new Gson().toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(IP);
        dest.writeInt(Port);
        dest.writeString(name);
        dest.writeString(ssid);
        dest.writeString(password);
        dest.writeString(type);
        dest.writeInt(invite);
        dest.writeInt(brain_state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
}
