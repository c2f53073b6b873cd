/*
 * Draws a dial whose needle bitmap and marker dot turn around the view centre by one stored angle,
 * and lets the user drag the needle around that centre. A drag counts only if ACTION_DOWN lands in
 * a square around the needle head. Each later move turns the touch point into a new angle,
 * redraws, and pushes that angle into a subject, rebased so that straight up is 0. bindAction
 * connects the subject through a 10 ms debounce to the listener's onChange, so no change reaches a
 * listener before bindAction runs. setEnable(false) in the middle of a drag sends onCancel
 * directly.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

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

public class ArmCircleRocker extends View implements OfficialOperateViewInterface {
    private static final String TAG = "ArmCircleRocker";
    private Context mContext;

    // 尺寸和布局相关
    private int paddingLeft; //显示的左内边距
    private int paddingRight; //显示的右内边距
    private int paddingTop; //显示的上内边距
    private int paddingBottom; //显示的下内边距

    /**
     * Content size without padding, set in onSizeChanged from the padding cached in onMeasure,
     * which runs before it in a normal layout pass.
     */
    private int mWidth; //整个view的大小
    private int mHeight;

    private int mCenterX; //view的中心点x坐标
    private int mCenterY; //view的中心点Y坐标


    /**
     * Design size that every default* value refers to; scaleFactor is the smaller content side
     * divided by defaultWidth.
     */
    private int defaultWidth; //控件初始宽
    private int defaultHeight; //控件初始高


    // 绘制圆及圆弧相关  以400*400的尺寸为基准
    private int defaultBackgroundCircleRadius; //背景圆半径
    private int defaultJoystickHalfWidth; //摇杆线段宽度的一半
    private int defaultJoystickHalfHeight; //摇杆线段高度的一半
    private int defaultJoystickTouchRadius;//摇杆头部接受TOUCH的区域半径
    private int defaultCenterRadius1;//摇杆中心圆形点半径
    private int defaultNeedleHalfWidth;
    private int defaultNeedleHalfHeight;

    /**
     * Pixel sizes derived in onSizeChanged by multiplying the matching default by scaleFactor.
     */
    private float mCircleBackgroundRadius; //背景圆半径
    private float mJoystickHalfWidth; //摇杆线段一半宽度
    private float mJoystickTouchRadius;
    private float mCenterRadius1;//摇杆中心圆形点半径
    private float mNeedleHalfWidth;
    private float mNeedleHalfHeight;

    //绘制图片相关
    private Paint mDrawablePaint;
    //绘制摇杆相关
    private Paint circlePaint;//绘制各种圆形
    private float scaleFactor;//view比例因子

    /**
     * Degrees measured clockwise on screen from the positive x axis, because y grows downward: 0
     * is right, 90 down, 270 up. calculateNewAngle keeps it in [0, 360). onDraw, the hit test and
     * the offset sent to the listener all read it.
     */
    private float mOffsetAngle = 270; //初始角度水平向上偏移90度（0点在顶部）

    /**
     * Result of the hit test taken at ACTION_DOWN. It gates every ACTION_MOVE of the same gesture
     * and is replaced only by the next ACTION_DOWN.
     */
    boolean isInJoystickRange = false;
    private Bitmap mNeedleBitmap;
    private RectF mNeedleRect;

    // 启用与操作状态
    private boolean isEnable = true;
    /**
     * True from the first accepted move until UP, CANCEL or disabling; setEnable reads it to
     * decide whether onCancel is owed.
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
     * Gets an offset on every accepted move, even before bindAction subscribes; a PublishSubject
     * keeps nothing, so values emitted with no subscriber are lost.
     */
    private PublishSubject<Float> onChangePublisher = PublishSubject.create();
    private Disposable mChangeDisposable;

    public ArmCircleRocker(Context context) {
        this(context, null);
    }

    public ArmCircleRocker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here: initAttrs loads the background and the needle bitmap, then init
     * sets the design sizes and paints.
     */
    public ArmCircleRocker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }


    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_cross_keyboard2));
        mNeedleBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_joystick);
    }


    private void init(AttributeSet attrs, int defStyleAttr) {
        // Design pixels of the 400 by 400 layout, scaled to real pixels in onSizeChanged.
        defaultHeight = 400;
        defaultWidth = 400;
        defaultBackgroundCircleRadius = 150;
        defaultJoystickHalfWidth = 16;
        defaultJoystickHalfHeight = 8;
        defaultJoystickTouchRadius = 40;
        defaultCenterRadius1 = 35;
        defaultNeedleHalfWidth = 63;
        defaultNeedleHalfHeight = 20;

        //初始化paint
        mDrawablePaint = new Paint();
        mDrawablePaint.setAntiAlias(true);
        mDrawablePaint.setDither(true);


        circlePaint = new Paint();
        circlePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2B84FE));
        circlePaint.setStyle(Paint.Style.FILL);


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

        // Example: a 200 by 300 content area gives scaleFactor 0.5, so the background radius
        // becomes 75 and the touch radius 20.
        mCircleBackgroundRadius = defaultBackgroundCircleRadius * scaleFactor;
        mCenterRadius1 = defaultCenterRadius1 * scaleFactor;
        mJoystickHalfWidth = defaultJoystickHalfWidth * scaleFactor;
        mJoystickTouchRadius = defaultJoystickTouchRadius * scaleFactor;
        mNeedleHalfWidth = defaultNeedleHalfWidth * scaleFactor;
        mNeedleHalfHeight = defaultNeedleHalfHeight * scaleFactor;
        // These coordinates are in onDraw's rotated, shifted canvas and use the design width scaled by scaleFactor.
        // For example, scale 1 gives left -120 and right 60 around the shifted origin.
        mNeedleRect = new RectF(-(defaultWidth / 4 + 20) * scaleFactor, -mNeedleHalfHeight, (defaultWidth / 4 - 40) * scaleFactor,mNeedleHalfHeight );

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);


        // Padding is cached here because onSizeChanged needs it and runs after measuring.
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        //如果设置的不是具体值
        int width = defaultWidth + paddingLeft + paddingRight;
        // Design size plus padding, the smallest size this view reports.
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
            // With exact or unspecified sizes the offered size is raised to the minimum; an exact
            // 200 px width with no padding still measures 400.
            setMeasuredDimension(Math.max(widthSize, width), Math.max(heightSize, height));
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画布需要移动到中心点
        canvas.translate(mCenterX, mCenterY);
        //画全局变换
        canvas.rotate(mOffsetAngle);
        // After the translate and rotate the x axis points along mOffsetAngle, so this dot sits
        // 180 design px out on the needle's line; its radius is a fixed 8 px and does not scale.
        canvas.drawCircle((defaultWidth / 2 - 20) * scaleFactor, 0, 8, circlePaint);

        // Moves the origin a further 98 design px along the needle (35 + 63), so mNeedleRect
        // covers from 22 px behind the centre to 158 px in front at scale 1.
        canvas.translate(mCenterRadius1 + mNeedleHalfWidth, 0);
        canvas.drawBitmap(mNeedleBitmap, null, mNeedleRect, mDrawablePaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cx = event.getX();
        float cy = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The hit test uses the angle from before this gesture, so a touch must start
                // where the needle head is currently drawn.
                isInJoystickRange = isInJoystickRange(cx, cy);
                Log.d(TAG, "ACTION_DOWN isInJoystickRange = " + isInJoystickRange);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored while disabled or after a DOWN off the head, but the event is
                // still consumed because the method always returns true.
                if (isInJoystickRange && isEnable) {
                    isOperate = true;
                    mOffsetAngle = calculateNewAngle(cx, cy);
                    // The subject gets the offset from straight up, not the raw angle.
                    onChangePublisher.onNext(calculateOffsetAngle(mOffsetAngle));
                    Log.d(TAG, "ACTION_MOVE " + " mCurrentAngle = " + mOffsetAngle+"\n" + " ");
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "ACTION_UP");
                // UP and CANCEL only clear isOperate: the needle stays where the drag left it and
                // no onCancel is sent, unlike setEnable(false).
                isOperate = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.d(TAG, "ACTION_CANCEL");
                isOperate = false;
                break;
        }
        return true;
    }

    public boolean isInJoystickRange(float currentX, float currentY) {
        // Head position relative to the centre on a circle of mCircleBackgroundRadius; cos and sin
        // with y pointing down match the clockwise canvas rotation in onDraw.
        double headX = mCircleBackgroundRadius * Math.cos(Math.toRadians(mOffsetAngle));
        double headY = mCircleBackgroundRadius * Math.sin(Math.toRadians(mOffsetAngle));

        Log.d(TAG, "isInJoystickRange: "
                + "currentX " + headX
                + "  currentY = " + headY + "\n"
                + " mJoystickHalfWidth  = " + mJoystickHalfWidth
                + " mOffsetAngle = " + mOffsetAngle + "\n"
                + " current x = " + (currentX - mCenterX)
                + " current y = " + (currentY - mCenterY)
                + "\n" + " ");
        // Square test with half side mJoystickTouchRadius, strict on every edge. Example at scale
        // 1 and angle 270: head (0, -150), so a touch is accepted for x in (-40, 40) and y in
        // (-190, -110) relative to the centre.
        if ((currentX - mCenterX) < (headX + mJoystickTouchRadius) && (currentX - mCenterX) > (headX - mJoystickTouchRadius)) {
            if ((currentY - mCenterY) < (headY + mJoystickTouchRadius) && (currentY - mCenterY) > (headY - mJoystickTouchRadius)) {
                return true;
            }
        }

        return false;
    }

    public float calculateNewAngle(float currentX, float currentY) {
        float angle = 0;
        float newX = currentX - mCenterX;
        float newY = currentY - mCenterY;

        // Axis cases come first because newY / newX would divide by zero when newX is 0; a touch
        // exactly at the centre gives 90.
        if (newX == 0) {
            angle = newY >= 0 ? 90 : 270;
        } else if (newY == 0) {
            angle = newX >= 0 ? 0 : 180;
        } else {
            // atan gives the reference angle and each quadrant maps it into [0, 360). Example: 10
            // px right of and 10 px above the centre gives newY -10, abs 45, fourth quadrant,
            // angle 315.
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
        // A null list leaves listener, index and subscription unchanged. An empty list keeps the
        // earlier index but still installs the listener. Only the first entry's btnIndex is used.
        if (null == buttonIndexList) {
            return;
        } else if (buttonIndexList.size() > 0) {
            mButtonIndex = buttonIndexList.get(0).buttonInfo.btnIndex;
        }
        mListener = listener;

        // Each call disposes the previous subscription before adding a new one. Debounce passes a value
        // on only after 10 ms with no newer one, and delivers it on the RxJava computation
        // scheduler, not the main thread.
        if (null != mChangeDisposable) {
            mChangeDisposable.dispose();
        }
        mChangeDisposable = onChangePublisher.toFlowable(BackpressureStrategy.LATEST).debounce(10, TimeUnit.MILLISECONDS).subscribe(new Consumer<Float>() {
            @Override
            public void accept(Float offset) throws Exception {
                // mListener and mButtonIndex are read when a value is delivered, so after
                // clearBindingAction later changes report index -1.
                if (null!= mListener){
                    mListener.onChange(ArmCircleRocker.this, mButtonIndex, offset);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // An error ends this subscription after the trace is printed; no further changes
                // arrive until bindAction runs again.
                throwable.printStackTrace();
            }
        });
    }

    public int getBindingAction() {
        return mButtonIndex;
    }

    public void clearBindingAction() {
        // Resets the index and turns the needle back to the top, but keeps the listener and
        // subscription, so later drags still call onChange with index -1.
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
        // Alpha is applied on every call, even before the early return for an unchanged state.
        this.setAlpha(enable ? 1.0f : 0.6f);
        if(this.isEnable == enable) {
            return;
        }
        this.isEnable = enable;
        // onCancel is sent only when disabling during a drag. It runs at once on the caller's
        // thread without the debounce and carries the offset of the last angle.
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
     * Converts the drawn angle into an offset relative to straight up: 300 gives 30, 180 gives
     * -90, 0 gives 90 and 90 gives 180. Exactly 270 gives 0.
     */
    public float calculateOffsetAngle(float mCurrentAngle) {
        // The first test reduces to mCurrentAngle > 90, so results cover (-180, 180]: 91 gives
        // -179 and 90 gives 180.
        if((mCurrentAngle < 270 && mCurrentAngle > 90) || mCurrentAngle >= 270) {
            return mCurrentAngle - 270;
        } else {
            return mCurrentAngle + 90;
        }
    }

    /**
     * onChange gets debounced drag offsets; onCancel comes only from setEnable(false) during a
     * drag.
     */
    public interface OnOperateListener {
        void onChange(ArmCircleRocker view, int buttonIndex, float offset);
        void onCancel(ArmCircleRocker view, int buttonIndex, float offset);
    }
}
