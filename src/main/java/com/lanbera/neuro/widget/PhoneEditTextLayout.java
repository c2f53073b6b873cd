/*
 * Builds a phone-number entry row by inflating its layout into itself and binding the children
 * through a ViewHolder. Clicks on the area-code row and the email icon are forwarded to an
 * optional callback. Text is read, set or observed through the number field and the area-code
 * label.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.widget.RxTextView;
import com.lanbera.neuro.R;

import io.reactivex.Observable;

public class PhoneEditTextLayout extends RelativeLayout implements View.OnClickListener {

    private ViewHolder holder;

    /**
     * Null until setCallBack is called; clicks before then are ignored.
     */
    private PhoneEditTextLayoutCallBack mCallBack;

    public PhoneEditTextLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PhoneEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PhoneEditTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as the parent attaches the layout's views as children of this view.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_phone_edittext, this);
        holder = new ViewHolder(rootView);
        holder.llAreaCode.setOnClickListener(this);
        holder.imgEmail.setOnClickListener(this);
        // Focusing the field selects its whole number, so typing replaces it.
        holder.etNumber.setSelectAllOnFocus(true);
    }

    @Override
    public void onClick(View view) {
        // Both clickable children share this listener, so the view id decides which callback runs.
        switch (view.getId()) {
            case R.id.img_email: {
                if (mCallBack != null) {
                    mCallBack.onEmailClick();
                }
            }
            break;
            case R.id.ll_area_code: {
                if (mCallBack != null) {
                    mCallBack.onAreaCodeClick();
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * RxTextView.textChanges emits the current text on subscribe and then every change; it must be
     * subscribed on the main thread.
     */
    public Observable<CharSequence> getObservablePhoneNumber() {
        return RxTextView.textChanges(holder.etNumber);
    }

    public Observable<CharSequence> getObservableAreaCode() {
        return RxTextView.textChanges(holder.tvAreaCode);
    }

    /**
     * Trimmed, so a whitespace-only entry reads as an empty string.
     */
    public String getPhoneNumber() {
        return holder.etNumber.getText().toString().trim();
    }

    public void setPhoneNumber(String number) {
        holder.etNumber.setText(number);
        // Moves the cursor to the end of the new text; number must not be null because its length
        // is used here.
        holder.etNumber.setSelection(number.length());
    }

    public String getAreaCode() {
        return holder.tvAreaCode.getText().toString().trim();
    }

    public void setAreaCode(String areaCode) {
        holder.tvAreaCode.setText(areaCode);
    }

    public void setHint(int stringResId) {
        holder.etNumber.setHint(stringResId);
    }

    public void setHint(String hint) {
        holder.etNumber.setHint(hint);
    }

    static class ViewHolder {
        @BindView(R.id.tv_area_code)
        TextView tvAreaCode;
        @BindView(R.id.ll_area_code)
        LinearLayout llAreaCode;
        @BindView(R.id.et_number)
        EditText etNumber;
        @BindView(R.id.img_email)
        ImageView imgEmail;

        ViewHolder(View view) {
            // Fills the annotated fields from the inflated view.
            ButterKnife.bind(this, view);
        }
    }

    public void setCallBack(PhoneEditTextLayoutCallBack callBack) {
        mCallBack = callBack;
    }

    public interface PhoneEditTextLayoutCallBack {

        void onEmailClick();

        void onAreaCodeClick();
    }
}
