/*
 * Draws a planar two-link arm and reports two joint ratios to a listener. The first joint sits at
 * the view's centre, and the free end is a slider the user drags. Sizes scale from a 270-pixel
 * reference layout in onSizeChanged. A touch that starts on the slider drives calculate, which
 * clamps the target, solves inverse kinematics for the elbow-down pose and, only when every angle
 * limit holds, stores the angles that onDraw uses to rotate the canvas link by link. Releasing the
 * finger pushes a signal through a debounced Rx pipeline set up by bindAction, whose subscriber
 * reads the latest stored ratios rather than the emitted value.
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

import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * A drag must start within the slider's touch radius. Until bindAction is called, poses are
 * computed and drawn but reach no listener.
 */
public class TwoLinkArmRocker2 extends View implements OfficialOperateViewInterface {
    private float mCenterPointRadius;   // A点半径
    private RectF mCenterPointRect;     // A点绘制区域
    private float mMiddlePointRadius;   // B点半径
    private RectF mMiddlePointRect;     // B点绘制区域
    private float mFirstLineLength;     // AB长
    private float mSecondLineLength;    // BC长
    /**
     * Scaled from defaultSliderTouchRadius (20 against a drawn radius of 8), so a press slightly
     * off the slider image still grabs it.
     */
    private float mSliderTouchRadius;   // 滑块触摸响应半径
    private float mSliderRadius;        // 滑块半径
    /**
     * Slider centre in view coordinates, not relative to A. calculate writes it only when a pose
     * is accepted, and ACTION_DOWN hit-tests against it.
     */
    private float mSliderCenterX;       // 滑块中心点坐标
    private float mSliderCenterY;
    private float mSliderStartAngle;    // 滑块起始角度
    private float mSliderSweepAngle;
    private float mSliderAreaMaxRadius;         // 计算滑块是否在执行区域最大半径
    private float mSliderAreaMinRadius;         // 计算滑块是否在执行区域最小半径
    private float mSliderAreaCurrentRadius;     // 计算滑块是否在执行区域当前半径
    private RectF mSliderRect; // 滑块绘制区域
    private int defaultHeight;              // 默认控件总高
    private int defaultWidth;               // 默认控件总宽
    private int defaultFirstLineLength;     // AB长（px），参照原始图片尺寸
    private int defaultSecondLineLength;    // BC长（px），参照原始图片尺寸
    private int defaultMiddlePointRadius;   // B点半径（px），参照原始图片尺寸
    private int defaultCenterPointRadius;   // A点半径（px），参照原始图片尺寸
    private int defaultSliderRadius;        // 滑块半径（px），参照原始图片尺寸
    private int defaultSliderWidth;         // 滑块宽（px），参照原始图片尺寸
    private int defaultSliderHeight;        // 滑块高（px），参照原始图片尺寸
    private int defaultSliderTouchRadius;   // 滑块触摸响应半径（px），参照原始图片尺寸
    /**
     * The smaller of the width and height ratios to the 270-pixel reference, so the arm keeps its
     * proportions and fits the tighter dimension.
     */
    private float scaleFactor;


    private int mCircleColor;           // 控件背景圈的颜色
    private int mRangeColor;            // 控件操作区域颜色
    private int mLineColor;             // 骨架颜色
    private Paint mCirclePaint;         // 画 控件背景圆圈 画笔
    private Paint mRangePaint;         // 画 控件活动区域 画笔
    private Paint mLinePaint;            // 画 AB BC 线 画笔
    private Paint mPaint;
    private Drawable mSliderDrawable;
    private Drawable mCenterPointDrawable;

    /**
     * Position of B, relative to A, when the first link points at -170 degrees. While isCritical
     * is set, calculate pins the slider to a circle of the second link's length around this point.
     */
    float middlePointCriticalX; // 临界点 B点坐标
    float middlePointCriticalY;
    /**
     * Reach limit for the slider, shorter than full extension: (L1 + L2) * sin(80°), about 118.2
     * px when both links are 60 px.
     */
    double maxRadius;
    private int mCenterX;               // 控件中心点X坐标
    private int mCenterY;               // 控件中心点Y坐标
    public int mWidth;                  // 控件绘制区域宽度
    public int mHeight;                 // 控件绘制区域高度
    private int paddingLeft; // 控件内边距
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    /**
     * Operate 接口对外部相关数据
     */
    private OnOperateListener mListener;

