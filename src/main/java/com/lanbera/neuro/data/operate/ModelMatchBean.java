/*
 * Records how a node of a new model compares with a node of an old one: indexes, interfaces,
 * types, parallel flags, an angle and the match outcome. It can travel between Android components
 * as a Parcelable or be logged through toString.
 */
package com.lanbera.neuro.data.operate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 比较类
 */
public class ModelMatchBean implements Parcelable {
    /**
     * 是否匹配
     */
    public boolean isMatch;

    /**
     * 角度偏差
     */
    public int angleOffset;

    public int matchResult;

    /**
     * 新节点
     */
    public int currentIndex;
    /**
     * 旧节点
     */
    public int oldIndex;
    /**
     * 新节点的当前的接口
     */
    public int currentInterface;
    /**
     * 旧节点的当前的接口
     */
    public int oldInterface;
    /**
     * 新节点的类型
     */
    public int currentType;
    /**
     * 旧节点的类型
     */
    public int oldType;
    /**
     * 新节点的平行显示
     */
    public boolean currentParallel;
    /**
     * 旧节点的平行显示
     */
    public boolean oldParallel;

    /**
     * 旧节点连接原有的角度
     */
    public float oldAngle;

    /**
     * The empty constructor lets callers create an instance and then fill the public fields one by
     * one.
     */
    public ModelMatchBean() {
    }

    /**
     * Fields are read in a fixed order that differs from their declaration order but matches
     * writeToParcel step by step. For example, oldAngle sits between oldType and currentType, so
     * any change must be made to both methods together.
     */
    protected ModelMatchBean(Parcel in) {
        oldIndex = in.readInt();
        currentIndex = in.readInt();
        oldInterface = in.readInt();
        currentInterface = in.readInt();
        oldType = in.readInt();
        oldAngle = in.readFloat();
        currentType = in.readInt();
        // Each boolean travels as one byte, written as 1 or 0, and any nonzero byte reads back as
        // true.
        oldParallel = in.readByte() != 0;
        currentParallel = in.readByte() != 0;
        angleOffset = in.readInt();
        isMatch = in.readByte() != 0;
        matchResult = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(oldIndex);
        dest.writeInt(currentIndex);
        dest.writeInt(oldInterface);
        dest.writeInt(currentInterface);
        dest.writeInt(oldType);
        dest.writeFloat(oldAngle);
        dest.writeInt(currentType);
        dest.writeByte((byte) (oldParallel ? 1 : 0));
        dest.writeByte((byte) (currentParallel ? 1 : 0));
        dest.writeInt(angleOffset);
        dest.writeByte((byte) (isMatch ? 1 : 0));
        dest.writeInt(matchResult);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModelMatchBean> CREATOR = new Creator<ModelMatchBean>() {
        @Override
        public ModelMatchBean createFromParcel(Parcel in) {
            return new ModelMatchBean(in);
        }

        @Override
        public ModelMatchBean[] newArray(int size) {
            return new ModelMatchBean[size];
        }
    };

    @Override
    public String toString() {
        // Prints all twelve fields on one line, so a whole comparison fits in a single log entry.
        return "{ isMatch = " + isMatch +
                " matchResult = " + matchResult +
                " currentIndex = " + currentIndex +
                " oldIndex = " + oldIndex +
                " currentInterface = " + currentInterface +
                " oldInterface = " + oldInterface +
                " currentType = " + currentType +
                " oldType = " + oldType +
                " currentParallel = " + currentParallel +
                " oldParallel = " + oldParallel +
                " oldAngle = " + oldAngle +
                " angleOffset = " + angleOffset +
                " }";
    }
}
