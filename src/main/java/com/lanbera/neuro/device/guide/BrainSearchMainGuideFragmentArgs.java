/*
 * Carries one optional int argument, nav_action_id, between a Bundle and a typed object. A HashMap
 * records whether the value is present as well as what it is. fromBundle and toBundle copy it only
 * when it is present, so an absent value stays absent on a round trip. The Builder starts empty or
 * from an existing instance and produces new instances.
 */
package com.lanbera.neuro.device.guide;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BrainSearchMainGuideFragmentArgs implements NavArgs {
  /**
   * The raw map holds boxed values under string keys; key presence means the argument was
   * supplied.
   */
  private final HashMap arguments = new HashMap();

  private BrainSearchMainGuideFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private BrainSearchMainGuideFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the Builder's map do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BrainSearchMainGuideFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BrainSearchMainGuideFragmentArgs __result = new BrainSearchMainGuideFragmentArgs();
    // Sets the class loader before any value is read from the bundle.
    bundle.setClassLoader(BrainSearchMainGuideFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("nav_action_id")) {
      int navActionId;
      navActionId = bundle.getInt("nav_action_id");
      __result.arguments.put("nav_action_id", navActionId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getNavActionId() {
    // Call only when the value was supplied: an absent key yields null, and unboxing it throws
    // NullPointerException.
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
    BrainSearchMainGuideFragmentArgs that = (BrainSearchMainGuideFragmentArgs) object;
    // A present value and an absent one are never equal, even when the present value is 0.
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
    int __result = 1;
    // An absent value adds 0, so it hashes like a present 0; for example, id 5 gives 31*1+5 = 36.
    __result = 31 * __result + (arguments.containsKey("nav_action_id") ? getNavActionId() : 0);
    return __result;
  }

  @Override
  public String toString() {
    return "BrainSearchMainGuideFragmentArgs{"
        + "navActionId=" + arguments.get("nav_action_id")
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(BrainSearchMainGuideFragmentArgs original) {
      // Copies the entries, so building and changing this Builder leaves the original untouched.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public BrainSearchMainGuideFragmentArgs build() {
      BrainSearchMainGuideFragmentArgs result = new BrainSearchMainGuideFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setNavActionId(int navActionId) {
      // A repeated call replaces the earlier value.
      this.arguments.put("nav_action_id", navActionId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getNavActionId() {
      // The same rule applies as in the outer getter: reading before setNavActionId throws
      // NullPointerException.
      return (int) arguments.get("nav_action_id");
    }
  }
}
