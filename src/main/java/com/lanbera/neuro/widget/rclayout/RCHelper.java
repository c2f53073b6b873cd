/*
 * Builds a clip path from two view attributes, either a circle inscribed in the view or a
 * rectangle with rounded corners, and applies it to a canvas. Each view creates one helper in its
 * constructor and calls clip between canvas.save and restoreToCount, so the clip lasts only for
 * that draw pass.
 */
package com.lanbera.neuro.widget.rclayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.lanbera.neuro.R;

/**
 * The clip shared by the RC views: a circle, rounded corners, or nothing.
 */
class RCHelper {

    /**
     * When both are set, roundAsCircle takes precedence over roundCorner; the fields are
     * package-visible so a view can change them and redraw.
     */
    boolean roundAsCircle;
    float roundCorner;
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    RCHelper(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // With null attrs both fields stay false and 0, so clip leaves the canvas untouched.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RCAttrs);
            roundAsCircle = ta.getBoolean(R.styleable.RCAttrs_round_as_circle, false);
            roundCorner = ta.getDimension(R.styleable.RCAttrs_round_corner, 0f);
            ta.recycle();
        }
    }

    void clip(Canvas canvas, int width, int height) {
        if (!roundAsCircle && roundCorner <= 0) {
            return;
        }
        mPath.reset();
        mRect.set(0, 0, width, height);
        if (roundAsCircle) {
            // The radius is half the shorter side: a 200x100 view gets a circle of radius 50
            // centred at (100, 50), so its left and right ends are cut away.
            mPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        } else {
            mPath.addRoundRect(mRect, roundCorner, roundCorner, Path.Direction.CW);
        }
        canvas.clipPath(mPath);
    }
}
