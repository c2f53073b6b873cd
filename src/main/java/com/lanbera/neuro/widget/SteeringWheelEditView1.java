/*
 * Draws a circular steering-wheel editor whose background turns toward the selected direction,
 * marks each direction flagged as edited, and reports taps on its four sectors or its center.
 * initSize, run from onSizeChanged, fixes all geometry and builds the gesture detector that
 * onTouchEvent delegates to. onDraw then paints background, edited markers and center circle, each
 * on a canvas translated to the wheel center. Direction codes are shared by every method: 0 top, 1
 * bottom, 2 left, 3 right, 4 center, -1 outside. currentEditStep and the editedStep bit mask are
 * the state that drawing and the public setters share.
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
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lanbera.neuro.R;

public class SteeringWheelEditView1 extends View {
    private static final String TAG = SteeringWheelEditView1.class.getSimpleName();
    private final Context mContext;
    private Paint mPaint;
    private Drawable mBackgroundDrawable;
    private Drawable mCenterCircleDrawable;
    private Drawable mEditedDrawable;

    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    private int defaultWidth;
    private int defaultHeight;

    private int defaultEditedWidth;
    private int defaultEditedHeight;

    /**
     * 中心按钮占总的半径的比例
     */
    private float centerRadiusRatio;
    private int currentEditStep = 1;//当前正在设置的方向盘位置，4种状态->上，下，左，右,默认为下边
    private float mEditedWidth;
    private float mEditedHeight;
    private float editedRatio;
    private int mCenterY;
    private int mCenterX;
    private int mRadius;//整个View总的半径
    private GestureDetector mGestureDetector;
    private GestureDetector.OnGestureListener mGestureListener;
    private RectF mBackgroundRect,mCenterRect,mEditedRect;
    private OnStepSelectListener mOnStepSelectListener;
    public int mWidth;
    public int mHeight;
    private int editedStep = 0;//每一位表示一个方向是否编辑过：bit0上，bit1下，bit2左，bit3右

    public SteeringWheelEditView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs,defStyleAttr);
    }


    public SteeringWheelEditView1(Context context) {
        this(context,null);
    }

    public SteeringWheelEditView1(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        // Default content is 163x163 px before padding, and the edited marker's 35x88 size is in
        // the same unit, scaled by editedRatio in initSize.
        defaultWidth = defaultHeight = 163;
        defaultEditedWidth = 35;
        defaultEditedHeight = 88;
        // Fraction of mRadius used for the center circle, both when drawing it and in the center
        // hit test of calculateClickRegion.
        centerRadiusRatio = 0.2576687F;
        mBackgroundDrawable = mContext.getResources().getDrawable(R.drawable.bg_steering_edit_background);
        mCenterCircleDrawable = mContext.getResources().getDrawable(R.drawable.icon_steering_edit_center);
        mEditedDrawable = mContext.getResources().getDrawable(R.drawable.bg_steering_edit_edited);
        mPaint = new Paint();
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

        // The wanted size is the fixed default plus padding: AT_MOST takes exactly that, and other
        // modes take the given size but never less than it.
        int contentWidth = defaultWidth + paddingLeft + paddingRight;
        int contentHeight = defaultHeight + paddingTop + paddingBottom;

        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(contentWidth, contentHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(contentWidth, Math.max(heightSize, contentHeight));
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(Math.max(widthSize, contentWidth), contentHeight);
        } else {
            setMeasuredDimension(Math.max(widthSize, contentWidth), Math.max(heightSize, contentHeight));
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.i(TAG, "onSizeChanged: width = " + w + " height = " + h);
        initSize(w, h);
    }

    private void initSize(int w, int h) {
        mWidth = w;
        mHeight = h;
        //求出内容区域占据的空间
        mRadius = Math.min(w - paddingLeft - paddingRight, h - paddingTop - paddingBottom) / 2;
        mCenterX = mRadius + paddingLeft;
        mCenterY = mRadius + paddingTop;
        // Rects are relative to the wheel center, because every draw method translates the canvas
        // to (mCenterX, mCenterY) first.
        mBackgroundRect = new RectF(-mRadius, -mRadius, mRadius, mRadius);
        mCenterRect = new RectF(-mRadius * centerRadiusRatio, -mRadius * centerRadiusRatio, mRadius * centerRadiusRatio, mRadius * centerRadiusRatio);
        // Scale from the 163 px design size to the actual diameter; e.g. mRadius 163 gives 326 /
        // 163 = 2, so the marker becomes 70x176.
        editedRatio = mRadius * 2.0F / Math.min(defaultWidth,defaultHeight);
        mEditedWidth = defaultEditedWidth * editedRatio;
        mEditedHeight = defaultEditedHeight * editedRatio;
        // The marker rect hugs the right rim, centered vertically; drawEdited rotates it into the
        // other three positions.
        mEditedRect = new RectF(mRadius - mEditedWidth, -mEditedHeight / 2, mRadius, mEditedHeight / 2);
        // A new listener and detector are built on every size change, and mGestureDetector, which
        // onTouchEvent uses, exists only after this has run.
        mGestureListener = new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                Log.i(TAG, "onDown: ");
                // Returning false from onDown makes the detector, and so onTouchEvent, decline the
                // gesture, so taps outside the wheel or in the bottom sector leave the selection
                // unchanged, while a center tap sets step 4.
                int code = calculateClickRegion(e.getX(), e.getY());
                //如果不是处于编辑状态的，直接返回false
                if (code == -1 || code == 1) return false;
                setCurrentEditStep(code);
                return true;
            }

        };

        mGestureDetector = new GestureDetector(getContext(), mGestureListener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.i(TAG, "onDraw: ");
        super.onDraw(canvas);
        // The order matters: markers are painted over the background, and the center circle over
        // both.
        drawBackground(canvas);
        drawEdited(canvas);
        drawCenter(canvas);
    }

    private void drawBackground(Canvas canvas) {
        int saved = canvas.save();
        // The background turns by the selected direction's angle, so its artwork faces that
        // direction; center (4) gets 0 degrees like top.
        float degrees = getDegrees(currentEditStep);
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(degrees);
        // The resource must be a BitmapDrawable for this cast; its bitmap is scaled into
        // mBackgroundRect.
        canvas.drawBitmap(((BitmapDrawable) mBackgroundDrawable).getBitmap(), null, mBackgroundRect, mPaint);
        canvas.restoreToCount(saved);
    }

    private void drawEdited(Canvas canvas) {
        int saved = canvas.save();
        canvas.translate(mCenterX, mCenterY);
        for (int i = 0; i < 4; i++) {//四个方向位置
            //如果该位置编辑过且不是当前正在设置的位置
            if ((0x0E | editedStep >> i) == 0x0F && currentEditStep != i) {
                int values = canvas.save();
                float degrees = getDegrees(i);
                // The marker rect starts on the right, which is 90 degrees, so subtracting 90
                // moves it: top rotates -90 to the top, bottom 90, left 180, right 0.
                canvas.rotate(degrees - 90);
                canvas.drawBitmap(((BitmapDrawable) mEditedDrawable).getBitmap(), null, mEditedRect, mPaint);
                canvas.restoreToCount(values);
            }
        }
        canvas.restoreToCount(saved);
    }

    private void drawCenter(Canvas canvas) {
        int saved = canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.drawBitmap(((BitmapDrawable) mCenterCircleDrawable).getBitmap(), null, mCenterRect, mPaint);
        canvas.restoreToCount(saved);
    }

    /**
     * 设置当前方向盘位置
     * @param step
     */
    public void setCurrentEditStep(int step){
        Log.i(TAG, "setCurrentEditStep: " + step);
        currentEditStep = step;
        // postInvalidate allows calls from any thread, but the listener below is invoked
        // synchronously on the caller's thread.
        postInvalidate();
        if (null != mOnStepSelectListener){
            // The step is not range-checked; 4 is stored and drawn with the background at 0
            // degrees, but not reported.
            if (currentEditStep != 4){//如果不在中心圆的位置
                mOnStepSelectListener.onStepSelect(currentEditStep);
            }
        }
    }

    /**
     * 获取当前方向盘位置
     * @return
     */
    public int getCurrentEditStep(){
        return currentEditStep;
    }

    /**设置上键是否编辑过*/
    public void setTopStepEditState(boolean edited){
        // Each setter masks out only its own bit and adds the new one, keeping the other
        // directions; e.g. 0x0B with setBottomStepEditState(false) gives 0x0B & 0x0D = 0x09.
        editedStep = (editedStep & 0x0E) + (edited ? 1: 0);
        postInvalidate();
    }

    /**
     * 获取上键是否编辑过
     */
    public boolean getTopStepEditState(){
        return (editedStep & 0x01) == 1;
    }

    /**
     * 设置下键是否编辑过
     */
    public void setBottomStepEditState(boolean edited){
        editedStep = (editedStep & 0x0D) + (edited ? 2 : 0);
        postInvalidate();
    }

    /**
     * 获取下键是否编辑过
     */
    public boolean getBottomStepEditState(){
        return (editedStep & 0x02) == 2;
    }

    /**
     * 设置左键是否编辑过
     */
    public void setLeftStepEditState(boolean edited){
        editedStep = (editedStep & 0x0B) + (edited ? 4 : 0);
        postInvalidate();
    }

    /**
     * 获取左键是否编辑过
     */
    public boolean getLeftStepEditState(){
        return (editedStep & 0x04) == 4;
    }

    /**
     * 设置右键是否编辑过
     */
    public void setRightStepEditState(boolean edited){
        editedStep = (editedStep & 0x07) + (edited ? 8 : 0);
        postInvalidate();
    }

    /**
     * 获取右键是否编辑过
     */
    public boolean getRightStepEditState(){
        return (editedStep & 0x08) == 8;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i(TAG, "onTouchEvent: ");
        // Whether the rest of a gesture is delivered depends on what the listener's onDown
        // returned for its first event.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     *
     * @param x
     * @param y
     * @hide
     * @return 5个区域，上，下，左，右，以及中心区域
     */
    public int calculateClickRegion(float x,float y){
        // Offsets from the wheel center, matching mCenterX and mCenterY from initSize.
        float distanceX = (x - paddingLeft) - mRadius;
        float distanceY = y - paddingTop - mRadius;

        // Squared distance, compared against squared radii so no square root is needed.
        double distance = Math.pow(distanceX, 2) + Math.pow(distanceY, 2);

        //先判断是否为中心区域
        if (distance < Math.pow(mRadius * centerRadiusRatio,2)){
            return 4;
        } else if (distance < Math.pow(mRadius,2) && distance > Math.pow(mRadius * centerRadiusRatio,2)){

            //判断是否为上下左右四个模块
            if (Math.abs(distanceY) >= Math.abs(distanceX)){
                if (distanceY < 0){//上
                    return 0;
                }else {//下
                    return 1;
                }
            }else {
                if (distanceX < 0){//左
                    return 2;
                }else {//右
                    return 3;
                }
            }
        }
        return -1;
    }

    public void setOnStepSelectListener(OnStepSelectListener listener){
        mOnStepSelectListener = listener;
    }

    /**
     * Receives direction codes from setCurrentEditStep; 4 is filtered out there.
     */
    public interface OnStepSelectListener{
        /**
         * 选中了方向盘的某个步骤
         * @param step
         */
        void onStepSelect(int step);
    }

    /**
     * @param index
     * @return 该位置对应的旋转角度
     */
    private float getDegrees(int index) {
        //      0-上，1-下，2左，3右，4-中心
        float degree = 0;
        // Angles are clockwise canvas rotations measured from top; any other index, 4 included,
        // keeps 0.
        switch (index){
        case 1:
            degree = 180;
            break;
        case 2:
            degree = 270;
            break;
        case 3:
            degree = 90;
            break;
        }
        return degree;
    }
}
