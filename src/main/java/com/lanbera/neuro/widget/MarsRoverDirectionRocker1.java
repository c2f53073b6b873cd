/*
 * Draws a semicircular direction control and turns a drag along its arc into a value from 0 to 1
 * for a bound listener. Part sizes start from fixed defaults for a 400 by 200 layout.
 * onSizeChanged scales them by one factor and places them around a pivot at the bottom centre, and
 * onDraw rotates the slider and needle images about that pivot by mCurrentAngle. A touch starts a
 * drag only near the slider's current position, and each move maps the touch to an angle clamped
 * to -90..90 degrees, updates the angle and ratio, and pushes the ratio into a subject. bindAction
 * subscribes to that subject with a debounce before calling the listener's onChange, while
 * setEnable(false) during a drag reports onCancel directly.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * 方向摇杆
 */
public class MarsRoverDirectionRocker1 extends View implements OfficialOperateViewInterface {
    /**
     * Drawing area inside the padding, set in onSizeChanged; together with the defaults it picks
     * scaleFactor.
     */
    public int mWidth;
    public int mHeight;
    private final Context mContext;

    //圆心位置
    private int mCenterX;
    /**
     * Pivot for every drawing and angle calculation: the horizontal middle of the view and the
     * bottom edge inside the padding, so the semicircle opens upward from here.
     */
    private int mCenterY;

    //摇杆的半径
    private float mSliderRadius;
    //摇杆的可点击区域半径
    private float mSliderTouchRadius;
    //旋转按钮中心半圆半径
    private float mCenterRadius;

    //默认的宽高
    private int defaultWidth;
    private int defaultHeight;
    private int defaultBackgroundWidth;
    private int defaultBackgroundHeight;
    private int defaultCenterWidth;
    private int defaultCenterHeight;
    private int defaultNeedleHalfWidth;
    private int defaultNeedleHalfHeight;
    private int defaultSliderWidth;
    private int defaultSliderHeight;
    private int defaultSliderTouchRadius;

    //背景绘制矩形
    private RectF mBackgroundRect;
    //旋转按钮中心半圆矩形
    private RectF mCenterRect;
    //指针矩形
    private RectF mNeedleRect;
    //摇杆矩形
    private RectF mSliderRect;

    //背景圆心位置
    private float mBackgroundCenterX;
    private float mBackgroundCenterY;
    //摇杆圆心位置
    private float mSliderCenterX;
    private float mSliderCenterY;
    //指针圆心位置
    private float mNeedleCenterX;
    private float mNeedleCenterY;

    private int paddingTop;
    private int paddingLeft;
    private int paddingRight;
    private int paddingBottom;
    private Paint mPaint;
    private Paint mDrawablePaint;

    public Drawable mNeedleDrawable;
    public Drawable mSliderDrawable;
    public Drawable mCenterDrawable;

    private int mBackgroundColor;
    /**
     * One factor for both axes, the smaller of the width and height ratios to the 400 by 200
     * defaults, so shapes keep their proportions; an 800 by 300 content area gives min(2, 1.5) =
     * 1.5.
     */
    private float scaleFactor;

    /**
     * Drag range in degrees, measured clockwise from straight up; calculateAngleByXY clamps to it
     * and calculateRatioByAngle maps it onto 0..1.
     */
    private double mMaxAngle;
    private double mMinAngle;

    /**
     * Slider and needle angle in degrees, 0 pointing straight up and positive to the right; it
     * keeps its value after the finger lifts.
     */
    private float mCurrentAngle = 0;
    /**
     * Starts at 0.5, the ratio for angle 0 in the -90..90 range.
     */
    private double mCurrentRatio = 0.5;//0,1 的比例
    private boolean isOperate = false; //是否在滑块上
    private boolean isEnable = true;
    /**
     * -1 until bindAction gets a non-empty list; passed with every listener call.
     */
    private int mButtonIndex = -1;
    private DirectionRockerOperateListener mListener;
    /**
     * Each move pushes the ratio here, and it reaches the listener only through the subscription
     * made in bindAction, so values pushed before any subscription are dropped.
     */
    private PublishSubject<Double> onChangePublisher = PublishSubject.create();
    private Disposable mChangeDisposable;

