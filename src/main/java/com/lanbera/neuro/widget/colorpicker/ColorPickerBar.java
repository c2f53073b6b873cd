/*
 * Draws a straight horizontal or vertical hue gradient bar with a draggable pointer. onMeasure and
 * onSizeChanged derive the bar length from the space available minus a halo radius at each end,
 * then build the bar rectangle and its gradient. Touch positions along the bar's axis become the
 * pointer position, and calculateColor blends the two nearest stops to set mColor. The listener
 * receives mColor on release. setColor and state restore go the other way, from hue to position.
 * The view saves and restores mColor through a Bundle.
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
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lanbera.neuro.R;

import timber.log.Timber;

public class ColorPickerBar extends View {
    private static final String TAG = "ColorPickerBar";
    /*
     * 用于保存状态
     * */
    private static final String STATE_PARENT = "parent";
    private static final String STATE_COLOR = "color";
    private static final String STATE_ORIENTATION = "orientation";


    /**
     * The orientation is a boolean: true means horizontal, which is also the default.
     */
    private static final boolean ORIENTATION_HORIZONTAL = true;
    private static final boolean ORIENTATION_VERTICAL = false;
    private static final boolean ORIENTATION_DEFAULT = ORIENTATION_HORIZONTAL;

    private OnColorSelectedListener onColorSelectedListener;
    /**
     * The same seven stops as the wheel; both ends of the bar are red.
     */
    private static final int[] COLORS = new int[]{
            0xffff0000, 0xffffff00, 0xff00ff00, 0xff00ffff, 0xff0000ff, 0xffff00ff, 0xffff0000};
    private Paint mBarPaint;
    private Paint mBarPointerPaint;
    private Paint mBarPointerHaloPaint;
    /**
     * The pointer centre along the bar axis, in view pixels. The useful range is halo to halo +
     * mBarLength, and 0 means not yet placed.
     */
    private int mBarPointerPosition;
    private int mBarPointerHaloRadius;
    private int mBarPointerRadius;
    private int mStrokeColor;
    private RectF mBarRect = new RectF();
    private Shader shader;
    private Paint mStrokePaint;
    private boolean mOrientation;
    /**
     * The drawable bar length without the two halo margins. It is reset by onMeasure and again by
     * onSizeChanged.
     */
    private int mBarLength;
    private int mPreferredBarLength;
    private int mBarThickness;
    private int mColor;
    private boolean mIsMovingPointer;

    public void setOnColorSelectedListener(OnColorSelectedListener onColorSelectedListener) {
        this.onColorSelectedListener = onColorSelectedListener;
    }

    public OnColorSelectedListener getOnColorSelectedListener() {
        return onColorSelectedListener;
    }

    public ColorPickerBar(Context context) {
        super(context);
        init(null, 0);
    }

    public ColorPickerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ColorPickerBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Reads sizes and orientation from the ColorBars styleable with dimen fallbacks, then sets up
     * paints and the starting pointer.
     */
    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.ColorBars, defStyle, 0);

        final Resources resources = getContext().getResources();
        mBarThickness = a.getDimensionPixelSize(R.styleable.ColorBars_barThickness,
                resources.getDimensionPixelSize(R.dimen.bar_thickness));
        mPreferredBarLength = a.getDimensionPixelSize(R.styleable.ColorBars_barLength,
                resources.getDimensionPixelSize(R.dimen.bar_length));
        mBarLength = mPreferredBarLength;
        mBarPointerRadius = a.getDimensionPixelSize(
                R.styleable.ColorBars_barPointerRadius,
                resources.getDimensionPixelSize(R.dimen.bar_pointer_radius));
        mBarPointerHaloRadius = a.getDimensionPixelSize(
                R.styleable.ColorBars_barPointerHaloRadius,
                resources.getDimensionPixelSize(R.dimen.bar_pointer_halo_radius));
        mOrientation = a.getBoolean(R.styleable.ColorBars_barOrientationHorizontal,
                ORIENTATION_DEFAULT);
        mStrokeColor = resources.getColor(R.color.purple_translucent_66);
        a.recycle();
        // Color bar used to pick color
        mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // shader is still null at this point; the gradient is built in onSizeChanged, once the
        // size is known.
        mBarPaint.setShader(shader);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(mStrokeColor);
        // Put the pointer in the middle of the bar if no position is set yet.
        if (mBarPointerPosition == 0) {
            // The field is still 0 here, so the pointer starts mid-bar. For example, a length of
            // 300 and a halo of 10 give 160.
            mBarPointerPosition = mBarLength / 2 + mBarPointerHaloRadius;
        }
        // Halo around the color picker point
        mBarPointerHaloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarPointerHaloPaint.setColor(Color.WHITE);
            /*
            * picker
            * */
        mBarPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Besides coloring the pointer, this sets mColor to the start color.
        mBarPointerPaint.setColor(calculateColor(mBarPointerPosition));
        Timber.tag("ColorPickerBar").d("init mBarPointerPosition : " + mBarPointerPosition + " ");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred;
        if (!mOrientation) {
            preferred = mPreferredBarLength + 2 * mBarPointerHaloRadius;
            // A vertical bar uses the height spec as its length spec, so the code below handles
            // only one axis.
            widthMeasureSpec = heightMeasureSpec;
        } else {
            preferred = mPreferredBarLength + 2 * mBarPointerHaloRadius;
        }
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int length;
        if (mode == MeasureSpec.EXACTLY) {
            length = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            length = Math.min(preferred, size);
        } else {
            length = preferred;
        }
        int oldBarLength = mBarLength;
        mBarLength = length - 2 * mBarPointerHaloRadius;
        // Keeps the pointer at the same fraction of the bar when the length changes. Example: halo
        // 10 and position 110 on a 200 bar, resized to 100, give (100 * 100 / 200) + 10 = 60.
        if (oldBarLength > 0 && oldBarLength != mBarLength && mBarPointerPosition != 0) {
            mBarPointerPosition = Math.round((float) (mBarPointerPosition - mBarPointerHaloRadius)
                    * mBarLength / oldBarLength) + mBarPointerHaloRadius;
            mBarPointerPaint.setColor(calculateColor(mBarPointerPosition));
        }

        if (mBarPointerPosition == 0) {
            mBarPointerPosition = mBarLength / 2 + mBarPointerHaloRadius;
        }
        Timber.tag("ColorPickerBar").d("onMeasure mBarPointerPosition : " + mBarPointerPosition + " ");
        if (!mOrientation) {
            // The cross size is the halo diameter, so the pointer halo fits exactly.
            setMeasuredDimension(2 * mBarPointerHaloRadius, mBarLength + 2 * mBarPointerHaloRadius);
        } else {
            setMeasuredDimension(mBarLength + 2 * mBarPointerHaloRadius, 2 * mBarPointerHaloRadius);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int x0, x1, y0, y1;
        if (mOrientation) {
            // The gradient ends at the bar length from before the resize.
            int oldEnd = mBarPointerHaloRadius + mBarLength;
            // Recomputed from the real width, since the layout may differ from what onMeasure
            // chose.
            mBarLength = w - 2 * mBarPointerHaloRadius;
                /*
                 * mBarRect : 描述颜色条
                 * */
            x0 = mBarPointerHaloRadius;
            // Centres a bar of mBarThickness on the cross axis at the halo radius, which is also
            // where onDraw centres the pointer.
            y0 = -mBarThickness / 2 + mBarPointerHaloRadius;
            x1 = mBarPointerHaloRadius + mBarLength;
            y1 = mBarThickness / 2 + mBarPointerHaloRadius;
            mBarRect.set(x0, y0, x1, y1);

            x0 = mBarPointerHaloRadius;
            y1 = mBarThickness;
            x1 = oldEnd;

        } else {
            // The gradient ends at the bar length from before the resize.
            int oldEnd = mBarPointerHaloRadius + mBarLength;
            mBarLength = h - 2 * mBarPointerHaloRadius;
            /*
             * mBarRect : 描述颜色条
             * */
            x0 = -mBarThickness / 2 + mBarPointerHaloRadius;
            y0 = mBarPointerHaloRadius;
            x1 = mBarThickness / 2 + mBarPointerHaloRadius;
            y1 = mBarPointerHaloRadius + mBarLength;
            mBarRect.set(x0, y0, x1, y1);
            x0 = mBarPointerHaloRadius;
            x1 = mBarThickness;
            y1 = oldEnd;
        }
        // Generate the Shader of the color bar.
        shader = new LinearGradient(x0, 0, x1, y1, COLORS, null, Shader.TileMode.CLAMP);
        mBarPaint.setShader(shader);
        mBarPaint.setStrokeWidth(mBarThickness);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        // Gives the layout preview a mid-bar pointer when none has been placed.
        if (isInEditMode() && mBarPointerPosition == 0) {
            mBarPointerPosition = mBarLength / 2 + mBarPointerHaloRadius;
        }
        Timber.tag("ColorPickerBar").d("onSizeChanged mBarPointerPosition : " + mBarPointerPosition + " ");
        Log.i(TAG, "onSizeChanged: mBarLength = " + mBarLength);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius much larger than the thickness makes the bar ends fully round.
        canvas.drawRoundRect(mBarRect, 100f, 100f, mBarPaint);
        canvas.drawRoundRect(mBarRect, 100f, 100f, mStrokePaint);

        int cx;
        int cy;
        Timber.tag("ColorPickerBar").d("onDraw mBarPointerPosition : " + mBarPointerPosition + " ");
        // The pointer moves along the bar axis; its cross coordinate is the halo radius, the bar's
        // centre line.
        if (mOrientation) {
            cx = mBarPointerPosition;
            cy = mBarPointerHaloRadius;
        } else {
            cx = mBarPointerHaloRadius;
            cy = mBarPointerPosition;
        }
        /*
        * draw pointer
        * */
        canvas.drawCircle(cx, cy, mBarPointerHaloRadius, mBarPointerHaloPaint);
        canvas.drawCircle(cx, cy, mBarPointerHaloRadius, mStrokePaint);
        canvas.drawCircle(cx, cy, mBarPointerRadius, mBarPointerPaint);
        canvas.drawCircle(cx, cy, mBarPointerRadius, mStrokePaint);
    }

    /*
     * Handle touch event to move the pointer around the bar定位颜色
     * */

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keeps parents from intercepting, so a drag along the bar is not taken as a scroll.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        float p;
        if (mOrientation) {
            p = event.getX();
        } else {
            p = event.getY();
        }

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts on any press, but the pointer jumps only when the press lies
                // within the bar's range.
                mIsMovingPointer = true;
                if (p >= mBarPointerHaloRadius && p <= (mBarLength + mBarPointerHaloRadius)) {
                    mBarPointerPosition = Math.round(p);
                    calculateColor(Math.round(p));
                    mBarPointerPaint.setColor(mColor);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsMovingPointer) {
                    if (p >= mBarPointerHaloRadius && p <= (mBarPointerHaloRadius + mBarLength)) {
                        mBarPointerPosition = Math.round(p);
                        calculateColor(Math.round(p));
                        mBarPointerPaint.setColor(mColor);
                        invalidate();
                    } else if (p < mBarPointerHaloRadius) {
                        mBarPointerPosition = mBarPointerHaloRadius;
                        mColor = COLORS[0];
                        mBarPointerPaint.setColor(mColor);
                        invalidate();
                    } else if (p > mBarPointerHaloRadius + mBarLength) {
                        mBarPointerPosition = mBarPointerHaloRadius + mBarLength;
                        mColor = COLORS[COLORS.length - 1];
                        mBarPointerPaint.setColor(mColor);
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                mIsMovingPointer = false;
                if (onColorSelectedListener != null) {
                    // Reports mColor, set by the last DOWN, MOVE or setColor.
                    onColorSelectedListener.onColorSelected(mColor);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // Returning true for every event, DOWN included, keeps the whole gesture coming to this
        // view.
        return true;
    }


    /*
     * Calculate the color selected by the moving pointer
     * */

    private int ave(int s, int d, float p) {
        // Linear interpolation of one channel. Example: s 255, d 0, p 0.5 gives 128.
        return s + Math.round(p * (d - s));
    }

    private int calculateColor(int coord) {
        // The position is made relative to the bar start. Values at or before the start, or at or
        // past the end, take the end stops.
        coord = coord - mBarPointerHaloRadius;
        if (coord <= 0) {
            mColor = COLORS[0];
        } else if (coord >= mBarLength) {
            mColor = COLORS[COLORS.length - 1];
        } else {
            // Example: halo 10 and length 300 with coord 160 give 150 / 300 = 0.5, so p is 3.0, i
            // is 3 and the color is the cyan stop.
            float unit = (float) coord / mBarLength;
            float p = unit * (COLORS.length - 1);
            int i = (int) p;
            p -= i;

            int c0 = COLORS[i];
            int c1 = COLORS[i + 1];
            int a = ave(Color.alpha(c0), Color.alpha(c1), p);
            int r = ave(Color.red(c0), Color.red(c1), p);
            int g = ave(Color.green(c0), Color.green(c1), p);
            int b = ave(Color.blue(c0), Color.blue(c1), p);

            mColor = Color.argb(a, r, g, b);
            Log.i(TAG, "calculateColor: coord = " + coord + " unit = " + unit + " p = " + p + " i = " + i);
            Log.i(TAG, "calculateColor: mColor = " + mColor + " a = " + a + " r = " + r + " g = " + g + " b = " + b);
        }
        return mColor;
    }

    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Hue 0..360 becomes a fraction of mBarLength plus the halo offset. Hue 180 on a 300 bar
        // with halo 10 gives 160. Before the first measure, the preferred length is used.
        mBarPointerPosition = ((int) (hsv[0] / 360 * mBarLength) + mBarPointerHaloRadius);
        // Recomputes mColor from the snapped position, so the stored color is the bar's own color,
        // not the argument.
        calculateColor(mBarPointerPosition);
        mBarPointerPaint.setColor(mColor);
        Timber.tag(TAG).d("color = " + color + " mBarPointerPosition = " + mBarPointerPosition + " mColor = " + mColor);
        invalidate();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The superclass state is nested in the Bundle, so onRestoreInstanceState can hand it back
        // unchanged.
        Parcelable parcelable = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable(STATE_PARENT, parcelable);
        bundle.putInt(STATE_COLOR, mColor);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        Parcelable parcelable = bundle.getParcelable(STATE_PARENT);
        super.onRestoreInstanceState(parcelable);
        // The saved color passes through setColor, which rebuilds the pointer position from its
        // hue.
        setColor(bundle.getInt(STATE_COLOR));
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

}
