/*
 * Draws a three-button action menu: a large center circle with two smaller side circles that slide
 * out from behind it, joined to it by curved arms, each with an icon. Sizes, colors, icons and
 * animation duration come from XML attributes with resource defaults. The shared fields sideOffset
 * and sideScale drive the geometry: animations update them, then preDraw() rebuilds the arm paths
 * and icon rects, and invalidate() triggers onDraw(). Taps are only reported once
 * startShowAnimation() has finished, because the hit rectangles are built at its end;
 * defaultDismissAnimation() reverses the motion and hides the view.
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
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;

import com.lanbera.neuro.R;

public class ActionMenuView extends View {

    private static final String TAG = "ActionMenuView";

    // 中间按钮支持自定义
    private Drawable mCenterCircleDrawable;
    /**
     * onDraw casts each of the three drawables to BitmapDrawable, so an icon given in XML must be
     * a bitmap drawable or drawing throws ClassCastException.
     */
    private Drawable mLeftCircleDrawable;
    private Drawable mRightCircleDrawable;

    private Context mContext;

    private Paint mCirclePaint;
    private int mCircleColor;

    private int mCenterCircleRadius;//中间圆的半径
    private int mSideCircleRadius;//两边圆的半径
    private int mSpaceBetweenCircle;//圆之间的间距

    private int startOffset;//两边圆圆心与中间圆圆心的初始偏移距离
    private int endOffset;//两边圆圆心与中间圆圆心的最终偏移距离
    //执行动画的时候实时计算出来的移动距离
    private int sideOffset;

    private int startAngle = 0;

    /**
     * Both paths are built in preDraw() relative to the view center, so onDraw translates the
     * canvas to the center before drawing them.
     */
    private Path leftArmPath;
    private Path rightArmPath;

    /**
     * centerScale stays 1 in this class; sideScale runs from 0 to 1 during the animations and
     * scales the side circles, their icons and the arm tips.
     */
    private float centerScale = 1.0f;
    private float sideScale = 1.0f;

    /**
     * Content size without padding, computed once in init() and used by onMeasure.
     */
    public int mWidth;
    public int mHeight;

    private int mAnimationDuration;

    private int mCenterCircleDrawableWidth;
    private int mCenterCircleDrawableHeight;
    private int mLeftCircleDrawableWidth;
    private int mLeftCircleDrawableHeight;
    private int mRightCircleDrawableWidth;
    private int mRightCircleDrawableHeight;

    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    private RectF centerDrawableRect;
    private RectF leftDrawableRect;
    private RectF rightDrawableRect;

    /**
     * These stay null until the show animation ends, and onTouchEvent only reads them after
     * isShowAnimFinish is set.
     */
    private RectF leftClickRect;
    private RectF centerClickRect;
    private RectF rightClickRect;

    /**
     * Set at the end of the show animation and cleared at the end of the dismiss animation; it
     * gates click delivery.
     */
    private boolean isShowAnimFinish = false;

    public ActionMenuView(Context context) {
        this(context, null);
    }

    public ActionMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ActionEditView);
        mCircleColor = typedArray.getColor(R.styleable.ActionEditView_mCircleColor, Color.WHITE);

        //先获取 xml 中设置的drawable，如果没有就使用默认的
        mCenterCircleDrawable = typedArray.getDrawable(R.styleable.ActionEditView_mCenterCircleDrawable);
        if (mCenterCircleDrawable == null) {
            mCenterCircleDrawable = mContext.getResources().getDrawable(R.drawable.icon_play_pressed);
        }

        mLeftCircleDrawable = typedArray.getDrawable(R.styleable.ActionEditView_mLeftCircleDrawable);
        if (mLeftCircleDrawable == null) {
            mLeftCircleDrawable = mContext.getResources().getDrawable(R.drawable.icon_edit_pressed);
        }

        mRightCircleDrawable = typedArray.getDrawable(R.styleable.ActionEditView_mRightCircleDrawable);
        if (mRightCircleDrawable == null) {
            mRightCircleDrawable = mContext.getResources().getDrawable(R.drawable.icon_trash_pressed);
        }

        // The same duration in milliseconds is used for both the show and the dismiss animation.
        mAnimationDuration = typedArray.getInteger(R.styleable.ActionEditView_mAnimationDuration, 500);
        //先获取 xml 中设置的drawable宽高，如果没有就使用默认尺寸
        mCenterCircleDrawableWidth = typedArray.getDimensionPixelOffset(R.styleable.ActionEditView_mCenterCircleDrawableWidth,
                mContext.getResources().getDimensionPixelOffset(R.dimen.dp_16));
        mCenterCircleDrawableHeight = typedArray.getDimensionPixelOffset(R.styleable.ActionEditView_mCenterCircleDrawableHeight,
                mContext.getResources().getDimensionPixelOffset(R.dimen.dp_18));

        mLeftCircleDrawableWidth = typedArray.getDimensionPixelOffset(R.styleable.ActionEditView_mLeftCircleDrawableWidth,
                mContext.getResources().getDimensionPixelOffset(R.dimen.dp_15));
        mLeftCircleDrawableHeight = typedArray.getDimensionPixelOffset(R.styleable.ActionEditView_mLeftCircleDrawableHeight,
                mContext.getResources().getDimensionPixelOffset(R.dimen.dp_15));

        mRightCircleDrawableWidth = typedArray.getDimensionPixelOffset(R.styleable.ActionEditView_mRightCircleDrawableWidth,
                mContext.getResources().getDimensionPixelOffset(R.dimen.dp_15));
        mRightCircleDrawableHeight = typedArray.getDimensionPixelOffset(R.styleable.ActionEditView_mRightCircleDrawableHeight,
                mContext.getResources().getDimensionPixelOffset(R.dimen.dp_15));

        mCenterCircleRadius = typedArray.getDimensionPixelOffset(R.styleable.ActionEditView_mCenterCircleRadius,
                mContext.getResources().getDimensionPixelOffset(R.dimen.dp_20));
        mSideCircleRadius = typedArray.getDimensionPixelOffset(R.styleable.ActionEditView_mSideCircleRadius,
                mContext.getResources().getDimensionPixelOffset(R.dimen.dp_14));
        mSpaceBetweenCircle = typedArray.getDimensionPixelOffset(R.styleable.ActionEditView_mSpaceBetweenCircle,
                mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1));
        typedArray.recycle();
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        Log.i(TAG, "init: ");
        // The width fits both side circles at full extension. With center radius 20, side radius
        // 14 and spacing 1 px, this gives (28 + 20 + 1) * 2 = 98 wide and 40 high, and the outer
        // edge of a side circle at endOffset lands at 35 + 14 = 49, exactly half the width.
        mWidth = (mSideCircleRadius * 2 + mCenterCircleRadius + mSpaceBetweenCircle) * 2;
        mHeight = mCenterCircleRadius * 2;

        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setDither(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);
        // With radii 20 and 14, startOffset is 6, so a side circle's outer edge sits at 6 + 14 =
        // 20. It is then hidden under the center circle, which is drawn last. When the side radius
        // is equal or larger, the side circles start at the center instead.
        if (mCenterCircleRadius > mSideCircleRadius) {
            startOffset = mCenterCircleRadius - mSideCircleRadius;
        } else {
            startOffset = 0;
        }
        // Side circle centers end one center radius, one side radius and the gap away: 20 + 14 + 1
        // = 35 px in the example above.
        endOffset = mCenterCircleRadius + mSideCircleRadius + mSpaceBetweenCircle;

        // preDraw() needs sideOffset set first, because the arm tips are computed from it.
        sideOffset = startOffset;
        preDraw();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i(TAG, "onMeasure: ");
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        paddingLeft = this.getPaddingLeft();
        paddingRight = this.getPaddingRight();
        paddingTop = this.getPaddingTop();
        paddingBottom = this.getPaddingBottom();

        int measuredWidth = mWidth + paddingLeft + paddingRight;
        int measuredHeight = mHeight + paddingTop + paddingBottom;

        // In AT_MOST the view takes exactly its content size plus padding. In the other modes it
        // takes the larger of the given size and the content size, so it can measure larger than
        // an EXACTLY spec.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            this.setMeasuredDimension(measuredWidth
                    , measuredHeight);
            Log.i(TAG, "onMeasure: measuredWidth = " + measuredWidth + " measuredHeight = " + measuredHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            this.setMeasuredDimension(measuredWidth
                    , Math.max(heightSize, measuredHeight));
            Log.i(TAG, "onMeasure: measuredWidth = " + measuredWidth + " A measuredHeight = " + Math.max(heightSize, measuredHeight));
        } else if (heightMode == MeasureSpec.AT_MOST) {
            this.setMeasuredDimension(Math.max(widthSize, measuredWidth)
                    , measuredHeight);
            Log.i(TAG, "onMeasure: A measuredWidth = " + Math.max(widthSize, measuredWidth) + " measuredHeight = " + measuredHeight);
        } else {
            this.setMeasuredDimension(Math.max(widthSize, measuredWidth)
                    , Math.max(heightSize, measuredHeight));
            Log.i(TAG, "onMeasure: A measuredWidth = " + Math.max(widthSize, measuredWidth) + " A measuredHeight = " + measuredHeight);
        }
    }

    @Override
    protected void onAnimationStart() {
        super.onAnimationStart();
        Log.i(TAG, "onAnimationStart: ");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.i(TAG, "onSizeChanged: w = " + w + " h = " + h + " oldw = " + oldw + " oldh = " + oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The menu is always drawn centered in the view's actual size, so any extra measured space
        // becomes equal margins.
        int w = getWidth();
        int h = getHeight();
        int centerX = w / 2;
        int centerY = h / 2;
        int s = 0;

        //左边部分
        s = canvas.save();
        // Arms are drawn before the circles so the circles cover where the arm ends meet them.
        canvas.translate(centerX, centerY);
        canvas.drawPath(leftArmPath, mCirclePaint);
        canvas.restoreToCount(s);
        s = canvas.save();
        // The side circle and its icon are drawn with the canvas origin at the circle's center,
        // which is why the icon rects from preDraw are centered on (0, 0).
        canvas.translate(centerX - sideOffset, centerY);
        canvas.drawCircle(0, 0, mSideCircleRadius * sideScale, mCirclePaint);
        // A null source rect draws the whole bitmap stretched into leftDrawableRect, so the icon
        // grows with sideScale.
        canvas.drawBitmap(((BitmapDrawable) mLeftCircleDrawable).getBitmap(), null, leftDrawableRect, mCirclePaint);
        canvas.restoreToCount(s);

        //右边部分
        s = canvas.save();
        canvas.translate(centerX, centerY);
        canvas.drawPath(rightArmPath, mCirclePaint);
        canvas.restoreToCount(s);
        s = canvas.save();
        canvas.translate(centerX + sideOffset, centerY);
        canvas.drawCircle(0, 0, mSideCircleRadius * sideScale, mCirclePaint);
        canvas.drawBitmap(((BitmapDrawable) mRightCircleDrawable).getBitmap(), null, rightDrawableRect, mCirclePaint);
        canvas.restoreToCount(s);

        //中间部分
        s = canvas.save();
        // The center part is drawn last, so it covers the arm roots and any side circle still
        // tucked behind it.
        canvas.translate(centerX, centerY);
        canvas.drawCircle(0, 0, mCenterCircleRadius * centerScale, mCirclePaint);
        canvas.drawBitmap(((BitmapDrawable) mCenterCircleDrawable).getBitmap(), null, centerDrawableRect, mCirclePaint);
        canvas.restoreToCount(s);
    }

    private void preDraw() {
        //计算小圆上与连接臂相接的切点位置（70度方向）
        float centerArmY = (float) (mSideCircleRadius * sideScale * Math.cos(Math.toRadians(70.0)));
        float centerArmX = (float) sideOffset - (float) (mSideCircleRadius * sideScale * Math.sin(Math.toRadians(70.0)));
        //连接臂曲线的控制点距中心的距离
        float half_arm_length = mCenterCircleRadius / 2;

        leftArmPath = new Path();
        leftArmPath.moveTo(0, 0);
        // Each arm is a thin tapered shape: a curve from the center to the lower tip, a straight
        // edge to the upper tip, then a curve back to the center. Both curves bend around the same
        // control point on the horizontal axis.
        leftArmPath.quadTo(-half_arm_length, 0, -centerArmX, centerArmY);
        leftArmPath.lineTo(-centerArmX, -centerArmY);
        leftArmPath.quadTo(-half_arm_length, 0, 0, 0);
        leftArmPath.close();

        rightArmPath = new Path();
        rightArmPath.moveTo(0, 0);
        rightArmPath.quadTo(half_arm_length, 0, centerArmX, centerArmY);
        rightArmPath.lineTo(centerArmX, -centerArmY);
        rightArmPath.quadTo(half_arm_length, 0, 0, 0);
        rightArmPath.close();

        // The width is halved with integer division before scaling, so an odd size such as 15
        // gives a half-width of 7, not 7.5.
        centerDrawableRect = new RectF(-mCenterCircleDrawableWidth / 2 * centerScale, -mCenterCircleDrawableHeight / 2 * centerScale,
                mCenterCircleDrawableWidth / 2 * centerScale, mCenterCircleDrawableHeight / 2 * centerScale);

        leftDrawableRect = new RectF(-mLeftCircleDrawableWidth / 2 * sideScale, -mLeftCircleDrawableHeight / 2 * sideScale,
                mLeftCircleDrawableWidth / 2 * sideScale, mLeftCircleDrawableHeight / 2 * sideScale);

        rightDrawableRect = new RectF(-mRightCircleDrawableWidth / 2 * sideScale, -mRightCircleDrawableHeight / 2 * sideScale,
                mRightCircleDrawableWidth / 2 * sideScale, mRightCircleDrawableHeight / 2 * sideScale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        Log.i(TAG, "onTouchEvent: x = " + x + " y = " + y);
        // Only a finger lift counts as a click, and only after the show animation. The left rect
        // is tested first, then the right, then the center, so an overlap resolves in that order.
        if (event.getAction() == MotionEvent.ACTION_UP && isShowAnimFinish) {
            if (leftClickRect.contains(x, y)) {
                if (mOnClickListener != null) {
                    mOnClickListener.onEditClicked();
                }
            } else if (rightClickRect.contains(x, y)) {
                if (mOnClickListener != null) {
                    mOnClickListener.onDeleteClicked();
                }
            } else if (centerClickRect.contains(x, y)) {
                if (mOnClickListener != null) {
                    mOnClickListener.onPlayClicked();
                }
            }
        }
        // Returning true for every event, including ACTION_DOWN, keeps the following events, and
        // so the ACTION_UP, coming to this view.
        return true;
    }

    private OnMenuClickListener mOnClickListener;

    /**
     * This overloads View.setOnClickListener with the menu listener type rather than replacing
     * View's own listener, and it makes the view clickable.
     */
    public void setOnClickListener(OnMenuClickListener onClickListener) {
        if (!this.isClickable()) {
            this.setClickable(true);
        }
        //监听设置
        mOnClickListener = onClickListener;
    }

    public interface OnMenuClickListener {
        void onEditClicked();

        void onDeleteClicked();

        void onPlayClicked();
    }

    public void startShowAnimation() {
        // The bounce interpolator maps time to a progress value that drives both the slide-out and
        // the growth of the side circles.
        ValueAnimator mAni = ValueAnimator.ofFloat(0, 1.0f);
        mAni.setDuration(mAnimationDuration);
        mAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                //修改位移量
                sideOffset = (int) (value * (endOffset - startOffset) + startOffset);
                // Only the scale is clamped here; sideOffset was already computed from the
                // unclamped value.
                if (value > 1) {
                    value = 1;
                }
                sideScale = value;
                preDraw();
                invalidate();
            }
        });
        mAni.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The current width and height are read when the animation ends, so the hit rects
                // match the layout at that moment.
                int w = getWidth();
                int h = getHeight();
                int centerX = w / 2;
                int centerY = h / 2;

                // Click rects follow the side circles at full extension, endOffset from the center.
                // They use the view size at the moment the show animation ends.
                leftClickRect = new RectF(centerX - endOffset - mSideCircleRadius, centerY - mSideCircleRadius, centerX - endOffset + mSideCircleRadius, centerY + mSideCircleRadius);
                centerClickRect = new RectF(centerX - mCenterCircleRadius, centerY - mCenterCircleRadius, centerX + mCenterCircleRadius, centerY + mCenterCircleRadius);
                rightClickRect = new RectF(centerX + endOffset - mSideCircleRadius, centerY - mSideCircleRadius, centerX + endOffset + mSideCircleRadius, centerY + mSideCircleRadius);

                // Clicks become deliverable only from here; the redraw shows the final state.
                isShowAnimFinish = true;
                invalidate();
            }
        });
        mAni.setInterpolator(new BounceInterpolator());
        mAni.start();
    }

    public void defaultDismissAnimation() {
        // This runs the show motion in reverse, from progress 1 to 0, with the animator's default
        // interpolator, so the side circles shrink back toward startOffset.
        ValueAnimator mAni = ValueAnimator.ofFloat(1.0f, 0);
        mAni.setDuration(mAnimationDuration);
        mAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                sideOffset = (int) (value * (endOffset - startOffset) + startOffset);
                if (value > 1) {
                    value = 1;
                }
                sideScale = value;
                preDraw();
                invalidate();
            }
        });
        mAni.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden, and clicks are disabled again until the next show animation
                // completes.
                ActionMenuView.this.setVisibility(GONE);
                isShowAnimFinish = false;
            }
        });
        mAni.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Neither animator is cancelled here, so one that is still running keeps changing fields
        // and calling invalidate().
        super.onDetachedFromWindow();

    }
}
