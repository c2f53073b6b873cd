/*
 * Holds a robot model's configuration as four lists (structure parts, actions, adapters and
 * sensors) that Gson fills and writes through the @Expose fields and that Android moves between
 * components as a Parcelable. The count methods walk STRUCTURE and tally entries by their numeric
 * type. getType folds those counts into a comma-delimited code string, and the JSON methods build
 * an instance without ACTIONS before serializing it. The Parcel constructor must read the lists in
 * exactly the order writeToParcel writes them.
 */
package com.lanbera.neuro.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.lanbera.neuro.configuration.bean.AccessoryInfo;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;

import java.util.List;

public class BaseConfigurationInfo  implements Parcelable {
    @Expose
    public List<ModelStructureInfo> STRUCTURE;
    @Expose
    public List<ActionInfo> ACTIONS;
    @Expose
    public List<AccessoryInfo> ADAPTER;
    @Expose
    public List<ModelStructureInfo> SENSOR;
    public BaseConfigurationInfo() {
    }

    /**
     * Shares the other instance's list references instead of copying the lists, so later edits to
     * a list show in both objects; a null info throws NullPointerException.
     */
    public BaseConfigurationInfo(BaseConfigurationInfo info) {
        this(info.STRUCTURE, info.SENSOR, info.ADAPTER, info.ACTIONS);
    }

    /**
     * The parameter order is STRUCTURE, SENSOR, ADAPTER, ACTIONS, which differs from the field
     * declaration order, so callers must pass sensors second and actions last.
     */
    public BaseConfigurationInfo(List<ModelStructureInfo> STRUCTURE, List<ModelStructureInfo> SENSOR, List<AccessoryInfo> ADAPTER, List<ActionInfo> ACTIONS) {
        this.STRUCTURE = STRUCTURE;
        this.ADAPTER = ADAPTER;
        this.SENSOR = SENSOR;
        this.ACTIONS = ACTIONS;
    }

    /**
     * Counts every structure entry whatever its type; returns 0 when STRUCTURE is null.
     */
    public int getModelNum() {
        if (STRUCTURE != null && STRUCTURE.size() >= 0) {
            return STRUCTURE.size();
        }
        return 0;
    }

    /**
     * Counts entries whose type is 1; getSkeletonNum and getWheelNum repeat this loop for types 2
     * and 3, and all three return 0 for a null list.
     */
    public int getJointNum() {
        int num = 0;
        if (STRUCTURE != null && STRUCTURE.size() >= 0) {
            for (int i = 0; i < STRUCTURE.size(); i++) {
                if (STRUCTURE.get(i).type == 1) {
                    num++;
                }
            }
            return num;
        }
        return 0;
    }

    public int getSkeletonNum() {
        int num = 0;
        if (STRUCTURE != null && STRUCTURE.size() >= 0) {
            for (int i = 0; i < STRUCTURE.size(); i++) {
                if (STRUCTURE.get(i).type == 2) {
                    num++;
                }
            }
            return num;
        }
        return 0;
    }

    public int getWheelNum() {
        int num = 0;
        if (STRUCTURE != null && STRUCTURE.size() >= 0) {
            for (int i = 0; i < STRUCTURE.size(); i++) {
                if (STRUCTURE.get(i).type == 3) {
                    num++;
                }
            }
            return num;
        }
        return 0;
    }

    /**
     * Appends a code for each type present, always in the order 1, 2, 3, then closes with a comma.
     * For example, a model with joints and wheels but no skeleton builds ",1,3" and then ",1,3,".
     * A model with none of the three gets the empty string, because the closing comma is only
     * added after something was appended.
     */
    public String getType() {
        StringBuilder type = new StringBuilder();
        if (getJointNum() > 0) {
            type.append(",1");
        }
        if (getSkeletonNum() > 0) {
            type.append(",2");
        }
        if (getWheelNum() > 0) {
            type.append(",3");
        }
        if (type.length() > 0) {
            type.append(",");
        }
        return type.toString();
    }

    /**
     * Returns the first action whose actIndex equals id, or null when ACTIONS is null or nothing
     * matches; later entries with the same index are never reached.
     */
    public ActionInfo getActionById(int id) {
        if (ACTIONS == null) {
            return null;
        }
        for (ActionInfo info : ACTIONS) {
            if (id == info.actIndex) {
                return info;
            }
        }
        return null;
    }

    /**
     * Leaves ACTIONS null on a fresh instance so that only structure, adapter and sensor are
     * written; Gson skips null fields by default, so no ACTIONS key appears in the output.
     */
    public String getModelStructureJson() {
        BaseConfigurationInfo info = new BaseConfigurationInfo();
        info.STRUCTURE = STRUCTURE;
        info.ADAPTER = ADAPTER;
        info.SENSOR = SENSOR;
        GsonBuilder builder = new GsonBuilder();
        // Restricts the output to the four @Expose fields.
        builder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = builder.create();
        return gson.toJson(info);
    }

    /**
     * Static form of the same JSON for lists the caller already holds, without building an
     * instance first.
     */
    public static String getModelStructureJson(List<ModelStructureInfo> STRUCTURE, List<ModelStructureInfo> SENSOR, List<AccessoryInfo> ADAPTER) {
        BaseConfigurationInfo info = new BaseConfigurationInfo(STRUCTURE, SENSOR, ADAPTER, null);
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = builder.create();
        return gson.toJson(info);
    }

    /**
     * Reads the lists in the same order writeToParcel wrote them; swapping any two would hand one
     * list's bytes to another type's CREATOR.
     */
    protected BaseConfigurationInfo(Parcel in) {
        STRUCTURE = in.createTypedArrayList(ModelStructureInfo.CREATOR);
        ACTIONS = in.createTypedArrayList(ActionInfo.CREATOR);
        ADAPTER = in.createTypedArrayList(AccessoryInfo.CREATOR);
        SENSOR = in.createTypedArrayList(ModelStructureInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor above, so the two must
        // change together.
        dest.writeTypedList(STRUCTURE);
        dest.writeTypedList(ACTIONS);
        dest.writeTypedList(ADAPTER);
        dest.writeTypedList(SENSOR);
    }

    public static final Parcelable.Creator<BaseConfigurationInfo> CREATOR = new Parcelable.Creator<BaseConfigurationInfo>() {
        @Override
        public BaseConfigurationInfo createFromParcel(Parcel in) {
            return new BaseConfigurationInfo(in);
        }

        @Override
        public BaseConfigurationInfo[] newArray(int size) {
            return new BaseConfigurationInfo[size];
        }
    };
}
