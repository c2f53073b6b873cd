/*
 * A drawing board view that splits the ellipse inscribed in its bounds into two parts: a gray
 * segment along the bottom, and a larger region that clips the drawing done by the parent class.
 * The constructor fixes the split angle. onLayout rebuilds both arc paths from the measured size.
 * onDraw paints the gray segment and then clips before delegating. Bitmap creation, replay and
 * clearing all fill the drawing bitmap with black.
 */
package com.lanbera.neuro.widget.drawing_board;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.lanbera.neuro.widget.drawing_board.shape.MultiLineShape;
import com.lanbera.neuro.widget.drawing_board.shape.ShapeResource;

import timber.log.Timber;

public class BrainBoardView extends BoardView {
    public Path mBrainBoardPath = new Path();
    public Path mBottomPath = new Path();
    public Paint mBottomPaint = new Paint();
    public float mAngle;


    public BrainBoardView(Context context) {
        this(context, null);
    }

    public BrainBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrainBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mShape.mPaintColor = Color.WHITE;
        mPaint.setColor(Color.WHITE);
        mBottomPaint.setColor(Color.GRAY);
        mBottomPaint.setAntiAlias(true);
        mBottomPaint.setDither(true);
        // acos(0.79) is about 37.8 degrees, which is half the sweep of the bottom segment.
        mAngle = (float) Math.toDegrees(Math.acos(0.79));
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        Timber.i("onMeasure width = %d , height = %d ", width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        Timber.i(" onMeasure width = %d , height = %d \n"
                + " left = %d ,"
                + "top = %d ,"
                + "right = %d ,"
                + "bottom = %d ,", width, height, left, top, right, bottom);

        // The arcs are inscribed in the whole view, so a non-square view yields an ellipse rather
        // than a circle.
        RectF rectF = new RectF(0, 0, width, height);
        // Layout can run many times, so both paths are reset first; without this the arcs would
        // pile up.
        mBrainBoardPath.reset();
        mBottomPath.reset();
        // Angles run clockwise from three o'clock, so 90 is straight down. With 37.8 degrees the
        // bottom arc spans 52.2 to 127.8, and this arc starts at 127.8 and sweeps 284.4 to meet
        // it.
        mBrainBoardPath.addArc(rectF, 90 + mAngle, 360 - mAngle * 2);
        mBottomPath.addArc(rectF, 90f - mAngle, 2f * mAngle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Timber.i("onDraw");
        // The bottom segment is drawn before the clip is set, so it is not clipped away. Filling
        // an open arc closes it along its chord.
        canvas.drawPath(mBottomPath, mBottomPaint);
        canvas.clipPath(mBrainBoardPath);
        super.onDraw(canvas);
    }

    @Override
    public Bitmap createBitmap(int width, int height) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setDither(true);

        // mCanvas is repointed at the new opaque black bitmap, so later strokes land on it.
        Bitmap mDrawCopy = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mDrawCopy);
        mCanvas.drawRect(0, 0, width, height, paint);
        mCanvas.drawBitmap(mDrawCopy, 0, 0, paint);
        return mDrawCopy;
    }

    @Override
    public void updateBitmap() {
        mDrawBitmap.eraseColor(Color.BLACK);
        mCanvas = new Canvas(mDrawBitmap);
        isClearScreen = true;

        // invalidate only schedules a redraw, so the replay below still finishes before the frame
        // is drawn.
        invalidate();

        for (ShapeResource resource : mSavePath) {
            // Shapes are replayed in saved order so that later ones overdraw earlier ones. Codes
            // 124, 125 and 126 draw a rect, an oval and a line from the stored corners; 123 and
            // 127 draw a path with its own paint. Any other code is skipped.
            switch (resource.mType) {
                case 124:
                    mCanvas.drawRect(resource.mStartX, resource.mStartY, resource.mEndX, resource.mEndY, resource.mPaint);
                    break;
                case 125:
                    RectF oval3 = new RectF(resource.mStartX, resource.mStartY, resource.mEndX, resource.mEndY);// 设置个新的长方形，扫描测量
                    mCanvas.drawOval(oval3, resource.mPaint);
                    break;
                case 126:
                    mCanvas.drawLine(resource.mStartX, resource.mStartY, resource.mEndX, resource.mEndY, resource.mPaint);
                    break;
                case 123:
                case 127:
                    mCanvas.drawPath(resource.mCurvePath, resource.mCurvePath.mPaint);
                    break;
            }
        }
    }

    @Override
    public void clearScreen() {
        mDrawBitmap.eraseColor(Color.BLACK);
        mCanvas = new Canvas(mDrawBitmap);
        // Both the saved history and the deleted history are emptied.
        mSavePath.clear();
        mDeletePath.clear();
        isClearScreen = true;
        mShape = null;
        MultiLineShape.clear();
        invalidate();
    }

    public void setDrawColor(int screen_line_color) {
        // Only the current shape's color changes; shapes already saved keep their own paint.
        mShape.mPaintColor = screen_line_color;
    }
}
