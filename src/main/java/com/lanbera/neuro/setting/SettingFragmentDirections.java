/*
 * Builds the navigation actions a settings screen can fire. Each static factory returns one of
 * three things: a plain wrapper around an action id, a typed action for the user-info destination,
 * or the matching global action taken from NavGraphMainDirections. ActionSettingToUserInfo
 * collects optional arguments through chained setters into a map, and getArguments copies only the
 * keys that were set into a Bundle for the navigation controller. Equality and hashing look at
 * which keys are present as well as their values, plus the fixed action id, so two actions match
 * only if they carry the same set of arguments.
 */
package com.lanbera.neuro.setting;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;

import java.util.HashMap;

/**
 * Holds only static factories; the private constructor stops instances.
 */
public class SettingFragmentDirections {
  private SettingFragmentDirections() {
  }

  /**
   * Returns a fresh builder with no arguments set, so the destination uses its own defaults for
   * any argument the caller skips.
   */
  @NonNull
  public static ActionSettingToUserInfo actionSettingToUserInfo() {
    return new ActionSettingToUserInfo();
  }

  /**
   * Each of these actions carries only a destination action id and an empty argument Bundle.
   */
  @NonNull
  public static NavDirections actionSettingToPrivacy() {
    return new ActionOnlyNavDirections(R.id.action_setting_to_privacy);
  }

  @NonNull
  public static NavDirections actionSettingToFeedback() {
    return new ActionOnlyNavDirections(R.id.action_setting_to_feedback);
  }

  @NonNull
  public static NavDirections actionSettingToAboutUs() {
    return new ActionOnlyNavDirections(R.id.action_setting_to_about_us);
  }

  @NonNull
  public static NavDirections actionSettingToBrainNetworkSet() {
    return new ActionOnlyNavDirections(R.id.action_setting_to_brain_network_set);
  }

  @NonNull
  public static NavDirections actionSettingToBootAnimation() {
    return new ActionOnlyNavDirections(R.id.action_setting_to_boot_animation);
  }

  /**
   * From here to the end of the factories, every method forwards to NavGraphMainDirections
   * unchanged, so the settings screen can fire the app-wide actions through this class; parameters
   * such as localId or the action ids pass straight through.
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
  public static NavGraphMainDirections.ActionGlobalToResetUserConfiguration actionGlobalToResetUserConfiguration(
      int localId) {
    return NavGraphMainDirections.actionGlobalToResetUserConfiguration(localId);
  }

  @NonNull
  public static NavDirections actionGlobalPopUpToHome() {
    return NavGraphMainDirections.actionGlobalPopUpToHome();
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
  public static NavGraphMainDirections.ActionGlobalToCreateSteering actionGlobalToCreateSteering(
      ) {
    return NavGraphMainDirections.actionGlobalToCreateSteering();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditServo actionGlobalToEditServo(
      int servoActionId) {
    return NavGraphMainDirections.actionGlobalToEditServo(servoActionId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditRotate actionGlobalToEditRotate(
      int rotateActionId) {
    return NavGraphMainDirections.actionGlobalToEditRotate(rotateActionId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditSteering actionGlobalToEditSteering(
      int steeringActionId) {
    return NavGraphMainDirections.actionGlobalToEditSteering(steeringActionId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditPro actionGlobalToEditPro() {
    return NavGraphMainDirections.actionGlobalToEditPro();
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

  @NonNull
  public static NavDirections actionSplashToStoryVideo() {
    return NavGraphMainDirections.actionSplashToStoryVideo();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToSetting actionGlobalToSetting() {
    return NavGraphMainDirections.actionGlobalToSetting();
  }

  @NonNull
  public static NavDirections actionToOtherPersonalcenter() {
    return NavGraphMainDirections.actionToOtherPersonalcenter();
  }

  @NonNull
  public static NavDirections actionToCommunitySearchTag() {
    return NavGraphMainDirections.actionToCommunitySearchTag();
  }

  @NonNull
  public static NavDirections actionToCommentSelectBlog() {
    return NavGraphMainDirections.actionToCommentSelectBlog();
  }

  @NonNull
  public static NavDirections actionToNewmessagelist() {
    return NavGraphMainDirections.actionToNewmessagelist();
  }

  @NonNull
  public static NavDirections actionToWebView() {
    return NavGraphMainDirections.actionToWebView();
  }

  @NonNull
  public static NavDirections actionToCommunityhomedetails() {
    return NavGraphMainDirections.actionToCommunityhomedetails();
  }

  @NonNull
  public static NavDirections actionPersonalcenter() {
    return NavGraphMainDirections.actionPersonalcenter();
  }

  @NonNull
  public static NavDirections actionToPublishBlog() {
    return NavGraphMainDirections.actionToPublishBlog();
  }

  @NonNull
  public static NavDirections actionToCommunityTagFlow() {
    return NavGraphMainDirections.actionToCommunityTagFlow();
  }

  @NonNull
  public static NavDirections actionChallengeDetails() {
    return NavGraphMainDirections.actionChallengeDetails();
  }

  @NonNull
  public static NavDirections actionChallenge() {
    return NavGraphMainDirections.actionChallenge();
  }

  @NonNull
  public static NavDirections actionCommunity() {
    return NavGraphMainDirections.actionCommunity();
  }

  @NonNull
  public static NavDirections actionHomeToTutorialList() {
    return NavGraphMainDirections.actionHomeToTutorialList();
  }

  @NonNull
  public static NavDirections actionToCreatePro() {
    return NavGraphMainDirections.actionToCreatePro();
  }

  @NonNull
  public static NavDirections actionToBrainconnect() {
    return NavGraphMainDirections.actionToBrainconnect();
  }

  @NonNull
  public static NavDirections actionToBrainSearchConnect() {
    return NavGraphMainDirections.actionToBrainSearchConnect();
  }

  @NonNull
  public static NavDirections actionToBrainSetRouter() {
    return NavGraphMainDirections.actionToBrainSetRouter();
  }

  @NonNull
  public static NavDirections actionSettingToHelp() {
    return NavGraphMainDirections.actionSettingToHelp();
  }

  @NonNull
  public static NavDirections actionToHostConnect() {
    return NavGraphMainDirections.actionToHostConnect();
  }

  @NonNull
  public static NavGraphMainDirections.ActionToBrainCapture actionToBrainCapture() {
    return NavGraphMainDirections.actionToBrainCapture();
  }

  @NonNull
  public static NavDirections actionPopUpBrainSearchConnect() {
    return NavGraphMainDirections.actionPopUpBrainSearchConnect();
  }

  /**
   * The Intent is passed through as-is; the picture preview action below does the same.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(
      @NonNull Intent argumentIntent) {
    return NavGraphMainDirections.actionGlobalToSingleUcrop(argumentIntent);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(
      @NonNull Intent argumentIntent) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(argumentIntent);
  }

  /**
   * Mutable builder for the user-info action; each setter returns this so calls can be chained,
   * e.g. actionSettingToUserInfo().setTitle(t).setBlur(true).
   */
  public static class ActionSettingToUserInfo implements NavDirections {
    /**
     * Raw map from argument key to boxed value. A key is present only after its setter has run,
     * and getArguments, equals and hashCode all rely on that.
     */
    private final HashMap arguments = new HashMap();

