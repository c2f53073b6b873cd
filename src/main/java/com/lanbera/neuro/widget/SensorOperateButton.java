/*
 * Draws a square on/off button whose view background is switched between two state drawables on
 * each draw, with a bitmap icon on top inset by padding. Icons come from the image list in the
 * bound OfficialSensorMapInfo, falling back to defaults from XML attributes or bundled resources.
 * bindAction copies the model index and state and sets the listener. On a tap the listener is
 * asked with the target state, and on true both this view and the shared map info take the new
 * state. Without a listener, the state flips locally only when the app's brain debug flag is set.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.official.operate.OfficialOperateViewInterface;
import com.lanbera.neuro.configuration.official.operate.OfficialSensorMapInfo;
import com.lanbera.neuro.data.AppDataManager;

import timber.log.Timber;

public class SensorOperateButton extends View implements OfficialOperateViewInterface {

    private Paint mPaint;
    private RectF mSrcRect;
    private int mModelIndex = -1;
    /**
     * Sent to the listener with every tap; this class never assigns it, so it stays -1.
     */
    private int mModelType = -1;
    private Drawable mOpenSrcDrawable;
    /**
     * The view background for the open state, taken from an attribute or a bundled drawable.
     */
    Drawable actuator_on_bg;
    /**
     * The view background for the closed state, resolved the same way.
     */
    Drawable actuator_off_bg;
    private Drawable mCloseSrcDrawable;
    /**
     * Fallback icons used when the map info provides none for that state.
     */
    private Drawable deftOpenDrawable;
    private Drawable deftCloseDrawable;
    private OnOperateListener mListener;
    public int mCurrentState; // 0: close, 1: open
    /**
     * Kept so a tap can write the new state back into the object the caller passed in.
     */
    private OfficialSensorMapInfo mSensorMapInfo;
    private Context mContext;

    public SensorOperateButton(Context context) {
        this(context, null);
    }

    public SensorOperateButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SensorOperateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(attrs);
    }

    /**
     * Reads four optional drawables from the styleable, then replaces each one left null with a
     * bundled resource.
     */
    public void init(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs,
                R.styleable.SensorOperateButton);
        //背景围欄
        actuator_on_bg = typedArray.getDrawable(R.styleable.SensorOperateButton_actuator_on_bg);//资源为空时，使用预置图片
        actuator_off_bg = typedArray.getDrawable(R.styleable.SensorOperateButton_actuator_off_bg);
        //自定义背景图片
        deftOpenDrawable = typedArray.getDrawable(R.styleable.SensorOperateButton_deftOpenDrawable);//资源为空时，使用预置图片
        deftCloseDrawable = typedArray.getDrawable(R.styleable.SensorOperateButton_deftCloseDrawable);
        // The typed array must not be read after recycle, so every getDrawable call comes first.
        typedArray.recycle();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);

        if (deftOpenDrawable == null) {
            deftOpenDrawable = mContext.getResources().getDrawable(R.drawable.bg_actuator_on);
        }
        if (deftCloseDrawable == null) {
            deftCloseDrawable = mContext.getResources().getDrawable(R.drawable.bg_actuator_off);
        }
        if (actuator_on_bg == null) {
            actuator_on_bg = ContextCompat.getDrawable(getContext(), R.drawable.bg_actuator_on_bg);
        }
        if (actuator_off_bg == null) {
            actuator_off_bg = ContextCompat.getDrawable(getContext(), R.drawable.bg_actuator_off_bg);
        }
    }

    /**
     * Takes the smaller offered size for both sides, so 300 by 200 becomes 200 by 200.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int minSize = Math.min(widthSize, heightSize);

        setMeasuredDimension(minSize, minSize);
    }

    /**
     * Only the icon rect is needed here, because the background is drawn by the view itself
     * through setBackground.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        mSrcRect = new RectF(0 + paddingLeft, 0 + paddingTop,
                w - paddingRight, h - paddingBottom);
    }

    /**
     * A state of 1 gives the on background and the open icon; any other value gives the off
     * background and the closed icon. A bound icon takes priority over the default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Timber.d("mCurrentState == %d", mCurrentState);

        if (mCurrentState == 1) { // open state
            setBackground(actuator_on_bg);
            if (mOpenSrcDrawable != null) {
                canvas.drawBitmap(((BitmapDrawable)mOpenSrcDrawable).getBitmap(),
                        null, mSrcRect, mPaint);
            } else if (deftOpenDrawable != null) {
                canvas.drawBitmap(((BitmapDrawable)deftOpenDrawable).getBitmap(),
                        null, mSrcRect, mPaint);
            }
        } else { // close state
            setBackground(actuator_off_bg);
            if (mCloseSrcDrawable != null) {
                canvas.drawBitmap(((BitmapDrawable)mCloseSrcDrawable).getBitmap(),
                        null, mSrcRect, mPaint);
            } else if (deftCloseDrawable != null) {
                canvas.drawBitmap(((BitmapDrawable)deftCloseDrawable).getBitmap(),
                        null, mSrcRect, mPaint);
            }
        }
    }

    /**
     * A null mapInfo returns before anything changes, leaving the previous binding and listener in
     * place.
     */
    public void bindAction(OfficialSensorMapInfo mapInfo, OnOperateListener listener) {
        Timber.d("bindAction : %s", new Gson().toJson(mapInfo));
        if (mapInfo == null) {
            return;
        }
        mSensorMapInfo = mapInfo;
        mModelIndex = mapInfo.modelIndex;
        // Copied as is, and any value other than 1 is drawn as closed.
        mCurrentState = mapInfo.state;
        // Image list entry 0 is the closed icon and entry 1 is the open icon. A list of one entry
        // sets only the closed icon, leaving the open icon as it was.
        if (mapInfo.imageResList != null && mapInfo.imageResList.size() > 0) {
            mCloseSrcDrawable = mContext.getResources().getDrawable(mapInfo.imageResList.get(0));
        }
        if (mapInfo.imageResList != null && mapInfo.imageResList.size() > 1) {
            mOpenSrcDrawable = mContext.getResources().getDrawable(mapInfo.imageResList.get(1));
        }
        mListener = listener;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                if (mListener != null) {
                    // For example, 1 becomes 0.
                    int toStatus = (mCurrentState + 1) % 2;
                    if (mListener.onStateChanged(this, mModelIndex, mModelType, toStatus)) {
                        mCurrentState = toStatus;
                        // Keeps the caller's map info in step, so a later bindAction with the same
                        // object restores this state.
                        mSensorMapInfo.state = toStatus;
                        invalidate();
                    }
                } else {
                    // The debug path flips and redraws without telling anyone and without touching
                    // the map info.
                    if (AppDataManager.getInstance().isBrainDebug) {
                        mCurrentState = (mCurrentState + 1) % 2;
                        invalidate();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void setEnable(boolean isEnable) {
        Timber.d("isEnable = %b", isEnable);
    }

    @Override
    public void stopExecute() {
    }

    public interface OnOperateListener {
        boolean onStateChanged(SensorOperateButton sensorOperateButton, int index, int modelType, int toState);
    }
}
