/*
 * Draws a horizontal progress bar with an optional background track, an optional indicator bitmap
 * that slides along with the fill, and a centred text label below the bar. The constructor calls
 * initView first to read the styled attributes into fields, then initPaint to build the paints
 * from those fields and to derive the text height and indicator height that layout depends on.
 * setProgress clamps the value, rebuilds the label and invalidates. onDraw then turns
 * currentProgress into a fill width between the two side margins. onMeasure sizes the height as
 * indicator height plus bar plus gap plus text height, and never less than viewHeight.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lanbera.neuro.R;
import com.lanbera.neuro.utils.LanguageUtils;

public class ProgressView extends View {
    private Paint mBackgroundPaint = null, mLoadProgressPaint = null;
    /**
     * Computed here only as a starting value; initView always overwrites it with the attribute or
     * its 10dp default.
     */
    private float progressBarHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics());
    private Bitmap bitmapIndicator = null;//移动指示器位图
    /**
     * progressMargin is the inset on both the left and right of the track; progressBarCircleSize
     * is used as both corner radii of the rounded rectangles.
     */
    private float progressMargin, progressBarCircleSize = 20;
    private int currentProgress = 0;
    /**
     * setProgress caps input at 100, so at the maximum the fill reaches the right margin exactly.
     */
    private final int maxProgress = 100;
    private int backgroundProgressColor, currentProgressColor, mWidth; //背景进度条颜色,当前进度条颜色,宽度
    private boolean isShowBackgroundProgress = false;//是否显示背景Progress

    private float textHeight, fontSize;//字体高度,字体大小
    private int fontColor, textSpac;//文字颜色,字体间距

    private Paint.FontMetrics fontMetrics;
    private Paint textPaint;
    private String content;
    private float viewHeight;
    private int mBitmapHeight;
    private Bitmap backgroundBitmap;
    private int mHeight;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The label must be non-null before initPaint measures it, and it starts at 0% to match
        // currentProgress.
        content = getResources().getString(R.string.cr_app_syncing) + "  0%";
        textSpac = 7;
        // Order matters: initPaint reads the colours, font size and indicator bitmap that initView
        // stores.
        initView(context, attrs);
        initPaint();
    }

    private void initPaint() {
        mBackgroundPaint = new Paint();//背景矩形
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setColor(backgroundProgressColor);
        mBackgroundPaint.setStyle(Paint.Style.FILL);

        mLoadProgressPaint = new Paint();//进度矩形
        mLoadProgressPaint.setAntiAlias(true);
        mLoadProgressPaint.setStyle(Paint.Style.FILL);
        mLoadProgressPaint.setColor(currentProgressColor);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(fontSize);
        textPaint.setColor(fontColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        textPaint.getTextBounds(content, 0, content.length(), bounds);
        fontMetrics = textPaint.getFontMetrics();
        // Full line height from top to bottom of the font metrics; onMeasure reserves it and
        // onDraw adds it to the baseline offset.
        textHeight = fontMetrics.bottom - fontMetrics.top;
        // The indicator drawable attribute is optional. Its height, or 0 without it, becomes the
        // top offset of the bar and of everything below it.
        mBitmapHeight = bitmapIndicator == null ? 0 : bitmapIndicator.getHeight();
    }

    private void initView(Context mContext, AttributeSet attrs) {
        // 索引为 R.styleable.ProgressView 中各属性的下标
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.ProgressView);
        // The drawable is rasterised once at its intrinsic size; this is null when the attribute
        // is absent, which turns off the indicator and its top offset.
        bitmapIndicator = drawableToBitmap(a.getDrawable(R.styleable.ProgressView_bitmapIndicator));//移动指示器图标
        progressBarHeight = a.getDimension(R.styleable.ProgressView_progressBarHeight, dp2px(10));
        progressMargin = a.getDimension(R.styleable.ProgressView_progressMargin, dp2px(10));
        viewHeight = a.getDimension(R.styleable.ProgressView_viewHeight, dp2px(80));

        // px2sp treats its argument as sp and returns pixels, so the default text size is 12sp.
        fontSize = a.getDimension(R.styleable.ProgressView_fontSize, px2sp(12));
        progressBarCircleSize = a.getDimension(R.styleable.ProgressView_progressBarCircleSize, dp2px(20));
        isShowBackgroundProgress = a.getBoolean(R.styleable.ProgressView_isShowBackgroundProgress, false);
        currentProgressColor = a.getColor(R.styleable.ProgressView_currentProgressColor, Color.RED);
        backgroundProgressColor = a.getColor(R.styleable.ProgressView_backgroundProgressColor, Color.parseColor("#cc000000"));
        fontColor = a.getColor(R.styleable.ProgressView_fontColor, Color.BLACK);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //计算进度条的宽度
        int progressWeight = (int) ((getMeasuredWidth() - 2 * progressMargin) / maxProgress * currentProgress);
        // The background is drawn before the fill so that the fill paints over it; both start at y
        // = mBitmapHeight, just below the indicator.
        if (isShowBackgroundProgress)
            canvas.drawRoundRect(progressMargin, mBitmapHeight, getMeasuredWidth() - progressMargin, mBitmapHeight + progressBarHeight, progressBarCircleSize, progressBarCircleSize, mBackgroundPaint);//背景进度条
        // The indicator is centred on the fill's right edge (integer half width) and sits at the
        // top, in the band that mBitmapHeight reserves.
        if (bitmapIndicator != null)
            canvas.drawBitmap(bitmapIndicator, progressMargin + progressWeight - (bitmapIndicator.getWidth() / 2), 0, null);//移动指示器
        // At progress 0 the left and right edges coincide, so nothing visible is filled.
        canvas.drawRoundRect(progressMargin, mBitmapHeight, progressMargin + progressWeight, mBitmapHeight + progressBarHeight, progressBarCircleSize, progressBarCircleSize, mLoadProgressPaint);
        // Align.CENTER puts the text midpoint at half the width. The baseline sits below the bar
        // by the textSpac gap plus one full text height.
        canvas.drawText(content, getMeasuredWidth() / 2, dp2px(textSpac) + mBitmapHeight + progressBarHeight + textHeight, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // resolveSize with the spec's own size yields that size for every mode, so the width
        // always follows the parent's spec.
        int defaultWidth = resolveSize(mWidth, widthMeasureSpec);
        //需要加上字体的高度和progress的高度和两者之间的间距
        int defaultHeight = (int) Math.max((progressBarHeight + dp2px(textSpac) + textHeight + mBitmapHeight), viewHeight);
        // EXACTLY takes the parent's size, AT_MOST caps the computed height at the parent's, and
        // UNSPECIFIED keeps it.
        defaultHeight = resolveSize(defaultHeight, heightMeasureSpec);
        setMeasuredDimension(defaultWidth, defaultHeight);
    }

    /**
     * Returns the spec size for AT_MOST and EXACTLY; for any other mode it returns the mWidth
     * stored earlier.
     */
    private int measureWidth(int measureSpecMode, int measureSpecSize) {
        switch (measureSpecMode) {
            case MeasureSpec.AT_MOST:
                mWidth = measureSpecSize;
                break;
            case MeasureSpec.EXACTLY:
                mWidth = measureSpecSize;
                break;
        }
        return mWidth;
    }

    private int measureHeight(int measureSpecMode, int measureSpecSize) {
        switch (measureSpecMode) {
            case MeasureSpec.AT_MOST:
                mHeight = measureSpecSize;
                break;
            case MeasureSpec.EXACTLY:
                mHeight = measureSpecSize;
                break;
        }
        return mHeight;
    }

    /**
     * 设置进度
     *
     * @param progress 进度，小于0时忽略，大于100时按100处理
     */
    public void setProgress(int progress) {
        // Negative values return early, leaving the bar and the label as they were.
        if (progress < 0)
            return;
        if (progress > 100)
            progress = 100;
        currentProgress = progress;
        // Only a redraw is requested; the measured height does not depend on progress, so no
        // relayout is needed.
        content = LanguageUtils.getLanguageString(R.string.cr_app_syncing) + "  " + String.valueOf(progress) + "%";
        invalidate();
    }

    public int getProgress() {
        return currentProgress;
    }

    /**
     * 把Drawable转换为Bitmap
     *
     * @param drawable 要转换的Drawable
     * @return 转换后的Bitmap，drawable为null时返回null
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null)
            return null;
        // Requires positive intrinsic width and height, because Bitmap.createBitmap rejects sizes
        // of zero or less.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the bitmap, otherwise the drawable renders at whatever bounds it had
        // before, possibly empty.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private float dp2px(int dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    private float px2sp(int px) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, px, getResources().getDisplayMetrics());
    }
}
