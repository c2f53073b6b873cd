/*
 * Provides static navigation factories for the BacBrainBornFragment destination. Each method calls
 * the method of the same name on NavGraphMainDirections and returns its result unchanged. No state
 * is kept and no method adds logic of its own. Every action's target, arguments and pop behaviour
 * are therefore defined only by NavGraphMainDirections and the main navigation graph. A caller
 * passes the returned object to a NavController to move between screens.
 */
package com.lanbera.neuro.guide.bac;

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
 * Every member mirrors an action of NavGraphMainDirections by name and parameters. If an action
 * there is renamed or its arguments change, the matching method here stops compiling until it is
 * brought in line.
 */
public class BacBrainBornFragmentDirections {
  /**
   * The constructor is private, so the class is never instantiated and serves only as a holder for
   * the static factories below.
   */
  private BacBrainBornFragmentDirections() {
  }

  /**
   * Returns the concrete action type from NavGraphMainDirections rather than the NavDirections
   * interface, so a caller keeps whatever that type adds on top of plain navigation.
   */
  public static ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet() {
    return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
  }

  public static ActionGlobalToAccount actionGlobalToAccount() {
    return NavGraphMainDirections.actionGlobalToAccount();
  }

  /**
   * localId is handed through unchanged, and nothing here checks its sign or range, so 0 or a
   * negative value reaches the action as given. For example, a call with 3 yields exactly what
   * NavGraphMainDirections.actionGlobalToResetUserConfiguration(3) returns.
   */
  public static ActionGlobalToResetUserConfiguration actionGlobalToResetUserConfiguration(
      int localId) {
    return NavGraphMainDirections.actionGlobalToResetUserConfiguration(localId);
  }

  /**
   * Declared as plain NavDirections, so the caller sees only the interface and gets no
   * action-specific type from this signature.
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
   * The servo action id is forwarded untouched, as are the rotate and steering ids in the next two
   * methods. Nothing in this class validates any of them.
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

  /**
   * Takes no argument, unlike the three edit factories above it, so any data the edit screen needs
   * does not travel through this call.
   */
  public static ActionGlobalToEditPro actionGlobalToEditPro() {
    return NavGraphMainDirections.actionGlobalToEditPro();
  }

  /**
   * This and the following menu, portrait and location factories all return the bare interface
   * type, unlike their typed neighbours.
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
   * One of the typed results; its return type is the nested class
   * NavGraphMainDirections.ActionGlobalPopUpToUserConfigurationMenu.
   */
  public static ActionGlobalPopUpToUserConfigurationMenu actionGlobalPopUpToUserConfigurationMenu() {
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

  public static NavDirections actionSplashToStoryVideo() {
    return NavGraphMainDirections.actionSplashToStoryVideo();
  }

  public static ActionGlobalToSetting actionGlobalToSetting() {
    return NavGraphMainDirections.actionGlobalToSetting();
  }

  /**
   * From here on, most factories are named without the Global prefix. They still delegate the same
   * way, since every method in this class reads from NavGraphMainDirections.
   */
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
   * Returns the typed ActionToBrainCapture class, not NavDirections, so callers can use its own
   * members.
   */
  public static ActionToBrainCapture actionToBrainCapture() {
    return NavGraphMainDirections.actionToBrainCapture();
  }

  public static NavDirections actionPopUpBrainSearchConnect() {
    return NavGraphMainDirections.actionPopUpBrainSearchConnect();
  }

  /**
   * The Intent is passed by reference, without a null check or copy in this method. Changes a
   * caller makes to it afterwards are visible to whatever NavGraphMainDirections keeps.
   */
  public static ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(Intent intent) {
    return NavGraphMainDirections.actionGlobalToSingleUcrop(intent);
  }

  /**
   * Same pass-through as the crop factory above: argumentIntent goes straight to
   * NavGraphMainDirections with no null handling here.
   */
  public static ActionGlobalToPicturePreview actionGlobalToPicturePreview(Intent argumentIntent) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(argumentIntent);
  }
}
