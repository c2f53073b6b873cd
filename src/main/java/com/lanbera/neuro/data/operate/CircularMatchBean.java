/*
 * Carries an old and a current index as a Parcelable. The constructor reads them back in the order
 * writeToParcel writes them, oldIndex first.
 */
package com.lanbera.neuro.data.operate;

import android.os.Parcel;
import android.os.Parcelable;

public class CircularMatchBean implements Parcelable {
    public int oldIndex;
    public int currentIndex;

    /**
     * The only constructor is protected and takes a Parcel, so outside this package and its
     * subclasses, instances come from CREATOR.
     */
    protected CircularMatchBean(Parcel in) {
        oldIndex = in.readInt();
        currentIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(oldIndex);
        dest.writeInt(currentIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CircularMatchBean> CREATOR = new Creator<CircularMatchBean>() {
        @Override
        public CircularMatchBean createFromParcel(Parcel in) {
            return new CircularMatchBean(in);
        }

        @Override
        public CircularMatchBean[] newArray(int size) {
            return new CircularMatchBean[size];
        }
    };
}
