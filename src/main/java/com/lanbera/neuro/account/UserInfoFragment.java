/*
 * Fills the base card layout for the user info screen with an account title bar, a portrait
 * editing menu on the left and an info editing form on the right, creating each part on request or
 * reusing the one already held. init stores the title resource, shows the HTML policy message and
 * wires its clicks to the privacy screen. initData then pushes currentTitle to the title bar,
 * which only takes effect once getTitleFragment has produced an AccountTitleFragment.
 */
package com.lanbera.neuro.account;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.info.UserInfoEditFragment;
import com.lanbera.neuro.account.portrait.UserPortraitEditMenuFragment;
import com.lanbera.neuro.account.title.AccountTitleFragment;
import com.lanbera.neuro.base.BaseCardFragment;
import com.lanbera.neuro.base.Constant;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public class UserInfoFragment extends BaseCardFragment implements UserInfoView {
    public int currentTitle = 0;

    @Override
    protected void init() {
        currentTitle = R.string.cr_user_userinfo;
        tvPolicyMessage.setVisibility(View.VISIBLE);
        tvPolicyMessage.setText(Html.fromHtml(this.getString(R.string.policy_message)));
        // throttleFirst lets the first tap through and drops the rest within
        // Constant.BUTTON_THROTTLE_TIME, so a quick double tap navigates to the privacy screen
        // once.
        RxView.clicks(tvPolicyMessage).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).
                subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        Navigation.findNavController(mActivity, R.id.fl_content_container).navigate(R.id.action_user_info_to_privacy);
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(currentTitle);
    }

    /**
     * Empty: this screen keeps no card listeners, so both registration and removal are ignored.
     */
    @Override
    public void addBaseCardViewListener(BaseCardViewListener baseCardViewListener) {
    }

    @Override
    public void removeBaseCardViewListener(BaseCardViewListener baseCardViewListener) {
    }

    @Override
    public Fragment getTitleFragment(String fragmentClassName) {
        // A matching class name always yields a fresh AccountTitleFragment; any other name returns
        // the cached one, creating it only when none exists yet. The two panel getters below
        // follow the same rule.
        if (fragmentClassName.equals(AccountTitleFragment.class.getSimpleName())) {
            currentTitleBarFragment = new AccountTitleFragment();
        } else if (currentTitleBarFragment == null) {
            currentTitleBarFragment = new AccountTitleFragment();
        }
        return currentTitleBarFragment;
    }

    @Override
    public Fragment getRightFormFragment(String fragmentClassName) {
        if (fragmentClassName.equals(UserInfoEditFragment.class.getSimpleName())) {
            currentRightFormFragment = new UserInfoEditFragment();
        } else if (currentRightFormFragment == null) {
            currentRightFormFragment = new UserInfoEditFragment();
        }
        return currentRightFormFragment;
    }

    @Override
    public Fragment getLeftMenuFragment(String fragmentClassName) {
        if (fragmentClassName.equals(UserPortraitEditMenuFragment.class.getSimpleName())) {
            currentLeftMenuFragment = new UserPortraitEditMenuFragment();
        } else if (currentLeftMenuFragment == null) {
            currentLeftMenuFragment = new UserPortraitEditMenuFragment();
        }
        return currentLeftMenuFragment;
    }

    /**
     * 设置titlebar的标题（使用currentTitle）
     */
    @Override
    public void setTitle(@StringRes int title) {
        // Does nothing before the title bar exists or when it is some other kind of fragment.
        if (currentTitleBarFragment != null && currentTitleBarFragment instanceof AccountTitleFragment) {
            ((AccountTitleFragment) currentTitleBarFragment).setTitle(currentTitle);
        }
    }
}
