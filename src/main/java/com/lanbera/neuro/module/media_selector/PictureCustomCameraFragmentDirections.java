/*
 * Gives the camera fragment typed navigation actions. These are one local action back to the
 * select fragment carrying an Intent, plus static forwarders to global actions in
 * NavGraphMainDirections, all reachable through this class. ActionBackToSelectFragment keeps its
 * argument in a map under "new_data", reports its action id, and turns the map into a Bundle when
 * the NavController navigates. Equality and hashing combine the stored Intent with the action id.
 */
package com.lanbera.neuro.module.media_selector;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;

import java.io.Serializable;
import java.util.HashMap;

public class PictureCustomCameraFragmentDirections {
  /**
   * The private constructor leaves only the static factories as entry points.
   */
  private PictureCustomCameraFragmentDirections() {
  }

  /**
   * Builds the local back action; a null Intent is rejected by the action's constructor with
   * IllegalArgumentException.
   */
  @NonNull public static ActionBackToSelectFragment actionBackToSelectFragment(@NonNull Intent new_data) {
    return new ActionBackToSelectFragment(new_data);
  }

  /**
   * Forwards unchanged to NavGraphMainDirections, which decides the returned action's id and
   * arguments.
   */
  @NonNull public static NavGraphMainDirections.ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet() {
    return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
  }

  @NonNull public static NavGraphMainDirections.ActionGlobalToAccount actionGlobalToAccount() {
    return NavGraphMainDirections.actionGlobalToAccount();
  }

  /**
   * localId is passed through untouched as the global action's argument.
   */
  @NonNull public static NavGraphMainDirections.ActionGlobalToResetUserConfiguration actionGlobalToResetUserConfiguration(int localId) {
    return NavGraphMainDirections.actionGlobalToResetUserConfiguration(localId);
  }

  /**
   * Declared as plain NavDirections, so callers get no typed argument setters from the result.
   */
  @NonNull public static NavDirections actionGlobalPopUpToHome() {
    return NavGraphMainDirections.actionGlobalPopUpToHome();
  }

  @NonNull public static NavGraphMainDirections.ActionGlobalToCreateServo actionGlobalToCreateServo() {
    return NavGraphMainDirections.actionGlobalToCreateServo();
  }

  @NonNull public static NavGraphMainDirections.ActionGlobalToCreateRotate actionGlobalToCreateRotate() {
    return NavGraphMainDirections.actionGlobalToCreateRotate();
  }

  @NonNull public static NavGraphMainDirections.ActionGlobalToCreateSteering actionGlobalToCreateSteering() {
    return NavGraphMainDirections.actionGlobalToCreateSteering();
  }

  /**
   * The actionId is forwarded as the edit action's argument.
   */
  @NonNull public static NavGraphMainDirections.ActionGlobalToEditServo actionGlobalToEditServo(int actionId) {
    return NavGraphMainDirections.actionGlobalToEditServo(actionId);
  }

  /**
   * The actionId is forwarded as the argument here too.
   */
  @NonNull public static NavGraphMainDirections.ActionGlobalToEditRotate actionGlobalToEditRotate(int actionId) {
    return NavGraphMainDirections.actionGlobalToEditRotate(actionId);
  }

  /**
   * The actionId is forwarded as the argument here as well.
   */
  @NonNull public static NavGraphMainDirections.ActionGlobalToEditSteering actionGlobalToEditSteering(int actionId) {
    return NavGraphMainDirections.actionGlobalToEditSteering(actionId);
  }

  @NonNull public static NavGraphMainDirections.ActionGlobalToEditPro actionGlobalToEditPro() {
    return NavGraphMainDirections.actionGlobalToEditPro();
  }

  @NonNull public static NavDirections actionGlobalToOperationPanel() {
    return NavGraphMainDirections.actionGlobalToOperationPanel();
  }

