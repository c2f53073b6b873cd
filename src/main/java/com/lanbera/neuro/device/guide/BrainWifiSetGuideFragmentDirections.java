/*
 * Hands out, under this guide screen's own class, navigation directions that belong to the main
 * graph. Each static method forwards straight to the factory of the same name on
 * NavGraphMainDirections and returns its result unchanged. Callers give the returned NavDirections
 * to a navigation controller to move to another destination. No state is kept here, so the methods
 * can be called in any order and as often as needed. Arguments such as local ids, action ids or
 * Intents are passed on as given, with no checks.
 */
package com.lanbera.neuro.device.guide;

import android.content.Intent;

import androidx.annotation.NonNull;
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

public class BrainWifiSetGuideFragmentDirections {
  /**
   * The private constructor stops anyone from making an instance; the class only holds static
   * factories.
   */
  private BrainWifiSetGuideFragmentDirections() {
  }

  /**
   * Each factory below returns exactly what its NavGraphMainDirections counterpart returns, so the
   * destination and any default arguments are decided there, not in this class.
   */
  @NonNull
  public static ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet() {
    return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
  }

  @NonNull
  public static ActionGlobalToAccount actionGlobalToAccount() {
    return NavGraphMainDirections.actionGlobalToAccount();
  }

  /**
   * localId is forwarded with no range or validity check; passing 0, for example, gives the same
   * directions NavGraphMainDirections builds for 0.
   */
  @NonNull
  public static ActionGlobalToResetUserConfiguration actionGlobalToResetUserConfiguration(
      int localId) {
    return NavGraphMainDirections.actionGlobalToResetUserConfiguration(localId);
  }

  /**
   * Some factories return plain NavDirections and others return a nested NavGraphMainDirections
   * type. Each return type here matches what the main-graph factory declares, so changing one
   * means changing the other.
   */
  @NonNull
  public static NavDirections actionGlobalPopUpToHome() {
    return NavGraphMainDirections.actionGlobalPopUpToHome();
  }

  @NonNull
  public static ActionGlobalToCreateServo actionGlobalToCreateServo() {
    return NavGraphMainDirections.actionGlobalToCreateServo();
  }

  @NonNull
  public static ActionGlobalToCreateRotate actionGlobalToCreateRotate() {
    return NavGraphMainDirections.actionGlobalToCreateRotate();
  }

  @NonNull
  public static ActionGlobalToCreateSteering actionGlobalToCreateSteering() {
    return NavGraphMainDirections.actionGlobalToCreateSteering();
  }

  /**
   * servoActionId, like rotateActionId and steeringActionId below, is passed on as given; this
   * class never checks that the id refers to an existing action.
   */
  @NonNull
  public static ActionGlobalToEditServo actionGlobalToEditServo(int servoActionId) {
    return NavGraphMainDirections.actionGlobalToEditServo(servoActionId);
  }

  @NonNull
  public static ActionGlobalToEditRotate actionGlobalToEditRotate(int rotateActionId) {
    return NavGraphMainDirections.actionGlobalToEditRotate(rotateActionId);
  }

  @NonNull
  public static ActionGlobalToEditSteering actionGlobalToEditSteering(int steeringActionId) {
    return NavGraphMainDirections.actionGlobalToEditSteering(steeringActionId);
  }

  @NonNull
  public static ActionGlobalToEditPro actionGlobalToEditPro() {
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
   * The parameter list is empty even though it is split across two lines; this factory takes no
   * arguments, like most factories here.
   */
  @NonNull
  public static ActionGlobalPopUpToUserConfigurationMenu actionGlobalPopUpToUserConfigurationMenu(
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
  public static ActionGlobalPopToUserInfo actionGlobalPopToUserInfo() {
    return NavGraphMainDirections.actionGlobalPopToUserInfo();
  }

  /**
   * The order of these factories carries no meaning; each call stands alone and keeps no state, so
   * any of them can be called at any time or repeated.
   */
  @NonNull
  public static NavDirections actionSplashToStoryVideo() {
    return NavGraphMainDirections.actionSplashToStoryVideo();
  }

  @NonNull
  public static ActionGlobalToSetting actionGlobalToSetting() {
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

  /**
   * The factories from here on use the same one-line delegation. If callers should reach a new
   * main-graph action through this class, it needs a matching forwarder here.
   */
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
   * ActionToBrainCapture comes back as its own nested type rather than NavDirections, matching the
   * declaration on NavGraphMainDirections.
   */
  @NonNull
  public static ActionToBrainCapture actionToBrainCapture() {
    return NavGraphMainDirections.actionToBrainCapture();
  }

  @NonNull
  public static NavDirections actionPopUpBrainSearchConnect() {
    return NavGraphMainDirections.actionPopUpBrainSearchConnect();
  }

  /**
   * The intent is forwarded with no null check; whatever happens with a null value is decided
   * inside NavGraphMainDirections, not here.
   */
  @NonNull
  public static ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(Intent intent) {
    return NavGraphMainDirections.actionGlobalToSingleUcrop(intent);
  }

  @NonNull
  public static ActionGlobalToPicturePreview actionGlobalToPicturePreview(
      @NonNull Intent argumentIntent) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(argumentIntent);
  }
}
