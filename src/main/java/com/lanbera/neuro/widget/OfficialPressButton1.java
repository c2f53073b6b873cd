/*
 * Draws a round press-and-hold button on a canvas and reports press start, release and cancel to a
 * listener, together with the two bound button indices. Drawables and the progress color are
 * loaded at construction. onMeasure stores the padding that onSizeChanged then uses to scale a
 * fixed 50-unit design into rects centred on the origin, and onDraw translates to the view centre
 * to paint them. Touches flip isOperate, which picks the background and adds a filled oval, but
 * only after bindAction or setOperateListener has supplied a listener. setEnable can force a
 * cancel mid-press.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.official.operate.OfficialButtonMapInfo;
import com.lanbera.neuro.configuration.official.operate.OfficialOperateViewInterface;

import java.util.List;

import timber.log.Timber;

/**
 * press button
 */
public class OfficialPressButton1 extends View implements OfficialOperateViewInterface {

    /**
     * Kept from the constructor so initAttrs can load resources through it.
     */
    private final Context mContext;
    /**
     * Content width and height, set in onSizeChanged as the view size minus padding; the smaller
     * of the two drives scaleFactor.
     */
    public int mWidth;
    public int mHeight;
    //center point x
    private int mCenterX;
    //center point y
    private int mCenterY;
    //the distance from the inside edge of the left to the inside edge of the container.
    private int paddingLeft;
    //the distance from the inside edge to the right of the container.
    private int paddingRight;
    //the distance from the inside edge of the top to the inside edge of the container.
    private int paddingTop;
    //the distance from the inside edge of the bottom to the inside edge of the container.
    private int paddingBottom;
    //The starting point of the progress drawing arc
    private int startAngle = 0;


    private Paint mProgressPaint;
    private Paint mDrawablePaint;
    //Rect of drawable
    private RectF mBackgroundDrawableRect;
    //Rect of action drawable
    private RectF mActionDrawableRect;
    //Rect of progress oval
    private RectF mProgressRect;
    //default backgroundDrawable Height
    private int defaultHeight;
    //default backgroundDrawable Width
    private int defaultWidth;
    //default action drawable halfHeight
    private float defaultActionDrawableHalfHeight;
    //default action drawable halfWidth
    private float defaultActionDrawableHalfWidth;
    //default backgroundDrawable halfHeight
    private float defaultBackgroundHalfHeight;
    //default backgroundDrawable halfWidth
    private float defaultBackgroundHalfWidth;
    //default progressRadius
    private float defaultProgressRadius;
    /**
     * When false, onTouchEvent ignores every touch; changed only through setEnable.
     */
    private boolean isEnable = true;
    //Whether to operate
    private boolean isOperate = false;
    //default backgroundDrawable is pressed state
    private Drawable mBackgroundPressedDrawable;
    //default backgroundDrawable is normal state
    private Drawable mBackgroundNormalDrawable;
    //the overall scaling of the view
    private float scaleFactor;
    //Listener monitor
    private OnOperateListener mListener;
    //action drawable
    private Drawable mActionDrawable;
    //action progress color
    private int mProgressColor;
    //the id of start action button
    private int mStartButtonIndex = -1;
    //the id of stop action button
    private int mStopButtonIndex = -1;
    //default action name , represent no-action
    private String mActionName = "0";

    public OfficialPressButton1(Context context) {
        this(context, null);
    }

