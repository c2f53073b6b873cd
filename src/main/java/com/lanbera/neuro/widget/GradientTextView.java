/*
 * A TextView that paints its text with a two-colour linear gradient instead of a plain colour.
 * init reads the colours and orientation from styleable attributes, and setGradientColors can
 * change the colours later. onSizeChanged builds the gradient along the height (orientation 1) or
 * the width (any other value). onDraw sets it as the paint's shader and draws the text itself,
 * centred both ways. onDraw does not call super, so the one drawText call here is all that is
 * drawn.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.lanbera.neuro.R;

import timber.log.Timber;

public class GradientTextView extends TextView {

    private Context mContext;

    /**
     * These are the gradient's end point. The axis that is not chosen stays 0, so the gradient
     * runs along a single axis.
     */
    private int mViewWidth = 0;
    private int mViewHeight = 0;
    private Paint mPaint;
    @ColorInt
    private int mTopColor;
    @ColorInt
    private int mBottomColor;
    private LinearGradient mLinearGradient;

    /**
     * Reused on each draw to hold the measured text bounds.
     */
    private Rect mTextBound = new Rect();

    private int mOrientation = 1;// 1: vertical gradient (default), otherwise horizontal

    public GradientTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;

        TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.GradientTextView);
        try {
            // A colour resource reference takes priority; otherwise the raw colour value or the
            // default is used.
            int colorId =  a.getResourceId(R.styleable.GradientTextView_topColor, 0);
            if (colorId != 0) {
                mTopColor = context.getResources().getColor(colorId);
            } else {
                // Used when the attribute is neither a colour resource nor a colour value; the
                // bottom colour works the same way.
                mTopColor = a.getColor(R.styleable.GradientTextView_topColor,0xffb5ced7);
            }

            colorId =  a.getResourceId(R.styleable.GradientTextView_bottomColor, 0);
            if (colorId != 0) {
                mBottomColor = context.getResources().getColor(colorId);
            } else {
                mBottomColor = a.getColor(R.styleable.GradientTextView_bottomColor,0xff747eaa);
            }

            mOrientation = a.getInteger(R.styleable.GradientTextView_gradientOrientation, 1);


        } catch (Throwable t) {
            Timber.i(t);
        } finally {

            // Recycling in finally releases the TypedArray even when reading an attribute throws.
            a.recycle();
        }

        // This is TextView's own paint, so the shader set in onDraw changes the paint the view
        // uses.
        mPaint = getPaint();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Orientation 1 with height 60 gives a line from (0,0) to (0,60), top colour to bottom
        // colour. Any other orientation gives a line from (0,0) to (width,0).
        if (mOrientation == 1) {
            mViewHeight = getMeasuredHeight();
        } else {
            mViewWidth = getMeasuredWidth();
        }
        // CLAMP repeats the end colours beyond the ends of the line.
        mLinearGradient = new LinearGradient(0, 0, mViewWidth, mViewHeight, new int[]{mTopColor, mBottomColor}, null, Shader.TileMode.CLAMP);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        String mTipText = getText().toString();
        // The bounds are used only for their width, to centre the text horizontally.
        mPaint.getTextBounds(mTipText, 0, mTipText.length(), mTextBound);
        mPaint.setShader(mLinearGradient);

        Paint.FontMetricsInt fmi = mPaint.getFontMetricsInt();
        // Example: height 100, top −30, bottom 8 and descent 7 give a baseline of 50 − 7 + 19 =
        // 62.
        int baseLineY = getHeight() / 2 - fmi.descent + (fmi.bottom - fmi.top) / 2;

        // The left edge is half the measured width minus half the text width; padding and gravity
        // are not applied.
        canvas.drawText(mTipText, getMeasuredWidth() / 2 - mTextBound.width() / 2, baseLineY, mPaint);

    }

    /**
     * Takes colour resource ids, not colour values, and a failed lookup falls back to the
     * defaults. The gradient is rebuilt from the stored extents, which stay 0 until onSizeChanged
     * has run.
     */
    public void setGradientColors(@ColorRes int topColor, @ColorRes int bottomColor) {

        try {
            mTopColor = mContext.getResources().getColor(topColor);
        } catch (Throwable t) {
            mTopColor = 0xffb5ced7;

        }

        try {
            mBottomColor = mContext.getResources().getColor(bottomColor);
        } catch (Throwable t) {
            mBottomColor = 0xff747eaa;
        }

        mLinearGradient = new LinearGradient(0, 0, mViewWidth, mViewHeight, new int[]{mTopColor, mBottomColor}, null, Shader.TileMode.CLAMP);
        invalidate();
    }
}
