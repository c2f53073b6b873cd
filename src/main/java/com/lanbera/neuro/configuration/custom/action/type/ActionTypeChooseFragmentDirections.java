/*
 * Builds the navigation directions used by the action-type chooser screen. Three factories create
 * argument holders for the choose-to-create servo, rotate and steering actions. Every other
 * factory passes its arguments unchanged to the same-named NavGraphMainDirections method, so
 * global actions can be reached through this class as well. Each holder keeps an optional integer
 * id in a private map, copies it into a Bundle only when it has been set, and reports a fixed R.id
 * action. Callers create a holder, may call its setter, and then pass it to navigation, which
 * reads getActionId and getArguments.
 */
package com.lanbera.neuro.configuration.custom.action.type;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalPopToUserInfo;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalPopUpToUserConfigurationMenu;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToAccount;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToBrainNetworkSet;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToCreateRotate;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToCreateServo;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToCreateSteering;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToEditPro;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToEditRotate;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToEditServo;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToEditSteering;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToPicturePreview;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToResetUserConfiguration;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToSetting;
import com.lanbera.neuro.NavGraphMainDirections.ActionGlobalToSingleUcrop;
import com.lanbera.neuro.NavGraphMainDirections.ActionToBrainCapture;
import com.lanbera.neuro.R;

import java.util.HashMap;

public class ActionTypeChooseFragmentDirections {
  /**
   * Private, so the class is used only through its static factories.
   */
  private ActionTypeChooseFragmentDirections() {
  }

  @NonNull
  public static ActionChooseToCreateServo actionChooseToCreateServo() {
    // Returns a new holder with no id set, so its Bundle stays empty until setServoActionId is
    // called.
    return new ActionChooseToCreateServo();
  }

  @NonNull
  public static ActionChooseToCreateRotate actionChooseToCreateRotate() {
    return new ActionChooseToCreateRotate();
  }

  @NonNull
  public static ActionChooseToCreateSteering actionChooseToCreateSteering() {
    return new ActionChooseToCreateSteering();
  }

  @NonNull
  public static ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet() {
    // The return type is the nested class from NavGraphMainDirections, so any setters it declares
    // remain available to callers.
    return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
  }

  @NonNull
  public static ActionGlobalToAccount actionGlobalToAccount() {
    return NavGraphMainDirections.actionGlobalToAccount();
  }

  @NonNull
  public static ActionGlobalToResetUserConfiguration actionGlobalToResetUserConfiguration(
      int localId) {
    // localId is passed through unchanged; no range or validity check is made here.
    return NavGraphMainDirections.actionGlobalToResetUserConfiguration(localId);
  }

