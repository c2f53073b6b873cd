/*
 * Lets code on the location screen build navigation actions without reaching into the main graph
 * directly. Each static method forwards its arguments unchanged to the like-named factory in
 * NavGraphMainDirections and returns whatever that factory gives back. No state is kept and
 * nothing is checked or converted, so every destination, argument bundle and default comes from
 * NavGraphMainDirections. The result is a NavDirections, or a subtype of it, ready to hand to a
 * navigation controller.
 */
package com.lanbera.neuro.account.location;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.community.bean.Blog;

public class LocationFragmentDirections {
  /**
   * Private so the class is never instantiated; it is used only through its static methods.
   */
  private LocationFragmentDirections() {
  }

  /**
   * Takes no arguments but returns the specific action type from NavGraphMainDirections rather
   * than the plain NavDirections interface; the same holds for every other method declared with
   * such a return type.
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
   * configurationId is passed through unchanged; no range or existence check is made here, so an
   * unknown id reaches the destination as is.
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
   * blog may be null, as the annotation allows; type and blog are forwarded together without any
   * check that they agree.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToBlogDetails actionGlobalToBlogDetails(
      int type, @Nullable Blog blog) {
    return NavGraphMainDirections.actionGlobalToBlogDetails(type, blog);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToPublishBlog actionGlobalToPublishBlog() {
    return NavGraphMainDirections.actionGlobalToPublishBlog();
  }

  /**
   * Declared as plain NavDirections, so callers see only the common interface, unlike the methods
   * that return a nested NavGraphMainDirections type.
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
   * courseName must not be null, per the annotation; it and themeId are passed on unchanged.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCourseList actionGlobalToCourseList(
      @NonNull String courseName, int themeId) {
    return NavGraphMainDirections.actionGlobalToCourseList(courseName, themeId);
  }

  /**
   * urls is a single String, not a list, and position is forwarded without a bounds check against
   * it.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToImagesFullScreen actionGlobalToImagesFullScreen(
      @NonNull String urls, int position) {
    return NavGraphMainDirections.actionGlobalToImagesFullScreen(urls, position);
  }

  /**
   * valueAtBegin is a long while position is an int; both are forwarded unchanged along with url.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCoursePlayer actionGlobalToCoursePlayer(
      @NonNull String url, int position, long valueAtBegin) {
    return NavGraphMainDirections.actionGlobalToCoursePlayer(url, position, valueAtBegin);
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
   * configKey is forwarded as is; the create variants above take no key, while each of the three
   * edit variants needs one.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditServo actionGlobalToEditServo(
      int configKey) {
    return NavGraphMainDirections.actionGlobalToEditServo(configKey);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditRotate actionGlobalToEditRotate(
      int configKey) {
    return NavGraphMainDirections.actionGlobalToEditRotate(configKey);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditSteering actionGlobalToEditSteering(
      int configKey) {
    return NavGraphMainDirections.actionGlobalToEditSteering(configKey);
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
   * Pop-up actions such as this one belong to the same global set as the forward actions and are
   * forwarded the same way.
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
   * Unlike the others, these action names start with actionSplash, yet they still come from
   * NavGraphMainDirections and can be used from this screen.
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
   * intent must be non-null and is handed over whole; the same applies to
   * actionGlobalToPicturePreview below.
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
