/*
 * Paints the scan overlay and keeps it animated. onDraw asks the CameraManager for the scan
 * rectangle at this view's size, optionally darkens around it, and draws the laser line and the
 * hint. It then schedules its own next redraw, so the line keeps moving every 40 ms for as long as
 * the view is drawn. The darkening follows this view's own flag, while the rectangle follows the
 * CameraManager's setting. Nothing is drawn until setCameraManager has been called.
 */
package com.lanbera.neuro.device.qr_code.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanbera.neuro.R;
import com.lanbera.neuro.device.qr_code.camera.CameraManager;

/**
 * Drawn over the camera preview: the scan area (the rest darkened unless it is the full screen),
 * a laser line sweeping down it while scanning, and optionally a hint below it.
 */
public class ViewfinderView extends View {
    private static final long ANIMATION_DELAY = 40L;
    /**
     * The laser moves this many pixels per frame. With the 40 ms delay, that is about 150 px per
     * second.
     */
    private static final int LASER_STEP = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;
    private boolean needDrawText;
    /**
     * Defaults to true, so there is no mask until this is set to false.
     */
    private boolean scanAreaFullScreen = true;
    private int laserOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 14);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void setNeedDrawText(boolean needDrawText) {
        this.needDrawText = needDrawText;
    }

    public void setScanAreaFullScreen(boolean scanAreaFullScreen) {
        this.scanAreaFullScreen = scanAreaFullScreen;
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        Rect frame = cameraManager.getFramingRect(width, height);
        // The four rectangles are the band above the frame, the strips left and right of it, and
        // the band below it, and none of them overlap.
        if (!scanAreaFullScreen) {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.viewfinder_mask));
            canvas.drawRect(0, 0, width, frame.top, paint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
            canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
            canvas.drawRect(0, frame.bottom, width, height, paint);
        }
        paint.setColor(ContextCompat.getColor(getContext(), R.color.viewfinder_laser));
        // A zero-height frame would make the modulo below divide by zero, so the line is skipped
        // in that case.
        if (frame.height() > 0) {
            // The offset wraps within the frame height. For a 300 px frame it runs 6, 12, …, 294,
            // then 0, so the line restarts at the top.
            laserOffset = (laserOffset + LASER_STEP) % frame.height();
            int y = frame.top + laserOffset;
            canvas.drawRect(frame.left, y - 1, frame.right, y + 2, paint);
        }
        if (needDrawText) {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.viewfinder_text));
            // In full-screen mode the hint sits two text sizes above the bottom of the view.
            // Otherwise it sits two text sizes below the frame.
            float y = scanAreaFullScreen ? height - paint.getTextSize() * 2 : frame.bottom + paint.getTextSize() * 2;
            canvas.drawText(getResources().getString(R.string.scan_hint), width / 2f, y, paint);
        }
        // This call is the only thing that drives the animation. Each draw requests the next one,
        // limited to the frame's area.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
