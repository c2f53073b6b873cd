/*
 * Exposes the main navigation graph's actions under this fragment's own class so callers can ask
 * for directions here. Each static method calls the same-named method of NavGraphMainDirections,
 * passes any argument through unchanged and returns the result. No method keeps state or adds
 * logic of its own. Methods typed with a specific NavGraphMainDirections action class give callers
 * that class, while the rest return only the NavDirections interface.
 */
package com.lanbera.neuro.role;

import android.content.Intent;

import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;

/**
 * Holds only static forwarding methods, so callers never need an instance.
 */
public class BicRoleOperateFragmentDirections {
    /**
     * Private, so no code outside this class can create an instance or subclass it.
     */
    private BicRoleOperateFragmentDirections() {
    }

    /**
     * Returns the action class itself rather than NavDirections, so callers keep access to
     * whatever that class offers before navigating.
     */
    public static NavGraphMainDirections.ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet() {
        return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
    }

    public static NavGraphMainDirections.ActionGlobalToAccount actionGlobalToAccount() {
        return NavGraphMainDirections.actionGlobalToAccount();
    }

    /**
     * localId is handed on as is, with no range or validity check here, so any int, including zero
     * or a negative value, reaches NavGraphMainDirections.
     */
    public static NavGraphMainDirections.ActionGlobalToResetUserConfiguration actionGlobalToResetUserConfiguration(
            int localId) {
        return NavGraphMainDirections.actionGlobalToResetUserConfiguration(localId);
    }

    /**
     * Typed as the plain NavDirections interface, unlike its neighbours, so callers can only
     * navigate with the result and cannot reach a more specific type.
     */
    public static NavDirections actionGlobalPopUpToHome() {
        return NavGraphMainDirections.actionGlobalPopUpToHome();
    }

    public static NavGraphMainDirections.ActionGlobalToCreateServo actionGlobalToCreateServo() {
        return NavGraphMainDirections.actionGlobalToCreateServo();
    }

    public static NavGraphMainDirections.ActionGlobalToCreateRotate actionGlobalToCreateRotate() {
        return NavGraphMainDirections.actionGlobalToCreateRotate();
    }

    public static NavGraphMainDirections.ActionGlobalToCreateSteering actionGlobalToCreateSteering() {
        return NavGraphMainDirections.actionGlobalToCreateSteering();
    }

    /**
     * Each edit method takes the id of the action to edit and forwards it unchanged: a servo id
     * here, a rotate id and a steering id in the two methods below.
     */
    public static NavGraphMainDirections.ActionGlobalToEditServo actionGlobalToEditServo(int servoActionId) {
        return NavGraphMainDirections.actionGlobalToEditServo(servoActionId);
    }

    public static NavGraphMainDirections.ActionGlobalToEditRotate actionGlobalToEditRotate(int rotateActionId) {
        return NavGraphMainDirections.actionGlobalToEditRotate(rotateActionId);
    }

    public static NavGraphMainDirections.ActionGlobalToEditSteering actionGlobalToEditSteering(int steeringActionId) {
        return NavGraphMainDirections.actionGlobalToEditSteering(steeringActionId);
    }

    public static NavGraphMainDirections.ActionGlobalToEditPro actionGlobalToEditPro() {
        return NavGraphMainDirections.actionGlobalToEditPro();
    }

    /**
     * Returns the interface type, as do the user configuration menu and role menu methods that
     * follow.
     */
    public static NavDirections actionGlobalToOperationPanel() {
        return NavGraphMainDirections.actionGlobalToOperationPanel();
    }

    public static NavDirections actionGlobalToUserConfigurationMenu() {
        return NavGraphMainDirections.actionGlobalToUserConfigurationMenu();
    }

    public static NavDirections actionGlobalToRoleMenu() {
        return NavGraphMainDirections.actionGlobalToRoleMenu();
    }

    /**
     * The parameter list is split across two lines but is empty.
     */
    public static NavGraphMainDirections.ActionGlobalPopUpToUserConfigurationMenu actionGlobalPopUpToUserConfigurationMenu(
    ) {
        return NavGraphMainDirections.actionGlobalPopUpToUserConfigurationMenu();
    }

