/*
 * Variant of the record control that draws only a shrinking progress arc, and only while
 * recording, inside a rect worked out from the exit and switch buttons. It has no reset button:
 * the switch click starts or stops recording through a VideoRecordMenuLayout.VideoRecordCallBack,
 * and the animator listeners own the IDLE and RECORDING transitions. The success length is
 * wall-clock time since onAnimationStart, not animator play time. As elsewhere, setting mState to
 * IDLE before end() keeps onRecordSuccess from being called.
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

public class VideoRecordMenuLayout2 extends FrameLayout {

    protected Context mContext;

    /**
     * Holds the color read from R.color.black, the only paint color in this layout.
     */
    protected int whiteColor;
    protected Paint recordProgressPaint;
    protected int mWidth, mHeight;
    protected float recordProgressWidth;
    /**
     * Arc bounds, built only in onSizeChanged; the rect is not forced to be square, so the arc can
     * be elliptical.
     */
    protected RectF recordProgressRect;

    private ImageView imgExit, imgSwitch;
    private TextView tvCountdown;

    protected int mState = STATE_IDLE;
    private int startAngle;
    private ValueAnimator progressAnim;
    /**
     * System.currentTimeMillis taken in onAnimationStart; onRecordSuccess reports the current time
     * minus this value.
     */
    private long recordStartTime;
    /**
     * Typed with the interface of VideoRecordMenuLayout, so one implementation can serve both
     * layouts.
     */
    private VideoRecordMenuLayout.VideoRecordCallBack mCallBack;

    public VideoRecordMenuLayout2(Context context) {
        this(context, null);
    }

    public VideoRecordMenuLayout2(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public VideoRecordMenuLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // ViewGroups skip onDraw by default, and the arc would never appear without this line.
        setWillNotDraw(false);

        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_record_menu2, this);
        imgExit = view.findViewById(R.id.img_exit);
        imgSwitch = view.findViewById(R.id.img_switch);
        tvCountdown = view.findViewById(R.id.tv_countdown);

        tvCountdown.setVisibility(GONE);

        onViewClick();

        recordProgressWidth = mContext.getResources().getDimension(R.dimen.dp_1_5);
        whiteColor = mContext.getResources().getColor(R.color.black);

        recordProgressPaint = new Paint();
        recordProgressPaint.setAntiAlias(true);
        recordProgressPaint.setDither(true);
        recordProgressPaint.setStyle(Paint.Style.STROKE);
        recordProgressPaint.setStrokeWidth(recordProgressWidth);
        recordProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        recordProgressPaint.setColor(whiteColor);

        createRotateAnim();

        onStateChange();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int paddingLeft;
        paddingLeft = imgExit.getMeasuredWidth();
        paddingLeft = w - (w - paddingLeft - imgSwitch.getPaddingLeft());
        int paddingTop = imgSwitch.getPaddingTop();
        int paddingRight = w - imgSwitch.getPaddingRight();
        int paddingBottom = h - imgSwitch.getPaddingBottom();

        recordProgressRect = new RectF(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Idle draws nothing of its own; only the recording arc is painted.
        if (mState == STATE_RECORDING) {
            drawRecordingState(canvas);
        }
    }

    private void drawRecordingState(Canvas canvas) {
        // The arc's end stays at 269 degrees, just before 12 o'clock, while the start moves
        // clockwise; the sweep of 359 - startAngle shrinks from 358 to 0.
        canvas.drawArc(recordProgressRect, (startAngle + 270) % 360, 359 - startAngle, false, recordProgressPaint);
    }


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

        // throttleFirst drops repeat clicks inside the window, so one tap cannot both start and
        // stop.
        RxView.clicks(imgSwitch)
                .throttleFirst(1000L, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (mState == STATE_IDLE) {
                            startRecord();
                        } else {
                            stopRecord();
                        }
                    }
                });
    }

    /**
     * Swaps the switch icon and allows exit only while idle; the countdown shows only while
     * recording.
     */
    public void onStateChange() {
        if (mState == STATE_RECORDING) {
            imgSwitch.setImageResource(R.drawable.icon_record_ing);
            imgExit.setAlpha(0.3f);
            imgExit.setClickable(false);
            tvCountdown.setVisibility(VISIBLE);
        } else {
            imgSwitch.setImageResource(R.drawable.icon_record);
            imgExit.setAlpha(1f);
            imgExit.setClickable(true);
            tvCountdown.setVisibility(GONE);
        }
    }

    private void startRecord() {
        if (progressAnim == null) {
            createRotateAnim();
        }
        // The callback can veto the start; with no callback set, nothing starts.
        if (mCallBack != null && mCallBack.onRecordStart()) {
            progressAnim.start();
        }
    }

    /**
     * Play time over 1000 ms ends with onRecordSuccess. Otherwise mState is set to IDLE before
     * end(), so only onRecordShort is reported.
     */
    private void stopRecord() {
        if (progressAnim != null && progressAnim.isRunning()) {
            long startDuration = progressAnim.getCurrentPlayTime();
            Timber.d("cancelRecord");
            // No play time is stored here, because the reported length comes from recordStartTime.
            if (startDuration > 1000) {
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
     * IDLE is set first so end() reports no success, and onRecordReset is called whether or not a
     * recording was running.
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
     * A linear run from 1 to 359 over 30000 ms.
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
                // Whole seconds left, truncated: 30 at the start and 0 during the last second.
                long countdown = animation.getDuration() - animation.getCurrentPlayTime();
                tvCountdown.setText("" + countdown / 1000);
                invalidate();
            }
        });
        progressAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mState = STATE_RECORDING;
                // Starts the wall-clock measurement, so a run that reaches its end reports about
                // 30000.
                recordStartTime = System.currentTimeMillis();
                onStateChange();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Timber.d("onAnimationEnd  mState = %d", mState);
                if (mState == STATE_RECORDING && mCallBack != null) {
                    mCallBack.onRecordSuccess(System.currentTimeMillis() - recordStartTime);
                }
                mState = STATE_IDLE;
                onStateChange();
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Timber.d("onAnimationCancel");
                mState = STATE_IDLE;
                onStateChange();
                invalidate();
            }
        });
    }

    /**
     * Starts without consulting onRecordStart.
     */
    public void startRecordVideo() {
        if (progressAnim == null) {
            createRotateAnim();
        }
        progressAnim.start();
    }

    public void stopRecordVideo() {
        // Set before end(), so no success and no short-record callback is fired.
        mState = STATE_IDLE;
        if (progressAnim != null && progressAnim.isRunning()) {
            progressAnim.end();
        }
    }

    public void setCallBack(VideoRecordMenuLayout.VideoRecordCallBack callBack) {
        mCallBack = callBack;
    }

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
