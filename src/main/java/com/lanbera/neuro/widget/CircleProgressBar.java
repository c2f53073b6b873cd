/*
 * Draws a ring gauge: a grey full circle, then a gradient arc whose sweep in degrees equals
 * progress, and a small end dot once progress passes 350. onMeasure derives the centre, radius and
 * arc bounds from the width alone and builds the gradient. setProgress stores the value, switches
 * the gradient colours at the 72 threshold and requests a redraw. Both centre coordinates come
 * from half the width.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {
    private Paint mPaint;
    private int mFirstColor;
    private int mSecondColor;
    private int mSecondEndColor;
    private int mCircleWidth;
    int center;
    /**
     * Sweep in degrees passed straight to drawArc; 360 is a full ring.
     */
    private int progress = 0;

    int radius;
    RectF ova;

    private SweepGradient mGradient;

    Rect rect;
    Context context;


    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        init();
    }


    private void init() {
        mFirstColor = Color.parseColor("#DDDDDD");
        mSecondColor = Color.parseColor("#B6DCFF");
        mSecondEndColor = Color.parseColor("#1878FF");
        mCircleWidth = 10;
        mPaint = new Paint();

        rect = new Rect();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        center = MeasureSpec.getSize(widthMeasureSpec) / 2;// 获取圆心x坐标
        // For a width of 200, center is 100, radius 95 and ova is (5, 5, 195, 195), so the
        // 10-pixel stroke stays inside the view.
        radius = center - mCircleWidth / 2; // 得到圆的半径
        ova = new RectF(center - radius, center - radius,
                center + radius, center + radius);  // 用于定义的圆弧的形状和大小的界限
        // The two colours sweep around the centre; setProgress rebuilds this shader whenever it
        // changes the colours.
        mGradient = new SweepGradient(ova.centerX(), ova.centerY(), mSecondColor, mSecondEndColor);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /**
         * 画最外层的大圆环
         */
        mPaint.reset();
        mPaint.setAntiAlias(true);// 设置画笔为抗锯齿
        mPaint.setStrokeWidth(mCircleWidth); // 设置圆环的宽度
        mPaint.setStyle(Paint.Style.STROKE); // 设置空心
        mPaint.setColor(mFirstColor); // 设置圆环的颜色
        canvas.drawCircle(center, center, radius, mPaint); // 画出圆环


        /**
         * 画圆弧 ，画圆环的进度
         */

        mPaint.reset();
        mPaint.setAntiAlias(true);// 设置画笔为抗锯齿
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true); // 设置抖动
        mPaint.setStyle(Paint.Style.STROKE); // 设置空心
        mPaint.setStrokeWidth(mCircleWidth);// 设置圆环的宽度
        mPaint.setShader(mGradient);
        mPaint.setStrokeCap(Paint.Cap.ROUND);  //把每段弧改成圆角的形状
        // After rotating 90° clockwise about the centre, angle 0 points down, so the arc starts 5°
        // clockwise past the bottom; the gradient rotates with the canvas.
        canvas.rotate(90, center, center);
        canvas.drawArc(ova, 5, progress, false, mPaint); // 根据进度画圆弧

        //画圆中的圆
        if (progress > 350) {
            // Past 350° a filled dot of stroke width is drawn at angle 0 of the rotated canvas,
            // which is the bottom of the ring just before the arc's start, in the end colour.
            mPaint.reset();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setAntiAlias(true);// 设置画笔为抗锯齿
            mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            mPaint.setDither(true); // 设置抖动
            mPaint.setColor(mSecondEndColor);// 设置圆环的颜色
            canvas.drawCircle(getMeasuredWidth() - mCircleWidth / 2, center, mCircleWidth / 2, mPaint);
        }

    }

    /**
     * Above 72 the arc uses the #B6DCFF to #1878FF gradient; at 72 or below both colours are
     * #FF6666, so the arc is a single colour. For example, 73 gives the gradient and 72 the single
     * colour.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (progress > 72) {
            mSecondColor = Color.parseColor("#B6DCFF");
            mSecondEndColor = Color.parseColor("#1878FF");
        } else {
            mSecondColor = Color.parseColor("#FF6666");
            mSecondEndColor = Color.parseColor("#FF6666");
        }
        // rebuild the gradient so the new colours are drawn
        if (ova != null) {
            mGradient = new SweepGradient(ova.centerX(), ova.centerY(), mSecondColor, mSecondEndColor);
        }

        // postInvalidate queues the redraw, so this can be called from threads other than the UI
        // thread.
        postInvalidate();
    }


}
