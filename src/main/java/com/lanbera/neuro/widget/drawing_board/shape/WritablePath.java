package com.lanbera.neuro.widget.drawing_board.shape;

import android.graphics.Path;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A curve path that survives Java serialization. Its points are kept as the curve adds them (the
 * first {x, y, 0, 0} is where the pen went down, each later one a quadratic segment's control and
 * end point) and the path is rebuilt from them when it is read.
 */
public class WritablePath extends Path implements Serializable {

    public WritablePaint mPaint;
    private final List<float[]> mPathPoints = new ArrayList<>();

    public void addPathPoints(float[] points) {
        mPathPoints.add(points);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        for (int i = 0; i < mPathPoints.size(); i++) {
            float[] p = mPathPoints.get(i);
            if (i == 0) {
                moveTo(p[0], p[1]);
            } else {
                quadTo(p[0], p[1], p[2], p[3]);
            }
        }
    }
}
