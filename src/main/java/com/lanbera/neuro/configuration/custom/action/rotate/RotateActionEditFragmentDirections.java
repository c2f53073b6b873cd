/*
 * Exposes the app-wide navigation actions under the rotate-action edit screen's own class. Each
 * static method forwards to the matching NavGraphMainDirections factory and returns its result
 * unchanged. Nothing here keeps state or checks arguments, so argument defaults and pop behaviour
 * come from NavGraphMainDirections and the navigation graph. Every result is a NavDirections, the
 * type a NavController's navigate method accepts.
 */
package com.lanbera.neuro.configuration.custom.action.rotate;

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

public class RotateActionEditFragmentDirections {
  /**
   * Private, so the class is never instantiated and serves only as a holder for static factories.
   */
  private RotateActionEditFragmentDirections() {
  }

  /**
   * Some methods return a nested NavGraphMainDirections type, as this one does. They keep that
   * specific type so callers can reach whatever it adds beyond plain NavDirections. The others are
   * declared as NavDirections.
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
   * The localId is passed through as given, with no range or existence check. Any validation of it
   * is left to NavGraphMainDirections or the destination.
   */
  @NonNull
  public static ActionGlobalToResetUserConfiguration actionGlobalToResetUserConfiguration(
      int localId) {
    return NavGraphMainDirections.actionGlobalToResetUserConfiguration(localId);
  }

  /**
   * Declared as plain NavDirections, so callers see only that interface's action id and arguments.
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
   * Each of the three edit actions takes the id of the action to open and forwards it untouched.
   * For example, actionGlobalToEditRotate(5) hands 5 straight to NavGraphMainDirections.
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
   * Takes no parameters despite the wrapped parentheses, yet still returns the nested type rather
   * than plain NavDirections.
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
   * Names mirror NavGraphMainDirections one to one, so this and the action... methods below drop
   * the Global prefix just as their targets do.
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
   * Returns the nested ActionToBrainCapture type even though it takes no argument, unlike the
   * plain NavDirections actions around it.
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
   * The Intent is handed over as is. Nothing here copies it or checks it for null, so its handling
   * is entirely up to NavGraphMainDirections.
   */
  @NonNull
  public static ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(Intent intent) {
    return NavGraphMainDirections.actionGlobalToSingleUcrop(intent);
  }

  /**
   * Same pass-through as the crop action above. These two are the only actions whose argument is
   * an object rather than an int.
   */
  @NonNull
  public static ActionGlobalToPicturePreview actionGlobalToPicturePreview(Intent argumentIntent) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(argumentIntent);
  }
}
