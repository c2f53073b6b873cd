package com.lanbera.neuro.configuration.custom.action.servo;

import android.view.View;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.unity.ModulesInfo2Unity;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.MatchUtils;
import com.lanbera.neuro.widget.ServoDelayMenuLayout;
import com.lanbera.neuro.widget.ServoPoseMenuLayout;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;
import java.util.List;

import timber.log.Timber;

/**
 * Fragment for editing a sequence of servo poses. mServoPoseList and mServoPoseViewHolderList are
 * read with the same index, so each step's data sits at the same position as its view holder.
 */
@RequiresPresenter(ServoActionEditPresenter.class)
public class ServoActionEditFragment extends BaseFragment<ServoActionEditPresenter> implements ServoActionEditView {

    @BindPresenter
    ServoActionEditPresenter mPresenter;

    private float defaultDelayTimes;
    private float delayTimeUnity;
    public List<StepInfo> mServoPoseList;
    public List<ServoPoseViewHolder> mServoPoseViewHolderList;
    /**
     * -1 means no pose menu target. The pose menu handlers below index both lists with this value.
     */
    private int positionPoseMenuActOn = -1;
    private int positionDelayMenuActOn = -1;
    private int lastSegmentIndex;
    private int poseEditMode = 0;
    private boolean isResetPose = false;
    private boolean isInsertServoPose = false;

    /**
     * onPoseMenuClick refuses to insert once the list holds this many steps, showing a toast
     * instead.
     */
    private int maxPoseSize = 50;
    public boolean recurrenceShowTag = true;

    private int groupStartPosition = -1;

    public class MyServoPoseMenuListener implements ServoPoseMenuLayout.ServoPoseMenuListener {
        private final String TAG = MyServoPoseMenuListener.class.getSimpleName();

        @Override
        public void onPlayMenuClick() {
            Timber.i("onPlayMenuClick: ");
            // Returns before the menu is dismissed, so the menu stays open when the check fails.
            if (!MatchUtils.checkBrainState(mPresenter.mDataManager, (BaseView) mPresenter.getView())) {
                return;
            }
            dismissServoPoseMenu();

            // While this flag is set, the dialog is shown instead of playing the step.
            if (recurrenceShowTag) {
                showRecurrenceDialog();
            } else {
                StepInfo stepInfo = mServoPoseList.get(positionPoseMenuActOn);
                Timber.i("stepIndex =  %d  : %s", stepInfo.stepIndex, new Gson().toJson(stepInfo));
                UnityInterface.tellUnityModulesData(new Gson().toJson(new ModulesInfo2Unity(1003, stepInfo.POSTURE)));
                mPresenter.sendPostureData(stepInfo.POSTURE);
                // Posts message 1 to mHandler 1667 ms after the posture is sent.
                mHandler.sendEmptyMessageDelayed(1, 1667);
            }
        }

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
            refreshAllPoseItemView(2);
        }

        @Override
        public void onCopyMenuClick() {
            Timber.i("onCopyMenuClick: %d", positionPoseMenuActOn);
            clickCopy(2, positionPoseMenuActOn, 3);
        }

        @Override
        public void onDeleteMenuClick() {
            Timber.i("onDeleteMenuClick: %d", positionPoseMenuActOn);
            dismissServoPoseMenu();
            if (positionPoseMenuActOn < mServoPoseViewHolderList.size()) {
                // The minimum execute time is recalculated only when the deleted pose has a step
                // on both sides, meaning it is neither first nor last.
                if (positionPoseMenuActOn > 0 && positionPoseMenuActOn < mServoPoseViewHolderList.size() - 1) {
                    StepInfo previousStepInfo = mServoPoseList.get(positionPoseMenuActOn - 1);
                    StepInfo nextStepInfo = mServoPoseList.get(positionPoseMenuActOn + 1);
                    mPresenter.currentMinExecuteTime(nextStepInfo,previousStepInfo);
                }
                poseViewRemoveAnim(positionPoseMenuActOn, mServoPoseViewHolderList.get(positionPoseMenuActOn));
                setNeedSaveState(true);

            }
        }

        @Override
        public void onClockMenuClick() {
            Timber.i("onClockMenuClick: %d ", positionPoseMenuActOn);
            if (!MatchUtils.checkBrainState(mPresenter.mDataManager, (BaseView) mPresenter.getView())) {
                return;
            }
            // An out-of-range or null step returns before dismissing the menu, leaving it open.
            if (mServoPoseList.size() <= positionPoseMenuActOn || mServoPoseList.get(positionPoseMenuActOn) == null) {
                return;
            }
            dismissServoPoseMenu();
            // The default delay is defaultDelayTimes scaled by delayTimeUnity.
            mServoPoseList.get(positionPoseMenuActOn).delayTime = defaultDelayTimes * delayTimeUnity;
            ServoPoseViewHolder holder = mServoPoseViewHolderList.get(positionPoseMenuActOn);
            delayViewAddAnim(positionPoseMenuActOn, holder);
            setNeedSaveState(true);

        }

