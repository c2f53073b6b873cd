/*
 * Holds the two optional screen arguments, an int under "position" and a boolean under
 * "bottom_preview", in a key-to-value map, and converts them to and from a Bundle. fromBundle and
 * the Builder fill the map, while the getters and toBundle read it. equals, hashCode and toString
 * treat a missing key differently from a key set to 0 or false. Nothing supplies defaults: a key
 * that was never put stays absent, and reading it through a getter fails on unboxing.
 */
package com.lanbera.neuro.module.media_selector;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PictureMediaPreviewFragmentArgs implements NavArgs {
    /**
     * Holds only the keys that were actually provided; toBundle and equals both depend on whether
     * a key is absent.
     */
    private final HashMap arguments = new HashMap();

    private PictureMediaPreviewFragmentArgs() {
    }

    private PictureMediaPreviewFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static PictureMediaPreviewFragmentArgs fromBundle(@NonNull Bundle bundle) {
        PictureMediaPreviewFragmentArgs pictureMediaPreviewFragmentArgs = new PictureMediaPreviewFragmentArgs();
        // Set before reading so the bundle can resolve classes with this class's loader.
        bundle.setClassLoader(PictureMediaPreviewFragmentArgs.class.getClassLoader());
        // Each key is copied only if present, so a bundle lacking both keys yields an instance
        // with an empty map.
        if (bundle.containsKey("position")) {
            int position = bundle.getInt("position");
            pictureMediaPreviewFragmentArgs.arguments.put("position", position);
        }
        if (bundle.containsKey("bottom_preview")) {
            boolean bottomPreview = bundle.getBoolean("bottom_preview");
            pictureMediaPreviewFragmentArgs.arguments.put("bottom_preview", bottomPreview);
        }
        return pictureMediaPreviewFragmentArgs;
    }

    /**
     * Casting a missing entry unboxes null and throws NullPointerException, so call this only when
     * the key was set.
     */
    public int getPosition() {
        return (int) arguments.get("position");
    }

    public boolean getBottomPreview() {
        return (boolean) arguments.get("bottom_preview");
    }

    @NonNull
    public Bundle toBundle() {
        // Writes only the keys that are present, so fromBundle on the result reproduces the same
        // keys and values.
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("position")) {
            int position = (int) arguments.get("position");
            __outBundle.putInt("position", position);
        }
        if (arguments.containsKey("bottom_preview")) {
            boolean bottomPreview = (boolean) arguments.get("bottom_preview");
            __outBundle.putBoolean("bottom_preview", bottomPreview);
        }
        return __outBundle;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PictureMediaPreviewFragmentArgs that = (PictureMediaPreviewFragmentArgs) object;
        // Presence is compared before values, so one side with position 0 and the other with no
        // position are not equal.
        if (arguments.containsKey("position") != that.arguments.containsKey("position")) {
            return false;
        }
        if (arguments.containsKey("position") && getPosition() != that.getPosition()) {
            return false;
        }
        if (arguments.containsKey("bottom_preview") != that.arguments.containsKey("bottom_preview")) {
            return false;
        }
        if (arguments.containsKey("bottom_preview") && getBottomPreview() != that.getBottomPreview()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: position 3 and bottom_preview true give 31*1+3 = 34, then 31*34+1 = 1055; a
        // missing position adds 0, the same as position 0.
        int result = 1;
        result = 31 * result + (arguments.containsKey("position") ? getPosition() : 0);
        result = 31 * result + (arguments.containsKey("bottom_preview") && getBottomPreview() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // A missing key prints as null rather than throwing, unlike the getters.
        return "PictureMediaPreviewFragmentArgs{"
                + "position=" + arguments.get("position")
                + ", bottomPreview=" + arguments.get("bottom_preview")
                + "}";
    }

    /**
     * Keeps its own map; build copies that map into the new instance, so later setter calls don't
     * change an instance already built.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        /**
         * Starts from a copy of the original's keys, including which ones are absent.
         */
        public Builder(@NonNull PictureMediaPreviewFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public PictureMediaPreviewFragmentArgs build() {
            PictureMediaPreviewFragmentArgs result = new PictureMediaPreviewFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setPosition(int position) {
            this.arguments.put("position", position);
            return this;
        }

        @NonNull
        public Builder setBottomPreview(boolean bottomPreview) {
            this.arguments.put("bottom_preview", bottomPreview);
            return this;
        }

        /**
         * Throws the same NullPointerException on a missing key as the outer getters.
         */
        public int getPosition() {
            return (int) arguments.get("position");
        }

        public boolean getBottomPreview() {
            return (boolean) arguments.get("bottom_preview");
        }
    }
}
