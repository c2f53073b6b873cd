// Stand-in for PictureSelector's camera listener: a confirmed photo or video, or a capture error.
package com.luck.picture.lib.camera.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public interface CameraListener {
    void onPictureSuccess(@NonNull File file);

    void onRecordSuccess(@NonNull File file);

    void onError(int videoCaptureError, @NonNull String message, @Nullable Throwable cause);
}
