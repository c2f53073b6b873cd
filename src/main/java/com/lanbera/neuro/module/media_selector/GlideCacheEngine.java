/*
 * Gives the picture selector the local path of a cached copy of an image, found through
 * ImageCacheUtils. It returns an empty string when nothing is cached, and hands out one shared
 * engine instance.
 */
package com.lanbera.neuro.module.media_selector;

import android.content.Context;

import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

/**
 * 缓存图片规则
 */
@SuppressWarnings("ALL") public class GlideCacheEngine implements CacheResourcesEngine {
  private static final int GLIDE_VERSION = 4;
  private static GlideCacheEngine instance;

  /**
   * 获取缓存地址，找不到缓存文件时返回空字符串
   *
   * @param originalPath 原图片链接地址
   */
  @Override public String onCachePath(Context context, String originalPath) {
    String cacheFilePath = "";
    File cacheFile = ImageCacheUtils.getCacheFileTo4x(context, originalPath);
    if (cacheFile != null) {
      cacheFilePath = cacheFile.getAbsolutePath();
    }
    return cacheFilePath;
  }


  private GlideCacheEngine() {
  }

  /**
   * Creates the shared instance on first use. The second null check inside the lock stops two
   * threads that both passed the first check from each building an instance.
   */
  public static GlideCacheEngine createCacheEngine() {
    if (null == instance) {
      synchronized (GlideCacheEngine.class) {
        if (null == instance) {
          instance = new GlideCacheEngine();
        }
      }
    }
    return instance;
  }
}
