/*
 * Draws a round action button from a background bitmap, a label, an action icon and, while an
 * action runs, a pie overlay that shrinks clockwise over the action's duration. Sizes are defined
 * in a 58-unit design square and scaled in onSizeChanged to the smaller content side. bindAction
 * assigns a button index, icon and duration, and lazily builds the progress animator. Clicks then
 * either start the action, reporting onStart and running the animator, or cancel a running one and
 * report onCancel. A run that ends on its own reports onStop with the bound index.
 */
package com.lanbera.neuro.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lanbera.neuro.R;

import timber.log.Timber;

public class SceneActionButton extends View implements View.OnClickListener {

    private final Context mContext;

    /**
     * default variable
     */
    private int defaultHeight;
    /**
     * These are design sizes at scale 1; defaultWidth is also the divisor that turns the real
     * content size into scaleFactor.
     */
    private int defaultWidth;
    private int defaultBackgroundHalfHeight;
    private int defaultBackgroundHalfWidth;
    private int defaultActionDrawableHalfHeight;
    private int defaultActionDrawableHalfWidth;
    private int defaultProgressRadius;
    /**
     * Label center as fractions of the content width and height, measured from the top-left
     * padding corner.
     */
    private float textCenterXOffset;
    private float textCenterYOffset;
    private int defaultTextSize;
    /**
     * Ratio of the smaller content side to defaultWidth; every drawn size is a design value times
     * this.
     */
    private float scaleFactor;

    /**
     * Content size, padding excluded.
     */
    public int mWidth;
    public int mHeight;
    private int mProgressRadius;
    private int mTextCenterX;
    private int mTextCenterY;
    private int mTextSize;
    private int mCenterX, mCenterY;
    private Drawable mBackgroundDrawable;
    private Drawable mActionDrawable;

    private Paint mProgressPaint;
    private Paint mTextPaint;
    private Paint mDrawablePaint;

    /**
     * text color
     */
    private int mTextColor;
    /**
     * progress color
     */
    private int mProgressColor;

    private RectF mBackgroundDrawableRect;
    private RectF mActionDrawableRect;
    private RectF mProgressRect;


    private int paddingLeft;     //left
    private int paddingRight;    //  right
    private int paddingTop;     //  top
    private int paddingBottom;    //  bottom

    /**
     * Degrees of progress elapsed, from 1 to 359, fed by the animator.
     */
    private int startAngle = 0;
    private Rect mTextBound = new Rect();
    /**
     * True from the animator's start until it ends or is cancelled; clicks use it to choose
     * between start and cancel, and onDraw uses it to show the pie.
     */
    private boolean isOperate = false;
    /**
     * -1 means unbound, which makes clicks do nothing.
     */
    private int mButtonIndex = -1;
    /**
     * Action length in ms; zero or less means clicks report onStart without any animation.
     */
    private long mActionDuration = 0;

    private ValueAnimator mOperateAnim;
    /**
     * Label drawn on the button; an empty or null value skips the text.
     */
    private String mActionName = "0";

    private SceneActionButton.OnOperateListener mListener;

    /**
     * Replaces the icon without requesting a redraw; it must be a BitmapDrawable because of the
     * cast in onDraw.
     */
    public void setActionDrawable(Drawable actionDrawable) {
        mActionDrawable = actionDrawable;
    }

    @Override
    public void setBackground(Drawable background) {
        // Keeps the drawable for onDraw instead of passing it to View, so the framework does not
        // paint it as the view background.
        mBackgroundDrawable = background;
    }

    public SceneActionButton(Context context) {
        this(context, null);
    }

