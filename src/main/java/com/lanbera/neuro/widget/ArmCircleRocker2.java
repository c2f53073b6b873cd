/*
 * A rotary knob view: it fills a translucent disc and draws a centre image, a knob on the rim and
 * a needle pointing at the knob, all turned to one stored angle. A touch that starts on the knob
 * begins a drag, and each move recomputes the angle from the finger, redraws, and pushes a
 * remapped angle into a subject. bindAction subscribes to that subject and forwards the values to
 * the listener's onChange. Sizes are design values for a 400-unit square, scaled in onSizeChanged
 * from padding that onMeasure caches, so measuring must come first. setEnable blocks dragging and
 * reports onCancel if a drag is under way.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.graphics.Bitmap;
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

public class ArmCircleRocker2 extends View implements OfficialOperateViewInterface {

    private static final String TAG = "ArmCircleRocker";

    private Context mContext;

    public ArmCircleRocker2(Context context) {
        this(context, null);
    }

    public ArmCircleRocker2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArmCircleRocker2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private Paint mDrawablePaint;

    private Paint mBackgroundCirclePaint;

    private Drawable mCenterDrawable;
    private Drawable mJoystickDrawable;
    private Drawable mNeedleDrawable;

    private int defaultHeight;
    private int defaultWidth;
    private int defaultBackgroundCircleRadius;
    private int defaultJoystickHalfWidth;
    private int defaultJoystickHalfHeight;
    private int defaultJoystickTouchRadius;
    private int defaultCenterRadius1;
    private int defaultCenterRadius;
    private int defaultNeedleHalfWidth;
    private int defaultNeedleHalfHeight;

    private float mCircleBackgroundRadius;
    private float mJoystickHalfWidth;
    private float mJoystickHalfHeight;
    private float mJoystickTouchRadius;

    private float mCenterRadius1;
    private float mCenterRadius;

    private float mNeedleHalfWidth;
    private float mNeedleHalfHeight;

    private RectF mCenterRect;
    private RectF mNeedleRect;
    private RectF mArcJoystickRect;

    private int mBackgroundColor;
    private int mWidth;
    private int mHeight;
    private int mCenterX;
    private int mCenterY;

    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    private float scaleFactor;

    private float mOffsetAngle = 270;

    /**
     * Each drawable loaded here is later cast to BitmapDrawable in onDraw, so these resources must
     * be bitmap drawables or drawing throws a ClassCastException.
     */
    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        mCenterDrawable = mContext.getResources().getDrawable(R.drawable.img_circle_rocker_center);
        mJoystickDrawable = mContext.getResources().getDrawable(R.drawable.icon_joystick1);
        mNeedleDrawable = mContext.getResources().getDrawable(R.drawable.icon_big_needle);
        mBackgroundColor = mContext.getResources().getColor(R.color.white_translucent_15);
    }

    /**
     * All default sizes are in the 400-by-400 design space that defaultWidth defines;
     * onSizeChanged multiplies each of them by the same scale factor.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        defaultHeight = 400;
        defaultWidth = 400;
        defaultBackgroundCircleRadius = 180;
        defaultJoystickHalfWidth = 16;
        defaultJoystickHalfHeight = 8;
        defaultJoystickTouchRadius = 20;
        defaultCenterRadius1 = 35;
        defaultCenterRadius = 61;
        defaultNeedleHalfWidth = 63;
        defaultNeedleHalfHeight = 3;

        mDrawablePaint = new Paint();
        mDrawablePaint.setAntiAlias(true);
        mDrawablePaint.setDither(true);

        mBackgroundCirclePaint = new Paint();
        mBackgroundCirclePaint.setAntiAlias(true);
        mBackgroundCirclePaint.setDither(true);
        mBackgroundCirclePaint.setColor(mBackgroundColor);
        mBackgroundCirclePaint.setStyle(Paint.Style.FILL);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        // The centre comes from the full size including padding, while the scale below comes from
        // the size without padding, so uneven padding shifts the content off centre.
        mCenterX = w / 2;
        mCenterY = h / 2;

        mWidth = w - paddingLeft - paddingRight;
        mHeight = h - paddingTop - paddingBottom;

        //算出控件需要除以的倍数
        float contentMinLen = Math.min(mWidth, mHeight);
        // For example, an 800 by 600 view with no padding gives a factor of 600 / 400 = 1.5, so
        // the disc radius becomes 270 and the touch half-size 30.
        scaleFactor = contentMinLen * 1.0f / defaultWidth;

        mCircleBackgroundRadius = defaultBackgroundCircleRadius * scaleFactor;

        mCenterRadius = defaultCenterRadius * scaleFactor;
        mCenterRadius1 = defaultCenterRadius1 * scaleFactor;
        mJoystickHalfWidth = defaultJoystickHalfWidth * scaleFactor;
        mJoystickHalfHeight = defaultJoystickHalfHeight * scaleFactor;
        mJoystickTouchRadius = defaultJoystickTouchRadius * scaleFactor;
        mNeedleHalfWidth = defaultNeedleHalfWidth * scaleFactor;
        mNeedleHalfHeight = defaultNeedleHalfHeight * scaleFactor;

        mCenterRect = new RectF(-mCenterRadius, -mCenterRadius, mCenterRadius, mCenterRadius);
        mNeedleRect = new RectF(-mNeedleHalfWidth, -mNeedleHalfHeight, mNeedleHalfWidth, mNeedleHalfHeight);
        // The knob rectangle sits on the positive x axis, centred at the disc radius, so rotating
        // the canvas by the knob angle in onDraw carries it around the rim.
        mArcJoystickRect = new RectF(mCircleBackgroundRadius - mJoystickHalfWidth, -mJoystickHalfHeight, mCircleBackgroundRadius + mJoystickHalfWidth, mJoystickHalfHeight);
        Log.d(TAG, "onSizeChanged: " + " mJoystickHalfWidth = " + mJoystickHalfWidth +" mArcJoystickRect = " + mArcJoystickRect.toString());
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

        //如果View设置了不同的padding，默认值也会改变
        int defaultWidth1 = paddingLeft + paddingRight + this.defaultWidth;
        int defaultHeight1 = paddingTop + paddingBottom + this.defaultHeight;

        // Both dimensions are AT_MOST only for wrap_content, so the parent's limit is ignored. In
        // the other branches an exact or unspecified size below the default is raised to the
        // default.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            //布局中wrap_content,widthSize,heightSize即为parent的size
            setMeasuredDimension(defaultWidth1, defaultHeight1);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultWidth1, Math.max(heightSize, defaultHeight1));
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(Math.max(widthSize, defaultWidth1), defaultHeight1);
        } else {
            setMeasuredDimension(Math.max(widthSize, defaultWidth1), Math.max(heightSize, defaultHeight1));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(mCenterX, mCenterY, mCircleBackgroundRadius, mBackgroundCirclePaint);


        // Drawing from here on uses the view centre as origin, matching the rectangles built in
        // onSizeChanged.
        canvas.translate(mCenterX, mCenterY);

        BitmapDrawable bmpDraw = (BitmapDrawable) mCenterDrawable;
        Bitmap bmp = bmpDraw.getBitmap();
        canvas.drawBitmap(bmp, null, mCenterRect, mDrawablePaint);

        // Because screen y points down, a positive rotation turns clockwise; 0 points right, 90
        // down and 270 up.
        canvas.rotate(mOffsetAngle);

        BitmapDrawable bmpDrawable = (BitmapDrawable) mJoystickDrawable;
        Bitmap bmp1 = bmpDrawable.getBitmap();
        canvas.drawBitmap(bmp1, null, mArcJoystickRect, mDrawablePaint);

        // The shift is along the rotated x axis, so the needle's inner end sits mCenterRadius1
        // from the centre and it reaches outward by twice its half-width, from 35 to 161 units at
        // scale 1.
        canvas.translate(mCenterRadius1 + mNeedleHalfWidth, 0);
        BitmapDrawable bmpDrawableNeedle = (BitmapDrawable) mNeedleDrawable;
        Bitmap needleBmp = bmpDrawableNeedle.getBitmap();
        canvas.drawBitmap(needleBmp, null, mNeedleRect, mDrawablePaint);
    }

    /**
     * Set only on ACTION_DOWN and left unchanged on up, cancel or setEnable, so it records whether
     * the current gesture began on the knob.
     */
    boolean isInJoystickRange = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float xCurrent = event.getX();
        float yCurrent = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                isInJoystickRange = isInJoystickRange(xCurrent, yCurrent);
                Log.d(TAG, "ACTION_DOWN isInJoystickRange = " + isInJoystickRange);
                break;
            case MotionEvent.ACTION_MOVE:

                // Moves are ignored unless the gesture started on the knob. If the view is
                // re-enabled during the same gesture, moves take effect again.
                if (isInJoystickRange && isEnable) {
                    isOperate = true;
                    mOffsetAngle = calculateNewAngle(xCurrent, yCurrent);
                    float offsetAngle = calculateOffsetAngle(mOffsetAngle);
                    onChangePublisher.onNext(offsetAngle);
                    Log.d(TAG, "ACTION_MOVE  mCurrentAngle = " + mOffsetAngle + "\n  ");
                    invalidate();
                }

                break;
            case MotionEvent.ACTION_UP:

                Log.d(TAG, "ACTION_UP");
                // Releasing only clears the drag flag; no onCancel is sent here, so the last
                // debounced onChange value is the final angle.
                isOperate = false;

                break;
            case MotionEvent.ACTION_CANCEL:

                Log.d(TAG, "ACTION_CANCEL");
                isOperate = false;

                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The test is a square of half-side mJoystickTouchRadius around the knob centre, with strict
     * bounds. At scale 1 and angle 270 the knob is at about (0, -180), so a touch at offset (5,
     * -170) hits, while (0, -200) lies on the edge and misses.
     */
    public boolean isInJoystickRange(float xCurrent, float yCurrent) {
        double currentX = mCircleBackgroundRadius * Math.cos(Math.toRadians(mOffsetAngle));
        double currentY = mCircleBackgroundRadius * Math.sin(Math.toRadians(mOffsetAngle));
        Log.d(TAG, "isInJoystickRange: currentX " + currentX + "  currentY = " + currentY +
                "\n mJoystickHalfWidth  = " + mJoystickHalfWidth + " mOffsetAngle = " + mOffsetAngle +
                "\n current x = " + (xCurrent - mCenterX) + " current y = " + (yCurrent - mCenterY) + "\n  ");

        if (xCurrent - mCenterX < (currentX + mJoystickTouchRadius) && xCurrent - mCenterX > (currentX - mJoystickTouchRadius)) {
            if (yCurrent - mCenterY < (currentY + mJoystickTouchRadius) && yCurrent - mCenterY > (currentY - mJoystickTouchRadius)) {
                return true;
            }
        }
        return false;
    }

    /**
     * It returns the clockwise screen angle of the point around the view centre, in the range from
     * 0 up to but not including 360. Points on an axis are resolved without division, and the
     * centre itself gives 90.
     */
    public float calculateNewAngle(float xClick, float yClick) {
        float newX = xClick - mCenterX;
        float newY = yClick - mCenterY;
        double angle = 0;

        if (newX == 0) {
            if (newY >= 0)
                angle = 90;
            else
                angle = 270;
        } else if (newY == 0) {
            if (newX >= 0)
                angle = 0;
            else
                angle = 180;
        } else {
            // atan of the absolute ratio yields the angle to the x axis, from 0 to 90, and the
            // branches below place it by sign. For example, offset (-10, -10) gives 45, then 45 +
            // 180 = 225, which is the upper left.
            angle = Math.abs(Math.toDegrees(Math.atan(newY / newX)));

            if (newX > 0 && newY > 0) {
                //第四象限

            } else if (newX < 0 && newY > 0) {
                // 第三象限
                angle = 180 - angle;
            } else if (newX < 0 && newY < 0) {
                // 第二象限
                angle = angle + 180;
            } else if (newX > 0 && newY < 0) {
                // 第一象限
                angle = 360 - angle;
            }
        }

        Log.d(TAG, "calculateNewAngle:  newX " + newX + "  newY = " + newY +
                "  angle = " + (float) angle + "\n  ");

        return (float) angle;
    }


    @Override
    public void stopExecute() {

    }

    /**
     * onChange arrives through the debounced subscription made in bindAction. onCancel is called
     * directly from setEnable on the caller's thread. Both receive the remapped angle and the
     * bound button index, which is -1 when nothing is bound.
     */
    public interface OnOperateListener {
        void onChange(ArmCircleRocker2 rocker, int buttonIndex, float angle);

        void onCancel(ArmCircleRocker2 rocker, int buttonIndex, float angle);
    }

    private OnOperateListener mListener;

    private int mButtonIndex = -1;

    /**
     * A null list returns before anything changes, keeping any earlier listener and subscription.
     * An empty list keeps the previous button index but still installs the new listener.
     */
    public void bindAction(List<OfficialButtonMapInfo> buttonInfoList, OnOperateListener listener) {
        Timber.d("bindAction : %s", new Gson().toJson(buttonInfoList));
        if(buttonInfoList == null) {
            return;
        }
        if(buttonInfoList.size() > 0) {
            mButtonIndex = buttonInfoList.get(0).buttonInfo.btnIndex;
        }
        mListener = listener;
        // debounce passes on a value only after 10 ms with no newer angle, so listeners get the
        // resting angle of a drag rather than every step. debounce runs on RxJava's computation
        // scheduler, so onChange is called off the UI thread. Each call replaces the previous
        // subscription.
        if (mChangeDisposable != null) {
            mChangeDisposable.dispose();
        }
        mChangeDisposable = onChangePublisher.toFlowable(BackpressureStrategy.LATEST)
                .debounce(10, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Float>() {
                    @Override
                    public void accept(Float aFloat) throws Exception {
                        if(mListener != null) {
                            mListener.onChange(ArmCircleRocker2.this, mButtonIndex, aFloat);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Returns -1 when no index has been bound or after clearBindingAction.
     */
    public int getBindingAction() {
        return mButtonIndex;
    }

    /**
     * The listener and the subscription stay in place, so later drags still reach onChange with
     * index -1.
     */
    public void clearBindingAction() {
        mButtonIndex = -1;
        // Puts the knob back at the top, which maps to 0.
        mOffsetAngle = 270;
        invalidate();
    }

    /**
     * A PublishSubject keeps no past values, so angles emitted before bindAction subscribes are
     * dropped.
     */
    private PublishSubject<Float> onChangePublisher = PublishSubject.create();
    private Disposable mChangeDisposable;

    private boolean isEnable = true;

    /**
     * 控件启禁用
     * @param enable
     */
    @Override
    public void setEnable(boolean enable) {
        Timber.d("isEnable = %b", enable);
        // The alpha is applied on every call, even when the state does not change.
        setAlpha(enable ? 1.0f : 0.6f);
        if (isEnable == enable){
            return;
        }
        isEnable = enable;
        // Disabling in the middle of a drag ends it at once and reports the current mapped angle
        // through onCancel.
        if (isOperate && !enable){
            isOperate = false;
            invalidate();
            if (mListener != null){
                float offsetAngle = calculateOffsetAngle(mOffsetAngle);
                mListener.onCancel(ArmCircleRocker2.this,mButtonIndex,offsetAngle);
            }
        }
    }

    /**
     * True from the first accepted move until up, cancel or disabling, and it decides whether
     * setEnable sends onCancel.
     */
    private boolean isOperate;

    /**
     * Maps the screen angle to the value sent to listeners. A top knob (270) gives 0, right (0)
     * gives 90, bottom (90) gives 180, left (180) gives -90 and 300 gives 30. Angles strictly
     * between 90 and 270 come out negative.
     */
    public float calculateOffsetAngle(float angle){
        float offsetAngle = angle;
        // The condition reduces to angle > 90, so inputs in 0 to 360 map to a range above -180 and
        // up to 180, with 90 itself landing on 180 through the else branch.
        if ((offsetAngle < 270 && offsetAngle > 90) || (offsetAngle >= 270)){
            offsetAngle = offsetAngle - 270;
        }else {
            offsetAngle = offsetAngle + 90;
        }
        return offsetAngle;
    }
}
