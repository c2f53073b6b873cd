/*
 * Static factory for the navigation actions available from the blog-selection fragment. Every
 * method returns the identically named action from NavGraphMainDirections, passes any argument
 * through unchanged and adds no logic of its own.
 */
package com.lanbera.neuro.community.newcommunity.comment;

import android.content.Intent;

import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;

public class CommentSelectBlogFragmentDirections {
  /**
   * Private, so the class is used only through its static methods.
   */
  private CommentSelectBlogFragmentDirections() {
  }

  /**
   * Returns the concrete nested type NavGraphMainDirections declares rather than plain
   * NavDirections, so callers keep that type.
   */
  public static NavGraphMainDirections.ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet(
      ) {
    return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
  }

  public static NavGraphMainDirections.ActionGlobalToAccount actionGlobalToAccount() {
    return NavGraphMainDirections.actionGlobalToAccount();
  }

  /**
   * prog is forwarded as given; no range check happens here.
   */
  public static NavGraphMainDirections.ActionGlobalToResetUserConfiguration actionGlobalToResetUserConfiguration(
      int prog) {
    return NavGraphMainDirections.actionGlobalToResetUserConfiguration(prog);
  }

  /**
   * Typed as plain NavDirections, because that is what NavGraphMainDirections returns for this
   * action.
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

  public static NavGraphMainDirections.ActionGlobalToCreateSteering actionGlobalToCreateSteering(
      ) {
    return NavGraphMainDirections.actionGlobalToCreateSteering();
  }

  /**
   * servoAction is forwarded unchanged. The rotate and steering variants below do the same with
   * their own int argument.
   */
  public static NavGraphMainDirections.ActionGlobalToEditServo actionGlobalToEditServo(
      int servoAction) {
    return NavGraphMainDirections.actionGlobalToEditServo(servoAction);
  }

  public static NavGraphMainDirections.ActionGlobalToEditRotate actionGlobalToEditRotate(
      int rotateAction) {
    return NavGraphMainDirections.actionGlobalToEditRotate(rotateAction);
  }

  public static NavGraphMainDirections.ActionGlobalToEditSteering actionGlobalToEditSteering(
      int steeringAction) {
    return NavGraphMainDirections.actionGlobalToEditSteering(steeringAction);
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
   * Like the other methods, it only returns the delegate's action and does not navigate by itself.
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

  /**
   * Includes the action whose name matches this fragment's own destination; it forwards exactly
   * like every other method.
   */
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
   * Returns the nested ActionToBrainCapture type, unlike most non-global actions here, which are
   * typed as NavDirections.
   */
  public static NavGraphMainDirections.ActionToBrainCapture actionToBrainCapture() {
    return NavGraphMainDirections.actionToBrainCapture();
  }

  public static NavDirections actionPopUpBrainSearchConnect() {
    return NavGraphMainDirections.actionPopUpBrainSearchConnect();
  }

  /**
   * The crop Intent is handed over as the same reference; there is no null check or copy at this
   * level.
   */
  public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(
      Intent cropIntent) {
    return NavGraphMainDirections.actionGlobalToSingleUcrop(cropIntent);
  }

  /**
   * The preview Intent is likewise passed straight through to NavGraphMainDirections.
   */
  public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(
      Intent previewIntent) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(previewIntent);
  }
}
