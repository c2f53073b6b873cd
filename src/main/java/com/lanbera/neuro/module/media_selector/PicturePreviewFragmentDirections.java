/*
 * Provides the picture preview screen's navigation actions: one local action back to the selection
 * screen, which carries an Intent under "new_data", plus static delegates to
 * NavGraphMainDirections that pass their arguments through unchanged. The local action is the
 * nested ActionBackToSelectFragment, which can be created only through actionBackToSelectFragment
 * because its constructor is private. It keeps the Intent in a map, reports
 * R.id.action_back_to_select_fragment as its action id, and supplies the Intent as a Bundle
 * through getArguments. actionBackToSelectFragment returns a new action on each call, and no state
 * is shared between calls.
 */
package com.lanbera.neuro.module.media_selector;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;

import java.io.Serializable;
import java.util.HashMap;

public class PicturePreviewFragmentDirections {
    private PicturePreviewFragmentDirections() {
    }

    @NonNull
    public static ActionBackToSelectFragment actionBackToSelectFragment(@NonNull Intent newData) {
        return new ActionBackToSelectFragment(newData);
    }

    /**
     * From here to actionGlobalToPicturePreview, each method only returns what the same-named
     * NavGraphMainDirections method returns.
     */
    @NonNull
    public static NavGraphMainDirections.ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet(
            ) {
        return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
    }

    @NonNull
    public static NavGraphMainDirections.ActionGlobalToAccount actionGlobalToAccount() {
        return NavGraphMainDirections.actionGlobalToAccount();
    }

    /**
     * localId is forwarded unchanged; no check is made on it in this class.
     */
    @NonNull
    public static NavGraphMainDirections.ActionGlobalToResetUserConfiguration actionGlobalToResetUserConfiguration(
            int localId) {
        return NavGraphMainDirections.actionGlobalToResetUserConfiguration(localId);
    }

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
    public static NavGraphMainDirections.ActionGlobalToCreateSteering actionGlobalToCreateSteering(
            ) {
        return NavGraphMainDirections.actionGlobalToCreateSteering();
    }

    /**
     * This edit id, and the ones in the next two methods, are forwarded without any check in this
     * class.
     */
    @NonNull
    public static NavGraphMainDirections.ActionGlobalToEditServo actionGlobalToEditServo(
            int servoActionId) {
        return NavGraphMainDirections.actionGlobalToEditServo(servoActionId);
    }

    @NonNull
    public static NavGraphMainDirections.ActionGlobalToEditRotate actionGlobalToEditRotate(
            int rotateActionId) {
        return NavGraphMainDirections.actionGlobalToEditRotate(rotateActionId);
    }

    @NonNull
    public static NavGraphMainDirections.ActionGlobalToEditSteering actionGlobalToEditSteering(
            int steeringActionId) {
        return NavGraphMainDirections.actionGlobalToEditSteering(steeringActionId);
    }

    @NonNull
    public static NavGraphMainDirections.ActionGlobalToEditPro actionGlobalToEditPro() {
        return NavGraphMainDirections.actionGlobalToEditPro();
    }

    /**
     * Returns plain NavDirections, so callers see only getActionId and getArguments.
     */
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

    @NonNull
    public static NavGraphMainDirections.ActionGlobalPopUpToUserConfigurationMenu actionGlobalPopUpToUserConfigurationMenu(
            ) {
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

    /**
     * Returns the nested type, so its own members stay reachable without a cast.
     */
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

    /**
     * Within the run from actionToOtherPersonalcenter to actionPopUpBrainSearchConnect, this is
     * the only delegate that returns a nested type instead of plain NavDirections.
     */
    @NonNull
    public static NavGraphMainDirections.ActionToBrainCapture actionToBrainCapture() {
        return NavGraphMainDirections.actionToBrainCapture();
    }

    @NonNull
    public static NavDirections actionPopUpBrainSearchConnect() {
        return NavGraphMainDirections.actionPopUpBrainSearchConnect();
    }

    @NonNull
    public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(
            @NonNull Intent intent) {
        return NavGraphMainDirections.actionGlobalToSingleUcrop(intent);
    }

    /**
     * This class does not wrap the Intent; the returned object is whatever NavGraphMainDirections
     * builds from it.
     */
    @NonNull
    public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(
            @NonNull Intent argumentIntent) {
        return NavGraphMainDirections.actionGlobalToPicturePreview(argumentIntent);
    }

    /**
     * Holds one Intent under "new_data" and always reports the same action id, so two instances
     * differ only in their Intent.
     */
    public static class ActionBackToSelectFragment implements NavDirections {
        /**
         * Always contains "new_data" with a non-null Intent, because the constructor and
         * setNewData are the only writers and both reject null.
         */
        private final HashMap arguments = new HashMap();

        private ActionBackToSelectFragment(@NonNull Intent newData) {
            if (newData == null) {
                throw new IllegalArgumentException("Argument \"new_data\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("new_data", newData);
        }

        /**
         * Replaces the Intent in place and returns this, so calls can be chained before
         * navigating.
         */
        @NonNull
        public ActionBackToSelectFragment setNewData(@NonNull Intent newData) {
            if (newData == null) {
                throw new IllegalArgumentException("Argument \"new_data\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("new_data", newData);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // Always true given the constructor, so the Intent is always written to the Bundle.
            if (arguments.containsKey("new_data")) {
                Intent newData = (Intent) arguments.get("new_data");
                // Intent is Parcelable, so this branch is taken and the value is stored with
                // putParcelable under the same key.
                if (Parcelable.class.isAssignableFrom(Intent.class) || newData == null) {
                    __outBundle.putParcelable("new_data", (Parcelable) Parcelable.class.cast(newData));
                } else if (Serializable.class.isAssignableFrom(Intent.class)) {
                    __outBundle.putSerializable("new_data", (Serializable) Serializable.class.cast(newData));
                } else {
                    throw new UnsupportedOperationException(Intent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Intent getNewData() {
            // Never null, for the same reason the map always holds the key.
            return (Intent) arguments.get("new_data");
        }

        @Override
        public int getActionId() {
            // Fixed resource id, the same for every instance of this action.
            return R.id.action_back_to_select_fragment;
        }

        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionBackToSelectFragment that = (ActionBackToSelectFragment) object;
            if (arguments.containsKey("new_data") != that.arguments.containsKey("new_data")) {
                return false;
            }
            if (getNewData() != null ? !getNewData().equals(that.getNewData()) : that.getNewData() != null) {
                return false;
            }
            // Every instance returns the same id, so equality rests on the Intent comparison
            // above.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: an Intent hash of 2 and an action id of 5 give 31*1+2 = 33, then 31*33+5 =
            // 1028.
            result = 31 * result + (getNewData() != null ? getNewData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints the numeric action id followed by the Intent's own toString.
            return "ActionBackToSelectFragment(actionId=" + getActionId() + "){"
                    + "newData=" + getNewData()
                    + "}";
        }
    }
}
