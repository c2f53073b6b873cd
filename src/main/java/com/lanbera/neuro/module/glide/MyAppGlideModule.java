/*
 * Marks the app's Glide module so Glide's annotation processor can generate the app-level API with
 * default settings.
 */
package com.lanbera.neuro.module.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule public final class MyAppGlideModule extends AppGlideModule {

}
