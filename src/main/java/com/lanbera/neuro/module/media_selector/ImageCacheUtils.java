package com.lanbera.neuro.module.media_selector;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

import timber.log.Timber;

/**
 * Glide's disk cache as the picker's image cache.
 */
public final class ImageCacheUtils {

    private ImageCacheUtils() {
    }

    /**
     * The file Glide 4 keeps for url, fetched into the cache if it is not there yet; null when it
     * cannot be had. Blocks, so it runs off the main thread.
     */
    public static File getCacheFileTo4x(Context context, String url) {
        try {
            return Glide.with(context).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }
}
