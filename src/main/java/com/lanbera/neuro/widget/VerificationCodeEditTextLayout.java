/*
 * Combines a code entry field with a button that asks for a verification code. Button clicks are
 * throttled and reach the callback only while the layout is enabled. startWaitingCode makes the
 * button unclickable and runs a 120-second countdown that shows the seconds left. When the
 * countdown finishes, the button switches to a resend label and becomes clickable again. The
 * countdown is cancelled when the view leaves the window.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;

import io.reactivex.functions.Consumer;

public class VerificationCodeEditTextLayout extends RelativeLayout {

	private ViewHolder holder ;
	/**
	 * Starts false, so the button ignores clicks until setEnable(true) is called.
	 */
	private boolean isEnable = false;
	private boolean hasError = false;
	private TimeCount time;
	private VerificationCodeEditTextLayoutCallBack mCallBack;
	public static final int STATE_GET_CODE = 1;
	public static final int STATE_WAITING_CODE = 2;
	public static final int STATE_REGAIN_CODE = 3;

	private int mState = STATE_GET_CODE;
	public VerificationCodeEditTextLayout(Context context) {
		super(context);
		init(context, null, 0);
	}

	public VerificationCodeEditTextLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public VerificationCodeEditTextLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}
	
	private void init(Context context, AttributeSet attrs, int defStyle) {
		// Inflating with this layout as the root attaches the inflated views directly to it, and
		// ViewHolder binds the field and the button from them.
		View view = LayoutInflater.from(context).inflate(R.layout.layout_verification_code_edittext, this);
		holder = new ViewHolder(view);
		// Total 120050 ms with 1000 ms ticks; the first tick shows 120050 / 1000 = 120, i.e. 120S.
		time = new TimeCount(120 * 1000 + 50 , 1000);
		holder.etVerificationCode.setSelectAllOnFocus(true);
		setEnable(isEnable);
		holder.btnVerificationCode.setText(R.string.cr_user_get_valiecode);

		// throttleFirst passes the first click and drops the rest within the throttle window. The
		// enabled check runs at click time, so a setEnable call takes effect on the next click.
		RxView.clicks(holder.btnVerificationCode)
				.throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						if (!isEnable) {
							return;
						}

						if (mCallBack != null) {
							mCallBack.onVerificationCodeClick();
						}
					}
				});
	}

	public void startWaitingCode() {
		mState = STATE_WAITING_CODE;
		// The button stays unclickable until the timer's onFinish, so no second request can start
		// during the countdown.
		holder.btnVerificationCode.setClickable(false);
		time.start();
	}
	
	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;

		// The two states only swap colours and background. Whether clicks are acted on depends on
		// isEnable in the click subscriber.
		if (isEnable) {
			holder.btnVerificationCode.setGradientColors(R.color.text_purple, R.color.text_purple);
			holder.btnVerificationCode.setBackgroundResource(R.drawable.bg_rect_corner_4_white_alpha_ff);
		} else {
			holder.btnVerificationCode.setGradientColors(R.color.text_white, R.color.text_white);
			holder.btnVerificationCode.setBackgroundResource(R.drawable.bg_rect_corner_4_purple_alpha_ff);
		}
	}
	
	public String getVerificationCode() {
		// Surrounding whitespace is removed before returning.
		return holder.etVerificationCode.getText().toString().trim();
	}

	public void setVerificationCode(String password) {
		holder.etVerificationCode.setText(password);
		// password must not be null, since its length is used to move the cursor to the end of the
		// text.
		holder.etVerificationCode.setSelection(password.length());
	}
	
	public void setHint(int id){
		holder.etVerificationCode.setHint(id);
	}
	
	public void setHint(String hint){
		holder.etVerificationCode.setHint(hint);
	}

    public void setCallBack(VerificationCodeEditTextLayoutCallBack callBack){
		mCallBack = callBack;
	}
    
    @Override
    protected void onDetachedFromWindow() {
    	super.onDetachedFromWindow();
    	// Stops the countdown so its callbacks do not keep updating a detached button.
    	time.cancel();
    }

    /**
     * Non-static so its callbacks can reach holder and mState of the enclosing layout.
     */
    public class TimeCount extends CountDownTimer {
    	public TimeCount(long millisInFuture, long countDownInterval) {
    		super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
    	}
    	@Override
    	public void onFinish() {//计时完毕时触发
			mState = STATE_REGAIN_CODE;
    		if (holder != null && holder.btnVerificationCode != null){
    			holder.btnVerificationCode.setText(R.string.cr_user_reget_valiecode);
				holder.btnVerificationCode.setClickable(true);
    		}
    	}

    	@Override
    	public void onTick(long millisUntilFinished) {//计时过程显示
    		if (holder.btnVerificationCode !=null){
    			holder.btnVerificationCode.setText(millisUntilFinished/1000 + "S");
    		}
    	}
    }

	/**
	 * ButterKnife.bind fills these fields through the generated
	 * VerificationCodeEditTextLayout$ViewHolder_ViewBinding, which throws if either id is missing
	 * from the inflated layout.
	 */
	static class ViewHolder {
		@BindView(R.id.et_verification_code)
		EditText etVerificationCode;
		@BindView(R.id.btn_verification_code)
		GradientTextView btnVerificationCode;

		ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

	public interface VerificationCodeEditTextLayoutCallBack {
        void onVerificationCodeClick();
	}
}
