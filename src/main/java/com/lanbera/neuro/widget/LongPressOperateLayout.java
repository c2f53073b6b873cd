/*
 * Round press button that inflates a layout holding a container, a glow view, an action image and
 * a shadow view, and positions them itself using the content size recorded in onSizeChanged. On a
 * touch down it asks the OnOperateListener, passing the bound button index, whether to start. If
 * the listener agrees, a looping animator pulses the glow's alpha and shows the glow and shadow.
 * An up or cancel reports onStop and cancels the animator, which hides them again. The view
 * consumes every touch event it receives.
 */
package com.lanbera.neuro.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;

public class LongPressOperateLayout extends RelativeLayout {
    /**
     * Centre and size of the content area with padding excluded; onSizeChanged sets them and
     * onLayout reads them.
     */
    public int mCenterX;
    public int mCenterY;
    public int mWidth;
    public int mHeight;
    public int mShadowRadius;
    /**
     * Base size in plain pixels with no density scaling; it is both the minimum content size and
     * the unit that scaleFactor is measured against.
     */
    private static final int defaultHeight = 58;
    private static final int defaultWidth = 58;
    private static final int defaultShadowRadius = 20;

    private ViewHolder mHolder;
    private Drawable mActionDrawable;
    private Drawable mGlowDrawable;
    private Drawable mBackgroundDrawable;

    /**
     * Ratio of the shorter content side to defaultWidth; for example, 116x87 content gives 87 / 58
     * = 1.5.
     */
    private float scaleFactor;

    /**
     * onMeasure caches the padding here so that onSizeChanged, which follows measuring in a layout
     * pass, can subtract it.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    /**
     * -1 marks that no button is bound, and that value is still passed to the listener as is.
     */
    private int mButtonIndex = -1;
    private Context mContext;

    public LongPressOperateLayout(Context context) {
        this(context, null);
    }

    public LongPressOperateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongPressOperateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {

    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        // Inflating with this layout as the root attaches the inflated views as children and
        // returns this layout, so the ViewHolder finds them inside it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_long_press_operate, this);
        mHolder = new ViewHolder(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        // The minimum is the 58-pixel default plus padding; with 8 pixels of padding on each side
        // it is 74.
        int minimumWidth = defaultWidth + paddingLeft + paddingRight;
        int minimumHeight = defaultHeight + paddingTop + paddingBottom;
        // An AT_MOST axis (such as wrap_content) takes just the minimum and ignores the offered
        // size; other modes take the offered size but never less than the minimum, so an
        // UNSPECIFIED size of 0 also yields the minimum.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(minimumWidth, minimumHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(minimumWidth, Math.max(heightSize, minimumHeight));
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(Math.max(widthSize, minimumWidth), minimumHeight);
        } else {
            setMeasuredDimension(Math.max(widthSize, minimumWidth), Math.max(heightSize, minimumHeight));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The centre is that of the content area laid out from the origin, padding excluded, like
        // mWidth and mHeight.
        mCenterX = (w - paddingLeft - paddingRight) / 2;
        mCenterY = (h - paddingTop - paddingBottom) / 2;
        mWidth = w - paddingLeft - paddingRight;
        mHeight = h - paddingTop - paddingBottom;
        // With a 100x80 view and 10 pixels of padding on every side, the content is 80x60, the
        // centre is (40,30), scaleFactor is 60 / 58 ≈ 1.034 and mShadowRadius is round(20.69) =
        // 21.
        scaleFactor = Math.min(mWidth, mHeight) * 1.0f / defaultWidth;
        mShadowRadius = Math.round(defaultShadowRadius * scaleFactor);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // These calls run after super.onLayout, so they override where RelativeLayout placed the
        // children: each child is put at (0,0) and sized to the content area.
        mHolder.rlContainer.layout(0, 0, mWidth, mHeight);
        mHolder.imgGlow.layout(0, 0, mWidth, mHeight);
        mHolder.imgAction.layout(0, 0, mWidth, mHeight);
        // The shadow is a square of side 2 * mShadowRadius centred on the content centre; a centre
        // of (40,30) and a radius of 21 give the bounds 19,9 to 61,51.
        mHolder.vShadow.layout(mCenterX - mShadowRadius, mCenterY - mShadowRadius, mCenterX + mShadowRadius, mCenterY + mShadowRadius);
    }

    /**
     * The drawable is kept in a field and applied at once only if the holder's views are already
     * bound.
     */
    public void setActionDrawable(Drawable drawable) {
        mActionDrawable = drawable;
        if (mHolder != null && mHolder.imgAction != null) {
            mHolder.imgAction.setImageDrawable(mActionDrawable);
        }
    }

    /**
     * The background goes on the action image, not on this layout.
     */
    public void setActionBackgroundDrawable(Drawable drawable) {
        mBackgroundDrawable = drawable;
        if (mHolder != null && mHolder.imgAction != null) {
            mHolder.imgAction.setBackground(mBackgroundDrawable);
        }
    }

    public void setGlowDrawable(Drawable drawable) {
        mGlowDrawable = drawable;
        if (mHolder != null && mHolder.imgAction != null) {
            mHolder.imgGlow.setBackground(mGlowDrawable);
        }
    }

    /**
     * Binds a button index to this layout.
     * @param index the button index passed to the listener
     */
    public void bindAction(int index) {
        mButtonIndex = index;
    }

    /**
     * Binds the index and sets all three drawables in one call; a null drawable is passed on to
     * the setter and clears that image or background.
     */
    public void bindAction(int index, Drawable actionDrawable, Drawable backgroundDrawable, Drawable glowDrawable) {
        bindAction(index);
        setActionBackgroundDrawable(backgroundDrawable);
        setGlowDrawable(glowDrawable);
        setActionDrawable(actionDrawable);
    }

    public void bindAction(int index, Drawable actionDrawable) {
        bindAction(index);
        setActionDrawable(actionDrawable);
    }

    public int getBindedAction() {
        return mButtonIndex;
    }

    /**
     * Puts back the -1 marker, so later touches report -1 to the listener.
     */
    public void clearBindedAction() {
        mButtonIndex = -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is compared unmasked, so pointer down and up events from extra fingers match
        // neither case.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The animator is created on the first accepted press and then reused.
                if (mListener != null && mListener.onStart(mButtonIndex)) {
                    ensureOperateAnimatorExist();
                    mAnimator.start();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mListener != null) {
                    // onStop is sent on every release or cancel, even when onStart returned false
                    // and no animation ran.
                    mListener.onStop(mButtonIndex);
                }
                if (mAnimator != null) {
                    // Cancelling also fires onAnimationEnd, which hides the glow and shadow; the
                    // glow keeps its last alpha until the next start updates it.
                    mAnimator.cancel();
                }
                break;
        }
        // Returning true for every event keeps the rest of the gesture, including the final up,
        // coming to this view.
        return true;
    }

