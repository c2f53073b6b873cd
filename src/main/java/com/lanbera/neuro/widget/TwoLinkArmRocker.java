/*
 * Draws a two-segment arm joystick and turns a finger drag into two ratios, one per joint, for a
 * listener. A touch must start near the arm tip. Each move runs `calculate`, which solves the
 * joint angles with two-link inverse kinematics and rejects poses outside the allowed angles.
 * Accepted poses are stored in shared fields that `onDraw` reads to rotate the two segment
 * bitmaps. On release, a signal goes through an RxJava subject, debounced in `bindAction`, and the
 * listener's `onChange` then reads the latest stored ratios.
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

public class TwoLinkArmRocker extends View implements OfficialOperateViewInterface {

    private int mCircleColor;
    private Paint mCirclePaint;

    private int mRangeColor;
    private Paint mRangePaint;

    private int mLineColor;
    private Paint mLinePaint;

    private Drawable mCenterPointDrawable;
    private float mCenterPointRadius;
    private RectF mCenterPointRect;

    private Drawable mMiddlePointDrawable;
    private float mMiddlePointRadius;
    private RectF mMiddlePointRect;

    private Drawable mSliderDrawable;
    private float mSliderRadius;
    private float mSliderTouchRadius;
    private float mSliderAreaMinRadius;
    private float mSliderAreaMaxRadius;
    private float mSliderAreaCurrentRadius;
    private float mSliderCenterX;
    private float mSliderCenterY;
    private RectF mSliderRect;

    private float mSliderStartAngle;
    private float mSliderSweepAngle;

    private float mFirstLineLength;
    private float mSecondLineLength;

    private float mMiddlePointCenterX;
    private float mMiddlePointCenterY;

    private int mCenterX;
    private int mCenterY;
    public int mWidth;
    public int mHeight;

    /**
     * Ratio of the padded-out content size to the 270 reference size; each default length is
     * multiplied by it, e.g. a 540x540 content area gives 2.0.
     */
    private float scaleFactor;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    private int defaultWidth;
    private int defaultHeight;
    private int defaultFirstLineLength;
    private int defaultSecondLineLength;
    private int defaultMiddlePointRadius;
    private int defaultCenterPointRadius;
    private int defaultSliderWidth;
    private int defaultSliderHeight;
    private int defaultSliderRadius;
    private int defaultSliderTouchRadius;

    /**
     * Angles are in degrees, measured with y pointing down, so negative values point above the
     * center; this matches `Canvas.rotate`, which turns clockwise for positive values.
     */
    private float currentSliderAngle;
    /**
     * Rotation of the second segment relative to the first, applied after translating to the
     * joint.
     */
    private float currentDiffAngle;
    private final Context mContext;
    private float currentMiddlePointAngle;
    /**
     * Ratios handed to `onChange`; they change only when `calculate` accepts a pose.
     */
    private float currentMiddlePointRatio = 0.0f;
    private float currentSliderRatio = 1.0f;

    /**
     * Set when the first segment leaves its angle range; while set, `calculate` pins the joint at
     * the critical point and lets only the second segment follow the finger.
     */
    private boolean isCritical = false;
    /**
     * Chooses the inverse-kinematics solution with negative sine for the second joint; no shown
     * code changes it from true.
     */
    private boolean isDown = true;

    private boolean isOperate = false;
    private boolean isEnable = true;

    /**
     * Joint position, relative to the center, with the first segment at -170 degrees; filled in
     * `onSizeChanged`.
     */
    float middlePointCriticalX;
    float middlePointCriticalY;
    /**
     * Largest tip distance from the center that `calculate` allows.
     */
    double maxRadius;

    private int mButtonIndex = 1;

    public interface OnOperateListener {
        void onChange(TwoLinkArmRocker view, int index, float ratioOne, float ratioTwo);

        void onCancel(TwoLinkArmRocker view, int index, float ratioOne, float ratioTwo);
    }

    private OnOperateListener mListener;

    /**
     * Emitted values are only a signal; the subscriber ignores them and reads the current ratio
     * fields.
     */
    private PublishSubject<Float> onChangePublisher = PublishSubject.create();

    private Disposable mChangeDisposable;

    public TwoLinkArmRocker(Context context) {
        this(context, null);
    }

    public TwoLinkArmRocker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoLinkArmRocker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    Bitmap sliderBitmap;
    Bitmap sliderSencondBitmap;

    /**
     * Decodes both segment bitmaps once per view; `attrs` and `defStyleAttr` are not read.
     */
    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        sliderBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_joystick);
        sliderSencondBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_joystick_line);
    }

    /**
     * Reference sizes in a 270x270 grid; `onSizeChanged` scales them by `scaleFactor`.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        // 固定宽高度270
        defaultHeight = 270;
        defaultWidth = 270;
        defaultFirstLineLength = 60;
        defaultSecondLineLength = 60;
        defaultMiddlePointRadius = 8;
        defaultCenterPointRadius = 8;
        defaultSliderRadius = 8;
        defaultSliderWidth = 22;
        defaultSliderHeight = 22;
        defaultSliderTouchRadius = 20;

        mSliderStartAngle = 190;
        mSliderSweepAngle = 160;

        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setDither(true);
        mCirclePaint.setColor(mCircleColor);

        mRangePaint = new Paint();
        mRangePaint.setAntiAlias(true);
        mRangePaint.setDither(true);
        mRangePaint.setColor(mRangeColor);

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
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        int width = defaultWidth + paddingLeft + paddingRight;
        int height = defaultHeight + paddingTop + paddingBottom;

        // AT_MOST on an axis uses the reference size plus padding; any other mode takes the larger
        // of the offered size and that minimum.
        if (widthModel == MeasureSpec.AT_MOST && heightModel == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, height);
        } else if (widthModel == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, Math.max(sizeHeight, height));
        } else if (heightModel == MeasureSpec.AT_MOST) {
            setMeasuredDimension(Math.max(sizeWidth, width), height);
        } else {
            setMeasuredDimension(Math.max(sizeWidth, width), Math.max(sizeHeight, height));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCenterX = w / 2;
        mCenterY = h / 2;
        // The content size excludes padding, but the center uses the full size, so uneven padding
        // offsets the arm from the content area.
        mWidth = w - paddingLeft - paddingRight;
        mHeight = h - paddingTop - paddingBottom;

        scaleFactor = Math.min(mWidth * 1.0f / defaultWidth, mHeight * 1.0f / defaultHeight);

        mCenterPointRadius = scaleFactor * defaultCenterPointRadius;
        mCenterPointRect = new RectF(-mCenterPointRadius, -mCenterPointRadius, mCenterPointRadius, mCenterPointRadius);

        mMiddlePointRadius = scaleFactor * defaultMiddlePointRadius;
        mMiddlePointRect = new RectF(-mMiddlePointRadius, -mMiddlePointRadius, mMiddlePointRadius, mMiddlePointRadius);

        mFirstLineLength = defaultFirstLineLength * scaleFactor;
        mSecondLineLength = defaultSecondLineLength * scaleFactor;

        mSliderTouchRadius = defaultSliderTouchRadius * scaleFactor;
        mSliderRadius = defaultSliderRadius * scaleFactor;

        mSliderAreaMinRadius = mCenterPointRadius + mMiddlePointRadius;
        mSliderAreaMaxRadius = mFirstLineLength + mSecondLineLength;
        mSliderAreaCurrentRadius = mSliderAreaMinRadius;

        float halfSliderWidth = defaultSliderWidth * scaleFactor / 2;
        float halfSliderHeight = defaultSliderHeight * scaleFactor / 2;
        mSliderRect = new RectF(-halfSliderWidth, -halfSliderHeight, halfSliderWidth, halfSliderHeight);

        mSliderCenterX = mCenterX;
        // Starts the tip just above the center, clear of the center point by one slider radius.
        mSliderCenterY = mCenterY - mCenterPointRadius - mSliderRadius;
        middlePointCriticalX = (float) (mFirstLineLength * Math.cos(Math.toRadians(-170)));
        middlePointCriticalY = (float) (mFirstLineLength * Math.sin(Math.toRadians(-170)));
        // With equal segments of length L this is 2L·sin80°, about 1.97L; at that distance the law
        // of cosines gives a joint bend of 20°, so angle2 reaches at most 160, under the 162
        // limit.
        maxRadius = Math.abs((mFirstLineLength + mSecondLineLength) * Math.sin(Math.toRadians(80)));

        int left = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_8);
        int top = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_9);
        int right = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_70);
        // This box is sized in dp and not by `scaleFactor`; it runs from 8dp behind a joint to
        // 70dp along the segment.
        mSliderRect2 = new RectF(-left, -top, right, top);

        // Solves the starting pose from the tip at (0, -16·scale); the first segment ends at about
        // -172 degrees, inside the -173 limit, with angle2 near 15.
        calculate(mSliderCenterX, mSliderCenterY, false);
    }

    private RectF mSliderRect2;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first segment's bitmap is drawn last, so it covers the second where they overlap.
        drawSecondNewSlider(canvas);
        drawFirstNewSlider(canvas);
    }

    private Paint mPaint;

    /**
     * Canvas transforms chain from the center: rotate to the first segment, move to the joint,
     * then rotate by the relative angle; `restore` undoes them for the next draw.
     */
    private void drawSecondNewSlider(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(currentMiddlePointAngle);
        canvas.translate(mFirstLineLength, 0);
        canvas.rotate(currentDiffAngle);
        // A null source rect draws the whole bitmap stretched into `mSliderRect2`.
        canvas.drawBitmap(sliderBitmap, null, mSliderRect2, mPaint);
        canvas.restore();
    }

    private void drawFirstNewSlider(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(currentMiddlePointAngle);
        canvas.drawBitmap(sliderSencondBitmap, null, mSliderRect2, mPaint);
        canvas.restore();
    }

    private void drawCenterPoint(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.drawBitmap(((BitmapDrawable) mCenterPointDrawable).getBitmap(), null, mCenterPointRect, mPaint);
        canvas.restore();
    }

    private void drawMiddlePoint(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(currentMiddlePointAngle);
        canvas.translate(mFirstLineLength, 0);
        canvas.drawBitmap(((BitmapDrawable) mCenterPointDrawable).getBitmap(), null, mMiddlePointRect, mPaint);
        canvas.restore();
    }

    private void drawFirstLine(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(currentMiddlePointAngle);
        canvas.drawLine(mCenterPointRadius, 0, mFirstLineLength - mMiddlePointRadius, 0, mLinePaint);
        canvas.restore();
    }

    private void drawSecondLine(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(currentMiddlePointAngle);
        canvas.translate(mFirstLineLength, 0);
        canvas.rotate(currentDiffAngle);
        canvas.drawLine(mMiddlePointRadius, 0, mSecondLineLength - mSliderRadius, 0, mLinePaint);
        canvas.restore();
    }

    private void drawSlider(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(currentMiddlePointAngle);
        canvas.translate(mFirstLineLength, 0);
        canvas.rotate(currentDiffAngle);
        canvas.translate(mSecondLineLength, 0);

        canvas.drawBitmap(((BitmapDrawable) mSliderDrawable).getBitmap(), null, mSliderRect, mPaint);
        canvas.restore();
    }

    private void drawDebug(Canvas canvas) {
        canvas.save();
        canvas.drawCircle(mSliderCenterX, mSliderCenterY, mSliderTouchRadius, mPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled lets the gesture pass to views underneath.
        if (!isEnable) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        Timber.d("x = %f , y = %f", x, y);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch that starts on the tip begins a drag; the rest of the gesture is
                // still consumed because this method returns true.
                isOperate = isTouchInEffectiveArea(event);
                Timber.d("isOperate : %b", isOperate);
                break;

            case MotionEvent.ACTION_MOVE:
                if (isOperate) {
                    // Moves redraw but send no data; data goes out only on release.
                    if (calculate(event.getX(), event.getY(), false)) {
                        invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (isOperate) {
                    // Each release during a drag emits exactly once: a rejected pose emits inside
                    // `calculate`, and an accepted one emits here.
                    if (calculate(event.getX(), event.getY(), true)) {
                        sendData(true);

                    }
                }
                isOperate = false;
                isCritical = false;
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends the drag without emitting.
                isOperate = false;
                isCritical = false;
                invalidate();
                break;
        }
        return true;
    }

    private boolean isTouchInEffectiveArea(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Both coordinates must share the sign of the tip center, and the touch must lie strictly
        // inside the touch circle around it.
        return x * mSliderCenterX > 0 && y * mSliderCenterY > 0 && Math.pow(x - mSliderCenterX, 2) + Math.pow(y - mSliderCenterY, 2) < Math.pow(mSliderTouchRadius, 2);
    }


    // Two-link inverse kinematics: solves both joint angles for the touched point
    public boolean calculate(float x, float y, boolean isSendData) {
        // All of the math below works in coordinates relative to the view center.
        float newX = x - mCenterX;
        float newY = y - mCenterY;
        // If the finger is within one second-segment length of the critical joint, it is projected
        // onto that circle so the first segment stays pinned; farther away, critical mode ends and
        // normal solving resumes.
        if (isCritical) {
            // 判断滑动方向
            if (Math.pow(newX - middlePointCriticalX, 2) + Math.pow(newY - middlePointCriticalY, 2) < Math.pow(mSecondLineLength, 2)) {
                // 第二轮移动
                double angle = Math.atan2(newY - middlePointCriticalY, newX - middlePointCriticalX);
                newX = (float) (mSecondLineLength * Math.cos(angle) + middlePointCriticalX);
                newY = (float) (mSecondLineLength * Math.sin(angle) + middlePointCriticalY);
            } else {
                // 退出第二轮模式
                isCritical = false;
            }
        }
        double gestureAngle = Math.atan2(newY, newX);
        // Points beyond `maxRadius` are pulled back along the same direction onto that circle.
        if (Math.pow(newX, 2) + Math.pow(newY, 2) > Math.pow(maxRadius, 2)) {
            newX = (float) (maxRadius * Math.cos(gestureAngle));
            newY = (float) (maxRadius * Math.sin(gestureAngle));
        }

        // Law of cosines for the joint bend. Rounding can push the value slightly outside [-1, 1],
        // and the clamp keeps `sqrt` from returning NaN.
        double cosTheta2 = (Math.pow(newX, 2) + Math.pow(newY, 2) - Math.pow(mFirstLineLength, 2) - Math.pow(mSecondLineLength, 2)) / (2 * mFirstLineLength * mSecondLineLength);
        if (cosTheta2 < -1) cosTheta2 = -1;
        else if (cosTheta2 > 1) cosTheta2 = 1;
        double sinTheta2 = Math.sqrt(1 - Math.pow(cosTheta2, 2));

        if (isDown) {
            sinTheta2 *= -1;
        }
        // With a non-positive sine, theta2 lies in [-π, 0]; at the center, cos = -1 and sin = -0,
        // which gives -π.
        double theta2 = Math.atan2(sinTheta2, cosTheta2);

        double phi = Math.atan2(mSecondLineLength * sinTheta2, mFirstLineLength + mSecondLineLength * cosTheta2);
        // theta1 is the direction to the target minus the offset that the bent second segment
        // adds.
        double theta1 = gestureAngle - phi;

        // The joint is found by stepping back one second-segment length from the target along
        // theta1.
        float middlePointX = (float) (newX - mSecondLineLength * Math.cos(theta1));
        float middlePointY = (float) (newY - mSecondLineLength * Math.sin(theta1));

        // A tip level with or below the center is rejected; the stored pose stays, and a release
        // still emits the last accepted ratios.
        if (newY >= 0) {
            Timber.d("newY = " + newY);
            sendData(isSendData);
            return false;
        }
        // Maps theta2 to [0, 180]: 0 means fully folded and 180 fully straight; for example theta2
        // = -20° gives 160.
        double angle2 = (Math.PI + theta2) * 180 / Math.PI;
        if (angle2 > 162 || angle2 < 10) {
            Timber.d("angle2_1 = " + angle2);
            sendData(isSendData);
            return false;
        }
        float middlePointAngle = (float) Math.toDegrees(Math.atan2(middlePointY, middlePointX));
        // 第一个滑块角度必需小于-10度且大于-173
        if (middlePointAngle > -10 || middlePointAngle < -173) {
            Timber.d("middlePointAngle = " + middlePointAngle);
            sendData(isSendData);
            // Entering critical mode makes the next calls try to keep the first segment pinned
            // near its limit.
            isCritical = true;
            return false;
        }

        // Commits the pose only after every check passes, so `onDraw` never sees a rejected one.
        mSliderCenterX = newX + mCenterX;
        mSliderCenterY = newY + mCenterY;
        mMiddlePointCenterX = middlePointX;
        mMiddlePointCenterY = middlePointY;

        currentMiddlePointAngle = middlePointAngle;
        // Equals -theta2 in degrees, the clockwise turn of the second segment from the first.
        currentDiffAngle = (float) (180 - angle2);
        // -10° maps to 0 and -170° to 1; the -173 limit lets it reach about 1.019.
        currentMiddlePointRatio = (-10 - middlePointAngle) / 160.0f;
        // angle2 of 160 gives 1, and the lower limit 10 gives 0.0625.
        currentSliderRatio = (float) (angle2 / 160);

        return true;
    }

    /**
     * Emits only when asked, so calls from moves produce nothing.
     */
    private void sendData(boolean isSendData) {
        if(isSendData){
            onChangePublisher.onNext(0f);
        }
    }

    /**
     * A null list returns early, leaving any previous listener and subscription in place.
     */
    public void bindAction(List<OfficialButtonMapInfo> buttonInfoList, OnOperateListener listener) {
        Timber.d("bindAction : %s", new Gson().toJson(buttonInfoList));
        if (buttonInfoList == null) {
            return;
        }
        // The button index comes only from the first entry; an empty list keeps the previous
        // index.
        if (buttonInfoList.size() > 0) {
            OfficialButtonMapInfo official = buttonInfoList.get(0);
            if (official != null && official.buttonInfo != null) {
                mButtonIndex = official.buttonInfo.btnIndex;
            }
        }
        mListener = listener;
        // Disposing the old subscription keeps repeated binds from delivering each signal more
        // than once.
        if (mChangeDisposable != null) {
            mChangeDisposable.dispose();
        }
        // LATEST with a 10 ms debounce collapses quick bursts into one delivery; RxJava runs
        // debounce on its computation scheduler, so `onChange` is called off the thread that
        // emitted.
        mChangeDisposable = onChangePublisher.toFlowable(BackpressureStrategy.LATEST)
                .debounce(10, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Float>() {
                    @Override
                    public void accept(Float aFloat) throws Exception {
                        if (mListener != null) {
                            // Reads the ratios when the signal is delivered, not when it was
                            // emitted.
                            mListener.onChange(TwoLinkArmRocker.this, mButtonIndex, currentMiddlePointRatio, currentSliderRatio);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void setEnable(boolean enable) {
        Timber.d("isEnable = %b", enable);
        // Alpha is applied even when the enabled state does not change.
        setAlpha(enable ? 1.0f : 0.6f);
        if (isEnable == enable) {
            return;
        }
        isEnable = enable;
        // Disabling during a drag ends it and reports `onCancel` with zero ratios instead of the
        // current ones.
        if (isOperate && !enable) {
            isOperate = false;
            invalidate();
            if (mListener != null) {
                mListener.onCancel(this, mButtonIndex, 0, 0);
            }
        }
    }

    public void setData(float firstRadio, float secondRadio) {
        invalidate();
    }

    @Override
    public void stopExecute() {

    }
}
