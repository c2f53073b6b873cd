package com.lanbera.neuro.module.media_selector;

import android.content.Context;
import android.widget.ImageView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.module.glide.GlideApp;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The picker's image loader, over Glide. One shared instance.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * url is a file path or a content:// uri of the device's media.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context)
                .load(url)
                .centerCrop()
                .error(R.drawable.temp)
                .into(imageView);
    }
}
