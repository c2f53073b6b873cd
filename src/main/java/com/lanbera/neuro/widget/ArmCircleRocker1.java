/*
 * Draws a circular track with a joystick bitmap sitting on it at a stored angle, and lets the user
 * drag that bitmap around the centre. ACTION_DOWN must land in a square around the bitmap for a
 * drag to count. Each later move turns the touch point into a new angle, redraws, and emits the
 * angle into a subject, rebased so that the top is 0. bindAction links the subject through a 10 ms
 * debounce to the listener's onChange. setEnable sends onCancel directly when the view is disabled
 * during a drag.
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

public class ArmCircleRocker1 extends View implements OfficialOperateViewInterface {
    /**
     * Same string as ArmCircleRocker, so both views log under one tag.
     */
    private static final String TAG = "ArmCircleRocker";
    private Context mContext;
    /**
     * 尺寸和布局相关
     */
    private int paddingLeft; //显示的左内边距
    private int paddingRight; //显示的右内边距
    private int paddingTop; //显示的上内边距
    private int paddingBottom; //显示的下内边距

    /**
     * Content size without padding; the padding comes from onMeasure, which runs before
     * onSizeChanged.
     */
    private int mWidth; //整个view的大小
    private int mHeight;

    private int mCenterX; //view的中心点x坐标
    private int mCenterY; //view的中心点Y坐标

    /**
     * Design size all default* values refer to; scaleFactor is the smaller content side divided by
     * defaultWidth.
     */
    private int defaultWidth; //控件初始宽
    private int defaultHeight; //控件初始高
    /**
     * 绘制圆及圆弧相关
     */
    //以206*206的尺寸为基准
    private int defaultCircleTrackRadius; //圆轨道半径

    /**
     * At scale 1 the stroke of width 14 centred on radius 93 covers 86 to 100 px from the centre,
     * inside the 103 px half size.
     */
    private int defaultCircleTrackWidth;
    private int defaultJoystickHalfWidth; //摇杆宽度的一半
    /**
     * Real pixels, set in onSizeChanged from the defaults times scaleFactor.
     */
    private float mCircleTrackRadius; //背景圆半径
    private float mCircleTrackWidth; //背景圆弧宽度

    private float mJoystickHalfWidth; //摇杆线段一半宽度

    /**
     * 绘制图片相关
     */
    private Paint mDrawablePaint;        //绘制Drawable时候使用
    /**
     * Must be a BitmapDrawable, since onDraw casts it to reach the bitmap.
     */
    private Drawable mJoystickDrawable;

    /**
     * 绘制摇杆相关
     **/
    private Paint mCircleTrackPaint;//绘制圆弧
    private float scaleFactor;//view比例因子
    /**
     * Square of side twice mJoystickHalfWidth, centred on the track along the rotated x axis.
     */
    private RectF mArcJoystickRect;
    /**
     * Degrees clockwise on screen from the positive x axis, y pointing down: 0 right, 90 down, 270
     * up. calculateNewAngle keeps it in [0, 360).
     */
    private float mOffsetAngle = 270; //初始角度水平向上偏移90度（0点在顶部）
    private int mTrackBackgroundColor;

    /**
     * Hit test result from ACTION_DOWN; it gates every ACTION_MOVE until the next DOWN replaces
     * it.
     */
    boolean isInJoystickRange = false;

    // 启用与操作状态
    private boolean isEnable = true;
    /**
     * True from the first accepted move until UP, CANCEL or disabling; decides whether setEnable
     * owes onCancel.
     */
    private boolean isOperate;

    // 发送操作状态变量、接口
    private OnOperateListener mListener;
    /**
     * -1 means unbound. Otherwise it holds the first entry given to bindAction and is sent with
     * every callback.
     */
    private int mButtonIndex = -1;
    /**
     * Offsets emitted before bindAction subscribes are dropped, since a PublishSubject keeps
     * nothing.
     */
    private PublishSubject<Float> onChangePublisher = PublishSubject.create();
    private Disposable onChangeDisposable;

    public ArmCircleRocker1(Context context) {
        this(context, null);
    }

    public ArmCircleRocker1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttrs must run before init: init gives the track paint mTrackBackgroundColor, which
     * initAttrs loads, and swapped the paint would get 0, a transparent colour.
     */
    public ArmCircleRocker1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }


    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        mJoystickDrawable = mContext.getResources().getDrawable(R.drawable.icon_joystick2);
        mTrackBackgroundColor = mContext.getResources().getColor(R.color.track_background);
    }


    private void init(AttributeSet attrs, int defStyleAttr) {
        // Design pixels of the 206 by 206 layout, scaled in onSizeChanged.
        defaultHeight = 206;
        defaultWidth = 206;
        defaultCircleTrackRadius = 93;
        defaultCircleTrackWidth = 14;
        defaultJoystickHalfWidth = 13;

        //初始化paint
        mDrawablePaint=new Paint();
        mDrawablePaint.setAntiAlias(true);
        mDrawablePaint.setDither(true);


        mCircleTrackPaint = new Paint();
        mCircleTrackPaint.setAntiAlias(true);
        mCircleTrackPaint.setDither(true);
        mCircleTrackPaint.setColor(mTrackBackgroundColor);
        mCircleTrackPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 控件坐标原点在左上角，需要画布直角坐标系
        mCenterX = w / 2;
        mCenterY = h / 2;

        mWidth = w - paddingLeft - paddingRight;
        mHeight = h - paddingTop - paddingBottom;
        //计算view宽度比例因子
        scaleFactor = Math.min(mWidth, mHeight) * 1.0f / defaultWidth;
        mCircleTrackRadius = defaultCircleTrackRadius * scaleFactor;
        mCircleTrackWidth = defaultCircleTrackWidth * scaleFactor;
        // Set here because the stroke width depends on scaleFactor; Android centres the stroke on
        // the circle's radius.
        mCircleTrackPaint.setStrokeWidth(mCircleTrackWidth);
        mJoystickHalfWidth = defaultJoystickHalfWidth * scaleFactor;

        // Example at scale 1: x from 80 to 106 and y from -13 to 13, centred on the track at 93.
        mArcJoystickRect = new RectF(mCircleTrackRadius - mJoystickHalfWidth,
                -mJoystickHalfWidth,
                mCircleTrackRadius + mJoystickHalfWidth,
                +mJoystickHalfWidth);

        Log.d(TAG, "onSizeChanged: mCircleTrackWidth = " + mCircleTrackWidth + " mJoystickHalfWidth = " + mJoystickHalfWidth + " mArcJoystickRect = " + mArcJoystickRect.toString());

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Cached for onSizeChanged, which runs after measuring.
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        //如果设置的不是具体值
        int width = defaultWidth + paddingLeft + paddingRight;
        int height = defaultHeight + paddingTop + paddingBottom;

        //如果宽高都为wrap content模式
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            // Wrap content on both sides takes exactly the design size plus padding.
            setMeasuredDimension(width, height);
        } else if (widthMode == MeasureSpec.AT_MOST) {   //如果只有宽为wrap content
            setMeasuredDimension(width, Math.max(heightSize, height));
        } else if (heightMode == MeasureSpec.AT_MOST) {  //如果只有高为wrap content
            setMeasuredDimension(Math.max(widthSize, width), height);
        } else {
            // Exact or unspecified sizes are raised to the design size plus padding; an exact 100
            // px width with no padding still measures 206.
            setMeasuredDimension(Math.max(widthSize, width), Math.max(heightSize, height));
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画圆轨道
        canvas.drawCircle(mCenterX, mCenterY, mCircleTrackRadius, mCircleTrackPaint);
        //画布原点移动到中心
        canvas.translate(mCenterX, mCenterY);
        //画全局变换
        canvas.rotate(mOffsetAngle);
        //画摇杆头
        canvas.drawBitmap(((BitmapDrawable)mJoystickDrawable).getBitmap(),null,mArcJoystickRect,mDrawablePaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cx = event.getX();
        float cy = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Checked against the angle drawn before this gesture, so the touch must start on
                // the current joystick position.
                isInJoystickRange = isInJoystickRange(cx, cy);
                Log.d(TAG, "ACTION_DOWN isInJoystickRange = " + isInJoystickRange);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored while disabled or after a DOWN off the joystick, yet every
                // event is consumed because the method returns true.
                if (isInJoystickRange && isEnable) {
                    isOperate = true;
                    mOffsetAngle = calculateNewAngle(cx, cy);
                    // Sends the offset from the top, not the raw angle.
                    onChangePublisher.onNext(calculateOffsetAngle(mOffsetAngle));
                    Log.d(TAG, "ACTION_MOVE " + " mCurrentAngle = " + mOffsetAngle + "\n" + " ");
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Clearing isOperate is all that UP and CANCEL do: the joystick stays put and no
                // onCancel is sent.
                isOperate = false;
                Log.d(TAG, "ACTION_UP");
                break;
            case MotionEvent.ACTION_CANCEL:
                isOperate = false;
                Log.d(TAG, "ACTION_CANCEL");
                break;
        }
        return true;
    }

    public boolean isInJoystickRange(float currentX, float currentY) {
        // Joystick centre on a circle of mCircleTrackRadius; cos and sin with y down match the
        // clockwise canvas rotation.
        double headX = mCircleTrackRadius * Math.cos(Math.toRadians(mOffsetAngle));
        double headY = mCircleTrackRadius * Math.sin(Math.toRadians(mOffsetAngle));

        Log.d(TAG, "isInJoystickRange: "
                + "currentX " + headX
                + "  currentY = " + headY + "\n"
                + " mJoystickHalfWidth  = " + mJoystickHalfWidth
                + " mOffsetAngle = " + mOffsetAngle + "\n"
                + " current x = " + (currentX - mCenterX)
                + " current y = " + (currentY - mCenterY)
                + "\n" + " ");
        // Square with half side mJoystickHalfWidth, the same size as the drawn bitmap. Example at
        // scale 1 and angle 270: head (0, -93), so x in (-13, 13) and y in (-106, -80) hit.
        if ((currentX - mCenterX) < (headX + mJoystickHalfWidth) && (currentX - mCenterX) > (headX - mJoystickHalfWidth)) {
            if ((currentY - mCenterY) < (headY + mJoystickHalfWidth) && (currentY - mCenterY) > (headY - mJoystickHalfWidth)) {
                return true;
            }
        }

        return false;
    }

    public float calculateNewAngle(float currentX, float currentY) {
        float angle = 0;
        float newX = currentX - mCenterX;
        float newY = currentY - mCenterY;

        // newX of 0 is settled before the division below; the exact centre gives 90.
        if (newX == 0) {
            angle = newY >= 0 ? 90 : 270;
        } else if (newY == 0) {
            angle = newX >= 0 ? 0 : 180;
        } else {
            // Reference angle mapped per quadrant into [0, 360). Example: 20 px left and 20 px
            // above the centre gives abs 45, third quadrant, angle 225.
            double abs = Math.abs(Math.toDegrees(Math.atan(newY / newX)));
            if (newX > 0 && newY > 0) {  //control第一象限 0-90
                angle = (float) abs;
            } else if (newX < 0 && newY > 0) { //control第二象限 90-180
                angle = (float) (180 - abs);

            } else if (newX < 0 && newY < 0) { //control第三象限 180-270
                angle = (float) (180 + abs);

            } else if (newX > 0 && newY < 0) { //control第四象限270-360
                angle = (float) (360 - abs);
            }
        }

        Log.d(TAG, "calculateNewAngle:  newX " + newX
                + "  newY = " + newY
                + "  angle = " + angle + "\n" + " ");

        return angle;
    }

    public void bindAction(List<OfficialButtonMapInfo> buttonIndexList, OnOperateListener listener) {
        Timber.d("bindAction : %s", new Gson().toJson(buttonIndexList));
        // Null leaves everything as it was. An empty list still installs the listener but keeps
        // the earlier index. Only the first entry's btnIndex is used.
        if (null == buttonIndexList) {
            return;
        } else if (buttonIndexList.size() > 0) {
            mButtonIndex = buttonIndexList.get(0).buttonInfo.btnIndex;
        }
        mListener = listener;

        // Each call replaces the previous subscription. A value passes only after 10
        // ms with no newer one and arrives on the RxJava computation scheduler.
        if (null != onChangeDisposable) {
            onChangeDisposable.dispose();
        }
        onChangeDisposable = onChangePublisher.toFlowable(BackpressureStrategy.LATEST).debounce(10, TimeUnit.MILLISECONDS).subscribe(new Consumer<Float>() {
            @Override
            public void accept(Float offset) throws Exception {
                // Listener and index are read at delivery time, so clearBindingAction makes later
                // changes carry -1.
                if (null!= mListener){
                    mListener.onChange(ArmCircleRocker1.this,mButtonIndex,offset);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // After an error this subscription is finished; changes stop until the next
                // bindAction.
                throwable.printStackTrace();
            }
        });
    }

    public int getBindingAction() {
        return mButtonIndex;
    }

    public void clearBindingAction() {
        // Keeps the listener and subscription, so drags after this still reach onChange with index
        // -1.
        this.mButtonIndex = -1;
        this.mOffsetAngle = 270;
        invalidate();
    }
    /***************************************************************
     *    Official operate
     ***************************************************************/

    @Override
    public void setEnable(boolean enable) {
        Timber.d("isEnable = %b", enable);
        // Alpha is set even when the state is unchanged.
        this.setAlpha(enable ? 1.0f : 0.6f);
        if(this.isEnable == enable) {
            return;
        }
        this.isEnable = enable;
        // onCancel goes out only when disabling during a drag, at once on the caller's thread and
        // not debounced, with the offset of the last angle.
        if(isOperate && !enable) {
            this.isOperate = false;
            this.invalidate();
            if(null != mListener) {
                float offset = calculateOffsetAngle(mOffsetAngle);
                mListener.onCancel(this, mButtonIndex, offset);
            }
        }
    }

    @Override
    public void stopExecute() {
    }

    /**
     * Gives the offset relative to the top: 300 gives 30, 180 gives -90, 0 gives 90 and 90 gives
     * 180. Exactly 270 gives 0.
     */
    public float calculateOffsetAngle(float mCurrentAngle) {
        // The condition is just mCurrentAngle > 90, so outputs span (-180, 180]: 91 gives -179 and
        // 90 gives 180.
        if((mCurrentAngle < 270 && mCurrentAngle > 90) || mCurrentAngle >= 270) {
            return mCurrentAngle - 270;
        } else {
            return mCurrentAngle + 90;
        }
    }

    /**
     * onChange carries debounced drag offsets; onCancel comes only from setEnable(false) during a
     * drag.
     */
    public interface OnOperateListener {
        void onChange(ArmCircleRocker1 view, int buttonIndex, float offset);
        void onCancel(ArmCircleRocker1 view, int buttonIndex, float offset);
    }
}
