/*
 * A custom View that draws a two-segment rotating control and turns the user's drags into two
 * ratios between 0 and 1. The first slider moves on a circle around the view centre, and the
 * second moves on a circle of the same radius centred on the first slider, so the drawn geometry
 * is nested. On ACTION_DOWN, isTouchInSlider computes both slider centres and picks which slider
 * is being dragged. Each ACTION_MOVE then converts the touch into an angle inside that slider's
 * arc, stores it, and pushes the ratio into a PublishSubject. bindAction debounces that subject
 * and forwards each ratio to an OnOperateListener, while setData and setEnable let outside code
 * set the positions or cancel a drag.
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
 * 嵌套轮盘
 * 以摇杆的中心为坐标系原点
 */

public class MarsRoverArmRocker2 extends View implements OfficialOperateViewInterface {

    private final Context mContext;
    /**
     * Content size in pixels with padding removed, recomputed in onSizeChanged.
     */
    public int mWidth;
    public int mHeight;

    private int mCenterX;
    private int mCenterY;
    private float mSliderRadius;    //滑块的旋转半径
    private float mCircleRadius;    //外圆半径
    private Drawable mSliderDrawable; //滑块
    private Drawable mCenterPointDrawable; //中心点
    private Paint mCirclePaint;     //画滑块背景圆形
    private Paint mRangePaint;    //画滑块可旋转范围
    private RectF mRangeRect;       //滑块背景圆形所在矩形
    private Paint mLinePaint;   //画连接线
    /**
     * These initial values are overwritten by init(), so at runtime both arcs start at 190 degrees
     * and span 160.
     */
    private float mFirstSliderStartAngle = 0;
    private float mFirstSliderSweepAngle = 160;
    private float mSecondSliderStartAngle = 190;
    private float mSecondSliderSweepAngle = 160;
    /**
     * Offsets in degrees from each arc's start angle, kept within 0..sweep by the touch code. The
     * second starts at 160 so that it matches its ratio of 1.
     */
    private float mCurrentFirstSliderAngle = 0;
    private float mCurrentSecondSliderAngle = 160;
    /**
     * Ratio = current offset / sweep. For example, 80 / 160 = 0.5.
     */
    private float mCurrentFirstSliderRatio = 0;
    private float mCurrentSecondSliderRatio = 1;
    /**
     * Extra rotation applied at the first slider, so the second slider's angles are measured from
     * the direction that points back toward the view centre.
     */
    private float mDifferenceAngle = 180;
    private int mLineColor;
    private Paint mPaint;
    private int mCircleColor;
    private int mRangeColor;
    private RectF mSliderRect;
    /**
     * Sizes in design units for a 270x270 layout. onSizeChanged multiplies each of them by
     * scaleFactor.
     */
    private int defaultWidth;
    private int defaultHeight;
    private int defaultCircleRadius;
    private int defaultSliderWidth;
    private int defaultSliderHeight;
    private int defaultCenterPointRadius;
    private int defaultSliderTouchRadius;

    public MarsRoverArmRocker2(Context context) {
        this(context,null);
    }

    public MarsRoverArmRocker2(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MarsRoverArmRocker2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // initAttrs must run before init, because init copies the loaded colours into the paints.
        initAttrs(attrs,defStyleAttr);
        init(attrs,defStyleAttr);
    }

