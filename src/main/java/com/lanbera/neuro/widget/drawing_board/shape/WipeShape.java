/*
 * Eraser stroke drawn as a curve whose paint, both live and as handed out by getPath, is fixed to
 * white at width 100.
 */
package com.lanbera.neuro.widget.drawing_board.shape;

import android.graphics.Color;

/**
 * 橡皮擦
 */

public class WipeShape extends CurveShape {

    public WipeShape(){
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(100);
    }

    @Override
    public WritablePath getPath() {
        mPaint.mColor = Color.WHITE;
        mPaint.mWidth = 100;
        mPath.mPaint = mPaint;
        return mPath;
    }

}