    public SceneActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SceneActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initAttrs(attrs, defStyle);
        init(attrs, defStyle);
    }

    private void initAttrs(AttributeSet attrs, int defStyle) {
        // Default drawables, which must be BitmapDrawables because onDraw casts them.
        mBackgroundDrawable = mContext.getResources().getDrawable(R.drawable.bg_scene_action);
        mActionDrawable = mContext.getResources().getDrawable(R.drawable.icon_action_dance);

        mTextColor = mContext.getResources().getColor(R.color.text_white);
        mProgressColor = mContext.getResources().getColor(R.color.black_translucent_66);
    }


    private void init(AttributeSet attrs, int defStyle) {
        // Design sizes in pixels at scale 1, which also serve as the unpadded measured size for a
        // wrap_content side.
        defaultHeight = 58;
        defaultWidth = 58;

        defaultBackgroundHalfHeight = 29;
        defaultBackgroundHalfWidth = 29;

        defaultActionDrawableHalfHeight = 21;
        defaultActionDrawableHalfWidth = 21;

        defaultProgressRadius = 20;

        textCenterXOffset = 0.52f;
        textCenterYOffset = 0.56f;
        defaultTextSize = 12;
        /**
         * init paint
         * */
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setDither(true);
        mProgressPaint.setStyle(Paint.Style.FILL);
        mProgressPaint.setStrokeWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1_5));
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(mProgressColor);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setDither(true);
        mTextPaint.setColor(mTextColor);

        mDrawablePaint = new Paint();
        mDrawablePaint.setAntiAlias(true);
        mDrawablePaint.setDither(true);

        // The view handles its own clicks; replacing this listener through setOnClickListener
        // disables start and cancel.
        setOnClickListener(this);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is not called; every branch below sets the size itself. AT_MOST sides
        // take the design size plus padding, and other modes take the larger of the offered size
        // and that size.
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        int measuredWidth = paddingLeft + paddingRight + defaultWidth;
        int measuredHeight = paddingTop + paddingBottom + defaultHeight;

        /**
         * 如果width为自适应，那么测量的宽为默认值defaultWidth+paddingLeft+paddingRight
         * 如果height为自适应，那么测量的高为默认值defaultHeight+paddingTop+paddingBottom
         */
        if (widthMode == MeasureSpec.AT_MOST
                && heightMode == MeasureSpec.AT_MOST) {  //宽高都自适应
            setMeasuredDimension(measuredWidth, measuredHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) {  //宽度自适应
            setMeasuredDimension(measuredWidth, Math.max(heightSize, measuredHeight));
        } else if (heightMode == MeasureSpec.AT_MOST) {   //高度自适应
            setMeasuredDimension(Math.max(widthSize, measuredWidth), measuredHeight);
        } else {       //宽高都不是自适应
            setMeasuredDimension(Math.max(widthSize, measuredWidth), Math.max(heightSize, measuredHeight));
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centers use the full size, padding included, and integer division drops the half pixel
        // on odd sizes.
        mCenterX = w / 2;
        mCenterY = h / 2;
        mWidth = w - paddingLeft - paddingRight;
        mHeight = h - paddingTop - paddingBottom;
        // For example, content of 116 by 130 gives 116 / 58 = 2.0, which doubles every design
        // size.
        scaleFactor = Math.min(mWidth, mHeight) * 1f / defaultWidth;
        // With a 100 px content width and 10 px left padding, the label center x is floor(52 + 10)
        // = 62.
        mTextCenterX = (int) Math.floor(mWidth * textCenterXOffset + paddingLeft);
        mTextCenterY = (int) Math.floor(mHeight * textCenterYOffset + paddingTop);
        Timber.i("mWidth = %d ,textCenterXOffset = %f ,mTextCenterX = %d \nmHeight = %d,textCenterYOffset = %f ,mTextCenterY = %d ", mWidth, textCenterXOffset, mTextCenterX, mHeight, textCenterYOffset, mTextCenterY);
        mProgressRadius = (int) Math.floor(defaultProgressRadius * scaleFactor);

        // The rects are centered on the origin because drawing first translates to the view
        // center. At scale 2 the icon spans 84 px and the background 116 px.
        mActionDrawableRect = new RectF(-defaultActionDrawableHalfWidth * scaleFactor, -defaultActionDrawableHalfHeight * scaleFactor, defaultActionDrawableHalfWidth * scaleFactor, defaultActionDrawableHalfHeight * scaleFactor);
        mBackgroundDrawableRect = new RectF(-defaultBackgroundHalfWidth * scaleFactor, -defaultBackgroundHalfHeight * scaleFactor, defaultBackgroundHalfWidth * scaleFactor, defaultBackgroundHalfHeight * scaleFactor);
        mProgressRect = new RectF(-defaultProgressRadius * scaleFactor, -defaultProgressRadius * scaleFactor, defaultProgressRadius * scaleFactor, defaultProgressRadius * scaleFactor);
        mTextSize = (int) Math.floor(defaultTextSize * scaleFactor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        /**
         * draw background drawable
         * */
        if (mBackgroundDrawable != null) {
            // Each layer restores to its own save count, so its translate does not leak into the
            // next layer.
            int save = canvas.save();
            canvas.translate(mCenterX, mCenterY);
            // Stretches the bitmap to fill the rect; a drawable that is not a BitmapDrawable
            // throws ClassCastException here.
            canvas.drawBitmap(((BitmapDrawable) mBackgroundDrawable).getBitmap(), null, mBackgroundDrawableRect, mDrawablePaint);
            canvas.restoreToCount(save);
        }

        /**
         * draw action text
         * */
        if (!TextUtils.isEmpty(mActionName)) {
            int save = canvas.save();

            // The size is applied before measuring so the bounds and metrics match the drawn text.
            mTextPaint.setTextSize(mTextSize);
            mTextPaint.getTextBounds(mActionName, 0, mActionName.length(), mTextBound);
            Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
            int fontHeight = fontMetrics.bottom - fontMetrics.top;
            // centerX is the left x that places half of the measured text width on each side of
            // mTextCenterX.
            int centerX = mTextCenterX - mTextBound.width() / 2;
            // Centers the font's full line height on mTextCenterY. For example, top -28, bottom 7
            // and descent 6 put the baseline at mTextCenterY - 6 + 17, which is 11 px below.
            int baseLineY = mTextCenterY - fontMetrics.descent + fontHeight / 2;

            canvas.drawText(mActionName, centerX, baseLineY, mTextPaint);
            canvas.restoreToCount(save);
        }

        /**
         *  draw action icon drawable
         * */
        if (mActionDrawable != null) {
            // Drawn after the label, so the icon covers any overlap.
            int save = canvas.save();
            canvas.translate(mCenterX, mCenterY);
            canvas.drawBitmap(((BitmapDrawable) mActionDrawable).getBitmap(), null, mActionDrawableRect, mDrawablePaint);
            canvas.restoreToCount(save);
        }

        /**
         * draw progress
         * */
        if (isOperate) {
            // As the last draw step, this translate is not undone, and the pie lies above
            // everything else.
            canvas.translate(mCenterX, mCenterY);
            // Canvas angles start at 3 o'clock and run clockwise, so 270 is 12 o'clock. The pie
            // starts startAngle degrees past the top and always ends at 269. At startAngle 90 it
            // spans from 3 o'clock round to just before the top, leaving the elapsed quarter
            // clear.
            canvas.drawArc(mProgressRect, (270 + startAngle) % 360, 359 - startAngle, true, mProgressPaint);
        }
    }

    /**
     * Reuses an existing animator even when the duration differs; bindAction drops it first when
     * the duration changes.
     */
    private void ensureActionAnimExist(long duration) {
        if (mOperateAnim != null) {
            return;
        }
        createActionAnim(duration);
    }

    private void createActionAnim(long duration) {
        // Runs from 1 to 359, so the sweep goes from 358 down to 0 and the pie never covers the
        // full circle.
        mOperateAnim = ValueAnimator.ofInt(1, 359);
        mOperateAnim.setDuration(duration);
        mOperateAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        mOperateAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isOperate = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The redraw removes the pie, and onStop reports whichever index is bound at that
                // moment.
                isOperate = false;
                invalidate();
                if (mListener != null) {
                    mListener.onStop(mButtonIndex);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancelling clears the pie here without calling onStop.
                isOperate = false;
                invalidate();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing without a listener or a bound index.
        if (mListener != null && mButtonIndex >= 0) {
            if (isOperate) {
                mOperateAnim.cancel();
                mListener.onCancel(mButtonIndex);
            } else {
                mListener.onStart(mButtonIndex);
                // Zero-length actions only report onStart; no pie runs and no onStop follows.
                if (mActionDuration > 0) {
                    ensureActionAnimExist(mActionDuration);
                    mOperateAnim.start();
                }
            }
        }
    }

    public void bindAction(int buttonIndex, long duration, Drawable iconDrawable) {
        // A running animator with the old duration is cancelled before being dropped. With an
        // unchanged duration it keeps running under the new index and icon.
        if (mActionDuration != duration && mOperateAnim != null) {
            mOperateAnim.cancel();
        }
        mButtonIndex = buttonIndex;
        // No redraw is requested for the new icon.
        mActionDrawable = iconDrawable;

        if (mActionDuration != duration) {
            // Forces a new animator with the new duration to be built below.
            mOperateAnim = null;
        }

        mActionDuration = duration;
        if (duration > 0) {
            ensureActionAnimExist(duration);
        }
    }


    public int getBindedAction() {
        return mButtonIndex;
    }

    public void clearBindedAction() {
        // Cancels any run and unbinds, so later clicks are ignored until bindAction is called
        // again; mActionDuration is kept.
        if (mOperateAnim != null) {
            mOperateAnim.cancel();
        }
        mButtonIndex = -1;
        mOperateAnim = null;
    }

    public void setOperateListener(OnOperateListener listener) {
        mListener = listener;
    }

    public interface OnOperateListener {
        void onStart(int buttonIndex);

        void onStop(int buttonIndex);

        void onCancel(int buttonIndex);
    }
}
