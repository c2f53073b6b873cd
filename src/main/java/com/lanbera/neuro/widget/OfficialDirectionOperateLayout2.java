/*
 * A joystick control for walking commands. A press inside the centre circle, followed by a drag
 * beyond the touch slop, turns the knob position into an angle in degrees, a power from 0 to 100
 * and an up/down direction. While the drag lasts, an RxJava interval reports those values to the
 * OperationListener every 50 ms on an io thread. Release, cancel or disabling the control zeroes
 * them and reports a stop. The touch thread and the ticker share mAngle, mPower, mDirection and
 * isOperating, and both synchronize on the layout instance. onMeasure caches padding,
 * onSizeChanged turns it into scaled geometry, and onLayout places the children from that
 * geometry.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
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
import com.lanbera.neuro.utils.DensityUtils;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.official.operate.OfficialButtonMapInfo;
import com.lanbera.neuro.configuration.official.operate.OfficialOperateViewInterface;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.device.bean.StepInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * 方向操作视图，用于向设备发送行走指令
 */
public class OfficialDirectionOperateLayout2 extends RelativeLayout implements OfficialOperateViewInterface {
    private static final String TAG = OfficialDirectionOperateLayout2.class.getSimpleName();

    /**
     * All three callbacks get the same arguments: the bound button indices plus the current
     * direction, power and angle. onBoundKeyDragging runs on an io scheduler thread, not the UI
     * thread.
     */
    public interface OperationListener {
        void onStartOperate(OfficialDirectionOperateLayout2 directionOperateLayout2, int centerButtonIndex, int resetButtonIndex, int direction, int power, double angle);

        void onBoundKeyDragging(OfficialDirectionOperateLayout2 directionOperateLayout2, int centerButtonIndex, int resetButtonIndex, int direction, int power, double angle);

        void onStopOperate(OfficialDirectionOperateLayout2 directionOperateLayout2, int centerButtonIndex, int resetButtonIndex, int direction, int power, double angle);
    }

    public static final int MODE_LEFT = 0;
    public static final int MODE_RIGHT = 1;

    private OperationListener mOperationListener;
    private Drawable mCenterActionDrawable;
    private ViewHolder mHolder;

    private Context mContext;

    /**
     * 1 means up (the touch is at or above the centre line), -1 means down, and 0 means idle or
     * reset.
     */
    private int mDirection; //行走方向
    private int mPower; //行走功率
    /**
     * Degrees counterclockwise from the positive x axis, with screen y flipped, so straight up is
     * 90.
     */
    private double mAngle;

    /**
     * Only read by updatePower, where it chooses which speed label shows the power.
     */
    private int mMode = MODE_LEFT;   //实例化模式

    // 一些尺寸参数
    public int mWidth;
    /**
     * mWidth and mHeight are the size inside the padding, used only to derive scaleFactor.
     */
    public int mHeight;
    /**
     * The centre of the whole view including padding. Every circle, label and knob is placed
     * around it.
     */
    public int mCenterX;
    public int mCenterY;
    private int mBigCircleRadius;    //大圆半径
    private int mCenterCircleRadius;    //中心圆半径
    /**
     * The labels sit at mSpeedAngle minus 5, that is 35 degrees above the horizontal, on an arc of
     * mSpeedArcRadius.
     */
    private double mSpeedAngle; //速度对话框角度
    private int mSpeedArcRadius;     //速度对话框半径
    private float mSpeedTextSize; //速度字体大小

    /**
     * Label bounds are computed in onSizeChanged and applied in onLayout.
     */
    private int leftTextLeft;
    private int leftTextTop;
    private int leftTextRight;
    private int leftTextBottom;
    private int rightTextLeft;
    private int rightTextTop;
    private int rightTextRight;
    private int rightTextBottom;


    /**
     * Cached by onMeasure and read by onSizeChanged, which relies on measure running first.
     */
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    private int mTouchSlop;
    /**
     * Squared so the move check can compare squared distances without a square root.
     */
    private int mTouchSlopSquare;

    /**
     * Base geometry for a square 110 units wide. Every size is multiplied by scaleFactor in
     * onSizeChanged.
     */
    private int defaultBigCircleRadius;
    private int defaultCenterCircleRadius;
    private int defaultSpeedArcRadius;
    private float defaultSpeedTextSize;
    private int defaultWidth;
    private int defaultHeight;

