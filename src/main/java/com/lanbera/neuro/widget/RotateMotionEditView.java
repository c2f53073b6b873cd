/*
 * Draws a two-sided speed gauge: a center clear button with a row of tick lines on each side,
 * where ticks on the active side are highlighted up to the current speed level. Touches and the
 * two step methods change the shared state pair mDirection (-1 left, 0 none, 1 right) and mSpeed,
 * then notify the OnSpeedChangeListener and redraw; setSpeedAndDirection changes the same state
 * without notifying. Sizes come from dimension resources in init, onSizeChanged builds the touch
 * rectangles from the laid-out size, and onDraw respaces the ticks to the current width. An intro
 * animation scales in the center button and grows the tick rows, and touches are refused while it
 * runs.
 */
package com.lanbera.neuro.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.BounceInterpolator;

import com.lanbera.neuro.R;

/**
 * 用于显示该设备不同转速的自定义view
 */
public class RotateMotionEditView extends View {
    private static final String TAG = "RotateMotionEditView";
    private final Context mContext;

    /**
     * Hold the preferred size from init until onSizeChanged replaces them with the real laid-out
     * size.
     */
    private int mWidth;
    private int mHeight;
    private int mPreferredWidth;
    private int mPreferredHeight;

    /**
     * Touch areas in view coordinates, rebuilt in onSizeChanged; a touch outside all three leaves
     * the speed and direction unchanged.
     */
    private RectF centerTouchRect;
    private RectF leftTouchRect;
    private RectF rightTouchRect;
    private float mCenterX;
    private float mCenterY;

    /**
     * Number of ticks drawn per side; init uses it to derive increment and the preferred width.
     */
    public int speedGrade = 20;

    private float gradeLineWidth = 1.5f;// 刻度线的宽度
    private float speedLineWidth = 3f;// 速度线的宽度
    private float gradeMarginCenter = 28f; // 最小速度的刻度线距离中心的边距
    private float minGradeHeight = 5f;// 速度表的最小刻度线的高度
    private float maxGradeHeight = 20f;// 速度表的最大刻度线的高度
    private float gradeInterval = 8f;// 刻度线边距
    private float centerClearButtonSize = 55f;// 中心清除按钮的大小
    private int mGradeColor;// 速度等级的颜色
    private int mSpeedColor;// 转速线的颜色

    private Paint mGradePaint;
    private Paint mSpeedPaint;
    private float increment = 0f;// 每一格刻度线高度的增量

    private Drawable centerClearButtonDrawable;
    private RectF centerClearButtonRect;

    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    private int mDirection;// 旋转的方向 -1-左侧 0-无 1-右侧
    private int mSpeed;// 设备当前的转速等级

    /**
     * Set once a touch or step method has changed state, or when the show animation ends; while it
     * is false, onDraw may start the show animation.
     */
    private boolean isOnTouch = false;
    private boolean isTouchAble = true;
    private OnSpeedChangeListener onSpeedChangeListener;
    private int touchSlop;

    private boolean isShowAnimStart = false;
    private boolean isShowAnimFinish = true;
    private ValueAnimator showGradeAnim;
    private ValueAnimator showCenterAnim;
    private AnimatorSet animatorSet;

    /**
     * Tick count per side and center button scale currently drawn; the show animation drives them
     * from 0 up to 20 and 1.
     */
    private int animGrade;
    private float animScale;
    private long mGradeAnimationDuration;
    private long mCenterAnimationDuration;

    public RotateMotionEditView(Context context) {
        this(context, null);
    }