    /**
     * Ratio of actual content size to the 270-unit design size. The smaller axis is used so the
     * whole drawing fits.
     */
    private float scaleFactor; //缩放大小比例
    private RectF mCenterPointRect;
    private float mCenterPointRadius;
    /**
     * The hit-test radius around each slider centre, scaled from defaultSliderTouchRadius.
     */
    private float mSliderTouchRadius;
    /**
     * True between an ACTION_DOWN that hit a slider and the next UP, CANCEL or disable.
     */
    private boolean isOperate = false;
    private boolean isEnable = true;
    /**
     * Button ids that the listener receives. They can be replaced by bindAction and are compared
     * against currentOperateButtonIndex.
     */
    private int mFirstButtonIndex = 1;
    private int mSecondButtonIndex = 2;

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        // getDrawable without a theme returns the resource as is. The draw methods cast both
        // drawables to BitmapDrawable, so these resources must be bitmaps.
        mSliderDrawable = mContext.getResources().getDrawable(R.drawable.icon_joystick2);
        mCenterPointDrawable = mContext.getResources().getDrawable(R.drawable.icon_arm_rocker_center_point);
        mCircleColor = mContext.getResources().getColor(R.color.white_translucent_15);
        mRangeColor = mContext.getResources().getColor(R.color.blue_translucent_7c);
        mLineColor = mContext.getResources().getColor(R.color.white);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        // Design-unit sizes. Reach check: two segments of radius 60 plus a half-slider of 11 give
        // 131, which is inside the 135 half-width.
        defaultHeight = 270;
        defaultWidth = 270;
        defaultCircleRadius = 60;
        defaultCenterPointRadius = 8;
        defaultSliderWidth = 22;
        defaultSliderHeight = 22;
        defaultSliderTouchRadius = 20;
        // The 190..350 degree arc is the upper half of the circle, because canvas angles run
        // clockwise from the +x axis with y pointing down.
        mFirstSliderStartAngle = 190;
        mFirstSliderSweepAngle = 160;
        mSecondSliderStartAngle = 190;
        mSecondSliderSweepAngle = 160;
        mDifferenceAngle = 180;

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
        // Stroke width comes from a dimension resource, so the line thickness does not follow
        // scaleFactor.
        mLinePaint.setStrokeWidth(mContext.getResources().getDimension(R.dimen.dp_1));

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
    }

    /**
     * Captured in onMeasure and read in onSizeChanged. Layout measures before it reports a size
     * change, so these are set by then.
     */
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int w;
        int h;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        // The minimum size is the 270 design size plus padding. For example, padding of 10 on each
        // side gives 290.
        int minWidth = defaultWidth + paddingLeft + paddingRight;
        int minHeight = defaultHeight + paddingTop + paddingBottom;

        // wrap_content (AT_MOST) takes exactly the minimum. EXACTLY and UNSPECIFIED take the given
        // size but never less than the minimum, so an exact 200 with that padding still measures
        // 290.
        if (widthMode == MeasureSpec.AT_MOST &&
                heightMode == MeasureSpec.AT_MOST) {
            w = minWidth;
            h = minHeight;
            setMeasuredDimension(w, h);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            w = minWidth;
            h = Math.max(heightSize, minHeight);
            setMeasuredDimension(w, h);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            w = Math.max(widthSize, minWidth);
            h = minHeight;
            setMeasuredDimension(w, h);
        } else {
            w = Math.max(widthSize, minWidth);
            h = Math.max(heightSize, minHeight);
            setMeasuredDimension(w, h);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //中心点坐标
        mCenterX = w / 2;
        mCenterY = h / 2;

        /**
         * 摇杆内非内边距部分
         *
         *    外圆直径 = mCircleRadius * 2
         *
         *          圆点直径 = mCenterPointRadius * 2
         *          滑块移动半径 = mSliderRadius
         *
         *    -----------------------------
         *    |                           |
         *    |                           |
         *    |                           |
         *    |           •               |
         *    |                           |
         *    |                           |
         *    |                           |
         *    -----------------------------
         *
         *    摇杆高度 = defaultHeight
         *
         *    默认  circleRadius (外圆) = 60
         *         sliderWidth   (滑块) = 22
         *         sliderHeight  (滑块) = 22
         *         centerPointDrawableRadius (中心点) = 8
         *
         * */

        /*** 重新计算全局布局参数  此段代码为根据控件大小自适应模式 ***/
        //摇杆宽度
        mWidth = w - paddingLeft - paddingRight;
        //摇杆高度
        mHeight = h - paddingTop - paddingBottom;
        //缩放比例 用于计算约束 确保不会超出边界
        scaleFactor = Math.min(mWidth * 1.0f / defaultWidth, mHeight * 1.0f / defaultHeight);
        //中心点圆半径
        mCenterPointRadius = defaultCenterPointRadius * scaleFactor;
        // Every rectangle here is centred on (0,0), because each draw method first translates the
        // canvas to the view centre or to a slider centre.
        mCenterPointRect = new RectF(-mCenterPointRadius, -mCenterPointRadius, mCenterPointRadius, mCenterPointRadius);
        //外圆半径
        mCircleRadius = defaultCircleRadius * scaleFactor;
        // For w = h = 540 with no padding, scaleFactor is 2, so this radius is 120, the centre
        // point radius is 16 and the touch radius is 40.
        mRangeRect = new RectF(-mCircleRadius, -mCircleRadius, mCircleRadius, mCircleRadius);
        //摇杆圆点半径
        mSliderRadius = mCircleRadius;
        //摇杆圆点触摸半径
        mSliderTouchRadius = defaultSliderTouchRadius * scaleFactor;
        // Half of the scaled slider size, used so that mSliderRect is centred on the slider
        // position.
        float sliderWidth = defaultSliderWidth * scaleFactor / 2;
        float sliderHeight = defaultSliderHeight * scaleFactor / 2;
        mSliderRect = new RectF(-sliderWidth, -sliderHeight, sliderWidth, sliderHeight);

        Timber.d(" paddingTop : " + paddingTop + " paddingLeft : " + paddingLeft + " paddingRight : " + paddingRight + " paddingBottom : " + paddingBottom + "\n mWidth : " + mWidth + " mHeight : " + mHeight + "\n mCenterX : " + mCenterX + " mCenterY : " + mCenterY + "\n scaleFactor : " + scaleFactor + "\n mCircleRadius : " + mCircleRadius + " mRangeRect : " + mRangeRect.toString() + "\n mSliderRadius : " + mSliderRadius + " mSliderRect : " + mSliderRect.toString() + "\n mSliderTouchRadius : " + mSliderTouchRadius + "\n mFirstSliderStartAngle : " + mFirstSliderStartAngle + " mFirstSliderEndAngle : " + mFirstSliderSweepAngle + "\n mSecondSliderCenterX : " + mSecondSliderCenterX + " mSecondSliderCenterY : " + mSecondSliderCenterY + "\n mSecondSliderStartAngle : " + mSecondSliderStartAngle + " mSecondSliderEndAngle : " + mSecondSliderSweepAngle + "\n mDifferenceAngle : " + mDifferenceAngle + "\n");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Timber.d("mCurrentFirstSliderAngle : %f , mCurrentSecondSliderAngle : %f",mCurrentFirstSliderAngle,mCurrentSecondSliderAngle);

        // The background circles are drawn first, so that the range wedges, lines and sliders
        // painted afterwards sit on top of them.
        drawFirstCircle(canvas);

        drawSecondCircle(canvas);

        //操作第一个slider
        if (isOperate && currentOperateButtonIndex == mFirstButtonIndex){
            // The range wedge for a slider is shown only while that slider is being dragged. If
            // both button indexes are equal, both wedges are drawn.
            drawFirstRangeCircle(canvas);
        }

        //操作第二个slider
        if (isOperate && currentOperateButtonIndex == mSecondButtonIndex){
            drawSecondRangeCircle(canvas);
        }

        //绘制中心点
        drawCenterPoint(canvas);

        //绘制第一个连接线
        drawFirstLine(canvas);

        //绘制第一个滑块
        drawFirstSlider(canvas);

        //绘制第二个连接线
        drawSecondLine(canvas);

        //绘制第二个滑块
        drawSecondSlider(canvas);
    }


    /**
     * 绘制中心点
     * @param canvas
     */
    private void drawCenterPoint(Canvas canvas) {
        // Each draw method brackets its transforms in save and restore, so the translations and
        // rotations never leak into the next method.
        canvas.save();
        //移动画布原点到 中心坐标
        canvas.translate(mCenterX, mCenterY);

        //绘制中心点
        Bitmap bitmap = ((BitmapDrawable)mCenterPointDrawable).getBitmap();
        // A null source rect scales the whole bitmap into mCenterPointRect.
        canvas.drawBitmap(bitmap, null, mCenterPointRect, mPaint);

        //恢复画布
        canvas.restore();
    }

    /**
     * 绘制第一个摇杆圆圈
     * @param canvas
     */
    private void drawFirstCircle(Canvas canvas) {
        // The first slider's background is a full circle around the view centre.
        canvas.save();
        //移动画布原点到 中心坐标
        canvas.translate(mCenterX, mCenterY);
        //绘制slider移动区域圆
        canvas.drawCircle(0, 0, mCircleRadius, mCirclePaint);
        canvas.restore();
    }

    /**
     * 绘制第一个摇杆可操作范围
     * @param canvas
     */
    private void drawFirstRangeCircle(Canvas canvas) {
        // useCenter set to true draws a pie wedge, which fills the region swept by the slider from
        // the centre out to the circle.
        canvas.save();
        //移动画布原点到 中心坐标
        canvas.translate(mCenterX, mCenterY);

        //绘制摇杆移动区域
        canvas.drawArc(mRangeRect, mFirstSliderStartAngle, mFirstSliderSweepAngle, true, mRangePaint);
        canvas.restore();
    }

    /**
     * 绘制第一个滑块
     * @param canvas
     */
    private void drawFirstSlider(Canvas canvas) {
        // The canvas is rotated to the slider's absolute angle and then moved out along the new x
        // axis by the radius. For start 190 and offset 0 at R = 60, this lands at about (-59.1,
        // -10.4) from the centre.
        canvas.save();
        //移动画布原点到 中心坐标
        canvas.translate(mCenterX, mCenterY);
        //旋转画布 (当前角度  = 起始角度 + 当前偏移的角度)
        canvas.rotate(mFirstSliderStartAngle + mCurrentFirstSliderAngle);
        //移动画布 (x轴右移半径距离  y轴不变)
        canvas.translate(mSliderRadius, 0);

        //绘制Slider图片
        Bitmap bitmap = ((BitmapDrawable) mSliderDrawable).getBitmap();
        canvas.drawBitmap(bitmap, null, mSliderRect, mPaint);
        canvas.restore();
    }


    /**
     * 绘制第二个摇杆圆圈
     * @param canvas
     */
    private void drawSecondCircle(Canvas canvas) {
        // The second background circle is centred on the first slider's current position, so it
        // follows every change of the first angle.
        canvas.save();
        //移动画布原点到 中心坐标
        canvas.translate(mCenterX, mCenterY);
        //旋转画布 (当前角度 = 起始角度 + 当前偏移的角度)
        canvas.rotate(mFirstSliderStartAngle + mCurrentFirstSliderAngle);
        //移动画布 (x轴右移半径距离  y轴不变)
        canvas.translate(mSliderRadius,0);
        //绘制slider移动区域圆
        canvas.drawCircle(0, 0, mCircleRadius, mCirclePaint);
        canvas.restore();
    }

    /**
     * 绘制第二个摇杆可操作范围
     * @param canvas
     */
    private void drawSecondRangeCircle(Canvas canvas) {
        // At the first slider, x points outward. Rotating by mDifferenceAngle (180) makes it point
        // back to the view centre, and the second arc's 190..350 is measured from that direction.
        canvas.save();
        //移动画布原点到 中心坐标
        canvas.translate(mCenterX, mCenterY);
        //旋转画布 (当前角度 = 起始角度 + 当前偏移的角度)
        canvas.rotate(mFirstSliderStartAngle + mCurrentFirstSliderAngle);
        //移动画布 (x轴右移半径距离  y轴不变)
        canvas.translate(mSliderRadius,0);
        //旋转画布 (与上一个Slider坐标成180度差)
        canvas.rotate(mDifferenceAngle);
        //绘制slider移动区域
        canvas.drawArc(mRangeRect, mSecondSliderStartAngle, mSecondSliderSweepAngle, true, mRangePaint);
        canvas.restore();
    }

    /**
     * 绘制第二个滑块
     * @param canvas
     */
    private void drawSecondSlider(Canvas canvas) {
        // The same transform chain as drawSecondRangeCircle, plus the second offset, then the
        // radius again. The final position is first centre + R·(cos, sin) of θ1 + 180 + 190 +
        // offset2, which matches the formula in isTouchInSlider.
        canvas.save();
        //移动画布原点到 中心坐标
        canvas.translate(mCenterX, mCenterY);
        //旋转画布 (当前角度 = 起始角度 + 当前偏移的角度)
        canvas.rotate(mFirstSliderStartAngle + mCurrentFirstSliderAngle);
        //移动画布 (x轴右移半径距离  y轴不变)
        canvas.translate(mSliderRadius,0);
        //旋转画布 (与上一个Slider坐标成180度差)
        canvas.rotate(mDifferenceAngle + mSecondSliderStartAngle + mCurrentSecondSliderAngle);
        //移动画布 (x轴右移半径距离  y轴不变)
        canvas.translate(mSliderRadius,0);

        //绘制Slider图片
        Bitmap bitmap = ((BitmapDrawable) mSliderDrawable).getBitmap();
        canvas.drawBitmap(bitmap, null, mSliderRect, mPaint);
        canvas.restore();
    }

    /**
     * 绘制第一个连接线
     * @param canvas
     */
    private void drawFirstLine(Canvas canvas){
        // The line runs along the first slider's direction and stops mCenterPointRadius short at
        // both ends, leaving a gap around the centre point and around the slider.
        canvas.save();
        //移动画布原点到 中心坐标
        canvas.translate(mCenterX, mCenterY);
        //旋转画布 (起始角度 + 当前角度)
        canvas.rotate(mFirstSliderStartAngle + mCurrentFirstSliderAngle);
        //绘制连接线
        canvas.drawLine(mCenterPointRadius, 0, mSliderRadius - mCenterPointRadius, 0,mLinePaint);
        canvas.restore();
    }

    /**
     * 绘制第二个连接线
     * @param canvas
     */
    private void drawSecondLine(Canvas canvas){
        // The same drawLine as the first line, drawn in the second slider's rotated frame, which
        // starts at the first slider's position.
        canvas.save();
        //移动画布原点到 中心坐标
        canvas.translate(mCenterX, mCenterY);
        //旋转画布 (起始角度 + 当前角度)
        canvas.rotate(mFirstSliderStartAngle + mCurrentFirstSliderAngle);
        //移动画布 (x轴右移半径距离  y轴不变)
        canvas.translate(mSliderRadius,0);
        //旋转画布 (与上一个Slider坐标成180度差)
        canvas.rotate(mDifferenceAngle + mSecondSliderStartAngle + mCurrentSecondSliderAngle);
        //绘制连接线
        canvas.drawLine(mCenterPointRadius, 0, mSliderRadius - mCenterPointRadius, 0,mLinePaint);
        canvas.restore();
    }
    /**
     * Slider centres in pixels relative to the view centre. isTouchInSlider writes them, and
     * calculateSecondAngleByXY reads the first pair as the origin for the second slider.
     */
    private float mFirstSliderCenterX; //第一个滑块的中心点 X (相对中心坐标)
    private float mFirstSliderCenterY; //第一个滑块的中心点 Y (相对中心坐标)
    private float mSecondSliderCenterX; //第二个滑块的中心点 X (相对中心坐标)
    private float mSecondSliderCenterY; //第二个滑块的中心点 Y (相对中心坐标)

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // When disabled, the method returns false so the gesture is not consumed and can reach
        // other views.
        if (!isEnable) return false;

        float x = event.getX();
        float y = event.getY();
        Timber.d("x = %f , y = %f",x,y);

        // getAction() is not masked, so secondary-pointer actions do not match any case and are
        // ignored.
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Hit-testing happens only on ACTION_DOWN. The slider chosen here stays selected
                // for the whole gesture.
                isOperate = isTouchInSlider(event);
                Timber.d("isOperate : %b", isOperate);
                if (!isOperate) {
                    // A miss still returns true, so the rest of the gesture is delivered to this
                    // view and ignored by the MOVE check below.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isOperate) {
                    return true;
                }

                //根据触点位置计算slider的位置
                //为了区分是在第一个操作还是第二个操作
                if (currentOperateButtonIndex == mFirstButtonIndex){
                    // The returned angle is -1 when the touch direction is outside the arc.
                    double cacheFirstAngle = calculateFirstAngleByXY(event.getX(), event.getY());
                    // Both -1 and exactly 0 leave the stored angle unchanged, so the slider stays
                    // at its last in-range position instead of jumping.
                    if ((float) cacheFirstAngle > 0){
                        //缓存第一个滑块的角度
                        mCurrentFirstSliderAngle = (float) cacheFirstAngle;
                        //可以按角度判断当前位置
                        mCurrentFirstSliderRatio = calculateFirstRatioByAngle(mCurrentFirstSliderAngle);
                    }

                    //真实角度
                    float degrees = mFirstSliderStartAngle + mCurrentFirstSliderAngle;
                    // Refreshes the first slider centre from its new angle, because the second
                    // slider's angle math uses it as its origin.
                    mFirstSliderCenterX = (float) (mSliderRadius * Math.cos(Math.toRadians(degrees)));
                    mFirstSliderCenterY = (float) (mSliderRadius * Math.sin(Math.toRadians(degrees)));
                }
                if (currentOperateButtonIndex == mSecondButtonIndex){
                    double cacheSecondAngle = calculateSecondAngleByXY(event.getX(), event.getY());
                    if ((float) cacheSecondAngle > 0){
                        //缓存第二个滑块的角度
                        mCurrentSecondSliderAngle = (float) calculateSecondAngleByXY(event.getX(), event.getY());
                        //可以按角度判断当前位置
                        mCurrentSecondSliderRatio = calculateSecondRatioByAngle(mCurrentSecondSliderAngle);
                    }

                    //真实角度
                    float firstDegrees = mFirstSliderStartAngle + mCurrentFirstSliderAngle;
                    float degrees = mDifferenceAngle + mSecondSliderStartAngle + mCurrentSecondSliderAngle - firstDegrees;
                    mSecondSliderCenterX = (float) (mSliderRadius * Math.cos(Math.toRadians(degrees))) + mFirstSliderCenterX;
                    mSecondSliderCenterY = (float) (mSliderRadius * Math.sin(Math.toRadians(degrees))) + mFirstSliderCenterY;
                }

                Timber.d(" mCurrentFirstSliderAngle : " + mCurrentFirstSliderAngle + " mCurrentFirstSliderRatio : " + mCurrentFirstSliderRatio + "\n mCurrentSecondSliderAngle : " + mCurrentSecondSliderAngle + " mCurrentSecondSliderRatio : " + mCurrentSecondSliderRatio + "\n mFirstSliderCenterX : " + mFirstSliderCenterX + " mFirstSliderCenterY : " + mFirstSliderCenterY + "\n mSecondSliderCenterX : " + mSecondSliderCenterX + " mSecondSliderCenterY : " + mSecondSliderCenterY + "\n");

                //回调
                if (currentOperateButtonIndex == mFirstButtonIndex) {
                    // Only the active slider's ratio is published. Delivery to the listener
                    // happens through the debounced subscription made in bindAction.
                    onChangePublisher.onNext(mCurrentFirstSliderRatio);
                }
                if (currentOperateButtonIndex == mSecondButtonIndex) {
                    onChangePublisher.onNext(mCurrentSecondSliderRatio);
                }

                invalidate();

                break;
            case MotionEvent.ACTION_UP:
                // Ending the gesture only clears the flag and redraws, which hides the range
                // wedge. No listener callback is made here, and currentOperateButtonIndex keeps
                // its last value.
                isOperate = false;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                isOperate = false;
                invalidate();
                break;
        }

        return true;
    }

    /**
     * -1 means no slider is selected. It is set by isTouchInSlider and by setEnable, and read by
     * onDraw, onTouchEvent and the bindAction subscriber.
     */
    private int currentOperateButtonIndex = -1; //当前正在操作的摇杆

    /**
     * 判断摇杆圆点坐标
     *   先计算出第一个滑块的圆点坐标
     *   再以第一个滑块的圆点坐标为圆点去计算第二个滑块的位置和角度
     * @param event
     * @return
     */
    private boolean isTouchInSlider(MotionEvent event) {
        // The touch is converted to coordinates relative to the view centre, the same frame as the
        // slider-centre fields.
        boolean isTouchInFirstSlider = true;

        float newX = event.getX() - mCenterX;
        float newY = event.getY() - mCenterY;

        float firstAngle = mFirstSliderStartAngle + mCurrentFirstSliderAngle;
        mFirstSliderCenterX = (float) (mSliderRadius * Math.cos(Math.toRadians(firstAngle)));
        mFirstSliderCenterY = (float) (mSliderRadius * Math.sin(Math.toRadians(firstAngle)));
        // A touch counts only when it is strictly inside the touch radius. A touch whose x or y
        // has the opposite sign to the slider centre is also rejected, even if it is close by.
        if (mFirstSliderCenterX * newX < 0 || mFirstSliderCenterY * newY < 0
                || Math.pow(mFirstSliderCenterX - newX, 2) + Math.pow(mFirstSliderCenterY - newY, 2) >= Math.pow(mSliderTouchRadius, 2)) {
            isTouchInFirstSlider = false;
        }

        // The total rotation matches the chain used in drawSecondSlider. The % 360 keeps the angle
        // under 360, which does not change cos or sin.
        float secondAngle = (mDifferenceAngle + mSecondSliderStartAngle + mCurrentSecondSliderAngle + firstAngle) % 360;
        mSecondSliderCenterX = (float) (mSliderRadius * Math.cos(Math.toRadians(secondAngle))) + mFirstSliderCenterX;
        mSecondSliderCenterY = (float) (mSliderRadius * Math.sin(Math.toRadians(secondAngle))) + mFirstSliderCenterY;

        boolean isTouchInSecondSlider = true;
        if (  mSecondSliderCenterX * newX < 0 || mSecondSliderCenterY * newY < 0
           || Math.pow( mSecondSliderCenterX - newX, 2) + Math.pow(mSecondSliderCenterY - newY, 2) >= Math.pow(mSliderTouchRadius, 2) ){
            isTouchInSecondSlider = false;
        }

        // Reset before choosing, so a press that hits neither slider clears any earlier selection.
        currentOperateButtonIndex = -1;

        //两个都命中时优先第一个滑块
        if (isTouchInFirstSlider){
            currentOperateButtonIndex = mFirstButtonIndex;
        } else if (isTouchInSecondSlider){
            currentOperateButtonIndex = mSecondButtonIndex;
        }

        Timber.d("newX : " + newX + "newY : " + newY + "\nfirstAngle : " + firstAngle + "\nmFirstSliderCenterX : " + mFirstSliderCenterX + "mFirstSliderCenterY : " + mFirstSliderCenterY + "\nisTouchInFirstSlider : " + isTouchInFirstSlider + "\nsecondAngle : " + secondAngle + "\nmSecondSliderCenterX : " + mSecondSliderCenterX + "mSecondSliderCenterY : " + mSecondSliderCenterY + "\nisTouchInSecondSlider : " + isTouchInSecondSlider + "\ncurrentOperateButtonIndex : " + currentOperateButtonIndex + "\n");

        // Side effect: all four slider-centre fields are rewritten from the current angles on
        // every ACTION_DOWN.
        return isTouchInFirstSlider || isTouchInSecondSlider ;
    }

    /**
     * 逆推第一个滑块和第二个滑块的圆心坐标
     */
    public void getSliderSCenterXY() {
        // This uses 180 minus the canvas angle, which mirrors x. For start 190, offset 0 and R =
        // 60 it gives -10 degrees and a first centre of about (+59.1, -10.4). The result
        // overwrites the same fields that the hit test and the second-angle calculation use.
        float firstAngle = -(mFirstSliderStartAngle + mCurrentFirstSliderAngle - 180);
        mFirstSliderCenterX = (float) (mSliderRadius * Math.cos(Math.toRadians(firstAngle)));
        mFirstSliderCenterY = (float) (mSliderRadius * Math.sin(Math.toRadians(firstAngle)));

        float degrees = -(mDifferenceAngle + mSecondSliderStartAngle + mCurrentSecondSliderAngle - 180 - firstAngle);
        mSecondSliderCenterX = (float) (mSliderRadius * Math.cos(Math.toRadians(degrees))) + mFirstSliderCenterX;
        mSecondSliderCenterY = (float) (mSliderRadius * Math.sin(Math.toRadians(degrees))) + mFirstSliderCenterY;
    }

    /**
     * 计算出第一个滑块根据触点的角度
     * @param x
     * @param y
     * @return
     */
    private double calculateFirstAngleByXY(float x, float y) {

        // Angles come from atan of |dy/dx| and are then placed in the right quadrant. They run
        // clockwise from +x in screen coordinates, from 0 up to 360.
        float newX = x - mCenterX;
        float newY = y - mCenterY;

        double angle = 0; // 0 ~ 360

        // A touch exactly at the centre (0,0) falls into this branch and is treated as 270, which
        // is straight up.
        if (newX == 0) { //落在y轴上
            if (newY > 0) {
                angle = 90;
            } else {
                angle = 270;
            }
        } else if (newY == 0) { //落在x轴上
            if (newX > 0) {
                // Straight right gives 360, which the % 360 below turns into 0. That lies outside
                // 190..350, so it returns -1.
                angle = 360;
            } else {
                angle = 180;
            }
        } else {  //落在象限中
            if (newX > 0) {
                if (newY > 0) {
                    //第四象限
                    angle = Math.toDegrees(Math.atan(Math.abs(newY / newX))) + 0;
                } else {
                    //第一象限
                    angle = 360 - Math.toDegrees(Math.atan(Math.abs(newY / newX)));
                }
            } else {
                if (newY > 0) {
                    //第三象限
                    angle = 180 - Math.toDegrees(Math.atan(Math.abs(newY / newX)));
                } else {
                    //第二象限
                    angle = Math.toDegrees(Math.atan(Math.abs(newY / newX))) + 180;
                }
            }
        }

        // The in-range check does not handle arcs that cross 0/360. The 190..350 range does not
        // cross it.
        while (angle < 0) {
            angle += 360;
        }
        angle %= 360;
        double rangeAngle = -1;
        // Example: straight up gives 270, which is inside 190..350, so the offset is 80 and the
        // ratio is 0.5.
        if (angle >= mFirstSliderStartAngle && angle <= mFirstSliderStartAngle + mFirstSliderSweepAngle){
            rangeAngle = angle - mFirstSliderStartAngle;
        }

        Timber.d("newX : " + newX + " newY : " + newY + "\nmFirstSliderStartAngle : " + mFirstSliderStartAngle + " angle : " + angle + " rangeAngle : " + rangeAngle + "\n");

        return rangeAngle;

    }

    /**
     * 计算出第二个滑块根据触点的角度
     * @param x
     * @param y
     * @return
     */
    private double calculateSecondAngleByXY(float x, float y) {

        // The touch is measured from the first slider's centre, which must already be filled in by
        // isTouchInSlider or by the MOVE handler.
        float newX = x - mCenterX - mFirstSliderCenterX;
        float newY = y - mCenterY - mFirstSliderCenterY;

        // The base is the first slider's absolute direction plus 180. Subtracting it converts a
        // screen angle into the second slider's rotated frame.
        double baseAngle = (mFirstSliderStartAngle + mCurrentFirstSliderAngle) + mDifferenceAngle;

        double angle = 0; // 0 ~ 360

        if (newX == 0) { //落在y轴上
            // The axis cases add 360 before subtracting the base, so that with the default base of
            // 370 the value mostly stays non-negative. The loop below handles any remainder.
            if (newY > 0) angle = 90 + 360 - baseAngle;
            else angle = 270 + 360 - baseAngle;
        } else if (newY == 0) { //落在x轴上
            if (newX > 0) angle = 360 + 360 - baseAngle;
            else angle = 180 + 360 - baseAngle;
        } else {  //落在象限中
            if (newX > 0) {
                if (newY > 0) {
                    //第四象限
                    angle = Math.toDegrees(Math.atan(Math.abs(newY / newX))) + 0;
                } else {
                    //第一象限
                    angle = 360 - Math.toDegrees(Math.atan(Math.abs(newY / newX)));
                }
                // Example with offset1 = 0 (base 370): a touch at 280 degrees from the first
                // slider gives -90. That normalises to 270, so the offset is 80 and the ratio is
                // 0.5.
                angle = angle - baseAngle;
            } else {
                if (newY > 0) {
                    //第三象限
                    angle = 180 - Math.toDegrees(Math.atan(Math.abs(newY / newX)));
                } else {
                    //第二象限
                    angle = Math.toDegrees(Math.atan(Math.abs(newY / newX))) + 180;
                }
                angle = angle - baseAngle;
            }
        }

        while (angle < 0) {
            angle += 360;
        }
        angle %= 360;
        double rangeAngle = -1;
        // The second slider is checked against its own 190..350 window in the rotated frame.
        // Anything outside it returns -1.
        if (angle >= mSecondSliderStartAngle && angle <= mSecondSliderStartAngle + mSecondSliderSweepAngle){
            rangeAngle = angle - mSecondSliderStartAngle;
        }

        Timber.d("newX : " + newX + " newY : " + newY + "\nmFirstSliderCenterX : " + mFirstSliderCenterX + " mFirstSliderCenterY : " + mFirstSliderCenterY + "\nbaseAngle : " + baseAngle + " angle : " + angle + " rangeAngle : " + rangeAngle + "\n");

        return rangeAngle;

    }

    /**
     * 计算滑块的当前比率   当前角度/角度范围
     * @param angle
     * @return
     */
    private float calculateFirstRatioByAngle(float angle){
        // The ratio is not clamped here. Callers pass only in-range offsets from the touch path,
        // which gives 0..1.
        return angle / mFirstSliderSweepAngle;
    }
    private float calculateSecondRatioByAngle(float angle){
        return angle / mSecondSliderSweepAngle;
    }


    @Override
    public void stopExecute() {
        
    }

    private OnOperateListener mListener;
    /**
     * Ratios are pushed from the touch thread. Nothing reaches the listener until bindAction
     * subscribes.
     */
    private PublishSubject<Float> onChangePublisher = PublishSubject.create();
    private Disposable mChangeDisposable;

    public void bindAction(List<OfficialButtonMapInfo> buttonIndexList, OnOperateListener listener) {
        Timber.d("bindAction : %s",new Gson().toJson(buttonIndexList));
        // A null list returns before the listener is stored and the subscription is made, so
        // nothing is delivered.
        if (buttonIndexList == null) return;
        // With a single entry, only the first index is replaced and the second keeps its previous
        // value (2 by default).
        if (buttonIndexList.size() > 0){
            mFirstButtonIndex = buttonIndexList.get(0).buttonInfo.btnIndex;
        }
        if (buttonIndexList.size() > 1){
            mSecondButtonIndex = buttonIndexList.get(1).buttonInfo.btnIndex;
        }
        mListener = listener;

        // Disposing the previous subscription stops a repeated bind from delivering every ratio
        // twice.
        if (mChangeDisposable != null) {
            mChangeDisposable.dispose();
        }
        // LATEST keeps only the newest ratio under pressure. The timed debounce forwards a value
        // only after 10 ms with no newer one, and it emits on RxJava's computation scheduler, not
        // on the UI thread.
        mChangeDisposable = onChangePublisher.toFlowable(BackpressureStrategy.LATEST)
                .debounce(10, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Float>() {
                    @Override
                    public void accept(Float ratio) throws Exception {
                        if (mListener != null) {
                            // The selection is read when the value is delivered, not when it was
                            // published. A value that arrives after setEnable has reset the index
                            // to -1 is dropped.
                            if (currentOperateButtonIndex == mFirstButtonIndex){
                                mListener.onFirstChange(MarsRoverArmRocker2.this,mFirstButtonIndex, ratio);
                            }
                            if (currentOperateButtonIndex == mSecondButtonIndex){
                                mListener.onSecondChange(MarsRoverArmRocker2.this,mSecondButtonIndex, ratio);
                            }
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
        // Alpha is applied on every call, even when the enabled state is unchanged.
        setAlpha(enable?1f:0.6f);
        if (isEnable == enable) return;
        isEnable = enable;
        // Disabling during a drag cancels it and notifies the listener synchronously with both
        // button ids. Disabling while idle makes no callback.
        if (isOperate && !enable){
            isOperate = false;
            currentOperateButtonIndex = -1;
            invalidate();
            if (mListener != null) {
                mListener.onCancel(MarsRoverArmRocker2.this,mFirstButtonIndex, mSecondButtonIndex);
            }
        }
    }

    public void setData(float firstSliderRatio, float secondSliderRatio) {
        mCurrentFirstSliderRatio = firstSliderRatio;
        mCurrentSecondSliderRatio = secondSliderRatio;
        // The angle is derived as sweep × ratio, for example 160 × 0.5 = 80. No range check or
        // publish happens here, and the slider-centre fields update only on the next ACTION_DOWN.
        mCurrentFirstSliderAngle = mFirstSliderSweepAngle * firstSliderRatio;
        mCurrentSecondSliderAngle = mSecondSliderSweepAngle * secondSliderRatio;
        invalidate();
    }

    public interface OnOperateListener {
        /**
         * onCancel is called only from setEnable(false) during a drag. The change callbacks carry
         * the debounced ratio for the slider's button id.
         */
        void onCancel(MarsRoverArmRocker2 view,int firstSliderIndex, int secondSliderIndex);
        void onFirstChange(MarsRoverArmRocker2 view,int buttonIndex, float ratio);
        void onSecondChange(MarsRoverArmRocker2 view,int buttonIndex, float ratio);
    }
}
