/*
 * Draws a round stop button with a progress ring, and while a ring animation runs it has the
 * device act out an action's preview. startPreviewAnimation picks the servo or rotate builder by
 * actType. Each builder cancels any running animator, then runs a 1→359 ValueAnimator whose
 * updates store startAngle, rebuild the rectangles in preDraw and invalidate, so onDraw reads
 * state and startAngle to draw the ring. The animator callbacks set state and send the device
 * command through AppDataManager on start. On end or cancel they reset state and tell
 * OnProgressStateListener, and cancel also locks the first step's posture. A touch released inside
 * the centre square reports onStopClicked.
 */
package com.lanbera.neuro.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.device.socket.SocketManager;

import timber.log.Timber;

public class ActionProgressView extends View {

    private static final String TAG = "ActionProgressView";

    /**
     * Fill colour for the centre disc, white unless the layout sets it.
     */
    private int mCircleColor;

    private int mProgressColor;

    private Drawable mCenterPreviewDrawable;

    /**
     * Target size in pixels of the centre bitmap; preDraw halves each with integer division before
     * scaling, so an odd width such as 17 draws 16 wide.
     */
    private int mCenterCircleDrawableWidth;

    private int mCenterCircleDrawableHeight;

    /**
     * Radius of the centre disc; it also fixes the intrinsic size (twice this) and the touch
     * square.
     */
    private int mCenterCircleRadius;

    /**
     * Radius of the progress ring, which is drawn inside the disc because of the smaller default.
     */
    private int mCenterProgressRadius;

    private SweepGradient mSweepGradient;
    private Paint mSweepProgressPaint;
    private int[] mGradientColors;
    private float[] mGradientPosition;

    private Paint mProgressPaint;
    private Paint mCirclePaint;

    /**
     * Intrinsic content width and height, both the disc's diameter; onMeasure adds padding to
     * them.
     */
    public int mWidth;

    public int mHeight;

    private Context mContext;

    /**
     * centerClickRect is in view coordinates, while the other two are centred on the origin
     * because onDraw translates the canvas to the view centre before using them.
     */
    private RectF centerClickRect;
    private RectF centerDrawableRect;
    private RectF centerProgressRect;

    private OnMenuClickListener mOnClickListener;
    /**
     * 0: 初始， 1：伺服模式
     */
    private int state = STATE_INIT;
    private static final int STATE_INIT = 0;
    private static final int STATE_ANIM_SERVO = 1;
    private static final int STATE_ANIM_ROTATE = 2;

    private int paddingLeft;

    private int paddingRight;

    private int paddingTop;

    private int paddingBottom;


    private ValueAnimator previewAnim;
    /**
     * Scales the disc, bitmap rect and ring radius; nothing in this class changes it from 1.
     */
    private float centerScale = 1f;
    private float sideScale = 1f;
    /**
     * Current animator value in degrees, 1 to 359, read by onDraw for both ring styles.
     */
    private int startAngle = 0;
    private boolean isShowAnimFinish = false;
    private OnProgressStateListener mListener;

    public ActionProgressView(Context context) {
        this(context, null);
    }


