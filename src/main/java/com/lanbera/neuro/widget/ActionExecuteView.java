/*
 * Draws execution progress for an action: depending on state it draws nothing, a pie wedge that
 * shrinks as an animator advances, or a full circle whose sweep gradient rotates. startAnimation
 * checks the SocketManager connection and picks an animator by actType: a timed wedge for servo
 * actions, or an endless rotation for new servo actions and type 1. Each animator writes
 * startAngle on every frame and invalidates, and its listener switches state so onDraw knows what
 * to draw. The running animator is cancelled by stopAnimation, on any visibility change and on
 * detach.
 */
package com.lanbera.neuro.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.device.socket.SocketManager;

public class ActionExecuteView extends View {
    private final Context mContext;
    /**
     * Start as the default content size used by onMeasure for wrap_content; onSizeChanged then
     * overwrites them with the size left after padding.
     */
    public int mWidth;
    public int mHeight;

    /**
     * Cached in onMeasure and read by onSizeChanged, which runs after measuring.
     */
    private int paddingLeft;       //PaddingLeft
    private int paddingTop;        //PaddingTop
    private int paddingRight;       //PaddingRight
    private int paddingBottom;      //PaddingBottom

    /**
     * 中心圆环
     */
    private Paint mProgressPaint;  //进度画笔
    /**
     * Half the shorter content side, times centerScale.
     */
    private int mCenterProgressRadius;  //进度的半径
    /**
     * Centered on the origin because onDraw translates the canvas to the view center before
     * drawing.
     */
    private RectF centerProgressRect;  //进度的矩形范围
    private LinearGradient mProgressGradient;  //进度颜色渐变
    private Paint mSweepPaint;  //扇形画笔
    private SweepGradient mRotateSweepGradient;  //扇形颜色渐变
    private SweepGradient mServoSweepGradient;  //扇形颜色渐变
    private int mProgressColor;

    /**
     * Written by the animator listeners and read by onDraw.
     */
    private int state = 0; //0:无动画 1:静态扇形 2:动态扇形
    /**
     * Always 1.0 here, but it is applied to the radius in onSizeChanged and again to the rect and
     * circle, so a scale s shrinks the drawing by s squared: s = 0.5 with a 60px content side
     * gives radius 15 and a drawn half-size of 7.5.
     */
    private float centerScale = 1.0f;
    /**
     * Most recent animator from startAnimation; stopAnimation and the lifecycle hooks cancel it.
     */
    private ValueAnimator executeAnim;
    /**
     * Current animated value from 1 to 359, rewritten on every frame.
     */
    private int startAngle;


    public ActionExecuteView(Context context) {
        this(context, null);
    }

