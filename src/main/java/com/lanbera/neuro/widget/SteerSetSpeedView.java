/*
 * A touch-driven horizontal speed slider built from an inflated layout that holds a clipped speed
 * image and a handle image. While the finger moves, its x position is clamped to this view's width
 * and turned into a percentage. That percentage sets the ClipDrawable level and the handle
 * position. When the finger lifts, the last percentage is reported through the listener, and
 * setSpeed applies a percentage from code by the same path.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanbera.neuro.R;

public class SteerSetSpeedView extends ConstraintLayout {
    private ImageView sildView;
    private ImageView speedView;
    /**
     * Holds the last level (0–100) written by setDrawableLevel; it is sent to the listener on
     * ACTION_UP.
     */
    int speed;
    private SteerSetSpeedListener steerSetSpeedListener;

    public void setSteerSetSpeedListener(SteerSetSpeedListener steerSetSpeedListener) {
        this.steerSetSpeedListener = steerSetSpeedListener;
    }

    public SteerSetSpeedView(Context context) {
        this(context, null);
    }

    public SteerSetSpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SteerSetSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.set_speed_layout, this, false);
        sildView = inflate.findViewById(R.id.handle_speed_adjust);
        speedView = inflate.findViewById(R.id.speed);
        addView(inflate);
        // Before layout the speed image is 0 wide, so this puts the handle at 0 and hides it,
        // because the level is 0.
        setSpeed(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        float localX = event.getX();
        int width = this.getWidth();
        if (actionMasked == MotionEvent.ACTION_MOVE) {
            if (localX > width) {
                localX = width;
            } else if (localX < 0) {
                localX = 0;
            }
            setSildViewLocal(localX);
            setDrawableLevel((int) ((localX * 100) / width));
        } else if (actionMasked == MotionEvent.ACTION_UP) {
            if (steerSetSpeedListener != null)
                steerSetSpeedListener.onSpeedChange(speed, speedView.getWidth());
        }
        // Returning true for every action, including ACTION_DOWN, is what makes this view receive
        // the later MOVE and UP events.
        return true;
    }

    private void setDrawableLevel(int level) {
        ClipDrawable drawable = (ClipDrawable) speedView.getDrawable();
        // The speed image must hold a ClipDrawable; its levels run from 0 to 10000, hence the
        // ×100.
        drawable.setLevel(level * 100);
        sildView.setVisibility(level <= 0 ? INVISIBLE : VISIBLE);
        speed = level;
    }

    private void setSildViewLocal(float toX) {
        int speedWidth = speedView.getWidth();
        int sildWidth = sildView.getWidth();
        // The handle is capped at the speed image's width, because the touch x is measured against
        // the whole view.
        float sildLeft = toX >= speedWidth ? speedWidth : toX;
        LayoutParams layoutParams = (LayoutParams) sildView.getLayoutParams();
        // 给 ConstraintLayout 的 LayoutParam 设置左偏移量
        layoutParams.leftMargin = (int) (sildLeft + 10 - sildWidth);
        sildView.setLayoutParams(layoutParams);
    }

    public void setSpeed(int speed) {
        int measuredWidth = speedView.getWidth();
        // The percentage maps to pixels on the speed image's width, not on this view's width.
        float localX = measuredWidth * (speed / 100.0f);
        setSildViewLocal(localX);
        setDrawableLevel(speed);
    }

    public interface SteerSetSpeedListener {
        void onSpeedChange(int speed, int width);
    }
}
