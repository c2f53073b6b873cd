/*
 * Runs the matching step for a locally stored official configuration, with a presenter doing the
 * work and a Unity model view showing it. initArguments reads localId and matchMode, then initView
 * and initData start the presenter's monitors for cancel, Unity actions and reply data, and set
 * quick or full matching. The presenter reports back through onModelInitFinish,
 * onConfigurationMatchSuccess and gotoNext, which lead to the restoration dialog, an inquiry, or
 * startOperation. The back button, the brain-break dialog and exitMatch all leave through
 * onBackPressed. pauseState holds any forward navigation asked for while paused until onResume.
 */
package com.lanbera.neuro.configuration.official.match;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment2;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.base.UnityLowerFragment;
import com.lanbera.neuro.configuration.official.operate.OfficialCommonOperateFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.DialogManager;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.widget.dialog.MatchModeSwitchDialog;
import com.lanbera.neuro.widget.dialog.MatchRecurrenceDialog;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import timber.log.Timber;

/**
 * 官方本地配置匹配模式的fragment
 */
@RequiresPresenter(OfficialConfigurationMatchPresenter.class)
public class OfficialConfigurationMatchFragment extends BaseFragment<OfficialConfigurationMatchPresenter> implements OfficialConfigurationMatchView {

    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.rl_success)
    RelativeLayout rlSuccess;
    @BindView(R.id.img_small_loading)
    ImageView imgSmallLoading;
    @BindView(R.id.img_big_loading)
    ImageView imgBigLoading;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.img_back)
    ImageView imgBack;
    /**
     * Shown only when AppDataManager's isBrainDebug is set, and then its click runs the
     * presenter's test.
     */
    @BindView(R.id.img_debug)
    ImageView imgDebug;

    /**
     * Clicking it skips the rest of matching and calls startOperation directly, with no pause
     * check.
     */
    @BindView(R.id.v_next)
    View vNext;
    /**
     * A TextView despite its prefix: it shows the current match mode's text and icon, opens the
     * mode-switch dialog on click, and is hidden in debug mode.
     */
    @BindView(R.id.img_preview_structure)
    TextView imgPreviewStructure;
    @BindView(R.id.ceshi_show_unity)
    ImageView ceshi_show_unity;

    //本地配置Id
    public int localId = -1;

    /**
     * 0 shows the loading state and watches Unity actions; any other value starts in full match
     * mode.
     */
    public int matchMode = 0; //进入匹配的方式

    @BindPresenter
    OfficialConfigurationMatchPresenter mPresenter;

    //匹配模式相关
    public boolean isFullMatch;

    /**
     * Kept so a second prompt is not stacked on a visible one; hideBrainStatePromptDialog nulls
     * it.
     */
    private BaseTitleDialogFragment brainBreakMatchDialog;//脑部断开提醒弹窗
    /**
     * Checked before showing so a visible switch dialog is not shown twice.
     */
    private BaseTitleDialogFragment2 matchModeSwitchDialog;

    //0：正常 1：已暂停 2：暂停期间需要跳转
    int pauseState;

    public static void startOfficialConfigurationMatchFragment(View view, Bundle bundle) {
        startOfficialMatchFragment(view, bundle);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_official_configuration_match;
    }

    /**
     * A null bundle or a missing key leaves the defaults, localId -1 and matchMode 0.
     */
    @Override
    public void initArguments(Bundle bundle) {
        if (null != bundle) {
            if (bundle.containsKey("local_id"))
                localId = bundle.getInt("local_id");
            if (bundle.containsKey("match_mode"))
                matchMode = bundle.getInt("match_mode");
            Timber.i("localId = %d matchMode = %d", localId, matchMode);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isOnViewCreated = false;
        // Sets the matching flag on the data manager; onBackPressed and startOperation later set
        // the match-success flag false or true.
        mPresenter.mDataManager.setMatching(true);
        UnityInterface.tellUnityShow3DModel(1);
        //监听取消匹配
        mPresenter.mointorCancleMatch();
        // In debug mode the mode-switch label is hidden and the debug button shown instead.
        if (!AppDataManager.getInstance().isBrainDebug) {
            imgDebug.setVisibility(View.GONE);
        } else {
            imgPreviewStructure.setVisibility(View.GONE);
            imgDebug.setVisibility(View.VISIBLE);
        }

        //初始化提示文字
        if (matchMode == 0) {
            // Quick mode shows the loading state, and onModelInitFinish hides it.
            showLoading("", 10000);
        } else {
            // The text and icon match the full-match branch of showMatchModeChangeDialog, so the
            // label stays in step with isFullMatch.
            isFullMatch = true;
            String hint = LanguageUtils.getLanguageString(R.string.cr_gf_step_match);
            imgPreviewStructure.setText(hint);
            ViewLayoutUtils.setDrawableLeft(imgPreviewStructure, R.drawable.icon_leve_match);
        }

        onViewClick();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Matching starts with the flags (false, true); success switches them to (true, true), and
        // back to (false, false) when isFree is not 1.
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).monitorStructChange(false, true);
            ((MainActivity) mActivity).monitorAngleChange(false, true);
        }

        if (matchMode == 0) {
            mPresenter.monitorUnityAction();
        }

        //需要Id所以放在这
        if (localId >= 0)
            mPresenter.getLocalOfficialConfiguration(localId, matchMode);

        //监听部分数据
        mPresenter.isFullMatch = isFullMatch;
        // isFullMatch was copied to the presenter just before, so replies from here on are handled
        // in the chosen mode; a localId of -1 skips loading the configuration.
        mPresenter.monitorReplySocketData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: gotoNext ran while paused and set pauseState to 2; on resume the state drops to
        // 0 first, so the gotoNext call here goes on to startOperation.
        if (pauseState == 2) {
            pauseState = 0;
            gotoNext();
        } else {
            pauseState = 0;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, gotoNext only records the request by setting 2.
        pauseState = 1;
    }

    /**
     * Shared exit path, also used by the back button, exitMatch and the brain-break dialog; it
     * returns true so the back press counts as handled.
     */
    @Override
    public boolean onBackPressed() {
        mPresenter.mDataManager.setMachSucess(false);
        UnityInterface.modelCameraMatchProcessFinished(0);
        // Device commands go out only while connected, in this order; the offline path still
        // clears flags and navigates.
        if (mPresenter.isBrainConnect()) {
            //发送完全中止和相对松弛
            mPresenter.mDataManager.commFullStop(false, 0);
            mPresenter.mDataManager.commChangeBrainState((short) 0x05);
            mPresenter.mDataManager.commChangeBrainState((short) 0x02);
        }
        /*
         * 如果是回套或者设置弧度的类型，退出时要判断下传指令
         * */
        if (mPresenter.mDataManager.isOfficialPro > 0
                || mPresenter.mDataManager.isFree == 1) {//如果是回套或者设置弧度
            // isFree is forced to 1 here and isOfficialPro reset to 0 below, whether or not the
            // reset commands were sent.
            mPresenter.mDataManager.isFree = 1;
            if (mPresenter.isBrainConnect()) {
                //发送指令复位
                mPresenter.mDataManager.commExecuteOfficialBrain(1, mPresenter.mDataManager.isOfficialPro, 3);
                //发送指令回正
                mPresenter.mDataManager.commExecuteOfficialBrain(2, mPresenter.mDataManager.isOfficialPro, 2);
            }
            mPresenter.mDataManager.isOfficialPro = 0;
        }

        // Because the branch above sets isFree to 1, any exit that went through it skips this
        // listener reset.
        if (mActivity instanceof MainActivity && mPresenter.mDataManager.isFree != 1) { //启动回套自学习时匹配结束，不需要打开监听
            ((MainActivity) mActivity).monitorStructChange(false, false);
            ((MainActivity) mActivity).monitorAngleChange(false, false);
        }
        //返回前一个空场景
        UnityInterface.tellUnityLoadScene("EmptyPage");
        Timber.i("onBackPressed==" + matchMode + "    mPresenter.mDataManager.isInOperateMode==" + mPresenter.mDataManager.isInOperateMode);
        // Operate mode pops all the way back to the official home destination, and the flag is
        // cleared first so later back presses pop normally.
        if (mPresenter.mDataManager.isInOperateMode) {
            mPresenter.mDataManager.isInOperateMode = false;
            Navigation.findNavController(imgBack).popBackStack(R.id.fragment_official_home, false);
        } else {
            Navigation.findNavController(imgBack).popBackStack();
        }
        mPresenter.clear();
        return true;
    }

    private void onViewClick() {

        // Each click stream is throttled, so a double tap within the throttle window fires once.
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });
        RxView.clicks(imgPreviewStructure)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Passes the opposite of the current mode, so the dialog offers the other
                        // mode.
                        showMatchModeChangeDialog(!isFullMatch);
                    }
                });
        //点击跳过匹配
        RxView.clicks(vNext)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        //进入操作页
                        Timber.d("匹配成功后跳转！");
                        startOperation();
                    }
                });

        RxView.clicks(imgDebug)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        mPresenter.test();
                    }
                });
    }

    @Override
    public void onModelInitFinish() {
        hideLoading();
    }

    @Override
    public void onConfigurationMatchSuccess(boolean isNeedRestoration) {

        // The database and access time are updated before the 2 second delay, so they stand even
        // if the screen is left during it.
        mPresenter.onMatchSuccess();//更新数据库
        mPresenter.updateAccessTime(); //更新时间

        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).monitorStructChange(true, true);
            ((MainActivity) mActivity).monitorAngleChange(true, true);
        }

        //延迟显示特效
        Timber.d("onConfigurationMatchSuccess 延时2秒显示特效    mPresenter.mDataManager.isOfficialPro==" + mPresenter.mDataManager.isOfficialPro + "    isNeedRestoration==" + isNeedRestoration);
        // The delayed result is observed on the main thread because its branches touch dialogs and
        // navigation, and it is registered with LIFECYCLE_DESTROY through add.
        add(Observable.just("").
                delay(2L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Timber.i("特效执行结束!!!");

                        // Order of choice: restoration first, then the isOfficialPro path, which
                        // asks the device and clears the joint-matching handler, and only
                        // otherwise straight on.
                        if (isNeedRestoration) {//如果需要回套
                            showRestorationDialog();
                        } else if (mPresenter.mDataManager.isOfficialPro > 0) {
                            //清掉接头匹配的逻辑
                            mPresenter.officialMatchUtils.clearHandler();
                            mPresenter.sendInquiry();
                        } else {
                            gotoNext();
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    @Override
    public void gotoNext() {
        Timber.d("gotoNext  onPause==" + pauseState);
        if (pauseState == 1) {
            pauseState = 2;
        } else {
            //跳到操作页
            startOperation();
            mPresenter.clear();
        }
    }

    @Override
    public void sendProResourceFailed() {
        mPresenter.officialMatchUtils.sendProResourceFailed();
    }

    @Override
    public void exitMatch() {
        onBackPressed();
    }

    /**
     * Closes every dialog this screen can show, plus the restoration loading, so none stays over a
     * later screen.
     */
    @Override
    public void hintAllDialog() {
        hideDialog(null, MatchRecurrenceDialog.class.getSimpleName());
        hideDialog(null, MatchModeSwitchDialog.class.getSimpleName());
        hideMatchModeChangeDialog();
        hideBrainStatePromptDialog();
        hideRestorationLoading();
    }

    private void startOperation() {
        // Sets the match-success flag that onBackPressed clears, and hides the restoration dialog
        // before leaving.
        mPresenter.mDataManager.setMachSucess(true);
        UnityInterface.tellUnityShow3DModel(0);
        UnityInterface.modelCameraMatchProcessFinished(1);
        hideRestorationDialog();
        Timber.i("startOperation==" + matchMode + "    mPresenter.mDataManager.isOfficialPro==" + mPresenter.mDataManager.isOfficialPro);

        //跳转后退掉当前匹配界面
        if (matchMode > 0 && (mPresenter.mDataManager.isFree == 1)) {
            Navigation.findNavController(imgBack)
                    .popBackStack();
        } else { //其他情况进入操作
            Timber.i("localId==" + localId);
            // OfficialModelId is set before either operate screen is opened; the lower Unity
            // screen also gets the loaded configuration's pro_num as "proNumber".
            mPresenter.mDataManager.OfficialModelId = localId;
            if (mPresenter.mDataManager.isOfficialPro > 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("proNumber", mPresenter.localConfiguration.pro_num);
                UnityLowerFragment.startUnityLowerFragment(imgBack, R.id.official_configuration_match_fragment, bundle);
            } else {
                UnityInterface.tellUnityLoadScene("EmptyPage");
                OfficialCommonOperateFragment.startOfficialCommonOperateFragment(R.id.official_configuration_match_fragment, imgBack);
            }
        }
    }

    @Override
    public void showBrainStatePromptDialog(int state) {

        // A prompt already visible is kept as is, so repeated state reports open one dialog.
        if (brainBreakMatchDialog != null && brainBreakMatchDialog.isShowing())
            return;

        // The first listener sends 0x05, sets brain state 1 and leaves through onBackPressed; the
        // second only sends 0x04 and keeps matching.
        brainBreakMatchDialog = BaseDialogFactory.createBrainBreakMatchDialog(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDialog(null, "tag_brain_break_match_dialog", true);
                AppDataManager.getInstance().commChangeBrainState((short) 0x05);
                AppDataManager.getInstance().setBrainState(1);
                OfficialConfigurationMatchFragment.this.onBackPressed();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDialog(null, "tag_brain_break_match_dialog", true);
                AppDataManager.getInstance().commChangeBrainState((short) 0x04);
            }
        });
        showDialog(brainBreakMatchDialog, "tag_brain_break_match_dialog");
    }

    public void hideBrainStatePromptDialog() {
        Timber.d("hideBrainStatePromptDialog");
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws after state is
        // saved, and the fragment manager check skips dialogs not attached; the field is cleared
        // in every case.
        if (brainBreakMatchDialog != null && brainBreakMatchDialog.isShowing() && null != brainBreakMatchDialog.getFragmentManager()) {
            brainBreakMatchDialog.dismissAllowingStateLoss();
        }
        brainBreakMatchDialog = null;
    }

    @Override
    public void showRestorationDialog() {
        // The dialog's completion goes through gotoNext, so a paused screen still defers its
        // navigation.
        mPresenter.officialMatchUtils.showRestorationDialog(new Runnable() {
            @Override
            public void run() {
                Timber.i("gotoNext");
                gotoNext();
            }
        }, getContext());
    }

    @Override
    public void hideRestorationDialog() {
        mPresenter.officialMatchUtils.hideRestorationDialog();
    }

    /**
     * 显示自由匹配的需要注意的弹窗
     */
    @Override
    public void showMatchModeChangeDialog(boolean isFullMatch) {
        // Without a connection it asks for one and shows nothing; during a firmware update it only
        // shows a toast.
        if (!mPresenter.mDataManager.isBrainConnect()) {
            //没有连接脑帽
            mPresenter.mDataManager.requestBrainConnect();
            return;
        }
        //固件升级
        if (mPresenter.mDataManager.guideCheckFirmwareUpdata == 1) {
            //固件正在升级，无法操作
            showPositiveToast(R.string.cr_tcp_firmware_update, "");
            return;
        }
        if (null != matchModeSwitchDialog && matchModeSwitchDialog.isShowing()) //弹窗已经显示则不重复显示
            return;
        int drawable;
        String hintText;
        int tipContent;
        // Example: in full mode the click passes false, so the quick-match text, icon and tip are
        // chosen; the parameter, not the field, decides.
        if (isFullMatch) {
            hintText = LanguageUtils.getLanguageString(R.string.cr_gf_step_match);
            drawable = R.drawable.icon_leve_match;
            tipContent = R.string.cr_custom_match_switch_tip;
        } else {
            drawable = R.drawable.icon_quick_match;
            hintText = LanguageUtils.getLanguageString(R.string.cr_offic_quickly_match);
            tipContent = R.string.cr_gf_step_match_tip;
        }
        final int finalDrawable = drawable;
        final String finalHintText = hintText;
        matchModeSwitchDialog = DialogManager.showMatchSwitchDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换匹配模式
                if (null != imgPreviewStructure) {
                    imgPreviewStructure.setText(finalHintText);
                    ViewLayoutUtils.setDrawableLeft(imgPreviewStructure, finalDrawable);
                }
                // The confirm path stores the chosen mode in the field and the presenter, resets
                // isFirstStructureData, tells Unity, then rematches.
                OfficialConfigurationMatchFragment.this.isFullMatch = isFullMatch;
                mPresenter.isFullMatch = isFullMatch;
                mPresenter.isFirstStructureData = false;
                //切换sdk对称匹配和自由匹配
                UnityInterface.tellUnityPreviewStructure(isFullMatch);
                mPresenter.match();
                hideMatchModeChangeDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不切换
                mPresenter.isFirstStructureData = false;
                // Cancelling also resets isFirstStructureData and rematches, but in the unchanged
                // mode.
                mPresenter.match();
                hideMatchModeChangeDialog();
            }
        }, tipContent, imgPreviewStructure.getText().toString());
    }

    @Override
    public void hideMatchModeChangeDialog() {
        DialogManager.hitMatchSwitchDialog();
    }


    /**
     * 隐藏回套动画
     * 不须动画和弹窗同时显示
     */
    public void hideRestorationLoading() {
        mPresenter.officialMatchUtils.hideRestorationLoading();
    }


    public static void startOfficialMatchFragment(View view, Bundle bundle) {
        // Popping up to this same destination, inclusive, removes an existing match screen before
        // the new one is pushed, so two never stack.
        NavOptions navOptions = new NavOptions.Builder().setPopUpTo(R.id.official_configuration_match_fragment, true).build();
        Navigation.findNavController(view).navigate(R.id.official_configuration_match_fragment, bundle, navOptions);
    }
}
