/*
 * Carries the match screen's three integer navigation arguments in a map keyed by their bundle
 * names and converts them from and to a Bundle. fromBundle rejects a bundle without local_id and
 * fills in the two optional keys, and the int Builder starts from the same defaults, so an
 * instance from either path holds all three keys. Each getter unboxes straight from the map, so it
 * needs its key to be present. equals and hashCode compare which keys are present and their
 * values.
 */
package com.lanbera.neuro.configuration.custom.match;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Holds the navigation arguments in a map under their bundle keys. local_id is required;
 * match_mode and graphical_id are optional, with the defaults 0 and -1.
 */
public class UserConfigurationMatchFragmentArgs implements NavArgs {
  /**
   * Values are boxed Integers under the bundle key strings; each getter's cast unboxes them.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the map itself.
   */
  private UserConfigurationMatchFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private UserConfigurationMatchFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static UserConfigurationMatchFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UserConfigurationMatchFragmentArgs __result = new UserConfigurationMatchFragmentArgs();
    bundle.setClassLoader(UserConfigurationMatchFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("local_id")) {
      int localId;
      localId = bundle.getInt("local_id");
      __result.arguments.put("local_id", localId);
    } else {
      // Example: a bundle holding only match_mode 1 fails here, before match_mode is read.
      throw new IllegalArgumentException("Required argument \"local_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("match_mode")) {
      int matchMode;
      matchMode = bundle.getInt("match_mode");
      __result.arguments.put("match_mode", matchMode);
    } else {
      __result.arguments.put("match_mode", 0);
    }
    if (bundle.containsKey("graphical_id")) {
      int graphicalId;
      graphicalId = bundle.getInt("graphical_id");
      __result.arguments.put("graphical_id", graphicalId);
    } else {
      __result.arguments.put("graphical_id", -1);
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
  public int getGraphicalId() {
    return (int) arguments.get("graphical_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes only the keys present; for instances from fromBundle or the Builder that is all
    // three, so fromBundle(toBundle()) gives an equal object.
    Bundle __result = new Bundle();
    if (arguments.containsKey("local_id")) {
      int localId = (int) arguments.get("local_id");
      __result.putInt("local_id", localId);
    }
    if (arguments.containsKey("match_mode")) {
      int matchMode = (int) arguments.get("match_mode");
      __result.putInt("match_mode", matchMode);
    }
    if (arguments.containsKey("graphical_id")) {
      int graphicalId = (int) arguments.get("graphical_id");
      __result.putInt("graphical_id", graphicalId);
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
    UserConfigurationMatchFragmentArgs that = (UserConfigurationMatchFragmentArgs) object;
    if (arguments.containsKey("local_id") != that.arguments.containsKey("local_id")) {
      return false;
    }
    // local_id is compared without the presence guard used for the two optional keys.
    if (getLocalId() != that.getLocalId()) {
      return false;
    }
    if (arguments.containsKey("match_mode") != that.arguments.containsKey("match_mode")) {
      return false;
    }
    if (arguments.containsKey("match_mode") && getMatchMode() != that.getMatchMode()) {
      return false;
    }
    if (arguments.containsKey("graphical_id") != that.arguments.containsKey("graphical_id")) {
      return false;
    }
    if (arguments.containsKey("graphical_id") && getGraphicalId() != that.getGraphicalId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the three values with multiplier 31, counting absent optional keys as 0. Example:
    // local_id 2, match_mode 1, graphical_id -1 gives 31+2 = 33, 33*31+1 = 1024, 1024*31-1 =
    // 31743.
    int result = 1;
    result = 31 * result + getLocalId();
    result = 31 * result + (arguments.containsKey("match_mode") ? getMatchMode() : 0);
    result = 31 * result + (arguments.containsKey("graphical_id") ? getGraphicalId() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Optional values are printed straight from the map, so an absent key shows as null instead of
    // failing.
    return "UserConfigurationMatchFragmentArgs{"
        + "localId=" + getLocalId()
        + ", matchMode=" + arguments.get("match_mode")
        + ", graphicalId=" + arguments.get("graphical_id")
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(UserConfigurationMatchFragmentArgs original) {
      // Copies the original's map, so setters on this builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(int localId) {
      // All three keys are present from the start and setters only overwrite them, so every
      // instance built from here has a full set.
      this.arguments.put("local_id", localId);
      this.arguments.put("match_mode", 0);
      this.arguments.put("graphical_id", -1);
    }

    @NonNull
    public UserConfigurationMatchFragmentArgs build() {
      // Each build copies the current map, so one builder can produce several independent
      // instances.
      UserConfigurationMatchFragmentArgs result = new UserConfigurationMatchFragmentArgs(arguments);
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

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setGraphicalId(int graphicalId) {
      this.arguments.put("graphical_id", graphicalId);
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

    @SuppressWarnings("unchecked")
    public int getGraphicalId() {
      return (int) arguments.get("graphical_id");
    }
  }
}
