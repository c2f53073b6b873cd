package com.lanbera.neuro.device.qr_code.activity;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanbera.neuro.device.qr_code.camera.CameraManager;

import java.util.Collections;
import java.util.Map;

/**
 * Runs the scan: asks the camera for one preview frame at a time, decodes it on a decode thread
 * with zxing's QR reader and hands a found code to the fragment on the main thread. A frame with
 * no code asks for the next one; after a code, no more frames are asked for.
 */
public class CaptureActivityHandler extends Handler {
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;
    private static final Map<DecodeHintType, Object> HINTS =
            Collections.singletonMap(DecodeHintType.CHARACTER_SET, "UTF-8");

    private final CaptureFragment fragment;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final QRCodeReader reader = new QRCodeReader();
    private boolean scanning;

    CaptureActivityHandler(CaptureFragment fragment, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
        this.cameraManager = cameraManager;
        decodeThread = new HandlerThread("QRCode decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper(), this::decode);
        scanning = true;
        cameraManager.startPreview();
        requestFrame();
    }

    /** On the decode thread. */
    private boolean decode(Message message) {
        Result result = null;
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                    cameraManager.buildLuminanceSource((byte[]) message.obj, message.arg1, message.arg2)));
            result = reader.decode(bitmap, HINTS);
        } catch (ReaderException e) {
            // No readable code in this frame.
        } finally {
            reader.reset();
        }
        if (result != null) {
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            sendEmptyMessage(DECODE_FAILED);
        }
        return true;
    }

    @Override
    public void handleMessage(Message message) {
        if (!scanning) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            scanning = false;
            fragment.handleDecode((Result) message.obj);
        } else if (message.what == DECODE_FAILED) {
            requestFrame();
        }
    }

    private void requestFrame() {
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        fragment.drawViewfinder();
    }

    public void quitSynchronously() {
        scanning = false;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
