/*
 * A custom RelativeLayout that inflates a steering-wheel control, places its image children by
 * hand around the view center, and turns touches into drive values. In edit state, a drag on the
 * center knob clears its bound action and reports raw screen positions to an EditListener. In
 * operation state, a drag that starts on the knob yields an angle, a power from 0 to 100 and a
 * locked up/down direction; it moves the knob and arrow and draws a speed arc and tick lines.
 * While operating, an RxJava interval sends these values to the OperationListener, but only when
 * they changed since the last send. All geometry is a 110-unit design scaled in onSizeChanged, and
 * onLayout and onDraw read the scaled fields.
 */
package com.lanbera.neuro.widget;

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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.utils.DensityUtils;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class SteeringWheelLayout extends RelativeLayout {
    private static final String TAG = "SteeringWheelLayout";

    /**
     * Passed to setState: edit state lets the bound action be dragged off the knob, and operation
     * state turns drags into drive values.
     */
    public static final int STATE_EDIT = 0;
    public static final int STATE_OPERATION = 1;

    /**
     * Mode picks which way the speed arc grows in drawSpeedArc and which label updatePower writes.
     */
    public static final int MODE_LEFT = 0;
    public static final int MODE_RIGHT = 1;

    //View tag
    static class ViewHolder {
        @BindView(R.id.tv_left_speed)
        TextView tvLeftSpeed;
        @BindView(R.id.tv_right_speed)
        TextView tvRightSpeed;
        @BindView(R.id.rl_root_view)
        RelativeLayout rlRootView;
        @BindView(R.id.img_direction)
        ImageView imgDirection;
        @BindView(R.id.img_big_circle)
        ImageView imgBigCircle;
        @BindView(R.id.img_center)
        ImageView imgCenter;
        @BindView(R.id.img_up)
        ImageView imgUp;
        @BindView(R.id.img_down)
        ImageView imgDown;
        @BindView(R.id.img_center_border)
        ImageView imgCenterBorder;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private Context mContext;
    private ViewHolder mHolder;

    //横向空间大小
    public int mWidth;
    //垂直空间大小
    public int mHeight;
    //控件中心X坐标
    public int mCenterX;
    //控件中心Y坐标
    public int mCenterY;
    //编辑 or 操作模式
    private int mState = STATE_EDIT;
    //实际大小与默认大小之间的比率
    private float scaleFactor;

    //****************外圆****************
    //View默认宽度
    private int defaultWidth;
    //View默认高度
    private int defaultHeight;
    //左边距
    private int paddingLeft;
    //上边距
    private int paddingTop;
    //右边距
    private int paddingRight;
    //下边距
    private int paddingBottom;
    //大圆默认半径
    private int defaultBigCircleRadius;
    //大圆半径
    private int mBigCircleRadius;

    //****************圆心****************
    //中心（静止时）图标的默认半径
    private int defaultCenterCircleRadius;
    //中心（静止时）图标的半径
    private int mCenterCircleRadius;
    //中心（静止时）图标的边界线的默认半径
    private float defaultCenterCircleBorderRadius;
    //中心（静止时）图标的边界线的半径
    private int mCenterCircleBorderRadius;

    //圆心绑定的动作
    private ActionInfo centerAction;
    //各个舵机的姿态表
    private HashMap<Integer, HashMap<Integer, ModelPostureInfo>> mStepMap;
    //单次发送数据间隔
    private Long dataOperateInterval = 100L;

    //编辑状态用来标识用户是否拖动了
    private Boolean isDragging = false;
    //操作小人的方向用来标记图标朝向
    private int mDirection;
    //操作小人的方向的默认宽度
    private float defaultDirectionWidth;
    //操作小人的方向的默认高度
    private float defaultDirectionHeight;
    //操作小人的方向的宽度
    private float mDirectionWidth;
    //操作小人的方向的高度
    private float mDirectionHeight;
    //操作小人的功率控制小人速度
    private int mPower;
    //上次的方向用于对比
    private int lastDirection;
    //上次的功率用于对比
    private int lastPower;
    //上次的角度用于对比
    private double lastAngle;
    //小人的角度
    private double mAngle;
    //代表着两侧速度大小的角度
    private double mSpeedAngle;
    //是否在操作中 用于标记用户的操作
    private Boolean isOperating = false;
    //是否滑动出边界 用于标记用户的操作
    private Boolean isBreak = false;

    //向外发送信号
    private EditListener mEditListener;
    /**
     * Gets onStartOperate on a valid touch-down, timer-driven onBoundKeyDragging while operating,
     * and onStopOperate on release; while it is null these reports are skipped.
     */
    private OperationListener mOperationListener;

    //********************速度文本相关************************
    //速度文本的颜色
    private int mSpeedTextColor;
    //左侧速度文本的位置
    private int leftTextLeft;
    private int leftTextTop;
    private int leftTextRight;
    private int leftTextBottom;
    //右侧速度文本的位置
    private int rightTextLeft;
    private int rightTextTop;
    private int rightTextRight;
    private int rightTextBottom;
    //绘制文本的画笔
    private Paint mSpeedTextPaint;
    //默认的文字大小
    private float defaultSpeedTextSize;
    //文本的字体大小
    private float mSpeedTextSize;
    //代表速度的线段的外侧坐标 速度的值为100对应这个坐标
    private int leftOutsideX;
    private int leftOutsideY;
    //代表速度的线段的内侧坐标 速度的值为0应这个坐标
    private int leftInsideX;
    private int leftInsideY;
    //详见上面 右侧对应的坐标
    private int rightOutsideX;
    private int rightOutsideY;
    private int rightInsideX;
    private int rightInsideY;
    //默认刻度线的外半径
    private int defaultSpeedLineOutsideRadius;
    //刻度线的外半径
    private int mSpeedLineOutsideRadius;
    //默认刻度线的内半径
    private int defaultSpeedLineInsideRadius;
    //刻度线的内半径
    private int mSpeedLineInsideRadius;

    //*********************速度弧线相关************************
    //速度所在圆弧的半径
    private int mSpeedArcRadius;
    private int defaultSpeedArcRadius;
    //速度所在的圆弧所处的矩形区域
    private RectF mSpeedArcRect;
    //绘制速度弧线的画笔
    private Paint mSpeedArcPaint;
    //速度的弧线的粗细
    private int mSpeedArcWidth;
    private float defaultSpeedArcWidth;
    //默认的圆弧的半径
    private int defaultSpeedArcImageRadius;

    //*********************速度点相关*****************************
    //速度点图片
    private Drawable mSpeedDotDrawable;
    //速度点分布所在的矩形区域
    private RectF mLeftSpeedDotRect;
    /**
     * Both dot rectangles are in the rotated canvas frame whose origin sits on the arc. The left
     * one reaches a third of the dot height above the origin and two thirds below; the right one
     * is the reverse, matching the opposite bitmap turns in drawSpeedArc.
     */
    private RectF mRightSpeedDotRect;
    //默认的速度点的宽度
    private float defaultSpeedDotWidth;
    //默认的速度点的高度
    private float defaultSpeedDotHeight;
    //速度点的宽度
    private float mSpeedDotWidth;
    //速度点的高度
    private float mSpeedDotHeight;

    //****************渐变相关*****************************
    //区分左右两侧的color梯度
    private int[] mLeftModeColors;
    /**
     * Stop fractions are measured clockwise from the positive x axis, the same convention drawArc
     * uses for its start angle.
     */
    private float[] mLeftModePosition;
    private SweepGradient mLeftModeSweepGradient;
    //区分左右两侧的color梯度
    private int[] mRightModeColors;
    private float[] mRightModePosition;
    private SweepGradient mRightModeSweepGradient;
    //绘制速度点的画笔
    private Paint mSpeedDotPaint;

    //左右模式
    private int mMode = MODE_LEFT;

    //数据发送相关
    private Disposable publishDisposable;

    //touch event 相关
    //touch 变量用于区分拖动
    private int mTouchSlop;
    /**
     * Squared slops let the listeners compare squared distances without taking a square root.
     */
    private int mTouchSlopSquare;
    private int mHoverSlop;
    private int mHoverSlopSquare;

    public SteeringWheelLayout(Context context) {
        this(context, null);
    }

    public SteeringWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * mContext must be set first because initAttrs reads dimensions, colors and the dot drawable
     * through it; init then inflates the children that setState needs.
     */
    public SteeringWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /** 初始化常量 */
    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        //小圆弧的半径
        defaultSpeedArcRadius = 46;
        //小圆弧的粗细
        defaultSpeedArcWidth = 1.5F;
        //速度点的宽度
        defaultSpeedDotWidth = 12.0F;
        //速度点的高度
        defaultSpeedDotHeight = 17.2F;
        //代表速度的刻度线的内半径
        defaultSpeedLineInsideRadius = 44;
        //代表速度的刻度线的外半径
        defaultSpeedLineOutsideRadius  = 48;
        //文字的大小
        defaultSpeedTextSize  = mContext.getResources().getDimensionPixelOffset(R.dimen.sp_1);
        //速度指示点所在小圆弧的半径
        defaultSpeedArcImageRadius  = 47;
        //外圆（即操作区域）的默认半径
        defaultBigCircleRadius = 40;
        //拖动点的半径
        defaultCenterCircleRadius  = 15;
        //默认边框的半径
        defaultCenterCircleBorderRadius  = 10.0F;

        //操作小人所在朝向箭头的默认宽度
        defaultDirectionWidth  = 22.8F;
        //操作小人所在朝向箭头的默认高度
        defaultDirectionHeight  = 40.0F;

        // This is the design size in the same units as the other defaults. onMeasure uses it as
        // the minimum content size, and onSizeChanged divides by defaultWidth to get scaleFactor.
        defaultHeight = 110;
        defaultWidth = 110;

        //文本的颜色
        mSpeedTextColor = getResources().getColor(R.color.text_white);

        //可优化 根据实际情况放在合适位置
        mSpeedDotDrawable = getResources().getDrawable(R.drawable.dot);
        // This paint strokes the two tick lines in drawSpeedText, so its stroke width and round
        // cap set their look; the numbers are shown by the two TextViews.
        mSpeedTextPaint = new Paint();
        mSpeedTextPaint.setAntiAlias(true);
        mSpeedTextPaint.setDither(true);
        mSpeedTextPaint.setColor(mSpeedTextColor);
        mSpeedTextPaint.setStrokeCap(Paint.Cap.ROUND);
        mSpeedTextPaint.setStrokeWidth(DensityUtils.dip2px(mContext, 1.5F));
        mSpeedTextPaint.setStyle(Paint.Style.FILL);

        // Stroke style draws the arc as a line, not a filled wedge; shader and width are set on
        // each draw because they depend on mode and size.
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
        // ViewGroups skip onDraw by default; without this line the speed arc and tick lines would
        // never be painted.
        setWillNotDraw(false);
        // Inflating with this view as root attaches the layout's children directly here, so
        // ViewHolder can find them by id.
        LayoutInflater.from(mContext).inflate(R.layout.layout_steering_wheel, this);
        mHolder = new ViewHolder(this);

        mHolder.tvLeftSpeed.setVisibility(INVISIBLE);
        mHolder.tvRightSpeed.setVisibility(INVISIBLE);
        mHolder.imgDirection.setVisibility(INVISIBLE);

        setState(mState);

        //判断chile是否在操作
        final ViewConfiguration configuration = ViewConfiguration.get(mContext);
        // The touch slop is how far a finger must move before a drag starts; the hover slop, half
        // of it, throttles updates once operating.
        mTouchSlop = configuration.getScaledTouchSlop();
        mTouchSlopSquare = mTouchSlop* mTouchSlop;
        mHoverSlop = mTouchSlop / 2;
        mHoverSlopSquare = mHoverSlop * mHoverSlop;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //需要调用此方法 否则子view无法渲染
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        // Content needs at least the 110 by 110 design size plus padding; with 10 px of padding on
        // each side this is 130 by 130.
        int width = defaultWidth + paddingLeft + paddingRight;
        int height = defaultHeight + paddingTop + paddingBottom;
        // An AT_MOST side takes exactly the minimum, and any other side takes the offered size but
        // never less than the minimum. So with EXACTLY 200 wide and AT_MOST tall, the example
        // above measures 200 by 130.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, height);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, Math.max(heightSize, height));
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(Math.max(widthSize, width), height);
        } else {
            setMeasuredDimension(Math.max(widthSize, width), Math.max(heightSize,
                    height));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //初始化控件尺寸参数
        mCenterX = w / 2;
        // The center is the middle of the whole view including padding, while mWidth and mHeight
        // below exclude padding.
        mCenterY = h / 2;

        //按比例调整控件的大小和代表位置的数值
        mWidth = w - paddingLeft - paddingRight;
        mHeight = h - paddingTop - paddingBottom;
        // Scale is the smaller content side over the 110 design width, which keeps the wheel round
        // in a non-square view. A 330 by 400 view without padding gives scale 3, a big-circle
        // radius of 120 and a knob radius of 45.
        scaleFactor = Math.min(mWidth, mHeight) * 1f / defaultWidth;


        //计算大小角度相关 圆心为中心
        mSpeedAngle = 40D;

        //计算速度的圆弧半径
        mSpeedArcRadius = Math.round(defaultSpeedArcRadius * scaleFactor);
        //计算速度的圆弧的粗细
        mSpeedArcWidth = Math.round(defaultSpeedArcWidth * scaleFactor);
        //计算圆弧的矩形坐标
        mSpeedArcRect = new RectF(mCenterX - mSpeedArcRadius, mCenterY - mSpeedArcRadius, mCenterX + mSpeedArcRadius, mCenterY + mSpeedArcRadius);

        //初始化弧线渐变
        mLeftModeColors = new int[] {
                getResources().getColor(R.color.speed_arc_start),
                getResources().getColor(R.color.speed_arc_middle),
                getResources().getColor(R.color.speed_arc_end)
        };
        // With mSpeedAngle at 40, the stops sit at 0, 225/360 = 0.625 and 315/360 = 0.875. Along
        // the arc's 225 to 315 degree span, the color therefore runs from the middle color to the
        // end color.
        mLeftModePosition = new float[] {
                0, (float) (mSpeedAngle + 5 + 180) / 360, (float)(360 - (mSpeedAngle + 5)) / 360
        };
        mLeftModeSweepGradient = new SweepGradient(mCenterX, mCenterY, mLeftModeColors, mLeftModePosition);

        // Right mode holds the end color up to 225 degrees and shifts to the middle color at 315.
        // From its start at 315, the right arc thus also runs from the middle color toward the end
        // color.
        mRightModeColors = new int[] {
                getResources().getColor(R.color.speed_arc_end),
                getResources().getColor(R.color.speed_arc_end),
                getResources().getColor(R.color.speed_arc_middle)
        };
        mRightModePosition = new float[] {
                0, (float) (mSpeedAngle + 5 + 180) / 360, (float)(360 - (mSpeedAngle + 5)) / 360
        };
        mRightModeSweepGradient = new SweepGradient(mCenterX, mCenterY, mRightModeColors, mRightModePosition);

        //计算速度点的宽高
        mSpeedDotWidth = Math.round(defaultSpeedDotWidth * scaleFactor);
        mSpeedDotHeight = Math.round(defaultSpeedDotHeight * scaleFactor);
        mLeftSpeedDotRect = new RectF(-mSpeedDotWidth / 2, -mSpeedDotHeight / 3, mSpeedDotWidth / 2, mSpeedDotHeight * 2 / 3);
        mRightSpeedDotRect = new RectF(-mSpeedDotWidth / 2, -mSpeedDotHeight * 2 / 3, mSpeedDotWidth / 2, mSpeedDotHeight / 3);

        //计算刻度线的内半径/外半径
        mSpeedLineInsideRadius = Math.round(defaultSpeedLineInsideRadius * scaleFactor);
        // Tick lines lie on the 40 degree rays above the horizontal, from the inside radius to the
        // outside one. At scale 3 the radii are 132 and 144, giving left points (-101, -84) and
        // (-110, -92) from the center, where negative y is up.
        mSpeedLineOutsideRadius = Math.round(defaultSpeedLineOutsideRadius * scaleFactor);
        //计算各个辅助线段的坐标
        leftInsideX = (int) -(mSpeedLineInsideRadius * Math.cos(Math.toRadians(mSpeedAngle)));
        leftInsideY = (int) -(mSpeedLineInsideRadius * Math.sin(Math.toRadians(mSpeedAngle)));
        leftOutsideX = (int) -(mSpeedLineOutsideRadius * Math.cos(Math.toRadians(mSpeedAngle)));
        leftOutsideY = (int) -(mSpeedLineOutsideRadius * Math.sin(Math.toRadians(mSpeedAngle)));
        rightInsideX = (int) (mSpeedLineInsideRadius * Math.cos(Math.toRadians(mSpeedAngle)));
        rightInsideY = (int) -(mSpeedLineInsideRadius * Math.sin(Math.toRadians(mSpeedAngle)));
        rightOutsideX = (int) (mSpeedLineOutsideRadius * Math.cos(Math.toRadians(mSpeedAngle)));
        rightOutsideY = (int) -(mSpeedLineOutsideRadius * Math.sin(Math.toRadians(mSpeedAngle)));

        //计算速度文本
        float mSpeedTextSizePx = defaultSpeedTextSize * scaleFactor;
        //保持字体大小
        mSpeedTextSize = DensityUtils.px2sp(mContext, mSpeedTextSizePx);

        //计算速度文本控件的位置，在onLayout中使用
        leftTextLeft = mCenterX - (int) (mSpeedArcRadius * Math.cos(Math.toRadians(mSpeedAngle - 5)) + 3 * mSpeedTextSizePx / 2);
        // Each label box is three text sizes wide and two tall, centered on the arc point 35
        // degrees above the horizontal and hanging below it. The int casts truncate the whole
        // offset, not only the arc term. mSpeedTextSize holds the same scaled size converted to
        // sp, because TextView.setTextSize(float) reads sp.
        leftTextTop =  mCenterY - (int) (mSpeedArcRadius * Math.sin(Math.toRadians(mSpeedAngle - 5)));
        leftTextRight = mCenterX - (int) (mSpeedArcRadius * Math.cos(Math.toRadians(mSpeedAngle - 5)) - 3 * mSpeedTextSizePx / 2);
        leftTextBottom = mCenterY - (int) (mSpeedArcRadius * Math.sin(Math.toRadians(mSpeedAngle - 5)) - 2 * mSpeedTextSizePx);
        rightTextLeft = mCenterX + (int) (mSpeedArcRadius * Math.cos(Math.toRadians(mSpeedAngle - 5)) - 3 * mSpeedTextSizePx / 2);
        rightTextTop =  mCenterY - (int) (mSpeedArcRadius * Math.sin(Math.toRadians(mSpeedAngle - 5)));
        rightTextRight = mCenterX + (int) (mSpeedArcRadius * Math.cos(Math.toRadians(mSpeedAngle - 5)) + 3 * mSpeedTextSizePx / 2);
        rightTextBottom = mCenterY - (int) (mSpeedArcRadius * Math.sin(Math.toRadians(mSpeedAngle - 5)) - 2 * mSpeedTextSizePx );

        //计算大圆的半径
        mBigCircleRadius = Math.round(defaultBigCircleRadius * scaleFactor);
        //计算方向图标的宽度/高度
        mDirectionWidth = Math.round(defaultDirectionWidth * scaleFactor);
        // The arrow and circle radii scale by the same factor; onLayout places the children from
        // these values.
        mDirectionHeight = Math.round(defaultDirectionHeight * scaleFactor);
        //计算中心（静止时）图标的半径
        mCenterCircleRadius = Math.round(defaultCenterCircleRadius * scaleFactor);
        //得到中心（静止时）图标的边界线的半径
        mCenterCircleBorderRadius = Math.round(defaultCenterCircleBorderRadius * scaleFactor);
    }

    /**
     * super.onLayout runs first, and its positions for these children are then overridden by hand
     * around the center.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mHolder.imgBigCircle.layout(mCenterX - mBigCircleRadius,
                mCenterY - mBigCircleRadius, mCenterX + mBigCircleRadius,
                mCenterY + mBigCircleRadius);
        // The arrow is centered horizontally with its bottom edge on the center. The pivot set on
        // touch-down (half width, full height) therefore rotates it about the wheel center.
        mHolder.imgDirection.layout(Math.round(mCenterX - (mDirectionWidth / 2)), Math.round(mCenterY - mDirectionHeight), Math.round(mCenterX + (mDirectionWidth / 2)), mCenterY);
        mHolder.imgCenter.layout(mCenterX - mCenterCircleRadius, mCenterY - mCenterCircleRadius, mCenterX + mCenterCircleRadius, mCenterY + mCenterCircleRadius);
        // The upper and lower halves of the big circle are separate images, so updateBackImage can
        // highlight one half.
        mHolder.imgUp.layout(mCenterX - mBigCircleRadius, mCenterY - mBigCircleRadius, mCenterX + mBigCircleRadius, mCenterY);
        mHolder.imgDown.layout(mCenterX - mBigCircleRadius, mCenterY, mCenterX + mBigCircleRadius, mCenterY + mBigCircleRadius);
        mHolder.imgCenterBorder.layout(mCenterX - mCenterCircleBorderRadius, mCenterY - mCenterCircleBorderRadius, mCenterX + mCenterCircleBorderRadius, mCenterY + mCenterCircleBorderRadius);

        //速度文本控件需要在这里加载
        mHolder.tvLeftSpeed.setTextSize(mSpeedTextSize);
        // Each layout pass resets both labels to 0 and reapplies the scaled text size.
        mHolder.tvLeftSpeed.setText("0");
        mHolder.tvLeftSpeed.layout(leftTextLeft, leftTextTop, leftTextRight, leftTextBottom);

        mHolder.tvRightSpeed.setTextSize(mSpeedTextSize);
        mHolder.tvRightSpeed.setText("0");
        mHolder.tvRightSpeed.layout(rightTextLeft, rightTextTop, rightTextRight, rightTextBottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arc and tick lines are drawn only between startSendData and stopSendData.
        if (isOperating) {
            drawSpeedText(canvas);
            drawSpeedArc(canvas);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing the interval here stops the timer and its listener calls once the view leaves
        // the window.
        if(publishDisposable != null && !publishDisposable.isDisposed()){
            publishDisposable.dispose();
            publishDisposable = null;
        }
        super.onDetachedFromWindow();
    }

    //绘制表示速度的竖线
    public void drawSpeedText(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);

        //画表示速度的竖线
        canvas.drawLine(leftOutsideX, leftOutsideY, leftInsideX, leftInsideY, mSpeedTextPaint);
        canvas.drawLine(rightOutsideX, rightOutsideY, rightInsideX, rightInsideY, mSpeedTextPaint);
        canvas.restore();
    }

    //绘制速度的表示圆弧
    public void drawSpeedArc(Canvas canvas) {
        // The arc spans at most 180 - 2 * 45 = 90 degrees between the 225 and 315 degree rays.
        // Left mode grows it clockwise from 225, and right mode counterclockwise from 315.
        if (mMode == MODE_LEFT) {
            //画速度的圆弧
            canvas.save();
            mSpeedArcPaint.setShader(mLeftModeSweepGradient);
            mSpeedArcPaint.setStrokeWidth(mSpeedArcWidth);
            // Sweep is proportional to power: power 50 gives 90 * 50 / 100 = 45 degrees, so the
            // arc ends straight above the center at 270.
            float sweepAngle = (float) (180 - (mSpeedAngle + 5) * 2) * mPower / 100;
            // At power 0 the arc is skipped; the dot is still drawn, but at alpha 0.
            if (sweepAngle != 0) {
                canvas.drawArc(mSpeedArcRect, (float)(mSpeedAngle + 5 + 180), sweepAngle, false, mSpeedArcPaint);
            }
            canvas.restore();

            //画速度的指示点
            canvas.save();
            canvas.translate(mCenterX, mCenterY);
            // Rotating clockwise by sweep + 45 and stepping back by the arc radius puts the origin
            // on the arc's end: the point (-R, 0) at 180 degrees turns to 225 + sweep.
            canvas.rotate((float)(sweepAngle + (mSpeedAngle + 5)));
            canvas.translate(-mSpeedArcRadius, 0);
            // The dot bitmap gets a quarter turn with filtering on each frame and is then scaled
            // into mLeftSpeedDotRect; the cast requires mSpeedDotDrawable to be a BitmapDrawable.
            Matrix mMatrix = new Matrix();
            mMatrix.postRotate(-90);
            Bitmap bitmap = Bitmap.createBitmap(((BitmapDrawable)mSpeedDotDrawable).getBitmap(),
                    0, 0, ((BitmapDrawable)mSpeedDotDrawable).getBitmap().getWidth(),
                    ((BitmapDrawable)mSpeedDotDrawable).getBitmap().getHeight(), mMatrix, true);
            // The dot fades in over the first half of the power range: power 20 gives 255 * 20 /
            // 50 = 102, and power 50 or more gives 255.
            mSpeedDotPaint.setAlpha(mPower < 50 ? 255 * mPower / 50 : 255);
            canvas.drawBitmap(bitmap, null, mLeftSpeedDotRect, mSpeedDotPaint);
            canvas.restore();
        } else {
            //画速度的圆弧
            canvas.save();
            mSpeedArcPaint.setShader(mRightModeSweepGradient);
            mSpeedArcPaint.setStrokeWidth(mSpeedArcWidth);
            float sweepAngle = (float) (180 - (mSpeedAngle + 5) * 2) * mPower / 100;
            // Right mode starts at 315 with a negative sweep, so the arc grows counterclockwise
            // toward 225.
            canvas.drawArc(mSpeedArcRect, (float)(360 - (mSpeedAngle + 5)), -sweepAngle, false, mSpeedArcPaint);
            canvas.restore();

            //画速度的指示点
            canvas.save();
            canvas.translate(mCenterX, mCenterY);
            // This mirrors left mode: 180 - (sweep + 45) places (-R, 0) at 315 - sweep, the
            // current arc end.
            canvas.rotate((float)(180 - (sweepAngle + (mSpeedAngle + 5))));
            canvas.translate(-mSpeedArcRadius, 0);
            Matrix mMatrix = new Matrix();
            mMatrix.postRotate(90);
            Bitmap bitmap = Bitmap.createBitmap(((BitmapDrawable)mSpeedDotDrawable).getBitmap(),
                    0, 0, ((BitmapDrawable)mSpeedDotDrawable).getBitmap().getWidth(),
                    ((BitmapDrawable)mSpeedDotDrawable).getBitmap().getHeight(), mMatrix, true);
            mSpeedDotPaint.setAlpha(mPower < 50 ? 255 * mPower / 50 : 255);
            canvas.drawBitmap(bitmap, null, mRightSpeedDotRect, mSpeedDotPaint);
            canvas.restore();
        }


    }

    //获得中心按键位置
    public CircleRegion getCenterKeyRegion(){
        // Gives the border ring's center and radius in screen coordinates, from its on-screen
        // top-left corner plus half its width.
        int[] location = new int[2];
        int radius =  mHolder.imgCenterBorder.getWidth() / 2;
        mHolder.imgCenterBorder.getLocationOnScreen(location);
        return new CircleRegion(location[0] + radius, location[1] + radius, radius);
    }

    public void setTargetKeyBackImage(int position){
        // Only an unbound knob changes image. Position 0 shows the light border icon; any other
        // position passes resource id 0, which clears the image.
        if (centerAction == null){
            int imageId = 0;
            if (position == 0){
                imageId = R.drawable.icon_motion_light_border;
            }
            mHolder.imgCenter.setImageResource(imageId);
        }
    }

    public void bindMotion2CenterKey(ActionInfo motionInfo) {
        bindMotion2CenterKey(motionInfo, R.drawable.bg_motion_steering_mode);
    }

    /**
     * Binding shows the action's image on the knob, removes the empty-knob border and rebuilds
     * mStepMap from the action's steps.
     */
    public void bindMotion2CenterKey(ActionInfo motionInfo, int centerImage){
        centerAction = motionInfo;
        mHolder.imgCenter.setImageResource(centerImage);
        mHolder.imgCenterBorder.setImageResource(0);
        createStepMap();
    }

    public void setCenterImage(int centerImage){
        mHolder.imgCenter.setImageResource(centerImage);
    }

    public ActionInfo getBoundCenterMotion(){
        return centerAction;
    }

    public void clearMotionKeyView(){
        centerAction = null;
        mHolder.imgCenter.setImageResource(0);
        mHolder.imgCenterBorder.setImageResource(R.drawable.icon_motion_border);
        createStepMap();
    }

    public int getState() {
        return mState;
    }

    //设置当前为何种模式
    //0 - 调整模式
    //1 - 操作模式
    public void setState(int state) {
        // Edit state attaches the drag listener to the knob; operation state attaches a new
        // MotionOperationListener to the root view. In both cases sending stops and isBreak is
        // set. Moves in operation state then only reset the display and report stops until a
        // touch-down on the knob clears it.
        mState = state;
        //调整模式下中心图标可能被拖动
        if (state == STATE_EDIT) {
            mHolder.imgDirection.setVisibility(INVISIBLE);
            mHolder.imgCenter.setOnTouchListener(new MotionChangeListener());
            mHolder.rlRootView.setOnTouchListener(null);
            mHolder.tvLeftSpeed.setVisibility(INVISIBLE);
            mHolder.tvRightSpeed.setVisibility(INVISIBLE);
        } else {
            mHolder.imgCenter.setOnTouchListener(null);
            mHolder.rlRootView.setOnTouchListener(new MotionOperationListener());
        }
        stopSendData();
        isBreak = true;
        //确保显示隐藏成功
        this.invalidate();
    }

    public int getMode() {
        return mMode;
    }

    //设置当前为那条轮子
    //0 = 左轮
    //1 = 右轮
    public void setMode(int mode){
        mMode = mode;
    }

    //用于存放这个动作的姿态文件
    public void createStepMap() {
        // Builds a two-level map from the bound action: step index to (module id to posture). A
        // null action, or a null or empty step list, leaves mStepMap null. A repeated step index
        // or module id keeps the last entry, since put replaces earlier values.
        if (centerAction != null && centerAction.STEP != null && centerAction.STEP.size() > 0) {
            mStepMap = new HashMap<>();
            for (int i = 0; i < centerAction.STEP.size(); i++) {
                int stepIndex = centerAction.STEP.get(i).stepIndex;
                HashMap<Integer, ModelPostureInfo> postureHashMap = new HashMap<>();
                for (int j = 0; j < centerAction.STEP.get(i).POSTURE.size(); j++) {
                    ModelPostureInfo modelPostureInfo = centerAction.STEP.get(i).POSTURE.get(j);
                    postureHashMap.put(modelPostureInfo.moduleId, modelPostureInfo);
                }
                mStepMap.put(stepIndex, postureHashMap);
            }
        } else {
            mStepMap = null;
        }
    }

    public void setEditListener(EditListener listener){
        mEditListener = listener;
    }

    public void setOperationListener(OperationListener listener){
        mOperationListener = listener;
    }

    //开始发送数据
    public void startSendData(){
        // isOperating is set before the timer starts, so the first tick, emitted with no delay,
        // already passes the check in onNext.
        isOperating = true;
        // Ticks come every dataOperateInterval ms (100) and are delivered on an io thread, so the
        // listener's onBoundKeyDragging runs off the UI thread.
        Observable.interval(0, dataOperateInterval, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribe(getPublishObserver());
    }

    //组装发送数据的message
    private Observer getPublishObserver() {
        return new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                publishDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                if (mOperationListener != null && isOperating){
                    // Only changes are sent: when direction, power and angle all equal the last
                    // sent values, the tick is dropped. The last values start at 0, so a first
                    // tick with all zeros sends nothing.
                    if ( lastDirection != mDirection || lastPower != mPower || lastAngle != mAngle){
                        mOperationListener.onBoundKeyDragging(mDirection, mPower, mAngle, centerAction, mStepMap);
                        lastDirection = mDirection;
                        lastPower = mPower;
                        lastAngle = mAngle;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error ends the stream, so sending stops and the error is logged.
                stopSendData();
                Timber.e(e);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    //结束发送
    public void stopSendData(){
        isOperating = false;
        // isOperating is cleared first, so ticks that check it afterwards skip sending; disposing
        // then ends the interval.
        if(publishDisposable != null && !publishDisposable.isDisposed()){
            publishDisposable.dispose();
        }
    }

    //非操作模式的监听器
    public class MotionChangeListener implements OnTouchListener {
        int mLastFocusX;
        int mLastFocusY;
        int mDownFocusX;
        int mDownFocusY;

        /**
         * A snapshot of centerAction is taken on touch-down. It keeps the action after the first
         * drag move clears centerAction through clearMotionKeyView.
         */
        ActionInfo motionInfo = null;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            final int action = motionEvent.getAction();
            // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest pixel.
            final int x = (int) (motionEvent.getX() + 0.5f);
            final int y = (int) (motionEvent.getY() + 0.5f);
            switch (action & MotionEvent.ACTION_MASK){
                case MotionEvent.ACTION_DOWN:
                    mLastFocusX = x;
                    mDownFocusX = x;
                    mLastFocusY = y;
                    mDownFocusY = y;
                    motionInfo = centerAction;
                    // With no bound action the down event is not consumed, so the rest of that
                    // gesture is not delivered to this listener.
                    if (motionInfo == null) {
                        return false;
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    // A release after a real drag reports the drop point in raw screen coordinates
                    // and ends the drag; a tap without movement reports nothing.
                    if (isDragging && mEditListener != null) {
                        mEditListener.onBoundKeyChanged(motionInfo, (int)motionEvent.getRawX(), (int)motionEvent.getRawY());
                        isDragging = false;
                    }
                    motionInfo = null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag starts once the squared distance from the down point exceeds the
                    // squared slop. With a slop of 8, a move of (5, 6) gives 61, below 64, while
                    // (6, 6) gives 72 and starts the drag.
                    if (!isDragging) {
                        final int upDeltaX = x - mDownFocusX;
                        final int upDeltaY = y - mDownFocusY;
                        final int deltaGap = upDeltaX * upDeltaX + upDeltaY * upDeltaY;
                        if (deltaGap > mTouchSlopSquare) {
                            isDragging = true;
                        }
                    }
                    // Each drag move clears the knob and reports the finger's raw screen position
                    // with the snapshot action.
                    if (isDragging && mEditListener != null){
                        clearMotionKeyView();
                        mEditListener.onBoundKeyDragging(motionInfo, (int)motionEvent.getRawX(), (int)motionEvent.getRawY());
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    //操作模式中的监听器
    public class MotionOperationListener implements OnTouchListener {
        int mLastFocusX;
        int mLastFocusY;
        private float mRadius;
        int mDownFocusX;
        int mDownFocusY;
        /**
         * The knob position computed by calculateOnOperate, clamped to the big circle and used by
         * updateCenterCircle.
         */
        private int mCenterCircleX;
        private int mCenterCircleY;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            final int action = motionEvent.getAction();
            final int x = (int) (motionEvent.getX() + 0.5f);
            final int y = (int) (motionEvent.getY() + 0.5f);
            switch (action & MotionEvent.ACTION_MASK){
                case MotionEvent.ACTION_DOWN:
                    mLastFocusX = x;
                    mDownFocusX = x;
                    mLastFocusY = y;
                    mDownFocusY = y;
                    // Touches are ignored when no action is bound or when the down point lies
                    // outside the knob circle, so an operation must start on the knob.
                    if (centerAction == null) {
                        return false;
                    }
                    if (outOfDragStartRange(mDownFocusX, mDownFocusY)) {
                        return false;
                    }
                    if (mOperationListener != null){
                        mOperationListener.onStartOperate(mDirection, mPower, mAngle, centerAction, mStepMap);
                    }
                    // A valid touch-down ends any break set by setState.
                    isBreak = false;
                    // The pivot at the arrow's bottom center is the wheel center per onLayout, so
                    // setRotation turns the arrow around the wheel.
                    mHolder.imgDirection.setPivotX(mDirectionWidth / 2);
                    mHolder.imgDirection.setPivotY(mDirectionHeight);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Values are reset before stopSendData and onStopOperate, so a release reports
                    // direction, power and angle as 0 and leaves both halves unhighlighted.
                    mAngle = 0;
                    mPower = 0;
                    mDirection = 0;
                    stopSendData();
                    updateBackImage();
                    if (mOperationListener != null){
                        mOperationListener.onStopOperate(mDirection, mPower, mAngle, centerAction);
                    }
                    //重置小圆圈的位置
                    mHolder.imgCenter.layout(mCenterX - mCenterCircleRadius, mCenterY - mCenterCircleRadius, mCenterX + mCenterCircleRadius, mCenterY + mCenterCircleRadius);
                    // The knob and ring go back to the center by direct layout calls, the same way
                    // updateCenterCircle moved them.
                    mHolder.imgCenterBorder.layout(mCenterX - mCenterCircleBorderRadius, mCenterY -mCenterCircleBorderRadius,
                            mCenterX + mCenterCircleBorderRadius, mCenterY + mCenterCircleBorderRadius);

                    mHolder.tvLeftSpeed.setText(mPower + "");
                    mHolder.tvLeftSpeed.setVisibility(INVISIBLE);
                    mHolder.tvRightSpeed.setText(mPower + "");
                    mHolder.tvRightSpeed.setVisibility(INVISIBLE);
                    mHolder.imgDirection.setRotation(0);
                    mHolder.imgDirection.setVisibility(INVISIBLE);
                    // The redraw runs with isOperating now false, so onDraw no longer paints the
                    // arc.
                    postInvalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The first move beyond the touch slop from the down point starts operating:
                    // values are computed, the timer starts, and the labels and arrow appear.
                    // Unless isBreak is set, the branch below also runs in that same event,
                    // because the move also exceeds the smaller hover slop.
                    if (!isOperating) {
                        final int upDeltaX = x - mDownFocusX;
                        final int upDeltaY = y - mDownFocusY;
                        final int deltaGap = upDeltaX * upDeltaX + upDeltaY * upDeltaY;
                        if (deltaGap > mTouchSlopSquare) {
                            calculateOnOperate(x, y);
                            startSendData();
                            updateBackImage();
                            mHolder.tvLeftSpeed.setVisibility(VISIBLE);
                            mHolder.tvRightSpeed.setVisibility(VISIBLE);
                            mHolder.imgDirection.setVisibility(VISIBLE);
                        }
                    }
                    // While isBreak is set, each move hides the labels and arrow, clears the
                    // highlight and reports a stop; power and angle keep their last values.
                    if (isBreak) {
                        //已中断时重置显示并发送停止消息
                        mHolder.tvLeftSpeed.setText(mPower + "");
                        mHolder.tvLeftSpeed.setVisibility(INVISIBLE);
                        mHolder.tvRightSpeed.setText(mPower + "");
                        mHolder.tvRightSpeed.setVisibility(INVISIBLE);
                        mHolder.imgDirection.setRotation(0);
                        mHolder.imgDirection.setVisibility(INVISIBLE);
                        mDirection = 0;
                        updateBackImage();
                        if (mOperationListener != null){
                            mOperationListener.onStopOperate(mDirection, mPower, mAngle, centerAction);
                        }
                    } else if (isOperating) {
                            // A move is processed only when it lies farther than the hover slop
                            // from the last processed point. With a slop of 8 the hover slop is 4,
                            // so a step of (3, 3), squared 18 against 16, updates the knob, the
                            // label and the arc.
                            final int upDeltaX = x - mLastFocusX;
                            final int upDeltaY = y - mLastFocusY;
                            final int deltaGap = upDeltaX * upDeltaX + upDeltaY * upDeltaY;
                            if (deltaGap > mHoverSlopSquare) {
                                calculateOnOperate(x, y);
                                updateCenterCircle();
                                updatePower();
                                postInvalidate();
                                mLastFocusX = x;
                                mLastFocusY = y;
                            }
                    }

                    break;
                default:
                    break;
            }
            return true;
        }

        /**
         * Turns a touch point into mAngle (degrees counterclockwise from the right, with screen y
         * flipped), the clamped knob position, the locked direction and a power from 0 to 100.
         */
        private void calculateOnOperate(int x, int y) {
            // The knob follows the finger unless the point lies outside the big circle. In that
            // case each quadrant branch pulls the knob back onto the rim along the same angle.
            mCenterCircleX = x;
            mCenterCircleY = y;
            //center to point(x,y) distance
            boolean outOfRange = outOfRange(x, y);

            //set mAngle in right-top side
            if (x >= mCenterX && y < mCenterY) {
                // With center (165, 165) and big radius 120, touch (265, 65) gives atan(1) = 45
                // degrees. It is out of range, so the knob moves to (165 + 84.85, 165 - 84.85),
                // truncated to (249, 80). Straight above the center, the division by zero gives
                // infinity and atan gives 90.
                mAngle = Math.toDegrees(Math.atan(((double) (mCenterY - y) / (x - mCenterX))));
                if (outOfRange) {
                    mCenterCircleX = (int) (mCenterX + Math.cos(Math.toRadians(mAngle)) * mBigCircleRadius);
                    mCenterCircleY = (int) (mCenterY - Math.sin(Math.toRadians(mAngle)) * mBigCircleRadius);
                }
            }

            //set mAngle in left-top side
            else if (x < mCenterX && y <= mCenterY) {
                // Left-top covers 90 to 180, including the horizontal left where atan(0) gives
                // 180; touch (65, 65) gives 180 - 45 = 135.
                mAngle = 180 - Math.toDegrees(Math.atan(((double) (mCenterY - y) / (mCenterX - x))));
                if (outOfRange) {
                    mCenterCircleX = (int) (mCenterX - Math.cos(Math.toRadians(180 - mAngle)) * mBigCircleRadius);
                    mCenterCircleY = (int) (mCenterY - Math.sin(Math.toRadians(180 - mAngle)) * mBigCircleRadius);
                }

            }

            //set mAngle in left-bottom side
            else if (x <= mCenterX && y > mCenterY) {
                // Left-bottom covers 180 to 270, with straight down giving 270; touch (65, 265)
                // gives 270 - 45 = 225.
                mAngle = 270 - Math.toDegrees(Math.atan(((double) (mCenterX - x) / (y - mCenterY))));
                if (outOfRange) {
                    mCenterCircleX = (int) (mCenterX - Math.cos(Math.toRadians(mAngle - 180)) * mBigCircleRadius);
                    mCenterCircleY = (int) (mCenterY + Math.sin(Math.toRadians(mAngle - 180)) * mBigCircleRadius);
                }
            }

            //set mAngle in right-bottom side
            else if (x > mCenterX && y >= mCenterY) {
                // Right-bottom covers 270 to 360, and the horizontal right gives 360 rather than
                // 0; touch (265, 265) gives 315. The exact center matches no branch, so mAngle
                // keeps its previous value.
                mAngle = 360 - Math.toDegrees(Math.atan(((double) (y - mCenterY) / (x - mCenterX))));
                if (outOfRange) {
                    mCenterCircleX = (int) (mCenterX + Math.cos(Math.toRadians(360 - mAngle)) * mBigCircleRadius);
                    mCenterCircleY = (int) (mCenterY + Math.sin(Math.toRadians(360 - mAngle)) * mBigCircleRadius);
                }
            }

            // The first computed point fixes the direction for the gesture: 1 at or above the
            // center, -1 below. It returns to 0 only on release or while isBreak is set.
            if (mDirection == 0) {
                if (y - mCenterY <= 0) {
                    mDirection = 1;
                } else {
                    mDirection = -1;
                }
            } else {
                // 方向与上次不一致时，圆心停在水平线上
                int touchDirection = y - mCenterY > 0 ? -1 : 1;
                // If the finger crosses into the other half, the knob is pinned to the horizontal
                // line and the angle becomes 0 or 180 by side. For example, with direction 1 and
                // touch (225, 215), the knob sits at (225, 165) and power becomes ceil(60 * 100 /
                // 120) = 50.
                if(mDirection != touchDirection){
                    mCenterCircleY = mCenterY;
                    if (x - mCenterX > 0){
                        mAngle = 0;
                    } else {
                        mAngle = 180;
                    }
                }
            }

            // Power is the knob's distance from the center as a percent of the big radius, rounded
            // up. The clamped knob (249, 80) lies about 119.5 away, giving ceil(99.6) = 100.
            mPower = (int) Math.ceil(Math.sqrt(Math.pow(mCenterCircleX - mCenterX, 2) +
                    Math.pow(mCenterCircleY - mCenterY, 2)) * 100 / mBigCircleRadius);


            // A truncated rim point can lie slightly beyond the radius. Touch (65, 65) clamps to
            // (80, 80), about 120.2 away, which gives 101 before this cap.
            if (mPower > 100) {
                mPower = 100;
            }
        }

        private void updateCenterCircle() {
            // Moves the knob and ring without a layout request; the next full layout pass puts
            // them back at the center.
            mHolder.imgCenter.layout(mCenterCircleX - mCenterCircleRadius, mCenterCircleY - mCenterCircleRadius, mCenterCircleX + mCenterCircleRadius, mCenterCircleY + mCenterCircleRadius);
            mHolder.imgCenterBorder.layout(mCenterCircleX - mCenterCircleBorderRadius, mCenterCircleY -mCenterCircleBorderRadius, mCenterCircleX + mCenterCircleBorderRadius, mCenterCircleY + mCenterCircleBorderRadius);
            // Rotation -(angle - 90) points the arrow along the angle: 90 (up) leaves it at 0, 45
            // turns it 45 degrees clockwise, and 180 turns it 90 degrees counterclockwise.
            mHolder.imgDirection.setRotation((float)-(mAngle - 90));
        }

        private void updateBackImage() {
            // Direction 1 highlights the upper half, -1 the lower half, and 0 neither.
            switch (mDirection) {
                case -1:
                    mHolder.imgUp.setImageResource(R.drawable.bg_steering_wheel_white);
                    mHolder.imgDown.setImageResource(R.drawable.bg_steering_wheel_green);
                    break;
                case 0:
                    mHolder.imgUp.setImageResource(R.drawable.bg_steering_wheel_white);
                    mHolder.imgDown.setImageResource(R.drawable.bg_steering_wheel_white);
                    break;
                case 1:
                    mHolder.imgUp.setImageResource(R.drawable.bg_steering_wheel_green);
                    mHolder.imgDown.setImageResource(R.drawable.bg_steering_wheel_white);
                    break;
            }
        }

        private void updatePower() {
            // In right mode the power goes to the left label, and otherwise to the right label;
            // the other label keeps its last text.
            if (mMode == MODE_RIGHT) {
                mHolder.tvLeftSpeed.setText(mPower + "");
            } else {
                mHolder.tvRightSpeed.setText(mPower + "");
            }
        }

        /**
         * Squared distances are compared strictly, so a point exactly on the rim counts as inside.
         */
        private boolean outOfRange(int x, int y) {
            return Math.pow(x - mCenterX, 2) + Math.pow(y - mCenterY, 2) >
                    Math.pow(mBigCircleRadius, 2);
        }

        /**
         * The same test against the knob radius, used on touch-down; at scale 3, a touch within 45
         * px of the center can start an operation.
         */
        private boolean outOfDragStartRange(int x, int y) {
            return Math.pow(x - mCenterX, 2) + Math.pow(y - mCenterY, 2) >
                    Math.pow(mCenterCircleRadius, 2);
        }
    }

    /**
     * 绑定动作回调 - 编辑
     */
    public interface EditListener {

        /**
         * Called on each edit-drag move with the action taken at touch-down and the finger's raw
         * screen coordinates.
         */
        void onBoundKeyDragging(ActionInfo actionInfo, int xAxis, int yAxis);

        /**
         * Called once when an edit drag ends, with the drop point in raw screen coordinates.
         */
        void onBoundKeyChanged(ActionInfo actionInfo, int xAxis, int yAxis);
    }

    /**
     * 绑定动作回调 - 操作
     */
    public interface OperationListener {

        void onStartOperate(int direction, int power, double angle, ActionInfo actionInfo, HashMap<Integer,
                HashMap<Integer, ModelPostureInfo>> actionStep);

        /**
         * Called on release or cancel with direction, power and angle all 0, and on each move
         * while a break is set, with direction 0.
         */
        void onStopOperate(int direction, int power, double angle, ActionInfo actionInfo);

        /**
         * Called from the send timer on an io thread whenever direction, power or angle changed
         * since the last call.
         */
        void onBoundKeyDragging(int direction, int power, double angle, ActionInfo actionInfo, HashMap<Integer,
                HashMap<Integer, ModelPostureInfo>> actionStep);
    }
}
