/*
 * Holds the optional nav_action_id argument for the online search guide and converts it to and
 * from a Bundle. fromBundle and toBundle copy the value only when the key is present, so an absent
 * argument stays absent across a round trip. Builder creates or copies an instance. equals,
 * hashCode and toString all treat the key's presence as part of the value.
 */
package com.lanbera.neuro.device.guide;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BrainSearchOnlineGuideFragmentArgs implements NavArgs {
  /**
   * A raw map keyed by the bundle key, with the id stored boxed as an Integer.
   */
  private final HashMap arguments = new HashMap();

  private BrainSearchOnlineGuideFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private BrainSearchOnlineGuideFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BrainSearchOnlineGuideFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BrainSearchOnlineGuideFragmentArgs __result = new BrainSearchOnlineGuideFragmentArgs();
    // Sets the class loader before reading so that any parcelled values unparcel with this app's
    // classes.
    bundle.setClassLoader(BrainSearchOnlineGuideFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("nav_action_id")) {
      int navActionId;
      navActionId = bundle.getInt("nav_action_id");
      __result.arguments.put("nav_action_id", navActionId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getNavActionId() {
    // If the key was never set, get returns null and the unboxing cast throws
    // NullPointerException, so callers with an absent argument should not call this.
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
    BrainSearchOnlineGuideFragmentArgs that = (BrainSearchOnlineGuideFragmentArgs) object;
    // Two instances differ if one has the id and the other does not, before any values are
    // compared.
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
    // For id 7 the hash is 31 * 1 + 7 = 38. With no id it is 31, the same as for an id of 0.
    result = 31 * result + (arguments.containsKey("nav_action_id") ? getNavActionId() : 0);
    return result;
  }

  @Override
  public String toString() {
    // An absent id prints as navActionId=null.
    return "BrainSearchOnlineGuideFragmentArgs{"
        + "navActionId=" + arguments.get("nav_action_id")
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(BrainSearchOnlineGuideFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public BrainSearchOnlineGuideFragmentArgs build() {
      // The private constructor copies the map, so later setter calls on this builder do not alter
      // the built instance.
      BrainSearchOnlineGuideFragmentArgs result = new BrainSearchOnlineGuideFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setNavActionId(int navActionId) {
      this.arguments.put("nav_action_id", navActionId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getNavActionId() {
      // Same unboxing rule as the outer getter: it throws if the id is unset.
      return (int) arguments.get("nav_action_id");
    }
  }
}
