/*
 * Draws a hue wheel and lets the user drag a pointer over it to pick a color. onMeasure fixes the
 * square size, the wheel radius and the centre offset. onDraw translates to that centre and paints
 * the wheel plus a ringed pointer. onTouchEvent turns each drag position into an angle, and
 * calculateColor blends the two nearest gradient stops for that angle, storing the result in
 * mColor. The listener receives mColor when the finger lifts or the gesture is cancelled, and
 * setColor runs the same path in reverse, from hue to angle to pointer.
 */
package com.lanbera.neuro.widget.colorpicker;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lanbera.neuro.R;

public class ColorPalette extends View {

    private static final String TAG = "ColorPalette";
    private static final String STATE_PARENT = "parent";
    private static final String STATE_ANGLE = "angle";
    /**
     * Seven stops that start and end on red, so the wheel closes; calculateColor splits the full
     * turn into six equal segments between neighbouring stops.
     */
    private static final int[] COLORS = new int[]{
            0xffff0000, 0xffffff00, 0xff00ff00, 0xff00ffff, 0xff0000ff, 0xffff00ff, 0xffff0000};
    private OnColorSelectedListener onColorSelectedListener;

    private int mStrokeColor;

    public void setOnColorSelectedListener(OnColorSelectedListener onColorSelectedListener) {
        this.onColorSelectedListener = onColorSelectedListener;
    }

    public OnColorSelectedListener getOnColorSelectedListener() {
        return onColorSelectedListener;
    }

    private Paint mColorPalettePaint;
    private Paint mPointerHaloPaint;
    private Paint mPointerColor;
    private Paint mStrokePaint;

    private int mColorPaletteRadius;
    /**
     * Keeps the attribute radius so every onMeasure can request it again, while
     * mColorPaletteRadius is overwritten with the radius that actually fits.
     */
    private int mPreferredColorPaletteRadius;
    private int mColorPointerRadius;
    private int mColorPointerHaloRadius;

    /**
     * Pointer centre relative to the wheel centre, that is, in the coordinates onDraw uses after
     * its translate.
     */
    private float[] mColorPointerPosition = new float[2];
    private float mTranslationOffset;
    /**
     * Radians in atan2's range. Because y grows downward, positive angles turn clockwise, the same
     * direction the sweep gradient runs.
     */
    private float mAngle;

    private RectF mColorPaletteRectangle = new RectF();

    private boolean mUserIsMovingPointer = false;
    /**
     * Written as a side effect of every calculateColor call; getColor returns it and the listener
     * receives it.
     */
    private int mColor;
    private float mSlopX;
    private float mSlopY;

    public ColorPalette(Context context) {
        super(context);
        init(null, 0);
    }

    public ColorPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ColorPalette(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * Each dimension comes from the ColorPicker styleable, falling back to a dimen resource. The
     * TypedArray is recycled only after its last read.
     */
    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.ColorPicker, defStyle, 0);

        final Resources resources = getContext().getResources();
        mColorPaletteRadius = a.getDimensionPixelSize(
                R.styleable.ColorPicker_colorPaletteRadius,
                resources.getDimensionPixelSize(R.dimen.color_palette_radius));
        mPreferredColorPaletteRadius = mColorPaletteRadius;
        mColorPointerRadius = a.getDimensionPixelSize(
                R.styleable.ColorPicker_colorPointerRadius,
                resources.getDimensionPixelSize(R.dimen.color_pointer_radius));
        mColorPointerHaloRadius = a.getDimensionPixelSize(
                R.styleable.ColorPicker_colorPointerHaloRadius,
                resources.getDimensionPixelSize(R.dimen.color_pointer_halo_radius));
        mStrokeColor = resources.getColor(R.color.purple_translucent_66);
        a.recycle();

        // -π/2 puts the pointer at the top. calculateColor then gets unit 0.75, p 4.5, i 4, which
        // is halfway from blue to magenta, 0xff8000ff, and this also sets the first mColor.
        mAngle = (float) (-Math.PI / 2);

        // Centred on the origin to match mColorPaletteRectangle, which onDraw reaches by
        // translating; the sweep starts on the +x axis, where atan2 gives 0.
        SweepGradient s = new SweepGradient(0, 0, COLORS, null);

        mColorPalettePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mColorPalettePaint.setDither(true);
        mColorPalettePaint.setShader(s);
        mColorPalettePaint.setStyle(Paint.Style.FILL);

        mPointerHaloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointerHaloPaint.setColor(Color.WHITE);

        mPointerColor = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointerColor.setColor(calculateColor(mAngle));

        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(mStrokeColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred side is the wheel plus a halo radius on each edge, so the pointer halo fits at
        // the rim. Example: radius 100 and halo 20 ask for 240.
        int width = (mPreferredColorPaletteRadius + mColorPointerHaloRadius) * 2;
        int height = (mPreferredColorPaletteRadius + mColorPointerHaloRadius) * 2;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        // The smaller side wins so the view stays square. With the example above and an AT_MOST
        // width of 200, the side is 200 and the radius becomes 100 - 20 = 80.
        int chosenDimension = Math.min(width, height);
        setMeasuredDimension(chosenDimension, chosenDimension);
        mTranslationOffset = chosenDimension * 0.5f;
        mColorPaletteRadius = chosenDimension / 2 - mColorPointerHaloRadius;
    /*
    * set bounds for elements
    * */
        mColorPaletteRectangle.set(-mColorPaletteRadius, -mColorPaletteRadius,
                mColorPaletteRadius, mColorPaletteRadius);
        // The pointer goes back to the rim at mAngle, even if a drag had left it nearer the
        // centre.
        mColorPointerPosition = calculatePointerPosition(mColorPaletteRadius, mAngle);
    }

