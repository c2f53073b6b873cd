package com.lanbera.neuro.widget.drawing_board.shape;

import android.graphics.Canvas;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Connected straight lines: each touch adds a corner joined to the one before, so the line goes
 * on across touches until clear() starts a new one.
 */
public class MultiLineShape extends DrawShape {

    private static final List<Point> sCorners = new ArrayList<>();

    public static void clear() {
        sCorners.clear();
    }

    @Override
    public void touchDown(int x, int y) {
        super.touchDown(x, y);
        sCorners.add(new Point(x, y));
    }

    @Override
    public void touchMove(int x, int y) {
        sCorners.get(sCorners.size() - 1).set(x, y);
    }

    @Override
    public void draw(Canvas canvas) {
        for (int i = 1; i < sCorners.size(); i++) {
            Point from = sCorners.get(i - 1);
            Point to = sCorners.get(i);
            canvas.drawLine(from.x, from.y, to.x, to.y, mPaint);
        }
    }
}