    public MarsRoverDirectionRocker1(Context context) {
        this(context, null);
    }

    public MarsRoverDirectionRocker1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarsRoverDirectionRocker1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // initAttrs must run first because init copies mBackgroundColor into mPaint.
        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        // The draw methods cast these to BitmapDrawable, so each resource must load as a bitmap or
        // drawing throws ClassCastException.
        mCenterDrawable = mContext.getResources().getDrawable(R.drawable.bg_half_blue_circle);
        mSliderDrawable = mContext.getResources().getDrawable(R.drawable.icon_joystick1);
        mNeedleDrawable = mContext.getResources().getDrawable(R.drawable.icon_needle);
        mBackgroundColor = mContext.getResources().getColor(R.color.white_translucent_15);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        // Reference sizes in pixels; onMeasure uses the overall size and onSizeChanged scales part
        // sizes by scaleFactor.
        defaultWidth = 400;
        defaultHeight = 200;

        defaultBackgroundWidth = 360;
        defaultBackgroundHeight = 180;

        defaultCenterWidth = 184;
        defaultCenterHeight = 92;

        defaultNeedleHalfWidth = 3;
        defaultNeedleHalfHeight = 34;

        defaultSliderWidth = 32;
        defaultSliderHeight = 16;


        // Touch tolerance around the slider, compared with the straight-line distance between the
        // current and touched points on the arc.
        defaultSliderTouchRadius = 40;

        mMaxAngle = 90;
        mMinAngle = -90;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        // Fill colour for the background semicircle; the drawable paint keeps its default colour
        // since the bitmaps supply their own.
        mPaint.setColor(mBackgroundColor);

        mDrawablePaint = new Paint();
        mDrawablePaint.setAntiAlias(true);
        mDrawablePaint.setDither(true);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = 0;
        int height = 0;
        // Stored in fields that onSizeChanged reads, so those positions depend on onMeasure having
        // run first.
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        int contentWidth = defaultWidth + paddingLeft + paddingRight;
        int contentHeight = defaultHeight + paddingTop + paddingBottom;

