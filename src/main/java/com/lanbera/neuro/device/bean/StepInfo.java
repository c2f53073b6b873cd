/*
 * Carries one step of a timed sequence: indices, delay, execute and start times, a colour string
 * and a list of per-module postures. It can be passed through an Android Parcel. Fields marked
 * @Expose are the ones Gson includes when it is built to require that annotation, so
 * minExecuteTime, isGroupNode and groupNumber stay local. getPostureMap indexes the posture list
 * by module id for lookup.
 */
package com.lanbera.neuro.device.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.ArrayMap;

import com.google.gson.annotations.Expose;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;

import java.util.List;
import java.util.Map;

public class StepInfo implements Parcelable {
    @Expose
    public int stepIndex;

    /**
     * 延时时间
     */
    @Expose
    public float delayTime;
    /**
     * 执行时间
     */
    @Expose
    public float executeTime;
    @Expose
    public int segmentIndex;
    @Expose
    public int steeringIndex;
    @Expose
    public List<ModelPostureInfo> POSTURE;

    // Local
    public float minExecuteTime;
    public int isGroupNode;
    public int groupNumber;
    @Expose
    public float startTime;
    @Expose
    public String poseRGB;

    public StepInfo() {
    }

    /**
     * Reads must follow writeToParcel field for field in the same order. Changing one side without
     * the other shifts every later value.
     */
    protected StepInfo(Parcel in) {
        stepIndex = in.readInt();
        delayTime = in.readFloat();
        executeTime = in.readFloat();
        segmentIndex = in.readInt();
        steeringIndex = in.readInt();
        // Pairs with writeTypedList, so a null POSTURE written out comes back as null.
        POSTURE = in.createTypedArrayList(ModelPostureInfo.CREATOR);
        minExecuteTime = in.readFloat();
        isGroupNode = in.readInt();
        groupNumber = in.readInt();
        startTime = in.readFloat();
        poseRGB = in.readString();
    }

    /**
     * Returns null rather than an empty map when POSTURE is null or empty. A duplicate moduleId
     * keeps the last entry: postures with ids 3, 5, 3 give two keys, and key 3 maps to the third
     * item.
     */
    public Map<Integer, ModelPostureInfo> getPostureMap() {
        Map<Integer, ModelPostureInfo> postureInfoMap = null;
        if (POSTURE != null && POSTURE.size() > 0) {
            postureInfoMap = new ArrayMap<>();

            for (int i = 0; i < POSTURE.size(); i++) {
                postureInfoMap.put(POSTURE.get(i).moduleId, POSTURE.get(i));
            }
        }
        return postureInfoMap;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor reads back.
        dest.writeInt(stepIndex);
        dest.writeFloat(delayTime);
        dest.writeFloat(executeTime);
        dest.writeInt(segmentIndex);
        dest.writeInt(steeringIndex);
        dest.writeTypedList(POSTURE);
        dest.writeFloat(minExecuteTime);
        dest.writeInt(isGroupNode);
        dest.writeInt(groupNumber);
        dest.writeFloat(startTime);
        dest.writeString(poseRGB);
    }

    /**
     * Android uses this static CREATOR to rebuild StepInfo objects and arrays from a Parcel.
     */
    public static final Creator<StepInfo> CREATOR = new Creator<StepInfo>() {
        @Override
        public StepInfo createFromParcel(Parcel in) {
            return new StepInfo(in);
        }

        @Override
        public StepInfo[] newArray(int size) {
            return new StepInfo[size];
        }
    };
}
