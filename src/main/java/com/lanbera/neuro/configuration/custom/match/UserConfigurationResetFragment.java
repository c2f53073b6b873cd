/*
 * Hosts the screen that re-runs structure matching for a saved user configuration, driving the
 * presenter, the Unity model view and AppDataManager together. Setup reads the ids from the
 * arguments, flags matching as active and turns off the host activity's structure and angle
 * monitoring; initData then starts listening for Unity events and loads the configuration when an
 * id was given. Socket data is listened to only between onResume and onPause. A match success
 * schedules one model picture, while gotoNext and every back path end in finish, which reports the
 * outcome to Unity and the data manager and navigates up. Tapping the preview label offers the
 * other match mode, and confirming restarts matching in it.
 */
package com.lanbera.neuro.configuration.custom.match;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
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
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import timber.log.Timber;

@RequiresPresenter(UserConfigurationResetPresenter.class)
public class UserConfigurationResetFragment extends BaseFragment<UserConfigurationResetPresenter> implements UserConfigurationResetView {

    /**
     * -1 means the argument was absent; initData loads a configuration only when localId is 0 or
     * more.
     */
    public int localId = -1;
    public int graphicalId = -1;

    @Override
    public void initArguments(Bundle arguments) {
        // With null arguments both ids simply stay at -1.
        if (arguments!=null) {
            if (arguments.containsKey("local_id"))localId = arguments.getInt("local_id");
            if (arguments.containsKey("graphical_id"))graphicalId = arguments.getInt("graphical_id");
            Timber.d("localId = %d4 graphical_id = %d ", localId, graphicalId);
        }
    }

    @BindPresenter UserConfigurationResetPresenter mPresenter;

    @BindView(R.id.img_back) ImageView imgBack;
    @BindView(R.id.img_initial_posture)
    ImageView imgInitialPosture;

    @BindView(R.id.tv_preview_structure)
    TextView tvPreviewStructure;
    private BaseTitleDialogFragment brainBreakMatchDialog;
    private BaseTitleDialogFragment2 matchModeSwitchDialog;

    /**
     * Current match mode, false at start; this class changes it only in swichMatch, which also
     * mirrors it into the presenter's isBackMatch.
     */
    public boolean isFullMatch;
    @BindView(R.id.tv_show_model)
    TextView tvShowModel;
    private int model_state = 1;


    @Override
    public int setContentView() {
        return R.layout.fragment_reset_configuration;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvShowModel.setVisibility(View.GONE);
        // When isFree is 1, two commExecuteOfficialBrain calls use the pending isOfficialPro
        // value, which is reset to 0 only after both have read it.
        if (mPresenter.mDataManager.isFree == 1) {
            mPresenter.mDataManager.commExecuteOfficialBrain(1,  mPresenter.mDataManager.isOfficialPro,3);
            mPresenter.mDataManager.commExecuteOfficialBrain(2, mPresenter.mDataManager.isOfficialPro,2);
            mPresenter.mDataManager.isOfficialPro = 0;

        }

        // Stays true until finish sets it back to false, whichever way the screen exits.
        mPresenter.mDataManager.setMatching(true);
        // Only a MainActivity host has these monitors; any other host skips switching them off.
        if (this.mActivity instanceof MainActivity) {
            ((MainActivity)this.mActivity).monitorStructChange(false, false);
            ((MainActivity)this.mActivity).monitorAngleChange(false, false);
        }

        // Hidden unless brain debug is on; its click handler checks the debug flag again at tap
        // time.
        if (!AppDataManager.getInstance().isBrainDebug) {
            imgInitialPosture.setVisibility(View.GONE);
        }
        onViewClick();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.monitorUnityAction(); //接收Unity的事件
        // With localId still -1 no configuration is loaded.
        if (localId>=0) mPresenter.getLocalUserConfiguration(localId);
        // Copies the starting mode, false unless set before this runs, so the presenter begins in
        // the same mode as the screen.
        mPresenter.isBackMatch = isFullMatch;

    }

