/*
 * Exposes the main graph's global navigation actions under this screen's class. Every static
 * method passes its arguments unchanged to the same-named NavGraphMainDirections method and
 * returns that result, so callers get the same action objects either way. The class holds no state
 * and cannot be instantiated. It adds no checks on arguments, so any validation rests with
 * NavGraphMainDirections.
 */
package com.lanbera.neuro.personal.ticket;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalPopToUserInfo;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalPopUpToConfigurationList;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalPopUpToUserConfigurationMenu;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToAccount;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToBlogDetails;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToBloggerHomePage;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToBrainNetworkSet;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToCourseList;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToCoursePlayer;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToCreateRotate;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToCreateServo;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToCreateSteering;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToEditRotate;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToEditServo;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToEditSteering;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToImagesFullScreen;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToMatchOfficialConfiguration;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToMatchUserConfiguration;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToPicturePreview;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToPublishBlog;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToSearchConnectBrain;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToSetting;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToSingleUcrop;
import com.lanbera.neuro.community.bean.Blog;

public class MyTicketListFragmentDirections {
  /**
   * Private so the class is only used through its static methods.
   */
  private MyTicketListFragmentDirections() {
  }

  /**
   * The return type is the typed action class from NavGraphMainDirections, unlike the later
   * methods that return plain NavDirections.
   */
  @NonNull
  public static ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet() {
    return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
  }

  @NonNull
  public static ActionGlobalToAccount actionGlobalToAccount() {
    return NavGraphMainDirections.actionGlobalToAccount();
  }

  @NonNull
  public static ActionGlobalToSearchConnectBrain actionGlobalToSearchConnectBrain() {
    return NavGraphMainDirections.actionGlobalToSearchConnectBrain();
  }

  @NonNull
  public static ActionGlobalPopUpToConfigurationList actionGlobalPopUpToConfigurationList() {
    return NavGraphMainDirections.actionGlobalPopUpToConfigurationList();
  }

  /**
   * The configuration id is passed as a plain int with no range check here.
   */
  @NonNull
  public static ActionGlobalToMatchUserConfiguration actionGlobalToMatchUserConfiguration(
      int userConfigurationId) {
    return NavGraphMainDirections.actionGlobalToMatchUserConfiguration(userConfigurationId);
  }

  @NonNull
  public static ActionGlobalToMatchOfficialConfiguration actionGlobalToMatchOfficialConfiguration(
      int configurationId) {
    return NavGraphMainDirections.actionGlobalToMatchOfficialConfiguration(configurationId);
  }

  /**
   * blog is marked nullable and blogId is a primitive, so a caller can supply an id without a Blog
   * object.
   */
  @NonNull
  public static ActionGlobalToBlogDetails actionGlobalToBlogDetails(int blogId,
      @Nullable Blog blog) {
    return NavGraphMainDirections.actionGlobalToBlogDetails(blogId, blog);
  }

  @NonNull
  public static ActionGlobalToPublishBlog actionGlobalToPublishBlog() {
    return NavGraphMainDirections.actionGlobalToPublishBlog();
  }

  /**
   * Returns plain NavDirections, matching the type NavGraphMainDirections declares for this
   * action.
   */
  @NonNull
  public static NavDirections actionGlobalPopUpToHome() {
    return NavGraphMainDirections.actionGlobalPopUpToHome();
  }

  @NonNull
  public static NavDirections actionGlobalToMyHomePage() {
    return NavGraphMainDirections.actionGlobalToMyHomePage();
  }

