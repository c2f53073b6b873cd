/*
 * Carries the single required Intent argument for the picture preview screen, stored under
 * "argument_intent", and converts it to and from a Bundle. fromBundle rejects a bundle without the
 * key or with a null value, and the Builder's constructors and setter reject null. As a result,
 * every instance created here holds a non-null Intent. toBundle writes the Intent back as a
 * Parcelable, and equals and hashCode compare it with Intent's own equals and hashCode.
 */
package com.lanbera.neuro.module.media_selector;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class PicturePreviewFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private PicturePreviewFragmentArgs() {
    }

    private PicturePreviewFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static PicturePreviewFragmentArgs fromBundle(@NonNull Bundle bundle) {
        PicturePreviewFragmentArgs picturePreviewFragmentArgs = new PicturePreviewFragmentArgs();
        // Set first so the Intent can be unparceled with this class's loader.
        bundle.setClassLoader(PicturePreviewFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("argument_intent")) {
            // Intent implements Parcelable, so this test passes and the value is read and cast
            // directly.
            if (Parcelable.class.isAssignableFrom(Intent.class) || Serializable.class.isAssignableFrom(Intent.class)) {
                Intent argumentIntent = (Intent) bundle.get("argument_intent");
                // A key that is present but mapped to null is rejected just like a missing key,
                // with a different message.
                if (argumentIntent == null) {
                    throw new IllegalArgumentException("Argument \"argument_intent\" is marked as non-null but was passed a null value.");
                }
                picturePreviewFragmentArgs.arguments.put("argument_intent", argumentIntent);
            } else {
                throw new UnsupportedOperationException(Intent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // There is no default value, so a bundle lacking the key cannot produce an instance.
            throw new IllegalArgumentException("Required argument \"argument_intent\" is missing and does not have an android:defaultValue");
        }
        return picturePreviewFragmentArgs;
    }

    @NonNull
    public Intent getArgumentIntent() {
        // Never null for instances made here, since every creation path stores a non-null Intent.
        return (Intent) arguments.get("argument_intent");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("argument_intent")) {
            Intent argumentIntent = (Intent) arguments.get("argument_intent");
            // Intent is Parcelable, so the value is written with putParcelable under the same key
            // that fromBundle reads.
            if (Parcelable.class.isAssignableFrom(Intent.class) || argumentIntent == null) {
                __outBundle.putParcelable("argument_intent", (Parcelable) Parcelable.class.cast(argumentIntent));
            } else if (Serializable.class.isAssignableFrom(Intent.class)) {
                __outBundle.putSerializable("argument_intent", (Serializable) Serializable.class.cast(argumentIntent));
            } else {
                throw new UnsupportedOperationException(Intent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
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
        PicturePreviewFragmentArgs that = (PicturePreviewFragmentArgs) object;
        // Every instance holds the key, so in practice the result comes from the Intent comparison
        // that follows.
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
        // Example: an Intent whose hashCode is 100 gives 31*1+100 = 131.
        result = 31 * result + (getArgumentIntent() != null ? getArgumentIntent().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PicturePreviewFragmentArgs{"
                + "argumentIntent=" + getArgumentIntent()
                + "}";
    }

    /**
     * Requires the Intent up front, so a builder is never empty; build copies its map into the new
     * instance.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull Intent argumentIntent) {
            if (argumentIntent == null) {
                throw new IllegalArgumentException("Argument \"argument_intent\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("argument_intent", argumentIntent);
        }

        /**
         * Copies the original's map, which already holds a non-null Intent.
         */
        public Builder(@NonNull PicturePreviewFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public PicturePreviewFragmentArgs build() {
            PicturePreviewFragmentArgs result = new PicturePreviewFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setArgumentIntent(@NonNull Intent argumentIntent) {
            // Null is refused here as well, so the non-null rule still holds after the builder
            // exists.
            if (argumentIntent == null) {
                throw new IllegalArgumentException("Argument \"argument_intent\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("argument_intent", argumentIntent);
            return this;
        }

        @NonNull
        public Intent getArgumentIntent() {
            return (Intent) arguments.get("argument_intent");
        }
    }
}
