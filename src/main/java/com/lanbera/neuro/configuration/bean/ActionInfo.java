/*
 * One action of a configuration: an index, a type code, a name, an icon and an ordered list of
 * StepInfo steps. It also carries a selection flag and a preset id, which are parcelled but have
 * no @Expose. getDuration and getMaxStepIndex both walk STEP and treat a null or empty list as
 * having no steps. Parcelling writes and reads seven values in one fixed order.
 */
package com.lanbera.neuro.configuration.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.lanbera.neuro.device.bean.StepInfo;

import java.util.List;

public class ActionInfo implements Parcelable {
    //动作索引
    @Expose
    public int actIndex;
    //动作类型（实机配置：0  预设：1）
    @Expose
    public int actType;
    //动作名字
    @Expose
    public String actName;
    //动作图标
    @Expose
    public String actIcon;
    //step 动作集合
    @Expose
    public List<StepInfo> STEP;

    //当前动作是否选中
    public boolean isSelect;

    //官方预设动作对应的id
    public int model_id;

    public ActionInfo() {
    }

    /**
     * 获取实机配置动作时长总和
     * @return 数据时长总和
     */
    public float getDuration() {
        // Only actType 0 is timed; any other type, including presets, yields 0 with no look at
        // STEP.
        if (actType != 0) {
            return 0;
        }
        float duration = 0;
        if (STEP != null && STEP.size() > 0) {
            for (StepInfo step: STEP) {
                // Each step adds its run time plus the pause after it. For example, steps (1.5,
                // 0.5) and (2, 0) give 4.0.
                duration = duration + step.executeTime + step.delayTime;
            }
        }
        return duration;
    }

    public int getMaxStepIndex() {
        // -1 is the result when STEP is null or empty, so the first new step index is max + 1 = 0.
        int index = -1;
        if (STEP != null && STEP.size() > 0) {
            for (int i = 0; i < STEP.size(); i++) {
                // Takes the highest stepIndex rather than the list size, so gaps and unsorted
                // steps are handled: indexes 0, 3, 1 give 3.
                index = Math.max(STEP.get(i).stepIndex, index);
            }
        }
        return index;
    }

    protected ActionInfo(Parcel in) {
        actIndex = in.readInt();
        actType = in.readInt();
        actName = in.readString();
        actIcon = in.readString();
        // Rebuilds the list through StepInfo.CREATOR; it pairs with writeTypedList on the write
        // side.
        STEP = in.createTypedArrayList(StepInfo.CREATOR);
        // The boolean travels as one byte, and any nonzero value reads as true.
        isSelect = in.readByte() != 0;
        model_id = in.readInt();
    }

    public static final Creator<ActionInfo> CREATOR = new Creator<ActionInfo>() {
        @Override
        public ActionInfo createFromParcel(Parcel in) {
            return new ActionInfo(in);
        }

        @Override
        public ActionInfo[] newArray(int size) {
            return new ActionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(actIndex);
        dest.writeInt(actType);
        dest.writeString(actName);
        dest.writeString(actIcon);
        dest.writeTypedList(STEP);
        // The order after STEP is the select byte and then model_id, as read back in the parcel
        // constructor.
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeInt(model_id);
    }
}
