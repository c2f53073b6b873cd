/*
 * Builds the navigation actions that leave the graphical program screen. Four action classes
 * declared here carry optional arguments. Their setters put values into a private HashMap and
 * return the same object for chaining, and getArguments copies only the keys that were set into a
 * Bundle. equals and hashCode compare argument presence, argument values and action id. Every
 * other factory method forwards to NavGraphMainDirections and returns its result unchanged.
 */
package com.lanbera.neuro.configuration.program;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;

import java.util.HashMap;

public class GraphicalProgramFragmentDirections {
    /**
     * Private, so the class is used only through its static factories.
     */
    private GraphicalProgramFragmentDirections() {
    }

    /**
     * Returns a new action with no arguments set; the caller chains setters on it before
     * navigating.
     */
    @NonNull
    public static ActionGraphicalProgramToCreateServo actionGraphicalProgramToCreateServo() {
        return new ActionGraphicalProgramToCreateServo();
    }

    /**
     * New rotate action with nothing set; set its arguments before navigating with it.
     */
    @NonNull
    public static ActionGraphicalProgramToCreateRotate actionGraphicalProgramToCreateRotate() {
        return new ActionGraphicalProgramToCreateRotate();
    }

    /**
     * New steering action with nothing set, built the same way as the servo and rotate actions.
     */
    @NonNull
    public static ActionGraphicalProgramToCreateSteering actionGraphicalProgramToCreateSteering() {
        return new ActionGraphicalProgramToCreateSteering();
    }

    /**
     * Unlike the graphical-program actions, this one carries pop-up, tab and sensor-reset
     * arguments, all unset at first.
     */
    @NonNull
    public static ActionPopUpToUserConfigurationMenu actionPopUpToUserConfigurationMenu() {
        return new ActionPopUpToUserConfigurationMenu();
    }

    /**
     * Every method from here through actionGlobalToPicturePreview forwards to the
     * NavGraphMainDirections method of the same name, passing any id or Intent through unchanged.
     */
    @NonNull
    public static NavGraphMainDirections.ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet() {
        return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
    }

    @NonNull
    public static NavGraphMainDirections.ActionGlobalToAccount actionGlobalToAccount() {
        return NavGraphMainDirections.actionGlobalToAccount();
    }

    /**
     * localId goes straight to NavGraphMainDirections with no range check here.
     */
    @NonNull
    public static NavGraphMainDirections.ActionGlobalToResetUserConfiguration actionGlobalToResetUserConfiguration(
            int localId) {
        return NavGraphMainDirections.actionGlobalToResetUserConfiguration(localId);
    }

    /**
     * Declared as NavDirections, so callers see only the action id and argument Bundle and no
     * argument getters.
     */
    @NonNull
    public static NavDirections actionGlobalPopUpToHome() {
        return NavGraphMainDirections.actionGlobalPopUpToHome();
    }

    @NonNull
    public static NavGraphMainDirections.ActionGlobalToCreateServo actionGlobalToCreateServo() {
        return NavGraphMainDirections.actionGlobalToCreateServo();
    }

    @NonNull
    public static NavGraphMainDirections.ActionGlobalToCreateRotate actionGlobalToCreateRotate() {
        return NavGraphMainDirections.actionGlobalToCreateRotate();
    }

    @NonNull
    public static NavGraphMainDirections.ActionGlobalToCreateSteering actionGlobalToCreateSteering() {
        return NavGraphMainDirections.actionGlobalToCreateSteering();
    }

    /**
     * The servo action id is passed through to the global edit action, and this class adds no
     * check.
     */
    @NonNull
    public static NavGraphMainDirections.ActionGlobalToEditServo actionGlobalToEditServo(int servoActionId) {
        return NavGraphMainDirections.actionGlobalToEditServo(servoActionId);
    }

    @NonNull
    public static NavGraphMainDirections.ActionGlobalToEditRotate actionGlobalToEditRotate(int rotateActionId) {
        return NavGraphMainDirections.actionGlobalToEditRotate(rotateActionId);
    }

    @NonNull
    public static NavGraphMainDirections.ActionGlobalToEditSteering actionGlobalToEditSteering(int steeringActionId) {
        return NavGraphMainDirections.actionGlobalToEditSteering(steeringActionId);
    }

