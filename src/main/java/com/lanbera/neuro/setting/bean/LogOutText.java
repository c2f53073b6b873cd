/*
 * Carries the deletion notice's title and content as a Parcelable; CREATOR rebuilds it from a
 * Parcel through the protected constructor.
 */
package com.lanbera.neuro.setting.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Title and text of the account-deletion notice.
 */
public class LogOutText implements Parcelable {
    public String title;
    public String content;

    public LogOutText() {
    }

    protected LogOutText(Parcel in) {
        title = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, title then content, must match the read order in the Parcel
        // constructor.
        dest.writeString(title);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LogOutText> CREATOR = new Creator<LogOutText>() {
        @Override
        public LogOutText createFromParcel(Parcel in) {
            return new LogOutText(in);
        }

        @Override
        public LogOutText[] newArray(int size) {
            return new LogOutText[size];
        }
    };
}
