// Stand-in for PictureSelector's cache engine: gives the local cached path of a media path.
package com.luck.picture.lib.engine;

import android.content.Context;

public interface CacheResourcesEngine {
    String onCachePath(Context context, String originalPath);
}
