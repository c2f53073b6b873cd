/*
 * Carries the single required int argument user_id between a Bundle and a typed object. fromBundle
 * throws IllegalArgumentException when the key is absent, so an instance it returns always holds
 * the key, and toBundle writes it back under the same key. Builder collects the value and copies
 * its map into a new instance on build. equals compares both the presence of the key and the
 * value, while hashCode and toString read it through getUserId.
 */
package com.lanbera.neuro.personal.blogger;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BloggerHomePageFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; values are boxed Integers, unboxed by the int casts.
   */
  private final HashMap arguments = new HashMap();

  private BloggerHomePageFragmentArgs() {
  }

  private BloggerHomePageFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BloggerHomePageFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BloggerHomePageFragmentArgs __result = new BloggerHomePageFragmentArgs();
    // The class loader is set before reading, so parcelable values in the bundle can be
    // unmarshalled with this app's classes.
    bundle.setClassLoader(BloggerHomePageFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("user_id")) {
      int userId;
      userId = bundle.getInt("user_id");
      __result.arguments.put("user_id", userId);
    } else {
      throw new IllegalArgumentException("Required argument \"user_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getUserId() {
    // Casting a missing entry to int would throw NullPointerException; the private no-arg
    // constructor is used only by fromBundle, which either puts the key or throws.
    return (int) arguments.get("user_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("user_id")) {
      int userId;
      userId = (int) arguments.get("user_id");
      __result.putInt("user_id", userId);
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
    BloggerHomePageFragmentArgs that = (BloggerHomePageFragmentArgs) object;
    if (arguments.containsKey("user_id") != that.arguments.containsKey("user_id")) {
      return false;
    }
    if (getUserId() != that.getUserId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int __result = 1;
    // Example: userId 7 gives 31 * 1 + 7 = 38.
    __result = 31 * __result + getUserId();
    return __result;
  }

  @Override
  public String toString() {
    return "BloggerHomePageFragmentArgs{"
        + "userId=" + getUserId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(int userId) {
      this.arguments.put("user_id", userId);
    }

    /**
     * Copies the original's entries into this builder's own map, so setUserId here leaves the
     * original unchanged.
     */
    public Builder(BloggerHomePageFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public BloggerHomePageFragmentArgs build() {
      // The constructor copies the builder's map, so later setUserId calls on the builder do not
      // change already built objects.
      BloggerHomePageFragmentArgs result = new BloggerHomePageFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setUserId(int userId) {
      this.arguments.put("user_id", userId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getUserId() {
      return (int) arguments.get("user_id");
    }
  }
}