    @Override
    public boolean onBackPressed() {
        // The stop-watching and state-5 commands are sent only while the brain is connected;
        // either way the screen then finishes as a failed match with state 0.
        if (mPresenter.mDataManager.isBrainConnect()) {
            mPresenter.mDataManager.commWatchStructureChange((byte) 0);
            mPresenter.mDataManager.commChangeBrainState((short) 5);
        }

        finish(0, false);
        return true;
    }

    /** The first full match and a structure report can both succeed: the picture is taken once. */
    private boolean matched;

    @Override public void onConfigurationMatchSuccess(boolean isNeedRestoration) {
        // Any later call returns here, so onMatchSuccess and the capture run at most once per
        // fragment instance.
        if (matched) return;
        matched = true;

        mPresenter.onMatchSuccess();

        Timber.d("onConfigurationMatchSuccess 延时2秒显示特效");
        // Unity is asked for the picture 1500 ms later on the main thread; the subscription is
        // handed to add with LIFECYCLE_DESTROY.
        add(Observable.just("")
                .delay(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String gaitType) throws Exception {
                        UnityInterface.tellUnityCaptureModelPicture(2);
                    }
                })
                , LIFECYCLE_DESTROY);
    }

    @Override
    public void gotoNext() {
        // Sends commFullStop(false, 0) first, then finishes as a success with match state 1.
        mPresenter.mDataManager.commFullStop(false, 0);
        finish(1, true);
    }

    /**
     * Shared exit: gotoNext calls finish(1, true) and back calls finish(0, false), so success sets
     * machSucess true and cancelMatch false, while back does the opposite.
     */
    private void finish(int matchState, boolean isMatchSuccess) {
        Timber.d("isBaseMatchSuccess = %b", mPresenter.isMatchSuccess);
        UnityInterface.modelCameraMatchProcessFinished(matchState);
        mPresenter.clear();
        mPresenter.mDataManager.setMachSucess(isMatchSuccess);
        mPresenter.mDataManager.setMatching(false);
        // Only ever clears the first-match flag: a true flag becomes false after a success and
        // stays true after a failure, and a false flag is never touched.
        if (mPresenter.mDataManager.getUserFirstMatch()) mPresenter.mDataManager.setUserFirstMatch(!isMatchSuccess);
        mPresenter.mDataManager.setCancleMatch(!isMatchSuccess);
        UnityInterface.tellUnityLoadScene("EmptyPage");
        Navigation.findNavController(mActivity, R.id.fl_content_container).navigateUp();
    }

    public void onViewClick() {

        // throttleFirst drops further taps inside the throttle window, so a double tap on back
        // finishes only once.
        RxView.clicks(imgBack).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        backFinish();
                    }
                });

        RxView.clicks(tvPreviewStructure).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Passes the opposite of the current mode, so the dialog offers the other
                        // one; with isFullMatch false it offers the true mode.
                        showMatchModeChangeDialog(!isFullMatch);
                    }
                });

        // 开启调试模式下才可用
        RxView.clicks(imgInitialPosture).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (mPresenter.mDataManager.isBrainDebug) mPresenter.test();
                    }
                });
    }

    @Override
    public void onModelInitFinish() {
        hideLoading();
    }

    //监听事件
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.monitorSocketData();
    }

    @Override
    public void onPause() {
        // Stopped before super.onPause, mirroring onResume which starts it after super.onResume,
        // so socket data is handled only while resumed.
        mPresenter.stopMonitorSocketData();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Closes the recurrence, mode-switch and brain-state dialogs before the view goes away.
        hideDialog(null, MatchRecurrenceDialog.class.getSimpleName());

        hideMatchModeChangeDialog();
        hideBrainStatePromptDialog();
        super.onDestroyView();
    }


    @Override
    public void showBrainStatePromptDialog(int brainState) {
        // At most one prompt is shown; a call while it is showing does nothing.
        if (brainBreakMatchDialog != null && brainBreakMatchDialog.isShowing()) {
            return;
        }

        // The first listener sends state 5, sets brain state 1 and leaves via backFinish, which
        // sends state 5 again if still connected and finishes as a failure; the second only sends
        // state 4 and stays on the screen.
        brainBreakMatchDialog = BaseDialogFactory.createBrainBreakMatchDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog(null, "tag_brain_break_match_dialog", true);
                AppDataManager.getInstance().commChangeBrainState((short) 5);
                AppDataManager.getInstance().setBrainState(1);
                backFinish();

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog(null, "tag_brain_break_match_dialog", true);
                AppDataManager.getInstance().commChangeBrainState((short) 4);
            }
        });

        showDialog(brainBreakMatchDialog, "tag_brain_break_match_dialog");
    }

    public void hideBrainStatePromptDialog() {
        Timber.d("hideBrainStatePromptDialog");
        // Dismisses only when showing and attached to a fragment manager, but drops the reference
        // in every case so the next prompt is built fresh.
        if (brainBreakMatchDialog != null && brainBreakMatchDialog.isShowing() && brainBreakMatchDialog.getFragmentManager() != null) {
            brainBreakMatchDialog.dismissAllowingStateLoss();
        }
        brainBreakMatchDialog = null;
    }

    @Override
    public void showMatchModeChangeDialog(final boolean isFullMatch) {
        if (matchModeSwitchDialog != null && matchModeSwitchDialog.isShowing()) return;
        int imgId;
        String text;
        int tipTextId;
        // true picks the level-match icon with the step-match label and the custom switch tip;
        // false picks the quick-match icon, label and the step-match tip.
        if (isFullMatch) {
            imgId = R.drawable.icon_leve_match;
            text = LanguageUtils.getLanguageString(R.string.cr_gf_step_match);
            tipTextId = R.string.cr_custom_match_switch_tip;
        } else {
            imgId = R.drawable.icon_quick_match;
            text = LanguageUtils.getLanguageString(R.string.cr_offic_quickly_match);
            tipTextId = R.string.cr_gf_step_match_tip;
        }

        int finalImgId = imgId;
        String finalText = text;
        // The first listener applies the offered icon and label to the preview button and switches
        // mode; the second keeps the mode and restarts matching. The button's current text is
        // passed as the last argument.
        matchModeSwitchDialog = DialogManager.showMatchSwitchDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvPreviewStructure != null) {
                    if (tvPreviewStructure.getVisibility() == View.GONE) {
                        tvPreviewStructure.setVisibility(View.VISIBLE);
                    }
                    ViewLayoutUtils.setDrawableLeft(tvPreviewStructure, finalImgId);
                    tvPreviewStructure.setText(finalText);
                }
                swichMatch(isFullMatch);
                hideMatchModeChangeDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvPreviewStructure != null) {
                    if (tvPreviewStructure.getVisibility() == View.GONE) {
                        tvPreviewStructure.setVisibility(View.VISIBLE);
                    }
                }

                // Cleared, as swichMatch also does, before matching restarts in the unchanged
                // mode.
                mPresenter.isFirstStructureData = false;

                mPresenter.match();

                hideMatchModeChangeDialog();
            }
        }, tipTextId, tvPreviewStructure.getText().toString());
    }

    @Override
    public void swichMatch(boolean isFullMatch) {
        // Field and presenter flag are set together so both stay in the same mode.
        this.isFullMatch = isFullMatch;
        mPresenter.isBackMatch = isFullMatch; // 记录当前切换的匹配模式
        //清除原来的
        mPresenter.isFirstStructureData = false;

        UnityInterface.tellUnityPreviewStructure(isFullMatch);

        // 开始
        mPresenter.match();
    }

    @Override
    public void backFinish() {
        // Same path as the system back press, including the brain commands when connected.
        onBackPressed();
    }

    @Override
    public void hideMatchModeChangeDialog() {
        DialogManager.hitMatchSwitchDialog();
    }

    @Override
    public void refreshViewOnReceiveStructureData() {
        // New structure data closes both the recurrence dialog and the mode-switch dialog.
        hideDialog(null, MatchRecurrenceDialog.class.getSimpleName());
        hideMatchModeChangeDialog();

    }

}
