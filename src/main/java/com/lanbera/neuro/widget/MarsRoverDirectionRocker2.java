/*
 * A horizontal slider control. It draws a white pill-shaped track with a light-blue outline, a
 * thin needle bitmap at the centre and a slider bitmap on top. While enabled, a press near the
 * slider followed by a drag moves the slider along the x axis and turns its position into a ratio
 * x / mWidth. That ratio goes to onChangePublisher, and the subscription made in bindAction
 * debounces it and forwards it to the listener together with the bound button index. onMeasure
 * caches the padding fields that onSizeChanged later uses to size the travel range mWidth.
 * setEnable dims the view and, if a drag is in progress, ends it with onCancel.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.official.operate.DirectionRockerOperateListener;
import com.lanbera.neuro.configuration.official.operate.OfficialButtonMapInfo;
import com.lanbera.neuro.configuration.official.operate.OfficialOperateViewInterface;
import com.lanbera.neuro.utils.ViewLayoutUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class MarsRoverDirectionRocker2 extends View implements OfficialOperateViewInterface {
    /**
     * 滑块着色
     */
    private Paint mPaint;


    /**
     * 指南针滑块宽.
     */
    private int mSliderWidth;
    /**
     * 指南针滑块高
     */
    private int mSliderHeight;
    /**
     * Despite its name, this is the slider's left edge (x) and top edge (y) in view coordinates,
     * used as the translate offset in drawSlider; a drag overwrites the x value with the touch
     * position.
     */
    private float mSliderCenterX;
    private float mSliderCenterY;

    /**
     * 指南针的背景
     */
    public Drawable mNeedleDrawable;
    /**
     * 指南针滑块.
     */
    public Drawable mSliderDrawable;

    /**
     * The slider image is taken from mSliderDrawable once in init and reused by every onDraw.
     */
    private Bitmap sliderBitmap;

    /**
     * 指南针的宽度
     */
    private int mNeedleWidth;
    /**
     * 指南针的高度
     */
    private int mNeedleHeight;
    /**
     * Top-left offset of the needle, fixed at the view's centre by onSizeChanged.
     */
    private float mNeedleCenterX;
    private float mNeedleCenterY;



    /**
     * 控件内容
     */
    private RectF mSliderRect;


    /**
     * 默认宽度
     */
    private int defaultWidth;
    /**
     * 默认高度
     */
    private int defaultHeight;

    /**
     * 上下左右填充即边距
     */
    private int paddingRight;
    /**
     * Cached by onMeasure and read by onSizeChanged, so they hold 0 until the first measure pass.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingBottom;

    /**
     * Context
     */
    private final Context mContext;

    /**
     * 刻度的进度值
     */
    private double mCurrentRatio = 0.5;

    /**
     * 是否可以操作
     */
    private boolean isOperate = false;
    /**
     * 是否有效
     */
    private boolean isEnable = true;

    /**
     * Both rects start at the origin because drawing translates the canvas to the needle or slider
     * offset first.
     */
    private RectF mNeedleRect;
    private int mButtonIndex = -1;
    /**
     * Receives each ratio produced by a drag; nothing reaches the listener until bindAction
     * subscribes to it.
     */
    private PublishSubject<Double> onChangePublisher = PublishSubject.create();
    private DirectionRockerOperateListener mListener;
    /**
     * The current subscription to onChangePublisher; bindAction disposes it before creating a new
     * one.
     */
    private Disposable mChangeDisposable;

    private Paint roundRectPaint;
    private RectF roundRectF;



    /**
     * Height of the track bar in pixels (10dp), centred vertically in onSizeChanged.
     */
    private float roundRectFWidth;
    /**
     * 宽度
     */
    public int mWidth;

    /**
     * 高度
     */
    public int mHeight;


    public MarsRoverDirectionRocker2(Context context) {
        this(context, null);
    }

    public MarsRoverDirectionRocker2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarsRoverDirectionRocker2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        // 装载图片
        mSliderDrawable = mContext.getResources().getDrawable(R.drawable.control_horizontal_arm);
        mNeedleDrawable = mContext.getResources().getDrawable(R.drawable.bg_horizontal_arm);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        defaultWidth = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_200);
        defaultHeight = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_45);
        mSliderWidth = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_10);
        mSliderHeight = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_25);
        mNeedleWidth = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_2);
        mNeedleHeight = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_40);
        roundRectFWidth = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_10);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 抗锯齿
        mPaint.setDither(true);// 防抖动
        mPaint.setColor(getResources().getColor(R.color.white));

        roundRectPaint = new Paint();
        roundRectPaint.setDither(true);// 防抖动
        roundRectPaint.setAntiAlias(true);// 抗锯齿


        // The cast requires control_horizontal_arm to load as a BitmapDrawable; any other drawable
        // type throws ClassCastException here, during construction.
        sliderBitmap = ((BitmapDrawable) mSliderDrawable).getBitmap();
    }


    /**
     * The required size is 200dp by 45dp plus padding. A mode of AT_MOST (wrap_content) gets
     * exactly that size, and any other mode gets the larger of the spec size and the required
     * size. For example, an EXACTLY width of 300px with a required width of 250px gives 300px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        int realWidth = defaultWidth + paddingLeft + paddingRight;
        int realHeight = defaultHeight + paddingTop + paddingBottom;

        if (widthModel == MeasureSpec.AT_MOST && heightModel == MeasureSpec.AT_MOST) {
            setMeasuredDimension(realWidth, realHeight);
        } else if (widthModel == MeasureSpec.AT_MOST) {
            setMeasuredDimension(realWidth, Math.max(heightSize, realHeight));
        } else if (heightModel == MeasureSpec.AT_MOST) {
            setMeasuredDimension(Math.max(widthSize , realWidth), realHeight);
        } else {
            setMeasuredDimension(Math.max(widthSize, realWidth), Math.max(heightSize, realHeight));

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Integer halves centre the slider and needle: with w = 400 and mSliderWidth = 20, the
        // slider's left edge starts at 200 - 10 = 190.
        mSliderCenterX = w / 2 - mSliderWidth / 2;

        // The travel range is the largest left edge a drag may give the slider. For example, w =
        // 400, zero padding and a 20px slider give 380.
        mWidth = w - paddingLeft - paddingRight - mSliderWidth;
        mNeedleCenterX = w / 2 - mNeedleWidth / 2;
        mSliderCenterY = h / 2 - mSliderHeight / 2;
        mNeedleCenterY = h / 2 - mNeedleHeight / 2;

        mNeedleRect = new RectF(0, 0, mNeedleWidth, mNeedleHeight);
        mSliderRect = new RectF(0, 0, mSliderWidth, mSliderHeight);
        // Full-width bar of height roundRectFWidth centred on h / 2; a corner radius of 180
        // exceeds half its height, so both ends are drawn round.
        roundRectF = new RectF(0, h / 2 - roundRectFWidth / 2, w, h / 2 + roundRectFWidth / 2);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw order sets stacking: track first, then needle, with the slider painted last so it
        // stays on top.
        drawRoundRect(canvas);
        drawNeedle(canvas);
        drawSlider(canvas);

    }

    private void drawRoundRect(Canvas canvas) {
        // roundRectPaint is shared by both passes, so style and colour are set again on every
        // draw; the stroke settings from the last frame would otherwise carry into the fill.
        roundRectPaint.setStyle(Paint.Style.FILL);
        roundRectPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(roundRectF,180,180,roundRectPaint);


        roundRectPaint.setStrokeWidth(2);
        roundRectPaint.setStyle(Paint.Style.STROKE);
        roundRectPaint.setColor(Color.parseColor("#B3D1FF"));
        canvas.drawRoundRect(roundRectF,180,180,roundRectPaint);
    }

    /**
     * 画指南针滑块
     */
    private void drawSlider(Canvas canvas) {
        // save / restoreToCount keeps this translate from shifting the needle or track drawn in
        // later frames.
        int sc = canvas.save();
        canvas.translate(mSliderCenterX, mSliderCenterY);
        canvas.drawBitmap(sliderBitmap, null, mSliderRect, mPaint);
        canvas.restoreToCount(sc);
    }

    /**
     * 画指南针
     */
    private void drawNeedle(Canvas canvas) {
        int sc = canvas.save();
        canvas.translate(mNeedleCenterX, mNeedleCenterY);

        canvas.drawBitmap(((BitmapDrawable) mNeedleDrawable).getBitmap(), null, mNeedleRect, mPaint);
        canvas.restoreToCount(sc);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed, so a disabled view gets no further events
        // of the gesture.
        if (!isEnable) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();
        Timber.d("x = %f , y = %f", x, y);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press near the slider starts a drag; a press elsewhere leaves isOperate
                // false, and the MOVE events that follow are ignored.
                isOperate = isTouchInSlider( x, y);
                Timber.d("isOperate : %b", isOperate);
                if (isOperate) {

                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isOperate) {

                    // The touch x is clamped to [0, mWidth] and becomes the slider's left edge.
                    // With mWidth = 380 and x = 95, the ratio is 0.25; an x past 380 gives 1.0. If
                    // mWidth is 0, the float division gives NaN.
                    if (x < 0) {
                        x = 0;
                    } else if (x > mWidth) {
                        x = mWidth;
                    }
                    mSliderCenterX = x;

                    invalidate();
                    mCurrentRatio = x / mWidth;
                    onChangePublisher.onNext(mCurrentRatio);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isOperate = false;
                break;
        }
        // Consuming every event while enabled is what keeps MOVE and UP arriving after DOWN.
        return true;
    }

    /**
     * Only horizontal distance is tested, and y is ignored. With the left edge at 190 and
     * mSliderWidth = 20, any x from 150 to 230 counts as a hit.
     */
    public boolean isTouchInSlider(float x, float y) {
        if (x < mSliderCenterX && (mSliderCenterX - x)  <= (mSliderWidth * 2)) {
            return true;
        }
        if (x >= mSliderCenterX && (x - mSliderCenterX) <= (mSliderWidth * 2)) {
            return true;
        }
        return false;
    }

    /**
     * A null list returns before the listener or subscription changes. An empty list keeps the
     * earlier mButtonIndex, which starts at -1, and still installs the listener.
     */
    public void bindAction(List<OfficialButtonMapInfo> buttonIndexList, DirectionRockerOperateListener listener) {
        Timber.d("bindAction : %s", new Gson().toJson(buttonIndexList));
        if (buttonIndexList == null) {
            return;
        }
        if (buttonIndexList.size() > 0) {
            mButtonIndex = buttonIndexList.get(0).buttonInfo.btnIndex;
        }

        this.mListener = listener;
        // LATEST keeps only the newest ratio. Debounce forwards a value only after 10 ms without a
        // newer one, so values that arrive within 10 ms of each other reach the listener once. The
        // timed debounce delivers on RxJava's computation scheduler, not the UI thread. Each call
        // to this method replaces the previous subscriber, and the subscriber forwards to the
        // current mListener.
        if (mChangeDisposable != null) {
            mChangeDisposable.dispose();
        }
        mChangeDisposable = onChangePublisher.toFlowable(BackpressureStrategy.LATEST)
                .debounce(10, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Double>() {
                    @Override
                    public void accept(Double c) throws Exception {
                        // mListener is read at delivery time, so a value emitted before a later
                        // bindAction goes to the newer listener.
                        if (mListener != null) {
                            mListener.onChange(MarsRoverDirectionRocker2.this, mButtonIndex, c.floatValue());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only printed; after an error the subscription ends, and no
                        // further ratios are forwarded until bindAction runs again.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Returns -1 until bindAction receives a non-empty list.
     */
    public int getBindingAction() {
        return mButtonIndex;
    }


    @Override
    public void setEnable(boolean isEnable) {
        Timber.d("isEnable = %b", isEnable);
        // Alpha is applied even when the state is unchanged; only the work below is skipped for a
        // repeated value.
        setAlpha(isEnable ? 1.0f : 0.6f);
        if (this.isEnable == isEnable) {
            return;
        }
        this.isEnable = isEnable;
        // Disabling during a drag ends it and reports onCancel directly, without the debounce,
        // using the last ratio (0.5 if no drag has moved the slider yet).
        if (isOperate && !isEnable) {
            isOperate = false;
            invalidate();
            if (mListener != null) {
                mListener.onCancel(MarsRoverDirectionRocker2.this, mButtonIndex, (float) mCurrentRatio);
            }
        }
    }

    @Override
    public void stopExecute() {

    }
}
