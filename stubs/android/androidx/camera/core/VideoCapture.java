// Stand-in for CameraX's VideoCapture (the old alpha API is not served): holds the video callback type.
package androidx.camera.core;

import java.io.File;

public class VideoCapture {
    public interface OnVideoSavedCallback {
        void onVideoSaved(File file);

        void onError(int videoCaptureError, String message, Throwable cause);
    }
}
