package com.lanbera.neuro.device.qr_code.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera on the preview surface and hands single preview frames to the decoder.
 * The scan area is the whole frame, or a centred square when the scan area is not full screen.
 */
public class CameraManager {
    /** Exposure compensation asked for when the caller wants it, in EV. */
    private static final float EXPOSURE_EV = 1.5f;

    private final Context context;
    private final boolean needExposure;
    private final boolean needFullScreen;
    private Camera camera;
    private int previewWidth;
    private int previewHeight;
    private boolean previewing;

    public CameraManager(Context context, boolean needExposure, boolean needFullScreen) {
        this.context = context;
        this.needExposure = needExposure;
        this.needFullScreen = needFullScreen;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = Camera.open();
        if (theCamera == null) {
            throw new IOException("No back camera");
        }
        try {
            theCamera.setPreviewDisplay(holder);
            Camera.Parameters parameters = theCamera.getParameters();
            if (needExposure && parameters.getMaxExposureCompensation() > 0) {
                int steps = Math.round(EXPOSURE_EV / parameters.getExposureCompensationStep());
                parameters.setExposureCompensation(Math.min(steps, parameters.getMaxExposureCompensation()));
                theCamera.setParameters(parameters);
            }
            Camera.Size size = theCamera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            theCamera.setDisplayOrientation(displayOrientation());
        } catch (IOException | RuntimeException e) {
            theCamera.release();
            throw e;
        }
        camera = theCamera;
    }

    /** A back camera is mounted turned 90 degrees from the device's natural orientation. */
    private int displayOrientation() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90
                : rotation == Surface.ROTATION_180 ? 180
                : rotation == Surface.ROTATION_270 ? 270 : 0;
        return (90 - degrees + 360) % 360;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** The next preview frame goes to the handler as message.obj, with its width and height as arg1 and arg2. */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback((data, theCamera) ->
                    handler.obtainMessage(message, previewWidth, previewHeight, data).sendToTarget());
        }
    }

    /** Only where the camera has a torch mode does this change anything. */
    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode) && !mode.equals(parameters.getFlashMode())) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /** The scan area within an area of the given size: all of it, or a centred square of 3/5 of its shorter side. */
    public Rect getFramingRect(int width, int height) {
        if (needFullScreen) {
            return new Rect(0, 0, width, height);
        }
        int side = Math.min(width, height) * 3 / 5;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /** The scan area of a preview frame (NV21, whose luminance plane comes first). */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRect(width, height);
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
    }
}
