/*
 * Builds the navigation actions a picture-selection screen can fire. Two actions have their own
 * argument holders, one camera action carries no arguments, and a long run of static methods
 * forwards to NavGraphMainDirections for graph-wide actions. Each holder keeps its arguments in a
 * private map and turns them into a Bundle in getArguments for the navigation library. It also
 * reports a fixed destination id from getActionId. Holders are created only through the static
 * factories, since their constructors are private, and are then configured by chained setters
 * before being handed to a NavController.
 */
package com.lanbera.neuro.module.media_selector;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds static factories only; the private constructor blocks instances.
 */
public class PictureSelectFragmentDirections {
  private PictureSelectFragmentDirections() {
  }

  @NonNull
  public static ActionPreviewPortrait actionPreviewPortrait() {
    // Returns a holder with no arguments set. Call setPosition and setBottomPreview before
    // navigating if the destination reads them, because unset keys are left out of the Bundle
    // entirely.
    return new ActionPreviewPortrait();
  }

  @NonNull
  public static NavDirections actionCamera() {
    // ActionOnlyNavDirections carries only the action id, so this navigation passes an empty
    // argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_camera);
  }

  @NonNull
  public static ActionVideoPreview actionVideoPreview(@NonNull Intent argumentIntent) {
    // The intent is required: the holder's constructor rejects null with IllegalArgumentException
    // here, before any navigation is attempted.
    return new ActionVideoPreview(argumentIntent);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet(
      ) {
    // From here on each factory forwards unchanged to the graph-level directions, so action ids
    // and argument rules are those of NavGraphMainDirections. This lets the fragment use one call
    // style for local and global actions.
    return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToAccount actionGlobalToAccount() {
    return NavGraphMainDirections.actionGlobalToAccount();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToResetUserConfiguration actionGlobalToResetUserConfiguration(
      int localId) {
    // localId is passed through as given, with no range check at this level.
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

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(
      @NonNull Intent intent) {
    // The intent is handed on as given; any null check is left to the graph-level factory.
    return NavGraphMainDirections.actionGlobalToSingleUcrop(intent);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(
      @NonNull Intent argumentIntent) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(argumentIntent);
  }

  public static class ActionPreviewPortrait implements NavDirections {
    /**
     * Raw map from argument name to boxed value. A key exists only after its setter has run, and
     * that presence decides what getArguments, equals and hashCode include.
     */
    private final HashMap arguments = new HashMap();

    private ActionPreviewPortrait() {
    }

    @NonNull
    public ActionPreviewPortrait setPosition(int argPosition) {
      // Autoboxes to Integer. Calling the setter again replaces the earlier value, and returning
      // this lets setters be chained.
      this.arguments.put("position", argPosition);
      return this;
    }

    @NonNull
    public ActionPreviewPortrait setBottomPreview(boolean argBottomPreview) {
      this.arguments.put("bottom_preview", argBottomPreview);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each key is copied only when it was set, so the destination sees an absent key rather than
      // a default value. With nothing set the Bundle is empty.
      if (arguments.containsKey("position")) {
        int position = (int) arguments.get("position");
        __result.putInt("position", position);
      }
      if (arguments.containsKey("bottom_preview")) {
        boolean bottomPreview = (boolean) arguments.get("bottom_preview");
        __result.putBoolean("bottom_preview", bottomPreview);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Fixed id that does not depend on the arguments; equals and hashCode still fold it in.
      return R.id.action_preview_portrait;
    }

    @SuppressWarnings("unchecked")
    public int getPosition() {
      // Precondition: setPosition must have been called, because unboxing an absent value throws
      // NullPointerException.
      return (int) arguments.get("position");
    }

    @SuppressWarnings("unchecked")
    public boolean getBottomPreview() {
      // Same precondition as getPosition, with setBottomPreview.
      return (boolean) arguments.get("bottom_preview");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPreviewPortrait that = (ActionPreviewPortrait) object;
      // Presence is compared before value. A holder with position unset therefore never equals one
      // with position set, even to 0, while two holders with nothing set are equal.
      if (arguments.containsKey("position") != that.arguments.containsKey("position")) {
        return false;
      }
      if (arguments.containsKey("position") && getPosition() != that.getPosition()) {
        return false;
      }
      if (arguments.containsKey("bottom_preview") != that.arguments.containsKey("bottom_preview")) {
        return false;
      }
      if (arguments.containsKey("bottom_preview") && getBottomPreview() != that.getBottomPreview()) {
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
      result = 31 * result + (arguments.containsKey("position") ? getPosition() : 0);
      // Unset and false both contribute 0. Example with position 3 and bottom_preview true: 1
      // becomes 31+3=34, then 31*34+1=1055, then 31*1055 plus the action id, which is 32705 plus
      // the id.
      result = 31 * result + (arguments.containsKey("bottom_preview") && getBottomPreview() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads the map directly instead of using the getters, so unset values print as null instead
      // of throwing.
      return "ActionPreviewPortrait(actionId=" + getActionId() + "){"
          + "position=" + arguments.get("position")
          + ", bottomPreview=" + arguments.get("bottom_preview")
          + "}";
    }
  }

  public static class ActionVideoPreview implements NavDirections {
    /**
     * Always holds argument_intent once the holder is constructed, because both the constructor
     * and the setter reject null before writing.
     */
    private final HashMap arguments = new HashMap();

    private ActionVideoPreview(@NonNull Intent argumentIntent) {
      if (argumentIntent == null) {
          throw new IllegalArgumentException("Argument \"argument_intent\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("argument_intent", argumentIntent);
    }

    @NonNull
    public ActionVideoPreview setArgumentIntent(@NonNull Intent argArgumentIntent) {
      if (argArgumentIntent == null) {
          throw new IllegalArgumentException("Argument \"argument_intent\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("argument_intent", argArgumentIntent);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("argument_intent")) {
        Intent argumentIntent = (Intent) arguments.get("argument_intent");
        // Intent implements Parcelable, so the first test is true and the intent is stored with
        // putParcelable. The later branches apply only to argument types that are not Parcelable.
        if (Parcelable.class.isAssignableFrom(Intent.class) || argumentIntent == null) {
          __result.putParcelable("argument_intent", (Parcelable) Parcelable.class.cast(argumentIntent));
        } else if (Serializable.class.isAssignableFrom(Intent.class)) {
          __result.putSerializable("argument_intent", (Serializable) Serializable.class.cast(argumentIntent));
        } else {
          throw new UnsupportedOperationException(Intent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_video_preview;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Intent getArgumentIntent() {
      // Never null for a constructed holder, since every write to this key is null-checked.
      return (Intent) arguments.get("argument_intent");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionVideoPreview that = (ActionVideoPreview) object;
      if (arguments.containsKey("argument_intent") != that.arguments.containsKey("argument_intent")) {
        return false;
      }
      if (getArgumentIntent() != null ? !getArgumentIntent().equals(that.getArgumentIntent()) : that.getArgumentIntent() != null) {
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
      // Uses the intent's own hashCode so the result stays consistent with the Intent.equals check
      // in equals.
      result = 31 * result + (getArgumentIntent() != null ? getArgumentIntent().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionVideoPreview(actionId=" + getActionId() + "){"
          + "argumentIntent=" + getArgumentIntent()
          + "}";
    }
  }
}
