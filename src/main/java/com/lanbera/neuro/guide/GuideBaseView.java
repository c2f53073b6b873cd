/*
 * RelativeLayout overlay that keeps target views, each wrapped in a ViewEntity holding half of a
 * given size, along with a click listener. When drawn, it fills its whole canvas with one ARGB
 * color. init separately prepares a transparent paint with the SRC_OUT transfer mode. The layout
 * and measure hooks only defer to the parent class.
 */
package com.lanbera.neuro.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public class GuideBaseView extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Context mContext;
    private final View.OnClickListener mClickListener;
    private ViewEntity[] mViews;

    private Xfermode xfermode;
    private Paint mPaint;

    /**
     * ARGB color drawn over the full canvas in onDraw.
     */
    private int backColor = 0xE3050B39;
    private int mCustomLayoutID;


    /**
     * Pairs a target view with half of its given width and height; both stay -1 when no size is
     * passed. For example, {200, 80} gives 100 and 40.
     */
    public static class ViewEntity {
        private View mTargetView;
        private int[] mCenter = new int[2];
        private int targetW = -1;
        private int targetH = -1;

        public ViewEntity(View view, int[] size){
            mTargetView = view;

            if (size != null) {
                targetW = size[0] / 2;
                targetH = size[1] / 2;
            }
        }
    }

    private GuideBaseView(Context context, View.OnClickListener listener, int customLayoutID, ViewEntity... views){
        super(context);
        mContext = context;
        mClickListener = listener;
        mViews = views;
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);


        mPaint = new Paint();
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setXfermode(xfermode);
    }

    @Override
    public void onGlobalLayout() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(backColor);
    }

}