    /**
     * Emits one item per reported change. The value is ignored, since the subscriber built in
     * bindAction reads the ratio fields directly.
     */
    private PublishSubject<Float> onChangePublisher = PublishSubject.create();

    private Disposable mChangeDisposable;

    private float currentSliderAngle;
    private float currentDiffAngle;
    /**
     * Absolute rotation of the first link in degrees, in canvas terms: y grows downward, so
     * negative angles point above A.
     */
    private float currentMiddlePointAngle;

    /**
     * Accepted poses keep B's angle in [-173, -10], so this lies between 0 and about 1.02 (-173
     * gives 163 / 160).
     */
    private float currentMiddlePointRatio = 0; // B点在区域角度占比
    /**
     * Accepted poses keep the elbow value in [10, 162], so this lies between 0.0625 and about
     * 1.01.
     */
    private float currentSliderRatio = 1; // 滑块在区域角度占比

    /**
     * Set when a target pushes B past its angle limit. While set, the next targets are pulled onto
     * the arc the slider can reach with B held at the -170 degree critical position.
     */
    private boolean isCritical = false; // 是否进入了临界状态
    /**
     * Negates s2 in calculate. Nothing in this class changes it, so the elbow-down solution is
     * always used.
     */
    private boolean isDown = true; // 是否取肘关节向下的解
    private boolean isOperate = false; // 是否在执行区域内
    private boolean isEnable = true; // 是否可用

    private final Context mContext;

    private float mMiddlePointCenterX;
    private float mMiddlePointCenterY;

    /**
     * Passed to the listener. It is replaced by the first entry's btnIndex in bindAction and
     * otherwise stays 1.
     */
    private int mButtonIndex = 1;

    public TwoLinkArmRocker2(Context context) {
        this(context, null);
    }

