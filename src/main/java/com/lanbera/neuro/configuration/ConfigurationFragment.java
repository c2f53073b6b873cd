/*
 * Hosts the custom-configuration screen. It reads navigation arguments, resets stored creation
 * state through the presenter, sets up the title bar and places a UserConfigurationFragment in
 * fl_container. initArguments has to run before initView, because getFragment copies the sync
 * mode, model id and jump flags from fields into the child's arguments when it first creates the
 * child. The static helpers navigate to this screen. The download variant also raises a stored
 * create-change count and publishes it on an app event stream before navigating.
 */
package com.lanbera.neuro.configuration;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseConnectBrainFragment;
import com.lanbera.neuro.configuration.custom.UserConfigurationFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.utils.DialogManager;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import timber.log.Timber;

@RequiresPresenter(ConfigurationPresenter.class)
public class ConfigurationFragment extends BaseConnectBrainFragment<ConfigurationPresenter> implements ConfigurationView {

    @BindView(R.id.challenge_back)
    ImageView challengeBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.message_count)
    TextView messageCount;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.creat_count)
    TextView creatCount;
    /**
     * Bound to the creat view but wired as the help button; initTitle hides it.
     */
    @BindView(R.id.creat)
    ImageView help;
    @BindPresenter
    ConfigurationPresenter mPresenter;

    /**
     * Page index handed to setFragment. It defaults to 1, the only value getFragment builds a
     * child for, and saveArguments stores it in the state bundle.
     */
    private int currentPage = 1;
    private Fragment currentFragment = null;
    /**
     * Forwarded unchanged as sync_mode to the child fragment.
     */
    private int userSyncMode = 0;
    boolean isJump;
    boolean isFromBuildDetail;
    int model_id;
    /**
     * Created once and then reused, so its arguments reflect the fields at first creation; finish
     * also uses it to hide the child's sync dialog.
     */
    private UserConfigurationFragment newUserConfigurationFragment;

    @Override
    public int setContentView() {
        return R.layout.fragment_configuration;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    /**
     * sync_mode and currentPage are only overwritten when present, which keeps the defaults 0 and
     * 1. The other three fall back to false, false and 0 through the Bundle getters when absent. A
     * null bundle leaves every field at its default.
     */
    @Override
    public void initArguments(Bundle arguments) {
        if (arguments != null) {
            if (arguments.containsKey("sync_mode")) {
                userSyncMode = arguments.getInt("sync_mode");
            }
            if (arguments.containsKey("currentPage")) {
                currentPage = arguments.getInt("currentPage");
            }
            isJump = arguments.getBoolean("isJump");
            isFromBuildDetail = arguments.getBoolean("isFromBuildDetail");
            model_id = arguments.getInt("model_id");
        }
        // Logs -1 for the mode when no bundle was given.
        Timber.tag("自定义同步").i("initArguments bundle = null? %b , SYNC_MODE %b ,userSyncMode = %d,currentPage = %d",
                arguments == null, arguments != null && arguments.containsKey("sync_mode"), arguments == null ? -1 : userSyncMode, currentPage);
    }

    /**
     * Resets the stored create-change count to 0, so a count raised by
     * downloadStartConfigurationFragment lasts only until this view is built. The child fragment
     * is attached last, after the clicks, title and text are set.
     */
    @Override
    public void initView(Bundle view) {
        super.initView(view);
        User_SP.setCreatChangeCount(0);
        mPresenter.resetUserConfigurationHome();
        onViewClicked();
        Timber.i("currentPage = %d", currentPage);
        initTitle();
        swichLanguage();
        setFragment(currentPage);
    }

    private void initTitle() {
        message.setVisibility(View.GONE);
        messageCount.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);
        help.setVisibility(View.GONE);
        help.setImageResource(R.drawable.icon_nav_help);
        ViewLayoutUtils.setCommRightMargen(connectBrain,mActivity);
        challengeBack.setImageResource(R.drawable.icon_circle_back);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPresenter.clearOldOperateData();
    }

    @Override
    protected void swichLanguage() {
        title.setText(LanguageUtils.getLanguageString(R.string.cr_playground_custom_title));
    }

    /**
     * Hides the child's data sync dialog first, then pops this destination off the navigation back
     * stack.
     */
    private void finish() {
        // 隐藏dialog
        if (newUserConfigurationFragment != null) {
            newUserConfigurationFragment.hideDataSyncDialog();
        }
        Navigation.findNavController(challengeBack).popBackStack();
    }

    @Override
    public void restoreArguments(Bundle bundle) {
        Timber.d("restoreArguments : %d", currentPage);
    }

    /**
     * Only currentPage is written here; restoreArguments reads nothing back and only logs.
     */
    @Override
    public void saveArguments(Bundle bundle) {
        bundle.putInt("currentPage", currentPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onViewClicked() {
        ViewClickUtils.setClick(challengeBack, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ViewClickUtils.setClick(help, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void showBrainConnectDialog() {
        DialogManager.showCommentBrainConnectDialog();
    }

    /**
     * Replaces whatever fl_container holds with the fragment for position; commit schedules the
     * transaction rather than running it immediately.
     */
    public void setFragment(int position) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, getFragment(position))
                .commit();
    }

    /**
     * Only page 1 is mapped. The first call creates the child and packs sync_mode, model_id,
     * isJump and isFromBuildDetail into its arguments, and later calls reuse it. For any other
     * value the method returns whatever currentFragment already holds, which is null if page 1 was
     * never requested.
     */
    Fragment getFragment(int currentPage) {
        if (currentPage == 1) {
            if (newUserConfigurationFragment == null) {
                newUserConfigurationFragment = new UserConfigurationFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("sync_mode", userSyncMode);
                bundle.putInt("model_id", model_id);
                bundle.putBoolean("isJump", isJump);
                bundle.putBoolean("isFromBuildDetail", isFromBuildDetail);
                newUserConfigurationFragment.setArguments(bundle);
            }
            currentFragment = newUserConfigurationFragment;
        }
        return currentFragment;
    }

    public static void startConfigurationFragment(View view) {
        Navigation.findNavController(view).navigate(R.id.fragment_new_configuration);
    }
    /**
     * Pops any existing instance of this destination, inclusive, before navigating, so repeated
     * calls leave a single copy on the back stack carrying the new bundle.
     */
    public static void startConfigurationFragment(View view, Bundle bundle) {
        NavOptions navOptions = new NavOptions.Builder()
                .setPopUpTo(R.id.fragment_new_configuration, true)
                .build();
        Navigation.findNavController(view).navigate(R.id.fragment_new_configuration,bundle,navOptions);
    }

    /**
     * Raises the stored count by one, so 3 becomes 4, and publishes it together with 2. It then
     * opens this screen with isJump true and the given model id; initView later resets the count
     * to 0.
     */
    public static void downloadStartConfigurationFragment(View view, int model_id) {
        int count = User_SP.getCreatChangeCount()+1;
        User_SP.setCreatChangeCount(count);
        AppDataManager.EVENT_MESSAGE_ORCREATCOUNTCHANGE.onNext(new MessagOrCreatCountChange(count, 2));
        Bundle bundle = new Bundle();
        bundle.putBoolean("isJump", true);
        bundle.putInt("model_id", model_id);
        ConfigurationFragment.startConfigurationFragment(view, bundle);
    }
}
