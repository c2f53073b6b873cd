/*
 * Shows the settings screen, where four tabs (system, brain, help, personal) swap a matching menu
 * fragment into fl_container and a language row opens a picker that changes the app locale. A
 * non-zero tab_id from initArguments presets the tab that initView shows, initView wires the click
 * handlers, and initData builds the language list and shows the current language. Each menu
 * fragment is created once on first selection and reports user actions through a listener that
 * navigates or shows dialogs and toasts. Back, whether pressed or tapped, closes the Unity blur
 * and pops the navigation stack.
 */
package com.lanbera.neuro.setting;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.info.UserInfoEditFragment;
import com.lanbera.neuro.account.login.LoginFragment;
import com.lanbera.neuro.account.password_modify.ModifyPasswordFragment;
import com.lanbera.neuro.account.portrait.UserPortraitEditMenuFragment;
import com.lanbera.neuro.account.portrait.UserPortraitMenuFragment;
import com.lanbera.neuro.account.thirdparty.CountrySelectFragment;
import com.lanbera.neuro.account.title.AccountTitleFragment;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.program.bean.BrainVersionJsonData;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.main.HomeFragment;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.setting.bean.LanguageBean;
import com.lanbera.neuro.setting.brain_menu.BrainMenuFragment;
import com.lanbera.neuro.setting.help_menu.HelpFragment;
import com.lanbera.neuro.setting.help_menu.HelpMenuFragment;
import com.lanbera.neuro.setting.personal_menu.PersonalMenuFragment;
import com.lanbera.neuro.setting.system_menu.SystemMenuFragment;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.AppUtils;
import com.lanbera.neuro.utils.Common;
import com.lanbera.neuro.utils.DialogManager;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.widget.LanguagePickerFragment;
import com.lanbera.neuro.widget.LanguageSwitchButton;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import timber.log.Timber;

@RequiresPresenter(SettingPresenter.class)
public class SettingFragment extends BaseFragment<SettingPresenter> implements SettingView {

    @BindPresenter
    SettingPresenter mPresenter;

