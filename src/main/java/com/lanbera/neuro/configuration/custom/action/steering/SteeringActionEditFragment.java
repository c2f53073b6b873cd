/*
 * Drives the editor for a four-step steering action (forward, backward, left turn, right turn).
 * For each step the user records a servo posture by hand and wheel speeds, either wheel by wheel
 * or by pushing the robot, while a Unity 3D model mirrors each change. Committed data lives in two
 * SparseArrays keyed by step; edits happen on working lists that are written back only on
 * confirmation. stepEditState (0 menu, 1 posture, 2 speed) and rotateEditMode (1 per wheel, 0
 * push) pick the panel and which presenter callbacks are honoured. isPreviewAble rebuilds the step
 * list, deriving backward from forward, and its result gates saving and preview.
 */
package com.lanbera.neuro.configuration.custom.action.steering;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.BaseNoTitleDialogFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ModelFocusInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.RotateDate2Unity;
import com.lanbera.neuro.configuration.bean.RotateModule;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.guide.GuideUserView;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.unity.ModulesInfo2Unity;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.MatchUtils;
import com.lanbera.neuro.utils.ParcelHelper;
import com.lanbera.neuro.utils.ScreenUtils;
import com.lanbera.neuro.widget.RotateMotionEditView;
import com.lanbera.neuro.widget.RotateSpeedEditView;
import com.lanbera.neuro.widget.SteeringWheelEditView;
import com.lanbera.neuro.widget.SteeringWheelLayout;
import com.lanbera.neuro.widget.dialog.ActionRecurrenceDialog;
import com.lanbera.neuro.widget.rclayout.RCImageView;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import timber.log.Timber;

@RequiresPresenter(SteeringActionEditPresenter.class)
public class SteeringActionEditFragment extends BaseFragment<SteeringActionEditPresenter> implements SteeringActionEditView {

    /**
     * Alpha for disabled buttons (play, step save, the resets); enabled buttons use 1.0.
     */
    private float alpha = 0.4f;
    /**
     * Last value passed to tellUnityShow3DModel, kept so onResume can send the same model state to
     * Unity again.
     */
    private int modleState = 0;
    /**
     * Stays -1 when no "steering_action_id" argument was given; the presenter loads the step list
     * for this id.
     */
    private int mActionId = -1;
    /**
     * Set when a posture is recorded, a wheel speed or the whole-model speed changes, or a push is
     * captured; only saveAction clears it. While it is true, back opens showNeedSaveDialog instead
     * of leaving.
     */
    private boolean isNeedSave = false;
    /**
     * True when the presenter reports the configuration has cells. In that case every step also
     * needs posture data and the servo menu is shown.
     */
    private boolean isHaveServo = false;
    /**
     * Step being edited, 1-based: 1 forward, 2 backward, 3 left turn, 4 right turn, as
     * getStepString maps them. The selector reports 0-based indexes, hence the +1 in its listener.
     */
    private int currentStep = 1;

    /**
     * 0 shows the step menu, 1 the servo posture editor, 2 the speed editor. Click handlers and
     * presenter callbacks check it before they change data.
     */
    private int stepEditState = 0;
    /**
     * Used only while stepEditState is 2. 1 is per-wheel fine editing; 0 is push mode, where
     * speeds come from onReceivePushRotateData.
     */
    private int rotateEditMode = 1;
    /**
     * Last result of isPreviewAble. 5 means all steps are complete, 0 means there is no data at
     * all, and 1 to 4 is the first step that lacks data, which the save and play toasts name.
     */
    private int dataCheckResult = 0;
    /**
     * Toggled by the play button. While it is true the steering wheel replaces the step menu.
     */
    private boolean isPreview = false;
    /**
     * Module id of the wheel selected on the Unity model during per-wheel editing, or -1 when none
     * is selected.
     */
    private int currentWheelIndex = -1;
    /**
     * Committed non-rotating (servo angle) entries per step index. Only non-empty lists are
     * stored, and nothing here removes an entry.
     */
    private SparseArray<List<ModelPostureInfo>> mStepsPostureMap = new SparseArray<>();
    /**
     * Committed rotating-wheel entries per step index. The same rules apply as for the posture
     * map.
     */
    private SparseArray<List<ModelPostureInfo>> mStepsRotateMap = new SparseArray<>();
    /**
     * Working posture list for currentStep, or null when the step has none. getCurrentStepData
     * loads it only when the configuration has servos.
     */
    private List<ModelPostureInfo> currentStepTempPostureData;
    /**
     * Working rotation list for currentStep. The per-wheel editor and push confirm change it, and
     * it reaches mStepsRotateMap only when the step is saved.
     */
    private List<ModelPostureInfo> currentStepTempRotateData;
    /**
     * Speeds captured in push mode, normalised so the fastest is 100, before the whole-model
     * weight is applied. It is null until a push arrives and is cleared again by push reset, push
     * confirm and entering push mode.
     */
    private List<ModelPostureInfo> currentStepTempRotatePushData;
    /**
     * Step list loaded for mActionId. isPreviewAble clears and refills this same list object
     * rather than assigning a new one.
     */
    private List<StepInfo> mSteeringStepList;

    /**
     * Whole-model speed fraction applied to a fresh push capture; at 0.7 a normalised 100 becomes
     * 70.
     */
    private float defaultSpeedWeight = 0.7f;
    /**
     * Current whole-model fraction set from vWholeSpeed. Each new push capture resets it to
     * defaultSpeedWeight.
     */
    private float currentStepSpeedWeight = 0.7f;

    /**
     * When false, the two posture reset buttons replay the posture directly instead of opening
     * ActionRecurrenceDialog. The dialog's no-prompt checkbox clears it.
     */
    public boolean recurrenceShowTag = true;
    /**
     * Chooses where goBack goes: when true it pops the back stack, otherwise it navigates to the
     * user configuration menu.
     */
    public boolean isFromGraphical = false;

