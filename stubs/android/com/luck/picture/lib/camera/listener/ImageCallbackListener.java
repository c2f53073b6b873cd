// Stand-in for PictureSelector's listener that loads a captured photo into the preview.
package com.luck.picture.lib.camera.listener;

import android.widget.ImageView;

import java.io.File;

public interface ImageCallbackListener {
    void onLoadImage(File file, ImageView imageView);
}
