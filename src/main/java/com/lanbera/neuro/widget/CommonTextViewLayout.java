/*
 * A compound view that inflates an icon and a TextView into itself and passes text, hint and icon
 * calls through to them. Unlike the editable layout, getText returns the text untrimmed and no
 * change listener is attached.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbera.neuro.R;

/**
 * A read-only field with an optional icon on its left; the screen sets its text, usually from a
 * picker opened by a tap.
 */
public class CommonTextViewLayout extends RelativeLayout {

    private final ImageView imgLeftIcon;
    private final TextView tvContent;

    public CommonTextViewLayout(Context context) {
        this(context, null);
    }

    public CommonTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The lookups below expect img_left_icon and tv_content in that layout.
        LayoutInflater.from(context).inflate(R.layout.layout_common_textview, this);
        imgLeftIcon = findViewById(R.id.img_left_icon);
        tvContent = findViewById(R.id.tv_content);
    }

    public String getText() {
        // Returns the shown text, not the hint, so a field whose text was never set gives an empty
        // string.
        return tvContent.getText().toString();
    }

    public void setText(String text) {
        tvContent.setText(text);
    }

    public void setText(int stringResId) {
        tvContent.setText(stringResId);
    }

    public void setHint(int stringResId) {
        tvContent.setHint(stringResId);
    }

    public void setLeftIcon(int drawableResId) {
        imgLeftIcon.setImageResource(drawableResId);
        // Shows the icon; this class never hides it again.
        imgLeftIcon.setVisibility(View.VISIBLE);
    }
}
