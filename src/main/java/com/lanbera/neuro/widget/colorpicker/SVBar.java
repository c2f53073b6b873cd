/*
 * Draws a rounded bar shaded from white through a base colour to black, and lets the user drag a
 * pointer along it to pick a colour of that hue. The first half of the bar raises saturation at
 * full value, and the second half lowers value at full saturation. calculateColor turns a pointer
 * coordinate into mColor using the hue held in mHSVColor. onMeasure and onSizeChanged fix the bar
 * length, gradient and conversion factors that setColor, setSaturation, setValue and touch
 * handling rely on. Drags report the chosen colour through OnColorSelectedListener, and the base
 * colour plus saturation or value are kept in saved instance state.
 */
package com.lanbera.neuro.widget.colorpicker;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanbera.neuro.R;

public class SVBar extends View {
    private static final String STATE_PARENT = "parent";
    private static final String STATE_SATURATION = "saturation";
    private static final String STATE_VALUE = "value";
    private static final String STATE_COLOR = "color";
    private static final String STATE_ORIENTATION = "orientation";
    /**
     * true lays the bar out horizontally and false vertically; the choice comes from the
     * barOrientationHorizontal attribute.
     */
    private static final boolean ORIENTATION_HORIZONTAL = true;
    private static final boolean ORIENTATION_VERTICAL = false;
    private static final boolean ORIENTATION_DEFAULT = ORIENTATION_HORIZONTAL;
    private int mStrokeColor;
    private Paint mBarPaint;
    private Paint mBarPointerPaint;
    private Paint mBarPointerHaloPaint;
    private Paint mStrokePaint;
    /**
     * Pointer centre in pixels along the bar axis, measured from the view edge, so on the bar it
     * runs from mBarPointerHaloRadius to mBarLength + mBarPointerHaloRadius.
     */
    private int mBarPointerPosition;
    private int mBarPointerHaloRadius;
    private int mBarPointerRadius;
    private RectF mBarRect = new RectF();
    private Shader shader;
    /**
     * HSV of the base colour shown at the middle of the bar; calculateColor reads only its hue.
     */
    private float[] mHSVColor = new float[3];
    /**
     * Colour currently under the pointer, also used to fill the pointer dot.
     */
    private int mColor;
    /**
     * Length read from attributes, kept so onMeasure can start from it after mBarLength has been
     * overwritten.
     */
    private int mPreferredBarLength;
    private int mBarLength;
    private int mBarThickness;
    private OnColorSelectedListener onColorSelectedListener;
    private boolean mOrientation;
    private boolean mIsMovingPointer;
    /**
     * mPosToSVFactor is 2 / mBarLength, turning a pixel offset within half the bar into a 0 to 1
     * fraction, and mSVToPosFactor is its inverse. With a 200px bar they are 0.01 and 100.
     */
    private float mPosToSVFactor;
    private float mSVToPosFactor;

    public SVBar(Context context) {
        super(context);
        init(null, 0);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener onColorSelectedListener) {
        this.onColorSelectedListener = onColorSelectedListener;
    }

    public OnColorSelectedListener getOnColorSelectedListener() {
        return onColorSelectedListener;
    }

