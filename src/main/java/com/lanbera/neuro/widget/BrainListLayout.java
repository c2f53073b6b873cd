/*
 * Places children at ten fixed anchor points on two concentric circles, and draws those circles
 * and the points. onSizeChanged sets the centre and outer radius and computes the anchor array.
 * onLayout puts child i at anchor i, and onDraw marks every anchor with a dot. Even-indexed
 * children extend down and right from their anchor, odd ones up and left, each overlapping it by
 * the margins.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lanbera.neuro.R;

public class BrainListLayout extends ViewGroup {

    private static final String TAG = BrainListLayout.class.getSimpleName();

    private final Context mContext;

    private Point mCenterPoint;
    private int mRadius;
    private Point[] mAnchors;

    /**
     * Pixel overlap of a child beyond its anchor; init replaces both defaults of 10 with dimension
     * resources.
     */
    private int marginHorizontal = 10;
    private int marginVertical = 10;

    public BrainListLayout(Context context) {
        this(context, null);
    }

    public BrainListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrainListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        obtainAttrs(attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        marginVertical = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_15);
        marginHorizontal = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_12);
    }

    private void obtainAttrs(AttributeSet attrs, int defStyleAttr) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measures every child with the parent's specs so that onLayout can read their measured
        // sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = getWidth();
        int height = getHeight();
        mCenterPoint = new Point(width / 2, height / 2);
        // Outer radius is half the longer side minus dp_120; the inner circle uses 0.66 of it.
        mRadius = Math.max(height, width) / 2 - mContext.getResources().getDimensionPixelOffset(R.dimen.dp_120);
        mAnchors = getAnchors(mCenterPoint, mRadius);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int width = childView.getMeasuredWidth();
            int height = childView.getMeasuredHeight();
            Point anchor = mAnchors[i];
            // For anchor (300, 400), a 100x50 child and margins 12 and 15, an even child gets
            // (288, 385, 388, 435). An odd child gets (212, 365, 312, 415).
            if (i % 2 == 0) {
                childView.layout(anchor.x - marginHorizontal, anchor.y - marginVertical, anchor.x - marginHorizontal + width, anchor.y - marginVertical + height);
            } else {
                childView.layout(anchor.x - width + marginHorizontal, anchor.y - height + marginVertical, anchor.x + marginHorizontal, anchor.y + marginVertical);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.white));
        canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, mRadius, paint);
        // The same 0.66 factor as in getAnchors, so this inner ring passes through anchors 0 to 5.
        float factor = 0.66F;
        canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, mRadius * factor, paint);
        paint.setColor(getResources().getColor(R.color.light_blue));
        // A 10-pixel stroke makes drawPoint paint each anchor as a visible dot.
        paint.setStrokeWidth(10F);
        for (int i = 0; i < mAnchors.length; i++) {
            canvas.drawPoint(mAnchors[i].x, mAnchors[i].y, paint);
        }
    }

    /**
     * Anchors 0 to 5 lie on the inner circle, at π/2, 3π/2, π/4, 7π/4, 3π/4 and 5π/4 in
     * getAnchor's clockwise-from-top angles. Anchors 6 to 9 lie on the outer circle at the given
     * radian angles. Each consecutive pair is listed even then odd, matching onLayout's
     * alternating placement.
     */
    public Point[] getAnchors(Point centerPoint, float radius) {
        int anchorNum = 10;
        Point[] anchors = new Point[anchorNum];
        float factor = 0.66F;
        anchors[0] = getAnchor(centerPoint, radius * factor, (float) (Math.PI / 2));
        anchors[1] = getAnchor(centerPoint, radius * factor, (float) (Math.PI * 3 / 2));
        anchors[2] = getAnchor(centerPoint, radius * factor, (float) (Math.PI / 4));
        anchors[3] = getAnchor(centerPoint, radius * factor, (float) (Math.PI * 7 / 4));
        anchors[4] = getAnchor(centerPoint, radius * factor, (float) (Math.PI * 3 / 4));
        anchors[5] = getAnchor(centerPoint, radius * factor, (float) (Math.PI * 5 / 4));

        anchors[6] = getAnchor(centerPoint, radius, 1.3264502F);
        anchors[7] = getAnchor(centerPoint, radius, 4.956735F);
        anchors[8] = getAnchor(centerPoint, radius, 1.8151425F);
        anchors[9] = getAnchor(centerPoint, radius, 4.468043F);
        return anchors;
    }

    /**
     * Angles run clockwise from straight up: x adds r·sin and y subtracts r·cos because screen y
     * grows downward. Centre (300, 400), radius 100 and angle 0 give (300, 300); values are
     * truncated to int.
     */
    public Point getAnchor(Point centrePoint, float radius, float radianAngle) {

        int x;
        int y;

        // 计算横坐标
        x = (int) (centrePoint.x + radius * Math.sin(radianAngle));

        // 计算纵坐标
        y = (int) (centrePoint.y + radius * (-1) * Math.cos(radianAngle));

        return new Point(x, y);
    }
}
