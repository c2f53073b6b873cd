// Stand-in for PictureSelector's CustomCameraView: a CameraView with close and switch buttons and a CaptureLayout;
// a photo or video is shown for confirmation, then config.cameraPath is set and the CameraListener told.
package com.luck.picture.lib.camera;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.VideoCapture;
import androidx.camera.view.CameraView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.luck.picture.lib.camera.listener.CameraListener;
import com.luck.picture.lib.camera.listener.ClickListener;
import com.luck.picture.lib.camera.listener.ImageCallbackListener;
import com.luck.picture.lib.camera.view.CaptureLayout;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.File;
import java.util.concurrent.Executor;

public class CustomCameraView extends RelativeLayout {
    private static final int DEFAULT_MAX_RECORD_SECONDS = 60;
    private static final int DEFAULT_MIN_RECORD_SECONDS = 1;

    private final CameraView mCameraView;
    private final ImageView mImagePreview;
    private final CaptureLayout mCaptureLayout;
    private PictureSelectionConfig mConfig;
    private CameraListener mCameraListener;
    private ClickListener mOnClickListener;
    private ImageCallbackListener mImageCallbackListener;
    private int mMaxRecordSeconds = DEFAULT_MAX_RECORD_SECONDS;
    private int mMinRecordSeconds = DEFAULT_MIN_RECORD_SECONDS;
    private long mRecordStart;
    private File mCaptured;
    private boolean mCapturedVideo;
    private final Runnable mRecordLimit = this::stopRecording;

    public CustomCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        float density = getResources().getDisplayMetrics().density;
        mCameraView = new CameraView(context);
        addView(mCameraView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mImagePreview = new ImageView(context);
        mImagePreview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImagePreview.setVisibility(GONE);
        addView(mImagePreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int button = (int) (48 * density);
        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick();
            }
        });
        // No flash toggle is added, while PictureSelector's camera view also has a flash button
        // that cycles through flash modes.
        addView(close, new LayoutParams(button, button));
        ImageView switchCamera = new ImageView(context);
        switchCamera.setImageResource(android.R.drawable.ic_menu_rotate);
        switchCamera.setOnClickListener(v -> mCameraView.toggleCamera());
        LayoutParams switchLp = new LayoutParams(button, button);
        switchLp.addRule(ALIGN_PARENT_END);
        addView(switchCamera, switchLp);

        mCaptureLayout = new CaptureLayout(context);
        LayoutParams captureLp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (120 * density));
        captureLp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mCaptureLayout, captureLp);
        mCaptureLayout.setCaptureListener(new CaptureLayout.CaptureListener() {
            @Override
            public void takePictures() {
                takePicture();
            }

            @Override
            public void recordStart() {
                startRecording();
            }

            @Override
            public void recordEnd() {
                stopRecording();
            }

            @Override
            public void confirm() {
                confirmCapture();
            }

            @Override
            public void cancel() {
                discardCapture();
            }
        });
    }

    public void setPictureSelectionConfig(PictureSelectionConfig config) {
        mConfig = config;
    }

    public void setBindToLifecycle(LifecycleOwner owner) {
        mCameraView.bindToLifecycle(owner);
    }

    public void setRecordVideoMaxTime(int seconds) {
        mMaxRecordSeconds = seconds;
    }

    public void setRecordVideoMinTime(int seconds) {
        mMinRecordSeconds = seconds;
    }

    public CameraView getCameraView() {
        return mCameraView;
    }

    public CaptureLayout getCaptureLayout() {
        return mCaptureLayout;
    }

    public void setCameraListener(CameraListener listener) {
        mCameraListener = listener;
    }

    public void setImageCallbackListener(ImageCallbackListener listener) {
        mImageCallbackListener = listener;
    }

    public void setOnClickListener(ClickListener listener) {
        mOnClickListener = listener;
    }

    private Executor mainExecutor() {
        return ContextCompat.getMainExecutor(getContext());
    }

    private File outputFile(boolean video) {
        int mode = video ? PictureMimeType.ofVideo() : PictureMimeType.ofImage();
        String suffix = video ? ".mp4" : ".jpg";
        if (SdkVersionUtils.checkedAndroid_Q()) {
            String dir = video ? PictureFileUtils.getVideoDiskCacheDir(getContext())
                    : PictureFileUtils.getDiskCacheDir(getContext());
            File folder = new File(dir);
            folder.mkdirs();
            return new File(folder, DateUtils.getCreateFileName(video ? "VID_" : "IMG_") + suffix);
        }
        return PictureFileUtils.createCameraFile(getContext(), mode, "", suffix, "");
    }

    private void takePicture() {
        final File file = outputFile(false);
        mCameraView.setCaptureMode(CameraView.CaptureMode.IMAGE);
        mCameraView.takePicture(file, mainExecutor(), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults results) {
                mCaptured = file;
                mCapturedVideo = false;
                mImagePreview.setVisibility(VISIBLE);
                if (mImageCallbackListener != null) {
                    mImageCallbackListener.onLoadImage(file, mImagePreview);
                }
                mCaptureLayout.showConfirm(true);
            }

            @Override
            public void onError(@NonNull ImageCaptureException e) {
                reportError(0, e.getMessage(), e);
            }
        });
    }

    private void startRecording() {
        final File file = outputFile(true);
        mCameraView.setCaptureMode(CameraView.CaptureMode.VIDEO);
        mRecordStart = System.currentTimeMillis();
        mCameraView.startRecording(file, mainExecutor(), new VideoCapture.OnVideoSavedCallback() {
            @Override
            public void onVideoSaved(@NonNull File saved) {
                if (System.currentTimeMillis() - mRecordStart < mMinRecordSeconds * 1000L) {
                    // A video that is too short is deleted with no notice, and the capture button
                    // stays in view. PictureSelector also shows a text saying the recording was
                    // too short.
                    saved.delete();
                    return;
                }
                mCaptured = saved;
                mCapturedVideo = true;
                // The recorded video is not played back before confirm, while PictureSelector
                // plays it in a preview surface at this point.
                mCaptureLayout.showConfirm(true);
            }

            @Override
            public void onError(int videoCaptureError, @NonNull String message, Throwable cause) {
                reportError(videoCaptureError, message, cause);
            }
        });
        if (mMaxRecordSeconds > 0) {
            postDelayed(mRecordLimit, mMaxRecordSeconds * 1000L);
        }
    }

    private void stopRecording() {
        removeCallbacks(mRecordLimit);
        if (mCameraView.isRecording()) {
            mCameraView.stopRecording();
        }
    }

    private void confirmCapture() {
        File file = mCaptured;
        boolean video = mCapturedVideo;
        resetCapture();
        if (file == null) {
            return;
        }
        if (mConfig != null) {
            mConfig.cameraPath = file.getAbsolutePath();
        }
        if (mCameraListener != null) {
            if (video) {
                mCameraListener.onRecordSuccess(file);
            } else {
                mCameraListener.onPictureSuccess(file);
            }
        }
    }

    private void discardCapture() {
        if (mCaptured != null) {
            mCaptured.delete();
        }
        resetCapture();
    }

    private void resetCapture() {
        mCaptured = null;
        mImagePreview.setImageDrawable(null);
        mImagePreview.setVisibility(GONE);
        mCaptureLayout.showConfirm(false);
    }

    private void reportError(int code, String message, Throwable cause) {
        if (mCameraListener != null) {
            mCameraListener.onError(code, message == null ? "" : message, cause);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mRecordLimit);
        super.onDetachedFromWindow();
    }
}
