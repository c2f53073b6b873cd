/*
 * Builds a joystick-style control as a RelativeLayout. It inflates its child views and positions
 * them by hand around the view center, scaling every size from 110-unit defaults by the smaller
 * padded side. Touches on the root child go to MotionOperationListener. A press on the center
 * knob, followed by a move past the touch slop, sets isOperating and starts a 50 ms RxJava
 * interval that reports direction, power and angle to OperationListener. Release or cancel resets
 * that state and stops the interval. While operating, onDraw adds two divider ticks and a gradient
 * speed arc whose length follows mPower. mDirection, mPower and mAngle are written by the touch
 * handler and read by the interval thread under a lock on this layout.
 */
package com.lanbera.neuro.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.utils.DensityUtils;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.device.bean.StepInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import timber.log.Timber;

public class DirectionOperateLayout extends RelativeLayout {
    /**
     * Selects which arc, gradient and dot drawSpeedArc uses, and which speed label updatePower
     * writes. Any value other than MODE_LEFT draws the right-hand variant.
     */
    public static final int MODE_LEFT = 0;
    public static final int MODE_RIGHT = 1;

    private static final String TAG = DirectionOperateLayout.class.getSimpleName();
    /**
     * Ratio of the smaller padded side to defaultWidth (110). Every m* size is its default times
     * this factor, rounded. For example, a 220 x 300 content area gives 2.0, so the 46 arc radius
     * becomes 92 px.
     */
    private float scaleFactor;

    private int mTouchSlop;
    /**
     * Compared against the squared finger travel in ACTION_MOVE, so no square root is needed.
     */
    private int mTouchSlopSquare;


    private Context mContext;

    private int mMode = MODE_LEFT;

    // 弧线
    private int defaultSpeedArcRadius;
    private float defaultSpeedArcWidth;
    private int mSpeedArcRadius;
    private int mSpeedArcWidth;
    private Paint mSpeedArcPaint;
    private SweepGradient mLeftModeSweepGradient;
    private SweepGradient mRightModeSweepGradient;
    private int[] mLeftModeColors;
    private int[] mRightModeColors;
    private float[] mLeftModePosition;
    private float[] mRightModePosition;
    /**
     * Fixed at 40 degrees in onSizeChanged. The ticks sit at this angle above the horizontal, and
     * the arc spans from mSpeedAngle+5 to 180-(mSpeedAngle+5), a 90-degree sweep at full power.
     */
    private double mSpeedAngle;
    private RectF mSpeedArcRect;
    private ValueAnimator mGearChangeAnim;
    // 弧线上的点
    private float defaultSpeedDotWidth;
    private float defaultSpeedDotHeight;
    private float mSpeedDotWidth;
    private float mSpeedDotHeight;
    private Drawable mSpeedDotDrawable;
    private RectF mLeftSpeedDotRect;
    private RectF mRightSpeedDotRect;
    private Paint mSpeedDotPaint;
    // 分割线
    private int defaultSpeedLineInsideRadius;
    private int defaultSpeedLineOutsideRadius;
    private int mSpeedLineInsideRadius;
    private int mSpeedLineOutsideRadius;
    private int leftInsideX;
    private int leftInsideY;
    private int leftOutsideX;
    private int leftOutsideY;
    private int rightInsideX;
    private int rightInsideY;
    private int rightOutsideX;
    private int rightOutsideY;
    private Paint mSpeedTextPaint;
    private int mSpeedTextColor;
    // 文字
    private float defaultSpeedTextSize;
    private float mSpeedTextSize;
    private int leftTextLeft;
    private int leftTextTop;
    private int leftTextRight;
    private int leftTextBottom;
    private int rightTextLeft;
    private int rightTextTop;
    private int rightTextRight;
    private int rightTextBottom;
    // 大圆
    private int defaultBigCircleRadius;
    private int mBigCircleRadius;
    // 加速的背景
    private float defaultModeGearBackgroundRadius;
    private int mModeGearBackgroundRadius;
    // 加速的图标
    private float defaultModeGearWidth;
    private int mModeGearWidth;
    // 移动的小圆
    private int defaultCenterCircleRadius;
    private int mCenterCircleRadius;
    public int mCenterX;
    public int mCenterY;

    // 中心点箭头
    private float defaultDirectionWidth;
    private float defaultDirectionHeight;
    private float mDirectionWidth;
    private float mDirectionHeight;

    private int defaultHeight;
    private int defaultWidth;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    public int mWidth;
    public int mHeight;

    // 点击中心拖动或点击事件
    private int mDirection;
    private int mPower;
    private double mAngle;

    /**
     * -1 means no center action is bound. ACTION_DOWN refuses the gesture while this is negative.
     */
    private int mCenterButtonIndex = -1;
    /**
     * Passed as-is to onGearClick, so it is -1 until bindGearAction runs.
     */
    private int mGearButtonIndex = -1;

    private ViewHolder mHolder;

    private OperationListener mOperationListener;

    private Drawable mGearActionDrawable;
    private Drawable mCenterActionDrawable;
    /**
     * Set true once a drag passes the touch slop and false by stopSendData. It gates both onDraw's
     * arc and the interval's reports, and it is read from the io thread.
     */
    private Boolean isOperating = false;
    private Boolean isBreak = false;

    private int lastDirection;
    private int lastPower;
    /**
     * Tick period in milliseconds for startSendData, about 20 reports per second.
     */
    private Long dataOperateInterval = 50L;