    @NonNull
    public static NavGraphMainDirections.ActionGlobalToEditPro actionGlobalToEditPro() {
        return NavGraphMainDirections.actionGlobalToEditPro();
    }

    @NonNull
    public static NavDirections actionGlobalToOperationPanel() {
        return NavGraphMainDirections.actionGlobalToOperationPanel();
    }

    @NonNull
    public static NavDirections actionGlobalToUserConfigurationMenu() {
        return NavGraphMainDirections.actionGlobalToUserConfigurationMenu();
    }

    @NonNull
    public static NavDirections actionGlobalToRoleMenu() {
        return NavGraphMainDirections.actionGlobalToRoleMenu();
    }

    /**
     * This return type is the NavGraphMainDirections class, a separate type from
     * ActionPopUpToUserConfigurationMenu declared below.
     */
    @NonNull
    public static NavGraphMainDirections.ActionGlobalPopUpToUserConfigurationMenu actionGlobalPopUpToUserConfigurationMenu() {
        return NavGraphMainDirections.actionGlobalPopUpToUserConfigurationMenu();
    }

    @NonNull
    public static NavDirections actionGlobalToSelectPortrait() {
        return NavGraphMainDirections.actionGlobalToSelectPortrait();
    }

    @NonNull
    public static NavDirections actionGlobalToLocationPicker() {
        return NavGraphMainDirections.actionGlobalToLocationPicker();
    }

    @NonNull
    public static NavGraphMainDirections.ActionGlobalPopToUserInfo actionGlobalPopToUserInfo() {
        return NavGraphMainDirections.actionGlobalPopToUserInfo();
    }

    @NonNull
    public static NavDirections actionSplashToStoryVideo() {
        return NavGraphMainDirections.actionSplashToStoryVideo();
    }

    @NonNull
    public static NavGraphMainDirections.ActionGlobalToSetting actionGlobalToSetting() {
        return NavGraphMainDirections.actionGlobalToSetting();
    }

    @NonNull
    public static NavDirections actionToOtherPersonalcenter() {
        return NavGraphMainDirections.actionToOtherPersonalcenter();
    }

    @NonNull
    public static NavDirections actionToCommunitySearchTag() {
        return NavGraphMainDirections.actionToCommunitySearchTag();
    }

    @NonNull
    public static NavDirections actionToCommentSelectBlog() {
        return NavGraphMainDirections.actionToCommentSelectBlog();
    }

    @NonNull
    public static NavDirections actionToNewmessagelist() {
        return NavGraphMainDirections.actionToNewmessagelist();
    }

    @NonNull
    public static NavDirections actionToWebView() {
        return NavGraphMainDirections.actionToWebView();
    }

    @NonNull
    public static NavDirections actionToCommunityhomedetails() {
        return NavGraphMainDirections.actionToCommunityhomedetails();
    }

    @NonNull
    public static NavDirections actionPersonalcenter() {
        return NavGraphMainDirections.actionPersonalcenter();
    }

    @NonNull
    public static NavDirections actionToPublishBlog() {
        return NavGraphMainDirections.actionToPublishBlog();
    }

    @NonNull
    public static NavDirections actionToCommunityTagFlow() {
        return NavGraphMainDirections.actionToCommunityTagFlow();
    }

    @NonNull
    public static NavDirections actionChallengeDetails() {
        return NavGraphMainDirections.actionChallengeDetails();
    }

    @NonNull
    public static NavDirections actionChallenge() {
        return NavGraphMainDirections.actionChallenge();
    }

    @NonNull
    public static NavDirections actionCommunity() {
        return NavGraphMainDirections.actionCommunity();
    }

    @NonNull
    public static NavDirections actionHomeToTutorialList() {
        return NavGraphMainDirections.actionHomeToTutorialList();
    }

    @NonNull
    public static NavDirections actionToCreatePro() {
        return NavGraphMainDirections.actionToCreatePro();
    }

    @NonNull
    public static NavDirections actionToBrainconnect() {
        return NavGraphMainDirections.actionToBrainconnect();
    }

    @NonNull
    public static NavDirections actionToBrainSearchConnect() {
        return NavGraphMainDirections.actionToBrainSearchConnect();
    }

