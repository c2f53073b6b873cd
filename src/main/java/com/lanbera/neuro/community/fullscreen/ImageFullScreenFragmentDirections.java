/*
 * Supplies the full-screen image screen with navigation actions by forwarding every call, with its
 * arguments unchanged, to the static factory of the same name on NavGraphMainDirections and
 * returning that result. No state is held and no method calls another, so the methods can be used
 * in any order. Each returned NavDirections carries an action id plus an arguments bundle, which a
 * caller hands to a NavController to move between destinations.
 */
package com.lanbera.neuro.community.fullscreen;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.community.bean.Blog;

public class ImageFullScreenFragmentDirections {
  /**
   * The private constructor blocks instantiation, so every action is reached through the static
   * methods.
   */
  private ImageFullScreenFragmentDirections() {
  }

  /**
   * Takes no arguments. The return type is the delegate's own action class, so anything that class
   * adds beyond NavDirections reaches the caller.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet(
      ) {
    return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToAccount actionGlobalToAccount() {
    return NavGraphMainDirections.actionGlobalToAccount();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToSearchConnectBrain actionGlobalToSearchConnectBrain(
      ) {
    return NavGraphMainDirections.actionGlobalToSearchConnectBrain();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalPopUpToConfigurationList actionGlobalPopUpToConfigurationList(
      ) {
    return NavGraphMainDirections.actionGlobalPopUpToConfigurationList();
  }

  /**
   * configurationId is passed through without a range check. For example,
   * actionGlobalToMatchUserConfiguration(7) returns exactly what the delegate returns for 7.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToMatchUserConfiguration actionGlobalToMatchUserConfiguration(
      int configurationId) {
    return NavGraphMainDirections.actionGlobalToMatchUserConfiguration(configurationId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToMatchOfficialConfiguration actionGlobalToMatchOfficialConfiguration(
      int configurationId) {
    return NavGraphMainDirections.actionGlobalToMatchOfficialConfiguration(configurationId);
  }

  /**
   * blog may be null, as the annotation allows. Nothing here checks that id and blog refer to the
   * same post, and both are forwarded as given.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToBlogDetails actionGlobalToBlogDetails(
      int id, @Nullable Blog blog) {
    return NavGraphMainDirections.actionGlobalToBlogDetails(id, blog);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToPublishBlog actionGlobalToPublishBlog() {
    return NavGraphMainDirections.actionGlobalToPublishBlog();
  }

  /**
   * The declared type is plain NavDirections, unlike the typed siblings, so callers get only the
   * action id and the arguments bundle through this signature.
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
  public static NavGraphMainDirections.ActionGlobalToBloggerHomePage actionGlobalToBloggerHomePage(
      int bloggerId) {
    return NavGraphMainDirections.actionGlobalToBloggerHomePage(bloggerId);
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
   * courseType is marked non-null but is not checked here. Both values go to the delegate
   * untouched.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCourseList actionGlobalToCourseList(
      @NonNull String courseType, int courseId) {
    return NavGraphMainDirections.actionGlobalToCourseList(courseType, courseId);
  }

  /**
   * images is a single String and position an int. Nothing here checks position against what the
   * string holds, so a position past the last image is forwarded unchanged.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToImagesFullScreen actionGlobalToImagesFullScreen(
      @NonNull String images, int position) {
    return NavGraphMainDirections.actionGlobalToImagesFullScreen(images, position);
  }

  /**
   * index stays an int and progress a long; neither is converted or clamped before forwarding.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCoursePlayer actionGlobalToCoursePlayer(
      @NonNull String courseId, int index, long progress) {
    return NavGraphMainDirections.actionGlobalToCoursePlayer(courseId, index, progress);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCreateServo actionGlobalToCreateServo(
      ) {
    return NavGraphMainDirections.actionGlobalToCreateServo();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCreateRotate actionGlobalToCreateRotate(
      ) {
    return NavGraphMainDirections.actionGlobalToCreateRotate();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCreateSteering actionGlobalToCreateSteering(
      ) {
    return NavGraphMainDirections.actionGlobalToCreateSteering();
  }

  /**
   * Like the other edit actions below, it takes a single id and forwards it unchanged.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditServo actionGlobalToEditServo(
      int servoId) {
    return NavGraphMainDirections.actionGlobalToEditServo(servoId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditRotate actionGlobalToEditRotate(
      int rotateId) {
    return NavGraphMainDirections.actionGlobalToEditRotate(rotateId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditSteering actionGlobalToEditSteering(
      int steeringId) {
    return NavGraphMainDirections.actionGlobalToEditSteering(steeringId);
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
  public static NavGraphMainDirections.ActionGlobalPopToUserInfo actionGlobalPopToUserInfo(
      ) {
    return NavGraphMainDirections.actionGlobalPopToUserInfo();
  }

  /**
   * Splash actions are exposed here because this class mirrors the delegate's full set, not only
   * actions that start from this screen.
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
   * The Intent must be non-null per the annotation and is forwarded as given.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(
      @NonNull Intent intent) {
    return NavGraphMainDirections.actionGlobalToSingleUcrop(intent);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(
      @NonNull Intent intent) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(intent);
  }
}
