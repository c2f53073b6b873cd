/*
 * Carries the reset screen's three int navigation arguments in one map, filled either by
 * fromBundle from a navigation Bundle or by the Builder from code. Both paths store all three
 * keys, so the getters can unbox without null checks; toBundle writes the map back out. Passing a
 * Bundle through fromBundle and then toBundle gives back the same three ints. equals and hashCode
 * look at both key presence and value, so two instances built from the same values compare equal
 * whichever path made them.
 */
package com.lanbera.neuro.configuration.custom.match;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments for the reset screen. Only local_id is required; match_mode and
 * graphical_id may be absent, and then take the defaults 0 and -1.
 */
public class UserConfigurationResetFragmentArgs implements NavArgs {
    /**
     * Raw map from key string to boxed Integer; it is written only by fromBundle or by the private
     * constructor's copy and has no public setter, so an instance does not change after it is
     * built.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used by fromBundle, which fills the map itself afterwards.
     */
    private UserConfigurationResetFragmentArgs() {
    }

    private UserConfigurationResetFragmentArgs(HashMap argumentsMap) {
        // putAll copies the entries, so later setter calls on the Builder that supplied the map do
        // not alter this instance.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static UserConfigurationResetFragmentArgs fromBundle(@NonNull Bundle bundle) {
        UserConfigurationResetFragmentArgs __result = new UserConfigurationResetFragmentArgs();
        // Set before any value is read, as Bundle requires when it has to unparcel its contents.
        bundle.setClassLoader(UserConfigurationResetFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("local_id")) {
            int localId;
            localId = bundle.getInt("local_id");
            __result.arguments.put("local_id", localId);
        } else {
            // Failing here keeps a missing local_id from surfacing later as a NullPointerException
            // in getLocalId.
            throw new IllegalArgumentException("Required argument \"local_id\" is missing and does not have an android:defaultValue");
        }
        // Optional: when absent, the default is stored.
        if (bundle.containsKey("match_mode")) {
            int matchMode;
            matchMode = bundle.getInt("match_mode");
            __result.arguments.put("match_mode", matchMode);
        } else {
            // Example: a Bundle holding only local_id=5 yields localId 5, matchMode 0 and
            // graphicalId -1.
            __result.arguments.put("match_mode", 0);
        }
        if (bundle.containsKey("graphical_id")) {
            int graphicalId;
            graphicalId = bundle.getInt("graphical_id");
            __result.arguments.put("graphical_id", graphicalId);
        } else {
            __result.arguments.put("graphical_id", -1);
        }
        return __result;
    }

    /**
     * Unboxes the stored Integer; fromBundle and the Builder store every key.
     */
    @SuppressWarnings("unchecked")
    public int getLocalId() {
        // The cast goes from Object to Integer and then unboxes, so an absent key would throw
        // NullPointerException here.
        return (int) arguments.get("local_id");
    }

    @SuppressWarnings("unchecked")
    public int getMatchMode() {
        return (int) arguments.get("match_mode");
    }

    @SuppressWarnings("unchecked")
    public int getGraphicalId() {
        return (int) arguments.get("graphical_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Writes only the keys that are present.
        if (arguments.containsKey("local_id")) {
            // Since every key is stored, in practice all three ints are written.
            int localId = (int) arguments.get("local_id");
            __result.putInt("local_id", localId);
        }
        if (arguments.containsKey("match_mode")) {
            int matchMode = (int) arguments.get("match_mode");
            __result.putInt("match_mode", matchMode);
        }
        if (arguments.containsKey("graphical_id")) {
            int graphicalId = (int) arguments.get("graphical_id");
            __result.putInt("graphical_id", graphicalId);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        UserConfigurationResetFragmentArgs that = (UserConfigurationResetFragmentArgs) object;
        if (arguments.containsKey("local_id") != that.arguments.containsKey("local_id")) {
            return false;
        }
        // Compared without a presence check because getLocalId needs the key; all instances have
        // it.
        if (getLocalId() != that.getLocalId()) {
            return false;
        }
        if (arguments.containsKey("match_mode") != that.arguments.containsKey("match_mode")) {
            return false;
        }
        // Values are read only when this side has the key; the check above has already made
        // presence equal on both sides.
        if (arguments.containsKey("match_mode") && getMatchMode() != that.getMatchMode()) {
            return false;
        }
        if (arguments.containsKey("graphical_id") != that.arguments.containsKey("graphical_id")) {
            return false;
        }
        if (arguments.containsKey("graphical_id") && getGraphicalId() != that.getGraphicalId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the values in the same way equals compares them. Example: localId 5, matchMode 0,
        // graphicalId -1 gives (((31+5)*31+0)*31)-1 = 34595.
        result = 31 * result + getLocalId();
        result = 31 * result + (arguments.containsKey("match_mode") ? getMatchMode() : 0);
        result = 31 * result + (arguments.containsKey("graphical_id") ? getGraphicalId() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The last two values are read straight from the map, so an absent key would print as null
        // instead of throwing.
        return "UserConfigurationResetFragmentArgs{"
            + "localId=" + getLocalId()
            + ", matchMode=" + arguments.get("match_mode")
            + ", graphicalId=" + arguments.get("graphical_id")
            + "}";
    }

    /**
     * Collects values into its own map and turns them into an immutable args object; it can start
     * from defaults or from an existing instance.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(int localId) {
            // Stores the same defaults fromBundle uses, so new Builder(5).build() equals
            // fromBundle of a Bundle holding only local_id=5.
            this.arguments.put("local_id", localId);
            this.arguments.put("match_mode", 0);
            this.arguments.put("graphical_id", -1);
        }

        public Builder(@NonNull UserConfigurationResetFragmentArgs original) {
            // Copies the original's entries, so setters here leave the original untouched.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public UserConfigurationResetFragmentArgs build() {
            // Each call makes a separate instance from a copy of the current map, so the Builder
            // can be changed and built again.
            UserConfigurationResetFragmentArgs result = new UserConfigurationResetFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setLocalId(int localId) {
            this.arguments.put("local_id", localId);
            // Returns the same Builder so calls can be chained.
            return this;
        }

        @NonNull
        public Builder setMatchMode(int matchMode) {
            this.arguments.put("match_mode", matchMode);
            return this;
        }

        @NonNull
        public Builder setGraphicalId(int graphicalId) {
            this.arguments.put("graphical_id", graphicalId);
            return this;
        }

        /**
         * Same rule as the outer getters.
         */
        @SuppressWarnings("unchecked")
        public int getLocalId() {
            // The constructors store every key, so this unboxes without a null check.
            return (int) arguments.get("local_id");
        }

        @SuppressWarnings("unchecked")
        public int getMatchMode() {
            return (int) arguments.get("match_mode");
        }

        @SuppressWarnings("unchecked")
        public int getGraphicalId() {
            return (int) arguments.get("graphical_id");
        }
    }
}