    private ActionSettingToUserInfo() {
    }

    /**
     * Stores the int boxed as an Integer; calling again with a new value replaces the earlier one.
     */
    @NonNull
    public ActionSettingToUserInfo setNavActionId(int navActionId) {
      // The key string must match the one read in getArguments and the getters, or the value would
      // be left out of the Bundle without any error.
      this.arguments.put("nav_action_id", navActionId);
      return this;
    }

    @NonNull
    public ActionSettingToUserInfo setTitle(int title) {
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    public ActionSettingToUserInfo setBlur(boolean blur) {
      this.arguments.put("blur", blur);
      return this;
    }

    /**
     * Rejects null at runtime even though the parameter is annotated, so a missing string fails
     * here instead of when the destination reads it.
     */
    @NonNull
    public ActionSettingToUserInfo setTitleBarFragment(@NonNull String titleBarFragment) {
      if (titleBarFragment == null) {
        throw new IllegalArgumentException("Argument \"title_bar_fragment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title_bar_fragment", titleBarFragment);
      return this;
    }

    /**
     * Same null rule as setTitleBarFragment, for the left menu string.
     */
    @NonNull
    public ActionSettingToUserInfo setLeftMenuFragment(@NonNull String leftMenuFragment) {
      if (leftMenuFragment == null) {
        throw new IllegalArgumentException("Argument \"left_menu_fragment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("left_menu_fragment", leftMenuFragment);
      return this;
    }

    /**
     * Same null rule again, for the right form string.
     */
    @NonNull
    public ActionSettingToUserInfo setRightFormFragment(@NonNull String rightFormFragment) {
      if (rightFormFragment == null) {
        throw new IllegalArgumentException("Argument \"right_form_fragment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("right_form_fragment", rightFormFragment);
      return this;
    }

    /**
     * Copies only the keys that are present, so an unset argument is absent from the Bundle and
     * the receiver falls back to its own default instead of reading 0, false or null.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("nav_action_id")) {
        // The cast unboxes the stored Integer; the key check above ensures the value exists.
        int navActionId = (int) arguments.get("nav_action_id");
        __result.putInt("nav_action_id", navActionId);
      }
      if (arguments.containsKey("title")) {
        int title = (int) arguments.get("title");
        __result.putInt("title", title);
      }
      if (arguments.containsKey("blur")) {
        boolean blur = (boolean) arguments.get("blur");
        __result.putBoolean("blur", blur);
      }
      if (arguments.containsKey("title_bar_fragment")) {
        String titleBarFragment = (String) arguments.get("title_bar_fragment");
        __result.putString("title_bar_fragment", titleBarFragment);
      }
      if (arguments.containsKey("left_menu_fragment")) {
        String leftMenuFragment = (String) arguments.get("left_menu_fragment");
        __result.putString("left_menu_fragment", leftMenuFragment);
      }
      if (arguments.containsKey("right_form_fragment")) {
        String rightFormFragment = (String) arguments.get("right_form_fragment");
        __result.putString("right_form_fragment", rightFormFragment);
      }
      return __result;
    }

    /**
     * Unboxing throws NullPointerException if nav_action_id was never set.
     */
    public int getNavActionId() {
      return (int) arguments.get("nav_action_id");
    }

    /**
     * Throws NullPointerException in the same way if title was never set.
     */
    public int getTitle() {
      return (int) arguments.get("title");
    }

    /**
     * Throws NullPointerException in the same way if blur was never set.
     */
    public boolean getBlur() {
      return (boolean) arguments.get("blur");
    }

    /**
     * Returns null if the argument was never set, since the map lookup finds nothing.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public String getTitleBarFragment() {
      return (String) arguments.get("title_bar_fragment");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getLeftMenuFragment() {
      return (String) arguments.get("left_menu_fragment");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getRightFormFragment() {
      return (String) arguments.get("right_form_fragment");
    }

    /**
     * Compares presence first and value second, so a set value and an unset one never match, even
     * when the set value equals the type's default. Example: setBlur(false) on one action and
     * nothing on the other returns false at the blur presence check.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSettingToUserInfo that = (ActionSettingToUserInfo) object;
      if (arguments.containsKey("nav_action_id") != that.arguments.containsKey("nav_action_id")) {
        return false;
      }
      if (arguments.containsKey("nav_action_id") && getNavActionId() != that.getNavActionId()) {
        return false;
      }
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (arguments.containsKey("title") && getTitle() != that.getTitle()) {
        return false;
      }
      if (arguments.containsKey("blur") != that.arguments.containsKey("blur")) {
        return false;
      }
      if (arguments.containsKey("blur") && getBlur() != that.getBlur()) {
        return false;
      }
      if (arguments.containsKey("title_bar_fragment") != that.arguments.containsKey("title_bar_fragment")) {
        return false;
      }
      // Strings are compared with equals. A null here can only mean unset, because the setters
      // reject null.
      if (getTitleBarFragment() != null ? !getTitleBarFragment().equals(that.getTitleBarFragment()) : that.getTitleBarFragment() != null) {
        return false;
      }
      if (arguments.containsKey("left_menu_fragment") != that.arguments.containsKey("left_menu_fragment")) {
        return false;
      }
      if (getLeftMenuFragment() != null ? !getLeftMenuFragment().equals(that.getLeftMenuFragment()) : that.getLeftMenuFragment() != null) {
        return false;
      }
      if (arguments.containsKey("right_form_fragment") != that.arguments.containsKey("right_form_fragment")) {
        return false;
      }
      if (getRightFormFragment() != null ? !getRightFormFragment().equals(that.getRightFormFragment()) : that.getRightFormFragment() != null) {
        return false;
      }
      // Both sides return the same constant, so two instances of this class never differ here.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * An unset nav_action_id, title or blur adds 0. Uses a 31-multiplier
     * hash: a boolean counts as 1 or 0, a null string as 0. Example: with navActionId 2, the first
     * step gives 31*1+2 = 33.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (arguments.containsKey("nav_action_id") ? getNavActionId() : 0);
      result = 31 * result + (arguments.containsKey("title") ? getTitle() : 0);
      // Blur counts only when it is present and true, so unset and false hash alike; equals still
      // tells them apart through its presence checks.
      result = 31 * result + (arguments.containsKey("blur") && getBlur() ? 1 : 0);
      result = 31 * result + (getTitleBarFragment() != null ? getTitleBarFragment().hashCode() : 0);
      result = 31 * result + (getLeftMenuFragment() != null ? getLeftMenuFragment().hashCode() : 0);
      result = 31 * result + (getRightFormFragment() != null ? getRightFormFragment().hashCode() : 0);
      // Adds the fixed action id, which is the same for every instance.
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Arguments that were never set print as null.
     */
    @Override
    public String toString() {
      return "ActionSettingToUserInfo(actionId=" + getActionId() + "){"
          + "navActionId=" + arguments.get("nav_action_id")
          + ", title=" + arguments.get("title")
          + ", blur=" + arguments.get("blur")
          + ", titleBarFragment=" + getTitleBarFragment()
          + ", leftMenuFragment=" + getLeftMenuFragment()
          + ", rightFormFragment=" + getRightFormFragment()
          + "}";
    }

    /**
     * The navigation controller uses this id to pick the action from the graph; it is constant for
     * every instance.
     */
    @Override
    public int getActionId() {
      return R.id.action_setting_to_user_info;
    }
  }
}
