/*
 * A circular joystick whose center knob is dragged inside a big circle to produce a direction (1
 * up, -1 down), a power from 0 to 100 and an angle in degrees. Touches on the root view go to
 * MotionOperationListener: a press must land on the knob, the drag starts once movement passes the
 * touch slop, and the knob then follows the finger, held to the big circle. While dragging, an
 * RxJava interval sends the current values to the OperationListener every 50 ms on the io
 * scheduler. Release, cancel or setEnable(false) zeroes the values, stops the interval and reports
 * onStopOperate.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lanbera.neuro.utils.DensityUtils;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.official.operate.OfficialButtonMapInfo;
import com.lanbera.neuro.configuration.official.operate.OfficialOperateViewInterface;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.device.bean.StepInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class OfficialDirectionOperateLayout extends RelativeLayout implements OfficialOperateViewInterface {
    private static final String TAG = OfficialDirectionOperateLayout.class.getSimpleName();

    private Context mContext;

    private ViewHolder mHolder;

    private OperationListener mOperationListener;
    private MotionOperationListener mMotionOperationListener;

    private Drawable mCenterActionDrawable;
    /**
     * While false, onTouch declines every event.
     */
    private Boolean isEnable = true;
    /**
     * True from the move that passes the touch slop until release, cancel or disable; onDraw and
     * the interval ticks act only while it is set.
     */
    private Boolean isOperating = false;
    /**
     * Center of the whole view, padding included, set in onSizeChanged; the circles and the knob
     * are laid out around it.
     */
    public int mCenterX;
    public int mCenterY;
    private int mTouchSlop;
    /**
     * Squared so the slop test in ACTION_MOVE can compare squared distances without a square root.
     */
    private int mTouchSlopSquare;
    public int mHeight;
    public int mWidth;
    /**
     * Base size in pixels used by onMeasure and as the reference size for scaleFactor.
     */
    private int defaultWidth;
    private int defaultHeight;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    /**
     * Example: a content area of 220 by 330 gives 220 / 110 = 2, so the big circle radius becomes
     * 80 and the knob radius 30.
     */
    private float scaleFactor;
    private int mBigCircleRadius;
    private int defaultBigCircleRadius;
    private int mCenterCircleRadius;
    private int defaultCenterCircleRadius;
    /**
     * Degrees counterclockwise from the right-hand horizontal with up as positive, from 0 to 360;
     * a point exactly at the center matches no quadrant and leaves it unchanged.
     */
    private double mAngle;
    /**
     * 0 means no drag in progress; it is reset on ACTION_UP, ACTION_CANCEL or a disable mid-drag.
     */
    private int mDirection;//1:up  -1:down;
    /**
     * Knob distance from the center as a percentage of the big circle radius, from 0 to 100.
     */
    private int mPower = 0;

    private Paint mSpeedArcPaint;
    private Paint mSpeedDotPaint;
    private Paint mSpeedTextPaint;
    private int mSpeedTextColor;

    private Boolean isBreak = false;

    /**
     * Set in onSubscribe; disposing it ends the onBoundKeyDragging ticks.
     */
    private Disposable publishDisposable;
    /**
     * Period in milliseconds between onBoundKeyDragging calls.
     */
    private Long dataOperateInterval = 50L;

    /**
     * Passed to every callback; -1 means none is bound, and a negative center index makes onTouch
     * decline presses unless brain debug is on.
     */
    private int mCenterButtonIndex = -1;
    private int mResetButtonIndex = -1;

    public OfficialDirectionOperateLayout(Context context) {
        this(context, null);
    }

    public OfficialDirectionOperateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Paints and base sizes are set up first, then the child layout is inflated and the touch
     * listener is installed.
     */
    public OfficialDirectionOperateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        defaultBigCircleRadius = 40;
        defaultCenterCircleRadius = 15;
        defaultWidth = 110;
        defaultHeight = 110;
        mSpeedTextColor=mContext.getResources().getColor(R.color.text_white);

        mSpeedTextPaint = new Paint();
        mSpeedTextPaint.setAntiAlias(true);
        mSpeedTextPaint.setDither(true);
        mSpeedTextPaint.setColor(mSpeedTextColor);
        mSpeedTextPaint.setStrokeCap(Paint.Cap.ROUND);
        mSpeedTextPaint.setStrokeWidth(DensityUtils.dip2px(mContext, 1.5f));
        mSpeedTextPaint.setStyle(Paint.Style.FILL);

        mSpeedArcPaint = new Paint();
        mSpeedArcPaint.setAntiAlias(true);
        mSpeedArcPaint.setDither(true);
        mSpeedArcPaint.setColor(mSpeedTextColor);
        mSpeedArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mSpeedArcPaint.setStyle(Paint.Style.STROKE);

        mSpeedDotPaint=new Paint();
        mSpeedDotPaint.setAntiAlias(true);
        mSpeedDotPaint.setDither(true);

    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        // A ViewGroup skips onDraw by default; without this, onDraw would never push the power
        // into the speed image.
        setWillNotDraw(false);

        // With this layout as parent the inflated views are attached to it and inflate returns
        // this layout, so ViewHolder searches it for the bound ids.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_official_direction_operate2, this);
        mHolder = new ViewHolder(view);
        // The knob has no listener of its own; all gesture handling runs in the listener on
        // rlRootView.
        mHolder.imgCenter.setOnTouchListener(null);
        mMotionOperationListener = new MotionOperationListener();
        mHolder.rlRootView.setOnTouchListener(mMotionOperationListener);

        final ViewConfiguration configuration = ViewConfiguration.get(mContext);
        mTouchSlop = configuration.getScaledTouchSlop();
        mTouchSlopSquare = mTouchSlop * mTouchSlop;

    }


    /**
     * Sizes the view to at least the 110 by 110 base plus padding. An AT_MOST side takes exactly
     * that fixed size whatever the parent's limit; any other side takes the larger of the spec
     * size and the fixed size. Example: padding 10 on every side and an EXACTLY 100 width gives
     * max(100, 130) = 130.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Children are measured with the parent's specs before this view picks its own size.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        //measure itself
        int width = 0;
        int height = 0;
        int fixHeight = defaultHeight + paddingTop + paddingBottom;
        int fixWidth = defaultWidth + paddingLeft + paddingRight;


        if (widthSpecMode == MeasureSpec.AT_MOST
                && heightSpecMode == MeasureSpec.AT_MOST) {
            width = fixWidth;
            height = fixHeight;
            setMeasuredDimension(width, height);

        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            width = fixWidth;
            height = Math.max(heightSpecSize, fixHeight);
            setMeasuredDimension(width, height);

        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            width = Math.max(widthSpecSize, fixWidth);
            height = fixHeight;
            setMeasuredDimension(width, height);
        } else {
            width = Math.max(widthSpecSize, fixWidth);
            height = Math.max(heightSpecSize, fixHeight);
            setMeasuredDimension(width, height);
        }

    }

    /**
     * Recomputes the center and both radii on every size change, using the padding stored by
     * onMeasure. Example: 130 by 150 with padding 10 gives content 110 by 130, scaleFactor 110 /
     * 110 = 1, and radii 40 and 15.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCenterX = w / 2;
        mCenterY = h / 2;
        mWidth = w - paddingLeft - paddingRight;
        mHeight = h - paddingTop - paddingBottom;
        scaleFactor = Math.min(mWidth, mHeight) * 1.0f / defaultWidth;
        mBigCircleRadius = Math.round(defaultBigCircleRadius * scaleFactor);
        mCenterCircleRadius = Math.round(defaultCenterCircleRadius * scaleFactor);
    }

    /**
     * Runs after RelativeLayout has placed the children and moves the big circle, the knob and the
     * two half images onto mCenterX and mCenterY with the scaled radii; the up image covers the
     * top half of the big circle and the down image the bottom half.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        /**
         * layout(l,t,r,b)
         * l Left position, relative to parent
         t Top position, relative to parent
         r Right position, relative to parent
         b Bottom position, relative to parent
         * */
        mHolder.imgBigCircle.layout(mCenterX - mBigCircleRadius,
                mCenterY - mBigCircleRadius, mCenterX + mBigCircleRadius,
                mCenterY + mBigCircleRadius);

        // Every layout pass returns the knob to the center, which undoes any drag position set by
        // updateCenterCircle.
        mHolder.imgCenter.layout(mCenterX - mCenterCircleRadius,
                mCenterY - mCenterCircleRadius,
                mCenterX + mCenterCircleRadius,
                mCenterY + mCenterCircleRadius);
        mHolder.imgUp.layout(mCenterX - mBigCircleRadius, mCenterY - mBigCircleRadius,
                mCenterX + mBigCircleRadius, mCenterY);
        mHolder.imgDown.layout(mCenterX - mBigCircleRadius, mCenterY,
                mCenterX + mBigCircleRadius, mCenterY + mBigCircleRadius);
    }

    /**
     * postInvalidate from the touch handler leads here, so during a drag each redraw pushes the
     * latest mPower into the speed image.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isOperating)
            drawSpeedArc();
    }

    /**
     * Stops the interval so no callbacks run after the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (publishDisposable != null && !publishDisposable.isDisposed()) {
            publishDisposable.dispose();
            publishDisposable = null;
        }
        super.onDetachedFromWindow();
    }

    public void drawSpeedArc() {
        setDrawableLevel(mPower);
    }

    /**
     * ClipDrawable levels run from 0 to 10000, so multiplying by 100 maps power 0 to 100 onto the
     * full range; power 45 becomes level 4500 and shows 45% of the image. speed_solid must hold a
     * ClipDrawable or the cast throws.
     */
    private void setDrawableLevel(int level) {
        ClipDrawable clipDrawable = (ClipDrawable) mHolder.speed_solid.getDrawable();
        clipDrawable.setLevel(level * 100);
    }

    /**
     * The first entry supplies the center index and the knob image, and the second entry, if
     * present, the reset index. A null or empty list changes nothing, and a missing buttonInfo
     * leaves that index at -1.
     */
    public void bindAction(List<OfficialButtonMapInfo> buttonIndexList, OperationListener listener) {
        Timber.d("bindAction : %s",new Gson().toJson(buttonIndexList));
        if (buttonIndexList == null || buttonIndexList.size() < 1) return;
        OfficialButtonMapInfo officialButtonMapInfo0 = buttonIndexList.get(0);
        int centerPosition = -1;
        Drawable drawable = null;
        if (officialButtonMapInfo0 != null) {
            if (officialButtonMapInfo0.buttonInfo != null) {
                centerPosition = officialButtonMapInfo0.buttonInfo.btnIndex;
            }
            // The image is resolved even when buttonInfo is null, so the knob can show an image
            // while the center index stays -1.
            drawable = getResources().getDrawable(officialButtonMapInfo0.imageRes);
        }
        int resetPosition = -1;
        if (buttonIndexList.size() > 1) {
            OfficialButtonMapInfo officialButtonMapInfo1 = buttonIndexList.get(1);
            if (officialButtonMapInfo1 != null && officialButtonMapInfo1.buttonInfo != null) {
                resetPosition = officialButtonMapInfo1.buttonInfo.btnIndex;
            }
        }

        bindAction(centerPosition, resetPosition, drawable, listener);
    }

    /**
     * Replaces both indexes, the knob image and the listener in one step; a null drawable leaves
     * the knob without an image.
     */
    public void bindAction(int centerPosition, int resetPosition, Drawable drawable, OperationListener listener) {
        mCenterButtonIndex = centerPosition;
        mResetButtonIndex = resetPosition;
        mCenterActionDrawable = drawable;
        mHolder.imgCenter.setImageDrawable(mCenterActionDrawable);
        mOperationListener = listener;
    }

    @Override
    public void setEnable(boolean isEnable) {
        Timber.d("isEnable = %b", isEnable);
        // The alpha is applied before the equality check, so it is set on every call, even when
        // the state does not change.
        setAlpha(isEnable ? 1.0F : 0.6F);
        if (this.isEnable == isEnable) return;
        this.isEnable = isEnable;
        // Disabling mid-drag ends the gesture as a release would; while disabled, onTouch rejects
        // new gestures.
        // No lock here: a mutex control's tick disables this one while holding its own lock.
        if (isOperating && !isEnable) {
            // mDirection is zeroed before updateBackImage so the arrows go back to their idle
            // look, and onStopOperate receives the zeroed values.
            mAngle = 0;
            mPower = 0;
            mDirection = 0;
            stopSendData();
            mMotionOperationListener.updateBackImage();
            if (mOperationListener != null) {
                mOperationListener.onStopOperate(this, mCenterButtonIndex, mResetButtonIndex,
                        mDirection, mPower, mAngle);
            }
            // A new layout pass moves the knob back to the center through onLayout.
            requestLayout();
        }
    }

    @Override
    public void stopExecute() {
    }

    /**
     * Maps each step's stepIndex to that step's postures keyed by moduleId, and returns null for a
     * null action or an empty STEP list. Steps without POSTURE are left out, a repeated stepIndex
     * keeps the last step, and a repeated moduleId within a step keeps the last posture.
     */
    public static SparseArray<HashMap<Integer, ModelPostureInfo>> createStepMap(ActionInfo actionInfo) {
        if (actionInfo == null || actionInfo.STEP == null || actionInfo.STEP.size() <= 0)
            return null;

        SparseArray<HashMap<Integer, ModelPostureInfo>> stepMap = new SparseArray<>();
        for (int i = 0; i < actionInfo.STEP.size(); i++) {
            StepInfo stepInfo = actionInfo.STEP.get(i);
            int stepIndex = stepInfo.stepIndex;
            HashMap<Integer, ModelPostureInfo> actionMap = new HashMap<>();
            if (stepInfo.POSTURE != null) {
                for (int j = 0; j < stepInfo.POSTURE.size(); j++) {
                    ModelPostureInfo modelPostureInfo = stepInfo.POSTURE.get(j);
                    actionMap.put(modelPostureInfo.moduleId, modelPostureInfo);
                }
                stepMap.put(stepIndex, actionMap);

            }
        }
        Log.d(TAG, "createStepMap: stepMap = " + new Gson().toJson(stepMap));
        return stepMap;

    }

    public void setOperationListener(OperationListener operationListener) {
        this.mOperationListener = operationListener;
    }

    /**
     * The interval emits its first tick at once and then every 50 ms; observeOn moves delivery to
     * the io scheduler, where the observer calls onBoundKeyDragging.
     */
    public void startSendData() {
        Observable.interval(0, dataOperateInterval, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribe(getPublishObserver());
    }

    private Observer getPublishObserver() {
        return new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                publishDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                // Holding the layout's monitor keeps the touch thread from changing direction,
                // power and angle while they are read, because the touch handler updates them
                // under the same lock.
                synchronized (OfficialDirectionOperateLayout.this) {
                    if (mOperationListener != null && isOperating) {
                        mOperationListener.onBoundKeyDragging(
                                OfficialDirectionOperateLayout.this,
                                mCenterButtonIndex,
                                mResetButtonIndex,
                                mDirection,
                                mPower,
                                mAngle);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Disposes the interval and clears isOperating, so a later ACTION_MOVE beyond the
                // slop starts a new interval.
                stopSendData();
                Timber.e(e);
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Clearing isOperating first makes a tick already queued on the io thread skip its callback,
     * and disposing stops any further ticks.
     */
    public void stopSendData() {
        isOperating = false;
        if (publishDisposable != null && !publishDisposable.isDisposed()) {
            publishDisposable.dispose();
        }
    }

    /**
     * Turns touches on the root view into the drag gesture: DOWN checks that the press is on the
     * knob, MOVE starts the drag once past the slop and then tracks the finger, and UP or CANCEL
     * zeroes the values and reports stop. Its fields hold the press position and the knob's
     * current position in event coordinates.
     */
    public class MotionOperationListener implements OnTouchListener {
        int mLastFocusX;
        int mLastFocusY;
        int mDownFocusX;
        int mDownFocusY;
        private int mCenterCircleX;
        private int mCenterCircleY;
        private float mRadius;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!isEnable) {
                return false;
            }
            final int action = event.getAction();
            // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest pixel.
            final int x = (int) (event.getX() + 0.5f);
            final int y = (int) (event.getY() + 0.5f);

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mLastFocusX = x;
                    mDownFocusX = x;
                    mLastFocusY = y;
                    mDownFocusY = y;

                    // Without a bound center button the press is declined unless brain debug is
                    // on.
                    if (!AppDataManager.getInstance().isBrainDebug && mCenterButtonIndex < 0) {
                        return false;
                    }
                    // Example: with knob radius 15, a press 12 px right of and 10 px above the
                    // center gives 144 + 100 = 244, more than 225, so it is declined.
                    if (outOfDragStartRange(mDownFocusX, mDownFocusY)) return false;
                    // Fires on the press, before any movement, so it carries the values left by
                    // the last reset.
                    if (mOperationListener != null) {
                        mOperationListener.onStartOperate(
                                OfficialDirectionOperateLayout.this,
                                mCenterButtonIndex,
                                mResetButtonIndex,
                                mDirection,
                                mPower,
                                mAngle);
                    }
                    isBreak = false;
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Zeroing under the lock keeps a tick that is running from sending a
                    // half-reset state.
                    synchronized (OfficialDirectionOperateLayout.this) {
                        mAngle = 0;
                        mPower = 0;
                        mDirection = 0;
                        stopSendData();
                    }
                    updateBackImage();
                    if (mOperationListener != null) {
                        mOperationListener.onStopOperate(
                                OfficialDirectionOperateLayout.this,
                                mCenterButtonIndex,
                                mResetButtonIndex,
                                mDirection,
                                mPower,
                                mAngle);
                    }
                    // Puts the knob back at the center directly, because positions set by
                    // updateCenterCircle last until the next layout pass.
                    mHolder.imgCenter.layout(mCenterX - mCenterCircleRadius,
                            mCenterY - mCenterCircleRadius,
                            mCenterX + mCenterCircleRadius,
                            mCenterY + mCenterCircleRadius);
                    postInvalidate();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Example: a touch slop of 8 px gives 64, so a move of (5, 6) from the press,
                    // 61, is ignored, while (6, 6), 72, starts the drag.
                    if (!isOperating) {
                        final int dx = x - mDownFocusX;
                        final int dy = y - mDownFocusY;
                        int distance = dx * dx + dy * dy;
                        if (distance > mTouchSlopSquare) {
                            // Values are computed before isOperating is set and the interval
                            // starts, so the first tick already has a direction and power.
                            calculateOnOperate(x, y);
                            isOperating = true;
                            startSendData();
                            updateBackImage();
                        }
                    }
                    if (isBreak) {
                        mDirection = 0;
                        updateBackImage();
                        if (mOperationListener != null) {
                            mOperationListener.onStopOperate(
                                    OfficialDirectionOperateLayout.this,
                                    mCenterButtonIndex,
                                    mResetButtonIndex,
                                    mDirection,
                                    mPower,
                                    mAngle);
                        }
                        return true;
                    } else if (isOperating) {
                        synchronized (OfficialDirectionOperateLayout.this) {
                            calculateOnOperate(x, y);
                        }
                        updateCenterCircle();
                        postInvalidate();
                    }
                    break;

            }
            return true;
        }

        /**
         * Picks the angle formula by the touch's quadrant around the center and, when the finger
         * is outside the big circle, puts the knob on the circle's edge at that angle. Example:
         * radius 40, center (55, 55), touch (95, 15): angle atan(40 / 40) = 45 degrees, and the
         * touch is 56.6 px out, so the knob goes to (83, 26) after truncation and power comes out
         * as ceil(100.8) = 101, which is capped to 100.
         */
        private void calculateOnOperate(int newX, int newY) {
            mCenterCircleX = newX;
            mCenterCircleY = newY;
            boolean isOut = outOfRange(newX, newY);

            if (newX >= mCenterX && newY < mCenterY) {
                mAngle = Math.toDegrees(Math.atan((mCenterY - newY) * 1.0 / (newX - mCenterX)));
                if (isOut) {
                    mCenterCircleX = (int) (mCenterX + Math.cos(Math.toRadians(mAngle)) * mBigCircleRadius);
                    mCenterCircleY = (int) (mCenterY - Math.sin(Math.toRadians(mAngle)) * mBigCircleRadius);
                }
            } else if (newX < mCenterX && newY <= mCenterY) {
                mAngle = 180 - Math.toDegrees(Math.atan((mCenterY - newY) * 1.0 / (mCenterX - newX)));
                if (isOut) {
                    mCenterCircleX = (int) (mCenterX - Math.cos(Math.toRadians(180 - mAngle)) * mBigCircleRadius);
                    mCenterCircleY = (int) (mCenterY - Math.sin(Math.toRadians(180 - mAngle)) * mBigCircleRadius);
                }
            } else if (newX <= mCenterX && newY > mCenterY) {
                mAngle = 270 - Math.toDegrees(Math.atan((mCenterX - newX) * 1.0 / (newY - mCenterY)));
                if (isOut) {
                    mCenterCircleX = (int) (mCenterX - Math.cos(Math.toRadians(mAngle - 180)) * mBigCircleRadius);
                    mCenterCircleY = (int) (mCenterY + Math.sin(Math.toRadians(mAngle - 180)) * mBigCircleRadius);

                }
            } else if (newX > mCenterX && newY >= mCenterY) {
                mAngle = 360 - Math.toDegrees(Math.atan((newY - mCenterY) * 1.0 / (newX - mCenterX)));
                if (isOut) {
                    mCenterCircleX = (int) (mCenterX + Math.cos(Math.toRadians(360 - mAngle)) * mBigCircleRadius);
                    mCenterCircleY = (int) (mCenterY + Math.sin(Math.toRadians(360 - mAngle)) * mBigCircleRadius);
                }
            }

            // The first point sets the direction: on or above the center is up (1), below is down
            // (-1). Later points on the other half do not flip it; the knob is held on the
            // horizontal through the center and the angle snaps to 0 or 180, so power then follows
            // only the horizontal offset.
            if (mDirection == 0) {
                if (newY - mCenterY <= 0) {
                    mDirection = 1;
                } else {
                    mDirection = -1;
                }
            } else {
                int direction = newY - mCenterY > 0 ? -1 : 1;
                if (mDirection != direction) {
                    mCenterCircleY = mCenterY;
                    if (newX - mCenterX > 0) {
                        mAngle = 0;
                    } else {
                        mAngle = 180;
                    }
                }
            }

            // Rounding up gives any nonzero offset at least 1; the cap covers edge points whose
            // rounded coordinates land just past the radius.
            mPower = (int) Math.ceil(Math.sqrt(Math.pow(mCenterCircleX - mCenterX, 2) + Math.pow(mCenterCircleY - mCenterY, 2)) * 100 / mBigCircleRadius);
            if (mPower > 100) {
                mPower = 100;
            }
        }

        /**
         * Positions the knob by calling layout() directly; the next layout pass puts it back at
         * the center.
         */
        private void updateCenterCircle() {
            mHolder.imgCenter.layout(mCenterCircleX - mCenterCircleRadius,
                    mCenterCircleY - mCenterCircleRadius,
                    mCenterCircleX + mCenterCircleRadius,
                    mCenterCircleY + mCenterCircleRadius);
        }

        /**
         * For 0 both half images are hidden, both arrows idle and the speed image emptied; for 1
         * or -1 the matching half is shown, its arrow active and the other disabled, and the arrow
         * margins set. Any other value changes nothing.
         */
        private void updateBackImage() {
            switch (mDirection) {
                case 0:
                    mHolder.imgUp.setVisibility(View.GONE);
                    mHolder.imgDown.setVisibility(View.GONE);
                    mHolder.icon_arrow_steering_up.setBackground(ContextCompat.getDrawable(mHolder.icon_arrow_steering_up.getContext(), R.drawable.icon_arrow_steering_nor));
                    mHolder.icon_arrow_steering_down.setBackground(ContextCompat.getDrawable(mHolder.icon_arrow_steering_up.getContext(), R.drawable.icon_arrow_steering_nor));
                    setDrawableLevel(0);
                    setSteeringUpLayout(0, 0);
                    break;
                case 1:
                    mHolder.imgUp.setVisibility(View.VISIBLE);
                    mHolder.icon_arrow_steering_up.setBackground(ContextCompat.getDrawable(mHolder.icon_arrow_steering_up.getContext(), R.drawable.icon_arrow_act_steering_activate));
                    mHolder.icon_arrow_steering_down.setBackground(ContextCompat.getDrawable(mHolder.icon_arrow_steering_up.getContext(), R.drawable.icon_arrow_act_steering_disable));
                    mHolder.imgDown.setVisibility(View.GONE);
                    // Sets the up arrow's bottom margin to 20 and the down arrow's top margin to
                    // 0; the case below does the reverse.
                    setSteeringUpLayout(0, 20);
                    break;
                case -1:
                    mHolder.imgUp.setVisibility(View.GONE);
                    mHolder.imgDown.setVisibility(View.VISIBLE);
                    mHolder.icon_arrow_steering_up.setBackground(ContextCompat.getDrawable(mHolder.icon_arrow_steering_up.getContext(), R.drawable.icon_arrow_act_steering_disable));
                    mHolder.icon_arrow_steering_down.setBackground(ContextCompat.getDrawable(mHolder.icon_arrow_steering_up.getContext(), R.drawable.icon_arrow_act_steering_activate));
                    setSteeringUpLayout(20, 0);
                    break;
            }
        }

        /**
         * The first argument becomes the down arrow's topMargin and the second the up arrow's
         * bottomMargin, both in pixels.
         */
        private void setSteeringUpLayout(int down, int top) {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) mHolder.icon_arrow_steering_up.getLayoutParams();
            layoutParams.bottomMargin = top;
            mHolder.icon_arrow_steering_up.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams2 = (LayoutParams) mHolder.icon_arrow_steering_down.getLayoutParams();
            layoutParams2.topMargin = down;
            mHolder.icon_arrow_steering_down.setLayoutParams(layoutParams2);
        }

        private boolean outOfRange(int newX, int newY) {
            // Squared distances avoid a square root; a point exactly on the circle counts as
            // inside.
            return Math.pow(newX - mCenterX, 2) + Math.pow(newY - mCenterY, 2) > Math.pow(mBigCircleRadius, 2);
        }

        private boolean outOfDragStartRange(int newX, int newY) {
            // The same test against the knob radius, so a drag can only begin from a press on the
            // knob.
            return Math.pow(newX - mCenterX, 2) + Math.pow(newY - mCenterY, 2) > Math.pow(mCenterCircleRadius, 2);
        }
    }

    /**
     * ButterKnife.bind fills these fields by id, which requires them not to be private.
     */
    static class ViewHolder {
        @BindView(R.id.img_big_circle)
        ImageView imgBigCircle;
        @BindView(R.id.img_up)
        ImageView imgUp;
        @BindView(R.id.img_down)
        ImageView imgDown;
        @BindView(R.id.img_center)
        ImageView imgCenter;
        @BindView(R.id.icon_arrow_steering_up)
        ImageView icon_arrow_steering_up;
        @BindView(R.id.icon_arrow_steering_down)
        ImageView icon_arrow_steering_down;
        @BindView(R.id.speed_solid)
        ImageView speed_solid;
        @BindView(R.id.rl_root_view)
        RelativeLayout rlRootView;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each callback gets the bound center and reset indexes plus the current direction (1, -1 or
     * 0), power and angle. onStartOperate and onStopOperate run on the thread that delivers
     * touches or calls setEnable; onBoundKeyDragging runs on the io scheduler while the layout's
     * monitor is held.
     */
    public interface OperationListener {
        // call when start operate
        void onStartOperate(OfficialDirectionOperateLayout layout, int actionCenter, int actionReset, int direction, int power, double angle);

        // call when operating
        void onBoundKeyDragging(OfficialDirectionOperateLayout layout, int actionCenter, int actionReset, int direction, int power, double angle);

        // call when stop
        void onStopOperate(OfficialDirectionOperateLayout layout, int actionCenter, int actionReset, int direction, int power, double angle);
    }


}
