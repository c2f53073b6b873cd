/*
 * Exposes the main navigation graph's global actions to the course home screen as static factory
 * methods. Every method passes its arguments unchanged to the same-named method of
 * NavGraphMainDirections and returns that result, so the destinations and argument handling live
 * there. Actions without arguments come back either as plain NavDirections or as a typed action
 * class, and actions with arguments always come back as a typed class that carries them.
 */
package com.lanbera.neuro.course.home;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.community.bean.Blog;

/**
 * A holder for static methods only; the private constructor keeps it from being instantiated.
 */
public class CourseHomeFragmentDirections {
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
   * groupId is forwarded as the only argument of the user-configuration match action.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToMatchUserConfiguration actionGlobalToMatchUserConfiguration(
      int groupId) {
    return NavGraphMainDirections.actionGlobalToMatchUserConfiguration(groupId);
  }

  /**
   * The official-configuration match action takes the same single groupId as the user one above.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToMatchOfficialConfiguration actionGlobalToMatchOfficialConfiguration(
      int groupId) {
    return NavGraphMainDirections.actionGlobalToMatchOfficialConfiguration(groupId);
  }

  /**
   * id is required while blog may be null; both reach the blog-details action unchanged.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToBlogDetails actionGlobalToBlogDetails(int id,
      @Nullable Blog blog) {
    return NavGraphMainDirections.actionGlobalToBlogDetails(id, blog);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToPublishBlog actionGlobalToPublishBlog() {
    return NavGraphMainDirections.actionGlobalToPublishBlog();
  }

  /**
   * Returns plain NavDirections, so there is no typed class through which arguments could be set.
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
      int blogerId) {
    return NavGraphMainDirections.actionGlobalToBloggerHomePage(blogerId);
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
   * title must not be null; it and gradeId are forwarded together to the course-list action.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCourseList actionGlobalToCourseList(
      @NonNull String title, int gradeId) {
    return NavGraphMainDirections.actionGlobalToCourseList(title, gradeId);
  }

  /**
   * array is passed as a single String along with position, not as a collection.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToImagesFullScreen actionGlobalToImagesFullScreen(
      @NonNull String array, int position) {
    return NavGraphMainDirections.actionGlobalToImagesFullScreen(array, position);
  }

  /**
   * In the presenter, array holds a Gson JSON list of CourseInfo, index receives that course's
   * course_id and lastTime its last_time.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCoursePlayer actionGlobalToCoursePlayer(
      @NonNull String array, int index, long lastTime) {
    return NavGraphMainDirections.actionGlobalToCoursePlayer(array, index, lastTime);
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
   * Each of the three edit actions takes a configurationId, while the three create actions above
   * take no arguments.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditServo actionGlobalToEditServo(
      int configurationId) {
    return NavGraphMainDirections.actionGlobalToEditServo(configurationId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditRotate actionGlobalToEditRotate(
      int configurationId) {
    return NavGraphMainDirections.actionGlobalToEditRotate(configurationId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditSteering actionGlobalToEditSteering(
      int configurationId) {
    return NavGraphMainDirections.actionGlobalToEditSteering(configurationId);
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
   * Unlike the plain user-configuration-menu action, this pop-up variant returns its own typed
   * class.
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
  public static NavGraphMainDirections.ActionGlobalPopToUserInfo actionGlobalPopToUserInfo(
      ) {
    return NavGraphMainDirections.actionGlobalPopToUserInfo();
  }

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
   * options is an Intent handed through whole instead of being split into separate arguments.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(
      @NonNull Intent options) {
    return NavGraphMainDirections.actionGlobalToSingleUcrop(options);
  }

  /**
   * The picture-preview action also receives its settings as a single non-null Intent.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(
      @NonNull Intent options) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(options);
  }

  /**
   * Private, so the class serves only as a namespace for the static factories.
   */
  private CourseHomeFragmentDirections() {
  }
}
