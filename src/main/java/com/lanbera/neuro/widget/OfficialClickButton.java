/*
 * Draws a round action button as a custom view: the bound action's bitmap, or a placeholder bitmap
 * while no index is bound, scaled to the content area. While a timed operation runs, a translucent
 * pie sector covers the image and shrinks clockwise. bindAction sets the index, image and duration
 * and prepares one ValueAnimator; onClick reports onStart and starts it, and a second click
 * cancels it and reports onCancel. The animator's update callback drives startAngle and redraws,
 * and its end callback clears isOperate and reports onStop. setEnable, stopExecute and
 * clearBindingAction cancel a running operation from outside.
 */
package com.lanbera.neuro.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.official.operate.OfficialButtonMapInfo;
import com.lanbera.neuro.configuration.official.operate.OfficialClickOperateListener;
import com.lanbera.neuro.configuration.official.operate.OfficialOperateViewInterface;

import java.util.List;

import timber.log.Timber;

public class OfficialClickButton extends View implements View.OnClickListener, OfficialOperateViewInterface {
    private Paint mProgressPaint, mDrawablePaint;
    private RectF mActionDrawableRect;
    /**
     * Square of the sector's radius, centred on the origin because onDraw translates to the view
     * centre before drawing.
     */
    private RectF mProgressRect;
    private int mProgressColor;
    /**
     * 进度条起始角度
     */
    private int startAngle = 0;
    /**
     * padding
     */
    private int paddingLeft, paddingRight, paddingTop, paddingBottom;
    /**
     * 绘制区域的高和宽
     */
    private int defaultHeight, defaultWidth;
    /**
     * Content size without padding, set in onSizeChanged.
     */
    public int mHeight, mWidth;
    /**
     * Sizes inside the 41-pixel default box; onSizeChanged multiplies them by scaleFactor.
     */
    private float defaultActionDrawableHalfWidth, defaultActionDrawableHalfHeight, defaultProgressRadius;
    private float scaleFactor;
    /**
     * mEmptyActionDrawable is drawn whenever mButtonIndex is -1 or less.
     */
    private Drawable mActionDrawable, mEmptyActionDrawable;
    private final Context mContext;
    /**
     * Centre of the whole view, padding included.
     */
    private int mCenterX;
    private int mCenterY;

    public void setActionDrawable(Drawable mActionDrawable) {
        this.mActionDrawable = mActionDrawable;
    }

    public OfficialClickButton(Context context) {
        this(context, null);
    }

