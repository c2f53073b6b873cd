/*
 * Draws a three-button menu: a large centre circle between two smaller side circles joined to it
 * by curved arms. While an action is previewed, the menu becomes a progress ring. Attributes are
 * read once in the constructor, then init works out the content size and builds the paints.
 * preDraw rebuilds the geometry from the shared scale and offset fields on every animator frame,
 * just before invalidate redraws. startShowAnimation slides the side circles out, and only when it
 * ends does it create the hit rectangles and set the flag onTouchEvent checks.
 * startPreviewAnimation picks an animator by action type, sends device commands through
 * AppDataManager, and returns to the menu when that animator ends or is cancelled.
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
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;

import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.device.socket.SocketManager;

import timber.log.Timber;

public class ActionEditView extends View {

    private static final String TAG = "ActionEditView";

    /**
     * 中心圆半径
     */
    private int mCenterCircleRadius;

    /**
     * 中心进度圆半径
     */
    private int mCenterProgressRadius;

    /**
     * 两侧圆半径
     */
    private int mSideCircleRadius;

    /**
     * 圆与圆之间的间隔
     */
    private int mSpaceBetweenCircle;

    /**
     * 中心按钮的图标
     */
    private Drawable mCenterCircleDrawable;

    /**
     * 中心按钮图标的宽高
     */
    private int mCenterCircleDrawableWidth;
    private int mCenterCircleDrawableHeight;

    /**
     * 中心按钮显示的内容，预览图标
     */
    private Drawable mCenterPreviewDrawable;

    /**
     * 左侧编辑按钮的图标
     */
    private Drawable mLeftCircleDrawable;

    /**
     * 左侧图标的宽高
     */
    private int mLeftCircleDrawableWidth;
    private int mLeftCircleDrawableHeight;

    /**
     * 右侧删除按钮的图标
     */
    private Drawable mRightCircleDrawable;

    /**
     * 右侧图标的宽高
     */
    private int mRightCircleDrawableWidth;
    private int mRightCircleDrawableHeight;

    /**
     * 按钮背景的画笔
     */
    private Paint mCirclePaint;

    /**
     * 选中进度指示线的画笔
     */
    private Paint mProgressPaint;

    /**
     * 动作列表中选中状态渐变到边缘的渐变画笔
     */
    private Paint mSweepProgressPaint;

    /**
     * 渐变颜色数组
     */
    private int[] mGradientColors;
    private float[] mGradientPosition;

    /**
     * 背景颜色
     */
    private int mCircleColor;

    /**
     * 选择线颜色 选中动作颜色
     */
    private int mProgressColor;

    /**
     * 动画周期时长
     * 单位：毫秒
     */
    private int mAnimationDuration;

    /**
     * 状态 0 显示中 1、2、3 预览中
     */
    private int state = 0;

    //偏移量相关的标记
    private int startOffset;
    /**
     * Distance from the view centre to each side circle's centre when fully shown: centre radius
     * plus side radius plus the gap. With the default 20, 14 and 1 dp this is 35 dp.
     */
    private int endOffset;
    /**
     * Current side circle distance, moved between startOffset and endOffset by the show and
     * dismiss animators. preDraw also uses it to set how long the arms are.
     */
    private int sideOffset;

    /**
     * 中心圆的缩放比例 在动画过程中处于变动中
     */
    private float centerScale = 1f;
    /**
     * 两侧圆的缩放比例 在动画过程中处于变动中
     */
    private float sideScale = 1f;

    /**
     * 预览动画的开始角度
     */
    private int startAngle = 0;

    /**
     * Arm outlines in local coordinates with the origin at the view centre. preDraw replaces them
     * whenever the side offset or scale changes.
     */
    private Path leftArmPath;
    private Path rightArmPath;
    /**
     * Bounds of the state 1 progress arc, centred on the origin. preDraw only builds it when state
     * is not 0.
     */
    private RectF centerProgressRect;

    /**
     * Centred at (0,0), so it only lines up once the canvas is translated to the view centre. In
     * state 2 the canvas rotation spins it.
     */
    private SweepGradient mSweepGradient;

    /**
     * Hit rectangles in view coordinates. They are null until the show animation's end callback
     * creates them.
     */
    private RectF centerClickRect;
    private RectF leftClickRect;
    private RectF rightClickRect;

    /**
     * Icon bounds centred on the origin, scaled by centerScale or sideScale. They are positioned
     * by the canvas translation in onDraw.
     */
    private RectF centerDrawableRect;
    private RectF leftDrawableRect;
    private RectF rightDrawableRect;

    /**
     * 是否动画显示完成
     */
    private boolean isShowAnimFinish = false;

    /**
     * Content size without padding, set in init and used by onMeasure.
     */
    public int mWidth;
    public int mHeight;

    /**
     * Shown in the centre circle in place of its icon when set (a graphical program's initial).
     */
    private String mGraphicalName;
    /**
     * Colour, alignment and text size are set again on every draw, because the size follows
     * centerScale.
     */
    private final Paint mNamePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Context mContext;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    private OnMenuClickListener mOnClickListener;
    private OnStateChangeListener mOnStateChangeListener;
    /**
     * The current preview animator, kept so stopPreviewAnimation and isRunning can reach it. Each
     * servo or rotate preview replaces it.
     */
    private ValueAnimator previewAnim;

    public ActionEditView(Context context) {
        this(context, null);
    }

    public ActionEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // initAttrs must run first because init derives the content size and offsets from the
        // radii it reads.
        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ActionEditView);
        mCircleColor = typedArray.getColor(R.styleable.ActionEditView_mCircleColor, Color.WHITE);
        mProgressColor = typedArray.getColor(R.styleable.ActionEditView_mProgressColor, mContext.getResources().getColor(R.color.white));
        mCenterCircleDrawable = typedArray.getDrawable(R.styleable.ActionEditView_mCenterCircleDrawable);
        // onDraw casts all three icons to BitmapDrawable, so any drawable supplied by attribute
        // must be a bitmap drawable or drawing throws ClassCastException.
        if (mCenterCircleDrawable == null) {
            mCenterCircleDrawable = mContext.getResources().getDrawable(R.drawable.icon_play_pressed);
        }
        mCenterPreviewDrawable = typedArray.getDrawable(R.styleable.ActionEditView_mCenterPreviewDrawable);
        if (mCenterPreviewDrawable == null) {
            mCenterPreviewDrawable = mContext.getResources().getDrawable(R.drawable.icon_stop);
        }
        mLeftCircleDrawable = typedArray.getDrawable(R.styleable.ActionEditView_mLeftCircleDrawable);
        if (mLeftCircleDrawable == null) {
            mLeftCircleDrawable = mContext.getResources().getDrawable(R.drawable.icon_edit_pressed);
        }
        mRightCircleDrawable = typedArray.getDrawable(R.styleable.ActionEditView_mRightCircleDrawable);
        if (mRightCircleDrawable == null) {
            mRightCircleDrawable = mContext.getResources().getDrawable(R.drawable.icon_trash_pressed);
        }
        // Duration of the show and dismiss animators, 500 ms unless set.
        mAnimationDuration = typedArray.getInteger(R.styleable.ActionEditView_mAnimationDuration, 500);
        mCenterCircleDrawableWidth = typedArray.getDimensionPixelOffset(R.styleable.ActionEditView_mCenterCircleDrawableWidth, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_16));
        mCenterCircleDrawableHeight = typedArray.getDimensionPixelOffset(R.styleable.ActionEditView_mCenterCircleDrawableHeight, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_18));
        mLeftCircleDrawableWidth = typedArray.getDimensionPixelOffset(R.styleable.ActionEditView_mLeftCircleDrawableWidth, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_15));
        mLeftCircleDrawableHeight = typedArray.getDimensionPixelOffset(R.styleable.ActionEditView_mLeftCircleDrawableHeight, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_15));
        mRightCircleDrawableWidth = typedArray.getDimensionPixelOffset(R.styleable.ActionEditView_mRightCircleDrawableWidth, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_15));
        mRightCircleDrawableHeight = typedArray.getDimensionPixelOffset(R.styleable.ActionEditView_mRightCircleDrawableHeight, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_15));
        mCenterCircleRadius = typedArray.getDimensionPixelOffset(R.styleable.ActionEditView_mCenterCircleRadius, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_20));
        mCenterProgressRadius = typedArray.getDimensionPixelOffset(R.styleable.ActionEditView_mCenterProgressRadius, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_13));
        mSideCircleRadius = typedArray.getDimensionPixelOffset(R.styleable.ActionEditView_mSideCircleRadius, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_14));
        mSpaceBetweenCircle = typedArray.getDimensionPixelOffset(R.styleable.ActionEditView_mSpaceBetweenCircle, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1));

        mGradientColors = new int[]{getResources().getColor(R.color.translucent), getResources().getColor(R.color.white_translucent_66), getResources().getColor(R.color.white)};
        mGradientPosition = new float[]{25f, 180f, 360f};
        // The TypedArray is recycled only after every attribute has been read.
        typedArray.recycle();
    }

    private void init(AttributeSet attrs, int defStyleAttr) {

        // The centre circle's diameter plus, on each side, a side circle's diameter and one gap.
        // With defaults this is 40 + (28 + 1) * 2 = 98 dp wide and 40 dp tall. That matches the
        // side circles' outer edges at endOffset + side radius = 49 dp from the centre.
        int contentWidth = mCenterCircleRadius * 2 + (mSideCircleRadius * 2 + mSpaceBetweenCircle) * 2;
        int contentHeight = mCenterCircleRadius * 2;
        mWidth = contentWidth;
        mHeight = contentHeight;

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

        // Positions are null, so the three colours are spread evenly around the sweep.
        mSweepGradient = new SweepGradient(0f, 0f, mGradientColors, null);

        mSweepProgressPaint = new Paint();
        mSweepProgressPaint.setAntiAlias(true);
        mSweepProgressPaint.setDither(true);
        mSweepProgressPaint.setStyle(Paint.Style.STROKE);
        mSweepProgressPaint.setStrokeWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1_5));
        mSweepProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mSweepProgressPaint.setShader(mSweepGradient);

        // At this offset each side circle touches the centre circle's edge from inside, for
        // example 20 - 14 = 6 dp. If the side radius is not smaller, the side circles start at the
        // centre.
        startOffset = mCenterCircleRadius > mSideCircleRadius ? mCenterCircleRadius - mSideCircleRadius : 0;
        endOffset = mCenterCircleRadius + mSideCircleRadius + mSpaceBetweenCircle;
        // The side circles start collapsed behind the centre circle, which onDraw paints last.
        sideOffset = startOffset;

        // Builds the state 0 arms and icon rects so the first onDraw has non-null geometry.
        preDraw();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        int widthWithPadding = mWidth + paddingLeft + paddingRight;
        int heightWithPadding = mHeight + paddingTop + paddingBottom;

        // AT_MOST is what wrap_content produces, so that dimension takes the content size plus
        // padding.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            //如果宽高都是wrap_content 则宽高都使用内容尺寸加内边距
            setMeasuredDimension(widthWithPadding, heightWithPadding);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //如果只有宽度是wrap_content 则宽度使用内容宽度加内边距
            setMeasuredDimension(widthWithPadding, Math.max(heightSize, heightWithPadding));
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //如果只有高度是wrap_content 则高度使用内容高度加内边距
            setMeasuredDimension(Math.max(widthSize, widthWithPadding), heightWithPadding);
        } else {
            // For EXACTLY or UNSPECIFIED the larger of the offered size and the content size is
            // used. An exact 80 dp width with the default 98 dp content still measures 98 dp.
            setMeasuredDimension(Math.max(widthSize, widthWithPadding), Math.max(heightSize, heightWithPadding));
        }
    }

    @Override
    protected void onAnimationStart() {
        super.onAnimationStart();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Every shape is centred on the view's midpoint; padding only enters through onMeasure.
        int xAxis = width / 2;
        int yAxis = height / 2;

        //将画布移动到圆心
        if (state == 0) {

            // Draw order matters: left arm and circle, right arm and circle, then the centre
            // circle last. The centre covers the arms' inner ends, which start at the origin.
            int count = canvas.save();
            canvas.translate(xAxis, yAxis);
            canvas.drawPath(leftArmPath, mCirclePaint);
            canvas.restoreToCount(count);

            count = canvas.save();
            canvas.translate(xAxis - sideOffset, yAxis);
            canvas.drawCircle(0, 0, mSideCircleRadius * sideScale, mCirclePaint);
            // A null source rect scales the whole bitmap into leftDrawableRect, which is centred
            // on the translated origin.
            canvas.drawBitmap(((BitmapDrawable) mLeftCircleDrawable).getBitmap(), null, leftDrawableRect, mCirclePaint);
            canvas.restoreToCount(count);

            count = canvas.save();
            canvas.translate(xAxis, yAxis);
            canvas.drawPath(rightArmPath, mCirclePaint);
            canvas.restoreToCount(count);

            count = canvas.save();
            canvas.translate(xAxis + sideOffset, yAxis);
            canvas.drawCircle(0, 0, mSideCircleRadius * sideScale, mCirclePaint);
            canvas.drawBitmap(((BitmapDrawable) mRightCircleDrawable).getBitmap(), null, rightDrawableRect, mCirclePaint);
            canvas.restoreToCount(count);

            count = canvas.save();
            canvas.translate(xAxis, yAxis);
            canvas.drawCircle(0, 0, mCenterCircleRadius * centerScale, mCirclePaint);
            // A graphical name replaces the centre icon, with its text size tied to the centre
            // radius.
            if (mGraphicalName != null) {
                mNamePaint.setColor(Color.DKGRAY);
                mNamePaint.setTextAlign(Paint.Align.CENTER);
                mNamePaint.setTextSize(mCenterCircleRadius * centerScale);
                // Offsetting the baseline by -(descent + ascent) / 2 centres the glyphs
                // vertically. With ascent -15 and descent 4 the baseline is at 5.5, so the text
                // spans -9.5 to 9.5.
                canvas.drawText(mGraphicalName, 0, -(mNamePaint.descent() + mNamePaint.ascent()) / 2, mNamePaint);
            } else {
                canvas.drawBitmap(((BitmapDrawable) mCenterCircleDrawable).getBitmap(), null, centerDrawableRect, mCirclePaint);
            }
            canvas.restoreToCount(count);

        } else if (state == 1) {
            canvas.translate(xAxis, yAxis);
            // The arc starts at (startAngle + 270) % 360, where 270 is the top, and sweeps 359 -
            // startAngle degrees clockwise. At startAngle 90 it starts at 0 and sweeps 269, ending
            // just before the top. So the start moves round while the end stays near the top,
            // shrinking the arc to nothing at 359.
            canvas.drawArc(centerProgressRect, (startAngle + 270) % 360, 359 - startAngle, false, mProgressPaint);
        } else if (state == 2) {
            canvas.translate(xAxis, yAxis);
            // Rotating the canvas by the same angle carries the gradient's bright end round the
            // ring as startAngle rises.
            canvas.rotate((startAngle + 270) % 360);
            canvas.drawCircle(0, 0, mCenterProgressRadius * centerScale, mSweepProgressPaint);
        }
    }


    /**
     * Called on every animator frame to rebuild geometry from the current scale and offset. State
     * 0 gets the arms and icon rects; any other state gets only the progress rect.
     */
    private void preDraw() {
        if (state == 0) {
            // The arm ends lie on the side circle's inner edge, 20 degrees above and below the
            // line to the centre. With radius 14 and offset 35, y is 14 * cos70 ≈ 4.79 and x is 35
            // - 14 * sin70 ≈ 21.84. So the ends sit at (±21.84, ±4.79).
            float currentSideRadiusWidth = (float) (mSideCircleRadius * sideScale * Math.cos(Math.toRadians(70)));
            float currentSideRadiusHeight = sideOffset - (float) (mSideCircleRadius * sideScale * Math.sin(Math.toRadians(70)));

            // The control point sits on the horizontal axis at half the centre radius, for example
            // x = ±10 for radius 20. Both curved edges are pulled toward the axis, so each arm
            // narrows between its ends.
            int controlWidth = mCenterCircleRadius / 2;
            int controlHeight = 0;

            leftArmPath = new Path();
            leftArmPath.moveTo(0, 0);
            leftArmPath.quadTo(-controlWidth, controlHeight, -currentSideRadiusHeight, currentSideRadiusWidth);
            leftArmPath.lineTo(-currentSideRadiusHeight, -currentSideRadiusWidth);
            leftArmPath.quadTo(-controlWidth, controlHeight, 0, 0);
            leftArmPath.close();

            rightArmPath = new Path();
            rightArmPath.moveTo(0, 0);
            rightArmPath.quadTo(controlWidth, controlHeight, currentSideRadiusHeight, currentSideRadiusWidth);
            rightArmPath.lineTo(currentSideRadiusHeight, -currentSideRadiusWidth);
            rightArmPath.quadTo(controlWidth, controlHeight, 0, 0);
            rightArmPath.close();


            // The halving is integer division before scaling, so an odd size such as 45 px gives a
            // 44 px wide rect.
            centerDrawableRect = new RectF(-mCenterCircleDrawableWidth / 2 * centerScale, -mCenterCircleDrawableHeight / 2 * centerScale,
                    mCenterCircleDrawableWidth / 2 * centerScale, mCenterCircleDrawableHeight / 2 * centerScale);
            leftDrawableRect = new RectF(-mLeftCircleDrawableWidth / 2 * sideScale, -mLeftCircleDrawableHeight / 2 * sideScale,
                    mLeftCircleDrawableWidth / 2 * sideScale, mLeftCircleDrawableHeight / 2 * sideScale);
            rightDrawableRect = new RectF(-mRightCircleDrawableWidth / 2 * sideScale, -mRightCircleDrawableHeight / 2 * sideScale,
                    mRightCircleDrawableWidth / 2 * sideScale, mRightCircleDrawableHeight / 2 * sideScale);

        } else {
            // Used by the state 1 arc; the state 2 ring draws a circle of the same scaled radius
            // instead.
            centerProgressRect = new RectF(-mCenterProgressRadius * centerScale, -mCenterProgressRadius * centerScale,
                    mCenterProgressRadius * centerScale, mCenterProgressRadius * centerScale);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event so ACTION_DOWN is consumed and the rest of the gesture
        // keeps arriving. Only ACTION_UP acts.
        int motionX = (int) event.getX();
        int motionY = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Until this flag is set the hit rectangles may be null, so taps are ignored.
            if (isShowAnimFinish) {
                // Edit and delete respond only in state 0. At full offset the three rectangles do
                // not overlap, so the check order does not change the result.
                if (leftClickRect.contains(motionX, motionY)) {
                    if (mOnClickListener != null && state == 0) {
                        mOnClickListener.onEditClicked();
                    }
                } else if (rightClickRect.contains(motionX, motionY)) {
                    if (mOnClickListener != null && state == 0) {
                        mOnClickListener.onDeleteClicked();
                    }
                } else if (centerClickRect.contains(motionX, motionY)) {
                    if (mOnClickListener != null) {

                        // In state 0 the centre means play. In any preview state it first stops
                        // the preview, which resets the state and cancels the animator, then
                        // reports stop.
                        if (state == 0) {
                            mOnClickListener.onPlayClicked();
                        } else {
                            stopPreviewAnimation();
                            mOnClickListener.onStopClicked();
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Passing null brings back the centre icon.
     */
    public void setGraphicalName(String graphicalName) {
        mGraphicalName = graphicalName;
        invalidate();
    }

    /**
     * Overload taking OnMenuClickListener, separate from View's own setOnClickListener; it also
     * makes the view clickable.
     */
    public void setOnClickListener(OnMenuClickListener listener) {
        if (!isClickable()) {
            setClickable(true);
        }
        this.mOnClickListener = listener;
    }


    public interface OnMenuClickListener {
        void onEditClicked();

        void onPlayClicked();

        void onStopClicked();

        void onDeleteClicked();
    }

    /**
     * 状态 0 显示中 1、2、3 预览中
     */
    public void changeToNewState(int newState) {
        // Notifies only on a real change, so repeated calls with the same state are silent. It
        // neither rebuilds geometry nor redraws; callers do that.
        if (state != newState) {
            state = newState;
            if (mOnStateChangeListener != null) {
                mOnStateChangeListener.onStateChange(newState);
            }
        }
    }

    public interface OnStateChangeListener {
        void onStateChange(int newState);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.mOnStateChangeListener = listener;
    }

    public void startShowAnimation() {
        // Forces the menu state so onDraw draws the buttons while they slide out.
        changeToNewState(0);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(mAnimationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentScale = (float) animation.getAnimatedValue();
                // Interpolates the offset from startOffset to endOffset, for example 6 dp at 0 and
                // 35 dp at 1. The cast to int truncates partial pixels.
                sideOffset = (int) ((endOffset - startOffset) * currentScale + startOffset);
                // Caps the side scale at 1, so the side circles never grow past full size.
                sideScale = currentScale > 1 ? 1 : currentScale;
                preDraw();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                int width = getWidth();
                int height = getHeight();
                int xAxis = width / 2;
                int yAxis = height / 2;
                // The hit rectangles match the side and centre circles at their final positions,
                // measured from the view's current size.
                leftClickRect = new RectF(xAxis - endOffset - mSideCircleRadius, yAxis - mSideCircleRadius, xAxis - endOffset + mSideCircleRadius, mSideCircleRadius + yAxis);
                centerClickRect = new RectF(xAxis - mCenterCircleRadius, yAxis - mCenterCircleRadius, xAxis + mCenterCircleRadius, mCenterCircleRadius + yAxis);
                rightClickRect = new RectF(xAxis + endOffset - mSideCircleRadius, yAxis - mSideCircleRadius, xAxis + endOffset + mSideCircleRadius, yAxis + mSideCircleRadius);
                isShowAnimFinish = true;
                invalidate();
            }
        });
        // The bounce interpolator lands the side circles with a bounce at the end of the slide.
        animator.setInterpolator(new BounceInterpolator());
        animator.start();
    }

    public void defaultDismissAnimation() {
        // Runs the show animation in reverse, shrinking the side circles back toward the centre.
        // It then hides the view and disables taps.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(mAnimationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentScale = (float) animation.getAnimatedValue();
                sideOffset = (int) ((endOffset - startOffset) * currentScale + startOffset);
                sideScale = currentScale > 1 ? 1 : currentScale;
                preDraw();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                isShowAnimFinish = false;
            }
        });
        animator.start();
    }

    /**
     * 开始预览动作播放
     */
    public void startPreviewAnimation(ActionInfo actionInfo) {
        // Set here so the centre tap that stops the preview is accepted.
        isShowAnimFinish = true;
        // actType 0 is servo, 1 is rotate and 2 is steering; any other value does nothing.
        switch (actionInfo.actType) {
            case 0:
                createServoPreviewAnim(actionInfo);
                break;
            case 1:
                SocketManager socketManager = AppDataManager.getInstance().mSocketManager;
                createRotatePreviewAnim(socketManager, actionInfo);
                break;
            case 2:
                createSteeringPreviewAnim(actionInfo);
                break;
        }
    }

    private void createServoPreviewAnim(ActionInfo actionInfo) {
        // The action duration is multiplied by 1000 for setDuration, which takes milliseconds. It
        // is kept at least 20 ms, and 1100 ms is added. A duration of 1.5 gives 2600 ms and 0
        // gives 1120 ms.
        float duration = actionInfo.getDuration() * 1000;
        long playTime = Math.max((long) duration, 20);
        Integer[] currentStep = new Integer[]{0};
        // The first step's posture is what the cancel path stops and locks at.
        StepInfo stepInfo = actionInfo.STEP.get(currentStep[0]);
        previewAnim = ValueAnimator.ofInt(1, 359);
        previewAnim.setDuration(playTime + 1100);
        previewAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (int) animation.getAnimatedValue();
                preDraw();
                invalidate();
            }
        });
        previewAnim.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator.cancel calls onAnimationCancel and then onAnimationEnd. The flag keeps
            // the end callback from starting the show animation a second time.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                changeToNewState(1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                startShowAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                startShowAnimation();
                AppDataManager.getInstance().commStopAndLockPosture(true, stepInfo.POSTURE);
            }
        });
        // A single-step action moves straight to its posture; longer ones run the stored spline
        // action by index. The command goes out before the animator starts.
        if (actionInfo.STEP.size() == 1) {
            AppDataManager.getInstance().commServoToPosture(actionInfo.STEP.get(0).POSTURE);
        } else {
            AppDataManager.getInstance().commExecuteServoSplineActionById(actionInfo.actIndex);
        }
        previewAnim.start();
    }

    private void createRotatePreviewAnim(SocketManager socketManager, ActionInfo actionInfo) {
        StepInfo stepInfo = actionInfo.STEP.get(0);
        previewAnim = ValueAnimator.ofInt(1, 359);
        // A fixed 2 s linear sweep, so the gradient turns at a steady rate.
        previewAnim.setDuration(2000);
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
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                changeToNewState(2);
                // The rotate command is sent when the animator starts, together with the switch to
                // state 2.
                AppDataManager.getInstance().commRotateToPosture(stepInfo.POSTURE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // On a normal end the device stops and locks at the first step's posture before
                // the menu returns. Cancel does the same but sets the flag so this path is
                // skipped.
                AppDataManager.getInstance().commStopAndLockPosture(true, stepInfo.POSTURE);
                startShowAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                startShowAnimation();
                AppDataManager.getInstance().commStopAndLockPosture(true, stepInfo.POSTURE);
            }
        });
        previewAnim.start();
    }

    private void createSteeringPreviewAnim(ActionInfo actionInfo) {
        // No animator is created. The view stays in state 3 until stopPreviewAnimation or
        // startShowAnimation resets it, and onDraw has no branch for state 3.
        changeToNewState(3);
        preDraw();
        invalidate();
    }

    public boolean isRunning() {
        // Reports only the last servo or rotate animator; false before any has been created.
        return previewAnim == null ? false : previewAnim.isRunning();
    }

    public void stopPreviewAnimation() {
        Timber.i("stopPreviewAnimation");
        // Sets state to 0 before cancelling. The cancel listener then starts the show animation
        // and sends the stop and lock command.
        changeToNewState(0);
        if (previewAnim != null && previewAnim.isRunning()) {
            previewAnim.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops any preview on detach so the animator's listeners do not keep redrawing or sending
        // commands for a view that is gone.
        stopPreviewAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // Only the superclass state is saved, so state, offsets and listeners start fresh after
        // recreation.
        bundle.putParcelable("super_data", super.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the Bundle built by onSaveInstanceState above.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super_data"));
    }
}
