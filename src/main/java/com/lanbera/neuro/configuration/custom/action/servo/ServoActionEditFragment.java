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
    @BindView(R.id.ll_pose_play)
    LinearLayout llPosePlay;
    @BindView(R.id.img_empty_pose)
    ImageView imgEmptyPose;
    @BindView(R.id.rl_menu_container)
    RelativeLayout rlMenuContainer;
    @BindView(R.id.rl_root_view)
    OutSideRelativeLayout rlRootView;
    @BindView(R.id.tv_message)
    TextView tvMessage;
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
    private float viewAlpha = 0.4f;
    private ServoPoseMenuLayout mServoPoseMenu;
    private ServoDelayMenuLayout mServoDelayMenu;
    private int servoPoseMenuHeight;
    /**
     * 点击修改操作的位置
     */
    private int positionPoseMenuActOn = -1;
    private boolean isShowingPoseMenu = false;
    /**
     * 点击延时操作的位置
     */
    private int positionDelayMenuActOn = -1;
    private boolean isShowingDelayMenu = false;
    private boolean isShowDeleteGroup = false;
    /**
     * 舵机动作编辑Id
     */
    public int mActionId = -1;
    private int add;
    private float defaultDelayTimes;
    private float delayTimeUnity;
    private float poseTimeUnity;
    /**
     * 姿态点单位宽度
     */
    private int poseWidthUnity;
    private int delayWidthUnity;
    private float minPoseTimes;
    private float maxPoseTimes;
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
    private int poseListViewTopLimit;
    private int poseListViewLeftLimit;
    private int poseListViewRightLimit;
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
    private int maxPoseSize = 50;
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
    private int groupEndPosition = -1;
    /**
     * Message 0 is the timeout for a pending pose read: it clears the wait flag and rolls back
     * whatever the current edit mode had started. Message 1 asks Unity for the model's lock state.
     * The no-argument Handler binds to the looper of the thread that creates the fragment.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            /*超时*/
            if (msg.what == 0) {
                isWaitingPoseData = false;
                hideLoading();
                showNegativeToast(R.string.cr_custom_sr_angle_timeout,"");
                // The rollback branches on the raw mode values 1, 2 and 3.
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
     * Format strings are read from application resources when the field is set, so they do not
     * depend on the fragment being attached.
     */
    public String poseTimeFormat = Utils.getApp().getResources().getString(R.string.cr_custom_sr_pose_execute_time);
    public String delayTimeFormat = Utils.getApp().getResources().getString(R.string.cr_custom_sr_pose_execute_timer);
    /**
     * 是否始终显示标记点
     */
    public boolean recurrenceShowTag = true;
    public boolean isFromGraphical = false;
    /**
     * 是否正在显示引导
     */
    boolean isGuide = false;

    @Override
    public void initArguments(Bundle bundle) {
        // Missing keys leave the defaults: mActionId stays -1 and isFromGraphical stays false.
        if (bundle != null) {
            if (bundle.containsKey("servo_action_id")) {
                mActionId = bundle.getInt("servo_action_id");
            }
            if (bundle.containsKey("is_from_graphical")) {
                isFromGraphical = bundle.getBoolean("is_from_graphical");
            }
        }
    }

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

    @Override
    public void initData(Bundle savedInstanceState) {
        // Holder and animator lists are reused and cleared, so running initData again does not
        // keep stale entries.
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
        poseTimeUnity = 2f;
        delayTimeUnity = 1f;
        minWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_45);
        // A pose width unit is twice dp_30, and a delay unit is half of that. For example, if
        // dp_30 resolves to 90 px, poses use 180 px and delays use 90 px.
        poseWidthUnity = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_30) * 2;
        delayWidthUnity = poseWidthUnity / 2;
        // Pose time factors run from 0.005 to 1 and delay factors from 0.5 to 5. With
        // delayTimeUnity at 1, the default delay is 1 × 1 = 1.
        minPoseTimes = 0.005f;
        maxPoseTimes = 1f;
        minDelayTimes = 0.5f;
        maxDelayTimes = 5f;
        defaultDelayTimes = 1f;
        add = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10);
        // The data must be loaded before the empty hint and view holders are built from it.
        mServoPoseList = mPresenter.getServoPoseList(mActionId);
        showEmptyPoseOnDataListChanged();
        initServoPoseViewHolder();
        /*告诉unity模型解锁*/
        UnityInterface.tellUnityLockModel(0);
        if (mPresenter.isBrainConnect()) {
            mPresenter.sendLockStructure(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UnityInterface.tellUnityShow3DModel(1);
        /*监控连接数据回调*/
        mPresenter.monitorSocketData();
        /*监控Unity透传数据*/
        mPresenter.monitorUnityAction();
    }

    @Override
    public boolean onBackPressed() {
        // While a guide is showing, back is consumed and does nothing.
        if (isGuide) {
            return true;
        }
        // The full stop is sent before the preview animation is cancelled, so the device halts
        // along with the timeline.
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
        // Always true: back is handled here, either by leaving or by showing the save prompt.
        return true;
    }


    private void finish() {
        // Only timeout messages are removed before the handler is dropped. Because the field
        // becomes null, anything posting to it later must check for null.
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
        // The module state reset is sent last, after navigation has been requested.
        UnityInterface.tellUnityResetModulesState("");
    }

    /*上锁或解锁模型*/
    private void lockAll(boolean isLock) {
        UnityInterface.tellUnityLockModel(isLock ? 1 : 0);
        mPresenter.sendLockStructure(isLock);
    }

    @Override
    public void onPause() {
        // If the screen pauses mid-preview, the device is stopped and the animation cancelled, so
        // motion does not continue in the background.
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
        // Each button keeps only the first tap within the 300 throttle window, so quick double
        // taps do not run an action twice.
        RxView.clicks(imgBack).throttleFirst(300L, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                onBackPressed();
            }
        });
        /*保存*/
        RxView.clicks(imgSave).throttleFirst(300L, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                if (previewAnimatorSet != null && previewAnimatorSet.isRunning()) {
                    mPresenter.sendFullStop();
                    previewAnimatorSet.cancel();
                }
                showActionNameEditDialog();
            }
        });
        /*启动当前的动作*/
        RxView.clicks(rlPlay).throttleFirst(300L, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                // The brain state check runs first. After it, a tap during a running preview acts
                // as stop, and a tap while disconnected only requests a connection.
                if (!MatchUtils.checkBrainState(mPresenter.mDataManager, (BaseView) mPresenter.getView())) return;
                if (previewAnimatorSet != null && previewAnimatorSet.isRunning()) {
                    mPresenter.sendFullStop();
                    previewAnimatorSet.cancel();
                    return;
                }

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
        RxView.clicks(imgAddPose).throttleFirst(300L, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                Timber.i("onViewClicked: 添加姿态点");
                if (!MatchUtils.checkBrainState(mPresenter.mDataManager, (BaseView) mPresenter.getView())) return;
                // The number of poses is capped at maxPoseSize (50). When the list is null the cap
                // check is skipped.
                if (mServoPoseList != null && mServoPoseList.size() >= maxPoseSize) {
                    showNegativeToast(R.string.cr_custom_sr_posture_more_count,"");
                    return;
                }
                getPosture();
            }
        });
        RxView.clicks(imgAddDelay).throttleFirst(300L, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                Timber.i("onViewClicked: 添加延时点");
                //检查控件和对应的数据
                int position = mServoPoseList.size() - 1;
                if (position < 0) return;
                if (mServoPoseList.size() > position && mServoPoseList.get(position).delayTime != 0) return;
                //为最后一个姿态点设置默认延时
                mServoPoseList.get(position).delayTime = defaultDelayTimes * delayTimeUnity;
                // The view holder at the same index as the pose is expected to exist, so both
                // lists must stay in step.
                ServoPoseViewHolder viewHolder = mServoPoseViewHolderList.get(position);
                //延时点的添加动画
                delayViewAddAnim(position, viewHolder);
                setNeedSaveState(true);
            }
        });
        RxView.clicks(imgEditConform).throttleFirst(300L, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                Timber.d("imgEditConform  clicks");
                if (!MatchUtils.checkBrainState(mPresenter.mDataManager, (BaseView) mPresenter.getView())) return;
                switch (poseEditMode) {
                    case 1:
                        // If getPosture returns false, no reading is pending, so the reset mode is
                        // undone at once instead of waiting for the timeout.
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
                        // Start and end are swapped when the selection was made backwards. For
                        // example, start 4 and end 2 become 2..4.
                        if (groupEndPosition < groupStartPosition) {
                            int begin = groupStartPosition;
                            groupStartPosition = groupEndPosition;
                            groupEndPosition = begin;
                        }
                        /*组合动作的节点数量小于两个不能组合*/
                        if (groupEndPosition - groupStartPosition < 1) {
                            setGroupBackGroundView(groupStartPosition, false, null);
                        } else {
                            refreshAllPoseItemView(STATE_GROUP_POSE, groupStartPosition, groupEndPosition);
                        }
                        break;
                }
            }
        });
        RxView.clicks(imgEditCancel).throttleFirst(300L, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                switch (poseEditMode) {
                    case 1:
                        setViewOnEditStateChange(false);
                        refreshAllPoseItemView(STATE_NORMAL);
                        isResetPose = false;
                        break;
                    case 2:
                    case STATE_COPY_GROUP_POSE:
                        // Copying to the end appended an empty anchor entry. Cancelling removes
                        // that last entry before refreshing.
                        if (isAddLastCopyAnchor) { //最后一个姿态点复制
                            removeDataAndView(mServoPoseList.size() - 1);
                        }
                        refreshAllPoseItemView(STATE_NORMAL);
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
                        // The same ordering swap as on confirm, so the clearing loop below always
                        // runs upward.
                        if (groupEndPosition < groupStartPosition) {
                            int begin = groupStartPosition;
                            groupStartPosition = groupEndPosition;
                            groupEndPosition = begin;
                        }
                        // Only the end index is checked against the list size. It is compared
                        // after the swap, so it is the larger index.
                        if (mServoPoseList == null || mServoPoseList.isEmpty() || mServoPoseList.size() <= groupEndPosition) {
                            break;
                        }
                        for (int i = groupStartPosition; i <= groupEndPosition; i++) {
                            StepInfo stepInfo = mServoPoseList.get(i);
                            // Group nodes get their confirm marker hidden. Every position in the
                            // range has its group background cleared.
                            if (stepInfo != null && stepInfo.isGroupNode == 1) {
                                setConfirmGroupBg(i, getResources().getDrawable(R.drawable.pose_group_confirm_circle_bg),
                                        View.GONE);
                            }
                            setGroupBackGroundView(i, true, null);
                        }
                        break;
                }
                // Every cancel path ends in normal mode, whichever mode was active.
                poseEditMode = STATE_NORMAL;
            }
        });
        /*上锁解锁*/
        RxView.clicks(imgLockMode).throttleFirst(300L, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                // Lock mode swaps the editor for the lock panel and allows clicks on the model
                // until it is confirmed.
                rlRootView.setVisibility(View.GONE);
                clLock.setVisibility(View.VISIBLE);
                UnityInterface.tellUnityModelClickPermit(true, false);
                if (!User_SP.isServoGuideStep2Finish()) {
                    isGuide = true;
                    showServoGuideStep2_1();
                }
            }
        });
        RxView.clicks(imgLockConfirm).throttleFirst(300L, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                // Confirm restores the editor and turns model clicks off again.
                rlRootView.setVisibility(View.VISIBLE);
                clLock.setVisibility(View.GONE);
                UnityInterface.tellUnityModelClickPermit(false, false);
            }
        });
        RxView.clicks(imgUnlock).throttleFirst(300L, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                // This unlocks both the Unity model and the device structure.
                lockAll(false);
            }
        });
        RxView.clicks(imgLock).throttleFirst(300L, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                lockAll(true);
            }
        });
    }
}
