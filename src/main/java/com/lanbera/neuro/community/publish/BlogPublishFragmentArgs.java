/*
 * Holds the two optional BlogEditCache arguments of the publish screen in a name-to-value map,
 * converts them from and to an Android Bundle, and offers a Builder to assemble or copy them. A
 * key that is absent stays out of the map, while a key set to null stays in the map with a null
 * value. fromBundle and toBundle both copy only the keys that are present, so a round trip keeps
 * that difference. The getters return null in both cases, but equals still tells the two cases
 * apart.
 */
package com.lanbera.neuro.community.publish;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.lanbera.neuro.community.bean.BlogEditCache;

import java.io.Serializable;
import java.util.HashMap;

public class BlogPublishFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by "blog_edit_cache" and "blog_publish_cache"; whether a key is present
     * matters on its own, apart from its value.
     */
    private final HashMap arguments = new HashMap();

    private BlogPublishFragmentArgs() {
    }

    /**
     * putAll copies the entries into this instance's own map, so later setter calls on the Builder
     * that supplied the map do not change this instance.
     */
    @SuppressWarnings("unchecked")
    private BlogPublishFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static BlogPublishFragmentArgs fromBundle(@NonNull Bundle bundle) {
        BlogPublishFragmentArgs __result = new BlogPublishFragmentArgs();
        // Gives the Bundle this class's loader so it can rebuild BlogEditCache values when they
        // are read below.
        bundle.setClassLoader(BlogPublishFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("blog_edit_cache")) {
            BlogEditCache blogEditCache;
            // The check is made on the declared class, not on the value. It throws only if
            // BlogEditCache is neither Parcelable nor Serializable, and a value stored as null is
            // read back and kept as null.
            if (Parcelable.class.isAssignableFrom(BlogEditCache.class) || Serializable.class.isAssignableFrom(BlogEditCache.class)) {
                blogEditCache = (BlogEditCache) bundle.get("blog_edit_cache");
            } else {
                throw new UnsupportedOperationException(BlogEditCache.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("blog_edit_cache", blogEditCache);
        }
        if (bundle.containsKey("blog_publish_cache")) {
            BlogEditCache blogPublishCache;
            if (Parcelable.class.isAssignableFrom(BlogEditCache.class) || Serializable.class.isAssignableFrom(BlogEditCache.class)) {
                blogPublishCache = (BlogEditCache) bundle.get("blog_publish_cache");
            } else {
                throw new UnsupportedOperationException(BlogEditCache.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("blog_publish_cache", blogPublishCache);
        }
        return __result;
    }

    /**
     * Returns null both when the key is absent and when it was set to null; use the map, not this
     * getter, to tell the two apart.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public BlogEditCache getBlogEditCache() {
        return (BlogEditCache) arguments.get("blog_edit_cache");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public BlogEditCache getBlogPublishCache() {
        return (BlogEditCache) arguments.get("blog_publish_cache");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("blog_edit_cache")) {
            BlogEditCache blogEditCache = (BlogEditCache) arguments.get("blog_edit_cache");
            // A null value always takes this branch because casting null succeeds for any type.
            // The key is still written, so fromBundle later sees it as present.
            if (Parcelable.class.isAssignableFrom(BlogEditCache.class) || blogEditCache == null) {
                __result.putParcelable("blog_edit_cache", (Parcelable) Parcelable.class.cast(blogEditCache));
            } else if (Serializable.class.isAssignableFrom(BlogEditCache.class)) {
                __result.putSerializable("blog_edit_cache", (Serializable) Serializable.class.cast(blogEditCache));
            } else {
                throw new UnsupportedOperationException(BlogEditCache.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("blog_publish_cache")) {
            BlogEditCache blogPublishCache = (BlogEditCache) arguments.get("blog_publish_cache");
            if (Parcelable.class.isAssignableFrom(BlogEditCache.class) || blogPublishCache == null) {
                __result.putParcelable("blog_publish_cache", (Parcelable) Parcelable.class.cast(blogPublishCache));
            } else if (Serializable.class.isAssignableFrom(BlogEditCache.class)) {
                __result.putSerializable("blog_publish_cache", (Serializable) Serializable.class.cast(blogPublishCache));
            } else {
                throw new UnsupportedOperationException(BlogEditCache.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
        BlogPublishFragmentArgs that = (BlogPublishFragmentArgs) object;
        // Presence is compared before value. One instance with the key set to null and another
        // without the key compare unequal, even though both getters return null.
        if (arguments.containsKey("blog_edit_cache") != that.arguments.containsKey("blog_edit_cache")) {
            return false;
        }
        if (getBlogEditCache() != null ? !getBlogEditCache().equals(that.getBlogEditCache()) : that.getBlogEditCache() != null) {
            return false;
        }
        if (arguments.containsKey("blog_publish_cache") != that.arguments.containsKey("blog_publish_cache")) {
            return false;
        }
        if (getBlogPublishCache() != null ? !getBlogPublishCache().equals(that.getBlogPublishCache()) : that.getBlogPublishCache() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Only the values feed the hash, not key presence. Unequal instances may collide, which
        // equals allows. Example: both values null gives 31 * (31 * 1 + 0) + 0 = 961.
        int result = 1;
        result = 31 * result + (getBlogEditCache() != null ? getBlogEditCache().hashCode() : 0);
        result = 31 * result + (getBlogPublishCache() != null ? getBlogPublishCache().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BlogPublishFragmentArgs{"
                + "blogEditCache=" + getBlogEditCache()
                + ", blogPublishCache=" + getBlogPublishCache()
                + "}";
    }

    /**
     * Keeps a separate map; build() copies it, so the builder can be reused without changing
     * instances it has already built.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(BlogPublishFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * With no setter called, build() yields an instance with no keys, and its toBundle()
         * returns an empty Bundle.
         */
        public Builder() {
        }

        @NonNull
        public BlogPublishFragmentArgs build() {
            BlogPublishFragmentArgs result = new BlogPublishFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setBlogEditCache(@Nullable BlogEditCache blogEditCache) {
            this.arguments.put("blog_edit_cache", blogEditCache);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setBlogPublishCache(@Nullable BlogEditCache blogPublishCache) {
            this.arguments.put("blog_publish_cache", blogPublishCache);
            return this;
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public BlogEditCache getBlogEditCache() {
            return (BlogEditCache) arguments.get("blog_edit_cache");
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public BlogEditCache getBlogPublishCache() {
            return (BlogEditCache) arguments.get("blog_publish_cache");
        }
    }
}
