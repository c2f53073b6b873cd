/*
 * A TextView that paints a filled circle behind its text and, while animating, a bitmap rotated
 * about its centre on top. onSizeChanged fixes the centre, the circle radius and the square bitmap
 * bounds. A ValueAnimator built on the first startAnimator call updates startAngle and redraws.
 * startAnimator and stopAnimator toggle startAnima, and attach and detach restart or cancel the
 * animator as the view joins or leaves a window.
 */
package com.lanbera.neuro.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanbera.neuro.R;

/**
 * 可旋转的 textView
 */
public class CirleTextView extends TextView {
    Paint paint;
    Paint circlePaint;
    /**
     * Current rotation in degrees applied to the bitmap in onDraw.
     */
    private int startAngle = 0;
    int mCenterX;
    int mCenterY;

    int circelRadius;
    RectF rect;


    /**
     * True between startAnimator and stopAnimator; it gates both the bitmap drawing and the
     * restart on attach.
     */
    private boolean startAnima;
    private ValueAnimator valueAnimator;
    //决定该图片用于作为背景图片和什么内容
    private Bitmap drawableBitmap;


    public CirleTextView(Context context) {
        this(context, null);
    }

    public CirleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The cast requires this resource to be a BitmapDrawable; any other drawable type throws
        // ClassCastException here.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.icon_bac_bron_loading);
        drawableBitmap = bitmapDrawable.getBitmap();
        paint = new Paint();
        //消除锯齿
        paint.setAntiAlias(true);

        //圆圈
        circlePaint = new Paint();
        //消除锯齿
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_3782ff));


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCenterX = w / 2;
        mCenterY = h / 2;
        // Both radii come from the width, so the view is treated as square. With w and h of 200
        // and dp_1 at 3 px, mRadius is 97 and rect is (3, 3, 197, 197).
        int mRadius = w / 2 - getResources().getDimensionPixelOffset(R.dimen.dp_1) ;
        circelRadius = w / 2 - getResources().getDimensionPixelOffset(R.dimen.dp_5)  ;
        rect = new RectF(mCenterX - mRadius,
                mCenterY - mRadius,
                mCenterX + mRadius,
                mCenterY + mRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {


        // 画内环
        canvas.drawCircle(mCenterX, mCenterY, circelRadius, circlePaint);

        // The text is painted after the circle so it sits on top, and the bitmap is painted last,
        // over the text.
        super.onDraw(canvas);
        if (startAnima) {
            // The rotation is applied after the text is drawn, so only the bitmap turns.
            canvas.rotate(startAngle, mCenterX, mCenterY);
            canvas.drawBitmap(drawableBitmap, null, rect, paint);
        }

    }

    /**
     * Animates from 0 to gapTime/1000*360 over gapTime ms, repeating. The long division truncates
     * first: 2500 ms gives 720° over 2.5 s, and anything under 1000 ms gives an end of 0, so the
     * bitmap does not turn.
     */
    private void createActionAnim(long gapTime) {


        valueAnimator = ValueAnimator.ofInt(0, (int) (gapTime / 1000 * 360));
        valueAnimator.setDuration(gapTime);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int offset = (int) animation.getAnimatedValue();
                startAngle = offset;
                CirleTextView.this.invalidate();
            }
        });

    }

    //开启转圈动画

    public void startAnimator(long mScanTime) {

        startAnima = true;
        // The animator is built once and then reused, so mScanTime matters only on the first call.
        if (valueAnimator == null) {
            createActionAnim(mScanTime);
        }
        valueAnimator.start();
    }

    //关闭转圈动画
    public void stopAnimator() {
        startAnima = false;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detach cancels the animator, so after re-attach it is started again if animation is
        // still requested.
        if (startAnima && valueAnimator != null && !valueAnimator.isStarted()) {
            valueAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
