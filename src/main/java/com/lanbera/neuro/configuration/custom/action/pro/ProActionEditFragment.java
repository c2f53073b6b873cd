/*
 * Hosts the pro action editing screen, with a ProActionEditPresenter doing the editing work. The
 * action id and save-exit flag come from the argument bundle and are handed to the presenter in
 * initData. initView switches the data manager into pro mode, and finish switches it back before
 * popping the back stack. Restoring a step's posture may first go through a recurrence dialog,
 * whose opt-out is persisted in User_SP.
 */
package com.lanbera.neuro.configuration.custom.action.pro;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.BaseNoTitleDialogFragment2;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.device.newconnect.BrainConnectFragment;
import com.lanbera.neuro.device.newconnect.BrainSearchConnectFragment;
import com.lanbera.neuro.unity.ModulesInfo2Unity;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.JsonTricks;
import com.lanbera.neuro.widget.dialog.ActionRecurrenceDialog;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

@RequiresPresenter(ProActionEditPresenter.class)
public class ProActionEditFragment extends BaseFragment<ProActionEditPresenter> implements ProActionEditView {

    @BindPresenter
    ProActionEditPresenter mPresenter;

    //默认为-1，可由参数传入动作Id
    int mActionId = -1;
    //由参数传入，交给presenter初始化
    boolean isSaveExit;

    @BindView(R.id.root)
    FrameLayout mRoot;

    @Override
    public int setContentView() {
        return R.layout.fragment_pro_action_edit;
    }

    @Override
    public void initArguments(Bundle arguments) {
        // Both values are read only when the id key exists. Without it, mActionId stays -1 and
        // isSaveExit stays false; a missing isSaveExit key alone also reads as false.
        if (arguments != null && arguments.containsKey("pro_action_id")) {
            mActionId = arguments.getInt("pro_action_id");
            isSaveExit = arguments.getBoolean("isSaveExit");
        }
    }

    @Override
    public void saveArguments(Bundle outState) {
        // Only the action id is written to outState; isSaveExit is not put here.
        outState.putInt("pro_action_id", mActionId);
    }

    @Override
    public boolean onBackPressed() {
        // Always reports the back press as handled, with no other work done here.
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isOnViewCreated = false;

        // 进入pro模式
        mPresenter.mDataManager.setProModle(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so monitoring is requested again each time the
        // fragment returns to the foreground.
        mPresenter.monitorUnityAction();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.init(mActionId, isSaveExit);
    }

    public static void startProEditFragment(int actId, View v) {
        if (actId != 0) {
            // Inclusive popUpTo pops the back stack down to and including destination actId before
            // navigating. With actId 0 the else branch navigates without popping. Neither branch
            // passes an argument bundle.
            NavOptions opts = new NavOptions.Builder().setPopUpTo(actId, true).build();
            Navigation.findNavController(v).navigate(R.id.action_to_create_pro, null, opts);
        } else {
            Navigation.findNavController(v).navigate(R.id.action_to_create_pro);
        }
    }

    @Override
    public void finish() {
        // 退出pro模式
        mPresenter.mDataManager.setProModle(false);
        // Pro mode is cleared before popping, so it is switched off as this screen leaves.
        Navigation.findNavController(mRoot).popBackStack();
    }

    @Override
    public void showActionNameEditDialog() {
        // 动作名称弹窗
        BaseNoTitleDialogFragment2 dialog = mPresenter.createNameActionDialog(true);
        // The presenter may return null, in which case no dialog is shown.
        if (dialog != null) {
            showDialog(dialog, "name_action_dialog", true);
        }
    }
    /**
     * Holds the last state reported by the dialog's no-prompt checkbox. It starts false and is
     * changed only in onNoPromptStateChecked.
     */
    boolean isChecked;
    @Override
    public void showRecurrenceDialog(StepInfo stepInfo) {
        // Once the no-hint preference is set, the posture is sent at once without a dialog.
        if (!User_SP.getProRestNoHint()) {
            ActionRecurrenceDialog recurrenceDialog = new ActionRecurrenceDialog();
            recurrenceDialog.setListener(new ActionRecurrenceDialog.ActionRecurrenceListener() {
                @Override
                public void onCancelClick(BaseDialogFragment dialog) {

                }

                @Override
                public void onRecurrenceClick(BaseDialogFragment dialog) {
                    // The preference is saved only on confirm. Cancelling leaves it unchanged even
                    // if the box was ticked, and cancelling sends no posture.
                    if (isChecked){
                        User_SP.setProRestNoHint(true);
                    }
                    commServoToCorrectPosture(stepInfo);
                }

                @Override
                public void onNoPromptStateChecked(BaseDialogFragment dialog, boolean isChecked) {
                    ProActionEditFragment.this.isChecked = isChecked;
                }
            });
            recurrenceDialog.show(getChildFragmentManager(), "");
        } else {
            commServoToCorrectPosture(stepInfo);
        }
    }

    private void commServoToCorrectPosture(StepInfo stepInfo) {
        // The order is: request the model lock state, send Unity a ModulesInfo2Unity with code
        // 1003 and the step's posture as JSON, then have the data manager move the servos to that
        // posture.
        mPresenter.tellUnityGetModelLockState();

        UnityInterface.tellUnityModulesData(JsonTricks.getSimpleString(new ModulesInfo2Unity(1003, stepInfo.POSTURE)));
        mPresenter.mDataManager.commServoToCorrectPosture(stepInfo.POSTURE);
    }

    @Override
    public void startBrainConnect() {
        // Goes to the connect screen when already connected, and to the search screen otherwise.
        if (mPresenter.mDataManager.isBrainConnect()){
            BrainConnectFragment.startBrainConnectFragment(mRoot);
        }else {
            BrainSearchConnectFragment.startBrainSearchConnectFragment(mRoot);
        }
    }

    public static void startProEditFragment(View v,int actId,boolean isSaveExit){
        Bundle bundle=new Bundle();
        bundle.putInt("pro_action_id", actId);
        bundle.putBoolean("isSaveExit", isSaveExit);
        // Unlike the other starter, this passes both keys read by initArguments and pops nothing.
        Navigation.findNavController(v).navigate(R.id.action_to_create_pro, bundle);
    }
}
