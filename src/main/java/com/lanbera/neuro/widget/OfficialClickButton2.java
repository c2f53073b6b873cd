/*
 * Draws an action button whose background, icon and rotating loading bitmap show whether a bound
 * action is idle or running. A caller binds an action index, a duration and an icon through
 * bindAction. A click then reports onStart to the OfficialClickOperateListener and, when the
 * duration is positive, starts a linear ValueAnimator that turns the loading bitmap and keeps
 * isOperate true. The animator's end reports onStop, while a second click or disabling cancels it
 * and reports onCancel. Sizes come from fixed defaults scaled in onSizeChanged, which must run
 * before onDraw because onDraw draws directly into the rects it builds.
 */
package com.lanbera.neuro.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.official.operate.OfficialButtonMapInfo;
import com.lanbera.neuro.configuration.official.operate.OfficialClickOperateListener;
import com.lanbera.neuro.configuration.official.operate.OfficialOperateViewInterface;
import com.lanbera.neuro.utils.ViewLayoutUtils;

import java.util.List;

import timber.log.Timber;

public class OfficialClickButton2 extends View implements View.OnClickListener, OfficialOperateViewInterface {
    private final Context mContext;

    /**
     * Current rotation in degrees of the loading bitmap, written by the animator's update
     * listener; it can pass 360 because the animator counts 360 for each whole second of duration.
     */
    private int startAngle = 0;
    private boolean isEnable = true;
    /**
     * True from the animator's start until its end or cancel; it picks the pressed or disabled
     * background and decides whether the loading bitmap is drawn.
     */
    private boolean isOperate = false;

    /**
     * Bound action index; -1 or below means nothing is bound, which shows the empty icon, skips
     * rotation and makes clicks do nothing.
     */
    private int mButtonIndex = -1;

    private Drawable pressBg, disableBg;
    private int mProgressColor;

    /**
     * Zero or less means a click reports onStart but no animation, and so no onStop, follows.
     */
    private long mActionDuration = 0;//ms

    /**
     * Built lazily and reused while the duration stays the same; it is set to null whenever the
     * duration changes, so the next use builds one of the new length.
     */
    private ValueAnimator mOperateAnim;
    private Drawable mEmptyActionDrawable;
    private Drawable mActionDrawable;

    private Drawable loadingDrawable;

    private Paint mDrawablePaint;
    private int paddingLeft, paddingRight, paddingTop, paddingBottom;

    private int mCenterX, mCenterY;

    public int mHeight, mWidth;

    private RectF mActionDrawableRect, mBackgroundDrawableRect, mProgressRect;

    /**
     * Ratio of the smaller content side to defaultWidth, used to scale the icon and background
     * rects.
     */
    private float scaleFactor;

    private OfficialClickOperateListener mListener;

    //default dp size
    private float defaultActionDrawableHalfWidth;
    private float defaultActionDrawableHalfHeight;
    private float defaultBackgroundHalfWidth;
    private float defaultBackgroundHalfHeight;
    /**
     * These defaults act as plain pixel counts: onMeasure adds padding to them directly and
     * onSizeChanged divides by defaultWidth.
     */
    private int defaultWidth;
    private int defaultHeight;
    private float defaultProgressRadius;

    /**
     * Degrees applied to the icon only while an action is bound.
     */
    private int actionDrawableRotation = 0;

    /**
     * Replaces the icon without invalidating, so it appears on the next redraw; it must be a
     * BitmapDrawable because onDraw casts it.
     */
    public void setActionDrawable(Drawable drawable) {
        mActionDrawable = drawable;
    }

    public OfficialClickButton2(Context context) {
        this(context, null);
    }

    public OfficialClickButton2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfficialClickButton2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * Either XML background may be null, and onDraw then skips the background for that state; the
     * empty icon, the loading bitmap and the progress colour come from fixed resources.
     */
    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        TypedArray array = mContext
                .obtainStyledAttributes(attrs, R.styleable.OfficialClickButton2);

        pressBg = array
                .getDrawable(R.styleable.OfficialClickButton2_pressBg);
        disableBg = array
                .getDrawable(R.styleable.OfficialClickButton2_disableBg);

        array.recycle();

        mEmptyActionDrawable = mContext.getResources().getDrawable(R.drawable.icon_official_empty_button);
        loadingDrawable = mContext.getResources().getDrawable(R.drawable.official_button_loading);

