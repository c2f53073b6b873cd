/*
 * Keeps the current colour as HSV in mHsv. When the size changes it builds a sweep gradient of
 * hues around the centre and a radial white-to-transparent gradient over the wheel radius. onDraw
 * layers the two, so the centre looks white, then draws a ring pointer at the hue's angle and at
 * the saturation's share of the radius. Down, move and up touches turn the position back into hue
 * and saturation, store them, redraw and tell the listener every time. Other actions go to the
 * base class.
 */
package com.lanbera.neuro.widget.colorpickerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour wheel: the angle from three o'clock, clockwise, is the hue and the distance from the
 * centre the saturation; the brightness stays that of the colour last set. Touching it picks a
 * colour and tells the listener.
 */
public class ColorWheelView extends View {

    /**
     * Red appears at both ends so the sweep meets itself without a seam at 0 and 360 degrees.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    private final Paint mWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at hue 0, saturation 0 and value 1, which is white.
     */
    private final float[] mHsv = {0f, 0f, 1f};
    private OnColorSelectedListener mListener;

    public ColorWheelView(Context context) {
        this(context, null);
    }

    public ColorWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPointerPaint.setStyle(Paint.Style.STROKE);
        mPointerPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mPointerPaint.setColor(Color.WHITE);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        mListener = listener;
    }

    public int getColor() {
        return Color.HSVToColor(mHsv);
    }

    /**
     * @param notify whether the listener hears of the new colour
     */
    public void setColor(int color, boolean notify) {
        Color.colorToHSV(color, mHsv);
        invalidate();
        if (notify && mListener != null) {
            mListener.onColorSelected(getColor());
        }
    }

    private float radius() {
        // The margin of four stroke widths equals the pointer's radius, so a pointer at full
        // saturation stays inside the view. A 200x200 view at density 2 has a stroke of 4 and a
        // radius of 100 - 16 = 84.
        return Math.min(getWidth(), getHeight()) / 2f - mPointerPaint.getStrokeWidth() * 4;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWheelPaint.setShader(new SweepGradient(w / 2f, h / 2f, HUES, null));
        // The shaders are rebuilt only here, on a size change. Math.max keeps the radial radius
        // positive for very small views.
        mFadePaint.setShader(new RadialGradient(w / 2f, h / 2f, Math.max(1f, radius()), Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        canvas.drawCircle(cx, cy, r, mWheelPaint);
        canvas.drawCircle(cx, cy, r, mFadePaint);
        double angle = Math.toRadians(mHsv[0]);
        // Screen y grows downward, so cos and sin of the hue angle go clockwise from three
        // o'clock, in the same direction as the sweep.
        float px = cx + (float) (Math.cos(angle) * mHsv[1] * r);
        float py = cy + (float) (Math.sin(angle) * mHsv[1] * r);
        canvas.drawCircle(px, py, mPointerPaint.getStrokeWidth() * 4, mPointerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        // atan2 gives -180 to 180 degrees, and negative values get 360 added. A touch straight
        // above the centre (dx 0, dy -50) gives -90, stored as 270.
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        mHsv[0] = hue < 0 ? hue + 360 : hue;
        // Capped at 1, so a touch outside the wheel picks full saturation in that direction.
        mHsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius());
        // Keeps a scrolling parent from stealing the drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
        if (mListener != null) {
            // Every handled touch event notifies the listener, including each move. setColor
            // notifies only when asked to.
            mListener.onColorSelected(getColor());
        }
        return true;
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