  @NonNull public static NavDirections actionGlobalToUserConfigurationMenu() {
    return NavGraphMainDirections.actionGlobalToUserConfigurationMenu();
  }

  @NonNull public static NavDirections actionGlobalToRoleMenu() {
    return NavGraphMainDirections.actionGlobalToRoleMenu();
  }

  @NonNull public static NavGraphMainDirections.ActionGlobalPopUpToUserConfigurationMenu actionGlobalPopUpToUserConfigurationMenu() {
    return NavGraphMainDirections.actionGlobalPopUpToUserConfigurationMenu();
  }

  @NonNull public static NavDirections actionGlobalToSelectPortrait() {
    return NavGraphMainDirections.actionGlobalToSelectPortrait();
  }

  @NonNull public static NavDirections actionGlobalToLocationPicker() {
    return NavGraphMainDirections.actionGlobalToLocationPicker();
  }

  @NonNull public static NavGraphMainDirections.ActionGlobalPopToUserInfo actionGlobalPopToUserInfo() {
    return NavGraphMainDirections.actionGlobalPopToUserInfo();
  }

  @NonNull public static NavDirections actionSplashToStoryVideo() {
    return NavGraphMainDirections.actionSplashToStoryVideo();
  }

  @NonNull public static NavGraphMainDirections.ActionGlobalToSetting actionGlobalToSetting() {
    return NavGraphMainDirections.actionGlobalToSetting();
  }

  @NonNull public static NavDirections actionToOtherPersonalcenter() {
    return NavGraphMainDirections.actionToOtherPersonalcenter();
  }

  @NonNull public static NavDirections actionToCommunitySearchTag() {
    return NavGraphMainDirections.actionToCommunitySearchTag();
  }

  @NonNull public static NavDirections actionToCommentSelectBlog() {
    return NavGraphMainDirections.actionToCommentSelectBlog();
  }

  @NonNull public static NavDirections actionToNewmessagelist() {
    return NavGraphMainDirections.actionToNewmessagelist();
  }

  @NonNull public static NavDirections actionToWebView() {
    return NavGraphMainDirections.actionToWebView();
  }

  @NonNull public static NavDirections actionToCommunityhomedetails() {
    return NavGraphMainDirections.actionToCommunityhomedetails();
  }

  @NonNull public static NavDirections actionPersonalcenter() {
    return NavGraphMainDirections.actionPersonalcenter();
  }

  @NonNull public static NavDirections actionToPublishBlog() {
    return NavGraphMainDirections.actionToPublishBlog();
  }

  @NonNull public static NavDirections actionToCommunityTagFlow() {
    return NavGraphMainDirections.actionToCommunityTagFlow();
  }

  @NonNull public static NavDirections actionChallengeDetails() {
    return NavGraphMainDirections.actionChallengeDetails();
  }

  @NonNull public static NavDirections actionChallenge() {
    return NavGraphMainDirections.actionChallenge();
  }

  @NonNull public static NavDirections actionCommunity() {
    return NavGraphMainDirections.actionCommunity();
  }

  @NonNull public static NavDirections actionHomeToTutorialList() {
    return NavGraphMainDirections.actionHomeToTutorialList();
  }

  @NonNull public static NavDirections actionToCreatePro() {
    return NavGraphMainDirections.actionToCreatePro();
  }

  @NonNull public static NavDirections actionToBrainconnect() {
    return NavGraphMainDirections.actionToBrainconnect();
  }

  @NonNull public static NavDirections actionToBrainSearchConnect() {
    return NavGraphMainDirections.actionToBrainSearchConnect();
  }

  @NonNull public static NavDirections actionToBrainSetRouter() {
    return NavGraphMainDirections.actionToBrainSetRouter();
  }

  @NonNull public static NavDirections actionSettingToHelp() {
    return NavGraphMainDirections.actionSettingToHelp();
  }

  @NonNull public static NavDirections actionToHostConnect() {
    return NavGraphMainDirections.actionToHostConnect();
  }