    public ActionExecuteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionExecuteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ActionEditView);

        // Default content size, used until the real size arrives in onSizeChanged.
        mWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_20);  //默认的宽度
        mHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_20);  //默认的高度

        mProgressColor = mContext.getResources().getColor(R.color.black_translucent_33);
        // Both sweep gradients are centered at (0,0) to match the translated canvas; the rotate
        // variant ends in blue, the servo variant in yellow1.
        mRotateSweepGradient = new SweepGradient(0, 0, getResources().getColor(R.color.text_light_blue_1), getResources().getColor(R.color.blue));
        mServoSweepGradient = new SweepGradient(0, 0, getResources().getColor(R.color.text_light_blue_1), getResources().getColor(R.color.yellow1));


        typedArray.recycle();
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        //构建进度条画笔对象
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);  //抗锯齿
        mProgressPaint.setDither(true);  //防抖动
        // FILL together with useCenter in onDraw makes the arc a filled pie wedge.
        mProgressPaint.setStyle(Paint.Style.FILL);
        mProgressPaint.setStrokeWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1_5));  //进度条的粗细
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);  //设置进度条的边界为圆形

        //构建扇形画笔对象
        mSweepPaint = new Paint();
        mSweepPaint.setColor(getResources().getColor(R.color.black_translucent_66));
        mSweepPaint.setAntiAlias(true);
        // Default shader; the endless animators set their own in onAnimationStart because this
        // paint is shared.
        mSweepPaint.setShader(mRotateSweepGradient);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        //获取padding值
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        // Wanted size is content plus padding: a 60px content side with 6px padding on each side
        // wants 72px.
        int wantWidth = mWidth + paddingLeft + paddingRight;
        int wantHeight = mHeight + paddingTop + paddingBottom;

        // AT_MOST uses the wanted size even if it exceeds the parent's limit; EXACTLY and
        // UNSPECIFIED use the spec size but never less than the wanted size, so EXACTLY 50 with a
        // wanted 72 gives 72.
        if (specWidthMode == MeasureSpec.AT_MOST && specHeightMode == MeasureSpec.AT_MOST) { //两个都是warp_content
            setMeasuredDimension(wantWidth, wantHeight);
        } else if (specWidthMode == MeasureSpec.AT_MOST) {   //宽度上的为warp_content
            setMeasuredDimension(wantWidth, Math.max(specHeightSize, wantHeight));
        } else if (specHeightMode == MeasureSpec.AT_MOST) {   //高度上的为warp_content
            setMeasuredDimension(Math.max(specWidthSize, wantWidth), wantHeight);
        } else {
            setMeasuredDimension(Math.max(specWidthSize, wantWidth), Math.max(specHeightSize, wantHeight));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the paddings cached by the preceding onMeasure.
        mWidth = w - paddingLeft - paddingRight;
        mHeight = h - paddingTop - paddingBottom;

        //因为这里的画布还未建立，后边画图时是以画布的实际宽高为准，所以圆心为(0,0),修改圆心时需要更改所有画图的比例
        mCenterProgressRadius = (int) ((Math.min(mWidth, mHeight) / 2f) * centerScale);
        centerProgressRect = new RectF(-mCenterProgressRadius * centerScale, -mCenterProgressRadius * centerScale, mCenterProgressRadius * centerScale, mCenterProgressRadius * centerScale);
        // Runs from the center down to 0.6 of the content height because the canvas is translated;
        // CLAMP keeps yellow1 above the center and light blue below the end.
        mProgressGradient = new LinearGradient(0, 0, 0, mHeight * 0.6f, getResources().getColor(R.color.yellow1), getResources().getColor(R.color.text_light_blue_1), Shader.TileMode.CLAMP);
        mProgressPaint.setShader(mProgressGradient);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        int centerWidth = width / 2;
        int centerHeight = height / 2;

        // The wedge starts at (startAngle + 270) % 360 and sweeps 359 - startAngle, so its far
        // edge stays at 269 degrees, just left of 12 o'clock, while the near edge moves clockwise:
        // at 1 it is 271 sweeping 358, at 359 it is 269 sweeping 0.
        if (state == 1) {
            canvas.translate(centerWidth, centerHeight);//画布居中
            //画中间的进度条
            canvas.drawArc(centerProgressRect, (startAngle + 270) % 360, 359 - startAngle, true, mProgressPaint);
        } else if (state == 2) {
            canvas.translate(centerWidth, centerHeight);//画布居中
            // Rotating the canvas by the same angle turns the sweep gradient, so the color seam
            // circles while the disc outline stays put.
            canvas.rotate((startAngle + 270) % 360);
            canvas.drawCircle(0, 0, mCenterProgressRadius * centerScale, mSweepPaint);
        }
    }

    /**
     * Does nothing unless a SocketManager instance reports connected and actionInfo is non-null;
     * actType values other than 0 and 1 start nothing. For type 0, isNewNovation picks the endless
     * animation over the timed one.
     */
    public void startAnimation(ActionInfo actionInfo, boolean isNewNovation) {
        SocketManager socketManager = SocketManager.getInstance();
        if (socketManager != null && socketManager.isConnect() && actionInfo != null) {
            switch (actionInfo.actType) {
                case 0: //舵机动作
                    if (isNewNovation) {
                        createRepeatServoAnim(actionInfo);
                    } else {
                        createServoAnim(actionInfo);
                    }
                    break;
                case 1:
                    createRotateAnim();
                    break;
            }
        }
    }

    public void stopAnimation() {
        if (executeAnim != null && executeAnim.isRunning()) {
            // cancel triggers onAnimationCancel, which resets state to 0 and redraws empty.
            executeAnim.cancel();
        }
    }

    private void createServoAnim(ActionInfo actionInfo) {
        // getDuration() times 1000, floored at 20 ms, plus 1100 ms: 1.5 gives 1500 + 1100 = 2600
        // ms, and 0 gives 20 + 1100 = 1120 ms. No interpolator is set, so ValueAnimator's default
        // accelerate-decelerate timing applies.
        long executeTime = Math.max((long) (actionInfo.getDuration()*1000), 20);
        executeAnim = ValueAnimator.ofInt(1, 359);
        executeAnim.setDuration(executeTime + 1100);//执行时间+后延时间
        executeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        executeAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Wedge drawing uses mProgressPaint, so no shader swap is needed here.
                state = 1;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing state and redrawing removes the wedge once the timed run ends.
                state = 0;
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                state = 0;
                invalidate();
            }
        });
        executeAnim.start();
    }

    private void createRepeatServoAnim(ActionInfo actionInfo) {
        // One full turn every 2000 ms at constant speed, repeated until cancelled.
        executeAnim = ValueAnimator.ofInt(1, 359);
        executeAnim.setDuration(2000);
        executeAnim.setRepeatMode(ValueAnimator.RESTART);
        executeAnim.setRepeatCount(ValueAnimator.INFINITE);
        executeAnim.setInterpolator(new LinearInterpolator());
        executeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        executeAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Swapped in at start so the servo colors show on the shared sweep paint.
                mSweepPaint.setShader(mServoSweepGradient);
                state = 2;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // An infinite animator only ends after a cancel, whose handler has already
                // invalidated.
                state = 0;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                state = 0;
                invalidate();
            }
        });
        executeAnim.start();
    }

    private void createRotateAnim() {
        executeAnim = ValueAnimator.ofInt(1, 359);
        executeAnim.setDuration(2000);
        executeAnim.setRepeatMode(ValueAnimator.RESTART);
        executeAnim.setRepeatCount(ValueAnimator.INFINITE);
        executeAnim.setInterpolator(new LinearInterpolator());
        executeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        executeAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mSweepPaint.setShader(mRotateSweepGradient);
                state = 2;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                state = 0;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                state = 0;
                invalidate();
            }
        });
        executeAnim.start();
    }

    public boolean isAnimRunning() {
        // False when no animation was ever started.
        if (executeAnim == null) {
            return false;
        }
        return executeAnim.isRunning();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Cancels on any visibility change, including becoming visible, whether it is this view or
        // an ancestor that changed.
        if (executeAnim != null && executeAnim.isRunning()) {
            executeAnim.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before detaching so no further frames invalidate a detached view.
        if (executeAnim != null && executeAnim.isRunning()) {
            executeAnim.cancel();
        }
        super.onDetachedFromWindow();
    }
}
