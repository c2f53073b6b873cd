/*
 * Contract for drawing onto a canvas for a RecyclerWheelPicker, given a rectangle and a paint.
 */
package com.lanbera.neuro.widget.recyclerwheelpicker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface IDecoration {
    void drawDecoration(RecyclerWheelPicker wheelPicker, Canvas canvas, Rect contentRect, Paint paint);
}