    public SVBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SVBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.ColorBars, defStyle, 0);

        Resources b = getContext().getResources();

        mBarThickness = a.getDimensionPixelSize(R.styleable.ColorBars_barThickness, b
                .getDimensionPixelSize(R.dimen.bar_thickness));
        mBarLength = a.getDimensionPixelSize(R.styleable.ColorBars_barLength, b
                .getDimensionPixelSize(R.dimen.bar_length));
        mPreferredBarLength = mBarLength;
        mBarPointerRadius = a.getDimensionPixelSize(R.styleable.ColorBars_barPointerRadius, b
                .getDimensionPixelSize(R.dimen.bar_pointer_radius));
        mBarPointerHaloRadius = a.getDimensionPixelSize(
                R.styleable.ColorBars_barPointerHaloRadius, b
                        .getDimensionPixelSize(R.dimen.bar_pointer_halo_radius));
        mOrientation = a.getBoolean(R.styleable.ColorBars_barOrientationHorizontal, ORIENTATION_DEFAULT);
        mStrokeColor = b.getColor(R.color.purple_translucent_66);

        a.recycle();

        mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarPaint.setShader(shader);

        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(mStrokeColor);

        // Starts the pointer at the bar's centre; the halo radius is the padding before the bar
        // begins.
        mBarPointerPosition = mBarLength / 2 + mBarPointerHaloRadius;

        mBarPointerHaloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarPointerHaloPaint.setColor(Color.WHITE);

        mBarPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarPointerPaint.setColor(0xFF81FF00);

        // These use the attribute length and are recomputed in onSizeChanged once the real bar
        // length is known.
        mPosToSVFactor = 1 / ((float) mBarLength / 2);
        mSVToPosFactor = ((float) mBarLength / 2) / 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size along the bar axis is the bar plus one halo radius of padding at each
        // end.
        int intrinsicSize = mPreferredBarLength + (mBarPointerHaloRadius * 2);

        // Only the spec along the bar's axis is used, because the cross dimension is always twice
        // the halo radius.
        widthMeasureSpec = mOrientation ? widthMeasureSpec : heightMeasureSpec;

        // Variable hold the measure spec mode and size
        int measureSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int measureSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        if (measureSpecMode == MeasureSpec.EXACTLY) {
            // The bar fills the entire space
            intrinsicSize = measureSpecSize;
        } else if (measureSpecMode == MeasureSpec.AT_MOST) {
            // The bar can assign whatever it requires
            intrinsicSize = Math.min(intrinsicSize, measureSpecSize);
        }

        // Remove the required padding
        intrinsicSize -= mBarPointerHaloRadius * 2;

        // Example: preferred length 240 with halo 18 asks for 276. Under an AT_MOST spec of 200
        // the size becomes 200 and the bar 164, while UNSPECIFIED keeps 276 and a bar of 240.
        mBarLength = intrinsicSize;

        // Measuring recentres the pointer to match the new length.
        mBarPointerPosition = mBarLength / 2 + mBarPointerHaloRadius;

        if (!mOrientation) {
            setMeasuredDimension(mBarPointerHaloRadius * 2, intrinsicSize
                    + (mBarPointerHaloRadius * 2));
        } else {
            setMeasuredDimension(intrinsicSize + (mBarPointerHaloRadius * 2),
                    mBarPointerHaloRadius * 2);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);

        int x0, x1, y0, y1;

        // The gradient end points use the bar length from before the resize
        if (mOrientation) {
            x0 = mBarPointerHaloRadius;
            y0 = 0;
            // The horizontal gradient runs from (halo, 0) to (bar end, thickness), so it spans the
            // bar's thickness as well as its length.
            x1 = mBarLength + mBarPointerHaloRadius;
            y1 = mBarThickness;

            mBarLength = width - (mBarPointerHaloRadius * 2);

            // The bar is centred on the line one halo radius from the edge, the same line the
            // pointer is drawn on.
            mBarRect.set(mBarPointerHaloRadius, mBarPointerHaloRadius - (mBarThickness / 2),
                    mBarPointerHaloRadius + mBarLength, mBarPointerHaloRadius + (mBarThickness / 2));

        } else {
            x0 = mBarPointerHaloRadius;
            y0 = 0;
            x1 = mBarThickness;
            y1 = mBarLength + mBarPointerHaloRadius;

            mBarLength = height - (mBarPointerHaloRadius * 2);

            mBarRect.set(mBarPointerHaloRadius - (mBarThickness / 2), mBarPointerHaloRadius,
                    mBarPointerHaloRadius + (mBarThickness / 2), mBarPointerHaloRadius + mBarLength);
        }

        // Outside the layout editor the gradient's middle stop is the current base colour. In the
        // editor a fixed sample colour is used and also copied into mHSVColor.
        if (!isInEditMode()) {
            shader = new LinearGradient(x0, y0, x1, y1, new int[] {
                    0xFFFFFFFF, Color.HSVToColor(mHSVColor), 0xFF000000
            }, null, Shader.TileMode.CLAMP);
        } else {
            shader = new LinearGradient(x0, y0, x1, y1, new int[] {
                    0xFFFFFFFF, 0xFF81FF00, 0xFF000000
            }, null, Shader.TileMode.CLAMP);
            Color.colorToHSV(0xFF81FF00, mHSVColor);
        }

        mBarPaint.setShader(shader);
        mBarPaint.setStrokeWidth(mBarThickness);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);// 设置磨笔样式

        // Recomputed here because mBarLength has just changed.
        mPosToSVFactor = 1 / ((float) mBarLength / 2);
        mSVToPosFactor = ((float) mBarLength / 2) / 1;

        float[] colorHSV = new float[3];
        Color.colorToHSV(mColor, colorHSV);

        // The pointer is placed from mColor: when saturation is below value the colour lies in the
        // first half, otherwise in the second. With a 200px bar and halo 18, saturation 0.4 and
        // value 1 give 40 + 18 = 58, while saturation 1 and value 0.5 give 50 + 18 + 100 = 168.
        if (colorHSV[1] < colorHSV[2]) {
            mBarPointerPosition = Math.round((mSVToPosFactor * colorHSV[1])
                    + mBarPointerHaloRadius);
        } else {
            mBarPointerPosition = Math.round((mSVToPosFactor * (1 - colorHSV[2])) + mBarPointerHaloRadius
                    + mBarLength / 2);
        }

        // In the layout editor the pointer is simply centred.
        if (isInEditMode()) {
            mBarPointerPosition = mBarLength / 2 + mBarPointerHaloRadius;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bar is filled with the gradient first and then outlined with the stroke colour.
        canvas.drawRoundRect(mBarRect, 100.0f, 100.0f, mBarPaint); // 绘制已有的圆角矩形
        canvas.drawRoundRect(mBarRect, 100.0f, 100.0f, mStrokePaint); // 绘制线框（圆角矩形）
        int startX, startY;

        // The pointer sits on the bar axis at mBarPointerPosition and, across the bar, at the halo
        // radius, which is the middle of the measured cross dimension.
        if (mOrientation) {
            startX = mBarPointerPosition;
            startY = mBarPointerHaloRadius;
        } else {
            startX = mBarPointerHaloRadius;
            startY = mBarPointerPosition;
        }
        // Draws a white halo with an outline, then the inner dot filled with the selected colour
        // and outlined.
        canvas.drawCircle(startX, startY, mBarPointerHaloRadius, mBarPointerHaloPaint); // 绘制底色
        canvas.drawCircle(startX, startY, mBarPointerHaloRadius, mStrokePaint); // 绘制圆形框线
        canvas.drawCircle(startX, startY, mBarPointerRadius, mBarPointerPaint);// 绘制滑动圆点
        canvas.drawCircle(startX, startY, mBarPointerRadius, mStrokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops a scrolling parent from taking over the gesture while the pointer is dragged.
        getParent().requestDisallowInterceptTouchEvent(true);
        float position = mOrientation ? event.getX() : event.getY();

        switch (event.getAction()) {
            // Any press starts a drag, even one outside the bar. A press on the bar also jumps the
            // pointer there, but the listener is told only on moves.
            case MotionEvent.ACTION_DOWN:
                // Check whether user has selected the arrow pointer
                mIsMovingPointer = true;

                if ((position >= mBarPointerHaloRadius)
                        && (position <= mBarPointerHaloRadius + mBarLength)) {
                    mBarPointerPosition = Math.round(position);
                    calculateColor(Math.round(position));
                    mBarPointerPaint.setColor(mColor);

                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Check whether the user moved the pointer
                if (mIsMovingPointer) {
                    // Check to see if the user has moved the pointer to the
                    // extremes
                    if ((position >= mBarPointerHaloRadius)
                            && (position <= mBarLength + mBarPointerHaloRadius)) {

                        // Inside the bar the colour follows the pointer and is reported on each
                        // move.
                        mBarPointerPosition = Math.round(position);
                        calculateColor(Math.round(position));
                        mBarPointerPaint.setColor(mColor);

                        if (onColorSelectedListener != null) {
                            onColorSelectedListener.onColorSelected(mColor);
                        }

                        invalidate();
                    }
                    // If the user has moved the pointer to the extremes make
                    // sure the colour is either white or black
                    else if (position < mBarPointerHaloRadius) {
                        // Beyond either end the pointer is pinned to that end, and the colour is
                        // set directly to white or black rather than computed.
                        mBarPointerPosition = mBarPointerHaloRadius;
                        mColor = Color.WHITE;
                        mBarPointerPaint.setColor(Color.WHITE);

                        if (onColorSelectedListener != null) {
                            onColorSelectedListener.onColorSelected(mColor);
                        }

                        invalidate();
                    } else if (position > mBarLength + mBarPointerHaloRadius) {
                        mBarPointerPosition = mBarLength + mBarPointerHaloRadius;
                        mColor = Color.BLACK;
                        mBarPointerPaint.setColor(Color.BLACK);

                        if (onColorSelectedListener != null) {
                            onColorSelectedListener.onColorSelected(mColor);
                        }

                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                mIsMovingPointer = false;
                break;
        }
        // Consuming every event keeps the following move and up events coming to this view.
        return true;
    }

    /**
     * Set the saturation this view represents.
     * 
     * @param saturation the saturation value to set.
     */
    public void setSaturation(float saturation) {
        // Saturation maps onto the first half of the bar: with a 200px bar and halo 18, saturation
        // 0.5 gives 50 + 18 = 68. The colour is then recomputed from that position.
        mBarPointerPosition = Math.round((mSVToPosFactor * saturation) + mBarPointerHaloRadius);
        calculateColor(mBarPointerPosition);
        mBarPointerPaint.setColor(mColor);

        invalidate();
    }

    /**
     * Set the value this view represents.
     * 
     * @param value the value to set.
     */
    public void setValue(float value) {
        // Value maps onto the second half, with 1 at the centre and 0 at the far end: value 0.25
        // on a 200px bar with halo 18 gives 75 + 18 + 100 = 193.
        mBarPointerPosition = Math.round((mSVToPosFactor * (1 - value)) + mBarPointerHaloRadius
                + mBarLength / 2);
        calculateColor(mBarPointerPosition);
        mBarPointerPaint.setColor(mColor);

        invalidate();
    }

    public void resetColorAndPosition(int mColor) {
        // Centring the pointer first makes setColor select the colour at the bar's midpoint, which
        // for an even bar length is full saturation and full value of the new hue.
        mBarPointerPosition = mBarLength / 2 + mBarPointerHaloRadius;
        setColor(mColor);
    }
    /**
     * Set the colour this view should display.
     * 
     * @param color the colour to set.
     */
    public void setColor(int color) {
        // Gradient endpoints come from the current mBarLength and halo radius, the same way
        // onSizeChanged builds them.
        int x0, x1, y0, y1;

        // Update the shader
        if (mOrientation) {
            x0 = mBarPointerHaloRadius;
            y0 = 0;
            x1 = mBarLength + mBarPointerHaloRadius;
            y1 = mBarThickness;
        } else {
            x0 = mBarPointerHaloRadius;
            y0 = 0;
            x1 = mBarThickness;
            y1 = mBarLength + mBarPointerHaloRadius;
        }

        // Get the new HSV equivalent of the returned colour
        Color.colorToHSV(color, mHSVColor);

        shader = new LinearGradient(x0, y0, x1, y1, new int[] {
                0xFFFFFFFF, color, 0xFF000000
        }, null, Shader.TileMode.CLAMP);

        mBarPaint.setShader(shader);

        // The pointer keeps its position; only the colour under it is recomputed with the new hue.
        calculateColor(mBarPointerPosition);
        mBarPointerPaint.setColor(mColor);

        invalidate();
    }

    private void calculateColor(int coord) {
        // The coordinate is made relative to the bar's start, so 0 is the white end and mBarLength
        // the black end.
        coord = coord - mBarPointerHaloRadius;

        // Convert the new coordinates to a hsv colour
        float n_val;
        // Example with a 200px bar: coord 150 gives value 1 − 0.01 × 50 = 0.5 at full saturation,
        // and coord 40 gives saturation 0.4 at full value. The centre, coord 100, takes the second
        // branch with saturation 1.
        if ((coord > mBarLength / 2) && (coord < mBarLength)) {

            // Past the center: full saturation, decreasing value
            n_val = (1) - (mPosToSVFactor * (coord - (mBarLength / 2)));

            mColor = Color.HSVToColor(new float[] {
                    mHSVColor[0], (1), n_val
            });

        } else if ((coord > 0) && (coord < mBarLength)) {

            // Before the center: increasing saturation, full value
            n_val = mPosToSVFactor * coord;

            mColor = Color.HSVToColor(new float[] {
                    mHSVColor[0], n_val, (1)
            });

        } else if (coord == mBarLength / 2) {
            mColor = Color.HSVToColor(new float[] {
                    mHSVColor[0], (1), (1)
            });

        } else if (coord <= 0) {
            // Positions at or before the start give white, and positions at or past the end give
            // black.
            mColor = Color.WHITE;
        } else if (coord >= mBarLength) {
            mColor = Color.BLACK;
        }
    }

    /**
     * Get the colour this view is currently displaying.
     * 
     * @return the colour this view is currently displaying.
     */
    public int getColor() {
        return mColor;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        Bundle bundle = new Bundle();

        // The parent's state is nested under its own key, and the base colour is stored as HSV.
        bundle.putParcelable(STATE_PARENT, parcelable);
        bundle.putFloatArray(STATE_COLOR, mHSVColor);

        // Convert the colour to HSV
        float[] colorHSV = new float[3];
        Color.colorToHSV(mColor, colorHSV);

        // Only one of saturation or value is saved, matching the half of the bar the selected
        // colour lies in, so restoring can call setSaturation or setValue.
        if (colorHSV[1] < colorHSV[2]) {
            bundle.putFloat(STATE_SATURATION, colorHSV[1]);
        } else {
            bundle.putFloat(STATE_VALUE, colorHSV[2]);
        }

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast relies on the state being the Bundle built by onSaveInstanceState.
        Bundle bundle = (Bundle) state;
        Parcelable parcelable = bundle.getParcelable(STATE_PARENT);
        super.onRestoreInstanceState(parcelable);

        // The base colour is restored first, so its hue is in place before the pointer position
        // recomputes the selected colour.
        setColor(Color.HSVToColor(bundle.getFloatArray(STATE_COLOR)));

        if (bundle.containsKey(STATE_SATURATION)) {
            setSaturation(bundle.getFloat(STATE_SATURATION));
        } else {
            setValue(bundle.getFloat(STATE_VALUE));
        }
    }

    /**
     * Callback for when the color has been selected
     */
    public interface OnColorSelectedListener {
        /**
         * Called with the selected colour on each drag move, including when the colour is pinned
         * to white or black.
         */
        public void onColorSelected(int color);
    }
}
