// Stand-in for CameraX's ImageCapture (the old alpha API is not served): holds the picture callback types.
package androidx.camera.core;

public class ImageCapture {
    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static class OutputFileResults {
    }
}
