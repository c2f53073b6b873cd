package com.lanbera.neuro.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lanbera.neuro.R;

/**
 * A password input whose characters are hidden. Each change of the text is passed to the callback.
 */
public class PasswordEditTextLayout extends RelativeLayout {

    private final EditText etPassword;
    private PasswordEditTextLayoutCallBack mCallBack;

    public PasswordEditTextLayout(Context context) {
        this(context, null);
    }

    public PasswordEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_password_edittext, this);
        etPassword = findViewById(R.id.et_password);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mCallBack != null) {
                    mCallBack.onInputChange(getPassword());
                }
            }
        });
    }

    public String getPassword() {
        return etPassword.getText().toString();
    }

    public void setHint(int stringResId) {
        etPassword.setHint(stringResId);
    }

    public void setCallBack(PasswordEditTextLayoutCallBack callBack) {
        mCallBack = callBack;
    }

    public interface PasswordEditTextLayoutCallBack {
        void onInputChange(String text);
    }
}