    public TwoLinkArmRocker2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoLinkArmRocker2(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        // initAttrs must run before init, because init copies the colours it loads into the
        // paints.
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * 设置控件绘制所需图片 与 对应的颜色值
     */
    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        // Both drawables must resolve to BitmapDrawable, because every draw method casts them to
        // get the bitmap.
        mSliderDrawable = mContext.getResources().getDrawable(R.drawable.icon_joystick2);
        mCenterPointDrawable = mContext.getResources().getDrawable(R.drawable.icon_arm_rocker_center_point);
        mCircleColor = mContext.getResources().getColor(R.color.white_translucent_15);
        mRangeColor = mContext.getResources().getColor(R.color.blue_translucent_7c);
        mLineColor = mContext.getResources().getColor(R.color.white);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        // These sizes are pixels of the 270 x 270 reference artwork. They become real sizes only
        // after onSizeChanged multiplies them by scaleFactor.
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

    /**
     * 测量控件宽高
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

        //measure width
        int tempWidth = defaultWidth + paddingLeft + paddingRight;
        int tempHeight = defaultHeight + paddingTop + paddingBottom;

        // AT_MOST (wrap_content) takes exactly the reference size plus padding. Any other mode
        // takes the offered size but never less than that, e.g. an EXACTLY 200 px width with no
        // padding still measures 270.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(tempWidth, tempHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(tempWidth, Math.max(heightSize, tempHeight));
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(Math.max(widthSize, tempWidth), tempHeight);
        } else {
            setMeasuredDimension(Math.max(widthSize, tempWidth), Math.max(heightSize, tempHeight));
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The pivot is the middle of the whole view, padding included; padding only shrinks the
        // area used for scaling.
        mCenterX = w / 2;
        mCenterY = h / 2;
        mWidth = w - paddingLeft - paddingRight;
        mHeight = h - paddingTop - paddingBottom;

        // 获取，计算 图片缩放比
        float scaleX = mWidth * 1.0f / defaultWidth;
        float scaleY = mHeight * 1.0f / defaultHeight;
        scaleFactor = Math.min(scaleX, scaleY);

        mCenterPointRadius = defaultCenterPointRadius * scaleFactor;
        mCenterPointRect = new RectF(-mCenterPointRadius, -mCenterPointRadius, mCenterPointRadius, mCenterPointRadius);
        mMiddlePointRadius = defaultMiddlePointRadius * scaleFactor;
        mMiddlePointRect = new RectF(-mMiddlePointRadius, -mMiddlePointRadius, mMiddlePointRadius, mMiddlePointRadius);

        mFirstLineLength = defaultFirstLineLength * scaleFactor;
        mSecondLineLength = defaultSecondLineLength * scaleFactor;
        mSliderTouchRadius = defaultSliderTouchRadius * scaleFactor;
        mSliderRadius = defaultSliderRadius * scaleFactor;

        mSliderAreaMaxRadius = mFirstLineLength + mSecondLineLength;
        mSliderAreaMinRadius = mCenterPointRadius + mMiddlePointRadius;
        mSliderAreaCurrentRadius = mSliderAreaMinRadius;

        float right = defaultSliderWidth * scaleFactor / 2;
        float bottom = defaultSliderHeight * scaleFactor / 2;
        mSliderRect = new RectF(-right, -bottom, right, bottom);

        // Starts the slider straight above A, just clear of the centre point's image: 8 + 8 = 16
        // px above the centre at scale 1.
        mSliderCenterX = mCenterX;
        mSliderCenterY = mCenterY - mCenterPointRadius - mSliderRadius;

        // At scale 1 this is about (-59.1, -10.4): left of A and slightly above it.
        middlePointCriticalX = mFirstLineLength * (float) Math.cos(Math.toRadians(-170));
        middlePointCriticalY = mFirstLineLength * (float) Math.sin(Math.toRadians(-170));

        // 计算二连杆能转的最大半径
        maxRadius = Math.abs((mFirstLineLength + mSecondLineLength) * Math.sin(Math.toRadians(80)));

        // Solves the start position so the first draw already shows a pose. At scale 1 the 16 px
        // reach gives c2 ≈ -0.964, an elbow value of about 15 degrees and B at about -172 degrees,
        // so it is accepted.
        calculate(mSliderCenterX, mSliderCenterY, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Later calls paint over earlier ones, so B covers the first link's end and the slider
        // covers the second's.
        super.onDraw(canvas);
        drawCenterPoint(canvas);
        drawFirstLine(canvas);
        drawMiddlePoint(canvas);
        drawSecondLine(canvas);
        drawSlider(canvas);
    }

    // 画A点
    private void drawCenterPoint(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.drawBitmap(((BitmapDrawable) mCenterPointDrawable).getBitmap(), null, mCenterPointRect, mPaint);
        canvas.restore();
    }

    // 画B点
    private void drawMiddlePoint(Canvas canvas) {
        // Each draw method rebuilds the same transform chain: move to A, rotate by the first
        // link's angle, step out by its length. The slider then adds the relative elbow rotation
        // and the second length. save and restore keep each chain out of the next call.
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
        // Runs from A's radius to B's radius so the line meets the edges of the two point images
        // rather than their centres.
        canvas.drawLine(mCenterPointRadius, 0, mFirstLineLength - mMiddlePointRadius, 0, mLinePaint);
        canvas.restore();
    }

    private void drawSecondLine(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(currentMiddlePointAngle);
        canvas.translate(mFirstLineLength, 0);
        // currentDiffAngle is relative to the first link, which is why it is applied after that
        // link's rotation and translation.
        canvas.rotate(currentDiffAngle);
        canvas.drawLine(mMiddlePointRadius, 0, mSecondLineLength - mSliderRadius, 0, mLinePaint);
        canvas.restore();
    }

    // 画滑块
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

    /**
     * 触屏事件处理 运动
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false keeps a disabled view from receiving the rest of the gesture.
        if (!isEnable) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();
        Timber.d("x = %f , y = %f", x, y);

        boolean refresh = false;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 判断是否点到了滑块
                isOperate = isTouchInEffectiveArea(event);
                Timber.d("isOperate : %b", isOperate);
                if (isOperate) {
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 只有点到滑块后才跟随移动
                if (isOperate && calculate(event.getX(), event.getY(), false)) {
                    refresh = true;
                }
                break;
            // CANCEL falls through into the UP branch. Because isOperate is cleared first, a
            // cancelled gesture gets no final calculate or report.
            case MotionEvent.ACTION_CANCEL:
                isOperate = false;
                isCritical = false;
                refresh = true;
            case MotionEvent.ACTION_UP:
                // On release the last position is solved again with reporting on. A rejected
                // target reports from inside calculate and an accepted one reports here, so each
                // release emits exactly once.
                if (isOperate && calculate(event.getX() , event.getY() ,true)) {
                    sendData(true);
                }
                isOperate = false;
                isCritical = false;
                refresh = true;
                break;
        }
        if (refresh) {
            invalidate();
        }
        // Returning true while enabled keeps every event of the gesture coming to this view.
        return true;
    }

    private boolean isTouchInEffectiveArea(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();

        boolean result = false;
        // Both values are view coordinates, so the sign test fails only on a zero or negative
        // coordinate. The circle test then needs the touch strictly inside mSliderTouchRadius.
        // Example at scale 1: with the slider at (135, 119), a touch at (145, 129) is about 14.1
        // px away, under 20, so it hits.
        if ((touchX * mSliderCenterX > 0) && (touchY * mSliderCenterY > 0)) {
            if (Math.pow(touchX - mSliderCenterX, 2) + Math.pow(touchY - mSliderCenterY, 2) < Math.pow(mSliderTouchRadius, 2)) {
                return true;
            }
        }
        return result;
    }

    /**
     * Turns a touch point into a pose in three stages: convert to A-relative coordinates and apply
     * critical pinning and the reach clamp, solve the two joint angles, then check three limits.
     * The pose and ratios are stored only when every limit passes. On any rejection the stored
     * pose is left untouched, an emission goes out if isSendData is set, and the method returns
     * false.
     */
    public boolean calculate(float eventX, float eventY, boolean isSendData) {
        float newX;
        float newY;

        newX = eventX - mCenterX;
        newY = eventY - mCenterY;

        // 临界点处理
        if (isCritical) {
            // While critical, a target inside the second link's reach from the critical B is
            // pushed out onto that circle, so the slider follows the arc B can serve without
            // moving. A target outside the circle ends the critical state and is solved normally.
            if ((Math.pow(newX - middlePointCriticalX, 2) + Math.pow(newY - middlePointCriticalY, 2))
                    < Math.pow(mSecondLineLength, 2)) {
                double middlePointCriticalAngle = Math.atan2(newY - middlePointCriticalY, newX - middlePointCriticalX);
                newX = (float) (mSecondLineLength * Math.cos(middlePointCriticalAngle) + middlePointCriticalX);
                newY = (float) (mSecondLineLength * Math.sin(middlePointCriticalAngle) + middlePointCriticalY);
            } else {
                isCritical = false;
            }
        }

        double radian = Math.atan2(newY, newX);

        // 控制二连杆的最大转动半径
        if (Math.pow(newX, 2) + Math.pow(newY, 2) > Math.pow(maxRadius, 2)) {
            newX = (float) (maxRadius * Math.cos(radian));
            newY = (float) (maxRadius * Math.sin(radian));
        }

        // 逆运动学算法
        double c2 = (Math.pow(newX, 2) + Math.pow(newY, 2) - Math.pow(mFirstLineLength, 2) - Math.pow(mSecondLineLength, 2))
                / (2 * mFirstLineLength * mSecondLineLength);
        if (c2 < -1) c2 = -1d;
        else if (c2 > 1) c2 = 1d;
        double s2 = Math.sqrt(1 - Math.pow(c2, 2));

        // 取肘关节向下的解
        if (isDown) s2 *= -1;

        // 获得两个角度
        double angle1 = Math.atan2(s2, c2);

        double s1 = mSecondLineLength * s2;
        double c1 = mFirstLineLength + mSecondLineLength * c2;
        double angle2 = radian - Math.atan2(s1, c1);

        double newAngle1 = (angle1 + Math.PI) * 180 / Math.PI;

        float middlePointX = 0f;
        float middlePointY = 0f;
        // middlePointAngle 可以通过newX newY angle2计算
        middlePointX = (float) (newX - mSecondLineLength * Math.cos(angle2));
        middlePointY = (float) (newY - mSecondLineLength * Math.sin(angle2));
        float middlePointAngle = (float) (Math.toDegrees(Math.atan2(middlePointY, middlePointX)));

        // 防止旋转180度时 角度被变为负角
        if (newY >= 0) {
            Timber.d("newY = " + newY);
            sendData(isSendData);
            return false;
        }

        // The elbow value must stay within [10, 162]: the links may neither fold tighter than 10
        // degrees nor open to within 18 degrees of straight.
        if (newAngle1 > 162 || newAngle1 < 10) {
            Timber.d("angle2_1 = " + newAngle1);
            sendData(isSendData);
            return false;
        }

        // 限制B点角度
        if (middlePointAngle > -10 || middlePointAngle < -173) {
            Timber.d("middlePointAngle = " + middlePointAngle);
            isCritical = true;
            sendData(isSendData);
            return false;
        }

        // 滑块在区域中心点位置
        mSliderCenterX = newX + mCenterX;
        mSliderCenterY = newY + mCenterY;
        mMiddlePointCenterX = middlePointX;
        mMiddlePointCenterY = middlePointY;
        currentMiddlePointAngle = middlePointAngle;
        // Drawing uses the turn at B relative to the first link, e.g. a newAngle1 of 15 gives a
        // 165 degree rotation.
        currentDiffAngle = (float) (180 - newAngle1);

        // Maps B's span onto a ratio: -10 gives 0, -90 gives 0.5, -170 gives 1.
        currentMiddlePointRatio = (-10 - middlePointAngle) / 160f;
        // Example: newAngle1 80 gives 0.5, and 160 gives 1.
        currentSliderRatio = (float) (newAngle1 / 160f);

        return true;
    }

    private void sendData(boolean isSendData) {

        // Emits only when asked, so MOVE events update the drawing without reporting.
        if (isSendData) {
            onChangePublisher.onNext(0f);
        }
    }

    public void bindAction(List<OfficialButtonMapInfo> buttonIndexList, OnOperateListener listener) {
        Timber.d("bindAction : %s", new Gson().toJson(buttonIndexList));

        // A null list returns before anything changes, keeping any earlier binding. An empty list
        // keeps the current button index but still installs the listener.
        if (buttonIndexList == null) {
            return;
        }

        if (buttonIndexList.size() > 0) {
            mButtonIndex = buttonIndexList.get(0).buttonInfo.btnIndex;
        }
        mListener = listener;
        // The earlier subscription is disposed so only one subscriber reports per emission.
        if (mChangeDisposable != null) {
            mChangeDisposable.dispose();
        }
        // With LATEST and a 10 ms debounce, an emission passes only after 10 ms without another.
        // debounce without a scheduler runs on RxJava's computation scheduler, so onChange is
        // called off the main thread with the ratios as they are at that moment.
        mChangeDisposable = onChangePublisher
                .toFlowable(BackpressureStrategy.LATEST)
                .debounce(10, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Float>() {
                               @Override
                               public void accept(Float ratio) throws Exception {
                                   if (mListener != null) {
                                       mListener.onChange(TwoLinkArmRocker2.this, mButtonIndex , currentMiddlePointRatio,currentSliderRatio);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   throwable.printStackTrace();
                               }
                           }
                );
    }

    @Override
    public void setEnable(boolean isEnable) {
        Timber.d("isEnable = %b", isEnable);

        // Alpha is applied even when the flag is unchanged, so the look always follows the last
        // call.
        setAlpha(isEnable ? 1.0f : 0.6f);

        if (this.isEnable == isEnable) {
            return;
        }

        this.isEnable = isEnable;

        // Disabling mid-drag ends the drag and tells the listener with zero ratios; enabling never
        // calls the listener.
        if (isOperate && !this.isEnable) {
            isOperate = false;
            invalidate();

            if (mListener != null) {
                mListener.onCancel(TwoLinkArmRocker2.this, mButtonIndex ,0 ,0);
            }
        }
    }

    public void setData(float firstRadio, float secondRadio) {
        invalidate();
    }


    @Override
    public void stopExecute() {
    }

    /**
     * onChange receives the B and slider ratios from calculate. onCancel is sent with zeros when
     * the view is disabled during a drag.
     */
    public interface OnOperateListener {

        void onChange(TwoLinkArmRocker2 operateView, int buttonIndex, float firstRadio, float secondRadio);

        void onCancel(TwoLinkArmRocker2 operateView, int buttonIndex, float firstRadio, float secondRadio);
    }
}
