/*
 * Runs the login form shown in the right-hand pane of an account card view, and hands every real
 * step (reading stored user info, login mode, login request, data sync) to LoginPresenter.
 * initView loads user info, reads the login mode, sets the account hint and wires the throttled
 * button clicks. The forgot-password and register links record a title in new_title and then swap
 * the right form, and the card listener applies that title while the form changes. The login
 * button validates input and calls login(password, email, phone) with exactly one of email and
 * phone filled. The presenter then reports back through the LoginView callbacks, which drive
 * toasts, sync dialogs and closing the card.
 */
package com.lanbera.neuro.account.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.AccountView;
import com.lanbera.neuro.account.password_retrieve.ForgetPasswordFragment;
import com.lanbera.neuro.account.register.RegisterFragment;
import com.lanbera.neuro.account.thirdparty.CountrySelectFragment;
import com.lanbera.neuro.account.title.AccountTitleFragment;
import com.lanbera.neuro.base.BaseCardChildFragment;
import com.lanbera.neuro.base.BaseCardFragment;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.CheckInput;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.utils.KeyboardUtils;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.widget.CommonEditTextLayout;
import com.lanbera.neuro.widget.PasswordEditTextLayout;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

import timber.log.Timber;

/**
 * 代码描述：登录页
 */
@RequiresPresenter(LoginPresenter.class)
public class LoginFragment extends BaseCardChildFragment implements LoginView {

    /**
     * Single input that takes either a phone number or an email, depending on login mode; its text
     * is read on login and prefilled by setAccountText.
     */
    @BindView(R.id.v_phone_edit)
    CommonEditTextLayout vPhoneEdit;
    @BindView(R.id.v_password_edit)
    PasswordEditTextLayout vPasswordEdit;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    @BindPresenter
    LoginPresenter mLoginPresenter;

    /**
     * Title resource for the next right-hand form; 0 until a link is tapped, and read by
     * MyBaseCardViewListener.onRightFormChanging.
     */
    private int new_title = 0;
    private UserDataSyncProgressDialog syncProgressDialog;

    /**
     * Starts as the presenter's mode, is replaced by onLoginModeChange, and is overwritten on
     * every login tap from the isChina check.
     */
    private int loginMode;
    /**
     * Last user info from the presenter, kept so onLoginModeChange can refill the account field
     * without another lookup.
     */
    private UserInfo mUserInfo;

    @Override
    public int setContentView() {
        return R.layout.fragment_login;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        mLoginPresenter.getUserInfo();

        // Read before setAccountHintText so the stored mode is in place before any presenter
        // callback arrives.
        loginMode = mLoginPresenter.getLoginMode();

        setAccountHintText(loginMode);

        // Registers the card listener and click subscriptions once the bound views exist.
        onViewClicked();

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts watching for mode changes, which arrive through onLoginModeChange and then
        // re-render the account field.
        mLoginPresenter.monitorLoginModeChange();
        mLoginPresenter.getUserInfo();
    }


