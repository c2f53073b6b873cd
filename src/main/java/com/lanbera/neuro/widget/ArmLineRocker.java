/*
 * Draws a horizontal slider track with a round knob and turns finger drags on the knob into a
 * value from 0 to 1 for a bound button index. Layout sizes come from onSizeChanged, which scales a
 * 226 by 30 pixel reference design to the view. onTouchEvent hit-tests the knob on ACTION_DOWN and
 * moves it on ACTION_MOVE, which sets mRatio and pushes 1 - mRatio into a PublishSubject.
 * bindAction must be called before any value reaches the listener: it subscribes to that subject
 * with a 10 ms debounce. setEnable can cut off a drag and report it straight away through
 * onCancel.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.official.operate.OfficialButtonMapInfo;
import com.lanbera.neuro.configuration.official.operate.OfficialOperateViewInterface;

import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class ArmLineRocker extends View implements OfficialOperateViewInterface {
    private static final String TAG = "ArmLineRocker";

    private Context mContext;
    private float scaleFactor;
    private int mWidth;
    private int mHeight;
    private int mCenterX;
    private int mCenterY;
    private float mLineTrackLength;//轨道长度
    private float mLineTrackWidth;//轨道宽度
    private float mJoystickHalfWidth;//摇杆半径
    private Drawable mJoystickDrawable;//摇杆

    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    /**
     * Knob position along the track, kept between 0 (left end) and 1 (right end) by
     * calculateNewRatio; it starts at 1, so the value reported to listeners starts at 0.
     */
    private float mRatio = 1;//当前位置占轨道的比率
    private Paint mDrawablePaint;//花笔
    private Paint mLineTrackPaint;//轨道花笔
    /**
     * Gap between each end of the track and the furthest point the knob's center can reach.
     */
    private float mJoystickSideOffset;//摇杆有效运动最远距离
    private RectF mArcJoystickRect;//摇杆的矩形
    /**
     * Distance the knob center can travel: the padded width minus one side offset at each end.
     */
    private float mScrollValidRange;//有效滑动距离
    private int mButtonIndex = -1;
    /**
     * These defaults are in raw pixels for a reference size of 226 by 30; onSizeChanged multiplies
     * them by scaleFactor.
     */
    private int defaultWidth;
    private int defaultHeight;
    private int defaultLineTrackLength;
    private int defaultLineTrackWidth;
    private int defaultJoystickHalfWidth;
    private int defaultJoystickSideOffset;
    private int mTrackBackgroundColor;
    private OnOperateListener mListener;
    private boolean isEnable = true;
    private boolean isOperate;

    public ArmLineRocker(Context context) {
        this(context, null);

    }

    public ArmLineRocker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ArmLineRocker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        mJoystickDrawable = mContext.getResources().getDrawable(R.drawable.icon_joystick);
        mTrackBackgroundColor = mContext.getResources().getColor(R.color.track_background);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        //初始化 所需所有变量
        defaultWidth = 226;
        defaultHeight = 30;

        defaultLineTrackLength = 210;
        defaultLineTrackWidth = 14;
        defaultJoystickHalfWidth = 13;
        defaultJoystickSideOffset = 6;

        mDrawablePaint = new Paint();
        mDrawablePaint.setAntiAlias(true);
        mDrawablePaint.setDither(true);

        mLineTrackPaint = new Paint();
        mLineTrackPaint.setAntiAlias(true);
        mLineTrackPaint.setDither(true);
        mLineTrackPaint.setColor(mTrackBackgroundColor);
        mLineTrackPaint.setStyle(Paint.Style.STROKE);
        mLineTrackPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Rescales every default to the new size using the smaller of the width and height ratios, so
     * the design keeps its proportions. Example with no padding and a 452 by 60 view: scaleFactor
     * = min(2, 2) = 2, track 420 long and 28 wide, knob half width 26, side offset 12, valid range
     * 452 - 24 = 428.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mCenterX = w / 2;
        mCenterY = h / 2;

        mWidth = w - paddingLeft - paddingRight;
        mHeight = h - paddingTop - paddingBottom;

        scaleFactor = Math.min(mWidth * 1f / defaultWidth, mHeight * 1f / defaultHeight);
        mLineTrackLength = defaultLineTrackLength * scaleFactor;
        mLineTrackWidth = defaultLineTrackWidth * scaleFactor;
        // The track is drawn as one thick round-capped line, so its stroke width is the track's
        // thickness.
        mLineTrackPaint.setStrokeWidth(mLineTrackWidth);
        mJoystickHalfWidth = defaultJoystickHalfWidth * scaleFactor;
        mJoystickSideOffset = defaultJoystickSideOffset * scaleFactor;
        mScrollValidRange = mWidth - mJoystickSideOffset * 2;

        // Centered on the origin so that onDraw can draw the knob after translating the canvas to
        // the knob's center.
        mArcJoystickRect = new RectF(-mJoystickHalfWidth, -mJoystickHalfWidth, mJoystickHalfWidth, mJoystickHalfWidth);
        Log.d(TAG, "onSizeChanged: mCircleTrackWidth = " + mLineTrackWidth +
                " mJoystickHalfWidth = " + mJoystickHalfWidth +
                " mArcJoystickRect = " + mArcJoystickRect.toString());
    }

    /**
     * Uses the padded reference size as a minimum on both axes. On an AT_MOST axis (wrap_content)
     * that minimum is the size itself; otherwise the larger of the given size and the minimum is
     * used.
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
        int minWidth = defaultWidth + paddingLeft + paddingRight;
        int minHeight = defaultHeight + paddingTop + paddingBottom;

        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(minWidth, minHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(minWidth, Math.max(heightSize, minHeight));
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(Math.max(widthSize, minWidth), minHeight);
        } else {
            setMeasuredDimension(Math.max(widthSize, minWidth), Math.max(heightSize, minHeight));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制轨道和摇杆
        canvas.drawLine(mCenterX - mLineTrackLength / 2f, mCenterY, mCenterX + mLineTrackLength / 2f, mCenterY, mLineTrackPaint);
        // Moves the origin to the knob's center, using the same x formula as isInJoystickRange.
        // With the 452-wide example and mRatio 0.5, x = 428 * 0.5 + 12 = 226.
        canvas.translate(mScrollValidRange * mRatio + mJoystickSideOffset, mCenterY);
        canvas.rotate(90);
        // The drawable must be a BitmapDrawable, or this cast throws; the bitmap is stretched into
        // the square knob rect.
        canvas.drawBitmap(((BitmapDrawable) mJoystickDrawable).getBitmap(), null, mArcJoystickRect, mDrawablePaint);
    }

    /**
     * Set on ACTION_DOWN and read on each ACTION_MOVE, so a drag counts only if it began on the
     * knob.
     */
    boolean isInJoystickRange = false;

    /**
     * Always returns true, so the view keeps receiving MOVE and UP events after DOWN even when the
     * touch missed the knob. DOWN only hit-tests and never moves the knob; UP and CANCEL clear
     * isOperate but leave mRatio where it is.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float currentX = event.getX();
        float currentY = event.getY();

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //判断是否在摇杆范围内
                isInJoystickRange = isInJoystickRange(currentX, currentY);
                Log.d(TAG, "ACTION_DOWN isInJoystickRange = " + isInJoystickRange);
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.d(TAG, "ACTION_CANCEL");
                isOperate = false;
                break;
            case MotionEvent.ACTION_MOVE:
                //计算比例
                if (isInJoystickRange && isEnable) {
                    isOperate = true;
                    mRatio = calculateNewRatio(currentX, currentY);
                    // Listeners get the reversed value: the left end of the track gives 1 and the
                    // right end 0.
                    onChangePublisher.onNext(1 - mRatio);
                    Log.d(TAG, "ACTION_MOVE " + " mRatio = " + mRatio + "\n  ");
                    invalidate();
                }

                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "ACTION_UP");
                isOperate = false;
                break;
        }
        return true;
    }

    /**
     * @param currentX 当前手指点的x坐标
     * @param currentY 当前手指点的y坐标
     * @return 判断是否在摇杆上
     */
    public boolean isInJoystickRange(float currentX, float currentY) {
        // The hit box is a square of side 2 * mJoystickHalfWidth around the knob center, with open
        // edges, so a touch exactly on the border misses.
        double x = mScrollValidRange * mRatio + mJoystickSideOffset;
        double y = mCenterY;
        Log.d(TAG, "isInJoystickRange: currentX " + x + "  currentY = " + y +
                "\n mJoystickHalfWidth  = " + mJoystickHalfWidth
                + " mRatio = " + mRatio +
                "\n current x = " + currentX + " current y = " + currentY + "\n  ");
        if (currentX < (x + mJoystickHalfWidth) && currentX > (x - mJoystickHalfWidth)) {
            return currentY < (y + mJoystickHalfWidth) && currentY > (y - mJoystickHalfWidth);
        }
        return false;
    }

    /**
     * @param currentX 当前手指点的x坐标
     * @param currentY 当前手指点的y坐标
     * @return 计算当前x坐标占总轨道的比率
     */
    public float calculateNewRatio(float currentX, float currentY) {
        float ratio;
        // Example with offset 12 and range 428: currentX 226 gives (226 - 12) / 428 = 0.5;
        // currentX 5 gives a negative value, clamped to 0; currentX 450 gives more than 1, clamped
        // to 1.
        float newXPosition = currentX - mJoystickSideOffset;
        float x = newXPosition / mScrollValidRange;
        if (x < 0) {
            ratio = 0;
        } else if (x > 1) {
            ratio = 1;
        } else {
            ratio = newXPosition / mScrollValidRange;
        }
        Log.d(TAG, "calculateNewAngle: " + " newX " + newXPosition + "  ratio = " + ratio);
        return ratio;
    }

    /**
     * A null list returns before the listener is stored. An empty list keeps the previous button
     * index but still replaces the listener. Only the first entry's btnIndex is used.
     */
    public void bindAction(List<OfficialButtonMapInfo> buttonIndexList, OnOperateListener listener) {
        Timber.d("bindAction : %s", new Gson().toJson(buttonIndexList));
        if (buttonIndexList == null) {
            return;
        }
        if (buttonIndexList.size() > 0) {
            mButtonIndex = buttonIndexList.get(0).buttonInfo.btnIndex;
        }
        mListener = listener;
        // Disposing the old subscription first keeps a repeated bind from delivering each value
        // twice.
        if (mChangeDisposable != null) {
            mChangeDisposable.dispose();
        }
        // LATEST keeps only the newest pending value, and debounce sends a value only after 10 ms
        // with no newer one, so a fast drag reports mainly its resting positions.
        mChangeDisposable = onChangePublisher.toFlowable(BackpressureStrategy.LATEST)
                .debounce(10, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Float>() {
                    @Override
                    public void accept(Float aFloat) throws Exception {
                        if (mListener != null) {
                            mListener.onChange(ArmLineRocker.this, mButtonIndex, aFloat);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    public int getBindingAction() {
        return mButtonIndex;
    }

    /**
     * Returns the knob to the right end without emitting a value, so listeners are not told about
     * the reset.
     */
    public void clearBindingAction() {
        mButtonIndex = -1;
        mRatio = 1;
        invalidate();
    }

    private PublishSubject<Float> onChangePublisher = PublishSubject.create();
    private Disposable mChangeDisposable;

    /**
     * The alpha is applied even if the state is unchanged. Disabling during a drag stops it and
     * calls onCancel at once with the current reversed value, skipping the debounce.
     */
    @Override
    public void setEnable(boolean isEnable) {
        Timber.d("isEnable = %b", isEnable);
        setAlpha(isEnable ? 1 : 0.6f);
        if (this.isEnable == isEnable) {
            return;
        } else {
            this.isEnable = isEnable;
        }
        if (isOperate && !isEnable) {
            isOperate = false;
            invalidate();
            if (mListener != null) {
                mListener.onCancel(this, mButtonIndex, 1 - mRatio);
            }
        }
    }

    @Override
    public void stopExecute() {

    }

    public interface OnOperateListener {
        void onChange(ArmLineRocker lineRocker, int index, float value);

        void onCancel(ArmLineRocker lineRocker, int mButtonIndex, float value);
    }
}
