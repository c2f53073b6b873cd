/*
 * Holds the single required "category" navigation argument for BlogCategoryListFragment and
 * converts it to and from a Bundle. Values live in a HashMap keyed by argument name. fromBundle
 * and the Builder reject a missing or null category, and build copies the builder's map, so later
 * setter calls do not change args already built. equals, hashCode and toString all read the value
 * through getCategory.
 */
package com.lanbera.neuro.community.category;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BlogCategoryListFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private BlogCategoryListFragmentArgs() {
    }

    private BlogCategoryListFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static BlogCategoryListFragmentArgs fromBundle(@NonNull Bundle bundle) {
        BlogCategoryListFragmentArgs __result = new BlogCategoryListFragmentArgs();
        // Sets the class loader before any read, so the bundle's values are unparcelled with this
        // app's classes.
        bundle.setClassLoader(BlogCategoryListFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("category")) {
            String category;
            category = bundle.getString("category");
            // getString returns null both for a stored null and for a value that is not a String,
            // so both cases fail here.
            if (category == null) {
                throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("category", category);
        } else {
            // No default value exists, so a Bundle without the key cannot produce args.
            throw new IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCategory() {
        return (String) arguments.get("category");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Every instance reachable through fromBundle or the Builder holds the key, so the Bundle
        // always gets it; an empty map would give an empty Bundle.
        if (arguments.containsKey("category")) {
            String category = (String) arguments.get("category");
            __result.putString("category", category);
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
        BlogCategoryListFragmentArgs that = (BlogCategoryListFragmentArgs) object;
        if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
            return false;
        }
        if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A null category adds 0, giving 31.
        result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BlogCategoryListFragmentArgs{"
            + "category=" + getCategory()
            + "}";
    }

    /**
     * Edits its own copy of the argument map; the args it was created from stay untouched.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(BlogCategoryListFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull String category) {
            if (category == null) {
                throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("category", category);
        }

        @NonNull
        public BlogCategoryListFragmentArgs build() {
            // The private constructor copies the map, so calling setCategory after build does not
            // alter the returned args.
            BlogCategoryListFragmentArgs result = new BlogCategoryListFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setCategory(@NonNull String category) {
            // The same null check as fromBundle, so a built instance always holds a non-null
            // category.
            if (category == null) {
                throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("category", category);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getCategory() {
            return (String) arguments.get("category");
        }
    }
}