    public OfficialClickButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttrs must run before init, because init copies mProgressColor into the paint.
     */
    public OfficialClickButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        mEmptyActionDrawable = mContext.getResources().getDrawable(R.drawable.icon_official_empty_button);
        mProgressColor = mContext.getResources().getColor(R.color.black_translucent_66);

    }

    private void init(AttributeSet attrs, int defStyleAttr) {

        defaultHeight = 41;
        defaultWidth = 41;
        defaultActionDrawableHalfHeight = 20.5f;
        defaultActionDrawableHalfWidth = 20.5f;
        defaultProgressRadius = 17.5f;

        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setDither(true);
        // FILL together with useCenter in drawArc gives a solid pie slice rather than an outline.
        mProgressPaint.setStyle(Paint.Style.FILL);
        mProgressPaint.setStrokeWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1_5));
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(mProgressColor);

        mDrawablePaint = new Paint();
        mDrawablePaint.setAntiAlias(true);
        mDrawablePaint.setDither(true);
        // The view is its own click listener, so clicks always reach onClick below.
        setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        int realWidth = defaultWidth + paddingLeft + paddingRight;
        int realHeight = defaultHeight + paddingTop + paddingBottom;
        // With AT_MOST on a side, the 41 px default plus padding is used even if the parent allows
        // more. Otherwise the spec size is taken but never below that default, so EXACTLY 30 with
        // no padding still measures 41.
        if (widthModel == MeasureSpec.AT_MOST && heightModel == MeasureSpec.AT_MOST) {
            setMeasuredDimension(realWidth, realHeight);
        } else if (widthModel == MeasureSpec.AT_MOST) {
            setMeasuredDimension(realWidth, Math.max(heightSize, realHeight));
        } else if (heightModel == MeasureSpec.AT_MOST) {
            setMeasuredDimension(Math.max(widthSize, realWidth), realHeight);
        } else {
            setMeasuredDimension(Math.max(widthSize, realWidth), Math.max(heightSize, realHeight));
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mCenterX = w / 2;
        mCenterY = h / 2;
        // Padding fields were stored by onMeasure, which runs before the size change is delivered.
        mWidth = w - paddingLeft - paddingRight;
        mHeight = h - paddingTop - paddingBottom;
        // The smaller side keeps the image square; for example, content 82 x 100 gives scale 2, a
        // 82 x 82 image rect and a sector radius of 35.
        scaleFactor = Math.min(mWidth, mHeight) * 1.0f / defaultWidth;
        Timber.i("mWidth = %d , mHeight = %d ",mWidth,mHeight);

        float actionHalfWidth = this.defaultActionDrawableHalfWidth * this.scaleFactor;
        float actionHalfHeight = this.defaultActionDrawableHalfHeight * this.scaleFactor;

        mActionDrawableRect = new RectF(-actionHalfWidth, -actionHalfHeight, actionHalfWidth, actionHalfHeight);

        float progressRadius = this.defaultProgressRadius * this.scaleFactor;
        mProgressRect = new RectF(-progressRadius, -progressRadius, progressRadius, progressRadius);
    }

    private int actionDrawableRotation =0;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both drawables must be BitmapDrawables, and mActionDrawable must be set once an index is
        // bound, because the bitmap is taken from it by cast.
        int saveCount = canvas.save();

        canvas.translate(mCenterX ,mCenterY);

        // 画图片
        Drawable drawable = mButtonIndex <= -1 ? mEmptyActionDrawable : mActionDrawable;
        // Only a bound image is rotated; the placeholder stays upright.
        if(mButtonIndex > -1){
            canvas.rotate(actionDrawableRotation);
        }

        // 画图
        canvas.drawBitmap(((BitmapDrawable) drawable).getBitmap(), null, mActionDrawableRect, mDrawablePaint);
        // Restoring drops the rotation so the sector is never rotated; the translation is then
        // applied again on its own.
        canvas.restoreToCount(saveCount);
        if (isOperate) {
            // 画扇形
            canvas.translate(mCenterX ,mCenterY);
            // The sector's far edge stays at 269°, just before the top, while its start moves
            // clockwise. At startAngle 1 it starts at 271° and sweeps 358°; at 180 it starts at
            // 90° and sweeps 179°; at 359 it sweeps 0.
            canvas.drawArc(mProgressRect, (270 + this.startAngle) % 360, 359 - this.startAngle, true, mProgressPaint);
        }

    }

    private void ensureActionAnimExist(long _duration) {
        // An existing animator is reused, so its duration stays as built until bindAction or
        // clearBindingAction drops it.
        if (mOperateAnim != null) {
            return;
        }
        createActionAnim(_duration);
    }

    private void createActionAnim(long _duration) {
        // Runs from 1 to 359 so that the sweep in onDraw goes from 358 down to 0.
        mOperateAnim = ValueAnimator.ofInt(1, 359);
        mOperateAnim.setDuration(_duration);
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
                // Android's Animator also calls onAnimationEnd after a cancel, so onStop is
                // reported both for finished and for cancelled runs.
                isOperate = false;
                invalidate();
                if (mListener != null) {
                    Timber.d("onStop mButtonIndex = %d time = %d",mButtonIndex,System.currentTimeMillis());
                    mListener.onStop(OfficialClickButton.this, mButtonIndex);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // The end callback follows this one, so the cancel path needs nothing more here.
                isOperate = false;
                invalidate();
            }
        });
    }

    private boolean isEnable = true;

    @Override
    public void setEnable(boolean enable) {
        Timber.d("isEnable = %b",enable);
        // The alpha is applied before the equality check, so repeated calls still re-apply it.
        this.setAlpha(enable ? 1f : 0.6f);
        if (isEnable == enable) {
            return;
        }
        isEnable = enable;

        if (isOperate && !enable) {
            // mOperateAnim is non-null here, since isOperate is only set by its start callback;
            // the listener then gets onStop before onCancel.
            mOperateAnim.cancel();
            if (mListener != null && mButtonIndex >=0) {
                mListener.onCancel(this, mButtonIndex);
            }

        }
    }

    @Override
    public void stopExecute() {
        Timber.d("stopExecute");
        // Unlike a click or setEnable, this path reports no onCancel; the end callback still
        // reports onStop.
        if(mOperateAnim!=null && mOperateAnim.isRunning()){
            mOperateAnim.cancel();
        }
    }

    private boolean isOperate = false;
    private ValueAnimator mOperateAnim;
    private OfficialClickOperateListener mListener;

    @Override
    public void onClick(View v) {
        Timber.d("onClick mListener =null ? %b  , mButtonIndex = %d ", mListener == null, mButtonIndex);
        // Nothing happens until a listener and an index of 0 or more are bound.
        if (isEnable) {
            if (mListener != null && mButtonIndex >= 0) {
                if (isOperate) {
                    mOperateAnim.cancel();
                    mListener.onCancel(this, mButtonIndex);
                } else {

                    // bind成功后才能操作
                    mListener.onStart(this, mButtonIndex);
                    // With a duration of 0 no animation runs and isOperate stays false, so every
                    // click reports onStart again.
                    if (mActionDuration > 0) {
                        ensureActionAnimExist(mActionDuration);
                        mOperateAnim.start();
                    }
                    Timber.d("onStart mButtonIndex = %d time = %d",mButtonIndex,System.currentTimeMillis());

                }
            }

        }

    }

    /**
     * Duration in milliseconds; 0 means clicks start no animation.
     */
    private long mActionDuration = 0;

    public void bindAction(List<OfficialButtonMapInfo> _buttonIndexList, OfficialClickOperateListener _listener) {
        Timber.d("bindAction : %s", new Gson().toJson(_buttonIndexList));
        if (_buttonIndexList == null || _buttonIndexList.size() <= 0) {
            return;
        }
        // Only the first entry of the list is used.
        OfficialButtonMapInfo info = _buttonIndexList.get(0);
        // btnTime is in seconds plus a 500 ms margin, truncated; for example, 1.5 gives 2000 ms
        // and 0 gives 500 ms.
        long time = (long) (info.buttonInfo.btnTime * 1000 + 500);
        // A running animator that is dropped below is cancelled first, while its onStop still
        // reports the index it runs for.
        if (mActionDuration != time && mOperateAnim != null) {
            mOperateAnim.cancel();
        }
        mButtonIndex = info.buttonInfo.btnIndex;
        // A negative imageRes keeps the previous image.
        if(info.imageRes >= 0){
            mActionDrawable =getResources().getDrawable(info.imageRes);
        }

        // A changed duration drops the animator so a new one is built with that duration; an
        // unchanged one keeps the current animator, even if it is still running.
        if(mActionDuration !=time){
            mOperateAnim = null;
        }
        mActionDuration = time;
        Timber.d("btnTime = %f  mActionDuration = %d",info.buttonInfo.btnTime,mActionDuration);
        if (mActionDuration > 0) {
            ensureActionAnimExist(mActionDuration);
        }
        // The listener is replaced last; the overload below leaves it untouched.
        mListener = _listener;
    }

    /**
     * Same rebinding rules as the list form, but _duration is taken directly in milliseconds.
     */
    public void bindAction(int action, long _duration, Drawable _actionDrawable) {
        if (mActionDuration != _duration && mOperateAnim != null) {
            mOperateAnim.cancel();
        }
        mButtonIndex = action;
        mActionDrawable = _actionDrawable;
        if(mActionDuration !=_duration){
            mOperateAnim = null;
        }
        mActionDuration = _duration;
        if (mActionDuration > 0) {
            ensureActionAnimExist(_duration);
        }
    }

    /**
     * -1 means unbound: the placeholder is drawn and clicks are ignored.
     */
    private int mButtonIndex = -1;

    public int getBindingAction() {
        return mButtonIndex;
    }

    public void clearBindingAction() {
        if (mOperateAnim != null) {
            // Cancelling before the reset means the end callback still reports onStop with the old
            // index.
            mOperateAnim.cancel();
        }
        mButtonIndex = -1;
        mActionDuration = 0;
        mOperateAnim = null;
        invalidate();
    }

    public void setActionDrawableRotation(int rotation){
        // Degrees, applied only while an index is bound.
        actionDrawableRotation = rotation;
        invalidate();
    }

    public void setOperateListener(OfficialClickOperateListener listener) {
        // Replaces the listener that bindAction may have set.
        mListener = listener;
    }
}
