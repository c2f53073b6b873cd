/*
 * Exposes the navigation graph's global actions from the exchange-ticket screen. Each static
 * method forwards its arguments unchanged to the method of the same name on NavGraphMainDirections
 * and returns that result. No method adds logic, checks or defaults of its own. Changing an
 * action's arguments or return type therefore means changing the NavGraphMainDirections method it
 * calls, then keeping this wrapper's signature in step.
 */
package com.lanbera.neuro.mall.exchange;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.community.bean.Blog;

/**
 * Has only static methods; the private constructor below keeps it from being instantiated.
 */
public class ExchangeTicketFragmentDirections {
    private ExchangeTicketFragmentDirections() {
    }

    /**
     * Returns the action type declared by NavGraphMainDirections, not the plain NavDirections
     * interface, so callers see whatever that type offers.
     */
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
     * Passes configurationId through as is; this method does no range or validity check.
     */
    @NonNull
    public static NavGraphMainDirections.ActionGlobalToMatchUserConfiguration actionGlobalToMatchUserConfiguration(
            int configurationId) {
        return NavGraphMainDirections.actionGlobalToMatchUserConfiguration(configurationId);
    }

    /**
     * Forwards bData unchanged and with no checks, like the other int parameters here.
     */
    @NonNull
    public static NavGraphMainDirections.ActionGlobalToMatchOfficialConfiguration actionGlobalToMatchOfficialConfiguration(
            int bData) {
        return NavGraphMainDirections.actionGlobalToMatchOfficialConfiguration(bData);
    }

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
     * Declared with the plain NavDirections interface, unlike the specific action types returned
     * above.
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
    public static NavGraphMainDirections.ActionGlobalToCourseList actionGlobalToCourseList(
            @NonNull String courseType, int bData) {
        return NavGraphMainDirections.actionGlobalToCourseList(courseType, bData);
    }

    /**
     * Sends all image URLs as one String, together with currentPosition as an int.
     */
    @NonNull
    public static NavGraphMainDirections.ActionGlobalToImagesFullScreen actionGlobalToImagesFullScreen(
            @NonNull String imageAttachedUrls, int currentPosition) {
        return NavGraphMainDirections.actionGlobalToImagesFullScreen(imageAttachedUrls, currentPosition);
    }

    /**
     * Passes currentPlayTime as a long, without any unit conversion.
     */
    @NonNull
    public static NavGraphMainDirections.ActionGlobalToCoursePlayer actionGlobalToCoursePlayer(
            @NonNull String courseType, int voCourseId, long currentPlayTime) {
        return NavGraphMainDirections.actionGlobalToCoursePlayer(courseType, voCourseId, currentPlayTime);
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
     * The servo, rotate and steering edit actions each take a single int id and forward it
     * unchanged.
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
    public static NavGraphMainDirections.ActionGlobalPopUpToUserConfigurationMenu actionGlobalPopUpToUserConfigurationMenu() {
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
     * The two splash actions take no arguments and return plain NavDirections.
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
     * Despite its name, the bundle parameter is an Intent. It is forwarded to
     * NavGraphMainDirections unchanged.
     */
    @NonNull
    public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(
            @NonNull Intent bundle) {
        return NavGraphMainDirections.actionGlobalToSingleUcrop(bundle);
    }

    @NonNull
    public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(
            @NonNull Intent bundle) {
        // Passes the Intent through unchanged, in the same way as actionGlobalToSingleUcrop.
        return NavGraphMainDirections.actionGlobalToPicturePreview(bundle);
    }
}
