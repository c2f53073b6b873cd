/*
 * Implements NavArgs for the single navigation argument steering_action_id, storing it in a
 * HashMap and converting it to and from a Bundle or a SavedStateHandle. Both readers store -1 when
 * the key is absent, and both writers emit -1 when the map lacks it, so a round trip keeps that
 * default. The Builder copies an existing instance's map or starts empty, and build wraps a copy
 * of its map. Equality and hash depend only on the id.
 */
package com.lanbera.neuro.configuration.custom.action.newsteering;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SteeringActionHomeFragmentArgs implements NavArgs {

  /**
   * Raw map keyed by the argument name; the int is stored boxed, and the getters unbox it with a
   * cast.
   */
  private final HashMap arguments = new HashMap();

  private SteeringActionHomeFragmentArgs() {

  }

  private SteeringActionHomeFragmentArgs(HashMap argumentsMap) {
    // Copies the map, so later Builder changes do not reach an instance that was already built.
    this.arguments.putAll(argumentsMap);
  }

  public static SteeringActionHomeFragmentArgs fromBundle(Bundle bundle) {
    SteeringActionHomeFragmentArgs __result = new SteeringActionHomeFragmentArgs();
    // Sets this class's loader on the bundle before any read, in case the bundle must unparcel its
    // contents.
    bundle.setClassLoader(SteeringActionHomeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("steering_action_id")) {
      int steeringActionId;
      steeringActionId = bundle.getInt("steering_action_id");
      __result.arguments.put("steering_action_id", steeringActionId);
    } else {
      __result.arguments.put("steering_action_id", -1);
    }
    return __result;
  }

  public static SteeringActionHomeFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    SteeringActionHomeFragmentArgs __result = new SteeringActionHomeFragmentArgs();
    if (savedStateHandle.contains("steering_action_id")) {
      int steeringActionId;
      // The stored value is cast to Integer and unboxed, so a value of another type throws
      // ClassCastException and a null value throws NullPointerException.
      steeringActionId = (Integer) savedStateHandle.get("steering_action_id");
      __result.arguments.put("steering_action_id", steeringActionId);
    } else {
      __result.arguments.put("steering_action_id", -1);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getSteeringActionId() {
    // Unboxes the stored value; fromBundle and fromSavedStateHandle always put the key, so
    // instances made through them never return null here.
    return (int) arguments.get("steering_action_id");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes -1 when the key is missing, matching the default used when reading.
    if (arguments.containsKey("steering_action_id")) {
      int steeringActionId = (int) arguments.get("steering_action_id");
      __result.putInt("steering_action_id", steeringActionId);
    } else {
      __result.putInt("steering_action_id", -1);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("steering_action_id")) {
      int steeringActionId = (int) arguments.get("steering_action_id");
      __result.set("steering_action_id", steeringActionId);
    } else {
      __result.set("steering_action_id", -1);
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
    SteeringActionHomeFragmentArgs that = (SteeringActionHomeFragmentArgs) object;
    // Two instances differ if only one of them holds the key; when both hold it, the ids are
    // compared.
    if (arguments.containsKey("steering_action_id") != that.arguments.containsKey("steering_action_id")) {
      return false;
    }
    if (arguments.containsKey("steering_action_id") && getSteeringActionId() != that.getSteeringActionId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1, so id 5 hashes to 31 * 1 + 5 = 36 and an absent key hashes to 31.
    result = 31 * result + (arguments.containsKey("steering_action_id") ? getSteeringActionId() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the raw map value, which appears as "null" when the key is absent.
    return "SteeringActionHomeFragmentArgs{"
        + "steeringActionId=" + arguments.get("steering_action_id")
        + "}";
  }

  public static final class Builder {

    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(SteeringActionHomeFragmentArgs original) {
      // Starts from a copy of the original's map, so setters change the copy and leave the
      // original untouched.
      this.arguments.putAll(original.arguments);
    }

    public SteeringActionHomeFragmentArgs build() {
      SteeringActionHomeFragmentArgs result = new SteeringActionHomeFragmentArgs(arguments);
      return result;
    }

    public Builder setSteeringActionId(int steeringActionId) {
      // Returns this so setters can be chained before build.
      this.arguments.put("steering_action_id", steeringActionId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getSteeringActionId() {
      return (int) arguments.get("steering_action_id");
    }
  }
}
