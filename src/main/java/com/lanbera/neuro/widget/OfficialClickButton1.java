/*
 * A round, tappable Android view that stands for one button slot. When unbound it paints
 * placeholder artwork; once bound to an index and a duration it paints that action's icon and,
 * while running, a dark pie that shrinks clockwise over the duration. Sizes come from a fixed
 * 41-unit design box: onMeasure records padding, onSizeChanged scales centred rectangles from it,
 * and onDraw places them at the view centre. A tap goes through onClick to the listener's onStart
 * and starts a ValueAnimator whose updates set the pie angle and whose end reports onStop.
 * Binding, disabling, stopExecute and clearing all share that single animator and the isOperate
 * flag.
 */
package com.lanbera.neuro.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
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

public class OfficialClickButton1 extends View implements View.OnClickListener, OfficialOperateViewInterface {
    /**
     * Holds the current animator value, 1 to 359, which onDraw reads to size the pie; it keeps its
     * last value between runs.
     */
    private int startAngle = 0;

    private float defaultProgressRadius;


    private Drawable mEmptyBackgroundDrawable;
    private Drawable mEmptyActionDrawable;

    private Drawable mBackgroundDrawable;
    private Drawable mActionDrawable;

    private RectF mProgressRect;
    private RectF mBackgroundDrawableRect;
    private RectF mActionDrawableRect;

    private Paint mProgressPaint;
    private int mProgressColor;
    private Paint mDrawablePaint;

    /**
     * isEnable gates taps. isOperate is true only between the animator's start and its end or
     * cancel, and onDraw paints the pie only then.
     */
    private boolean isEnable = true;
    private boolean isOperate = false;

    private OfficialClickOperateListener mListener;

    private ValueAnimator mOperateAnim;

    /**
     * An index of -1 means unbound: onDraw then uses the empty artwork and onClick ignores taps.
     * mActionDuration is in milliseconds, and 0 means no animation runs.
     */
    private int mButtonIndex = -1;
    private long mActionDuration = 0;
    private String mActionName = "0";

    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    private float scaleFactor;
    private final Context mContext;

    private int mCenterX;
    private int mCenterY;

    public int mWidth;
    public int mHeight;

    private int defaultWidth, defaultHeight;
    private float defaultBackgroundHalfWidth, defaultBackgroundHalfHeight;
    private float defaultActionDrawableHalfWidth, defaultActionDrawableHalfHeight;


    public void setActionDrawable(Drawable mActionDrawable) {
        this.mActionDrawable = mActionDrawable;
    }

    /**
     * Only stores the drawable used for the bound state and does not set the platform background,
     * so it appears only through this view's own onDraw.
     */
    @Override
    public void setBackground(Drawable background) {
        this.mBackgroundDrawable = background;
    }


    public OfficialClickButton1(Context context) {
        this(context, null);
    }

