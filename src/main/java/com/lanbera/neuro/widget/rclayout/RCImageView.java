/*
 * An image view that clips everything it draws to the shape RCHelper read from its attributes; the
 * clip is set in draw and removed once drawing ends.
 */
package com.lanbera.neuro.widget.rclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view clipped to a circle (round_as_circle) or to rounded corners (round_corner).
 */
public class RCImageView extends AppCompatImageView {

    private final RCHelper mHelper;

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RCHelper(context, attrs);
    }

    /**
     * The invalidate is needed so the next draw pass picks up the new shape.
     */
    public void setRoundAsCircle(boolean roundAsCircle) {
        mHelper.roundAsCircle = roundAsCircle;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Restoring to the saved count keeps the clip from carrying over to whatever is drawn next
        // on this canvas.
        int save = canvas.save();
        mHelper.clip(canvas, getWidth(), getHeight());
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
