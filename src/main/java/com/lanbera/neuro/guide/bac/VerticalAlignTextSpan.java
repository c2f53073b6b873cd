package com.lanbera.neuro.guide.bac;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * Draws its text at the given size (px), centred on the line's height, so smaller text sits in
 * the middle of larger text beside it.
 */
public class VerticalAlignTextSpan extends ReplacementSpan {
    private final int textSize;

    public VerticalAlignTextSpan(int textSize) {
        this.textSize = textSize;
    }

    private TextPaint getPaint(Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(textSize);
        return textPaint;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) getPaint(paint).measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint textPaint = getPaint(paint);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        float baseline = (top + bottom) / 2f - (fm.descent + fm.ascent) / 2f;
        canvas.drawText(text, start, end, x, baseline, textPaint);
    }
}
