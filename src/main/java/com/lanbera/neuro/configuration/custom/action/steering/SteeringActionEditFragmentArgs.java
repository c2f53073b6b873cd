/*
 * Carries the one optional integer steering_action_id for the steering-action edit screen, kept in
 * a raw map so that a missing id can be told apart from any number. fromBundle reads the id from a
 * Bundle, toBundle writes it back, and the Builder puts an instance together in code. equals,
 * hashCode and toString all look at whether the id is present as well as at its value.
 */
package com.lanbera.neuro.configuration.custom.action.steering;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SteeringActionEditFragmentArgs implements NavArgs {
  /**
   * Holds the boxed id under the key steering_action_id, or no entry when it was never supplied;
   * presence is tested with containsKey rather than with a sentinel value.
   */
  private final HashMap arguments = new HashMap();

  private SteeringActionEditFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SteeringActionEditFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries into this object's own map, so later setter calls on that
    // builder do not change this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SteeringActionEditFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SteeringActionEditFragmentArgs __result = new SteeringActionEditFragmentArgs();
    // Setting the class loader before any read lets the Bundle unparcel its contents with this
    // app's classes.
    bundle.setClassLoader(SteeringActionEditFragmentArgs.class.getClassLoader());
    // A bundle without the key yields an instance with no id, and calling getSteeringActionId on
    // that instance then fails.
    if (bundle.containsKey("steering_action_id")) {
      int steeringActionId;
      steeringActionId = bundle.getInt("steering_action_id");
      __result.arguments.put("steering_action_id", steeringActionId);
    }
    return __result;
  }

  @SuppressWarnings({"unchecked","GetterOnBuilder"})
  public int getSteeringActionId() {
    // Requires steering_action_id to be set. Casting a missing (null) value to int throws
    // NullPointerException.
    return (int) arguments.get("steering_action_id");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only a present id is written, so a round trip through fromBundle keeps an absent id absent.
    if (arguments.containsKey("steering_action_id")) {
      int steeringActionId = (int) arguments.get("steering_action_id");
      __result.putInt("steering_action_id", steeringActionId);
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
    SteeringActionEditFragmentArgs that = (SteeringActionEditFragmentArgs) object;
    // Two instances differ when only one of them has the id; when neither has it they are equal.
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
    // An absent id hashes the same as an id of 0: both give 31 * 1 + 0 = 31. This still agrees
    // with equals, because equal objects always hash alike.
    result = 31 * result + (arguments.containsKey("steering_action_id") ? getSteeringActionId() : 0);
    return result;
  }

  @Override
  public String toString() {
    // With no id the map lookup gives null, so this prints steeringActionId=null.
    return "SteeringActionEditFragmentArgs{"
        + "steeringActionId=" + arguments.get("steering_action_id")
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's entries, so setters change only the new
     * builder.
     */
    public Builder(SteeringActionEditFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public SteeringActionEditFragmentArgs build() {
      SteeringActionEditFragmentArgs result = new SteeringActionEditFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSteeringActionId(int steeringActionId) {
      this.arguments.put("steering_action_id", steeringActionId);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getSteeringActionId() {
      // Like the outer getter, this unboxes the map value and throws NullPointerException if
      // setSteeringActionId was never called.
      return (int) arguments.get("steering_action_id");
    }
  }
}
