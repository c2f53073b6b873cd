/*
 * Draws a record control: a ring around the centre of the view and, while recording, a shrinking
 * arc over it, both driven by one 30-second ValueAnimator. The switch button starts or stops
 * recording through VideoRecordCallBack, the reset button goes to resetRecord, and the exit button
 * goes to onExitClick. mState is shared by the click handlers, the animator listeners and onDraw.
 * RECORDING is set only in onAnimationStart, and onAnimationEnd reports success only if mState is
 * still RECORDING before it returns to IDLE. Because of this, any path that must not report
 * success sets mState to IDLE before calling end().
 */
package com.lanbera.neuro.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import timber.log.Timber;

public class VideoRecordMenuLayout extends FrameLayout {

    protected Context mContext;

    /**
     * Stroke colors read once in init: whiteColor is used for the idle ring and the progress arc,
     * and grayColor for the ring behind the arc while recording.
     */
    protected int whiteColor, grayColor;
    protected Paint idleCirclePaint, recordCirclePaint, recordProgressPaint;
    /**
     * mHeight is the height inside the padding and sets the radius in onSizeChanged.
     */
    protected int mWidth, mHeight;
    protected int paddingLeft, paddingRight, paddingTop, paddingBottom;
    protected float recordProgressWidth;
    /**
     * Centre of the whole view with padding not subtracted, so uneven padding shrinks the ring but
     * does not move it.
     */
    protected int mCenterX, mCenterY;
    /**
     * recordProgressRadiusFactor scales half the padded height down to the ring radius.
     */
    protected float recordProgressRadius, recordProgressRadiusFactor = 0.75f;
    /**
     * Square bounding the ring; drawArc uses it so the arc lies exactly on the ring.
     */
    protected RectF recordProgressRect;

    private ImageView imgExit, imgSwitch, imgReset;
    private TextView tvCountdown;

    /**
     * Either STATE_IDLE or STATE_RECORDING; onDraw, onStateChange and the switch handler all
     * branch on it.
     */
    protected int mState = STATE_IDLE;
    /**
     * Last animated value, from 1 to 359; the arc sweeps 359 minus this, so the arc shrinks as
     * recording goes on.
     */
    private int startAngle;
    /**
     * Play time in ms that stopRecord saves before end(); 0 means the run reached its end and the
     * full duration is reported.
     */
    private long recordDuration;
    /**
     * Built once and reused; each start() runs it again from 1.
     */
    private ValueAnimator progressAnim;
    private VideoRecordCallBack mCallBack;

    public VideoRecordMenuLayout(Context context) {
        this(context, null);
    }

    public VideoRecordMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRecordMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // ViewGroups skip onDraw by default, and without this line neither the ring nor the arc
        // would be drawn.
        setWillNotDraw(false);

