/*
 * Extends the base configuration with pro actions, a current page number and named button lists,
 * and supports JSON export and Parcel transfer. It looks up pro actions by index and hands out new
 * action indexes. getNewActionId works over ACTIONS and getNewProActionId over ACTIONSPRO, so the
 * two index ranges are kept apart.
 */
package com.lanbera.neuro.configuration.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.lanbera.neuro.configuration.BaseConfigurationInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserConfigurationInfo extends BaseConfigurationInfo
        implements Parcelable {

    @Expose
    public List<ProActionInfo> ACTIONSPRO;
    @Expose
    public int CurrentPage;
    @Expose
    public Map<String, List<ButtonInfo>> BUTTONS;

    public String toJson() {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = builder.create();
        return gson.toJson(this);
    }

    public UserConfigurationInfo() {
    }

    /**
     * Shares the STRUCTURE, ACTIONS and ADAPTER lists of baseInfo rather than copying them; other
     * fields keep their defaults.
     */
    public UserConfigurationInfo(BaseConfigurationInfo baseInfo) {
        STRUCTURE = baseInfo.STRUCTURE;
        ACTIONS = baseInfo.ACTIONS;
        ADAPTER = baseInfo.ADAPTER;
    }

    /**
     * super reads the base fields first, so the fields below must stay after them here and in
     * writeToParcel.
     */
    protected UserConfigurationInfo(Parcel in) {
        super(in);
        ACTIONSPRO = in.createTypedArrayList(ProActionInfo.CREATOR);
        CurrentPage = in.readInt();
        // The class loader lets the Parcel rebuild the ButtonInfo objects held in the map's lists.
        BUTTONS = in.readHashMap(ButtonInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(ACTIONSPRO);
        dest.writeInt(CurrentPage);
        dest.writeMap(BUTTONS);
    }

    public static final Parcelable.Creator<UserConfigurationInfo> CREATOR = new Parcelable.Creator<UserConfigurationInfo>() {
        @Override
        public UserConfigurationInfo createFromParcel(Parcel in) {
            return new UserConfigurationInfo(in);
        }

        @Override
        public UserConfigurationInfo[] newArray(int size) {
            return new UserConfigurationInfo[size];
        }
    };

    /**
     * Returns the first pro action whose actIndex equals actionId, or null if the list is null or
     * has no match.
     */
    public ProActionInfo getProActionById(int actionId) {
        if (ACTIONSPRO == null)
            return null;
        for (ProActionInfo actionInfo : ACTIONSPRO) {
            if (actionId == actionInfo.actIndex) {
                return actionInfo;
            }
        }
        return null;
    }

    public int getMaxActionId() {
        // Starts at -1, so an empty or null ACTIONS list gives -1; for indexes 0, 3 and 1 it
        // returns 3.
        int maxId = -1;
        if (ACTIONS != null && ACTIONS.size() > 0) {
            for (ActionInfo actionInfo : ACTIONS) {
                maxId = Math.max(maxId, actionInfo.actIndex);
            }
        }
        return maxId;
    }

    /**
     * Returns the smallest non-negative index not yet used in ACTIONS: an empty or null list gives
     * 0, and indexes 0, 1 and 3 give 2. The loop always ends because the set of used indexes is
     * finite.
     */
    public int getNewActionId() {
        List<ActionInfo> actions = new ArrayList<>();
        if (ACTIONS != null && !ACTIONS.isEmpty()) {
            actions.addAll(ACTIONS);
        }
        if (actions.isEmpty()) {
            return 0;
        }
        Set<Integer> ids = new HashSet<>();

        for (ActionInfo actionInfo : actions) {
            ids.add(actionInfo.actIndex);
        }
        int id = 0;
        while (true) {
            if (!ids.contains(id)) {
                return id;
            } else {
                id++;
            }
        }
    }

    /**
     * Runs the same search as getNewActionId but over ACTIONSPRO, so pro indexes 1 and 2 give 0.
     */
    public int getNewProActionId() {
        List<ActionInfo> actions = new ArrayList<>();
        if (ACTIONSPRO != null && !ACTIONSPRO.isEmpty()) {
            actions.addAll(ACTIONSPRO);
        }
        if (actions.isEmpty()) {
            return 0;
        }
        Set<Integer> ids = new HashSet<>();

        for (ActionInfo actionInfo : actions) {
            ids.add(actionInfo.actIndex);
        }
        int id = 0;
        while (true) {
            if (!ids.contains(id)) {
                return id;
            } else {
                id++;
            }
        }
    }
}
