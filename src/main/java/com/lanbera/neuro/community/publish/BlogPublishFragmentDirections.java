/*
 * Static entry points for the navigation actions that the blog publish screen can take. Each
 * method forwards its arguments unchanged to the same-named method of NavGraphMainDirections and
 * returns that result. The class keeps no state and cannot be instantiated. Some methods return a
 * nested action type declared by NavGraphMainDirections, others the plain NavDirections interface;
 * the return type is taken from that delegate.
 */
package com.lanbera.neuro.community.publish;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.community.bean.Blog;

public class BlogPublishFragmentDirections {
  /**
   * Private so the class serves only as a holder of static methods.
   */
  private BlogPublishFragmentDirections() {
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet() {
    return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToAccount actionGlobalToAccount() {
    return NavGraphMainDirections.actionGlobalToAccount();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToSearchConnectBrain actionGlobalToSearchConnectBrain() {
    return NavGraphMainDirections.actionGlobalToSearchConnectBrain();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalPopUpToConfigurationList actionGlobalPopUpToConfigurationList() {
    return NavGraphMainDirections.actionGlobalPopUpToConfigurationList();
  }

  /**
   * matchConfigId is passed through as an int with no check here; any range rule lies in the
   * delegate.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToMatchUserConfiguration actionGlobalToMatchUserConfiguration(
      int matchConfigId) {
    return NavGraphMainDirections.actionGlobalToMatchUserConfiguration(matchConfigId);
  }

  /**
   * Same forwarding as the user configuration action, only the target action type differs.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToMatchOfficialConfiguration actionGlobalToMatchOfficialConfiguration(
      int matchConfigId) {
    return NavGraphMainDirections.actionGlobalToMatchOfficialConfiguration(matchConfigId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToBlogDetails actionGlobalToBlogDetails(int from, @Nullable Blog blog) {
    return NavGraphMainDirections.actionGlobalToBlogDetails(from, blog);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToPublishBlog actionGlobalToPublishBlog() {
    return NavGraphMainDirections.actionGlobalToPublishBlog();
  }

  /**
   * Declared as plain NavDirections, so callers get no action-specific type from this method.
   */
  @NonNull
  public static NavDirections actionGlobalPopUpToHome() {
    return NavGraphMainDirections.actionGlobalPopUpToHome();
  }

  @NonNull
  public static NavDirections actionGlobalToMyHomePage() {
    return NavGraphMainDirections.actionGlobalToMyHomePage();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToBloggerHomePage actionGlobalToBloggerHomePage(int userId) {
    return NavGraphMainDirections.actionGlobalToBloggerHomePage(userId);
  }

  @NonNull
  public static NavDirections actionGlobalToMallHomePage() {
    return NavGraphMainDirections.actionGlobalToMallHomePage();
  }

  @NonNull
  public static NavDirections actionGlobalToCourseHome() {
    return NavGraphMainDirections.actionGlobalToCourseHome();
  }

  /**
   * courseName is marked non-null; a null breaks that contract before the delegate sees it.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCourseList actionGlobalToCourseList(@NonNull String courseName,
      int column) {
    return NavGraphMainDirections.actionGlobalToCourseList(courseName, column);
  }

  /**
   * images is a single String, not a list, and position is an int index passed along unchanged.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToImagesFullScreen actionGlobalToImagesFullScreen(
      @NonNull String images, int position) {
    return NavGraphMainDirections.actionGlobalToImagesFullScreen(images, position);
  }

  /**
   * courseId is a long while position is an int; the three values are forwarded in the same order.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCoursePlayer actionGlobalToCoursePlayer(@NonNull String playList,
      int position, long courseId) {
    return NavGraphMainDirections.actionGlobalToCoursePlayer(playList, position, courseId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCreateServo actionGlobalToCreateServo() {
    return NavGraphMainDirections.actionGlobalToCreateServo();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCreateRotate actionGlobalToCreateRotate() {
    return NavGraphMainDirections.actionGlobalToCreateRotate();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCreateSteering actionGlobalToCreateSteering() {
    return NavGraphMainDirections.actionGlobalToCreateSteering();
  }

  /**
   * The edit actions take one int id each and pass it through unchanged, as with servoId here.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditServo actionGlobalToEditServo(int servoId) {
    return NavGraphMainDirections.actionGlobalToEditServo(servoId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditRotate actionGlobalToEditRotate(int aDeviceRotaryDriverId) {
    return NavGraphMainDirections.actionGlobalToEditRotate(aDeviceRotaryDriverId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditSteering actionGlobalToEditSteering(int aDeviceRotaryServoId) {
    return NavGraphMainDirections.actionGlobalToEditSteering(aDeviceRotaryServoId);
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
   * Takes no arguments despite the split parameter list, yet still returns the action-specific
   * type.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalPopUpToUserConfigurationMenu actionGlobalPopUpToUserConfigurationMenu(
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
  public static NavGraphMainDirections.ActionGlobalPopToUserInfo actionGlobalPopToUserInfo() {
    return NavGraphMainDirections.actionGlobalPopToUserInfo();
  }

  /**
   * The two splash actions are forwarded like the global ones and return plain NavDirections.
   */
  @NonNull
  public static NavDirections actionSplashToHome() {
    return NavGraphMainDirections.actionSplashToHome();
  }

  @NonNull
  public static NavDirections actionSplashToStoryVideo() {
    return NavGraphMainDirections.actionSplashToStoryVideo();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToSetting actionGlobalToSetting() {
    return NavGraphMainDirections.actionGlobalToSetting();
  }

  /**
   * buildInputParameters is a non-null Intent handed straight to the delegate; nothing here reads
   * or copies it.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(
      @NonNull Intent buildInputParameters) {
    return NavGraphMainDirections.actionGlobalToSingleUcrop(buildInputParameters);
  }

  /**
   * Same Intent forwarding as the crop action, targeting the picture preview action instead.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(
      @NonNull Intent buildInputParameters) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(buildInputParameters);
  }
}
