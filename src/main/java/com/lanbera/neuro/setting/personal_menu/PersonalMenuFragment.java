/*
 * Shows the personal menu, with either a login row or the logged-in rows, and routes each row tap.
 * Each time the fragment resumes, it reads the login state, switches the views to match, and, when
 * logged in, loads the user record to show a display name. Row taps are throttled. Navigation taps
 * go to the optional MyListener. Exit opens a confirmation dialog, and on confirm the fragment
 * switches to the logged-out view and notifies the listener. Delete account asks the presenter for
 * the deletion notice, which comes back through getLogOutTextSuccess and opens the deletion
 * screen.
 */
package com.lanbera.neuro.setting.personal_menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.setting.bean.LogOutText;
import com.lanbera.neuro.transformer.SchedulerTransformer;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

@RequiresPresenter(PersonalMenuPresenter.class)
public class PersonalMenuFragment extends BaseFragment<PersonalMenuPresenter> implements PersonalMenuView {

    /**
     * The presenter named by RequiresPresenter above, used here only to request the deletion
     * notice text.
     */
    @BindPresenter
    PersonalMenuPresenter mPresenter;

    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.ll_password_reset)
    LinearLayout llPasswordReset;
    @BindView(R.id.ll_exit)
    LinearLayout llExit;
    /**
     * Holds the logged-in rows. setViewByLoginState keeps exactly one of this and llLogin visible.
     */
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.ll_delete_account)
    LinearLayout llDeleteAccount;

    /**
     * May be null. Every use checks it first, so with no listener set, only the exit and delete
     * rows still react.
     */
    private MyListener myListener;

    @Override
    public int setContentView() {
        return R.layout.fragment_personal_menu;
    }

    /**
     * Click wiring needs the bound views, so it runs here rather than in initData.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        onViewClick();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Runs on every resume, so returning from login or logout elsewhere redraws the menu with the
     * current state.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean isLogin = AppDataManager.getInstance().isLogin();
        setViewByLoginState(isLogin);
        // Label is the two strings joined by a slash, for example "Login/Register".
        tvLogin.setText(getString(R.string.cr_user_login) + "/" + getString(R.string.cr_user_register));
        if (isLogin) {
            // The user record is loaded off the main thread, and the name is set on the main
            // thread.
            AppDataManager.getInstance().getUserInfoById().compose(SchedulerTransformer.IO2MainThread()).subscribe(new Consumer<UserInfo>() {
                @Override
                public void accept(UserInfo userInfo) throws Exception {
                    // Fallback order is nick name, then mobile, then email. isEmpty treats null
                    // and "" alike. For example, an empty nick name with mobile "123" shows "123".
                    String nickName = userInfo.nick_name;
                    if (TextUtils.isEmpty(nickName))
                        nickName = userInfo.mobile;
                    if (TextUtils.isEmpty(nickName))
                        nickName = userInfo.email;
                    // The result can arrive after the views were unbound, which leaves this field
                    // null.
                    if (tvUserName != null) {
                        tvUserName.setText(nickName);
                    }
                }
            }, new Consumer<Throwable>() {
                // Failures are ignored, so the name view keeps whatever text it already had.
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            });
        }
    }

    /**
     * throttleFirst lets the first tap in each BUTTON_THROTTLE_TIME window through and drops the
     * rest, so a double tap acts once.
     */
    private void onViewClick() {
        RxView.clicks(llUserInfo)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (myListener != null)
                            myListener.gotoUserInfo();
                    }
                });
        RxView.clicks(llPasswordReset)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (myListener != null)
                            myListener.gotoModifyPassword();
                    }
                });
        // Exit and delete need no listener, so they work even when none is set.
        RxView.clicks(llExit)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        showLogoutDialog();
                    }
                });
        RxView.clicks(llDeleteAccount)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // The result comes back asynchronously through getLogOutTextSuccess.
                        mPresenter.getLogOutText();
                    }
                });
        RxView.clicks(llLogin)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (myListener != null)
                            myListener.gotoLogin();
                    }
                });
    }

    /**
     * The same tag is used to show and to hide this dialog, so both calls refer to one instance.
     */
    private static final String DIALOG_LOGOUT = "logout";

    private void showLogoutDialog() {
        BaseTitleDialogFragment dialog = new BaseTitleDialogFragment();
        dialog.setTitle(R.string.cr_set_logout);
        dialog.setMessage(R.string.cr_set_logout_tip);
        // The back key can still cancel the dialog, but a touch outside it cannot.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setCancelClickListener(R.string.cr_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog(null, DIALOG_LOGOUT, true);
            }
        });
        // Casting assumes the host activity is MainActivity. The blur is undone on every
        // dismissal, whether by cancel, confirm or back.
        dialog.setDismissListener(new BaseDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                ((MainActivity) mActivity).flContentBlurOut();
            }
        });
        dialog.setConfirmClickListener(R.string.cr_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is hidden first, then the fragment toasts, switches to the logged-out
                // view, and tells the listener.
                hideDialog(null, DIALOG_LOGOUT, true);
                showPositiveToast(R.string.cr_user_logout_success, "");
                setViewByLoginState(false);
                if (myListener != null)
                    myListener.onLogoutSuccess();
            }
        });
        showDialog(dialog, DIALOG_LOGOUT, true);
    }

    private void setViewByLoginState(boolean isLogin) {
        if (isLogin) {
            llContainer.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);
        } else {
            llContainer.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The deletion notice opens the account deletion screen, which asks for the code.
     */
    @Override
    public void getLogOutTextSuccess(LogOutText logOutText) {
        // Wraps the notice in a Bundle under the key "logout_text" for the deletion screen.
        Bundle data = new Bundle();
        data.putParcelable("logout_text", logOutText);
        // llExit is passed along with the data as a view from this fragment's layout.
        LogOutFragment.startLogOutFragment(llExit, data);
    }

    /**
     * Passing null clears the listener, which turns the user info, password and login taps into
     * no-ops.
     */
    public void setListener(MyListener listener) {
        this.myListener = listener;
    }

    public interface MyListener {
        void gotoUserInfo();

        void gotoModifyPassword();

        void gotoLogin();

        void onLogoutSuccess();
    }
}