    @BindView(R.id.ll_setting_tab)
    LinearLayout llSettingTab;
    @BindView(R.id.tv_brain)
    TextView tvBrain;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.tv_personal)
    TextView tvPersonal;
    @BindView(R.id.tv_system)
    TextView tvSystem;
    @BindView(R.id.img_separator_line)
    ImageView imgSeparatorLine;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.tv_language_anchor)
    TextView tvLanguageAnchor;
    @BindView(R.id.ll_language)
    LinearLayout llLanguage;
    @BindView(R.id.sw_language_choice)
    LanguageSwitchButton swLanguageChoice;
    @BindView(R.id.img_back)
    ImageView imgBack;

    /**
     * Menu fragments are created lazily on first tab selection and reused on later taps.
     */
    private HelpMenuFragment helpMenu;
    private PersonalMenuFragment personalMenu;
    private SystemMenuFragment systemMenu;
    private BrainMenuFragment brainMenu;

    /**
     * The menu fragment last placed into fl_container.
     */
    private Fragment currentMenuFragment;

    /**
     * Tab shown on start, kept current by switchMenuFragmentByTabId. The language picker passes it
     * on, so the reloaded screen reopens the same tab.
     */
    private int currentMenuTabId = R.id.tv_system;

    /**
     * Built by initLanguageBeanList. setLanguageChoiceView and the picker both read it, so it must
     * be filled before either runs.
     */
    private List<LanguageBean> languageBeanList;
    /**
     * Entry whose locale equals the current one. It stays null if none of the six entries matches.
     */
    private LanguageBean mLanguageBean;


    @Override
    public void initArguments(Bundle arguments) {
        // A tab_id of 0 counts as absent and leaves the system tab as the default.
        if (arguments != null && arguments.containsKey("tab_id")) {
            int tabId = arguments.getInt("tab_id");
            if (tabId != 0) {
                currentMenuTabId = tabId;
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // This blur is closed again by tellUnityCloseBlur in onBackPressed.
        UnityInterface.tellUnityOpenBlur(1);
        // Despite its name, this call only subscribes the click streams, and it reads the bound
        // view fields, which must already be set.
        onViewClicked();

        // User info is requested only for a logged-in user.
        if (User_SP.isLogin()) {
            mPresenter.getUserInfo();
        }
        switchMenuFragmentByTabId(currentMenuTabId);
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        initLanguageBeanList();
        setLanguageChoiceView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the saved language on each resume so the screen's resources follow the chosen
        // locale.
        if (mContext != null) {
            LanguageUtils.applyLanguage(mContext);
        }
    }

    /**
     * Returns true to mark back as handled, since the pop is done here.
     */
    @Override
    public boolean onBackPressed() {
        UnityInterface.tellUnityCloseBlur();
        // imgBack serves only as a view from which to find the NavController.
        Navigation.findNavController(imgBack).popBackStack();
        return true;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_setting;
    }

    /**
     * Each click stream goes through throttleFirst, so taps repeated within
     * Constant.BUTTON_THROTTLE_TIME produce a single action. The subscriptions are not kept or
     * disposed here.
     */
    public void onViewClicked() {
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });

        RxView.clicks(tvSystem)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        switchMenuFragmentByTabId(R.id.tv_system);
                    }
                });
        RxView.clicks(tvBrain)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        switchMenuFragmentByTabId(R.id.tv_brain);
                    }
                });
        RxView.clicks(tvHelp)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        switchMenuFragmentByTabId(R.id.tv_help);
                    }
                });
        RxView.clicks(tvPersonal)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        switchMenuFragmentByTabId(R.id.tv_personal);
                    }
                });
        // The whole language row, not only its text, opens the picker.
        RxView.clicks(llLanguage)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        showLanguagePickerDialog();
                    }
                });

    }


    /**
     * 根据当前语言修改语言选项view的初始选择结果
     */
    private void setLanguageChoiceView() {
        // Locale.equals compares every field, so an entry matches only if language, country and
        // the rest are equal. The first match wins, and with no match tvLanguage keeps its layout
        // text.
        Locale currentLanguage = LanguageUtils.getLanguageLocale();
        for (int i = 0; i < languageBeanList.size(); i++) {
            LanguageBean languageBean = languageBeanList.get(i);
            if (currentLanguage.equals(languageBean.locale)) {
                mLanguageBean = languageBean;
                tvLanguage.setText(languageBean.name);
                break;
            }
        }
    }

    /**
     * 根据tab的id切换  tab
     *
     * @param tabId
     */
    public void switchMenuFragmentByTabId(int tabId) {
        // Stored first so that a later language change reopens this tab.
        currentMenuTabId = tabId;
        // 切换tab 字体颜色
        setTabViewById(tabId);

        //  对应tab的fragment
        setMenuFragmentById(tabId);
    }

    /**
     * 设置tab字体颜色  点击tab 后高亮 其余暗淡显示
     *
     * @param id
     */
    public void setTabViewById(int id) {
        // A tab gets the bright colour only when its id equals the one passed in, so an id outside
        // the four dims all of them.
        tvPersonal.setTextColor(getResources().getColor((id == R.id.tv_personal ?
                R.color.text_white : R.color.text_hint_white)));
        tvBrain.setTextColor(getResources().getColor((id == R.id.tv_brain ?
                R.color.text_white : R.color.text_hint_white)));
        tvSystem.setTextColor(getResources().getColor((id == R.id.tv_system ?
                R.color.text_white : R.color.text_hint_white)));
        tvHelp.setTextColor(getResources().getColor((id == R.id.tv_help ?
                R.color.text_white : R.color.text_hint_white)));

    }

    /**
     * 设置 要加载的fragment  进行真实的fragment切换
     *
     * @param id 点击tab的id
     */
    public void setMenuFragmentById(int id) {
        // Each case builds its fragment and listener only once. An id outside the four cases
        // leaves currentMenuFragment as it was before the replace below.
        switch (id) {
            case R.id.tv_system:
                if (systemMenu == null) {
                    systemMenu = new SystemMenuFragment();
                    systemMenu.setListener(new SystemMenuFragment.MyListener() {

                        @Override
                        public void showBootAnimation() {
                            // In brain debug mode the connection, firmware and version checks are
                            // skipped and the volume dialog opens directly.
                            if (mPresenter.mDataManager.isBrainDebug) {
                                showVolumeDialog();
                                return;
                            }

                            // With the brain disconnected, a dialog offers to connect and the
                            // action stops.
                            if (!mPresenter.mDataManager.isBrainConnect()) {//脑未连接
                                String sure = getString(R.string.cr_gd_go_connect);
                                String cancel = getString(R.string.cr_gd_end);
                                DialogManager.showBrainConnectDialog(sure, cancel, imgBack, false, 0);
                                return;
                            } else {
                                // A guideCheckFirmwareUpdata value of 1 blocks the action with a
                                // toast.
                                if(mPresenter.mDataManager.guideCheckFirmwareUpdata == 1){
                                    showNegativeToast(R.string.cr_tcp_firmware_update2,"");
                                    return;
                                }

                                BrainVersionJsonData versionJsonData = mPresenter.mDataManager.brainVersionJsonData;
                                // The brain version must be known and accepted by
                                // checkBrainIsSupportVersion against 1.5.0. A null version object
                                // also shows the version tip.
                                if (null == versionJsonData || !AppUtils.checkBrainIsSupportVersion("1.5.0", versionJsonData.getBrain_version())){
                                    showNegativeToast(R.string.cr_brain_version_tip,"");
                                    return;
                                }
                                // The activate command is sent only after all checks pass, and the
                                // volume dialog follows it.
                                mPresenter.mDataManager.commExecuteActivateBrain(3,2);
                                showVolumeDialog();
                            }
                        }

                        @Override
                        public void gotoAboutUs() {
                            Navigation.findNavController(imgBack).navigate(R.id.action_setting_to_about_us);
                        }
                    });
                }
                currentMenuFragment = systemMenu;
                break;
            case R.id.tv_help:
                if (helpMenu == null) {
                    helpMenu = new HelpMenuFragment();
                    helpMenu.setListener(new HelpMenuFragment.MyListener() {
                        @Override
                        public void gotoTutorial() {
                            HelpFragment.startHelpFragment(imgBack);
                        }

                        @Override
                        public void gotoFeedback() {
                            // Feedback needs a logged-in user. Otherwise a toast asks for login
                            // and no navigation happens.
                            if (AppDataManager.getInstance().isLogin()) {
                                Navigation.findNavController(imgBack).navigate(R.id.action_setting_to_feedback);
                            } else {
                                showNegativeToast(R.string.cr_user_need_login, "");
                            }
                        }

                        @Override
                        public void gotoPrivacy() {
                            Navigation.findNavController(imgBack).navigate(R.id.action_setting_to_privacy);
                        }
                    });
                }
                currentMenuFragment = helpMenu;
                break;
            case R.id.tv_personal:
                if (personalMenu == null) {
                    personalMenu = new PersonalMenuFragment();
                    personalMenu.setListener(new PersonalMenuFragment.MyListener() {
                        @Override
                        public void gotoUserInfo() {
                            // The account screen is assembled from three fragments named by their
                            // simple class names plus a title resource. For user info these are
                            // the portrait edit menu and the info edit form.
                            SettingFragmentDirections.ActionSettingToUserInfo directions = SettingFragmentDirections.actionSettingToUserInfo();
                            directions.setBlur(false);
                            directions.setNavActionId(0);
                            directions.setTitleBarFragment(AccountTitleFragment.class.getSimpleName());
                            directions.setLeftMenuFragment(UserPortraitEditMenuFragment.class.getSimpleName());
                            directions.setRightFormFragment(UserInfoEditFragment.class.getSimpleName());
                            directions.setTitle(R.string.cr_user_userinfo);
                            Navigation.findNavController(imgBack).navigate(directions);
                        }

                        @Override
                        public void gotoLogin() {
                            // Login uses the global account action, with the country selector on
                            // the left and the login form on the right.
                            NavGraphMainDirections.ActionGlobalToAccount directions = NavGraphMainDirections.actionGlobalToAccount();
                            directions.setBlur(false);
                            directions.setNavActionId(0);
                            directions.setTitleBarFragment(AccountTitleFragment.class.getSimpleName());
                            directions.setLeftMenuFragment(CountrySelectFragment.class.getSimpleName());
                            directions.setRightFormFragment(LoginFragment.class.getSimpleName());
                            directions.setTitle(R.string.cr_user_welcome);
                            Navigation.findNavController(imgBack).navigate(directions);
                        }


                        @Override
                        public void onLogoutSuccess() {
                            // Login data is cleared before HomeFragment.startHomeFinishAllFragment
                            // is called.
                            AppDataManager.getInstance().clearLoginInfo();
                            HomeFragment.startHomeFinishAllFragment(imgBack);
                        }

                        @Override
                        public void gotoModifyPassword() {
                            // This uses the same account action as login, but with the portrait
                            // menu, the password form and the password rule text passed as
                            // inputRule.
                            NavGraphMainDirections.ActionGlobalToAccount directions = NavGraphMainDirections.actionGlobalToAccount();
                            directions.setBlur(false);
                            directions.setNavActionId(0);
                            directions.setTitleBarFragment(AccountTitleFragment.class.getSimpleName());
                            directions.setLeftMenuFragment(UserPortraitMenuFragment.class.getSimpleName());
                            directions.setRightFormFragment(ModifyPasswordFragment.class.getSimpleName());
                            directions.setTitle(R.string.cr_user_update_password);
                            directions.setInputRule(getString(R.string.cr_user_password_rule));
                            Navigation.findNavController(imgBack).navigate(directions);
                        }
                    });
                }
                currentMenuFragment = personalMenu;
                break;
            case R.id.tv_brain:
                if (brainMenu == null) {
                    brainMenu = new BrainMenuFragment();
                    brainMenu.setListener(new BrainMenuFragment.MyListener() {
                        @Override
                        public void gotoSetBrainNetwork() {
                            Navigation.findNavController(imgBack).navigate(R.id.action_setting_to_brain_network_set);
                        }

                        @Override
                        public void gotoFirmwareCheck() {
                            // Navigates by destination id rather than through an action.
                            Navigation.findNavController(imgBack).navigate(R.id.firmware_check_fragment);
                        }
                    });
                }
                currentMenuFragment = brainMenu;
                break;
        }

        // replace removes whatever menu was in fl_container, so only one menu is attached at a
        // time. The child fragment manager ties the menus to this fragment, and commit schedules
        // the change rather than running it at once.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        transaction.replace(R.id.fl_container, currentMenuFragment);
        transaction.commit();
    }

    /**
     * 底板开机动画音量提示dialog
     */
    private void showVolumeDialog() {
        // Only MainActivity hosts the volume dialog. In any other activity nothing is shown.
        if(mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).showVolumeDialog(null);
        }
    }

    /**
     * Builds the six languages in picker order with ids 0 to 5. Each entry pairs a display name
     * written in its own language with a Locale from Common and a code string.
     */
    public void initLanguageBeanList() {
        languageBeanList = new ArrayList<>();
        LanguageBean CNLanguageBean = new LanguageBean(0, "简体中文", Common.CNLOCALE, "zh-hans");
        LanguageBean ENLanguageBean = new LanguageBean(1, "English", Common.ENGLISHLOCALE, "en");
        LanguageBean JAPANLanguageBean = new LanguageBean(2, "日本语", Common.JAPANLOCALE, "ja");
        LanguageBean GERMANYLanguageBeann = new LanguageBean(3, "Deutsch", Common.GERMANYLOCALE, "de");
        LanguageBean RULanguageBean = new LanguageBean(4, "русский", Common.RULOCALE, "ru");
        LanguageBean TWLanguageBean = new LanguageBean(5, "繁體中文", Common.TWLOCALE, "zh-hant");
        languageBeanList.add(CNLanguageBean);
        languageBeanList.add(ENLanguageBean);
        languageBeanList.add(JAPANLanguageBean);
        languageBeanList.add(GERMANYLanguageBeann);
        languageBeanList.add(RULanguageBean);
        languageBeanList.add(TWLanguageBean);
    }

    /**
     * 显示语言选择列表
     */
    public void showLanguagePickerDialog() {
        // getLocationOnScreen fills anchor with the anchor view's left and top screen coordinates.
        // These go into the arguments as x and y, together with the view's width and height.
        int[] anchor = new int[2];
        tvLanguageAnchor.getLocationOnScreen(anchor);
        Bundle arguments = new Bundle();
        arguments.putInt("width", tvLanguageAnchor.getWidth());
        arguments.putInt("height", tvLanguageAnchor.getHeight());
        arguments.putInt("x", anchor[0]);
        arguments.putInt("y", anchor[1]);

//        具体选择逻辑
        LanguagePickerFragment fragment = LanguagePickerFragment.newInstance(arguments, languageBeanList, new LanguagePickerFragment.OnSelectedListener() {
            @Override
            public void onLanguageSelected(DialogFragment dialogFragment, LanguageBean newLanguageBean) {
                // A null choice is logged and returns early, leaving the dialog open.
                if (newLanguageBean == null) {
                    Timber.e("languageBean == null");
                    return;
                }
                Timber.d(" language : %s   country : %s", newLanguageBean.locale.getLanguage(), newLanguageBean.locale.getCountry());
                // Only a successful update applies the locale to the activity and the application,
                // tells Unity, and reopens the settings screen on the current tab. A false result
                // just closes the dialog.
                boolean result = LanguageUtils.updateLanguage(Utils.getApp(), newLanguageBean.locale);
                if (result) {
                    LanguageUtils.applyLanguage(mActivity);
                    LanguageUtils.applyLanguage(Utils.getApp());
                    UnityInterface.tellUnityLanguage(newLanguageBean.locale);
                    NavGraphMainDirections.ActionGlobalToSetting directions = NavGraphMainDirections.actionGlobalToSetting();
                    directions.setTabId(currentMenuTabId);
                    Navigation.findNavController(imgBack).navigate(directions);
                    // The change event is emitted only after the language was applied and
                    // navigation started.
                    AppDataManager.getInstance().EVENT_LANGUAGE_CHANGE.onNext(1);
                }
                dialogFragment.dismiss();
            }
        });
//        弹出对话框
        fragment.show(getFragmentManager(), "language");
    }
}