    public void onViewClicked() {

        // Created lazily so onResume and onPause always handle the same listener instance.
        if (baseCardViewListener == null) {
            baseCardViewListener = new MyBaseCardViewListener();
        }
        baseCardFragmentView.addBaseCardViewListener(baseCardViewListener);

        // throttleFirst passes the first tap and drops further taps within the throttle window, so
        // a double tap cannot start two form swaps or two logins.
        RxView.clicks(tvForgetPassword).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {

                        // The title must be set before the swap, because the listener reads
                        // new_title while the right form is changing.
                        new_title = R.string.cr_user_forgotpassword;
                        baseCardFragmentView.replaceRightFormViewWithAnim(
                                ForgetPasswordFragment.class.getSimpleName());
                    }
                });

        RxView.clicks(tvRegister).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        new_title = R.string.cr_user_register;
                        baseCardFragmentView.replaceRightFormViewWithAnim(
                                RegisterFragment.class.getSimpleName());
                    }
                });

        RxView.clicks(btnLogin).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {

                        String password = vPasswordEdit.getPassword();

                        // The mode used for login is taken from region, not from loginMode: in
                        // China the field may hold a phone or an email (BOTH), elsewhere only an
                        // email.
                        boolean isChina = mLoginPresenter.mDataManager.isChina();

                        if (isChina) {
                            loginMode = Constant.ACCOUNT_MODE_BOTH;
                        } else {
                            loginMode = Constant.ACCOUNT_MODE_EMAIL;
                        }
                        switch (loginMode) {
                            case Constant.ACCOUNT_MODE_NONE:
                                showNegativeToast(R.string.cr_user_country_select, "");
                                break;
                            case Constant.ACCOUNT_MODE_BOTH:
                                final String account = vPhoneEdit.getText();
                                int state = CheckInput.inputCheckAccount(LoginFragment.this, account);
                                switch (state) {
                                    case Constant.ACCOUNT_MODE_PHONE:
                                        // 手机 password
                                        if (CheckInput.inputCheckPassword(LoginFragment.this, password)) {
                                            // The keyboard is hidden only after both checks pass,
                                            // so a failed check leaves it open for correction.
                                            KeyboardUtils.hideSoftInput(mActivity);
                                            mLoginPresenter.login(password, "", account);
                                        }
                                        break;
                                    case Constant.ACCOUNT_MODE_EMAIL:
                                        // email password
                                        if (CheckInput.inputCheckPassword(LoginFragment.this, password)) {
                                            KeyboardUtils.hideSoftInput(mActivity);
                                            mLoginPresenter.login(password, account, "");
                                        }
                                        break;
                                }
                                break;
                            case Constant.ACCOUNT_MODE_PHONE:
                                //检查手机
                                final String phone2 = vPhoneEdit.getText();
                                if (CheckInput.inputCheckPhone_Area(LoginFragment.this, phone2)) {
                                    if (CheckInput.inputCheckPassword(LoginFragment.this, password)) {
                                        KeyboardUtils.hideSoftInput(mActivity);
                                        mLoginPresenter.login(password, "", phone2);
                                    }
                                }
                                break;
                            case Constant.ACCOUNT_MODE_EMAIL:
                                // check email
                                final String email = vPhoneEdit.getText();
                                if (CheckInput.inputCheckAccountEmail(LoginFragment.this, email)) {
                                    if (CheckInput.inputCheckPassword(LoginFragment.this, password)) {
                                        KeyboardUtils.hideSoftInput(mActivity);
                                        mLoginPresenter.login(password, email, "");
                                    }
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Shared between onViewClicked, onResume and onPause; null until onViewClicked first runs.
     */
    private MyBaseCardViewListener baseCardViewListener;

    @Override
    public void onResume() {
        super.onResume();
        // Remove-then-add keeps this re-registration from stacking on the one made in
        // onViewClicked.
        if (baseCardViewListener != null) {
            baseCardFragmentView.removeBaseCardViewListener(baseCardViewListener);
            baseCardFragmentView.addBaseCardViewListener(baseCardViewListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detached while paused, so form-change events do not reach a paused fragment.
        baseCardFragmentView.removeBaseCardViewListener(baseCardViewListener);
    }

    @Override
    public void onLoginSuccess() {
        showPositiveToast(R.string.cr_user_login_success, "");
        // Both a direct login and a finished data sync end here, closing the card after the
        // success toast.
        baseCardFragmentView.layoutOutAnimator();
    }

    @Override
    public void onLoginFail(Throwable throwable) {
        showCommonExceptionToast(throwable);
    }

    /**
     * Only onRightFormChanging does anything: it retitles the card and shows the password rule for
     * the form now on screen.
     */
    public class MyBaseCardViewListener implements BaseCardFragment.BaseCardViewListener {

        @Override
        public void beforeLeftMenuChange() {

        }

        @Override
        public void onLeftMenuChanging() {

        }

        @Override
        public void afterLeftMenuChanged() {

        }

        @Override
        public void beforeRightFormChange() {

        }

        @Override
        public void onRightFormChanging() {
            ((AccountView) baseCardFragmentView).setTitle(new_title);
            setInputRuleText();

        }

        @Override
        public void afterRightFormChanged() {

        }
    }

    @Override
    public void showTouristDataSyncDialog(List<UserConfiguration> touristList) {
        // The same tag is used to show and hide, so both listeners dismiss exactly this dialog.
        showDialog(
                BaseDialogFactory
                        .createSyncTouristConfigurationDialog(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // First choice: hands the tourist configurations to the
                                        // presenter for syncing.
                                        mLoginPresenter.syncTouristData(touristList);
                                        hideDialog(null, "sync_tourist_configuration_dialog");
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // Second choice: runs the normal sync, then has the
                                        // presenter clear the tourist configurations.
                                        mLoginPresenter.sync();
                                        mLoginPresenter.clearTouristData(touristList);
                                        hideDialog(null, "sync_tourist_configuration_dialog");
                                    }
                                }
                        ),
                "sync_tourist_configuration_dialog");
    }

    @Override
    public void hideDataSyncDialog() {
        hideDialog(syncProgressDialog, "UserDataSyncProgressDialog");
    }

    @Override
    public void setDataSyncProgress(int progress) {
        // Only the first call creates and shows the dialog and makes it ignore outside taps; later
        // calls only update the progress of that instance.
        if (syncProgressDialog == null) {
            syncProgressDialog = new UserDataSyncProgressDialog();
            syncProgressDialog.setCanceledOnTouchOutside(false);
            if (!syncProgressDialog.isShowing()) {
                showDialog(syncProgressDialog, "UserDataSyncProgressDialog");
            }
        }
        syncProgressDialog.setProgress(progress);

    }

    @Override
    public void setUserInfo(UserInfo userinfo) {

        // The user info is cached before rendering, because setAccountText reads the mUserInfo
        // field, not its parameter.
        mUserInfo = userinfo;
        setAccountHintText(loginMode);
        setAccountText(loginMode, mUserInfo);
    }

    @Override
    public void onLoginModeChange(Integer login_mode) {
        // Stores the new mode, then reuses the cached user info so the hint and prefilled text
        // follow the new mode.
        loginMode = login_mode;
        setUserInfo(mUserInfo);
    }

    public void setAccountHintText(int loginMode) {

        boolean isChina = mLoginPresenter.mDataManager.isChina();
        // The hint depends only on region: China gets "email/mobile number", everywhere else just
        // email.
        int mode = isChina ? 0 : 2;

        if (mode == 0) {
            String strhint = getString(R.string.cr_user_email) + "/" + getString(R.string.cr_user_mobile_number);
            vPhoneEdit.setHint(strhint);
        } else {
            vPhoneEdit.setHint(R.string.cr_user_email);
        }
    }

    public void setAccountText(int loginMode, UserInfo userinfo) {

        // The field is cleared first so a value from an earlier mode never stays behind. Modes
        // other than BOTH and EMAIL leave it empty.
        vPhoneEdit.setText("");
        switch (loginMode) {
            case Constant.ACCOUNT_MODE_BOTH:
                if (mUserInfo != null) {
                    // Mobile wins over email: with an empty mobile and an email present, the email
                    // is shown.
                    if (mUserInfo.mobile != null && !TextUtils.isEmpty(mUserInfo.mobile)) {
                        vPhoneEdit.setText(mUserInfo.mobile);
                    } else if (mUserInfo.email != null && !TextUtils.isEmpty(mUserInfo.email)) {
                        vPhoneEdit.setText(mUserInfo.email);
                    }
                }
                break;
            case Constant.ACCOUNT_MODE_EMAIL:
                if (mUserInfo != null) {
                    if (mUserInfo.email != null && !TextUtils.isEmpty(mUserInfo.email)) {
                        vPhoneEdit.setText(mUserInfo.email);
                    }
                }
                break;
        }
    }

    public void setInputRuleText() {
        // Shown on the AccountView host each time the right form changes.
        String InputRule = LanguageUtils.getLanguageString(R.string.cr_user_password_rule);
        ((AccountView) baseCardFragmentView).setInputRule(InputRule);
    }

    @Override
    public void onDataSyncFail(Throwable throwable) {
        // A failed sync still closes the card, after showing the error.
        showCommonExceptionToast(throwable, "");
        baseCardFragmentView.layoutOutAnimator();
    }

    @Override
    public void onDataSyncFinish(boolean isSuccess) {
        // The result is only logged; success and failure both continue to onLoginSuccess.
        Timber.d("onDataSyncFinish isSuccess = %b", isSuccess);
        onLoginSuccess();
    }

    public static void startLoginFragment(View view){
        // Opens the account card with this fragment as the right form. The fragments are named by
        // simple class name, the same form used with replaceRightFormViewWithAnim above.
        NavGraphMainDirections.ActionGlobalToAccount action = NavGraphMainDirections.actionGlobalToAccount();
        action.setBlur(true);
        action.setNavActionId(0);
        action.setTitleBarFragment(AccountTitleFragment.class.getSimpleName());
        action.setLeftMenuFragment(CountrySelectFragment.class.getSimpleName());
        action.setRightFormFragment(LoginFragment.class.getSimpleName());
        action.setTitle(R.string.cr_user_welcome);
        // The NavController is found from the given view, so the view must be attached inside a
        // navigation host.
        Navigation.findNavController(view).navigate(action);
    }
}