    /**
     * Equals the smaller inner side divided by 110, so the circles always fit the shorter side.
     */
    private float scaleFactor; //缩放因子

    private int mSpeedTextColor;

    private Paint mSpeedTextPaint;
    private Paint mSpeedArcPaint;
    private Paint mSpeedDotPaint;

    private Boolean isEnable = true; //摇杉使能使标识位
    /**
     * Set true on the first move past the slop, and false by stopSendData. The ticker checks it
     * under the instance lock before each report.
     */
    private Boolean isOperating = false; //操作标识位
    private Boolean isBreak = false; //中断标识位

    /**
     * Period of the interval ticker that calls onBoundKeyDragging.
     */
    private Long dataOperateInterval = 50L; //数据发送间隔（毫秒）

    /**
     * Set by the observer's onSubscribe. Each new drag overwrites it with that drag's
     * subscription.
     */
    private Disposable publishDisposable;

    /**
     * A value of 0 or more lets a press start a drag, and so does the debug flag. At -1 the centre
     * image is cleared.
     */
    private int mCenterButtonIndex = -1; //操作键
    private int mResetButtonIndex = -1; //重置键


    public OfficialDirectionOperateLayout2(Context context) {
        this(context, null);
    }

    public OfficialDirectionOperateLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttrs must run before init, because it sets up the defaults and paints that later sizing
     * uses.
     */
    public OfficialDirectionOperateLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        // 初始化各项尺寸参数默认值
        defaultSpeedArcRadius = 46;
        // The default text size is the pixel size of the sp_1 dimension. It is later scaled and
        // converted back to sp.
        defaultSpeedTextSize = mContext.getResources().getDimensionPixelOffset(R.dimen.sp_1);
        defaultBigCircleRadius = 40;
        defaultCenterCircleRadius = 15;
        defaultHeight = 110;
        defaultWidth = 110;

        //速度文字、对话框字体颜色、
        mSpeedTextColor = mContext.getResources().getColor(R.color.text_white);

        // 初始化各项画笔
        // 文字画笔
        mSpeedTextPaint = new Paint();
        mSpeedTextPaint.setAntiAlias(true);
        mSpeedTextPaint.setDither(true);
        mSpeedTextPaint.setColor(mSpeedTextColor);
        mSpeedTextPaint.setStrokeCap(Paint.Cap.ROUND);
        mSpeedTextPaint.setStrokeWidth(DensityUtils.dip2px(mContext, 1.5f));
        mSpeedTextPaint.setStyle(Paint.Style.FILL);

        // 速度对话框画笔
        mSpeedArcPaint = new Paint();
        mSpeedArcPaint.setAntiAlias(true);
        mSpeedArcPaint.setDither(true);
        mSpeedArcPaint.setColor(mSpeedTextColor);
        mSpeedArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mSpeedArcPaint.setStyle(Paint.Style.STROKE);