    @NonNull
    public static NavDirections actionToBrainSetRouter() {
        return NavGraphMainDirections.actionToBrainSetRouter();
    }

    @NonNull
    public static NavDirections actionSettingToHelp() {
        return NavGraphMainDirections.actionSettingToHelp();
    }

    @NonNull
    public static NavDirections actionToHostConnect() {
        return NavGraphMainDirections.actionToHostConnect();
    }

    @NonNull
    public static NavGraphMainDirections.ActionToBrainCapture actionToBrainCapture() {
        return NavGraphMainDirections.actionToBrainCapture();
    }

    @NonNull
    public static NavDirections actionPopUpBrainSearchConnect() {
        return NavGraphMainDirections.actionPopUpBrainSearchConnect();
    }

    @NonNull
    public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(@NonNull Intent argumentIntent) {
        return NavGraphMainDirections.actionGlobalToSingleUcrop(argumentIntent);
    }

    @NonNull
    public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(@NonNull Intent argumentIntent) {
        return NavGraphMainDirections.actionGlobalToPicturePreview(argumentIntent);
    }

    /**
     * Action to the user configuration menu with three optional arguments. An argument that was
     * never set is left out of the Bundle, and its getter throws.
     */
    public static class ActionPopUpToUserConfigurationMenu implements NavDirections {
        /**
         * Raw map from argument key to boxed value. Whether a key is present, not what its value
         * is, tells whether the argument was set.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Private, so instances come only from actionPopUpToUserConfigurationMenu.
         */
        private ActionPopUpToUserConfigurationMenu() {
        }

        /**
         * Setting the same argument again replaces the earlier value, as HashMap.put does.
         */
        @NonNull
        public ActionPopUpToUserConfigurationMenu setIsPopUp(boolean isPopUp) {
            arguments.put("is_pop_up", isPopUp);
            return this;
        }

        /**
         * Any int is stored, and the tab id is not checked against a range.
         */
        @NonNull
        public ActionPopUpToUserConfigurationMenu setTabId(int tabId) {
            arguments.put("tab_id", tabId);
            return this;
        }

        /**
         * Stored under is_sensor_reset. Only a key that was actually set reaches the Bundle, even
         * when its value is false.
         */
        @NonNull
        public ActionPopUpToUserConfigurationMenu setIsSensorReset(boolean isSensorReset) {
            arguments.put("is_sensor_reset", isSensorReset);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            // Each key is copied only if present, so calling getArguments with nothing set returns
            // an empty Bundle.
            Bundle __result = new Bundle();
            if (arguments.containsKey("is_pop_up")) {
                // The cast unboxes the stored Boolean; setIsPopUp is the only writer of this key,
                // so the type matches.
                boolean isPopUp = (boolean) arguments.get("is_pop_up");
                __result.putBoolean("is_pop_up", isPopUp);
            }
            if (arguments.containsKey("tab_id")) {
                int tabId = (int) arguments.get("tab_id");
                __result.putInt("tab_id", tabId);
            }
            if (arguments.containsKey("is_sensor_reset")) {
                boolean isSensorReset = (boolean) arguments.get("is_sensor_reset");
                __result.putBoolean("is_sensor_reset", isSensorReset);
            }
            return __result;
        }

        /**
         * Fixed per class, so two instances can differ only in their arguments.
         */
        @Override
        public int getActionId() {
            return R.id.action_pop_up_to_user_configuration_menu;
        }

        /**
         * Unboxes the stored value, so calling this before setIsPopUp throws NullPointerException.
         */
        public boolean getIsPopUp() {
            return (boolean) arguments.get("is_pop_up");
        }

        /**
         * Same precondition: setTabId must have been called, or unboxing null throws.
         */
        @SuppressWarnings("unchecked")
        public int getTabId() {
            return (int) arguments.get("tab_id");
        }

        public boolean getIsSensorReset() {
            return (boolean) arguments.get("is_sensor_reset");
        }

