/*
 * Static navigation shortcuts for the blog category list screen. Each method forwards its
 * arguments unchanged to the same-named factory in NavGraphMainDirections and returns what that
 * factory gives back, so this screen can reach every global destination through its own class
 * name. No state is held and nothing is checked here: argument rules, defaults and the real
 * destination all come from NavGraphMainDirections. Some methods return one of its nested action
 * types and others return plain NavDirections. The declared return type of each method here must
 * stay compatible with what the matching factory returns.
 */
package com.lanbera.neuro.community.category;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.community.bean.Blog;

public class BlogCategoryListFragmentDirections {
  /**
   * Private so the class cannot be instantiated. It exists only as a holder for the static
   * forwarders below.
   */
  private BlogCategoryListFragmentDirections() {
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

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToMatchUserConfiguration actionGlobalToMatchUserConfiguration(
      int configId) {
    // configId is passed straight through with no range or existence check. The same holds for the
    // official variant below.
    return NavGraphMainDirections.actionGlobalToMatchUserConfiguration(configId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToMatchOfficialConfiguration actionGlobalToMatchOfficialConfiguration(
      int configId) {
    return NavGraphMainDirections.actionGlobalToMatchOfficialConfiguration(configId);
  }

  /**
   * blog may be null, so a caller that only knows the id can pass null and rely on blogId alone.
   * Both values go to the factory untouched.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToBlogDetails actionGlobalToBlogDetails(
      int blogId, @Nullable Blog blog) {
    return NavGraphMainDirections.actionGlobalToBlogDetails(blogId, blog);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToPublishBlog actionGlobalToPublishBlog() {
    return NavGraphMainDirections.actionGlobalToPublishBlog();
  }

  /**
   * Returns the plain NavDirections interface rather than a nested action type. Callers get only
   * the action id and argument bundle that NavDirections exposes.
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
      int userId) {
    // userId is forwarded as given; zero or negative values are not rejected here.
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
   * category is marked non-null, and both it and la are forwarded unchanged.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCourseList actionGlobalToCourseList(
      @NonNull String category, int la) {
    return NavGraphMainDirections.actionGlobalToCourseList(category, la);
  }

  /**
   * imageUrls is a single String, not a list. currentShow is passed as is, with no check against
   * how many images the string holds.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToImagesFullScreen actionGlobalToImagesFullScreen(
      @NonNull String imageUrls, int currentShow) {
    return NavGraphMainDirections.actionGlobalToImagesFullScreen(imageUrls, currentShow);
  }

  /**
   * userHistoryTime is a long and reaches the factory without narrowing, alongside courseId and
   * la.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCoursePlayer actionGlobalToCoursePlayer(
      @NonNull String courseId, int la, long userHistoryTime) {
    return NavGraphMainDirections.actionGlobalToCoursePlayer(courseId, la, userHistoryTime);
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
   * Each edit action needs the configId of the entry to open, while the three create actions above
   * take no arguments.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditServo actionGlobalToEditServo(
      int configId) {
    return NavGraphMainDirections.actionGlobalToEditServo(configId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditRotate actionGlobalToEditRotate(
      int configId) {
    return NavGraphMainDirections.actionGlobalToEditRotate(configId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditSteering actionGlobalToEditSteering(
      int configId) {
    return NavGraphMainDirections.actionGlobalToEditSteering(configId);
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
   * Returns the nested pop-up action type, unlike the plain NavDirections returned by the two menu
   * shortcuts just above.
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
   * These two use splash-to names rather than global ones, but they are forwarded in exactly the
   * same way.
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
   * The Intent reference is handed over as the action's argument; nothing here reads, copies or
   * changes it.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(
      @NonNull Intent intent) {
    return NavGraphMainDirections.actionGlobalToSingleUcrop(intent);
  }

  /**
   * Same Intent pass-through as the crop action above, but for the picture preview destination.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(
      @NonNull Intent intent) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(intent);
  }
}
