/*
 * Holds the optional navigation argument tab_id for the settings screen in a map, converts it to
 * and from a Bundle, and offers a Builder to assemble one. fromBundle and toBundle copy the key
 * only when it is present, and equals treats a missing key as different from any value. getTabId
 * unboxes the stored Integer, so calling it when tab_id was never set throws.
 */
package com.lanbera.neuro.setting;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class SettingFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private SettingFragmentArgs() {
    }

    private SettingFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static SettingFragmentArgs fromBundle(Bundle bundle) {
        SettingFragmentArgs __result = new SettingFragmentArgs();
        bundle.setClassLoader(SettingFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("tab_id")) {
            int tabId;
            tabId = bundle.getInt("tab_id");
            __result.arguments.put("tab_id", tabId);
        }
        return __result;
    }

    public int getTabId() {
        // With tab_id absent, the cast unboxes null and throws NullPointerException.
        return (int) arguments.get("tab_id");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("tab_id")) {
            int tabId = (int) arguments.get("tab_id");
            __result.putInt("tab_id", tabId);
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
        SettingFragmentArgs that = (SettingFragmentArgs) object;
        if (arguments.containsKey("tab_id") != that.arguments.containsKey("tab_id")) {
            return false;
        }
        if (arguments.containsKey("tab_id") && getTabId() != that.getTabId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A missing tab_id hashes like tab_id 0, giving 31*1+0 = 31, while equals still tells the
        // two apart.
        result = 31 * result + (arguments.containsKey("tab_id") ? getTabId() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SettingFragmentArgs{" +
                "tabId=" + arguments.get("tab_id") +
                "}";
    }

    /**
     * Both the copying constructor and build copy the map with putAll, so changing a Builder never
     * alters args already built.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(SettingFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder() {
        }

        public SettingFragmentArgs build() {
            SettingFragmentArgs result = new SettingFragmentArgs(arguments);
            return result;
        }

        public Builder setTabId(int tabId) {
            this.arguments.put("tab_id", tabId);
            return this;
        }


        public int getTabId() {
            // Like the outer getTabId, this throws when setTabId was never called.
            return (int) arguments.get("tab_id");
        }
    }
}
