/*
 * Draws text vertically. The constructor sets defaults, overrides them with XML attributes, builds
 * the paint, and then picks a mode from the first character. Common Chinese characters are stacked
 * one per row, each in a square-ish cell. Other text is drawn as a single run along a downward
 * vertical path, so it appears rotated. onMeasure derives the column width from the font's ascent
 * and descent, and the height from the character count or the text's advance width. onDraw uses
 * those measurements.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lanbera.neuro.R;

/**
 * 改变文字方向的PlumbTextView
 *
 */
public class PlumbTextView extends View {
    private static final String TAG = "VerticalTextView";
    /**
     * 绘制内容
     */
    private CharSequence text;
    private TextPaint textPaint;
    private Paint.FontMetrics fontMetrics;
    private int textColor;
    private int textSize;
    private int columnSpacing;
    private int letterSpacing;
    private String regex;
    private int textStyle;
    private float width;
    private float height;
    private int columnWidth;
    private int charHeight;
    private boolean isEnglish;
    private int arrangeDirection;

    public PlumbTextView(Context context) {
        this(context, null);
    }

    public PlumbTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlumbTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Defaults are set first because they serve as the fallback values passed to the
        // typed-array getters below.
        init();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlumbTextView, defStyleAttr, 0);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.PlumbTextView_text) {
                text = typedArray.getString(attr);
            } else if (attr == R.styleable.PlumbTextView_textColor) {
                textColor = typedArray.getColor(attr, textColor);
            } else if (attr == R.styleable.PlumbTextView_textSize) {
                textSize = typedArray.getDimensionPixelSize(attr, textSize);
            } else if (attr == R.styleable.PlumbTextView_columnSpacing) {
                columnSpacing = typedArray.getDimensionPixelSize(attr, columnSpacing);
            } else if (attr == R.styleable.PlumbTextView_letterSpacing) {
                letterSpacing = typedArray.getDimensionPixelSize(attr, letterSpacing);
            } else if (attr == R.styleable.PlumbTextView_regex) {
                this.regex = typedArray.getString(attr);
            } else if (attr == R.styleable.PlumbTextView_textStyle) {
                textStyle = typedArray.getInt(attr, textStyle);
            } else if (attr == R.styleable.PlumbTextView_arrangeDirection) {
                arrangeDirection = typedArray.getInt(attr, textStyle);
            }
        }
        // Releases the TypedArray; it must not be read after this.
        typedArray.recycle();

        // Built only after the attributes are read, so the paint uses the XML size, colour and
        // style.
        initPaint();

        // 首字符不在常用汉字范围内时按英文整行绘制；空文本同样按英文处理
        isEnglish = text.length() == 0 || (text.charAt(0) < 0x4E00) || (text.charAt(0) > 0x9FA5);
    }

    private void init() {
        text = "";
        // Opaque dark grey in ARGB.
        textColor = 0xFF272727;
        textSize = sp2px(getContext(), 14f);
        columnSpacing = 0;
        letterSpacing = dp2px(getContext(), 4f);
        regex = "";
        textStyle = Typeface.NORMAL;
    }


    private void initPaint() {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        // The bold style is simulated with fake bold, and italic with a -0.25 horizontal skew that
        // slants the glyphs to the right.
        textPaint.setFakeBoldText((textStyle & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((textStyle & Typeface.ITALIC) != 0 ? -0.25f : 0f);
        fontMetrics = textPaint.getFontMetrics();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // One line height plus spacing; with ascent -37, descent 10 and no spacing this gives 47.
        columnWidth = (int) Math.ceil(Math.abs(textPaint.ascent()) + Math.abs(textPaint.descent()) + columnSpacing);
        if (isEnglish) {
            // Rotated text runs down the view, so the string's advance width becomes its height.
            charHeight = (int) Math.ceil(textPaint.measureText(text.toString()));
        } else {
            // For stacked text this is the first glyph's width plus the letter spacing; the height
            // below uses columnWidth per character instead.
            charHeight = (int) Math.ceil(textPaint.measureText(String.valueOf(text.charAt(0))) + letterSpacing);
        }
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else {
            if (isEnglish) {
                height = charHeight;
            } else {
                // One row per character, so four characters with a 47-pixel column give 188.
                height = text.length() * columnWidth;
            }
            // Under AT_MOST the content size is capped at the spec size.
            height = (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) ? heightSpecSize : height;
        }

        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        } else {
            // A single column wide in both modes unless the parent fixes the width.
            width = columnWidth;
            width = (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) ? widthSpecSize : width;
        }
        setMeasuredDimension((int) width, (int) height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEnglish) {
            Path path = new Path();
            // A vertical line at x = fontMetrics.bottom; along a downward path the ascenders
            // extend right, so this offset leaves room for descenders at the left edge.
            path.moveTo(fontMetrics.bottom, 0f);
            path.lineTo(fontMetrics.bottom, height);
            canvas.drawTextOnPath(text.toString(), path, 0f, 0f, textPaint);
        } else {
            float baseline;
            for (int i = 0; i < text.length(); i++) {
                // The row at index i starts at i * columnWidth, and adding |ascent| aligns the
                // glyph tops with that row's top; with a 47-pixel column and ascent 37, index 2
                // has its baseline at 131.
                baseline = columnWidth * i + Math.abs(fontMetrics.ascent);
                canvas.drawText(String.valueOf(text.charAt(i)), 0f, baseline, textPaint);
            }
        }
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Colour does not change the size, so invalidating to redraw is enough and no re-layout is
     * requested.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);

        invalidate();
    }

    /**
     * The cast truncates, so 14sp at a scale of 2.625 gives 36 rather than 36.75.
     */
    private int sp2px(Context context, float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    private int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