        mProgressColor = mContext.getResources().getColor(R.color.black_translucent_66);
    }

    /**
     * At scale 1, a background half size of 17.5 inside the 41 box leaves 3 px on each side. The
     * view is its own click listener, so onClick drives start and cancel.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {

        defaultBackgroundHalfHeight = 17.5f;
        defaultBackgroundHalfWidth = 17.5f;
        defaultHeight = 41;
        defaultWidth = 41;

        defaultActionDrawableHalfHeight = 12.5f;
        defaultActionDrawableHalfWidth = 12.5f;
        defaultProgressRadius = 17.5f;

        mDrawablePaint = new Paint();
        mDrawablePaint.setAntiAlias(true);
        mDrawablePaint.setDither(true);
        //初始化View点击事件
        setOnClickListener(this);
    }

    /**
     * The desired size is the 41x41 default plus padding. An AT_MOST side takes exactly that; any
     * other mode takes the larger of the given and desired sizes. Example: padding 4 all round
     * with wrap_content both ways gives 49x49, and an EXACTLY width of 30 still gives 49.
     */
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

        int contentWidth = defaultWidth + paddingLeft + paddingRight; // 期望宽度
        int contentHeight = defaultHeight + paddingTop + paddingBottom; // 期望高度

        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(contentWidth, contentHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(contentWidth, Math.max(heightSize, contentHeight));
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(Math.max(widthSize, contentWidth), contentHeight);
        } else {
            setMeasuredDimension(Math.max(widthSize, contentWidth), Math.max(heightSize, contentHeight));
        }
    }

    /**
     * Centres on the whole view rather than the padded area. The rects are built around the origin
     * because onDraw translates to the centre first. Example: content of 82x100 gives scaleFactor
     * 2, an icon rect of ±25 and a background rect of ±35; the loading rect uses the dp_24
     * dimension and does not scale.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCenterX = w / 2;
        mCenterY = h / 2;

        mWidth = w - paddingLeft - paddingRight;
        mHeight = h - paddingTop - paddingBottom;

        scaleFactor= Math.min(mWidth,mHeight) * 1.0f / defaultWidth;

        Timber.i("mWidth = %d , mHeight = %d ",mWidth,mHeight);

        float actionHalfWidth = defaultActionDrawableHalfWidth * scaleFactor;
        float actionHalfHeight = defaultActionDrawableHalfHeight * scaleFactor;
        mActionDrawableRect = new RectF(-actionHalfWidth, -actionHalfHeight, actionHalfWidth, actionHalfHeight);

        float backgroundHalfWidth = defaultBackgroundHalfWidth * scaleFactor;
        float backgroundHalfHeight = defaultBackgroundHalfHeight * scaleFactor;
        mBackgroundDrawableRect = new RectF(-backgroundHalfWidth, -backgroundHalfHeight, backgroundHalfWidth, backgroundHalfHeight);

        int halfLength = ViewLayoutUtils.getDimensionDp(getContext(), R.dimen.dp_24);
        mProgressRect = new RectF(mCenterX - halfLength, mCenterY - halfLength, mCenterX + halfLength, mCenterY + halfLength);
    }

    /**
     * Paints the state background, then the icon, then, while running, the loading bitmap rotated
     * by startAngle about the centre. Each drawable drawn here must be a BitmapDrawable, since
     * each is cast before drawing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable actionDrawable;
        if (mButtonIndex <= -1) {
            actionDrawable = mEmptyActionDrawable;
        } else {
            actionDrawable = mActionDrawable;
        }

        if (isOperate) {
            if (pressBg != null) {
                int saveCount = canvas.save();
                canvas.translate(mCenterX, mCenterY);
                canvas.drawBitmap(((BitmapDrawable) pressBg).getBitmap(), null, mBackgroundDrawableRect, mDrawablePaint);
                canvas.restoreToCount(saveCount);
            }
        } else {
            if (disableBg != null) {
                int saveCount = canvas.save();
                canvas.translate(mCenterX, mCenterY);
                canvas.drawBitmap(((BitmapDrawable) disableBg).getBitmap(), null, mBackgroundDrawableRect, mDrawablePaint);
                canvas.restoreToCount(saveCount);
            }
        }

        if (actionDrawable != null) {
            int saveCount = canvas.save();
            canvas.translate(mCenterX, mCenterY);
            // Only a bound icon turns; the empty icon stays upright.
            if (mButtonIndex > -1) {
                canvas.rotate(actionDrawableRotation);
            }
            canvas.drawBitmap(((BitmapDrawable) actionDrawable).getBitmap(), null, mActionDrawableRect, mDrawablePaint);
            canvas.restoreToCount(saveCount);
        }

        if (isOperate) {
            canvas.rotate(startAngle, mCenterX, mCenterY);
            canvas.drawBitmap(((BitmapDrawable) loadingDrawable).getBitmap(), null, mProgressRect, mDrawablePaint);
        }
    }

    /**
     * Keeps an existing animator even when a different duration is passed, so callers null
     * mOperateAnim first when the duration changes.
     */
    private void ensureActionAnimExist(long duration) {
        if (mOperateAnim != null) {
            return;
        }
        createActionAnim(duration);
    }

    /**
     * Counts from 0 up to 360 per whole second of duration, using integer division, at a linear
     * pace over the full duration. Example: 2500 ms gives 2500/1000 = 2, so the bitmap turns from
     * 0 to 720 degrees over 2.5 s.
     */
    private void createActionAnim(long duration) {
        mOperateAnim = ValueAnimator.ofInt(0, (int) (duration / 1000 * 360));
        mOperateAnim.setDuration(duration);
        mOperateAnim.setInterpolator(new LinearInterpolator());
        mOperateAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });

        mOperateAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isOperate = true;
            }

            // Android's animator also calls this after cancel, following onAnimationCancel, so
            // onStop reaches the listener for cancelled runs too.
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isOperate = false;
                invalidate();

                if (mListener != null) {
                    Timber.d("onStop mButtonIndex = %d time = %d", mButtonIndex, System.currentTimeMillis());
                    mListener.onStop(OfficialClickButton2.this, mButtonIndex);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isOperate = false;
                invalidate();
            }
        });
    }

    /**
     * 是否有效
     *
     * @param enable 按键是否有效
     */
    @Override
    public void setEnable(boolean enable) {
        // Alpha is set on every call, even when the state is unchanged. Only a real switch to
        // disabled while running cancels the animator, and onCancel is reported only for a bound
        // index.
        Timber.d("isEnable = %b",enable);
        setAlpha(enable ? 1.0f : 0.6f);
        if (isEnable == enable) return;
        isEnable = enable;
        if (isOperate && !enable) {
            mOperateAnim.cancel();
            if (mListener != null && mButtonIndex >= 0) {
                mListener.onCancel(this, mButtonIndex);
            }
        }
    }

    /**
     * Cancels a running animation without reporting onCancel; the view returns to idle through
     * onAnimationCancel.
     */
    @Override
    public void stopExecute() {
        Timber.d("stopExecute");
        if (mOperateAnim != null && mOperateAnim.isRunning()) {
            mOperateAnim.cancel();
        }
    }

    /**
     * Clicks count only when the button is enabled, bound and has a listener. A click while
     * running cancels and reports onCancel. An idle click reports onStart before the animator
     * starts.
     */
    @Override
    public void onClick(View v) {
        Timber.d("onClick mListener =null ? %b  , mButtonIndex = %d ", mListener == null, mButtonIndex);
        if (isEnable && mListener != null && mButtonIndex >= 0) {
            if (isOperate) {
                mOperateAnim.cancel();
                mListener.onCancel(this, mButtonIndex);
            } else {
                mListener.onStart(this, mButtonIndex);
                if (mActionDuration > 0) {
                    ensureActionAnimExist(mActionDuration);
                    mOperateAnim.start();
                }
                Timber.d("onStart mButtonIndex = %d time = %d", mButtonIndex, System.currentTimeMillis());
            }
        }
    }

    /**
     * Uses only the first entry, and a null or empty list changes nothing, not even the listener.
     * The duration is btnTime seconds plus 500 ms; for example, btnTime 1.5 gives 2000 ms.
     */
    public void bindAction(List<OfficialButtonMapInfo> buttonList, OfficialClickOperateListener listener) {
        Timber.d("bindAction : %s", new Gson().toJson(buttonList));
        if (buttonList != null && buttonList.size() > 0) {
            OfficialButtonMapInfo buttonMapInfo = buttonList.get(0);
            long btnDuration = (long) (buttonMapInfo.buttonInfo.btnTime * 1000 + 500);
            // A running animator is cancelled before its reference is dropped, so a run of the old
            // length does not keep going unreferenced.
            if (mActionDuration != btnDuration && mOperateAnim != null) {
                mOperateAnim.cancel();
            }
            mButtonIndex = buttonMapInfo.buttonInfo.btnIndex;
            // A negative imageRes keeps the current icon.
            if (buttonMapInfo.imageRes >= 0) {
                mActionDrawable = getResources().getDrawable(buttonMapInfo.imageRes);
            }
            if (mActionDuration != btnDuration) {
                mOperateAnim = null;
            }
            mActionDuration = btnDuration;

            Timber.d("btnTime = %f  mActionDuration = %d", buttonMapInfo.buttonInfo.btnTime,mActionDuration);

            if (mActionDuration > 0) {
                ensureActionAnimExist(btnDuration);
            }

            mListener = listener;
        }
    }

    /**
     * Handles the duration like the list version, but sets the icon directly and leaves the
     * listener as it is, so setOperateListener must supply one before clicks report anything.
     */
    public void bindAction(int actionIndex, long duration, Drawable actionDrawable) {
        if (mActionDuration != duration && mOperateAnim != null) {
            mOperateAnim.cancel();
        }
        mButtonIndex = actionIndex;
        mActionDrawable = actionDrawable;
        if (mActionDuration != duration) {
            mOperateAnim = null;
        }
        mActionDuration = duration;

        if (mActionDuration > 0) {
            ensureActionAnimExist(duration);
        }
    }

    /**
     * Returns -1 when nothing is bound.
     */
    public int getBindingAction() {
        return mButtonIndex;
    }

    /**
     * 清除当前绑定动作
     */
    public void clearBindingAction() {
        // The animator is cancelled and dropped. The last icon is kept but hidden,
        // because the index is -1.
        if (mOperateAnim != null) {
            mOperateAnim.cancel();
        }
        // With index -1, onClick ignores clicks until a new bindAction.
        mButtonIndex = -1;
        mActionDuration = 0;
        mOperateAnim = null;
        invalidate();
    }

    public void setActionDrawableRotation(int rotation) {
        actionDrawableRotation = rotation;
        invalidate();
    }

    /**
     * Null silences onStart, onStop and onCancel, and also makes onClick ignore clicks.
     */
    public void setOperateListener(OfficialClickOperateListener listener) {
        mListener = listener;
    }
}
