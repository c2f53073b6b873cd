/*
 * Edits one steering step of a custom action: first a posture (servo angles read back from the
 * robot), then wheel speeds, either by test driving or by fine-tuning single wheels, and hands the
 * result back through SteeringActionHomePresenter.EVENT_BRAIN_SEND_DATA. modPattern picks the
 * phase (0 posture, 1 speed), and isTestDirver picks the speed sub-mode. The presenter delivers
 * robot and Unity events through the SteeringActionEditView callbacks, and they fill
 * currentStepTempPostureData and currentStepTempRotateData. Every phase change also drives the 3D
 * model through UnityInterface calls (lock, click permission, test drive, rotate data). The
 * fragment must be left through finish, which unlocks and hides the model and pops the navigation
 * back stack.
 */
package com.lanbera.neuro.configuration.custom.action.newsteering;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.transition.Scene;
import androidx.transition.TransitionManager;

import butterknife.BindView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.BaseNoTitleDialogFragment2;
import com.lanbera.neuro.base.BaseTitleFragment;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.RotateDate2Unity;
import com.lanbera.neuro.configuration.bean.RotateModule;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.unity.ModulesInfo2Unity;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.JsonTricks;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.MatchUtils;
import com.lanbera.neuro.utils.ParcelHelper;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.widget.SteerSetSpeedView;
import com.lanbera.neuro.widget.dialog.ActionRecurrenceDialog;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Fragment for one step, wired to SteeringActionEditPresenter. The presenter supplies the robot
 * connection, model lookup by module id and the event monitors started in initData.
 */
