/*
 * Exposes the main navigation graph's shared actions under this screen's name. Each method is
 * static and returns exactly what the same-named NavGraphMainDirections method returns, passing
 * any argument through unchanged. Callers give the result to a NavController. This class adds no
 * logic, checks or state, so NavGraphMainDirections decides the destinations and the argument
 * handling.
 */
package com.lanbera.neuro.setting.help_menu;

import android.content.Intent;

import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;

/**
 * Silences every compiler and lint warning for the whole class, so problems in these methods are
 * not reported.
 */
@SuppressWarnings("ALL")
public class CommunityPolicyFragmentDirections {
    /**
     * Private and empty, so the class is never instantiated and is used only through its static
     * methods.
     */
    private CommunityPolicyFragmentDirections() {
    }

    /**
     * Returns the nested action type rather than plain NavDirections, so callers can use any
     * members that type adds before navigating.
     */
    public static NavGraphMainDirections.ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet() {
        return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
    }

    public static NavGraphMainDirections.ActionGlobalToAccount actionGlobalToAccount() {
        return NavGraphMainDirections.actionGlobalToAccount();
    }

    /**
     * argScene is forwarded as-is. No range check happens here, so any int reaches
     * NavGraphMainDirections.
     */
    public static NavGraphMainDirections.ActionGlobalToResetUserConfiguration actionGlobalToResetUserConfiguration(
            int argScene) {
        return NavGraphMainDirections.actionGlobalToResetUserConfiguration(argScene);
    }

    /**
     * Plain NavDirections return: the caller gets only the action, with nothing further to set on
     * it.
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
     * The id goes through untouched. Whether it must match an existing entry is not checked here.
     */
    public static NavGraphMainDirections.ActionGlobalToEditServo actionGlobalToEditServo(int argServoActionId) {
        return NavGraphMainDirections.actionGlobalToEditServo(argServoActionId);
    }

    /**
     * Same pass-through as the servo variant, with its own id parameter and return type.
     */
    public static NavGraphMainDirections.ActionGlobalToEditRotate actionGlobalToEditRotate(int argRotateActionId) {
        return NavGraphMainDirections.actionGlobalToEditRotate(argRotateActionId);
    }

    public static NavGraphMainDirections.ActionGlobalToEditSteering actionGlobalToEditSteering(
            int argSteeringActionId) {
        return NavGraphMainDirections.actionGlobalToEditSteering(argSteeringActionId);
    }

    public static NavGraphMainDirections.ActionGlobalToEditPro actionGlobalToEditPro() {
        return NavGraphMainDirections.actionGlobalToEditPro();
    }

    /**
     * Returns plain NavDirections, like most of the parameterless actions here.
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
     * Takes no arguments despite the split parameter list, and still returns the nested action
     * type.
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
     * Forwarded like the rest, even though its name does not follow the actionGlobal or actionTo
     * pattern. The name is kept exactly as NavGraphMainDirections spells it.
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
     * One of the few actionTo methods whose return type is a nested action class instead of plain
     * NavDirections.
     */
    public static NavGraphMainDirections.ActionToBrainCapture actionToBrainCapture() {
        return NavGraphMainDirections.actionToBrainCapture();
    }

    public static NavDirections actionPopUpBrainSearchConnect() {
        return NavGraphMainDirections.actionPopUpBrainSearchConnect();
    }

    /**
     * The Intent is handed on without being read here, and a null Intent is forwarded as well.
     */
    public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(Intent argIntent) {
        return NavGraphMainDirections.actionGlobalToSingleUcrop(argIntent);
    }

    /**
     * Same pass-through as the method above, with its own action type.
     */
    public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(Intent argIntent) {
        return NavGraphMainDirections.actionGlobalToPicturePreview(argIntent);
    }
}