    public OfficialClickButton1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfficialClickButton1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // initAttrs has to run first because init copies mProgressColor into the progress paint.
        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        mEmptyBackgroundDrawable = mContext.getResources().getDrawable(R.drawable.bg_official_empty_button);
        mEmptyActionDrawable = mContext.getResources().getDrawable(R.drawable.icon_official_empty_button);
        mBackgroundDrawable = mContext.getResources().getDrawable(R.drawable.bg_official_click_button);
        mActionDrawable = mContext.getResources().getDrawable(R.drawable.icon_action_dance);
        mProgressColor = mContext.getResources().getColor(R.color.black_translucent_66);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {

        // Design sizes, in the same pixels onMeasure uses: a 41 box, a background that fills it, a
        // 32-wide icon and a 35-wide pie, all scaled later by scaleFactor.
        defaultHeight = defaultWidth = 41;
        defaultBackgroundHalfHeight = defaultBackgroundHalfWidth = 20.5f;
        defaultActionDrawableHalfWidth = defaultActionDrawableHalfHeight = 16;
        defaultProgressRadius = 17.5f;

        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setDither(true);
        mProgressPaint.setStyle(Paint.Style.FILL);
        mProgressPaint.setStrokeWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1_5));
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(mProgressColor);


        mDrawablePaint = new Paint();
        mDrawablePaint.setAntiAlias(true);
        mDrawablePaint.setDither(true);

        setOnClickListener(this);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // The padding is cached here and reused by onSizeChanged, so sizing depends on a measure
        // pass having run first.
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        // A dimension in AT_MOST mode takes exactly padding plus 41. Any other mode takes the
        // larger of the spec size and that value. For example, EXACTLY 100 wide with AT_MOST
        // height and no padding measures 100 by 41.
        int desireWidth = paddingLeft + defaultWidth + paddingRight;
        int desireHeight = paddingTop + defaultHeight + paddingBottom;

        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(desireWidth, desireHeight);
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(desireWidth, Math.max(heightSpecSize, desireHeight));

        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(Math.max(widthSpecSize, desireWidth), desireHeight);
        } else {
            setMeasuredDimension(Math.max(widthSpecSize, desireWidth), Math.max(heightSpecSize, desireHeight));
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCenterX = w / 2;
        mCenterY = h / 2;

        mWidth = w - paddingLeft - paddingRight;
        mHeight = h - paddingTop - paddingBottom;
        int minSize = Math.min(mWidth, mHeight); // 取最小值作为正方形边长适配
        // For example, 82 by 82 content gives a scaleFactor of 2, so the icon spans ±32, the
        // background ±41 and the pie radius is 35.
        scaleFactor = minSize * 1.0f / defaultWidth;

        Timber.i("mWidth = %d , mHeight = %d ", mWidth, mHeight);

        float halfWidth = defaultActionDrawableHalfWidth * scaleFactor;
        float halfHeight = defaultActionDrawableHalfHeight * scaleFactor;
        // The rectangles are centred on the origin; onDraw translates to the view centre before
        // drawing into them.
        mActionDrawableRect = new RectF(-halfWidth, -halfHeight, halfWidth, halfHeight);

        float backgroundHalfWidth = defaultBackgroundHalfWidth * scaleFactor;
        float backgroundHalfHeight = defaultBackgroundHalfHeight * scaleFactor;
        mBackgroundDrawableRect = new RectF(-backgroundHalfWidth, -backgroundHalfHeight, backgroundHalfWidth, backgroundHalfHeight);

        float radius = defaultProgressRadius * scaleFactor;
        mProgressRect = new RectF(-radius, -radius, radius, radius);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Drawable backgroundDrawable;
        Drawable actionDrawable;
        if (mButtonIndex > -1) {  //如果按键有绑定动作
            backgroundDrawable = mBackgroundDrawable;
            actionDrawable = mActionDrawable;
        } else {
            backgroundDrawable = mEmptyBackgroundDrawable;
            actionDrawable = mEmptyActionDrawable;
        }

        if (backgroundDrawable != null) {
            int save = canvas.save();
            canvas.translate(mCenterX, mCenterY);
            // The cast requires each drawable used here to be a BitmapDrawable; the bitmap is
            // stretched into the rectangle whatever its own size.
            Bitmap bitmap = ((BitmapDrawable) backgroundDrawable).getBitmap();
            canvas.drawBitmap(bitmap, null, mBackgroundDrawableRect, mDrawablePaint);
            canvas.restoreToCount(save);
        }

        if (actionDrawable != null) {
            int save = canvas.save();
            canvas.translate(mCenterX, mCenterY);
            Bitmap bitmap = ((BitmapDrawable) actionDrawable).getBitmap();
            canvas.drawBitmap(bitmap, null, mActionDrawableRect, mDrawablePaint);
            canvas.restoreToCount(save);
        }

        if (isOperate) {
            canvas.translate(mCenterX, mCenterY);
            // Angles run clockwise from three o'clock, so 270 is twelve o'clock. With startAngle 1
            // the pie starts at 271 and sweeps 358, nearly full; at 90 it starts at 0 and sweeps
            // 269; at 359 the sweep is 0. The far edge stays at 269, so the dark pie recedes
            // clockwise from the top.
            canvas.drawArc(mProgressRect, (270 + startAngle) % 360, 359 - startAngle, true, mProgressPaint);
        }
    }


    /**
     * Reuses an existing animator even if its duration differs, so both bindAction methods null
     * mOperateAnim first whenever the duration changes.
     */
    private void ensureActionAnimExist(long duration) {
        if (mOperateAnim != null) {
            return;
        }
        createActionAnim(duration);
    }

    private void createActionAnim(long duration) {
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
                isOperate = false;
                invalidate();
                if (mListener != null) {
                    Timber.d("onStop mButtonIndex = %d time = %d", mButtonIndex, System.currentTimeMillis());
                    mListener.onStop(OfficialClickButton1.this, mButtonIndex);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isOperate = false;
                invalidate();
            }
        });
    }

    @Override
    public void setEnable(boolean enable) {
        Timber.d("isEnable = %b", enable);
        // Alpha is applied even when the state is unchanged, so the look always matches the
        // requested state.
        setAlpha(enable ? 1.0f : 0.6f);
        if (isEnable == enable) {
            return;
        }
        isEnable = enable;
        // Disabling mid-run cancels the animator, which reports onStop, and then tells the
        // listener onCancel.
        if (isOperate && !enable) {
            mOperateAnim.cancel();
            if (mListener != null && mButtonIndex >= 0) {
                mListener.onCancel(this, mButtonIndex);
            }
        }
    }

    @Override
    public void stopExecute() {
        Timber.d("stopExecute");
        // Unlike setEnable and onClick, this cancel sends no onCancel; the listener hears only
        // onStop, through the end callback.
        if (mOperateAnim != null && mOperateAnim.isRunning()) {
            mOperateAnim.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        Timber.d("onClick mListener =null ? %b  , mButtonIndex = %d ", mListener == null, mButtonIndex);
        if (!isEnable) {
            return;
        }

        if (mListener == null || mButtonIndex < 0) {
            return;
        }

        // A tap while running works as a stop toggle: the listener gets onStop and then onCancel,
        // and no new run starts.
        if (isOperate) {
            mOperateAnim.cancel();
            mListener.onCancel(this, mButtonIndex);
            return;
        }


        mListener.onStart(this, mButtonIndex);

        // With a zero duration onStart is still sent, but no animator runs, so this view reports
        // no onStop.
        if (mActionDuration > 0) {
            ensureActionAnimExist(mActionDuration);
            mOperateAnim.start();
        }
        Timber.d("onStart mButtonIndex = %d time = %d", mButtonIndex, System.currentTimeMillis());
    }


    public void bindAction(List<OfficialButtonMapInfo> bindings, OfficialClickOperateListener listener) {
        Timber.d("bindAction : %s", new Gson().toJson(bindings));
        // Only the first binding is used. A null or empty list changes nothing, including the
        // listener.
        if (bindings != null && bindings.size() > 0) {
            OfficialButtonMapInfo buttonMapInfo = bindings.get(0);
            // btnTime is in seconds and the run lasts half a second longer; for example, 1.25
            // gives 1750 ms, with fractions of a millisecond truncated.
            long btnTime = (long) (buttonMapInfo.buttonInfo.btnTime * 1000 + 500);
            // A running animator that is dropped below is cancelled first, while its onStop still
            // reports the index it runs for.
            if (mActionDuration != btnTime && mOperateAnim != null) {
                mOperateAnim.cancel();
            }
            mButtonIndex = buttonMapInfo.buttonInfo.btnIndex;
            // A negative imageRes keeps the icon already shown.
            if (buttonMapInfo.imageRes >= 0) {
                mActionDrawable = getResources().getDrawable(buttonMapInfo.imageRes);
            }

            // Dropping the animator lets ensureActionAnimExist build one with the new duration. An
            // unchanged duration keeps the current animator, which may still be running.
            if (mActionDuration != btnTime) {
                mOperateAnim = null;
            }
            mActionDuration = btnTime;
            Timber.d("btnTime = %f  mActionDuration = %d", buttonMapInfo.buttonInfo.btnTime, mActionDuration);
            if (mActionDuration > 0) {
                ensureActionAnimExist(btnTime);
            }
            mListener = listener;
        }
    }

    /**
     * Takes the duration directly in milliseconds and leaves the listener unchanged. A null
     * drawable makes onDraw skip the icon while still showing the bound background.
     */
    public void bindAction(int buttonIndex, long actionDuratioin, Drawable actionDrawable) {
        if (mActionDuration != actionDuratioin && mOperateAnim != null) {
            mOperateAnim.cancel();
        }
        mButtonIndex = buttonIndex;
        mActionDrawable = actionDrawable;
        //duration is same don't need create animation
        if (mActionDuration != actionDuratioin) {
            mOperateAnim = null;
        }
        mActionDuration = actionDuratioin;
        if (mActionDuration > 0) {
            ensureActionAnimExist(mActionDuration);
        }
    }

    /**
     * Returns -1 when nothing is bound.
     */
    public int getBindingAction() {
        return mButtonIndex;
    }

    /**
     * The animator is cancelled and dropped.
     */
    public void clearBindingAction() {
        if (mOperateAnim != null) {
            mOperateAnim.cancel();
        }
        // The cancel above runs first, so its onStop still carries the old index. Index -1 then
        // switches onDraw to the empty artwork and makes onClick ignore taps, while the listener
        // stays registered.
        mButtonIndex = -1;
        mActionDuration = 0;
        mOperateAnim = null;
        invalidate();
    }

    /**
     * Replaces the receiver of onStart, onStop and onCancel. With null, onClick ignores taps and
     * runs end without reporting.
     */
    public void setOperateListener(OfficialClickOperateListener listener) {
        mListener = listener;
    }

}
