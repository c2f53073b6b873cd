/*
 * Edits a robot action as a timeline of servo poses. Each StepInfo in mServoPoseList holds module
 * angles, a move time (executeTime) and an optional delay, and is drawn by the ServoPoseViewHolder
 * at the same index in mServoPoseViewHolderList and the same child index in llPosePlay, so the
 * three are kept aligned by addDataAndView and removeDataAndView. New angles arrive in
 * onReceivePostureData after getPosture asks the presenter for them. There, isWaitingPoseData,
 * isResetPose and isInsertServoPose choose whether the reply re-captures a step, fills an inserted
 * placeholder, appends a step or only mirrors the model to Unity. Menus opened from each pose or
 * delay icon drive play, reset, copy, insert, delay, tag and grouping, while long-press drags
 * resize a slot to change its time through the width scale set in initData. Preview builds one
 * ValueAnimator per time slot, plays them back to back and restores the normal layout when the set
 * ends or is cancelled.
 */
package com.lanbera.neuro.configuration.custom.action.servo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.Navigation;

import butterknife.BindView;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.MatchUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.widget.MyHorizontalScrollView;
import com.lanbera.neuro.widget.OutSideRelativeLayout;
import com.lanbera.neuro.widget.ServoDelayMenuLayout;
import com.lanbera.neuro.widget.ServoPoseMenuLayout;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import timber.log.Timber;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import com.google.gson.Gson;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.BaseNoTitleDialogFragment;
import com.lanbera.neuro.base.PoseGestureDetector;
import com.lanbera.neuro.configuration.bean.ModelFocusInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.guide.GuideUserView;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.unity.ModulesInfo2Unity;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.ParcelHelper;
import com.lanbera.neuro.utils.ScreenUtils;
import com.lanbera.neuro.widget.dialog.ActionPlayCountDownDialog;
import com.lanbera.neuro.widget.dialog.ActionRecurrenceDialog;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.Map;

/**
 * 舵机动作编辑
 */
