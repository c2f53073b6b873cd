/*
 * Holds the one Intent that a destination receives through AndroidX Navigation, kept in a private
 * map under the key "intent". fromBundle validates and reads it, toBundle writes it back under the
 * same key, and Builder creates or copies instances. Every creation path stores a non-null Intent.
 * Equality and hashing are based only on that Intent.
 */
package com.lanbera.neuro.module.media_selector;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class UCropFragmentArgs implements NavArgs {
  /**
   * The only key ever stored is "intent". Every lookup below repeats this string, so all uses must
   * change together.
   */
  private final HashMap arguments = new HashMap();

  private UCropFragmentArgs() {
  }

  /**
   * Called from Builder.build. Its entries are copied, so further builder changes do not reach the
   * built instance.
   */
  private UCropFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static UCropFragmentArgs fromBundle(Bundle bundle) {
    UCropFragmentArgs __result = new UCropFragmentArgs();
    // The class loader must be set before the Parcelable Intent is read, so that it unmarshals
    // with the app's classes.
    bundle.setClassLoader(UCropFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("intent")) {
      // This always holds, because Intent is Parcelable, so the else branch with
      // UnsupportedOperationException is not taken.
      if (Parcelable.class.isAssignableFrom(Intent.class) || Serializable.class.isAssignableFrom(Intent.class)) {
        Intent intent = (Intent) bundle.get("intent");
        // A null value stored under a present key fails with IllegalArgumentException, as a
        // missing key does.
        if (intent == null) {
          throw new IllegalArgumentException("Argument \"intent\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("intent", intent);
      } else {
        throw new UnsupportedOperationException(Intent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"intent\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Intent getIntent() {
    return (Intent) arguments.get("intent");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("intent")) {
      Intent intent = (Intent) arguments.get("intent");
      // The Parcelable branch is chosen for Intent, and the key matches the one fromBundle
      // expects, so the Bundle can be read back.
      if (Parcelable.class.isAssignableFrom(Intent.class) || intent == null) {
        __result.putParcelable("intent", Parcelable.class.cast(intent));
      } else if (Serializable.class.isAssignableFrom(Intent.class)) {
        __result.putSerializable("intent", Serializable.class.cast(intent));
      } else {
        throw new UnsupportedOperationException(Intent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  @SuppressWarnings({"unchecked", "RedundantIfStatement"})
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    UCropFragmentArgs that = (UCropFragmentArgs) object;
    // If both sides hold the key, the check falls through to Intent.equals, which the platform
    // does not override, so only the same Intent object counts as equal.
    if (arguments.containsKey("intent") != that.arguments.containsKey("intent")) {
      return false;
    }
    if (getIntent() != null ? !getIntent().equals(that.getIntent()) : that.getIntent() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For an Intent hash of 7 this gives 31 * 1 + 7 = 38; a null Intent would give 31.
    result = 31 * result + (getIntent() != null ? getIntent().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UCropFragmentArgs{"
        + "intent=" + getIntent()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(UCropFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(Intent intent) {
      if (intent == null) {
        throw new IllegalArgumentException("Argument \"intent\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("intent", intent);
    }

    @SuppressWarnings("unchecked")
    public UCropFragmentArgs build() {
      UCropFragmentArgs result = new UCropFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setIntent(Intent intent) {
      if (intent == null) {
        throw new IllegalArgumentException("Argument \"intent\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("intent", intent);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public Intent getIntent() {
      return (Intent) arguments.get("intent");
    }
  }
}
