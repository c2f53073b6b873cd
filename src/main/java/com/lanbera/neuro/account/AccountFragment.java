/*
 * Account card screen that hosts the login, registration, password and profile forms.
 * initArguments stores the navigation action id, title and input rule from the arguments, and
 * initData later pushes the title and rule into the title bar and the rule text view, so that
 * order must hold. The three get*Fragment methods pick child fragments by comparing a requested
 * simple class name, and they reuse the current child or a default when the name is unknown. A
 * throttled click on the policy text navigates to the privacy page.
 */
package com.lanbera.neuro.account;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.info.UserInfoEditFragment;
import com.lanbera.neuro.account.login.LoginFragment;
import com.lanbera.neuro.account.password_modify.ModifyPasswordFragment;
import com.lanbera.neuro.account.password_retrieve.ForgetPasswordFragment;
import com.lanbera.neuro.account.portrait.UserPortraitEditMenuFragment;
import com.lanbera.neuro.account.portrait.UserPortraitMenuFragment;
import com.lanbera.neuro.account.register.RegisterFragment;
import com.lanbera.neuro.account.thirdparty.CountrySelectFragment;
import com.lanbera.neuro.account.title.AccountTitleFragment;
import com.lanbera.neuro.base.BaseCardFragment;
import com.lanbera.neuro.base.Constant;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import timber.log.Timber;

public class AccountFragment extends BaseCardFragment implements AccountView {

    /**
     * Defaults used when the arguments omit the title or the input rule.
     */
    public int currentTitle = 0;
    public String currentInputRule = "";

    @Override
    protected void init() {
        tvPolicyMessage.setVisibility(View.VISIBLE);
        tvPolicyMessage.setText(Html.fromHtml(getString(R.string.policy_message)));
        // throttleFirst lets only the first click in each throttle window through, so rapid taps
        // navigate once.
        RxView.clicks(tvPolicyMessage)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        Navigation.findNavController(mActivity, R.id.fl_content_container).navigate(R.id.action_account_to_privacy);
                    }
                });
    }

    @Override
    public void initArguments(Bundle args) {
        super.initArguments(args);
        if (args != null) {
            if (args.containsKey("nav_action_id")) {
                // The log treats -1 as the entry from home.
                navActionId = args.getInt("nav_action_id");
                Timber.i("navActionId = %d , isFromHome: %b ", navActionId, navActionId == -1);
            }
            if (args.containsKey("title")) {
                currentTitle = args.getInt("title");
            }
            if (args.containsKey("input_rule")) {
                // getString with a default returns "" when the key is present but mapped to null.
                currentInputRule = args.getString("input_rule", "");
                Timber.e("input_rule = %s", currentInputRule);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(currentTitle);
        setInputRule(currentInputRule);
    }

    @Override
    public Fragment getTitleFragment(String titleBarFragment) {
        // A matching name always builds a fresh title bar. Any other name reuses the existing one
        // and builds a new one only when none exists. The name must be non-null, because equals is
        // called on it.
        if (titleBarFragment.equals(AccountTitleFragment.class.getSimpleName())) {
            currentTitleBarFragment = new AccountTitleFragment();
        } else if (currentTitleBarFragment == null){
            currentTitleBarFragment = new AccountTitleFragment();
        }
        return currentTitleBarFragment;
    }

    @Override
    public Fragment getRightFormFragment(String rightFormFragment) {
        // Null or empty falls back to the login form. Every branch that builds a form also shows
        // the policy message; an unknown name with a form already present changes neither.
        if (TextUtils.isEmpty(rightFormFragment)) {
            currentRightFormFragment = new LoginFragment();
            tvPolicyMessage.setVisibility(View.VISIBLE);
        } else if (rightFormFragment.equals(LoginFragment.class.getSimpleName())) {
            currentRightFormFragment = new LoginFragment();
            tvPolicyMessage.setVisibility(View.VISIBLE);
        } else if (rightFormFragment.equals(RegisterFragment.class.getSimpleName())) {
            currentRightFormFragment = new RegisterFragment();
            tvPolicyMessage.setVisibility(View.VISIBLE);
        } else if (rightFormFragment.equals(ForgetPasswordFragment.class.getSimpleName())) {
            currentRightFormFragment = new ForgetPasswordFragment();
            tvPolicyMessage.setVisibility(View.VISIBLE);
        } else if (rightFormFragment.equals(ModifyPasswordFragment.class.getSimpleName())) {
            currentRightFormFragment = new ModifyPasswordFragment();
            tvPolicyMessage.setVisibility(View.VISIBLE);
        } else if (rightFormFragment.equals(UserInfoEditFragment.class.getSimpleName())) {
            // The profile form is built through getInstance with the skip-step text.
            currentRightFormFragment = UserInfoEditFragment.getInstance(getString(R.string.cr_user_skip_step));
            tvPolicyMessage.setVisibility(View.VISIBLE);
        } else if (currentRightFormFragment == null){
            currentRightFormFragment = new LoginFragment();
            tvPolicyMessage.setVisibility(View.VISIBLE);
        }
        return currentRightFormFragment;
    }

    @Override
    public Fragment getLeftMenuFragment(String leftMenuFragment) {
        // Same rule as the title bar: known names build new menus, and unknown names keep the
        // current one or default to the country selector.
        if (leftMenuFragment.equals(CountrySelectFragment.class.getSimpleName())) {
            currentLeftMenuFragment = new CountrySelectFragment();
        } else if (leftMenuFragment.equals(UserPortraitMenuFragment.class.getSimpleName())) {
            currentLeftMenuFragment = new UserPortraitMenuFragment();
        } else if (leftMenuFragment.equals(UserPortraitEditMenuFragment.class.getSimpleName())) {
            currentLeftMenuFragment = new UserPortraitEditMenuFragment();
        } else if (currentLeftMenuFragment == null){
            currentLeftMenuFragment = new CountrySelectFragment();
        }
        return currentLeftMenuFragment;
    }

    @Override
    public void setTitle(int title) {
        // The title is stored even when no AccountTitleFragment is attached, so the field always
        // holds the last requested title.
        currentTitle = title;
        if (currentTitleBarFragment != null && currentTitleBarFragment instanceof AccountTitleFragment) {
            ((AccountTitleFragment) currentTitleBarFragment).setTitle(title);
        }
    }

    @Override
    public void setInputRule(String inputRule) {
        currentInputRule = inputRule;
        // An empty or null rule hides the view with GONE, so it takes no layout space; otherwise
        // its text is replaced.
        if (TextUtils.isEmpty(inputRule)) {
            tvInputRule.setVisibility(View.GONE);
        } else {
            tvInputRule.setVisibility(View.VISIBLE);
            tvInputRule.setText(currentInputRule);
        }
    }

    @Override
    public void layoutOutAnimator() {
        super.layoutOutAnimator();
    }
}
