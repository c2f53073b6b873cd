/*
 * Records a touch stroke as a smoothed Path of quadratic segments, shows a clear button at the
 * stroke's first point once the finger lifts, and can replay the stroke segment by segment with an
 * animator. onTouchEvent drives mState: in 0 it builds mTrailPath and mPointList through touchDown
 * and touchMove, and in 1 it waits for a tap on the clear button to reset everything. State 2 is
 * set while startAction's animator copies the saved segments into mProgressPath. mPointList is
 * shared by drawing, hit testing and replay, and its entry 0 holds the stroke's start point.
 * MyListener is told when a replay starts and when it stops.
 */
package com.lanbera.neuro.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanbera.neuro.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TrailBoardView extends View {

    protected int mEndY;
    protected int mEndX;

    /**
     * 三种状态，0--监听屏幕点击动作  1--轨迹结束  2--轨迹演示中
     */
    public int mState = 0;
    private Rect mClearRect;
    private Rect mRect;

    protected int mStartX;
    protected int mStartY;
    private Context mContext;

    /**
     * 轨迹的颜色
     */
    public int mTrailColor;
    public int mProgressColor;
    /**
     * 当轨迹演示结束时，清除轨迹的按钮
     */
    public Drawable mClearButtonDrawable;

    /**
     * Kept in a field so stopAction and onDetachedFromWindow can cancel a running replay.
     */
    private ValueAnimator mAnimator;
    public Path mTrailPath;
    public Path mProgressPath;
    /**
     * 详细路径信息的一个List
     */
    public List<PointResource> mPointList;
    public Paint mTrailPaint,mPaint,mProgressPaint;
    public int mWidth;
    public int mHeight;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    private MyListener mListener;

    public TrailBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(context, attrs);
        init(context, attrs);
    }

    public TrailBoardView(Context context) {
        this(context,null);
    }

    public TrailBoardView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        mTrailColor = context.getResources().getColor(R.color.white_translucent_88);
        mProgressColor = context.getResources().getColor(R.color.white);
        mClearButtonDrawable = context.getResources().getDrawable(R.drawable.icon_purple_cancel);
    }

    private void init(Context context, AttributeSet attrs) {
        mPointList = new ArrayList<>();
        mRect = new Rect();
        // Half of the dp_22 size, so the clear button is a square of that size centered on the
        // origin and moved to the first point when drawn and hit-tested.
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.dp_22) / 2;
        mClearRect = new Rect(-dimensionPixelSize, -dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        mTrailPath = new Path();
        mPaint = new Paint();
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setDither(true);
        mProgressPaint.setColor(mProgressColor);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        // The progress paint is set up first; the trail paint copies its stroke, cap, anti-alias
        // and dither and changes only the color, so both lines have the same geometry.
        mProgressPaint.setStrokeWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1_5));
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mTrailPaint = new Paint(mProgressPaint);
        mTrailPaint.setColor(mTrailColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        // Paddings are cached for isOuter and getValidWidthInPx; measuring itself is left to the
        // default.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The trail is always drawn, and the progress line goes over it only in state 2, so once a
        // replay ends its path remains but is no longer drawn.
        canvas.drawPath(mTrailPath,mTrailPaint);
        if (mState == 2 && mProgressPath != null){//渐进
            canvas.drawPath(mProgressPath, mProgressPaint);
        }
        // The button appears as soon as one point exists, including while the finger is still
        // down.
        drawClearButton(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        // cancel reports onAnimationCancel and then onAnimationEnd, and the listener receives
        // onStop once, from the cancel callback.
        if (mAnimator != null && mAnimator.isRunning()){
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void drawClearButton(Canvas canvas) {
        if (mPointList != null && mPointList.size() > 0){//选择起点设置按钮
            PointResource pointResource = mPointList.get(0);
            canvas.save();
            // Anchored at entry 0's start, which touchDown sets to the down position.
            canvas.translate(pointResource.mStartX,pointResource.mStartY);
            canvas.drawBitmap(((BitmapDrawable) mClearButtonDrawable).getBitmap(),null, mClearRect,mPaint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // In state 2 no branch runs, so every event is consumed with no effect while a replay
        // plays.
        switch (mState){
        case 0://监听屏幕点击动作
            switch (event.getAction()){
            case MotionEvent.ACTION_CANCEL:
                Timber.d("ACTION_CANCEL");
                touchUp(x, y);
                mState = 1;
                break;
            case MotionEvent.ACTION_DOWN:
                // Returning false on a down outside the padded area declines the whole gesture, so
                // no move or up events follow.
                if (isOuter(event)){
                    return false;
                }
                touchDown((int) event.getX(), (int) event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Leaving the padded area ends the stroke at once, and later moves are ignored
                // because the state is then 1.
                if (isOuter(event)){
                    touchUp(x, y);
                    mState = 1;
                }else {
                    touchMove(x, y);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                touchUp(x, y);
                mState = 1;
                break;
            }
            break;
        case 1:
            // Returning true for every event in state 1 keeps the DOWN consumed so the following
            // UP reaches here; only an UP inside the clear button resets.
            if (event.getAction() == MotionEvent.ACTION_UP){
                if (isInClearRect(x, y)){
                    // Path, points and coordinates are all cleared so the next down starts a fresh
                    // stroke in state 0.
                    mTrailPath.reset();
                    mPointList.clear();
                    mState = 0;
                    mStartX = mStartY = 0;
                    mEndX = mEndY = 0;
                    invalidate();
                }
            }
            break;
        }
        return true;
    }

    private void touchDown(int x, int y) {
        mStartX = x;
        mStartY = y;
        float x1 = x;
        float y1 = y;
        // A down only moves the pen; its entry stores the point with a zero end, and replay uses
        // it only for moveTo, never as a segment.
        mTrailPath.moveTo(x1,y1);

        PointResource r = new PointResource(x1, y1, 0.0F, 0.0F);
        mPointList.add(r);
    }

    private void touchMove(int x, int y) {
        int inset = (int) mTrailPaint.getStrokeWidth();
        mRect.set(mStartX - inset, mStartY - inset, mStartX + inset, mStartY + inset);
        // Integer division truncates before the float conversion. Each segment uses the previous
        // point as control and ends halfway to the current one, which smooths the trail. Example:
        // previous (10,20), current (15,30) gives cx 12, cy 25, quadTo(10,20,12,25), and (15,30)
        // becomes the previous point.
        float cx = (x + mStartX) / 2;
        float cy = (y + mStartY) / 2;
        mTrailPath.quadTo(mStartX, mStartY, cx, cy);

        // Stored as control point and end point, so the replay's quadTo redraws the same curve.
        PointResource r = new PointResource(mStartX, mStartY, cx,cy);
        mPointList.add(r);

        mRect.union((int) cx - inset, (int) cy - inset, (int) cx + inset, (int) cy + inset);
        mStartX = x;
        mStartY = y;
    }

    private void touchUp(int x, int y) {
        // The end point is only recorded; no segment is drawn to it, so the trail stops at the
        // last midpoint.
        mEndX = x;
        mEndY = y;
    }

    /**
     * @param x
     * @param y
     * @return 点击是否在清除button的范围内
     */
    private boolean isInClearRect(int x, int y) {
        Timber.d("currentX = %d  currentX = %d mStartX = %d  mStartY = %d  rect = %s ", x,x, mStartX, mStartY, mClearRect.toString());
        if (mClearRect == null || mPointList == null || mPointList.size() <= 0){
            return false;
        }
        // Strict bounds around entry 0; e.g. half size 11 and first point (100,200) accept only 89
        // < x < 111 and 189 < y < 211.
        if (x > mClearRect.left + mPointList.get(0).mStartX && x < mClearRect.right + mPointList.get(0).mStartX){
            if (y > mClearRect.top + mPointList.get(0).mStartY && y < mClearRect.bottom + mPointList.get(0).mStartY){
                return true;
            }
        }
        return false;
    }

    private boolean isOuter(MotionEvent event){
        float x = event.getX();
        float y = event.getY();
        // Uses mWidth and mHeight from onSizeChanged and paddings from onMeasure; points exactly
        // on an edge count as inside.
        if (x < paddingLeft || x > mWidth - paddingRight){
            return true;
        }
        if (y < paddingTop || y > mHeight - paddingBottom){
            return true;
        }
        return false;
    }

    /**
     * 开始播放轨迹动画
     */
    public void startAction() {
        Timber.d("mPointList size = %s",mPointList == null ? 0 : mPointList.size());
        if (mPointList != null && mPointList.size() > 0){
            mProgressPath = new Path();
            // With one value the animator treats it as the end and runs from 0 to the list size.
            // The update listener skips 0 because onAnimationStart applies entry 0 with moveTo,
            // and the final value equals the size, which is out of range.
            mAnimator = ValueAnimator.ofInt(mPointList.size());
            int duration = 50;//每个点的播放时长（毫秒）
            // 50 ms per point with a 2 s floor: 30 points give max(2000, 1500) = 2000 ms, and 100
            // points give 5000 ms.
            mAnimator.setDuration(Math.max(2 * 1000, mPointList.size() * duration));
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                // Belongs to this animator's listener, so each replay starts tracking from -1.
                private int mLastValue = -1;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    // Each frame adds only the segment for its current value. Indices passed
                    // between two frames add nothing, and a repeated value adds nothing.
                    if(value > 0 && value < mPointList.size() && value != mLastValue){
                        mLastValue = value;
                        PointResource r = mPointList.get(value);
                        mProgressPath.quadTo(r.mStartX,r.mStartY,r.mEndX,r.mEndY);
                        invalidate();
                    }
                }
            });
            mAnimator.addListener(new AnimatorListenerAdapter() {
                // A new listener is made per startAction, so a cancelled replay does not mute
                // onStop for a later one.
                private boolean mCanceled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    mCanceled = true;
                    // Cancel and end both return to state 1, so the clear button works again and
                    // the progress line is hidden.
                    mState = 1;
                    invalidate();
                    if (mListener != null) {
                        mListener.onStop();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mState = 1;
                    invalidate();
                    if (mListener != null && !mCanceled) {
                        mListener.onStop();
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    if (mListener != null) {
                        mListener.onStart(mPointList);
                    }
                    // State 2 begins only when the animator actually starts; onStart receives the
                    // live list, not a copy.
                    mState = 2;
                    PointResource pointResource = mPointList.get(0);
                    // Puts the pen at the stroke start so the first replayed quadTo begins where
                    // the recorded trail did.
                    mProgressPath.moveTo(pointResource.mStartX, pointResource.mStartY );
                    invalidate();
                }
            });
            mAnimator.start();

        }
    }

    public void stopAction() {
        Timber.d("stopAction");
        // Cancelling runs the same listener, which sets state 1 and calls onStop.
        if (mAnimator != null && mAnimator.isRunning()){
            mAnimator.cancel();
        }
    }

    public void setListener(MyListener l){
        this.mListener = l;
    }

    /**
     * Entry 0 holds the down point with a zero end; later entries hold a quadratic control point
     * as start and the segment end as end.
     */
    public static class PointResource {
        public float mStartX;
        public float mStartY;
        public float mEndX;
        public float mEndY;

        public PointResource(float startX, float startY, float endX, float endY) {
            mStartX = startX;
            mStartY = startY;
            mEndX = endX;
            mEndY = endY;
        }
    }

    public interface MyListener {
        void onStart(List<PointResource> pointList);

        void onStop();
    }

    public int getValidWidthInPx(){
        // Content width between the paddings, from values cached by onSizeChanged and onMeasure.
        return mWidth - paddingLeft - paddingRight;
    }
}
