/*
 * Draws a round record-and-playback button and drives it through a small state machine from touch
 * events. Pressing starts a recording and releasing stops it. The view then moves to voice change,
 * to playback-ready or back to idle, depending on the listener's answer, and later taps switch
 * between playing and paused. onMeasure caches the padding, onSizeChanged turns the size into
 * rectangles and radii, and onDraw picks the icon and rings for mState, drawing around the view's
 * centre. Owners push recording progress and state changes from outside through setRecordProgress
 * and setState, and both trigger a redraw.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lanbera.neuro.R;

public class SoundRecordView extends View {
    private static final String TAG = "SoundRecordView";

    protected Context mContext;
    //整个控件的宽、高
    protected int mWidth, mHeight;
    //控件中心点的 X、Y
    protected int mCenterX, mCenterY;
    //控件的默认宽、高值
    protected int defaultWidth, defaultHeight;
    //控件左、右、上、下内间距
    protected int paddingLeft, paddingRight, paddingTop, paddingBottom;
    //控件有效宽、高
    protected int validWidth, validHeight;

    /**
     * Scales the outer ring's radius against the icon radius. At 1, the ring is inset only by half
     * its stroke width.
     */
    protected float recordProgressRadiusFactor = 1;
    //录音进度环半径
    protected float recordProgressRadius;

    //录音时长进度画笔
    protected Paint recordProgressPaint;
    protected Paint recordProgressBackPaint;
    /**
     * Fraction of the recording time already used, expected from 0 to 1. At the default of 1 the
     * ring's sweep is zero, so no progress arc shows until a lower value is set.
     */
    protected float recordProgress = 1f;
    protected int recordProgressBackColor;
    protected float recordProgressWidth;

    //音调调整进度
    protected float voiceChangeProgressRadiusFactor = 0.6f;
    /**
     * Inner ring radius, set in onSizeChanged from voiceChangeProgressRadiusFactor.
     */
    protected float voiceChangeProgressRadius;
    /**
     * Fraction of the inner ring to draw. The default of 0.5 draws half a circle.
     */
    protected float voiceChangeProgress = 0.5f;

    protected Paint micIdlePaint;   //麦克风闲置状态画笔
    /**
     * All four icons are cast to BitmapDrawable when drawn, so each resource must load as a bitmap
     * drawable or drawing throws ClassCastException.
     */
    protected Drawable micDrawable;
    protected Drawable micRecordDrawable;
    protected Drawable startPlayDrawable;
    protected Drawable stopPlayDrawable;
    protected RectF micDrawableRect;  //麦克风位置矩形
    protected RectF recordProgressRect;  //录音时长进度矩形
    protected RectF voiceChangeProgressRect;  //音调调整进度矩形


    /**
     * Only values 0 to 8 have their own drawing. setState accepts any int, and unknown values fall
     * to the default case, which draws the idle icon.
     */
    protected static final int STATE_IDLE = 0;
    protected static final int STATE_START_RECORD = 1;
    protected static final int STATE_RECORDING = 2;
    protected static final int STATE_STOP_RECORD = 3;
    protected static final int STATE_VOICE_CHANGE = 4;
    protected static final int STATE_RECORD_PLAYBACK = 5;
    protected static final int STATE_PLAYING = 6;
    protected static final int STATE_PAUSE_PLAYBACK = 7;
    protected static final int STATE_STOP_PLAYBACK = 8;

    protected int mState = STATE_IDLE;

    //点击事件监听
    private SoundRecordListener mListener;

    //渐变环绕色的颜色数组
    private int[] mGradientColors;
    //渐变色的位置
    private float[] mGradientPosition;
    //渐变环绕色取色类
    private SweepGradient mSweepGradient;

    //是否进行录音时长限制
    public boolean isRecordTimeLimit = true;
    //是否进行声音调整
    public boolean isVoiceChange = false;

    public SoundRecordView(Context context) {
        this(context, null);
    }

    public SoundRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // Resources must be loaded before init runs, because init uses recordProgressWidth and
        // recordProgressBackColor to configure the paints.
        initAttrs(attrs, defStyleAttr);

        init(attrs, defStyleAttr);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ActionEditView);
        // The drawables, colour and stroke width come straight from resources, whatever attrs
        // holds.
        micDrawable = mContext.getResources().getDrawable(R.drawable.icon_microphone);
        micRecordDrawable = mContext.getResources().getDrawable(R.drawable.icon_microphone_recording);
        startPlayDrawable = mContext.getResources().getDrawable(R.drawable.icon_play_red_gradual);
        stopPlayDrawable = mContext.getResources().getDrawable(R.drawable.icon_stop_red_gradual);
        recordProgressBackColor = mContext.getResources().getColor(R.color.white_translucent_33);
        recordProgressWidth = mContext.getResources().getDimension(R.dimen.dp_2);
        typedArray.recycle();
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        //设置默认宽、高
        defaultWidth = 87;
        // These defaults are raw pixels, not dp, because onMeasure adds them directly to the
        // padding.
        defaultHeight = 87;

        micIdlePaint = new Paint();
        micIdlePaint.setAntiAlias(true);

        mGradientColors = new int[]{
                getResources().getColor(R.color.light_blue),
                getResources().getColor(R.color.red),
                getResources().getColor(R.color.light_blue),
        };
        mGradientPosition = new float[]{270.0f, 90.0f, 270.0f};

        // The gradient is centred at the origin because every draw method first translates the
        // canvas to the view's centre. With null positions the three colours are spread evenly,
        // starting at 3 o'clock and turning clockwise. Red therefore lies at 9 o'clock, and light
        // blue sits at the seam.
        mSweepGradient = new SweepGradient(0, 0, mGradientColors, null);

        recordProgressPaint = new Paint();
        recordProgressPaint.setAntiAlias(true);
        recordProgressPaint.setDither(true);
        recordProgressPaint.setStyle(Paint.Style.STROKE);
        recordProgressPaint.setStrokeWidth(recordProgressWidth);
        recordProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        // Round caps extend each end of the arc by half the stroke width beyond its angles.
        recordProgressPaint.setShader(mSweepGradient);

        // Background ring paint: it has the same stroke as the progress ring but a flat
        // translucent colour. It is drawn first, so the progress arc paints over it.
        recordProgressBackPaint = new Paint();
        recordProgressBackPaint.setAntiAlias(true);
        recordProgressBackPaint.setDither(true);
        recordProgressBackPaint.setStyle(Paint.Style.STROKE);
        recordProgressBackPaint.setStrokeWidth(recordProgressWidth);
        recordProgressBackPaint.setColor(recordProgressBackColor);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);


        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        // The wrap-content size is the default content size plus padding. For example, 87 plus 10
        // px on each side gives 107.
        int wrapContentWidth = defaultWidth + paddingLeft + paddingRight;
        int wrapContentHeight = defaultHeight + paddingTop + paddingBottom;

        // An AT_MOST axis takes the wrap size regardless of the parent's limit. Any other mode
        // takes the larger of the spec size and the wrap size, so an EXACTLY spec of 50 still
        // yields 87 plus padding, and UNSPECIFIED with size 0 yields the wrap size.
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(wrapContentWidth, wrapContentHeight);
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(wrapContentWidth, Math.max(heightSpecSize, wrapContentHeight));
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(Math.max(widthSpecSize, wrapContentWidth), wrapContentHeight);
        } else {
            setMeasuredDimension(Math.max(widthSpecSize, wrapContentWidth), Math.max(heightSpecSize, wrapContentHeight));
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // The centre uses the full size, not the padded area. Uneven padding therefore shrinks the
        // radius but does not shift the drawing.
        mCenterX = w / 2;
        mCenterY = h / 2;

        validWidth = mWidth - paddingLeft - paddingRight;
        validHeight = mHeight - paddingTop - paddingBottom;

        // The radius fits the smaller padded dimension. A 107 by 107 view with 10 px padding
        // leaves 87, so the radius is 43.5 and micDrawableRect spans -43.5 to 43.5 around the
        // origin.
        float radius = Math.min(validWidth / 2f, validHeight / 2f);
        micDrawableRect = new RectF(-radius, -radius, radius, radius);

        recordProgressRadius = radius * recordProgressRadiusFactor;
        // Subtracting half the stroke keeps the stroked ring inside the radius. For example, with
        // a 4 px stroke a radius of 43.5 puts the ring's centre line at 41.5.
        recordProgressRadius -= recordProgressWidth/2;
        recordProgressRect = new RectF(-recordProgressRadius, -recordProgressRadius, recordProgressRadius, recordProgressRadius);

        // The inner ring takes 0.6 of the radius with no stroke inset, so a radius of 43.5 gives
        // 26.1.
        voiceChangeProgressRadius = radius * voiceChangeProgressRadiusFactor;
        voiceChangeProgressRect = new RectF(-voiceChangeProgressRadius, -voiceChangeProgressRadius, voiceChangeProgressRadius, voiceChangeProgressRadius);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // START_RECORD and STOP_RECORD draw nothing, leaving the view blank. The three
        // playback-ready states share the play icon.
        switch (mState) {
            case STATE_IDLE:
                drawIdleState(canvas);
                break;
            case STATE_START_RECORD:
                break;
            case STATE_RECORDING:
                drawRecordingState(canvas);
                break;
            case STATE_STOP_RECORD:
                break;
            case STATE_VOICE_CHANGE:
                drawVoiceChangeState(canvas);
                break;
            case STATE_RECORD_PLAYBACK:
                drawStartPlayState(canvas);
                break;
            case STATE_PLAYING:
                drawPlayingState(canvas);
                break;
            case STATE_PAUSE_PLAYBACK:
                drawStartPlayState(canvas);
                break;
            case STATE_STOP_PLAYBACK:
                drawStartPlayState(canvas);
                break;
            default:
                drawIdleState(canvas);
                break;
        }
    }

    public void drawIdleState(Canvas canvas) {
        // Each draw method saves, translates to the centre and restores to this count. All rects
        // and the gradient are centred at the origin, and the translation does not carry over to
        // later drawing.
        int saveCount = canvas.save();
        canvas.translate(mCenterX, mCenterY);

        canvas.drawBitmap(((BitmapDrawable) micDrawable).getBitmap(), null, micDrawableRect, micIdlePaint);

        canvas.restoreToCount(saveCount);
    }

    public void drawRecordingState(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.translate(mCenterX, mCenterY);

        //绘制录音按钮
        canvas.drawBitmap(((BitmapDrawable) micRecordDrawable).getBitmap(), null, micDrawableRect, micIdlePaint);

        //绘制圆环背景
        canvas.drawArc(recordProgressRect, 0, 360, false, recordProgressBackPaint);

        //绘制录音时长进度环
        if (isRecordTimeLimit) {
            // Angles run clockwise from 3 o'clock, so -90 is 12 o'clock. The arc starts at the
            // progress share of the circle past 12 o'clock and runs on to 12 o'clock, shrinking as
            // progress rises. At 0.25 it starts at 0 degrees and sweeps 270; at 0 it is a full
            // circle; at 1 it has zero sweep.
            float startAngle = -90 + recordProgress * 360;
            float sweepAngle = (1 - recordProgress) * 360;
            canvas.drawArc(recordProgressRect, startAngle, sweepAngle, false, recordProgressPaint);
        }

        canvas.restoreToCount(saveCount);
    }

    public void drawVoiceChangeState(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.translate(mCenterX, mCenterY);

        //绘制声音调整进度环
        if (isVoiceChange) {
            // Sweeps clockwise from 12 o'clock (270 degrees) by the progress share of the circle,
            // so 0.5 draws the right half. It uses the gradient paint on the smaller inner radius.
            float sweepAngle = voiceChangeProgress * 360;
            canvas.drawArc(voiceChangeProgressRect, 270, sweepAngle, false, recordProgressPaint);
        }

        canvas.restoreToCount(saveCount);
    }

    /**
     * Used for RECORD_PLAYBACK, PAUSE_PLAYBACK and STOP_PLAYBACK, so all three look the same.
     */
    public void drawStartPlayState(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.translate(mCenterX, mCenterY);

        //绘制开始播放按钮
        canvas.drawBitmap(((BitmapDrawable) startPlayDrawable).getBitmap(), null, micDrawableRect, micIdlePaint);

        canvas.restoreToCount(saveCount);
    }

    /**
     * PLAYING shows the stop icon in place of the play icon.
     */
    public void drawPlayingState(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.translate(mCenterX, mCenterY);

        //绘制结束播放按钮
        canvas.drawBitmap(((BitmapDrawable) stopPlayDrawable).getBitmap(), null, micDrawableRect, micIdlePaint);

        canvas.restoreToCount(saveCount);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The flag stays false for moves and other unlisted actions, and for a cancel outside
        // recording. Those events are reported as not handled.
        boolean flag = false;

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.i(TAG, "onTouchEvent  ACTION_DOWN");

                // A press starts recording only from idle or a pending start. Without a listener
                // the state stops at START_RECORD, which draws nothing, and a later press retries.
                // Returning true for every press keeps the rest of the gesture coming to this
                // view.
                if (mState == STATE_IDLE || mState == STATE_START_RECORD) {
                    mState = STATE_START_RECORD;
                    if (mListener != null) {
                        mState = STATE_RECORDING;
                        mListener.onStartRecord();
                    }
                }
                flag = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture only needs to end a recording in progress; it then falls
                // through to the release handling below.
                if (mState != STATE_RECORDING) {
                    break;
                }
            case MotionEvent.ACTION_UP:
                Log.i(TAG, "onTouchEvent  ACTION_UP");
                // A release advances the state machine one step. States without a case here, such
                // as VOICE_CHANGE and IDLE, are reported as handled but left unchanged.
                switch (mState) {
                    case STATE_RECORDING:
                        // With a listener, onStopRecord's answer picks the next state. True leads
                        // to VOICE_CHANGE plus onVoiceChangeStart when isVoiceChange is set,
                        // otherwise to RECORD_PLAYBACK; false returns to IDLE. Without a listener
                        // the view stays in STOP_RECORD.
                        mState = STATE_STOP_RECORD;
                        if (mListener != null) {
                            boolean readyRecordPlayback = mListener.onStopRecord();
                            if (readyRecordPlayback) {
                                if (isVoiceChange) {
                                    mState = STATE_VOICE_CHANGE;
                                    if (mListener != null) {
                                        mListener.onVoiceChangeStart();
                                    }
                                } else {
                                    mState = STATE_RECORD_PLAYBACK;
                                }
                            } else {
                                mState = STATE_IDLE;
                            }
                        }
                        flag = true;
                        break;
                    // A play-ready or stopped state starts playing. Later taps alternate between
                    // PLAYING and PAUSE_PLAYBACK, calling onPausePlay and onStartPlay in turn.
                    case STATE_RECORD_PLAYBACK:
                    case STATE_STOP_PLAYBACK:
                        mState = STATE_PLAYING;
                        if (mListener != null) {
                            mListener.onStartPlay();
                        }
                        flag = true;
                        break;
                    case STATE_PLAYING:
                        mState = STATE_PAUSE_PLAYBACK;
                        if (mListener != null) {
                            mListener.onPausePlay();
                        }
                        flag = true;
                        break;
                    case STATE_PAUSE_PLAYBACK:
                        mState = STATE_PLAYING;
                        if (mListener != null) {
                            mListener.onStartPlay();
                        }
                        flag = true;
                        break;
                    default:
                        flag = true;
                        break;
                }

                break;
        }

        Log.i(TAG, "onTouchEvent: mState = " + mState);
        // Redraws after every event, whether or not the state changed, so the drawing always
        // matches mState.
        invalidate();
        return flag;
    }

    /**
     * Touch handling never enters STOP_PLAYBACK or leaves VOICE_CHANGE, so those moves happen only
     * through this method. No listener callback fires here.
     */
    public void setState(int state) {
        this.mState = state;
        invalidate();
    }

    /**
     * Expected from 0 to 1 to suit the arc maths in drawRecordingState. The ring shows only in
     * RECORDING, and only while isRecordTimeLimit is set.
     */
    public void setRecordProgress(float progress) {
        this.recordProgress = progress;
        invalidate();
    }

    public void setSoundRecordListener(SoundRecordListener listener) {
        this.mListener = listener;
    }

    /**
     * Callbacks fired from onTouchEvent. The return value of onStopRecord tells the view whether a
     * finished recording is ready for playback.
     */
    public interface SoundRecordListener {
        void onStartRecord();

        boolean onStopRecord();

        void onVoiceChangeStart();

        void onVoiceChangeFinish();

        void onStartPlay();

        void onStopPlay();

        void onPausePlay();

    }

}
