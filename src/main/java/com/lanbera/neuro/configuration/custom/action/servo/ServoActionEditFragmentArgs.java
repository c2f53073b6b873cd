/*
 * Carries one optional integer, the servo action id, between screens under the bundle key
 * "servo_action_id". Values live in a private HashMap that fromBundle or the Builder fills and
 * toBundle writes back, so a missing key stays missing on every round trip; getters, equals,
 * hashCode and toString all read the same map.
 */
package com.lanbera.neuro.configuration.custom.action.servo;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ServoActionEditFragmentArgs implements NavArgs {
  /**
   * Holds boxed Integer values keyed by bundle name; the id counts as set only when its key is
   * present.
   */
  private final HashMap arguments = new HashMap();

  private ServoActionEditFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ServoActionEditFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ServoActionEditFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ServoActionEditFragmentArgs __result = new ServoActionEditFragmentArgs();
    // Set before any read so the bundle unpacks with this class's loader.
    bundle.setClassLoader(ServoActionEditFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("servo_action_id")) {
      int servoActionId;
      servoActionId = bundle.getInt("servo_action_id");
      __result.arguments.put("servo_action_id", servoActionId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getServoActionId() {
    // Only call this when the id is present: a missing key yields null, and unboxing null throws
    // NullPointerException.
    return (int) arguments.get("servo_action_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("servo_action_id")) {
      int servoActionId = (int) arguments.get("servo_action_id");
      __result.putInt("servo_action_id", servoActionId);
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
    ServoActionEditFragmentArgs that = (ServoActionEditFragmentArgs) object;
    if (arguments.containsKey("servo_action_id") != that.arguments.containsKey("servo_action_id")) {
      return false;
    }
    if (arguments.containsKey("servo_action_id") && getServoActionId() != that.getServoActionId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: id 7 gives 31 * 1 + 7 = 38; with no id the result is 31.
    result = 31 * result + (arguments.containsKey("servo_action_id") ? getServoActionId() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ServoActionEditFragmentArgs{"
        + "servoActionId=" + arguments.get("servo_action_id")
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ServoActionEditFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public ServoActionEditFragmentArgs build() {
      // The private constructor copies the builder's map, so later setter calls do not change an
      // args object that is already built.
      ServoActionEditFragmentArgs result = new ServoActionEditFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setServoActionId(int servoActionId) {
      this.arguments.put("servo_action_id", servoActionId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getServoActionId() {
      return (int) arguments.get("servo_action_id");
    }
  }
}