    public OfficialPressButton1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfficialPressButton1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // initAttrs must run before init, because init copies mProgressColor into the progress
        // paint.
        initAttrs(attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Loads the two background states, the default action icon and the progress fill color; attrs
     * and defStyle are not read, so XML attributes do not change these.
     */
    private void initAttrs(AttributeSet attrs, int defStyle) {
        mBackgroundNormalDrawable = mContext.getResources().getDrawable(R.drawable.bg_official_press_button_normal);
        mBackgroundPressedDrawable = mContext.getResources().getDrawable(R.drawable.bg_official_press_button_pressed);
        mActionDrawable = mContext.getResources().getDrawable(R.drawable.icon_action_dance);
        mProgressColor = mContext.getResources().getColor(R.color.black_translucent_66);
    }

    /**
     * Sets design-space sizes that onSizeChanged multiplies by scaleFactor: a 50 by 50 background,
     * a 32 by 32 action icon and a progress circle of diameter 35, so the circle covers the icon
     * and sits inside the background.
     */
    private void init(AttributeSet attrs, int defStyle) {
        defaultHeight = 50;
        defaultWidth = 50;
        defaultBackgroundHalfHeight = defaultHeight / 2f;
        defaultBackgroundHalfWidth = defaultWidth / 2f;
        defaultActionDrawableHalfHeight = 16f;
        defaultActionDrawableHalfWidth = 16f;
        defaultProgressRadius = 35f / 2f;

        //init progress paint
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setDither(true);
        // Filled rather than stroked, so the pressed state paints a solid disc in mProgressColor
        // over the icon.
        mProgressPaint.setStyle(Paint.Style.FILL);
        mProgressPaint.setColor(mProgressColor);

        //init drawable paint
        mDrawablePaint = new Paint();
        mDrawablePaint.setAntiAlias(true);
        mDrawablePaint.setDither(true);
    }

    /**
     * Sizes the view from the 50-unit default plus padding: an AT_MOST side takes exactly that
     * default, and any other side takes the larger of the offered size and the default. Example
     * with 10 px padding on every side: wrap_content on both gives 70 by 70, and an exact width of
     * 40 with wrap_content height also gives 70 by 70, since max(40, 70) is 70.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int sizeW = MeasureSpec.getSize(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        int sizeH = MeasureSpec.getSize(heightMeasureSpec);
        // Padding is cached here for onSizeChanged, which therefore relies on onMeasure having run
        // first.
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        // Shadows the field: this local includes padding, while the field stays the bare 50 used
        // for scaling.
        int defaultWidth = this.defaultWidth + paddingLeft + paddingRight;
        int defaultHeight = this.defaultHeight + paddingTop + paddingBottom;
        if (modeW == MeasureSpec.AT_MOST && modeH == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultWidth, defaultHeight);
        } else if (modeW == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultWidth, Math.max(sizeH, defaultHeight));
        } else if (modeH == MeasureSpec.AT_MOST) {
            setMeasuredDimension(Math.max(sizeW, defaultWidth), defaultHeight);
        } else {
            setMeasuredDimension(Math.max(sizeW, defaultWidth), Math.max(sizeH, defaultHeight));
        }
    }

    /**
     * Recomputes the centre and the three drawing rects whenever the size changes; the rects are
     * centred on (0,0) because onDraw translates the canvas to the centre before drawing.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //find the center point of the center position
        mCenterX = w / 2;
        mCenterY = h / 2;
        mWidth = w - paddingLeft - paddingRight;
        mHeight = h - paddingTop - paddingBottom;
        // Scales by the smaller content side so the round button fits both ways. Example: a 120 by
        // 100 view with no padding gives 100/50 = 2, an action rect of ±32, a background rect of
        // ±50 and a progress radius of 35.
        scaleFactor = 1.0f * Math.min(mWidth, mHeight) / defaultWidth;
        Timber.i("mWidth = %d , mHeight = %d ", mWidth, mHeight);

        float finalDefaultAHalfWidth = defaultActionDrawableHalfWidth * scaleFactor;
        float finalDefaultAHalfHeight = defaultActionDrawableHalfHeight * scaleFactor;
        mActionDrawableRect = new RectF(-finalDefaultAHalfWidth, -finalDefaultAHalfHeight,
                finalDefaultAHalfWidth, finalDefaultAHalfHeight);

        float finalDefaultHalfWidth = defaultBackgroundHalfWidth * scaleFactor;
        float finalDefaultHalfHeight = defaultBackgroundHalfHeight * scaleFactor;
        mBackgroundDrawableRect = new RectF(-finalDefaultHalfWidth, -finalDefaultHalfHeight,
                finalDefaultHalfWidth, finalDefaultHalfHeight);


        float finalDefaultProgressRadius = defaultProgressRadius * scaleFactor;
        mProgressRect =
                new RectF(-finalDefaultProgressRadius, -finalDefaultProgressRadius,
                        finalDefaultProgressRadius, finalDefaultProgressRadius);
    }

    /**
     * Paints three layers at the view centre: the pressed or normal background, the action icon,
     * and, while isOperate is true, a filled oval over both.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画背景
        Drawable backgroundDrawable = null;
        if (isOperate) {
            backgroundDrawable = mBackgroundPressedDrawable;
        } else {
            backgroundDrawable = mBackgroundNormalDrawable;
        }
        if (backgroundDrawable != null) {
            //simple save canvas
            int backgroundSaveCount = canvas.save();
            // Move to center point of View
            canvas.translate(mCenterX, mCenterY);
            // The drawable must be a BitmapDrawable; its bitmap is stretched into the rect, so the
            // source aspect ratio is not kept.
            canvas.drawBitmap(((BitmapDrawable) backgroundDrawable).getBitmap(), null, mBackgroundDrawableRect, mDrawablePaint);
            // Restoring undoes the translate so the next layer starts again from the original
            // origin.
            canvas.restoreToCount(backgroundSaveCount);

        }
        //画中间的图片
        if (mActionDrawable != null) {
            //simple save canvas
            int drawableSaveCount = canvas.save();
            // Move to center point of View
            canvas.translate(mCenterX, mCenterY);
            canvas.drawBitmap(((BitmapDrawable) mActionDrawable).getBitmap(), null, mActionDrawableRect, mDrawablePaint);
            canvas.restoreToCount(drawableSaveCount);
        }
        // Drawn last so the disc covers the icon while the button is held.
        if (isOperate) {
            // Move to center point of View
            canvas.translate(mCenterX, mCenterY);
            canvas.drawOval(mProgressRect, mProgressPaint);
        }

    }

    /**
     * onDraw casts this to BitmapDrawable, and the new icon shows at the next redraw.
     */
    public void setActionDrawable(Drawable mActionDrawable) {
        this.mActionDrawable = mActionDrawable;
    }

    @Override
    public void stopExecute() {

    }

    /**
     * Alpha is applied on every call, even when the state is unchanged. Disabling while held
     * clears the pressed state and reports onCancel, so the listener still learns the press ended;
     * enabling only allows touches again.
     */
    @Override
    public void setEnable(boolean enable) {
        Timber.d("isEnable = %b", enable);
        setAlpha(enable ? 1f : 0.6f);
        if (this.isEnable == enable) {
            return;
        }
        this.isEnable = enable;
        if (isOperate && !enable) {
            isOperate = false;
            invalidate();
            if (mListener != null) {
                mListener.onCancel(this, mStartButtonIndex, mStopButtonIndex);
            }
        }

    }

    /**
     * Returns true for every event while enabled so the view keeps receiving the gesture, since
     * ACTION_UP and ACTION_CANCEL arrive only after ACTION_DOWN was consumed. State changes and
     * callbacks happen only once a listener is set; other actions, such as moves, are consumed
     * with no effect.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnable) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    isOperate = true;
                    mListener.onStart(this, mStartButtonIndex, mStopButtonIndex);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mListener != null) {
                    isOperate = false;
                    mListener.onStop(this, mStartButtonIndex, mStopButtonIndex);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    isOperate = false;
                    mListener.onCancel(this, mStartButtonIndex, mStopButtonIndex);
                    invalidate();
                }
                break;
        }
        return true;
    }

    /**
     * Takes the start action from the first entry and the stop action from the second, and ignores
     * any further entries. A null list returns early and keeps the old listener; an empty list
     * keeps both indices but still stores the listener. A non-negative imageRes on the first entry
     * replaces the icon. Example: entries with btnIndex 3 and 4 make onStart report (3, 4).
     */
    public void bindAction(List<OfficialButtonMapInfo> buttonIndexList, OnOperateListener listener) {
        // Serialises the whole list to JSON only for this log line.
        Timber.d("bindAction : %s", new Gson().toJson(buttonIndexList));
        if (buttonIndexList == null) {
            return;
        }
        if (buttonIndexList.size() > 0) {
            OfficialButtonMapInfo startPair = buttonIndexList.get(0);
            mStartButtonIndex = startPair.buttonInfo.btnIndex;
            if (startPair.imageRes >= 0) {
                mActionDrawable = getResources().getDrawable(startPair.imageRes);
            }
        }
        if (buttonIndexList.size() > 1) {
            OfficialButtonMapInfo stopPair = buttonIndexList.get(1);
            mStopButtonIndex = stopPair.buttonInfo.btnIndex;
        }
        mListener = listener;
    }

    public int getBindingStartAction() {
        return mStartButtonIndex;
    }

    public int getBindingStopAction() {
        return mStopButtonIndex;
    }

    /**
     * Resets both indices to the unbound value -1; the listener and icon stay, so later touches
     * still call back, with -1 for both actions.
     */
    public void clearBindingAction() {
        mStartButtonIndex = -1;
        mStopButtonIndex = -1;
        invalidate();
    }

    public void setOperateListener(OnOperateListener listener) {
        mListener = listener;
    }

    /**
     * Each callback receives the button and both bound indices, -1 for a side that is not bound.
     */
    public interface OnOperateListener {

        void onStart(OfficialPressButton1 button, int startAction, int stopAction);

        void onStop(OfficialPressButton1 button, int startAction, int stopAction);

        void onCancel(OfficialPressButton1 button, int startAction, int stopAction);
    }

}