    public static NavDirections actionGlobalToSelectPortrait() {
        return NavGraphMainDirections.actionGlobalToSelectPortrait();
    }

    public static NavDirections actionGlobalToLocationPicker() {
        return NavGraphMainDirections.actionGlobalToLocationPicker();
    }

    public static NavGraphMainDirections.ActionGlobalPopToUserInfo actionGlobalPopToUserInfo() {
        return NavGraphMainDirections.actionGlobalPopToUserInfo();
    }

    /**
     * Not every method carries the global prefix, but the unprefixed ones forward the same way, so
     * the method name alone decides which NavGraphMainDirections method is called.
     */
    public static NavDirections actionSplashToStoryVideo() {
        return NavGraphMainDirections.actionSplashToStoryVideo();
    }

    public static NavGraphMainDirections.ActionGlobalToSetting actionGlobalToSetting() {
        return NavGraphMainDirections.actionGlobalToSetting();
    }

    public static NavDirections actionToOtherPersonalcenter() {
        return NavGraphMainDirections.actionToOtherPersonalcenter();
    }

    public static NavDirections actionToCommunitySearchTag() {
        return NavGraphMainDirections.actionToCommunitySearchTag();
    }

    public static NavDirections actionToCommentSelectBlog() {
        return NavGraphMainDirections.actionToCommentSelectBlog();
    }

    public static NavDirections actionToNewmessagelist() {
        return NavGraphMainDirections.actionToNewmessagelist();
    }

    public static NavDirections actionToWebView() {
        return NavGraphMainDirections.actionToWebView();
    }

    public static NavDirections actionToCommunityhomedetails() {
        return NavGraphMainDirections.actionToCommunityhomedetails();
    }

    public static NavDirections actionPersonalcenter() {
        return NavGraphMainDirections.actionPersonalcenter();
    }

    public static NavDirections actionToPublishBlog() {
        return NavGraphMainDirections.actionToPublishBlog();
    }

    public static NavDirections actionToCommunityTagFlow() {
        return NavGraphMainDirections.actionToCommunityTagFlow();
    }

    public static NavDirections actionChallengeDetails() {
        return NavGraphMainDirections.actionChallengeDetails();
    }

    public static NavDirections actionChallenge() {
        return NavGraphMainDirections.actionChallenge();
    }

    public static NavDirections actionCommunity() {
        return NavGraphMainDirections.actionCommunity();
    }

    public static NavDirections actionHomeToTutorialList() {
        return NavGraphMainDirections.actionHomeToTutorialList();
    }

    public static NavDirections actionToCreatePro() {
        return NavGraphMainDirections.actionToCreatePro();
    }

    public static NavDirections actionToBrainconnect() {
        return NavGraphMainDirections.actionToBrainconnect();
    }

    public static NavDirections actionToBrainSearchConnect() {
        return NavGraphMainDirections.actionToBrainSearchConnect();
    }

    public static NavDirections actionToBrainSetRouter() {
        return NavGraphMainDirections.actionToBrainSetRouter();
    }

    public static NavDirections actionSettingToHelp() {
        return NavGraphMainDirections.actionSettingToHelp();
    }

    public static NavDirections actionToHostConnect() {
        return NavGraphMainDirections.actionToHostConnect();
    }

    /**
     * Like the typed methods above, this returns NavGraphMainDirections.ActionToBrainCapture
     * rather than the plain interface.
     */
    public static NavGraphMainDirections.ActionToBrainCapture actionToBrainCapture() {
        return NavGraphMainDirections.actionToBrainCapture();
    }

    public static NavDirections actionPopUpBrainSearchConnect() {
        return NavGraphMainDirections.actionPopUpBrainSearchConnect();
    }

    /**
     * The Intent goes straight to NavGraphMainDirections, and nothing here reads, checks or copies
     * it, so a null Intent is not rejected at this point.
     */
    public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(Intent intent) {
        return NavGraphMainDirections.actionGlobalToSingleUcrop(intent);
    }

    /**
     * Passes argumentIntent through to the picture preview action in the same way as the intent
     * above.
     */
    public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(
            Intent argumentIntent) {
        return NavGraphMainDirections.actionGlobalToPicturePreview(argumentIntent);
    }
}
