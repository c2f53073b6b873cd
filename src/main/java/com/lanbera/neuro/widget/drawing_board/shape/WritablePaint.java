package com.lanbera.neuro.widget.drawing_board.shape;

import android.graphics.Paint;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * A stroke paint that survives Java serialization: its colour and width are kept in fields and
 * put back into the paint when it is read.
 */
public class WritablePaint extends Paint implements Serializable {

    public int mColor;
    public float mWidth;

    public WritablePaint() {
        setAntiAlias(true);
        setDither(true);
        setStyle(Style.STROKE);
        setStrokeJoin(Join.ROUND);
        setStrokeCap(Cap.ROUND);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        setColor(mColor);
        setStrokeWidth(mWidth);
    }
}
