/*
 * Shows the user's account details (portrait, display name, birthday, gender and area) along with
 * back, logout and modify controls. initView turns on the Unity blur and wires throttled click
 * handlers. initData asks UserInfoPresenter2 for the profile, which arrives in setUserInfo and is
 * spread over the bound views. onBackPressed turns the blur off and pops the navigation back
 * stack, and a confirmed logout clears login data before leaving the same way. The view fields are
 * filled by UserInfoFragment2_ViewBinding, so they must be bound before these methods run.
 */
package com.lanbera.neuro.account.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.TimeUtils;
import com.lanbera.neuro.widget.rclayout.RCImageView;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.Unit;

import timber.log.Timber;

/**
 * - 账户详情：用户头像、昵称、出生年月、性别和地区信息
 */

@RequiresPresenter(UserInfoPresenter2.class)
public class UserInfoFragment2 extends BaseFragment<UserInfoPresenter2> implements UserInfoView2 {

    @BindView(R.id.img_user_portrait)
    RCImageView imgUserPortrait;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.img_logout)
    ImageView imgLogout;
    @BindView(R.id.img_modify_password)
    ImageView imgModifyPassword;
    @BindView(R.id.tv_modify_password)
    TextView tvModifyPassword;
    @BindView(R.id.img_modify_info)
    ImageView imgModifyInfo;
    @BindView(R.id.tv_modify_info)
    TextView tvModifyInfo;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_birthday_value)
    TextView tvBirthdayValue;
    @BindView(R.id.tv_gender_value)
    TextView tvGenderValue;
    @BindView(R.id.tv_area_value)
    TextView tvAreaValue;

    @BindPresenter
    private UserInfoPresenter2 mPresenter;
    /**
     * Full portrait URL from the last profile that had a non-empty head_path; stays null
     * otherwise.
     */
    public String portrait_url;

    @Override
    public int setContentView() {
        return R.layout.fragment_user_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Opens the Unity blur with argument 1, and onBackPressed is the place that closes it
        // again.
        UnityInterface.tellUnityOpenBlur(1);
        onClickView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.getUserInfo();
    }

    @Override
    public boolean onBackPressed() {
        UnityInterface.tellUnityCloseBlur();

        // The NavController is looked up from imgBack, so this needs that view bound and placed
        // inside a navigation host, or the lookup throws.
        NavController navController = Navigation.findNavController(imgBack);
        navController.popBackStack();
        return true;
    }

    private void onClickView() {
        // Each control ignores further clicks inside the throttle window after the first one, so a
        // double tap runs its action once; the image and the text of each pair share one action.
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe((Unit unit) -> onBackPressed());

        RxView.clicks(imgModifyPassword)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe((Unit unit) -> gotoModifyPassword());

        RxView.clicks(tvModifyPassword)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe((Unit unit) -> gotoModifyPassword());

        RxView.clicks(imgModifyInfo)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe((Unit unit) -> gotoModifyInfo());

        RxView.clicks(tvModifyInfo)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe((Unit unit) -> gotoModifyInfo());

        RxView.clicks(imgLogout)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe((Unit unit) -> showLogoutDialog());

        RxView.clicks(tvLogout)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe((Unit unit) -> showLogoutDialog());
    }

    /**
     * 设置用户信息
     * - 头像
     * - nick_name
     * - birth
     * - gender
     * - area
     * @param userInfo
     */
    @Override
    public void setUserInfo(UserInfo userInfo) {
        // An empty head_path leaves the portrait as it was; otherwise the base file URL and
        // head_path are joined by plain string concatenation.
        if (!TextUtils.isEmpty(userInfo.head_path)) {
            portrait_url = AppDataManager.getInstance().getBaseFileUrl() + userInfo.head_path;
            setUserPortrait(portrait_url);
        }

//        要显示内容的优先级:  nick_name>email>mobile
        String nickname = "";
        if (!TextUtils.isEmpty(userInfo.nick_name)) {
            nickname = userInfo.nick_name;
        } else if (!TextUtils.isEmpty(userInfo.email)) {
            nickname = userInfo.email;
        } else if (!TextUtils.isEmpty(userInfo.mobile)) {
            nickname = userInfo.mobile;
        }

        // When nick_name, email and mobile are all empty, the name view is set to an empty string.
        tvNickName.setText(nickname);

        // birth is in seconds and is scaled to milliseconds before formatting, so 86400 becomes
        // 86400000; the 1000L factor makes the product a long.
        String birth = TimeUtils.millis2String(userInfo.birth * 1000L, getLocaleDatePattern());
        tvBirthdayValue.setText(birth);

        int gender = 0;
        // A null or non-numeric gender throws NumberFormatException, which is caught and leaves
        // gender at 0, so "abc" shows the same text as "0".
        try {
            gender = Integer.valueOf(userInfo.gender);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Values outside 0 to 2, such as 5, skip setGender and leave the gender view's text
        // unchanged.
        if (gender >= 0 && gender <= 2) {
            setGender(gender);
        }

        // A null or empty area leaves the area view's existing text in place.
        if (userInfo.area != null && !userInfo.area.isEmpty()) {
            tvAreaValue.setText(userInfo.area);
        }
    }

    public void setUserPortrait(String imgUrl) {
        GlideApp.with(mContext)
                .load(imgUrl)
                .placeholder(R.drawable.icon_portrait_default)
                .into(imgUserPortrait);
    }

    private SimpleDateFormat getLocaleDatePattern() {
        Locale locale = mContext.getResources().getConfiguration().locale;
        String country = locale.getCountry().toUpperCase();
        Timber.i("country : %s", country);

        SimpleDateFormat sdf;
        // CN, TW and HK get the Chinese year-month-day pattern; EN and every other country code
        // fall to the English month-name pattern.
        switch (country) {
            case "EN":
                //英语 May 7, 1999
                sdf = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
                break;
            case "CN":
            case "TW":
            case "HK":
                //中文、台湾、港澳 2019年05月07日
                sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
                break;
            default:
                sdf = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
        }

        return sdf;
    }

    /**
     * 按性别值 (0~2) 设置性别文字
     */
    void setGender(int gender) {
        // Starts as the male string, so any value outside 0 to 2 would show male; setUserInfo only
        // passes 0, 1 or 2.
        int textRes = R.string.cr_user_male;

        switch (gender) {
            case 0:
                textRes = R.string.cr_cm_report_Text4;
                break;
            case 1:
                textRes = R.string.cr_user_male;
                break;
            case 2:
                textRes = R.string.cr_user_female;
                break;
            default:
        }

        tvGenderValue.setText(textRes);
    }

    private void showLogoutDialog() {
        // Cancel and confirm both hide the dialog under the "logout" tag that showDialog uses.
        // Closing it calls flContentBlurOut on the host activity, which must be a MainActivity or
        // the cast throws ClassCastException.
        BaseTitleDialogFragment dialog = new BaseTitleDialogFragment();

        dialog.setTitle(R.string.cr_set_logout);
        dialog.setMessage(R.string.cr_set_logout_tip);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setCancelClickListener(R.string.cr_cancel, (View v) -> {
            hideDialog(null, "logout", true);
        });
        dialog.setDismissListener(() -> {
            MainActivity activity = (MainActivity) mActivity;
            activity.flContentBlurOut();
        });
        dialog.setConfirmClickListener(R.string.cr_confirm, (View v) -> {
            // The dialog is hidden first, then login info is cleared, the toast is shown and the
            // fragment is popped through onBackPressed, which also turns the Unity blur off.
            hideDialog(null, "logout", true);

            //执行退出登录
            AppDataManager.getInstance().clearLoginInfo();
            showPositiveToast(R.string.cr_user_logout_success, "");

            onBackPressed();
        });

        showDialog(dialog, "logout", true);
    }

    private void gotoModifyPassword() {
    }

    private void gotoModifyInfo() {
    }
}
