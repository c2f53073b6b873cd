/*
 * Wraps the single "keyword" navigation argument, stored in a HashMap under that key. fromBundle
 * requires the key to be present with a non-null value and throws IllegalArgumentException
 * otherwise; toBundle writes the value back only when it is present. equals and hashCode depend
 * only on whether the keyword is present and on its value. Builder starts from an existing
 * instance or from a keyword, rejects null keywords, and copies its map into each instance it
 * builds.
 */
package com.lanbera.neuro.community.search;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BlogSearchListFragmentArgs implements NavArgs {
  @SuppressWarnings("unused")
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty; fromBundle fills it, or throws, before returning the instance.
   */
  @SuppressWarnings("unused")
  private BlogSearchListFragmentArgs() {
  }

  @SuppressWarnings("unused")
  private BlogSearchListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static BlogSearchListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BlogSearchListFragmentArgs __result = new BlogSearchListFragmentArgs();
    // The class loader is set on the bundle before any value is read from it.
    bundle.setClassLoader(BlogSearchListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("keyword")) {
      String keyword;
      keyword = bundle.getString("keyword");
      if (keyword == null) {
        throw new IllegalArgumentException("Argument \"keyword\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("keyword", keyword);
    } else {
      throw new IllegalArgumentException("Required argument \"keyword\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unused")
  @NonNull
  public String getKeyword() {
    return (String) arguments.get("keyword");
  }

  @SuppressWarnings("unused")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("keyword")) {
      String keyword = (String) arguments.get("keyword");
      __result.putString("keyword", keyword);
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
    BlogSearchListFragmentArgs that = (BlogSearchListFragmentArgs) object;
    // Presence is compared first, so an instance without a keyword never equals one that has a
    // keyword, even a null one.
    if (arguments.containsKey("keyword") != that.arguments.containsKey("keyword")) {
      return false;
    }
    if (getKeyword() != null ? !getKeyword().equals(that.getKeyword()) : that.getKeyword() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A keyword "a" gives 31 + "a".hashCode(); a missing or null keyword gives 31.
    result = 31 * result + (getKeyword() != null ? getKeyword().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BlogSearchListFragmentArgs{"
        + "keyword=" + getKeyword()
        + "}";
  }

  public static class Builder {
    @SuppressWarnings("unused")
    private final HashMap arguments = new HashMap();

    public Builder(BlogSearchListFragmentArgs original) {
      // Copies the entries, so later setKeyword calls change only the builder and leave original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unused")
    public Builder(@NonNull String keyword) {
      if (keyword == null) {
        throw new IllegalArgumentException("Argument \"keyword\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("keyword", keyword);
    }

    @NonNull
    public BlogSearchListFragmentArgs build() {
      // The new instance copies the builder's map through putAll, so later builder changes do not
      // affect instances already built.
      BlogSearchListFragmentArgs result = new BlogSearchListFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unused")
    @NonNull
    public Builder setKeyword(@NonNull String keyword) {
      if (keyword == null) {
        throw new IllegalArgumentException("Argument \"keyword\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("keyword", keyword);
      return this;
    }

    @SuppressWarnings("unused")
    @NonNull
    public String getKeyword() {
      return (String) arguments.get("keyword");
    }
  }
}
