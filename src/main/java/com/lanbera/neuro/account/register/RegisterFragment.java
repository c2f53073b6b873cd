/*
 * Runs the registration screen. The user types a phone number or email, a password and a
 * verification code; the screen checks them with CheckInput and passes them to RegisterPresenter,
 * which reports back through the RegisterView callbacks. initView must run first: it fills the
 * presenter's country fields, sets the hints and subscribes the buttons, and initData then starts
 * listening for login mode changes. Whenever the card swaps its right form, a shared card listener
 * puts new_title into the host's title. So every path that swaps forms sets new_title first.
 */
package com.lanbera.neuro.account.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.AccountView;
import com.lanbera.neuro.account.info.UserInfoEditFragment;
import com.lanbera.neuro.account.login.LoginFragment;
import com.lanbera.neuro.account.portrait.UserPortraitEditMenuFragment;
import com.lanbera.neuro.base.BaseCardChildFragment;
import com.lanbera.neuro.base.BaseCardFragment;
import com.lanbera.neuro.base.CheckInput;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.utils.KeyboardUtils;
import com.lanbera.neuro.widget.CommonEditTextLayout;
import com.lanbera.neuro.widget.PasswordEditTextLayout;
import com.lanbera.neuro.widget.VerificationCodeEditTextLayout;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

@RequiresPresenter(RegisterPresenter.class)
public class RegisterFragment extends BaseCardChildFragment<RegisterPresenter> implements RegisterView {

