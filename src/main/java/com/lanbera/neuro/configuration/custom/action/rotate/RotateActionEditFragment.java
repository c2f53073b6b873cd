/*
 * Edits a rotation action, in which each robot module gets a direction and a speed percentage, and
 * can preview it on the robot. initData loads the pose list from the presenter for mActionId and
 * sends it to Unity. Selecting a module through onSelectModuleChanged sets currentIndex.
 * Speed-editor changes then flow through MySpeedChangeListener, which updates, adds or removes
 * that module's entry in mRotatePoseList and sets isNeedSave. Preview runs through a countdown
 * dialog, and isPreview is cleared by stopPreview whenever the fragment pauses, leaves, saves or
 * the model structure changes.
 */
package com.lanbera.neuro.configuration.custom.action.rotate;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.BaseNoTitleDialogFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.RotateModule;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.MatchUtils;
import com.lanbera.neuro.widget.RotateMotionEditView;
import com.lanbera.neuro.widget.dialog.ActionPlayCountDownDialog;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

@RequiresPresenter(RotateActionEditPresenter.class)
public class RotateActionEditFragment extends BaseFragment<RotateActionEditPresenter> implements RotateActionEditView {


    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.img_save)
    ImageView imgSave;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.tv_forward)
    TextView tvForward;
    @BindView(R.id.ll_forward)
    LinearLayout llForward;
    @BindView(R.id.v_rotate_speed)
    RotateMotionEditView vRotateSpeed;
    @BindView(R.id.tv_inversion)
    TextView tvInversion;
    @BindView(R.id.ll_inversion)
    LinearLayout llInversion;
    @BindView(R.id.img_play_background)
    ImageView imgPlayBackground;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_message)
    TextView tvMessage;

    /**
     * Passed to setSpeedEditEnable whenever the speed editor is disabled.
     */
    private float alpha = 0.4f;
    /**
     * Stays -1 when the bundle carries no rotate_action_id; the presenter receives it as-is in
     * initData.
     */
    public int mActionId = -1;
    private boolean isPreview = false;
    private boolean isNeedSave = false;
    /**
     * Holds the selected module's moduleId, not a list position; -1 means no module is selected.
     */
    private int currentIndex = -1;

    @BindPresenter
    RotateActionEditPresenter mPresenter;

    /**
     * The editable set of rotation entries; the listener mutates it in place and preview, stop and
     * save read from it.
     */
    private List<ModelPostureInfo> mRotatePoseList;
    private List<RotateModule> mRotateModuleList;
    /**
     * Decides in finish whether leaving pops the back stack or jumps to the configuration menu.
     */
    public boolean isFromGraphical=false;

    @Override
    public void initArguments(Bundle bundle) {
        if (bundle!=null) {
            if (bundle.containsKey("rotate_action_id")) {
                mActionId = bundle.getInt("rotate_action_id");
            }

            if (bundle.containsKey("is_from_graphical")) {
                isFromGraphical = bundle.getBoolean("is_from_graphical");
            }
        }

        Timber.i("isFromGraphical = %b",isFromGraphical);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Timber.i("initView");
        isOnViewCreated=false;
        // Resets the screen to its "nothing selected" state, which shows the bottom tip and hides
        // the speed editor, before any data exists.
        UnityInterface.tellUnityActionType(1);
        onSelectModuleChanged(-1,false);

        vRotateSpeed.setOnSpeedChangeListener(new MySpeedChangeListener());
        onViewClick();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The module list is derived from the pose list, so the pose list must be loaded first.
        mRotatePoseList = mPresenter.getRotatePoseList(mActionId);
        mRotateModuleList = mPresenter.getRotateModuleList(mRotatePoseList);

        if (mRotateModuleList!=null && mRotateModuleList.size()>0) {
            // Wraps the serialized list in an object under the key rotateModules; nothing is sent
            // to Unity when the list is null or empty.
            String rotateData = "{ \"rotateModules\":" + new Gson().toJson(mRotateModuleList) + "}";
            Timber.i("initView: mRotateModuleList: %s", rotateData);
            UnityInterface.tellUnityRotateData(rotateData);

        }
        mPresenter.sendFullStop();

    }

    @Override
    public void onResume() {
        super.onResume();
        UnityInterface.tellUnityShow3DModel(1);
        mPresenter.monitorUnityAction();
        mPresenter.monitorConfigurationStruct();
        ((MainActivity)mActivity).monitorAngleChange(false,false);
        mPresenter.monitorSocketData();
    }


    @Override
    public boolean onBackPressed() {
        // Always returns true, so the system back action is consumed. A running preview is stopped
        // first, and then unsaved edits open the save prompt instead of leaving.
        if (isPreview){
            stopPreview();
        }
        if (isNeedSave){
            showNeedSaveDialog();
            return true;
        }else{
            finish();
            return true;
        }
    }

    private void finish() {
        Timber.i("isFromGraphical = %b",isFromGraphical);
        UnityInterface.tellUnityModelClickPermit(false,false);

        // Graphical entry returns to the previous destination; any other entry goes through the
        // global action to the configuration menu.
        if (isFromGraphical){
            Navigation.findNavController(imgBack).popBackStack();
        }else{
            Navigation.findNavController(imgBack).navigate(R.id.action_global_pop_up_to_user_configuration_menu);
        }

        if (isPreview){
            stopPreview();
        }

        // Also runs after navigation has been requested, so Unity's module state is cleared
        // whichever way the screen is left.
        UnityInterface.tellUnityResetModulesState("");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends any running preview when the fragment pauses, so the stop command is sent to the
        // robot.
        if (isPreview){
            stopPreview();
        }

    }

    @Override
    public int setContentView() {
        return R.layout.fragment_rotate_action_edit;
    }


    /**
     * Clicks on every control are throttled with the shared button throttle constants, so rapid
     * taps produce a single action.
     */
    public void onViewClick() {
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });
        RxView.clicks(imgSave)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Preview is stopped before naming, so the saved state is not being played
                        // while the dialog is open.
                        if (isPreview){
                            stopPreview();
                        }
                        showActionNameEditDialog();
                    }
                });

        RxView.clicks(rlPlay)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        Timber.d("rlPlay  clicks");
                       //判断大脑是否连接
                        if(!MatchUtils.checkBrainState(mPresenter.mDataManager,(BaseView) mPresenter.getView())){
                            return;
                        }

                        // Play acts as a toggle. While previewing it stops, and with no nonzero
                        // speed it only shows a toast. If the brain is not connected it requests a
                        // connection and returns, so the user must tap again to start the
                        // countdown.
                        if (isPreview){
                            stopPreview();
                        }else if (!isHaveData()){
                            showPositiveToast(R.string.cr_custom_robot_run_noaction,"");
                            return;
                        }
                        else{
                            if (!mPresenter.isBrainConnect()){
                                mPresenter.requestBrainConnect();
                                return;

                            }else{
                                showCountDownDialog();
                            }
                        }
                    }
                });

        RxView.clicks(llForward)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // The forward control raises the editor's right-side speed and the
                        // inversion control raises its left side; the listener then receives
                        // speedType 1 for forward.
                        vRotateSpeed.addRightSpeed();
                    }
                });

        RxView.clicks(llInversion)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        vRotateSpeed.addLeftSpeed();
                    }
                });

    }

    private void stopPreview() {
        // The flag is cleared before the stop command is sent, so handlers that run later see
        // preview as off.
        isPreview=false;//停止预览
        mPresenter.sendStopRotateComm(mRotatePoseList);//停止预览
        setStopPreviewView();
    }

    public void setStopPreviewView() {
        imgPlay.setImageResource(R.drawable.icon_play);
        tvPlay.setText(R.string.cr_custom_action_rotate_type);
        //重置选择状态
        onSelectModuleChanged(currentIndex,currentIndex!=-1?true:false);
        UnityInterface.tellUnityModelClickPermit(true,true);
    }

    public void setStartPreviewView() {
        imgPlay.setImageResource(R.drawable.icon_stop);
        setSpeedEditEnable(alpha,false);
        setMessage(true, R.string.cr_custom_ro_bottom_run_tip);
        // Module taps on the model are blocked during preview so the selection cannot change while
        // the robot runs.
        UnityInterface.tellUnityModelClickPermit(false,false);
    }

    /**
     * 选择模组
     * @param index
     * @param isSelected
     */
    @Override
    public void onSelectModuleChanged(int index,boolean isSelected){
        Timber.i("index = %d,isSelected = %b",index,isSelected);
        // Deselecting always clears currentIndex to -1, whatever index is passed.
        currentIndex = isSelected?index:-1;
        if (isSelected && index!=-1){
            setMessage(false,0);
            setSpeedEditEnable(1.0f,true);
            ModelPostureInfo currentModule = findCurrentModule();
            int progress = 0;
            int direction = 0;
            tvForward.setText(R.string.cr_custom_ro_shun);
            tvInversion.setText(R.string.cr_custom_ro_ni);
            if (currentModule!=null) {
                // Converts the stored percentage into editor steps by integer division. For
                // example, with a speedGrade of 10 each step is 10, so speed 35 gives progress 3.
                // Any speed below one step gives 0, so the direction stays 0 and both labels keep
                // their default text.
                progress = currentModule.speed/(100/vRotateSpeed.speedGrade);
                if (progress>0){
                    direction = currentModule.forward?1:-1;
                    if (currentModule.forward) {
                        // The percentage is shown only on the side of the active direction; the
                        // other side keeps its plain label.
                        tvForward.setText(currentModule.speed + "%");
                        tvInversion.setText(R.string.cr_custom_ro_ni);
                    }else{
                        tvForward.setText(R.string.cr_custom_ro_shun);
                        tvInversion.setText(currentModule.speed + "%");
                    }
                }
            }
            vRotateSpeed.setSpeedAndDirection(progress,direction);
            vRotateSpeed.startShowAnimation();

        }else {
            setMessage(true, R.string.cr_custom_ro_bottom_tip);
            setSpeedEditEnable(alpha,false);
            vRotateSpeed.setSpeedAndDirection(0,0);
            tvForward.setText(R.string.cr_custom_ro_shun);
            tvInversion.setText(R.string.cr_custom_ro_ni);
        }
    }

    public void setMessage(boolean isShow,int strId) {
        if (isShow) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(strId);
        }else{
            tvMessage.setVisibility(View.GONE);
        }
    }

    public void setSpeedEditEnable(float alpha,boolean isEnable) {
        vRotateSpeed.setVisibility(isEnable?View.VISIBLE:View.INVISIBLE);
        vRotateSpeed.setTouchAble(isEnable);

        llForward.setVisibility(isEnable?View.VISIBLE:View.INVISIBLE);
        llForward.setClickable(isEnable);

        llInversion.setVisibility(isEnable?View.VISIBLE:View.INVISIBLE);
        llInversion.setClickable(isEnable);
    }

    public ModelPostureInfo findCurrentModule() {
        // Expects initData to have filled mRotatePoseList. Returns the first entry whose moduleId
        // equals currentIndex, or null when the selected module has no rotation yet.
        for (int i = 0; i < mRotatePoseList.size(); i++) {
            ModelPostureInfo modelPostureInfo = mRotatePoseList.get(i);
            if (currentIndex ==modelPostureInfo.moduleId) {
                return modelPostureInfo;
            }
        }
        return null;
    }


    public class MySpeedChangeListener implements RotateMotionEditView.OnSpeedChangeListener {

        public MySpeedChangeListener() {
        }

        /**
         * speedType 1 means forward, and any other nonzero value means reverse. A zero progress or
         * zero speedType removes the selected module's rotation. The stored speed is progress
         * times (100 / speedGrade), so 3 steps at a grade of 10 give 30.
         */
        @Override
        public void onSpeedChanged(int speedType, int progress) {
            Timber.i("onSpeedChanged: currentIndex = %d ，duration = %d  speed = %d",currentIndex,speedType,progress);
            if (currentIndex !=-1) {
                boolean isFind=false;
                // An explicit iterator is used so the matching entry can be removed during the
                // loop. The loop does not stop at the first match, so every entry with this
                // moduleId is updated or removed.
                for (Iterator<ModelPostureInfo> iterator = mRotatePoseList.iterator(); iterator.hasNext();){
                    ModelPostureInfo modelPostureInfo = iterator.next();
                    if (modelPostureInfo.moduleId == currentIndex) {
                        isFind=true;
                        if (progress!=0 && speedType!=0){
                            // isNeedSave is set even when the direction and speed are unchanged;
                            // Unity is only told when one of them differs.
                            isNeedSave=true;
                            int speed=progress*(100/vRotateSpeed.speedGrade);
                            if (modelPostureInfo.forward != (speedType == 1) || modelPostureInfo.speed != speed) {
                                modelPostureInfo.forward = (speedType == 1);
                                modelPostureInfo.speed = speed;
                                UnityInterface.tellUnityRotateParameter(modelPostureInfo.forward ? 1 : 0, currentIndex, modelPostureInfo.speed);
                            }
                            if (modelPostureInfo.forward) {
                                tvForward.setText(modelPostureInfo.speed + "%");
                                tvInversion.setText(R.string.cr_custom_ro_ni);
                            }else{
                                tvForward.setText(R.string.cr_custom_ro_shun);
                                tvInversion.setText(modelPostureInfo.speed + "%");
                            }
                        }
                        else{
                            //移除
                            isNeedSave=true;
                            iterator.remove();
                            //通知unity
                            UnityInterface.tellUnityRotateParameter(-1, currentIndex, 0);
                            tvForward.setText(R.string.cr_custom_ro_shun);
                            tvInversion.setText(R.string.cr_custom_ro_ni);
                        }
                    }
                }

                // A module with no entry gets a new one only if the presenter knows its structure;
                // otherwise the change is logged and dropped without marking the action unsaved.
                if (!isFind && progress!=0 && speedType!=0){
                    ModelStructureInfo currentModel = mPresenter.getCurrentModel(currentIndex);
                    if (currentModel!=null) {
                        isNeedSave=true;
                        ModelPostureInfo modelPostureInfo = new ModelPostureInfo();
                        modelPostureInfo.moduleId = currentIndex;
                        modelPostureInfo.forward = (speedType == 1);
                        modelPostureInfo.speed = progress*(100/vRotateSpeed.speedGrade);
                        modelPostureInfo.type = currentModel.type;
                        modelPostureInfo.rotate = true;
                        mRotatePoseList.add(modelPostureInfo);
                        if (modelPostureInfo.forward) {
                            tvForward.setText(modelPostureInfo.speed + "%");
                            tvInversion.setText(R.string.cr_custom_ro_ni);
                        }else{
                            tvForward.setText(R.string.cr_custom_ro_shun);
                            tvInversion.setText(modelPostureInfo.speed + "%");
                        }
                        UnityInterface.tellUnityRotateParameter(modelPostureInfo.forward ? 1 : 0, currentIndex, modelPostureInfo.speed);
                    }else {
                        Timber.e("mode 不存在！");
                    }
                }
            }
        }

    }

    /**
     * Entries can remain with speed 0. Data counts as present only when at least one entry has a
     * nonzero speed, and a null or empty list counts as no data.
     */
    public boolean isHaveData() {
        if (mRotatePoseList!=null && mRotatePoseList.size()>0){
            for (int i = 0; i < mRotatePoseList.size(); i++) {
                ModelPostureInfo modelPostureInfo = mRotatePoseList.get(i);
                if (modelPostureInfo.speed!=0){
                    return true;
                }
            }
        }
        return  false;
    }


    private void showNeedSaveDialog() {

        // The first listener discards the edits by leaving the screen and then closes the prompt;
        // the second only closes the prompt and stays on the screen.
        BaseTitleDialogFragment needSaveDialog = BaseDialogFactory.createActionNeedSaveDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    RotateActionEditFragment.this.finish();
                    hideDialog(null, "action_need_save", true);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog(null, "action_need_save", true);
            }
        });

        // Removes the content blur from the activity when the prompt closes.
        needSaveDialog.setDismissListener(new BaseDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                ((MainActivity)mActivity).flContentBlurOut();
            }
        });
        showDialog(needSaveDialog, "action_need_save", true);
    }

    private void showCountDownDialog() {
        // Repeats the data check because the countdown can be reached without going through the
        // play click handler.
        if (!isHaveData()){
            showPositiveToast(R.string.cr_custom_robot_run_noaction,"");
            return;
        }
        ActionPlayCountDownDialog countDownDialog = new ActionPlayCountDownDialog();
        countDownDialog.setCanceledOnTouchOutside(false);
        countDownDialog.setCountDownListener(new ActionPlayCountDownDialog.CountDownListener() {
            @Override
            public void onCountDownCancel(BaseDialogFragment dialogFragment) {
                hideDialog(dialogFragment, "");
                isPreview=false;
            }

            @Override
            public void onCountDownFinish(BaseDialogFragment dialogFragment) {
                Timber.i("onCountDownFinish:");
                hideDialog(dialogFragment, "");
                // The preview UI and flag are set before the start command, so a stop triggered
                // right afterwards finds isPreview true.
                setStartPreviewView();
                isPreview=true;
                mPresenter.sendStartRotateAction(mRotatePoseList);
            }
        });
        countDownDialog.show(getChildFragmentManager(), "");
    }

    @Override
    public void showActionNameEditDialog() {
        if (!isHaveData()){
            showNegativeToast(R.string.cr_custom_data_null_nosave,"");
            return;
        }
        // Receives isNeedSave so the presenter knows whether the edits are unsaved. A null result
        // shows nothing.
        BaseNoTitleDialogFragment actionNameEditDialog = mPresenter.createNameActionDialog(isNeedSave);
        if (actionNameEditDialog!=null) {
            showDialog(actionNameEditDialog, "name_action_dialog",true);
        }

    }

    @Override
    public void saveAction() {
        // Clearing the flag first makes the following back handling leave directly instead of
        // prompting to save.
        isNeedSave = false;
        onBackPressed();
    }

    @Override
    public void onConfigurationStructChanged() {
        // A structure change during preview stops it, since the running rotation no longer matches
        // the model.
        if (isPreview){
            stopPreview();
        }
    }
}
