/*
 * A compound view that inflates an icon and an EditText into itself and hands out the text
 * trimmed. A TextWatcher added in the constructor forwards every change to the callback set with
 * setCallBack, including changes made by setText. Changes made before a callback is set are not
 * reported. Subclasses can reach the EditText through etContent.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanbera.neuro.R;

/**
 * A one-line input with an optional icon on its left. Each change of the text is passed to the
 * callback.
 */
public class CommonEditTextLayout extends RelativeLayout {

    private final ImageView imgLeftIcon;
    protected final EditText etContent;
    private CommonTextViewLayoutCallBack mCallBack;

    public CommonEditTextLayout(Context context) {
        this(context, null);
    }

    public CommonEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's children directly; the lookups
        // below expect img_left_icon and et_content in that layout.
        LayoutInflater.from(context).inflate(R.layout.layout_common_edittext, this);
        imgLeftIcon = findViewById(R.id.img_left_icon);
        etContent = findViewById(R.id.et_content);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mCallBack != null) {
                    // Passes the trimmed text, so input made only of spaces is reported as an
                    // empty string.
                    mCallBack.onInputChange(getText());
                }
            }
        });
    }

    /**
     * The text without leading or trailing spaces.
     */
    public String getText() {
        return etContent.getText().toString().trim();
    }

    public void setText(String text) {
        // Setting the text fires the watcher, so the callback also runs for changes made in code.
        etContent.setText(text);
        // Puts the cursor after the last character. The length is read after setting, so null text
        // gives position 0.
        etContent.setSelection(etContent.getText().length());
    }

    public void setHint(int stringResId) {
        etContent.setHint(stringResId);
    }

    public void setHint(String hint) {
        etContent.setHint(hint);
    }

    public void setLeftIcon(int drawableResId) {
        imgLeftIcon.setImageResource(drawableResId);
        // Shows the icon; nothing in this class hides it again.
        imgLeftIcon.setVisibility(View.VISIBLE);
    }

    public void setCallBack(CommonTextViewLayoutCallBack callBack) {
        mCallBack = callBack;
    }

    public interface CommonTextViewLayoutCallBack {
        void onInputChange(String text);
    }
}
