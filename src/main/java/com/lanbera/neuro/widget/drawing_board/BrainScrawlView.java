package com.lanbera.neuro.widget.drawing_board;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.lanbera.neuro.widget.drawing_board.shape.DrawShape;
import com.lanbera.neuro.widget.drawing_board.shape.ShapeResource;

/**
 * The scrawl board of the graphical programs: strokes over a white page or over a picture given to
 * it, with undo and wipe. getDrawBitmap gives the picture with the strokes.
 */
public class BrainScrawlView extends BoardView {

    /** True once a wipe removed the picture the board was given. */
    public boolean isBackDrawBitmapCleared;
    private Bitmap mBackBitmap;
    private OnDownAction mOnDownAction;

    public BrainScrawlView(Context context) {
        this(context, null);
    }

    public BrainScrawlView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setDrawColor(int color) {
        DrawShape.mPaintColor = color;
    }

    public void setPaintWidth(float width) {
        DrawShape.mPaintWidth = width;
    }

    public void setOnDownAction(OnDownAction onDownAction) {
        mOnDownAction = onDownAction;
    }

    /**
     * The picture drawn under the strokes, scaled to the board.
     */
    public void setBackDrawBitmap(Bitmap bitmap) {
        mBackBitmap = bitmap;
        if (mDrawBitmap != null) {
            updateBitmap();
        }
    }

    public Bitmap getDrawBitmap() {
        return mDrawBitmap;
    }

    /**
     * Takes back the last stroke.
     *
     * @return 1 when there was no stroke to take back, else 0
     */
    public int reCall() {
        if (mSavePath.isEmpty()) {
            return 1;
        }
        mDeletePath.add(mSavePath.remove(mSavePath.size() - 1));
        updateBitmap();
        return 0;
    }

    @Override
    protected void onStrokeStart() {
        if (mOnDownAction != null) {
            mOnDownAction.dealDownAction();
        }
    }

    @Override
    public Bitmap createBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(bitmap);
        return bitmap;
    }

    @Override
    public void updateBitmap() {
        if (mDrawBitmap == null) {
            return;
        }
        mDrawBitmap.eraseColor(Color.WHITE);
        if (mBackBitmap != null) {
            mCanvas.drawBitmap(mBackBitmap, null, new Rect(0, 0, mDrawBitmap.getWidth(), mDrawBitmap.getHeight()), mPaint);
        }
        for (ShapeResource resource : mSavePath) {
            mCanvas.drawPath(resource.mCurvePath, resource.mCurvePath.mPaint);
        }
        isClearScreen = true;
        invalidate();
    }

    @Override
    public void clearScreen() {
        if (mBackBitmap != null) {
            mBackBitmap = null;
            isBackDrawBitmapCleared = true;
        }
        mSavePath.clear();
        mDeletePath.clear();
        mShape = null;
        updateBitmap();
    }

    public interface OnDownAction {
        void dealDownAction();
    }
}
