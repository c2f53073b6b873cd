/*
 * Shows a log-out confirmation screen whose hint texts come from arguments, then runs a
 * code-verification dialog on top of it. The screen's cancel button pops the back stack, and its
 * log-out button builds a dialog with a code field plus resend, cancel and confirm buttons. Resend
 * runs a per-second countdown through mHandler and asks LogOutPresenter for a code. Confirm shows
 * the logout_bg overlay and sends the trimmed code to logOut. The presenter reports back through
 * logOutSuccess or logOutFailed, and every show and hide of the dialog uses the tag
 * tag_translucentdialog.
 */
package com.lanbera.neuro.setting.personal_menu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseTitleFragment;
import com.lanbera.neuro.base.BaseTranslucentDialogFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.main.HomeFragment;
import com.lanbera.neuro.setting.bean.LogOutText;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.xuhao.didi.socket.common.interfaces.utils.TextUtils;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

@RequiresPresenter(LogOutPresenter.class)
public class LogOutFragment extends BaseTitleFragment<LogOutPresenter> implements LogOutView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.confirmTextHit)
    TextView confirmTextHit;
    @BindView(R.id.logoutTextHit)
    TextView logoutTextHit;
    @BindView(R.id.logout_bg)
    Group logout_bg;
    /**
     * Points at the resend button of the most recently opened dialog; mHandler updates it on every
     * countdown tick.
     */
    TextView again_send;
    /**
     * Stays null without arguments or a parcelable under logout_text, which leaves both hint texts
     * as the layout sets them.
     */
    private LogOutText logout_text;

    @BindPresenter
    LogOutPresenter mPresenter;


    @Override
    public int setContentView() {
        return R.layout.fragment_log_out;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            logout_text = arguments.getParcelable("logout_text");
        }
        if(logout_text != null){
            confirmTextHit.setText(StringUtils.isEmpty(logout_text.title));
            logoutTextHit.setText(StringUtils.isEmpty(logout_text.content));
        }

        //注销账号
        ViewColorUtils.setShapeStoreBg180(cancle, ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.color_006AFF));
        int colors[] = {ContextCompat.getColor(mContext, R.color.color_FC9D9E), ContextCompat.getColor(mContext, R.color.color_F86465)};
        ViewColorUtils.setGradientTopToBottom(logout, colors, ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_180));

        onViewClick();

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    private void onViewClick() {
        ViewClickUtils.setClick(cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewClickUtils.setClick(logout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog view is inflated on each tap, so the code field starts empty and
                // all its listeners are new.
                View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_logout, null);
                EditText et_text = dialogView.findViewById(R.id.et_text);
                ViewColorUtils.setShapeSolidBg(dialogView.findViewById(R.id.dialog_root), ContextCompat.getColor(mContext, R.color.white),
                        ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_15));
                View editBg = dialogView.findViewById(R.id.edit_bg);
                again_send = dialogView.findViewById(R.id.again_send);
                // These locals shadow the fragment fields of the same names, so inside this
                // listener they mean the dialog's buttons.
                TextView cancle = dialogView.findViewById(R.id.cancle);
                TextView logout = dialogView.findViewById(R.id.logout);
                //注销账号
                ViewColorUtils.setShapeStoreBg180(cancle, ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.color_006AFF));
                ViewColorUtils.setShapeStoreBg180(editBg, ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.color_B2DDFC));
                int colors[] = {ContextCompat.getColor(mContext, R.color.color_FC9D9E), ContextCompat.getColor(mContext, R.color.color_F86465)};
                ViewColorUtils.setGradientTopToBottom(logout, colors, ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_180));
                ViewColorUtils.setShapeStoreBg180(again_send, ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.color_006AFF));
                BaseTranslucentDialogFragment baseTranslucentDialogFragment = BaseDialogFactory.creatBaseTranslucentDialog(mContext, dialogView);
                showDialog(baseTranslucentDialogFragment, "tag_translucentdialog");
                ViewClickUtils.setClick(cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mHandler != null)
                            mHandler.removeCallbacksAndMessages(null);
                        hideDialog(null, "tag_translucentdialog");

                    }
                });
                ViewClickUtils.setClick(logout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Trimming makes a field of only spaces count as empty, which is rejected
                        // with a toast before any request is sent.
                        String code = et_text.getText().toString().trim();
                        if (TextUtils.isEmpty(code)) {
                            showNegativeToast(R.string.verify_code_empty, "");
                            return;
                        }

                        logout_bg.setVisibility(View.VISIBLE);

                        mPresenter.logOut(code);

                    }
                });
                ViewClickUtils.setClick(again_send, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabling the button first stops a second tap from starting a second
                        // countdown chain. The message's what field holds the seconds left,
                        // starting at 60.
                        again_send.setEnabled(false);
                        again_send.setText("60s");
                        mHandler.sendEmptyMessageDelayed(60, 1000);
                        mPresenter.sendCodeorEmail();
                    }
                });
            }
        });
    }

    Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Each tick shows one second less and posts itself again a second later. Example: the
            // tap shows 60s and posts 60, the next tick shows 59s and posts 59, what 1 shows 0s
            // and posts 0, and what 0 gives -1. So about 61 seconds after the tap the button is
            // enabled again with the resend label.
            int delay = msg.what - 1;
            if (delay < 0) {
                again_send.setEnabled(true);
                again_send.setText(R.string.cr_user_reget_valiecode);
            } else {
                again_send.setText(delay + "s");
                sendEmptyMessageDelayed(delay, 1000);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Clearing removes pending ticks so none reach the destroyed views; the handler is then
        // nulled, which the dialog's cancel listener checks for.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void logOutSuccess() {
        // Closes the dialog, clears stored login data, then goes home; title serves only as the
        // view used to find navigation.
        hideDialog(null, "tag_translucentdialog");
        AppDataManager.getInstance().clearLoginInfo();
        HomeFragment.startHomeFinishAllFragment(title);

    }

    @Override
    public void logOutFailed() {
        // Only the overlay is hidden; the dialog stays open with its code, so the user can try
        // again.
        logout_bg.setVisibility(View.GONE);
    }

    private void finish() {
        hideDialog(null, "tag_translucentdialog");
        AppDataManager.getInstance().getNavigation(title).popBackStack();
    }

    public static void startLogOutFragment(View view, Bundle data) {
        // To fill the hint texts, callers put a LogOutText parcelable under key logout_text in
        // data.
        AppDataManager.getInstance().getNavigation(view).navigate(R.id.fragment_log_out,data);
    }
}
