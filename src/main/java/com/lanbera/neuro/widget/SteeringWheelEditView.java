/*
 * A round wheel-style control that paints a background disc plus overlay images for its top, left
 * and right regions, and turns taps into a selected region. Layout comes first: onMeasure stores
 * the padding, and onSizeChanged then builds the radius, centre, draw rects and gesture detector
 * from it. A tap goes through onTouchEvent to the detector's onDown, then calculateClickRegion,
 * then setCurrentEditStep, which stores the step, redraws and notifies the listener. Two pieces of
 * state drive drawing: currentEditStep chooses which region shows its "editing" image, and the
 * editedStep bit flags choose which regions show their "edited" image.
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
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lanbera.neuro.R;

public class SteeringWheelEditView extends View {
    private static final String TAG = SteeringWheelEditView.class.getSimpleName();
    private final Context mContext;
    /**
     * Holds a region code as returned by calculateClickRegion. The start value 1 matches none of
     * the steps that drawTop, drawLeft or drawRight treat as editing, so at first only the edited
     * flags are visible.
     */
    private int currentEditStep =1;

    /**
     * Scale from the 160-unit default size to the real diameter. All overlay rects are sized in
     * default units times this value.
     */
    private float mRatio;
    //半径
    private int mRadius;
    //圆心位置
    private int mCenterX;
    private int mCenterY;
    //宽高
    public int mWidth;
    public int mHeight;


    /**
     * Bit flags: 0x01 top, 0x02 bottom, 0x04 left, 0x08 right. Each setter replaces only its own
     * bit.
     */
    private int editedStep = 0;

    //背景
    private Drawable mBackgroundDrawable;
    //编辑中
    private Drawable mTopEditDrawable;
    //编辑完成
    private Drawable mTopEditedDrawable;
    //左侧编辑完成
    private Drawable mLeftEditedDrawable;
    //左侧编辑中
    private Drawable mLeftEditDrawable;

    /**
     * Rect coordinates are relative to the translated canvas. Background and left are centred on
     * the circle centre, while top starts at the padding corner.
     */
    private RectF mBackgroundRect;
    private RectF mTopEditRect;
    private RectF mLeftEditRect;
    private Paint mPaint;

    //默认宽高
    private int defaultWidth, defaultHeight;
    //圆心的半径占总背景的比例
    private float centerRadiusRatio;
    //PaddingLeft, PaddingRight, PaddingTop, PaddingBottom
    private int paddingLeft, paddingRight, paddingTop, paddingBottom;

    /**
     * Both are created in initSize, so they exist only after the first size change.
     */
    private GestureDetector.OnGestureListener mGestureListener;
    private GestureDetector mGestureDetector;

    public SteeringWheelEditView(Context context) {
        this(context, null);
    }

    public SteeringWheelEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SteeringWheelEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // The 160x160 default is both the wrap-content size and the base unit that mRatio scales
        // from.
        defaultHeight = 160;
        defaultWidth = 160;
        // Fraction of the radius treated as the centre hub in calculateClickRegion.
        centerRadiusRatio = 0.2576687f;
        // The draw methods cast these to BitmapDrawable, so each resource must decode to a bitmap
        // drawable.
        mBackgroundDrawable = mContext.getResources().getDrawable(R.drawable.bg_steering_background);
        mTopEditDrawable = mContext.getResources().getDrawable(R.drawable.bg_steering_top_edit);
        mTopEditedDrawable = mContext.getResources().getDrawable(R.drawable.bg_steering_top_edited);
        mLeftEditedDrawable = mContext.getResources().getDrawable(R.drawable.bg_steering_left_edited);
        mLeftEditDrawable = mContext.getResources().getDrawable(R.drawable.bg_steering_left_edit);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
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
        int paddingWidth = paddingLeft + paddingRight;
        int paddingHeight = paddingTop + paddingBottom;
        int width, height;
        width = defaultWidth + paddingWidth;
        height = defaultHeight + paddingHeight;
        // AT_MOST gets exactly the default plus padding. Any other mode gets at least that size.
        // For example, an EXACTLY spec of 100 with no padding measures max(100, 160) = 160, so the
        // view never measures smaller than the default.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, height);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, Math.max(heightSize, height));
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(Math.max(widthSize, width), height);
        } else {
            setMeasuredDimension(Math.max(widthSize, width), Math.max(heightSize, height));
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);

        Log.i(TAG, "onSizeChanged: width = " + width + " height = " + height);
        initSize(width, height);
    }

    private void initSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        // The radius is half the smaller inner side, and the circle hugs the top-left padding
        // corner. For example, 300x200 with 10 px padding on every side gives an inner 280x180,
        // radius 90 and centre (100, 100).
        mRadius = (Math.min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)) / 2;
        mCenterX = paddingLeft + mRadius;
        mCenterY = paddingTop + mRadius;

        // Continuing that example, 180 / 160 = 1.125.
        mRatio = mRadius * 2.0f / Math.min(defaultWidth, defaultHeight);

        mBackgroundRect = new RectF(-mRadius, -mRadius, mRadius, mRadius);
        // Because 160 * mRatio equals the diameter, this covers the upper half of the circle's
        // bounding square. In the example that is 0..180 by 0..90.
        mTopEditRect = new RectF(0, 0, defaultWidth * mRatio, defaultHeight / 2 * mRatio);
        // Relative to the centre, this spans the upper-left quarter and runs 5 units below the
        // centre line. In the example that is (-90, -90) to (0, 5.625).
        mLeftEditRect = new RectF(-defaultHeight / 2 * mRatio, -defaultHeight / 2 * mRatio, 0, 5 * mRatio);

        mGestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                Log.i(TAG, "onDown: ");
                int step = calculateClickRegion(e.getX(), e.getY());
                // Returning false from onDown makes onTouchEvent return false for the down event,
                // so the rest of that gesture is not delivered here.
                if (step == 1 || step == -1) {
                    //下方区域和区域外忽略
                    return false;
                }
                setCurrentEditStep(step);
                return true;
            }
        };
        mGestureDetector = new GestureDetector(getContext(), mGestureListener);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.d(TAG, "onDraw: editedStep = " + editedStep);
        super.onDraw(canvas);

        //画底盘
        drawBackground(canvas);
        //画上方编辑框
        drawTop(canvas);
        //画左侧编辑框
        drawLeft(canvas);
        //画右侧编辑框
        drawRight(canvas);
    }

    private void drawBackground(Canvas canvas) {
        int canvasSave = canvas.save();
        canvas.translate(mCenterX, mCenterY);
        // Drawing with a null source rect scales the whole bitmap into the destination rect.
        Bitmap bitmap = ((BitmapDrawable) mBackgroundDrawable).getBitmap();
        canvas.drawBitmap(bitmap, null, mBackgroundRect, mPaint);
        canvas.restoreToCount(canvasSave);
    }

    /**
     * Unlike the other parts, this rect is drawn without translating to the centre, so it is
     * placed from the top-left padding corner.
     */
    private void drawTop(Canvas canvas) {
        int canvasSave = canvas.save();
        canvas.translate(paddingLeft, paddingTop);
        // Editing takes priority over edited. When neither applies, nothing is drawn for this
        // region.
        if (currentEditStep == 0) {
            Bitmap bitmap = ((BitmapDrawable) mTopEditDrawable).getBitmap();
            canvas.drawBitmap(bitmap, null, mTopEditRect, mPaint);
        } else {
            boolean isEdited = (editedStep & 0x01) == 0x01;
            if (isEdited) {
                Bitmap bitmap = ((BitmapDrawable) mTopEditedDrawable).getBitmap();
                canvas.drawBitmap(bitmap, null, mTopEditRect, mPaint);
            }
        }
        canvas.restoreToCount(canvasSave);
    }

    private void drawLeft(Canvas canvas) {
        int canvasSave = canvas.save();
        canvas.translate(mCenterX, mCenterY);
        if (currentEditStep == 2) {
            Bitmap bitmap = ((BitmapDrawable) mLeftEditDrawable).getBitmap();
            canvas.drawBitmap(bitmap, null, mLeftEditRect, mPaint);
        } else {
            boolean isEdited = (editedStep & 0x04) == 0x04;
            if (isEdited) {
                Bitmap bitmap = ((BitmapDrawable) mLeftEditedDrawable).getBitmap();
                canvas.drawBitmap(bitmap, null, mLeftEditRect, mPaint);
            }
        }
        canvas.restoreToCount(canvasSave);
    }

    private void drawRight(Canvas canvas) {
        int canvasSave = canvas.save();
        canvas.translate(mCenterX, mCenterY);
        if (currentEditStep == 3) {
            // The mirror is applied after translating, so it flips around the circle centre. This
            // reuses the left images and rect for the right side.
            canvas.scale(-1, 1, 0, 0);
            Bitmap bitmap = ((BitmapDrawable) mLeftEditDrawable).getBitmap();
            canvas.drawBitmap(bitmap, null, mLeftEditRect, mPaint);
        } else {
            boolean isEdited = (editedStep & 0x08) == 0x08;
            if (isEdited) {
                canvas.scale(-1, 1, 0, 0);
                Bitmap bitmap = ((BitmapDrawable) mLeftEditedDrawable).getBitmap();
                canvas.drawBitmap(bitmap, null, mLeftEditRect, mPaint);
            }
        }
        canvas.restoreToCount(canvasSave);
    }

    public interface OnStepSelectListener {
        void onStepSelect(int step);
    }

    private OnStepSelectListener mOnStepSelectListener;

    /**
     * Any int is accepted. Step 4 (the hub) updates the state and redraws but does not notify the
     * listener. postInvalidate lets this be called off the UI thread.
     */
    public void setCurrentEditStep(int step) {
        Log.i(TAG, "setCurrentEditStep: " + step);
        currentEditStep = step;
        postInvalidate();
        if (mOnStepSelectListener != null && currentEditStep != 4) {
            mOnStepSelectListener.onStepSelect(currentEditStep);
        }
    }

    public int getCurrentEditStep() {
        return currentEditStep;
    }

    public void setTopStepEditState(boolean isEdited) {
        // 0x0E keeps the other three flags. For example, 0x05 with false becomes 0x04, and 0x04
        // with true becomes 0x05.
        editedStep = (editedStep & 0x0E) + (isEdited ? 0x01 : 0x00);
        postInvalidate();
    }

    public boolean getTopStepEditState() {
        return (editedStep & 0x01) == 0x01;
    }

    public void setBottomStepEditState(boolean isEdited) {
        // 0x0D keeps every flag except bottom.
        editedStep = (editedStep & 0x0D) + (isEdited ? 0x02 : 0x00);
        postInvalidate();
    }

    public boolean getBottomStepEditState() {
        return (editedStep & 0x02) == 0x02;
    }

    public void setLeftStepEditState(boolean isEdited) {
        // 0x0B keeps every flag except left.
        editedStep = (editedStep & 0x0B) + (isEdited ? 0x04 : 0x00);
        postInvalidate();
    }

    public boolean getLeftStepEditState() {
        return (editedStep & 0x04) == 0x04;
    }

    public void setRightStepEditState(boolean isEdited) {
        // 0x07 keeps every flag except right.
        editedStep = (editedStep & 0x07) + (isEdited ? 0x08 : 0x00);
        postInvalidate();
    }

    public boolean getRightStepEditState() {
        return (editedStep & 0x08) == 0x08;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i(TAG, "onTouchEvent: ");
        // All events go to the detector, so this method's return value follows what onDown
        // returned for the gesture.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * 计算点击区域,抽象成等腰直角三角形求解
     *
     * @param clickX 点击的X坐标
     * @param clickY 点击的Y坐标
     * @return 区域: 4.中心区域, 0/1/2/3.上下左右方向区域, -1.区域外或圆心下方
     */
    public int calculateClickRegion(float clickX, float clickY) {
        //点击的位置与圆心的距离，X轴偏移值，Y轴偏移值
        float offsetX = clickX - paddingLeft - mRadius;
        // These are offsets from the circle centre, the same point as mCenterX and mCenterY.
        float offsetY = clickY - paddingTop - mRadius;
        int region;
        // Any point below the centre line is rejected before the distance test.
        if (offsetY > 0) {
            //下方区域，忽略
            return -1;
        }
        // The squared distance is compared with squared radii, which avoids a square root.
        double clickLength = Math.pow(offsetX, 2) + Math.pow(offsetY, 2);

        if (clickLength < Math.pow(mRadius * centerRadiusRatio, 2)) {
            //中心区域
            region = 4;
        } else if (clickLength < Math.pow(mRadius, 2) && clickLength > Math.pow(mRadius * centerRadiusRatio, 2)) {
            //方向区域
            if (Math.abs(offsetY) >= Math.abs(offsetX)) {
                //上下区域
                if (offsetY < 0) {
                    //上方区域
                    region = 0;
                } else {
                    //下方区域
                    region = 1;
                }
            } else {
                //左右区域
                if (offsetX < 0) {
                    //左侧区域
                    region = 2;
                } else {
                    //右侧区域
                    region = 3;
                }
            }
        } else {
            //外部区域
            region = -1;
        }
        return region;
    }

    public void setOnStepSelectListener(OnStepSelectListener onStepSelectListener) {
        // A null listener is allowed and simply stops notifications.
        mOnStepSelectListener = onStepSelectListener;
    }

}