    public ActionProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // In the layout editor the view skips attribute and paint setup, so paints and rects stay
        // null there.
        if (isInEditMode()) {
            return;
        }
        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        // Reads the ActionEditView styleable attributes; each falls back to a colour, drawable or
        // dp resource when unset.
        final TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ActionEditView);
        mCircleColor = typedArray.getColor(R.styleable.ActionEditView_mCircleColor, Color.WHITE);
        mProgressColor = typedArray.getColor(R.styleable.ActionEditView_mProgressColor, mContext.getResources().getColor(R.color.purple));

        mCenterPreviewDrawable = typedArray.getDrawable(R.styleable.ActionEditView_mCenterPreviewDrawable);
        if (mCenterPreviewDrawable == null) {
            mCenterPreviewDrawable = mContext.getResources().getDrawable(R.drawable.icon_stop_pressed);
        }
        mCenterCircleDrawableWidth = typedArray.
                getDimensionPixelOffset(R.styleable.ActionEditView_mCenterCircleDrawableWidth, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_16));
        mCenterCircleDrawableHeight = typedArray.
                getDimensionPixelOffset(R.styleable.ActionEditView_mCenterCircleDrawableHeight, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_18));
        mCenterCircleRadius = typedArray.getDimensionPixelOffset(R.styleable.ActionEditView_mCenterCircleRadius, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_20));
        mCenterProgressRadius = typedArray.getDimensionPixelOffset(R.styleable.ActionEditView_mCenterProgressRadius, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_13));
        // Three colours spread evenly around the sweep because the gradient is built with null
        // positions: translucent at 0°, half-purple at 180°, solid purple just before 360°.
        mGradientColors = new int[]{
                getResources().getColor(R.color.translucent),
                getResources().getColor(R.color.purple_translucent_66),
                getResources().getColor(R.color.purple)
        };
        mGradientPosition = new float[]{25f, 180f, 360f};
        typedArray.recycle();
    }

    /**
     * Must run after initAttrs, since the paints and the intrinsic size copy the colours and radii
     * read there.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        Log.i(TAG, "init: ");
        mWidth = 2 * mCenterCircleRadius;
        mHeight = 2 * mCenterCircleRadius;

        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setDither(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setDither(true);
        mProgressPaint.setColor(mProgressColor);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1_5));
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);

        // Centred at (0,0) to match the translated canvas in onDraw, so the sweep turns around the
        // view centre.
        mSweepGradient = new SweepGradient(0, 0, mGradientColors, null);

        mSweepProgressPaint = new Paint();
        mSweepProgressPaint.setAntiAlias(true);
        mSweepProgressPaint.setDither(true);
        mSweepProgressPaint.setStyle(Paint.Style.STROKE);
        mSweepProgressPaint.setStrokeWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1_5));
        mSweepProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mSweepProgressPaint.setShader(mSweepGradient);

        // Builds the rectangles once so onDraw has them before any animation calls preDraw again.
        preDraw();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i(TAG, "onMeasure: ");
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        // Example: radius 20px gives mWidth 40; with 4px padding on both sides the wanted width is
        // 48.
        int measuredWidth = mWidth + paddingLeft + paddingRight;
        int measuredHeight = mHeight + paddingTop + paddingBottom;
        // AT_MOST in a dimension uses the padded intrinsic size there; any other mode takes the
        // larger of spec size and intrinsic size, so an EXACTLY 30px spec still measures 48 in the
        // example above.
        if (wSpecMode == MeasureSpec.AT_MOST && hSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(measuredWidth, measuredHeight);
            Log.i(TAG, "onMeasure: measuredWidth = " + measuredWidth  + " measuredHeight = " + measuredHeight);
        } else if (wSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(measuredWidth, Math.max(hSpecSize, measuredHeight));
            Log.i(TAG, "onMeasure: measuredWidth = " + measuredWidth  + " A measuredHeight = " + Math.max(hSpecSize, measuredHeight));
        } else if (hSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(Math.max(wSpecSize, measuredWidth), measuredHeight);
            Log.i(TAG, "onMeasure: A measuredWidth = " + Math.max(wSpecSize, measuredWidth)  + " measuredHeight = " + measuredHeight);
        } else {
            setMeasuredDimension(Math.max(wSpecSize, measuredWidth), Math.max(hSpecSize, measuredHeight));
            Log.i(TAG, "onMeasure: A measuredWidth = " + Math.max(wSpecSize, measuredWidth)  + " A measuredHeight = " + measuredHeight);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = getWidth();
        int height = getHeight();
        // Matches the centre onDraw translates to, so the touch square sits over the drawn disc;
        // padding does not shift it.
        int centerColumn = width / 2;
        int center = height / 2;
        centerClickRect = new RectF(centerColumn - mCenterCircleRadius,
                center - mCenterCircleRadius,
                centerColumn + mCenterCircleRadius,
                center + mCenterCircleRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int centerColumn = width / 2;
        int center = height / 2;
        Log.i(TAG, "onDraw: width = " + width + " height = " + height);
        // Everything after this is drawn relative to the view centre, which is why the rects are
        // origin-centred.
        canvas.translate(centerColumn, center);

        //中心圆
        canvas.drawCircle(0,
                0,
                mCenterCircleRadius * centerScale,
                mCirclePaint);
        //中心预览
        canvas.drawBitmap(((BitmapDrawable) mCenterPreviewDrawable).getBitmap(),
                null, centerDrawableRect,
                mCirclePaint);
        //状态判断 绘制当前动画的状态
        if (state == STATE_ANIM_SERVO) {
            Log.i(TAG, "state == 1  startAngle = " + startAngle);
            Log.i(TAG, "centerProgressRect = " + centerProgressRect.toString());
            // Android measures angles clockwise from 3 o'clock, so 270 is 12 o'clock. At
            // startAngle 1 the arc starts at 271 and sweeps 358°, nearly full; at 90 it starts at
            // 0 and sweeps 269; at 359 the sweep is 0. The ring empties clockwise from the top.
            canvas.drawArc(centerProgressRect, (270 + startAngle) % 360, 359 - startAngle, false, mProgressPaint);
        } else if (state == STATE_ANIM_ROTATE) {
            Log.i(TAG, "state == 2  startAngle = " + startAngle);
            Log.i(TAG, "mCenterProgressRadius = " + mCenterProgressRadius * centerScale);
            // Turning the canvas turns the sweep gradient with it, so the translucent-to-purple
            // seam circles the ring once per animator cycle, starting at the top.
            canvas.rotate((270+startAngle) % 360);
            canvas.drawCircle(0,
                    0,
                    mCenterProgressRadius * centerScale,
                    mSweepProgressPaint);
        }
    }

    /**
     * Recomputes the origin-centred rects from the current centerScale; each update listener calls
     * this before invalidate.
     */
    private void preDraw() {
        centerDrawableRect = new RectF(-mCenterCircleDrawableWidth / 2 * centerScale,
                -mCenterCircleDrawableHeight / 2 * centerScale,
                mCenterCircleDrawableWidth / 2 * centerScale,
                mCenterCircleDrawableHeight / 2 * centerScale);

        centerProgressRect = new RectF(-mCenterProgressRadius * centerScale,
                -mCenterProgressRadius * centerScale,
                mCenterProgressRadius * centerScale,
                mCenterProgressRadius * centerScale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are truncated to whole pixels before the hit test.
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        Log.i(TAG, "onTouchEvent: x = " + x + " y = " + y);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // Only a release inside the centre square counts; a press outside that ends inside
                // still fires.
                if (centerClickRect.contains(x, y)) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onStopClicked();
                    }
                }
                break;
        }
        // Returning true for every action keeps the gesture's later events, including ACTION_UP,
        // coming to this view.
        return true;
    }

    public interface OnMenuClickListener {
        void onStopClicked();
    }

    /**
     * Overloads View's setOnClickListener with this view's own listener type and turns clickable
     * on.
     */
    public void setOnClickListener(OnMenuClickListener listener){
        if (!isClickable()){
            setClickable(true);
        }
        this.mOnClickListener = listener;
    }

    public void startPreviewAnimation(ActionInfo actionInfo) {
        /**
         * actType 0: 伺服 1:旋转
         */
        switch (actionInfo.actType) {
            case 0:
                createServoPreviewAnim(actionInfo);
                break;
            case 1:
                // Rotation needs the shared socket manager, which createRotatePreviewAnim checks
                // for a live connection.
                createRotatePreviewAnim(AppDataManager.getInstance().mSocketManager, actionInfo);

                break;
            default:
        }
    }

    private void createServoPreviewAnim(ActionInfo actionInfo) {

        // At least two steps are needed here; with fewer nothing starts and no listener is called.
        if (actionInfo == null || actionInfo.STEP == null || actionInfo.STEP.size() <= 1) {
            return;
        }

        float duration = actionInfo.getDuration();
        Integer[] integers = {0};

        // Step 0 holds the posture to lock if the preview is cancelled.
        StepInfo info = actionInfo.STEP.get(integers[0]);
        Timber.i("showCountDownDialog: 初始姿态  stepIndex = " + info.stepIndex + " :" + new Gson().toJson(info));
        // Cancelling first makes the old animator send its cancel callbacks, with its
        // stop-and-lock, before the new one starts.
        stopPreviewAnimation();
        previewAnim = ValueAnimator.ofInt(1, 359);
        // Seconds become whole milliseconds rounded up, e.g. 2.5 gives 2500 and 1.0004 gives 1001.
        // No interpolator is set, so the default accelerate-decelerate one applies.
        previewAnim.setDuration((int) Math.ceil(duration * 1000.0));
        previewAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (int) animation.getAnimatedValue();
                preDraw();
                invalidate();
            }
        });
        previewAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // State is set here rather than before start(), so onDraw only shows the arc once
                // the animator has begun.
                state = STATE_ANIM_SERVO;
                // The device command is sent at animation start, so the ring and the device action
                // begin together.
                AppDataManager.getInstance().commExecuteServoSplineActionById(actionInfo.actIndex);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                state = STATE_INIT;
                if (mListener != null) {
                    mListener.onStop();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Animator.cancel() calls onAnimationCancel and then onAnimationEnd, so a
                // cancelled preview reports onCancel followed by onStop.
                state = STATE_INIT;
                if (mListener != null) {
                    mListener.onCancel();
                }
                AppDataManager.getInstance().commStopAndLockPosture(true, info.POSTURE);
            }
        });
        // With no start delay, start() triggers onAnimationStart before returning, so the command
        // is sent before mListener.onStart.
        previewAnim.start();
        if (mListener != null) {
            mListener.onStart();
        }
    }

    private void createRotatePreviewAnim(SocketManager socketManager, ActionInfo actionInfo) {
        // One step is enough here, but the socket must be connected; otherwise nothing starts and
        // no listener is called.
        if (actionInfo == null || actionInfo.STEP == null || actionInfo.STEP.size() <= 0 || socketManager == null || !socketManager.isConnect()) {
            return;
        }
        StepInfo info = actionInfo.STEP.get(0);
        stopPreviewAnimation();

        previewAnim = ValueAnimator.ofInt(1, 359);
        // One linear 2-second turn, restarted up to Integer.MAX_VALUE times, so in practice it
        // runs until stopPreviewAnimation cancels it.
        previewAnim.setDuration(2000);
        previewAnim.setRepeatMode(ValueAnimator.RESTART);
        previewAnim.setRepeatCount(Integer.MAX_VALUE);
        previewAnim.setInterpolator(new LinearInterpolator());
        previewAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (int) animation.getAnimatedValue();
                preDraw();
                invalidate();
            }
        });
        previewAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                state = STATE_ANIM_ROTATE;
                // Sends the first step's posture as the rotation target once, at start; repeats do
                // not resend it.
                AppDataManager.getInstance().commRotateToPosture(info.POSTURE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                state = STATE_INIT;
                if (mListener != null) {
                    mListener.onStop();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                state = STATE_INIT;
                if (mListener != null) {
                    mListener.onCancel();
                }
                AppDataManager.getInstance().commStopAndLockPosture(true, info.POSTURE);
            }
        });
        previewAnim.start();
        if (mListener != null) {
            mListener.onStart();
        }
    }

    /**
     * Also false before any preview has started, when previewAnim is still null.
     */
    public boolean isRunning() {
        return previewAnim == null ? false : previewAnim.isRunning();
    }

    public void stopPreviewAnimation() {
        Timber.i("stopPreviewAnimation");
        // Only a running animator is cancelled, so calling this when idle sends no stop-and-lock
        // command and no listener callbacks.
        if (previewAnim != null && previewAnim.isRunning()) {
            previewAnim.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach sends the stop-and-lock command and ends the repeating rotation so
        // it does not outlive the view.
        stopPreviewAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * onStart is sent from the builder right after start(); on cancel, onCancel comes before
     * onStop.
     */
    public interface OnProgressStateListener {
        void onStart();
        void onStop();
        void onCancel();
    }

    public void setListener(OnProgressStateListener listener) {
        this.mListener = listener;
    }
}