        /**
         * Two actions are equal when they set the same arguments to the same values. An unset
         * argument never equals one set to false or 0.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Uses getClass rather than instanceof, so an instance of a subclass never equals one
            // of this class.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionPopUpToUserConfigurationMenu that = (ActionPopUpToUserConfigurationMenu) object;
            // Presence is compared first, so the value getters below run only for keys both sides
            // hold and never unbox null.
            if (arguments.containsKey("is_pop_up") != that.arguments.containsKey("is_pop_up")) {
                return false;
            }
            if (arguments.containsKey("is_pop_up") && getIsPopUp() != that.getIsPopUp()) {
                return false;
            }
            if (arguments.containsKey("tab_id") != that.arguments.containsKey("tab_id")) {
                return false;
            }
            if (arguments.containsKey("tab_id") && getTabId() != that.getTabId()) {
                return false;
            }
            if (arguments.containsKey("is_sensor_reset") != that.arguments.containsKey("is_sensor_reset")) {
                return false;
            }
            if (arguments.containsKey("is_sensor_reset") && getIsSensorReset() != that.getIsSensorReset()) {
                return false;
            }
            // Both sides belong to the same class by this point, so this compares the same fixed
            // id.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Because unset and false (or 0) both add 0, such pairs share a hash even though equals
         * tells them apart.
         */
        @Override
        public int hashCode() {
            // Folds each argument with multiplier 31. Example with isPopUp true, tabId 2 and
            // isSensorReset false: 1 gives 32, then 994, then 30814, and 30814 * 31 + actionId =
            // 955234 + actionId, wrapping on int overflow. An unset argument adds 0.
            int result = 1;
            result = 31 * result + (arguments.containsKey("is_pop_up") && getIsPopUp() ? 1 : 0);
            result = 31 * result + (arguments.containsKey("tab_id") ? getTabId() : 0);
            result = 31 * result + (arguments.containsKey("is_sensor_reset") && getIsSensorReset() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Unset arguments print as null, because HashMap.get returns null and string concatenation
         * renders it that way; no getter is called here, so nothing throws.
         */
        @Override
        public String toString() {
            return "ActionPopUpToUserConfigurationMenu(actionId=" + getActionId() + "){" +
                    "isPopUp=" + arguments.get("is_pop_up") +
                    ", tabId=" + arguments.get("tab_id") +
                    ", isSensorReset=" + arguments.get("is_sensor_reset") +
                    "}";
        }
    }

    /**
     * Action to create a steering action, with an optional isFromGraphical flag and an optional
     * steering action id. It follows the same set, copy and compare rules as the pop-up action
     * above.
     */
    public static class ActionGraphicalProgramToCreateSteering implements NavDirections {
        /**
         * Holds at most the two keys written by the setters below.
         */
        private final HashMap arguments = new HashMap();

        private ActionGraphicalProgramToCreateSteering() {
        }

        /**
         * Returns this so the id setter can be chained, for example
         * setIsFromGraphical(true).setSteeringActionId(5).
         */
        @NonNull
        public ActionGraphicalProgramToCreateSteering setIsFromGraphical(boolean isFromGraphical) {
            arguments.put("is_from_graphical", isFromGraphical);
            return this;
        }

        /**
         * The id is boxed into the map, and any int, including 0 or a negative value, is accepted.
         */
        @NonNull
        public ActionGraphicalProgramToCreateSteering setSteeringActionId(int steeringActionId) {
            arguments.put("steering_action_id", steeringActionId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            // With only setSteeringActionId(5) called, the Bundle holds steering_action_id 5 and
            // no is_from_graphical key.
            Bundle __result = new Bundle();
            if (arguments.containsKey("is_from_graphical")) {
                boolean isFromGraphical = (boolean) arguments.get("is_from_graphical");
                __result.putBoolean("is_from_graphical", isFromGraphical);
            }
            // Stored as a boxed Integer, so the int cast unboxes it back.
            if (arguments.containsKey("steering_action_id")) {
                int steeringActionId = (int) arguments.get("steering_action_id");
                __result.putInt("steering_action_id", steeringActionId);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_graphical_program_to_create_steering;
        }

        /**
         * Throws NullPointerException on unboxing if setIsFromGraphical was never called.
         */
        public boolean getIsFromGraphical() {
            return (boolean) arguments.get("is_from_graphical");
        }

        /**
         * Same rule: valid only after setSteeringActionId.
         */
        @SuppressWarnings("unchecked")
        public int getSteeringActionId() {
            return (int) arguments.get("steering_action_id");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGraphicalProgramToCreateSteering that = (ActionGraphicalProgramToCreateSteering) object;
            // For each key, presence is checked before value, matching how hashCode treats unset
            // keys as 0.
            if (arguments.containsKey("is_from_graphical") != that.arguments.containsKey("is_from_graphical")) {
                return false;
            }
            if (arguments.containsKey("is_from_graphical") && getIsFromGraphical() != that.getIsFromGraphical()) {
                return false;
            }
            if (arguments.containsKey("steering_action_id") != that.arguments.containsKey("steering_action_id")) {
                return false;
            }
            if (arguments.containsKey("steering_action_id") && getSteeringActionId() != that.getSteeringActionId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Example with only steeringActionId 5 set: 1 gives 31, then 31 * 31 + 5 = 966, then 966 *
         * 31 + actionId = 29946 + actionId, wrapping on overflow.
         */
        @Override
        public int hashCode() {
            int result = 1;
            // True adds 1, while false and unset both add 0.
            result = 31 * result + (arguments.containsKey("is_from_graphical") && getIsFromGraphical() ? 1 : 0);
            result = 31 * result + (arguments.containsKey("steering_action_id") ? getSteeringActionId() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Unset arguments appear as null in the text.
         */
        @Override
        public String toString() {
            return "ActionGraphicalProgramToCreateSteering(actionId=" + getActionId() + "){" +
                    "isFromGraphical=" + arguments.get("is_from_graphical") +
                    ", steeringActionId=" + arguments.get("steering_action_id") +
                    "}";
        }
    }

    /**
     * Action to create a rotate action, carrying an optional isFromGraphical flag and an optional
     * rotate action id under the same rules as the steering action.
     */
    public static class ActionGraphicalProgramToCreateRotate implements NavDirections {
        /**
         * Same raw key-to-value map as the other actions, limited to the two rotate keys.
         */
        private final HashMap arguments = new HashMap();

        private ActionGraphicalProgramToCreateRotate() {
        }

        /**
         * Chainable; a later call replaces an earlier flag.
         */
        @NonNull
        public ActionGraphicalProgramToCreateRotate setIsFromGraphical(boolean isFromGraphical) {
            arguments.put("is_from_graphical", isFromGraphical);
            return this;
        }

        /**
         * Stores any int under rotate_action_id without checking it.
         */
        @NonNull
        public ActionGraphicalProgramToCreateRotate setRotateActionId(int rotateActionId) {
            arguments.put("rotate_action_id", rotateActionId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            // Keys never set are left out, so an action built with no setters navigates with an
            // empty Bundle.
            Bundle __result = new Bundle();
            if (arguments.containsKey("is_from_graphical")) {
                boolean isFromGraphical = (boolean) arguments.get("is_from_graphical");
                __result.putBoolean("is_from_graphical", isFromGraphical);
            }
            if (arguments.containsKey("rotate_action_id")) {
                int rotateActionId = (int) arguments.get("rotate_action_id");
                __result.putInt("rotate_action_id", rotateActionId);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_graphical_program_to_create_rotate;
        }

        /**
         * Valid only after setIsFromGraphical; otherwise unboxing null throws.
         */
        public boolean getIsFromGraphical() {
            return (boolean) arguments.get("is_from_graphical");
        }

        /**
         * Valid only after setRotateActionId; otherwise unboxing null throws.
         */
        @SuppressWarnings("unchecked")
        public int getRotateActionId() {
            return (int) arguments.get("rotate_action_id");
        }

        /**
         * Compares field by field: presence must match before values are compared, and the action
         * ids are compared last.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGraphicalProgramToCreateRotate that = (ActionGraphicalProgramToCreateRotate) object;
            if (arguments.containsKey("is_from_graphical") != that.arguments.containsKey("is_from_graphical")) {
                return false;
            }
            if (arguments.containsKey("is_from_graphical") && getIsFromGraphical() != that.getIsFromGraphical()) {
                return false;
            }
            if (arguments.containsKey("rotate_action_id") != that.arguments.containsKey("rotate_action_id")) {
                return false;
            }
            if (arguments.containsKey("rotate_action_id") && getRotateActionId() != that.getRotateActionId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Example: isFromGraphical false and no rotate id gives 31 * 1 + 0 = 31, then 31 * 31 + 0
         * = 961, then 961 * 31 + actionId = 29791 + actionId. The action with nothing set hashes
         * the same, though equals says the two differ.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (arguments.containsKey("is_from_graphical") && getIsFromGraphical() ? 1 : 0);
            result = 31 * result + (arguments.containsKey("rotate_action_id") ? getRotateActionId() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Reads the map directly, so it does not throw for unset arguments.
         */
        @Override
        public String toString() {
            return "ActionGraphicalProgramToCreateRotate(actionId=" + getActionId() + "){" +
                    "isFromGraphical=" + arguments.get("is_from_graphical") +
                    ", rotateActionId=" + arguments.get("rotate_action_id") +
                    "}";
        }
    }

    /**
     * Action to create a servo action, with the same optional isFromGraphical flag and an optional
     * servo action id, handled like the steering and rotate actions.
     */
    public static class ActionGraphicalProgramToCreateServo implements NavDirections {
        /**
         * Holds is_from_graphical and servo_action_id once their setters have run.
         */
        private final HashMap arguments = new HashMap();

        private ActionGraphicalProgramToCreateServo() {
        }

        /**
         * Returns this for chaining.
         */
        @NonNull
        public ActionGraphicalProgramToCreateServo setIsFromGraphical(boolean isFromGraphical) {
            arguments.put("is_from_graphical", isFromGraphical);
            return this;
        }

        /**
         * Boxes the id into the map under servo_action_id; a repeated call keeps the last value.
         */
        @NonNull
        public ActionGraphicalProgramToCreateServo setServoActionId(int servoActionId) {
            arguments.put("servo_action_id", servoActionId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            // Example: setIsFromGraphical(true) alone yields a Bundle with is_from_graphical true
            // and nothing for the servo id.
            Bundle __result = new Bundle();
            if (arguments.containsKey("is_from_graphical")) {
                boolean isFromGraphical = (boolean) arguments.get("is_from_graphical");
                __result.putBoolean("is_from_graphical", isFromGraphical);
            }
            if (arguments.containsKey("servo_action_id")) {
                int servoActionId = (int) arguments.get("servo_action_id");
                __result.putInt("servo_action_id", servoActionId);
            }
            return __result;
        }

        /**
         * Constant for this class, so equality between two servo actions depends only on their
         * arguments.
         */
        @Override
        public int getActionId() {
            return R.id.action_graphical_program_to_create_servo;
        }

        /**
         * Throws on unboxing null until setIsFromGraphical has run.
         */
        public boolean getIsFromGraphical() {
            return (boolean) arguments.get("is_from_graphical");
        }

        /**
         * Throws on unboxing null until setServoActionId has run.
         */
        @SuppressWarnings("unchecked")
        public int getServoActionId() {
            return (int) arguments.get("servo_action_id");
        }

        /**
         * Equal only when both sides set the same keys with the same values; getClass rules out
         * subclasses.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGraphicalProgramToCreateServo that = (ActionGraphicalProgramToCreateServo) object;
            if (arguments.containsKey("is_from_graphical") != that.arguments.containsKey("is_from_graphical")) {
                return false;
            }
            if (arguments.containsKey("is_from_graphical") && getIsFromGraphical() != that.getIsFromGraphical()) {
                return false;
            }
            if (arguments.containsKey("servo_action_id") != that.arguments.containsKey("servo_action_id")) {
                return false;
            }
            if (arguments.containsKey("servo_action_id") && getServoActionId() != that.getServoActionId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Example with isFromGraphical true and servoActionId 3: 1 gives 32, then 32 * 31 + 3 =
         * 995, then 995 * 31 + actionId = 30845 + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (arguments.containsKey("is_from_graphical") && getIsFromGraphical() ? 1 : 0);
            result = 31 * result + (arguments.containsKey("servo_action_id") ? getServoActionId() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Prints null for each argument not yet set.
         */
        @Override
        public String toString() {
            return "ActionGraphicalProgramToCreateServo(actionId=" + getActionId() + "){" +
                    "isFromGraphical=" + arguments.get("is_from_graphical") +
                    ", servoActionId=" + arguments.get("servo_action_id") +
                    "}";
        }
    }
}