    private ValueAnimator mAnimator;

    /**
     * Builds the animator only once; later calls return early, so its listeners are never added
     * twice.
     */
    public void ensureOperateAnimatorExist() {
        if (mAnimator != null) {
            return;
        }
        // The glow alpha runs from 1.0 to 0.3 over 500 ms and then back, repeating forever, so the
        // animation ends only when it is cancelled.
        mAnimator = ValueAnimator.ofFloat(1.0f, 0.3f);
        mAnimator.setDuration(500);
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                if (mHolder != null && mHolder.imgGlow != null) {
                    mHolder.imgGlow.setAlpha(alpha);
                }
            }
        });
        // Start makes the glow and shadow visible, and end, reached only through cancel, hides
        // them.
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mHolder != null && mHolder.imgGlow != null) {
                    mHolder.imgGlow.setVisibility(GONE);
                }
                if (mHolder != null && mHolder.vShadow != null) {
                    mHolder.vShadow.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (mHolder != null && mHolder.imgGlow != null) {
                    mHolder.imgGlow.setVisibility(VISIBLE);
                }
                if (mHolder != null && mHolder.vShadow != null) {
                    mHolder.vShadow.setVisibility(VISIBLE);
                }
            }
        });
    }


    public interface OnOperateListener {
        /**
         *
         * @param index the bound button index
         * @return true to start the glow animation
         */
        boolean onStart(int index);
        /**
         * Receives the index bound at release time, which may differ from the one given to onStart
         * if bindAction was called during the press.
         */
        void onStop(int index);
    }

    /**
     * Only one listener is held: a new one replaces the old, and null stops both callbacks and the
     * animation start.
     */
    private OnOperateListener mListener;
    public void setOperateListener(OnOperateListener listener) {
        mListener = listener;
    }

    /**
     * Holds the views found in the inflated layout; its fields are package-visible so the binding
     * class can assign and clear them.
     */
    static class ViewHolder {
        @BindView(R.id.img_glow)
        View imgGlow;
        @BindView(R.id.img_action)
        ImageView imgAction;
        @BindView(R.id.v_shadow)
        View vShadow;
        @BindView(R.id.rl_container)
        RelativeLayout rlContainer;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