        // 速度点画笔
        mSpeedDotPaint = new Paint();
        mSpeedDotPaint.setAntiAlias(true);
        mSpeedDotPaint.setDither(true);

    }

    /**
     * Inflates the layout into this view and binds the holder. Touches are handled on the root
     * child, not on the centre image.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        // A ViewGroup skips onDraw by default, and this call turns that drawing back on.
        setWillNotDraw(false);

        // 添加布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_official_direction_operate2, this);
        mHolder = new ViewHolder(view);

        //初始化时隐藏速度显示
        mHolder.tvLeftSpeed.setVisibility(INVISIBLE);
        mHolder.tvRightSpeed.setVisibility(INVISIBLE);

        //设置默认不允许点击imgCenter
        mHolder.imgCenter.setOnTouchListener(null);
        mHolder.rlRootView.setOnTouchListener(new MotionOperationListener());

        //获取TouchSlop的值
        mTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        // For example, a slop of 8 px gives 64, so a move of (5, 6) has a squared distance of 61
        // and does not start a drag.
        mTouchSlopSquare = mTouchSlop * mTouchSlop;


    }

    /**
     * 计算控件宽高
     *
     * @param widthMeasureSpec  -
     * @param heightMeasureSpec -
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        measureChildren(widthMeasureSpec, heightMeasureSpec);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        final int mDefaultSuggestedWidth = defaultWidth + paddingLeft + paddingRight;
        final int mDefaultSuggestedHeight = defaultHeight + paddingTop + paddingBottom;

        // A wrap_content side gets the 110 default plus padding. Any other mode takes the spec
        // size but never less than that default. For example, with both specs AT_MOST and padding
        // 10 on each side, the view measures 130 by 130.
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(mDefaultSuggestedWidth, mDefaultSuggestedHeight);
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(mDefaultSuggestedWidth, Math.max(heightSpecSize, mDefaultSuggestedHeight));
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(Math.max(widthSpecSize, mDefaultSuggestedWidth), mDefaultSuggestedHeight);
        } else {
            setMeasuredDimension(Math.max(widthSpecSize, mDefaultSuggestedWidth),
                    Math.max(heightSpecSize, mDefaultSuggestedHeight));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //中心点
        mCenterX = w / 2;
        mCenterY = h / 2;

        // 获取View的实际宽高
        mWidth = w - paddingLeft - paddingRight;
        mHeight = h - paddingTop - paddingBottom;

        // For example, a 220 by 220 view with no padding gives centre (110, 110) and scaleFactor
        // 2. That yields a speed arc radius of 92, a big circle radius of 80 and a centre circle
        // radius of 30.
        scaleFactor = Math.min(mWidth, mHeight) * 1.0f / defaultWidth;

        // 根据缩放因子设置速度对话框的半径
        mSpeedAngle = 40;
        mSpeedArcRadius = Math.round(defaultSpeedArcRadius * scaleFactor);

        float textSize = defaultSpeedTextSize * scaleFactor;
        // TextView.setTextSize(float) takes sp, so the scaled pixel size is converted here.
        mSpeedTextSize = DensityUtils.px2sp(mContext, textSize);


        // Each label box is 3 text-sizes wide and 2 text-sizes tall. It is centred horizontally on
        // the arc point at 35 degrees, with its top on that point, mirrored left and right of
        // centre. With radius 92, the point lies about 75 px sideways and 53 px above the centre.
        leftTextLeft = mCenterX - (int) (mSpeedArcRadius * Math.cos(Math.toRadians(mSpeedAngle - 5)) + 3.0f * textSize / 2);
        leftTextTop = mCenterY - (int) (mSpeedArcRadius * Math.sin(Math.toRadians(mSpeedAngle - 5)));
        leftTextRight = mCenterX - (int) (mSpeedArcRadius * Math.cos(Math.toRadians(mSpeedAngle - 5)) - 3.0f * textSize / 2);
        leftTextBottom = mCenterY - (int) (mSpeedArcRadius * Math.sin(Math.toRadians(mSpeedAngle - 5)) - 2 * textSize);

        rightTextLeft = mCenterX + (int) (mSpeedArcRadius * Math.cos(Math.toRadians(mSpeedAngle - 5)) - 3.0f * textSize / 2);
        rightTextTop = mCenterY - (int) (mSpeedArcRadius * Math.sin(Math.toRadians(mSpeedAngle - 5)));
        rightTextRight = mCenterX + (int) (mSpeedArcRadius * Math.cos(Math.toRadians(mSpeedAngle - 5)) + 3.0f * textSize / 2);
        rightTextBottom = mCenterY - (int) (mSpeedArcRadius * Math.sin(Math.toRadians(mSpeedAngle - 5)) - 2 * textSize);

        // 根据缩放因子设置大小圆半径
        mBigCircleRadius = Math.round(defaultBigCircleRadius * scaleFactor);
        mCenterCircleRadius = Math.round(defaultCenterCircleRadius * scaleFactor);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs after the RelativeLayout placement and overrides it with the computed geometry. A
        // requestLayout therefore also puts the knob back at the centre.
        super.onLayout(changed, l, t, r, b);

        mHolder.imgBigCircle.layout(mCenterX - mBigCircleRadius, mCenterY - mBigCircleRadius, mCenterX + mBigCircleRadius, mCenterY + mBigCircleRadius);
        mHolder.imgCenter.layout(mCenterX - mCenterCircleRadius, mCenterY - mCenterCircleRadius, mCenterX + mCenterCircleRadius, mCenterY + mCenterCircleRadius);
        // imgUp covers the top half of the big circle and imgDown the bottom half.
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
        isOperating.booleanValue();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticker so it does not keep calling the listener after the view leaves the
        // window.
        if (publishDisposable != null && !publishDisposable.isDisposed()) {
            publishDisposable.dispose();
            publishDisposable = null;
        }

        super.onDetachedFromWindow();
    }

    /**
     * 绑定操作以及操作回调
     *
     * @param actionInfoList
     */
    public void bindAction(List<OfficialButtonMapInfo> actionInfoList, OperationListener operationListener) {
        // The first entry supplies the centre button index and image, and the optional second
        // entry supplies the reset index.
        Timber.d("bindAction : %s", new Gson().toJson(actionInfoList));
        // A null or empty list returns at once, leaving the previous binding and listener in
        // place.
        if (actionInfoList == null || actionInfoList.size() < 1) {
            return;
        }

        OfficialButtonMapInfo buttonMapInfo1 = actionInfoList.get(0);
        int centerButtonIndex = buttonMapInfo1.buttonInfo.btnIndex;
        Drawable centerDrawable = getResources().getDrawable(buttonMapInfo1.imageRes);

        // Stays -1 when there is no second entry or it is null.
        int resetButtonIndex = -1;
        if (actionInfoList.size() > 1) {
            OfficialButtonMapInfo buttonMapInfo2 = actionInfoList.get(1);
            if (buttonMapInfo2 != null) {
                resetButtonIndex = buttonMapInfo2.buttonInfo.btnIndex;
            }
        }

        bindAction(centerButtonIndex, resetButtonIndex, centerDrawable, operationListener);
    }

    /***
     * 初始化数据
     * @param centerButtonIndex
     * @param drawable
     * @param operationListener
     */
    public void bindAction(int centerButtonIndex, int resetButtonIndex, Drawable drawable, OperationListener operationListener) {
        // The drawable is stored even when the index is -1 or less, but it is only shown for an
        // index of 0 or more.
        mCenterButtonIndex = centerButtonIndex;
        mResetButtonIndex = resetButtonIndex;
        mCenterActionDrawable = drawable;

        if (centerButtonIndex <= -1) {
            mHolder.imgCenter.setImageDrawable(null);
        } else {
            mHolder.imgCenter.setImageDrawable(mCenterActionDrawable);
        }

        mOperationListener = operationListener;
    }

    public int getCenterButtonIndex() {
        return mCenterButtonIndex;
    }

    public int getResetButtonIndex() {
        return mResetButtonIndex;
    }

    public int getMode() {
        return mMode;
    }

    /**
     * 设置双摇杉模式左边摇杉，右边摇杉。
     *
     * @param mode
     */
    public void setMode(int mode) {
        // requestLayout recentres the knob through onLayout.
        mMode = mode;
        requestLayout();
    }

    @Override
    public void setEnable(boolean enable) {
        Timber.d("isEnable = %b", enable);
        // Alpha is applied even when the state is unchanged, before the early return.
        setAlpha(enable ? 1f : 0.6f);
        if (isEnable == enable) {
            return;
        }
        isEnable = enable;

        // Disabling mid-drag stops the ticker, sends onStopOperate with zeroed values and re-lays
        // out, which recentres the knob. onTouch ignores the rest of the gesture.
        // No lock here: a mutex control's tick disables this one while holding its own lock.
        if (isOperating && !isEnable) {
            stopSendData();
            mAngle = 0;
            mPower = 0;
            mDirection = 0;
            if (mOperationListener != null) {
                mOperationListener.onStopOperate(this, mCenterButtonIndex, mResetButtonIndex, mDirection, mPower, mAngle);
            }
            mHolder.imgUp.setVisibility(GONE);
            mHolder.imgDown.setVisibility(GONE);
            requestLayout();
        }
    }


    @Override
    public void stopExecute() {

    }


    /**
     * 根据动作信息创建步骤映射
     *
     * @param actionInfo
     * @return
     */
    public static SparseArray<HashMap<Integer, ModelPostureInfo>> createStepMap(ActionInfo actionInfo) {
        // Builds a sparse array keyed by each step's stepIndex, whose values map moduleId to
        // posture. It returns null for a null action or an empty STEP list.
        if (actionInfo != null
                && actionInfo.STEP != null && actionInfo.STEP.size() > 0) {

            SparseArray<HashMap<Integer, ModelPostureInfo>> stepArrays = new SparseArray<>();

            for (int i = 0; i < actionInfo.STEP.size(); i++) {
                StepInfo step = actionInfo.STEP.get(i);

                int stepIndex = step.stepIndex;
                HashMap<Integer, ModelPostureInfo> stepMap = new HashMap<>();
                // A step with a null posture list gets no entry at all.
                if (step.POSTURE != null) {
                    for (int j = 0; j < step.POSTURE.size(); j++) {
                        ModelPostureInfo modelPostureInfo = step.POSTURE.get(j);
                        // A repeated moduleId within a step, or a repeated stepIndex, keeps the
                        // later entry.
                        stepMap.put(modelPostureInfo.moduleId, modelPostureInfo);
                    }

                    stepArrays.put(stepIndex, stepMap);
                }
            }

            Log.d(TAG, "createStepMap: stepMap = " + new Gson().toJson(stepArrays));
            return stepArrays;
        } else {
            return null;
        }
    }

    public void setOperationListener(OperationListener operationListener) {
        mOperationListener = operationListener;
    }

    public void startSendData() {
        // The first tick fires at once, then every 50 ms. Emissions are moved to the io scheduler,
        // so listener calls leave the UI thread.
        Observable.interval(0, dataOperateInterval, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribe(getPublishObserver());
    }

    private Observer getPublishObserver() {
        return new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                publishDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                // Locks on the layout so a tick cannot read direction, power and angle while the
                // touch thread is updating them or resetting them on release.
                synchronized (OfficialDirectionOperateLayout2.this) {
                    if (mOperationListener != null && isOperating) {
                        mOperationListener.onBoundKeyDragging(OfficialDirectionOperateLayout2.this, mCenterButtonIndex, mResetButtonIndex, mDirection, mPower, mAngle);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // If the stream errors, the ticker is stopped and the error logged.
                stopSendData();
                Timber.e(e);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    public void stopSendData() {
        // Clearing the flag first means a tick already waiting for the lock skips its report.
        isOperating = false;

        if (publishDisposable != null && !publishDisposable.isDisposed()) {
            publishDisposable.dispose();
        }
    }

    /**
     * Fields are filled by the generated binding class through ButterKnife.bind.
     */
    static class ViewHolder {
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
        @BindView(R.id.img_center)
        ImageView imgCenter;

        @BindView(R.id.rl_root_view)
        RelativeLayout rlRootView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Handles one gesture on the root view. A press is accepted only inside the centre circle. A
     * move past the slop starts the drag and the ticker. Release or cancel resets the knob and
     * reports a stop.
     */
    public class MotionOperationListener implements OnTouchListener {
        int mLastFocusX;
        int mLastFocusY;
        int mDownFocusX;
        int mDownFocusY;
        private int mCenterCircleX;
        private int mCenterCircleY;
        private float mRadius;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // While disabled, every event is declined, including the rest of a gesture already in
            // progress.
            if (!isEnable) {
                return false;
            }

            final int action = event.getAction();

            final float scrollX = event.getX();
            final float scrollY = event.getY();
            // Rounds the float touch position to the nearest pixel.
            final int x = (int) (scrollX + 0.5f);
            final int y = (int) (scrollY + 0.5f);

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mLastFocusX = x;
                    mDownFocusX = x;
                    mLastFocusY = y;
                    mDownFocusY = y;
                    // A drag can start only when a centre button is bound or the debug flag is
                    // set. Otherwise the event is declined.
                    if (AppDataManager.getInstance().isBrainDebug || mCenterButtonIndex >=0 ){
                        // 只有按在中心圆内才开始操作
                        if (outOfDragStartRange(mDownFocusX, mDownFocusY)) {
                            return false;
                        } else {
                            if (mOperationListener != null) {
                                mOperationListener.onStartOperate(OfficialDirectionOperateLayout2.this, mCenterButtonIndex, mResetButtonIndex, mDirection, mPower, mAngle);
                            }
                        }
                        isBreak = false;
                    } else {
                        return false;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Values are zeroed before the ticker stops and before onStopOperate, all
                    // under the lock. The listener therefore receives zeros, and no tick can
                    // report stale values in between.
                    synchronized (OfficialDirectionOperateLayout2.this) {
                        mAngle = 0;
                        mPower = 0;
                        mDirection = 0;

                        stopSendData();

                        updateBackImage();
                        if (mOperationListener != null) {
                            mOperationListener.onStopOperate(OfficialDirectionOperateLayout2.this, mCenterButtonIndex, mResetButtonIndex, mDirection, mPower, mAngle);
                        }
                    }

                    // Moves the knob back to the centre and hides both labels.
                    mHolder.imgCenter.layout(mCenterX - mCenterCircleRadius, mCenterY - mCenterCircleRadius, mCenterX + mCenterCircleRadius, mCenterY + mCenterCircleRadius);
                    mHolder.tvLeftSpeed.setText(mPower + "");
                    mHolder.tvLeftSpeed.setVisibility(INVISIBLE);
                    mHolder.tvRightSpeed.setText(mPower + "");
                    mHolder.tvRightSpeed.setVisibility(INVISIBLE);
                    postInvalidate();
                    break;

                case MotionEvent.ACTION_MOVE:

                    // Starts operating only once the finger has moved beyond the touch slop from
                    // the press point.
                    if (!isOperating) {
                        int deltaX = x - mDownFocusX;
                        int deltaY = y - mDownFocusY;
                        int distance = deltaX * deltaX + deltaY * deltaY;

                        if (distance > mTouchSlopSquare) {
                            calculateOnOperate(x, y);
                            // Because the flag is now set, the block further down also runs in
                            // this same event, so the knob moves and the power label updates at
                            // once.
                            isOperating = true;

                            startSendData();
                            updateBackImage();
                            mHolder.tvLeftSpeed.setVisibility(VISIBLE);
                            mHolder.tvRightSpeed.setVisibility(VISIBLE);
                        }
                    }

                    // When isBreak is set, the labels are hidden, the direction is cleared and a
                    // stop is reported, and the rest of the move is consumed without updating the
                    // knob.
                    if (isBreak) {
                        mHolder.tvLeftSpeed.setText(mPower + "");
                        mHolder.tvLeftSpeed.setVisibility(INVISIBLE);
                        mHolder.tvRightSpeed.setText(mPower + "");
                        mHolder.tvRightSpeed.setVisibility(INVISIBLE);
                        mDirection = 0;
                        updateBackImage();

                        if (mOperationListener != null) {
                            mOperationListener.onStopOperate(OfficialDirectionOperateLayout2.this, mCenterButtonIndex, mResetButtonIndex, mDirection, mPower, mAngle);
                        }
                        return true;
                    }

                    if (isOperating) {
                        synchronized (OfficialDirectionOperateLayout2.this) {
                            calculateOnOperate(x, y);
                        }
                        updateCenterCircle();
                        updatePower();
                        postInvalidate();
                    }
                    break;

                default:
                    break;
            }
            return true;
        }

        /**
         * 计算角度和功率
         *
         * @param x
         * @param y
         */
        private void calculateOnOperate(int x, int y) {
            // The knob starts at the touch point and is pulled back onto the big circle's edge
            // when the touch lies outside it.
            mCenterCircleX = x;
            mCenterCircleY = y;
            //滑动点是否在大圆外
            boolean isOutRange = outOfRange(x, y);

            //象限一
            if (x >= mCenterX && y < mCenterY) {
                // For example, with centre (110, 110), radius 80 and touch (210, 10), the angle is
                // atan(100/100), which is 45. The touch is out of range, so the knob moves to
                // (166, 53) after int truncation. When x equals mCenterX, the division gives
                // infinity and the angle 90.
                mAngle = Math.toDegrees(Math.atan(1.0 * (mCenterY - y) / (x - mCenterX)));

                if (isOutRange) {
                    mCenterCircleX = (int) (mCenterX + Math.cos(Math.toRadians(mAngle)) * mBigCircleRadius);
                    mCenterCircleY = (int) (mCenterY - Math.sin(Math.toRadians(mAngle)) * mBigCircleRadius);
                }

            } else if (x < mCenterX && y <= mCenterY) {//象限二

                mAngle = 180 - Math.toDegrees(Math.atan(1.0 * (mCenterY - y) / (mCenterX - x)));

                if (isOutRange) {
                    mCenterCircleX = (int) (mCenterX - Math.cos(Math.toRadians(180 - mAngle)) * mBigCircleRadius);
                    mCenterCircleY = (int) (mCenterY - Math.sin(Math.toRadians(180 - mAngle)) * mBigCircleRadius);
                }

            } else if (x <= mCenterX && y > mCenterY) {     //象限三

                // The quadrant tests cover every point except the exact centre, where no branch
                // matches and mAngle keeps its previous value.
                mAngle = 270 - Math.toDegrees(Math.atan(1.0 * (mCenterX - x) / (y - mCenterY)));

                if (isOutRange) {
                    mCenterCircleX = (int) (mCenterX - Math.cos(Math.toRadians(mAngle - 180)) * mBigCircleRadius);
                    mCenterCircleY = (int) (mCenterY + Math.sin(Math.toRadians(mAngle - 180)) * mBigCircleRadius);
                }

            } else if (x > mCenterX && y >= mCenterY) { //象限四
                mAngle = 360 - Math.toDegrees(Math.atan(1.0 * (y - mCenterY) / (x - mCenterX)));

                if (isOutRange) {
                    mCenterCircleX = (int) (mCenterX + Math.cos(Math.toRadians(360 - mAngle)) * mBigCircleRadius);
                    mCenterCircleY = (int) (mCenterY + Math.sin(Math.toRadians(360 - mAngle)) * mBigCircleRadius);
                }
            }

            // The first calculation of a drag fixes the direction from which side of the centre
            // line the touch is on.
            if (mDirection == 0) {
                if (y - mCenterY <= 0) {
                    mDirection = 1;
                } else {
                    mDirection = -1;
                }
            } else {
                // Crossing the centre line against the fixed direction pins the knob to that line
                // with an angle of 0 or 180. For example, with direction 1 and touch (150, 130),
                // the knob goes to (150, 110), the angle to 0 and the power to 50.
                int direction = (y - mCenterY > 0) ? -1 : 1;
                if (mDirection != direction) {
                    mCenterCircleY = mCenterY;
                    mAngle = (x - mCenterX > 0) ? 0 : 180;
                }
            }

            //计算功率
            mPower = (int) Math.ceil(100 * Math.sqrt((Math.pow((mCenterCircleX - mCenterX), 2) + Math.pow((mCenterCircleY - mCenterY), 2))) / mBigCircleRadius);

            if (mPower > 100) {
                mPower = 100;
            }

        }


        /**
         * 更新中心按钮的位置
         */
        private void updateCenterCircle() {
            // Places the knob image around the position computed by calculateOnOperate.
            mHolder.imgCenter.layout(mCenterCircleX - mCenterCircleRadius, mCenterCircleY - mCenterCircleRadius, mCenterCircleX + mCenterCircleRadius, mCenterCircleY + mCenterCircleRadius);
        }

        /**
         * 更新方向背景指示图像
         */
        private void updateBackImage() {
            // Direction 1 shows the up half, -1 the down half, and 0 hides both.
            switch (mDirection) {
                case 0:
                    mHolder.imgUp.setVisibility(GONE);
                    mHolder.imgDown.setVisibility(GONE);
                    break;
                case -1:
                    mHolder.imgUp.setVisibility(GONE);
                    mHolder.imgDown.setVisibility(VISIBLE);
                    break;
                case 1:
                    mHolder.imgUp.setVisibility(VISIBLE);
                    mHolder.imgDown.setVisibility(GONE);
                    break;
            }

        }


        /**
         * 更新速度提示
         */
        private void updatePower() {
            // MODE_RIGHT writes the power to the left label, and any other mode writes it to the
            // right label.
            if (mMode == MODE_RIGHT) {
                mHolder.tvLeftSpeed.setText(mPower + "");
            } else {
                mHolder.tvRightSpeed.setText(mPower + "");
            }

        }

        /**
         * Compares squared distances against the big circle radius. A touch exactly on the edge
         * counts as inside.
         */
        private boolean outOfRange(int newX, int newY) {
            double distance = Math.pow((newX - mCenterX), 2) + Math.pow(newY - mCenterY, 2);
            double radius = Math.pow(mBigCircleRadius, 2);
            return distance > radius;
        }

        /**
         * Same test as outOfRange, but against the smaller centre circle, and used only to accept
         * a press.
         */
        private boolean outOfDragStartRange(int newX, int newY) {
            double distance = Math.pow((newX - mCenterX), 2) + Math.pow(newY - mCenterY, 2);
            double radius = Math.pow(mCenterCircleRadius, 2);
            return distance > radius;
        }
    }

}
