/*
 * Builds the navigation requests that the user info screen hands to the Navigation component; each
 * static method yields a NavDirections object that carries an action id and an argument Bundle.
 * Two actions, editing user info and modifying the password, are built here as their own builder
 * classes, and every other static method forwards unchanged to NavGraphMainDirections so callers
 * can reach the graph-wide actions through this one class. In each builder, setters fill a private
 * map, getArguments copies only the keys that were set into a fresh Bundle, and equals, hashCode
 * and toString read that same map. Builder instances share no state, and each call to the two
 * local factories returns a new, empty builder.
 */
package com.lanbera.neuro.account.info;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;

import java.util.HashMap;

public class UserInfoFragment2Directions {
  /**
   * Private, so the class is only a namespace for its static factories and is never instantiated.
   */
  private UserInfoFragment2Directions() {
  }

  @NonNull
  public static ActionToEditUserInfo actionToEditUserInfo() {
    // Returns a builder with no arguments set; the caller chains setters before navigating, and
    // any key left unset is simply absent from the Bundle the receiving screen gets.
    return new ActionToEditUserInfo();
  }

  @NonNull
  public static ActionToModifyPassword actionToModifyPassword() {
    // Starts empty like the edit builder; input_rule and the other arguments exist only once their
    // setters have been called.
    return new ActionToModifyPassword();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet() {
    // From here on each method adds no logic: it forwards its parameters unchanged to the
    // same-named method in NavGraphMainDirections and returns that result, so code on this screen
    // needs only this class to reach graph-wide actions.
    return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToAccount actionGlobalToAccount() {
    return NavGraphMainDirections.actionGlobalToAccount();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalPopUpToConfigurationList actionGlobalPopUpToConfigurationList() {
    return NavGraphMainDirections.actionGlobalPopUpToConfigurationList();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToMatchUserConfiguration actionGlobalToMatchUserConfiguration(
      int configurationId) {
    // configurationId is passed straight through with no range check in this method.
    return NavGraphMainDirections.actionGlobalToMatchUserConfiguration(configurationId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToResetUserConfiguration actionGlobalToResetUserConfiguration(
      int configurationId) {
    return NavGraphMainDirections.actionGlobalToResetUserConfiguration(configurationId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToMatchOfficialConfiguration actionGlobalToMatchOfficialConfiguration(
      int configurationId) {
    return NavGraphMainDirections.actionGlobalToMatchOfficialConfiguration(configurationId);
  }

  @NonNull
  public static NavDirections actionGlobalPopUpToHome() {
    // Typed as plain NavDirections, so a caller gets only getActionId and getArguments from this
    // result, unlike the methods that return a nested NavGraphMainDirections type.
    return NavGraphMainDirections.actionGlobalPopUpToHome();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCoursePlayer actionGlobalToCoursePlayer(String videoName,
      int configurationId, long progress) {
    // All three values go through unchanged; this method does not check videoName for null.
    return NavGraphMainDirections.actionGlobalToCoursePlayer(videoName, configurationId, progress);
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

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditServo actionGlobalToEditServo(int operationId) {
    // operationId is forwarded as given, with no range check in this method.
    return NavGraphMainDirections.actionGlobalToEditServo(operationId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditRotate actionGlobalToEditRotate(int operationId) {
    return NavGraphMainDirections.actionGlobalToEditRotate(operationId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditSteering actionGlobalToEditSteering(int operationId) {
    return NavGraphMainDirections.actionGlobalToEditSteering(operationId);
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
  public static NavDirections actionCommunityhomeToOfficialConfiguration() {
    return NavGraphMainDirections.actionCommunityhomeToOfficialConfiguration();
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
  public static NavDirections actionHomeToOfficialConfiguration() {
    return NavGraphMainDirections.actionHomeToOfficialConfiguration();
  }

  @NonNull
  public static NavGraphMainDirections.ActionHomeToConfiguration actionHomeToConfiguration() {
    return NavGraphMainDirections.actionHomeToConfiguration();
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

  @NonNull
  public static NavDirections actionBackToOfficialConfiguration() {
    return NavGraphMainDirections.actionBackToOfficialConfiguration();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(@NonNull Intent Uid) {
    // The Intent is annotated non-null, but this method adds no null check of its own and just
    // forwards it.
    return NavGraphMainDirections.actionGlobalToSingleUcrop(Uid);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(@NonNull Intent Uid) {
    // Same pass-through as the method above, only for a different global action.
    return NavGraphMainDirections.actionGlobalToPicturePreview(Uid);
  }

  /**
   * Builder for the edit user info action; six optional arguments, two ints, one boolean and three
   * strings, are kept until getArguments turns them into a Bundle.
   */
  public static class ActionToEditUserInfo implements NavDirections {
    /**
     * Raw map from Bundle key to boxed value. A key exists only after its setter ran, which is how
     * getArguments, equals and hashCode tell an unset argument from one set to 0, false or a
     * string; the casts elsewhere rely on each key holding the type its setter stored.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from actionToEditUserInfo.
     */
    private ActionToEditUserInfo() {
    }

    @NonNull
    public ActionToEditUserInfo setNavActionId(int navActionId) {
      // Autoboxed to Integer; calling again overwrites the entry, so the last value wins, and
      // returning this allows chaining.
      this.arguments.put("nav_action_id", navActionId);
      return this;
    }

    @NonNull
    public ActionToEditUserInfo setTitle(int title) {
      this.arguments.put("title", title);
      return this;
    }

    /**
     * 是否需要模糊化背景
     */
    @NonNull
    public ActionToEditUserInfo setBlur(boolean blur) {
      // Stored as a Boolean, so setBlur(false) still makes the key present and it is written to
      // the Bundle.
      this.arguments.put("blur", blur);
      return this;
    }

    /**
     * 指定表单标题栏的内部布局
     */
    @NonNull
    public ActionToEditUserInfo setTitleBarFragment(@NonNull String titleBarFragment) {
      // The annotation does not stop a null at runtime, so this check throws
      // IllegalArgumentException before the map is touched; as a result a present string key never
      // maps to null, though an empty string is accepted.
      if (titleBarFragment == null) {
        throw new IllegalArgumentException("Argument \"title_bar_fragment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title_bar_fragment", titleBarFragment);
      return this;
    }

    /**
     * 指定表单左侧内部布局
     */
    @NonNull
    public ActionToEditUserInfo setLeftMenuFragment(@NonNull String leftMenuFragment) {
      if (leftMenuFragment == null) {
        throw new IllegalArgumentException("Argument \"left_menu_fragment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("left_menu_fragment", leftMenuFragment);
      return this;
    }

    /**
     * 指定表单右侧内部布局，不允许为null
     */
    @NonNull
    public ActionToEditUserInfo setRightFormFragment(@NonNull String rightFormFragment) {
      if (rightFormFragment == null) {
        throw new IllegalArgumentException("Argument \"right_form_fragment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("right_form_fragment", rightFormFragment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on every call, so editing the returned Bundle does not change this
      // builder. Only present keys are written: after just setTitle(7) the Bundle holds the single
      // int entry title=7 and no nav_action_id, blur or fragment entries.
      Bundle __result = new Bundle();
      if (arguments.containsKey("nav_action_id")) {
        // The cast unboxes the stored Integer; it works because setNavActionId is the only writer
        // of this key.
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

    @SuppressWarnings("unchecked")
    public int getNavActionId() {
      // Precondition: setNavActionId must have been called. Otherwise get returns null and
      // unboxing it to int throws NullPointerException instead of giving a default.
      return (int) arguments.get("nav_action_id");
    }

    @SuppressWarnings("unchecked")
    public int getTitle() {
      // Same precondition as getNavActionId: calling this before setTitle throws
      // NullPointerException on unboxing.
      return (int) arguments.get("title");
    }

    /**
     * 是否需要模糊化背景
     */
    @SuppressWarnings("unchecked")
    public boolean getBlur() {
      // Throws NullPointerException if setBlur was never called, since the missing key yields null
      // and cannot unbox to boolean.
      return (boolean) arguments.get("blur");
    }

    /**
     * 指定表单标题栏的内部布局
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public String getTitleBarFragment() {
      // Null means setTitleBarFragment was never called, because the setter refuses null values.
      return (String) arguments.get("title_bar_fragment");
    }

    /**
     * 指定表单左侧内部布局
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public String getLeftMenuFragment() {
      return (String) arguments.get("left_menu_fragment");
    }

    /**
     * 指定表单右侧内部布局
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public String getRightFormFragment() {
      return (String) arguments.get("right_form_fragment");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToEditUserInfo that = (ActionToEditUserInfo) object;
      // Presence is compared first, so a builder with nav_action_id set to 0 is not equal to one
      // where it was never set.
      if (arguments.containsKey("nav_action_id") != that.arguments.containsKey("nav_action_id")) {
        return false;
      }
      // The value is read only when both sides hold the key, which also keeps getNavActionId from
      // unboxing a null.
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
      // Null-safe string comparison; after the presence check just above, null can only mean the
      // key is missing on both sides, since the setter never stores null.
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
      // Compared last; getActionId returns the same resource constant for every instance of this
      // class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds each argument with the multiplier 31, in the same key order equals uses. Unset ints
      // and blur add 0, as do a set 0 or false, so equal objects always hash alike while unequal
      // ones may collide. With only title=5: 1 → 31 (nav) → 31·31+5 = 966 (title) → 966·31 = 29946
      // (blur) and so on; later steps can exceed the int range and wrap, as Java int arithmetic
      // does.
      int result = 1;
      result = 31 * result + (arguments.containsKey("nav_action_id") ? getNavActionId() : 0);
      result = 31 * result + (arguments.containsKey("title") ? getTitle() : 0);
      // The presence check runs before getBlur, so an unset blur never reaches the unboxing that
      // would throw.
      result = 31 * result + (arguments.containsKey("blur") && getBlur() ? 1 : 0);
      result = 31 * result + (getTitleBarFragment() != null ? getTitleBarFragment().hashCode() : 0);
      result = 31 * result + (getLeftMenuFragment() != null ? getLeftMenuFragment().hashCode() : 0);
      result = 31 * result + (getRightFormFragment() != null ? getRightFormFragment().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads the map directly for the int and boolean keys, so an unset one prints as null
      // instead of throwing as its getter would.
      return "ActionToEditUserInfo(actionId=" + getActionId() + "){"
          + "navActionId=" + arguments.get("nav_action_id")
          + ", title=" + arguments.get("title")
          + ", blur=" + arguments.get("blur")
          + ", titleBarFragment=" + getTitleBarFragment()
          + ", leftMenuFragment=" + getLeftMenuFragment()
          + ", rightFormFragment=" + getRightFormFragment()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the action in the navigation graph; the navigation controller uses it to
      // choose the destination, and equals and hashCode include it too.
      return R.id.action_to_edit_user_info;
    }
  }

  /**
   * Builder for the modify password action, following the same pattern as ActionToEditUserInfo
   * with one more string argument, input_rule; here blur is stored, compared and hashed before
   * title, so the two classes fold the same values in a different order.
   */
  public static class ActionToModifyPassword implements NavDirections {
    /**
     * Same contract as the edit builder's map: a key exists only once its setter ran, and its
     * value has the type that setter stored.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from actionToModifyPassword.
     */
    private ActionToModifyPassword() {
    }

    @NonNull
    public ActionToModifyPassword setNavActionId(int navActionId) {
      // Boxed to Integer; a repeated call overwrites the earlier value.
      this.arguments.put("nav_action_id", navActionId);
      return this;
    }

    /**
     * 是否需要模糊化背景
     */
    @NonNull
    public ActionToModifyPassword setBlur(boolean blur) {
      // A stored false still counts as present and goes into the Bundle.
      this.arguments.put("blur", blur);
      return this;
    }

    @NonNull
    public ActionToModifyPassword setTitle(int title) {
      this.arguments.put("title", title);
      return this;
    }

    /**
     * 指定表单标题栏的内部布局
     */
    @NonNull
    public ActionToModifyPassword setTitleBarFragment(@NonNull String titleBarFragment) {
      // Rejects null with IllegalArgumentException before storing, so a present title_bar_fragment
      // key always holds a non-null string.
      if (titleBarFragment == null) {
        throw new IllegalArgumentException("Argument \"title_bar_fragment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title_bar_fragment", titleBarFragment);
      return this;
    }

    /**
     * 指定表单左侧内部布局
     */
    @NonNull
    public ActionToModifyPassword setLeftMenuFragment(@NonNull String leftMenuFragment) {
      if (leftMenuFragment == null) {
        throw new IllegalArgumentException("Argument \"left_menu_fragment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("left_menu_fragment", leftMenuFragment);
      return this;
    }

    /**
     * 指定表单右侧内部布局，不允许为null
     */
    @NonNull
    public ActionToModifyPassword setRightFormFragment(@NonNull String rightFormFragment) {
      if (rightFormFragment == null) {
        throw new IllegalArgumentException("Argument \"right_form_fragment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("right_form_fragment", rightFormFragment);
      return this;
    }

    /**
     * 本次修改密码的规则，不允许为null
     */
    @NonNull
    public ActionToModifyPassword setInputRule(@NonNull String inputRule) {
      // Same null guard as the other string setters; an empty string passes and is stored as
      // given.
      if (inputRule == null) {
        throw new IllegalArgumentException("Argument \"input_rule\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("input_rule", inputRule);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle per call holding at most seven entries, one for each key that was set; with
      // only setInputRule called it holds just input_rule.
      Bundle __result = new Bundle();
      if (arguments.containsKey("nav_action_id")) {
        int navActionId = (int) arguments.get("nav_action_id");
        __result.putInt("nav_action_id", navActionId);
      }
      if (arguments.containsKey("blur")) {
        boolean blur = (boolean) arguments.get("blur");
        __result.putBoolean("blur", blur);
      }
      if (arguments.containsKey("title")) {
        int title = (int) arguments.get("title");
        __result.putInt("title", title);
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
      if (arguments.containsKey("input_rule")) {
        // The String cast holds because setInputRule is the only writer of this key.
        String inputRule = (String) arguments.get("input_rule");
        __result.putString("input_rule", inputRule);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getNavActionId() {
      // Throws NullPointerException if setNavActionId was never called, because the missing key
      // cannot unbox to int.
      return (int) arguments.get("nav_action_id");
    }

    /**
     * 是否需要模糊化背景
     */
    @SuppressWarnings("unchecked")
    public boolean getBlur() {
      // Same precondition: call setBlur first, or unboxing the missing value throws
      // NullPointerException.
      return (boolean) arguments.get("blur");
    }

    @SuppressWarnings("unchecked")
    public int getTitle() {
      // Requires setTitle to have been called; otherwise unboxing null throws
      // NullPointerException.
      return (int) arguments.get("title");
    }

    /**
     * 指定表单标题栏的内部布局
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public String getTitleBarFragment() {
      return (String) arguments.get("title_bar_fragment");
    }

    /**
     * 指定表单左侧内部布局
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public String getLeftMenuFragment() {
      return (String) arguments.get("left_menu_fragment");
    }

    /**
     * 指定表单右侧内部布局
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public String getRightFormFragment() {
      return (String) arguments.get("right_form_fragment");
    }

    /**
     * 本次修改密码的规则
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public String getInputRule() {
      // Null only when setInputRule was never called, since the setter refuses null.
      return (String) arguments.get("input_rule");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionToModifyPassword that = (ActionToModifyPassword) object;
      // As in the edit builder, presence must match before values are compared, so unset and 0 are
      // told apart.
      if (arguments.containsKey("nav_action_id") != that.arguments.containsKey("nav_action_id")) {
        return false;
      }
      if (arguments.containsKey("nav_action_id") && getNavActionId() != that.getNavActionId()) {
        return false;
      }
      if (arguments.containsKey("blur") != that.arguments.containsKey("blur")) {
        return false;
      }
      // Guarded by presence so getBlur is never asked to unbox a missing value.
      if (arguments.containsKey("blur") && getBlur() != that.getBlur()) {
        return false;
      }
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (arguments.containsKey("title") && getTitle() != that.getTitle()) {
        return false;
      }
      if (arguments.containsKey("title_bar_fragment") != that.arguments.containsKey("title_bar_fragment")) {
        return false;
      }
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
      // input_rule follows the same two-step rule as the other strings: presence first, then a
      // null-safe equals.
      if (arguments.containsKey("input_rule") != that.arguments.containsKey("input_rule")) {
        return false;
      }
      if (getInputRule() != null ? !getInputRule().equals(that.getInputRule()) : that.getInputRule() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Same 31-fold as the edit builder, but in this class's order: nav, blur, title, the three
      // fragments, input_rule, then the action id. With only blur=true: 1 → 31 (nav) → 31·31+1 =
      // 962 (blur) → 962·31 = 29822 (title) and onward.
      int result = 1;
      result = 31 * result + (arguments.containsKey("nav_action_id") ? getNavActionId() : 0);
      result = 31 * result + (arguments.containsKey("blur") && getBlur() ? 1 : 0);
      result = 31 * result + (arguments.containsKey("title") ? getTitle() : 0);
      result = 31 * result + (getTitleBarFragment() != null ? getTitleBarFragment().hashCode() : 0);
      result = 31 * result + (getLeftMenuFragment() != null ? getLeftMenuFragment().hashCode() : 0);
      result = 31 * result + (getRightFormFragment() != null ? getRightFormFragment().hashCode() : 0);
      result = 31 * result + (getInputRule() != null ? getInputRule().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Unset int and boolean arguments print as null here instead of throwing, because the map is
      // read directly.
      return "ActionToModifyPassword(actionId=" + getActionId() + "){"
          + "navActionId=" + arguments.get("nav_action_id")
          + ", blur=" + arguments.get("blur")
          + ", title=" + arguments.get("title")
          + ", titleBarFragment=" + getTitleBarFragment()
          + ", leftMenuFragment=" + getLeftMenuFragment()
          + ", rightFormFragment=" + getRightFormFragment()
          + ", inputRule=" + getInputRule()
          + "}";
    }

    @Override
    public int getActionId() {
      // Constant resource id of the password action, also used by equals and hashCode.
      return R.id.action_to_modify_password;
    }
  }
}
