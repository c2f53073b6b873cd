/*
 * Holds the offline guide screen's arguments, of which there is one: an optional int
 * "nav_action_id". fromBundle reads it from a Bundle and toBundle writes it back. Either direction
 * skips the key when it is absent. Builder either starts empty or copies an existing instance, and
 * build snapshots its map into a new object.
 */
package com.lanbera.neuro.device.guide;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BrainSearchOfflineGuideFragmentArgs implements NavArgs {
  /**
   * Key presence is what marks "set"; an absent key means the argument was not supplied.
   */
  private final HashMap arguments = new HashMap();

  private BrainSearchOfflineGuideFragmentArgs() {
  }

  private BrainSearchOfflineGuideFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later Builder calls don't change an object that has already been
    // built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BrainSearchOfflineGuideFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BrainSearchOfflineGuideFragmentArgs __result = new BrainSearchOfflineGuideFragmentArgs();
    // Sets the class loader before any reads, the usual step before a Bundle is unparceled.
    bundle.setClassLoader(BrainSearchOfflineGuideFragmentArgs.class.getClassLoader());
    // A missing key leaves the map empty rather than storing a default of 0.
    if (bundle.containsKey("nav_action_id")) {
      int navActionId;
      navActionId = bundle.getInt("nav_action_id");
      __result.arguments.put("nav_action_id", navActionId);
    }
    return __result;
  }

  /**
   * Precondition: the argument was present.
   */
  public int getNavActionId() {
    return (int) arguments.get("nav_action_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("nav_action_id")) {
      int navActionId = (int) arguments.get("nav_action_id");
      __result.putInt("nav_action_id", navActionId);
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
    BrainSearchOfflineGuideFragmentArgs that = (BrainSearchOfflineGuideFragmentArgs) object;
    // An instance with the argument never equals one without it, even if the value is 0.
    if (arguments.containsKey("nav_action_id") != that.arguments.containsKey("nav_action_id")) {
      return false;
    }
    if (arguments.containsKey("nav_action_id") && getNavActionId() != that.getNavActionId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: 5 gives 31 + 5 = 36, while an absent argument gives 31.
    result = 31 * result + (arguments.containsKey("nav_action_id") ? getNavActionId() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints null when the argument is absent.
    return "BrainSearchOfflineGuideFragmentArgs{"
        + "navActionId=" + arguments.get("nav_action_id")
        + "}";
  }

  /**
   * Mutable staging area; each build call produces a separate, independent instance.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(BrainSearchOfflineGuideFragmentArgs original) {
      // Copies the original's entries, so edits here leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public BrainSearchOfflineGuideFragmentArgs build() {
      BrainSearchOfflineGuideFragmentArgs result = new BrainSearchOfflineGuideFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setNavActionId(int navActionId) {
      this.arguments.put("nav_action_id", navActionId);
      return this;
    }

    public int getNavActionId() {
      // Throws NullPointerException when unset, for the same unboxing reason as the args getter.
      return (int) arguments.get("nav_action_id");
    }
  }
}
