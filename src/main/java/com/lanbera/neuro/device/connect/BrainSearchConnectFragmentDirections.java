/*
 * Builds the navigation directions reachable from the brain-search connect screen. Two
 * screen-specific actions carry their own optional arguments, while every other static method
 * forwards its parameters unchanged to the app-wide NavGraphMainDirections and returns its result.
 * Each action object keeps its arguments in a private map that its chained setters fill.
 * getArguments copies only the keys that were set into a new Bundle, so an unset key is left out
 * rather than written with a default. equals, hashCode and toString read the same map, so two
 * actions are equal only when the same keys are set with the same values and the action ids match.
 */
package com.lanbera.neuro.device.connect;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;
import com.lanbera.neuro.community.bean.Blog;

import java.util.HashMap;

public class BrainSearchConnectFragmentDirections {
  /**
   * The constructor is private, so the class is used only through its static methods.
   */
  private BrainSearchConnectFragmentDirections() {
  }

  /**
   * Returns a fresh action to the capture screen with no arguments set; callers chain its setters
   * on the result before navigating.
   */
  @NonNull
  public static ActionBrainSearchToCapture actionBrainSearchToCapture() {
    return new ActionBrainSearchToCapture();
  }

  /**
   * Returns a fresh main guide action with no arguments set; nav_action_id stays absent until
   * setNavActionId is called.
   */
  @NonNull
  public static ActionBrainSearchToMainGuide actionBrainSearchToMainGuide() {
    return new ActionBrainSearchToMainGuide();
  }

  /**
   * Each global action below is built by NavGraphMainDirections from the same arguments, so this
   * screen reaches app-wide routes without its own copies of them.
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
  public static NavGraphMainDirections.ActionGlobalToSearchConnectBrain actionGlobalToSearchConnectBrain(
      ) {
    return NavGraphMainDirections.actionGlobalToSearchConnectBrain();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalPopUpToConfigurationList actionGlobalPopUpToConfigurationList(
      ) {
    return NavGraphMainDirections.actionGlobalPopUpToConfigurationList();
  }

  /**
   * id is passed through unchanged, with no range check here.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToMatchUserConfiguration actionGlobalToMatchUserConfiguration(
      int id) {
    return NavGraphMainDirections.actionGlobalToMatchUserConfiguration(id);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToMatchOfficialConfiguration actionGlobalToMatchOfficialConfiguration(
      int id) {
    return NavGraphMainDirections.actionGlobalToMatchOfficialConfiguration(id);
  }

  /**
   * blog may be null; it is forwarded together with id in the same order.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToBlogDetails actionGlobalToBlogDetails(int id,
      @Nullable Blog blog) {
    return NavGraphMainDirections.actionGlobalToBlogDetails(id, blog);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToPublishBlog actionGlobalToPublishBlog() {
    return NavGraphMainDirections.actionGlobalToPublishBlog();
  }

  /**
   * Typed as the plain NavDirections interface, so the result offers callers no argument setters.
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
      int id) {
    return NavGraphMainDirections.actionGlobalToBloggerHomePage(id);
  }

  @NonNull
  public static NavDirections actionGlobalToMallHomePage() {
    return NavGraphMainDirections.actionGlobalToMallHomePage();
  }

  @NonNull
  public static NavDirections actionGlobalToCourseHome() {
    return NavGraphMainDirections.actionGlobalToCourseHome();
  }

  /**
   * url is annotated non-null and is forwarded with name in the same order.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCourseList actionGlobalToCourseList(
      @NonNull String url, int name) {
    return NavGraphMainDirections.actionGlobalToCourseList(url, name);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToImagesFullScreen actionGlobalToImagesFullScreen(
      @NonNull String url, int pos) {
    return NavGraphMainDirections.actionGlobalToImagesFullScreen(url, pos);
  }

  /**
   * The three values are forwarded in this exact order, so callers must keep the section id as an
   * int and the course id as a long.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCoursePlayer actionGlobalToCoursePlayer(
      @NonNull String cource, int sectionId, long courceId) {
    return NavGraphMainDirections.actionGlobalToCoursePlayer(cource, sectionId, courceId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCreateServo actionGlobalToCreateServo(
      ) {
    return NavGraphMainDirections.actionGlobalToCreateServo();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCreateRotate actionGlobalToCreateRotate(
      ) {
    return NavGraphMainDirections.actionGlobalToCreateRotate();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCreateSteering actionGlobalToCreateSteering(
      ) {
    return NavGraphMainDirections.actionGlobalToCreateSteering();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditServo actionGlobalToEditServo(int id) {
    return NavGraphMainDirections.actionGlobalToEditServo(id);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditRotate actionGlobalToEditRotate(int id) {
    return NavGraphMainDirections.actionGlobalToEditRotate(id);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditSteering actionGlobalToEditSteering(
      int id) {
    return NavGraphMainDirections.actionGlobalToEditSteering(id);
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
   * The crop Intent is handed on as given to NavGraphMainDirections.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(
      @NonNull Intent cropIntent) {
    return NavGraphMainDirections.actionGlobalToSingleUcrop(cropIntent);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(
      @NonNull Intent intent) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(intent);
  }

  /**
   * Action to the main guide screen with one optional int argument, nav_action_id. Instances come
   * only from actionBrainSearchToMainGuide, because the constructor is private.
   */
  public static class ActionBrainSearchToMainGuide implements NavDirections {
    /**
     * Maps each argument key to its boxed value. A key is present only after its setter has run,
     * and getArguments, equals and hashCode use that to tell a set argument from an unset one.
     */
    private final HashMap arguments = new HashMap();

