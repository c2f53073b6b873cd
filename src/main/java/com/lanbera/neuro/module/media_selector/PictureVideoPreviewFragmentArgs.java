/*
 * Carries the single Intent that a destination receives through AndroidX Navigation, stored in a
 * private map under the key "argument_intent". fromBundle reads and checks that Intent from an
 * arguments Bundle, and toBundle writes it back under the same key. Builder assembles a new
 * instance from an Intent or copies an existing one. Every path that creates an instance stores a
 * non-null Intent, so getArgumentIntent does not return null for them. equals and hashCode depend
 * only on that Intent.
 */
package com.lanbera.neuro.module.media_selector;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class PictureVideoPreviewFragmentArgs implements NavArgs {
  /**
   * Raw map whose only key is "argument_intent". fromBundle, toBundle, the getter and equals all
   * look the value up by this exact string, so changing the key in one place breaks the round
   * trip.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which either fills the key or throws before returning.
   */
  private PictureVideoPreviewFragmentArgs() {
  }

  /**
   * Used by Builder.build. putAll copies the builder's entries into this instance's own map, so a
   * later setArgumentIntent on the builder does not change an instance that was already built.
   */
  private PictureVideoPreviewFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static PictureVideoPreviewFragmentArgs fromBundle(Bundle bundle) {
    PictureVideoPreviewFragmentArgs __result = new PictureVideoPreviewFragmentArgs();
    // The class loader is set before reading so that the Parcelable Intent can be unmarshalled
    // with the app's classes.
    bundle.setClassLoader(PictureVideoPreviewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("argument_intent")) {
      // Intent implements Parcelable, so this test passes and the UnsupportedOperationException
      // branch is not reached for this type.
      if (Parcelable.class.isAssignableFrom(Intent.class) || Serializable.class.isAssignableFrom(Intent.class)) {
        Intent argumentIntent = (Intent) bundle.get("argument_intent");
        // A key that is present but maps to null is rejected with IllegalArgumentException, the
        // same exception as a missing key.
        if (argumentIntent == null) {
          throw new IllegalArgumentException("Argument \"argument_intent\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("argument_intent", argumentIntent);
      } else {
        throw new UnsupportedOperationException(Intent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"argument_intent\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Intent getArgumentIntent() {
    return (Intent) arguments.get("argument_intent");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("argument_intent")) {
      Intent argumentIntent = (Intent) arguments.get("argument_intent");
      // Because Intent is Parcelable, this branch is taken and the value is written with
      // putParcelable under the key fromBundle reads, so fromBundle can rebuild an instance from
      // the result.
      if (Parcelable.class.isAssignableFrom(Intent.class) || argumentIntent == null) {
        __result.putParcelable("argument_intent", Parcelable.class.cast(argumentIntent));
      } else if (Serializable.class.isAssignableFrom(Intent.class)) {
        __result.putSerializable("argument_intent", Serializable.class.cast(argumentIntent));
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
    PictureVideoPreviewFragmentArgs that = (PictureVideoPreviewFragmentArgs) object;
    // Key presence is compared first. The Intent comparison below uses Intent.equals, which the
    // platform class does not override, so two instances are equal only when they hold the same
    // Intent object.
    if (arguments.containsKey("argument_intent") != that.arguments.containsKey("argument_intent")) {
      return false;
    }
    if (getArgumentIntent() != null ? !getArgumentIntent().equals(that.getArgumentIntent()) : that.getArgumentIntent() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Because result starts at 1, the hash is 31 plus the Intent's hash: an Intent hash of 5 gives
    // 36, and a null Intent would give 31.
    result = 31 * result + (getArgumentIntent() != null ? getArgumentIntent().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PictureVideoPreviewFragmentArgs{"
        + "argumentIntent=" + getArgumentIntent()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(PictureVideoPreviewFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(Intent argumentIntent) {
      if (argumentIntent == null) {
        throw new IllegalArgumentException("Argument \"argument_intent\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("argument_intent", argumentIntent);
    }

    @SuppressWarnings("unchecked")
    public PictureVideoPreviewFragmentArgs build() {
      PictureVideoPreviewFragmentArgs result = new PictureVideoPreviewFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setArgumentIntent(Intent argumentIntent) {
      if (argumentIntent == null) {
        throw new IllegalArgumentException("Argument \"argument_intent\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("argument_intent", argumentIntent);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public Intent getArgumentIntent() {
      return (Intent) arguments.get("argument_intent");
    }
  }
}
