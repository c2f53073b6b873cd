/*
 * Draws a guide line, a filled start circle and a guide-point icon, all in white. The layout
 * variant is a number stored by seType and applied in onMeasure, which rebuilds the path and may
 * move the circle centre (cx, cy) and the icon rectangle. onDraw then paints the path, the circle
 * and the icon in that order. The type must be set before a measure pass, because seType itself
 * triggers no re-layout.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.lanbera.neuro.R;
import com.lanbera.neuro.utils.ViewLayoutUtils;

public class PathView extends View {
    /**
     * Overwritten in init from a dimension resource; the literal only stands until then.
     */
    int radiu = 10;
    int pointWidth;
    int type;
    int cx,cy;
    Paint paint,circlePaint;
    Path path;
    private RectF mProgressRect;   // 引导点图标的绘制范围
    BitmapDrawable point;

    public PathView(Context context) {
        this(context, null);
    }

    public PathView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        pointWidth = ViewLayoutUtils.getDimensionDp(getContext(), R.dimen.dp_12);
        radiu = ViewLayoutUtils.getDimensionDp(getContext(), R.dimen.dp_3);
        // The cast is needed because onDraw draws the icon through getBitmap().
        point = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.icon_home_guide_point);
        path = new Path();
        circlePaint = new Paint();
        paint = new Paint();
        circlePaint.setColor(Color.WHITE);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3);
        // Default icon square sits in the top-left corner, pointWidth on each side.
        mProgressRect = new RectF(0,0,pointWidth,pointWidth);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Default circle centre is inset by the radius from the bottom-right corner so the whole
        // circle stays inside the view; for a 200x100 view with radius 9 it is (191, 91).
        cx = getMeasuredWidth() - radiu;
        cy = getMeasuredHeight() - radiu;
        // Clearing first keeps repeated measure passes from appending duplicate segments.
        path.reset();
        // Any other type, including the default 0, leaves the path empty, so only the circle and
        // the icon are drawn.
        if (type == 1) {
            setPlayGround();
        }else if (type == 2) {
            setSchool();
        }else if (type == 3) {
            setCommnity();
        }else if (type == 4) {
            setChallenge();
        }else if (type == 5) {
            setWorkShop();
        }else if (type == 6) {
            setGocreat();
        }
    }

    private void setPlayGround() {
        path.moveTo(getMeasuredWidth()-radiu,getMeasuredHeight()-radiu);
        // Rises to the icon's vertical centre at width/1.2 (200 for a 240-wide view), then runs
        // left to x = pointWidth, the right edge of the default icon.
        path.lineTo(getMeasuredWidth() / 1.2f, pointWidth / 2);
        path.lineTo(pointWidth, pointWidth / 2);
    }

    /**
     * Types 1, 2 and 3 build the same path.
     */
    private void setSchool() {
        path.moveTo(getMeasuredWidth()-radiu,getMeasuredHeight()-radiu);
        path.lineTo(getMeasuredWidth() / 1.2f, pointWidth / 2);
        path.lineTo(pointWidth, pointWidth / 2);
    }

    private void setCommnity() {
        path.moveTo(getMeasuredWidth()-radiu,getMeasuredHeight()-radiu);
        path.lineTo(getMeasuredWidth() / 1.2f, pointWidth / 2);
        path.lineTo(pointWidth, pointWidth / 2);
    }


    private void setChallenge() {
        path.moveTo(getMeasuredWidth()-radiu,getMeasuredHeight()-radiu);
        // Same shape as above, but the bend is at width/1.8, further left.
        path.lineTo(getMeasuredWidth() / 1.8f, pointWidth / 2);
        path.lineTo(pointWidth, pointWidth / 2);
    }

    // 起点圆在左下角，图标在右上角
    private void setWorkShop() {
        // Replaces the icon rectangle with a square in the top-right corner.
        mProgressRect = new RectF(getMeasuredWidth() - pointWidth,
                0,
                getMeasuredWidth(),
                pointWidth);
        path.moveTo(radiu,getMeasuredHeight()-radiu);
        path.lineTo(getMeasuredWidth() / 1.8f, pointWidth / 2);
        path.lineTo(getMeasuredWidth()-pointWidth, pointWidth / 2);
        // Moves the circle to match the path's new bottom-left start.
        cx = radiu;
        cy = getMeasuredHeight()-radiu;
    }

    // 图标在右下角，终点圆在左上角
    private void setGocreat() {
        mProgressRect = new RectF(getMeasuredWidth() - pointWidth,
                getMeasuredHeight() - pointWidth,
                getMeasuredWidth(),
                getMeasuredHeight());

        // Starts just above the icon at its horizontal centre, climbs to two thirds of the height,
        // then runs diagonally to the top-left circle.
        path.moveTo(getMeasuredWidth() - pointWidth / 2,getMeasuredHeight() - pointWidth);
        path.lineTo(getMeasuredWidth() - pointWidth / 2, getMeasuredHeight() / 1.5f);
        path.lineTo(radiu, radiu);
        cy = cx = radiu;
    }

    /**
     * Only stores the type; the new path appears after the next onMeasure.
     */
    public void seType(int type) {
        this.type = type;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path,paint);
        canvas.drawCircle(cx,cy,radiu,circlePaint);
        // Drawn last so the icon covers the path end; the null source rectangle scales the whole
        // bitmap into mProgressRect.
        canvas.drawBitmap(point.getBitmap(), null, mProgressRect, circlePaint);
    }
}
