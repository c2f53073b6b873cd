/*
 * Carries the match screen's navigation arguments in an untyped map keyed by the bundle key
 * strings. fromBundle and Builder(int) put both keys, Builder(original) copies another instance's
 * map, and these are the only ways to get an instance, so each instance holds both keys. The
 * getters cast the stored boxed Integers back to int, and equals, hashCode and toString read them
 * through the same keys.
 */
package com.lanbera.neuro.configuration.official.match;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments for the match screen: local_id is required and match_mode is optional, with the
 * default 0.
 */
public class OfficialConfigurationMatchFragmentArgs implements NavArgs {
  /**
   * Raw map of bundle key to boxed Integer; a missing key would make the int getters fail on
   * unboxing null.
   */
  private final HashMap arguments = new HashMap();

  private OfficialConfigurationMatchFragmentArgs() {
  }

  /**
   * Copies the map, so later changes to a Builder do not reach an instance it already built.
   */
  private OfficialConfigurationMatchFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OfficialConfigurationMatchFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OfficialConfigurationMatchFragmentArgs __result = new OfficialConfigurationMatchFragmentArgs();
    // Bundle values are read with this class's loader; here both values are plain ints.
    bundle.setClassLoader(OfficialConfigurationMatchFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("local_id")) {
      int localId;
      localId = bundle.getInt("local_id");
      __result.arguments.put("local_id", localId);
    } else {
      // No fallback for local_id: a bundle without it throws instead of building arguments.
      throw new IllegalArgumentException("Required argument \"local_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("match_mode")) {
      int matchMode;
      matchMode = bundle.getInt("match_mode");
      __result.arguments.put("match_mode", matchMode);
    } else {
      __result.arguments.put("match_mode", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getLocalId() {
    return (int) arguments.get("local_id");
  }

  @SuppressWarnings("unchecked")
  public int getMatchMode() {
    return (int) arguments.get("match_mode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only keys present in the map are written, which for these instances is both.
    if (arguments.containsKey("local_id")) {
      int localId = (int) arguments.get("local_id");
      __result.putInt("local_id", localId);
    }
    if (arguments.containsKey("match_mode")) {
      int matchMode = (int) arguments.get("match_mode");
      __result.putInt("match_mode", matchMode);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    OfficialConfigurationMatchFragmentArgs that = (OfficialConfigurationMatchFragmentArgs) object;
    // Equal means the same class and the same presence and value of each key; local_id's value is
    // compared even when it is absent from both.
    if (arguments.containsKey("local_id") != that.arguments.containsKey("local_id")) {
      return false;
    }
    if (getLocalId() != that.getLocalId()) {
      return false;
    }
    if (arguments.containsKey("match_mode") != that.arguments.containsKey("match_mode")) {
      return false;
    }
    if (arguments.containsKey("match_mode") && getMatchMode() != that.getMatchMode()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: localId 3 and matchMode 1 give 31*1+3 = 34, then 31*34+1 = 1055.
    result = 31 * result + getLocalId();
    result = 31 * result + (arguments.containsKey("match_mode") ? getMatchMode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OfficialConfigurationMatchFragmentArgs{"
        + "localId=" + getLocalId()
        + ", matchMode=" + arguments.get("match_mode")
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(int localId) {
      this.arguments.put("local_id", localId);
      this.arguments.put("match_mode", 0);
    }

    public Builder(@NonNull OfficialConfigurationMatchFragmentArgs original) {
      // Copies the entries, so setters on this Builder leave the original's map unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public OfficialConfigurationMatchFragmentArgs build() {
      OfficialConfigurationMatchFragmentArgs result = new OfficialConfigurationMatchFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setLocalId(int localId) {
      this.arguments.put("local_id", localId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setMatchMode(int matchMode) {
      this.arguments.put("match_mode", matchMode);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getLocalId() {
      return (int) arguments.get("local_id");
    }

    @SuppressWarnings("unchecked")
    public int getMatchMode() {
      return (int) arguments.get("match_mode");
    }
  }
}