    /**
     * Stored by the observer's onSubscribe. Both stopSendData and onDetachedFromWindow use it to
     * end the interval.
     */
    private Disposable publishDisposable;
    private double lastAngle;

    public DirectionOperateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        mContext = context;
        initAttrs(attrs,defStyleAttr);
        init(attrs,defStyleAttr);
    }

    public DirectionOperateLayout(Context context) {
        this(context, null);
    }

    public DirectionOperateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        // These defaults are in the same 110-unit space as defaultWidth. onSizeChanged multiplies
        // them by scaleFactor.
        defaultSpeedArcRadius = 46;
        defaultSpeedArcWidth = 1.5f;

        // 弧线上的小点
        defaultSpeedDotWidth = 12;
        defaultSpeedDotHeight = 17.2f;

        // 中间线
        defaultSpeedLineInsideRadius = 44;
        defaultSpeedLineOutsideRadius = 48;

        // 左右文字
        defaultSpeedTextSize = mContext.getResources().getDimensionPixelOffset(R.dimen.sp_1) ;

        // 中心大圆
        defaultBigCircleRadius = 40;

        // 加速的背景
        defaultModeGearBackgroundRadius = 43.6f;

        // 加速的图标
        defaultModeGearWidth = 16.8f;

        // 按下移动的正中间图标
        defaultCenterCircleRadius = 15;

        // 移动时候的箭头
        defaultDirectionWidth = 22.8f;
        defaultDirectionHeight = 40;

        // 整体的大小
        defaultHeight = 110;
        defaultWidth = 110;

        mSpeedTextColor = mContext.getResources().getColor(R.color.text_white);

        mSpeedDotDrawable = mContext.getResources().getDrawable(R.drawable.dot);

        mSpeedTextPaint = new Paint();
        mSpeedTextPaint.setAntiAlias(true);
        mSpeedTextPaint.setDither(true);
        mSpeedTextPaint.setColor(mSpeedTextColor);
        mSpeedTextPaint.setStrokeCap(Paint.Cap.ROUND);
        // This paint draws the divider ticks in drawSpeedText, which is why it has a stroke width
        // even though no text is drawn with it.
        mSpeedTextPaint.setStrokeWidth(DensityUtils.dip2px(mContext,1.5f));
        mSpeedTextPaint.setStyle(Paint.Style.FILL);

        mSpeedArcPaint = new Paint();
        mSpeedArcPaint.setAntiAlias(true);
        mSpeedArcPaint.setDither(true);
        mSpeedArcPaint.setColor(mSpeedTextColor);
        mSpeedArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mSpeedArcPaint.setStyle(Paint.Style.STROKE);

        mSpeedDotPaint = new Paint();
        mSpeedDotPaint.setAntiAlias(true);
        mSpeedDotPaint.setDither(true);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        // ViewGroups skip onDraw by default. Without this call, the arc and ticks would never be
        // drawn.
        setWillNotDraw(false);
        // Passing this as the root attaches the inflated children directly to this layout, which
        // lets onLayout position them.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_direction_operate, this);
        mHolder = new ViewHolder(view);
        mHolder.tvLeftSpeed.setVisibility(INVISIBLE);
        mHolder.tvRightSpeed.setVisibility(INVISIBLE);
        mHolder.imgDirection.setVisibility(INVISIBLE);
        mHolder.imgCenter.setOnTouchListener(null);
        mHolder.rlRootView.setOnTouchListener(new MotionOperationListener());
        // throttleFirst passes the first click and then drops further clicks until the Constant
        // throttle time has elapsed.
        RxView.clicks(mHolder.imgModeGear)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (mOperationListener != null) {
                            mOperationListener.onGearClick(mGearButtonIndex);
                        }
                    }
                });
        ViewConfiguration configuration = ViewConfiguration.get(mContext);
        mTouchSlop = configuration.getScaledTouchSlop();
        // Squared once here because ACTION_MOVE compares it against a squared distance.
        mTouchSlopSquare = mTouchSlop * mTouchSlop;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        int paddingWidth = paddingLeft + paddingRight;
        int paddingHeight = paddingTop + paddingBottom;

        // The default size is used as a raw pixel count, with padding added. For example, 10 px
        // padding on each side under AT_MOST on both axes measures 130 x 130.
        int desiredWidth = defaultWidth + paddingWidth;
        int desiredHeight = defaultHeight + paddingHeight;

        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(desiredWidth, desiredHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // Only width is capped. The height takes the larger of the offered size and the
            // desired one, so an EXACTLY 300 height with 10 px padding stays 300.
            setMeasuredDimension(desiredWidth, Math.max(heightSize, desiredHeight));
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(Math.max(widthSize, desiredWidth), desiredHeight);
        } else {
            // This also covers UNSPECIFIED, where the offered size may be 0 and the desired size
            // wins.
            setMeasuredDimension(Math.max(widthSize, desiredWidth), Math.max(heightSize, desiredHeight));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The center uses the full view size, not the padded area, while mWidth and mHeight
        // subtract the paddings recorded by the preceding onMeasure.
        mCenterX = w / 2;
        mCenterY = h / 2;
        mWidth = w - paddingLeft - paddingRight;
        mHeight = h - paddingTop - paddingBottom ;

        int max = Math.min(mWidth, mHeight);
        // Despite its name, max holds the smaller side, so the control always fits the shorter
        // dimension.
        scaleFactor = max * 1.0f / defaultWidth;

        mSpeedAngle = 40;
        mSpeedArcRadius = Math.round(defaultSpeedArcRadius * scaleFactor);
        mSpeedArcWidth = Math.round(defaultSpeedArcWidth * scaleFactor);
        // 设定左右弧线的矩形
        mSpeedArcRect = new RectF(mCenterX - mSpeedArcRadius, mCenterY - mSpeedArcRadius,
                mCenterX + mSpeedArcRadius, mCenterY + mSpeedArcRadius);
        // 设定左右弧线渐变色
        mLeftModeColors = new int[]{getResources().getColor(R.color.direction_operate_arc_start), getResources().getColor(R.color.direction_operate_arc_start), getResources().getColor(R.color.direction_operate_arc_end)};
        // Gradient stops at 0, (45+180)/360 = 0.625 and 315/360 = 0.875. The start color holds up
        // to 225 degrees and then blends into the end color by 315 degrees, exactly the span the
        // arc covers.
        mLeftModePosition = new float[]{0, (float) (mSpeedAngle + 5 + 180.0) / 360, (float) (360 - (mSpeedAngle + 5)) / 360};
        mLeftModeSweepGradient = new SweepGradient(mCenterX, mCenterY, mLeftModeColors, mLeftModePosition);

        // Same stops with the colors swapped, so the right-mode arc starting at 315 degrees begins
        // in the start color.
        mRightModeColors = new int[]{getResources().getColor(R.color.direction_operate_arc_end), getResources().getColor(R.color.direction_operate_arc_end), getResources().getColor(R.color.direction_operate_arc_start)};
        mRightModePosition = new float[]{0, (float) (mSpeedAngle + 5 + 180.0) / 360, (float) (360 - (mSpeedAngle + 5)) / 360};
        mRightModeSweepGradient = new SweepGradient(mCenterX, mCenterY, mRightModeColors, mRightModePosition);

        // 弧线上圆点的大小
        mSpeedDotWidth = Math.round(defaultSpeedDotWidth * scaleFactor);
        mSpeedDotHeight = Math.round(defaultSpeedDotHeight * scaleFactor);
        // Rectangle in the rotated dot frame of drawSpeedArc. The dot is centered horizontally and
        // spans one third above and two thirds below the arc point. The right-hand rectangle
        // mirrors this.
        mLeftSpeedDotRect = new RectF(-mSpeedDotWidth / 2, -mSpeedDotHeight / 3,
                mSpeedDotWidth / 2, mSpeedDotHeight * 2 / 3);
        mRightSpeedDotRect = new RectF(-mSpeedDotWidth / 2, -mSpeedDotHeight * 2 / 3,
                mSpeedDotWidth / 2, mSpeedDotHeight / 3);

        // 区分左右小线
        mSpeedLineInsideRadius = Math.round(defaultSpeedLineInsideRadius * scaleFactor);
        mSpeedLineOutsideRadius = Math.round(defaultSpeedLineOutsideRadius * scaleFactor);
        // Tick endpoints relative to the center. The left tick points up-left and the right tick
        // up-right, each 40 degrees above horizontal, from the inside to the outside radius (44 to
        // 48 units).
        leftInsideX = (int) -(mSpeedLineInsideRadius * Math.cos(Math.toRadians(mSpeedAngle)));
        leftInsideY = (int) -(mSpeedLineInsideRadius * Math.sin(Math.toRadians(mSpeedAngle)));
        leftOutsideX = (int) -(mSpeedLineOutsideRadius * Math.cos(Math.toRadians(mSpeedAngle)));
        leftOutsideY = (int) -(mSpeedLineOutsideRadius * Math.sin(Math.toRadians(mSpeedAngle)));
        rightInsideX = (int) (mSpeedLineInsideRadius * Math.cos(Math.toRadians(mSpeedAngle)));
        rightInsideY = (int) -(mSpeedLineInsideRadius * Math.sin(Math.toRadians(mSpeedAngle)));
        rightOutsideX = (int) (mSpeedLineOutsideRadius * Math.cos(Math.toRadians(mSpeedAngle)));
        rightOutsideY = (int) -(mSpeedLineOutsideRadius * Math.sin(Math.toRadians(mSpeedAngle)));

        // 左右文字
        float textSize = defaultSpeedTextSize * scaleFactor;
        // Passed through DensityUtils.px2sp because TextView.setTextSize(float) treats its
        // argument as sp.
        mSpeedTextSize = DensityUtils.px2sp(mContext, textSize);
        // Each label box is 3 x textSize wide and 2 x textSize tall. It is centered horizontally
        // on the arc point 35 degrees above horizontal, and its top edge sits at that point's y.
        double textWidth = 3.0f * textSize / 2.0f;
        double textHeight = textSize * 2.0f;
        leftTextLeft = mCenterX - (int) ((mSpeedArcRadius * Math.cos(Math.toRadians(mSpeedAngle - 5))) + textWidth);
        leftTextTop = mCenterY - (int) (mSpeedArcRadius * Math.sin(Math.toRadians(mSpeedAngle - 5)));
        leftTextRight = mCenterX - (int) ((mSpeedArcRadius * Math.cos(Math.toRadians(mSpeedAngle - 5))) - textWidth);
        leftTextBottom = mCenterY - (int) ((mSpeedArcRadius * Math.sin(Math.toRadians(mSpeedAngle - 5))) - textHeight);
        rightTextLeft = mCenterX + (int) ((mSpeedArcRadius * Math.cos(Math.toRadians(mSpeedAngle - 5))) - textWidth);
        rightTextTop = mCenterY - (int) (mSpeedArcRadius * Math.sin(Math.toRadians(mSpeedAngle - 5)));
        rightTextRight = mCenterX + (int) ((mSpeedArcRadius * Math.cos(Math.toRadians(mSpeedAngle - 5))) + textWidth);
        rightTextBottom = mCenterY - (int) ((mSpeedArcRadius * Math.sin(Math.toRadians(mSpeedAngle - 5))) - textHeight);

        // 中心大圆
        mBigCircleRadius = Math.round(defaultBigCircleRadius * scaleFactor);

        // 加速的背景
        mModeGearBackgroundRadius = Math.round(defaultModeGearBackgroundRadius * scaleFactor);

        // 中心点箭头
        mDirectionWidth = Math.round(defaultDirectionWidth * scaleFactor);
        mDirectionHeight = Math.round(defaultDirectionHeight * scaleFactor);

        // 按下移动的正中间图标
        mCenterCircleRadius = Math.round(defaultCenterCircleRadius * scaleFactor);

        // 加速的图标
        mModeGearWidth = Math.round(defaultModeGearWidth * scaleFactor);
        Log.d(TAG, "onSizeChanged: defaultModeGearWidth = " + defaultModeGearWidth + ", mModeGearWidth = " + mModeGearWidth + ", scaleFactor = " + scaleFactor);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // super.onLayout places the children first. The layout calls below then override the
        // positions of the named children using the sizes from onSizeChanged.
        super.onLayout(changed, l, t, r, b);
        mHolder.imgBigCircle.layout(mCenterX - mBigCircleRadius, mCenterY - mBigCircleRadius, mCenterX + mBigCircleRadius, mCenterY + mBigCircleRadius);
        mHolder.rlModeGear.layout(mCenterX - mModeGearBackgroundRadius, mCenterY - mModeGearBackgroundRadius, mCenterX + mModeGearBackgroundRadius, mCenterY + mModeGearBackgroundRadius);
        // Coordinates are relative to the icon's parent. They put the icon in the bottom-left
        // corner of a square of side 2 x mModeGearBackgroundRadius, the size given to rlModeGear.
        mHolder.imgModeGear.layout(0, mModeGearBackgroundRadius * 2 - mModeGearWidth, mModeGearWidth, mModeGearBackgroundRadius * 2);
        // The arrow's bottom edge sits on the center. The pivot set in ACTION_DOWN, at the arrow's
        // bottom center, makes rotations turn it around the control's center.
        mHolder.imgDirection.layout(Math.round(mCenterX - mDirectionWidth / 2), Math.round(mCenterY - mDirectionHeight), Math.round(mCenterX + mDirectionWidth / 2), mCenterY);
        mHolder.imgCenter.layout(mCenterX - mCenterCircleRadius, mCenterY - mCenterCircleRadius, mCenterX + mCenterCircleRadius, mCenterY + mCenterCircleRadius);
        // imgUp and imgDown are the upper and lower halves of the big circle's square, which
        // updateBackImage recolors by direction.
        mHolder.imgUp.layout(mCenterX - mBigCircleRadius, mCenterY - mBigCircleRadius, mCenterX + mBigCircleRadius, mCenterY);
        mHolder.imgDown.layout(mCenterX - mBigCircleRadius, mCenterY, mCenterX + mBigCircleRadius, mCenterY + mBigCircleRadius);
        mHolder.tvLeftSpeed.setTextSize(mSpeedTextSize);
        // Every layout pass resets both labels to 0.
        mHolder.tvLeftSpeed.setText("0");
        mHolder.tvLeftSpeed.layout(leftTextLeft, leftTextTop, leftTextRight, leftTextBottom);
        mHolder.tvRightSpeed.setTextSize(mSpeedTextSize);
        mHolder.tvRightSpeed.setText("0");
        mHolder.tvRightSpeed.layout(rightTextLeft, rightTextTop, rightTextRight, rightTextBottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arc and ticks appear only during an active drag. The postInvalidate on release
        // redraws without them.
        if (isOperating) {
            drawSpeedText(canvas);
            drawSpeedArc(canvas);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the reporting interval so it stops calling the listener after the view leaves the
        // window.
        if (publishDisposable != null && !publishDisposable.isDisposed()) {
            publishDisposable.dispose();
            publishDisposable = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * 绘制左右速度中间线
     *
     * @param canvas 画布
     */
    public void drawSpeedText(Canvas canvas) {
        // Translation lets the precomputed center-relative tick offsets be drawn directly.
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.drawLine(leftOutsideX, leftOutsideY, leftInsideX, leftInsideY, mSpeedTextPaint);
        canvas.drawLine(rightOutsideX, rightOutsideY, rightInsideX, rightInsideY, mSpeedTextPaint);
        canvas.restore();
    }

    /**
     * 绘制速度弧线
     *
     * @param canvas 画布
     */
    public void drawSpeedArc(Canvas canvas) {
        if (mMode == MODE_LEFT) {
            canvas.save();
            mSpeedArcPaint.setShader(mLeftModeSweepGradient);
            mSpeedArcPaint.setStrokeWidth(mSpeedArcWidth);
            // Sweep is 90 x mPower / 100 degrees. For example, power 50 gives 45, so the arc runs
            // from 225 degrees (up-left) to 270 degrees (straight up).
            float angle = (float) (180 - (mSpeedAngle + 5) * 2) * mPower / 100;
            if (angle != 0) {
                canvas.drawArc(mSpeedArcRect, (float) (mSpeedAngle + 5.0 + 180.0), angle, false, mSpeedArcPaint);
            }
            canvas.restore();

            canvas.save();
            canvas.translate(mCenterX, mCenterY);
            // Rotating the point (-radius, 0) clockwise by angle+45 puts the dot at the arc's
            // moving tip: 45 degrees for power 0 and 135 degrees (up-right) for power 100.
            canvas.rotate((float) (angle + (mSpeedAngle + 5)));
            canvas.translate(-mSpeedArcRadius, 0);
            Matrix matrix = new Matrix();
            matrix.postRotate(-90);
            // A rotated copy of the dot bitmap is created on every draw. mSpeedDotDrawable must be
            // a BitmapDrawable, or the cast throws.
            Bitmap bitmap = Bitmap.createBitmap(((BitmapDrawable) mSpeedDotDrawable).getBitmap(), 0, 0, ((BitmapDrawable) mSpeedDotDrawable).getBitmap().getWidth(), ((BitmapDrawable) mSpeedDotDrawable).getBitmap().getHeight(), matrix, true);
            // The dot fades in over the first half of the range. Power 20 gives alpha 20 x 255 /
            // 50 = 102, and power 50 and above gives 255.
            mSpeedDotPaint.setAlpha(mPower < 50 ? mPower * 255 / 50 : 255);
            canvas.drawBitmap(bitmap, null, mLeftSpeedDotRect, mSpeedDotPaint);
            canvas.restore();
        } else {
            canvas.save();
            mSpeedArcPaint.setShader(mRightModeSweepGradient);
            mSpeedArcPaint.setStrokeWidth(mSpeedArcWidth);
            float angle = (float) (180 - (mSpeedAngle + 5) * 2) * mPower / 100;
            // The right arc starts at 315 degrees (up-right) and sweeps counterclockwise by the
            // same power-based angle toward the left.
            canvas.drawArc(mSpeedArcRect, (float) (360 - (mSpeedAngle + 5)), -angle, false, mSpeedArcPaint);
            canvas.restore();

            canvas.save();
            canvas.translate(mCenterX, mCenterY);
            // Mirrors the left case. Power 0 rotates 135 degrees to the arc start at up-right, and
            // power 100 rotates 45 degrees to up-left.
            canvas.rotate((float) (180 - (angle + (mSpeedAngle + 5))));
            canvas.translate(-mSpeedArcRadius, 0);
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            Bitmap bitmap = Bitmap.createBitmap(((BitmapDrawable) mSpeedDotDrawable).getBitmap(), 0, 0, ((BitmapDrawable) mSpeedDotDrawable).getBitmap().getWidth(), ((BitmapDrawable) mSpeedDotDrawable).getBitmap().getHeight(), matrix, true);
            mSpeedDotPaint.setAlpha(mPower < 50 ? mPower * 255 / 50 : 255);
            canvas.drawBitmap(bitmap, null, mRightSpeedDotRect, mSpeedDotPaint);
            canvas.restore();
        }
    }

    public void bindCenterAction(int centerButtonIndex, Drawable centerDrawable) {
        bindCenterAction(centerButtonIndex, centerDrawable, false);
    }

    public void bindCenterAction(int centerButtonIndex, Drawable centerDrawable, boolean hasAnim) {
        // The index and drawable are stored at once. With animation, the image swap waits until
        // the animator's onAnimationRepeat fires.
        mCenterButtonIndex = centerButtonIndex;
        mCenterActionDrawable = centerDrawable;
        if (hasAnim) {
            ensureGearChangeAnimatorExist();
            // The shared animator applies both the center and the gear drawables at its midpoint,
            // so whichever binding started it refreshes both images.
            mGearChangeAnim.start();
        } else {
            mHolder.imgCenter.setImageDrawable(mCenterActionDrawable);
        }
    }

    public void bindGearAction(int gearButtonIndex, Drawable gearDrawable, boolean hasAnim) {
        mGearButtonIndex = gearButtonIndex;
        mGearActionDrawable = gearDrawable;
        if (hasAnim) {
            ensureGearChangeAnimatorExist();
            mGearChangeAnim.start();
        } else {
            mHolder.imgModeGear.setImageDrawable(mGearActionDrawable);
        }
    }
    /**
     * 当前绑定的中心Port，-1表示解绑
     */
    public int getBindedButtonIndex() {
        return mCenterButtonIndex;
    }

    /**
     * 获取当前加速强度模式
     */
    public int getMode() {
        return mMode;
    }

    /**
     * 设置当前加速强度模式
     */

    public void setMode(int mMode) {
        this.mMode = mMode;
    }

    /**
     * 获取当前中心所绑定的Action
     */
    public ActionInfo getBoundCenterMotion() {
        return null;
    }

    /**
     * 获取当前加速强度所绑定的Action
     */
    public ActionInfo getBoundGearMotion() {
        return null;
    }

    public static SparseArray<HashMap<Integer, ModelPostureInfo>> createStepMap(ActionInfo actionInfo) {
        // Returns null for a null action, a null step list or an empty step list, not an empty
        // map.
        if (actionInfo == null || actionInfo.STEP == null || actionInfo.STEP.size() <= 0) {
            return null;
        }
        // Keys are stepIndex values and each value maps moduleId to its posture. A repeated
        // stepIndex, or a repeated moduleId within a step, is overwritten by the later entry.
        SparseArray<HashMap<Integer, ModelPostureInfo>> stepMap = new SparseArray<>();
        for (int i = 0; i < actionInfo.STEP.size(); i++) {
            StepInfo stepInfo = actionInfo.STEP.get(i);
            int index = stepInfo.stepIndex;
            HashMap<Integer, ModelPostureInfo> localPostureMap = new HashMap<>();

            // A step with null POSTURE is skipped entirely, so its stepIndex gets no entry.
            if (stepInfo.POSTURE == null) {
                continue;
            }

            for (int j = 0; j < stepInfo.POSTURE.size(); j++) {
                ModelPostureInfo localPostureInfo = stepInfo.POSTURE.get(j);
                localPostureMap.put(localPostureInfo.moduleId, localPostureInfo);
            }
            stepMap.put(index, localPostureMap);
        }
        Log.d(TAG, "createStepMap: stepMap = " + new Gson().toJson(stepMap));
        return stepMap;
    }


    public void setOperationListener(OperationListener listener) {
        mOperationListener = listener;
    }

    public void startSendData() {
        // The first tick fires immediately. observeOn moves the listener calls onto the RxJava io
        // scheduler, not the UI thread.
        Observable.interval(0, dataOperateInterval, TimeUnit.MILLISECONDS).observeOn(Schedulers.io()).subscribe(getPublishObserver());
    }

    private Observer getPublishObserver() {
        return new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                publishDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                // This lock pairs with the reset block in ACTION_UP/CANCEL, so a tick never
                // interleaves with that reset. Once isOperating is false, ticks report nothing.
                synchronized (DirectionOperateLayout.this) {
                    if (mOperationListener != null && isOperating) {
                        mOperationListener.onBoundKeyDragging(mCenterButtonIndex, mDirection, mPower, mAngle);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error, operation is turned off and the subscription disposed before the error
                // is logged.
                stopSendData();
                Timber.e(e);
            }

            @Override
            public void onComplete() {

            }
        };
    }

    public void stopSendData() {
        // Clearing the flag takes effect even when no subscription exists, which is the case after
        // a drag that never passed the slop.
        isOperating = false;
        if (publishDisposable != null && !publishDisposable.isDisposed()) {
            publishDisposable.dispose();
        }
    }

    public void ensureGearChangeAnimatorExist() {
        // Created lazily once and reused by both bind methods.
        if (mGearChangeAnim != null) {
            return;
        }
        mGearChangeAnim = ValueAnimator.ofFloat(15f);
        mGearChangeAnim.setDuration(300);
        // With REVERSE and one repeat, rlModeGear turns to 15 degrees and back, 300 ms each way.
        mGearChangeAnim.setRepeatMode(ValueAnimator.REVERSE);
        mGearChangeAnim.setRepeatCount(1);
        mGearChangeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                mHolder.rlModeGear.setRotation(value);
            }
        });
        mGearChangeAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // The repeat callback fires at the turning point, so the new images appear when
                // the gear is at its 15-degree tilt.
                mHolder.imgCenter.setImageDrawable(mCenterActionDrawable);
                mHolder.imgModeGear.setImageDrawable(mGearActionDrawable);
            }
        });
    }

    public class MotionOperationListener implements OnTouchListener {
        private float mRadius;
        private int mCenterCircleX;
        private int mCenterCircleY;
        int mDownFocusX;
        int mDownFocusY;
        int mLastFocusX;
        int mLastFocusY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int action = event.getAction();
            // Adding 0.5 before truncation rounds non-negative coordinates to the nearest pixel.
            final int x = (int) (event.getX() + 0.5f);
            final int y = (int) (event.getY() + 0.5f);
            int deltaX;
            int deltaY;
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    mLastFocusX = x;
                    mDownFocusX = x;
                    mLastFocusY = y;
                    mDownFocusY = y;
                    // Returning false declines the down event, so a gesture with no bound center
                    // action or starting outside the knob does not start a drag.
                    if (mCenterButtonIndex < 0) {
                        return false;
                    }

                    // The press must land within mCenterCircleRadius of the center, meaning on the
                    // knob itself.
                    if (outOfDragStartRange(mDownFocusX, mDownFocusY)) {
                        return false;
                    }

                    if (mOperationListener != null) {
                        // Reports the values left by the previous reset, which are zero after any
                        // completed drag.
                        mOperationListener.onStartOperate(mCenterButtonIndex, mDirection, mPower, mAngle);
                    }
                    isBreak = false;
                    mHolder.imgDirection.setPivotX(mDirectionWidth / 2);
                    mHolder.imgDirection.setPivotY(mDirectionHeight);
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // The values are zeroed and reporting stopped under the same lock as the
                    // interval's onNext.
                    synchronized (DirectionOperateLayout.this) {
                        mAngle = 0;
                        mPower = 0;
                        mDirection = 0;
                        stopSendData();
                    }
                    // With mDirection now 0, both halves return to white.
                    updateBackImage();
                    if (mOperationListener != null) {
                        mOperationListener.onStopOperate(mCenterButtonIndex, mDirection, mPower, mAngle);
                    }

                    // Re-centers the knob and hides the labels and arrow. postInvalidate then
                    // redraws without the arc, because isOperating is false.
                    mHolder.imgCenter.layout(mCenterX - mCenterCircleRadius, mCenterY - mCenterCircleRadius, mCenterX + mCenterCircleRadius, mCenterY + mCenterCircleRadius);
                    mHolder.tvLeftSpeed.setText(mPower + "");
                    mHolder.tvLeftSpeed.setVisibility(INVISIBLE);
                    mHolder.tvRightSpeed.setText(mPower + "");
                    mHolder.tvRightSpeed.setVisibility(INVISIBLE);
                    mHolder.imgDirection.setRotation(0);
                    mHolder.imgDirection.setVisibility(INVISIBLE);
                    postInvalidate();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // 滑动超过触摸阈值后才开始操作
                    if (!isOperating) {
                        // Travel is measured from the down point. With a slop of 8 px (square 64),
                        // a move of (6, 6) gives 72 and starts the drag.
                        deltaX = x - mDownFocusX;
                        deltaY = y - mDownFocusY;
                        final int distance = deltaX * deltaX + deltaY * deltaY;
                        if (distance > mTouchSlopSquare) {
                            // calculateOnOperate runs before updateBackImage so mDirection is
                            // already set to 1 or -1 for the recolor.
                            calculateOnOperate(x, y);
                            isOperating = true;
                            startSendData();
                            updateBackImage();
                            mHolder.tvLeftSpeed.setVisibility(VISIBLE);
                            mHolder.tvRightSpeed.setVisibility(VISIBLE);
                            mHolder.imgDirection.setVisibility(VISIBLE);
                        }
                    }

                    if (isBreak) {
                        mHolder.tvLeftSpeed.setText("" + mPower);
                        mHolder.tvLeftSpeed.setVisibility(INVISIBLE);
                        mHolder.tvRightSpeed.setText("" + mPower);
                        mHolder.tvRightSpeed.setVisibility(INVISIBLE);
                        mHolder.imgDirection.setRotation(0);
                        mHolder.imgDirection.setVisibility(INVISIBLE);
                        mDirection = 0;
                        updateBackImage();
                        if (mOperationListener != null) {
                            mOperationListener.onStopOperate(mCenterButtonIndex, mDirection, mPower, mAngle);
                        }
                        return true;
                    }
                    // This also runs in the same event that just set isOperating, so the knob and
                    // power update immediately.
                    if (isOperating) {
                        calculateOnOperate(x, y);
                        updateCenterCircle();
                        updatePower();
                        postInvalidate();
                    }
                    break;
                }

                default:
                    break;
            }
            return true;
        }

        private void calculateOnOperate(int x, int y) {
            mCenterCircleX = x;
            mCenterCircleY = y;

            // The range test uses the raw finger position, before any clamping or pinning below.
            final boolean mCenterCircleOutOfRange = outOfRange(x, y);
            // mAngle is in degrees counterclockwise from the right, with screen y flipped. For
            // example, (cx+30, cy-30) gives 45. When x equals cx, the division yields infinity,
            // and atan turns that into 90.
            if (x >= mCenterX && y < mCenterY) {
                mAngle = Math.toDegrees(Math.atan((mCenterY - y) * 1.0 / (x - mCenterX)));
                // Outside the big circle, the knob is projected onto the circle's edge along
                // mAngle.
                if (mCenterCircleOutOfRange) {
                    mCenterCircleX = (int) (mCenterX + Math.cos(Math.toRadians(mAngle)) * mBigCircleRadius);
                    mCenterCircleY = (int) (mCenterY - Math.sin(Math.toRadians(mAngle)) * mBigCircleRadius);
                }
            } else if (x < mCenterX && y <= mCenterY) {
                // Upper-left quadrant. For example, (cx-30, cy-30) gives 180-45 = 135, and a point
                // on the left horizontal axis gives 180.
                mAngle = 180 - Math.toDegrees(Math.atan((mCenterY - y) * 1.0 / (mCenterX - x)));
                if (mCenterCircleOutOfRange) {
                    mCenterCircleX = (int) (mCenterX - Math.cos(Math.toRadians(180 - mAngle)) * mBigCircleRadius);
                    mCenterCircleY = (int) (mCenterY - Math.sin(Math.toRadians(180 - mAngle)) * mBigCircleRadius);
                }
            } else if (x <= mCenterX && y > mCenterY) {
                // Lower-left quadrant. Straight down gives 270.
                mAngle = 270 - Math.toDegrees(Math.atan((mCenterX - x) * 1.0 / (y - mCenterY)));
                if (mCenterCircleOutOfRange) {
                    mCenterCircleX = (int) (mCenterX - Math.cos(Math.toRadians(mAngle - 180)) * mBigCircleRadius);
                    mCenterCircleY = (int) (mCenterY + Math.sin(Math.toRadians(mAngle - 180)) * mBigCircleRadius);
                }
            } else if (x > mCenterX && y >= mCenterY) {
                // Lower-right quadrant. A point on the right horizontal axis gives 360, not 0. A
                // touch exactly on the center matches no branch and keeps the previous mAngle.
                mAngle = 360 - Math.toDegrees(Math.atan((y - mCenterY) * 1.0 / (x - mCenterX)));
                if (mCenterCircleOutOfRange) {
                    mCenterCircleX = (int) (mCenterX + Math.cos(Math.toRadians(360 - mAngle)) * mBigCircleRadius);
                    mCenterCircleY = (int) (mCenterY + Math.sin(Math.toRadians(360 - mAngle)) * mBigCircleRadius);
                }
            }
            // The first call of a drag fixes the direction: 1 at or above the center line, -1
            // below. It keeps that value until the release resets it to 0.
            if (mDirection == 0) {
                if (y - mCenterY <= 0) {
                    mDirection = 1;
                } else {
                    mDirection = -1;
                }
            } else {
                int isTop = y - mCenterY > 0 ? -1 : 1;
                // 越过水平中线时，小圆停在中线上
                if (mDirection != isTop) {
                    mCenterCircleY = mCenterY;
                    if (x - mCenterX > 0) {
                        mAngle = 0;
                    } else {
                        mAngle = 180;
                    }
                }
            }
            // Power is the knob's distance from the center as a percentage of mBigCircleRadius,
            // rounded up and capped at 100. For example, radius 80 and distance 40 give 50.
            mPower = (int) Math.ceil(Math.sqrt(Math.pow(mCenterCircleX - mCenterX, 2) + Math.pow(mCenterCircleY - mCenterY, 2)) * 100 / mBigCircleRadius);
            if (mPower > 100) {
                mPower = 100;
            }
        }

        private void updateCenterCircle() {
            mHolder.imgCenter.layout(mCenterCircleX - mCenterCircleRadius, mCenterCircleY - mCenterCircleRadius, mCenterCircleX + mCenterCircleRadius, mCenterCircleY + mCenterCircleRadius);
            // The arrow rotates 90-mAngle degrees clockwise. Angle 90 (up) leaves it upright, and
            // angle 0 turns it 90 degrees to point right.
            mHolder.imgDirection.setRotation((float) (-(mAngle - 90)));
        }

        private void updateBackImage() {
            switch (mDirection) {
                // -1 highlights the lower half, 1 the upper half, and 0 resets both. Any other
                // value leaves the images unchanged.
                case -1:
                    mHolder.imgUp.setImageResource(R.drawable.bg_steering_wheel_white);
                    mHolder.imgDown.setImageResource(R.drawable.bg_steering_wheel_green);
                    break;
                case 1:
                    mHolder.imgUp.setImageResource(R.drawable.bg_steering_wheel_green);
                    mHolder.imgDown.setImageResource(R.drawable.bg_steering_wheel_white);
                    break;
                case 0:
                    mHolder.imgUp.setImageResource(R.drawable.bg_steering_wheel_white);
                    mHolder.imgDown.setImageResource(R.drawable.bg_steering_wheel_white);
                    break;
                default:
                    break;
            }
        }

        private void updatePower() {
            // The number goes on the label at the side opposite the arc's fixed start. A left-mode
            // arc starts at the left, so tvRightSpeed shows the power.
            if (mMode == MODE_RIGHT) {
                mHolder.tvLeftSpeed.setText("" + mPower);
            } else {
                mHolder.tvRightSpeed.setText("" + mPower);
            }
        }

        private boolean outOfRange(int x, int y) {
            // Strict comparison, so a point exactly on the circle counts as inside.
            return Math.pow(x - mCenterX, 2) + Math.pow(y - mCenterY, 2) > Math.pow(mBigCircleRadius, 2);
        }

        private boolean outOfDragStartRange(int x, int y) {
            return Math.pow(x - mCenterX, 2) + Math.pow(y - mCenterY, 2) > Math.pow(mCenterCircleRadius, 2);
        }

    }

    static class ViewHolder {
        @BindView(R.id.img_mode_gear)
        ImageView imgModeGear;
        @BindView(R.id.rl_mode_gear)
        RelativeLayout rlModeGear;
        @BindView(R.id.tv_left_speed)
        TextView tvLeftSpeed;
        @BindView(R.id.tv_right_speed)
        TextView tvRightSpeed;
        @BindView(R.id.img_big_circle)
        ImageView imgBigCircle;
        @BindView(R.id.img_up)
        ImageView imgUp;
        @BindView(R.id.img_down)
        ImageView imgDown;
        @BindView(R.id.img_direction)
        ImageView imgDirection;
        @BindView(R.id.img_center)
        ImageView imgCenter;
        @BindView(R.id.rl_root_view)
        RelativeLayout rlRootView;

        ViewHolder(View view) {
            // Fills the annotated fields through the generated
            // DirectionOperateLayout$ViewHolder_ViewBinding. The returned Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onBoundKeyDragging runs on the io scheduler every 50 ms while operating. onStartOperate and
     * onStopOperate come from the touch listener, and onGearClick from the throttled click stream.
     * direction is 1 for the upper half, -1 for the lower half and 0 when idle. strength ranges
     * from 0 to 100, and angle is in degrees counterclockwise from the right.
     */
    public interface OperationListener {
        /**
         * 当前中心绑定按钮拖动回调
         *
         * @param index     中心绑定Port
         * @param direction 方向
         * @param strength  强度
         * @param angle     角度
         */
        void onBoundKeyDragging(int index, int direction, int strength, double angle);

        /**
         * 点击加速按钮回调
         *
         * @param index 当前绑定按钮Port
         */
        void onGearClick(int index);

        /**
         * 中心绑定按钮开始拖动回调
         *
         * @param index     当前拖动Port
         * @param direction 方向
         * @param strength  强度
         * @param angle     角度
         */
        void onStartOperate(int index, int direction, int strength, double angle);

        /**
         * 中心绑定按钮终止拖动回调
         *
         * @param index     当前拖动Port
         * @param direction 方向
         * @param strength  强度
         * @param angle     角度
         */
        void onStopOperate(int index, int direction, int strength, double angle);
    }

}
