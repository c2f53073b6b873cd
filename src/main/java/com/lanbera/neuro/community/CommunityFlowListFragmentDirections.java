/*
 * Supplies the navigation directions available from the community flow list screen: one action of
 * its own that leads to the home destination, plus pass-through wrappers around global actions of
 * the main navigation graph. Each method builds a NavDirections value that a caller hands to a
 * NavController. Arguments such as ids, titles, Blog objects or Intents are passed on unchanged to
 * the matching NavGraphMainDirections factory, so any argument rules live there. The class holds
 * no state, and its methods can be called in any order.
 */
package com.lanbera.neuro.community;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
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
import com.lanbera.neuro.R;
import com.lanbera.neuro.community.bean.Blog;

/**
 * Only static factories; callers write, e.g.,
 * CommunityFlowListFragmentDirections.actionGlobalToAccount() and never hold an instance.
 */
public class CommunityFlowListFragmentDirections {
  /**
   * The private constructor keeps other classes from creating instances, since nothing here is per
   * instance.
   */
  private CommunityFlowListFragmentDirections() {
  }

  /**
   * This is the only action built here rather than delegated: it wraps the local action id in an
   * ActionOnlyNavDirections, which carries no arguments, so navigating with it passes an empty
   * argument bundle.
   */
  @NonNull
  public static NavDirections actionCommunityFlowToHome() {
    return new ActionOnlyNavDirections(R.id.action_community_flow_to_home);
  }

  /**
   * From here on each method forwards to the same-named factory in NavGraphMainDirections and
   * returns its result as is; the return type is whatever that factory declares.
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
   * brainId goes straight into the returned directions with no range check, so any int, including
   * 0 or a negative value, reaches the destination.
   */
  @NonNull
  public static ActionGlobalToMatchUserConfiguration actionGlobalToMatchUserConfiguration(
      int brainId) {
    return NavGraphMainDirections.actionGlobalToMatchUserConfiguration(brainId);
  }

  @NonNull
  public static ActionGlobalToMatchOfficialConfiguration actionGlobalToMatchOfficialConfiguration(
      int brainId) {
    return NavGraphMainDirections.actionGlobalToMatchOfficialConfiguration(brainId);
  }

  @NonNull
  public static ActionGlobalToBlogDetails actionGlobalToBlogDetails(int blogId,
      @Nullable Blog blog) {
    return NavGraphMainDirections.actionGlobalToBlogDetails(blogId, blog);
  }

  @NonNull
  public static ActionGlobalToPublishBlog actionGlobalToPublishBlog() {
    return NavGraphMainDirections.actionGlobalToPublishBlog();
  }

  @NonNull
  public static NavDirections actionGlobalPopUpToHome() {
    return NavGraphMainDirections.actionGlobalPopUpToHome();
  }

  @NonNull
  public static NavDirections actionGlobalToMyHomePage() {
    return NavGraphMainDirections.actionGlobalToMyHomePage();
  }

  @NonNull
  public static ActionGlobalToBloggerHomePage actionGlobalToBloggerHomePage(int userId) {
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

  @NonNull
  public static ActionGlobalToCourseList actionGlobalToCourseList(@NonNull String title,
      int courseId) {
    return NavGraphMainDirections.actionGlobalToCourseList(title, courseId);
  }

  /**
   * imageList is a single String rather than a list, and index is forwarded without being checked
   * against that string's contents.
   */
  @NonNull
  public static ActionGlobalToImagesFullScreen actionGlobalToImagesFullScreen(
      @NonNull String imageList, int index) {
    return NavGraphMainDirections.actionGlobalToImagesFullScreen(imageList, index);
  }

  /**
   * dataSource, position and time are forwarded in that order; time is a long, unlike the int ids
   * taken elsewhere.
   */
  @NonNull
  public static ActionGlobalToCoursePlayer actionGlobalToCoursePlayer(@NonNull String dataSource,
      int position, long time) {
    return NavGraphMainDirections.actionGlobalToCoursePlayer(dataSource, position, time);
  }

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
   * The three edit actions each take a configurationId, while the create actions above take none.
   */
  @NonNull
  public static ActionGlobalToEditServo actionGlobalToEditServo(int configurationId) {
    return NavGraphMainDirections.actionGlobalToEditServo(configurationId);
  }

  @NonNull
  public static ActionGlobalToEditRotate actionGlobalToEditRotate(int configurationId) {
    return NavGraphMainDirections.actionGlobalToEditRotate(configurationId);
  }

  @NonNull
  public static ActionGlobalToEditSteering actionGlobalToEditSteering(int configurationId) {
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

  @NonNull
  public static ActionGlobalPopUpToUserConfigurationMenu actionGlobalPopUpToUserConfigurationMenu() {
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
  public static ActionGlobalPopToUserInfo actionGlobalPopToUserInfo() {
    return NavGraphMainDirections.actionGlobalPopToUserInfo();
  }

  /**
   * Although these two are named for a splash origin, they are exposed here because they are
   * forwarded from NavGraphMainDirections like the rest.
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
   * The Intent is handed over as the argument value; this method neither reads nor alters it.
   */
  @NonNull
  public static ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(
      @NonNull Intent intentCROP) {
    return NavGraphMainDirections.actionGlobalToSingleUcrop(intentCROP);
  }

  @NonNull
  public static ActionGlobalToPicturePreview actionGlobalToPicturePreview(
      @NonNull Intent intentPicturePreview) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(intentPicturePreview);
  }
}