  /**
   * bloggerId is an int and is forwarded without validation.
   */
  @NonNull
  public static ActionGlobalToBloggerHomePage actionGlobalToBloggerHomePage(int bloggerId) {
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
   * courseType is declared non-null; position is forwarded as given.
   */
  @NonNull
  public static ActionGlobalToCourseList actionGlobalToCourseList(@NonNull String courseType,
      int position) {
    return NavGraphMainDirections.actionGlobalToCourseList(courseType, position);
  }

  /**
   * albumId and currentIndex go through in the same order the delegate declares them.
   */
  @NonNull
  public static ActionGlobalToImagesFullScreen actionGlobalToImagesFullScreen(
      @NonNull String albumId, int currentIndex) {
    return NavGraphMainDirections.actionGlobalToImagesFullScreen(albumId, currentIndex);
  }

  /**
   * goToPosition is a long, unlike the int indices, and is forwarded without conversion.
   */
  @NonNull
  public static ActionGlobalToCoursePlayer actionGlobalToCoursePlayer(@NonNull String courseId,
      int currentIndex, long goToPosition) {
    return NavGraphMainDirections.actionGlobalToCoursePlayer(courseId, currentIndex, goToPosition);
  }

  /**
   * The create actions take no arguments, unlike the edit actions further down.
   */
  @NonNull
  public static ActionGlobalToCreateServo actionGlobalToCreateServo() {
    return NavGraphMainDirections.actionGlobalToCreateServo();
  }

  @NonNull
  public static ActionGlobalToCreateRotate actionGlobalToCreateRotate() {
    return NavGraphMainDirections.actionGlobalToCreateRotate();
  }

  @NonNull
  public static ActionGlobalToCreateSteering actionGlobalToCreateSteering() {
    return NavGraphMainDirections.actionGlobalToCreateSteering();
  }

  /**
   * Each edit action forwards its single int id argument.
   */
  @NonNull
  public static ActionGlobalToEditServo actionGlobalToEditServo(int userServoId) {
    return NavGraphMainDirections.actionGlobalToEditServo(userServoId);
  }

  @NonNull
  public static ActionGlobalToEditRotate actionGlobalToEditRotate(int userRotateId) {
    return NavGraphMainDirections.actionGlobalToEditRotate(userRotateId);
  }

  @NonNull
  public static ActionGlobalToEditSteering actionGlobalToEditSteering(int steeringId) {
    return NavGraphMainDirections.actionGlobalToEditSteering(steeringId);
  }

  /**
   * Takes no arguments and is typed as NavDirections, as are the two menu actions that follow.
   */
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
   * The empty parameter list still yields the typed pop-up action.
   */
  @NonNull
  public static ActionGlobalPopUpToUserConfigurationMenu actionGlobalPopUpToUserConfigurationMenu(
      ) {
    return NavGraphMainDirections.actionGlobalPopUpToUserConfigurationMenu();
  }

  /**
   * The portrait and location picker actions take no arguments and return NavDirections.
   */
  @NonNull
  public static NavDirections actionGlobalToSelectPortrait() {
    return NavGraphMainDirections.actionGlobalToSelectPortrait();
  }

  @NonNull
  public static NavDirections actionGlobalToLocationPicker() {
    return NavGraphMainDirections.actionGlobalToLocationPicker();
  }

  /**
   * Typed pop action with no arguments, like the pop-up actions above.
   */
  @NonNull
  public static ActionGlobalPopToUserInfo actionGlobalPopToUserInfo() {
    return NavGraphMainDirections.actionGlobalPopToUserInfo();
  }

  /**
   * The splash actions carry no Global prefix, yet they are still served from
   * NavGraphMainDirections.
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
  public static ActionGlobalToSetting actionGlobalToSetting() {
    return NavGraphMainDirections.actionGlobalToSetting();
  }

  /**
   * The same Intent reference is handed on; nothing here reads or copies it.
   */
  @NonNull
  public static ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(@NonNull Intent uCropIntent) {
    return NavGraphMainDirections.actionGlobalToSingleUcrop(uCropIntent);
  }

  /**
   * The preview Intent, declared non-null, is forwarded the same way.
   */
  @NonNull
  public static ActionGlobalToPicturePreview actionGlobalToPicturePreview(
      @NonNull Intent picturePreviewIntent) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(picturePreviewIntent);
  }
}
