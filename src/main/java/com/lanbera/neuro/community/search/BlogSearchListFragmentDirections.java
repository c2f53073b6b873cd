/*
 * Supplies static factories for the navigation actions reachable from the blog search list screen.
 * Each one passes its arguments unchanged to the factory of the same name on
 * NavGraphMainDirections and returns that result. The returned NavDirections objects are what
 * Navigation's navigate call takes. The class keeps no state. Each method's parameters have to fit
 * the factory it calls, so a change to an action there needs the same change here.
 */
package com.lanbera.neuro.community.search;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.community.bean.Blog;

public class BlogSearchListFragmentDirections {
  /**
   * Private so the class is never instantiated; only its static methods are used.
   */
  private BlogSearchListFragmentDirections() {
  }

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
   * reqCode is passed on as it is; this method does no range check, and neither does the
   * official-configuration action below.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToMatchUserConfiguration actionGlobalToMatchUserConfiguration(
      int reqCode) {
    return NavGraphMainDirections.actionGlobalToMatchUserConfiguration(reqCode);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToMatchOfficialConfiguration actionGlobalToMatchOfficialConfiguration(
      int reqCode) {
    return NavGraphMainDirections.actionGlobalToMatchOfficialConfiguration(reqCode);
  }

  /**
   * blog may be null, as its annotation allows, while comId is always a plain int; both go to the
   * details action together.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToBlogDetails actionGlobalToBlogDetails(
      int comId, @Nullable Blog blog) {
    return NavGraphMainDirections.actionGlobalToBlogDetails(comId, blog);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToPublishBlog actionGlobalToPublishBlog(
      ) {
    return NavGraphMainDirections.actionGlobalToPublishBlog();
  }

  /**
   * Returns the plain NavDirections type instead of a dedicated action class, as the other
   * argument-free home, page and menu actions below do, so callers get no action-specific methods
   * on the result.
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
      int uid) {
    return NavGraphMainDirections.actionGlobalToBloggerHomePage(uid);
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
   * keyword must be non-null per its annotation; categoryId is forwarded without any check.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCourseList actionGlobalToCourseList(
      @NonNull String keyword, int categoryId) {
    return NavGraphMainDirections.actionGlobalToCourseList(keyword, categoryId);
  }

  /**
   * urls comes as a single String and position as an int index; neither is parsed or
   * bounds-checked here.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToImagesFullScreen actionGlobalToImagesFullScreen(
      @NonNull String urls, int position) {
    return NavGraphMainDirections.actionGlobalToImagesFullScreen(urls, position);
  }

  /**
   * lessonListString, startIndex and the long seekPos are forwarded together; this method does not
   * check that startIndex fits the list or that seekPos is non-negative.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCoursePlayer actionGlobalToCoursePlayer(
      @NonNull String lessonListString, int startIndex, long seekPos) {
    return NavGraphMainDirections.actionGlobalToCoursePlayer(lessonListString, startIndex, seekPos);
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
   * command is forwarded unchanged; the rotate and steering edit actions that follow behave the
   * same way.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditServo actionGlobalToEditServo(
      int command) {
    return NavGraphMainDirections.actionGlobalToEditServo(command);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditRotate actionGlobalToEditRotate(
      int command) {
    return NavGraphMainDirections.actionGlobalToEditRotate(command);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditSteering actionGlobalToEditSteering(
      int command) {
    return NavGraphMainDirections.actionGlobalToEditSteering(command);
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
  public static NavGraphMainDirections.ActionGlobalPopToUserInfo actionGlobalPopToUserInfo() {
    return NavGraphMainDirections.actionGlobalPopToUserInfo();
  }

  /**
   * The splash actions are reached through NavGraphMainDirections in the same way as the global
   * ones, even though their names refer to the splash screen.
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
  public static NavGraphMainDirections.ActionGlobalToSetting actionGlobalToSetting(
      ) {
    return NavGraphMainDirections.actionGlobalToSetting();
  }

  /**
   * This action and the picture preview action below each carry a whole Intent as their argument,
   * and it must be non-null per the annotation.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(
      @NonNull Intent cropIntent) {
    return NavGraphMainDirections.actionGlobalToSingleUcrop(cropIntent);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(
      @NonNull Intent previewIntent) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(previewIntent);
  }
}
