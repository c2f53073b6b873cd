/*
 * Record that fill builds for each item to lay out and fillChild reads: the adapter position, the
 * side (+1 right, -1 left, the sign of the angle for the centre), the signed angle in degrees and
 * the ring index.
 */
package com.lanbera.neuro.widget.carousel;

import androidx.annotation.NonNull;

public class ItemViewInfo {
    private int mPosition;
    private int mSide;
    /**
     * Negative on the left; fillChild uses its magnitude and takes the direction from mSide.
     */
    private double mAngleOffset;

    //层级
    private int mLayer;

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public int getSide() {
        return mSide;
    }

    public void setSide(int side) {
        this.mSide = side;
    }

    public double getAngleOffset() {
        return mAngleOffset;
    }

    public void setAngleOffset(double angleOffset) {
        this.mAngleOffset = angleOffset;
    }

    public int getLayer() {
        return mLayer;
    }

    public void setLayer(int layer) {
        this.mLayer = layer;
    }

    @NonNull
    @Override
    public String toString() {
        return "{ mLayer =  " + mLayer + " ,mPosition = " + mPosition + " ,mSide = " + mSide + " ,mAngleOffset = " + mAngleOffset + "}";
    }
}