    public RotateMotionEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateMotionEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        // getDimensionPixelOffset truncates each size to whole pixels, so the spacing math below
        // works on integer-valued floats.
        gradeLineWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1_5);
        speedLineWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_3);
        gradeMarginCenter = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_28);
        minGradeHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_5);
        maxGradeHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_20);
        gradeInterval = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8);
        centerClearButtonSize = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_55);

        // Half-height step per tick. In dp terms, (20 - 5) / 20 / 2 = 0.375, so tick 19 is 5 + 2 *
        // 19 * 0.375 = 19.25dp tall, just under maxGradeHeight.
        increment = (maxGradeHeight - minGradeHeight) / speedGrade / 2;
        // The touch slop is also used as a layout gap: each row starts one slop further from the
        // center than gradeMarginCenter, and the width reserves two slops per side.
        touchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        centerClearButtonDrawable = mContext.getResources().getDrawable(R.drawable.icon_rotate_clear_speed);
        // Width of one side doubled. In dp, 28 + 1.5 * 20 + 19 * 8 = 210 per side before the
        // slops, so 420dp plus four touch slops overall.
        mWidth = Math.round((gradeMarginCenter + (gradeLineWidth * speedGrade) + ((speedGrade - 1) * gradeInterval) + touchSlop * 2) * 2f);
        // With 55dp and 20dp the button size wins, so the height is the button height.
        mHeight = Math.round(Math.max(centerClearButtonSize, maxGradeHeight));
        mPreferredWidth = mWidth;
        mPreferredHeight = mHeight;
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

        // Start at full values so the view draws complete before the show animation resets them to
        // zero.
        animGrade = speedGrade;
        animScale = 1f;

        mGradeAnimationDuration = 800L;
        mCenterAnimationDuration = 400L;
        initStartAnimation();
    }


    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Paddings are cached here, and onSizeChanged and onDraw read these copies, so they rely
        // on measurement having run first.
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        int expectWidth = mPreferredWidth + paddingLeft + paddingRight;
        int expectHeight = mPreferredHeight + paddingTop + paddingBottom;

        // With wrap_content on both axes, the view takes its preferred size plus padding. In the
        // other cases an axis under AT_MOST still gets the preferred size, and any other axis
        // takes the larger of the offered and preferred size, so the gauge never measures smaller
        // than it needs.
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(expectWidth, expectHeight);
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(expectWidth, Math.max(heightSpecSize, expectHeight));
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(Math.max(widthSpecSize, expectWidth), expectHeight);
        } else {
            setMeasuredDimension(Math.max(widthSpecSize, expectWidth),
                    Math.max(heightSpecSize, expectHeight));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = getWidth();
        mHeight = getHeight();
        mCenterX = mWidth / 2f;
        mCenterY = mHeight / 2f;
        // Centered on the origin because drawCenterClearButton translates to the view center and
        // scales about that point.
        centerClearButtonRect = new RectF(0 - centerClearButtonSize / 2f, 0 - centerClearButtonSize / 2f,
                centerClearButtonSize / 2f, centerClearButtonSize / 2f);
        // Same square as the button but in view coordinates; it is not scaled by animScale.
        centerTouchRect = new RectF(mCenterX - centerClearButtonSize / 2f,
                mCenterY - centerClearButtonSize / 2f, mCenterX + centerClearButtonSize / 2f,
                mCenterY + centerClearButtonSize / 2f);
        // Runs from the left padding to gradeMarginCenter left of center. The touch slop gap in
        // front of the first tick is inside this rectangle, so calculateSpeed must subtract it.
        leftTouchRect = new RectF(paddingLeft, paddingTop, mCenterX - gradeMarginCenter,
                mHeight - paddingBottom);
        rightTouchRect = new RectF(mCenterX + gradeMarginCenter, paddingTop,
                mWidth - paddingRight, mHeight - paddingBottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the content width minus the two slops, which is the room for the margin plus one
        // row of ticks and gaps.
        float gradeAllLen = (getWidth() - paddingLeft - paddingRight) / 2f - touchSlop * 2;
        // Respaces the gaps so the row fills that room. When the content width equals the
        // preferred width, this gives back the value from init; a wider view spreads the ticks
        // out. calculateSpeed reads the updated value, so touch mapping follows the drawn spacing.
        gradeInterval = (gradeAllLen - gradeLineWidth * speedGrade - gradeMarginCenter) / (speedGrade - 1);
        // The show animation starts on a redraw while it has not yet run and no touch or button
        // step has happened. isShowAnimStart is cleared when the animation ends.
        if (!isOnTouch) {
            if (!isShowAnimStart) {
                startShowAnimation();
            }
            if (isShowAnimFinish) {
                isShowAnimStart = false;
            }
        }
        // The button is drawn first; the rows start gradeMarginCenter plus one slop from the
        // center.
        drawCenterClearButton(canvas, animScale);
        drawLeftSpeed(canvas, mSpeed, animGrade);
        drawRightSpeed(canvas, mSpeed, animGrade);
    }

    /**
     * 绘制中心的清除按钮
     *
     * @param canvas
     */
    private void drawCenterClearButton(Canvas canvas, float scale) {
        // save and restore keep the translate and scale from leaking into the later tick drawing.
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.scale(scale, scale);
        // The drawable is cast to BitmapDrawable, so the clear icon resource must be a bitmap; a
        // null source rectangle scales the whole bitmap into the button rectangle.
        canvas.drawBitmap(((BitmapDrawable) centerClearButtonDrawable).getBitmap(), null, centerClearButtonRect,
                mGradePaint);
        canvas.restore();
    }

    /**
     * 绘制左边的转速表
     *
     * @param canvas
     * @param speed
     */
    private void drawLeftSpeed(Canvas canvas, int speed, int animGrade) {
        canvas.save();
        // The origin moves to the inner end of the left row, and the x values below are negated so
        // the ticks run leftward.
        canvas.translate(mCenterX - gradeMarginCenter - touchSlop, mCenterY);
        float startX, startY;
        for (int i = 0; i < animGrade; i++) {
            // Tick i is centered at L/2 + i * (L + g) from the row start; with L = 1.5 and g = 8,
            // ticks 0 and 1 sit at 0.75 and 10.25.
            startX = gradeLineWidth / 2f + i * (gradeLineWidth + gradeInterval);
            startY = minGradeHeight / 2f + i * increment;
            // Ticks 1 to speed are highlighted only when the direction is left; for example speed
            // 3 colors i = 0, 1 and 2.
            if (i + 1 <= speed && mDirection == -1) {
                canvas.drawLine(-startX, -startY, -startX, startY,
                        mSpeedPaint);
            } else {
                canvas.drawLine(-startX, -startY, -startX, startY,
                        mGradePaint);
            }
        }
        canvas.restore();
    }

    /**
     * 绘制右边的转速表
     *
     * @param canvas
     * @param speed
     * @param animGrade
     */
    private void drawRightSpeed(Canvas canvas, int speed, int animGrade) {
        canvas.save();
        // Mirror of the left row, with the origin at the inner end of the right row and positive
        // x.
        canvas.translate(mCenterX + gradeMarginCenter + touchSlop, mCenterY);
        float startX, startY;
        for (int i = 0; i < animGrade; i++) {
            startX = gradeLineWidth / 2f + i * (gradeLineWidth + gradeInterval);
            startY = minGradeHeight / 2f + i * increment;
            if (i + 1 <= speed && mDirection == 1) {
                canvas.drawLine(startX, -startY, startX, startY,
                        mSpeedPaint);
            } else {
                canvas.drawLine(startX, -startY, startX, startY,
                        mGradePaint);
            }
        }
        canvas.restore();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false during the show animation leaves the gesture unconsumed, so after a
        // refused ACTION_DOWN no further events of that gesture reach this view.
        if (isShowAnimStart) {
            return false;
        }
        // When disabled, the view still consumes the gesture but changes nothing and sends no
        // callbacks.
        if (!isTouchAble) {
            return true;
        }
        float x, y;
        x = event.getX();
        y = event.getY();
        // All four actions update the state and notify, so the listener fires on every move event
        // even if nothing changed. getAction is not masked, so pointer up and down actions of a
        // second finger match none of these cases.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                updateViewAndData(x, y);
                if (onSpeedChangeListener != null) {
                    onSpeedChangeListener.onSpeedChanged(mDirection, mSpeed);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                updateViewAndData(x, y);
                if (onSpeedChangeListener != null) {
                    onSpeedChangeListener.onSpeedChanged(mDirection, mSpeed);
                }
                break;
            case MotionEvent.ACTION_UP:
                updateViewAndData(x, y);
                if (onSpeedChangeListener != null) {
                    onSpeedChangeListener.onSpeedChanged(mDirection, mSpeed);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                updateViewAndData(x, y);
                if (onSpeedChangeListener != null) {
                    onSpeedChangeListener.onSpeedChanged(mDirection, mSpeed);
                }
                break;
        }

        return true;
    }

    /**
     * 根据触屏手指的位置来动态显示旋转的速度表
     *
     * @param x
     * @param y
     */
    private void updateViewAndData(float x, float y) {
        isOnTouch = true;
        // The center is tested first; a touch in no rectangle keeps the previous state but still
        // redraws.
        if (centerTouchRect.contains(x, y)) {
            mSpeed = 0;
            mDirection = 0;
        } else if (leftTouchRect.contains(x, y)) {
            mDirection = -1;
            calculateSpeed(x);
        } else if (rightTouchRect.contains(x, y)) {
            mDirection = 1;
            calculateSpeed(x);
        }
        invalidate();
    }

    /**
     * 计算速度
     *
     * @param x
     */
    private void calculateSpeed(float x) {
        // Distance from the inner end of the row on either side, found from the absolute offset
        // from the center.
        float speedLen = Math.abs(mCenterX - x) - gradeMarginCenter - touchSlop;
        // Counts the ticks whose outer edge has been reached. With L = 1.5, g = 8 and a distance
        // of 20, floor(28 / 9.5) = 2, because tick edges lie at 1.5, 11 and 20.5.
        mSpeed = (int) (Math.floor((speedLen + gradeInterval) / (gradeLineWidth + gradeInterval)));
        // Caps the speed at 20 ticks; the count grows without limit past the last tick otherwise.
        mSpeed = Math.min(20, mSpeed);
    }

    private void initStartAnimation() {
        // Grows the drawn tick count from 0 to 20 with a bounce; each frame redraws.
        showGradeAnim = ValueAnimator.ofInt(0, 20);
        showGradeAnim.setDuration(mGradeAnimationDuration);
        showGradeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer val = (Integer) animation.getAnimatedValue();
                animGrade = val;
                invalidate();
            }
        });
        showGradeAnim.setInterpolator(new BounceInterpolator());
        showCenterAnim = ValueAnimator.ofFloat(0, 1);
        showCenterAnim.setDuration(mCenterAnimationDuration);
        showCenterAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                animScale = val;
                invalidate();
            }
        });
        showCenterAnim.setInterpolator(new BounceInterpolator());
        animatorSet = new AnimatorSet();
        // The center button animation starts at once, and the tick animation starts a third of its
        // duration later, about 133ms, so the whole intro lasts about 933ms.
        animatorSet.play(showCenterAnim);
        animatorSet.play(showGradeAnim).after(mCenterAnimationDuration / 3);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Touches are accepted again and later redraws do not replay the animation.
                isOnTouch = true;
                isShowAnimFinish = true;
                isShowAnimStart = false;
            }
        });
    }

    /**
     * Resets the drawn values to zero and plays the intro; a call while it is already running does
     * nothing.
     */
    public void startShowAnimation() {
        if (animatorSet != null && !isShowAnimStart) {
            animScale = 0;
            animGrade = 0;
            animatorSet.start();
            // Cleared so that onDraw handles the animation path until the intro ends.
            isOnTouch = false;
            isShowAnimStart = true;
            isShowAnimFinish = false;
        }
    }

    /**
     * Moves one step toward the left. On the right side, it lowers the speed and clears the
     * direction at 0. At rest, it starts left at 1. On the left side, it raises the speed up to
     * 20. For example, right 1 becomes rest and then left 1. The listener is notified even when
     * the speed is already at the limit.
     */
    public void addLeftSpeed() {
        if (mDirection == 1 && mSpeed > 0) {
            mSpeed--;
            if (mSpeed == 0) {
                mDirection = 0;
            }
        } else if (mDirection == 0 && mSpeed == 0) {
            mSpeed = 1;
            mDirection = -1;
        } else if (mDirection == -1 && mSpeed < 20) {
            mSpeed++;
        }
        isOnTouch = true;
        if (onSpeedChangeListener != null) {
            onSpeedChangeListener.onSpeedChanged(mDirection, mSpeed);
        }
        invalidate();
    }

    /**
     * Mirror of addLeftSpeed, stepping toward the right with the same rules.
     */
    public void addRightSpeed() {
        isOnTouch = true;
        if (mDirection == -1 && mSpeed > 0) {
            mSpeed--;
            if (mSpeed == 0) {
                mDirection = 0;
            }
        } else if (mDirection == 0 && mSpeed == 0) {
            mSpeed = 1;
            mDirection = 1;
        } else if (mDirection == 1 && mSpeed < 20) {
            mSpeed++;
        }
        if (onSpeedChangeListener != null) {
            onSpeedChangeListener.onSpeedChanged(mDirection, mSpeed);

        }
        invalidate();
    }

    public int getSpeedGrade() {
        return speedGrade;
    }

    /**
     * Uses postInvalidate, so it can be called from a non-UI thread; onDraw respaces the gaps for
     * the new count on the next draw.
     */
    public void setSpeedGrade(int speedGrade) {
        this.speedGrade = speedGrade;
        postInvalidate();
    }

    public int getDirection() {
        return this.mDirection;
    }

    public boolean isTouchAble() {
        return isTouchAble;
    }

    public void setTouchAble(boolean touchAble) {
        isTouchAble = touchAble;
    }

    public int getSpeed() {
        return this.mSpeed;
    }

    /**
     * Sets state without notifying the listener. Equal input returns without a redraw, and a zero
     * speed or direction resets both, so (5, 0) becomes (0, 0).
     */
    public void setSpeedAndDirection(int speed, int direction) {
        if (mSpeed == speed && mDirection == direction) {
            return;
        }
        // 防止出现mSpeed大于0 但是方向却为0的情况
        if (speed == 0 || direction == 0) {
            mDirection = 0;
            mSpeed = 0;
        } else {
            mSpeed = speed;
            mDirection = direction;
        }
        invalidate();
    }

    public void setOnSpeedChangeListener(OnSpeedChangeListener listener) {
        this.onSpeedChangeListener = listener;
    }

    /**
     * Receives the direction as -1, 0 or 1 and the current speed level after each touch event or
     * step call.
     */
    public interface OnSpeedChangeListener {
        void onSpeedChanged(int direction, int speed);
    }
}
