/*
 * Offers static factories for the navigation actions that the challenge screen can trigger. Each
 * method returns exactly what the same-named NavGraphMainDirections factory returns, so
 * destinations, arguments and back-stack behaviour are all defined there and nothing is decided
 * here. The result is a NavDirections value, the type the Navigation library's navigate call
 * accepts. Changing where an action leads means changing NavGraphMainDirections, not this class.
 */
package com.lanbera.neuro.challagen;

import android.content.Intent;

import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;

/**
 * Holds no state; every member is a static pass-through, so the class adds no logic of its own.
 */
public class ChallengeFragmentDirections {
    /**
     * Private so the class is only used through its static methods and is never instantiated.
     */
    private ChallengeFragmentDirections() {
    }

    /**
     * Methods typed with a nested NavGraphMainDirections action class, like this one, hand callers
     * that class rather than plain NavDirections, so any extra members it has stay reachable
     * without a cast.
     */
    public static NavGraphMainDirections.ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet() {
        return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
    }

    public static NavGraphMainDirections.ActionGlobalToAccount actionGlobalToAccount() {
        return NavGraphMainDirections.actionGlobalToAccount();
    }

    /**
     * modelId is forwarded unchanged; no range or existence check happens here, so an invalid id
     * reaches the destination as is.
     */
    public static NavGraphMainDirections.ActionGlobalToResetUserConfiguration actionGlobalToResetUserConfiguration(int modelId) {
        return NavGraphMainDirections.actionGlobalToResetUserConfiguration(modelId);
    }

    /**
     * Returned as plain NavDirections, so a caller sees only the common NavDirections interface
     * and no action-specific members.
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
     * The servo, rotate and steering edit actions each take the id of the action to edit and pass
     * it straight through, while the matching create actions above take no parameters.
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

    public static NavDirections actionGlobalToOperationPanel() {
        return NavGraphMainDirections.actionGlobalToOperationPanel();
    }

    public static NavDirections actionGlobalToUserConfigurationMenu() {
        return NavGraphMainDirections.actionGlobalToUserConfigurationMenu();
    }

    public static NavDirections actionGlobalToRoleMenu() {
        return NavGraphMainDirections.actionGlobalToRoleMenu();
    }

    public static NavGraphMainDirections.ActionGlobalPopUpToUserConfigurationMenu actionGlobalPopUpToUserConfigurationMenu() {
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

    /**
     * The challenge detail and challenge actions take no parameters, so nothing identifying a
     * particular challenge is passed through this class.
     */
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

    /**
     * The brain connection actions (connect, search connect, router setup, capture and the pop-up
     * search) take no arguments here.
     */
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

    public static NavGraphMainDirections.ActionToBrainCapture actionToBrainCapture() {
        return NavGraphMainDirections.actionToBrainCapture();
    }

    public static NavDirections actionPopUpBrainSearchConnect() {
        return NavGraphMainDirections.actionPopUpBrainSearchConnect();
    }

    /**
     * The Intent is handed on as is; whatever extras it carries are what the crop action receives,
     * and a null intent is not rejected here.
     */
    public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(
            Intent intent) {
        return NavGraphMainDirections.actionGlobalToSingleUcrop(intent);
    }

    /**
     * Same pattern as the crop action: the argument Intent is forwarded without any check.
     */
    public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(
            Intent argumentIntent) {
        return NavGraphMainDirections.actionGlobalToPicturePreview(argumentIntent);
    }
}
