/*
 * Holds the optional rotate_action_id navigation argument in a map and converts it to and from a
 * Bundle. The key is copied only when present, so absent and present states survive the round
 * trip. Equality and hash code depend only on whether the key is present and on its value. The
 * Builder collects the value, and build copies its map, so later setter calls do not change args
 * already built.
 */
package com.lanbera.neuro.configuration.custom.action.rotate;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RotateActionEditFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private RotateActionEditFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private RotateActionEditFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static RotateActionEditFragmentArgs fromBundle(@NonNull Bundle bundle) {
        RotateActionEditFragmentArgs __result = new RotateActionEditFragmentArgs();
        // The class loader is set before reading so the bundle can be unparceled with this app's
        // classes.
        bundle.setClassLoader(RotateActionEditFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("rotate_action_id")) {
            int rotateActionId;
            rotateActionId = bundle.getInt("rotate_action_id");
            __result.arguments.put("rotate_action_id", rotateActionId);
        }
        return __result;
    }

    /**
     * The id must have been set: unboxing a missing value throws NullPointerException.
     */
    public int getRotateActionId() {
        return (int) arguments.get("rotate_action_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("rotate_action_id")) {
            // The unchecked cast unboxes the stored Integer, which is safe here because the key
            // was checked just above.
            int rotateActionId = (int) arguments.get("rotate_action_id");
            __result.putInt("rotate_action_id", rotateActionId);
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
        RotateActionEditFragmentArgs that = (RotateActionEditFragmentArgs) object;
        // An instance holding the id and one without it are never equal, even if the id is 0.
        if (arguments.containsKey("rotate_action_id") != that.arguments.containsKey("rotate_action_id")) {
            return false;
        }
        if (arguments.containsKey("rotate_action_id") && getRotateActionId() != that.getRotateActionId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Absent and an id of 0 both hash to 31; an id of 5 gives 31 * 1 + 5 = 36.
        result = 31 * result + (arguments.containsKey("rotate_action_id") ? getRotateActionId() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RotateActionEditFragmentArgs{"
                + "rotateActionId=" + arguments.get("rotate_action_id")
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        @SuppressWarnings("unchecked")
        public Builder(RotateActionEditFragmentArgs original) {
            // Copies the existing entries, so editing the builder leaves the original args
            // unchanged.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public RotateActionEditFragmentArgs build() {
            RotateActionEditFragmentArgs result = new RotateActionEditFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setRotateActionId(int rotateActionId) {
            this.arguments.put("rotate_action_id", rotateActionId);
            return this;
        }

        /**
         * Throws NullPointerException on unboxing if setRotateActionId has not been called.
         */
        public int getRotateActionId() {
            return (int) arguments.get("rotate_action_id");
        }
    }
}
