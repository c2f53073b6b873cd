package com.lanbera.neuro.widget.drawing_board;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanbera.neuro.widget.drawing_board.shape.CurveShape;
import com.lanbera.neuro.widget.drawing_board.shape.DrawShape;
import com.lanbera.neuro.widget.drawing_board.shape.ShapeResource;
import com.lanbera.neuro.widget.drawing_board.shape.Type;

import java.util.ArrayList;
import java.util.List;

/**
 * A board the finger draws curves on. Finished strokes are painted into a bitmap the size of the
 * view and kept in mSavePath, so a subclass can rebuild the bitmap from them (after an undo, for
 * example); the stroke being drawn is shown over the bitmap.
 */
public abstract class BoardView extends View {

    public Canvas mCanvas;
    public Bitmap mDrawBitmap;
    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public DrawShape mShape;
    /** The strokes on the board, oldest first. */
    public final List<ShapeResource> mSavePath = new ArrayList<>();
    /** The strokes undone since the last new stroke. */
    public final List<ShapeResource> mDeletePath = new ArrayList<>();
    /** Set when the board was wiped or rebuilt, cleared by the next stroke. */
    public boolean isClearScreen;

    public BoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Makes the bitmap strokes are painted into, with mCanvas drawing on it.
     */
    public abstract Bitmap createBitmap(int width, int height);

    /**
     * Repaints the bitmap from mSavePath.
     */
    public abstract void updateBitmap();

    public abstract void clearScreen();

    /**
     * Called when a stroke starts.
     */
    protected void onStrokeStart() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            mDrawBitmap = createBitmap(w, h);
            updateBitmap();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDrawBitmap != null) {
            canvas.drawBitmap(mDrawBitmap, 0, 0, mPaint);
        }
        if (mShape != null) {
            mShape.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                isClearScreen = false;
                mShape = new CurveShape();
                mShape.touchDown(x, y);
                onStrokeStart();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mShape != null) {
                    mShape.touchMove(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mShape != null) {
                    mShape.touchMove(x, y);
                    saveStroke((CurveShape) mShape);
                    mShape = null;
                }
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    private void saveStroke(CurveShape shape) {
        ShapeResource resource = new ShapeResource();
        resource.mType = Type.CURVE;
        resource.mCurvePath = shape.getPath();
        resource.mPaint = resource.mCurvePath.mPaint;
        mSavePath.add(resource);
        mDeletePath.clear();
        if (mCanvas != null) {
            shape.draw(mCanvas);
        }
    }
}
