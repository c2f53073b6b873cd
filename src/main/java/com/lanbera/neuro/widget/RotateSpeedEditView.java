/*
 * Draws a vertical ladder of horizontal grade lines that grow longer from bottom to top, and lets
 * a finger drag pick a speed from zero to speedGrade by its height. Sizes come from dimension
 * resources in init, and the measured size is reserved from them. onSizeChanged then respaces the
 * lines to fill the real height, anchored at mStartY. The first draw starts a reveal animator that
 * grows animGrade from 0 to speedGrade while touches are rejected, and its end flags keep later
 * draws from replaying it. Each down, move, up or cancel event maps y to mSpeed, redraws with the
 * first mSpeed lines in the speed color, and reports mSpeed to the listener.
 */
package com.lanbera.neuro.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lanbera.neuro.R;

import timber.log.Timber;

public class RotateSpeedEditView extends View {

    private static final String TAG = "RotateSpeedEditView";

    private Context mContext;
    private OnSpeedChangeListener onSpeedChangeListener;
    /**
     * Number of grade lines and the highest speed. The field is public, but assigning it directly
     * skips the increment and spacing updates that setSpeedGrade makes.
     */
    public int speedGrade = 20;
    private Paint mGradePaint;
    private Paint mSpeedPaint;
    private float mCenterX;
    /**
     * Canvas y of the bottom line's base, one touchSlop above the bottom padding; touch heights
     * are measured upward from it.
     */
    private float mStartY;
    /**
     * mWidth and mHeight hold the content size computed in init until onSizeChanged replaces them
     * with the view's real size.
     */
    private int mWidth;
    private int mHeight;

    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    private float gradeLineWidth = 1.5f;
    private float speedLineWidth = 3f;
    private float minGradeHeight = 3f;
    private float maxGradeHeight = 18f;
    private float gradeInterval = 6f;
    /**
     * Per-grade growth of each line's half-length, so line lengths rise from minGradeHeight to
     * just under maxGradeHeight.
     */
    private float increment = 0f;
    private int mGradeColor;
    private int mSpeedColor;
    /**
     * Set by the first touch, and while true onDraw does not start the reveal; only the reveal's
     * end and startShowAnimation clear it.
     */
    private boolean isOnTouch = false;
    private boolean isTouchAble = true;
    private ValueAnimator showGradeAnim;
    /**
     * Stays true from startShowAnimation until the first draw after the reveal ends, and all
     * touches are rejected meanwhile.
     */
    private boolean isShowAnimStart = false;
    private boolean isShowAnimFinish = false;
    /**
     * Count of lines drawn, driven from 0 up to speedGrade by the reveal animator.
     */
    private int animGrade;
    private long mGradeAnimationDuration;
    /**
     * Number of highlighted lines; touch input keeps it within 0..speedGrade, while setSpeed
     * stores any value.
     */
    private int mSpeed = 10;
    private int touchSlop;

    public RotateSpeedEditView(Context context) {
        this(context, null);
    }

