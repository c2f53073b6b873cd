/*
 * Draws a dial bitmap with a needle bitmap centred over it, and turns touches into one of eight
 * compass sectors plus an offset from 0 to 100. Sizes start from a fixed 204-pixel dial and a
 * 20×100 needle. onSizeChanged scales them to the smaller side of the padded area, and onDraw
 * translates to the centre and rotates the needle by mCurrentAngle degrees. onTouchEvent maps each
 * touch point through calculateOnOperate, tells the OnChangeListener, and redraws.
 * setCurrentAngle(direction, offset) maps the other way for updates made in code. onSizeChanged
 * must run before onDraw, because it creates the rects that onDraw uses.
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

import com.lanbera.neuro.R;

public class CompassView extends View {
    private static final String TAG = "CompassView";

    public int mWidth;
    public int mHeight;

    /**
     * Measured in degrees clockwise from straight up and applied only to the needle. Touch values
     * fall between 0 and 360.
     */
    private float mCurrentAngle = 0;
    private Paint mPaint;
    private Paint mTextPaint;
    private Context mContext;
    /**
     * Both drawables must be BitmapDrawables, because onDraw casts them to get the bitmaps.
     */
    private Drawable mCompassDialDrawable;
    private Drawable mCompassNeedleDrawable;
    private int defaultDialHeight;
    private int defaultDialWidth;
    private int defaultNeedleWidth;
    private int defaultNeedleHeight;
    private float mScaleRatio;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    private RectF mCompassDialRect;
    private RectF mCompassNeedleRect;
    private float mDialRadius;

    /**
     * Share of the needle's length that lies above the pivot, set to 0.7 in initAttrs.
     */
    private float mNeedleOffsetRatio;
    private OnChangeListener mListener;
    private String mBackString;
    private String mLeftString;
    private String mRightString;
    private int mTextColor;
    private String mFrontString;
    /**
     * Half the full view size, set in onSizeChanged and used for drawing and for sorting touches
     * into sectors.
     */
    public int mCenterX;
    public int mCenterY;

    /*
     * Compass direction：0->：No direction，1->：NE，2->：East，3->：SE，4->：South，5->：SW，6->：West，7->：NW .
     */
    private int mDirection;
    private int mAngleOffset;// 0 -> 100

    public CompassView(Context context) {
        this(context, null);
    }

    public CompassView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        mCompassDialDrawable = mContext.getResources().getDrawable(R.drawable.img_compass_dial);
        mCompassNeedleDrawable = mContext.getResources().getDrawable(R.drawable.img_compass_needle);
        mFrontString = mContext.getResources().getString(R.string.cr_gui_ru_top);
        mBackString = mContext.getResources().getString(R.string.cr_gui_ru_bottom);
        mLeftString = mContext.getResources().getString(R.string.cr_gui_ru_left);
        mRightString = mContext.getResources().getString(R.string.cr_gui_ru_right);
        mTextColor = mContext.getResources().getColor(R.color.purple);

        // Unscaled sizes in pixels. onMeasure asks for the dial size plus padding, and
        // onSizeChanged scales all four sizes by one shared ratio.
        defaultDialHeight = 204;
        defaultDialWidth = 204;
        defaultNeedleWidth = 20;
        defaultNeedleHeight = 100;

        mNeedleOffsetRatio = 0.7f;// 需要旋转的指针部分占整个指针的百分比

    }

    private void init(AttributeSet attrs, int defStyleAttr) {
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

        // The preferred size is the unscaled dial plus padding; for example, 10 px padding on
        // every side asks for 224×224.
        int measuredWidth = defaultDialWidth + paddingLeft + paddingRight;
        int measuredHeight = defaultDialHeight + paddingTop + paddingBottom;

        // An AT_MOST axis takes the preferred size, even if it is larger than the limit. Any other
        // mode takes the larger of the given size and the preferred size, so an EXACTLY 150 with
        // 10 px padding still measures 224.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(measuredWidth, measuredHeight);
            Log.i(TAG, "onMeasure: measuredWidth = " + measuredWidth + " measuredHeight = " + measuredHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(measuredWidth, Math.max(heightSize, measuredHeight));
            Log.i(TAG, "onMeasure: measuredWidth = " + measuredWidth + " A measuredHeight = " + Math.max(heightSize, measuredHeight));
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(Math.max(widthSize, measuredWidth), measuredHeight);
            Log.i(TAG, "onMeasure: A measuredWidth = " + Math.max(widthSize, measuredWidth) + " measuredHeight = " + measuredHeight);
        } else {
            setMeasuredDimension(Math.max(widthSize, measuredWidth), Math.max(heightSize, measuredHeight));
            Log.i(TAG, "onMeasure: A measuredWidth = " + Math.max(widthSize, measuredWidth) + " A measuredHeight = " + measuredHeight);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;

        // The padding values stored by onMeasure are used here, so measuring has to happen before
        // this.
        int exceptWidth = mWidth - paddingLeft - paddingRight;
        int exceptHeight = mHeight - paddingTop - paddingBottom;
        float min = Math.min(exceptWidth, exceptHeight) * 1.0f;
        // Example: 408×300 with no padding gives min 300, ratio 300/204 ≈ 1.47 and a dial radius
        // of 150.
        mScaleRatio = min / defaultDialHeight;

        //init dial size
        mDialRadius = defaultDialHeight * mScaleRatio / 2;
        // The rect is centred on the origin because onDraw first translates the canvas to the view
        // centre.
        mCompassDialRect = new RectF(-mDialRadius, -mDialRadius, mDialRadius, mDialRadius);

        //init needle size
        mCompassNeedleRect = new RectF(
                -defaultNeedleWidth * mScaleRatio / 2,
                -defaultNeedleHeight * mScaleRatio * mNeedleOffsetRatio,
                defaultNeedleWidth * mScaleRatio / 2,
                defaultNeedleHeight * mScaleRatio * (1 - mNeedleOffsetRatio));

        // The centre is taken from the full size with padding included, not from the padded area.
        mCenterX = mWidth / 2;
        mCenterY = mHeight / 2;
        Log.i(TAG, "onSizeChanged: w = " + w + " h = " + h + " oldw = " + oldw + " oldh = " + oldh );
        Log.i(TAG, "onSizeChanged: mScaleRatio = " + mScaleRatio );
        Log.i(TAG, "onSizeChanged: mCompassDialRect = " + mCompassDialRect.toString() );
        Log.i(TAG, "onSizeChanged: mCompassNeedleRect = " + mCompassNeedleRect.toString() );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画罗盘
        int voiceDialLayer = canvas.save();
        canvas.translate(mCenterX, mCenterY);
        canvas.drawBitmap(((BitmapDrawable) mCompassDialDrawable).getBitmap(), null, mCompassDialRect, mPaint);
        canvas.restoreToCount(voiceDialLayer);

        // 画指针
        int voiceNeedleLayer = canvas.save();
        canvas.translate(mCenterX, mCenterY);
        //画罗盘转动指针
        canvas.rotate(mCurrentAngle);
        canvas.drawBitmap(((BitmapDrawable) mCompassNeedleDrawable).getBitmap(), null, mCompassNeedleRect, mPaint);
        canvas.restoreToCount(voiceNeedleLayer);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Adding 0.5 before truncating rounds non-negative coordinates to the nearest pixel.
        int actionX = (int) (event.getX() + 0.5f);
        int actionY = (int) (event.getY() + 0.5f);

        calculateOnOperate(actionX, actionY);
        // The listener is called for every touch event (down, each move, up), even when the result
        // has not changed.
        if (null != mListener) mListener.onChanged(mDirection, mAngleOffset);

        invalidate();
        // Returning true consumes the down event, so the rest of the gesture keeps coming here.
        return true;
    }


    //计算触摸的点落在那个角度内
    private void calculateOnOperate(int actionX, int actionY) {
        // y grows downward, so actionY < mCenterY is the upper half. A touch exactly on the centre
        // reaches the last branch and gives direction 0.
        if (actionX == mCenterX && actionY < mCenterY) {
            mDirection = 0;
            mCurrentAngle = 0;
            mAngleOffset = 0;
        } else if (actionX > mCenterX && actionY < mCenterY){
            mDirection = 1;
            // Upper right: dx 100 and dy 100 above the centre give atan 45°, so the angle is 90 −
            // 45 = 45 and the offset is 50.
            mCurrentAngle = 90 - (float) Math.toDegrees(Math.atan((1d * (mCenterY - actionY) / (actionX - mCenterX))));
            mAngleOffset = Math.round(100 * mCurrentAngle / 90f);
        }else if (actionX > mCenterX && actionY == mCenterY) {
            mDirection = 2;
            mCurrentAngle = 90;
            mAngleOffset = 0;
        } else if (actionX > mCenterX && actionY > mCenterY) {
            mDirection = 3;
            // Lower right: dx 100 and dy 100 below the centre give 45 + 90 = 135, and the offset
            // is round(100·45/90) = 50, counted from straight down.
            mCurrentAngle = (float) Math.toDegrees(Math.atan((1d * (actionY - mCenterY) / (actionX - mCenterX)))) + 90;
            mAngleOffset = Math.round(100 * (180 - mCurrentAngle) / 90f);
        } else if (actionX == mCenterX && actionY > mCenterY){
            mDirection = 4;
            mCurrentAngle = 180;
            mAngleOffset = 0;
        } else if (actionX < mCenterX && actionY > mCenterY) {
            mDirection = 5;
            // Lower left: a 30° angle below the horizontal gives 270 − 30 = 240 and an offset of
            // round(100·60/90) = 67, counted from straight down.
            float degrees = (float) Math.toDegrees(Math.atan((1d * (actionY - mCenterY) / (mCenterX - actionX))));
            mCurrentAngle = 270 - degrees;
            mAngleOffset = Math.round(100 * (90 - degrees) / 90f);
        } else if (actionX < mCenterX && actionY == mCenterY) {
            mDirection = 6;
            mCurrentAngle = 270;
            mAngleOffset = 0;
        } else if (actionX < mCenterX && actionY < mCenterY) {
            // Upper left: 30° above the horizontal gives 270 + 30 = 300 and an offset of 67,
            // counted from straight up.
            float degrees = (float) Math.toDegrees(Math.atan((1d * (mCenterY - actionY) / (mCenterX - actionX))));
            mCurrentAngle = 270 + degrees;
            mAngleOffset = Math.round(100 * (90 - degrees) / 90f);
            mDirection = 7;
        } else {
            mDirection = 0;
            mCurrentAngle = 0;
            mAngleOffset = 0;

        }

        Log.d(TAG, " , mDirection = " + mDirection + " ， mCurrentAngle = " + mCurrentAngle + " ， mAngleOffset = " + mAngleOffset);
    }

    /**
     * Only the drawn angle changes; mDirection and mAngleOffset keep their last values.
     */
    public void setCurrentAngle(float currentAngle) {
        this.mCurrentAngle = currentAngle;
        invalidate();
    }

    /**
     * This is the inverse of calculateOnOperate. For example, direction 3 with offset 50 gives 180
     * − 45 = 135, and direction 5 with offset 67 gives 240.3. A direction outside 0–7 is still
     * stored, but the angle stays as it was.
     */
    public void setCurrentAngle(int direction, int angleOffset) {
        mDirection = direction;
        mAngleOffset = angleOffset;
        switch (direction) {
            case 0:
                mCurrentAngle = 0;
                break;

            case 1:
                // angleOffset·90 is computed in int arithmetic and then divided as a float, so 67
                // gives 6030/100f = 60.3.
                mCurrentAngle = angleOffset * 90 / 100f;
                break;

            case 2:
                mCurrentAngle = 90;
                break;

            case 3:
                mCurrentAngle = 180 - angleOffset * 90 / 100f;
                break;

            case 4:
                mCurrentAngle = 180;
                break;

            case 5:
                mCurrentAngle = 180 + angleOffset * 90 / 100f;
                break;

            case 6:
                mCurrentAngle = 270;
                break;

            case 7:
                mCurrentAngle = 360 - angleOffset * 90 / 100f;
                break;

            default:
                break;
        }

        invalidate();
    }


    public interface OnChangeListener {
        /**
         * orientation receives the sector number, 0–7, and angleOffset receives the 0–100 offset.
         */
        void onChanged(int orientation, int angleOffset);
    }

    public void setOnChangeListener(OnChangeListener l) {
        this.mListener = l;
    }

}
