/*
 * Collects the navigation actions available from the user configuration menu as static factories
 * that return NavDirections. Only actionGotoGraphicalProgram builds its own action; every other
 * method forwards to the same-named method in NavGraphMainDirections and passes any argument
 * through unchanged. A caller hands the result to a NavController, which uses getActionId to find
 * the destination and getArguments for its Bundle.
 */
package com.lanbera.neuro.configuration.custom.menu;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;

import java.util.HashMap;

public class UserConfigurationMenuFragmentDirections {
  /**
   * The private constructor means the class is used only through its static factories.
   */
  private UserConfigurationMenuFragmentDirections() {
  }

  @NonNull
  public static ActionGotoGraphicalProgram actionGotoGraphicalProgram(int programIndex) {
    return new ActionGotoGraphicalProgram(programIndex);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet() {
    // Takes no argument; what the destination receives is decided in NavGraphMainDirections.
    return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToAccount actionGlobalToAccount() {
    return NavGraphMainDirections.actionGlobalToAccount();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToResetUserConfiguration actionGlobalToResetUserConfiguration(
      int localId) {
    // localId is passed on unchanged and unchecked, so any int, including 0 or a negative value,
    // goes through.
    return NavGraphMainDirections.actionGlobalToResetUserConfiguration(localId);
  }

  /**
   * Unlike the typed variants, this returns plain NavDirections, which has no setters, so callers
   * cannot add arguments to it.
   */
  @NonNull
  public static NavDirections actionGlobalPopUpToHome() {
    return NavGraphMainDirections.actionGlobalPopUpToHome();
  }

  /**
   * The create factories take no id, unlike the edit factories below, which each take an id.
   */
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
    // The servo, rotate and steering edit factories each forward their id unchanged.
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

  /**
   * Returns the typed ActionToBrainCapture rather than plain NavDirections, so the caller keeps
   * access to that type.
   */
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
      @Nullable Intent intent) {
    // The Intent is marked nullable and is forwarded as given.
    return NavGraphMainDirections.actionGlobalToSingleUcrop(intent);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(
      @Nullable Intent argumentIntent) {
    // Same pattern as the crop action: a nullable Intent passed through unchanged.
    return NavGraphMainDirections.actionGlobalToPicturePreview(argumentIntent);
  }

  /**
   * Holds the action_goto_graphical_program action, with its arguments kept in a map so that a key
   * exists only once it is set; whether a key is present decides what reaches the Bundle, equals
   * and hashCode.
   */
  public static class ActionGotoGraphicalProgram implements NavDirections {
    /**
     * Raw map from argument name to an autoboxed Integer; each getter unboxes the value with an
     * (int) cast.
     */
    private final HashMap arguments = new HashMap();

    private ActionGotoGraphicalProgram(int programIndex) {
      // Because the constructor stores program_index, it is always present, and the getters,
      // equals and hashCode read it without checking.
      this.arguments.put("program_index", programIndex);
    }

    @NonNull
    public ActionGotoGraphicalProgram setProgramIndex(int programIndex) {
      // Setting a key again overwrites its earlier value; returning this allows chaining.
      this.arguments.put("program_index", programIndex);
      return this;
    }

    @NonNull
    public ActionGotoGraphicalProgram setEditModel(int editModel) {
      // Adds edit_model, so it then appears in getArguments and takes part in equality.
      this.arguments.put("edit_model", editModel);
      return this;
    }

    @NonNull
    public ActionGotoGraphicalProgram setRoleType(int roleType) {
      this.arguments.put("role_type", roleType);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, and keys that were never set are left out rather than
      // written as 0. Example: actionGotoGraphicalProgram(3).setRoleType(1) gives program_index=3
      // and role_type=1 with no edit_model.
      Bundle __result = new Bundle();
      if (arguments.containsKey("program_index")) {
        int programIndex = (int) arguments.get("program_index");
        __result.putInt("program_index", programIndex);
      }
      if (arguments.containsKey("edit_model")) {
        int editModel = (int) arguments.get("edit_model");
        __result.putInt("edit_model", editModel);
      }
      if (arguments.containsKey("role_type")) {
        int roleType = (int) arguments.get("role_type");
        __result.putInt("role_type", roleType);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getProgramIndex() {
      return (int) arguments.get("program_index");
    }

    @SuppressWarnings("unchecked")
    public int getEditModel() {
      // Call this only after setEditModel; otherwise the map holds no value for the cast to unbox.
      return (int) arguments.get("edit_model");
    }

    @SuppressWarnings("unchecked")
    public int getRoleType() {
      // Has the same precondition, with setRoleType.
      return (int) arguments.get("role_type");
    }

    @Override
    public int getActionId() {
      // This is the id NavController uses to find the action in the navigation graph.
      return R.id.action_goto_graphical_program;
    }

    /**
     * Two actions are equal when the same keys are present, each value matches and the action ids
     * match. Values of optional keys are compared only when both actions carry them.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGotoGraphicalProgram that = (ActionGotoGraphicalProgram) object;
      if (arguments.containsKey("program_index") != that.arguments.containsKey("program_index")) {
        return false;
      }
      // Compared without a presence check because the constructor always stores program_index.
      if (getProgramIndex() != that.getProgramIndex()) {
        return false;
      }
      // Presence is checked before each optional value, so an action with edit_model set to 0 is
      // not equal to one that never set edit_model.
      if (arguments.containsKey("edit_model") != that.arguments.containsKey("edit_model")) {
        return false;
      }
      if (arguments.containsKey("edit_model") && getEditModel() != that.getEditModel()) {
        return false;
      }
      if (arguments.containsKey("role_type") != that.arguments.containsKey("role_type")) {
        return false;
      }
      if (arguments.containsKey("role_type") && getRoleType() != that.getRoleType()) {
        return false;
      }
      // Action ids are compared last; for this class the id is always the same constant.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Builds a 31-based hash over the program index, the two optional values and the action id,
      // with int overflow wrapping. Example with programIndex 2 and no optional keys: 1 becomes
      // 33, then 1023, then 31713, then 983103 plus the action id.
      int result = 1;
      result = 31 * result + getProgramIndex();
      // An absent key hashes as 0, the same as a value of 0, while equals tells the two apart;
      // equal actions still always get equal hashes.
      result = 31 * result + (arguments.containsKey("edit_model") ? getEditModel() : 0);
      result = 31 * result + (arguments.containsKey("role_type") ? getRoleType() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Optional arguments that were never set are printed as null.
     */
    @Override
    public String toString() {
      return "ActionGotoGraphicalProgram(actionId=" + getActionId() + "){"
          + "programIndex=" + getProgramIndex()
          + ", editModel=" + arguments.get("edit_model")
          + ", roleType=" + arguments.get("role_type")
          + "}";
    }
  }
}