  @NonNull
  public static NavDirections actionGlobalPopUpToHome() {
    // Declared as plain NavDirections, so this signature gives callers no argument setters.
    return NavGraphMainDirections.actionGlobalPopUpToHome();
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

  @NonNull
  public static ActionGlobalToEditServo actionGlobalToEditServo(
      int servoActionId) {
    return NavGraphMainDirections.actionGlobalToEditServo(servoActionId);
  }

  @NonNull
  public static ActionGlobalToEditRotate actionGlobalToEditRotate(
      int rotateActionId) {
    return NavGraphMainDirections.actionGlobalToEditRotate(rotateActionId);
  }

  @NonNull
  public static ActionGlobalToEditSteering actionGlobalToEditSteering(
      int steeringActionId) {
    return NavGraphMainDirections.actionGlobalToEditSteering(steeringActionId);
  }

  @NonNull
  public static ActionGlobalToEditPro actionGlobalToEditPro() {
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
  public static ActionGlobalPopUpToUserConfigurationMenu actionGlobalPopUpToUserConfigurationMenu()
      {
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

  @NonNull
  public static NavDirections actionSplashToStoryVideo() {
    return NavGraphMainDirections.actionSplashToStoryVideo();
  }

  @NonNull
  public static ActionGlobalToSetting actionGlobalToSetting() {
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
  public static ActionToBrainCapture actionToBrainCapture() {
    return NavGraphMainDirections.actionToBrainCapture();
  }

  @NonNull
  public static NavDirections actionPopUpBrainSearchConnect() {
    return NavGraphMainDirections.actionPopUpBrainSearchConnect();
  }

  @NonNull
  public static ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(
      @NonNull Intent argumentIntent) {
    // argumentIntent is declared @NonNull and is passed unchanged to the global action.
    return NavGraphMainDirections.actionGlobalToSingleUcrop(argumentIntent);
  }

  @NonNull
  public static ActionGlobalToPicturePreview actionGlobalToPicturePreview(
      @NonNull Intent argumentIntent) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(argumentIntent);
  }

  /**
   * Holds the arguments for the choose-to-create servo action. Instances are created only through
   * actionChooseToCreateServo.
   */
  public static class ActionChooseToCreateServo implements NavDirections {
    /**
     * Raw map keyed by argument name. A key exists only after the setter runs, which lets
     * getArguments, equals and hashCode tell an unset id apart from a set id of 0.
     */
    private final HashMap arguments = new HashMap();

    private ActionChooseToCreateServo() {
    }

    @NonNull
    public ActionChooseToCreateServo setServoActionId(int servoActionId) {
      // The value is autoboxed to Integer, and a second call overwrites the first. Returning this
      // allows chaining, as in actionChooseToCreateServo().setServoActionId(5).
      this.arguments.put("servo_action_id", servoActionId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // When the id was never set, the key is left out of the Bundle, so the destination finds no
      // servo_action_id rather than 0.
      if (arguments.containsKey("servo_action_id")) {
        int servoActionId = (int) arguments.get("servo_action_id");
        __result.putInt("servo_action_id", servoActionId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // A constant that does not depend on the arguments, so all instances of this class report
      // the same action.
      return R.id.action_choose_to_create_servo;
    }

    public int getServoActionId() {
      // Requires the setter to have run, since an absent key makes the cast unbox null and throw
      // NullPointerException. hashCode, toString and equals check presence before reading the
      // value.
      return (int) arguments.get("servo_action_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChooseToCreateServo that = (ActionChooseToCreateServo) object;
      // Two holders where only one has the id set are unequal, even when that one's value is 0.
      if (arguments.containsKey("servo_action_id") != that.arguments.containsKey("servo_action_id")) {
        return false;
      }
      // Values are read only when both holders have the key. Reading an unset key would throw.
      if (arguments.containsKey("servo_action_id") && getServoActionId() != that.getServoActionId()) {
        return false;
      }
      // This check cannot fail within one class because the id is constant, but it matches the
      // action id term folded into hashCode.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Worked example: when the id is unset, result becomes 31*1+0=31 and then 961+actionId. With
      // id 5 it becomes 36 and then 1116+actionId. An unset id and an id of 0 give the same hash,
      // but equals still tells them apart. Overflow simply wraps around.
      result = 31 * result + (arguments.containsKey("servo_action_id") ? getServoActionId() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // arguments.get returns null when the id is unset, so this prints servoActionId=null instead
      // of throwing.
      return "ActionChooseToCreateServo(actionId=" + getActionId() + "){"
          + "servoActionId=" + arguments.get("servo_action_id")
          + "}";
    }
  }

  /**
   * Same shape as the servo holder, but keyed by rotate_action_id and tied to the choose-to-create
   * rotate action.
   */
  public static class ActionChooseToCreateRotate implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionChooseToCreateRotate() {
    }

    @NonNull
    public ActionChooseToCreateRotate setRotateActionId(int rotateActionId) {
      // Overwrites any earlier value and returns this for chaining.
      this.arguments.put("rotate_action_id", rotateActionId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An unset id is left out of the Bundle entirely, not written as 0.
      if (arguments.containsKey("rotate_action_id")) {
        int rotateActionId = (int) arguments.get("rotate_action_id");
        __result.putInt("rotate_action_id", rotateActionId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_choose_to_create_rotate;
    }

    public int getRotateActionId() {
      // Call this only after setRotateActionId. When the key is absent, the cast unboxes null and
      // throws NullPointerException.
      return (int) arguments.get("rotate_action_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChooseToCreateRotate that = (ActionChooseToCreateRotate) object;
      // A holder with the key set never equals one without it, whatever the value is.
      if (arguments.containsKey("rotate_action_id") != that.arguments.containsKey("rotate_action_id")) {
        return false;
      }
      if (arguments.containsKey("rotate_action_id") && getRotateActionId() != that.getRotateActionId()) {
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
      // An unset id adds 0, the same as a set id of 0. equals separates those two cases through
      // the presence check.
      result = 31 * result + (arguments.containsKey("rotate_action_id") ? getRotateActionId() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionChooseToCreateRotate(actionId=" + getActionId() + "){"
          + "rotateActionId=" + arguments.get("rotate_action_id")
          + "}";
    }
  }

  /**
   * Same shape as the servo holder, but keyed by steering_action_id and tied to the
   * choose-to-create steering action.
   */
  public static class ActionChooseToCreateSteering implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionChooseToCreateSteering() {
    }

    @NonNull
    public ActionChooseToCreateSteering setSteeringActionId(int steeringActionId) {
      this.arguments.put("steering_action_id", steeringActionId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is copied into the Bundle only when setSteeringActionId has run.
      if (arguments.containsKey("steering_action_id")) {
        int steeringActionId = (int) arguments.get("steering_action_id");
        __result.putInt("steering_action_id", steeringActionId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_choose_to_create_steering;
    }

    public int getSteeringActionId() {
      // When the id was never set, this throws NullPointerException from unboxing null. Check for
      // presence first, as equals and hashCode do.
      return (int) arguments.get("steering_action_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChooseToCreateSteering that = (ActionChooseToCreateSteering) object;
      if (arguments.containsKey("steering_action_id") != that.arguments.containsKey("steering_action_id")) {
        return false;
      }
      if (arguments.containsKey("steering_action_id") && getSteeringActionId() != that.getSteeringActionId()) {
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
      // Worked example: with the id set to 3, result becomes 31+3=34 and then 31*34+actionId.
      result = 31 * result + (arguments.containsKey("steering_action_id") ? getSteeringActionId() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionChooseToCreateSteering(actionId=" + getActionId() + "){"
          + "steeringActionId=" + arguments.get("steering_action_id")
          + "}";
    }
  }
}
