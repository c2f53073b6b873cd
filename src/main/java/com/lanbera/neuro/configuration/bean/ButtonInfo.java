/*
 * Binds a button index and button type to an action index, as a Gson-exposed Parcelable. The
 * parcel order is actIndex, btnIndex, btnType, which differs from the declaration order. Both the
 * parcel constructor and writeToParcel follow it, and they must change together.
 */
package com.lanbera.neuro.configuration.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class ButtonInfo implements Parcelable {
    //按键索引
    @Expose
    public int btnIndex;

    //按键类型
    @Expose
    public int btnType;

    //动作索引
    @Expose
    public int actIndex;

    public ButtonInfo() {
    }

    /**
     * Arguments come in declaration order, btnIndex first, not in parcel order.
     */
    public ButtonInfo(int btnIndex, int btnType, int actIndex) {
        this.btnIndex = btnIndex;
        this.btnType = btnType;
        this.actIndex = actIndex;
    }

    protected ButtonInfo(Parcel in) {
        // actIndex is read first here, matching writeToParcel and not the field order above.
        actIndex = in.readInt();
        btnIndex = in.readInt();
        btnType = in.readInt();
    }

    public static final Creator<ButtonInfo> CREATOR = new Creator<ButtonInfo>() {
        @Override
        public ButtonInfo createFromParcel(Parcel in) {
            return new ButtonInfo(in);
        }

        @Override
        public ButtonInfo[] newArray(int size) {
            return new ButtonInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The same actIndex-first order as the parcel constructor.
        dest.writeInt(actIndex);
        dest.writeInt(btnIndex);
        dest.writeInt(btnType);
    }
}
