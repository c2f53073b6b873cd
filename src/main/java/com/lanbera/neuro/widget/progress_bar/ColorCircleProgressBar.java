/*
 * Draws a circular progress ring: a full back circle in a solid color, with an arc on top whose
 * length is a 0-to-1 fraction and which is filled by a three-color sweep gradient. The
 * constructors read colors and stroke widths from XML attributes and build the paints once.
 * onMeasure records the padding that onSizeChanged uses to fit the radius. onDraw moves the origin
 * to the view center so the rectangle and gradient, both built around (0,0), line up.
 */
package com.lanbera.neuro.widget.progress_bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.lanbera.neuro.utils.DensityUtils;
import com.lanbera.neuro.R;

public class ColorCircleProgressBar extends View {

    private Context mContext;
    private Paint mProgressPaint;
    private Paint mProgressBackPaint;
    protected int mWidth,mHeight;
    protected int mCenterX,mCenterY;
    private float mProgressWidth;
    private float mProgressBackWidth;

    protected int defaultHeight;
    protected int validHeight;
    protected int defaultWidth;
    protected int validWidth;
    protected int paddingLeft;
    protected int paddingRight;
    protected int paddingTop;
    protected int paddingBottom;
    private RectF mProgressRect;
    protected float mProgressRadius;
    protected float recordProgressRadiusFactor = 1.0f;
    private int mBackColor;
    private int[] mGradientColors;
    private float[] mGradientPosition;
    private SweepGradient mSweepGradient;
    /**
     * Fraction of a full turn that is filled; 0.8 draws 288 degrees until updateProgress is
     * called.
     */
    private float currentProgress = 0.8f;

    public ColorCircleProgressBar(Context context) {
        super(context);
        initAttr(context, null);
        init(context);
    }

    public ColorCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init(context);
    }

    public ColorCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init(context);
    }

    /**
     * Must run before init, because init copies the widths, back color and shader into the paints.
     * middleColor and endColor fall back to defaultColor, so with neither set the gradient is one
     * flat color.
     */
    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorCircleProgressBar);
        mBackColor = mTypedArray.getColor(R.styleable.ColorCircleProgressBar_backColor, getResources().getColor(R.color.gray));
        int defaultColor = mTypedArray.getColor(R.styleable.ColorCircleProgressBar_defaultColor, getResources().getColor(R.color.purple));
        mGradientColors = new int[3];
        mGradientColors[0] = defaultColor;
        mGradientColors[1] = mTypedArray.getColor(R.styleable.ColorCircleProgressBar_middleColor, defaultColor);
        mGradientColors[2] = mTypedArray.getColor(R.styleable.ColorCircleProgressBar_endColor, defaultColor);
        mGradientPosition = new float[3];
        mGradientPosition[0] = 0.75f;
        mGradientPosition[1] = 0.25f;
        mGradientPosition[2] = mGradientPosition[0];
        // Centered at the origin to match onDraw's translated canvas. With null positions the
        // three colors are spread evenly around the circle.
        mSweepGradient = new SweepGradient(0f, 0f, mGradientColors, null);
        mProgressBackWidth = mTypedArray.getDimension(R.styleable.ColorCircleProgressBar_progressBackWidth, DensityUtils.dip2px(context, 10));
        mProgressWidth = mTypedArray.getDimension(R.styleable.ColorCircleProgressBar_progressWidth, DensityUtils.dip2px(context, 10));
        mTypedArray.recycle();
    }

    private void init(Context context) {
        mContext = context;
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setDither(true);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mProgressWidth);
        // Butt caps end the arc exactly at its sweep angle instead of adding half the stroke width
        // at each end.
        mProgressPaint.setStrokeCap(Paint.Cap.BUTT);
        mProgressPaint.setShader(mSweepGradient);

        mProgressBackPaint = new Paint();
        mProgressBackPaint.setAntiAlias(true);
        mProgressBackPaint.setDither(true);
        mProgressBackPaint.setStyle(Paint.Style.STROKE);
        mProgressBackPaint.setStrokeWidth(mProgressBackWidth);
        mProgressBackPaint.setColor(mBackColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Kept in fields because onSizeChanged, which runs after measuring, subtracts this padding
        // to find the content area.
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        // A wrap_content (AT_MOST) axis gets exactly padding plus default size; any other mode
        // takes the larger of the offered size and that minimum.
        int width = paddingLeft + paddingRight + defaultWidth;
        int height = paddingTop + paddingBottom + defaultHeight;
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, height);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, Math.max(heightSize, height));
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(Math.max(widthSize, width), height);
        } else {
            setMeasuredDimension(Math.max(widthSize, width), Math.max(heightSize, height));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;

        mCenterX = mWidth / 2;
        mCenterY = mHeight / 2;

        validWidth = w - paddingLeft - paddingRight;
        validHeight = h - paddingTop - paddingBottom;
        // Strokes are centered on the path, so half the wider stroke is taken off to keep both
        // rings inside. Example: 200 by 200, no padding, factor 1, widths 10 gives min(100, 100) -
        // 5 = 95, putting the outer edge at 100.
        mProgressRadius = Math.min(validWidth / 2f, validHeight / 2f) * recordProgressRadiusFactor
                - Math.max(mProgressBackWidth, mProgressWidth) / 2f;
        mProgressRect = new RectF(-mProgressRadius, -mProgressRadius, mProgressRadius, mProgressRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(mCenterX,mCenterY);
        // Moves angle 0 from the right to the top, so the arc and the gradient both start at
        // twelve o'clock and grow clockwise.
        canvas.rotate(-90);
        canvas.drawArc(mProgressRect, 0, 360, false, mProgressBackPaint);
        // Example: progress 0.25 gives 90 degrees, a quarter ring from top to right.
        float sweepAngle = currentProgress * 360;
        canvas.drawArc(mProgressRect, 0, sweepAngle, false, mProgressPaint);
    }

    /**
     * Stores the fraction as given, without clamping, and invalidate schedules onDraw to redraw
     * the arc.
     */
    public void updateProgress(float progress){
        currentProgress = progress;
        invalidate();

    }
}
