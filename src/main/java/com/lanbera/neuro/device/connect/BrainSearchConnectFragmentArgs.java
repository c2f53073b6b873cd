/*
 * Carries this fragment's navigation arguments in a map under the keys state, nav_action_id and
 * device_info, the same keys the fragment reads. fromBundle copies only the keys present in a
 * Bundle, and toBundle writes back only the keys present in the map. The Builder fills the map
 * through setters, and build copies it into a new instance. A key can be absent or present, even
 * present with a null device, and equals and hashCode take that presence into account.
 */
package com.lanbera.neuro.device.connect;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.lanbera.neuro.device.bean.DeviceInfo;

import java.io.Serializable;
import java.util.HashMap;

public class BrainSearchConnectFragmentArgs implements NavArgs {
    /**
     * Raw map whose keys set which arguments exist. The two int values are stored boxed.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Both constructors are private, so instances come only from fromBundle or Builder.build.
     */
    private BrainSearchConnectFragmentArgs() {
    }

    private BrainSearchConnectFragmentArgs(HashMap argumentsMap) {
        // Entries are copied, so later setter calls on the Builder do not change args that were
        // already built.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static BrainSearchConnectFragmentArgs fromBundle(@NonNull Bundle bundle) {
        BrainSearchConnectFragmentArgs __result = new BrainSearchConnectFragmentArgs();
        // Sets the class loader so the Bundle can rebuild a DeviceInfo stored in it.
        bundle.setClassLoader(BrainSearchConnectFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("state")) {
            int state;
            state = bundle.getInt("state");
            __result.arguments.put("state", state);
        }
        if (bundle.containsKey("nav_action_id")) {
            int nav_action_id;
            nav_action_id = bundle.getInt("nav_action_id");
            __result.arguments.put("nav_action_id", nav_action_id);
        }
        if (bundle.containsKey("device_info")) {
            DeviceInfo device_info;
            // Checks the DeviceInfo class rather than the value, so every call takes the same
            // branch.
            if (Parcelable.class.isAssignableFrom(DeviceInfo.class)
                    || Serializable.class.isAssignableFrom(DeviceInfo.class)) {
                device_info = (DeviceInfo) bundle.get("device_info");
            } else {
                throw new UnsupportedOperationException(DeviceInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("device_info", device_info);
        }
        return __result;
    }

    /**
     * Unboxes the stored value. Callers read this only for keys they know are present.
     */
    @SuppressWarnings("unchecked")
    public int getState() {
        return (int) arguments.get("state");
    }

    @SuppressWarnings("unchecked")
    public int getNavActionId() {
        return (int) arguments.get("nav_action_id");
    }

    /**
     * Returns null both when the key is absent and when null was stored under it.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public DeviceInfo getDeviceInfo() {
        return (DeviceInfo) arguments.get("device_info");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("state")) {
            int state = (int) arguments.get("state");
            __outBundle.putInt("state", state);
        }
        if (arguments.containsKey("nav_action_id")) {
            int nav_action_id = (int) arguments.get("nav_action_id");
            __outBundle.putInt("nav_action_id", nav_action_id);
        }
        // A null device also takes the putParcelable branch, so a present key stays present after
        // the round trip through the Bundle.
        if (arguments.containsKey("device_info")) {
            DeviceInfo device_info = (DeviceInfo) arguments.get("device_info");
            if (Parcelable.class.isAssignableFrom(DeviceInfo.class) ||
                    device_info == null) {
                __outBundle.putParcelable("device_info", (Parcelable) Parcelable.class.cast(device_info));
            } else if (Serializable.class.isAssignableFrom(DeviceInfo.class)) {
                __outBundle.putSerializable("device_info", (Serializable) Serializable.class.cast(device_info));
            } else {
                throw new UnsupportedOperationException(DeviceInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __outBundle;
    }

    /**
     * First compares whether each key is present, then compares the values. For example, args
     * holding state 0 do not equal args with no state, even though both would read as 0. Devices
     * are compared with DeviceInfo.equals.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        BrainSearchConnectFragmentArgs that = (BrainSearchConnectFragmentArgs) object;
        if (arguments.containsKey("state") != that.arguments.containsKey("state")) {
            return false;
        }
        if (arguments.containsKey("state") && getState() != that.getState()) {
            return false;
        }
        if (arguments.containsKey("nav_action_id") != that.arguments.containsKey("nav_action_id")) {
            return false;
        }
        if (arguments.containsKey("nav_action_id") && getNavActionId() != that.getNavActionId()) {
            return false;
        }
        if (arguments.containsKey("device_info") != that.arguments.containsKey("device_info")) {
            return false;
        }
        if (getDeviceInfo() != null ? !getDeviceInfo().equals(that.getDeviceInfo()) : that.getDeviceInfo() != null) {
            return false;
        }
        return true;
    }

    /**
     * Absent int keys add 0, the same as a stored 0, which keeps equal objects' hashes equal. For
     * example, state 2 with no nav action and no device gives 31*1+2=33, then 31*33=1023, then
     * 31*1023=31713.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (arguments.containsKey("state") ? getState() : 0);
        result = 31 * result + (arguments.containsKey("nav_action_id") ? getNavActionId() : 0);
        result = 31 * result + (getDeviceInfo() != null ? getDeviceInfo().hashCode() : 0);
        return result;
    }

    /**
     * Absent keys print as null.
     */
    @Override
    public String toString() {
        return "BrainSearchConnectFragmentArgs{"
                + "state=" + arguments.get("state")
                + ", navActionId=" + arguments.get("nav_action_id")
                + ", deviceInfo=" + getDeviceInfo()
                + "}";
    }

    /**
     * Starts empty or from a copy of existing args. Each setter returns this so calls can be
     * chained.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(BrainSearchConnectFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder() {
        }

        @NonNull
        public BrainSearchConnectFragmentArgs build() {
            return new BrainSearchConnectFragmentArgs(arguments);
        }

        @NonNull
        public Builder setState(int state) {
            this.arguments.put("state", state);
            return this;
        }

        @NonNull
        public Builder setNavActionId(int navActionId) {
            this.arguments.put("nav_action_id", navActionId);
            return this;
        }

        /**
         * Storing null still marks device_info as present, which affects toBundle and equals.
         */
        @NonNull
        public Builder setDeviceInfo(@Nullable DeviceInfo deviceInfo) {
            this.arguments.put("device_info", deviceInfo);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getState() {
            return (int) arguments.get("state");
        }

        @SuppressWarnings("unchecked")
        public int getNavActionId() {
            return (int) arguments.get("nav_action_id");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public DeviceInfo getDeviceInfo() {
            return (DeviceInfo) arguments.get("device_info");
        }
    }
}
