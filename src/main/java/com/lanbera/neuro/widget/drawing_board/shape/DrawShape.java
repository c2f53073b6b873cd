package com.lanbera.neuro.widget.drawing_board.shape;

import android.graphics.Canvas;
import android.graphics.Color;

/**
 * A shape drawn with one touch: it starts where the finger goes down and follows it. The pen
 * (colour and width) is shared: a shape takes the pen as it is when the shape is made.
 */
public abstract class DrawShape {

    public static int mPaintColor = Color.BLACK;
    public static float mPaintWidth = 6f;

    public WritablePaint mPaint = new WritablePaint();
    public int mStartX;
    public int mStartY;
    public int mEndX;
    public int mEndY;

    public DrawShape() {
        mPaint.setColor(mPaintColor);
        mPaint.setStrokeWidth(mPaintWidth);
    }

    public void touchDown(int x, int y) {
        mStartX = x;
        mStartY = y;
        mEndX = x;
        mEndY = y;
    }

    public abstract void touchMove(int x, int y);

    public abstract void draw(Canvas canvas);
}