    /*
    * draw color palette
    * */

    @Override
    protected void onDraw(Canvas canvas) {
        // Moves the origin to the wheel centre, so the rectangle and pointer coordinates are all
        // centre-relative.
        canvas.translate(mTranslationOffset, mTranslationOffset);
        // Draw the palette.
        canvas.drawOval(mColorPaletteRectangle, mColorPalettePaint);
        Log.i(TAG, "onDraw: mAngle = " + mAngle);

        // Four circles in order, halo fill, halo outline, color dot, dot outline, so each later
        // one paints over the earlier.
        canvas.drawCircle(mColorPointerPosition[0], mColorPointerPosition[1], mColorPointerHaloRadius, mPointerHaloPaint);
        canvas.drawCircle(mColorPointerPosition[0], mColorPointerPosition[1], mColorPointerHaloRadius, mStrokePaint);
        canvas.drawCircle(mColorPointerPosition[0], mColorPointerPosition[1], mColorPointerRadius, mPointerColor);
        canvas.drawCircle(mColorPointerPosition[0], mColorPointerPosition[1], mColorPointerRadius, mStrokePaint);
    }

    /*
    * Handle touch event to move pointer around the color palette, at same time should calculate the
    * angle of the pointer and responding color
    * */

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops parents such as scroll containers from taking over the gesture while the pointer
        // is dragged.
        this.getParent().requestDisallowInterceptTouchEvent(true);

        float x = event.getX() - mTranslationOffset;
        float y = event.getY() - mTranslationOffset;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                double distance = Math.sqrt(x * x + y * y);
                // Only a press inside the wheel, not on the halo margin, starts a drag. Otherwise
                // the parent may intercept again, and returning false from DOWN means the rest of
                // this gesture is not delivered here.
                if (distance <= mColorPaletteRadius) {
                    mUserIsMovingPointer = true;
                    invalidate();
                } else {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mUserIsMovingPointer) {
                    mAngle = (float) Math.atan2(y, x);
                    // Keep the pointer inside the palette.
                    int fixedRadius = (int) Math.min(Math.sqrt(x * x + y * y), mColorPaletteRadius);
                    mColorPointerPosition = calculatePointerPosition(fixedRadius, mAngle);
                    mPointerColor.setColor(calculateColor(mAngle));
                    invalidate();
                } else {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                break;
            // Reports whatever the last calculateColor left in mColor.
            case MotionEvent.ACTION_UP:
                mUserIsMovingPointer = false;
                if (onColorSelectedListener != null) {
                    onColorSelectedListener.onColorSelected(mColor);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                mUserIsMovingPointer = false;
                if (onColorSelectedListener != null) {
                    onColorSelectedListener.onColorSelected(mColor);
                }
                break;
        }
        return true;
    }

    /*
    * calculate the color selected by angle
    */
    private int ave(int s, int d, float p) {
        return s + Math.round(p * (d - s));
    }

    /**
     * Maps the angle to a fraction of a turn, picks the segment between two stops and blends each
     * ARGB channel by the position within it. The result is both returned and stored in mColor.
     */
    private int calculateColor(float angle) {
        float unit = (float) (angle / (2 * Math.PI));
        // atan2 gives -π..π, so negative fractions are moved into 0..1 by adding one turn.
        if (unit < 0) {
            unit += 1;
        }

        if (unit <= 0) {
            mColor = COLORS[0];
            return COLORS[0];
        }
        if (unit >= 1) {
            mColor = COLORS[COLORS.length - 1];
            return COLORS[COLORS.length - 1];
        }

        // Example: unit 0.25 gives p 1.5, so i is 1 and the fraction 0.5 blends yellow with green,
        // giving 0xff80ff00.
        float p = unit * (COLORS.length - 1);
        int i = (int) p;
        p -= i;
        Log.i(TAG, "calculateColor: angle = " + angle + " unit = " + unit + " p = " + p + " i = " + i);
        // calculate strong for specific color.
        int c0 = COLORS[i];
        int c1 = COLORS[i + 1];
        int a = ave(Color.alpha(c0), Color.alpha(c1), p);
        int r = ave(Color.red(c0), Color.red(c1), p);
        int g = ave(Color.green(c0), Color.green(c1), p);
        int b = ave(Color.blue(c0), Color.blue(c1), p);

        mColor = Color.argb(a, r, g, b);
        Log.i(TAG, String.format("calculateColor: " + mColor));
        return Color.argb(a, r, g, b);
    }

    public int getColor() {
        return mColor;
    }

    /**
     * Only the hue of the given color is used. Hue 180 gives an angle of π, a unit of about 0.5
     * and a color at or near the cyan stop; the pointer is placed on the rim.
     */
    public void setColor(int color) {
        this.mAngle = colorToAngle(color);
        mPointerColor.setColor(calculateColor(mAngle));
        mColorPointerPosition = calculatePointerPosition(mColorPaletteRadius, mAngle);
        invalidate();
    }

    private float colorToAngle(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Hue degrees become radians on the same scale calculateColor divides by 2π; saturation
        // and value are dropped.
        return (float) Math.toRadians(hsv[0]);
    }

    /**
     * Polar to cartesian, relative to the wheel centre.
     */
    private float[] calculatePointerPosition(int radius, float angle) {
        float[] ret = new float[2];

        ret[0] = (float) (radius * Math.cos(angle));
        ret[1] = (float) (radius * Math.sin(angle));
        return ret;
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

}