    @BindView(R.id.title_bar)
    ConstraintLayout titleBar;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_save)
    ImageView imgSave;

    @BindView(R.id.ll_test)
    LinearLayout llTest;
    @BindView(R.id.btn_test_servo)
    TextView btnTestServo;
    @BindView(R.id.btn_test_push)
    TextView btnTestPush;

    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.tv_message)
    TextView tvMessage;

    @BindView(R.id.cl_menu)
    ConstraintLayout clMenu;
    @BindView(R.id.rl_servo)
    RelativeLayout rlServo;
    @BindView(R.id.img_servo_background)
    ImageView imgServoBackground;
    @BindView(R.id.tv_servo)
    TextView tvServo;
    @BindView(R.id.rl_rotate)
    RelativeLayout rlRotate;
    @BindView(R.id.img_rotate_background)
    ImageView imgRotateBackground;
    @BindView(R.id.tv_rotate)
    TextView tvRotate;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    @BindView(R.id.img_play_background)
    ImageView imgPlayBackground;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.img_play)
    ImageView imgPlay;

    @BindView(R.id.img_bottom)
    ImageView imgBottom;
    @BindView(R.id.v_step_selector)
    SteeringWheelEditView vStepSelector;

    @BindView(R.id.v_steering_wheel)
    SteeringWheelLayout vSteeringWheel;

    @BindView(R.id.cl_servo_edit)
    ConstraintLayout clServoEdit;
    @BindView(R.id.cl_rotate_fine_edit)
    ConstraintLayout clRotateFineEdit;
    @BindView(R.id.cl_rotate_push_edit)
    ConstraintLayout clRotatePushEdit;

    @BindView(R.id.v_rotate_speed)
    RotateMotionEditView vRotateSpeed;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.group_menu_title)
    Group groupMenuTitle;
    @BindView(R.id.group_edit_title)
    Group groupEditTitle;
    @BindView(R.id.group_servo_edit_menu)
    Group groupServoEditMenu;
    @BindView(R.id.img_servo_posture_reset)
    ImageView imgServoPostureReset;

    @BindView(R.id.img_lock_mode)
    ImageView imgLockMode;
    @BindView(R.id.img_rotate_posture_reset)
    ImageView imgRotatePostureReset;
    @BindView(R.id.group_servo_lock_menu)
    Group groupServoLockMenu;
    @BindView(R.id.img_lock)
    ImageView imgLock;
    @BindView(R.id.img_unlock)
    ImageView imgUnlock;
    @BindView(R.id.img_lock_confirm)
    ImageView imgLockConfirm;
    @BindView(R.id.tv_inversion)
    TextView tvInversion;
    @BindView(R.id.v_whole_speed)
    RotateSpeedEditView vWholeSpeed;
    @BindView(R.id.img_push_reset)
    ImageView imgPushReset;
    @BindView(R.id.img_push_confirm)
    ImageView imgPushConfirm;
    @BindView(R.id.tv_forward)
    TextView tvForward;
    @BindView(R.id.img_rotate_push_mode)
    ImageView imgRotatePushMode;
    @BindView(R.id.group_rotate_speed)
    Group groupRotateSpeed;
    @BindView(R.id.img_step_save)
    ImageView imgStepSave;
    @BindView(R.id.img_step_cancel)
    ImageView imgStepCancel;
    @BindView(R.id.v_lock_background)
    View vLockBackground;

    @BindPresenter
    SteeringActionEditPresenter mPresenter;
    @BindView(R.id.img_guide)
    RCImageView imgGuide;
    @BindView(R.id.img_guide_cancel)
    ImageView imgGuideCancel;
    @BindView(R.id.rl_guide)
    RelativeLayout rlGuide;

    /**
     * Localised strings cached once in initView. The *_format and *MenuFormat ones take the step
     * name through String.format.
     */
    private String steering_message_push_note = "";
    private String step_title_format = "";
    private String servo_title_format = "";
    private String speed_title_format = "";
    private String servo_message_format = "";
    private String servoMenuFormat = "";
    private String reset = "";
    private String rotateMenuFormat = "";
    /**
     * True while a guide overlay is open. onBackPressed swallows back presses until the overlay's
     * click handler clears it.
     */
    boolean isGuide = false;

    @Override
    public void initArguments(Bundle arguments) {
        // Both keys are optional. Without them mActionId stays -1 and isFromGraphical stays false.
        if (arguments != null) {
            if(arguments.containsKey("steering_action_id")){
                mActionId= arguments.getInt("steering_action_id");
            }
            if (arguments.containsKey("is_from_graphical")) {
                isFromGraphical = arguments.getBoolean("is_from_graphical");
            }
        }
    }

    @Override
    public void saveArguments(Bundle outState) {
        // Writes the action id under the same key that initArguments reads.
        outState.putInt("steering_action_id",mActionId);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Strings are read once here. They feed the titles, messages and menu labels set in
        // setViewOnStepDataChange and in the click handlers.
        steering_message_push_note = getStringByResId(R.string.cr_custom_ru_push_car);
        step_title_format = getStringByResId(R.string.cr_custom_ru_set_android);
        servo_title_format = getStringByResId(R.string.cr_custom_ru_add_pose_android);
        speed_title_format = getStringByResId(R.string.cr_custom_ru_set_speed_android);
        servo_message_format = getStringByResId(R.string.cr_custom_ru_manual_clicbot);
        servoMenuFormat = getStringByResId(R.string.cr_custom_ru_add_pose_nocolor_android);
        reset = getStringByResId(R.string.cr_reset);
        rotateMenuFormat = getStringByResId(R.string.cr_custom_ru_set_speed_nocolor_android);


        // The two test buttons, which make the data manager simulate posture or rotate data,
        // appear only in brain debug mode.
        if (mPresenter.mDataManager.isBrainDebug) {
            llTest.setVisibility(View.VISIBLE);
        } else {
            llTest.setVisibility(View.GONE);
        }

        // Without cells the servo menu is hidden. isPreviewAble and the step markers then require
        // only rotation data.
        isHaveServo = mPresenter.isConfigurationHasCell();
        if (!isHaveServo) {
            rlServo.setVisibility(View.GONE);
        }

        /**
         * 通知 unity 当前编辑的动作类型
         */
        UnityInterface.tellUnityActionType(2);
        /**
         * 通知 unity 显示构型
         */

        tellUnityShow3DModel(0);
        // Model clicks start disabled. The lock-mode menu and the speed editor enable them later
        // with their own flag pairs.
        UnityInterface.tellUnityModelClickPermit(false,false);

        /* **************************************
        ***********    View 初始化  **************
         ******************************************/
        vStepSelector.setCurrentEditStep(0);
        // The selector reports 0-based steps, so step + 1 maps them onto currentStep's 1-to-4
        // range.
        vStepSelector.setOnStepSelectListener(new SteeringWheelEditView.OnStepSelectListener() {
            @Override
            public void onStepSelect(int step) {
                Timber.i("step = %d ", step);
                changeStepTo(step + 1);
            }
        });

        vSteeringWheel.setState(1);
        vSteeringWheel.setOperationListener(new SteeringWheelLayout.OperationListener() {
            @Override
            public void onBoundKeyDragging(int settingKey, int actionType, double xPosition, ActionInfo actionInfo, HashMap<Integer, HashMap<Integer, ModelPostureInfo>> steeringStepsInformation) {
                Timber.d("onBoundKeyDragging"+ Thread.currentThread().getName());
                // Each drag update goes straight to the presenter with the key, the action type,
                // the position and the per-step posture map.
                mPresenter.sendSteeringData(settingKey, actionType, xPosition, steeringStepsInformation);
            }

            @Override
            public void onStartOperate(int settingKey, int actionType, double xPosition, ActionInfo actionInfo,
                                     HashMap<Integer, HashMap<Integer, ModelPostureInfo>> steeringStepsInformation) {
                Timber.d("onStartOperate");
            }

            @Override
            public void onStopOperate(int settingKey, int actionType, double xPosition, ActionInfo actionInfo) {
                Timber.d("onStopOperate");
                // Releasing the wheel does nothing when MatchUtils rejects the brain state.
                if(!MatchUtils.checkBrainState(mPresenter.mDataManager, (BaseView) mPresenter.getView())){return;}

                // RxJava's timer emits on its computation scheduler by default. The full stop and
                // the lock-state query therefore run 30 ms after release, off the main thread.
                Observable.timer(30, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mPresenter.sendFullStop();
                        UnityInterface.tellUnityGetModelLockState();
                    }
                });
            }
        });
        // Starts the whole-model slider at 70% of its grade range; for example, with speedGrade 10
        // it is round(10 * 0.7) = 7.
        vWholeSpeed.setSpeed(Math.round(vWholeSpeed.speedGrade * defaultSpeedWeight));
        vWholeSpeed.setOnSpeedChangeListener(new RotateSpeedEditView.OnSpeedChangeListener() {
            @Override
            public void onSpeedChanged(int speed) {
                Timber.d("onSpeedChanged");
                onWholeModelSpeedChanged(speed);
            }
        });

        // Per-wheel slider changes go to onModelSpeedChanged, which reads speed and direction from
        // the view itself rather than from the callback arguments.
        vRotateSpeed.setOnSpeedChangeListener(new RotateMotionEditView.OnSpeedChangeListener() {
            @Override
            public void onSpeedChanged(int seekBarProgress, int seekBarDirection) {
                Timber.i("onSpeedChanged: ");
                onModelSpeedChanged();
            }
        });
        onViewCLick();


        /**
         * 显示steering新手引导
         */
        if (!User_SP.isSteeringGuideStep1Finish()) {
            showSteeringGuideStep1();
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isOnViewCreated = false;
        // Loads the stored steps for mActionId. A list of one entry or fewer is treated as a new
        // action, and both maps stay empty.
        mSteeringStepList = mPresenter.getSteeringPoseList(mActionId);
        if (mSteeringStepList.size() > 1) {
            for (int i = 0; i < mSteeringStepList.size(); i++) {
                StepInfo stepInfo = mSteeringStepList.get(i);
                if (stepInfo != null && stepInfo.POSTURE != null && stepInfo.POSTURE.size() > 0) {
                    List<ModelPostureInfo> postureInfoList = new ArrayList<>();
                    List<ModelPostureInfo> rotateInfoList = new ArrayList<>();

                    for (int j = 0; j < stepInfo.POSTURE.size(); j++) {
                        // Each entry goes through ParcelHelper.copy and is sorted by its rotate
                        // flag: rotating wheels go to the rotate list, servo angles to the posture
                        // list.
                        ModelPostureInfo postureInfo = (ModelPostureInfo) ParcelHelper.copy(stepInfo.POSTURE.get(j));
                        if (postureInfo.rotate) {
                            rotateInfoList.add(postureInfo);
                        } else {
                            postureInfoList.add(postureInfo);
                        }
                    }
                    // Empty lists are not stored, so isStepHavePostureData and
                    // isStepHaveRotateData stay false for a step without that kind of entry.
                    if (postureInfoList.size() > 0) {
                        mStepsPostureMap.put(stepInfo.stepIndex, postureInfoList);
                    }
                    if (rotateInfoList.size() > 0) {
                        mStepsRotateMap.put(stepInfo.stepIndex, rotateInfoList);
                    }
                }
            }
            // This value is replaced at once: setViewOnStepEditStateChange(0) below reaches
            // setViewOnStepDataChange, which stores isPreviewAble's result.
            dataCheckResult = 5;
            Timber.i("initData: mStepsPostureMap = %s", new Gson().toJson(mStepsPostureMap));
            Timber.i("initData: mStepsRotateMap = %s", new Gson().toJson(mStepsRotateMap));
        }
        /**
         * 获取当前步骤的数据
         */
        getCurrentStepData();
        /**
         * 设置当前步骤的编辑状态，并设置对应的view
         */
        setViewOnStepEditStateChange(stepEditState);
    }

    @Override
    public void onResume() {
        // Each resume first sends modleState to Unity again, then starts the presenter's
        // configuration, Unity action and socket monitors.
        super.onResume();
        //通知unity刷新数据
        tellUnityShow3DModel(modleState);
        mPresenter.monitorConfigurationStruct();
        mPresenter.monitorUnityAction();
        mPresenter.monitorSocketData();
    }

    @Override
    public boolean onBackPressed() {
        // While a guide overlay is open, back is consumed and ignored. The method returns true on
        // every path, so the press is always reported as handled.
        if (isGuide) return true;
        if (isNeedSave) {
            showNeedSaveDialog();
        } else {
            goBack();
        }
        return true;
    }

    /**
     * Resets Unity before leaving: it clears rotation data, shows model state 1, disables clicks
     * and unlocks. Through tellUnityLockModel the unlock also reaches the brain when one is
     * connected.
     */
    private void goBack() {
        UnityInterface.tellUnityClearModuleRotateData();
        tellUnityShow3DModel(1);
        UnityInterface.tellUnityModelClickPermit(false,false);
        tellUnityLockModel(0);
        if (isFromGraphical) {
            Navigation.findNavController(imgBack).popBackStack();
        } else {
            // Otherwise navigates up to the user configuration menu with tab 2 selected.
            NavGraphMainDirections.ActionGlobalPopUpToUserConfigurationMenu action = NavGraphMainDirections.
                    actionGlobalPopUpToUserConfigurationMenu();
            action.setTabId(2);
            Navigation.findNavController(imgBack).navigate(action);
        }
    }

    /**
     * Model state changes go through here so that modleState matches what Unity last received.
     */
    private void tellUnityShow3DModel(int inPreview) {
        modleState = inPreview;
        UnityInterface.tellUnityShow3DModel(inPreview);
    }

    /**
     * Each click stream uses throttleFirst, so repeated taps within Constant's throttle window are
     * dropped.
     */
    private void onViewCLick() {
        //返回按钮
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });
        //保存按钮
        RxView.clicks(imgSave)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // 5 opens the naming dialog and 0 reports that there is no data. Values 1
                        // to 4 name the first incomplete step; for example, 3 puts the left-turn
                        // string into the toast.
                        if (dataCheckResult == 5) {
                            showActionNameEditDialog();
                        } else if (dataCheckResult == 0) {
                            showNegativeToast(R.string.cr_custom_data_null_nosave, "");
                        } else {
                            showNegativeToast(String.format(LanguageUtils.getLanguageLocale(), mContext.getResources().getString(R.string.steering_save_request_step), getStepString(dataCheckResult)).toLowerCase(), "");
                        }
                    }
                });

        //伺服器电机菜单页
        RxView.clicks(rlServo)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Opens the posture editor. Unity is switched to model state 1 after the
                        // view has been rebuilt for state 1.
                        stepEditState = 1;
                        setViewOnStepEditStateChange(stepEditState);
                        tellUnityShow3DModel(1);
                    }
                });

        RxView.clicks(imgLockMode)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Swaps the posture menu for the lock menu and enables model clicks with
                        // the first flag, so modules can be tapped on the model. Lock changes
                        // reported to onLockModuleChanged are forwarded only while stepEditState
                        // is 1.
                        groupEditTitle.setVisibility(View.GONE);
                        groupServoEditMenu.setVisibility(View.GONE);
                        groupServoLockMenu.setVisibility(View.VISIBLE);
                        tvTitle.setVisibility(View.GONE);

                        setMessageView(true, false, getStringByResId(R.string.cr_custom_sr_lock_tip));
                        UnityInterface.tellUnityModelClickPermit(true,false);
                    }
                });

        RxView.clicks(imgLockConfirm)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Restores the posture menu and its step message, then disables model
                        // clicks again.
                        groupEditTitle.setVisibility(View.VISIBLE);
                        groupServoLockMenu.setVisibility(View.GONE);
                        groupServoEditMenu.setVisibility(View.VISIBLE);
                        tvTitle.setVisibility(View.VISIBLE);

                        String stepString = getStepString(currentStep);
                        setMessageView(true, true, Html.fromHtml(String.format(LanguageUtils.getLanguageLocale(), servo_message_format, stepString.toLowerCase())));
                        UnityInterface.tellUnityModelClickPermit(false,false);
                    }
                });

        RxView.clicks(imgLock)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Locks all modules in Unity, and on the brain too when it is connected.
                        tellUnityLockModel(1);
                    }
                });

        RxView.clicks(imgUnlock)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Unlocks all modules in Unity, and on the brain too when it is connected.
                        tellUnityLockModel(0);
                    }
                });

        //转速菜单页
        RxView.clicks(rlRotate)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // When the configuration has servos, speed editing can be entered only
                        // when the current step already has posture data.
                        // currentStepTempPostureData is only loaded when the configuration has
                        // servos.
                        if (isHaveServo && currentStepTempPostureData == null) {
                            String stepString = getStepString(currentStep);
                            String message = getStringByResId(R.string.cr_custom_ru_set_speed_tip_android);
                            Locale locale = LanguageUtils.getLanguageLocale();

                            Locale locale1 = getResources().getConfiguration().locale;
                            Timber.d("locale = %s  getResources locale = %s",locale.toString(),locale1.toString());

                            showNegativeToast(String.format(locale, message, stepString.toLowerCase()), "");
                            return;
                        } else {
                            /**
                             * 通知unity显示构型
                             */
                            tellUnityShow3DModel(1);
                            // Speed editing always opens in per-wheel mode; push mode is entered
                            // from imgRotatePushMode.
                            rotateEditMode = 1;
                            stepEditState = 2;
                            setViewOnStepEditStateChange(stepEditState);

                            if (!User_SP.isSteeringGuideStep4Finish()) {
                                //显示新手引导
                                UnityInterface.tellUnityFocusModel("3");
                            }
                        }
                    }
                });

        RxView.clicks(imgRotatePushMode)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Entering push mode locks all modules on the brain and in Unity, clears
                        // the title text, drops the wheel selection and the Unity rotation
                        // preview, starts test-drive mode and asks the presenter to enable
                        // push-rotate reporting.
                        mPresenter.sendLockAllModel(true);
                        UnityInterface.tellUnityLockModel(1);
                        groupEditTitle.setVisibility(View.GONE);
                        imgBottom.setVisibility(View.GONE);
                        tvTitle.setText("");
                        String stepString = getStepString(currentStep);
                        setMessageView(true, true, Html.fromHtml(String.format(LanguageUtils.getLanguageLocale(), steering_message_push_note, stepString.toLowerCase())));
                        currentWheelIndex = -1;
                        UnityInterface.tellUnityClearSelectedModule();
                        UnityInterface.tellUnityClearModuleRotateData();
                        UnityInterface.tellUnityModelClickPermit(false,false);
                        UnityInterface.tellUnityEnterTestDriveMode(1);

                        mPresenter.sendPushRotateEnable(true);
                        clRotateFineEdit.setVisibility(View.GONE);
                        clRotatePushEdit.setVisibility(View.VISIBLE);
                        // rotateEditMode 0 lets onReceivePushRotateData accept data and stops
                        // onSelectModuleChanged from selecting wheels. Clearing the capture makes
                        // setViewOnStepDataChange hide the whole-speed slider and the reset
                        // button.
                        rotateEditMode = 0;
                        currentStepTempRotatePushData = null;
                        setViewOnStepDataChange();
                    }
                });

        RxView.clicks(imgPushReset)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Discards the captured push and turns capture back on. stepEditState and
                        // rotateEditMode stay at 2 and 0, so the next push is accepted.
                        vWholeSpeed.setVisibility(View.GONE);
                        imgPushReset.setVisibility(View.GONE);
                        UnityInterface.tellUnityClearModuleRotateData();
                        mPresenter.sendPushRotateEnable(true);
                        UnityInterface.tellUnityEnterTestDriveMode(1);
                        String stepString = getStepString(currentStep);
                        setMessageView(true, true, Html.fromHtml(String.format(LanguageUtils.getLanguageLocale(), steering_message_push_note, stepString.toLowerCase())));
                        currentStepTempRotatePushData = null;
                    }
                });
        RxView.clicks(imgPushConfirm)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Leaves push mode: it unlocks, stops test drive, disables push reporting
                        // and swaps back to the fine-edit panel.
                        mPresenter.sendLockAllModel(false);
                        UnityInterface.tellUnityLockModel(0);
                        groupEditTitle.setVisibility(View.VISIBLE);
                        UnityInterface.tellUnityEnterTestDriveMode(0);
                        mPresenter.sendPushRotateEnable(false);
                        clRotatePushEdit.setVisibility(View.GONE);
                        clRotateFineEdit.setVisibility(View.VISIBLE);

                        // A capture, scaled by the current weight, replaces the working rotation
                        // list; for example, a normalised 100 at 0.7 becomes 70. Without a capture
                        // the previous working list is kept. Nothing reaches mStepsRotateMap until
                        // the step is saved.
                        if (currentStepTempRotatePushData != null) {
                            currentStepTempRotateData = updateWholeRotate(currentStepTempRotatePushData, currentStepSpeedWeight);
                        }
                        currentStepTempRotatePushData = null;
                        rotateEditMode = 1;
                        setViewOnStepDataChange();
                    }
                });

        //步骤保存按钮
        RxView.clicks(imgStepSave)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        Timber.i("imgStepSave stepEditState = %d , rotateEditMode = %d", stepEditState, rotateEditMode);
                        // Does nothing unless MatchUtils accepts the brain state.
                        if(!MatchUtils.checkBrainState(mPresenter.mDataManager, (BaseView) mPresenter.getView())){return;}

                        if (stepEditState == 1) {
                            // Only asks the presenter for a new posture. The state stays 1 so
                            // onReceivePostureData accepts the reading, then commits it and
                            // returns to the menu.
                            mPresenter.getNewPosture();
                        } else if (stepEditState == 2) {
                            // Commits the working rotation list (an empty one is ignored), clears
                            // Unity's selection and preview, then returns to the menu with model
                            // state 0.
                            saveCurrentStepRotateInfo(currentStep);
                            UnityInterface.tellUnityClearModuleRotateData();
                            UnityInterface.tellUnityClearSelectedModule();
                            currentWheelIndex = -1;
                            stepEditState = 0;
                            setViewOnStepEditStateChange(stepEditState);
                            tellUnityShow3DModel(0);
                        }
                    }
                });
        RxView.clicks(imgStepCancel)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // In speed editing the working list is reloaded from the committed map,
                        // which discards unsaved wheel changes. In posture editing nothing is
                        // restored, because onReceivePostureData commits postures as soon as they
                        // arrive.
                        tellUnityShow3DModel(0);
                        if (stepEditState == 2) {
                            currentWheelIndex = -1;
                            currentStepTempRotateData = null;
                            if (mStepsRotateMap.get(currentStep) != null) {
                                currentStepTempRotateData = ParcelHelper.copyList(mStepsRotateMap.get(currentStep));
                            }
                            UnityInterface.tellUnityClearSelectedModule();
                            UnityInterface.tellUnityClearModuleRotateData();
                        }
                        stepEditState = 0;
                        setViewOnStepEditStateChange(stepEditState);
                    }
                });

        //预览播放按钮
        RxView.clicks(rlPlay)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        Timber.d("rlPlay  clicks");
                        if(!MatchUtils.checkBrainState(mPresenter.mDataManager, (BaseView) mPresenter.getView())){return;}

                        // Playing needs complete data; otherwise the same toasts as the save
                        // button explain why.
                        if (dataCheckResult == 5) {

                            // The preview action is bound to the centre key again on every click,
                            // including the click that stops preview.
                            vSteeringWheel.bindMotion2CenterKey(mPresenter.getPreviewAction());
                            isPreview = !isPreview;
                            tvTitle.setVisibility(isPreview ? View.GONE : View.VISIBLE);
                            vStepSelector.setVisibility(isPreview ? View.GONE : View.VISIBLE);
                            rlServo.setVisibility(isPreview ? View.GONE : View.VISIBLE);
                            rlRotate.setVisibility(isPreview ? View.GONE : View.VISIBLE);
                            vSteeringWheel.setVisibility(isPreview ? View.VISIBLE : View.GONE);
                            imgPlay.setImageResource(isPreview ? R.drawable.icon_stop : R.drawable.icon_play);

                            setMessageView(isPreview, false, getStringByResId(R.string.cr_custom_ru_play_tip));

                            // The presenter starts or stops the preview. On stop the lock state is
                            // queried at once and again after 1667 ms.
                            if (isPreview) {
                                mPresenter.startPreviewSteeringWheel();
                            } else {
                                mPresenter.stopPreviewSteeringWheel();
                                tvPlay.setText(LanguageUtils.getLanguageString(R.string.cr_custom_action_roulette_type));
                                // 延迟后再获取构型锁定状态
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        UnityInterface.tellUnityGetModelLockState();
                                    }
                                }, 1667L);
                                UnityInterface.tellUnityGetModelLockState();
                            }
                        } else if (dataCheckResult == 0) {
                            showNegativeToast(R.string.cr_custom_data_null_nosave, "");
                        } else {
                            showNegativeToast(String.format(LanguageUtils.getLanguageLocale(), mContext.getResources().getString(R.string.steering_save_request_step), getStepString(dataCheckResult)).toLowerCase(), "");
                        }

                    }
                });

        //舵机 重置按钮
        RxView.clicks(imgServoPostureReset)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Acts only when the step has a working posture. It replays that posture
                        // to Unity and the robot, and asks first through the recurrence dialog
                        // while recurrenceShowTag is true.
                        if (currentStepTempPostureData != null) {
                            if (recurrenceShowTag) {
                                showRecurrenceDialog();
                            } else {
                                tellUnityCurrentPostureDate(currentStepTempPostureData);
                                mPresenter.sendPostureData(currentStepTempPostureData);
                                // 延迟后再获取构型锁定状态
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        UnityInterface.tellUnityGetModelLockState();
                                    }
                                }, 1667L);
                            }
                        }

                    }
                });

        //姿态 重置按钮
        RxView.clicks(imgRotatePostureReset)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Same posture replay as the servo reset button, reached from the speed
                        // editor. It also uses the step's posture list, not its rotation data.
                        if (currentStepTempPostureData != null) {
                            if (recurrenceShowTag) {
                                showRecurrenceDialog();
                            } else {
                                tellUnityCurrentPostureDate(currentStepTempPostureData);
                                mPresenter.sendPostureData(currentStepTempPostureData);
                                // 延迟后再获取构型锁定状态
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        UnityInterface.tellUnityGetModelLockState();
                                    }
                                }, 1667L);
                            }
                        }

                    }
                });

        //新手引导按钮
        RxView.clicks(imgMessage)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // The help icon opens the guide for the active editor: guide step 3 for
                        // posture, step 5 for speed. In the menu state it does nothing.
                        if (stepEditState == 1) {
                            showSteeringGuideStep3();
                        } else if (stepEditState == 2) {
                            showSteeringGuideStep5();
                        }
                    }
                });

        //新手取消
        RxView.clicks(imgGuideCancel)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Only hides the guide image panel; isGuide is not changed.
                        rlGuide.setVisibility(View.GONE);
                    }
                });

        //测试
        RxView.clicks(btnTestServo)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Debug-only: the data manager simulates posture data.
                        mPresenter.mDataManager.simulateCreatePostureData();
                    }
                });
        RxView.clicks(btnTestPush)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Debug-only: the data manager simulates rotate data.
                        mPresenter.mDataManager.simulateCreateRotateData();
                    }
                });

    }


    /**
     * 1 locks and any other value unlocks. Unity is always told; the brain is told only when the
     * presenter reports a connection.
     */
    private void tellUnityLockModel(int isLock) {
        UnityInterface.tellUnityLockModel(isLock);
        if (mPresenter.isBrainConnect()) {
            mPresenter.sendLockAllModel(isLock == 1);
        }
    }

    /**
     * Builds the joystick payload from rotating entries with a non-zero speed. A null or empty
     * list still sends a payload, with an empty rotateModules array, for example after a cancel.
     */
    private void tellUnityCurrentJoyStickData(List<ModelPostureInfo> postureInfoList) {
        RotateDate2Unity rotateDate2Unity = new RotateDate2Unity();
        rotateDate2Unity.rotateModules = new ArrayList<>();

        if (postureInfoList != null) {
            for (int i = 0; i < postureInfoList.size(); i++) {
                ModelPostureInfo modelPostureInfo = postureInfoList.get(i);
                if (modelPostureInfo != null && modelPostureInfo.rotate) {
                    if (modelPostureInfo.speed != 0) {
                        RotateModule rotateModule = new RotateModule();
                        rotateModule.forward = modelPostureInfo.forward;
                        rotateModule.moduleId = modelPostureInfo.moduleId;
                        rotateModule.speed = modelPostureInfo.speed;
                        rotateDate2Unity.rotateModules.add(rotateModule);
                    }
                }
            }
        }

        String result = new Gson().toJson(rotateDate2Unity);
        Timber.i("tellUnityCurrentJoyStickData: %s", result);
        UnityInterface.tellUnityCurrentJoyStickData(result);
    }

    /**
     * Sends the posture list to Unity as JSON, wrapped in ModulesInfo2Unity with the code 1003.
     */
    private void tellUnityCurrentPostureDate(List<ModelPostureInfo> postureInfoList) {
        ModulesInfo2Unity actionModulesData = new ModulesInfo2Unity(1003, postureInfoList);
        String actionModulesDataString = new Gson().toJson(actionModulesData);
        UnityInterface.tellUnityModulesData(actionModulesDataString);
    }

    /**
     * 生成动作的步骤数据
     *
     * @param stepIndex 步骤序号
     */
    public StepInfo createStepInfo(int stepIndex) {
        // Step indexes 0 to 4 are valid and anything else gives null. Step 0 is the empty leading
        // entry that isPreviewAble and getNewStepList place before the four direction steps.
        if (stepIndex < 0 || stepIndex > 4) {
            return null;
        } else {
            StepInfo stepInfo = new StepInfo();
            stepInfo.stepIndex = stepIndex;
            // steeringIndex starts at -1 and POSTURE starts empty; the callers fill POSTURE.
            stepInfo.steeringIndex = -1;
            stepInfo.POSTURE = new ArrayList<>();
            return stepInfo;
        }
    }

    /**
     * 切换步骤
     *
     * @param stepIndex 切换的目标步骤
     */
    public void changeStepTo(int stepIndex) {
        // Picking the current step again is ignored. Otherwise the working lists are reloaded from
        // the maps, which drops unsaved edits, and the view is refreshed without changing
        // stepEditState.
        if (currentStep != stepIndex) {
            currentStep = stepIndex;
            getCurrentStepData();
            setViewOnStepDataChange();
        }
    }

    /**
     * 获取当前步骤的姿态和速度数据
     */
    private void getCurrentStepData() {
        /**
         * 获取当前步骤的 姿态数据
         */
        if (isHaveServo) {
            // Without servos the posture working list is not touched.
            if (isStepHavePostureData(currentStep)) {
                currentStepTempPostureData = ParcelHelper.copyList(mStepsPostureMap.get(currentStep));
            } else {
                currentStepTempPostureData = null;
            }
        }
        /**
         * 获取当前步骤的 速度数据
         */
        if (isStepHaveRotateData(currentStep)) {
            // Rotation data is loaded for every configuration; a step with no entry gets null.
            currentStepTempRotateData = ParcelHelper.copyList(mStepsRotateMap.get(currentStep));
        } else {
            currentStepTempRotateData = null;
        }
    }

    /**
     * 设置对应编辑状态的layout
     *
     * @param editState 状态
     */
    public void setViewOnStepEditStateChange(int editState) {
        // Sets the panels for the given state, then always refreshes the content. Any other state
        // value only refreshes.
        switch (editState) {
            case 0:
                setViewOnStepSelectEdit();
                break;
            case 2:
                setViewOnStepRotateEdit();
                break;
            case 1:
                setViewOnStepPostureEdit();
                break;
        }
        setViewOnStepDataChange();
    }

    /**
     * 设置对应编辑状态的layout
     */
    private void setViewOnStepSelectEdit() {
        // Menu state: the step menu and titles are shown, and each edit panel and the steering
        // wheel are hidden.
        groupMenuTitle.setVisibility(View.VISIBLE);
        groupEditTitle.setVisibility(View.GONE);
        imgBottom.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        clRotateFineEdit.setVisibility(View.GONE);
        clRotatePushEdit.setVisibility(View.GONE);
        clServoEdit.setVisibility(View.GONE);
        clMenu.setVisibility(View.VISIBLE);
        vSteeringWheel.setVisibility(View.GONE);
    }

    /**
     * Posture state hides the menu and rotation panels and shows the servo editor. The steering
     * wheel's visibility is left as it is.
     */
    private void setViewOnStepPostureEdit() {
        groupMenuTitle.setVisibility(View.GONE);
        groupEditTitle.setVisibility(View.VISIBLE);
        imgBottom.setVisibility(View.GONE);
        clRotateFineEdit.setVisibility(View.GONE);
        clRotatePushEdit.setVisibility(View.GONE);
        clMenu.setVisibility(View.GONE);
        clServoEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Speed state shows the fine-edit panel. Push mode swaps it for the push panel later.
     */
    private void setViewOnStepRotateEdit() {
        groupMenuTitle.setVisibility(View.GONE);
        groupEditTitle.setVisibility(View.VISIBLE);
        imgBottom.setVisibility(View.GONE);
        clRotatePushEdit.setVisibility(View.GONE);
        clMenu.setVisibility(View.GONE);
        clServoEdit.setVisibility(View.GONE);
        clRotateFineEdit.setVisibility(View.VISIBLE);
    }

    private void setViewOnStepDataChange() {
        String stepString;
        switch (stepEditState) {
            case 0:
                // Menu labels and icons switch between the reset text and the step prompt,
                // depending on whether the committed maps hold data for currentStep.
                if (isHaveServo) {
                    setStepServoMenuView(currentStep, isStepHavePostureData(currentStep));
                }
                setStepRotateMenuView(currentStep, isStepHaveRotateData(currentStep));

                stepString = getStepString(currentStep);
                tvTitle.setText(Html.fromHtml(String.format(LanguageUtils.getLanguageLocale(), step_title_format, stepString)));
                setMessageView(false, false, "");
                setStepSelectorEditedStep();
                // dataCheckResult is recomputed on every menu refresh. Inside isPreviewAble this
                // also rebuilds mSteeringStepList.
                dataCheckResult = isPreviewAble();
                setPlayView(dataCheckResult == 5, isPreview);
                break;
            case 1:
                stepString = getStepString(currentStep);
                tvTitle.setText(Html.fromHtml(String.format(LanguageUtils.getLanguageLocale(), servo_title_format, stepString.toLowerCase())));
                setMessageView(true, true, Html.fromHtml(String.format(LanguageUtils.getLanguageLocale(), servo_message_format, stepString.toLowerCase())));
                // In posture editing save is always enabled, since it only requests a new posture;
                // reset needs a non-empty working posture.
                imgStepSave.setAlpha(1.0f);
                imgStepSave.setClickable(true);
                boolean isHaveData = (currentStepTempPostureData != null && currentStepTempPostureData.size() > 0);
                imgServoPostureReset.setAlpha(isHaveData ? 1.0f : alpha);
                imgServoPostureReset.setClickable(isHaveData);
                imgGuide.setImageResource(R.drawable.default_configuration_cover);
                UnityInterface.tellUnityModelClickPermit(false,false);
                break;
            case 2:
                // In push mode the slider and reset appear only after a capture, and the scaled
                // capture is previewed on the model. The rest of the speed refresh is skipped.
                if (rotateEditMode == 0) {
                    isHaveData = (currentStepTempRotatePushData != null && currentStepTempRotatePushData.size() > 0);
                    vWholeSpeed.setVisibility(isHaveData ? View.VISIBLE : View.GONE);
                    imgPushReset.setVisibility(isHaveData ? View.VISIBLE : View.GONE);
                    setWholeModelSpeedView(currentStepTempRotatePushData, currentStepSpeedWeight);
                    break;
                }
                // Per-wheel mode enables wheel taps in Unity with the second flag, shows the
                // working speeds on the model and rebuilds the speed controls for the selected
                // wheel.
                UnityInterface.tellUnityModelClickPermit(false,true);
                isHaveData = (currentStepTempPostureData != null && currentStepTempPostureData.size() > 0);
                imgStepSave.setAlpha(isHaveData ? 1.0f : alpha);
                imgStepSave.setClickable(isHaveData);
                imgRotatePostureReset.setAlpha(isHaveData ? 1.0f : alpha);
                imgRotatePostureReset.setClickable(isHaveData);

                stepString = getStepString(currentStep);
                tvTitle.setText(Html.fromHtml(String.format(LanguageUtils.getLanguageLocale(), speed_title_format, stepString.toLowerCase())));

                tellUnityCurrentJoyStickData(currentStepTempRotateData);
                setSpeedEditView(currentWheelIndex);
                break;
        }
    }

    /**
     * Maps steps 1 to 4 to forward, backward, left turn and right turn; any other value falls back
     * to the forward string.
     */
    private String getStepString(int current_step) {
        String stepString = getStringByResId(R.string.cr_custom_ru_forward);
        switch (current_step) {
            case 1:
                stepString = getStringByResId(R.string.cr_custom_ru_forward);
                break;
            case 2:
                stepString = getStringByResId(R.string.cr_custom_ru_backward);
                break;
            case 3:
                stepString = getStringByResId(R.string.cr_custom_ru_left_turn);
                break;
            case 4:
                stepString = getStringByResId(R.string.cr_custom_ru_right_turn);
                break;
            default:
                break;
        }
        return stepString;
    }

    /**
     * An edited step shows the edited icon and the reset label; an unedited one shows a prompt
     * formatted with the lowercased step name. Values outside 1 to 4 leave the view unchanged.
     */
    public void setStepServoMenuView(int current_step, boolean isEdit) {
        switch (current_step) {
            case 1:
                imgServoBackground.setImageResource(isEdit ? R.drawable.icon_steering_up_edited : R.drawable.icon_steering_up_unedited);
                tvServo.setText(isEdit ? reset : String.format(LanguageUtils.getLanguageLocale(), servoMenuFormat, getStringByResId(R.string.cr_custom_ru_forward).toLowerCase()));
                break;
            case 2:
                imgServoBackground.setImageResource(isEdit ? R.drawable.icon_steering_down_edited : R.drawable.icon_steering_down_unedited);
                tvServo.setText(isEdit ? reset : String.format(LanguageUtils.getLanguageLocale(), servoMenuFormat, getStringByResId(R.string.cr_custom_ru_backward).toLowerCase()));
                break;
            case 3:
                imgServoBackground.setImageResource(isEdit ? R.drawable.icon_steering_left_edited : R.drawable.icon_steering_left_unedited);
                tvServo.setText(isEdit ? reset : String.format(LanguageUtils.getLanguageLocale(), servoMenuFormat, getStringByResId(R.string.cr_custom_ru_left_turn).toLowerCase()));
                break;
            case 4:
                imgServoBackground.setImageResource(isEdit ? R.drawable.icon_steering_right_edited : R.drawable.icon_steering_right_unedited);
                tvServo.setText(isEdit ? reset : String.format(LanguageUtils.getLanguageLocale(), servoMenuFormat, getStringByResId(R.string.cr_custom_ru_right_turn).toLowerCase()));
                break;
        }
    }

    /**
     * The speed icon depends only on isEdit; the label depends on the step as well.
     */
    public void setStepRotateMenuView(int current_step, boolean isEdit) {
        imgRotateBackground.setImageResource(isEdit ? R.drawable.icon_steering_speed_edited : R.drawable.icon_steering_speed_unedited);
        switch (current_step) {
            case 1:
                tvRotate.setText(isEdit ? reset : String.format(LanguageUtils.getLanguageLocale(), rotateMenuFormat, getStringByResId(R.string.cr_custom_ru_forward).toLowerCase()));
                break;
            case 2:
                tvRotate.setText(isEdit ? reset : String.format(LanguageUtils.getLanguageLocale(), rotateMenuFormat, getStringByResId(R.string.cr_custom_ru_backward).toLowerCase()));
                break;
            case 3:
                tvRotate.setText(isEdit ? reset : String.format(LanguageUtils.getLanguageLocale(), rotateMenuFormat, getStringByResId(R.string.cr_custom_ru_left_turn).toLowerCase()));
                break;
            case 4:
                tvRotate.setText(isEdit ? reset : String.format(LanguageUtils.getLanguageLocale(), rotateMenuFormat, getStringByResId(R.string.cr_custom_ru_right_turn).toLowerCase()));
                break;
        }
    }

    /**
     * A marker counts as edited when the step has rotation data and, with servos, posture data
     * too. Step 2 gets no marker here; isPreviewAble builds it from step 1.
     */
    public void setStepSelectorEditedStep() {
        vStepSelector.setTopStepEditState((!isHaveServo || isStepHavePostureData(1)) && isStepHaveRotateData(1));
        vStepSelector.setLeftStepEditState((!isHaveServo || isStepHavePostureData(3)) && isStepHaveRotateData(3));
        vStepSelector.setRightStepEditState((!isHaveServo || isStepHavePostureData(4)) && isStepHaveRotateData(4));
    }

    /**
     * isShowGuide matters only when the message is shown; hiding removes the whole message row.
     */
    public void setMessageView(boolean isShow, boolean isShowGuide, CharSequence message) {
        tvMessage.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            imgMessage.setVisibility(isShowGuide ? View.VISIBLE : View.GONE);
            llMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        } else {
            llMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Play is enabled only when isPreviewAble returned 5, and the icon shows whether preview is
     * running.
     */
    public void setPlayView(boolean isPreviewAble, boolean isPreview) {
        rlPlay.setAlpha(isPreviewAble ? 1.0f : alpha);
        rlPlay.setClickable(isPreviewAble);
        imgPlay.setImageResource(isPreview ? R.drawable.icon_stop : R.drawable.icon_play);
    }

    @Override
    public void onSelectModuleChanged(int index, boolean isSelected) {
        Timber.i("onSelectModuleChanged : isSelected = " + isSelected + " index = " + index);
        // Wheel selection counts only in per-wheel speed editing. Deselecting sets
        // currentWheelIndex to -1, which hides the speed controls.
        if (stepEditState == 2 && rotateEditMode == 1) {
            if (isSelected) {
                currentWheelIndex = index;
            } else {
                currentWheelIndex = -1;
            }
            onWheelSelect(currentWheelIndex);
        }
    }

    private void onWheelSelect(int currentSelectIndex) {
        setSpeedEditView(currentSelectIndex);
    }

    private void onModelSpeedChanged() {
        // Converts slider steps to percent with integer division. With speedGrade 10 each step is
        // 10%, so step 7 gives 70; with speedGrade 3 the factor is 33 and the top step gives 99.
        int speed = vRotateSpeed.getSpeed() * (100 / vRotateSpeed.speedGrade);
        int direction = vRotateSpeed.getDirection();
        Timber.i("onModelSpeedChanged: direction = " + direction + " speed = " + speed);
        setSpeedNum(speed, direction);
        isNeedSave = true;
        updateSingleRotate(currentWheelIndex, direction, speed);
        // Save is enabled by whether the working rotation list is non-empty after the update, so
        // stopping the only running wheel disables it.
        boolean isHave = (currentStepTempRotateData != null && currentStepTempRotateData.size() > 0);
        imgStepSave.setAlpha(isHave ? 1.0f : alpha);
        imgStepSave.setClickable(isHave);
    }

    private void setSpeedEditView(int currentSelectIndex) {
        int currentSpeed = 0;
        int currentDirection = 0;// -1反转，1正转
        // -1 means no wheel is selected: the hint is shown and the speed group is hidden.
        if (currentSelectIndex == -1) {
            imgBottom.setVisibility(View.VISIBLE);
            setMessageView(true, false, getStringByResId(R.string.cr_custom_ru_speed_tip));
            groupRotateSpeed.setVisibility(View.GONE);
        } else {
            imgBottom.setVisibility(View.VISIBLE);
            setMessageView(false, false, "");
            groupRotateSpeed.setVisibility(View.VISIBLE);

            // The lookup uses currentWheelIndex; each caller passes that field, so it matches the
            // argument. A wheel with no entry shows speed 0 and direction 0.
            if (currentStepTempRotateData != null && currentStepTempRotateData.size() > 0) {
                for (int i = 0; i < currentStepTempRotateData.size(); i++) {
                    ModelPostureInfo postureInfo = currentStepTempRotateData.get(i);
                    if (postureInfo.moduleId == currentWheelIndex) {
                        currentSpeed = postureInfo.speed;
                        currentDirection = postureInfo.forward ? 1 : -1;
                        break;
                    }
                }
            }

            // Converts percent back to slider steps; for example, 70 / (100 / 10) = 7.
            vRotateSpeed.setSpeedAndDirection(currentSpeed / (100 / vRotateSpeed.speedGrade), currentDirection);
            // Only the side that matches the direction shows the percentage and the other keeps
            // its label; with speed 0 both show labels.
            tvInversion.setText(currentDirection > 0 || currentSpeed == 0 ? getStringByResId(R.string.cr_custom_ro_ni) : currentSpeed + "%");
            tvForward.setText(currentDirection <= 0 || currentSpeed == 0 ? getStringByResId(R.string.cr_custom_ro_shun) : currentSpeed + "%");
        }
    }

    private void setSpeedNum(int speed, int direction) {
        // Direction -1 puts the percentage on the inversion label and 1 puts it on the forward
        // label; speed 0 or direction 0 resets both labels.
        if (direction == -1 && speed != 0) {
            tvInversion.setText(speed + "%");
            tvForward.setText(R.string.cr_custom_ro_shun);
        } else if (direction == 1 && speed != 0) {
            tvInversion.setText(R.string.cr_custom_ro_ni);
            tvForward.setText(speed + "%");
        } else {
            tvForward.setText(R.string.cr_custom_ro_shun);
            tvInversion.setText(R.string.cr_custom_ro_ni);
        }
    }

    private void updateSingleRotate(int moduleId, int direction, int speed) {
        // Creates the list the first time a step with no rotation data is edited.
        if (currentStepTempRotateData == null) {
            currentStepTempRotateData = new ArrayList<>();
        }
        // Speed 0 or direction 0 means stop: the wheel's entry is removed, and Unity gets -1 with
        // speed 0 for that module.
        boolean isStop = direction == 0 || speed == 0;
        boolean isRotateEdit = false;
        Iterator<ModelPostureInfo> iterator = currentStepTempRotateData.iterator();
        while (iterator.hasNext()) {
            ModelPostureInfo modelPostureInfo = iterator.next();
            if (moduleId == modelPostureInfo.moduleId) {
                if (isStop) {
                    Timber.i("updateSingleRotate: tellUnityRotateParameter(UnityInterface.ROTATE_STOP ）");
                    UnityInterface.tellUnityRotateParameter(-1, modelPostureInfo.moduleId, 0);
                    iterator.remove();
                } else {
                    modelPostureInfo.forward = direction == 1;
                    modelPostureInfo.speed = speed;
                    Timber.i("updateSingleRotate: tellUnityRotateParameter(UnityInterface. " + direction + ")");
                    // Unity's first argument is 1 for forward and 0 for reverse.
                    UnityInterface.tellUnityRotateParameter(modelPostureInfo.forward ? 1 : 0, modelPostureInfo.moduleId, speed);
                    isRotateEdit = true;
                }
                // Only the first matching entry is changed or removed.
                break;
            }
        }

        // A new entry is added only for a running wheel that the presenter can resolve; unknown
        // module ids are dropped.
        if (!isStop && !isRotateEdit) {
            ModelStructureInfo modelStructureInfo = mPresenter.getModelByID(moduleId);
            if (modelStructureInfo != null) {
                ModelPostureInfo modelPostureInfo = new ModelPostureInfo();
                modelPostureInfo.moduleId = moduleId;
                modelPostureInfo.rotate = true;
                modelPostureInfo.type = modelStructureInfo.type;
                modelPostureInfo.speed = speed;
                modelPostureInfo.forward = direction == 1;
                currentStepTempRotateData.add(modelPostureInfo);
                Timber.i("updateSingleRotate: tellUnityRotateParameter(UnityInterface. " + direction + ") add ！");
                UnityInterface.tellUnityRotateParameter(modelPostureInfo.forward ? 1 : 0, modelPostureInfo.moduleId, speed);
            }
        }
    }

    /**
     * Returns the largest speed as a fraction; for example, speeds 40 and 70 give 0.7. Null or
     * empty input gives 0.
     */
    private float getStepSpeedWeight(List<ModelPostureInfo> rotateDataList) {
        if (rotateDataList != null) {
            int maxSpeed = 0;
            for (int i = 0; i < rotateDataList.size(); i++) {
                ModelPostureInfo postureInfo = rotateDataList.get(i);
                maxSpeed = Math.max(maxSpeed, postureInfo.speed);
            }
            return maxSpeed / 100f;
        } else {
            return 0;
        }
    }

    @Override
    public void onReceivePushRotateData(Map<Integer, Integer> map) {
        Timber.i("onReceive: stepEditState = " + stepEditState + " rotateEditMode = " + rotateEditMode);
        // Pushes are accepted only in the speed editor's push mode; in any other state they are
        // logged and dropped.
        if (stepEditState == 2 && rotateEditMode == 0) {
            currentStepTempRotatePushData = getCurrentStepTempRotatesData(map);
            // An empty capture leaves the push list null and changes nothing else. A non-empty one
            // turns off test drive and push reporting, resets the weight to defaultSpeedWeight and
            // shows the slider, the reset button and a hint.
            if (currentStepTempRotatePushData != null && currentStepTempRotatePushData.size() > 0) {
                Timber.i("currentStepTempRotatePushData = %s", new Gson().toJson(currentStepTempRotatePushData));
                UnityInterface.tellUnityEnterTestDriveMode(0);
                mPresenter.sendPushRotateEnable(false);
                currentStepSpeedWeight = defaultSpeedWeight;
                setWholeModelSpeedView(currentStepTempRotatePushData, currentStepSpeedWeight);
                vWholeSpeed.setVisibility(View.VISIBLE);
                imgPushReset.setVisibility(View.VISIBLE);
                setMessageView(true, false, getStringByResId(R.string.cr_custom_ru_wheel_run_tip2));
                isNeedSave = true;
            }
        } else {
            Timber.i("  该状态不能调整构型速度！！！");
        }
    }

    /**
     * Turns signed readings into rotation entries. The sign gives the direction, zero readings and
     * unknown modules are skipped, and speeds are then scaled so the fastest is 100; for example,
     * {5: 40, 7: -20} gives module 5 forward 100 and module 7 reverse 50. Returns null when
     * nothing is left.
     */
    private List<ModelPostureInfo> getCurrentStepTempRotatesData(Map<Integer, Integer> map) {
        if (map != null && map.size() > 0) {
            List<ModelPostureInfo> rotateDataList = new ArrayList<>();
            int maxSpeed = 0;
            Set<Integer> keys = map.keySet();
            for (int moduleId : keys) {

                int direction = (int) Math.signum(map.get(moduleId));
                int speed = Math.abs(map.get(moduleId));
                if (speed == 0) continue;
                if (mPresenter.getModelByID(moduleId) != null) {
                    ModelPostureInfo modelPostureInfo = new ModelPostureInfo();
                    modelPostureInfo.moduleId = moduleId;
                    modelPostureInfo.rotate = true;
                    modelPostureInfo.type = mPresenter.getModelByID(moduleId).type;
                    modelPostureInfo.speed = speed;
                    // Only a negative reading means reverse; positive readings are forward.
                    modelPostureInfo.forward = direction != -1;
                    rotateDataList.add(modelPostureInfo);
                    maxSpeed = Math.max(maxSpeed, speed);
                }
            }

            if (rotateDataList.size() > 0 && maxSpeed > 0) {
                float speedChangeWeight = 100f / maxSpeed;
                for (int i = 0; i < rotateDataList.size(); i++) {
                    ModelPostureInfo modelPostureInfo = rotateDataList.get(i);
                    // Math.round keeps the fastest at exactly 100; for example, 30 with a top
                    // speed of 70 gives round(42.86) = 43.
                    modelPostureInfo.speed = Math.round(modelPostureInfo.speed * speedChangeWeight);
                }
                return rotateDataList;
            }
        }
        return null;
    }

    /**
     * Moves the slider to the weight, for example round(10 * 0.7) = 7 with speedGrade 10, then
     * previews the scaled speeds.
     */
    private void setWholeModelSpeedView(List<ModelPostureInfo> currentStepTempRotateData, float currentStepSpeedWeight) {
        vWholeSpeed.setSpeed(Math.round(vWholeSpeed.speedGrade * currentStepSpeedWeight));
        setWholeModelSpeed(currentStepTempRotateData, currentStepSpeedWeight);
    }

    private void onWholeModelSpeedChanged(int speed) {
        // Converts the slider position back to a fraction, for example 7 * (1 / 10) = 0.7. The
        // push capture is previewed, not the working rotation list.
        currentStepSpeedWeight = speed * (1f / vWholeSpeed.speedGrade);
        isNeedSave = true;
        setWholeModelSpeed(currentStepTempRotatePushData, currentStepSpeedWeight);
    }

    private void setWholeModelSpeed(List<ModelPostureInfo> currentStepTempRotateData, float currentStepSpeedWeight) {
        List<ModelPostureInfo> rotateDataList = updateWholeRotate(currentStepTempRotateData, currentStepSpeedWeight);
        tellUnityCurrentJoyStickData(rotateDataList);
    }

    /**
     * Scales the list returned by ParcelHelper.copyList rather than the input list. (int)
     * truncates, so 50 * 0.7 gives 35 and 33 * 0.7 gives 23. Null or empty input gives null.
     */
    private List<ModelPostureInfo> updateWholeRotate(List<ModelPostureInfo> currentStepTempRotateData, float currentStepSpeedWeight) {
        List<ModelPostureInfo> rotateDataList = null;
        if (currentStepTempRotateData != null && currentStepTempRotateData.size() > 0) {
            rotateDataList = ParcelHelper.copyList(currentStepTempRotateData);
            for (int i = 0; i < rotateDataList.size(); i++) {
                ModelPostureInfo modelPostureInfo = rotateDataList.get(i);
                modelPostureInfo.speed = (int) (modelPostureInfo.speed * currentStepSpeedWeight);
            }
        }
        return rotateDataList;
    }

    @Override
    public void onLockModuleChanged(int index, boolean isLock) {
        Timber.i("onLockModuleChanged : isSelected = " + isLock + " index = " + index);
        // Lock changes from the model reach the presenter only while the posture editor is open.
        if (stepEditState == 1) {
            mPresenter.sendLockModel(index, isLock);
        }
    }

    @Override
    public void onReceivePostureData(Map<Integer, Float> map) {
        // Readings are accepted only in the posture editor. The working list is cleared first, so
        // an empty or unusable reading leaves no working posture, while the committed map is
        // unchanged.
        if (stepEditState == 1) {
            currentStepTempPostureData = null;
            getCurrentStepTempPosturesData(map);
            if (currentStepTempPostureData != null && currentStepTempPostureData.size() > 0) {
                // A usable reading is committed at once and shown on the model, and the editor
                // returns to the menu. The second guide follows until it has been finished once.
                saveCurrentStepPostureInfo(currentStep);
                tellUnityCurrentPostureDate(currentStepTempPostureData);
                tellUnityShow3DModel(0);
                stepEditState = 0;
                setViewOnStepEditStateChange(stepEditState);
                tellUnityShow3DModel(0);
                if (!User_SP.isSteeringGuideStep2Finish()) {
                    //显示新手引导
                    showSteeringGuideStep2();
                }
            } else {
                Timber.e("获取的姿态数据为空！");
            }
        } else {
            Timber.i("onReceive: stepEditState = " + stepEditState + "  该状态不能调整构型姿态！！！");
        }
    }

    /**
     * Builds non-rotating entries from each module's angle, with a fixed speed of 70, and skips
     * modules unknown to the presenter. A null or empty map leaves currentStepTempPostureData
     * untouched.
     */
    private void getCurrentStepTempPosturesData(Map<Integer, Float> map) {
        if (map != null && map.size() > 0) {
            List<ModelPostureInfo> postureDataList = new ArrayList<>();
            Set<Integer> keys = map.keySet();
            for (int moduleId : keys) {
                ModelStructureInfo modelStructureInfo = mPresenter.getModelByID(moduleId);
                if (modelStructureInfo == null) continue;
                ModelPostureInfo modelPostureInfo = new ModelPostureInfo();
                modelPostureInfo.moduleId = moduleId;
                modelPostureInfo.rotate = false;
                modelPostureInfo.type = modelStructureInfo.type;
                modelPostureInfo.angle = map.get(moduleId);
                modelPostureInfo.speed = 70;
                postureDataList.add(modelPostureInfo);
            }

            if (postureDataList.size() > 0) {
                isNeedSave = true;
                currentStepTempPostureData = postureDataList;
            } else {
                currentStepTempPostureData = null;
            }
        }
    }

    /**
     * A null or empty working list never overwrites or removes a committed entry.
     */
    public void saveCurrentStepPostureInfo(int currentStep) {
        if (currentStepTempPostureData != null && currentStepTempPostureData.size() > 0) {
            mStepsPostureMap.put(currentStep, ParcelHelper.copyList(currentStepTempPostureData));
        }
    }

    /**
     * Same rule as saveCurrentStepPostureInfo, applied to the rotation map.
     */
    public void saveCurrentStepRotateInfo(int currentStep) {
        if (currentStepTempRotateData != null && currentStepTempRotateData.size() > 0) {
            mStepsRotateMap.put(currentStep, ParcelHelper.copyList(currentStepTempRotateData));
        }
    }

    private boolean isStepHaveRotateData(int step) {
        return mStepsRotateMap != null && mStepsRotateMap.get(step) != null && mStepsRotateMap.get(step).size() > 0;
    }

    private boolean isStepHavePostureData(int step) {
        return mStepsPostureMap != null && mStepsPostureMap.get(step) != null && mStepsPostureMap.get(step).size() > 0;
    }

    /**
     * Returns 0 unless data exists: posture data for servo configurations, otherwise rotation
     * data. With data it rebuilds the five-entry step list and lowers 5 to the first incomplete
     * step. For example, servos with posture on steps 1, 3 and 4 and rotation only on 1 and 4 give
     * 3.
     */
    public int isPreviewAble() {
        int result = 0;

        Timber.i("isHaveServo = %b , mStepsPostureMap size = %d, mStepsRotateMap size = %d", isHaveServo, mStepsPostureMap.size(), mStepsRotateMap.size());
        if (isHaveServo) {
            if (mStepsPostureMap != null && mStepsPostureMap.size() > 0) {
                result = 5;
            }
        } else {
            if (mStepsRotateMap != null && mStepsRotateMap.size() > 0) {
                result = 5;
            }
        }

        if (result == 5) {
            List<StepInfo> newSteeringStepList = new ArrayList<>();
            // Index 0 holds the empty leading step, so when step 2 is built, index 1 of the new
            // list is step 1.
            newSteeringStepList.add(createStepInfo(0));
            for (int stepIndex = 1; stepIndex <= 4; stepIndex++) {
                StepInfo stepInfo = createStepInfo(stepIndex);

                if (stepIndex == 2) {
                    /*读取第一步的姿态速度数据  并反转方向*/
                    StepInfo firstStepInfo = newSteeringStepList.get(1);
                    // Step 2 copies step 1's entries and flips only rotating wheels; servo angles
                    // stay the same. If step 1 holds nothing, step 2 reports step 1 as the missing
                    // one.
                    if (firstStepInfo != null && firstStepInfo.POSTURE != null && firstStepInfo.POSTURE.size() > 0) {
                        List<ModelPostureInfo> forwardPostureDate = ParcelHelper.copyList(firstStepInfo.POSTURE);
                        for (int i = 0; i < forwardPostureDate.size(); i++) {
                            ModelPostureInfo modelPostureInfo = forwardPostureDate.get(i);
                            if (modelPostureInfo != null && modelPostureInfo.rotate) {
                                modelPostureInfo.forward = !modelPostureInfo.forward;
                            }
                        }
                        stepInfo.POSTURE = forwardPostureDate;
                    } else {
                        // result is lowered only while it is still 5, so the earliest missing step
                        // wins.
                        result = (result == 5 ? 1 : result);
                    }

                } else {
                    if (isHaveServo) {
                        if (isStepHavePostureData(stepIndex)) {
                            List<ModelPostureInfo> modelPostureInfos = mStepsPostureMap.get(stepIndex);
                            if (modelPostureInfos != null && modelPostureInfos.size() > 0) {
                                stepInfo.POSTURE.addAll(modelPostureInfos);
                            }
                        } else {
                            // A servo configuration needs posture data on steps 1, 3 and 4; the
                            // step entry is still appended without it.
                            result = (result == 5 ? stepIndex : result);
                        }
                    }

                    if (isStepHaveRotateData(stepIndex)) {
                        List<ModelPostureInfo> modelPostureInfos = mStepsRotateMap.get(stepIndex);
                        // The map lists' entries are added to POSTURE directly, so the rebuilt
                        // steps hold the same entry objects as the maps.
                        stepInfo.POSTURE.addAll(modelPostureInfos);
                    } else {
                        result = (result == 5 ? stepIndex : result);
                    }
                }
                newSteeringStepList.add(stepInfo);
            }
            // Clears and refills the existing list, so the list object received from the presenter
            // now holds the rebuilt steps.
            mSteeringStepList.clear();
            mSteeringStepList.addAll(newSteeringStepList);
        }

        Timber.i("result = %d", result);
        return result;
    }


    /**
     * Unlike isPreviewAble, it requires step 2's own data. It stops at the first incomplete step
     * and returns its index, leaving only the earlier steps in the caller's list; a complete set
     * returns 5 with all five entries.
     */
    public int getNewStepList(List<StepInfo> newSteeringStepList) {
        newSteeringStepList.add(createStepInfo(0));
        for (int stepIndex = 1; stepIndex <= 4; stepIndex++) {
            StepInfo stepInfo = createStepInfo(stepIndex);
            if (isHaveServo) {
                if (isStepHavePostureData(stepIndex)) {
                    List<ModelPostureInfo> modelPostureInfos = mStepsPostureMap.get(stepIndex);
                    if (modelPostureInfos != null && modelPostureInfos.size() > 0) {
                        stepInfo.POSTURE.addAll(modelPostureInfos);
                    }
                } else {
                    return stepIndex;
                }
            }

            if (isStepHaveRotateData(stepIndex)) {
                List<ModelPostureInfo> modelPostureInfos = mStepsRotateMap.get(stepIndex);
                stepInfo.POSTURE.addAll(modelPostureInfos);
            } else {
                return stepIndex;
            }

            newSteeringStepList.add(stepInfo);
        }
        return 5;
    }


    public void showRecurrenceDialog() {
        ActionRecurrenceDialog dialog = new ActionRecurrenceDialog();
        dialog.setListener(new ActionRecurrenceDialog.ActionRecurrenceListener() {
            @Override
            public void onRecurrenceClick(BaseDialogFragment dialog) {
                // Replays the working posture to Unity and the robot, then queries the lock state
                // after 1667 ms.
                if (currentStepTempPostureData != null) {
                    tellUnityCurrentPostureDate(currentStepTempPostureData);
                    mPresenter.sendPostureData(currentStepTempPostureData);
                    // 延迟后再获取构型锁定状态
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UnityInterface.tellUnityGetModelLockState();
                        }
                    }, 1667L);
                }
            }

            @Override
            public void onNoPromptStateChecked(BaseDialogFragment dialog, boolean isChecked) {
                // Ticking no-prompt makes later reset clicks replay without this dialog.
                recurrenceShowTag = !isChecked;
            }

            @Override
            public void onCancelClick(BaseDialogFragment dialog) {
            }
        });
        dialog.show(getChildFragmentManager(), "");
    }

    private void showNeedSaveDialog() {
        // The first listener discards the edits and leaves; the second only closes the dialog.
        BaseTitleDialogFragment dialog = BaseDialogFactory
                .createActionNeedSaveDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //不保存，直接返回
                        hideDialog(null, "action_need_save", true);
                        goBack();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDialog(null, "action_need_save", true);
                    }
                });
        // Dismissing removes the blur on the host's content. mActivity is cast, so this expects
        // the host to be MainActivity.
        dialog.setDismissListener(new BaseDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {//隐藏背景模糊效果
                ((MainActivity)mActivity).flContentBlurOut();
            }
        });
        showDialog(dialog, "action_need_save", true);
    }


    @Override
    public void showActionNameEditDialog() {
        Timber.i(new Gson().toJson(mSteeringStepList));
        // The presenter builds the dialog from isNeedSave and may return null, in which case
        // nothing is shown.
        BaseNoTitleDialogFragment dialog = mPresenter.createNameActionDialog(isNeedSave);
        if (dialog != null) {
            showDialog(dialog, "name_action_dialog", true);
        }
    }

    @Override
    public void saveAction() {
        // Clearing the flag first makes onBackPressed go straight to goBack, unless a guide is
        // open.
        isNeedSave = false;
        onBackPressed();
    }

    @Override
    public void onConfigurationStructChanged() {
        // During preview, a configuration change stops the wheel sending and puts it back to state
        // 1.
        if (isPreview) {
            vSteeringWheel.stopSendData();
            vSteeringWheel.setState(1);
        }
    }

    @Override
    public void stopPreview() {
        vSteeringWheel.stopSendData();
    }

    @Override
    public void onRematchSuccess() {
        // After a rematch, the Unity and robot modes are restored to match the editor. Push mode
        // turns capture back on; fine mode resends the working speeds, leaves test drive and drops
        // the wheel selection.
        Timber.i("stepEditState = %d,rotateEditMode = %d", stepEditState, rotateEditMode);
        if (isPreview) {
            vSteeringWheel.bindMotion2CenterKey(mPresenter.getPreviewAction());
        }
        if (stepEditState == 2) {
            if (rotateEditMode == 0) {
                UnityInterface.tellUnityEnterTestDriveMode(1);
                mPresenter.sendPushRotateEnable(true);
            } else if (rotateEditMode == 1) {
                if (currentStepTempRotateData != null && currentStepTempRotateData.size() > 0) {
                    tellUnityCurrentJoyStickData(currentStepTempRotateData);
                    UnityInterface.tellUnityEnterTestDriveMode(0);
                    if (currentWheelIndex != -1) {
                        currentWheelIndex = -1;
                        onWheelSelect(currentWheelIndex);
                    }
                }
            }
        }
    }


    /**
     * Every UI string in this class goes through LanguageUtils.
     */
    public String getStringByResId(int res) {
        return LanguageUtils.getLanguageString(res);
    }


    /**
     * isGuide blocks back until the overlay is clicked. The click also records the step as
     * finished, so initView skips it on later visits.
     */
    public void showSteeringGuideStep1() {
        isGuide = true;
        GuideUserView.ViewEntity viewEntity = new GuideUserView.ViewEntity(
                imgServoBackground,
                R.layout.guide_steering_step_1,
                GuideUserView.Direction.RIGHT);
        GuideUserView.show(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        User_SP.setSteeringGuideStep1Finished();
                        isGuide = false;
                    }
                },
                mContext,
                viewEntity);
    }

    /**
     * Shown after the first posture is recorded. It points at the speed menu and puts the current
     * step name into its message.
     */
    public void showSteeringGuideStep2() {
        isGuide = true;
        GuideUserView.ViewEntity viewEntity = new GuideUserView.ViewEntity(
                imgRotateBackground,
                R.layout.guide_steering_step_2,
                GuideUserView.Direction.LEFT);
        GuideUserView guideUserView = GuideUserView.show(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        User_SP.setSteeringGuideStep2Finished();
                        isGuide = false;
                    }
                },
                mContext,
                viewEntity);
        String stepString = getStepString(currentStep);
        String message = getStringByResId(R.string.cr_app_guide_ru_forward_speed_android);

        guideUserView.setMessage(String.format(LanguageUtils.getLanguageLocale(),message,stepString));
    }

    /**
     * Has no anchor view. The animation depends on the step, and step 2 has none, so null is
     * passed. The click clears isGuide without recording completion, so the help icon can open it
     * again.
     */
    public void showSteeringGuideStep3() {
        isGuide = true;
        AnimationDrawable animationDrawable = null;
        GuideUserView.ViewEntity viewEntity = new GuideUserView.ViewEntity(
                new int[]{0, 0},
                new int[]{0, 0},
                R.layout.guide_steering_step_3,
                null);
        GuideUserView guideUserView = GuideUserView.show(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isGuide = false;
                    }
                },
                mContext,
                viewEntity);
        int current_step = currentStep;
        switch (current_step) {
            case 1:
                animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.steering_forward_turn_guide_anim);
                break;
            case 3:
                animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.steering_left_turn_guide_anim);
                break;
            case 4:
                animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.steering_right_turn_guide_anim);
                break;
            default:
                break;
        }
        guideUserView.setAnimationDrawable(animationDrawable);
        String stepString = getStepString(currentStep);
        String message = getStringByResId(R.string.cr_app_guide_ru_hand_pose_android);

        guideUserView.setMessage(String.format(LanguageUtils.getLanguageLocale(),message,stepString));

    }

    @Override
    public void showSteeringGuideStep4_1(List<ModelFocusInfo> modelFocusInfoList) {
        // Uses the first focus entry, whose x, y and r are fractions of the screen; for example, x
        // 0.5, y 0.4, r 0.1 on 1080x2340 gives position (540, 936) and diameter 216. With no
        // entries the guide is skipped and isGuide is cleared.
        isGuide = true;
        Timber.d("modelFocusInfoList ：%s", new Gson().toJson(modelFocusInfoList));
        if (modelFocusInfoList != null && modelFocusInfoList.size() > 0) {
            int screenRealWidth = ScreenUtils.getRealScreenWidth(mContext);
            int screenRealHeight = ScreenUtils.getRealScreenHeight(mContext);
            float x = modelFocusInfoList.get(0).x;
            float y = modelFocusInfoList.get(0).y * screenRealHeight;
            float diameter = modelFocusInfoList.get(0).r * 2 * screenRealWidth;
            GuideUserView.ViewEntity viewEntity = new GuideUserView.ViewEntity(
                    new int[]{(int) (x * screenRealWidth), (int) y},
                    new int[]{(int) diameter, (int) diameter},
                    R.layout.guide_steering_step_4_1,
                    GuideUserView.Direction.LEFT);
            GuideUserView.show(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicking moves on to guide 4_2 and sends "0" to tellUnityFocusModel.
                            showSteeringGuideStep4_2();
                            UnityInterface.tellUnityFocusModel("0");
                        }
                    },
                    mContext,
                    viewEntity);
        } else {
            isGuide = false;
        }
    }

    /**
     * Middle of the chain; isGuide stays true until guide 4_3 is clicked.
     */
    public void showSteeringGuideStep4_2() {
        GuideUserView.ViewEntity viewEntity = new GuideUserView.ViewEntity(
                imgRotatePushMode,
                R.layout.guide_steering_step_4_2,
                GuideUserView.Direction.LEFT);
        GuideUserView.show(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSteeringGuideStep4_3();
                    }
                },
                mContext,
                viewEntity);
    }

    /**
     * Last of the chain. Recording step 4 as finished stops the rotate menu click from focusing
     * the model for this guide again.
     */
    public void showSteeringGuideStep4_3() {
        GuideUserView.ViewEntity viewEntity = new GuideUserView.ViewEntity(
                imgRotatePostureReset,
                R.layout.guide_steering_step_4_3,
                GuideUserView.Direction.LEFT);
        GuideUserView guideUserView = GuideUserView.show(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        User_SP.setSteeringGuideStep4Finished();
                        isGuide = false;
                    }
                },
                mContext,
                viewEntity);
        String stepString = getStepString(currentStep);
        String message = getStringByResId(R.string.cr_app_guide_ru_reset_android);

        guideUserView.setMessage(String.format(LanguageUtils.getLanguageLocale(),message,stepString));
    }

    /**
     * Has no anchor view. The click only clears isGuide, so the help icon can show it again.
     */
    public void showSteeringGuideStep5() {
        isGuide = true;
        GuideUserView.ViewEntity viewEntity = new GuideUserView.ViewEntity(
                new int[]{0, 0},
                new int[]{0, 0},
                R.layout.guide_steering_step_5,
                null);
        GuideUserView.show(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isGuide = false;
                    }
                },
                mContext,
                viewEntity);
    }


    @Override
    public int setContentView() {
        return R.layout.fragment_steering_action_edit2;
    }
}