        @Override
        public void onPoseMenuClick() {
            Timber.i("onPoseMenuClick: %d ", positionPoseMenuActOn);
            dismissServoPoseMenu();
            // A null list skips the size limit.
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

            // The new step goes right after the menu target, starting with executeTime 1 and no
            // delay.
            ServoPoseViewHolder poseViewHolderTemp = createItemView(positionPoseMenuActOn + 1, stepInfo);
            poseViewHolderTemp.imgPose.setImageResource(R.drawable.icon_pose_reset);
            poseViewAddAnim(positionPoseMenuActOn + 1, poseViewHolderTemp, stepInfo);

        }

        @Override
        public void onGroupMenuClick() {

            // The mode is set before the empty check, so it stays 6 even when the handler returns
            // early.
            poseEditMode = 6;
            dismissServoPoseMenu();
            if (mServoPoseViewHolderList == null || mServoPoseViewHolderList.isEmpty() || mServoPoseList == null || mServoPoseList.isEmpty()) {
                return;
            }

            // lastSegmentIndex advances only when groupStartPosition is below the size of both
            // lists.
            if (mServoPoseViewHolderList.size() > groupStartPosition && mServoPoseList.size() > groupStartPosition) {
                ++lastSegmentIndex;
                setGroupBackGroundView(groupStartPosition, false, getResources().getDrawable(R.drawable.pose_group_circle_bg));
                setViewOnEditStateChange(true);
            }
            setNeedSaveState(true);
        }

        @Override
        public void onTagMenuClick() {

            poseEditMode = 7;
            dismissServoPoseMenu();
            setNeedSaveState(true);

            TagPoseDialogFragment fragment = BaseDialogFactory.createTagPoseDialog(new TagPoseDialogFragment.TagConfirmListener() {
                @Override
                public void onConfirmListener(String tag) {
                    // Bounds are checked again here because this callback runs later, after the
                    // dialog is confirmed.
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

    public class MyServoDelayMenuListener implements ServoDelayMenuLayout.ServoDelayMenuListener {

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
            // Deleting on a group node removes the whole group of groupNumber steps. For example,
            // a node at 3 with groupNumber 4 gives end 7, and steps 6, 5, 4 and 3 are removed.
            if (stepInfo != null && stepInfo.isGroupNode == 1) {
                int end = positionDelayMenuActOn + stepInfo.groupNumber;
                // If the list is shorter than the group claims, nothing is removed, but the save
                // state is still set.
                if (mServoPoseList.size() >= end) {
                    // Remove the group's steps from the last one back to the group node
                    int last = end - 1;
                    for (int i = last; i >= positionDelayMenuActOn; i--) {
                        // This runs only on the first pass, before any removal, so index end still
                        // points at the step after the group. That step is offset only when the
                        // step before the group is outside a segment.
                        if (i == last && positionDelayMenuActOn >= 1 && mServoPoseList.size() > positionDelayMenuActOn - 1 && mServoPoseList.get(positionDelayMenuActOn - 1).segmentIndex == 0 && mServoPoseList.size() > end) {
                            setRlTimeLayoutOffset(getResources().getDimensionPixelOffset(R.dimen.dp_m_17), mServoPoseViewHolderList.get(end));
                        }
                        removeDataAndView(i);
                    }
                    refreshAllPoseItemView(0);
                }

            } else {
                // On a step that is not a group node, only its delay is cleared and the delay view
                // is removed.
                StepInfo info = mServoPoseList.get(positionDelayMenuActOn);
                info.delayTime = 0;
                delayViewRemoveAnim(positionDelayMenuActOn, mServoPoseViewHolderList.get(positionDelayMenuActOn));
            }
            setNeedSaveState(true);

        }

        @Override
        public void onCopyGroupMenuClick() {
            Timber.i("positionDelayMenuActOn: %d", positionDelayMenuActOn);
            clickCopy(8, positionDelayMenuActOn, 8);

        }

        @Override
        public void onCancleGroupMenuClick() {
            Timber.i("onCancleGroupMenuClick   positionDelayMenuActOn: %d", positionDelayMenuActOn);
            dismissServoDelayMenu();
            if (mServoPoseList != null && mServoPoseList.size() > positionDelayMenuActOn) {
                StepInfo group = mServoPoseList.get(positionDelayMenuActOn);
                if (group != null) {
                    StepInfo stepInfo;
                    ServoPoseViewHolder holder;
                    // Cancelling a group keeps its steps. It clears their segmentIndex, hides the
                    // node's group background, and shows the other members again, restoring their
                    // delay views when delayTime is above 0.
                    int endPosition = positionDelayMenuActOn + group.groupNumber;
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
                    // The step after the group, if any, gets the same offset as the former
                    // members.
                    if (mServoPoseViewHolderList != null && mServoPoseViewHolderList.size() > endPosition) {
                        setRlTimeLayoutOffset(getResources().getDimensionPixelOffset(R.dimen.dp_m_17), mServoPoseViewHolderList.get(endPosition));
                    }
                    // The node flags are cleared last because groupNumber is needed above to find
                    // the group's range.
                    group.isGroupNode = 0;
                    group.groupNumber = 0;
                }
            }
            setNeedSaveState(true);
        }

    }

}