    public RotateSpeedEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateSpeedEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        mContext = context;
        initAttrs(attrs,defStyleAttr);
        init(attrs, defStyleAttr);
    }


    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
    }


    private void init(AttributeSet attrs, int defStyleAttr) {
        touchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        // getDimensionPixelOffset truncates to whole pixels, and these values override the field
        // defaults above.
        gradeLineWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1_5);
        speedLineWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_3);

        minGradeHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_3);
        maxGradeHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_18);
        gradeInterval = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_6);
        increment = (maxGradeHeight - minGradeHeight) / speedGrade / 2;
        //添加上下手指可触摸区域的大小，避免手指向上或向下滑动时触摸区域受到限制
        mHeight = Math.round(gradeLineWidth * speedGrade + gradeInterval * (speedGrade - 1) + touchSlop * 2);
        // Wide enough for the longest line plus a touchSlop margin on each side.
        mWidth = Math.round(maxGradeHeight + touchSlop * 2);

        /****
         * RGB
         * */
        mSpeedColor = mContext.getResources().getColor(R.color.light_blue);
        mGradeColor = mContext.getResources().getColor(R.color.white);

        mGradePaint = new Paint();
        mGradePaint.setAntiAlias(true);
        mGradePaint.setDither(true);
        mGradePaint.setColor(mGradeColor);
        mGradePaint.setStrokeCap(Paint.Cap.ROUND);
        mGradePaint.setStrokeWidth(gradeLineWidth);
        mGradePaint.setStyle(Paint.Style.FILL);

        mSpeedPaint = new Paint();
        mSpeedPaint.setAntiAlias(true);
        mSpeedPaint.setDither(true);
        mSpeedPaint.setColor(mSpeedColor);
        mSpeedPaint.setStrokeCap(Paint.Cap.ROUND);
        mSpeedPaint.setStrokeWidth(speedLineWidth);
        mSpeedPaint.setStyle(Paint.Style.FILL);

        animGrade = speedGrade;
        // Set before initStartAnimation, which reads this 800 ms duration when building the
        // animator.
        mGradeAnimationDuration = 800;
        /****
         * init animation  ValueAnimator
         * */
        initStartAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by super is always replaced by one of the setMeasuredDimension calls below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.i(TAG, "onMeasure: ");
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        // Content size from init plus padding; the view is never measured smaller than this.
        int measuredWidth = paddingLeft + paddingRight + mWidth;
        int measuredHeight = paddingTop + paddingBottom + mHeight;

        /**
         * 如果width为自适应，那么测量的宽为mWidth+paddingLeft+paddingRight
         * 如果height为自适应，那么测量的高为mHeight+paddingTop+paddingBottom
         */
        if (widthMode == MeasureSpec.AT_MOST
                && heightMode == MeasureSpec.AT_MOST) {
            // An AT_MOST side takes the content size outright, without capping it to the offered
            // size. An EXACTLY or UNSPECIFIED side takes the larger of the offered and content
            // sizes.
            setMeasuredDimension(measuredWidth, measuredHeight);
            Log.i(TAG, "onMeasure: measuredWidth = " + measuredWidth + " measuredHeight = " + measuredHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) {  //宽度自适应
            setMeasuredDimension(measuredWidth, Math.max(heightSize, measuredHeight));
            Log.i(TAG, "onMeasure: measuredWidth = " + measuredWidth
                    + " A measuredHeight = " + Math.max(heightSize, measuredHeight));
        } else if (heightMode == MeasureSpec.AT_MOST) {   //高度自适应
            setMeasuredDimension(Math.max(widthSize, measuredWidth), measuredHeight);
            Log.i(TAG, "onMeasure: A measuredWidth = " + Math.max(widthSize, measuredWidth)
                    + " measuredHeight = " + measuredHeight);
        } else {       //宽高都不是自适应
            // For example, an exact height of 200 with a content height of 300 still measures 300.
            setMeasuredDimension(Math.max(widthSize, measuredWidth), Math.max(heightSize, measuredHeight));
            Log.i(TAG, "onMeasure: A measuredWidth = " + Math.max(widthSize, measuredWidth)
                    + " A measuredHeight = " + measuredHeight);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.i(TAG, "onSizeChanged: ");
        // From here on, mWidth and mHeight are the full view size, padding included.
        mWidth = getWidth();
        mHeight = getHeight();
        // Lines are centered on the full width, so unequal side paddings do not shift them.
        mCenterX = mWidth / 2f;
        mStartY = mHeight - paddingBottom - touchSlop;
        //计算各档位间隔
        float speedHeight = mHeight - paddingTop - paddingBottom - touchSlop * 2;
        // Spreads the leftover height evenly over speedGrade - 1 gaps. For example, 300 px, 3 px
        // lines and 20 grades give (300 - 60) / 19 ≈ 12.63. speedGrade must be at least 2 for a
        // finite gap.
        gradeInterval = (speedHeight - gradeLineWidth * speedGrade) / (speedGrade - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The reveal starts only on a draw not caused by touch, and only once until
        // startShowAnimation resets the finish flag.
        if (!isOnTouch) {
            if (!isShowAnimStart && !isShowAnimFinish) {
                startShowAnimation();
            }

            // Once the reveal has ended, the start flag is cleared here, so touch is accepted and
            // later draws do not replay the reveal.
            if (isShowAnimFinish) {
                isShowAnimStart = false;
            }
        }


        // animGrade limits how many lines appear, so during the reveal lines pop in from the
        // bottom.
        drawSpeed(canvas, mSpeed, animGrade);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while the reveal runs leaves the gesture unconsumed, so its later events
        // are not delivered here.
        if (isShowAnimStart) {
            return false;
        }
        // When disabled, events are consumed but the speed and listener are left untouched.
        if (!isTouchAble) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        // Touches below the view's bottom edge are dropped; points above the top still count and
        // map to the top speed.
        if (y > mHeight){
            return false;
        }
        // Each handled action recomputes the speed and calls the listener, even when the value did
        // not change.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                updateViewAndData(x, y);
                if (onSpeedChangeListener != null) {
                    onSpeedChangeListener.onSpeedChanged(mSpeed);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                updateViewAndData(x, y);
                if (onSpeedChangeListener != null) {
                    onSpeedChangeListener.onSpeedChanged(mSpeed);
                }
                break;
            case MotionEvent.ACTION_UP:
                updateViewAndData(x, y);
                if (onSpeedChangeListener != null) {
                    onSpeedChangeListener.onSpeedChanged(mSpeed);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                Timber.i("ACTION_CANCEL");
                updateViewAndData(x, y);
                if (onSpeedChangeListener != null) {
                    onSpeedChangeListener.onSpeedChanged(mSpeed);
                }
                break;
        }
        return true;
    }

    private void updateViewAndData(float x, float y) {
        // Marks the view as touched so the resulting draw does not start the reveal.
        isOnTouch = true;
        calculateSpeed(y);
        invalidate();
    }

    private void calculateSpeed(float y) {
        if (y >= mStartY) {
            mSpeed = 0;
        } else {
            // Since mStartY = mHeight - paddingBottom - touchSlop, this holds when y < paddingTop
            // - paddingBottom, which is above the top edge when the paddings are equal.
            if (mStartY - y > mHeight - paddingTop - touchSlop) {
                mSpeed = speedGrade;
            } else {
                // Counts the lines whose pitch has been reached, with one gap of lead. For
                // example, 3 px lines, 12 px gaps and a finger 20 px above the base give floor((20
                // + 12) / 15) = 2.
                mSpeed = (int) Math.floor((mStartY - y + gradeInterval)
                        / (gradeLineWidth + gradeInterval));
            }
        }
        Timber.i("mStartY = %f , y = %f ,mSpeed = %d", mStartY, y, mSpeed);
        // Caps the division result near the top at the line count.
        if (mSpeed > speedGrade) {
            mSpeed = speedGrade;
        }
    }

    /***
     * 绘制速度档位
     */
    private void drawSpeed(Canvas canvas, int speed, int anim) {
        canvas.save();
        // Moves the origin to the base center, so line offsets going up are negative.
        canvas.translate(mCenterX, mStartY);
        for (int i = 0; i < anim; i++) {
            float startX = -(gradeLineWidth / 2f + i * (gradeInterval + gradeLineWidth));

            float newIncrement = minGradeHeight / 2f + i * increment;
            // Lines with an index below speed use the speed color, so speed 0 highlights none and
            // speedGrade highlights all.
            if (i + 1 <= speed) {
                canvas.drawLine(-newIncrement, startX, newIncrement, startX, mSpeedPaint);
            } else {
                canvas.drawLine(-newIncrement, startX, newIncrement, startX, mGradePaint);
            }
        }
        canvas.restore();
    }


    /****
     * 控制滑动速度的逐级出现动画
     * */
    private void initStartAnimation() {
        Log.i(TAG, "initStartAnimation: ");
        // Initial range only; startShowAnimation resets it to the current speedGrade before each
        // run.
        showGradeAnim = ValueAnimator.ofInt(0, speedGrade);
        showGradeAnim.setDuration(mGradeAnimationDuration);
        showGradeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame updates the count of visible lines and redraws.
                animGrade = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        showGradeAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Log.i(TAG, "animatorSet onAnimationEnd: ");
                // Marks the reveal done; touches stay rejected until a later draw clears the start
                // flag.
                isOnTouch = false;
                isShowAnimFinish = true;
            }
        });
    }

    /***
     * start show  animation
     * */
    public void startShowAnimation() {
        Log.i(TAG, "startShowAnimation:isShowAnimStart = " + isShowAnimStart + " isShowAnimFinish = " + isShowAnimFinish);
        // Ignored while a reveal runs. Otherwise it restarts from zero lines using the current
        // speedGrade.
        if (showGradeAnim != null && !isShowAnimStart) {
            animGrade = 0;
            showGradeAnim.setIntValues(0, speedGrade);
            showGradeAnim.start();

            // Puts touch handling into its rejecting state for the length of the reveal.
            isOnTouch = false;
            isShowAnimStart = true;
            isShowAnimFinish = false;
        }
    }


    public int getSpeedGrade() {
        return speedGrade;
    }

    public void setSpeedGrade(int speedGrade) {
        this.speedGrade = speedGrade;
        increment = (maxGradeHeight - minGradeHeight) / speedGrade / 2;
        // Before layout the spacing is left to onSizeChanged; after layout, the same formula
        // reuses the stored size.
        if (getHeight() > 0) {
            gradeInterval = (mHeight - paddingTop - paddingBottom - touchSlop * 2
                    - gradeLineWidth * speedGrade) / (speedGrade - 1);
        }
        // After the reveal, all lines show at once at the new count.
        if (isShowAnimFinish) {
            animGrade = speedGrade;
        }
        // postInvalidate lets this be called off the UI thread.
        postInvalidate();
    }

    public int getSpeed() {
        return mSpeed;
    }

    public void setSpeed(int speed) {
        // Skips the redraw for an unchanged value; the value is neither clamped nor reported to
        // the listener.
        if (mSpeed == speed) {
            return;
        }
        mSpeed = speed;
        invalidate();
    }

    public boolean isTouchAble() {
        return isTouchAble;
    }

    /**
     * While false, touches are swallowed without changing the speed.
     */
    public void setTouchAble(boolean touchAble) {
        isTouchAble = touchAble;
    }

    public void setOnSpeedChangeListener(OnSpeedChangeListener listener) {
        onSpeedChangeListener = listener;
    }

    public interface OnSpeedChangeListener {
        void onSpeedChanged(int speed);
    }
}
