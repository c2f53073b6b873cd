/*
 * Draws an ellipse inside the start and end box that RectShape's drag handling sorts.
 */
package com.lanbera.neuro.widget.drawing_board.shape;

import android.graphics.Canvas;

/**
 * 椭圆
 */

public class OvalShape extends RectShape {

    @Override
    public void draw(Canvas canvas) {
        canvas.drawOval(mStartX, mStartY, mEndX, mEndY, mPaint);
    }
}
