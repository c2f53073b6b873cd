/*
 * Turns a drag into an axis-aligned rectangle. touchDown fixes the anchor corner, each touchMove
 * sorts the anchor and the finger into a top-left start and a bottom-right end, and draw renders
 * that box.
 */
package com.lanbera.neuro.widget.drawing_board.shape;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * 矩形
 */

public class RectShape extends DrawShape {
    private final String TAG = "RectShape";

    private int mConstantPointX;
    private int mConstantPointY;

    @Override
    public void touchDown(int x, int y) {
        super.touchDown(x, y);
        mConstantPointX = x;
        mConstantPointY = y;
    }

    @Override
    public void touchMove(int x, int y) {
        // Equal coordinates take the first branch that fits. For example, anchor (50, 50) and
        // finger (20, 80) take the lower-left branch, giving start (20, 50) and end (50, 80).
        if (mConstantPointX <= x && mConstantPointY >= y) {
            // 右上角
            mStartX = mConstantPointX;
            mStartY = y;
            mEndX = x;
            mEndY = mConstantPointY;
        } else if (mConstantPointX >= x && mConstantPointY <= y) {
            // 左下角
            mStartX = x;
            mStartY = mConstantPointY;
            mEndX = mConstantPointX;
            mEndY = y;
        } else if (mConstantPointX >= x && mConstantPointY >= y) {
            // 左上角
            mStartX = x;
            mStartY = y;
            mEndX = mConstantPointX;
            mEndY = mConstantPointY;
        } else if (mConstantPointX <= x && mConstantPointY <= y) {
            // 右下角
            mStartX = mConstantPointX;
            mStartY = mConstantPointY;
            mEndX = x;
            mEndY = y;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // A box whose start corner is exactly (0, 0) is not drawn.
        if (mStartX == 0 && mStartY == 0) {
            return;
        }
        Rect rect = new Rect(mStartX, mStartY, mEndX, mEndY);
        canvas.drawRect(rect, mPaint);
    }
}
