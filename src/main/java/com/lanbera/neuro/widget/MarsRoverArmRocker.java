/*
 * Draws a two-segment rotating arm control and turns finger drags on either segment into a 0–1
 * ratio that is sent to a listener. The first arm pivots about the view centre, and the second arm
 * pivots about the first arm's tip, so every drawing and hit test of the second arm builds on the
 * first arm's current angle. Drawing and touch handling read the centre, scale and rectangles that
 * onSizeChanged computes. A touch-down picks which arm is held, and each move turns the finger
 * position into an angle inside that arm's allowed arc. Each new ratio then goes through a
 * debounced RxJava stream, set up by bindAction, before it reaches the listener.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.lanbera.neuro.utils.ViewLayoutUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class MarsRoverArmRocker extends View implements OfficialOperateViewInterface {
    private final Context mContext;
    /**
     * Upper half-strip drawn behind the arms during a drag. It spans plus or minus the arm
     * rectangle's right extent horizontally, and runs from that rectangle's top edge down to the
     * centre line.
     */
    private RectF bgRectF;

    Bitmap sliderBitmap;
    Bitmap bgBitmap;

    private Drawable mCenterPointDrawable;
    private Drawable mSliderDrawable;

    private int mRangeColor;
    private int mLineColor;
    private int mCircleColor;

    private Paint mLinePaint;
    private Paint mCirclePaint;
    private Paint mRangePaint;
    private Paint mPaint;

    private RectF mRangeRect;
    private RectF mCenterPointRect;
    private RectF mSliderRect;
    /**
     * Arm bitmap rectangle in the arm's own rotated frame. It starts slightly behind the pivot and
     * extends along +x, so after the canvas is rotated the bitmap points along the arm's angle.
     */
    private RectF mSliderRect2;

    /**
     * Ratio of the laid-out content area to the 270×270 design size; every default length is
     * multiplied by it.
     */
    private float scaleFactor;
    private float mCircleRadius;
    private float mCenterPointRadius;
    private float mSliderRadius;
    private float mSliderTouchRadius;

    /**
     * Centre of the whole view, padding included. It is the first arm's pivot and the origin for
     * all touch maths.
     */
    private int mCenterX;
    private int mCenterY;
    public int mWidth, mHeight;
    private int paddingLeft, paddingRight, paddingTop, paddingBottom;


    private int defaultHeight;
    private int defaultWidth;
    private int defaultCircleRadius;
    private int defaultCenterPointRadius;
    private int defaultSliderWidth;
    private int defaultSliderHeight;
    private int defaultSliderTouchRadius;

    /**
     * Degrees clockwise from +x, because screen y grows downward, matching Canvas.rotate. The arc
     * 190–350 runs over the top, from just above left (ratio 0) to just above right (ratio 1).
     */
    private float mFirstSliderStartAngle;
    private float mFirstSliderSweepAngle;

    /**
     * The second arm's arc is measured in a frame already turned by the first arm's absolute angle
     * plus mDifferenceAngle, not in screen space.
     */
    private float mSecondSliderStartAngle;
    private float mSecondSliderSweepAngle;

    private float mCurrentFirstSliderAngle = 0; // 当前一个滑块的旋转角度
    private float mCurrentSecondSliderAngle = 160; // 当前二个滑块的旋转角度

    private float mCurrentFirstSliderRatio = 0; // 当前一个滑块的角度百分比
    private float mCurrentSecondSliderRatio = 1; // 当前二个滑块的角度百分比

    private float mFirstSliderCenterX; // 一个滑块中心点x
    /**
     * Tip positions are relative to the view centre; the second tip is stored as its offset plus
     * the first tip. calculateSecondAngleByXY reads the first tip as the second arm's pivot.
     */
    private float mFirstSliderCenterY;
    private float mSecondSliderCenterX;
    private float mSecondSliderCenterY;

    private boolean isOperate = false; // 是否正在操作
    private boolean isEnable = true; // 模块是否激活
    private float mDifferenceAngle; // 滑块二 与 滑块一的角度差值

    private int mFirstButtonIndex = 1; // 一个滑块对应的index
    private int mSecondButtonIndex = 2; // 二个滑块对应的index
    /**
     * Button index the current drag drives, or -1 when the touch-down hit neither arm. It is not
     * cleared on touch-up, so the debounced subscriber still matches a late value to the arm that
     * produced it.
     */
    private int currentOperateButtonIndex = -1;

    private PublishSubject<Float> onChangePublisher = PublishSubject.create();
    /**
     * Replaced on every bindAction call so that a single subscription delivers values.
     */
    private Disposable mChangeDisposable;

    public interface OnOperateListener {
        void onFirstChange(MarsRoverArmRocker button, int buttonIndex, float pressure);

        void onSecondChange(MarsRoverArmRocker button, int buttonIndex, float pressure);

        void onCancel(MarsRoverArmRocker button, int buttonIndex, int buttonIndex2);
    }

    private OnOperateListener mListener;

    public MarsRoverArmRocker(Context context) {
        this(context, null, 0);
    }

    public MarsRoverArmRocker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Bitmaps are decoded first, then fixed design sizes, angles and paints are set; sizes that
     * depend on layout wait for onSizeChanged.
     */
    public MarsRoverArmRocker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        sliderBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_joystick);
        bgBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_activatie_arm);
    }


    /**
     * Values are in a 270×270 design space; onSizeChanged multiplies the lengths by scaleFactor.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {

        defaultHeight = 270;
        defaultWidth = 270;
        defaultCircleRadius = 60;
        defaultCenterPointRadius = 8;
        defaultSliderWidth = 22;
        defaultSliderHeight = 22;

        defaultSliderTouchRadius = 40;

        mFirstSliderStartAngle = 190;
        mFirstSliderSweepAngle = 160;

        mSecondSliderStartAngle = 190;
        mSecondSliderSweepAngle = 160;

        // With 180, the second arm's frame points back toward the pivot. Its 190–350 arc is
        // therefore first+10° (ratio 0, nearly straight out) to first+170° (ratio 1, folded back).
        // The default ratio of 1 starts the arm folded.
        mDifferenceAngle = 180f;



        // 初始化第一个滑块基准圆

        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setDither(true);
        mCirclePaint.setColor(mCircleColor);


        // 初始化第一个滑块可滑动范围圆

        mRangePaint = new Paint();
        mRangePaint.setAntiAlias(true);
        mRangePaint.setDither(true);
        mRangePaint.setColor(mRangeColor);


        // 初始化连线画笔

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setDither(true);
        mLinePaint.setColor(mLineColor);
        mLinePaint.setStrokeWidth(mContext.getResources().getDimension(R.dimen.dp_1));

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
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

        int wantWidth = defaultWidth + paddingLeft + paddingRight;
        int wantHeight = defaultHeight + paddingTop + paddingBottom;

        // When both axes are AT_MOST, the design size plus padding is used. Any other mode takes
        // the larger of the offered size and that size, so an exact 200 px width with no padding
        // still measures 270.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(wantWidth, wantHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(wantWidth, Math.max(heightSize, wantHeight));
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(Math.max(widthSize, wantWidth), wantHeight);
        } else {
            setMeasuredDimension(Math.max(widthSize, wantWidth), Math.max(heightSize, wantHeight));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mCenterX = w / 2;
        mCenterY = h / 2;
        mWidth = w - paddingLeft - paddingRight;
        mHeight = h - paddingTop - paddingBottom;

        // Example: a 540×405 content area gives min(2, 1.5) = 1.5, a circle radius of 90 and a
        // touch radius of 60, so round shapes fit the shorter side.
        scaleFactor = Math.min((1.0f * mWidth) / defaultWidth, (1.0f * mHeight) / defaultHeight);

        mCircleRadius = defaultCircleRadius * scaleFactor;
        mRangeRect = new RectF(-mCircleRadius, -mCircleRadius, mCircleRadius, mCircleRadius);

        mCenterPointRadius = defaultCenterPointRadius * scaleFactor;
        mCenterPointRect = new RectF(-mCenterPointRadius, -mCenterPointRadius, mCenterPointRadius, mCenterPointRadius);

        // Arm length equals the circle radius, so each arm tip lies mSliderRadius from its pivot;
        // touch maths uses this length too.
        mSliderRadius = mCircleRadius;
        mSliderTouchRadius = defaultSliderTouchRadius * scaleFactor;
        float halfSliderWidth = (defaultSliderWidth * scaleFactor) / 2;
        float halfSliderHeight = (defaultSliderHeight * scaleFactor) / 2;
        // The arm bitmap extents come from dp resources through ViewLayoutUtils, independent of
        // scaleFactor.
        int left = -ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_8);
        int top = -ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_9);
        int right = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_70);
        int bottom = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_9);
        mSliderRect2 = new RectF(left, top, right, bottom);
        bgRectF = new RectF(-right, top, right, 0);
        mSliderRect = new RectF(-halfSliderWidth, -halfSliderHeight, halfSliderWidth, halfSliderHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background shows only while a drag holds one of the two bound indices.
        if (isOperate) {
            if (currentOperateButtonIndex == mFirstButtonIndex || currentOperateButtonIndex == mSecondButtonIndex) {
                drawaBg(canvas);
            }
        }
        // The second arm is painted first, so the first arm's bitmap covers it where they overlap.
        drawSecondNewSlider(canvas);
        drawFirstNewSlider(canvas);
    }

    private void drawaBg(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.drawBitmap(bgBitmap, null, bgRectF, mPaint);
        canvas.restore();
    }

    /**
     * The transforms compose: turn to the first arm's absolute angle, move out to its tip, then
     * turn by mDifferenceAngle plus the second arm's start and current angle. At defaults that is
     * 190, then 180+190+160 = 530, for 720 in total, so the second arm points along +x from the
     * first tip.
     */
    private void drawSecondNewSlider(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(mFirstSliderStartAngle + mCurrentFirstSliderAngle);
        canvas.translate(mSliderRadius, 0);
        canvas.rotate(mDifferenceAngle + mSecondSliderStartAngle + mCurrentSecondSliderAngle);
        canvas.drawBitmap(sliderBitmap, null, mSliderRect2, mPaint);
        canvas.restore();
    }

    /**
     * Rotated about the view centre by start plus current angle; at ratio 0 the first arm points
     * at 190°.
     */
    private void drawFirstNewSlider(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(mFirstSliderStartAngle + mCurrentFirstSliderAngle);
        canvas.drawBitmap(sliderBitmap, null, mSliderRect2, mPaint);
        canvas.restore();
    }

    private void drawCenterPoint(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.drawBitmap(((BitmapDrawable) mCenterPointDrawable).getBitmap(), null, mCenterPointRect, mPaint);
        canvas.restore();
    }


    private void drawFirstCircle(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.drawCircle(0, 0, mCircleRadius, mCirclePaint);
        canvas.restore();
    }


    /**
     * Pie wedge covering the first arm's allowed arc, from its start through its sweep.
     */
    private void drawFirstRangeCircle(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.drawArc(mRangeRect, mFirstSliderStartAngle, mFirstSliderSweepAngle, true, mRangePaint);
        canvas.restore();
    }

    private void drawFirstSlider(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(mFirstSliderStartAngle + mCurrentFirstSliderAngle);
        canvas.translate(mSliderRadius, 0);
        canvas.drawBitmap(((BitmapDrawable) mSliderDrawable).getBitmap(), null, mSliderRect, mPaint);
        canvas.restore();
    }

    private void drawSecondCircle(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(mFirstSliderStartAngle + mCurrentFirstSliderAngle);
        canvas.translate(mSliderRadius, 0);
        canvas.drawCircle(0, 0, mCircleRadius, mCirclePaint);
        canvas.restore();
    }

    /**
     * Uses the same frame as the second arm before its own turn, so the wedge shows the second
     * arm's arc around the first tip.
     */
    private void drawSecondRangeCircle(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(mFirstSliderStartAngle + mCurrentFirstSliderAngle);
        canvas.translate(mSliderRadius, 0);
        canvas.rotate(mDifferenceAngle);
        canvas.drawArc(mRangeRect, mSecondSliderStartAngle, mSecondSliderSweepAngle, true, mRangePaint);
        canvas.restore();
    }

    private void drawSecondSlider(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(mFirstSliderStartAngle + mCurrentFirstSliderAngle);
        canvas.translate(mSliderRadius, 0);
        canvas.rotate(mDifferenceAngle + mSecondSliderStartAngle + mCurrentSecondSliderAngle);
        canvas.translate(mSliderRadius, 0);
        canvas.drawBitmap(((BitmapDrawable) mSliderDrawable).getBitmap(), null, mSliderRect, mPaint);
        canvas.restore();
    }


    private void drawFirstLine(Canvas canvas) {

        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(mFirstSliderStartAngle + mCurrentFirstSliderAngle);
        canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_joystick), null, mSliderRect2,
                mPaint);
        canvas.drawLine(mCenterPointRadius, 0, mSliderRadius - mCenterPointRadius, 0, mLinePaint);
        canvas.restore();
    }

    private void drawSecondLine(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(mFirstSliderStartAngle + mCurrentFirstSliderAngle);
        canvas.translate(mSliderRadius, 0);
        canvas.rotate(mDifferenceAngle + mSecondSliderStartAngle + mCurrentSecondSliderAngle);
        canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_joystick), null, mSliderRect2,
                mPaint);
        canvas.drawLine(mCenterPointRadius, 0, mSliderRadius - mCenterPointRadius, 0, mLinePaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false while disabled leaves the event to other views and changes no drag
        // state.
        if (!isEnable) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();
        Timber.d("x = %f , y = %f", x, y);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The hit test also refreshes both tip positions and sets
                // currentOperateButtonIndex.
                isOperate = isTouchInSlider(event);
                Timber.d("isOperate : %b", isOperate);
                if (isOperate) {
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves after a missed touch-down are consumed but change nothing.
                if (isOperate) {
                    if (currentOperateButtonIndex == mFirstButtonIndex) {
                        float angle = (float) calculateFirstAngleByXY(event.getX(), event.getY());
                        // -1 means the finger is outside the arc. Only positive results move the
                        // arm, so out-of-range input, and an exact 0, keep the previous angle.
                        if (angle > 0) {
                            mCurrentFirstSliderAngle = angle;
                            mCurrentFirstSliderRatio = calculateFirstRatioByAngle(mCurrentFirstSliderAngle);
                        }
                        // 更新滑块一中点的位置
                        float firstSliderAngle = mFirstSliderStartAngle + mCurrentFirstSliderAngle;
                        // Keeps the first tip in step with the new angle; calculateSecondAngleByXY
                        // uses it as the pivot.
                        mFirstSliderCenterX = (float) (mSliderRadius * Math.cos(Math.toRadians(firstSliderAngle)));
                        mFirstSliderCenterY = (float) (mSliderRadius * Math.sin(Math.toRadians(firstSliderAngle)));
                    }
                    if (currentOperateButtonIndex == mSecondButtonIndex) {
                        float angle2 = (float) calculateSecondAngleByXY(event.getX(), event.getY());

                        // Same rule as the first arm: -1 or 0 leaves the second arm where it was.
                        if (angle2 > 0) {
                            mCurrentSecondSliderAngle = (float) calculateSecondAngleByXY(event.getX(), event.getY());
                            mCurrentSecondSliderRatio = calculateSecondRatioByAngle(mCurrentSecondSliderAngle);
                        }
                        // 更新滑块二滑块的位置

                        float firstSliderAngle = mFirstSliderStartAngle + mCurrentFirstSliderAngle;
                        float secondSliderAngle = (mDifferenceAngle + mSecondSliderStartAngle + mCurrentSecondSliderAngle) - firstSliderAngle;
                        mSecondSliderCenterX = (float) (mSliderRadius * Math.cos(Math.toRadians(secondSliderAngle))) + mFirstSliderCenterX;
                        mSecondSliderCenterY = (float) (mSliderRadius * Math.sin(Math.toRadians(secondSliderAngle))) + mFirstSliderCenterY;
                    }
                    Timber.d(
                            " mCurrentFirstSliderAngle : " + mCurrentFirstSliderAngle +
                                    " mCurrentFirstSliderRatio : " + mCurrentFirstSliderRatio +
                                    "\n mCurrentSecondSliderAngle : " + mCurrentSecondSliderAngle +
                                    " mCurrentSecondSliderRatio : " + mCurrentSecondSliderRatio +
                                    "\n mFirstSliderCenterX : " + mFirstSliderCenterX +
                                    " mFirstSliderCenterY : " + mFirstSliderCenterY +
                                    "\n mSecondSliderCenterX : " + mSecondSliderCenterX +
                                    " mSecondSliderCenterY : " + mSecondSliderCenterY +
                                    "\n"
                    );


                    // The ratio goes through the debounced publisher rather than straight to the
                    // listener, so rapid moves collapse to the value left after a 10 ms pause.
                    if (currentOperateButtonIndex == mFirstButtonIndex) {
                        onChangePublisher.onNext(mCurrentFirstSliderRatio);
                    }

                    if (currentOperateButtonIndex == mSecondButtonIndex) {
                        onChangePublisher.onNext(mCurrentSecondSliderRatio);
                    }


                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the drag and redraws to hide the background; the arm angles stay put and no
                // cancel callback fires.
                isOperate = false;
                invalidate();
                break;
            default:
                break;
        }
        // Every event is consumed while enabled, including a touch-down that missed, so this view
        // receives the rest of that gesture.
        return true;
    }

    /**
     * 判断触碰点是否在滑块上
     */
    private boolean isTouchInSlider(MotionEvent event) {
        // Puts the touch in the same centre-relative frame as the tip fields.
        float newX = event.getX() - mCenterX;
        float newY = event.getY() - mCenterY;

        float firstSliderAngle = mFirstSliderStartAngle + mCurrentFirstSliderAngle;
        mFirstSliderCenterX = (float) (mSliderRadius * Math.cos(Math.toRadians(firstSliderAngle)));
        mFirstSliderCenterY = (float) (mSliderRadius * Math.sin(Math.toRadians(firstSliderAngle)));
        // A touch counts when it lies in the same quadrant as the tip (both coordinate products
        // are non-negative) and within mSliderTouchRadius of it, compared as squared distances. At
        // scale 1 the first tip is about (-59.1, -10.4); a touch at (-50, -20) is about 13 away,
        // under 40, so it hits.
        boolean isTouchInFirstSlider = mFirstSliderCenterX * newX >= 0 && mFirstSliderCenterY * newY >= 0 &&
                (Math.pow((mFirstSliderCenterX - newX), 2) + Math.pow((mFirstSliderCenterY - newY), 2) < Math.pow(mSliderTouchRadius, 2));

        // The absolute angle is the second arm's rotation in the first arm's frame plus the first
        // arm's angle, wrapped to 0–360. At defaults (180+190+160+190) % 360 = 0, so the tip lies
        // mSliderRadius right of the first tip, about (0.9, -10.4) at scale 1.
        float secondSliderAngle = ((mDifferenceAngle + mSecondSliderStartAngle + mCurrentSecondSliderAngle + firstSliderAngle) % 360f);
        mSecondSliderCenterX = (float) (mSliderRadius * Math.cos(Math.toRadians(secondSliderAngle))) + mFirstSliderCenterX;
        mSecondSliderCenterY = (float) (mSliderRadius * Math.sin(Math.toRadians(secondSliderAngle))) + mFirstSliderCenterY;
        boolean isTouchInSecondSlider = mSecondSliderCenterX * newX >= 0 && mSecondSliderCenterY * newY >= 0 &&
                (Math.pow((mSecondSliderCenterX - newX), 2) + Math.pow((mSecondSliderCenterY - newY), 2) < Math.pow(mSliderTouchRadius, 2));

        // When both circles are hit, the first arm wins.
        currentOperateButtonIndex = isTouchInFirstSlider ? mFirstButtonIndex : isTouchInSecondSlider ? mSecondButtonIndex : -1;

        Timber.d("newX : " + newX + "newY : " + newY +
                "\nfirstAngle : " + firstSliderAngle + "\nmFirstSliderCenterX : " + mFirstSliderCenterX + "mFirstSliderCenterY : " + mFirstSliderCenterY + "\nisTouchInFirstSlider : " + isTouchInFirstSlider +
                "\nsecondAngle : " + secondSliderAngle + "\nmSecondSliderCenterX : " + mSecondSliderCenterX + "mSecondSliderCenterY : " + mSecondSliderCenterY + "\nisTouchInSecondSlider : " + isTouchInSecondSlider
                + "\ncurrentOperateButtonIndex : " + currentOperateButtonIndex + "\n");

        return isTouchInFirstSlider || isTouchInSecondSlider;

    }

    /**
     * Overwrites the tip fields that hit testing uses, with angles mirrored through 180 − θ. For
     * the first tip this keeps y and negates x: 190° becomes −10°, giving about (59.1, -10.4) at
     * scale 1.
     */
    public void getSliderSCenterXY() {
        float firstSliderAngle = -(mFirstSliderStartAngle + mCurrentFirstSliderAngle - 180);
        mFirstSliderCenterX = (float) (mSliderRadius * Math.cos(Math.toRadians(firstSliderAngle)));
        mFirstSliderCenterY = (float) (mSliderRadius * Math.sin(Math.toRadians(firstSliderAngle)));

        float secondSliderAngle = -((mDifferenceAngle + mSecondSliderStartAngle + mCurrentSecondSliderAngle) - 180 - firstSliderAngle);
        mSecondSliderCenterX = (float) (mSliderRadius * Math.cos(Math.toRadians(secondSliderAngle))) + mFirstSliderCenterX;
        mSecondSliderCenterY = (float) (mSliderRadius * Math.sin(Math.toRadians(secondSliderAngle))) + mFirstSliderCenterY;
    }

    /**
     * 根据触摸点获取当前滑块夹角
     */
    private double calculateFirstAngleByXY(float x, float y) {
        float newX = x - mCenterX;
        float newY = y - mCenterY;
        double angle;
        // newX == 0，单独处理一下
        if (newX == 0) {
            angle = newY > 0 ? 90 : 270;
        } else if (newY == 0) {
            angle = newX > 0 ? 0 : 180;
        } else if (newX > 0) {
            if (newY > 0) { // 第四象限
                angle = 0 + Math.toDegrees(Math.atan(Math.abs(newY / newX)));
            } else { // 第一象限
                angle = 360 - Math.toDegrees(Math.atan(Math.abs(newY / newX)));
            }
        } else {
            if (newY > 0) { // 第三象限
                angle = 180 - Math.toDegrees(Math.atan(Math.abs(newY / newX)));
            } else { // 第二象限
                angle = 180 + Math.toDegrees(Math.atan(Math.abs(newY / newX)));
            }
        }

        while (angle < 0) {
            angle += 360;
        }

        angle = angle % 360;

        double rangeAngle = -1;
        // This check does not wrap past 360, so start plus sweep must stay at or below 360 for the
        // whole arc to be reachable; here it is 350.
        if (angle >= mFirstSliderStartAngle && angle <= mFirstSliderSweepAngle + mFirstSliderStartAngle) {
            rangeAngle = angle - mFirstSliderStartAngle;
        }

        Timber.d("newX : " + newX + " newY : " + newY +
                "\nmFirstSliderStartAngle : " + mFirstSliderStartAngle + " angle : " + angle +
                " rangeAngle : " + rangeAngle + "\n");
        return rangeAngle;
    }

    /**
     * 根据触摸点获取当前滑块夹角
     */
    private double calculateSecondAngleByXY(float x, float y) {
        float newX = x - mCenterX - mFirstSliderCenterX;
        float newY = y - mCenterY - mFirstSliderCenterY;
        double angle;
        // baseAngle can exceed 360; for example, 190 + 160 + 180 = 530 with the first arm at full
        // sweep.
        double baseAngle = mFirstSliderStartAngle + mCurrentFirstSliderAngle + mDifferenceAngle;
        // newX == 0，单独处理一下
        if (newX == 0) {
            // Axis cases fold the subtraction into constants: 450 and 630 are 90° and 270° plus
            // 360, 720 is 0° plus 720, and 540 is 180° plus 360. With base 370, a touch straight
            // right gives 720 − 370 = 350, an offset of 160 and a ratio of 1.
            angle = newY > 0 ? (450 - baseAngle) : (630 - baseAngle);
        } else if (newY == 0) {
            angle = newX > 0 ? (720 - baseAngle) : (540 - baseAngle);
        } else if (newX > 0) {
            if (newY > 0) { // 第四象限
                angle = 0 + Math.toDegrees(Math.atan(Math.abs(newY / newX)));
            } else { // 第一象限
                angle = 360 - Math.toDegrees(Math.atan(Math.abs(newY / newX)));
            }
            angle -= baseAngle;
        } else {
            if (newY > 0) { // 第三象限
                angle = 180 - Math.toDegrees(Math.atan(Math.abs(newY / newX)));
            } else { // 第二象限
                angle = 180 + Math.toDegrees(Math.atan(Math.abs(newY / newX)));
            }
            angle -= baseAngle;
        }

        // Subtracting baseAngle can reach about −530, so 360 may be added more than once before
        // the modulo.
        while (angle < 0) {
            angle += 360;
        }
        angle = angle % 360;

        double rangeAngle = -1;
        if (angle >= mSecondSliderStartAngle && angle <= mSecondSliderSweepAngle + mSecondSliderStartAngle) {
            rangeAngle = angle - mSecondSliderStartAngle;
        }

        Timber.d("newX : " + newX + " newY : " + newY +
                "\nmFirstSliderCenterX : " + mFirstSliderCenterX + " mFirstSliderCenterY : " + mFirstSliderCenterY +
                "\nbaseAngle : " + baseAngle + " angle : " + angle + " rangeAngle : " + rangeAngle + "\n");

        return rangeAngle;
    }

    /**
     * 根据第一个滑块的角度计算滑块产生的百分比
     */
    private float calculateFirstRatioByAngle(float firstSliderAngle) {
        // The offset is at most the sweep, so the ratio runs 0–1; an 80° offset over a 160° sweep
        // gives 0.5.
        return firstSliderAngle / mFirstSliderSweepAngle;
    }

    /**
     * 根据第二个滑块的角度计算滑块产生的百分比
     */
    private float calculateSecondRatioByAngle(float secondSliderAngle) {
        return secondSliderAngle / mSecondSliderSweepAngle;
    }

    /**
     * A null list returns before the listener or subscription changes. Indices come from the first
     * two entries' buttonInfo.btnIndex, and a missing entry keeps the previous value (initially 1
     * and 2). If both indices are equal, a drag fires both callbacks.
     */
    public void bindAction(List<OfficialButtonMapInfo> buttonIndexArray, OnOperateListener listener) {
        Timber.d("bindAction : %s", new Gson().toJson(buttonIndexArray));
        if (buttonIndexArray == null) {
            return;
        }
        if (buttonIndexArray.size() > 0) {
            mFirstButtonIndex = buttonIndexArray.get(0).buttonInfo.btnIndex;
        }
        if (buttonIndexArray.size() > 1) {
            mSecondButtonIndex = buttonIndexArray.get(1).buttonInfo.btnIndex;
        }
        this.mListener = listener;

        // Disposing the earlier subscription keeps repeated binds from delivering each value more
        // than once.
        if (mChangeDisposable != null) {
            mChangeDisposable.dispose();
        }
        // LATEST keeps only the newest ratio under backpressure, and debounce passes a value only
        // after 10 ms with no newer one. This timed debounce runs on RxJava's computation
        // scheduler, so the listener is called off the UI thread.
        mChangeDisposable = onChangePublisher.toFlowable(BackpressureStrategy.LATEST)
                .debounce(10, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Float>() {
                               @Override
                               public void accept(Float aFloat) throws Exception {
                                   if (mListener != null) {
                                       // The index is read at delivery time, not emission time. It
                                       // changes only on a new touch-down or when setEnable(false)
                                       // arrives during a drag.
                                       if (currentOperateButtonIndex == mFirstButtonIndex) {
                                           mListener.onFirstChange(MarsRoverArmRocker.this, mFirstButtonIndex, aFloat);
                                       }
                                       if (currentOperateButtonIndex == mSecondButtonIndex) {
                                           mListener.onSecondChange(MarsRoverArmRocker.this, mSecondButtonIndex, aFloat);
                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Errors are only printed; an error ends this subscription until
                                // bindAction runs again.
                                throwable.printStackTrace();
                            }
                        });
    }

    @Override
    public void setEnable(boolean isEnable) {
        Timber.d("isEnable = %b", isEnable);
        // Alpha is set even when the state is unchanged, so the dimming always follows the latest
        // call.
        setAlpha(isEnable ? 1.0f : 0.6f);
        if (this.isEnable == isEnable) {
            return;
        }
        this.isEnable = isEnable;
        // Disabling mid-drag ends the drag, clears the index and reports onCancel with both
        // indices; disabling with no drag in progress calls nothing.
        if (isOperate && !isEnable) {
            isOperate = false;
            currentOperateButtonIndex = -1;
            invalidate();
            if (mListener != null) {
                mListener.onCancel(this, mFirstButtonIndex, mSecondButtonIndex);
            }
        }
    }

    @Override
    public void stopExecute() {

    }

    /**
     * Ratios are stored as given, without clamping, and become angles by multiplying by the sweep,
     * so 0.5 gives 80°. Nothing is published to the listener, and tip positions are recomputed
     * only at the next touch-down.
     */
    public void setData(float firstRadio, float secondRadio) {
        mCurrentFirstSliderRatio = firstRadio;
        mCurrentSecondSliderRatio = secondRadio;

        mCurrentFirstSliderAngle = mFirstSliderSweepAngle * mCurrentFirstSliderRatio;
        mCurrentSecondSliderAngle = mSecondSliderSweepAngle * mCurrentSecondSliderRatio;
        invalidate();
    }
}
