/*
 * A question and its answer that can be written to a Parcel and so put in a Bundle. Title goes
 * first and content second, both ways.
 */
package com.lanbera.neuro.setting.help_menu;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One question and its answer.
 */
public class FAQInfo implements Parcelable {
    public String title;
    public String content;

    public FAQInfo(String title, String content) {
        this.title = title;
        this.content = content;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; changing one order without the
     * other swaps title and content.
     */
    protected FAQInfo(Parcel in) {
        title = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FAQInfo> CREATOR = new Creator<FAQInfo>() {
        @Override
        public FAQInfo createFromParcel(Parcel in) {
            return new FAQInfo(in);
        }

        @Override
        public FAQInfo[] newArray(int size) {
            return new FAQInfo[size];
        }
    };
}
