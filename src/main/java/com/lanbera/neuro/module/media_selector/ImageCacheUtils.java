package com.lanbera.neuro.module.media_selector;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * The file Glide 4 has cached for an image address.
 */
public final class ImageCacheUtils {
    private ImageCacheUtils() {
    }

    /** The cached file, or null when Glide has none. Blocks: call it off the main thread. */
    public static File getCacheFileTo4x(Context context, String url) {
        try {
            return Glide.with(context).downloadOnly().load(url).onlyRetrieveFromCache(true).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