@RequiresPresenter(ServoActionEditPresenter.class)
public class ServoActionEditFragment extends BaseFragment<ServoActionEditPresenter> implements ServoActionEditView {
    /**
     * 预览模式
     */
    public static final int STATE_PREVIEW = 1;
    /**
     * 重置一个姿态模式
     */
    public static final int STATE_RESET_POSE = 2;
    /**
     * 复制一个姿态模式
     */
    public static final int STATE_COPY_POSE = 3;
    /**
     * 在这个姿态点前插入姿态点
     */
    public static final int STATE_INSERT_POSE = 4;
    /**
     * 组合动作
     */
    public static final int STATE_GROUP_POSE = 6;
    /**
     * 标记姿态动作点姿态点
     */
    public static final int STATE_TAG_POSE = 7;
    /**
     * 复制一组姿态模式
     */
    public static final int STATE_COPY_GROUP_POSE = 8;
    /**
     * 正常模式
     */
    public static final int STATE_NORMAL = 0;
    @BindPresenter
    ServoActionEditPresenter mPresenter;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_save)
    ImageView imgSave;
    @BindView(R.id.title_bar)
    ConstraintLayout titleBar;
    @BindView(R.id.v_background)
    View vBackground;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.img_play_background)
    ImageView imgPlayBackground;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    @BindView(R.id.img_add_pose)
    ImageView imgAddPose;
    @BindView(R.id.img_add_delay)
    ImageView imgAddDelay;
    @BindView(R.id.tv_add_hint)
    TextView tvAddHint;
    @BindView(R.id.img_edit_cancel)
    ImageView imgEditCancel;
    @BindView(R.id.img_edit_conform)
    ImageView imgEditConform;
    /*
     *  演示 左右移动的位置的控制
     * */
    @BindView(R.id.sv_pose_play)
    MyHorizontalScrollView svPosePlay;
    /**
     * Row holding one item view per step; a child's index here is the step's index in
     * mServoPoseList and mServoPoseViewHolderList, so inserts and removals must use the same index
     * in all three.
     */
    @BindView(R.id.ll_pose_play)
    LinearLayout llPosePlay;
    @BindView(R.id.img_empty_pose)
    ImageView imgEmptyPose;
    @BindView(R.id.rl_menu_container)
    RelativeLayout rlMenuContainer;
    /**
     * Hidden while the lock panel clLock is open and shown again when the lock is confirmed.
     */
    @BindView(R.id.rl_root_view)
    OutSideRelativeLayout rlRootView;
    /**
     * Live hint shown while a pose or delay slot is dragged; it shows the time the slot will be
     * set to when the finger lifts.
     */
    @BindView(R.id.tv_message)
    TextView tvMessage;
    /**
     * Lock panel that replaces rlRootView after imgLockMode is tapped; imgLockConfirm closes it
     * again.
     */
    @BindView(R.id.cl_lock)
    ConstraintLayout clLock;
    @BindView(R.id.img_lock)
    ImageView imgLock;
    @BindView(R.id.img_lock_confirm)
    ImageView imgLockConfirm;
    @BindView(R.id.img_lock_mode)
    ImageView imgLockMode;
    @BindView(R.id.img_unlock)
    ImageView imgUnlock;
    @BindView(R.id.tv_lock_note)
    TextView tvLockNote;
    /**
     * Alpha used for dimmed items and disabled controls during preview, reset, insert and copy
     * modes; 1 means fully shown.
     */
    private float viewAlpha = 0.4f;
    private ServoPoseMenuLayout mServoPoseMenu;
    private ServoDelayMenuLayout mServoDelayMenu;
    /**
     * Measured once in createServoMenu after the menu is laid out; showServoPoseMenu subtracts it
     * from the row's top so the menu sits just above the pose row.
     */
    private int servoPoseMenuHeight;
    /**
     * 点击修改操作的位置
     */
    private int positionPoseMenuActOn = -1;
    /**
     * Set by a pose tap before the menu opens; dismissServoPoseMenu only hides the menu and its
     * container while this is true.
     */
    private boolean isShowingPoseMenu = false;
    /**
     * 点击延时操作的位置
     */
    private int positionDelayMenuActOn = -1;
    /**
     * Set by a delay tap (or a group node tap) before the delay menu opens; dismissServoDelayMenu
     * checks it the same way.
     */
    private boolean isShowingDelayMenu = false;
    /**
     * True when the delay menu was opened from a group node's pose icon: the menu then shows its
     * group actions and is anchored over the pose icon instead of the delay icon.
     */
    private boolean isShowDeleteGroup = false;
    /**
     * 舵机动作编辑Id
     */
    public int mActionId = -1;
    /**
     * Extra travel, in pixels, that a preview point makes before and after each slot;
     * startMotionPreview adds it twice to every animator's range.
     */
    private int previewEdgeMargin;
    /**
     * Delay, in units of delayTimeUnity, given to a step when a delay is added; 1 in initData, so
     * 1 s.
     */
    private float defaultDelayTimes;
    /**
     * Seconds per unit of delay width; set to 1 in initData. A delay slot is ((delayTime /
     * delayTimeUnity) - minDelayTimes) * delayWidthUnity + minWidth pixels wide.
     */
    private float delayTimeUnity;
    /**
     * Seconds per poseWidthUnity pixels of move slot; set to 2 in initData, so a slot
     * poseWidthUnity pixels wider than minWidth means a 2 s move.
     */
    private float poseTimeUnity;
    /**
     * 姿态点单位宽度
     */
    private int poseWidthUnity;
    /**
     * Pixels per second of delay above the minimum; half of poseWidthUnity.
     */
    private int delayWidthUnity;
    /**
     * Pose limits are fractions of poseTimeUnity: 0.005 and 1 give 0.01 s and 2 s; the drag clamps
     * the upper end with maxPoseTimes and the lower end with the step's own minimum time.
     */
    private float minPoseTimes;
    private float maxPoseTimes;
    /**
     * Delay limits in units of delayTimeUnity: 0.5 s and 5 s. A delay below 0.5 s, including 0, is
     * treated as no delay and its views are hidden.
     */
    private float minDelayTimes;
    private float maxDelayTimes;
    /**
     * 当前所有的伺服电机姿态点列表
     */
    public List<StepInfo> mServoPoseList;
    /**
     * 最小姿态点View的宽度
     */
    private int minWidth;
    /**
     * Screen coordinates of the pose row, measured after layout in createServoMenu; used to place
     * menus and to decide when to scroll an icon back into view.
     */
    private int poseListViewTopLimit;
    private int poseListViewLeftLimit;
    private int poseListViewRightLimit;
    /**
     * Highest segment index in use. Set while loading from the steps' segmentIndex, incremented
     * when a group selection starts or a group is pasted, and written into every step that joins a
     * group so each group carries its own segment number.
     */
    private int lastSegmentIndex;
    /**
     * 姿态点ViewHolder列表
     */
    public List<ServoPoseViewHolder> mServoPoseViewHolderList;
    /**
     * 姿态点Animator列表
     */
    public List<Animator> mServoPoseAnimatorList;
    /**
     * 当前编辑模式，默认正常模式
     */
    private int poseEditMode = STATE_NORMAL;
    /**
     * 等待重置模型的数据
     */
    private boolean isResetPose = false;
    /**
     * 因为复制到最后一个位置，所以要添加一个空白数据占位置
     */
    private boolean isAddLastCopyAnchor = false;
    /**
     * 等待插入姿态点的反馈数据
     */
    private boolean isInsertServoPose = false;
    /**
     * 是否需要保存当前的动作数据
     */
    private boolean isNeedSave = false;
    /**
     * Most steps an action may hold; both add-pose paths refuse with a toast once the list reaches
     * it.
     */
    private int maxPoseSize = 50;
    /**
     * Length in milliseconds of the grow and shrink animations for pose and delay slots.
     */
    private long itemAnimDuration = 300;
    /**
     * 等待获取到伺服电机姿态信息
     */
    public boolean isWaitingPoseData = false;
    /**
     * 提示保存的对话框
     */
    private BaseTitleDialogFragment needSaveDialog;
    /**
     * 预览所有的伺服电机动作的动画集合
     */
    private AnimatorSet previewAnimatorSet;
    /**
     * 组合动作的起止位置
     */
    private int groupStartPosition = -1;
    /**
     * Set to the last tapped position while a group is being selected; it may be below
     * groupStartPosition when the selection runs leftwards, so confirm and cancel swap the two
     * first.
     */
    private int groupEndPosition = -1;
    /**
     * Message 0 is the 5 s posture timeout posted by getPosture and removed when angles arrive;
     * message 1 asks Unity for the model's lock state and is posted after a single pose is played
     * or a preview ends. finish removes pending timeouts and sets this field to null.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            /*超时*/
            if (msg.what == 0) {
                // No angles arrived in time: stop waiting and undo whatever mode started the
                // request.
                isWaitingPoseData = false;
                hideLoading();
                showNegativeToast(R.string.cr_custom_sr_angle_timeout,"");
                // poseEditMode 1 is set by the pose menu's edit action (re-capture), 2 by its copy
                // action and 3 by its insert action; copy has no pending request, so it only
                // restyles the items.
                switch (poseEditMode) {
                    case 1:
                        setViewOnEditStateChange(false);
                        refreshAllPoseItemView(STATE_NORMAL);
                        isResetPose = false;
                        break;
                    case 2:
                        refreshAllPoseItemView(STATE_NORMAL);
                        break;
                    case 3:
                        setViewOnEditStateChange(false);
                        //删除插入的一个动作点
                        removeDataAndView(positionPoseMenuActOn + 1);
                        refreshAllPoseItemView(STATE_NORMAL);
                        isInsertServoPose = false;
                        break;
                }
            } else if (msg.what == 1) {
                /*查询当前模型的锁定状态*/
                UnityInterface.tellUnityGetModelLockState();
            }
        }
    };
    /**
     * Format for the pose drag hint; callers pass an integer percentage first and the time in
     * seconds second.
     */
    public String poseTimeFormat = Utils.getApp().getResources().getString(R.string.cr_custom_sr_pose_execute_time);
    /**
     * Format for the delay drag hint; callers pass the delay in seconds.
     */
    public String delayTimeFormat = Utils.getApp().getResources().getString(R.string.cr_custom_sr_pose_execute_timer);
    /**
     * 是否始终显示标记点
     */
    public boolean recurrenceShowTag = true;
    /**
     * Read from the arguments; finish pops the back stack when true and navigates to the
     * configuration menu when false.
     */
    public boolean isFromGraphical = false;
    /**
     * 是否正在显示引导
     */
    boolean isGuide = false;

    /**
     * Reads the id of the action to edit (mActionId stays -1 when it is absent) and whether the
     * screen was opened from the graphical editor; a null bundle leaves both defaults.
     */
    @Override
    public void initArguments(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("servo_action_id")) {
                mActionId = bundle.getInt("servo_action_id");
            }
            if (bundle.containsKey("is_from_graphical")) {
                isFromGraphical = bundle.getBoolean("is_from_graphical");
            }
        }
    }

    /**
     * Sets Unity to action type 0 and turns off the click permission, builds the pop-up menus and
     * all button handlers, then starts guide step 1 if it was never finished, which also blocks
     * back presses until the guide is closed.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        isOnViewCreated = false;
        UnityInterface.tellUnityActionType(0);
        UnityInterface.tellUnityModelClickPermit(false, false);
        createServoMenu();
        onViewClick();
        if (!User_SP.isServoGuideStep1Finish()) {
            isGuide = true;
            showServoGuideStep1_1();
        }
    }

    /**
     * Resets the holder and animator lists so a reload starts empty, sets the time-to-width scale,
     * loads the steps for mActionId from the presenter, builds one item per step and unlocks the
     * model in Unity and, when connected, on the device.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (mServoPoseViewHolderList != null) {
            mServoPoseViewHolderList.clear();
        } else {
            mServoPoseViewHolderList = new ArrayList<>();
        }
        if (mServoPoseAnimatorList != null) {
            mServoPoseAnimatorList.clear();
        } else {
            mServoPoseAnimatorList = new ArrayList<>();
        }
        // With these units a 1 s move is drawn 1 / 2 * poseWidthUnity + minWidth wide, and a 1 s
        // delay (1 - 0.5) * delayWidthUnity + minWidth wide.
        poseTimeUnity = 2f;
        delayTimeUnity = 1f;
        minWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_45);
        // One pose width unit is twice dp_30; the delay unit is half of that, so a second of delay
        // is drawn half as wide as two seconds of move.
        poseWidthUnity = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_30) * 2;
        delayWidthUnity = poseWidthUnity / 2;
        minPoseTimes = 0.005f;
        maxPoseTimes = 1f;
        minDelayTimes = 0.5f;
        maxDelayTimes = 5f;
        defaultDelayTimes = 1f;
        previewEdgeMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10);
        // From here the list must be non-null: showEmptyPoseOnDataListChanged reads its size
        // without a null check.
        mServoPoseList = mPresenter.getServoPoseList(mActionId);
        showEmptyPoseOnDataListChanged();
        // Builds the item views for the loaded steps and rebuilds group nodes from their segment
        // indices.
        initServoPoseViewHolder();
        /*告诉unity模型解锁*/
        UnityInterface.tellUnityLockModel(0);
        // The device is only told to unlock when the brain is connected; Unity is unlocked in
        // every case.
        if (mPresenter.isBrainConnect()) {
            mPresenter.sendLockStructure(false);
        }
    }

    /**
     * Each resume shows the 3D model again and restarts the presenter's monitoring of socket data
     * and of data passed through from Unity.
     */
    @Override
    public void onResume() {
        super.onResume();
        UnityInterface.tellUnityShow3DModel(1);
        /*监控连接数据回调*/
        mPresenter.monitorSocketData();
        /*监控Unity透传数据*/
        mPresenter.monitorUnityAction();
    }

    /**
     * Ignored while a guide is shown. Otherwise stops the device and any running preview, then
     * either unlocks and leaves when nothing is unsaved, or asks whether to save. Every path
     * returns true.
     */
    @Override
    public boolean onBackPressed() {
        if (isGuide) {
            return true;
        }
        mPresenter.sendFullStop();
        if (previewAnimatorSet != null && previewAnimatorSet.isRunning()) {
            previewAnimatorSet.cancel();
        }
        /*没有编辑，或者编辑有保存*/
        if (!isNeedSave) {
            UnityInterface.tellUnityLockModel(0);
            UnityInterface.tellUnityModelClickPermit(false, false);
            if (mPresenter.isBrainConnect()) {
                mPresenter.sendLockStructure(false);
            }
            finish();
        } else {
            /*当前有编辑*/
            showNeedSaveDialog();
        }
        return true;
    }


    /**
     * Clears the presenter, navigates away, removes any pending timeout and drops the handler,
     * then resets module state in Unity; imgBack is used only to find the NavController.
     */
    private void finish() {
        mPresenter.clear();
        if (isFromGraphical) {
            Navigation.findNavController(imgBack).popBackStack();
        } else {
            Navigation.findNavController(imgBack).navigate(R.id.action_global_pop_up_to_user_configuration_menu);
        }
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler = null;
        }
        UnityInterface.tellUnityResetModulesState("");
    }

    /*上锁或解锁模型*/
    private void lockAll(boolean isLock) {
        UnityInterface.tellUnityLockModel(isLock ? 1 : 0);
        mPresenter.sendLockStructure(isLock);
    }

    /**
     * Closes the countdown dialog and, only when a preview is running, stops the device and
     * cancels the animator set before the fragment pauses.
     */
    @Override
    public void onPause() {
        mPresenter.hideCountDownDialog();
        /*停止播放动画*/
        if (previewAnimatorSet != null && previewAnimatorSet.isRunning()) {
            mPresenter.sendFullStop();
            previewAnimatorSet.cancel();
        }
        super.onPause();
    }

    /**
     * 设置各按钮的点击事件
     */
    public void onViewClick() {
        RxView.clicks(imgBack).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                onBackPressed();
            }
        });
        /*保存*/
        RxView.clicks(imgSave).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                // A running preview is stopped before the save dialog opens so playback and the
                // dialog do not overlap.
                if (previewAnimatorSet != null && previewAnimatorSet.isRunning()) {
                    mPresenter.sendFullStop();
                    previewAnimatorSet.cancel();
                }
                showActionNameEditDialog();
            }
        });
        /*启动当前的动作*/
        RxView.clicks(rlPlay).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                if (!MatchUtils.checkBrainState(mPresenter.mDataManager, (BaseView) mPresenter.getView())) return;
                // The play button toggles: while a preview runs, a tap stops the device and
                // cancels the set, whose cancel listener restores the normal layout.
                if (previewAnimatorSet != null && previewAnimatorSet.isRunning()) {
                    mPresenter.sendFullStop();
                    previewAnimatorSet.cancel();
                    return;
                }

                // Without a brain connection the tap only starts a connection request; the user
                // must tap play again once connected.
                if (!mPresenter.isBrainConnect()) {
                    mPresenter.requestBrainConnect();
                    return;
                }
                /*发送信息 -- 开始执行当前的全部动作点*/
                if (mServoPoseList != null && mServoPoseList.size() > 0) {
                    startPreview();
                } else {
                    showPositiveToast(R.string.cr_custom_robot_run_noaction,"");
                }
            }
        });
        RxView.clicks(imgAddPose).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                Timber.i("onViewClicked: 添加姿态点");
                if (!MatchUtils.checkBrainState(mPresenter.mDataManager, (BaseView) mPresenter.getView())) return;
                // Adding stops at maxPoseSize (50) steps.
                if (mServoPoseList != null && mServoPoseList.size() >= maxPoseSize) {
                    showNegativeToast(R.string.cr_custom_sr_posture_more_count,"");
                    return;
                }
                // With isResetPose and isInsertServoPose both unset, the reply takes the append
                // branch of onReceivePostureData.
                getPosture();
            }
        });
        RxView.clicks(imgAddDelay).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                Timber.i("onViewClicked: 添加延时点");
                //检查控件和对应的数据
                int position = mServoPoseList.size() - 1;
                if (position < 0) return;
                if (mServoPoseList.size() > position && mServoPoseList.get(position).delayTime != 0) return;
                //为最后一个姿态点设置默认延时
                mServoPoseList.get(position).delayTime = defaultDelayTimes * delayTimeUnity;
                ServoPoseViewHolder viewHolder = mServoPoseViewHolderList.get(position);
                //延时点的添加动画
                delayViewAddAnim(position, viewHolder);
                setNeedSaveState(true);
            }
        });
        RxView.clicks(imgEditConform).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                Timber.d("imgEditConform  clicks");
                if (!MatchUtils.checkBrainState(mPresenter.mDataManager, (BaseView) mPresenter.getView())) return;
                // Confirm acts on the current mode: 1 re-captures the target step, 3 captures the
                // inserted placeholder, and STATE_GROUP_POSE turns the selection into a group.
                switch (poseEditMode) {
                    case 1:
                        // getPosture returns false when no request is pending, so nothing will
                        // arrive; the reset is abandoned at once instead of waiting for a timeout.
                        if (!getPosture()) {
                            setViewOnEditStateChange(false);
                            refreshAllPoseItemView(STATE_NORMAL);
                            isResetPose = false;
                        }
                        break;
                    case 3:
                        /*执行插入姿态码*/
                        if (!getPosture()) {
                            setViewOnEditStateChange(false);
                            //删除插入的一个动作点
                            removeDataAndView(positionPoseMenuActOn + 1);
                            refreshAllPoseItemView(STATE_NORMAL);
                            isInsertServoPose = false;
                        }
                        break;

                    case STATE_GROUP_POSE:
                        setViewOnEditStateChange(false);
                        poseEditMode = STATE_NORMAL;
                        // A selection made leftwards is normalised, e.g. start 5 and end 2 become
                        // 2 and 5.
                        if (groupEndPosition < groupStartPosition) {
                            int begin = groupStartPosition;
                            groupStartPosition = groupEndPosition;
                            groupEndPosition = begin;
                        }
                        /*组合动作的节点数量小于两个不能组合*/
                        if (groupEndPosition - groupStartPosition < 1) {
                            // Only one step selected: its highlight is cleared and no group is
                            // made.
                            setGroupBackGroundView(groupStartPosition, false, null);
                        } else {
                            // STATE_GROUP_POSE routes to setConfirmGroupItem(start, end), with end
                            // inclusive, which makes the start step the group node.
                            refreshAllPoseItemView(STATE_GROUP_POSE, groupStartPosition, groupEndPosition);
                        }
                        break;
                }
            }
        });
        RxView.clicks(imgEditCancel).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                // Cancel undoes the current mode; each case restores the controls that its mode
                // dimmed or hid.
                switch (poseEditMode) {
                    case 1:
                        setViewOnEditStateChange(false);
                        refreshAllPoseItemView(STATE_NORMAL);
                        isResetPose = false;
                        break;
                    case 2:
                    case STATE_COPY_GROUP_POSE:
                        if (isAddLastCopyAnchor) { //最后一个姿态点复制
                            // The anchor is the blank step clickCopy appended after the last step;
                            // it is removed before the items are restyled so it leaves no empty
                            // slot.
                            removeDataAndView(mServoPoseList.size() - 1);
                            isAddLastCopyAnchor = false;
                        }
                        refreshAllPoseItemView(STATE_NORMAL);
                        // Brings back the add buttons and the play button that clickCopy hid and
                        // dimmed.
                        onCopyServoMenuClick(1.0f, true);
                        break;
                    case 3:
                        //删除插入的一个动作点
                        removeDataAndView(positionPoseMenuActOn + 1);
                        setViewOnEditStateChange(false);
                        refreshAllPoseItemView(STATE_NORMAL);
                        isInsertServoPose = false;
                        break;
                    case STATE_GROUP_POSE: //取消选中的组合
                        setViewOnEditStateChange(false);
                        if (groupEndPosition < groupStartPosition) {
                            int begin = groupStartPosition;
                            groupStartPosition = groupEndPosition;
                            groupEndPosition = begin;
                        }
                        // Stops when the normalised end lies past the list.
                        if (mServoPoseList == null || mServoPoseList.isEmpty() || mServoPoseList.size() <= groupEndPosition) {
                            break;
                        }
                        // Each selected step loses its selection highlight (null drawable hides
                        // it); a group node inside the range gets its confirmed circle back with
                        // the placeholder background hidden.
                        for (int i = groupStartPosition; i <= groupEndPosition; i++) {
                            StepInfo stepInfo = mServoPoseList.get(i);
                            if (stepInfo != null && stepInfo.isGroupNode == 1) {
                                setConfirmGroupBg(i, getResources().getDrawable(R.drawable.pose_group_confirm_circle_bg),
                                        View.GONE);
                            }
                            setGroupBackGroundView(i, true, null);
                        }
                        break;
                }
                // Every cancel ends in normal mode, whatever the mode was.
                poseEditMode = STATE_NORMAL;
            }
        });
        /*上锁解锁*/
        RxView.clicks(imgLockMode).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                // Opens the lock panel and passes true as the first flag to Unity's click permit;
                // the confirm button below sets it back to false.
                rlRootView.setVisibility(View.GONE);
                clLock.setVisibility(View.VISIBLE);
                UnityInterface.tellUnityModelClickPermit(true, false);
                // The first time the lock panel opens, guide step 2 is shown and back presses are
                // blocked until it finishes.
                if (!User_SP.isServoGuideStep2Finish()) {
                    isGuide = true;
                    showServoGuideStep2_1();
                }
            }
        });
        RxView.clicks(imgLockConfirm).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                rlRootView.setVisibility(View.VISIBLE);
                clLock.setVisibility(View.GONE);
                UnityInterface.tellUnityModelClickPermit(false, false);
            }
        });
        RxView.clicks(imgUnlock).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                lockAll(false);
            }
        });
        RxView.clicks(imgLock).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                lockAll(true);
            }
        });
    }

    /**
     * The only place isNeedSave changes; onBackPressed asks to save while it is true, and
     * saveAction clears it before leaving.
     */
    private void setNeedSaveState(boolean needSave) {
        Timber.d("isNeedSave : %b", needSave);
        isNeedSave = needSave;
    }


    /**
     * Posts the 5 s timeout (message 0) and a loading view only when the handler exists and the
     * brain is connected, then asks the presenter for the current angles. The returned flag
     * becomes isWaitingPoseData, which onReceivePostureData uses to tell a requested reply from an
     * unrequested one.
     */
    private boolean getPosture() {
        if (mHandler != null && mPresenter.isBrainConnect()) {
            mHandler.sendEmptyMessageDelayed(0, 5 * 1000);
            showLoading("");
        }
        isWaitingPoseData = mPresenter.getNewPosture();
        return isWaitingPoseData;
    }

    /**
     * The empty hint and image show only when the list has no steps.
     */
    public void showEmptyPoseOnDataListChanged() {
        tvAddHint.setVisibility(this.mServoPoseList.size() == 0 ? View.VISIBLE : View.GONE);
        imgEmptyPose.setVisibility(this.mServoPoseList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the loaded steps' item views and rebuilds group data from segment indices. A run of
     * neighbouring steps with the same non-zero segmentIndex is one group: its first step becomes
     * the node, and its groupNumber is set to the run length when the next run begins or the list
     * ends. The second loop then draws each group through setConfirmGroupItem.
     */
    public void initServoPoseViewHolder() {
        if (null == mServoPoseList)
            return;
        StepInfo lastStepInfo = null;
        // Segment of the run being scanned; starts at 0, the value of steps outside any group.
        int segmentIndex = 0;
        // Holds the start index of the current run, not a count; the run length is i minus this
        // value.
        int groupNumber = 0;
        for (int i = 0; i < mServoPoseList.size(); i++) {
            if (i > 0) {
                // Every step after the first gets its minimum execute time from the step before
                // it; the first has no move.
                mPresenter.currentMinExecuteTime(mServoPoseList.get(i), mServoPoseList.get(i - 1));
            }
            ServoPoseViewHolder holder = createItemView(i, mServoPoseList.get(i));
            if (holder != null) {
                llPosePlay.addView(holder.itemView);
                mServoPoseViewHolderList.add(holder);
            }

            StepInfo stepInfo;
            if (mServoPoseList.size() > i) {
				stepInfo = mServoPoseList.get(i);
                // A segment change starts a new run. Example with segments [0, 3, 3, 0, 0]: at i 1
                // step 1 becomes a node and the run starts at 1; at i 3 the run ends and step 1
                // gets groupNumber 3 - 1 = 2.
                if (stepInfo != null && stepInfo.segmentIndex != segmentIndex) {
                    segmentIndex = stepInfo.segmentIndex;

                    // lastSegmentIndex ends as the largest segment seen, so new groups get a
                    // higher number than any loaded one.
                    if(lastSegmentIndex < segmentIndex){
                        lastSegmentIndex = segmentIndex;
                    }

                    // Two groups may touch: segments [4, 4, 5, 5] close the first run with 2 at i
                    // 2 and the second with 3 - 2 + 1 = 2 at the last step.
                    if (stepInfo.segmentIndex != 0) {
                        stepInfo.isGroupNode = 1;
                        initGroupData(lastStepInfo, i - groupNumber);
                        groupNumber = i;
                        lastStepInfo = stepInfo;
                    } else {
                        initGroupData(lastStepInfo, i - groupNumber);
                    }
                }
                // A group that reaches the end of the list is closed here, counting the last step
                // itself, hence the + 1.
                if (i == mServoPoseList.size() - 1 &&  stepInfo != null) {
                    if (stepInfo.segmentIndex != 0) {
                        initGroupData(lastStepInfo, i - groupNumber + 1);
                    }
                }
            }
        }
        // groupNumber counts the node itself, so the group runs from i to i + groupNumber - 1
        // inclusive.
        for (int i = 0; i < mServoPoseList.size(); i++) {
            if (mServoPoseList.size() > i) {
                StepInfo stepInfo = mServoPoseList.get(i);
                if (stepInfo != null && stepInfo.isGroupNode == 1) {
                    setConfirmGroupItem(i, i + stepInfo.groupNumber - 1);
                }
            }
        }
    }

    /**
     * Fills a count only on a group node that has none yet, so a groupNumber stored with the step
     * is kept; a null step does nothing.
     */
    private void initGroupData(StepInfo lastStepInfo, int groupNumber) {
        if (lastStepInfo != null && lastStepInfo.isGroupNode == 1 && lastStepInfo.groupNumber == 0) {
            lastStepInfo.groupNumber = groupNumber;
        }
    }


    /**
     * Creates and lays out an item in normal style for the given position; the caller decides
     * where, or whether, it is added to the row.
     */
    public ServoPoseViewHolder createItemView(int position, StepInfo stepInfo) {
        ServoPoseViewHolder holder = createItemViewHolder();
        setItemViewOnNormal(holder, position, stepInfo);
        return holder;
    }

    /**
     * Inflated with the row as parent but not attached, so its layout params fit the row while the
     * caller chooses the index.
     */
    public ServoPoseViewHolder createItemViewHolder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_servo_pose, llPosePlay, false);
        return new ServoPoseViewHolder(view);
    }



    /**
     * Receives angles keyed by module id. The loading view and timeout are cleared first. An
     * unrequested reply only updates Unity; a requested one re-captures the target step, fills the
     * inserted placeholder, or appends a new step, in that order of checks.
     */
    @Override
    public void onReceivePostureData(Map<Integer, Float> values) {
        Timber.i("isWaitingPoseData = %b , isResetPose = %b , isInsertServoPose = %b", isWaitingPoseData, isResetPose, isInsertServoPose);
        hideLoading();
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
        // Unrequested reply: builds a posture for every structure of type 1, taking the reported
        // angle where present, and shows it in Unity without touching the step list.
        if (isWaitingPoseData == false) {
            StepInfo stepInfo = new StepInfo();
            stepInfo.executeTime = 0;
            stepInfo.delayTime = 0;
            stepInfo.POSTURE = new ArrayList<>();
            if (mPresenter.getStructureList() != null) {
                for (int i = 0; i < mPresenter.getStructureList().size(); i++) {
                    ModelStructureInfo modelStructureInfo = mPresenter.getStructureList().get(i);
                    if (modelStructureInfo != null && modelStructureInfo.type == 1) {
                        ModelPostureInfo modelInfo = new ModelPostureInfo(modelStructureInfo);
                        if (values != null && values.containsKey(modelInfo.moduleId)) {
                            modelInfo.angle = values.get(modelInfo.moduleId);
                        }
                        stepInfo.POSTURE.add(modelInfo);
                    }
                }
            }

            UnityInterface.tellUnityModulesData(new Gson().toJson(new ModulesInfo2Unity(1003, stepInfo.POSTURE)));
            return;
        }
        isWaitingPoseData = false;
        setNeedSaveState(true);

        // Reset branch: the target step keeps its entry and views; only the angles reported in
        // values are replaced.
        if (isResetPose && mServoPoseList.size() > positionPoseMenuActOn) { //一键复位
            Timber.i("positionPoseMenuActOn = %d", positionPoseMenuActOn);
            final int pos = positionPoseMenuActOn;
            if (pos != -1) {
                StepInfo stepInfo = mServoPoseList.get(pos);
                for (int i = 0; i < stepInfo.POSTURE.size(); i++) { //stepInfo.POSTURE -> 模块角度信息
                    ModelPostureInfo modelPostureInfo = stepInfo.POSTURE.get(i);
                    if (values != null && values.containsKey(modelPostureInfo.moduleId)) {
                        modelPostureInfo.angle = values.get(modelPostureInfo.moduleId);
                    }
                }
                // Since this step's angles changed, its own minimum time (against the previous
                // step) and the next step's minimum (against this one) are recomputed.
                if (pos - 1 >= 0) {
                    StepInfo previousStepInfo = mServoPoseList.get(pos - 1);
                    if (previousStepInfo != null && previousStepInfo.POSTURE != null && previousStepInfo.POSTURE.size() > 0) {
                        mPresenter.currentMinExecuteTime(stepInfo, previousStepInfo);
                    }
                }
                if (pos < mServoPoseList.size() - 1) {
                    StepInfo nextStepInfo = mServoPoseList.get(pos + 1);
                    if (nextStepInfo != null && nextStepInfo.POSTURE != null && nextStepInfo.POSTURE.size() > 0) {
                        mPresenter.currentMinExecuteTime(nextStepInfo, stepInfo);
                    }
                }

                UnityInterface.tellUnityModulesData(new Gson().toJson(new ModulesInfo2Unity(1003, stepInfo.POSTURE)));

                setViewOnEditStateChange(false);

                refreshAllPoseItemView(STATE_NORMAL);
            }
            // The reset ends here whether or not the target position was valid.
            isResetPose = false;

        } else if (isInsertServoPose) { //插入
            // Only a placeholder strictly inside the list is filled: positionPoseMenuActOn + 1
            // must lie between 1 and size - 1.
            if (positionPoseMenuActOn + 1 > 0 && positionPoseMenuActOn + 1 < mServoPoseList.size()) { //舵机动作配置，新插入舵机指令
                float angleArg = 0;
                StepInfo stepInfo = mServoPoseList.get(positionPoseMenuActOn + 1);
                // The placeholder starts from a copy of the previous step's angles, so modules
                // missing from the reply keep that pose.
                stepInfo.POSTURE = ParcelHelper.copyList(mServoPoseList.get(positionPoseMenuActOn).POSTURE);
                for (int i = 0; i < stepInfo.POSTURE.size(); i++) {
                    ModelPostureInfo moduleInfo = stepInfo.POSTURE.get(i); //单个模块／舵机
                    if (values.containsKey(moduleInfo.moduleId)) {
                        float angle = values.get(moduleInfo.moduleId);
                        // angleArg ends as the largest change of any module against the previous
                        // step; changes of 0.5, 1.8 and 3 give 3.
                        angleArg = Math.max(angleArg, Math.abs(angle - moduleInfo.angle));
                        moduleInfo.angle = angle;
                    }
                }
                // Below 2 the pose counts as unchanged: the placeholder, isInsertServoPose and
                // mode 3 all stay, so the user can move the model and confirm again or cancel.
                if (angleArg < 2) { //姿态未改变
                    showNegativeToast(R.string.cr_custom_sr_posture_nochange, "");
                } else { //姿态有变化
                    setViewOnEditStateChange(false);
                    // Recomputes the placeholder's minimum against the step before it and the
                    // following step's minimum against the placeholder.
                    currentMinExecuteTime(positionPoseMenuActOn + 1, stepInfo);
                    refreshAllPoseItemView(STATE_NORMAL);
                    isInsertServoPose = false;
                    poseEditMode = STATE_NORMAL;
                }
            }
            // Insert replies never leave a reset pending.
            isResetPose = false; //一键复位
        } else { //非一键复位、插入 -> 配置
            // Append branch: the new step starts with no move or delay time; currentMinExecuteTime
            // below supplies its minimum.
            StepInfo stepInfo = new StepInfo();
            stepInfo.executeTime = 0;
            stepInfo.delayTime = 0;
            ServoPoseViewHolder holder = createItemView(mServoPoseList.size(), stepInfo); //新增
            float angleArg = 0;
            // With more than two steps and the last one in a segment, the new item's time slot
            // gets start margin 0, as setConfirmGroupItem gives the step after a group.
            if (mServoPoseList != null && mServoPoseList.size() > 2) {
                StepInfo infoTemp = mServoPoseList.get(mServoPoseList.size() - 1);

                if (infoTemp != null && infoTemp.segmentIndex != 0) {

                    setRlTimeLayoutOffset(0, holder);
                }
            }
            // First step: its posture is built from the structure list with no change check, and
            // it is added without the grow animation.
            if (mServoPoseList.size() == 0) { //首次编辑
                stepInfo.POSTURE = new ArrayList<>();
                if (mPresenter.getStructureList() != null) {
                    for (int i = 0; i < mPresenter.getStructureList().size(); i++) {
                        ModelStructureInfo modelStructureInfo = mPresenter.getStructureList().get(i);
                        if (modelStructureInfo != null && modelStructureInfo.type == 1) {
                            ModelPostureInfo modelInfo = new ModelPostureInfo(modelStructureInfo);
                            if (values != null && values.containsKey(modelInfo.moduleId)) {
                                modelInfo.angle = values.get(modelInfo.moduleId);
                            }
                            stepInfo.POSTURE.add(modelInfo);
                        }
                    }
                }
                addDataAndView(0, holder, stepInfo);
                showEmptyPoseOnDataListChanged();

                UnityInterface.tellUnityModulesData(new Gson().toJson(new ModulesInfo2Unity(1003, stepInfo.POSTURE)));

                // Guide step 3 follows the first pose if it was never finished.
                if(User_SP.isServoGuideStep3Finish() == false) {
                    isGuide = true;
                    showServoGuideStep3_1();
                }
            } else {
                // Later steps copy the last step's angles and take the reported ones, tracking the
                // largest change as in the insert branch.
                if (!mServoPoseList.isEmpty() && mServoPoseList.get(mServoPoseList.size() - 1).POSTURE != null) {
                    stepInfo.POSTURE = ParcelHelper.copyList(mServoPoseList.get(mServoPoseList.size() - 1).POSTURE);
                    for (int i = 0; i < stepInfo.POSTURE.size(); i++) { //复制前一个的数据
                        ModelPostureInfo modelPostureInfo = stepInfo.POSTURE.get(i);
                        if (values.containsKey(modelPostureInfo.moduleId)) {
                            Float angle = values.get(modelPostureInfo.moduleId);
                            angleArg = Math.max(angleArg, Math.abs(angle - modelPostureInfo.angle));
                            modelPostureInfo.angle = angle;
                        }
                    }
                }
                // An unchanged pose is refused; the created holder is simply discarded.
                if (angleArg < 2) {
                    showNegativeToast(R.string.cr_custom_sr_posture_nochange, "");
                } else {
                    // position equals the list size, so only the comparison with the current last
                    // step runs; then the item is animated in and Unity shows the new pose.
                    currentMinExecuteTime(mServoPoseList.size(), stepInfo);
                    poseViewAddAnim(mServoPoseList.size(), holder, stepInfo);
                    UnityInterface.tellUnityModulesData(new Gson().toJson(new ModulesInfo2Unity(1003, stepInfo.POSTURE)));
                }
            }
        }
    }

    /**
     * Inserts the step, its view and its holder at the same index, keeping the three aligned, and
     * gives the step a stepIndex one above the presenter's current maximum, replacing any index it
     * already had.
     */
    void addDataAndView(int pos, ServoPoseViewHolder holder, StepInfo stepInfo){
        stepInfo.stepIndex = mPresenter.getMaxStepIndex() + 1;
        mServoPoseList.add(pos, stepInfo);
        llPosePlay.addView(holder.itemView, pos);
        mServoPoseViewHolderList.add(pos, holder);

        Timber.i("addDataAndView: stepIndex = %d , info = %s", stepInfo.stepIndex, new Gson().toJson(stepInfo));
    }

    /**
     * Removes from all three at the same index; the row view is removed without a size check, so
     * pos must be a valid child index.
     */
    void removeDataAndView(int pos){
        if(mServoPoseList.size() > pos) {
            mServoPoseList.remove(pos);
        }
        llPosePlay.removeViewAt(pos);
        if(mServoPoseViewHolderList.size() > pos) {
            mServoPoseViewHolderList.remove(pos);
        }
    }



    /**
     * visibility false enters copy mode: add buttons hidden and unclickable, cancel shown, play
     * dimmed to alpha and disabled; true restores them. Confirm stays invisible in both, since a
     * paste is made by tapping an item's paste icon.
     */
    private void onCopyServoMenuClick(float alpha, boolean visibility){
        Timber.i("onCopyServoMenuClick: viewAlpha = " + alpha + " b = " + visibility);
        imgAddDelay.setVisibility(visibility ? View.VISIBLE : View.GONE);
        imgAddDelay.setClickable(visibility);
        imgAddPose.setVisibility(visibility ? View.VISIBLE : View.GONE);
        imgAddPose.setClickable(visibility);
        imgEditConform.setVisibility(View.INVISIBLE);
        imgEditCancel.setVisibility(visibility ? View.GONE : View.VISIBLE);
        setPlayButtonClickable(alpha, visibility);
    }

    /**
     * Alpha and clickability change together, so a dimmed play button is also unclickable.
     */
    private void setPlayButtonClickable(float alpha, boolean clickable){
        imgPlayBackground.setAlpha(alpha);
        imgPlay.setAlpha(alpha);
        tvPlay.setAlpha(alpha);
        rlPlay.setClickable(clickable);
    }

    /**
     * Editing swaps the add buttons for confirm and cancel and dims the play button to viewAlpha;
     * false reverses all of it.
     */
    private void setViewOnEditStateChange(boolean isEditing){
        setPlayButtonClickable(isEditing ? viewAlpha : 1, !isEditing);
        imgAddPose.setVisibility(isEditing ? View.GONE : View.VISIBLE);
        imgAddDelay.setVisibility(isEditing ? View.GONE : View.VISIBLE);
        imgEditConform.setVisibility(isEditing ? View.VISIBLE : View.GONE);
        imgEditCancel.setVisibility(isEditing ? View.VISIBLE : View.GONE);
    }

    /**
     * Restyles every item in the given style.
     */
    @Override
    public void refreshAllPoseItemView(int flag) {
        refreshAllPoseItemView(flag, 0, mServoPoseList.size());
    }

    /**
     * Restyles items startPos to endPos - 1 in the style given by flag: 0 normal, 1 preview, 2
     * reset, 3 single copy, 4 insert, 8 group copy. Flag 6 instead confirms a group with endPos as
     * the inclusive last index, and other flags do nothing. View.VISIBLE (0) and View.INVISIBLE
     * (4) passed by callers map to normal and insert.
     */
    void refreshAllPoseItemView(int flag, int startPos, int endPos) {
        switch (flag) {
            case 0:
                // Normal restyling is skipped entirely when either list holds fewer than endPos
                // entries.
                if (null == mServoPoseViewHolderList || mServoPoseViewHolderList.size() < endPos) {
                    break;
                }

                if (null == mServoPoseList || mServoPoseList.size() < endPos) {
                    break;
                }
                for (int i = startPos; i < endPos; i++) {
                    ServoPoseViewHolder holder;
                    // A missing holder ends the loop at that index instead of throwing.
                    try {
                        holder = mServoPoseViewHolderList.get(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                    if (holder != null) {
                        setItemViewOnNormal(holder, i, mServoPoseList.get(i));
                    }
                }
                break;
            case 1:
                for (int i = startPos; i < endPos; i++) {
                    ServoPoseViewHolder holder;
                    try {
                        holder = mServoPoseViewHolderList.get(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                    if (holder != null) {
                        setItemViewOnMotionPreview(holder, i, mServoPoseList.get(i));
                    }
                }
                break;
            case 2:
                for (int i = startPos; i < endPos; i++) {
                    ServoPoseViewHolder holder;
                    try {
                        holder = mServoPoseViewHolderList.get(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                    if (holder != null) {
                        setItemOnResetPose(holder, i, mServoPoseList.get(i));
                    }
                }
                break;
            case 4:
                for (int i = startPos; i < endPos; i++) {
                    ServoPoseViewHolder holder;
                    try {
                        holder = mServoPoseViewHolderList.get(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                    if (holder != null) {
                        setItemOnInsertPose(holder, i, mServoPoseList.get(i));
                    }
                }
                break;

            case 3:
                for (int i = startPos; i < endPos; i++) {
                    ServoPoseViewHolder holder;
                    try {
                        holder = mServoPoseViewHolderList.get(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                    if (holder != null) {
                        setItemViewOnCopyPose(holder, i, mServoPoseList.get(i), false);
                    }
                }

                break;

            // Here endPos is the inclusive last member, unlike the other flags.
            case 6:
                setConfirmGroupItem(startPos, endPos);
                break;

            case 8:
                for (int i = startPos; i < endPos; i++) {
                    ServoPoseViewHolder holder;
                    try {
                        holder = mServoPoseViewHolderList.get(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                    if (holder != null) {
                        setItemViewOnCopyPose(holder, i, mServoPoseList.get(i), true);
                    }
                }

                break;
            default:
                break;
        }
    }


    /**
     * Normal style: the move slot's width comes from executeTime, the icon from poseRGB, and the
     * delay slot appears only for delays of at least 0.5 s. The first step has no move, so its
     * slot is fixed at dp_34 and hidden. New touch listeners are attached for taps and resizing.
     */
    public void setItemViewOnNormal(final ServoPoseViewHolder holder, final int position, StepInfo step) {
        Log.i(OnServoDelayTouchListener.class.getSimpleName(), "setItemViewOnNormal: ");
        if (position == 0) {
            ViewGroup.LayoutParams params = holder.rlPostTime.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
            layoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_34);
            holder.rlPostTime.setLayoutParams(layoutParams);
            holder.rlPostTime.requestLayout();
            holder.rlPostTime.setVisibility(View.INVISIBLE);
        } else {
            ViewGroup.LayoutParams params = holder.rlPostTime.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
            // A 1 s move gives round(1 / 2 * poseWidthUnity + minWidth), and the 0.01 s minimum
            // gives almost exactly minWidth.
            layoutParams.width = Math.round((step.executeTime / poseTimeUnity) * poseWidthUnity + minWidth);
            holder.rlPostTime.setLayoutParams(layoutParams);
            holder.vPoseTime.setAlpha(1);
            holder.vPoseTimeAnim.setVisibility(View.GONE);
            holder.vPoseTime.setVisibility(View.VISIBLE);
            holder.rlPostTime.setVisibility(View.VISIBLE);
            holder.imgCopyPose.setVisibility(View.GONE);
        }

        holder.imgPose.setAlpha(1f);
        if (null != step) {
            setImgPoseResource(step.poseRGB, holder.imgPose);
        } else {
            holder.imgPose.setImageResource(R.drawable.icon_pose);
        }
        holder.imgPose.setVisibility(View.VISIBLE);

        // minDelayTimes * delayTimeUnity is 0.5 s; shorter delays, including 0, hide all delay
        // views.
        if (step.delayTime < (minDelayTimes * delayTimeUnity)) {
            holder.rlDelayTime.setVisibility(View.GONE);
            holder.imgDelay.setVisibility(View.GONE);
            holder.vDelayTimeAnimPoint.setVisibility(View.GONE);
        } else {
            // In group copy mode the delay views keep their current visibility so hidden group
            // members stay hidden.
            if (poseEditMode != STATE_COPY_GROUP_POSE) {
                holder.rlDelayTime.setVisibility(View.VISIBLE);
                holder.imgDelay.setVisibility(View.VISIBLE);
            }

            holder.vDelayTimeAnimPoint.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams params = holder.rlDelayTime.getLayoutParams();
            // A 2 s delay gives round((2 - 0.5) * delayWidthUnity + minWidth).
            params.width = Math.round(((step.delayTime / delayTimeUnity) - minDelayTimes) * delayWidthUnity + minWidth);

            holder.rlDelayTime.setLayoutParams(params);
            holder.vDelayTime.setAlpha(1);
            holder.imgDelay.setAlpha(1);
            holder.vDelayTimeAnim.setVisibility(View.GONE);
            holder.vDelayTime.setVisibility(View.VISIBLE);
        }

        // Both listeners capture this position and the step's minimum time, so after any insert or
        // removal shifts indices the affected items must be restyled to get new listeners.
        holder.imgPose.setOnTouchListener(new OnServoPoseTouchListener(position, step.minExecuteTime, holder));
        holder.imgDelay.setOnTouchListener(new OnServoDelayTouchListener(position, holder));
    }

    /**
     * Makes fromPosition..endPosition (inclusive) one group, walking from the end back. The first
     * step becomes the node with the member count shown on it; the others are hidden and lose any
     * node status; all take lastSegmentIndex. A range past the end of the list does nothing.
     */
    public void setConfirmGroupItem(int fromPosition, int endPosition) {
        if (mServoPoseList == null || mServoPoseList.isEmpty() || mServoPoseList.size() <= endPosition) {
            return;
        }
        // Selecting 2 to 5 gives 5 - 2 + 1 = 4 steps.
        int addGroupNumber = endPosition - fromPosition + 1;
        for (int i = endPosition; i >= fromPosition; i--) {
            // A null drawable hides each step's selection highlight before it is restyled as node
            // or member.
            ServoPoseViewHolder holder = setGroupBackGroundView(i, false, null);
            if (holder != null) {
                if (i == fromPosition) {     //设定
                    StepInfo data = mServoPoseList.get(fromPosition);
                    if (data != null) {
                        data.isGroupNode = 1;
                        data.groupNumber = addGroupNumber;
                        //设置当前选择的分段标志
                        data.segmentIndex = lastSegmentIndex;
                    }
                    /** 设置组编号 */
                    setGroupPoseBgIsShow(true, holder, addGroupNumber + "", i);
                    setConfirmGroupBg(i, getResources().getDrawable(R.drawable.pose_group_confirm_circle_bg), View.GONE);
                    //调整显示
                    if (fromPosition > 0) {
                        StepInfo prevPose = mServoPoseList.get(fromPosition - 1);
                        if (prevPose == null || prevPose.isGroupNode != 1) {
                            setRlTimeLayoutOffset(getResources().getDimensionPixelOffset(R.dimen.dp_m_17), holder);
                        }
                    }
                    // The step right after the group gets start margin 0.
                    if (mServoPoseList.size() > (endPosition + 1)) {
                        /** 保留第N+1项的间隔 */
                        if (mServoPoseViewHolderList != null && mServoPoseViewHolderList.size() > (endPosition + 1)) {
                            setRlTimeLayoutOffset(0, mServoPoseViewHolderList.get((endPosition + 1)));
                        }
                    }
                } else {
                    StepInfo data = mServoPoseList.get(i);
                    if (data != null) {
                        if (data.isGroupNode == 1) {
                            // When the last selected step was already a node, its other members
                            // join too: selecting 2 to 5 where 5 leads a group of 3 gives 4 + 3 -
                            // 1 = 6. Because the loop runs backwards, this count is ready before
                            // the node is reached.
                            if (i == endPosition) {
                                addGroupNumber += data.groupNumber - 1;
                            }
                            if (mServoPoseViewHolderList != null && mServoPoseViewHolderList.size() > i) {//清除所有分组节点样式
                                setGroupPoseBgIsShow(false, mServoPoseViewHolderList.get(i), "", i);
                            }
                        }
                        data.isGroupNode = 0;
                        data.groupNumber = 0;
                        data.segmentIndex = lastSegmentIndex;
                    }
                    // Members are hidden entirely; only the node stays visible.
                    holder.itemView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * motion preview的排布处理
     */
    public void setItemViewOnMotionPreview(ServoPoseViewHolder holder, int position, StepInfo data) {
        // Dims every item, resets the fill bars (vPoseTimeAnim and vDelayTimeAnim) to width 0 so
        // startMotionPreview can grow them, and removes the touch listeners so nothing can be
        // edited during playback.
        if (position == 0) { //首项特殊处理
            RelativeLayout.LayoutParams rlLp = (RelativeLayout.LayoutParams) holder.rlPostTime.getLayoutParams();
            rlLp.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_34);
            holder.rlPostTime.setLayoutParams(rlLp);
            holder.rlPostTime.requestLayout();
            holder.rlPostTime.setVisibility(View.INVISIBLE);
        } else {
            ViewGroup.LayoutParams rlLp = holder.rlPostTime.getLayoutParams();
            rlLp.width = Math.round(minWidth + data.executeTime / poseTimeUnity * poseWidthUnity);
            holder.rlPostTime.setLayoutParams(rlLp);
            ViewGroup.LayoutParams vLp = holder.vPoseTimeAnim.getLayoutParams();
            vLp.width = 0;
            holder.vPoseTimeAnim.setLayoutParams(vLp);
            holder.vPoseTimeAnim.setVisibility(View.VISIBLE);
            holder.vPoseTime.setAlpha(viewAlpha);
            holder.vPoseTime.setVisibility(View.VISIBLE);
            holder.rlPostTime.setVisibility(View.VISIBLE);
            holder.imgCopyPose.setVisibility(View.GONE);    //设置添加组末尾替身显示
        }
        holder.imgPose.setAlpha(viewAlpha);
        // Preview shows the default icon whatever the tag; setItemViewOnNormal restores the
        // coloured icon afterwards.
        holder.imgPose.setImageResource(R.drawable.icon_pose);
        holder.imgPose.setVisibility(View.VISIBLE);
        //设置delay部分
        if (data.delayTime < (minDelayTimes * delayTimeUnity)) {
            holder.rlDelayTime.setVisibility(View.GONE);
            holder.imgDelay.setVisibility(View.GONE);
            holder.vDelayTimeAnimPoint.setVisibility(View.GONE);
        } else {
            holder.rlDelayTime.setVisibility(View.VISIBLE);
            holder.imgDelay.setVisibility(View.VISIBLE);
            holder.vDelayTimeAnimPoint.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams rlLp = holder.rlDelayTime.getLayoutParams();
            rlLp.width = Math.round(minWidth + (data.delayTime / delayTimeUnity - minDelayTimes) * delayWidthUnity);
            holder.rlDelayTime.setLayoutParams(rlLp);
            ViewGroup.LayoutParams vLp = holder.vDelayTimeAnim.getLayoutParams();
            vLp.width = 0;
            holder.vDelayTimeAnim.setLayoutParams(vLp);
            holder.vDelayTimeAnim.setVisibility(View.VISIBLE);
            holder.vDelayTime.setAlpha(viewAlpha);
            holder.imgDelay.setAlpha(viewAlpha);
            holder.vDelayTime.setVisibility(View.VISIBLE);
            holder.imgDelay.setVisibility(View.VISIBLE);
        }
        holder.imgPose.setOnTouchListener(null);
        holder.imgDelay.setOnTouchListener(null);
    }

    /**
     * 重置item的排布处理
     */
    public void setItemOnResetPose(ServoPoseViewHolder holder, int position, StepInfo data) {
        if (position == 0) { //首项不做处理
        } else {
            ViewGroup.LayoutParams rlLp = holder.rlPostTime.getLayoutParams();
            rlLp.width = Math.round(minWidth + data.executeTime / poseTimeUnity * poseWidthUnity);
            holder.rlPostTime.setLayoutParams(rlLp);
            holder.vPoseTime.setAlpha(viewAlpha);
            holder.vPoseTimeAnim.setVisibility(View.GONE);
            holder.vPoseTimeAnim.setVisibility(View.GONE);
            holder.vPoseTime.setVisibility(View.VISIBLE);
            holder.rlPostTime.setVisibility(View.VISIBLE);
            holder.imgCopyPose.setVisibility(View.GONE);    //设置添加组末尾替身显示
        }
        if (position == positionPoseMenuActOn) { //将第N项改为reset标志
            holder.imgPose.setImageResource(R.drawable.icon_pose_reset);
            holder.imgPose.setAlpha(1.0f);
        } else {
            holder.imgPose.setImageResource(R.drawable.icon_pose);
            holder.imgPose.setAlpha(viewAlpha);
        }
        holder.imgPose.setVisibility(View.VISIBLE);
        /** 设置延时的显示 */
        if (data.delayTime < (minDelayTimes * delayTimeUnity)) {
            holder.rlDelayTime.setVisibility(View.GONE);
            holder.imgDelay.setVisibility(View.GONE);
            holder.vDelayTimeAnimPoint.setVisibility(View.GONE);
        } else {
            holder.rlDelayTime.setVisibility(View.VISIBLE);
            holder.imgDelay.setVisibility(View.VISIBLE);
            holder.vDelayTimeAnimPoint.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams rlLp = holder.rlDelayTime.getLayoutParams();
            rlLp.width = Math.round(minWidth + (data.delayTime / delayTimeUnity - minDelayTimes) * delayWidthUnity);
            holder.rlDelayTime.setLayoutParams(rlLp);
            holder.vDelayTime.setAlpha(viewAlpha);
            holder.imgDelay.setAlpha(viewAlpha);
            holder.vDelayTimeAnim.setVisibility(View.GONE);
            holder.vDelayTimeAnim.setVisibility(View.GONE);
            holder.vDelayTime.setVisibility(View.VISIBLE);
            holder.imgDelay.setVisibility(View.VISIBLE);
        }
        holder.imgPose.setOnTouchListener(null);
        holder.imgDelay.setOnTouchListener(null);
    }

    /**
     * 插入item的排布处理
     */
    public void setItemOnInsertPose(ServoPoseViewHolder holder, int position, StepInfo data) {
        if (position == 0) { //首项不做处理
        } else {
            ViewGroup.LayoutParams rlLp = holder.rlPostTime.getLayoutParams();
            rlLp.width = Math.round(minWidth + data.executeTime / poseTimeUnity * poseWidthUnity);
            holder.rlPostTime.setLayoutParams(rlLp);
            holder.vPoseTime.setAlpha(1.0f);
            holder.vPoseTimeAnim.setVisibility(View.GONE);
            holder.vPoseTimeAnim.setVisibility(View.GONE);
            holder.vPoseTime.setVisibility(View.VISIBLE);
            holder.rlPostTime.setVisibility(View.VISIBLE);
            holder.imgCopyPose.setVisibility(View.GONE);    //设置添加组末尾替身显示
        }

        if (position == positionPoseMenuActOn + 1) { //将第N+1项改为reset标志
            holder.imgPose.setImageResource(R.drawable.icon_pose_reset);
        } else {
            holder.imgPose.setImageResource(R.drawable.icon_pose);
        }

        holder.imgPose.setAlpha(1.0f);
        holder.imgPose.setVisibility(View.VISIBLE);
        /** 设置延时的显示 */
        if (data.delayTime < (minDelayTimes * delayTimeUnity)) {
            holder.rlDelayTime.setVisibility(View.GONE);
            holder.imgDelay.setVisibility(View.GONE);
            holder.vDelayTimeAnimPoint.setVisibility(View.GONE);
        } else {
            holder.rlDelayTime.setVisibility(View.VISIBLE);
            holder.imgDelay.setVisibility(View.VISIBLE);
            holder.vDelayTimeAnimPoint.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams rlLp = holder.rlDelayTime.getLayoutParams();
            rlLp.width = Math.round(minWidth + (data.delayTime / delayTimeUnity - minDelayTimes) * delayWidthUnity);
            holder.rlDelayTime.setLayoutParams(rlLp);
            holder.vDelayTime.setAlpha(1.0f);
            holder.imgDelay.setAlpha(1.0f);
            holder.vDelayTimeAnim.setVisibility(View.GONE);
            holder.vDelayTimeAnim.setVisibility(View.GONE);
            holder.vDelayTime.setVisibility(View.VISIBLE);
            holder.imgDelay.setVisibility(View.VISIBLE);
        }

        holder.imgPose.setOnTouchListener(null);
        holder.imgDelay.setOnTouchListener(null);
    }

    /**
     * copy item的排布处理
     */
    public void setItemViewOnCopyPose(ServoPoseViewHolder holder, int position, StepInfo data, boolean isGroup) {
        boolean isShowCopyIcon = true;
        int clickPosPosition;
        if (position == 0) { //首项特殊处理

        } else {
            if (isAddLastCopyAnchor && position == mServoPoseList.size() - 1) {
                ViewGroup.LayoutParams rlLp = holder.rlPostTime.getLayoutParams();
                rlLp.width = Math.round(minWidth);
                holder.rlPostTime.setLayoutParams(rlLp);
                holder.vPoseTimeAnim.setVisibility(View.GONE);
                holder.vPoseTime.setVisibility(View.GONE);
                holder.rlPostTime.setVisibility(View.VISIBLE);
            } else {
                ViewGroup.LayoutParams rlLp = holder.rlPostTime.getLayoutParams();
                rlLp.width = Math.round(minWidth + data.executeTime / poseTimeUnity * poseWidthUnity);
                holder.rlPostTime.setLayoutParams(rlLp);
                holder.vPoseTime.setAlpha(viewAlpha);
                holder.vPoseTimeAnim.setVisibility(View.GONE);
                holder.vPoseTime.setVisibility(View.VISIBLE);
                holder.rlPostTime.setVisibility(View.VISIBLE);
            }
        }

        if (!isGroup) {
            clickPosPosition = positionPoseMenuActOn;
            // For a single copy, pasting at the source index or right after it would place the
            // copy next to itself, so both icons are hidden.
            if (position >= positionPoseMenuActOn && position <= (positionPoseMenuActOn + 1)) { //更新组中 & position的上一个不显示
                isShowCopyIcon = false;
            }
        } else {
            clickPosPosition = positionDelayMenuActOn;
        }
        // Nothing can be pasted before the first step.
        if (position == 0) {
            /** 第0项不显示粘贴图标 */
            isShowCopyIcon = false;
        }
        if (isShowCopyIcon) {
            holder.imgCopyPose.setAlpha(1.0f);
            holder.imgCopyPose.setVisibility(View.VISIBLE);
            // The source index is captured now so the click uses the index valid when copy mode
            // began.
            int finalClickPosPosition = clickPosPosition;
            holder.imgCopyPose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isGroup) {
                        if (mServoPoseList != null && mServoPoseList.size() > finalClickPosPosition) {
                            copyPoseToPosition(position, mServoPoseList.get(finalClickPosPosition), isGroup);
                        }
                    } else {
                        if (mServoPoseList != null && mServoPoseList.size() > finalClickPosPosition) {
                            StepInfo data = mServoPoseList.get(finalClickPosPosition);
                            if (data != null) {
                                // maxPosition is one past the group's last member; a group at 2
                                // with groupNumber 3 covers 2, 3 and 4.
                                int maxPosition = finalClickPosPosition + data.groupNumber;
                                int addPosition = position - 1;
                                /** 如果当前是要添加分组，要进行分段处理标志 */
                                lastSegmentIndex++;
                                // Sources are collected before pasting because each paste shifts
                                // the indices at and after the paste point.
                                List<StepInfo> sourceSteps = new ArrayList<>();
                                for (int i = finalClickPosPosition; i < maxPosition; i++) {
                                    sourceSteps.add(mServoPoseList.get(i));
                                }
                                // Copies go to position, position + 1 and so on in source order,
                                // e.g. a group of 3 pasted at 7 fills 7 to 9 and is then confirmed
                                // as a group over 7..9.
                                for (StepInfo sourceStep : sourceSteps) {
                                    addPosition++;
                                    copyPoseToPosition(addPosition, sourceStep, isGroup);
                                }
                                setConfirmGroupItem(position, addPosition);
                                /** 保留第N+1项的间隔 */
                                if (maxPosition == position) {
                                    if (mServoPoseViewHolderList != null && mServoPoseViewHolderList.size() > maxPosition) {
                                        setRlTimeLayoutOffset(0, mServoPoseViewHolderList.get(maxPosition));
                                    }
                                }
                            }
                        }
                    }
                    // After one paste, copy mode's controls are restored and all items go back to
                    // normal style.
                    onCopyServoMenuClick(1.0f, true);
                    refreshAllPoseItemView(STATE_NORMAL);
                }
            });
        } else {
            holder.imgCopyPose.setVisibility(View.GONE);
        }
        /** 设置替身末尾显示处理 */
        if (isAddLastCopyAnchor && position == mServoPoseList.size() - 1) {
            holder.imgPose.setVisibility(View.GONE);
        } else {
            holder.imgPose.setImageResource(R.drawable.icon_pose);
            holder.imgPose.setAlpha(viewAlpha);
            holder.imgPose.setVisibility(View.VISIBLE);
        }
        /** 设置延时的显示 */
        if (isAddLastCopyAnchor && position == mServoPoseList.size() - 1) {
            holder.rlDelayTime.setVisibility(View.GONE);
            holder.imgDelay.setVisibility(View.GONE);
        } else {
            if (data.delayTime < (minDelayTimes * delayTimeUnity)) {
                holder.rlDelayTime.setVisibility(View.GONE);
                holder.imgDelay.setVisibility(View.GONE);
                holder.vDelayTimeAnimPoint.setVisibility(View.GONE);
            } else {
                // In group copy the delay views keep their visibility so hidden members stay
                // hidden.
                if (!isGroup) {
                    holder.rlDelayTime.setVisibility(View.VISIBLE);
                    holder.imgDelay.setVisibility(View.VISIBLE);
                }
                holder.vDelayTimeAnimPoint.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams rlLp = holder.rlDelayTime.getLayoutParams();
                rlLp.width = Math.round(minWidth + (data.delayTime / delayTimeUnity - minDelayTimes) * delayWidthUnity);
                holder.rlDelayTime.setLayoutParams(rlLp);
                holder.vDelayTime.setAlpha(viewAlpha);
                holder.imgDelay.setAlpha(viewAlpha);
                holder.vDelayTimeAnim.setVisibility(View.GONE);
                holder.vDelayTime.setVisibility(View.VISIBLE);
            }
        }
        holder.imgPose.setOnTouchListener(null);
        holder.imgDelay.setOnTouchListener(null);
    }

    /**
     * 设置RlTime布局的起始边距偏移
     *
     * @param offset 起始边距
     * @param holder 目标项
     */
    private void setRlTimeLayoutOffset(int offset, ServoPoseViewHolder holder) {
        if (holder != null) {
            RelativeLayout.LayoutParams rlLp = (RelativeLayout.LayoutParams) holder.rlPostTime.getLayoutParams();
            // Only the start margin changes; callers pass 0 or dp_m_17.
            rlLp.setMarginStart(offset);
            holder.rlPostTime.setLayoutParams(rlLp);
        }
    }

    /**
     * Builds a new step with the source's times, tag and a copy of its posture list, removes the
     * end anchor if present, then inserts it at position with the grow animation. In a group paste
     * the copy takes the current lastSegmentIndex; a source with no posture is skipped.
     */
    private void copyPoseToPosition(int position, StepInfo currentStep, boolean isGroup) {
        Timber.i("copyPoseToPosition: " + position + " mServoPoseList size: " + mServoPoseList.size() +
                " positionPoseMenuActOn: " + positionPoseMenuActOn + "     positionDelayMenuActOn==" + positionDelayMenuActOn);
        if (currentStep == null || currentStep.POSTURE == null) {
            return;
        }
        //新生成一个
        StepInfo stepInfo = new StepInfo();
        stepInfo.stepIndex = mPresenter.getMaxStepIndex() + 1;
        stepInfo.executeTime = currentStep.executeTime;
        stepInfo.delayTime = currentStep.delayTime;
        /** 设置分段标志 */
        if (isGroup) {
            stepInfo.segmentIndex = lastSegmentIndex;
        }
        stepInfo.poseRGB = currentStep.poseRGB;
        stepInfo.POSTURE = ParcelHelper.copyList(currentStep.POSTURE);

        // The anchor is always the last element, so removing it does not shift position; with 4
        // real steps and the anchor at 4, a paste at 4 removes the anchor and then appends.
        if (isAddLastCopyAnchor) {//当前是需要移除替身的
            removeDataAndView(mServoPoseList.size() - 1);//移除末尾替身
        }
        // Cleared after the first paste, so the other steps of a group paste do not remove
        // anything.
        isAddLastCopyAnchor = false;
        setNeedSaveState(true);
        ServoPoseViewHolder holder = createItemView(position, stepInfo);
        // Runs before the insert, so get(position - 1) is the step that will precede the copy and
        // get(position) the one that will follow it.
        currentMinExecuteTime(position, stepInfo);
        poseViewAddAnim(position, holder, stepInfo);
    }

    /**
     * 设置添加pose按钮按下后是否可操作类型
     *
     * @param alpha
     * @param isClickable
     */
    public void setAddPoseOnEndButtonClickable(float alpha, boolean isClickable) {
        imgAddPose.setAlpha(alpha);
        imgAddPose.setClickable(isClickable);
    }

    /**
     * 设置添加delay按钮按下后是否可操作类型
     *
     * @param alpha
     * @param isClickable
     */
    public void setAddDelayOnEndButtonClickable(float alpha, boolean isClickable) {
        imgAddDelay.setAlpha(alpha);
        imgAddDelay.setClickable(isClickable);
    }

    /**
     * Measures the pose row's screen bounds after layout, adds both menus to the container, and
     * makes a tap on the container's empty area close any open menu and hide the container.
     */
    private void createServoMenu() {
        svPosePlay.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                svPosePlay.getLocationOnScreen(location);
                poseListViewLeftLimit = location[0];
                poseListViewRightLimit = poseListViewLeftLimit + svPosePlay.getWidth();
                poseListViewTopLimit = location[1];
            }
        });


        mServoPoseMenu = new ServoPoseMenuLayout(mContext);
        rlMenuContainer.addView(mServoPoseMenu, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The menus start INVISIBLE rather than GONE so they are laid out and can be measured; a
        // GONE view has no size.
        mServoPoseMenu.setVisibility(View.INVISIBLE);
        mServoPoseMenu.post(new Runnable() {
            @Override
            public void run() {
                // The height is read while the menu still occupies layout, then it is hidden.
                servoPoseMenuHeight = mServoPoseMenu.getHeight();
                mServoPoseMenu.setVisibility(View.GONE);
            }
        });
        mServoPoseMenu.setListener(new MyServoPoseMenuListener());

        mServoDelayMenu = new ServoDelayMenuLayout(mContext);
        rlMenuContainer.addView(mServoDelayMenu, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mServoDelayMenu.setVisibility(View.INVISIBLE);
        mServoDelayMenu.post(new Runnable() {
            @Override
            public void run() {
                mServoDelayMenu.setVisibility(View.GONE);
            }
        });
        mServoDelayMenu.setListener(new MyServoDelayMenuListener());

        RxView.clicks(rlMenuContainer)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        dismissServoPoseMenu();
                        dismissServoDelayMenu();
                        rlMenuContainer.setVisibility(View.INVISIBLE);
                    }
                });

        // The container stays hidden until a menu is shown, so it does not catch taps meant for
        // the row.
        rlMenuContainer.setVisibility(View.INVISIBLE);
    }


    /**
     * Records the tapped position as the menu target and as a group start, then shows the menu.
     * When the icon is past the row's left edge, or within dp_55 of its right edge, the row
     * scrolls first and a one-time scroll listener opens the menu once the icon is back in range.
     */
    private void preServoPoseMenu(int position, ServoPoseViewHolder holder) {
        Timber.d("preServoPoseMenu position = %d", position);
        positionPoseMenuActOn = position;
        groupStartPosition = position;
        if (mServoPoseMenu != null) {
            int[] location = new int[2];
            holder.imgPose.getLocationOnScreen(location);
            Timber.d("poseListViewLeftLimit = %d  location[0] = %d ", poseListViewLeftLimit, location[0]);
            // A 1-pixel overhang is tolerated before scrolling.
            if (poseListViewLeftLimit - location[0] > 1) {//超过屏幕左边
                Timber.i("preServoPoseMenu: pose_group_left_bg = %d", poseListViewLeftLimit - location[0]);
                svPosePlay.setOnMyScrollChangeListener(new MyHorizontalScrollView.MyOnScrollChangeListener() {
                    @Override
                    public void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        Timber.i("onScrollChanged: scrollX = " + scrollX + " scrollY = " + scrollY + " oldScrollX = "
                                + oldScrollX + " oldScrollY = " + oldScrollY);
                        int[] location = new int[2];
                        holder.imgPose.getLocationOnScreen(location);
                        Timber.d("poseListViewLeftLimit = %d  location[0] = %d ", poseListViewLeftLimit, location[0]);
                        if (poseListViewLeftLimit - location[0] <= 1) {
                            showServoPoseMenu(holder);
                            svPosePlay.setOnMyScrollChangeListener(null);
                        }
                    }
                });
                // location[0] - left is negative here, so the row scrolls left by the overhang; an
                // icon at x 80 with the edge at 100 scrolls by -20.
                svPosePlay.smoothScrollBy(location[0] - poseListViewLeftLimit, 0);
            } else if (poseListViewRightLimit < location[0] + mContext.getResources().getDimensionPixelOffset(R.dimen.dp_55)) {
                Timber.i("preServoPoseMenu: pose_group_right_bg = %d", location[0] + mContext.getResources().getDimensionPixelOffset(R.dimen.dp_55) - poseListViewRightLimit);
                svPosePlay.smoothScrollBy(location[0] + mContext.getResources().getDimensionPixelOffset(R.dimen.dp_55) - poseListViewRightLimit, 0);
                svPosePlay.setOnMyScrollChangeListener(new MyHorizontalScrollView.MyOnScrollChangeListener() {
                    @Override
                    public void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        Timber.i("onScrollChanged: scrollX = " + scrollX + " scrollY = " + scrollY + " oldScrollX = "
                                + oldScrollX + " oldScrollY = " + oldScrollY);
                        int[] location = new int[2];
                        holder.imgPose.getLocationOnScreen(location);
                        if (poseListViewRightLimit >= location[0] + mContext.getResources().getDimensionPixelOffset(R.dimen.dp_55)) {
                            showServoPoseMenu(holder);
                            svPosePlay.setOnMyScrollChangeListener(null);
                        }
                    }
                });
            } else {
                showServoPoseMenu(holder);
            }

        }
    }

    /**
     * Centres the menu above the icon: left is icon x minus half the menu width plus half the icon
     * width, and top is the row top minus the menu height. The clock entry, whose click adds a
     * delay, is offered only when the step shows no delay.
     */
    private void showServoPoseMenu(ServoPoseViewHolder holder) {
        Timber.d("showServoPoseMenu");
        int[] location = new int[2];
        holder.imgPose.getLocationOnScreen(location);
        int leftMargin = location[0] - mServoPoseMenu.getHalfWidth() + Math.round(holder.imgPose.getWidth() / 2);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mServoPoseMenu.getLayoutParams();
        if (holder.imgDelay.getVisibility() == View.VISIBLE) {
            mServoPoseMenu.setClockMenuVisible(false);
        } else {
            mServoPoseMenu.setClockMenuVisible(true);
        }
        if (mServoPoseList.size() > 1) {
            // With two steps and the second as target, every paste icon would be hidden (index 0
            // never shows, and 1 and 2 are the source's own), so copy is not offered.
            if (!(mServoPoseList.size() == 2 && positionPoseMenuActOn == 1)) {
                mServoPoseMenu.setCopyMenuVisible(true);
            } else {
                mServoPoseMenu.setCopyMenuVisible(false);
            }
        } else {
            mServoPoseMenu.setCopyMenuVisible(false);
        }

        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = poseListViewTopLimit - servoPoseMenuHeight;
        mServoPoseMenu.setBottomArrowLocation();
        mServoPoseMenu.setBottomArrowRightLocation();
        mServoPoseMenu.requestLayout();
        rlMenuContainer.setVisibility(View.VISIBLE);
        mServoPoseMenu.setVisibility(View.VISIBLE);
        // The other buttons stay unclickable while a menu is open.
        setOtherButtonEnable(false);
    }

    /**
     * The other buttons are re-enabled even when no pose menu was open, since the container's tap
     * closes both menus together.
     */
    private void dismissServoPoseMenu() {
        if (isShowingPoseMenu && mServoPoseMenu != null) {
            mServoPoseMenu.setVisibility(View.GONE);
            isShowingPoseMenu = false;
            rlMenuContainer.setVisibility(View.INVISIBLE);
        }
        setOtherButtonEnable(true);
    }

    /**
     * Same scrolling rule as preServoPoseMenu, measured on the delay icon; the left check has no
     * 1-pixel tolerance.
     */
    private void preServoDelayMenu(int position, ServoPoseViewHolder holder) {
        positionDelayMenuActOn = position;
        if (mServoDelayMenu != null) {
            int[] location = new int[2];
            holder.imgDelay.getLocationOnScreen(location);
            if (poseListViewLeftLimit > location[0]) {
                svPosePlay.smoothScrollBy(location[0] - poseListViewLeftLimit, 0);
                svPosePlay.setOnMyScrollChangeListener(new MyHorizontalScrollView.MyOnScrollChangeListener() {
                    @Override
                    public void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        Timber.i("onScrollChanged: scrollX = " + scrollX + " scrollY = " + scrollY + " oldScrollX = "
                                + oldScrollX + " oldScrollY = " + oldScrollY);

                        int[] location = new int[2];
                        holder.imgDelay.getLocationOnScreen(location);
                        if (poseListViewLeftLimit <= location[0]) {
                            showServoDelayMenu(holder);
                            svPosePlay.setOnMyScrollChangeListener(null);
                        }
                    }
                });
            } else if (poseListViewRightLimit < location[0] + mContext.getResources().getDimensionPixelOffset(R.dimen.dp_55)) {
                svPosePlay.smoothScrollBy(location[0] + mContext.getResources().getDimensionPixelOffset(R.dimen.dp_55) - poseListViewRightLimit, 0);
                svPosePlay.setOnMyScrollChangeListener(new MyHorizontalScrollView.MyOnScrollChangeListener() {
                    @Override
                    public void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        Timber.i("onScrollChanged: scrollX = " + scrollX + " scrollY = " + scrollY + " oldScrollX = "
                                + oldScrollX + " oldScrollY = " + oldScrollY);

                        int[] location = new int[2];
                        holder.imgDelay.getLocationOnScreen(location);
                        if (poseListViewRightLimit >= location[0] + mContext.getResources().getDimensionPixelOffset(R.dimen.dp_55)) {
                            showServoDelayMenu(holder);
                            svPosePlay.setOnMyScrollChangeListener(null);
                        }
                    }
                });
            } else {
                showServoDelayMenu(holder);
            }

        }
    }

    /**
     * Anchors the delay menu to the pose icon for a group node and to the delay icon otherwise,
     * choosing which entries it shows. The menu is made VISIBLE in the Runnable passed to
     * setBottomArrowRightLocation, which also sets its margins from the menu's height and
     * halfWidth.
     */
    private void showServoDelayMenu(ServoPoseViewHolder holder) {
        int[] location = new int[2];
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mServoDelayMenu.getLayoutParams();
        if (isShowDeleteGroup) {
            holder.imgPose.getLocationOnScreen(location);
            mServoDelayMenu.showGroupView(View.VISIBLE);
        } else {
            holder.imgDelay.getLocationOnScreen(location);
            mServoDelayMenu.showGroupView(View.GONE);
        }
        mServoDelayMenu.setBottomArrowLocation();
        mServoDelayMenu.setBottomArrowRightLocation(new Runnable() {
            @Override
            public void run() {
                int topMargin = poseListViewTopLimit - mServoDelayMenu.height;
                int leftMargin;
                if (isShowDeleteGroup) {
                    leftMargin = location[0] - mServoDelayMenu.halfWidth + Math.round(holder.imgPose.getWidth() / 2);
                } else {
                    leftMargin = location[0] - mServoDelayMenu.halfWidth + Math.round(holder.imgDelay.getWidth() / 2);
                }
                layoutParams.topMargin = topMargin;
                layoutParams.leftMargin = leftMargin;
                mServoDelayMenu.setLayoutParams(layoutParams);
                mServoDelayMenu.setVisibility(View.VISIBLE);
            }
        });
        mServoDelayMenu.setVisibility(View.INVISIBLE);
        rlMenuContainer.setVisibility(View.VISIBLE);
        Timber.i("showServoDelayMenu");
        setOtherButtonEnable(false);
    }

    private void dismissServoDelayMenu() {
        if (isShowingDelayMenu && mServoDelayMenu != null) {
            mServoDelayMenu.setVisibility(View.GONE);
            isShowingDelayMenu = false;
            rlMenuContainer.setVisibility(View.INVISIBLE);
        }
        setOtherButtonEnable(true);
    }

    /**
     * Buttons that must not fire while a menu is open; all six change together.
     */
    public void setOtherButtonEnable(boolean enable) {
        imgBack.setClickable(enable);
        imgLock.setClickable(enable);
        imgSave.setClickable(enable);
        rlPlay.setClickable(enable);
        imgAddPose.setClickable(enable);
        imgAddDelay.setClickable(enable);
    }


    /**
     * Enters a copy mode: closes menus, sets poseEditMode and dims the controls. Unless position
     * is the last index, appends a blank anchor step (the source's angles, the minimum move time
     * 0.005 * 2 = 0.01 s and no delay) so a paste icon appears after the last real step;
     * isAddLastCopyAnchor records that it must be removed later. Then restyles all items.
     */
    private void clickCopy(int poseEditModeCopy, int position, int itemViewFlag) {
        dismissServoPoseMenu();
        dismissServoDelayMenu();
        poseEditMode = poseEditModeCopy;
        onCopyServoMenuClick(viewAlpha, false);
        if (position != (mServoPoseList.size() - 1)) {
            StepInfo info = new StepInfo();
            info.executeTime = minPoseTimes * poseTimeUnity;
            info.delayTime = 0;
            info.POSTURE = ParcelHelper.copyList(mServoPoseList.get(position).POSTURE);

            ServoPoseViewHolder viewHolder = createItemView(mServoPoseList.size(), info);
            addDataAndView(mServoPoseList.size(), viewHolder, info);
            isAddLastCopyAnchor = true;
        }
        refreshAllPoseItemView(itemViewFlag);
    }


    // Shows or hides the group marker of one pose item; a pose with a delay swaps its delay views
    private void setGroupPoseBgIsShow(boolean isShow, ServoPoseViewHolder servoPoseViewHolder, String
            text, int position) {
        if (servoPoseViewHolder != null) {
            servoPoseViewHolder.confirmViewGroupBg.setVisibility(isShow ? View.VISIBLE : View.GONE);
            servoPoseViewHolder.groupTextNumber.setVisibility(isShow ? View.VISIBLE : View.GONE);
            servoPoseViewHolder.groupTextNumber.setText(text);
            servoPoseViewHolder.imgPoseGroup.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (mServoPoseList != null && mServoPoseList.size() > position) {
                StepInfo info = mServoPoseList.get(position);
                // Only steps with a delay above 0 have their delay views switched; a shown node
                // marker replaces them.
                if (info != null && info.delayTime > 0) {
                    servoPoseViewHolder.rlDelayTime.setVisibility(isShow ? View.GONE : View.VISIBLE);
                    servoPoseViewHolder.imgDelay.setVisibility(isShow ? View.GONE : View.VISIBLE);
                }
            }

        }
    }

    // Pose icon by colour code: 1 green, 2 red, 3 blue, 4 purple, otherwise the default icon
    private void setImgPoseResource(String rgb, ImageView poseView) {
        if (poseView == null) return;
        int imgID = R.drawable.icon_pose;
        // A null or empty tag keeps the default icon.
        if (!TextUtils.isEmpty(rgb)) {
            switch (rgb) {
                case "1":
                    imgID = R.drawable.icon_pose_green;
                    break;
                case "2":
                    imgID = R.drawable.icon_pose_red;
                    break;
                case "3":
                    imgID = R.drawable.icon_pose_blue;
                    break;
                case "4":
                    imgID = R.drawable.icon_pose_purple;
                    break;
            }
        }
        poseView.setImageResource(imgID);
    }

    /**
     * 设置组的背景图片
     */
    private void setConfirmGroupBg(int groupStartPosition, Drawable drawable, int visibility) {
        if (mServoPoseViewHolderList != null && mServoPoseViewHolderList.size() > groupStartPosition) {
            ServoPoseViewHolder servoPoseViewHolder = mServoPoseViewHolderList.get(groupStartPosition);
            servoPoseViewHolder.confirmViewGroupBg.setBackground(drawable);
            // Callers pass View.GONE or 0, which is View.VISIBLE.
            servoPoseViewHolder.confirmViewGroupZhanweiBg.setVisibility(visibility);
        }

    }

    // Lays out the group background of one pose item; a null drawable hides it
    private ServoPoseViewHolder setGroupBackGroundView(int groupStartPosition, boolean
            isObliqueLine, Drawable drawable) {
        if (mServoPoseViewHolderList != null && mServoPoseViewHolderList.size() > groupStartPosition) {
            ServoPoseViewHolder servoPoseViewHolder = mServoPoseViewHolderList.get(groupStartPosition);
            if (servoPoseViewHolder == null) return null;
            if (servoPoseViewHolder.confirmViewGroupZhanweiBg.getVisibility() == View.VISIBLE) {
                servoPoseViewHolder.confirmViewGroupZhanweiBg.setVisibility(View.GONE);
            }
            if (drawable == null) {
                // A null drawable hides the highlight; this is how a selection is cleared.
                servoPoseViewHolder.view.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        servoPoseViewHolder.view.getLayoutParams();
                // true makes the highlight span the whole item from its left edge; false makes it
                // start dp_m_16 to the right of the time slot, dp_55 wide, or for a step with a
                // delay the item width minus the time slot plus dp_33_5 (dp_16 when the previous
                // step is in a segment).
                if (isObliqueLine) {
                    // Widths come from getWidth, so an item not yet laid out gives 0.
                    layoutParams.width = servoPoseViewHolder.itemView.getWidth();
                    layoutParams.leftMargin = 0;
                    layoutParams.removeRule(RelativeLayout.RIGHT_OF);
                } else {
                    layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_55);
                    if (mServoPoseList != null && mServoPoseList.size() > groupStartPosition) {
                        StepInfo info = mServoPoseList.get(groupStartPosition);
                        if (info != null && info.delayTime > 0) {
                            int segmentBetweenCopyGroupWidth = getResources().getDimensionPixelOffset(R.dimen.dp_33_5);
                            if (groupStartPosition > 0) {
                                StepInfo info2 = mServoPoseList.get(groupStartPosition - 1);
                                if (info2 != null && info2.segmentIndex != 0) {
                                    segmentBetweenCopyGroupWidth = getResources().getDimensionPixelOffset(R.dimen.dp_16);
                                }
                            }
                            layoutParams.width = servoPoseViewHolder.itemView.getWidth() - servoPoseViewHolder.rlPostTime.getWidth() + segmentBetweenCopyGroupWidth;
                        }
                    }
                    layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_m_16);
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, servoPoseViewHolder.rlPostTime.getId());
                }
                servoPoseViewHolder.view.setLayoutParams(layoutParams);
                servoPoseViewHolder.view.setBackground(drawable);
                servoPoseViewHolder.view.setVisibility(View.VISIBLE);
            }
            return servoPoseViewHolder;
        }
        return null;
    }


    /**
     * 显示重复玩耍动作的弹窗
     */
    public void showRecurrenceDialog() {
        ActionRecurrenceDialog dialog = new ActionRecurrenceDialog();
        dialog.setListener(new ActionRecurrenceDialog.ActionRecurrenceListener() {
            @Override
            public void onRecurrenceClick(BaseDialogFragment dialog) {
                if (mServoPoseList.size() > positionPoseMenuActOn && mServoPoseList.get(positionPoseMenuActOn) != null) {
                    StepInfo info = mServoPoseList.get(positionPoseMenuActOn);
                    Timber.i("stepIndex =  %d  : %s", info.stepIndex, new Gson().toJson(info));
                    UnityInterface.tellUnityModulesData(new Gson().toJson(new ModulesInfo2Unity(1003, info.POSTURE)));
                    mPresenter.sendPostureData(info.POSTURE);
                    mHandler.sendEmptyMessageDelayed(1, 1667);
                }

            }

            @Override
            public void onNoPromptStateChecked(BaseDialogFragment dialog, boolean isChecked) {
                // Ticking the box turns the dialog off for later plays from the pose menu;
                // unticking turns it back on.
                recurrenceShowTag = !isChecked;
            }

            @Override
            public void onCancelClick(BaseDialogFragment dialog) {

            }
        });
        dialog.show(getChildFragmentManager(), "");
    }


    /**
     * 开始预览
     */
    private void startPreview() {
        UnityInterface.tellUnityModelClickPermit(false, false);
        imgPlay.setImageResource(R.drawable.icon_stop);
        tvPlay.setText(R.string.cr_custom_action_stop_preview);
        setAddDelayOnEndButtonClickable(viewAlpha, false);
        setAddPoseOnEndButtonClickable(viewAlpha, false);

        refreshAllPoseItemView(STATE_PREVIEW);

        Timber.i("onViewClicked: rl_play %s", new Gson().toJson(mServoPoseList));
        showCountDownDialog();
    }


    /**
     * Scrolls to the start and shows the first pose in Unity. A single step needs no spline
     * upload; otherwise the countdown only opens when sendSplineData returns true, and false
     * restores the normal layout at once.
     */
    public void showCountDownDialog() {
        svPosePlay.smoothScrollTo(0, 0);
        if (!mServoPoseList.isEmpty() && mServoPoseList.get(0) != null) {
            StepInfo info = mServoPoseList.get(0);
            UnityInterface.tellUnityModulesData(new Gson().toJson(new ModulesInfo2Unity(1003, info.POSTURE)));
        }
        if (mServoPoseList.size() == 1 || mPresenter.sendSplineData()) {
            showDialog(mPresenter.createCountDownDialog(), ActionPlayCountDownDialog.TAG);
        } else {
            setViewOnPreviewFinish();
        }
    }

    /**
     * 开始预览
     */
    @Override
    public void startMotionPreview() {
        mServoPoseAnimatorList.clear();
        /**
         * 开始动画集合*/
        try {//第一个延时挂件
            // The first step has no move slot, so only its delay, which may be 0, is animated.
            final ServoPoseViewHolder finalHolder = mServoPoseViewHolderList.get(0);
            StepInfo info = mServoPoseList.get(0);
            // The point travels the slot width plus previewEdgeMargin on each side. For a width of 100
            // and a margin of 10, the value runs from 0 to 120. The fill bar only grows while the value
            // is 11 to 110, which gives fill widths of 1 to 100.
            ValueAnimator animator2 = ValueAnimator.ofInt(0, finalHolder.vDelayTime.getWidth() + previewEdgeMargin * 2);
            // Duration is the slot time in milliseconds rounded up: 1.25 s gives 1250 ms and
            // 0.0104 s gives 11 ms; a 0 s delay gives a zero-length animator that still fires
            // start and end.
            animator2.setDuration((int) Math.ceil(info.delayTime * 1000.0));
            RelativeLayout.LayoutParams pointLP = (RelativeLayout.LayoutParams) finalHolder.vDelayTimeAnimPoint.getLayoutParams();
            // The point's starting margin is kept so onAnimationEnd can put it back.
            final int leftMargin = pointLP.leftMargin;
            animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int margin = (int) animation.getAnimatedValue();
                    // Outside this range the point is still in the leading or trailing edge margin,
                    // so only the point moves and the bar keeps its last width.
                    if (margin - previewEdgeMargin > 0 && margin - previewEdgeMargin <= finalHolder.vDelayTime.getWidth()) {
                        ViewGroup.LayoutParams lp = finalHolder.vDelayTimeAnim.getLayoutParams();
                        lp.width = margin - previewEdgeMargin;
                        finalHolder.vDelayTimeAnim.setLayoutParams(lp);
                    }
                    pointLP.leftMargin = leftMargin + margin;
                    finalHolder.vDelayTimeAnimPoint.setLayoutParams(pointLP);
                }
            });

            animator2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    StepInfo step = mServoPoseList.get(0);
                    final int finalI = 0;
                    finalHolder.vDelayTimeAnimPoint.setVisibility(View.VISIBLE);
                    Timber.i("onAnimationStart: 动画开始 发送命令 延时 finalI = " + finalI + " stepIndex = " + step.stepIndex + " :" + new Gson().toJson(step));
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    final int finalI = 0;
                    Timber.i("onAnimationEnd: 动画结束");
                    finalHolder.vDelayTimeAnimPoint.setVisibility(View.INVISIBLE);
                    pointLP.leftMargin = leftMargin;
                    finalHolder.vDelayTimeAnimPoint.setLayoutParams(pointLP);
                    finalHolder.imgDelay.setAlpha(1.0f);
                    //preview
                    if (finalI + 1 < mServoPoseViewHolderList.size()) {
                        // Scrolls so the next step's icon is inside the right edge before its move
                        // plays; a next step with executeTime 0 is not scrolled to.
                        ServoPoseViewHolder finalHolder1 = mServoPoseViewHolderList.get(finalI + 1);
                        if (mServoPoseList.get(finalI + 1).executeTime > 0) {
                            int[] location = new int[2];
                            finalHolder1.imgPose.getLocationOnScreen(location);
                            int right = location[0] + finalHolder1.imgPose.getWidth();
                            if (right > poseListViewRightLimit) {
                                svPosePlay.smoothScrollBy(right - poseListViewRightLimit, 0);
                            }
                        }
                    }
                }
            });
            mServoPoseAnimatorList.add(animator2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each later step adds up to two animators; their order in the list is their playback
        // order.
        for (int i = 1; i < mServoPoseList.size(); i++) {
            try {
                final ServoPoseViewHolder finalHolder = mServoPoseViewHolderList.get(i);
                final StepInfo info = mServoPoseList.get(i);
                // A null holder or step skips only the move animator.
                if (finalHolder != null && info != null) {
                    ValueAnimator animator = ValueAnimator.ofInt(0, finalHolder.vPoseTime.getWidth() + previewEdgeMargin * 2);
                    animator.setDuration((int) Math.ceil(info.executeTime * 1000.0));
                    RelativeLayout.LayoutParams pointLP = (RelativeLayout.LayoutParams) finalHolder.vPoseTimeAnimPoint.getLayoutParams();
                    final int leftMargin = pointLP.leftMargin;
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int margin = (int) animation.getAnimatedValue();
                            if (margin - previewEdgeMargin > 0 && margin - previewEdgeMargin <= finalHolder.vPoseTime.getWidth()) {
                                ViewGroup.LayoutParams lp = finalHolder.vPoseTimeAnim.getLayoutParams();
                                lp.width = margin - previewEdgeMargin;
                                finalHolder.vPoseTimeAnim.setLayoutParams(lp);
                            }
                            pointLP.leftMargin = leftMargin + margin;
                            finalHolder.vPoseTimeAnimPoint.setLayoutParams(pointLP);
                        }
                    });
                    final int finalI1 = i;
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            final int finalI = finalI1;
                            finalHolder.vPoseTimeAnimPoint.setVisibility(View.VISIBLE);
                            StepInfo step = mServoPoseList.get(finalI);
                            // Unity is moved to this step's posture as its move starts, so the
                            // model and the point run together.
                            UnityInterface.tellUnityModulesData(new Gson().toJson(new ModulesInfo2Unity(1003, step.POSTURE)));
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            final int finalI = finalI1;
                            finalHolder.vPoseTimeAnimPoint.setVisibility(View.INVISIBLE);
                            pointLP.leftMargin = leftMargin;
                            finalHolder.vPoseTimeAnimPoint.setLayoutParams(pointLP);
                            finalHolder.imgPose.setAlpha(1.0f);
                            // After a move, a step with a delay scrolls its delay icon into view;
                            // without one it scrolls the next step's icon.
                            if (info.delayTime > 0) {
                                int[] location = new int[2];
                                finalHolder.imgDelay.getLocationOnScreen(location);
                                int right = location[0] + finalHolder.imgDelay.getWidth();
                                if (right > poseListViewRightLimit) {
                                    svPosePlay.smoothScrollBy(right - poseListViewRightLimit, 0);
                                }
                            } else {
                                //preview
                                if (finalI + 1 < mServoPoseViewHolderList.size()) {
                                    ServoPoseViewHolder finalHolder1 = mServoPoseViewHolderList.get(finalI + 1);
                                    if (mServoPoseList.get(finalI + 1).executeTime > 0) {
                                        int[] location = new int[2];
                                        finalHolder1.imgPose.getLocationOnScreen(location);
                                        int right = location[0] + finalHolder1.imgPose.getWidth();
                                        if (right > poseListViewRightLimit) {
                                            svPosePlay.smoothScrollBy(right - poseListViewRightLimit, 0);
                                        }
                                    }
                                }
                            }
                        }

                    });
                    mServoPoseAnimatorList.add(animator);
                }
                // Every step gets a delay animator, even with delay 0, which then has zero
                // duration.
                ValueAnimator animator2 = ValueAnimator.ofInt(0, finalHolder.vDelayTime.getWidth() + previewEdgeMargin * 2);
                animator2.setDuration((int) Math.ceil(info.delayTime * 1000.0));
                RelativeLayout.LayoutParams pointLP = (RelativeLayout.LayoutParams) finalHolder.vDelayTimeAnimPoint.getLayoutParams();
                final int leftMargin = pointLP.leftMargin;
                animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int margin = (int) animation.getAnimatedValue();
                        if (margin - previewEdgeMargin > 0 && margin - previewEdgeMargin <= finalHolder.vDelayTime.getWidth()) {
                            ViewGroup.LayoutParams lp = finalHolder.vDelayTimeAnim.getLayoutParams();
                            lp.width = margin - previewEdgeMargin;
                            finalHolder.vDelayTimeAnim.setLayoutParams(lp);
                        }
                        pointLP.leftMargin = leftMargin + margin;
                        finalHolder.vDelayTimeAnimPoint.setLayoutParams(pointLP);
                    }
                });
                final int finalI = i;
                animator2.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        StepInfo step = mServoPoseList.get(finalI);
                        finalHolder.vDelayTimeAnimPoint.setVisibility(View.VISIBLE);
                        Timber.i("onAnimationStart: 动画开始 发送命令 延时 finalI = " + finalI + " stepIndex = " + step.stepIndex + " :" + new Gson().toJson(step));

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Timber.i("onAnimationEnd: 动画结束");
                        finalHolder.vDelayTimeAnimPoint.setVisibility(View.INVISIBLE);
                        pointLP.leftMargin = leftMargin;
                        finalHolder.vDelayTimeAnimPoint.setLayoutParams(pointLP);
                        finalHolder.imgDelay.setAlpha(1.0f);
                        //preview
                        if (finalI + 1 < mServoPoseViewHolderList.size()) {
                            ServoPoseViewHolder finalHolder1 = mServoPoseViewHolderList.get(finalI + 1);
                            if (mServoPoseList.get(finalI + 1).executeTime > 0) {
                                int[] location = new int[2];
                                finalHolder1.imgPose.getLocationOnScreen(location);
                                int right = location[0] + finalHolder1.imgPose.getWidth();
                                if (right > poseListViewRightLimit) {
                                    svPosePlay.smoothScrollBy(right - poseListViewRightLimit, 0);
                                }
                            }
                        }
                    }

                });
                mServoPoseAnimatorList.add(animator2);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        previewAnimatorSet = new AnimatorSet();
        // A linear interpolator keeps each point's position proportional to elapsed time in its
        // slot.
        previewAnimatorSet.setInterpolator(new LinearInterpolator());
        // Animators run one after another in list order, so the total time is the sum of all
        // slots.
        previewAnimatorSet.playSequentially(mServoPoseAnimatorList);
        previewAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The first pose has no move slot, so it is shown at full alpha as playback
                // starts.
                ServoPoseViewHolder finalHolder = mServoPoseViewHolderList.get(0);
                if (finalHolder != null) {
                    finalHolder.imgPose.setAlpha(1.0f);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // On cancel Android calls onAnimationCancel and then onAnimationEnd, so both
                // listeners run; each posts a lock-state check 500 ms later and restores the
                // normal layout.
                mHandler.sendEmptyMessageDelayed(1, 500);
                setViewOnPreviewFinish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Timber.i("onAnimationCancel: 动画全部终止");
                mHandler.sendEmptyMessageDelayed(1, 500);
                setViewOnPreviewFinish();
            }
        });
        previewAnimatorSet.start();
    }

    @Override
    public void setViewOnPreviewFinish() {
        imgPlay.setImageResource(R.drawable.icon_play);
        tvPlay.setText(R.string.cr_custom_action_servo_type);
        refreshAllPoseItemView(View.VISIBLE);
        setAddDelayOnEndButtonClickable(1.0f, true);
        setAddPoseOnEndButtonClickable(1.0f, true);
    }//动画时间

    /**
     * 添加延时动画
     *
     * @param position 位置
     * @param holder   位置view
     */
    public void delayViewAddAnim(int position, ServoPoseViewHolder holder) {
        final ViewGroup.LayoutParams delayTimeLP = holder.rlDelayTime.getLayoutParams();
        delayTimeLP.width = 0;
        holder.rlDelayTime.setLayoutParams(delayTimeLP);
        final ViewGroup.LayoutParams delayImgLP = holder.imgDelay.getLayoutParams();
        delayImgLP.width = 0;
        holder.imgDelay.setLayoutParams(delayImgLP);

        final int delayTimeWidth = Math.round(minWidth + (defaultDelayTimes - minDelayTimes) * delayWidthUnity);//动画后挂件宽度
        final int delayImgWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_55);//动画后图片宽度
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(itemAnimDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float value = (float) animation.getAnimatedValue();
                delayTimeLP.width = Math.round(delayTimeWidth * value);
                holder.rlDelayTime.setLayoutParams(delayTimeLP);
                delayImgLP.width = Math.round(delayImgWidth * value);
                holder.imgDelay.setLayoutParams(delayImgLP);
                // The item and the row re-lay out each frame so the following items slide along as
                // the slot widens.
                holder.itemView.requestLayout();
                llPosePlay.requestLayout();
            }

        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                Timber.i("onAnimationStart: ");
                holder.rlDelayTime.setVisibility(View.INVISIBLE);
                holder.imgDelay.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Timber.i("onAnimationEnd: ");
                holder.rlDelayTime.setVisibility(View.VISIBLE);
                holder.imgDelay.setVisibility(View.VISIBLE);
                int[] location = new int[2];
                holder.imgDelay.getLocationOnScreen(location);
                int right = location[0] + holder.imgDelay.getWidth();
                if (right > poseListViewRightLimit) {
                    svPosePlay.smoothScrollBy(right - poseListViewRightLimit, 0);
                }
                if (!User_SP.isServoGuideStep5Finish()) {
                    isGuide = true;
                    showServoGuideStep5(holder.imgDelay);
                }
            }
        });
        animator.start();
    }

    /**
     * 删除延时动画
     *
     * @param position 位置
     * @param holder   位置view
     */
    public void delayViewRemoveAnim(int position, ServoPoseViewHolder holder) {
        final ViewGroup.LayoutParams delayTimeLP = holder.rlDelayTime.getLayoutParams();
        final int delayTimeWidth = holder.rlDelayTime.getWidth();
        final ViewGroup.LayoutParams delayImgLP = holder.imgDelay.getLayoutParams();
        final int delayImgWidth = holder.imgDelay.getWidth();
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(itemAnimDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float value = (float) animation.getAnimatedValue();
                delayTimeLP.width = Math.round(delayTimeWidth * value);
                holder.rlDelayTime.setLayoutParams(delayTimeLP);
                delayImgLP.width = Math.round(delayImgWidth * value);
                holder.imgDelay.setLayoutParams(delayImgLP);
                holder.itemView.requestLayout();
                llPosePlay.requestLayout();
            }

        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                Timber.i("onAnimationStart: ");
                holder.rlDelayTime.setVisibility(View.INVISIBLE);
                holder.imgDelay.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Timber.i("onAnimationEnd: ");
                holder.rlDelayTime.setVisibility(View.GONE);
                holder.imgDelay.setVisibility(View.GONE);
            }
        });
        animator.start();
    }
    /**
     * 添加姿态挂件动画
     *
     * @param position 位置
     * @param holder   位置view
     */
    public void poseViewAddAnim(int position, final ServoPoseViewHolder holder, final StepInfo info) {
        // executeTime 0.5 s gives round(0.5 / 2 * poseWidthUnity + minWidth).
        final int poseTimeWidth = Math.round(info.executeTime / poseTimeUnity * poseWidthUnity + minWidth);//动画后挂件宽度

        final ViewGroup.LayoutParams poseTimeLP = holder.rlPostTime.getLayoutParams();
        poseTimeLP.width = 0;
        holder.rlPostTime.setLayoutParams(poseTimeLP);

        final int poseImgWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_55);
        final ViewGroup.LayoutParams poseImgLP = holder.imgPose.getLayoutParams();
        poseImgLP.width = 0;
        holder.imgPose.setLayoutParams(poseImgLP);

        final int finalPosition = position;
        // The lists change before the animation starts, so they are aligned during it and any
        // handler that runs meanwhile sees the new step.
        addDataAndView(position, holder, info);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(itemAnimDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float value = (float) animation.getAnimatedValue();
                poseTimeLP.width = Math.round(poseTimeWidth * value);
                holder.rlPostTime.setLayoutParams(poseTimeLP);
                poseImgLP.width = Math.round(poseImgWidth * value);
                holder.imgPose.setLayoutParams(poseImgLP);
                holder.itemView.requestLayout();
                llPosePlay.requestLayout();
            }

        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                holder.rlPostTime.setVisibility(View.INVISIBLE);
                holder.imgPose.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                holder.rlPostTime.setVisibility(View.VISIBLE);
                holder.imgPose.setVisibility(View.VISIBLE);
                int[] location = new int[2];
                holder.imgPose.getLocationOnScreen(location);
                int right = location[0] + holder.imgPose.getWidth();
                if (right > poseListViewRightLimit) {
                    svPosePlay.smoothScrollBy(right - poseListViewRightLimit, 0);
                }
                // In insert mode every item is restyled with View.INVISIBLE, which is 4, the
                // insert style; otherwise items from the insert point on get View.VISIBLE, 0, the
                // normal style.
                if (isInsertServoPose) {
                    // 如果是插入一个舵机动作, 只需要更新 holder的左右 指示的可见性
                    refreshAllPoseItemView(View.INVISIBLE);
                } else {
                    // 如果是添加时或者其它时, 需要刷新 position至集合长度的所有holder 的左右指示的可见性
                    refreshAllPoseItemView(View.VISIBLE, finalPosition, mServoPoseList.size());
                }

                if (!User_SP.isServoGuideStep4Finish() && mServoPoseViewHolderList != null && mServoPoseViewHolderList.size() == 2) {// 当前是第一个姿态 弹出动作引导
                    isGuide = true;
                    showServoGuideStep4(mServoPoseViewHolderList.get(1).imgPose);
                }
            }
        });
        animator.start();
    }
    /**
     * Shrinks the move slot, icon, delay slot and delay icon to 0 over 300 ms, then removes the
     * step from the three lists and restyles items from position on so their listeners hold
     * indices one lower. Until the animation ends the step is still in the lists.
     */
    public void poseViewRemoveAnim(final int position, final ServoPoseViewHolder holder) {
        final ViewGroup.LayoutParams poseTimeLP = holder.rlPostTime.getLayoutParams();
        final int poseTimeWidth = holder.rlPostTime.getWidth();
        final ViewGroup.LayoutParams poseImgLP = holder.imgPose.getLayoutParams();
        final int poseImgWidth = holder.imgPose.getWidth();
        final ViewGroup.LayoutParams delayTimeLP = holder.rlDelayTime.getLayoutParams();
        final int delayTimeWidth = holder.rlDelayTime.getWidth();
        final ViewGroup.LayoutParams delayImgLP = holder.imgDelay.getLayoutParams();
        final int delayImgWidth = holder.imgDelay.getWidth();
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        animator.setDuration(itemAnimDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                poseTimeLP.width = Math.round(poseTimeWidth * value);
                holder.rlPostTime.setLayoutParams(poseTimeLP);
                poseImgLP.width = Math.round(poseImgWidth * value);
                holder.imgPose.setLayoutParams(poseImgLP);
                delayTimeLP.width = Math.round(delayTimeWidth * value);
                holder.rlDelayTime.setLayoutParams(delayTimeLP);
                delayImgLP.width = Math.round(delayImgWidth * value);
                holder.imgDelay.setLayoutParams(delayImgLP);
                holder.itemView.requestLayout();
                llPosePlay.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                holder.rlPostTime.setVisibility(View.INVISIBLE);
                holder.imgPose.setVisibility(View.INVISIBLE);
                holder.rlDelayTime.setVisibility(View.INVISIBLE);
                holder.imgDelay.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                removeDataAndView(position);
                showEmptyPoseOnDataListChanged();
                refreshAllPoseItemView(STATE_NORMAL, position, mServoPoseList.size());
            }
        });
        animator.start();
    }
    /**
     * 显示保存动画需要弹框
     */
    private void showNeedSaveDialog() {
        needSaveDialog = BaseDialogFactory.createActionNeedSaveDialog(v -> {
            hideDialog(null, "action_need_save", true);
            if (mPresenter.isBrainConnect()) {
                lockAll(false);
                mPresenter.sendSplineData(mPresenter.oldAction);
            }
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, v -> hideDialog(null, "action_need_save", true));
        needSaveDialog.setDismissListener(new BaseDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                Timber.i("onDismiss");
                MainActivity mainActivity = (MainActivity) mActivity;
                mainActivity.flContentBlurOut();
            }
        });
        showDialog(needSaveDialog, "action_need_save", true);
    }

    /**
     * 展示动作名称输入对话框
     */
    @Override
    public void showActionNameEditDialog() {
        if (null != mServoPoseList && mServoPoseList.size() > 0) {
            //提示保存
            BaseNoTitleDialogFragment nameActionDialog = mPresenter.createNameActionDialog(isNeedSave);
            if (null != nameActionDialog) {
                showDialog(nameActionDialog, "name_action_dialog", true);
            }
        } else {
            showNegativeToast(R.string.cr_custom_data_null_nosave, "");
        }

    }

    /**
     * 保存动作后，发送数据返回上级页面
     */
    @Override
    public void saveAction() {
        Timber.i("saveAction");
        setNeedSaveState(false);
        onBackPressed();
    }//设置结束位置
    /**
     * 候选姿态组成动作分组操作处理
     *
     * @param mPosition 当前点击位置
     */
    private boolean groupDispose(int mPosition) {
        //只有处于组操作才进行处理
        if (STATE_GROUP_POSE != poseEditMode) {
            return false;
        }
        //如果是重复点同一个位置
        if (mPosition == groupEndPosition) {
            // A repeated tap on the current end changes nothing but is still consumed.
            return true;
        }
        //选择点在起始点之后
        if (mPosition > groupStartPosition) {
            //如果落点在组位置之间 清除其它点到当前点的背景 清除背景
            if (groupEndPosition != -1 && groupEndPosition < groupStartPosition) {
                //设置所有背景透明
                for (int i = groupEndPosition; i < groupStartPosition; i++) {
                    setGroupBackGroundView(i, false, null);
                }
            } else if (groupEndPosition != -1 && groupEndPosition > mPosition) {
                //设置所有背景透明
                for (int i = groupEndPosition; i > mPosition; i--) {
                    setGroupBackGroundView(i, false, null);
                }
            }
            //设置第一次选中的是组开始位置 背景设为圆角
            if (mPosition == groupStartPosition) {
                setGroupBackGroundView(mPosition, false, getResources().getDrawable(R.drawable.pose_group_circle_bg));
            } else {
                //设置背景
                for (int i = groupStartPosition; i < mPosition + 1; i++) {
                    if (i == mPosition) {
                        setGroupBackGroundView(i, true, getResources().getDrawable(R.drawable.pose_group_right_bg));
                    } else {
                        if (i == groupStartPosition) {
                            setGroupBackGroundView(i, false, getResources().getDrawable(R.drawable.pose_group_left_bg));
                        } else {
                            setGroupBackGroundView(i, true, getResources().getDrawable(R.drawable.pose_group_nordius_bg));
                        }
                    }
                }
            }
        } else {//选择点在起始点之前或就是起始点
            //如果落点在组位置之间 清除其它点到当前点的背景 清除背景
            if (groupEndPosition != -1 && groupEndPosition > groupStartPosition) {
                //设置所有背景透明
                for (int i = groupEndPosition; i > groupStartPosition; i--) {
                    setGroupBackGroundView(i, false, null);
                }
            } else if (groupEndPosition != -1 && mPosition > groupEndPosition) {
                //设置所有背景透明
                for (int i = groupEndPosition; i < mPosition; i++) {
                    setGroupBackGroundView(i, false, null);
                }
            }
            if (mPosition != groupStartPosition) {
                //设置背景
                for (int i = mPosition; i <= groupStartPosition; i++) {
                    //设置当前选择点的背景
                    if (i == mPosition) {
                        //长度不够 防止数组越界 直接设置终点视图
                        if (null != mServoPoseList && mServoPoseList.size() > i) {
                            StepInfo stepInfo = mServoPoseList.get(i);
                            // A group node at the far end keeps its confirmed circle with the
                            // placeholder background shown (0 is View.VISIBLE) instead of a cap.
                            if (null != stepInfo && stepInfo.isGroupNode == 1) {
                                //清空背景
                                setGroupBackGroundView(i, false, null);
                                setConfirmGroupBg(i, getResources().getDrawable(R.drawable.pose_group_confirm_circle_bg), 0);
                            } else {
                                setGroupBackGroundView(i, false, getResources().getDrawable(R.drawable.pose_group_left_bg));
                            }
                        } else {
                            setGroupBackGroundView(i, false, getResources().getDrawable(R.drawable.pose_group_left_bg));
                        }
                    } else {
                        //设置起始点的背景
                        if (i == groupStartPosition) {
                            setGroupBackGroundView(i, true, getResources().getDrawable(R.drawable.pose_group_right_bg));
                        } else {
                            setGroupBackGroundView(i, true, getResources().getDrawable(R.drawable.pose_group_nordius_bg));
                        }
                    }
                }
            } else {//选择的点是起始点 背景设为圆角
                setGroupBackGroundView(mPosition, false, getResources().getDrawable(R.drawable.pose_group_circle_bg));
            }
        }
        groupEndPosition = mPosition;
        return true;
    }

    /**
     * 根据前一个姿态和当前位置的姿态计算最小执行时间
     *
     * @param position 当前位置
     */
    public void currentMinExecuteTime(int position, StepInfo stepInfo) {
        //与前一个姿态比较
        if (position - 1 >= 0) {
            if (mServoPoseList.size() > (position - 1) && mServoPoseList.get((position - 1)) != null) {
                StepInfo stepInfoBefore = mServoPoseList.get((position - 1));
                if (null != stepInfoBefore && null != stepInfoBefore.POSTURE && stepInfoBefore.POSTURE.size() > 0) {
                    mPresenter.currentMinExecuteTime(stepInfo, stepInfoBefore);
                }
            }
        }
        //与当前位置的姿态比较
        if (position < mServoPoseList.size() - 1) {
            StepInfo stepInfoBefore = mServoPoseList.get(position);
            if (null != stepInfoBefore && null != stepInfoBefore.POSTURE && stepInfoBefore.POSTURE.size() > 0) {
                mPresenter.currentMinExecuteTime(stepInfoBefore, stepInfo);
            }
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_servo_action_edit;
    }

    /**
     * 舵机引导第一步：添加姿态
     */
    public void showServoGuideStep1_1() {
        GuideUserView.ViewEntity pose = new GuideUserView.ViewEntity(imgAddPose, R.layout.guide_servo_step_1_1, null);
        GuideUserView.show(v -> {
            showServoGuideStep1_2();
        }, mContext, pose);
    }

    /**
     * 舵机引导第一步：锁定模式
     */
    public void showServoGuideStep1_2() {
        GuideUserView.ViewEntity pose = new GuideUserView.ViewEntity(imgLockMode, R.layout.guide_servo_step_1_2, GuideUserView.Direction.LEFT);
        GuideUserView.show(v -> {
            Timber.d("showServoGuideStep1_2");
            //标识第一步引导已完成
            User_SP.setServoGuideStep1Finished();
            isGuide = false;
        }, mContext, pose);
    }

    /**
     * Points at the unlock and lock buttons, then calls tellUnityFocusModel("1"); step 2_2 sends
     * "0" when it closes.
     */
    public void showServoGuideStep2_1() {
        GuideUserView.ViewEntity unlock = new GuideUserView.ViewEntity(imgUnlock, R.layout.guide_servo_step_2_1_1, GuideUserView.Direction.LEFT_CENTER_BOTTOM);
        GuideUserView.ViewEntity lock = new GuideUserView.ViewEntity(imgLock, R.layout.guide_servo_step_2_1_2, GuideUserView.Direction.LEFT_CENTER_TOP);
        GuideUserView.show(v -> {
            Timber.d("tellUnityFocusModel");
            UnityInterface.tellUnityFocusModel("1");
        }, mContext, unlock, lock);
    }

    @Override
    public void showServoGuideStep2_2(List<ModelFocusInfo> modelFocusInfoList) {
        Timber.d("modelFocusInfoList ：%s", new Gson().toJson(modelFocusInfoList));
        //如果中心点为空，不显示引导
        if (null == modelFocusInfoList || modelFocusInfoList.size() <= 0) {
            return;
        }
        //获取当前屏幕宽高，换算中心点坐标和尺寸
        int screenWidth = ScreenUtils.getRealScreenWidth(mContext);
        int screenHeight = ScreenUtils.getRealScreenHeight(mContext);
        float centerX = modelFocusInfoList.get(0).x * screenWidth;
        float centerY = modelFocusInfoList.get(0).y * screenHeight;
        float diameter = modelFocusInfoList.get(0).r * 2 * screenWidth;
        int[] center = new int[]{(int) centerX, (int) centerY};
        int[] size = new int[]{(int) diameter, (int) diameter};
        Timber.d("screenWidth = %d  screenHeight = %d   centerX = %f   centerY = %f  r = %f "
                , screenWidth, screenHeight, centerX, centerY, diameter);
        //在主线程显示引导
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                GuideUserView.ViewEntity body = new GuideUserView.ViewEntity(center, size, R.layout.guide_servo_step_2_2, GuideUserView.Direction.BOTTOM);
                GuideUserView.show(v -> {
                    //标识第二步引导已完成
                    User_SP.setServoGuideStep2Finished();
                    UnityInterface.tellUnityFocusModel("0");
                    isGuide = false;
                }, mContext, body);
            }
        });
    }

    /**
     * 延时时间指导
     */
    public void showServoGuideStep3_1() {
        GuideUserView.ViewEntity pose = new GuideUserView.ViewEntity(imgAddDelay, R.layout.guide_servo_step_3_1, GuideUserView.Direction.LEFT);
        GuideUserView.show(v -> {
            Timber.d("showServoGuideStep1_2");
            showServoGuideStep3_2();
        }, mContext, pose);
    }

    /**
     * 指向第一个姿态的引导
     */
    public void showServoGuideStep3_2() {
        ImageView imgPose = null;
        if (null != mServoPoseViewHolderList && mServoPoseViewHolderList.size() > 0) {
            imgPose = mServoPoseViewHolderList.get(0).imgPose;
        }
        if (null == imgPose) {
            return;
        }
        GuideUserView.ViewEntity pose = new GuideUserView.ViewEntity(imgPose, R.layout.guide_servo_step_3_2, GuideUserView.Direction.RIGHT_TOP);
        GuideUserView.show(v -> {
            Timber.d("showServoGuideStep1_2");
            //标识第三步引导已完成
            User_SP.setServoGuideStep3Finished();
            isGuide = false;
        }, mContext, pose);
    }

    /**
     * 舵机引导第四步
     */
    public void showServoGuideStep4(View targetView) {
        GuideUserView.ViewEntity pose = new GuideUserView.ViewEntity(targetView, R.layout.guide_servo_step_4, GuideUserView.Direction.TOP_COVER);
        GuideUserView.show(v -> {
            Timber.d("showServoGuideStep1_2");
            //标识第四步引导已完成
            User_SP.setServoGuideStep4Finished();
            isGuide = false;
        }, mContext, pose);
    }
    /**
     * 舵机引导第五步
     */
    public void showServoGuideStep5(View targetView) {
        GuideUserView.ViewEntity pose = new GuideUserView.ViewEntity(targetView, R.layout.guide_servo_step_5, GuideUserView.Direction.TOP_COVER);
        GuideUserView.show(v -> {
            Timber.d("showServoGuideStep1_2");
            //标识第五步引导已完成
            User_SP.setServoGuideStep5Finished();
            isGuide = false;
        }, mContext, pose);
    }

    /**
     * Gesture handler for one item's delay icon, bound to the index it was created with. A tap
     * opens the delay menu or extends a group selection; a long press followed by a drag resizes
     * the slot between 0.5 s and 5 s, and lifting the finger writes that time into the step.
     */
    public class OnServoDelayTouchListener implements View.OnTouchListener {
        private PoseGestureDetector mGestureDetector;
        private int mPosition = -1;
        private ServoPoseViewHolder mHolder;
        private int startWidth;
        /**
         * Last time produced by the drag; written into the step in onScrollFinished.
         */
        private float delayTime;

        public OnServoDelayTouchListener(int position, ServoPoseViewHolder holder) {
            mPosition = position;
            mHolder = holder;
            createListener();
        }

        public void createListener() {
            mGestureDetector = new PoseGestureDetector(mContext, new PoseGestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    dismissServoPoseMenu();
                    dismissServoDelayMenu();
                    // In group selection the tap extends the selection instead of opening a menu.
                    if(groupDispose(mPosition))return true;
                    isShowingDelayMenu = true;
                    isShowDeleteGroup = false;
                    ServoActionEditFragment.this.preServoDelayMenu(mPosition, mHolder);
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    Log.i(OnServoDelayTouchListener.class.getSimpleName(), "onLongPress: " + mPosition);
                    // Resizing is off while a group is being selected.
                    if (STATE_GROUP_POSE == (poseEditMode)) {
                        return;
                    }

                    ViewGroup.LayoutParams layoutParams = mHolder.rlDelayTime.getLayoutParams();
                    startWidth = layoutParams.width;
                    // Width back to time: ((width - minWidth) / delayWidthUnity + 0.5) * 1, so
                    // width minWidth + delayWidthUnity reads 1.5 s.
                    delayTime = ((startWidth - minWidth) * 1.0f / delayWidthUnity + minDelayTimes) * delayTimeUnity;
                    tvMessage.setText(String.format(LanguageUtils.getLanguageLocale(), delayTimeFormat, delayTime));

                    tvMessage.setVisibility(View.VISIBLE);

                    // Stops the scroll view from taking the drag while the slot is being resized.
                    svPosePlay.requestDisallowInterceptTouchEvent(true);
                    Vibrator vibrator = (Vibrator) Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                }

                /**
                 * @param e1
                 *            滑动前的点
                 * @param e2
                 *            滑动后的点
                 * @param distanceX
                 *            水平滑动偏差
                 * @param distanceY
                 *            垂直滑动偏差
                 */
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    if (STATE_GROUP_POSE == (poseEditMode)) {
                        return false;
                    }

                    float from = e1.getRawX();
                    float to = e2.getRawX();
                    ViewGroup.LayoutParams layoutParams = mHolder.rlDelayTime.getLayoutParams();
                    // The new width is the starting width plus the finger's horizontal travel
                    // since the gesture began.
                    float curWidth = startWidth + (to - from);
                    Log.i("LPSTONE", "onScroll: " + curWidth);

                    // Narrower than minWidth clamps to the 0.5 s minimum.
                    if (curWidth < minWidth) {
                        layoutParams.width = Math.round(minWidth);
                        mHolder.rlDelayTime.setLayoutParams(layoutParams);
                        mHolder.itemView.requestLayout();
                        tvMessage.setText(String.format(LanguageUtils.getLanguageLocale(), delayTimeFormat, minDelayTimes * delayTimeUnity));
                        delayTime = minDelayTimes * delayTimeUnity;
                        return false;
                    } else if (curWidth > (minWidth + delayWidthUnity * (maxDelayTimes - minDelayTimes))) {
                        layoutParams.width = Math.round(minWidth + delayWidthUnity * (maxDelayTimes - minDelayTimes));
                        mHolder.rlDelayTime.setLayoutParams(layoutParams);
                        mHolder.itemView.requestLayout();
                        tvMessage.setText(String.format(LanguageUtils.getLanguageLocale(), delayTimeFormat, maxDelayTimes * delayTimeUnity));

                        delayTime = maxDelayTimes * delayTimeUnity;
                        return false;
                    }

                    layoutParams.width = Math.round(curWidth);
                    mHolder.rlDelayTime.setLayoutParams(layoutParams);
                    mHolder.itemView.requestLayout();
                    delayTime = ((curWidth - minWidth) / delayWidthUnity + minDelayTimes) * delayTimeUnity;
                    tvMessage.setText(String.format(LanguageUtils.getLanguageLocale(), delayTimeFormat, delayTime));

                    return true;
                }

                @Override
                public boolean onScrollFinished(MotionEvent e) {
                    tvMessage.setVisibility(View.GONE);
                    if (mServoPoseList.size() > mPosition) {
                        if (mServoPoseList.get(mPosition) != null) {
                            // The slot already has its new width, so only the stored time changes
                            // here.
                            mServoPoseList.get(mPosition).delayTime = delayTime;
                        }
                    }
                    setNeedSaveState(true);
                    // The scroll view may take touches again once the drag ends.
                    svPosePlay.requestDisallowInterceptTouchEvent(false);

                    startWidth = 0;
                    tvMessage.setVisibility(View.GONE);
                    return true;
                }

                @Override
                public void onLongPressUp(MotionEvent e) {
                    tvMessage.setVisibility(View.GONE);
                }

            });

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return mGestureDetector.onTouchEvent(event);
        }
    }


    /**
     * Gesture handler for one pose icon, bound to its index and the step's minimum move time at
     * creation. A tap opens the pose menu, or the delay menu with group actions for a group node,
     * or extends a group selection. Long press and drag resize the move slot between that minimum
     * and 2 s; step 0 has no move slot and cannot be resized.
     */
    public class OnServoPoseTouchListener implements View.OnTouchListener {
        private PoseGestureDetector mGestureDetector;
        private int mPosition = -1;
        private ServoPoseViewHolder mHolder;
        private float mMinExecuteTime;
        private int startWidth;
        private float poseTime;

        public OnServoPoseTouchListener(int position, float minExecuteTime, ServoPoseViewHolder holder) {
            Log.i(OnServoDelayTouchListener.class.getSimpleName(), "OnServoPoseTouchListener: " + position);
            mPosition = position;
            mHolder = holder;
            mMinExecuteTime = minExecuteTime;
            createListener();
        }

        public void createListener() {
            mGestureDetector = new PoseGestureDetector(mContext, new PoseGestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    Timber.i("onSingleTapConfirmed: %d", mPosition);
                    dismissServoDelayMenu();
                    dismissServoPoseMenu();
                    if(groupDispose(mPosition))return true;
                    if (mServoPoseList != null && mServoPoseList.size() > mPosition) {
                        StepInfo pose = mServoPoseList.get(mPosition);
                        // A group node's tap opens the delay menu showing its group entries,
                        // anchored to the pose icon.
                        if (pose != null && 1 == (pose.isGroupNode)) {
                            isShowingDelayMenu = true;
                            isShowDeleteGroup = true;
                            ServoActionEditFragment.this.preServoDelayMenu(mPosition, mHolder);
                            return true;
                        }
                    }
                    isShowingPoseMenu = true;
                    // Together with preServoPoseMenu setting groupStartPosition, a group selection
                    // started from this menu begins with start and end equal.
                    groupEndPosition = mPosition;
                    ServoActionEditFragment.this.preServoPoseMenu(mPosition, mHolder);
                    return true;
                }


                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    Timber.i("onSingleTapUp: %d", mPosition);
                    return super.onSingleTapUp(e);
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    Timber.i("onLongPress: %d", mPosition);
                    if (mPosition == 0)
                        return;

                    if (STATE_GROUP_POSE == (poseEditMode)) {
                        return;
                    }

                    ViewGroup.LayoutParams layoutParams = mHolder.rlPostTime.getLayoutParams();
                    startWidth = layoutParams.width;
                    // Width back to time: 2 * (width - minWidth) / poseWidthUnity, so width
                    // minWidth + poseWidthUnity / 2 reads 1 s.
                    poseTime = poseTimeUnity * (startWidth - minWidth) / poseWidthUnity;
                    // The percentage is the minimum time over the current time, truncated: minimum
                    // 0.3 s at 1.2 s shows 25.
                    tvMessage.setText(String.format(LanguageUtils.getLanguageLocale(), poseTimeFormat, (int) (100 * mMinExecuteTime / poseTime), poseTime));
                    tvMessage.setVisibility(View.VISIBLE);

                    svPosePlay.requestDisallowInterceptTouchEvent(true);
                    Vibrator vibrator = (Vibrator) Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);

                }

                /**
                 * @param e1
                 *            滑动前的点
                 * @param e2
                 *            滑动后的点
                 * @param distanceX
                 *            水平滑动偏差
                 * @param distanceY
                 *            垂直滑动偏差
                 */
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    if ((mPosition == 0) || (STATE_GROUP_POSE == (poseEditMode)))
                        return false;

                    float from = e1.getRawX();
                    float to = e2.getRawX();
                    ViewGroup.LayoutParams layoutParams = mHolder.rlPostTime.getLayoutParams();
                    float curWidth = startWidth + (to - from);

                    // Narrower than the minimum time's width clamps to exactly the minimum, shown
                    // as 100 percent.
                    if (curWidth < (poseWidthUnity * (mMinExecuteTime / poseTimeUnity) + minWidth)) {
                        layoutParams.width = Math.round(poseWidthUnity * (mMinExecuteTime / poseTimeUnity) + minWidth);
                        mHolder.rlPostTime.setLayoutParams(layoutParams);
                        mHolder.itemView.requestLayout();
                        poseTime = mMinExecuteTime;
                        tvMessage.setText(String.format(LanguageUtils.getLanguageLocale(), poseTimeFormat, 100, poseTime));
                        return false;
                    } else if (curWidth > (maxPoseTimes * poseWidthUnity + minWidth)) {
                        layoutParams.width = Math.round(maxPoseTimes * poseWidthUnity + minWidth);
                        mHolder.rlPostTime.setLayoutParams(layoutParams);
                        mHolder.itemView.requestLayout();
                        poseTime = maxPoseTimes * poseTimeUnity;
                        tvMessage.setText(String.format(LanguageUtils.getLanguageLocale(), poseTimeFormat, (int) (mMinExecuteTime * 100 / poseTime), maxPoseTimes * poseTimeUnity));
                        return false;
                    }

                    layoutParams.width = Math.round(curWidth);
                    mHolder.rlPostTime.setLayoutParams(layoutParams);
                    mHolder.itemView.requestLayout();
                    // Inside the range the time follows the width linearly.
                    poseTime = (curWidth - minWidth) / poseWidthUnity * poseTimeUnity;
                    tvMessage.setText(String.format(LanguageUtils.getLanguageLocale(), poseTimeFormat, (int) (mMinExecuteTime * 100 / poseTime), poseTime));

                    return true;
                }

                @Override
                public boolean onScrollFinished(MotionEvent e) {
                    Log.i(OnServoDelayTouchListener.class.getSimpleName(), "onScrollFinished: " + mPosition);
                    if (mServoPoseList.size() > mPosition) {
                        if (mServoPoseList.get(mPosition) != null) {
                            // The step keeps whatever the drag produced; nothing is restyled.
                            mServoPoseList.get(mPosition).executeTime = poseTime;
                        }
                    }
                    setNeedSaveState(true);
                    svPosePlay.requestDisallowInterceptTouchEvent(false);

                    startWidth = 0;
                    tvMessage.setVisibility(View.GONE);
                    return true;
                }

                @Override
                public void onLongPressUp(MotionEvent e) {
                    tvMessage.setVisibility(View.GONE);
                }

            });

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return mGestureDetector.onTouchEvent(event);
        }
    }

    /**
     * Actions of the pose menu, all on the step at positionPoseMenuActOn.
     */
    public class MyServoPoseMenuListener implements ServoPoseMenuLayout.ServoPoseMenuListener {
        private final String TAG = MyServoPoseMenuListener.class.getSimpleName();

        @Override
        public void onPlayMenuClick() {
            Timber.i("onPlayMenuClick: ");
            if (!MatchUtils.checkBrainState(mPresenter.mDataManager, (BaseView) mPresenter.getView())) {
                return;
            }
            dismissServoPoseMenu();

            // While recurrenceShowTag is true the play goes through the confirm dialog; otherwise
            // the pose is played at once the same way.
            if (recurrenceShowTag) {
                showRecurrenceDialog();
            } else {
                StepInfo stepInfo = mServoPoseList.get(positionPoseMenuActOn);
                Timber.i("stepIndex =  %d  : %s", stepInfo.stepIndex, new Gson().toJson(stepInfo));
                UnityInterface.tellUnityModulesData(new Gson().toJson(new ModulesInfo2Unity(1003, stepInfo.POSTURE)));
                mPresenter.sendPostureData(stepInfo.POSTURE);
                mHandler.sendEmptyMessageDelayed(1, 1667);
            }
        }

        /**
         * Enters re-capture mode 1: the user moves the model and taps confirm, which calls
         * getPosture, and the reply overwrites this step's angles.
         */
        @Override
        public void onEditMenuClick() {
            Timber.i("onEditMenuClick: %d ", positionPoseMenuActOn);
            if (!MatchUtils.checkBrainState(mPresenter.mDataManager, (BaseView) mPresenter.getView())) {
                return;
            }
            dismissServoPoseMenu();
            setViewOnEditStateChange(true);
            isResetPose = true;
            poseEditMode = 1;
            refreshAllPoseItemView(STATE_RESET_POSE);
        }

        /**
         * Copy mode 2 with single-copy styling; the source is the menu's target step.
         */
        @Override
        public void onCopyMenuClick() {
            Timber.i("onCopyMenuClick: %d", positionPoseMenuActOn);
            clickCopy(2, positionPoseMenuActOn, STATE_COPY_POSE);
        }

        /**
         * Before removing a middle step, the next step's minimum is recomputed against the
         * previous one since they become neighbours. The entry leaves the lists only when the
         * shrink animation ends.
         */
        @Override
        public void onDeleteMenuClick() {
            Timber.i("onDeleteMenuClick: %d", positionPoseMenuActOn);
            dismissServoPoseMenu();
            if (positionPoseMenuActOn < mServoPoseViewHolderList.size()) {
                if (positionPoseMenuActOn > 0 && positionPoseMenuActOn < mServoPoseViewHolderList.size() - 1) {
                    StepInfo previousStepInfo = mServoPoseList.get(positionPoseMenuActOn - 1);
                    StepInfo nextStepInfo = mServoPoseList.get(positionPoseMenuActOn + 1);
                    mPresenter.currentMinExecuteTime(nextStepInfo,previousStepInfo);
                }
                poseViewRemoveAnim(positionPoseMenuActOn, mServoPoseViewHolderList.get(positionPoseMenuActOn));
                setNeedSaveState(true);

            }
        }

        /**
         * Gives the target step the default 1 s delay and grows its delay slot; an index past the
         * list does nothing.
         */
        @Override
        public void onClockMenuClick() {
            Timber.i("onClockMenuClick: %d ", positionPoseMenuActOn);
            if (!MatchUtils.checkBrainState(mPresenter.mDataManager, (BaseView) mPresenter.getView())) {
                return;
            }
            if (mServoPoseList.size() <= positionPoseMenuActOn || mServoPoseList.get(positionPoseMenuActOn) == null) {
                return;
            }
            dismissServoPoseMenu();
            mServoPoseList.get(positionPoseMenuActOn).delayTime = defaultDelayTimes * delayTimeUnity;
            ServoPoseViewHolder holder = mServoPoseViewHolderList.get(positionPoseMenuActOn);
            delayViewAddAnim(positionPoseMenuActOn, holder);
            setNeedSaveState(true);

        }

        /**
         * Starts an insert: a placeholder with a 1 s move, no delay and no posture is animated in
         * after the target, marked with the reset icon, and mode 3 begins. Confirm fills its
         * angles from the next posture reply; cancel or timeout removes it.
         */
        @Override
        public void onPoseMenuClick() {
            Timber.i("onPoseMenuClick: %d ", positionPoseMenuActOn);
            dismissServoPoseMenu();
            if (mServoPoseList != null && mServoPoseList.size() >= maxPoseSize) {
                showNegativeToast(R.string.cr_custom_sr_posture_more_count, "");
                return;
            }
            isInsertServoPose = true;
            poseEditMode = 3;
            setViewOnEditStateChange(true);
            StepInfo stepInfo = new StepInfo();
            stepInfo.executeTime = 1;
            stepInfo.delayTime = 0;

            ServoPoseViewHolder poseViewHolderTemp = createItemView(positionPoseMenuActOn + 1, stepInfo);
            poseViewHolderTemp.imgPose.setImageResource(R.drawable.icon_pose_reset);
            poseViewAddAnim(positionPoseMenuActOn + 1, poseViewHolderTemp, stepInfo);

        }

        /**
         * Starts a group selection at groupStartPosition, the tapped step, with a round highlight
         * and a new segment number; later taps extend it through groupDispose until confirm or
         * cancel.
         */
        @Override
        public void onGroupMenuClick() {

            poseEditMode = STATE_GROUP_POSE;
            dismissServoPoseMenu();
            if (mServoPoseViewHolderList == null || mServoPoseViewHolderList.isEmpty() || mServoPoseList == null || mServoPoseList.isEmpty()) {
                return;
            }

            if (mServoPoseViewHolderList.size() > groupStartPosition && mServoPoseList.size() > groupStartPosition) {
                ++lastSegmentIndex;
                setGroupBackGroundView(groupStartPosition, false, getResources().getDrawable(R.drawable.pose_group_circle_bg));
                setViewOnEditStateChange(true);
            }
            setNeedSaveState(true);
        }

        /**
         * Opens the colour tag dialog preset to the step's current tag; confirming stores the tag
         * in poseRGB and recolours the icon. The action is marked unsaved as soon as the dialog
         * opens.
         */
        @Override
        public void onTagMenuClick() {

            poseEditMode = STATE_TAG_POSE;
            dismissServoPoseMenu();
            setNeedSaveState(true);

            TagPoseDialogFragment fragment = BaseDialogFactory.createTagPoseDialog(new TagPoseDialogFragment.TagConfirmListener() {
                @Override
                public void onConfirmListener(String tag) {
                    if (mServoPoseList != null && mServoPoseList.size() > positionPoseMenuActOn && mServoPoseViewHolderList != null && mServoPoseViewHolderList.size() > positionPoseMenuActOn) {
                        StepInfo step = mServoPoseList.get(positionPoseMenuActOn);
                        if (step != null) {
                            step.poseRGB = tag;
                        }
                        ServoPoseViewHolder holder = mServoPoseViewHolderList.get(positionPoseMenuActOn);
                        if (holder != null) {
                            setImgPoseResource(tag, holder.imgPose);
                        }
                    }

                }
            });
            fragment.setWidth(getResources().getDimensionPixelOffset(R.dimen.dp_360));
            fragment.setHeight(getResources().getDimensionPixelOffset(R.dimen.dp_130));
            if (mServoPoseList != null && mServoPoseList.size() > positionPoseMenuActOn) {
                StepInfo step = mServoPoseList.get(positionPoseMenuActOn);
                if (step != null) {
                    fragment.setSelectTag(step.poseRGB);
                }

            }
            fragment.show(getFragmentManager(), "TagPoseDialog");

        }

    }

    /**
     * Actions of the delay menu, all on the step at positionDelayMenuActOn.
     */
    public class MyServoDelayMenuListener implements ServoDelayMenuLayout.ServoDelayMenuListener {

        /**
         * On a group node deletes every step of the group at once, without animation; on any other
         * step removes only its delay, with the shrink animation.
         */
        @Override
        public void onDeleteMenuClick() {
            Timber.i("onDeleteMenuClick: %d", positionPoseMenuActOn);
            dismissServoDelayMenu();
            if (mServoPoseList == null) {
                return;
            }
            if (positionDelayMenuActOn == -1 || positionDelayMenuActOn >= mServoPoseList.size()) {
                return;
            }
            StepInfo stepInfo = mServoPoseList.get(positionDelayMenuActOn);
            if (stepInfo != null && stepInfo.isGroupNode == 1) {
                // end is one past the last member: a node at 3 with groupNumber 4 gives 7.
                int end = positionDelayMenuActOn + stepInfo.groupNumber;
                if (mServoPoseList.size() >= end) {
                    // Remove the group's steps from the last one back to the group node
                    int last = end - 1;
                    // Removing from the highest index down keeps the lower indices still to be
                    // removed valid: 6, 5, 4, then 3.
                    for (int i = last; i >= positionDelayMenuActOn; i--) {
                        // Before the first removal, when the step before the group is outside any
                        // segment and a step follows the group, that following step gets the
                        // dp_m_17 start margin.
                        if (i == last && positionDelayMenuActOn >= 1 && mServoPoseList.size() > positionDelayMenuActOn - 1 && mServoPoseList.get(positionDelayMenuActOn - 1).segmentIndex == 0 && mServoPoseList.size() > end) {
                            setRlTimeLayoutOffset(getResources().getDimensionPixelOffset(R.dimen.dp_m_17), mServoPoseViewHolderList.get(end));
                        }
                        removeDataAndView(i);
                    }
                    // Restyles all items so the remaining listeners hold their new indices.
                    refreshAllPoseItemView(STATE_NORMAL);
                }

            } else {
                StepInfo info = mServoPoseList.get(positionDelayMenuActOn);
                // The delay is cleared before the views shrink, so a restyle during the animation
                // already hides them.
                info.delayTime = 0;
                delayViewRemoveAnim(positionDelayMenuActOn, mServoPoseViewHolderList.get(positionDelayMenuActOn));
            }
            setNeedSaveState(true);

        }

        /**
         * Group copy mode: the source is the group node, and its whole group is pasted.
         */
        @Override
        public void onCopyGroupMenuClick() {
            Timber.i("positionDelayMenuActOn: %d", positionDelayMenuActOn);
            clickCopy(STATE_COPY_GROUP_POSE, positionDelayMenuActOn, STATE_COPY_GROUP_POSE);

        }

        /**
         * Ungroups without deleting: every step in the group, node included, gets segmentIndex 0;
         * members are shown again with their delay views and get the dp_m_17 margin, the node
         * loses its marker, the following step gets the same margin, and the node's isGroupNode
         * and groupNumber are cleared.
         */
        @Override
        public void onCancleGroupMenuClick() {
            Timber.i("onCancleGroupMenuClick   positionDelayMenuActOn: %d", positionDelayMenuActOn);
            dismissServoDelayMenu();
            if (mServoPoseList != null && mServoPoseList.size() > positionDelayMenuActOn) {
                StepInfo group = mServoPoseList.get(positionDelayMenuActOn);
                if (group != null) {
                    StepInfo stepInfo;
                    ServoPoseViewHolder holder;
                    int endPosition = positionDelayMenuActOn + group.groupNumber;
                    // Members are restored only when every one of them has a holder.
                    if (mServoPoseViewHolderList != null && mServoPoseViewHolderList.size() >= endPosition) {
                        for (int i = positionDelayMenuActOn; i < endPosition; i++) {
                            if (mServoPoseList.size() > i) {
                                mServoPoseList.get(i).segmentIndex = 0;
                            }
                            holder = mServoPoseViewHolderList.get(i);
                            if (holder != null) {
                                if (i == positionDelayMenuActOn) {
                                    setGroupPoseBgIsShow(false, holder, "", i);
                                } else {
                                    setRlTimeLayoutOffset(getResources().getDimensionPixelOffset(R.dimen.dp_m_17), holder);
                                    if (mServoPoseList != null && mServoPoseList.size() > i) {
                                        stepInfo = mServoPoseList.get(i);
                                        if (stepInfo != null && stepInfo.delayTime > 0) {
                                            holder.imgDelay.setVisibility(View.VISIBLE);
                                            holder.rlDelayTime.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    holder.itemView.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    }
                    if (mServoPoseViewHolderList != null && mServoPoseViewHolderList.size() > endPosition) {
                        setRlTimeLayoutOffset(getResources().getDimensionPixelOffset(R.dimen.dp_m_17), mServoPoseViewHolderList.get(endPosition));
                    }
                    group.isGroupNode = 0;
                    group.groupNumber = 0;
                }
            }
            setNeedSaveState(true);
        }

    }
}
