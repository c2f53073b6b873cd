/*
 * Gives the location screen a set of navigation actions to the app's main graph destinations, so
 * the fragment can navigate without referring to NavGraphMainDirections itself. Each static method
 * forwards to the method of the same name on NavGraphMainDirections and returns its result
 * unchanged, with any argument passed straight through. Methods return either a plain
 * NavDirections or a typed action class, and the typed ones can be adjusted before use.
 * ActionGlobalToAccount, for example, is given blur, titles and fragment names in
 * LoginFragment.startLoginFragment. The class holds no state, so the methods can be called in any
 * order.
 */
package com.lanbera.neuro.account.location;

import android.content.Intent;

import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalPopToUserInfo;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalPopUpToUserConfigurationMenu;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToAccount;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToBrainNetworkSet;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToCreateRotate;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToCreateServo;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToCreateSteering;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToEditPro;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToEditRotate;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToEditServo;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToEditSteering;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToPicturePreview;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToResetUserConfiguration;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToSetting;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToSingleUcrop;
import com.lanbera.neuro.NavGraphMainDirections.ActionToBrainCapture;

/**
 * Only holds static factory methods; adding a destination means adding one more method that
 * forwards to the matching NavGraphMainDirections method.
 */
public class LocationFragment1Directions {
  /**
   * Private so the class is never instantiated; all access goes through the static methods.
   */
  private LocationFragment1Directions() {
  }

  /**
   * Returns the typed action object rather than NavDirections, so callers can set its arguments
   * before navigating.
   */
  public static ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet() {
    return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
  }

  /**
   * Returns the typed account action; LoginFragment.startLoginFragment sets blur, nav action id,
   * the three card fragment names and the title on this type before navigating.
   */
  public static ActionGlobalToAccount actionGlobalToAccount() {
    return NavGraphMainDirections.actionGlobalToAccount();
  }

  /**
   * The configuration id is passed through unchanged as the action's argument; no range check is
   * done here.
   */
  public static ActionGlobalToResetUserConfiguration actionGlobalToResetUserConfiguration(
      int userConfigurationId) {
    return NavGraphMainDirections.actionGlobalToResetUserConfiguration(userConfigurationId);
  }

  /**
   * Declared as plain NavDirections, so the caller gets no setters and can only navigate with the
   * directions as they are built.
   */
  public static NavDirections actionGlobalPopUpToHome() {
    return NavGraphMainDirections.actionGlobalPopUpToHome();
  }

  public static ActionGlobalToCreateServo actionGlobalToCreateServo() {
    return NavGraphMainDirections.actionGlobalToCreateServo();
  }

  public static ActionGlobalToCreateRotate actionGlobalToCreateRotate() {
    return NavGraphMainDirections.actionGlobalToCreateRotate();
  }

  public static ActionGlobalToCreateSteering actionGlobalToCreateSteering() {
    return NavGraphMainDirections.actionGlobalToCreateSteering();
  }

  /**
   * Like the other edit actions below, the action id is forwarded untouched and becomes the
   * argument of the returned action.
   */
  public static ActionGlobalToEditServo actionGlobalToEditServo(int servoActionId) {
    return NavGraphMainDirections.actionGlobalToEditServo(servoActionId);
  }

  public static ActionGlobalToEditRotate actionGlobalToEditRotate(int rotateActionId) {
    return NavGraphMainDirections.actionGlobalToEditRotate(rotateActionId);
  }

  public static ActionGlobalToEditSteering actionGlobalToEditSteering(int steeringActionId) {
    return NavGraphMainDirections.actionGlobalToEditSteering(steeringActionId);
  }

  public static ActionGlobalToEditPro actionGlobalToEditPro() {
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
   * Empty parameter list; the returned typed action still allows its own arguments to be set
   * before navigating.
   */
  public static ActionGlobalPopUpToUserConfigurationMenu actionGlobalPopUpToUserConfigurationMenu(
      ) {
    return NavGraphMainDirections.actionGlobalPopUpToUserConfigurationMenu();
  }

  public static NavDirections actionGlobalToSelectPortrait() {
    return NavGraphMainDirections.actionGlobalToSelectPortrait();
  }

  public static NavDirections actionGlobalToLocationPicker() {
    return NavGraphMainDirections.actionGlobalToLocationPicker();
  }

  public static ActionGlobalPopToUserInfo actionGlobalPopToUserInfo() {
    return NavGraphMainDirections.actionGlobalPopToUserInfo();
  }

  /**
   * Not every forwarded action starts with actionGlobal; names are kept exactly as
   * NavGraphMainDirections declares them so both stay in step.
   */
  public static NavDirections actionSplashToStoryVideo() {
    return NavGraphMainDirections.actionSplashToStoryVideo();
  }

  public static ActionGlobalToSetting actionGlobalToSetting() {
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
   * One of the few non-global actions with its own typed class, so callers can set its arguments
   * before navigating.
   */
  public static ActionToBrainCapture actionToBrainCapture() {
    return NavGraphMainDirections.actionToBrainCapture();
  }

  public static NavDirections actionPopUpBrainSearchConnect() {
    return NavGraphMainDirections.actionPopUpBrainSearchConnect();
  }

  /**
   * The Intent is forwarded as the action argument without being checked or copied here; callers
   * own its contents.
   */
  public static ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(Intent argumentIntent) {
    return NavGraphMainDirections.actionGlobalToSingleUcrop(argumentIntent);
  }

  /**
   * Same forwarding pattern as the crop action: the caller's Intent becomes the preview action's
   * argument.
   */
  public static ActionGlobalToPicturePreview actionGlobalToPicturePreview(Intent argumentIntent) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(argumentIntent);
  }
}
