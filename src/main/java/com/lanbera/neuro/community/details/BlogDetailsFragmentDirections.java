/*
 * Gives the blog details screen the app's global navigation actions: each static method forwards
 * its parameters unchanged to the method of the same name on NavGraphMainDirections and returns
 * that result. No state is kept, so the methods can be called in any order and any number of
 * times. Methods declared with a nested NavGraphMainDirections return type hand that type back as
 * is, while the rest return the plain NavDirections interface, the object a NavController's
 * navigate call accepts.
 */
package com.lanbera.neuro.community.details;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.community.bean.Blog;

public class BlogDetailsFragmentDirections {
  /**
   * Private so the class only holds static factory methods and is never instantiated.
   */
  private BlogDetailsFragmentDirections() {
  }

  /**
   * Parameterless actions like this one just return the NavGraphMainDirections object for the
   * matching action.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet(
      ) {
    return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToAccount actionGlobalToAccount(
      ) {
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
   * configId is forwarded without checks; any int, including zero or a negative value, reaches
   * NavGraphMainDirections as given.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToMatchUserConfiguration actionGlobalToMatchUserConfiguration(
      int configId) {
    return NavGraphMainDirections.actionGlobalToMatchUserConfiguration(configId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToMatchOfficialConfiguration actionGlobalToMatchOfficialConfiguration(
      int configId) {
    return NavGraphMainDirections.actionGlobalToMatchOfficialConfiguration(configId);
  }

  /**
   * The blog id and blog pass through untouched; the blog may be null here, in line with the
   * nullable blog that BlogDetailsFragmentArgs accepts.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToBlogDetails actionGlobalToBlogDetails(
      int blogId, @Nullable Blog blog) {
    return NavGraphMainDirections.actionGlobalToBlogDetails(blogId, blog);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToPublishBlog actionGlobalToPublishBlog(
      ) {
    return NavGraphMainDirections.actionGlobalToPublishBlog();
  }

  /**
   * Declared as the NavDirections interface rather than a nested type, so the caller gets no
   * type-specific methods on the result.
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
   * tabName is annotated non-null; the annotation states the contract but this method adds no
   * runtime check, so whatever is passed is forwarded as is.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCourseList actionGlobalToCourseList(
      @NonNull String tabName, int position) {
    return NavGraphMainDirections.actionGlobalToCourseList(tabName, position);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToImagesFullScreen actionGlobalToImagesFullScreen(
      @NonNull String imageTitle, int position) {
    return NavGraphMainDirections.actionGlobalToImagesFullScreen(imageTitle, position);
  }

  /**
   * courseId and currentPlayPosition keep their own types on the way through, the position staying
   * a long so nothing is narrowed here.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCoursePlayer actionGlobalToCoursePlayer(
      @NonNull String videoTitle, int courseId, long currentPlayPosition) {
    return NavGraphMainDirections.actionGlobalToCoursePlayer(videoTitle, courseId, currentPlayPosition);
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
   * Same id-only pattern as the two edit methods that follow; the id goes through unchanged.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditServo actionGlobalToEditServo(
      int id) {
    return NavGraphMainDirections.actionGlobalToEditServo(id);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditRotate actionGlobalToEditRotate(
      int id) {
    return NavGraphMainDirections.actionGlobalToEditRotate(id);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditSteering actionGlobalToEditSteering(
      int id) {
    return NavGraphMainDirections.actionGlobalToEditSteering(id);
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
   * The splash actions lack the global prefix in their names, yet they come from
   * NavGraphMainDirections as well and are exposed here in the same way.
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
   * The Intent is handed over by reference; this method neither copies nor reads it.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(
      @NonNull Intent intentCrop) {
    return NavGraphMainDirections.actionGlobalToSingleUcrop(intentCrop);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(
      @NonNull Intent intentPreview) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(intentPreview);
  }
}