    @BindView(R.id.v_phone_edit)
    CommonEditTextLayout vPhoneEdit;
    @BindView(R.id.v_password_edit)
    PasswordEditTextLayout vPasswordEdit;
    @BindView(R.id.v_verification_code_edit)
    VerificationCodeEditTextLayout vVerificationCodeEdit;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_direct_login)
    TextView tvDirectLogin;
    @BindPresenter
    RegisterPresenter mRegisterPresenter;
    /**
     * A single listener instance is kept, so that onPause can remove the same object that onResume
     * adds back.
     */
    private MyBaseCardViewListener baseCardViewListener;
    /**
     * Starts as NONE and is set from the presenter in initView. Both the register click and
     * getVerifyCode set it again from mDataManager.isChina() each time they run.
     */
    private int registerMode = Constant.ACCOUNT_MODE_NONE;
    /**
     * Title string resource that onRightFormChanging applies. It must be assigned before
     * replaceRightFormViewWithAnim runs, or the host shows the previous title.
     */
    private int new_title = 0;
    /**
     * Records that onPause removed the listener. This keeps onResume from adding a second copy
     * right after initView has already added it.
     */
    private boolean listenerRemovedOnPause = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The presenter reads the mode from its data manager.
        registerMode = mRegisterPresenter.getLoginMode();
        // Fills the presenter's countryName and countryCode, which the register click later sends
        // to the server.
        mRegisterPresenter.getCountryInfo();

        vPasswordEdit.setHint(R.string.cr_user_password);
        setAccountHintText(registerMode);
        // Attaches the card listener and subscribes both buttons. onPause removes the listener,
        // and onResume adds it again.
        this.onViewClicked();

        // The code button inside the verification field starts getVerifyCode, which validates the
        // account and password before it asks for a code.
        vVerificationCodeEdit.setCallBack(new VerificationCodeEditTextLayout.VerificationCodeEditTextLayoutCallBack() {
            @Override
            public void onVerificationCodeClick() {
                Timber.d("onVerificationCodeClick");
                getVerifyCode();
            }
        });

        // The code button is enabled only while both the account text and the password are
        // non-empty. This callback gets only its own field's text as s, so it reads the password
        // field itself. Typing into the account field while the password is empty keeps the button
        // disabled.
        vPhoneEdit.setCallBack(new CommonEditTextLayout.CommonTextViewLayoutCallBack() {
            @Override
            public void onInputChange(String s) {
                vVerificationCodeEdit.setEnable(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(vPasswordEdit.getPassword()));
            }
        });

        // This mirrors the account callback: s is the password, and the account text is read from
        // vPhoneEdit.
        vPasswordEdit.setCallBack(new PasswordEditTextLayout.PasswordEditTextLayoutCallBack() {
            @Override
            public void onInputChange(String s) {
                vVerificationCodeEdit.setEnable(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(vPhoneEdit.getText()));
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mRegisterPresenter.monitorRegisterModeChange();
    }

    @Override
    public void onPause() {
        super.onPause();
        baseCardFragmentView.removeBaseCardViewListener(baseCardViewListener);
        listenerRemovedOnPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is re-added only after a pause actually removed it. The first onResume
        // after initView skips this because the flag starts false.
        if (listenerRemovedOnPause && baseCardViewListener != null) {
            baseCardFragmentView.addBaseCardViewListener(baseCardViewListener);
            listenerRemovedOnPause = false;
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_register;
    }

    /**
     * Each call adds the card listener and creates new click subscriptions, so a second call would
     * make every click run its handler twice. initView calls it once.
     */
    public void onViewClicked() {
        if (baseCardViewListener == null) {
            baseCardViewListener = new MyBaseCardViewListener();
        }
        baseCardFragmentView.addBaseCardViewListener(baseCardViewListener);

        // throttleFirst passes the first click and drops any others within the throttle window.
        // This stops a double tap from swapping forms twice.
        RxView
                .clicks(tvDirectLogin)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        // Set before the swap so the card listener shows the welcome title for the
                        // login form.
                        new_title = R.string.cr_user_welcome;
                        baseCardFragmentView.replaceRightFormViewWithAnim(LoginFragment.class.getSimpleName());
                    }
                });

        //注册按钮
        RxView
                .clicks(btnRegister)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // These values come from the presenter's getCountryInfo. If the stored
                        // country string was empty, they are still null and 0.
                        String country = mRegisterPresenter.countryName;
                        int country_code = mRegisterPresenter.countryCode;
                        // The mode is recalculated on every click, so it overrides any value from
                        // getLoginMode or onRegisterModeChange.
                        if (mRegisterPresenter.mDataManager.isChina()) {
                            registerMode = Constant.ACCOUNT_MODE_BOTH;
                        } else {
                            registerMode = Constant.ACCOUNT_MODE_EMAIL;
                        }
                        if (registerMode == Constant.ACCOUNT_MODE_NONE) {
                            showNegativeToast(R.string.cr_user_country_select, "");
                            return;
                        }
                        // The password and code are read before branching, because every path
                        // below validates both of them.
                        String pwdStr = vPasswordEdit.getPassword();
                        String codeStr = vVerificationCodeEdit.getVerificationCode();
                        //手机或邮箱注册

                        if (registerMode == Constant.ACCOUNT_MODE_BOTH) {

                            String phone_or_email = vPhoneEdit.getText();
                            // inputCheckAccount sorts the text into phone or email mode. That
                            // result decides whether the text goes in register's phone slot or its
                            // email slot. Any other result ends the click with no request.
                            int result = CheckInput.inputCheckAccount(RegisterFragment.this, phone_or_email);
                            switch (result) {
                                case Constant.ACCOUNT_MODE_PHONE:
                                    // The || short-circuits, so once the password check fails the
                                    // code check is not run.
                                    if (!CheckInput.inputCheckPassword(RegisterFragment.this, pwdStr)
                                            || !CheckInput.inputCheckVerifyCode(RegisterFragment.this, codeStr)) {
                                        return;
                                    }

                                    // The keyboard is hidden only after every check has passed, so
                                    // a failed check leaves the user still typing.
                                    KeyboardUtils.hideSoftInput(mActivity);
                                    //手机注册
                                    mRegisterPresenter.register(pwdStr, "",
                                            phone_or_email, country, country_code, codeStr);

                                    break;
                                // Here the account text goes in the email slot and the phone slot
                                // is left empty. This mirrors the phone case.
                                case Constant.ACCOUNT_MODE_EMAIL:
                                    if (CheckInput.inputCheckPassword(RegisterFragment.this, pwdStr)
                                            && CheckInput.inputCheckVerifyCode(RegisterFragment.this, codeStr)) {
                                        KeyboardUtils.hideSoftInput(mActivity);
                                        //邮箱注册
                                        mRegisterPresenter.register(pwdStr, phone_or_email,
                                                "", country, country_code, codeStr);
                                    }

                                    break;
                            }

                        } else if (registerMode == Constant.ACCOUNT_MODE_EMAIL) {

                            // This mode accepts only an email, checked with inputCheckAccountEmail
                            // before the password and code.
                            String email = vPhoneEdit.getText();
                            if (!CheckInput.inputCheckAccountEmail(RegisterFragment.this, email)
                                    || !CheckInput.inputCheckPassword(RegisterFragment.this, pwdStr)
                                    || !CheckInput.inputCheckVerifyCode(RegisterFragment.this, codeStr)) {
                                return;
                            }
                            KeyboardUtils.hideSoftInput(mActivity);
                            mRegisterPresenter.register(pwdStr, email, "", country, country_code, codeStr);
                        } else {
                            // Phone-only path: the number is checked with inputCheckPhone_Area and
                            // sent in the phone slot.
                            String phone = vPhoneEdit.getText();
                            if (!CheckInput.inputCheckPhone_Area(RegisterFragment.this, phone)
                                    || !CheckInput.inputCheckPassword(RegisterFragment.this, pwdStr)
                                    || !CheckInput.inputCheckVerifyCode(RegisterFragment.this, codeStr)) {
                                return;
                            }

                            KeyboardUtils.hideSoftInput(mActivity);
                            mRegisterPresenter.register(pwdStr, "", phone, country, country_code, codeStr);
                        }
                    }
                });

    }

    //获取验证码
    private void getVerifyCode() {
        // Requesting a code checks the account and password but not the code field, since the code
        // is what is being requested. The mode is set again from isChina(), the same way as in the
        // register click.
        String pwdStr = vPasswordEdit.getPassword();
        if (mRegisterPresenter.mDataManager.isChina()) {
            registerMode = Constant.ACCOUNT_MODE_BOTH;
        } else {
            registerMode = Constant.ACCOUNT_MODE_EMAIL;
        }
        switch (registerMode) {
            case Constant.ACCOUNT_MODE_NONE:
                showNegativeToast(R.string.cr_user_country_select, "");
                break;
            case Constant.ACCOUNT_MODE_BOTH:
                String phone_or_email = vPhoneEdit.getText();
                Timber.d("ACCOUNT_MODE_BOTH  account : %s", phone_or_email);
                // As in the register click, the account classification decides which argument of
                // getVerifyCode carries the text.
                int result = CheckInput.inputCheckAccount(RegisterFragment.this, phone_or_email);
                switch (result) {
                    case Constant.ACCOUNT_MODE_PHONE:
                        if (CheckInput.inputCheckPassword(RegisterFragment.this, pwdStr)) {
                            // A phone request sends the number together with the fixed area string
                            // "86". An email request leaves both phone and area empty.
                            mRegisterPresenter.getVerifyCode("", phone_or_email, "86");
                        }
                        break;
                    case Constant.ACCOUNT_MODE_EMAIL:
                        if (CheckInput.inputCheckPassword(RegisterFragment.this, pwdStr)) {
                            mRegisterPresenter.getVerifyCode(phone_or_email, "", "");
                        }
                        break;
                }
                break;
            case Constant.ACCOUNT_MODE_EMAIL:
                String email = vPhoneEdit.getText();
                Timber.d("ACCOUNT_MODE_EMAIL  email : %s", email);
                if (CheckInput.inputCheckAccountEmail(RegisterFragment.this, email)
                        && CheckInput.inputCheckPassword(RegisterFragment.this, pwdStr)) {
                    mRegisterPresenter.getVerifyCode(email, "", "");
                }
                break;
            case Constant.ACCOUNT_MODE_PHONE:
                String phone = vPhoneEdit.getText();
                // The area string is fixed here as well. Only the number comes from user input.
                String code = "86";

                Timber.d("ACCOUNT_MODE_PHONE  phone : %s area : %s", phone, code);
                if (CheckInput.inputCheckPhone_Area(RegisterFragment.this, phone) && CheckInput.inputCheckPassword(RegisterFragment.this, pwdStr)) {
                    mRegisterPresenter.getVerifyCode("", phone, code);
                }
                break;
        }
    }

    //验证码发送成功
    @Override
    public void onVerifyCodeSendSuccess() {
        // startWaitingCode runs only after the presenter reports that the send succeeded. A failed
        // send only shows the exception toast.
        showPositiveToast(R.string.cr_user_valitecode_sendsuccess, "");
        vVerificationCodeEdit.startWaitingCode();
    }

    //验证码发送失败
    @Override
    public void onVerifyCodeSendError(Throwable e) {
        showCommonExceptionToast(e);
    }

    //注册成功
    @Override
    public void onRegisterSuccess() {
        // Once registered, the card shows the profile form on the right and the portrait menu on
        // the left. The title is set first so the swap picks it up.
        new_title = R.string.cr_user_userinfo;
        baseCardFragmentView.replaceRightFormViewWithAnim(UserInfoEditFragment.class.getSimpleName());
        baseCardFragmentView.replaceLeftMenuViewWithAnim(UserPortraitEditMenuFragment.class.getSimpleName());
        baseCardFragmentView.setCardLayout();
    }

    //注册失败
    @Override
    public void onRegisterError(Throwable e) {
        showCommonExceptionToast(e);
    }

    //登录模式变更
    @Override
    public void onRegisterModeChange(int loginMode) {
        // The presenter calls getCountryInfo right after this, so the country fields are refreshed
        // too.
        this.registerMode = loginMode;
        setAccountHintText(loginMode);
    }

    public void setAccountHintText(int loginMode) {
        // The hint depends on mDataManager.isChina(). True gives "email/mobile number" and false
        // gives "email".
        int mode = Constant.ACCOUNT_MODE_BOTH;
        if (mRegisterPresenter.mDataManager.isChina()) {
            mode = Constant.ACCOUNT_MODE_BOTH;
        } else {
            mode = Constant.ACCOUNT_MODE_EMAIL;
        }
        switch (mode) {
            case Constant.ACCOUNT_MODE_BOTH:
                String string = getString(R.string.cr_user_email) + "/" + getString(R.string.cr_user_mobile_number);
                vPhoneEdit.setHint(string);
                break;
            case Constant.ACCOUNT_MODE_EMAIL:
                vPhoneEdit.setHint(R.string.cr_user_email);
                break;
        }
    }


   /**
    * Of all the callbacks, only onRightFormChanging acts. It copies new_title into the host while
    * the right form is being replaced.
    */
   public class MyBaseCardViewListener implements BaseCardFragment.BaseCardViewListener {
       @Override
       public void beforeRightFormChange() {
       }
       @Override
       public void beforeLeftMenuChange() {
       }
       @Override
       public void afterRightFormChanged() {
       }
       @Override
       public void afterLeftMenuChanged() {
       }
       /**
        * The cast requires that baseCardFragmentView also implements AccountView. The empty string
        * is passed as the input rule for the title.
        */
       @Override
       public void onRightFormChanging() {
           ((AccountView) baseCardFragmentView).setTitle(new_title);
           //设置标题正则表达式
           ((AccountView) baseCardFragmentView).setInputRule("");
       }
       @Override
       public void onLeftMenuChanging() {
       }
   }
}
