// Stand-in for CameraX's CameraView (the old alpha API is not served; a camera is a device): a plain view with no preview whose captures write a plain picture or a short video file with no frames where asked, then report to the callback.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.CameraX;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.VideoCapture;
import androidx.lifecycle.LifecycleOwner;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public class CameraView extends FrameLayout {
    public enum CaptureMode { IMAGE, VIDEO }

    private CaptureMode captureMode = CaptureMode.IMAGE;
    private File videoFile;
    private Executor videoExecutor;
    private VideoCapture.OnVideoSavedCallback videoCallback;
    private long recordStart;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The owner is ignored here. CameraX's CameraView follows the owner's lifecycle, while this
     * one stays bound until CameraX.unbindAll.
     */
    public void bindToLifecycle(LifecycleOwner owner) {
        CameraX.bind(this);
    }

    /** Called by CameraX.unbindAll: a recording still running is ended and saved. */
    public void unbind() {
        stopRecording();
    }

    /** No camera, so neither the torch nor the lens changes anything. */
    public void enableTorch(boolean torch) {
    }

    public void toggleCamera() {
    }

    public CaptureMode getCaptureMode() {
        return captureMode;
    }

    public void setCaptureMode(CaptureMode captureMode) {
        this.captureMode = captureMode;
    }

    public boolean isRecording() {
        return videoFile != null;
    }

    public void startRecording(File file, Executor executor, VideoCapture.OnVideoSavedCallback callback) {
        if (isRecording()) {
            executor.execute(() -> callback.onError(0, "already recording", null));
            return;
        }
        videoFile = file;
        videoExecutor = executor;
        videoCallback = callback;
        recordStart = System.currentTimeMillis();
    }

    public void stopRecording() {
        if (!isRecording()) {
            return;
        }
        File file = videoFile;
        Executor executor = videoExecutor;
        VideoCapture.OnVideoSavedCallback callback = videoCallback;
        long durationMs = System.currentTimeMillis() - recordStart;
        videoFile = null;
        videoExecutor = null;
        videoCallback = null;
        new Thread(() -> {
            try {
                writeVideo(file, durationMs);
                executor.execute(() -> callback.onVideoSaved(file));
            } catch (IOException e) {
                executor.execute(() -> callback.onError(0, String.valueOf(e.getMessage()), e));
            }
        }, "CameraView").start();
    }

    public void takePicture(File file, Executor executor, ImageCapture.OnImageSavedCallback callback) {
        // The picture takes the view's size, or 640 by 480 before layout, and is encoded at
        // quality 90 with no camera input. CameraX's CameraView captures from the camera instead.
        int width = getWidth() > 0 ? getWidth() : 640;
        int height = getHeight() > 0 ? getHeight() : 480;
        new Thread(() -> {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.DKGRAY);
            boolean png = file.getName().toLowerCase().endsWith(".png");
            try (OutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out)) {
                    throw new IOException("picture not encoded");
                }
                executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults()));
            } catch (IOException e) {
                executor.execute(() -> callback.onError(new ImageCaptureException(String.valueOf(e.getMessage()), e)));
            } finally {
                bitmap.recycle();
            }
        }, "CameraView").start();
    }

    /** An MP4 holding only its header (ftyp) and movie header (moov/mvhd) with the recorded length. */
    private static void writeVideo(File file, long durationMs) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(24);
            out.writeBytes("ftypisom");
            out.writeInt(0x200);
            out.writeBytes("isommp41");
            out.writeInt(8 + 108);
            out.writeBytes("moov");
            out.writeInt(108);
            out.writeBytes("mvhd");
            out.writeInt(0); // version and flags
            out.writeInt(0); // creation time
            out.writeInt(0); // modification time
            out.writeInt(1000); // time scale: milliseconds
            out.writeInt((int) durationMs);
            out.writeInt(0x00010000); // rate 1.0
            out.writeShort(0x0100); // volume 1.0
            out.write(new byte[10]);
            int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
            for (int value : matrix) {
                out.writeInt(value);
            }
            out.write(new byte[24]);
            out.writeInt(1); // next track id
        }
    }
}