  @NonNull public static NavGraphMainDirections.ActionToBrainCapture actionToBrainCapture() {
    return NavGraphMainDirections.actionToBrainCapture();
  }

  @NonNull public static NavDirections actionPopUpBrainSearchConnect() {
    return NavGraphMainDirections.actionPopUpBrainSearchConnect();
  }

  /**
   * The non-null Intent is handed through as the crop action's argument.
   */
  @NonNull public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(@NonNull Intent newData) {
    return NavGraphMainDirections.actionGlobalToSingleUcrop(newData);
  }

  /**
   * The non-null Intent is handed through as the preview action's argument.
   */
  @NonNull public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(@NonNull Intent newData) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(newData);
  }

  /**
   * Navigation action back to the select fragment, holding one Intent argument under the key
   * "new_data".
   */
  public static class ActionBackToSelectFragment implements NavDirections {
    /**
     * Raw map from argument name to value; getArguments copies into the Bundle only the keys
     * present here.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked") private ActionBackToSelectFragment(@NonNull Intent new_data) {
      if (new_data == null) {
        throw new IllegalArgumentException("Argument \"new_data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("new_data", new_data);
    }

    /**
     * Replaces the stored Intent, with the same null check, and returns this so calls can be
     * chained.
     */
    @SuppressWarnings({ "unchecked", "WeakerAccess" }) @NonNull public ActionBackToSelectFragment setNewData(
        @NonNull Intent new_data) {
      if (new_data == null) {
        throw new IllegalArgumentException("Argument \"new_data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("new_data", new_data);
      return this;
    }

    @SuppressWarnings("unchecked") @Override public int getActionId() {
      // The NavController uses this id to find the matching action in the navigation graph.
      return R.id.action_back_to_select_fragment;
    }

    @SuppressWarnings({ "unchecked", "WeakerAccess" }) @NonNull @Override public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("new_data")) {
        Intent new_data = (Intent) arguments.get("new_data");
        // Intent implements Parcelable, so the first branch is always taken here. A null value
        // also goes to that branch.
        if (Parcelable.class.isAssignableFrom(Intent.class) || new_data == null) {
          __result.putParcelable("new_data", Parcelable.class.cast(new_data));
        } else if (Serializable.class.isAssignableFrom(Intent.class)) {
          __result.putSerializable("new_data", Serializable.class.cast(new_data));
        } else {
          throw new UnsupportedOperationException(Intent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // The constructor and setter both store "new_data" and nothing removes it, so the returned
      // Bundle always carries it.
      return __result;
    }

    @SuppressWarnings({ "unchecked", "WeakerAccess" }) @NonNull public Intent getNewData() {
      // The raw map returns Object, so the value is cast back to Intent.
      return (Intent) arguments.get("new_data");
    }

    @Override public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      // Requires the exact same class, so a subclass instance never compares equal.
      if (object == null || getClass() != object.getClass()) {
        return false;
      }

      ActionBackToSelectFragment that = (ActionBackToSelectFragment) object;
      // Key presence is compared first, then the Intents, then the action ids.
      if (arguments.containsKey("new_data") != that.arguments.containsKey("new_data")) {
        return false;
      }
      // Null-safe comparison: two null Intents count as equal, and one null against one non-null
      // does not.
      if (getNewData() != null ? !getNewData().equals(that.getNewData()) : that.getNewData() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override public int hashCode() {
      int result = 1;
      // Uses the 31-multiplier scheme; with a null Intent and action id X, the result is 31 × (31
      // × 1 + 0) + X = 961 + X.
      result = 31 * result + (getNewData() != null ? getNewData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override public String toString() {
      // Prints the action id and the Intent's own string form.
      return "ActionBackToSelectFragment(actionId=" + getActionId() + "){"
          + "newData=" + getNewData()
          + "}";
    }
  }
}
