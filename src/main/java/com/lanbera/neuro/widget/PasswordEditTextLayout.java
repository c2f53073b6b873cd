/*
 * Switches the inherited edit field to hidden password input with a password hint at construction,
 * and reads its current text on request.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.lanbera.neuro.R;

/**
 * A CommonEditTextLayout whose characters are hidden.
 */
public class PasswordEditTextLayout extends CommonEditTextLayout {

    public PasswordEditTextLayout(Context context) {
        this(context, null);
    }

    public PasswordEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The password variation is combined with TYPE_CLASS_TEXT, the class it belongs to.
        etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etContent.setHint(R.string.cr_user_password);
    }

    /**
     * The text as typed, spaces included.
     */
    public String getPassword() {
        return etContent.getText().toString();
    }

    /**
     * Adds nothing to the callback it extends.
     */
    public interface PasswordEditTextLayoutCallBack extends CommonTextViewLayoutCallBack {
    }
}
