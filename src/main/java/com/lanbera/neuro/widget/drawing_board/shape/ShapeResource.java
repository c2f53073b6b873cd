/*
 * Serializable snapshot of one shape: its Type code, paint, start and end coordinates and, for
 * curves, the path.
 */
package com.lanbera.neuro.widget.drawing_board.shape;

import java.io.Serializable;

/**
 * 保存形状相关数据
 */

public class ShapeResource implements Serializable{
    public int mType;
    public WritablePaint mPaint;
    public float mStartX;
    public float mStartY;
    public float mEndX;
    public float mEndY;
    public WritablePath mCurvePath;
}
