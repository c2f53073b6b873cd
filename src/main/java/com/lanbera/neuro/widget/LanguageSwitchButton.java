/*
 * Draws a two-position toggle between English and Chinese: a rounded background, a knob covering
 * half of it, and "En" and "中文" labels. The knob follows a drag and snaps to the nearer side on
 * release. onMeasure records the padding, onSizeChanged scales everything from a 103 by 25
 * reference size, and onDraw paints from the shared offset and isChinese fields that onTouchEvent
 * and setLanguage change. The listener hears only about touch releases, not about setLanguage.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lanbera.neuro.R;

public class LanguageSwitchButton extends View {
    private static final String TAG = LanguageSwitchButton.class.getSimpleName();
    private final Context mContext;
    /**
     * Content size in pixels, padding excluded; 0 until onSizeChanged runs.
     */
    public int mWidth;
    public int mHeight;
    /**
     * The background Drawable.
     */
    private GradientDrawable backgroundDrawable;
    /**
     * The slide Drawable.
     */
    private GradientDrawable slideDrawable;
    private RectF backgroundRect;
    private RectF slideRect;
    private Paint mTextPaint;
    private Paint mDrawablePaint;
    /**
     * Reference width of the LanguageSwitchButton, used to compute the scale factor.
     */
    private int defaultWidth;
    /**
     * Reference height of the LanguageSwitchButton, used to compute the scale factor.
     */
    private int defaultHeight;
    /**
     * Default size of the text, scaled with the view.
     */
    private int defaultTextSize;
    /**
     * Default width of the border, scaled with the view.
     */
    private float defaultBorder;
    /**
     * Border width scaled to the view; the knob is inset by twice this value from the background's
     * edges.
     */
    private float paintWidthOffset = 0;
    /**
     * The width of the slide.
     */
    private float slideRectWidth;
    private float slideRectHeight;
    // Represents the currently selected.
    private boolean isChinese = false;
    private String chinese = "中文";
    private String english = "En";
    private Rect mChineseTextBound = new Rect();
    private Rect mEnglishTextBound = new Rect();
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    private float scaleFactor;
    /**
     * How far the knob is shifted right from its leftmost spot, kept between 0 and slideRectWidth;
     * 0 means English and slideRectWidth means Chinese.
     */
    private float offset;
    private OnChangeListener mListener;
    private int mWhiteColor;
    private int mGrayColor;

    public LanguageSwitchButton(Context context) {
        this(context, null);
    }

    public LanguageSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LanguageSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        defaultWidth = 103;
        defaultHeight = 25;
        defaultTextSize = 13;
        defaultBorder = 1.5F;
        backgroundDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_rect_stroke_66_corner_100_white_alpha_00);
        slideDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_rect_corner_100_white_alpha_66);
        mWhiteColor = getResources().getColor(R.color.white);
        mGrayColor = getResources().getColor(R.color.white_translucent_33);
    }


    private void init(AttributeSet attrs, int defStyleAttr) {

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true); //Antialiased
        mTextPaint.setDither(true); //Anti-dithering

        mDrawablePaint = new Paint();
        mDrawablePaint.setAntiAlias(true); //Antialiased
        mDrawablePaint.setDither(true); //Anti-dithering
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i(TAG, "onMeasure: ");

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The padding is stored here for onSizeChanged and the drawing code, which rely on
        // onMeasure having run first.
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        // mWidth and mHeight are 0 until onSizeChanged runs, unless set from outside. Until then
        // the reference size is used for the content.
        int preferredWidthContent = paddingLeft + paddingRight + (mWidth > 0 ? mWidth : defaultWidth);
        int preferredHeightContent = paddingTop + paddingBottom + (mHeight > 0 ? mHeight : defaultHeight);


        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            //Both width and height are wrap_content: use the preferred size.
            setMeasuredDimension(preferredWidthContent, preferredHeightContent);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Only the width is wrap_content.
            setMeasuredDimension(preferredWidthContent, Math.max(heightSize, preferredHeightContent));
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Only the height is wrap_content.
            setMeasuredDimension(Math.max(widthSize, preferredWidthContent), preferredHeightContent);
        } else {
            // Math.max means the view never measures smaller than its preferred size: an exactly
            // specified 80 px width with no padding, before the first size change, still measures
            // 103.
            setMeasuredDimension(Math.max(widthSize, preferredWidthContent), Math.max(heightSize, preferredHeightContent));
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w - paddingLeft - paddingRight;
        mHeight = h - paddingTop - paddingBottom;

        // The smaller of the two ratios wins, so the scaled content fits both ways: a 206 by 50
        // content area gives ratios 2 and 2, scale 2, text size 26 and border 3.
        if (mWidth * 1.0f / defaultWidth < mHeight * 1.0f / defaultHeight) {
            scaleFactor = mWidth * 1.0f / defaultWidth;
        } else {
            scaleFactor = mHeight * 1.0f / defaultHeight;
        }
        mTextPaint.setTextSize(defaultTextSize * scaleFactor);

        paintWidthOffset = defaultBorder * scaleFactor;


        backgroundRect = new RectF(paddingLeft, paddingTop, w - paddingRight, h - paddingBottom);
        //The width of the slide is half of the background.
        slideRectWidth = mWidth / 2F - 2 * paintWidthOffset;
        // In that example the knob is 103 - 6 = 97 wide and 50 - 12 = 38 tall, leaving a 6 px
        // inset on every side at either end of its travel.
        slideRectHeight = mHeight - 4 * paintWidthOffset;

        // Re-derived from isChinese so the knob stays on the chosen side after a resize, or after
        // a setLanguage call made before the first layout.
        offset = isChinese ? slideRectWidth : 0;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Order matters: the background first, then the knob, then the labels on top of the knob.
        drawableBackground(canvas);

        drawableSlide(canvas);

        drawableEnglishText(canvas);

        drawableChineseText(canvas);


    }

    private void drawableBackground(Canvas canvas) {
        // Each frame, the drawable is rendered into a fresh offscreen bitmap of the background's
        // size, truncated to whole pixels, and then copied onto the canvas at the padding corner.
        Bitmap bitmap = Bitmap.createBitmap((int) backgroundRect.width(), (int) backgroundRect.height(), Bitmap.Config.ARGB_8888);
        Canvas localCanvas = new Canvas(bitmap);
        backgroundDrawable.setBounds(0, 0, (int) backgroundRect.width(), (int) backgroundRect.height());
        backgroundDrawable.draw(localCanvas);
        canvas.drawBitmap(bitmap, backgroundRect.left, backgroundRect.top, mDrawablePaint);
    }

    private void drawableSlide(Canvas canvas) {
        // The knob starts at the padding edge plus two border widths and moves right by offset.
        slideRect = new RectF(paddingLeft + offset + paintWidthOffset * 2,
                paddingTop + paintWidthOffset * 2,
                paddingLeft + offset + paintWidthOffset * 2 + slideRectWidth,
                paddingTop + paintWidthOffset * 2 + slideRectHeight);
        Bitmap bitmap = Bitmap.createBitmap((int) slideRect.width(), (int) slideRect.height(), Bitmap.Config.ARGB_8888);
        Canvas localCanvas = new Canvas(bitmap);
        slideDrawable.setBounds(0, 0, (int) slideRect.width(), (int) slideRect.height());
        slideDrawable.draw(localCanvas);
        canvas.drawBitmap(bitmap, slideRect.left, slideRect.top, mDrawablePaint);
    }

    private void drawableEnglishText(Canvas canvas) {
        mTextPaint.getTextBounds(english, 0, english.length(), mEnglishTextBound);
        // The label on the chosen side is white and the other is gray.
        mTextPaint.setColor(isChinese ? mGrayColor : mWhiteColor);
        // The bounds' centre lies above the baseline and is negative, so subtracting it centres
        // the glyphs vertically in the view. Horizontally the label is centred at a quarter of the
        // content width, and the Chinese label below at three quarters.
        int baseLineY = getHeight() / 2 - mEnglishTextBound.centerY();
        canvas.drawText(english, paddingLeft + mWidth * 0.25F - mEnglishTextBound.width() / 2F, baseLineY, mTextPaint);
    }

    private void drawableChineseText(Canvas canvas) {
        mTextPaint.getTextBounds(chinese, 0, chinese.length(), mChineseTextBound);
        mTextPaint.setColor(isChinese ? mWhiteColor : mGrayColor);
        int baseLineY = getHeight() / 2 - mChineseTextBound.centerY();
        canvas.drawText(chinese, paddingLeft + mWidth * 0.75F - mChineseTextBound.width() / 2F, baseLineY, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Rounds the touch x to the nearest pixel.
        int touchX = (int) (event.getX() + 0.5F);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //A finger touches the LanguageSwitchButton.
                offset = touchX - paddingLeft - paintWidthOffset - slideRectWidth / 2;
                break;
            case MotionEvent.ACTION_MOVE:
                //The finger moves on the LanguageSwitchButton.
                offset = touchX - paddingLeft - paintWidthOffset - slideRectWidth / 2;
                break;
            case MotionEvent.ACTION_UP:
                //A finger leaves the LanguageSwitchButton.
                offset = touchX - paddingLeft - paintWidthOffset - slideRectWidth / 2;
                // Snaps to the nearer end: a release at 150 gives 98.5, which is above half of 97,
                // so offset becomes 97 and isChinese true. The listener is told only here, and
                // only if one is set.
                offset = offset > slideRectWidth / 2 ? slideRectWidth : 0;
                if (null != mListener) {
                    isChinese = offset > slideRectWidth / 2 ? true : false;
                    mListener.onChange(isChinese);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel leaves the knob where the drag left it, without snapping or notifying.
                break;
        }
        // Clamping keeps the knob inside its track for any touch position, including touches
        // outside the view.
        if (offset < 0) {
            offset = 0;
        } else if (offset > slideRectWidth) {
            offset = slideRectWidth;
        }
        // Recomputed after every event, so the label colours swap as soon as a drag passes the
        // midpoint, before release.
        isChinese = offset > slideRectWidth / 2 ? true : false;
        invalidate();
        // Returning true consumes ACTION_DOWN, which lets the view receive the move and up events
        // that follow.
        return true;
    }

    /**
     * Moves the knob straight to the chosen end without animating or calling the listener;
     * postInvalidate lets this be called from a thread other than the UI thread.
     */
    public void setLanguage(boolean isChinese) {
        this.isChinese = isChinese;
        offset = isChinese ? slideRectWidth : 0;
        postInvalidate();
    }

    public void setOnChangeListener(OnChangeListener listener) {
        mListener = listener;
    }

    public interface OnChangeListener {
        /**
         * Called when the language is switched.
         *
         * @param isChinese Whether the current selected is Chinese.
         */
        void onChange(boolean isChinese);
    }
}
