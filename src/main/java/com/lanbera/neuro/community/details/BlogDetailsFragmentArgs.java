/*
 * Holds the two navigation arguments of the blog details screen, an int blog id and a nullable
 * Blog, in a raw HashMap keyed by "blog_id" and "blog". Values come either from a Bundle through
 * fromBundle, which rejects a bundle lacking either key, or from Builder, which always sets both.
 * toBundle writes them back under the same keys, and equals, hashCode and toString work over both
 * values.
 */
package com.lanbera.neuro.community.details;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.lanbera.neuro.community.bean.Blog;

import java.io.Serializable;
import java.util.HashMap;

public class BlogDetailsFragmentArgs implements NavArgs {
  /**
   * Untyped map written only while an instance is built; every instance holds both keys, because
   * fromBundle either puts both or throws and each Builder constructor supplies both.
   */
  private final HashMap arguments = new HashMap();

  private BlogDetailsFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this instance's own map, so later Builder setters do not
   * change an instance already built.
   */
  private BlogDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BlogDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BlogDetailsFragmentArgs __result = new BlogDetailsFragmentArgs();
    // Setting the class loader lets the Bundle create the app's Blog class when the "blog" entry
    // is read; without it, reading a custom parcelled type can fail.
    bundle.setClassLoader(BlogDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("blog_id")) {
      int blogId;
      blogId = bundle.getInt("blog_id");
      __result.arguments.put("blog_id", blogId);
    } else {
      throw new IllegalArgumentException("Required argument \"blog_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("blog")) {
      Blog blog;
      // Blog.class is fixed, so this check gives the same answer on every call; the value itself
      // may be null if the bundle maps "blog" to null, and getBlog then returns null.
      if (Parcelable.class.isAssignableFrom(Blog.class) || Serializable.class.isAssignableFrom(Blog.class)) {
        blog = (Blog) bundle.get("blog");
      } else {
        throw new UnsupportedOperationException(Blog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("blog", blog);
    } else {
      throw new IllegalArgumentException("Required argument \"blog\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getBlogId() {
    // Unboxes the stored Integer; the key is present in every instance, as both fromBundle and
    // Builder set it.
    return (int) arguments.get("blog_id");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Blog getBlog() {
    return (Blog) arguments.get("blog");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("blog_id")) {
      int blogId = (int) arguments.get("blog_id");
      __result.putInt("blog_id", blogId);
    }
    if (arguments.containsKey("blog")) {
      Blog blog = (Blog) arguments.get("blog");
      // A null blog takes the Parcelable branch whatever Blog's type, storing null under "blog" so
      // the key still appears in the bundle and fromBundle accepts it.
      if (Parcelable.class.isAssignableFrom(Blog.class) || blog == null) {
        __result.putParcelable("blog", Parcelable.class.cast(blog));
      } else if (Serializable.class.isAssignableFrom(Blog.class)) {
        __result.putSerializable("blog", Serializable.class.cast(blog));
      } else {
        throw new UnsupportedOperationException(Blog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    BlogDetailsFragmentArgs that = (BlogDetailsFragmentArgs) object;
    if (arguments.containsKey("blog_id") != that.arguments.containsKey("blog_id")) {
      return false;
    }
    if (getBlogId() != that.getBlogId()) {
      return false;
    }
    if (arguments.containsKey("blog") != that.arguments.containsKey("blog")) {
      return false;
    }
    // Blogs are compared with Blog.equals, and two null blogs count as equal.
    if (getBlog() != null ? !getBlog().equals(that.getBlog()) : that.getBlog() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // 31-multiplier combination of both values; for blogId 5 and a null blog, 31*1+5 = 36, then
    // 31*36+0 = 1116.
    result = 31 * result + getBlogId();
    result = 31 * result + (getBlog() != null ? getBlog().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BlogDetailsFragmentArgs{"
        + "blogId=" + getBlogId()
        + ", blog=" + getBlog()
        + "}";
  }

  /**
   * Mutable counterpart for assembling or changing arguments; each build copies the current map,
   * so one Builder can yield several independent instances.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's entries, so both keys are already present.
     */
    public Builder(@NonNull BlogDetailsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(int blogId, @Nullable Blog blog) {
      this.arguments.put("blog_id", blogId);
      this.arguments.put("blog", blog);
    }

    @NonNull
    public BlogDetailsFragmentArgs build() {
      BlogDetailsFragmentArgs result = new BlogDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public BlogDetailsFragmentArgs.Builder setBlogId(int blogId) {
      this.arguments.put("blog_id", blogId);
      return this;
    }

    @NonNull
    public BlogDetailsFragmentArgs.Builder setBlog(@Nullable Blog blog) {
      this.arguments.put("blog", blog);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getBlogId() {
      return (int) arguments.get("blog_id");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Blog getBlog() {
      return (Blog) arguments.get("blog");
    }
  }
}
