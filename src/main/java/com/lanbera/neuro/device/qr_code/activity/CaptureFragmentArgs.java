/*
 * Holds the eight optional capture-screen arguments in one untyped map, keyed by the same strings
 * used in the navigation Bundle. fromBundle and toBundle move entries between the map and a
 * Bundle, copying only keys that are present, so an absent argument stays absent through a round
 * trip. The Builder fills its own map through chained setters, and build() copies that map into a
 * new instance. equals, hashCode and toString all read the same map. Each getter unboxes its
 * entry, so the key must have been set before it is read.
 */
package com.lanbera.neuro.device.qr_code.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CaptureFragmentArgs implements NavArgs {
  /**
   * Raw HashMap from argument key to a boxed Integer or Boolean. A key is present only if it was
   * read from a Bundle or set on a Builder, and nothing removes keys after construction.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty instance used only by fromBundle, which then fills the map itself.
   */
  private CaptureFragmentArgs() {
  }

  /**
   * Called only by Builder.build. putAll copies the entries, so later setter calls on that Builder
   * leave this instance unchanged.
   */
  @SuppressWarnings("unchecked")
  private CaptureFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads each known key only if the bundle contains it. Unknown keys are ignored, and a missing
   * key is left absent rather than given a default. On an empty bundle the result has no entries,
   * and every getter on it would throw.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static CaptureFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CaptureFragmentArgs __result = new CaptureFragmentArgs();
    // Set before the first read, so any unparceling of the bundle uses this class's loader.
    bundle.setClassLoader(CaptureFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("nav_action_id")) {
      int navActionId;
      // Bundle.getInt returns 0 rather than throwing if the stored value is not an int, and the
      // getBoolean reads below likewise fall back to false.
      navActionId = bundle.getInt("nav_action_id");
      __result.arguments.put("nav_action_id", navActionId);
    }
    // Each remaining block repeats the same presence check, choosing getInt or getBoolean by the
    // argument's type.
    if (bundle.containsKey("NEED_BEEP")) {
      boolean NEEDBEEP;
      NEEDBEEP = bundle.getBoolean("NEED_BEEP");
      __result.arguments.put("NEED_BEEP", NEEDBEEP);
    }
    if (bundle.containsKey("NEED_VIBRATION")) {
      boolean NEEDVIBRATION;
      NEEDVIBRATION = bundle.getBoolean("NEED_VIBRATION");
      __result.arguments.put("NEED_VIBRATION", NEEDVIBRATION);
    }
    if (bundle.containsKey("NEED_EXPOSURE")) {
      boolean NEEDEXPOSURE;
      NEEDEXPOSURE = bundle.getBoolean("NEED_EXPOSURE");
      __result.arguments.put("NEED_EXPOSURE", NEEDEXPOSURE);
    }
    if (bundle.containsKey("FLASHLIGHT_MODE")) {
      int FLASHLIGHTMODE;
      FLASHLIGHTMODE = bundle.getInt("FLASHLIGHT_MODE");
      __result.arguments.put("FLASHLIGHT_MODE", FLASHLIGHTMODE);
    }
    if (bundle.containsKey("ORIENTATION_MODE")) {
      int ORIENTATIONMODE;
      ORIENTATIONMODE = bundle.getInt("ORIENTATION_MODE");
      __result.arguments.put("ORIENTATION_MODE", ORIENTATIONMODE);
    }
    if (bundle.containsKey("SCAN_AREA_FULL_SCREEN")) {
      boolean SCANAREAFULLSCREEN;
      SCANAREAFULLSCREEN = bundle.getBoolean("SCAN_AREA_FULL_SCREEN");
      __result.arguments.put("SCAN_AREA_FULL_SCREEN", SCANAREAFULLSCREEN);
    }
    if (bundle.containsKey("KEY_NEED_SCAN_HINT_TEXT")) {
      boolean KEYNEEDSCANHINTTEXT;
      KEYNEEDSCANHINTTEXT = bundle.getBoolean("KEY_NEED_SCAN_HINT_TEXT");
      __result.arguments.put("KEY_NEED_SCAN_HINT_TEXT", KEYNEEDSCANHINTTEXT);
    }
    return __result;
  }

  /**
   * Casting the map's Object to int unboxes an Integer. If the key was never set, the value is
   * null and the unboxing throws NullPointerException; every getter below behaves the same way.
   */
  @SuppressWarnings("unchecked")
  public int getNavActionId() {
    return (int) arguments.get("nav_action_id");
  }

  @SuppressWarnings("unchecked")
  public boolean getNEEDBEEP() {
    return (boolean) arguments.get("NEED_BEEP");
  }

  @SuppressWarnings("unchecked")
  public boolean getNEEDVIBRATION() {
    return (boolean) arguments.get("NEED_VIBRATION");
  }

  @SuppressWarnings("unchecked")
  public boolean getNEEDEXPOSURE() {
    return (boolean) arguments.get("NEED_EXPOSURE");
  }

  @SuppressWarnings("unchecked")
  public int getFLASHLIGHTMODE() {
    return (int) arguments.get("FLASHLIGHT_MODE");
  }

  @SuppressWarnings("unchecked")
  public int getORIENTATIONMODE() {
    return (int) arguments.get("ORIENTATION_MODE");
  }

  @SuppressWarnings("unchecked")
  public boolean getSCANAREAFULLSCREEN() {
    return (boolean) arguments.get("SCAN_AREA_FULL_SCREEN");
  }

  @SuppressWarnings("unchecked")
  public boolean getKEYNEEDSCANHINTTEXT() {
    return (boolean) arguments.get("KEY_NEED_SCAN_HINT_TEXT");
  }

  /**
   * Writes back only the keys present in the map, under the same strings fromBundle reads, so
   * fromBundle(args.toBundle()) equals args.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("nav_action_id")) {
      int navActionId = (int) arguments.get("nav_action_id");
      __result.putInt("nav_action_id", navActionId);
    }
    if (arguments.containsKey("NEED_BEEP")) {
      boolean NEEDBEEP = (boolean) arguments.get("NEED_BEEP");
      __result.putBoolean("NEED_BEEP", NEEDBEEP);
    }
    if (arguments.containsKey("NEED_VIBRATION")) {
      boolean NEEDVIBRATION = (boolean) arguments.get("NEED_VIBRATION");
      __result.putBoolean("NEED_VIBRATION", NEEDVIBRATION);
    }
    if (arguments.containsKey("NEED_EXPOSURE")) {
      boolean NEEDEXPOSURE = (boolean) arguments.get("NEED_EXPOSURE");
      __result.putBoolean("NEED_EXPOSURE", NEEDEXPOSURE);
    }
    if (arguments.containsKey("FLASHLIGHT_MODE")) {
      int FLASHLIGHTMODE = (int) arguments.get("FLASHLIGHT_MODE");
      __result.putInt("FLASHLIGHT_MODE", FLASHLIGHTMODE);
    }
    if (arguments.containsKey("ORIENTATION_MODE")) {
      int ORIENTATIONMODE = (int) arguments.get("ORIENTATION_MODE");
      __result.putInt("ORIENTATION_MODE", ORIENTATIONMODE);
    }
    if (arguments.containsKey("SCAN_AREA_FULL_SCREEN")) {
      boolean SCANAREAFULLSCREEN = (boolean) arguments.get("SCAN_AREA_FULL_SCREEN");
      __result.putBoolean("SCAN_AREA_FULL_SCREEN", SCANAREAFULLSCREEN);
    }
    if (arguments.containsKey("KEY_NEED_SCAN_HINT_TEXT")) {
      boolean KEYNEEDSCANHINTTEXT = (boolean) arguments.get("KEY_NEED_SCAN_HINT_TEXT");
      __result.putBoolean("KEY_NEED_SCAN_HINT_TEXT", KEYNEEDSCANHINTTEXT);
    }
    return __result;
  }

  /**
   * Two instances are equal only when they have the same set of present keys and equal values for
   * each. For example, one with NEED_BEEP false and one without NEED_BEEP are not equal.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Uses getClass rather than instanceof, so a subclass instance never equals an instance of
    // this class.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CaptureFragmentArgs that = (CaptureFragmentArgs) object;
    // Presence must match before values are compared; values are compared only when the key is
    // present on both sides.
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
    // Reached only when all eight keys matched in presence and, where present, in value.
    return true;
  }

  @Override
  public int hashCode() {
    // An absent key adds 0. Each step is result * 31 + field,
    // with booleans as 1 or 0 and silent int wraparound; with both ints 0 and all flags false the
    // result is 31^8 wrapped, -1807454463.
    int result = 1;
    // Int arguments add their value as is. With only nav_action_id set to 2, this step gives 31 *
    // 1 + 2 = 33 before the seven remaining multiply-and-add steps.
    result = 31 * result + (arguments.containsKey("nav_action_id") ? getNavActionId() : 0);
    // The && short-circuit calls the getter only when the key exists, so an absent flag adds 0
    // instead of throwing. Absent and false therefore hash alike, and equals still tells them
    // apart.
    result = 31 * result + (arguments.containsKey("NEED_BEEP") && getNEEDBEEP() ? 1 : 0);
    result = 31 * result + (arguments.containsKey("NEED_VIBRATION") && getNEEDVIBRATION() ? 1 : 0);
    result = 31 * result + (arguments.containsKey("NEED_EXPOSURE") && getNEEDEXPOSURE() ? 1 : 0);
    result = 31 * result + (arguments.containsKey("FLASHLIGHT_MODE") ? getFLASHLIGHTMODE() : 0);
    result = 31 * result + (arguments.containsKey("ORIENTATION_MODE") ? getORIENTATIONMODE() : 0);
    result = 31 * result + (arguments.containsKey("SCAN_AREA_FULL_SCREEN") && getSCANAREAFULLSCREEN() ? 1 : 0);
    result = 31 * result + (arguments.containsKey("KEY_NEED_SCAN_HINT_TEXT") && getKEYNEEDSCANHINTTEXT() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Absent keys print as null.
    return "CaptureFragmentArgs{"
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

  /**
   * Mutable counterpart used to create or modify arguments. Each setter stores a boxed value under
   * the same key strings as the outer class and returns this for chaining, and calling a setter
   * again overwrites the earlier value.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts with no keys, so calling build() right away gives an instance whose getters all
     * throw.
     */
    public Builder() {
    }

    /**
     * Copies the original's entries, so the builder can change values without altering the
     * original instance. The original's private map can be read here because the Builder is nested
     * in the same class.
     */
    @SuppressWarnings("unchecked")
    public Builder(CaptureFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Can be called more than once; each call copies the current map into a new, independent
     * instance.
     */
    @NonNull
    public CaptureFragmentArgs build() {
      CaptureFragmentArgs result = new CaptureFragmentArgs(arguments);
      return result;
    }

    /**
     * The int is autoboxed to Integer on put. No range check is made, so any int, including a
     * negative one, is kept.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public CaptureFragmentArgs.Builder setNavActionId(int navActionId) {
      this.arguments.put("nav_action_id", navActionId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public CaptureFragmentArgs.Builder setNEEDBEEP(boolean NEEDBEEP) {
      this.arguments.put("NEED_BEEP", NEEDBEEP);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public CaptureFragmentArgs.Builder setNEEDVIBRATION(boolean NEEDVIBRATION) {
      this.arguments.put("NEED_VIBRATION", NEEDVIBRATION);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public CaptureFragmentArgs.Builder setNEEDEXPOSURE(boolean NEEDEXPOSURE) {
      this.arguments.put("NEED_EXPOSURE", NEEDEXPOSURE);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public CaptureFragmentArgs.Builder setFLASHLIGHTMODE(int FLASHLIGHTMODE) {
      this.arguments.put("FLASHLIGHT_MODE", FLASHLIGHTMODE);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public CaptureFragmentArgs.Builder setORIENTATIONMODE(int ORIENTATIONMODE) {
      this.arguments.put("ORIENTATION_MODE", ORIENTATIONMODE);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public CaptureFragmentArgs.Builder setSCANAREAFULLSCREEN(boolean SCANAREAFULLSCREEN) {
      this.arguments.put("SCAN_AREA_FULL_SCREEN", SCANAREAFULLSCREEN);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public CaptureFragmentArgs.Builder setKEYNEEDSCANHINTTEXT(boolean KEYNEEDSCANHINTTEXT) {
      this.arguments.put("KEY_NEED_SCAN_HINT_TEXT", KEYNEEDSCANHINTTEXT);
      return this;
    }

    /**
     * Same unboxing as the outer getters: reading a key that has not been set throws
     * NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public int getNavActionId() {
      return (int) arguments.get("nav_action_id");
    }

    @SuppressWarnings("unchecked")
    public boolean getNEEDBEEP() {
      return (boolean) arguments.get("NEED_BEEP");
    }

    @SuppressWarnings("unchecked")
    public boolean getNEEDVIBRATION() {
      return (boolean) arguments.get("NEED_VIBRATION");
    }

    @SuppressWarnings("unchecked")
    public boolean getNEEDEXPOSURE() {
      return (boolean) arguments.get("NEED_EXPOSURE");
    }

    @SuppressWarnings("unchecked")
    public int getFLASHLIGHTMODE() {
      return (int) arguments.get("FLASHLIGHT_MODE");
    }

    @SuppressWarnings("unchecked")
    public int getORIENTATIONMODE() {
      return (int) arguments.get("ORIENTATION_MODE");
    }

    @SuppressWarnings("unchecked")
    public boolean getSCANAREAFULLSCREEN() {
      return (boolean) arguments.get("SCAN_AREA_FULL_SCREEN");
    }

    @SuppressWarnings("unchecked")
    public boolean getKEYNEEDSCANHINTTEXT() {
      return (boolean) arguments.get("KEY_NEED_SCAN_HINT_TEXT");
    }
  }
}
