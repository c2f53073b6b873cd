/*
 * Gives this screen its own class for a set of the main graph's navigation actions, each call
 * forwarded to the static factory of the same name on NavGraphMainDirections. Nothing is computed
 * or stored here. Each method takes the same arguments as its target and returns that target's
 * result untouched, so the methods must stay in step with NavGraphMainDirections or this class
 * stops compiling. A caller passes the returned NavDirections to a NavController's navigate call.
 * The return type is either a nested NavGraphMainDirections class or the bare NavDirections
 * interface, matching the target method.
 */
package com.lanbera.neuro.account.personalcenter.message;

import android.content.Intent;

import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;

public class MessageListFragmentDirections {
  /**
   * The only constructor is private, so the class cannot be instantiated from outside and serves
   * purely as a holder of static factories.
   */
  private MessageListFragmentDirections() {
  }

  /**
   * Returns the nested NavGraphMainDirections type rather than plain NavDirections, so callers
   * keep access to whatever that class offers beyond the interface.
   */
  public static NavGraphMainDirections.ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet(
      ) {
    return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
  }

  public static NavGraphMainDirections.ActionGlobalToAccount actionGlobalToAccount() {
    return NavGraphMainDirections.actionGlobalToAccount();
  }

  /**
   * localId is forwarded exactly as given, with no range or sign check here; 0 or a negative id
   * reaches NavGraphMainDirections the same as any other.
   */
  public static NavGraphMainDirections.ActionGlobalToResetUserConfiguration actionGlobalToResetUserConfiguration(
      int localId) {
    return NavGraphMainDirections.actionGlobalToResetUserConfiguration(localId);
  }

  /**
   * Declared as plain NavDirections, so callers see only the interface type of the returned
   * action.
   */
  public static NavDirections actionGlobalPopUpToHome() {
    return NavGraphMainDirections.actionGlobalPopUpToHome();
  }

  public static NavGraphMainDirections.ActionGlobalToCreateServo actionGlobalToCreateServo(
      ) {
    return NavGraphMainDirections.actionGlobalToCreateServo();
  }

  public static NavGraphMainDirections.ActionGlobalToCreateRotate actionGlobalToCreateRotate(
      ) {
    return NavGraphMainDirections.actionGlobalToCreateRotate();
  }

  public static NavGraphMainDirections.ActionGlobalToCreateSteering actionGlobalToCreateSteering(
      ) {
    return NavGraphMainDirections.actionGlobalToCreateSteering();
  }

  /**
   * servoActionId, like rotateActionId and steeringActionId in the next two methods, is passed
   * straight through without validation.
   */
  public static NavGraphMainDirections.ActionGlobalToEditServo actionGlobalToEditServo(
      int servoActionId) {
    return NavGraphMainDirections.actionGlobalToEditServo(servoActionId);
  }

  public static NavGraphMainDirections.ActionGlobalToEditRotate actionGlobalToEditRotate(
      int rotateActionId) {
    return NavGraphMainDirections.actionGlobalToEditRotate(rotateActionId);
  }

  public static NavGraphMainDirections.ActionGlobalToEditSteering actionGlobalToEditSteering(
      int steeringActionId) {
    return NavGraphMainDirections.actionGlobalToEditSteering(steeringActionId);
  }

  /**
   * Takes no arguments even though it edits, so any selection it needs is not supplied through
   * this method.
   */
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
   * Unlike the similarly named actionGlobalToUserConfigurationMenu above, this one keeps the typed
   * nested return class.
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
   * Listed with the others even though its name starts with Splash; it only delegates, so calling
   * it from this screen goes wherever NavGraphMainDirections sends it.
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
   * Typed return with no arguments, the same shape as the create actions above.
   */
  public static NavGraphMainDirections.ActionToBrainCapture actionToBrainCapture() {
    return NavGraphMainDirections.actionToBrainCapture();
  }

  public static NavDirections actionPopUpBrainSearchConnect() {
    return NavGraphMainDirections.actionPopUpBrainSearchConnect();
  }

  /**
   * argumentIntent is handed over as the same reference; this method neither copies nor checks it,
   * so a null Intent is forwarded and its handling is left to NavGraphMainDirections.
   */
  public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(
      Intent argumentIntent) {
    return NavGraphMainDirections.actionGlobalToSingleUcrop(argumentIntent);
  }

  /**
   * Same pass-through as the crop action: the Intent reaches NavGraphMainDirections untouched.
   */
  public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(
      Intent argumentIntent) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(argumentIntent);
  }
}
