package com.lanbera.neuro.widget.rclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose background and children are clipped to a circle or rounded corners, as
 * RCImageView.
 */
public class RCRelativeLayout extends RelativeLayout {

    private final RCHelper mHelper;

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RCHelper(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        mHelper.clip(canvas, getWidth(), getHeight());
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
