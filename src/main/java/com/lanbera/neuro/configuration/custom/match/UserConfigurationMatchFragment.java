/*
 * Drives the screen on which a robot's structure is matched against a user configuration, in basic
 * mode when match_mode is 0 and in full-disassembly mode for any other value. initView marks the
 * shared data manager as matching, sets its pattern to 3 and turns off MainActivity's structure
 * and angle monitoring; finish reverses each of these before navigating up. The presenter does the
 * matching and reports back through UserConfigurationMatchView. On success the fragment waits 1.5
 * s, then either offers posture restoration or asks the presenter to send servo spline data, going
 * on to gotoNext when nothing is sent. Socket monitoring runs only between onResume and onPause,
 * and delayed tasks are registered under LIFECYCLE_DESTROY.
 */
package com.lanbera.neuro.configuration.custom.match;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment2;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.DialogManager;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.widget.dialog.MatchRecurrenceDialog;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import timber.log.Timber;

@RequiresPresenter(UserConfigurationMatchPresenter.class)
public class UserConfigurationMatchFragment extends BaseFragment<UserConfigurationMatchPresenter> implements UserConfigurationMatchView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_initial_posture)
    ImageView imgInitialPosture;
    @BindView(R.id.tv_preview_structure)
    TextView tvPreviewStructure;
    @BindView(R.id.tv_show_model)
    TextView tvShowModel;
    @BindPresenter
    UserConfigurationMatchPresenter mPresenter;

    /**
     * -1 means no local configuration was passed; initData loads one only when localId is 0 or
     * more.
     */
    public int localId = -1;
    public int graphicalId = -1;
    /**
     * initView tests matchMode != 0, so any nonzero value, not only 1, selects full match.
     */
    public int matchMode = 0;  //0 基础匹配 1 全拆匹配
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.img_big_loading)
    ImageView imgBigLoading;
    @BindView(R.id.img_small_loading)
    ImageView imgSmallLoading;
    /**
     * Null until the first restoration loading; showRestorationLoading creates it then and reuses
     * it after that.
     */
    private ValueAnimator animator;
    private int model_state = 1;
    /**
     * Kept so showBrainStatePromptDialog does not stack a second prompt while one is showing;
     * hideBrainStatePromptDialog sets it back to null.
     */
    private BaseTitleDialogFragment brainBreakMatchDialog;
    public MatchRecurrenceDialog restorationDialog;
    /**
     * Mode currently shown to the user, seeded from matchMode in initView and changed by
     * swichMatch; the presenter keeps its own copy, so both must be updated together.
     */
    public boolean isFullMatch;
    /**
     * Used only to skip opening a second mode-switch dialog while one is still showing.
     */
    private BaseTitleDialogFragment2 matchModeSwitchDialog;

    @Override
    public void initArguments(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("local_id"))
                localId = bundle.getInt("local_id");
            if (bundle.containsKey("match_mode"))
                matchMode = bundle.getInt("match_mode");
            if (bundle.containsKey("graphical_id"))
                graphicalId = bundle.getInt("graphical_id");
            Timber.d("localId = %d matchMode = %d graphical_id = %d ", localId, matchMode, graphicalId);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvShowModel.setVisibility(View.GONE);
        mPresenter.mDataManager.setMatching(true);
        mPresenter.mDataManager.pattern = 3;
        // Other host activities are left alone; finish switches both kinds of monitoring back on
        // with the same instanceof check.
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).monitorStructChange(false, false);
            ((MainActivity) mActivity).monitorAngleChange(false, false);
        }
        //初始姿态适应机器人
        if (!AppDataManager.getInstance().isBrainDebug)
            imgInitialPosture.setVisibility(View.GONE);
        Timber.i("matchMode==" + matchMode);
        //全拆匹配
        if (matchMode != 0) {
            // In full mode the preview button starts out with the step-match label and icon; in
            // basic mode its label is left untouched.
            isFullMatch = true;
            String fullMatchHint = LanguageUtils.getLanguageString(R.string.cr_gf_step_match);
            tvPreviewStructure.setText(fullMatchHint);
            ViewLayoutUtils.setDrawableLeft(tvPreviewStructure, R.drawable.icon_leve_match);
        }
        onViewClick();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.initHandler();
        mPresenter.monitorServoSplineData();
        //基础匹配 即恢复脑控 则监听劳拉姿态反馈信息
        if (matchMode == 0)
            mPresenter.monitorUnityAction();
        //跳转个人配置 自定义匹配 则获取本地舵机数据
        if (localId >= 0)
            mPresenter.getLocalUserConfiguration(localId, matchMode);
        // Copied after the calls above, so the presenter's isFullMatch is not yet updated while
        // they run.
        mPresenter.isFullMatch = isFullMatch;
    }

    @Override
    public boolean onBackPressed() {
        // The structure-watch (0) and brain-state (5) commands go out only with a live brain
        // connection; without one the screen still closes.
        if (mPresenter.mDataManager.isBrainConnect()) {
            mPresenter.mDataManager.commWatchStructureChange((byte) 0);
            mPresenter.mDataManager.commChangeBrainState((short) 5);
        }
        // Passing false makes finish record the match as not successful and as cancelled.
        finish(0, false);
        // Returns true to report the back press as handled.
        return true;
    }

    @Override
    public void onConfigurationMatchSuccess(boolean isNeedRestoration) {
        mPresenter.onMatchSuccess();
        Timber.d("onConfigurationMatchSuccess 延时2秒显示特效");
        //1.5秒后显示匹配成功特效
        Disposable senorObservable = Observable.just("")
                .delay(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        //基础匹配的基础模型需要脑控恢复姿态
                        if (isNeedRestoration) {
                            // No command is sent here; the dialog's buttons decide between leaving
                            // and restoring.
                            showRestorationDialog();
                        } else {
                            //是否需要发送自定义姿态
                            if (!mPresenter.sendServoSplineData()) {
                                // A false return means no custom posture was sent, so the screen
                                // closes at once as a success; on true this handler does nothing
                                // more.
                                gotoNext();
                            }
                        }
                    }
                });
        add(senorObservable, LIFECYCLE_DESTROY);
    }

    @Override
    public void gotoNext() {
        // The robot gets a full stop before the screen closes with state 1 and success.
        mPresenter.mDataManager.commFullStop(false, 0);
        finish(1, true);
    }

    /**
     * Shared exit for back and success: matchState goes to Unity (0 from onBackPressed, 1 from
     * gotoNext) and isMatchSuccess sets the data-manager flags. Example: finish(1, true) sets
     * success true and cancel false, and clears the first-match flag if it was set; finish(0,
     * false) sets success false and cancel true, and leaves the first-match flag as it was.
     */
    private void finish(int matchState, boolean isMatchSuccess) {
        mPresenter.mDataManager.pattern = 0;
        Timber.d("matchMode = %d  isBaseMatchSuccess = %b", matchMode, mPresenter.isMatchSuccess);
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).monitorStructChange(true, false);
            ((MainActivity) mActivity).monitorAngleChange(true, false);
        }
        UnityInterface.modelCameraMatchProcessFinished(matchState);
        // The model lock state is requested from Unity only after a successful match.
        if (isMatchSuccess)
            UnityInterface.tellUnityGetModelLockState();
        mPresenter.clear();
        mPresenter.mDataManager.setMachSucess(isMatchSuccess);
        mPresenter.mDataManager.setMatching(false);
        //确认使用新手模型 会修改该标记位
        if (mPresenter.mDataManager.getUserFirstMatch())
            mPresenter.mDataManager.setUserFirstMatch(!isMatchSuccess);
        mPresenter.mDataManager.setCancleMatch(!isMatchSuccess);
        // Pops back from this destination inside the fl_content_container navigation host.
        Navigation.findNavController(mActivity, R.id.fl_content_container).navigateUp();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_match_configuration;
    }

    public void onViewClick() {
        // Every button uses throttleFirst, so taps repeated within Constant.BUTTON_THROTTLE_TIME
        // count once.
        RxView.clicks(imgBack).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });
        RxView.clicks(tvPreviewStructure).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Passes the opposite of the current mode, so the dialog offers the other
                        // mode.
                        showMatchModeChangeDialog(!isFullMatch);
                    }
                });
        RxView.clicks(imgInitialPosture).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // The button is hidden outside brain debug in initView, and the flag is
                        // checked again here through the presenter's data manager before test
                        // runs.
                        if (mPresenter.mDataManager.isBrainDebug)
                            mPresenter.test();
                    }
                });
    }

    @Override
    public void onModelInitFinish() {
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Started after super.onResume and stopped before super.onPause, so monitoring runs only
        // while the fragment is resumed.
        mPresenter.monitorSocketData();
    }

    @Override
    public void onPause() {
        mPresenter.stopMonitorSocketData();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The restoration dialog is closed by the tag that showRestorationDialog uses; all dialogs
        // and the loading animation are closed before the views are released.
        hideDialog(null, MatchRecurrenceDialog.class.getSimpleName());
        hideMatchModeChangeDialog();
        hideBrainStatePromptDialog();
        // Also cancels the infinitely repeating loading animator, which would otherwise keep
        // running after the views are gone.
        hideRestorationLoading();
        super.onDestroyView();
    }

    /**
     * 切换到脑控 匹配更换的情况
     */
    @Override
    public void showBrainStatePromptDialog(int state) {
        // Returns early while an earlier prompt is still showing, so repeated state changes do not
        // open several copies.
        if (brainBreakMatchDialog != null && brainBreakMatchDialog.isShowing())
            return;
        brainBreakMatchDialog = BaseDialogFactory.createBrainBreakMatchDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First button: hide, send brain state 5, set brain state 1, then leave through
                // onBackPressed, which sends state 5 again if the brain is connected.
                hideDialog(null, "tag_brain_break_match_dialog", true);
                AppDataManager.getInstance().commChangeBrainState((short) 5);
                AppDataManager.getInstance().setBrainState(1);
                onBackPressed();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second button only hides the prompt and sends state 4; the match screen stays
                // open.
                hideDialog(null, "tag_brain_break_match_dialog", true);
                AppDataManager.getInstance().commChangeBrainState((short) 4);
            }
        });
        showDialog(brainBreakMatchDialog, "tag_brain_break_match_dialog");
    }

    public void hideBrainStatePromptDialog() {
        Timber.d("hideBrainStatePromptDialog");
        // dismissAllowingStateLoss lets dismissal happen from onDestroyView without a state-loss
        // exception; the fragment-manager check skips a dialog that is no longer attached. The
        // field is cleared either way.
        if (brainBreakMatchDialog != null && brainBreakMatchDialog.isShowing()
                && brainBreakMatchDialog.getFragmentManager() != null) {
            brainBreakMatchDialog.dismissAllowingStateLoss();
        }
        brainBreakMatchDialog = null;
    }

    @Override
    public void showRestorationDialog() {
        Timber.d("showRestorationDialog");
        // A new dialog is made on every call, and the field points at the latest one, which
        // hideRestorationDialog checks.
        restorationDialog = new MatchRecurrenceDialog();
        restorationDialog.setListener(new MatchRecurrenceDialog.MatchRecurrenceListener() {
            @Override
            public void onCancelClick(BaseDialogFragment dialog) {
                // Cancel leaves through onBackPressed, so the match is recorded as not successful
                // and cancelled even though matching itself succeeded.
                onBackPressed();
            }

            @Override
            public void onRecurrenceClick(BaseDialogFragment dialog) {
                //脑控恢复姿态期间显示loading状态
                showRestorationLoading();
                // The loading shown just before this call is hidden by the 2 s callback below or
                // by onDestroyView.
                mPresenter.sendRestorationPostureData();
                //发送指令后 2s 执行 是否需要恢复自定义姿态的判断 避免和脑控恢复姿态指令碰撞
                Disposable senorObservable = Observable.just("")
                        .delay(2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                //隐藏loading
                                hideRestorationLoading();
                                //是否需要发送自定义姿态
                                if (!mPresenter.sendServoSplineData()) {
                                    // Same rule as after success: false from sendServoSplineData
                                    // closes the screen as a success.
                                    gotoNext();
                                }
                            }
                        });
                add(senorObservable, LIFECYCLE_DESTROY);
            }
        });
        showDialog(restorationDialog, MatchRecurrenceDialog.class.getSimpleName());
    }

    @Override
    public void hideRestorationDialog() {
        Timber.d("hideRestorationDialog");
        // Dismisses only the dialog held in the field, and only while it is showing.
        if (restorationDialog != null && restorationDialog.isShowing())
            hideDialog(restorationDialog, MatchRecurrenceDialog.class.getSimpleName());
    }

    /**
     * 全拆/基础 匹配切换提示弹框
     *
     * @param isFullMatch 按下的匹配模式切换按钮 是基础 还是 全拆 匹配模式
     */
    @Override
    public void showMatchModeChangeDialog(boolean isFullMatch) {
        // Guards run in order: with no brain connection a connection is requested and no dialog
        // appears; with guideCheckFirmwareUpdata equal to 1 only a firmware toast appears; an
        // already showing switch dialog is not opened twice.
        if(!mPresenter.mDataManager.isBrainConnect()){
            mPresenter.mDataManager.requestBrainConnect();
            return;
        }
        if(mPresenter.mDataManager.guideCheckFirmwareUpdata == 1){
            showPositiveToast(R.string.cr_tcp_firmware_update, "");
            return;
        }
        if(matchModeSwitchDialog != null && matchModeSwitchDialog.isShowing())
            return;
        final int image;
        final String hintText;
        final int dialogHint;
        // True selects the step-match icon and label with the custom-switch tip; false selects the
        // quick-match icon and label with the step-match tip.
        if(isFullMatch){
            image = R.drawable.icon_leve_match;
            hintText = LanguageUtils.getLanguageString(R.string.cr_gf_step_match);
            dialogHint = R.string.cr_custom_match_switch_tip;
        }else{
            image = R.drawable.icon_quick_match;
            hintText = LanguageUtils.getLanguageString(R.string.cr_offic_quickly_match);
            dialogHint = R.string.cr_gf_step_match_tip;
        }
        // The current button label is the last argument; it is read when the dialog is built,
        // before confirm replaces it.
        matchModeSwitchDialog = DialogManager.showMatchSwitchDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //依然需要显示 按钮
                if (tvPreviewStructure != null) {
                    // Confirm applies the new label and icon to the preview button, showing it if
                    // hidden, then switches mode.
                    if (tvPreviewStructure.getVisibility() == View.GONE)
                        tvPreviewStructure.setVisibility(View.VISIBLE);
                    ViewLayoutUtils.setDrawableLeft(tvPreviewStructure, image);
                    tvPreviewStructure.setText(hintText);
                }
                // This is the parameter, meaning the mode chosen in the dialog, not the fragment
                // field.
                swichMatch(isFullMatch);
                hideMatchModeChangeDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The other button keeps the current mode: it only shows the preview button again
                // and reruns match with isFirstStructureData reset.
                if (tvPreviewStructure != null) {
                    if (tvPreviewStructure.getVisibility() == View.GONE)
                        tvPreviewStructure.setVisibility(View.VISIBLE);
                }
                mPresenter.isFirstStructureData = false;
                mPresenter.match();
                hideMatchModeChangeDialog();
            }
        }, dialogHint, tvPreviewStructure.getText().toString());
    }

    @Override
    public void swichMatch(boolean isFullMatch) {
        // Both copies of the mode are set before Unity is told which model to preview and match
        // runs again.
        this.isFullMatch = isFullMatch;
        mPresenter.isFullMatch = isFullMatch;
        //仅为告知unity需要显示的是基础/全拆模型
        mPresenter.isFirstStructureData = false;
        UnityInterface.tellUnityPreviewStructure(isFullMatch);
        mPresenter.match();
    }

    @Override
    public void hideMatchModeChangeDialog() {
        // The matchModeSwitchDialog field is not cleared here; reopening relies on its isShowing
        // check instead.
        DialogManager.hitMatchSwitchDialog();
    }

    /**
     * 收到结构 关闭脑控恢复匹配弹框
     */
    @Override
    public void refreshViewOnReceiveStructureData() {
        //切换匹配
        hideDialog(null, MatchRecurrenceDialog.class.getSimpleName());
        // Both dialogs close on every structure update, whichever one is open.
        hideMatchModeChangeDialog();
    }

    /**
     * 显示 脑控恢复匹配loading 特效
     */
    public void showRestorationLoading() {
        // Null checks cover calls from dialog callbacks; the animator is built on first use and
        // started on each call.
        if (rlLoading != null && rlLoading.getVisibility() == View.GONE)
            rlLoading.setVisibility(View.VISIBLE);
        if (animator == null) {
            createRestorationLoadingAnim();
        }
        animator.start();
    }

    /**
     * 隐藏 脑控恢复匹配loading 特效
     */
    public void hideRestorationLoading() {
        if (rlLoading != null && rlLoading.getVisibility() == View.VISIBLE)
            rlLoading.setVisibility(View.GONE);
        // Cancel leaves both images at their last rotation; the next start runs again from 0.
        if (animator != null && animator.isRunning())
            animator.cancel();
    }

    /**
     * 创建 脑控恢复匹配loading 特效 动画 ，该动画 双层 图片 布局，两层图片反向顺时针旋转
     */
    public void createRestorationLoadingAnim() {
        // One full turn every 500 ms at constant speed, repeated forever. Example: at 125 ms the
        // value is 90, so the big image is at 90 degrees and the small one at 270, turning the
        // opposite way.
        animator = ValueAnimator.ofFloat(0, 360f);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                // Only visible images are rotated, and the null checks cover updates that arrive
                // after the views are unbound.
                if (imgBigLoading != null && imgBigLoading.getVisibility() == View.VISIBLE)
                    imgBigLoading.setRotation(f);
                if (imgSmallLoading != null && imgSmallLoading.getVisibility() == View.VISIBLE)
                    imgSmallLoading.setRotation(360 - f);
            }
        });
    }

    /**
     * popUpTo with inclusive true removes any existing copy of this destination first, so repeated
     * starts leave one match screen on the back stack. The bundle uses the keys that initArguments
     * reads.
     */
    public static void startUserMatchFragment(View view, Bundle bundle) {
        NavOptions navOptions = new NavOptions.Builder()
                .setPopUpTo(R.id.user_configuration_match_fragment,
                        true
                ).build();
        Navigation.findNavController(view).navigate(R.id.user_configuration_match_fragment,
                bundle,
                navOptions);
    }
}
