/*
 * Draws a background image scaled to the view and a red ring that the user drags sideways, and
 * reports the ring's position as a size on a 0 to 60 scale. onSizeChanged scales the image to the
 * view's size, and onTouchEvent moves the ring on drag events and tells the PaintChangeListener.
 * onDraw paints the image and then the ring at lastMoveX, centred vertically. Down and up events
 * are only logged; only move events change state.
 */
package com.lanbera.neuro.widget.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanbera.neuro.R;
import com.lanbera.neuro.utils.DensityUtils;

import timber.log.Timber;

public class PaintSeekBar extends View{
    private int radius = DensityUtils.dip2px(getContext(),4);
    Paint paint;
    Paint circlePaint;
    Bitmap bitmap;
    int startX;
    float moveX;
    float lastMoveX ;
    private int width;
    private int height;
    PaintChangeListener paintChangeListener;
    public interface PaintChangeListener{
        void paintChange(int paintsize);
    }
    public PaintSeekBar(Context context) {
        this(context, null);
    }
    public PaintSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public PaintSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The ring's centre stays at least its radius plus the 2dp stroke width from either edge,
        // so the whole ring stays inside the view.
        startX = radius+DensityUtils.dip2px(getContext(),2);
        moveX = startX;
        lastMoveX=startX;
        init();
    }
    private void init(){
        paint = new Paint();
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth( DensityUtils.dip2px(getContext(),2));
        circlePaint.setColor(Color.RED);
        paint.setAntiAlias(true);//画笔为抗锯齿
    }
    public void setPaintChangeListener(PaintChangeListener paintChangeListener){
        this.paintChangeListener = paintChangeListener;
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        bitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.paintseekbar)).getBitmap();
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                Timber.e("MotionEvent.ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
                Timber.e("MotionEvent.ACTION_UP");
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                // Touches beyond either limit, startX or width - startX, snap the pointer to that
                // limit.
                if(moveX<=startX){
                    moveX = startX;
                }else if (moveX>=width-startX){
                    moveX= width-startX;
                }
                Timber.e("MotionEvent.ACTION_MOVE   moveX=="+moveX+"    getWidth()=="+width+"   lastMoveX=="+lastMoveX+"   radius=="+radius+"  width-radius=="+(width-radius));
                // A move is applied only when it lands within eight radii of the last accepted
                // position. Larger jumps are ignored, so the ring follows a continuous drag rather
                // than leaping to a distant touch.
                if(lastMoveX-moveX<=radius*8&&moveX-lastMoveX<=radius*8){

                    invalidate();

                    lastMoveX = moveX;
                    if (paintChangeListener!=null){
                        // The reported size is the fraction of the width times 60, truncated: with
                        // a 600px width and the ring at 300px the listener receives 30.
                        paintChangeListener.paintChange(((int)(lastMoveX/width*60)));
                    }
                }
                break;
        }
        // Returning true for every event keeps this view receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap,0,0,paint);
        canvas.drawCircle(lastMoveX,height/2,radius,circlePaint);
    }
}
