/*
 * Builds the navigation requests that the main guide screen can hand to a NavController. Two
 * actions belong to this screen and carry an optional "nav_action_id" argument. Every other
 * factory method passes straight through to NavGraphMainDirections and returns its object
 * unchanged. Callers get an action from a static method, may chain setNavActionId on it, and the
 * controller then reads getActionId and getArguments.
 */
package com.lanbera.neuro.device.guide;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;

import java.util.HashMap;

public class BrainSearchMainGuideFragmentDirections {
  /**
   * Private so the class is used only through its static factories.
   */
  private BrainSearchMainGuideFragmentDirections() {
  }

  @NonNull
  public static ActionBrainSearchGuideMainToOnline actionBrainSearchGuideMainToOnline() {
    // Starts with an empty argument map; until setNavActionId is called, getArguments yields an
    // empty Bundle.
    return new ActionBrainSearchGuideMainToOnline();
  }

  @NonNull
  public static ActionBrainSearchGuideMainToOffline actionBrainSearchGuideMainToOffline() {
    return new ActionBrainSearchGuideMainToOffline();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet() {
    // From here on, each method forwards to the shared graph's factory of the same name, so the
    // graph's global actions are reachable from this screen without duplicating their argument
    // handling.
    return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToAccount actionGlobalToAccount() {
    return NavGraphMainDirections.actionGlobalToAccount();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToResetUserConfiguration actionGlobalToResetUserConfiguration(
      int localId) {
    // localId is passed through untouched; any range check happens in the delegated factory.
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
  public static NavGraphMainDirections.ActionGlobalToCreateSteering actionGlobalToCreateSteering() {
    return NavGraphMainDirections.actionGlobalToCreateSteering();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditServo actionGlobalToEditServo(int servoActionId) {
    return NavGraphMainDirections.actionGlobalToEditServo(servoActionId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditRotate actionGlobalToEditRotate(int rotateActionId) {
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
  public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(@NonNull Intent argumentIntent) {
    // The Intent must be non-null and is handed over as given, so later changes to it by the
    // caller are not isolated here.
    return NavGraphMainDirections.actionGlobalToSingleUcrop(argumentIntent);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(
      @NonNull Intent argumentIntent) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(argumentIntent);
  }

  /**
   * Action from the main guide to the online screen, with nav_action_id as an optional int
   * argument.
   */
  public static class ActionBrainSearchGuideMainToOnline implements NavDirections {
    /**
     * Raw map keyed by the Bundle key. Whether the key is present is what tells "never set" apart
     * from "set to 0", and equals, hashCode and getArguments all depend on that.
     */
    private final HashMap arguments = new HashMap();

    private ActionBrainSearchGuideMainToOnline() {
    }

    @NonNull
    public ActionBrainSearchGuideMainToOnline setNavActionId(int navActionId) {
      // The int is boxed to an Integer here. Calling this again replaces the earlier value.
      this.arguments.put("nav_action_id", navActionId);
      // Returns this so the call can be chained straight off the factory method.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on each call, so changes the caller makes to it never reach this
      // object.
      Bundle __result = new Bundle();
      // Writes the key only when it was set. An unset argument leaves the key out entirely rather
      // than storing 0, which lets the receiver tell the two cases apart.
      if (arguments.containsKey("nav_action_id")) {
        int navActionId = (Integer) arguments.get("nav_action_id");
        __result.putInt("nav_action_id", navActionId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_brain_search_guide_main_to_online;
    }

    /**
     * Precondition: setNavActionId was called, because unboxing a missing entry throws
     * NullPointerException.
     */
    public int getNavActionId() {
      return (int) arguments.get("nav_action_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBrainSearchGuideMainToOnline that = (ActionBrainSearchGuideMainToOnline) object;
      // Two actions differ if only one of them has the argument, even when the other's value would
      // be 0.
      if (arguments.containsKey("nav_action_id") != that.arguments.containsKey("nav_action_id")) {
        return false;
      }
      // Values are compared only when both sides have the key, which keeps getNavActionId from
      // unboxing a missing entry.
      if (arguments.containsKey("nav_action_id") && getNavActionId() != that.getNavActionId()) {
        return false;
      }
      // Within one class this id is a constant, so after the getClass check this comparison always
      // succeeds.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: with navActionId 5 the result is 31 * (31 + 5) + actionId = 1116 + actionId. When
      // unset it is 31 * 31 + actionId = 961 + actionId, so unset does not hash the same as 5.
      result = 31 * result + (arguments.containsKey("nav_action_id") ? getNavActionId() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints "navActionId=null" when the argument was never set.
      return "ActionBrainSearchGuideMainToOnline(actionId=" + getActionId() + "){"
          + "navActionId=" + arguments.get("nav_action_id")
          + "}";
    }
  }

  /**
   * Same shape as the online action, but it targets the offline screen's action id.
   */
  public static class ActionBrainSearchGuideMainToOffline implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionBrainSearchGuideMainToOffline() {
    }

    @NonNull
    public ActionBrainSearchGuideMainToOffline setNavActionId(int navActionId) {
      this.arguments.put("nav_action_id", navActionId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("nav_action_id")) {
        // Unboxing is safe here because the key is known to be present and only setNavActionId
        // writes it.
        int navActionId = (Integer) arguments.get("nav_action_id");
        __result.putInt("nav_action_id", navActionId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // This distinct id is the only thing that routes this action differently from the online
      // one.
      return R.id.action_brain_search_guide_main_to_offline;
    }

    public int getNavActionId() {
      // Throws NullPointerException if setNavActionId was never called, because unboxing a missing
      // entry fails.
      return (int) arguments.get("nav_action_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBrainSearchGuideMainToOffline that = (ActionBrainSearchGuideMainToOffline) object;
      // Presence must match first, so an unset action never equals one set to 0.
      if (arguments.containsKey("nav_action_id") != that.arguments.containsKey("nav_action_id")) {
        return false;
      }
      if (arguments.containsKey("nav_action_id") && getNavActionId() != that.getNavActionId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Follows the same formula as the online class. Only getActionId differs, so equal arguments
      // can still hash differently across the two classes.
      result = 31 * result + (arguments.containsKey("nav_action_id") ? getNavActionId() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the raw map value, which is null when the argument is unset.
      return "ActionBrainSearchGuideMainToOffline(actionId=" + getActionId() + "){"
          + "navActionId=" + arguments.get("nav_action_id")
          + "}";
    }
  }
}
