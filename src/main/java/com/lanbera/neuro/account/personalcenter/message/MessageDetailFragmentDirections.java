/*
 * Gives the message-detail screen its own entry points to the main navigation graph's actions.
 * Each static method forwards to the factory of the same name in NavGraphMainDirections and
 * returns its result unchanged, so argument handling and the destination each action leads to are
 * defined there. No state is kept, and the methods can be called in any order. Methods typed as
 * plain NavDirections yield actions with no arguments to set, while those typed as a nested
 * NavGraphMainDirections class return that class's object.
 */
package com.lanbera.neuro.account.personalcenter.message;

import android.content.Intent;

import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;

/**
 * Holds only static factories, and the private constructor below stops instantiation, so callers
 * use the class name directly.
 */
public class MessageDetailFragmentDirections {
  private MessageDetailFragmentDirections() {
  }

  public static NavGraphMainDirections.ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet() {
    return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
  }

  public static NavGraphMainDirections.ActionGlobalToAccount actionGlobalToAccount() {
    return NavGraphMainDirections.actionGlobalToAccount();
  }

  /**
   * localId is passed through unchanged; any check on its value happens in NavGraphMainDirections,
   * not here.
   */
  public static NavGraphMainDirections.ActionGlobalToResetUserConfiguration actionGlobalToResetUserConfiguration(
      int localId) {
    return NavGraphMainDirections.actionGlobalToResetUserConfiguration(localId);
  }

  /**
   * The return type is the bare NavDirections interface, so callers see no action-specific type on
   * the result.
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
   * servoActionId is forwarded unchecked, as rotateActionId and steeringActionId are in the two
   * edit methods that follow.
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

  /**
   * Unlike the user-configuration-menu action above, which returns plain NavDirections, this
   * pop-up variant returns its nested type from NavGraphMainDirections.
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
   * The name differs from the global pattern, but the method forwards the same way as the others.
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
   * Returns the nested ActionToBrainCapture type rather than NavDirections, unlike the connect
   * actions around it.
   */
  public static NavGraphMainDirections.ActionToBrainCapture actionToBrainCapture() {
    return NavGraphMainDirections.actionToBrainCapture();
  }

  public static NavDirections actionPopUpBrainSearchConnect() {
    return NavGraphMainDirections.actionPopUpBrainSearchConnect();
  }

  /**
   * The Intent reference is handed straight to NavGraphMainDirections; this class neither reads
   * nor changes it.
   */
  public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(Intent intent) {
    return NavGraphMainDirections.actionGlobalToSingleUcrop(intent);
  }

  /**
   * argumentIntent follows the same path as the crop action's intent, passed on as given.
   */
  public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(Intent argumentIntent) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(argumentIntent);
  }
}
