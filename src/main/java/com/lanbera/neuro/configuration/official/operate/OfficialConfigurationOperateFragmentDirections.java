/*
 * Hands out navigation targets for the official-configuration operate screen as static factory
 * methods, each returning a NavDirections that a caller passes to a NavController. One action,
 * back to the official configuration screen, is built here from its own action id. Every other
 * method forwards to the matching NavGraphMainDirections method with the same arguments, so this
 * screen can reach the graph-wide destinations without naming that class itself. The class holds
 * no state, and its methods can be called in any order.
 */
package com.lanbera.neuro.configuration.official.operate;

import android.content.Intent;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;

public class OfficialConfigurationOperateFragmentDirections {
  /**
   * The private constructor stops instances from being made, because every member is static.
   */
  private OfficialConfigurationOperateFragmentDirections() {
  }

  public static NavDirections actionBackToOfficialConfiguration() {
    // ActionOnlyNavDirections carries only the action id and an empty argument bundle, so this
    // move passes no data to the previous screen.
    return new ActionOnlyNavDirections(R.id.action_back_to_official_configuration);
  }

  /**
   * From here on, each method returns whatever NavGraphMainDirections gives back, typed the same
   * way. Changing a global action's arguments there means changing the matching signature here
   * too.
   */
  public static NavGraphMainDirections.ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet() {
    return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
  }

  public static NavGraphMainDirections.ActionGlobalToAccount actionGlobalToAccount() {
    return NavGraphMainDirections.actionGlobalToAccount();
  }

  public static NavGraphMainDirections.ActionGlobalPopUpToConfigurationList actionGlobalPopUpToConfigurationList() {
    return NavGraphMainDirections.actionGlobalPopUpToConfigurationList();
  }

  public static NavGraphMainDirections.ActionGlobalToMatchUserConfiguration actionGlobalToMatchUserConfiguration(
      int configurationId) {
    return NavGraphMainDirections.actionGlobalToMatchUserConfiguration(configurationId);
  }

  /**
   * This takes the same configurationId argument as the match action above but leads to a
   * different global action, so a caller picks the destination by method and not by argument.
   */
  public static NavGraphMainDirections.ActionGlobalToResetUserConfiguration actionGlobalToResetUserConfiguration(
      int configurationId) {
    return NavGraphMainDirections.actionGlobalToResetUserConfiguration(configurationId);
  }

  /**
   * This takes an official id rather than a user configuration id. Both are plain ints, so mixing
   * them up still compiles.
   */
  public static NavGraphMainDirections.ActionGlobalToMatchOfficialConfiguration actionGlobalToMatchOfficialConfiguration(
      int officialId) {
    return NavGraphMainDirections.actionGlobalToMatchOfficialConfiguration(officialId);
  }

  public static NavDirections actionGlobalPopUpToHome() {
    return NavGraphMainDirections.actionGlobalPopUpToHome();
  }

  /**
   * The title, timeout and fileSize values are passed straight through in this order. Because
   * fileSize is a long and timeout an int, swapping those two arguments fails to compile, but
   * swapping two values of the same type would not.
   */
  public static NavGraphMainDirections.ActionGlobalToCoursePlayer actionGlobalToCoursePlayer(String title, int timeout,
      long fileSize) {
    return NavGraphMainDirections.actionGlobalToCoursePlayer(title, timeout, fileSize);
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
   * The edit actions below each forward one int id, while the create actions above take none, so
   * only an edit target is told which item to open.
   */
  public static NavGraphMainDirections.ActionGlobalToEditServo actionGlobalToEditServo(int id) {
    return NavGraphMainDirections.actionGlobalToEditServo(id);
  }

  public static NavGraphMainDirections.ActionGlobalToEditRotate actionGlobalToEditRotate(int id) {
    return NavGraphMainDirections.actionGlobalToEditRotate(id);
  }

  public static NavGraphMainDirections.ActionGlobalToEditSteering actionGlobalToEditSteering(int id) {
    return NavGraphMainDirections.actionGlobalToEditSteering(id);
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
   * This returns the specific pop-up action type rather than plain NavDirections, which matches
   * the return type of the method it forwards to.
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
   * This forwards a graph-wide action under the same name as in NavGraphMainDirections, even
   * though it is offered from this screen.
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

  /**
   * This and the home-to-official-configuration action below reach a screen like the local back
   * action does, but through graph-wide actions rather than this screen's own action id.
   */
  public static NavDirections actionCommunityhomeToOfficialConfiguration() {
    return NavGraphMainDirections.actionCommunityhomeToOfficialConfiguration();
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

  public static NavDirections actionHomeToOfficialConfiguration() {
    return NavGraphMainDirections.actionHomeToOfficialConfiguration();
  }

  public static NavGraphMainDirections.ActionHomeToConfiguration actionHomeToConfiguration() {
    return NavGraphMainDirections.actionHomeToConfiguration();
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

  public static NavGraphMainDirections.ActionToBrainCapture actionToBrainCapture() {
    return NavGraphMainDirections.actionToBrainCapture();
  }

  public static NavDirections actionPopUpBrainSearchConnect() {
    return NavGraphMainDirections.actionPopUpBrainSearchConnect();
  }

  /**
   * The Intent is forwarded without being read or copied here. Whatever it holds at this moment is
   * what the crop destination's directions receive.
   */
  public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(Intent intent) {
    return NavGraphMainDirections.actionGlobalToSingleUcrop(intent);
  }

  /**
   * Like the crop action above, this forwards the caller's Intent unchanged to the picture preview
   * action.
   */
  public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(Intent intent) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(intent);
  }
}