@RequiresPresenter(SteeringActionEditPresenter.class)
public class SteeringActionEditFragment extends BaseTitleFragment<SteeringActionEditPresenter> implements SteeringActionEditView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.base_back)
    ImageView baseBack;
    @BindView(R.id.right_icon)
    ImageView saveImage;

    //模式选择
    @BindView(R.id.hit_message)
    TextView hitMessage;
    @BindView(R.id.exquisite_speed_group)
    Group exquisiteSpeedGroup;
    @BindView(R.id.pattern_group)
    Group patternGroup;
    @BindView(R.id.test_diver_speed_group)
    Group testDiverSpeedGroup;
    @BindView(R.id.pattern_bg)
    View patternBg;

    //编辑
    @BindView(R.id.speed_left_hit)
    TextView speedLeftHit;
    @BindView(R.id.speed_right_hit)
    TextView speedRightHit;
    @BindView(R.id.exquisite_set_speed_left)
    SteerSetSpeedView exquisiteSetSpeedLeft;
    @BindView(R.id.exquisite_set_speed_right)
    SteerSetSpeedView exquisiteSetSpeedRight;
    @BindView(R.id.servo_posture_reset)
    TextView servoPostureReset;
    @BindView(R.id.edit_next)
    TextView editNext;
    @BindView(R.id.back_edit)
    TextView backEdit;
    @BindView(R.id.test_diver_set_speed)
    SteerSetSpeedView testDiverSetSpeed;
    @BindView(R.id.rest_speed)
    TextView restSpeed;

    //底部选择框
    @BindView(R.id.steer_diver_bg)
    View steerDiverBg;
    @BindView(R.id.test_drive_text)
    TextView testDriveText;
    @BindView(R.id.exquisite_text)
    TextView exquisiteText;
    @BindView(R.id.steer_diver_image)
    AppCompatImageView steerDiverImage;
    @BindView(R.id.steer_exquisite_zhanwei)
    AppCompatImageView steerExquisiteZhanwei;
    @BindView(R.id.steer_diver_zhanwei)
    AppCompatImageView steerDiverZhanwei;

    @BindView(R.id.exquisite_speed_icon)
    ImageView exquisiteSpeedIcon;


    //导航界面
    ConstraintLayout framRoot;
    ImageView steerFramAnim;

    //全部解锁或者锁定
    @BindView(R.id.lock_group)
    Group lockGroup;
    @BindView(R.id.all_lock)
    TextView allLock;
    @BindView(R.id.all_unlock)
    TextView allUnlock;
    @BindView(R.id.lock_done)
    ImageView lockDone;
    @BindView(R.id.img_lock_mode)
    TextView imgLockMode;

    @BindPresenter
    SteeringActionEditPresenter mPresenter;
    /**
     * Phase shown on screen: 0 is posture editing (initForwardView) and 1 is speed setting
     * (initSetSpeedView). Its value from the arguments picks the first phase in initData.
     */
    @SuppressWarnings("all")
    private int modPattern; // 当前模式
    /**
     * Step direction from the arguments. Only 1 (forward), 3 (left turn) and 4 (right turn) get
     * titles and guide animations; for any other value the title is null.
     */
    private int stepIndex; //当前界面编辑的模式(上下左右)
    /**
     * -1 means a new step, which uses the Next button and asks for confirmation on back. Any other
     * value means an existing step is being edited, which allows saving directly from the posture
     * phase.
     */
    private int isEdit = -1;//是否是编辑界面
    /**
     * 是否是测试驱动模式
     */
    boolean isTestDirver = false;
    /**
     * 是否显示界面指引
     */
    boolean showGuide = true;
    /**
     * Posture and rotate lists passed in the arguments. initView replaces a missing one with an
     * empty list, so the copies made in initData never start from null.
     */
    ArrayList<ModelPostureInfo> postureInfos;
    ArrayList<ModelPostureInfo> rotateInfos;

    /**
     * Working posture of this step. In edit mode it starts from the incoming list; otherwise it
     * stays null until posture data arrives from the robot.
     */
    private ArrayList<ModelPostureInfo> currentStepTempPostureData;
    /**
     * Working wheel speeds of this step. They are written by push-rotate data, by the fine-tune
     * sliders and by whole-model scaling, and they are saved as they stand.
     */
    private ArrayList<ModelPostureInfo> currentStepTempRotateData;
    /**
     * Posture that the reset button restores. It is only set in edit mode; when it is null,
     * restPosture falls back to the working posture.
     */
    private ArrayList<ModelPostureInfo> restStepTempPostureData;
    /**
     * Snapshot of the rotate data taken when push data arrives. The test drive slider scales from
     * this fixed baseline, so repeated slider moves do not compound.
     */
    private ArrayList<ModelPostureInfo> testDirverTempRotateData;

    /**
     * Multiplier applied by setWholeModelSpeedView. It is 0.7 after new push data and 1 when data
     * is resent unchanged.
     */
    float speedWeight = 0.7f;

    @Override
    public boolean onBackPressed() {
        return true;
    }


    @Override
    public int setContentView() {
        return R.layout.fragment_steering_action_edit;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        isOnViewCreated = false;

        Bundle arguments = getArguments();
        if (arguments != null) {
            stepIndex = arguments.getInt("stepIndex");
            modPattern = arguments.getInt("modPattern");
            postureInfos = arguments.getParcelableArrayList("step_info_posture");
            rotateInfos = arguments.getParcelableArrayList("step_info_rotate");
            isEdit = arguments.getInt("isEdit");
        }

        if (postureInfos == null) {
            postureInfos = new ArrayList<>();
        }

        if (rotateInfos == null) {
            rotateInfos = new ArrayList<>();
        }

        // Both tab placeholders are tinted translucent white; setSpeedTopView then marks the
        // active tab by moving the highlight and recolouring the labels.
        steerDiverZhanwei.setColorFilter(ContextCompat.getColor(mContext, R.color.white_translucent_66));
        steerExquisiteZhanwei.setColorFilter(ContextCompat.getColor(mContext, R.color.white_translucent_66));


        baseBack.setImageResource(R.drawable.icon_edit_cancel);
        saveImage.setImageResource(R.drawable.icon_done);

        saveImage.setVisibility(View.VISIBLE);

        ViewLayoutUtils.setCommRightMargen(saveImage);
        ViewLayoutUtils.setCommRightMargen(allUnlock);
        ViewLayoutUtils.setCommRightMargen(editNext);
        ViewLayoutUtils.setCommRightMargen(servoPostureReset);
        ViewLayoutUtils.setCommRightMargen(imgLockMode);
        ViewLayoutUtils.setCommLeftMargen(backEdit);

        ViewColorUtils.setShapeSolidBg(backEdit, ContextCompat.getColor(mContext, R.color.white), ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_180));
        ViewColorUtils.setShapeSolidBg(editNext, ContextCompat.getColor(mContext, R.color.white), ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_180));

        // The guide preference decides which scene fills framRoot. TransitionManager.go replaces
        // framRoot's contents with the scene layout, so bindFramData must look up the guide views
        // again afterwards.
        showGuide = User_SP.isShowSteerGuide();

        framRoot = mRootView.findViewById(R.id.fram_root);
        Scene startScene = Scene.getSceneForLayout(framRoot, R.layout.steer_fram_guide_layout_start, mContext);
        Scene endScene = Scene.getSceneForLayout(framRoot, R.layout.steer_fram_guide_layout_end, mContext);

        if (showGuide) {
            TransitionManager.go(startScene);
        } else {
            TransitionManager.go(endScene);
        }
        bindFramData();

        //点击事件
        onViewClick();

        //显示模型
        tellUnityShow3DModel(1);

        //测试驾驶滑动条
        testDiverSetSpeed.setSteerSetSpeedListener(new SteerSetSpeedView.SteerSetSpeedListener() {
            @Override
            public void onSpeedChange(int speed, int updateSpeed) {
                isChangeData = true;
                setWholeModelSpeed(testDirverTempRotateData, speed / 100f);
            }
        });

        //微调控制器
        exquisiteSetSpeedLeft.setSteerSetSpeedListener(new SteerSetSpeedView.SteerSetSpeedListener() {
            @Override
            public void onSpeedChange(int speed, int updateSpeed) {
                isChangeData = true;
                updateSingleRotate(currentWheelIndex, -1, speed);
                exquisiteSetSpeedRight.setSpeed(0);
            }
        });

        // Same as the left slider, but with direction 1, which is stored as forward. The left
        // slider is zeroed afterwards.
        exquisiteSetSpeedRight.setSteerSetSpeedListener(new SteerSetSpeedView.SteerSetSpeedListener() {
            @Override
            public void onSpeedChange(int speed, int updateSpeed) {
                isChangeData = true;
                updateSingleRotate(currentWheelIndex, 1, speed);
                exquisiteSetSpeedLeft.setSpeed(0);
            }
        });
    }
    /**
     * Module picked on the model in fine-tune mode, or -1 after it is deselected. The fine-tune
     * sliders write to this id.
     */
    int currentWheelIndex;

    //初始化姿态
    private void initForwardView() {
        modPattern = 0;
        isTestDirver = false;
        tellUnityLockModel(0);

        UnityInterface.tellUnityModelClickPermit(false, false); //模型不可点击
        UnityInterface.tellUnityClearModuleRotateData();
        UnityInterface.tellUnityClearSelectedModule();

        backEdit.setVisibility(View.GONE);

        String title = null;
        if (isEdit == -1) {
            if (stepIndex == 1) {
                title = String.format(getStringByResId(R.string.cr_custom_ru_add_pose_nocolor_android), getStringByResId(R.string.cr_custom_ru_forward));
            } else if (stepIndex == 3) {
                title = String.format(getStringByResId(R.string.cr_custom_ru_add_pose_nocolor_android), getStringByResId(R.string.cr_custom_ru_left_turn));
            } else if (stepIndex == 4) {
                title = String.format(getStringByResId(R.string.cr_custom_ru_add_pose_nocolor_android), getStringByResId(R.string.cr_custom_ru_right_turn));
            }
            editNext.setVisibility(View.VISIBLE);
            saveImage.setVisibility(View.GONE);
            servoPostureReset.setVisibility(View.GONE);
        } else {
            if (stepIndex == 1) {
                title = getStringByResId(R.string.cr_cu_ru_pose_up);
            } else if (stepIndex == 3) {
                title = getStringByResId(R.string.cr_cu_ru_pose_left);
            } else if (stepIndex == 4) {
                title = getStringByResId(R.string.cr_cu_ru_pose_right);
            }
            saveImage.setVisibility(View.VISIBLE);
            servoPostureReset.setVisibility(View.VISIBLE);
            editNext.setVisibility(View.GONE);
        }

        patternGroup.setVisibility(View.GONE);
        exquisiteSpeedGroup.setVisibility(View.GONE);

        this.title.setText(StringUtils.isEmpty(title));

        // The lock-mode button is anchored above whichever bottom button is visible. If neither is
        // visible, the old constraint stays.
        ConstraintLayout.LayoutParams mParams = (ConstraintLayout.LayoutParams) imgLockMode.getLayoutParams();
        if (servoPostureReset.getVisibility() == View.VISIBLE)
            mParams.bottomToTop = R.id.servo_posture_reset;
        else if (editNext.getVisibility() == View.VISIBLE)
            mParams.bottomToTop = R.id.edit_next;
        imgLockMode.setLayoutParams(mParams);

        imgLockMode.setVisibility(View.VISIBLE);
        lockGroup.setVisibility(View.GONE);
        testDiverSpeedGroup.setVisibility(View.GONE);
        hitMessage.setText(getStringByResId(R.string.cr_custom_ru_pose_tip));
        setAnimationDrawable();
    }

    //初始化设置速度
    private void initSetSpeedView() {
        modPattern = 1;
        patternGroup.setVisibility(View.VISIBLE);

        saveImage.setVisibility(View.VISIBLE);
        editNext.setVisibility(View.GONE);
        imgLockMode.setVisibility(View.GONE);
        lockGroup.setVisibility(View.GONE);

        String title = null;

        if (isEdit == -1) {
            if (stepIndex == 1) {
                title = String.format(getStringByResId(R.string.cr_custom_ru_set_speed_nocolor_android), getStringByResId(R.string.cr_custom_ru_forward));
            } else if (stepIndex == 3) {
                title = String.format(getStringByResId(R.string.cr_custom_ru_set_speed_nocolor_android), getStringByResId(R.string.cr_custom_ru_left_turn));
            } else if (stepIndex == 4) {
                title = String.format(getStringByResId(R.string.cr_custom_ru_set_speed_nocolor_android), getStringByResId(R.string.cr_custom_ru_right_turn));
            }
            backEdit.setVisibility(View.VISIBLE);
            // The back-edit button's width is only known after layout, so the hint text's right
            // margin is set in a posted runnable. It gets the button width plus the common margin
            // plus 5dp, so the two do not overlap. The null check covers the view being gone when
            // the runnable runs.
            backEdit.post(new Runnable() {
                @Override
                public void run() {
                    if (backEdit != null) {
                        int rightMargen = backEdit.getWidth();
                        ViewLayoutUtils.setRightMargen(hitMessage, rightMargen + ViewLayoutUtils.getMargin() + ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_5));
                    }
                }
            });

            exquisiteSpeedGroup.setVisibility(View.GONE);
        } else {
            if (stepIndex == 1) {
                title = getStringByResId(R.string.cr_cu_ru_speed_up);
            } else if (stepIndex == 3) {
                title = getStringByResId(R.string.cr_cu_ru_speed_left);
            } else if (stepIndex == 4) {
                title = getStringByResId(R.string.cr_cu_ru_speed_right);
            }
        }

        servoPostureReset.setVisibility(View.VISIBLE);
        this.title.setText(StringUtils.isEmpty(title));

        UnityInterface.tellUnityClearSelectedModule();
        UnityInterface.tellUnityClearModuleRotateData();

        //初始化发送测试驾驶数据
        sendTestDiverData();

        //初始化发送底部标签View
        setSpeedTopView();

        setAnimationDrawable();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.monitorSocketData();
        mPresenter.monitorUnityAction();
        mPresenter.monitorConfigurationStruct();

        // Only in edit mode are the incoming lists turned into working data and a reset baseline.
        // In a new step both working lists stay null until the robot reports data.
        if (isEdit != -1) {
            currentStepTempPostureData = (ArrayList) ParcelHelper.copyList(postureInfos);
            currentStepTempRotateData = (ArrayList) ParcelHelper.copyList(rotateInfos);
            restStepTempPostureData = (ArrayList) ParcelHelper.copyList(postureInfos);
        }
        if (modPattern == 0) {
            initForwardView();
        } else {
            initSetSpeedView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isDestroy) {
            isDestroy = false;
            tellUnityLockModel(lockAble);
        }
    }

    /**
     * Wires every button. Most actions run only when MatchUtils.checkBrainState accepts the
     * presenter's data manager; the lock-done, lock-mode and back buttons skip that check.
     */
    private void onViewClick() {
        //测试驾驶点击
        ViewClickUtils.setClick(steerDiverZhanwei, v -> {
            if (MatchUtils.checkBrainState(mPresenter.mDataManager, this)) {
                sendTestDiverData();
                setSpeedTopView();
                setAnimationDrawable();
            }
        });

        //微调控制
        ViewClickUtils.setClick(steerExquisiteZhanwei, v -> {
            if (MatchUtils.checkBrainState(mPresenter.mDataManager, this)) {
                sendExquisiteData();
                setSpeedTopView();
                setAnimationDrawable();
            }
        });

        //锁定所有模块
        ViewClickUtils.setClick(allLock, v -> {
            if (MatchUtils.checkBrainState(mPresenter.mDataManager, this)) {
                tellUnityLockModel(1);
            }
        });

        //解锁所有模块
        ViewClickUtils.setClick(allUnlock, v -> {
            if (MatchUtils.checkBrainState(mPresenter.mDataManager, this)) {
                tellUnityLockModel(0);
            }
        });

        //解锁完成
        ViewClickUtils.setClick(lockDone, v -> {
            baseBack.setVisibility(View.VISIBLE);
            String title = null;
            if (isEdit == -1) {
                editNext.setVisibility(View.VISIBLE);

                if (stepIndex == 1) {
                    title = String.format(getStringByResId(R.string.cr_custom_ru_add_pose_nocolor_android), getStringByResId(R.string.cr_custom_ru_forward));
                } else if (stepIndex == 3) {
                    title = String.format(getStringByResId(R.string.cr_custom_ru_add_pose_nocolor_android), getStringByResId(R.string.cr_custom_ru_left_turn));
                } else if (stepIndex == 4) {
                    title = String.format(getStringByResId(R.string.cr_custom_ru_add_pose_nocolor_android), getStringByResId(R.string.cr_custom_ru_right_turn));
                }

                servoPostureReset.setVisibility(View.GONE);
            } else {
                if (stepIndex == 1) {
                    title = getStringByResId(R.string.cr_cu_ru_pose_up);
                } else if (stepIndex == 3) {
                    title = getStringByResId(R.string.cr_cu_ru_pose_left);
                } else if (stepIndex == 4) {
                    title = getStringByResId(R.string.cr_cu_ru_pose_right);
                }
                servoPostureReset.setVisibility(View.VISIBLE);
            }

            this.title.setText(StringUtils.isEmpty(title));

            imgLockMode.setVisibility(View.VISIBLE);
            lockGroup.setVisibility(View.GONE);
        });

        //管理机器人执行锁
        ViewClickUtils.setClick(imgLockMode, v -> {
            baseBack.setVisibility(View.GONE);
            imgLockMode.setVisibility(View.GONE);
            servoPostureReset.setVisibility(View.GONE);
            title.setText(getStringByResId(R.string.cr_cu_lock_module));

            hitMessage.setText(getStringByResId(R.string.cr_custom_sr_lock_tip));
            lockGroup.setVisibility(View.VISIBLE);
            editNext.setVisibility(View.GONE);
            UnityInterface.tellUnityModelClickPermit(true, false);
        });

        //重置初始姿态
        ViewClickUtils.setClick(servoPostureReset, v -> {
            if (MatchUtils.checkBrainState(mPresenter.mDataManager, this)) {
                if (currentStepTempPostureData == null) return;
                if (recurrenceShowTag) {
                    showRecurrenceDialog();
                } else {
                    restPosture();
                }
            }
        });

        //重置当前速度
        ViewClickUtils.setClick(restSpeed, v -> {
            if (MatchUtils.checkBrainState(mPresenter.mDataManager, this)) {
                currentStepTempRotateData = null;
                testDiverSpeedGroup.setVisibility(View.GONE);
                hitMessage.setVisibility(View.VISIBLE);
                testDiverSetSpeed.setSpeed(0);
                UnityInterface.tellUnityClearModuleRotateData();
                mPresenter.sendPushRotateEnable(true);
                UnityInterface.tellUnityEnterTestDriveMode(1);
            }
        });

        //下一步
        ViewClickUtils.setClick(editNext, v -> {
            if (MatchUtils.checkBrainState(mPresenter.mDataManager, this)) {
                if (mPresenter.mDataManager.isBrainDebug) {
                    isNext = 0;
                    editNext.setVisibility(View.GONE);
                    initSetSpeedView();
                } else {
                    isNext = 1;
                    mPresenter.getNewPosture();
                }
            }
        });

        //返回姿态编辑
        ViewClickUtils.setClick(backEdit, v -> {
            if (MatchUtils.checkBrainState(mPresenter.mDataManager, this)) {
                initForwardView();
            }
        });

        //返回
        ViewClickUtils.setClick(baseBack, v -> {
            if (isEdit != -1) {
                if (isChangeData) {
                    showConfirmDialog(getStringByResId(R.string.cr_cu_save),
                            getStringByResId(R.string.cr_cu_no_save),
                            getStringByResId(R.string.cr_cu_save_update), true);
                } else {
                    finish(v);
                }
            } else {
                if (currentStepTempPostureData != null && currentStepTempRotateData != null) {
                    showConfirmDialog(getStringByResId(R.string.cr_cu_save),
                            getStringByResId(R.string.cr_cu_no_save),
                            getStringByResId(R.string.cr_cu_save_update), true);
                } else {
                    showConfirmDialog(getStringByResId(R.string.cr_cu_continue),
                            getStringByResId(R.string.cr_user_skipupdate),
                            getStringByResId(R.string.cr_cu_set_noall), false);
                }
            }
        });

        //保存
        ViewClickUtils.setClick(saveImage, view -> {
            if (MatchUtils.checkBrainState(mPresenter.mDataManager, this)) {
                if (modPattern == 0) {
                    if (mPresenter.mDataManager.isBrainDebug) {
                        isNext = 0;
                        saveData(baseBack);
                    } else {
                        isNext = 2;
                        mPresenter.getNewPosture();
                    }
                } else {
                    boolean notZero = false;
                    if (currentStepTempRotateData != null && !currentStepTempRotateData.isEmpty()) {
                        for (int j = 0; j < currentStepTempRotateData.size(); j++) {
                            ModelPostureInfo modelPostureInfo = currentStepTempRotateData.get(j);
                            if (modelPostureInfo != null && modelPostureInfo.speed > 0) {
                                notZero = true;
                                break;
                            }
                        }
                    }
                    if (notZero) {
                        saveData(view);
                    } else {
                        showNegativeToast(getStringByResId(R.string.cr_cu_ru_noall), "");
                    }
                }
            }
        });
    }

    /**
     * Sends both working lists to the home presenter's event stream and leaves the screen. Either
     * list may be null when saved from the posture phase.
     */
    private void saveData(View view) {
        showPositiveToast(getStringByResId(R.string.cr_save_success), "");
        StepEditData stepEditData = new StepEditData();
        stepEditData.currentStepTempRotateData = currentStepTempRotateData;
        stepEditData.currentStepTempPostureData = currentStepTempPostureData;
        SteeringActionHomePresenter.EVENT_BRAIN_SEND_DATA.onNext(stepEditData);
        finish(view);
    }


    /**
     * Asks before restoring the posture. Ticking the no-prompt box clears recurrenceShowTag, so
     * later resets skip this dialog.
     */
    public void showRecurrenceDialog() {
        ActionRecurrenceDialog recurrenceDialog = new ActionRecurrenceDialog();
        recurrenceDialog.setListener(new ActionRecurrenceDialog.ActionRecurrenceListener() {
            @Override
            public void onRecurrenceClick(BaseDialogFragment dialog) {
                restPosture();
            }

            @Override
            public void onNoPromptStateChecked(BaseDialogFragment dialog, boolean isChecked) {
                recurrenceShowTag = !isChecked;
            }

            @Override
            public void onCancelClick(BaseDialogFragment dialog) {
            }
        });
        recurrenceDialog.show(getChildFragmentManager(), "");
    }

    /**
     * Whether the reset confirmation dialog is still shown.
     */
    public boolean recurrenceShowTag = true;

    /**
     * Restores the baseline posture on both the model and the robot. After 1667 ms the lock state
     * is requested from Unity and, still in the posture phase, all modules are unlocked again.
     */
    private void restPosture() {
        //重置姿态
        ArrayList<ModelPostureInfo> resetPosture = currentStepTempPostureData;
        if (restStepTempPostureData != null) {
            resetPosture = restStepTempPostureData;
        }
        tellUnityCurrentPostureDate(resetPosture);
        mPresenter.sendPostureData(resetPosture);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            UnityInterface.tellUnityGetModelLockState();
            if (modPattern == 0) {
                tellUnityLockModel(0);
            }
        }, 1667);
    }

    /**
     * 发送微调数据
     */
    private void sendExquisiteData() {
        if (currentStepTempRotateData != null) {
            for (int index = 0; index < currentStepTempRotateData.size(); index++) {
                ModelPostureInfo rotateInfo = currentStepTempRotateData.get(index);
                if (rotateInfo != null) {
                    speedWeight = 1f;
                    setWholeModelSpeedView(currentStepTempRotateData, rotateInfo.speed);
                }
            }
        }
        isTestDirver = false;
        hitMessage.setVisibility(View.VISIBLE);
        hitMessage.setText(getStringByResId(R.string.cr_custom_ru_speed_tip));
        exquisiteSpeedGroup.setVisibility(View.INVISIBLE);
        testDiverSpeedGroup.setVisibility(View.GONE);

        //设置模型点击权限
        UnityInterface.tellUnityModelClickPermit(false, true);
        //尝试驾驶关闭
        UnityInterface.tellUnityEnterTestDriveMode(0);
        mPresenter.sendPushRotateEnable(false);
    }

    /**
     * 发送测试驾驶数据
     */
    private void sendTestDiverData() {
        isTestDirver = true;
        hitMessage.setVisibility(View.VISIBLE);
        hitMessage.setText(getStringByResId(R.string.cr_custom_ru_wheel_run_tip));
        exquisiteSpeedGroup.setVisibility(View.GONE);
        testDiverSpeedGroup.setVisibility(View.INVISIBLE);

        //模块锁定
        tellUnityLockModel(1);
        //模型不可点击
        UnityInterface.tellUnityModelClickPermit(false, false);
        //开启尝试驾驶
        UnityInterface.tellUnityEnterTestDriveMode(1);
        mPresenter.sendPushRotateEnable(true);

        // Finds the largest captured speed. For example, speeds 50 and 100 put the slider at 100,
        // and with weight 1 the speeds themselves stay 50 and 100. With no data or all zeros,
        // nothing is resent.
        int maxSpeed = 0;
        if (currentStepTempRotateData != null) {
            for (int index = 0; index < currentStepTempRotateData.size(); index++) {
                ModelPostureInfo rotateInfo = currentStepTempRotateData.get(index);
                if (rotateInfo != null && rotateInfo.speed > maxSpeed) {
                    maxSpeed = rotateInfo.speed;
                }
            }
        }
        UnityInterface.tellUnityClearSelectedModule();
        UnityInterface.tellUnityClearModuleRotateData();
        //尝试驾驶确保所有的速度一样
        if (maxSpeed > 0) {
            speedWeight = 1f;
            setWholeModelSpeedView(currentStepTempRotateData, maxSpeed);
        }
    }

    /**
     * Last lock state sent (1 locked, 0 unlocked). onResume and onRematchSuccess apply it again.
     */
    private int lockAble;

    /**
     * Records the state before sending it. The robot only gets it while connected, but Unity
     * always does.
     */
    private void tellUnityLockModel(int lockState) {
        lockAble = lockState;
        //解锁 = 0 锁定 = 1
        UnityInterface.tellUnityLockModel(lockState);
        if (mPresenter.isBrainConnect()) {
            mPresenter.sendLockAllModel(lockState == 1);
        }
    }

    /**
     * Single exit path. It unlocks, hides the model, ends test drive, pops the back stack, then
     * clears Unity's selection and rotate data and the presenter's data.
     */
    private void finish(View view) {
        tellUnityLockModel(0);
        UnityInterface.tellUnityShow3DModel(0);
        UnityInterface.tellUnityEnterTestDriveMode(0);
        AppDataManager.getInstance()
                .getNavigation(view)
                .popBackStack();
        UnityInterface.tellUnityClearSelectedModule();
        UnityInterface.tellUnityClearModuleRotateData();
        mPresenter.clearData();
    }

    /**
     * Set by any slider move or new robot data. In edit mode it decides whether back asks to save.
     */
    boolean isChangeData;

    @SuppressWarnings("all")
    private void showConfirmDialog(String yes, String no, String title, boolean saveData) {
        BaseNoTitleDialogFragment2 dialogFragment = BaseDialogFactory.createNoTitleCommontDialog(mContext, yes, no,
                view -> {
                    if (saveData) {
                        saveData(baseBack);
                    }
                    hideDialog(null, "tag_admin_dialog");
                },
                view -> {
                    hideDialog(null, "tag_admin_dialog");
                    finish(baseBack);
                },
                title);
        dialogFragment.setCancleBgColor(new int[]{ViewColorUtils.getColor(R.color.color_3782ff)});
        dialogFragment.setConfirmBgColor(new int[]{ViewColorUtils.getColor(R.color.color_FFA125)});
        dialogFragment.setMessageColor(ContextCompat.getColor(mContext, R.color.black));
        showDialog(dialogFragment, "tag_admin_dialog");
    }


    /**
     * Toggles the guide overlay: it shows the opposite scene of the current flag, flips and stores
     * the flag, then rebinds the reinflated views and restarts the animation.
     */
    private void showFramGuideView() {
        framRoot = mRootView.findViewById(R.id.fram_root);
        Scene startScene = Scene.getSceneForLayout(framRoot, R.layout.steer_fram_guide_layout_start, mContext);
        Scene endScene = Scene.getSceneForLayout(framRoot, R.layout.steer_fram_guide_layout_end, mContext);

        if (showGuide) {
            TransitionManager.go(endScene);
        } else {
            TransitionManager.go(startScene);
        }
        showGuide = !showGuide;
        User_SP.setSteerGuide(showGuide);
        bindFramData();
        setAnimationDrawable();
    }

    /**
     * Looks up the guide views inside the current scene and rounds only the background's bottom
     * corners: the first four radii are 0 and the last four are 16dp. The dismiss button toggles
     * the guide.
     */
    private void bindFramData() {
        steerFramAnim = mRootView.findViewById(R.id.steer_fram_anim);
        ImageView dimssButton = mRootView.findViewById(R.id.dimss_fram_anim);
        View bgView = mRootView.findViewById(R.id.steer_fram_anim_bg);

        float radius = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_16);
        ViewColorUtils.setShapeSolidRadii(bgView, ContextCompat.getColor(mContext, R.color.purple_translucent_70),
                new float[]{0, 0, 0, 0, radius, radius, radius, radius});
        ViewClickUtils.setClick(dimssButton, v -> showFramGuideView());
    }

    /**
     * Picks the guide animation for the current phase and direction: a posture animation, a push
     * animation in test drive, or the single fine-tune animation. Nothing is loaded while the
     * guide is hidden.
     */
    private void setAnimationDrawable() {
        if (showGuide) {
            AnimationDrawable framAnim = null;
            if (modPattern == 0) {
                if (stepIndex == 1) {
                    framAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.steering_up_turn_guide_anim);
                } else if (stepIndex == 3) {
                    framAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.steering_left_turn_guide_anim);
                } else if (stepIndex == 4) {
                    framAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.steering_right_turn_guide_anim);
                }
            } else if (isTestDirver) {
                if (stepIndex == 1) {
                    framAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.steering_push_up_guide_anim);
                } else if (stepIndex == 3) {
                    framAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.steering_push_left_guide_anim);
                } else if (stepIndex == 4) {
                    framAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.steering_push_right_guide_anim);
                }
            } else {
                framAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.steering_exquisite_guide_anim);
            }

            if (framAnim != null) {
                steerFramAnim.setImageDrawable(framAnim);
                framAnim.start();
            }
        }
    }

    /**
     * Moves the highlight background under the active tab and disables that tab, so tapping it
     * again does nothing. The other tab stays enabled for switching.
     */
    private void setSpeedTopView() {
        ConstraintLayout.LayoutParams mParams = (ConstraintLayout.LayoutParams) steerDiverBg.getLayoutParams();
        if (isTestDirver) {
            steerDiverZhanwei.setEnabled(false);
            steerExquisiteZhanwei.setEnabled(true);
            mParams.leftToLeft = R.id.steer_diver_zhanwei;
            mParams.rightToRight = R.id.steer_diver_zhanwei;

            testDriveText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            exquisiteText.setTextColor(ContextCompat.getColor(mContext, R.color.white_translucent_66));
            steerDiverImage.setImageResource(R.drawable.icon_steer_diver);
        } else {
            steerDiverZhanwei.setEnabled(true);
            steerExquisiteZhanwei.setEnabled(false);
            mParams.leftToLeft = R.id.steer_exquisite_zhanwei;
            mParams.rightToRight = R.id.steer_exquisite_zhanwei;

            exquisiteText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            testDriveText.setTextColor(ContextCompat.getColor(mContext, R.color.white_translucent_66));
            steerDiverImage.setImageResource(R.drawable.icon_steer_exquisite);
        }
        steerDiverBg.setLayoutParams(mParams);
    }

    /**
     * 告诉unity控制模型可显示不可显示
     *
     * @param show 模型状态
     */
    private void tellUnityShow3DModel(int show) {
        UnityInterface.tellUnityShow3DModel(show);
    }

    @Override
    public void onReceivePostureData(Map<Integer, Float> anglesMap) {
        if (modPattern == 0) {
            currentStepTempPostureData = null;
            getCurrentStepTempPosturesData(anglesMap);
            if (currentStepTempPostureData != null && currentStepTempPostureData.size() > 0) {
                isChangeData = true;
                if (isNext == 1) {
                    isNext = 0;
                    editNext.setVisibility(View.GONE);
                    initSetSpeedView();
                } else if (isNext == 2) {
                    isNext = 0;
                    saveData(baseBack);
                }

                tellUnityCurrentPostureDate(currentStepTempPostureData);
            } else {
                Timber.e("获取的姿态数据为空！");
            }
        }
    }

    @Override
    public void onReceivePushRotateData(Map<Integer, Integer> rotateMap) {
        if (modPattern == 1 && isTestDirver) {
            currentStepTempRotateData = getCurrentStepTempRotatesData(rotateMap);
            if (currentStepTempRotateData != null && currentStepTempRotateData.size() > 0) {
                isChangeData = true;
                testDirverTempRotateData = (ArrayList) ParcelHelper.copyList(currentStepTempRotateData);
                Timber.i("currentStepTempRotatePushData = %s", JsonTricks.getSimpleString(currentStepTempRotateData));

                testDiverSpeedGroup.setVisibility(View.VISIBLE);
                hitMessage.setVisibility(View.GONE);
                //取消尝试驾驶;

                UnityInterface.tellUnityEnterTestDriveMode(0);
                mPresenter.sendPushRotateEnable(false);
                speedWeight = 0.7f;
                setWholeModelSpeedView(testDirverTempRotateData, 70);
            }
        } else {
            Timber.i("  该状态不能调整构型速度！！！");
        }
    }

    @Override
    public void onSelectModuleChanged(int index, boolean isSelect) {
        if (modPattern == 1 && !isTestDirver) {
            if (isSelect) {
                currentWheelIndex = index;
                setSpeedEditView(index);
            } else {
                currentWheelIndex = -1;
                setSpeedEditView(-1);
            }
        }
    }

    @Override
    public void onLockModuleChanged(int moduleIndex, boolean isLoked) {
        if (modPattern == 0) {
            mPresenter.sendLockModel(moduleIndex, isLoked);
        }
    }

    /**
     * Pending action for the next posture data: 0 none, 1 open the speed phase, 2 save.
     */
    int isNext;

    @Override
    public void onRematchSuccess() {
        tellUnityLockModel(lockAble);
    }

    /**
     * Set when the view is destroyed, so onResume knows to send the lock state again.
     */
    boolean isDestroy;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestroy = true;
    }

    /**
     * 显示单个轮子的速度编辑界面
     *
     * @param index 选中的模块id，-1 表示未选中
     */
    private void setSpeedEditView(int index) {
        // direction stays 0 when the selected module has no rotate entry. Both sliders then get 0
        // and both labels show their direction strings.
        int direction = 0;
        int speed = 0;
        if (index == -1) {
            hitMessage.setText(getStringByResId(R.string.cr_custom_ru_speed_tip));
            hitMessage.setVisibility(View.VISIBLE);
            exquisiteSpeedGroup.setVisibility(View.INVISIBLE);
        } else {
            hitMessage.setVisibility(View.GONE);
            exquisiteSpeedGroup.setVisibility(View.VISIBLE);

            if (currentStepTempRotateData != null && currentStepTempRotateData.size() > 0) {
                for (int i = 0; i < currentStepTempRotateData.size(); i++) {
                    ModelPostureInfo postureInfo = currentStepTempRotateData.get(i);
                    if (postureInfo != null && postureInfo.moduleId == index) {
                        if (postureInfo.forward) {
                            direction = 1;
                        } else {
                            direction = -1;
                        }
                        speed = postureInfo.speed;
                        break;
                    }
                }
            }

            // A forward wheel shows its speed on the right slider; reverse or unknown shows it on
            // the left. For example, a forward entry at 60 gives right 60, left 0, the left label
            // the reverse string and the right label "60%".
            if (direction == 1) {
                exquisiteSetSpeedRight.setSpeed(speed);
                exquisiteSetSpeedLeft.setSpeed(0);
            } else {
                exquisiteSetSpeedLeft.setSpeed(speed);
                exquisiteSetSpeedRight.setSpeed(0);
            }

            speedLeftHit.setText(direction > 0 || speed == 0 ? getStringByResId(R.string.cr_custom_ro_ni) : speed + "%");
            speedRightHit.setText(direction <= 0 || speed == 0 ? getStringByResId(R.string.cr_custom_ro_shun) : speed + "%");
        }
    }

    /**
     * Sets or clears one wheel's speed in currentStepTempRotateData. direction is -1 for the left
     * slider and 1 for the right one, and only direction == 1 counts as forward. A speed of 0
     * removes the wheel's entry and tells Unity to stop it with -1.
     */
    private void updateSingleRotate(int moduleId, int direction, int speed) {
        // Example: with no entry for module 5, a right-slider move to 40 adds a forward entry at
        // 40 and tells Unity (1, 5, 40). Moving back to 0 removes the entry and sends (-1, 5, 0).
        if (currentStepTempRotateData == null) {
            currentStepTempRotateData = new ArrayList<ModelPostureInfo>();
        }
        boolean reset = false;
        boolean isFind = false;
        if (speed == 0) reset = true;
        // The left label shows a percentage only for a non-zero speed with direction <= 0. The right
        // label shows one only for a non-zero speed with direction > 0. Otherwise each shows its
        // direction string.
        speedLeftHit.setText(direction > 0 || speed == 0 ? getStringByResId(R.string.cr_custom_ro_ni) : speed + "%");
        speedRightHit.setText(direction <= 0 || speed == 0 ? getStringByResId(R.string.cr_custom_ro_shun) : speed + "%");

        // Only the first entry with a matching module id is changed or removed.
        Iterator<ModelPostureInfo> iterator = currentStepTempRotateData.iterator();
        while (iterator.hasNext()) {
            ModelPostureInfo postureInfo = iterator.next();
            if (moduleId == postureInfo.moduleId) {
                if (!reset) {
                    postureInfo.forward = direction == 1;
                    postureInfo.speed = speed;
                    Timber.i("updateSingleRotate: tellUnityRotateParameter(UnityInterface. " + direction + ")");
                    UnityInterface.tellUnityRotateParameter(postureInfo.forward ? 1 : 0, postureInfo.moduleId, speed);
                    isFind = true;
                } else {
                    Timber.i("updateSingleRotate: tellUnityRotateParameter(UnityInterface.ROTATE_STOP ）");
                    UnityInterface.tellUnityRotateParameter(-1, postureInfo.moduleId, 0);
                    iterator.remove();
                }
                break;
            }
        }
        // A new entry is added only for a module the presenter knows. A speed of 0 for a wheel
        // without an entry changes only the labels.
        if (!reset && !isFind) {
            ModelStructureInfo byID = mPresenter.getModelByID(moduleId);
            if (byID != null) {
                ModelPostureInfo postureInfo = new ModelPostureInfo();
                postureInfo.moduleId = moduleId;
                postureInfo.rotate = true;
                postureInfo.type = byID.type;
                postureInfo.speed = speed;
                postureInfo.forward = direction == 1;
                currentStepTempRotateData.add(postureInfo);
                Timber.i("updateSingleRotate: tellUnityRotateParameter(UnityInterface. " + direction + ") add ！");
                UnityInterface.tellUnityRotateParameter(postureInfo.forward ? 1 : 0, postureInfo.moduleId, speed);
            }
        }
    }

    public String getStringByResId(int resId) {
        return LanguageUtils.getLanguageString(resId);
    }

    /**
     * @param speed 主要是为了和界面上的SeekBar同步，否则只发数据时SeekBar和模型不同步
     */
    private void setWholeModelSpeedView(List<ModelPostureInfo> playbackPosture, int speed) {
        testDiverSetSpeed.setSpeed(speed);
        setWholeModelSpeed(playbackPosture, speedWeight);
    }

    /**
     * 设置全身速度
     */
    private void setWholeModelSpeed(List<ModelPostureInfo> updatePostureInfoList, float speedWeight) {
        List<ModelPostureInfo> rotateList = updateWholeRotate(updatePostureInfoList, speedWeight);
        tellUnityCurrentJoyStickData(rotateList);
    }

    /**
     * 更新全身速度
     */
    private List<ModelPostureInfo> updateWholeRotate(List<ModelPostureInfo> updatePostureInfoList, float speedWeight) {
        if (updatePostureInfoList != null && updatePostureInfoList.size() > 0) {
            if (currentStepTempRotateData != null && currentStepTempRotateData.size() == updatePostureInfoList.size()) {
                for (int i = 0; i < updatePostureInfoList.size(); i++) {
                    ModelPostureInfo updatePosturInfo = updatePostureInfoList.get(i);
                    ModelPostureInfo currentPostureInfo = currentStepTempRotateData.get(i);
                    currentPostureInfo.speed = (int) (updatePosturInfo.speed * speedWeight);
                }
            }
        }
        return currentStepTempRotateData;
    }

    /**
     * 告诉Unity当前轮子的速度数据，或者全身的速度返回给Unity
     *
     * @param modulesList 轮子数据
     */
    private void tellUnityCurrentJoyStickData(List<ModelPostureInfo> modulesList) {
        RotateDate2Unity rotateDate2Unity = new RotateDate2Unity();
        rotateDate2Unity.rotateModules = new ArrayList<>();
        if (modulesList != null) {
            for (int index = 0; index < modulesList.size(); index++) {
                ModelPostureInfo postureInfo = modulesList.get(index);
                if (postureInfo != null && postureInfo.rotate
                        && postureInfo.speed != 0) {
                    RotateModule rotateModule = new RotateModule();
                    rotateModule.forward = postureInfo.forward;
                    rotateModule.moduleId = postureInfo.moduleId;
                    rotateModule.speed = postureInfo.speed;
                    rotateDate2Unity.rotateModules.add(rotateModule);
                }
            }
        }
        String rotate2Unity = JsonTricks.getSimpleString(rotateDate2Unity);
        Timber.i("tellUnityCurrentJoyStickData: %s", rotate2Unity);
        UnityInterface.tellUnityCurrentJoyStickData(rotate2Unity);
    }

    /**
     * Turns signed speeds per module into forward flags and magnitudes, drops zeros and unknown
     * modules, then scales so the fastest wheel reads 100. For example, {5: -40, 7: 80} gives
     * module 5 reverse 50 and module 7 forward 100. It returns null when nothing is left.
     */
    private ArrayList<ModelPostureInfo> getCurrentStepTempRotatesData(Map<Integer, Integer> speedsMap) {
        if (speedsMap != null && speedsMap.size() > 0) {
            int maxSpeed = 0;
            List<ModelPostureInfo> rotateList = new ArrayList<>();
            for (int moduleId : speedsMap.keySet()) {
                // 1顺转 ，-1逆转
                int direct = (int) Math.signum(speedsMap.get(moduleId));
                int speed = Math.abs(speedsMap.get(moduleId));

                if (speed == 0) {
                    continue;
                }
                if (mPresenter.getModelByID(moduleId) == null) {
                    continue;
                }
                ModelPostureInfo postureInfo = new ModelPostureInfo();
                postureInfo.moduleId = moduleId;
                postureInfo.rotate = true;
                postureInfo.type = mPresenter.getModelByID(moduleId).type;
                postureInfo.speed = speed;
                postureInfo.forward = direct != -1;
                rotateList.add(postureInfo);
                maxSpeed = Math.max(maxSpeed, speed);
            }

            if (rotateList.size() > 0 && maxSpeed > 0) {
                // 按最大速度缩放到 100
                float maxSpeedScale = 100f / maxSpeed;
                for (int i = 0; i < rotateList.size(); i++) {
                    ModelPostureInfo postureInfo = rotateList.get(i);
                    postureInfo.speed = Math.round(postureInfo.speed * maxSpeedScale);
                }
            } else {
                Timber.i("rotateList.isEmpty()");
                return null;
            }
            return (ArrayList<ModelPostureInfo>) rotateList;
        } else {
            Timber.i("speedsMap.size()=%s", null == speedsMap ? "null" : speedsMap.size());
            return null;
        }
    }


    /**
     * Builds non-rotating posture entries with each angle and a fixed speed of 70, skipping
     * modules the presenter does not know. An empty result sets the field to null; a null or empty
     * map leaves the field unchanged.
     */
    private void getCurrentStepTempPosturesData(Map<Integer, Float> anglesMap) {
        if (anglesMap != null && anglesMap.size() > 0) {
            ArrayList<ModelPostureInfo> postureList = new ArrayList<>();
            for (int moduleId : anglesMap.keySet()) {
                ModelStructureInfo byID = mPresenter.getModelByID(moduleId);
                if (byID == null) {
                    continue;
                }
                ModelPostureInfo postureInfo = new ModelPostureInfo();
                postureInfo.moduleId = moduleId;
                postureInfo.rotate = false;
                postureInfo.type = byID.type;
                postureInfo.angle = anglesMap.get(moduleId);
                postureInfo.speed = 70;
                postureList.add(postureInfo);
            }
            if (postureList.size() > 0) {
                currentStepTempPostureData = postureList;
            } else {
                Timber.i("postureList.isEmpty()");
                currentStepTempPostureData = null;
            }
        } else {
            Timber.i("anglesMap.size()=%s", null == anglesMap ? "null" : anglesMap.size());
        }
    }

    private void tellUnityCurrentPostureDate(List<ModelPostureInfo> info) {
        UnityInterface.tellUnityModulesData(JsonTricks.getSimpleString(
                new ModulesInfo2Unity(1003, info)));
    }


    /**
     * Opens this screen through navigation. The bundle supplies stepIndex, modPattern, isEdit and
     * the step_info_posture and step_info_rotate lists read in initView.
     */
    public static void startSteeringActionEditFragment(View view, Bundle bundle) {
        AppDataManager.getInstance()
                .getNavigation(view)
                .navigate(R.id.fragment_steering_action, bundle);
    }
}
