/*
 * Records a freehand stroke as a chain of quadratic curves. touchDown starts the path at the first
 * point. Each touchMove uses the previous touch point as the control point and the midpoint to the
 * new point as the end, and stores those four numbers next to the path. getPath copies the colour
 * and width into the paint before handing out the path with it.
 */
package com.lanbera.neuro.widget.drawing_board.shape;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * 曲线图形
 */

public class CurveShape extends DrawShape {
    protected WritablePath mPath = new WritablePath();
    private Rect mRect = new Rect();

    @Override
    public void touchDown(int x, int y) {
        super.touchDown(x, y);
        mPath.moveTo(x, y);
        // 存入实际落笔点
        float[] array = {x, y, 0, 0};
        mPath.addPathPoints(array);
    }

    @Override
    public void touchMove(int x, int y) {
        int paintWidth = (int) mPaint.getStrokeWidth();
        mRect.set(mStartX - paintWidth, mStartY - paintWidth, mStartX + paintWidth, mStartY + paintWidth);

        // The ints are summed and halved before becoming float, so a previous x of 5 and a new x
        // of 10 give 7.
        float cX = (x + mStartX) / 2;
        float cY = (y + mStartY) / 2;
        // 贝塞尔曲线存两个点:控制点和结束点
        mPath.quadTo(mStartX, mStartY, cX, cY);
        float[] array = {mStartX, mStartY, cX, cY};
        mPath.addPathPoints(array);

        mRect.union((int) cX - paintWidth, (int) cY - paintWidth, (int) cX + paintWidth, (int) cY + paintWidth);

        // The raw touch point, not the midpoint, becomes the next control point.
        mStartX = x;
        mStartY = y;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }

    public WritablePath getPath() {
        mPaint.mColor = mPaintColor;
        mPaint.mWidth = mPaintWidth;
        mPath.mPaint = mPaint;
        return mPath;
    }
}
