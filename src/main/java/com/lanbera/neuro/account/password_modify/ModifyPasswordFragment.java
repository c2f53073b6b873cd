/*
 * A card-child form for resetting a forgotten password with an account, a new password and a
 * verification code. initView registers a card listener, reads the account mode from the
 * presenter, sets the account hint and wires throttled clicks and input callbacks; initData then
 * starts the presenter's mode-change subscription and the user-info fetch. The code button and the
 * confirm button validate input according to findBackMode and call the presenter, which answers
 * through the ModifyPasswordView callbacks. findBackMode is shared by both click paths and is
 * updated by onFindBackModeChange. On success new_title is set and the right form is swapped to
 * the login page, whose change event applies that title through the card listener.
 */
package com.lanbera.neuro.account.password_modify;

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

/*
  找回密码
 */
@RequiresPresenter(ModifyPasswordPresenter.class)
public class ModifyPasswordFragment extends BaseCardChildFragment<ModifyPasswordPresenter>
        implements ModifyPasswordView {
    /**
     * Injected presenter; initView calls it directly, so it must already be bound when initView
     * runs.
     */
    @BindPresenter
    ModifyPasswordPresenter mPresenter;

    /**
     * These fields are filled by ModifyPasswordFragment_ViewBinding. This one holds a phone number
     * or an email, depending on findBackMode.
     */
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
     * Created on first initView and kept, so later calls reuse the same listener object.
     */
    private MyBaseCardViewListener baseCardViewListener;

    /**
     * Decides which validation runs and which presenter argument slots get the account. After
     * initView and onFindBackModeChange it never holds ACCOUNT_MODE_NONE, because both replace it
     * with ACCOUNT_MODE_BOTH.
     */
    private int findBackMode = Constant.ACCOUNT_MODE_BOTH;//0 手机或邮箱，1 手机，2 邮箱

    /**
     * Account last prefilled by setUserInfo; empty when the user has neither email nor mobile.
     */
    private String mUserAccount = "";

    /**
     * Title resource pushed to the card in onRightFormChanging; it stays 0 until a reset succeeds.
     */
    private int new_title = 0;

    /**
     * Stores the mode under "mode", while initView takes the mode from the presenter.
     */
    public static ModifyPasswordFragment getInstance(int findBackMode) {
        ModifyPasswordFragment fragment = new ModifyPasswordFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("mode", findBackMode);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_forget_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (baseCardViewListener == null)
            baseCardViewListener = new MyBaseCardViewListener();
        //卡片状态变化监听器
        baseCardFragmentView.addBaseCardViewListener(baseCardViewListener);

        //未设置（-1）时默认为0，即手机或邮箱
        findBackMode = mPresenter.getLoginMode();
        // For example, an unset mode (ACCOUNT_MODE_NONE) is shown and validated as
        // ACCOUNT_MODE_BOTH.
        if (findBackMode == Constant.ACCOUNT_MODE_NONE)
            findBackMode = Constant.ACCOUNT_MODE_BOTH;

        tvGuestVisit.setText(R.string.cr_user_skipupdate);

        setAccountHintText(findBackMode);

        // Subscribes both click streams; each call adds new subscriptions, so it runs once per
        // view setup.
        onViewClicked();

        vVerificationCodeEdit.setCallBack(new VerificationCodeEditTextLayout.VerificationCodeEditTextLayoutCallBack() {
            @Override
            public void onVerificationCodeClick() {
                getVerifyCode();
            }
        });

        // The code button is enabled only while both account and password are non-empty. Each
        // callback checks its own new text plus the other field's current value, so typing an
        // account while the password is empty keeps it disabled.
        vPhoneEdit.setCallBack(new CommonEditTextLayout.CommonTextViewLayoutCallBack() {
            @Override
            public void onInputChange(String string) {
                vVerificationCodeEdit.setEnable(!TextUtils.isEmpty(string) && !TextUtils.isEmpty(vPasswordEdit.getPassword()));
            }
        });

        vPasswordEdit.setCallBack(new PasswordEditTextLayout.PasswordEditTextLayoutCallBack() {
            @Override
            public void onInputChange(String string) {
                vVerificationCodeEdit.setEnable(!TextUtils.isEmpty(string) && !TextUtils.isEmpty(vPhoneEdit.getText()));
            }
        });

    }

    /**
     * Results arrive later through onFindBackModeChange and setUserInfo.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //获取改变登录方式的事件
        mPresenter.monitorFindBackModeChange();

        //设置用户手机和邮箱账号
        mPresenter.getUserInfo();
    }

    public void onViewClicked() {
        // throttleFirst passes the first click and drops the rest within the throttle window, so a
        // double tap acts once.
        RxView.clicks(tvGuestVisit)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        baseCardFragmentView.layoutOutAnimator();
                    }
                });

        RxView.clicks(btnConfirm)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // In every branch, && short-circuits, so validation stops at the first
                        // failing check and nothing is sent.
                        String password = vPasswordEdit.getPassword();
                        String verification_code = vVerificationCodeEdit.getVerificationCode();
                        if (findBackMode == Constant.ACCOUNT_MODE_BOTH) {//手机和邮箱
                            String account = vPhoneEdit.getText();
                            // inputCheckAccount classifies the text as phone or email; any other
                            // result matches no case and sends nothing.
                            int type = CheckInput.inputCheckAccount(ModifyPasswordFragment.this, account);
                            switch (type) {
                                case Constant.ACCOUNT_MODE_PHONE://手机
                                    if (CheckInput.inputCheckPassword(ModifyPasswordFragment.this, password)
                                            && CheckInput.inputCheckVerifyCode(ModifyPasswordFragment.this, verification_code)) {
                                        //收起键盘
                                        KeyboardUtils.hideSoftInput(mActivity);

                                        // Argument order is password, email, mobile, area code,
                                        // code; a phone uses the mobile slot with the fixed area
                                        // "86" and leaves email empty.
                                        mPresenter.findBackPassword(password, "", account, "86", verification_code);
                                    }
                                    break;

                                case Constant.ACCOUNT_MODE_EMAIL://邮箱
                                    if (CheckInput.inputCheckPassword(ModifyPasswordFragment.this, password)
                                            && CheckInput.inputCheckVerifyCode(ModifyPasswordFragment.this, verification_code)) {
                                        //收起键盘
                                        KeyboardUtils.hideSoftInput(mActivity);

                                        // An email uses the email slot and leaves mobile and area
                                        // code empty.
                                        mPresenter.findBackPassword(password, account, "", "", verification_code);
                                    }
                                    break;
                            }
                        } else if (findBackMode == Constant.ACCOUNT_MODE_EMAIL) {//邮箱
                            String email = vPhoneEdit.getText();
                            if (CheckInput.inputCheckAccountEmail(ModifyPasswordFragment.this, email)
                                    && CheckInput.inputCheckPassword(ModifyPasswordFragment.this, password)
                                    && CheckInput.inputCheckVerifyCode(ModifyPasswordFragment.this, verification_code)) {
                                //收起键盘
                                KeyboardUtils.hideSoftInput(mActivity);

                                mPresenter.findBackPassword(password, email, "", "", verification_code);
                            }
                        } else {//手机
                            // Reached for every mode other than BOTH and EMAIL, so such modes are
                            // handled as phone.
                            String phone = vPhoneEdit.getText();
                            String area = "86";
                            if (CheckInput.inputCheckPhone_Area(ModifyPasswordFragment.this, phone)
                                    && CheckInput.inputCheckPassword(ModifyPasswordFragment.this, password)
                                    && CheckInput.inputCheckVerifyCode(ModifyPasswordFragment.this, verification_code)) {
                                //收起键盘
                                KeyboardUtils.hideSoftInput(mActivity);

                                mPresenter.findBackPassword(password, "", phone, area, verification_code);
                            }
                        }
                    }
                });
    }

    /**
     * Same validation as confirm minus the code, because the code does not exist yet; the password
     * is still required. Unlike confirm, a mode matching no case here sends nothing.
     */
    private void getVerifyCode() {
        String password = vPasswordEdit.getPassword();
        switch (findBackMode) {
            case Constant.ACCOUNT_MODE_BOTH://手机和邮箱
                String account = vPhoneEdit.getText();
                int type = CheckInput.inputCheckAccount(ModifyPasswordFragment.this, account);
                switch (type) {
                    case Constant.ACCOUNT_MODE_PHONE://手机
                        String area = "86";
                        if (CheckInput.inputCheckPassword(ModifyPasswordFragment.this, password)) {
                            // Argument order is email, mobile, area code.
                            mPresenter.getVerifyCode("", account, area);
                        }
                        break;

                    case Constant.ACCOUNT_MODE_EMAIL://邮箱
                        if (CheckInput.inputCheckPassword(ModifyPasswordFragment.this, password)) {
                            mPresenter.getVerifyCode(account, "", "");
                        }
                        break;
                }
                break;
            case Constant.ACCOUNT_MODE_EMAIL://邮箱
                String email = vPhoneEdit.getText();
                if (CheckInput.inputCheckAccountEmail(ModifyPasswordFragment.this, email)
                        && CheckInput.inputCheckPassword(ModifyPasswordFragment.this, password)) {
                    mPresenter.getVerifyCode(email, "", "");
                }
                break;
            case Constant.ACCOUNT_MODE_PHONE://手机
                String phone = vPhoneEdit.getText();
                String area = "86";
                if (CheckInput.inputCheckPhone_Area(ModifyPasswordFragment.this, phone)
                        && CheckInput.inputCheckPassword(ModifyPasswordFragment.this, password)) {
                    mPresenter.getVerifyCode("", phone, area);
                }
                break;
        }
    }

    /**
     * For BOTH the hint is the two strings joined by "/", for example email text + "/" + mobile
     * text.
     */
    public void setAccountHintText(int loginMode) {
        //模式为0时提示邮箱/手机号，为1时提示手机号，否则提示邮箱
        if (loginMode == Constant.ACCOUNT_MODE_PHONE) {
            vPhoneEdit.setHint(R.string.cr_user_mobile_number);
        } else if (loginMode != Constant.ACCOUNT_MODE_BOTH) {
            vPhoneEdit.setHint(R.string.cr_user_email);
        } else {
            String str = getString(R.string.cr_user_email) +
                    "/" +
                    getString(R.string.cr_user_mobile_number);

            vPhoneEdit.setHint(str);
        }
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        // Prefills the account field, with email preferred over mobile.
        mUserAccount = getUserAccount(userInfo);
        vPhoneEdit.setText(mUserAccount);
    }

    @Override
    public void onVerifyCodeSendSuccess() {
        showPositiveToast(R.string.cr_user_valitecode_sendsuccess, "");

        // The code field enters its waiting state only after the server accepted the send, not
        // when it was tapped.
        vVerificationCodeEdit.startWaitingCode();
    }

    @Override
    public void onVerifyCodeSendError(Throwable throwable) {
        showCommonExceptionToast(throwable);
    }

    @Override
    public void onFindBackPasswordSuccess() {
        showPositiveToast(R.string.cr_user_updatepassword_success, "");

        // Must be set before the swap, because onRightFormChanging reads it during the replace
        // animation.
        new_title = R.string.cr_user_welcome;
        //切换当前右边的页面为登录页面
        baseCardFragmentView.replaceRightFormViewWithAnim(LoginFragment.class.getSimpleName());
    }

    @Override
    public void onFindBackPasswordError(Throwable throwable) {
        showCommonExceptionToast(throwable);
    }

    @Override
    public void onFindBackModeChange(Integer mode) {
        // Applies the same NONE-to-BOTH rule as initView and refreshes the hint; the typed account
        // text is kept.
        findBackMode = mode;
        if (findBackMode == Constant.ACCOUNT_MODE_NONE)
            findBackMode = Constant.ACCOUNT_MODE_BOTH;

        setAccountHintText(findBackMode);
    }

    /**
     * Only onRightFormChanging acts. It casts baseCardFragmentView to AccountView, so the hosting
     * card must implement that interface.
     */
    public class MyBaseCardViewListener implements BaseCardFragment.BaseCardViewListener {
        /**
         * 在左侧菜单切换改变前调用
         */
        @Override
        public void beforeLeftMenuChange() {
        }

        /**
         * 在左侧菜单正在切换改变时调用
         */
        @Override
        public void onLeftMenuChanging() {
        }

        /**
         * 在左侧菜单切换改变后调用
         */
        @Override
        public void afterLeftMenuChanged() {
        }

        /**
         * 在右边表单切换前调用
         */
        @Override
        public void beforeRightFormChange() {
        }

        /**
         * 在右边表单正在切换改变时调用
         */
        @Override
        public void onRightFormChanging() {
            ((AccountView) baseCardFragmentView).setTitle(new_title);
            ((AccountView) baseCardFragmentView).setInputRule("");
        }

        /**
         * 在右边表单切换后调用
         */
        @Override
        public void afterRightFormChanged() {
        }
    }

    /**
     * Example: empty email and non-empty mobile return the mobile; a null userInfo or both fields
     * empty return "".
     */
    public String getUserAccount(UserInfo userInfo) {
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.email)) {
                return userInfo.email;
            } else if (!TextUtils.isEmpty(userInfo.mobile)) {
                return userInfo.mobile;
            } else {
                return "";
            }
        } else {
            return "";
        }
    }
}
