/*
 * Builds the NavDirections objects that the personal center screen hands to a NavController to
 * move to other destinations. Every factory except actionToEditUserInfo forwards unchanged to the
 * matching NavGraphMainDirections method, so those action ids and argument rules live there.
 * ActionToEditUserInfo is the one local type. It stores optional arguments in a map, filled by
 * chained setters, and turns only the keys that were actually set into a Bundle when getArguments
 * is called.
 */
package com.lanbera.neuro.account.personalcenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;

import java.util.HashMap;

public class PersonalCenterFragmentDirections {
  /**
   * A private constructor leaves the class as a holder of static factories only.
   */
  private PersonalCenterFragmentDirections() {
  }

  @NonNull
  public static ActionToEditUserInfo actionToEditUserInfo() {
    // Each call returns a fresh instance with no arguments set, so getArguments yields an empty
    // Bundle until setters are chained onto it.
    return new ActionToEditUserInfo();
  }

  /**
   * The global actions of the main graph are re-exposed here so callers can stay with this class.
   * The returned object and its action id are whatever NavGraphMainDirections produces.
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
    // localId is forwarded as is; this class adds no checks on it.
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

  /**
   * The edit actions pass their record id straight through, just as the create actions take none.
   */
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

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(
      @NonNull Intent navArgIntent) {
    return NavGraphMainDirections.actionGlobalToSingleUcrop(navArgIntent);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(
      @Nullable Intent argumentIntent) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(argumentIntent);
  }

  /**
   * These are the directions for action_to_edit_user_info, carrying six optional arguments: three
   * ints or booleans and three Strings. Setters return this so calls can be chained.
   */
  public static class ActionToEditUserInfo implements NavDirections {
    /**
     * This raw map is keyed by the Bundle argument name and holds boxed Integer, Boolean or String
     * values. A key exists only after its setter has run, and getArguments, equals and hashCode
     * use that to tell unset from set.
     */
    private final HashMap arguments = new HashMap();

    /**
     * The constructor is private, so instances come only from actionToEditUserInfo.
     */
    private ActionToEditUserInfo() {
    }

    @NonNull
    public ActionToEditUserInfo setNavActionId(@IdRes int navActionId) {
      // The int is autoboxed to Integer, and calling the setter again overwrites the earlier
      // value.
      this.arguments.put("nav_action_id", navActionId);
      return this;
    }

    @NonNull
    public ActionToEditUserInfo setTitle(int title) {
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    public ActionToEditUserInfo setBlur(boolean blur) {
      this.arguments.put("blur", blur);
      return this;
    }

    @NonNull
    public ActionToEditUserInfo setTitleBarFragment(@NonNull String titleBarFragment) {
      // A null is rejected with IllegalArgumentException, so a String key that is present never
      // maps to null.
      if (titleBarFragment == null) {
        throw new IllegalArgumentException("Argument \"title_bar_fragment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title_bar_fragment", titleBarFragment);
      return this;
    }

    @NonNull
    public ActionToEditUserInfo setLeftMenuFragment(@NonNull String leftMenuFragment) {
      if (leftMenuFragment == null) {
        throw new IllegalArgumentException("Argument \"left_menu_fragment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("left_menu_fragment", leftMenuFragment);
      return this;
    }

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
      // Each argument is copied with its typed put only if its key is present; unset arguments are
      // simply absent from the Bundle. For example, setTitle(5).setBlur(true) yields a Bundle with
      // title=5 and blur=true and no other keys.
      Bundle __result = new Bundle();
      if (arguments.containsKey("nav_action_id")) {
        // The cast unboxes an Integer; this works because only setNavActionId writes this key, and
        // it always writes an int.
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

    @IdRes
    public int getNavActionId() {
      // If setNavActionId was never called, get returns null and the unboxing cast throws
      // NullPointerException. Callers should check presence first, as equals does.
      return (int) arguments.get("nav_action_id");
    }

    public int getTitle() {
      // As with getNavActionId, calling this before setTitle throws on unboxing.
      return (int) arguments.get("title");
    }

    public boolean getBlur() {
      // As with the other primitive getters, calling this before setBlur throws on unboxing.
      return (boolean) arguments.get("blur");
    }

    @NonNull
    public String getTitleBarFragment() {
      // This returns null when setTitleBarFragment was never called, since the map has no entry.
      return (String) arguments.get("title_bar_fragment");
    }

    @NonNull
    public String getLeftMenuFragment() {
      return (String) arguments.get("left_menu_fragment");
    }

    @NonNull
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
      // The getClass check above guarantees this cast succeeds.
      ActionToEditUserInfo that = (ActionToEditUserInfo) object;
      // Presence is compared before value. Primitive values are compared only when both carry the
      // argument.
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
      // Because presence already matched, null on both sides here means both left this argument
      // unset, and a present value is compared with equals.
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
      // The action id is a constant, so for two instances of this class this check always passes.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Fields are folded in a fixed order with the multiplier 31, and an unset int contributes 0,
      // the same as one set to 0; equals still tells them apart. With only title=5 set: 31*1+0=31,
      // then 31*31+5=966, then 966*31+0=29946 for the unset blur.
      int result = 1;
      result = 31 * result + (arguments.containsKey("nav_action_id") ? getNavActionId() : 0);
      result = 31 * result + (arguments.containsKey("title") ? getTitle() : 0);
      // This adds 1 only when blur is set and true; unset and false both add 0.
      result = 31 * result + (arguments.containsKey("blur") && getBlur() ? 1 : 0);
      result = 31 * result + (getTitleBarFragment() != null ? getTitleBarFragment().hashCode() : 0);
      result = 31 * result + (getLeftMenuFragment() != null ? getLeftMenuFragment().hashCode() : 0);
      result = 31 * result + (getRightFormFragment() != null ? getRightFormFragment().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Primitive arguments are read from the map directly, so unset ones print as "null" instead
      // of throwing as their getters would.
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
      // This resource id is what NavController looks up in the graph to find the action's
      // destination.
      return R.id.action_to_edit_user_info;
    }
  }
}