        mContext = context;
        // Inflating with this as root returns this, so the children are found on the layout
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_record_menu, this);
        imgExit = view.findViewById(R.id.img_exit);
        imgSwitch = view.findViewById(R.id.img_switch);
        imgReset = view.findViewById(R.id.img_reset);
        tvCountdown = view.findViewById(R.id.tv_countdown);

        tvCountdown.setVisibility(GONE);

        // Listeners are attached before onStateChange runs, because attaching a click listener
        // makes a view clickable and the later setClickable(false) on the reset button must win.
        onViewClick();

        recordProgressWidth = mContext.getResources().getDimension(R.dimen.dp_1_5);
        whiteColor = mContext.getResources().getColor(R.color.white);
        grayColor = mContext.getResources().getColor(R.color.white_translucent_33);

        idleCirclePaint = new Paint();
        idleCirclePaint.setAntiAlias(true);
        idleCirclePaint.setStyle(Paint.Style.STROKE);
        idleCirclePaint.setStrokeWidth(recordProgressWidth);
        idleCirclePaint.setColor(whiteColor);

        recordCirclePaint = new Paint();
        recordCirclePaint.setAntiAlias(true);
        recordCirclePaint.setStyle(Paint.Style.STROKE);
        recordCirclePaint.setStrokeWidth(recordProgressWidth);
        recordCirclePaint.setColor(grayColor);

        recordProgressPaint = new Paint();
        recordProgressPaint.setAntiAlias(true);
        recordProgressPaint.setDither(true);
        recordProgressPaint.setStyle(Paint.Style.STROKE);
        recordProgressPaint.setStrokeWidth(recordProgressWidth);
        recordProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        recordProgressPaint.setColor(whiteColor);

        // The animator must exist before onStateChange, and onStateChange then applies the idle
        // look: red point icon, exit enabled, reset dimmed and disabled.
        createRotateAnim();

        onStateChange();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        mWidth = w - paddingLeft - paddingRight;
        mHeight = h - paddingTop - paddingBottom;

        mCenterX = w / 2;
        mCenterY = h / 2;

        recordProgressRadius = recordProgressRadiusFactor * mHeight / 2;

        recordProgressRect = new RectF(mCenterX - recordProgressRadius, mCenterY - recordProgressRadius,
                mCenterX + recordProgressRadius, mCenterY + recordProgressRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Idle shows only the white ring; recording shows the gray ring with the white arc on top
        // of it.
        if (mState == STATE_RECORDING) {
            drawRecordingState(canvas);
        } else {
            drawIdleState(canvas);
        }
    }

    private void drawRecordingState(Canvas canvas) {
        canvas.drawCircle(mCenterX, mCenterY, recordProgressRadius, recordCirclePaint);
        // Canvas angles run clockwise from 3 o'clock, so 270 is 12 o'clock. The arc's end (start
        // plus sweep) is always 629 mod 360 = 269, just before the top, while its start moves
        // clockwise: startAngle 1 gives start 271 and sweep 358; 180 gives start 90 and sweep 179;
        // 359 gives sweep 0.
        canvas.drawArc(recordProgressRect, (startAngle + 270) % 360, 359 - startAngle, false, recordProgressPaint);
    }

    private void drawIdleState(Canvas canvas) {
        canvas.drawCircle(mCenterX, mCenterY, recordProgressRadius, idleCirclePaint);
    }

    /**
     * throttleFirst passes the first click and drops further clicks inside the 1000-unit window of
     * Constant.BUTTON_THROTTLE_UNIT, so a double tap cannot start and stop at once.
     */
    public void onViewClick() {
        RxView.clicks(imgExit)
                .throttleFirst(1000L, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (mCallBack != null)
                            mCallBack.onExitClick();
                    }
                });

        RxView.clicks(imgReset)
                .throttleFirst(1000L, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        resetRecord();
                    }
                });

        RxView.clicks(imgSwitch)
                .throttleFirst(1000L, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // The switch toggles: when idle it starts a recording, and otherwise it
                        // stops one.
                        if (mState == STATE_IDLE) {
                            startRecord();
                        } else {
                            stopRecord();
                        }
                    }
                });
    }

    /**
     * Keeps the buttons in line with mState: exit works only while idle, reset works only while
     * recording, and the countdown shows only while recording.
     */
    public void onStateChange() {
        if (mState == STATE_RECORDING) {
            imgSwitch.setImageResource(R.drawable.icon_red_rect);
            imgExit.setAlpha(0.3f);
            imgExit.setClickable(false);
            imgReset.setAlpha(1f);
            imgReset.setClickable(true);
            tvCountdown.setVisibility(VISIBLE);
        } else {
            imgSwitch.setImageResource(R.drawable.icon_red_point);
            imgExit.setAlpha(1f);
            imgExit.setClickable(true);
            imgReset.setAlpha(0.3f);
            imgReset.setClickable(false);
            tvCountdown.setVisibility(GONE);
        }
    }

    private void startRecord() {
        if (progressAnim == null) {
            createRotateAnim();
        }
        // The callback can veto the start by returning false; with no callback set, nothing
        // starts.
        if (mCallBack != null && mCallBack.onRecordStart()) {
            progressAnim.start();
        }
    }

    /**
     * Does nothing unless the animator is running.
     */
    private void stopRecord() {
        if (progressAnim != null && progressAnim.isRunning()) {
            long startDuration = progressAnim.getCurrentPlayTime();
            Timber.d("cancelRecord");
            // end() runs onAnimationEnd at once. Over 1000 ms of play time it reports
            // onRecordSuccess; at or under 1000 ms mState is set to IDLE first, so only
            // onRecordShort is called.
            if (startDuration > 1000) {
                recordDuration = startDuration;
                progressAnim.end();
            } else {
                mState = STATE_IDLE;
                progressAnim.end();
                if (mCallBack != null) {
                    mCallBack.onRecordShort();
                }
            }
        }
    }

    /**
     * mState goes to IDLE before end(), so onAnimationEnd skips onRecordSuccess. onRecordReset is
     * called even when nothing was recording, and its return value is not used.
     */
    public void resetRecord() {
        mState = STATE_IDLE;
        if (progressAnim != null && progressAnim.isRunning()) {
            progressAnim.end();
        }
        if (progressAnim == null) {
            createRotateAnim();
        }
        if (mCallBack != null) {
            mCallBack.onRecordReset();
        }
    }

    /**
     * One run moves linearly from 1 to 359 over 30000 ms, about 11.9 degrees per second.
     */
    private void createRotateAnim() {
        //角度从1变化到359
        progressAnim = ValueAnimator.ofInt(1, 359);
        //给动画设置周期;毫秒为单位
        progressAnim.setDuration(30000);
        //设置动画插值器
        progressAnim.setInterpolator(new LinearInterpolator());
        //动画更新的监听;
        progressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (int) animation.getAnimatedValue();
                // Whole seconds left, truncated: a play time of 0 ms shows 30, and 29500 ms shows
                // 0.
                long countdown = animation.getDuration() - animation.getCurrentPlayTime();
                tvCountdown.setText("" + countdown / 1000);
                invalidate();
            }
        });
        progressAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Clears play time left over from an earlier stop, so a run that reaches its end
                // reports the full duration.
                recordDuration = 0;
                mState = STATE_RECORDING;
                onStateChange();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Timber.d("onAnimationEnd  mState = %d", mState);
                if (mState == STATE_RECORDING && mCallBack != null) {
                    // Reports the time actually recorded, or the full duration when it ran out.
                    mCallBack.onRecordSuccess(recordDuration > 0 ? recordDuration : animation.getDuration());
                }
                mState = STATE_IDLE;
                onStateChange();
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Resets the UI without reporting anything to the callback.
                Timber.d("onAnimationCancel");
                mState = STATE_IDLE;
                onStateChange();
                invalidate();
            }
        });
    }

    /**
     * Unlike the switch button, this starts without consulting onRecordStart.
     */
    public void startRecordVideo() {
        if (progressAnim == null) {
            createRotateAnim();
        }
        progressAnim.start();
    }

    /**
     * IDLE is set before end(), so neither onRecordSuccess nor onRecordShort is reported.
     */
    public void stopRecordVideo() {
        mState = STATE_IDLE;
        if (progressAnim != null && progressAnim.isRunning()) {
            progressAnim.end();
        }
    }

    public void setCallBack(VideoRecordCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * onRecordStart returns whether recording may begin; onRecordSuccess receives the length in
     * milliseconds.
     */
    public interface VideoRecordCallBack {
        void onExitClick();

        boolean onRecordStart();

        boolean onRecordReset();

        void onRecordShort();

        void onRecordSuccess(long duration);
    }

    public static final int STATE_IDLE = 0;
    public static final int STATE_RECORDING = 1;
}