        // AT_MOST takes exactly the content size whatever the limit; the other branches take the
        // larger of the given size and the content size. With 10 px padding on each side and an
        // exact width of 300, the width becomes max(300, 420) = 420.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            width = contentWidth;
            height = contentHeight;
            setMeasuredDimension(width, height);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = contentWidth;
            height = Math.max(heightSize, contentHeight);
            setMeasuredDimension(width, height);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            width = Math.max(widthSize, contentWidth);
            height = contentHeight;
            setMeasuredDimension(width, height);
        } else {
            width = Math.max(widthSize, contentWidth);
            height = Math.max(heightSize, contentHeight);
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //去掉padding之后的值
        mCenterX = w / 2;
        mCenterY = h - paddingBottom;
        mWidth = w - paddingLeft - paddingRight;
        mHeight = h - paddingTop - paddingBottom;

        //初始化各个部分的数据
        scaleFactor = Math.min(mWidth * 1.0F / defaultWidth, mHeight * 1.0F / defaultHeight);

        // Example: w 820 and h 220 with 10 px padding give content 800 by 200 and scaleFactor
        // min(2, 1) = 1, so the arc radius is 180, the touch radius 40, the centre radius 92 and
        // the pivot (410, 210).
        mSliderRadius = defaultBackgroundHeight * scaleFactor;
        mSliderTouchRadius = defaultSliderTouchRadius * scaleFactor;
        mCenterRadius = defaultCenterHeight * scaleFactor;

        mBackgroundCenterX = mCenterX;
        mBackgroundCenterY = (mHeight + paddingTop);

        // Rects are in pivot-relative coordinates, because each draw method translates the canvas
        // to the pivot first; this full circle is the one whose upper half drawBackground fills.
        mBackgroundRect = new RectF(-mSliderRadius, -mSliderRadius, mSliderRadius, mSliderRadius);

        // Bottom edge at 0, so the half-circle bitmap is stretched to 2r wide and r tall above the
        // pivot.
        mCenterRect = new RectF(-mCenterRadius, -mCenterRadius, mCenterRadius, 0);

        float needleHalfWidth = defaultNeedleHalfWidth * scaleFactor;
        float needleHalfHeight = defaultNeedleHalfHeight * scaleFactor;
        mNeedleCenterX = 0;
        // Needle offset straight up, just beyond the centre half circle; drawNeedle rotates before
        // translating, so the needle swings around the pivot.
        mNeedleCenterY = -(mCenterRadius + needleHalfHeight);
        mNeedleRect = new RectF(-needleHalfWidth, -needleHalfHeight, needleHalfWidth, needleHalfHeight);

        // Slider offset lies on the negative x axis at the arc radius; drawSlider adds 90 degrees
        // to its rotation so that angle 0 puts it at the top.
        mSliderCenterX = -mSliderRadius;
        mSliderCenterY = 0;
        float segmentWidth = defaultSliderWidth * scaleFactor / 2.0f;
        float segmentHeight = defaultSliderHeight * scaleFactor / 2.0f;
        mSliderRect = new RectF(-segmentWidth, -segmentHeight, segmentWidth, segmentHeight);

        Timber.d(" paddingTop : " + paddingTop + " paddingLeft : " + paddingLeft + " paddingRight : " + paddingRight + " paddingBottom : " + paddingBottom +
                "\n mWidth : " + mWidth + " mHeight : " + mHeight + "\n mCenterX : " + mCenterX + " mCenterY : " + mCenterY +
                "\n scaleFactor : " + scaleFactor + "\n mSliderRadius : " + mSliderRadius + " mSliderTouchRadius : " + mSliderTouchRadius +
                "\n mBackgroundCenterX : " + mBackgroundCenterX + " mBackgroundCenterY : " + mBackgroundCenterY +
                "\n mBackgroundRect : " + mBackgroundRect.toString() +
                "\n mNeedleCenterX : " + mNeedleCenterX + " mNeedleCenterY : " + mNeedleCenterY +
                "\n mNeedleRect : " + mNeedleRect.toString() +
                "\n mSliderCenterX : " + mSliderCenterX + " mSliderCenterY : " + mSliderCenterY +
                "\n mSliderRect : " + mSliderRect.toString() +
                "\n mMaxAngle : " + mMaxAngle + " mMinAngle : " + mMinAngle + "\n");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order sets layering: background, centre button, slider, then the needle on top.
        drawBackground(canvas);
        drawCenter(canvas);
        drawSlider(canvas);
        drawNeedle(canvas);
    }

    /**
     * 画背景半圆
     *
     * @param canvas
     */
    private void drawBackground(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        // Start 180 and sweep 180 cover the upper half because canvas angles run clockwise with y
        // pointing down; useCenter true fills it as a half disc.
        canvas.drawArc(mBackgroundRect, 180, 180, true, mPaint);
        Timber.d("mBackgroundCenterX = %f  mBackgroundCenterY = %f", mBackgroundCenterX, mBackgroundCenterY);
        canvas.restore();
    }

    /**
     * 画旋转中心按钮
     *
     * @param canvas
     */
    private void drawCenter(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        Timber.d("mBackgroundCenterX = %f  mBackgroundCenterY = %f", mBackgroundCenterX, mBackgroundCenterY);
        Bitmap bitmap = ((BitmapDrawable) mCenterDrawable).getBitmap();
        canvas.drawBitmap(bitmap, null, mCenterRect, mDrawablePaint);
        canvas.restore();
    }

    /**
     * 绘制摇杆
     *
     * @param canvas
     */
    private void drawSlider(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.translate(mCenterX, mCenterY);
        // Rotating by 90 turns the (-R, 0) offset into (0, -R), straight up; at angle 90 the total
        // of 180 puts the slider at (R, 0), the right end of the arc.
        canvas.rotate(mCurrentAngle + 90);
        canvas.translate(mSliderCenterX, mSliderCenterY);
        Bitmap bitmap = ((BitmapDrawable) mSliderDrawable).getBitmap();
        canvas.drawBitmap(bitmap, null, mSliderRect, mDrawablePaint);
        canvas.restoreToCount(saveCount);
    }

    /**
     * 绘制指针
     * @param canvas
     */
    private void drawNeedle(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(mCurrentAngle);
        canvas.translate(mNeedleCenterX, mNeedleCenterY);
        Bitmap bitmap = ((BitmapDrawable) mNeedleDrawable).getBitmap();
        canvas.drawBitmap(bitmap, null, mNeedleRect, mDrawablePaint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled lets the touch pass on; otherwise every action returns
        // true so later MOVE and UP events keep arriving.
        if (!isEnable) return false;
        float x = event.getX();
        float y = event.getY();
        Timber.d("x = %f , y = %f", x, y);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://手指按下，检测如果按下点在小圆范围里面，进入处理
                isOperate = isTouchInSlider(event);
                Timber.d("isOperate : %b", isOperate);
                if (isOperate) {
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isOperate) {
                    // The angle comes from the touch direction alone rather than a delta, so the
                    // slider jumps to the finger's direction from the pivot.
                    double moveAngle = calculateAngleByXY(event.getX(), event.getY());
                    mCurrentAngle = (float) moveAngle;
                    mCurrentRatio = calculateRatioByAngle(moveAngle);
                    onChangePublisher.onNext(mCurrentRatio);
                    invalidate();
                    Timber.d("mMaxAngle = %f mMinAngle = %f mCurrentAngle = %f mCurrentRatio = %f ", mMaxAngle, mMinAngle, mCurrentAngle, mCurrentRatio);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isOperate = false;
                break;
            // UP and CANCEL only end the drag; angle and ratio keep their last values and the
            // listener is not called.
            case MotionEvent.ACTION_UP://手指抬起时，如果在小圆区域内则只要把小圆的拖动状态改为false
                isOperate = false;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 判断触摸点是否在摇杆的可点击区域内
     * 将触摸点换算成角度后映射到摇杆轨迹上，与当前摇杆位置比较距离
     *
     * @param event 触摸事件MotionEvent
     * @return 距离小于可点击半径时为true
     */
    public boolean isTouchInSlider(MotionEvent event) {
        double newAngle = calculateAngleByXY(event.getX(), event.getY());
        // Both points are placed on the arc, so only the angular gap counts, not the touch's
        // distance from the pivot. With R 180 and radius 40, current angle 0 and touch angle 10
        // give (0, cy-180) and (31.3, cy-177.3), a squared distance of about 985 < 1600, so the
        // result is true; the gap reaches 40 at about 12.8 degrees.
        float[] currentPoint = calculateXYByAndroid(mCurrentAngle);
        float[] newPoint = calculateXYByAndroid(newAngle);
        Timber.d(" newAngle : %f currentPoint x : %f y : %f  newPoint x : %f y : %f", newAngle, currentPoint[0], currentPoint[1], newPoint[0], newPoint[1]);
        //判断点击点是否在圆圈中心俯视区域内
        return Math.pow(currentPoint[0] - newPoint[0], 2) +  Math.pow(currentPoint[1] - newPoint[1], 2) < Math.pow(mSliderTouchRadius, 2);
    }

    public double calculateAngleByXY(float x, float y) {
        // A touch 100 px right of and 100 px above the pivot gives 45. Level with the pivot the
        // float division gives infinity and atan gives ±90. Below the pivot the denominator turns
        // negative and the sign flips to the other side. atan already yields -90..90, so the
        // clamps only matter for a narrower range.
        double arctangent = Math.atan((x - mCenterX) / (mCenterY - y));
        double angle = Math.toDegrees(arctangent);
        angle = angle < mMinAngle ? mMinAngle : angle;
        angle = angle > mMaxAngle ? mMaxAngle : angle;
        return angle;
    }

    public float[] calculateXYByAndroid(double angle) {
        double sin = Math.sin(Math.toRadians(angle));
        double cos = Math.cos(Math.toRadians(angle));
        // x is relative to the pivot while y is in view coordinates; isTouchInSlider compares two
        // results of this method, so the offset cancels. Angle 0 gives (0, cy - R) and angle 90
        // gives (R, cy).
        float x = (float) (mSliderRadius * sin);
        float y = (float) mCenterY - (float) (mSliderRadius * cos);
        Timber.d("angle = %f , sin = %f ,  cos = %f  , x = %f ,  y = %f ", angle, sin, cos, x, y);
        return new float[]{x, y};
    }

    public double calculateRatioByAngle(double moveAngle) {
        double ratio = 0;
        // Linear map of the range onto 0..1 with the ends clamped: -90 gives 0, 0 gives 0.5, and
        // 45 gives 135 / 180 = 0.75.
        if (moveAngle <= mMinAngle) {
            ratio = 0;
        } else if (moveAngle >= mMaxAngle) {
            ratio = 1;
        } else {
            ratio = (moveAngle - mMinAngle) / (mMaxAngle - mMinAngle);
        }
        return ratio;
    }

    public void bindAction(List<OfficialButtonMapInfo> buttonList, DirectionRockerOperateListener listener) {
        Timber.d("bindAction : %s", new Gson().toJson(buttonList));
        // A null list leaves the previous index and listener unchanged; an empty list keeps the
        // previous index but still replaces the listener and the subscription.
        if (buttonList == null) return;
        if (buttonList.size() > 0) {
            mButtonIndex = buttonList.get(0).buttonInfo.btnIndex;
        }
        mListener = listener;
        // Each call replaces the previous subscription to the same subject, so only one forwards
        // to the current mListener. Debounce delivers a value only after 10 ms
        // without a newer one, on RxJava's computation scheduler, so onChange runs off the main
        // thread.
        if (mChangeDisposable != null) {
            mChangeDisposable.dispose();
        }
        mChangeDisposable = onChangePublisher.toFlowable(BackpressureStrategy.LATEST).debounce(10, TimeUnit.MILLISECONDS).subscribe(new Consumer<Double>() {
            @Override
            public void accept(Double aDouble) throws Exception {
                if (mListener != null) {
                    mListener.onChange(MarsRoverDirectionRocker1.this, mButtonIndex, (float) aDouble.doubleValue());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors are only printed; an error ends this subscription, so no further changes
                // arrive until bindAction subscribes again.
                throwable.printStackTrace();
            }
        });
    }

    public int getBindingAction() {
        return mButtonIndex;
    }

    public void clearBindingAction() {
        // Returns to the unbound index and a centred slider and redraws, but leaves the listener
        // and subscription in place, so later moves still reach mListener with index -1.
        mButtonIndex = -1;
        mCurrentAngle = 0;
        mCurrentRatio = 0.5;
        invalidate();
    }

    @Override
    public void setEnable(boolean enable) {
        Timber.d("isEnable = %b", enable);
        // Alpha is applied on every call, before the early return for an unchanged state.
        setAlpha(enable ? 1.0f : 0.6f);
        if (isEnable == enable) return;
        isEnable = enable;
        // Disabling during a drag ends it and calls onCancel at once on the caller's thread,
        // bypassing the debounced subject; a state change outside a drag sends nothing.
        if (isOperate && !isEnable) {
            isOperate = false;
            invalidate();
            if (mListener != null) {
                mCurrentRatio = calculateRatioByAngle(mCurrentAngle);
                mListener.onCancel(this, mButtonIndex, (float) mCurrentRatio);
            }
        }
    }

    @Override
    public void stopExecute() {

    }
}
