/*
 * Draws an outlined badge shape with rounded corners on one side and an arrow point on the other,
 * filled with a vertical light-blue gradient. onSizeChanged stores the bounds, half the stroke
 * width and the gradient. onDraw then builds the outline path for the current direction, strokes
 * it, and fills its inside by turning the path into a Region and painting that region's
 * rectangles.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.lanbera.neuro.R;

public class BrainBackgroundView extends View {
    private static final String TAG = "BrainBackgroundView";


    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    private int cornerRadius;// 圆角半径
    private Shader shader;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int width;
    private int height;
    /**
     * RIGHT puts the rounded corners on the right and the point on the left edge; LEFT mirrors
     * this.
     */
    private int mDirection = RIGHT;// 绘制方向
    private String brainName = "brainName";
    /**
     * Half the stroke width; the path is inset by this much so the stroke stays inside the view
     * instead of being clipped at the edges.
     */
    private float paintWidthOffset = 0;
    private final Context mContext;

    public BrainBackgroundView(Context context) {
        this(context, null);
    }


    public BrainBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public BrainBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        obtainAttrs(attrs, defStyleAttr);
        init();
    }

    private void obtainAttrs(AttributeSet attrs, int defStyleAttr) {
        cornerRadius = mContext.getResources()
                .getDimensionPixelOffset(R.dimen.dp_5);
    }


    private void init() {
    }

    /**
     * Calls requestLayout rather than invalidate; the new shape appears on the next draw pass.
     */
    public void setDirection(int direction) {
        mDirection = direction;
        requestLayout();
    }

    public void setBrainName(String name) {
        brainName = name;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);


        left = 0;
        top = 0;
        right = getWidth();
        bottom = getHeight();
        width = getWidth();
        height = getHeight();
        paintWidthOffset = mContext.getResources()
                .getDimensionPixelOffset(R.dimen.dp_1) / 2f;
        // Goes from top to bottom with CLAMP, so the gradient stays fixed to the view's height
        // whatever the shape covers.
        shader = new LinearGradient(0, 0, 0, height, Color.parseColor("#C3F8FF"), Color.parseColor("#AABAFF"),
                Shader.TileMode.CLAMP);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
    }

    private void drawBackground(Canvas canvas) {
        // The stroke paint and path are rebuilt on every draw.
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mContext.getResources().getColor(R.color.text_white));
        mPaint.setStrokeWidth(mContext.getResources()
                .getDimensionPixelOffset(R.dimen.dp_1));
        mPaint.setStyle(Paint.Style.STROKE);

        Shader mShader = shader;

        int localCornerRadius = cornerRadius;
        // Keeps two corners from overlapping on short views; for example, a 6 px tall view caps
        // the radius at 3 px.
        if (height / 2 < cornerRadius) {
            localCornerRadius = height / 2;
        }
        Path mPath = new Path();
        if (mDirection == RIGHT) {
            // Traces clockwise from the top-right corner down the right side, then to the point at
            // mid-height on the left edge and back to the top. In a 40 px tall view the point sits
            // at y = 20 and the arrow's base at x = 20.
            mPath.moveTo(right - localCornerRadius, top + paintWidthOffset);
            mPath.quadTo(right - paintWidthOffset, top + paintWidthOffset, right - paintWidthOffset, top +
                    localCornerRadius);
            mPath.lineTo(right - paintWidthOffset, bottom - localCornerRadius);
            mPath.quadTo(right - paintWidthOffset, bottom - paintWidthOffset, right - localCornerRadius, bottom -
                    paintWidthOffset);
            mPath.lineTo(left + height / 2, bottom - paintWidthOffset);
            mPath.lineTo(left + paintWidthOffset, (bottom - height / 2));
            mPath.lineTo(left + height / 2, top + paintWidthOffset);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        } else {
            // Mirror of the RIGHT path: rounded top-left corner, point at mid-height on the right
            // edge, rounded bottom-left corner.
            mPath.moveTo(left + paintWidthOffset, top + localCornerRadius);
            mPath.quadTo(left + paintWidthOffset, top + paintWidthOffset, left + localCornerRadius, top +
                    paintWidthOffset);
            mPath.lineTo(right - height / 2, top + paintWidthOffset);
            mPath.lineTo(right - paintWidthOffset, (top + height / 2));
            mPath.lineTo(right - height / 2, bottom - paintWidthOffset);
            mPath.lineTo(left + localCornerRadius, bottom - paintWidthOffset);
            mPath.quadTo(left + paintWidthOffset, bottom - paintWidthOffset, left + paintWidthOffset, bottom -
                    localCornerRadius);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }

        Paint shaderPaint = new Paint();
        shaderPaint.setAntiAlias(true);
        shaderPaint.setShader(mShader);
        Region clipRegion = new Region();
        // The path is turned into a region clipped to the view bounds; a region is a set of
        // rectangles, so its curved edges become pixel steps.
        clipRegion.setPath(mPath, new Region(left, top, right, bottom));
        drawRegion(canvas, clipRegion, shaderPaint);
    }

    // 按区域内的矩形逐块填充渐变
    private void drawRegion(Canvas canvas, Region rgn, Paint paint) {
        RegionIterator iter = new RegionIterator(rgn);
        Rect r = new Rect();
        // Each rectangle of the region is filled with the gradient paint; all of them share the
        // one shader, so together they show a single continuous gradient.
        while (iter.next(r)) {
            canvas.drawRect(r, paint);
        }
    }
}
