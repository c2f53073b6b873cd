/*
 * Typed holder for the arguments passed to the account screen, with seven optional entries: a
 * navigation action id, a blur flag, a title, three child-fragment names and an input rule. Values
 * live in one untyped map keyed by the same strings the Bundle uses, and a missing key means the
 * argument was not supplied. fromBundle copies only the keys present in a Bundle and toBundle
 * writes only the keys present in the map, so a round trip keeps exactly which arguments were set.
 * Builder collects values under the same null rules, and equals, hashCode and toString all read
 * through the same map.
 */
package com.lanbera.neuro.account;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AccountFragmentArgs implements NavArgs {
    /**
     * Holds boxed Integer and Boolean values and Strings. There are no defaults, so every reader
     * must allow for a missing key.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from fromBundle or Builder.build.
     */
    private AccountFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private AccountFragmentArgs(HashMap argumentsMap) {
        // Copies the entries, so later changes to the builder's map do not reach this instance.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static AccountFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Starts from an empty map so that only keys found in the bundle are recorded.
        AccountFragmentArgs __result = new AccountFragmentArgs();
        // Sets this class's loader on the bundle before any key is read, so unparceling the bundle
        // uses it.
        bundle.setClassLoader(AccountFragmentArgs.class.getClassLoader());
        // Primitive keys are copied only when present. Reading them unconditionally would turn a
        // missing key into 0 or false and lose the fact that it was never set.
        if (bundle.containsKey("nav_action_id")) {
            int navActionId = bundle.getInt("nav_action_id");
            __result.arguments.put("nav_action_id", navActionId);
        }
        if (bundle.containsKey("blur")) {
            boolean blur = bundle.getBoolean("blur");
            __result.arguments.put("blur", blur);
        }
        if (bundle.containsKey("title")) {
            int title;
            title = bundle.getInt("title");
            __result.arguments.put("title", title);
        }
        if (bundle.containsKey("title_bar_fragment")) {
            String titleBarFragment;
            titleBarFragment = bundle.getString("title_bar_fragment");
            // A string key may be absent, but if present it must not map to null; such a bundle is
            // rejected with IllegalArgumentException.
            if (titleBarFragment == null) {
                throw new IllegalArgumentException("Argument \"title_bar_fragment\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("title_bar_fragment", titleBarFragment);
        }
        if (bundle.containsKey("left_menu_fragment")) {
            String leftMenuFragment;
            leftMenuFragment = bundle.getString("left_menu_fragment");
            if (leftMenuFragment == null) {
                throw new IllegalArgumentException("Argument \"left_menu_fragment\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("left_menu_fragment", leftMenuFragment);
        }
        if (bundle.containsKey("right_form_fragment")) {
            String rightFormFragment;
            rightFormFragment = bundle.getString("right_form_fragment");
            if (rightFormFragment == null) {
                throw new IllegalArgumentException("Argument \"right_form_fragment\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("right_form_fragment", rightFormFragment);
        }
        if (bundle.containsKey("input_rule")) {
            String inputRule;
            inputRule = bundle.getString("input_rule");
            if (inputRule == null) {
                throw new IllegalArgumentException("Argument \"input_rule\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("input_rule", inputRule);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getNavActionId() {
        // Unboxing a missing entry throws NullPointerException, so call a primitive getter only
        // when its key was supplied.
        return (int) arguments.get("nav_action_id");
    }

    @SuppressWarnings("unchecked")
    public boolean getBlur() {
        // getBlur likewise throws when blur was never set, rather than returning false.
        return (boolean) arguments.get("blur");
    }

    @SuppressWarnings("unchecked")
    public int getTitle() {
        return (int) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitleBarFragment() {
        // String getters return null when the key was never set.
        return (String) arguments.get("title_bar_fragment");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLeftMenuFragment() {
        return (String) arguments.get("left_menu_fragment");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getRightFormFragment() {
        return (String) arguments.get("right_form_fragment");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getInputRule() {
        return (String) arguments.get("input_rule");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        // Mirror of fromBundle: absent keys stay absent, so fromBundle(toBundle()) yields an equal
        // instance.
        Bundle __result = new Bundle();
        if (arguments.containsKey("nav_action_id")) {
            int navActionId = (int) arguments.get("nav_action_id");
            __result.putInt("nav_action_id", navActionId);
        }
        if (arguments.containsKey("blur")) {
            // The stored value unboxes directly because its presence was just checked.
            boolean blur = (boolean) arguments.get("blur");
            __result.putBoolean("blur", blur);
        }
        if (arguments.containsKey("title")) {
            int title = (int) arguments.get("title");
            __result.putInt("title", title);
        }
        if (arguments.containsKey("title_bar_fragment")) {
            // String values read back here are never null, because both ways of filling the map
            // reject null.
            String titleBarFragment = (String) arguments.get("title_bar_fragment");
            __result.putString("title_bar_fragment", titleBarFragment);
        }
        if (arguments.containsKey("left_menu_fragment")) {
            String leftMenuFragment = (String) arguments.get("left_menu_fragment");
            __result.putString("left_menu_fragment", leftMenuFragment);
        }
        if (arguments.containsKey("right_form_fragment")) {
            String rightFormFragment = (String) arguments.get("right_form_fragment");
            __result.putString("right_form_fragment", rightFormFragment);
        }
        if (arguments.containsKey("input_rule")) {
            String inputRule = (String) arguments.get("input_rule");
            __result.putString("input_rule", inputRule);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Only another AccountFragmentArgs can be equal, never null or another type.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AccountFragmentArgs that = (AccountFragmentArgs) object;
        // Presence is compared before value for each key. Primitive values are compared only when
        // the key is present in both.
        if (arguments.containsKey("nav_action_id") != that.arguments.containsKey("nav_action_id")) {
            return false;
        }
        // Because presence already matched, getNavActionId reads a stored value on both sides and
        // cannot unbox a missing entry.
        if (arguments.containsKey("nav_action_id") && getNavActionId() != that.getNavActionId()) {
            return false;
        }
        if (arguments.containsKey("blur") != that.arguments.containsKey("blur")) {
            return false;
        }
        if (arguments.containsKey("blur") && getBlur() != that.getBlur()) {
            return false;
        }
        if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
            return false;
        }
        if (arguments.containsKey("title") && getTitle() != that.getTitle()) {
            return false;
        }
        if (arguments.containsKey("title_bar_fragment") != that.arguments.containsKey("title_bar_fragment")) {
            return false;
        }
        // String fields are compared null-safely through their getters, so two instances that both
        // lack the key count as equal for it.
        if (getTitleBarFragment() != null ? !getTitleBarFragment().equals(that.getTitleBarFragment()) : that.getTitleBarFragment() != null) {
            return false;
        }
        if (arguments.containsKey("left_menu_fragment") != that.arguments.containsKey("left_menu_fragment")) {
            return false;
        }
        if (getLeftMenuFragment() != null ? !getLeftMenuFragment().equals(that.getLeftMenuFragment()) : that.getLeftMenuFragment() != null) {
            return false;
        }
        if (arguments.containsKey("right_form_fragment") != that.arguments.containsKey("right_form_fragment")) {
            return false;
        }
        if (getRightFormFragment() != null ? !getRightFormFragment().equals(that.getRightFormFragment()) : that.getRightFormFragment() != null) {
            return false;
        }
        if (arguments.containsKey("input_rule") != that.arguments.containsKey("input_rule")) {
            return false;
        }
        if (getInputRule() != null ? !getInputRule().equals(that.getInputRule()) : that.getInputRule() != null) {
            return false;
        }
        // Reaching here means all seven keys matched in presence and value.
        return true;
    }

    /**
     * An absent primitive key contributes 0. Each step is result*31 plus the field's hash,
     * and int overflow wraps. Example: navActionId 2, blur false and title 5 give 1, then 33, then
     * 1023, then 31718, and so on.
     */
    @Override
    public int hashCode() {
        int result = 1;
        // Example with only title 7 set: 1 becomes 31, then 961, then 29798, and each of the four
        // absent Strings then multiplies by 31 and adds 0, wrapping on overflow.
        result = 31 * result + (arguments.containsKey("nav_action_id") ? getNavActionId() : 0);
        // blur adds 1 only when present and true, and absent or false both add 0, so the presence
        // of blur matters to equals but not to this hash.
        result = 31 * result + (arguments.containsKey("blur") && getBlur() ? 1 : 0);
        result = 31 * result + (arguments.containsKey("title") ? getTitle() : 0);
        // Each absent String adds 0 before the next multiplication by 31.
        result = 31 * result + (getTitleBarFragment() != null ? getTitleBarFragment().hashCode() : 0);
        result = 31 * result + (getLeftMenuFragment() != null ? getLeftMenuFragment().hashCode() : 0);
        result = 31 * result + (getRightFormFragment() != null ? getRightFormFragment().hashCode() : 0);
        result = 31 * result + (getInputRule() != null ? getInputRule().hashCode() : 0);
        return result;
    }

    /**
     * Absent primitive keys print as null.
     */
    @Override
    public String toString() {
        // String fields also print null when absent, because their getters return null.
        return "AccountFragmentArgs{"
                + "navActionId=" + arguments.get("nav_action_id")
                + ", blur=" + arguments.get("blur")
                + ", title=" + arguments.get("title")
                + ", titleBarFragment=" + getTitleBarFragment()
                + ", leftMenuFragment=" + getLeftMenuFragment()
                + ", rightFormFragment=" + getRightFormFragment()
                + ", inputRule=" + getInputRule()
                + "}";
    }

    /**
     * Mutable, chainable collector of argument values. Setters overwrite earlier values for the
     * same key, and build captures the current map.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull AccountFragmentArgs original) {
            // Starts from a copy of an existing instance's entries, so editing the builder leaves
            // that instance unchanged.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public AccountFragmentArgs build() {
            // The constructor copies the map, so the builder can keep being edited or reused after
            // build without changing the result.
            AccountFragmentArgs result = new AccountFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public AccountFragmentArgs.Builder setNavActionId(int navActionId) {
            // Primitive setters accept any value; only the String setters check for null.
            arguments.put("nav_action_id", navActionId);
            return this;
        }

        @NonNull
        public AccountFragmentArgs.Builder setBlur(boolean blur) {
            arguments.put("blur", blur);
            return this;
        }

        @NonNull
        public AccountFragmentArgs.Builder setTitle(int title) {
            arguments.put("title", title);
            return this;
        }

        @NonNull
        public AccountFragmentArgs.Builder setTitleBarFragment(@NonNull String titleBarFragment) {
            // The annotation alone does not stop a Java caller from passing null, so the value is
            // checked at run time with the same message fromBundle uses.
            if (titleBarFragment == null) {
                throw new IllegalArgumentException("Argument \"title_bar_fragment\" is marked as non-null but was passed a null value.");
            }
            arguments.put("title_bar_fragment", titleBarFragment);
            return this;
        }

        @NonNull
        public AccountFragmentArgs.Builder setLeftMenuFragment(@NonNull String leftMenuFragment) {
            if (leftMenuFragment == null) {
                throw new IllegalArgumentException("Argument \"left_menu_fragment\" is marked as non-null but was passed a null value.");
            }
            arguments.put("left_menu_fragment", leftMenuFragment);
            return this;
        }

        @NonNull
        public AccountFragmentArgs.Builder setRightFormFragment(@NonNull String rightFormFragment) {
            if (rightFormFragment == null) {
                throw new IllegalArgumentException("Argument \"right_form_fragment\" is marked as non-null but was passed a null value.");
            }
            arguments.put("right_form_fragment", rightFormFragment);
            return this;
        }

        @NonNull
        public AccountFragmentArgs.Builder setInputRule(@NonNull String inputRule) {
            if (inputRule == null) {
                throw new IllegalArgumentException("Argument \"input_rule\" is marked as non-null but was passed a null value.");
            }
            arguments.put("input_rule", inputRule);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getNavActionId() {
            // Builder getters follow the same rule as the instance getters: an unset primitive
            // throws NullPointerException on unboxing, and an unset String returns null.
            return (int) arguments.get("nav_action_id");
        }

        @SuppressWarnings("unchecked")
        public boolean getBlur() {
            return (boolean) arguments.get("blur");
        }

        @SuppressWarnings("unchecked")
        public int getTitle() {
            return (int) arguments.get("title");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getTitleBarFragment() {
            return (String) arguments.get("title_bar_fragment");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getLeftMenuFragment() {
            return (String) arguments.get("left_menu_fragment");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getRightFormFragment() {
            return (String) arguments.get("right_form_fragment");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getInputRule() {
            return (String) arguments.get("input_rule");
        }
    }
}
