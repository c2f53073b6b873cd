/*
 * Drives the password-reset screen. The user enters an account (email or phone), a new password
 * and a verification code, asks for the code, then submits. Each action first validates the fields
 * locally through CheckInput. Only if that passes does the fragment call ForgetPasswordPresenter,
 * which answers through the ForgetPasswordView callbacks. The findBackMode field is shared by the
 * hint text, the code request and the submit path. It is set from the presenter at start, from
 * mode-change events, and again from the data manager's region flag on every request. After a
 * successful reset, the card's right form is swapped back to LoginFragment.
 */
package com.lanbera.neuro.account.password_retrieve;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.AccountView;
import com.lanbera.neuro.account.login.LoginFragment;
import com.lanbera.neuro.base.BaseCardChildFragment;
import com.lanbera.neuro.base.BaseCardFragment;
import com.lanbera.neuro.base.CheckInput;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.utils.KeyboardUtils;
import com.lanbera.neuro.widget.CommonEditTextLayout;
import com.lanbera.neuro.widget.PasswordEditTextLayout;
import com.lanbera.neuro.widget.VerificationCodeEditTextLayout;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Consumer;

/**
 * Lives inside a card fragment and drives its shared baseCardFragmentView for form swaps and title
 * changes.
 */
@RequiresPresenter(ForgetPasswordPresenter.class)
public class ForgetPasswordFragment extends BaseCardChildFragment<ForgetPasswordPresenter> implements ForgetPasswordView {
    @BindPresenter
    ForgetPasswordPresenter mPresenter;
    
    
    @BindView(R.id.v_phone_edit)
    CommonEditTextLayout vPhoneEdit;
    @BindView(R.id.v_password_edit)
    PasswordEditTextLayout vPasswordEdit;
    @BindView(R.id.v_verification_code_edit)
    VerificationCodeEditTextLayout vVerificationCodeEdit;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_guest_visit)
    TextView tvGuestVisit;
    
    /**
     * String resource used as the card title by the listener when the right form changes. It stays
     * 0 until the guest-visit link sets it to the welcome string.
     */
    private int new_title = 0;
    /**
     * Kept in a field so repeated initView calls reuse one listener instance instead of creating
     * new ones.
     */
    private MyBaseCardViewListener baseCardViewListener;
    
    /**
     * Account mode that picks the hint text and which request fields carry the account. It starts
     * as ACCOUNT_MODE_NONE until initView reads the presenter's login mode.
     */
    private int findBackMode = Constant.ACCOUNT_MODE_NONE;
    /**
     * Account prefilled from the stored user info; empty until setUserInfo runs.
     */
    private String mUserAccount = "";

    /**
     * Builds a fragment whose arguments bundle holds the given mode under the key "mode".
     */
    public static ForgetPasswordFragment getInstance(int mode) {
        ForgetPasswordFragment exampleFragment = new ForgetPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        exampleFragment.setArguments(bundle);
        return exampleFragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_forget_password;
    }

    /**
     * Order: register the card listener, read the login mode and set the account hint, subscribe
     * the click streams, then wire the field callbacks.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        if (baseCardViewListener == null) {
            baseCardViewListener = new MyBaseCardViewListener();
        }
        baseCardFragmentView.addBaseCardViewListener(baseCardViewListener);
        
        findBackMode = mPresenter.getLoginMode();
        setAccountHintText(findBackMode);
        
        vPasswordEdit.setHint(R.string.cr_user_password);
        onViewClicked();

        // A tap on the code widget's send control goes to getVerifyCode, which validates before
        // asking the presenter.
        vVerificationCodeEdit.setCallBack(new VerificationCodeEditTextLayout.VerificationCodeEditTextLayoutCallBack() {
            @Override
            public void onVerificationCodeClick() {
                getVerifyCode();
            }
        });
        
        // The send-code control is enabled only while both the account and password fields are
        // non-empty. Each field's callback checks its own new text plus the other field's current
        // value. For example, typing into the account field while the password is empty keeps the
        // control disabled.
        vPhoneEdit.setCallBack(new CommonEditTextLayout.CommonTextViewLayoutCallBack() {
            @Override
            public void onInputChange(String text) {
                vVerificationCodeEdit.setEnable(!TextUtils.isEmpty(text) && !TextUtils.isEmpty(vPasswordEdit.getPassword()));
            }
        });
        
        vPasswordEdit.setCallBack(new PasswordEditTextLayout.PasswordEditTextLayoutCallBack() {
            @Override
            public void onInputChange(String text) {
                vVerificationCodeEdit.setEnable(!TextUtils.isEmpty(text) && !TextUtils.isEmpty(vPhoneEdit.getText()));
            }
        });
    }

    /**
     * Subscribes to mode changes first, then loads user info. Both subscriptions are added to the
     * presenter with LIFECYCLE_DESTROY.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.monitorFindBackModeChange();
        mPresenter.getUserInfo();
    }

    
    /**
     * Both clicks streams use throttleFirst, so repeated taps within BUTTON_THROTTLE_TIME fire the
     * handler only once.
     */
    public void onViewClicked() {
        RxView.clicks(tvGuestVisit)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // new_title is set before the swap so the listener's onRightFormChanging
                        // picks up the welcome title.
                        new_title = R.string.cr_user_welcome;
                        baseCardFragmentView.replaceRightFormViewWithAnim(LoginFragment.class.getSimpleName());
                    }
                });
        
        RxView.clicks(btnConfirm)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                String password = vPasswordEdit.getPassword();
                String vcode = vVerificationCodeEdit.getVerificationCode();

                
                // The mode is recomputed here from isChina on every press: BOTH for China, EMAIL
                // otherwise. This replaces whatever initView or onFindBackModeChange stored.
                if (mPresenter.mDataManager.isChina()) {
                    findBackMode = Constant.ACCOUNT_MODE_BOTH;
                } else {
                    findBackMode = Constant.ACCOUNT_MODE_EMAIL;
                }

                if (findBackMode == Constant.ACCOUNT_MODE_NONE) {
                    showNegativeToast(R.string.cr_user_country_select, "");
                } else if (findBackMode == Constant.ACCOUNT_MODE_BOTH) {// phone number or email, whichever the input is
                    // In BOTH mode, inputCheckAccount classifies the text as phone or email; any
                    // other result sends nothing.
                    String account = vPhoneEdit.getText();
                    int inputType = CheckInput.inputCheckAccount(ForgetPasswordFragment.this, account);
                    if (inputType == Constant.ACCOUNT_MODE_PHONE) {//area
                        boolean isRightPassword = CheckInput.inputCheckPassword(ForgetPasswordFragment.this, password);
                        // The && chain runs the code check only when the password check passed, so
                        // evaluation stops at the first failing check.
                        boolean isRightVcode = isRightPassword && CheckInput.inputCheckVerifyCode(ForgetPasswordFragment.this, vcode);

                        if (isRightPassword && isRightVcode) {
                            KeyboardUtils.hideSoftInput(mActivity);
                            // Phone reset sends an empty email and the fixed area code "86",
                            // matching the China-only phone mode noted beside it.
                            mPresenter.findBackPassword(password, "", account, "86", vcode);//中国才有手机方式
                        }

                    } else if (inputType == Constant.ACCOUNT_MODE_EMAIL) {//email
                        boolean isRightPassword = CheckInput.inputCheckPassword(ForgetPasswordFragment.this, password);
                        boolean isRightVcode = isRightPassword && CheckInput.inputCheckVerifyCode(ForgetPasswordFragment.this, vcode);

                        if (isRightPassword && isRightVcode) {
                            KeyboardUtils.hideSoftInput(mActivity);
                            // Email reset puts the account in the email slot and leaves phone and
                            // area code empty.
                            mPresenter.findBackPassword(password, account, "", "", vcode);
                        }
                    }

                } //2表示邮箱方式
                else if (findBackMode == Constant.ACCOUNT_MODE_EMAIL) {
                    // EMAIL mode checks in order: the account must pass the email check, then the
                    // password, then the code. Each check runs only if the previous one passed.
                    String email = vPhoneEdit.getText();

                    boolean isRightUserName = CheckInput.inputCheckAccountEmail(ForgetPasswordFragment.this, email);
                    boolean isRightPassword = isRightUserName && CheckInput.inputCheckPassword(ForgetPasswordFragment.this, password);
                    boolean isRightVcode = isRightPassword && CheckInput.inputCheckVerifyCode(ForgetPasswordFragment.this, vcode);

                    if (isRightUserName && isRightPassword && isRightVcode) {
                        KeyboardUtils.hideSoftInput(mActivity);
                        mPresenter.findBackPassword(password, email, "", "", vcode);
                    }
                } else {
                    String phoneNum = vPhoneEdit.getText();//area
                    boolean isRightUserName = CheckInput.inputCheckPhone_Area(ForgetPasswordFragment.this, phoneNum);
                    boolean isRightPassword = isRightUserName && CheckInput.inputCheckPassword(ForgetPasswordFragment.this, password);
                    boolean isRightVcode = isRightPassword && CheckInput.inputCheckVerifyCode(ForgetPasswordFragment.this, vcode);

                    if (isRightUserName && isRightPassword && isRightVcode) {
                        KeyboardUtils.hideSoftInput(mActivity);
                        mPresenter.findBackPassword(password, "", phoneNum, "86", vcode);//中国才有手机方式
                    }
                }
            }
        });
        
    }

    /**
     * Requests a verification code for the entered account. The password must pass its check
     * first, even though only the account and area code are sent. The presenter reports back
     * through onVerifyCodeSendSuccess or onVerifyCodeSendError.
     */
    private void getVerifyCode() {
        String password = vPasswordEdit.getPassword();

        // Same region rule as the submit handler, so the switch starts from BOTH or EMAIL.
        if (mPresenter.mDataManager.isChina()) {
            findBackMode = Constant.ACCOUNT_MODE_BOTH;
        } else {
            findBackMode = Constant.ACCOUNT_MODE_EMAIL;
        }
        switch (findBackMode) {
            case Constant.ACCOUNT_MODE_NONE:
                showNegativeToast(R.string.cr_user_country_select, "");
                break;
            case Constant.ACCOUNT_MODE_BOTH:
                // Phone input sends ("", account, "86"), email input sends (account, "", ""), and
                // any other classification sends nothing.
                String account = vPhoneEdit.getText();
                int inputType = CheckInput.inputCheckAccount(ForgetPasswordFragment.this, account);
                if (inputType == Constant.ACCOUNT_MODE_PHONE) {//area
                    boolean isRightPassword = CheckInput.inputCheckPassword(ForgetPasswordFragment.this, password);
                    if (isRightPassword) {
                        mPresenter.getVerifyCode("", account, "86");
                    }
                } else if (inputType == Constant.ACCOUNT_MODE_EMAIL) {//email
                    boolean isRightPassword = CheckInput.inputCheckPassword(ForgetPasswordFragment.this, password);
                    if (isRightPassword) {
                        mPresenter.getVerifyCode(account, "", "");
                    }
                }
                break;
            case Constant.ACCOUNT_MODE_PHONE:
                String phoneNum = vPhoneEdit.getText();
                boolean isRightUserName = CheckInput.inputCheckPhone_Area(ForgetPasswordFragment.this, phoneNum);
                boolean isRightPassword = isRightUserName && CheckInput.inputCheckPassword(ForgetPasswordFragment.this, password);
                if (isRightUserName && isRightPassword) {
                    mPresenter.getVerifyCode("", phoneNum, "86");
                }
                break;
            case Constant.ACCOUNT_MODE_EMAIL:
                // The account must pass the email check before the password is checked; the code
                // is sent only to the email slot.
                String email = vPhoneEdit.getText();
                boolean isRightUserName_2 = CheckInput.inputCheckAccountEmail(ForgetPasswordFragment.this, email);
                boolean isRightPassword_2 = isRightUserName_2 && CheckInput.inputCheckPassword(ForgetPasswordFragment.this, password);
                if (isRightUserName_2 && isRightPassword_2) {
                    mPresenter.getVerifyCode(email, "", "");
                }
                break;
        }
    }
    
    /**
     * BOTH shows a combined email/mobile-number hint built from two string resources. Every other
     * mode falls to the email hint.
     */
    public void setAccountHintText(int register_mode) {
        switch (register_mode) {
            case Constant.ACCOUNT_MODE_BOTH: {
                String s = getString(R.string.cr_user_email) + "/" + getString(R.string.cr_user_mobile_number);
                vPhoneEdit.setHint(s);
            }
            break;
            default: {
                vPhoneEdit.setHint(R.string.cr_user_email);
            }
        }
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        // Keeps the derived account and writes it into the account field, overwriting any text
        // already typed.
        this.mUserAccount = getUserAccount(userInfo);
        vPhoneEdit.setText(mUserAccount);
    }

    @Override
    public void onVerifyCodeSendSuccess() {
        // After the toast, startWaitingCode is called on the code widget.
        showPositiveToast(R.string.cr_user_valitecode_sendsuccess, "");
        vVerificationCodeEdit.startWaitingCode();
    }

    @Override
    public void onVerifyCodeSendError(Throwable t) {
        showCommonExceptionToast(t);
    }

    /**
     * A successful reset shows a toast and swaps the card back to LoginFragment.
     */
    @Override
    public void onFindBackPasswordSuccess() {
        showPositiveToast(R.string.cr_user_reset_password_success, "");
        baseCardFragmentView.replaceRightFormViewWithAnim(LoginFragment.class.getSimpleName());
    }

    @Override
    public void onFindBackPasswordError(Throwable t) {
        showCommonExceptionToast(t);
    }

    @Override
    public void onFindBackModeChange(Integer register_mode) {
        // Stores the pushed mode and refreshes the hint. The next code request or submit
        // recomputes the mode from the region flag.
        this.findBackMode = register_mode;
        setAccountHintText(findBackMode);
    }

    public String getUserAccount(UserInfo userModel) {
        String username = "";
        if (userModel != null) {
            if (!TextUtils.isEmpty(userModel.email)) {
                username = userModel.email;
            } else if (!TextUtils.isEmpty(userModel.mobile)) {
                username = userModel.mobile;
            }
        }
        return username;
    }

    /**
     * Card listener; only onRightFormChanging does anything. As an inner class it reads the
     * fragment's current new_title.
     */
    public class MyBaseCardViewListener implements BaseCardFragment.BaseCardViewListener {
        @Override
        public void beforeRightFormChange() {

        }

        @Override
        public void afterRightFormChanged() {

        }

        /**
         * Sets the card title from new_title and clears the input-rule text while the right form
         * is changing.
         */
        @Override
        public void onRightFormChanging() {
            ((AccountView) baseCardFragmentView).setTitle(new_title);
            ((AccountView) baseCardFragmentView).setInputRule("");
        }

        @Override
        public void onLeftMenuChanging() {

        }

        @Override
        public void beforeLeftMenuChange() {

        }

        @Override
        public void afterLeftMenuChanged() {

        }
    }
}