    private ActionBrainSearchToMainGuide() {
    }

    /**
     * Stores the value boxed as an Integer and returns this so calls can be chained; calling it
     * again replaces the earlier value.
     */
    @NonNull
    public ActionBrainSearchToMainGuide setNavActionId(int navActionId) {
      arguments.put("nav_action_id", navActionId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so later setter calls do not change a Bundle that was
      // already returned.
      Bundle __outBundle = new Bundle();
      // Absent keys are skipped, so the destination finds no entry for them at all.
      if (arguments.containsKey("nav_action_id")) {
        // The cast is safe because setNavActionId is the only code that writes this key, and it
        // always stores an int.
        int navActionId = (int) arguments.get("nav_action_id");
        __outBundle.putInt("nav_action_id", navActionId);
      }
      return __outBundle;
    }

    /**
     * Precondition: setNavActionId must have run. Otherwise get returns null and the unboxing cast
     * throws NullPointerException.
     */
    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public int getNavActionId() {
      return (int) arguments.get("nav_action_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // An exact class match rather than instanceof, so an instance of a subclass never equals one
      // of this class.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBrainSearchToMainGuide that = (ActionBrainSearchToMainGuide) object;
      // Presence must match first: an action with the key unset never equals one with it set, even
      // when the set value is 0.
      if (arguments.containsKey("nav_action_id") != that.arguments.containsKey("nav_action_id")) {
        return false;
      }
      // Values are compared only when both sides have the key, which keeps getNavActionId from
      // unboxing null.
      if (arguments.containsKey("nav_action_id") && getNavActionId() != that.getNavActionId()) {
        return false;
      }
      // getActionId returns a constant, so this check always passes between two instances of this
      // class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // This is a 31-multiplier hash; an unset argument adds 0.
      // Example: navActionId 5 gives 31*1+5 = 36, then 36*31 + actionId = 1116 + actionId.
      // Overflow wraps silently.
      int result = 1;
      result = 31 * result + (arguments.containsKey("nav_action_id") ? getNavActionId() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // An unset argument prints as navActionId=null, because HashMap.get returns null for an
      // absent key.
      return "ActionBrainSearchToMainGuide(actionId=" + getActionId() + "){"
          + "navActionId=" + arguments.get("nav_action_id")
          + "}";
    }

    /**
     * Fixed navigation action id from the resource table; it is the same for every instance,
     * whatever arguments are set.
     */
    @Override
    @SuppressWarnings({"unchecked","RedundantSuppression"})
    public int getActionId() {
      return R.id.action_brain_search_to_main_guide;
    }
  }

  /**
   * Action to the capture screen with eight optional arguments: nav_action_id, FLASHLIGHT_MODE and
   * ORIENTATION_MODE are ints, and the other five are booleans. Each argument follows the same
   * set, get and Bundle pattern as the main guide action.
   */
  public static class ActionBrainSearchToCapture implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionBrainSearchToCapture() {
    }

    /**
     * Like every setter here, it stores a boxed value under a fixed key and returns this for
     * chaining.
     */
    @NonNull
    public ActionBrainSearchToCapture setNavActionId(int navActionId) {
      arguments.put("nav_action_id", navActionId);
      return this;
    }

    /**
     * These key strings are the Bundle keys, so changing one changes the key that getArguments
     * writes.
     */
    @NonNull
    public ActionBrainSearchToCapture setNEEDBEEP(boolean NEEDBEEP) {
      arguments.put("NEED_BEEP", NEEDBEEP);
      return this;
    }

    @NonNull
    public ActionBrainSearchToCapture setNEEDVIBRATION(boolean NEEDVIBRATION) {
      arguments.put("NEED_VIBRATION", NEEDVIBRATION);
      return this;
    }

    @NonNull
    public ActionBrainSearchToCapture setNEEDEXPOSURE(boolean NEEDEXPOSURE) {
      arguments.put("NEED_EXPOSURE", NEEDEXPOSURE);
      return this;
    }

    /**
     * Any int is stored as given, with no range check, and reaches the Bundle unchanged.
     */
    @NonNull
    public ActionBrainSearchToCapture setFLASHLIGHTMODE(int FLASHLIGHTMODE) {
      arguments.put("FLASHLIGHT_MODE", FLASHLIGHTMODE);
      return this;
    }

    @NonNull
    public ActionBrainSearchToCapture setORIENTATIONMODE(int ORIENTATIONMODE) {
      arguments.put("ORIENTATION_MODE", ORIENTATIONMODE);
      return this;
    }

    @NonNull
    public ActionBrainSearchToCapture setSCANAREAFULLSCREEN(boolean SCANAREAFULLSCREEN) {
      arguments.put("SCAN_AREA_FULL_SCREEN", SCANAREAFULLSCREEN);
      return this;
    }

    @NonNull
    public ActionBrainSearchToCapture setKEYNEEDSCANHINTTEXT(boolean KEYNEEDSCANHINTTEXT) {
      arguments.put("KEY_NEED_SCAN_HINT_TEXT", KEYNEEDSCANHINTTEXT);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // The same presence-checked copy as the main guide action, repeated once per key. Each block
      // must use the put method that matches the type its setter stored, or the cast throws
      // ClassCastException.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("nav_action_id")) {
        int navActionId = (int) arguments.get("nav_action_id");
        __outBundle.putInt("nav_action_id", navActionId);
      }
      if (arguments.containsKey("NEED_BEEP")) {
        boolean NEEDBEEP = (boolean) arguments.get("NEED_BEEP");
        __outBundle.putBoolean("NEED_BEEP", NEEDBEEP);
      }
      if (arguments.containsKey("NEED_VIBRATION")) {
        boolean NEEDVIBRATION = (boolean) arguments.get("NEED_VIBRATION");
        __outBundle.putBoolean("NEED_VIBRATION", NEEDVIBRATION);
      }
      if (arguments.containsKey("NEED_EXPOSURE")) {
        boolean NEEDEXPOSURE = (boolean) arguments.get("NEED_EXPOSURE");
        __outBundle.putBoolean("NEED_EXPOSURE", NEEDEXPOSURE);
      }
      if (arguments.containsKey("FLASHLIGHT_MODE")) {
        int FLASHLIGHTMODE = (int) arguments.get("FLASHLIGHT_MODE");
        __outBundle.putInt("FLASHLIGHT_MODE", FLASHLIGHTMODE);
      }
      if (arguments.containsKey("ORIENTATION_MODE")) {
        int ORIENTATIONMODE = (int) arguments.get("ORIENTATION_MODE");
        __outBundle.putInt("ORIENTATION_MODE", ORIENTATIONMODE);
      }
      if (arguments.containsKey("SCAN_AREA_FULL_SCREEN")) {
        boolean SCANAREAFULLSCREEN = (boolean) arguments.get("SCAN_AREA_FULL_SCREEN");
        __outBundle.putBoolean("SCAN_AREA_FULL_SCREEN", SCANAREAFULLSCREEN);
      }
      if (arguments.containsKey("KEY_NEED_SCAN_HINT_TEXT")) {
        boolean KEYNEEDSCANHINTTEXT = (boolean) arguments.get("KEY_NEED_SCAN_HINT_TEXT");
        __outBundle.putBoolean("KEY_NEED_SCAN_HINT_TEXT", KEYNEEDSCANHINTTEXT);
      }
      return __outBundle;
    }

    /**
     * Like every getter in this class, it throws NullPointerException if the matching setter has
     * not run first.
     */
    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public int getNavActionId() {
      return (int) arguments.get("nav_action_id");
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public boolean getNEEDBEEP() {
      return (boolean) arguments.get("NEED_BEEP");
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public boolean getNEEDVIBRATION() {
      return (boolean) arguments.get("NEED_VIBRATION");
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public boolean getNEEDEXPOSURE() {
      return (boolean) arguments.get("NEED_EXPOSURE");
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public int getFLASHLIGHTMODE() {
      return (int) arguments.get("FLASHLIGHT_MODE");
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public int getORIENTATIONMODE() {
      return (int) arguments.get("ORIENTATION_MODE");
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public boolean getSCANAREAFULLSCREEN() {
      return (boolean) arguments.get("SCAN_AREA_FULL_SCREEN");
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public boolean getKEYNEEDSCANHINTTEXT() {
      return (boolean) arguments.get("KEY_NEED_SCAN_HINT_TEXT");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // From here, each argument gets the same two-step check: presence first, then the value only
      // when both sides have it.
      ActionBrainSearchToCapture that = (ActionBrainSearchToCapture) object;
      if (arguments.containsKey("nav_action_id") != that.arguments.containsKey("nav_action_id")) {
        return false;
      }
      if (arguments.containsKey("nav_action_id") && getNavActionId() != that.getNavActionId()) {
        return false;
      }
      if (arguments.containsKey("NEED_BEEP") != that.arguments.containsKey("NEED_BEEP")) {
        return false;
      }
      if (arguments.containsKey("NEED_BEEP") && getNEEDBEEP() != that.getNEEDBEEP()) {
        return false;
      }
      if (arguments.containsKey("NEED_VIBRATION") != that.arguments.containsKey("NEED_VIBRATION")) {
        return false;
      }
      if (arguments.containsKey("NEED_VIBRATION") && getNEEDVIBRATION() != that.getNEEDVIBRATION()) {
        return false;
      }
      if (arguments.containsKey("NEED_EXPOSURE") != that.arguments.containsKey("NEED_EXPOSURE")) {
        return false;
      }
      if (arguments.containsKey("NEED_EXPOSURE") && getNEEDEXPOSURE() != that.getNEEDEXPOSURE()) {
        return false;
      }
      if (arguments.containsKey("FLASHLIGHT_MODE") != that.arguments.containsKey("FLASHLIGHT_MODE")) {
        return false;
      }
      if (arguments.containsKey("FLASHLIGHT_MODE") && getFLASHLIGHTMODE() != that.getFLASHLIGHTMODE()) {
        return false;
      }
      if (arguments.containsKey("ORIENTATION_MODE") != that.arguments.containsKey("ORIENTATION_MODE")) {
        return false;
      }
      if (arguments.containsKey("ORIENTATION_MODE") && getORIENTATIONMODE() != that.getORIENTATIONMODE()) {
        return false;
      }
      if (arguments.containsKey("SCAN_AREA_FULL_SCREEN") != that.arguments.containsKey("SCAN_AREA_FULL_SCREEN")) {
        return false;
      }
      if (arguments.containsKey("SCAN_AREA_FULL_SCREEN") && getSCANAREAFULLSCREEN() != that.getSCANAREAFULLSCREEN()) {
        return false;
      }
      if (arguments.containsKey("KEY_NEED_SCAN_HINT_TEXT") != that.arguments.containsKey("KEY_NEED_SCAN_HINT_TEXT")) {
        return false;
      }
      if (arguments.containsKey("KEY_NEED_SCAN_HINT_TEXT") && getKEYNEEDSCANHINTTEXT() != that.getKEYNEEDSCANHINTTEXT()) {
        return false;
      }
      // Reached only when all eight arguments agree in presence and value.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Int arguments add their own value, so an int argument set to 0 hashes the same as one that
      // is unset.
      result = 31 * result + (arguments.containsKey("nav_action_id") ? getNavActionId() : 0);
      // Boolean arguments add 1 only when set and true. Example: with only NEED_BEEP set to true,
      // result is 31 after nav_action_id and 31*31+1 = 962 after this step. An unset flag and a
      // false one both add 0, and equal hashes for unequal objects are allowed.
      result = 31 * result + (arguments.containsKey("NEED_BEEP") && getNEEDBEEP() ? 1 : 0);
      result = 31 * result + (arguments.containsKey("NEED_VIBRATION") && getNEEDVIBRATION() ? 1 : 0);
      result = 31 * result + (arguments.containsKey("NEED_EXPOSURE") && getNEEDEXPOSURE() ? 1 : 0);
      result = 31 * result + (arguments.containsKey("FLASHLIGHT_MODE") ? getFLASHLIGHTMODE() : 0);
      result = 31 * result + (arguments.containsKey("ORIENTATION_MODE") ? getORIENTATIONMODE() : 0);
      result = 31 * result + (arguments.containsKey("SCAN_AREA_FULL_SCREEN") && getSCANAREAFULLSCREEN() ? 1 : 0);
      result = 31 * result + (arguments.containsKey("KEY_NEED_SCAN_HINT_TEXT") && getKEYNEEDSCANHINTTEXT() ? 1 : 0);
      // After eight rounds of multiplying by 31 the value wraps past the int range, which is
      // acceptable for a hash.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Arguments that were never set print as null.
      return "ActionBrainSearchToCapture(actionId=" + getActionId() + "){"
          + "navActionId=" + arguments.get("nav_action_id")
          + ", NEEDBEEP=" + arguments.get("NEED_BEEP")
          + ", NEEDVIBRATION=" + arguments.get("NEED_VIBRATION")
          + ", NEEDEXPOSURE=" + arguments.get("NEED_EXPOSURE")
          + ", FLASHLIGHTMODE=" + arguments.get("FLASHLIGHT_MODE")
          + ", ORIENTATIONMODE=" + arguments.get("ORIENTATION_MODE")
          + ", SCANAREAFULLSCREEN=" + arguments.get("SCAN_AREA_FULL_SCREEN")
          + ", KEYNEEDSCANHINTTEXT=" + arguments.get("KEY_NEED_SCAN_HINT_TEXT")
          + "}";
    }

    @Override
    @SuppressWarnings({"unchecked","RedundantSuppression"})
    public int getActionId() {
      // Fixed action id; it differs from the main guide action's id, and the getClass check in
      // equals already separates the two classes.
      return R.id.action_brain_search_to_capture;
    }
  }
}
