// Stand-in for PictureSelector's ImageCacheUtils: the file Glide 4 has cached for an image address.
package com.luck.picture.lib.tools;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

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
