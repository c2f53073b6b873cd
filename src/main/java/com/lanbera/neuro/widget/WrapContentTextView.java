/*
 * A TextView that, when isWrapContent is on, skips its normal drawing and paints the whole text on
 * one line, scaled to fit the padded box and centred in it. The scale is based on the current text
 * size: the width limit gives each character an equal slot, the height limit fits the font's
 * top-to-bottom height, and the smaller of the two wins. Otherwise drawing falls through to
 * AppCompatTextView.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanbera.neuro.R;

public class WrapContentTextView extends AppCompatTextView {
    private static final String TAG = "WrapContentTextView";
    /**
     * Only the two-argument constructor reads this from XML; the others keep it false until
     * setWrapContent is called.
     */
    private Boolean isWrapContent = false;


    /**
     * Separate paint for the scaled text, so the TextView's own paint and text size stay
     * unchanged.
     */
    private Paint mPaint;

    public WrapContentTextView(Context context) {
        super(context);
        init();
    }

    public WrapContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.WrapContentTextView, 0, 0);

        isWrapContent = a.getBoolean(R.styleable.WrapContentTextView_isWrapContent, false);
        a.recycle();

        init();
    }

    public WrapContentTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    /**
     * Only redraws, because the view's size does not depend on this flag.
     */
    public void setWrapContent(Boolean isWrap) {
        isWrapContent = isWrap;
        invalidate();
    }

    public Boolean getWrapContent() {
        return isWrapContent;
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        float density = getResources().getDisplayMetrics().density;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // When set, super.onDraw is skipped, so none of the TextView's own text rendering takes
        // place.
        if (isWrapContent) {

            int width = getWidth();
            int height = getHeight();

            CharSequence text = getText();


            // Empty text draws nothing.
            if (!TextUtils.isEmpty(text)) {

                int numsOfText = text.length();

                int paddingLeft = getPaddingLeft();
                int paddingRight = getPaddingRight();
                int paddingTop = getPaddingTop();
                int paddingBottom = getPaddingBottom();

                // Per-character slot width, truncated: 200 px of content for 4 characters gives
                // 50.
                int defaultWidth = (width - paddingLeft - paddingRight) / numsOfText;
                int defaultHeight = height - paddingTop - paddingBottom;


                // A square slot per character: content of 200 x 40 with 4 characters gives size =
                // min(50, 40) = 40.
                int size = Math.min(defaultWidth, defaultHeight);


                float textSize = getTextSize();
                // Text size at which the whole string measures size * n wide, since measureText
                // scales with size. Example: textSize 20 measuring 60 px gives 40 * 20 * 4 / 60 ≈
                // 53.3.
                float ratioWidth = (size * textSize * numsOfText) / getPaint().measureText(text, 0, numsOfText);


//              measureText()返回的宽度会随字体大小的缩放而缩放
//              字体的总高度包括了上部空白部分 + 字体高度 + 底部空白部分

                Paint.FontMetrics fm = getPaint().getFontMetrics();

                // Text size at which the font's top-to-bottom height equals the content height: a
                // 25 px height at size 20 and 40 px of content give 20 * 40 / 25 = 32, so ratio
                // becomes min(53.3, 32) = 32.
                float ratioHeight = (textSize * defaultHeight) / (fm.bottom - fm.top);
                float ratio = Math.min(ratioWidth, ratioHeight);


                // Copies the typeface, fake bold and current color so the scaled text differs from
                // normal text only in size.
                mPaint.setTypeface(getPaint().getTypeface());
                mPaint.setFakeBoldText(getPaint().isFakeBoldText());
                mPaint.setTextSize(ratio);
                mPaint.setColor(getCurrentTextColor());


                Rect bounds = new Rect();
                mPaint.getTextBounds(text.toString(), 0, numsOfText, bounds);

                Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();

                // Centres the ink bounds within the padded width; the sum is an int, so halving it
                // truncates.
                float baseX = (width - bounds.width() + paddingLeft - paddingRight) / 2;

                // Takes the vertical midpoint paddingTop + (defaultHeight - defaultHeight / 2),
                // subtracts half the font height, then subtracts the negative top to reach the
                // baseline, and truncates the result to whole pixels.
                float baseline = (int) (paddingTop + defaultHeight - defaultHeight / 2 - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top);
                canvas.drawText(text, 0, numsOfText, baseX, baseline, mPaint);

            }

        } else {
            super.onDraw(canvas);
        }
    }

}
