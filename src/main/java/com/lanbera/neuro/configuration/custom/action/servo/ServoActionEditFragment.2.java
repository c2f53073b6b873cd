package com.lanbera.neuro.configuration.custom.action.servo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.unity.ModulesInfo2Unity;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.ParcelHelper;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Edits one servo action as a timeline of poses. mServoPoseList, the children of llPosePlay and
 * mServoPoseViewHolderList are kept index-aligned: entry i of each describes the same step.
 */
@RequiresPresenter(ServoActionEditPresenter.class)
public class ServoActionEditFragment extends BaseFragment<ServoActionEditPresenter> implements ServoActionEditView {


    @BindView(R.id.img_empty_pose)
    ImageView imgEmptyPose;
    @BindView(R.id.tv_add_hint)
    TextView tvAddHint;
    @BindView(R.id.ll_pose_play)
    LinearLayout llPosePlay;

    @BindView(R.id.img_add_pose)
    ImageView imgAddPose;
    @BindView(R.id.img_add_delay)
    ImageView imgAddDelay;

    @BindView(R.id.img_edit_conform)
    ImageView imgEditConform;
    @BindView(R.id.img_edit_cancel)
    ImageView imgEditCancel;

    @BindView(R.id.img_play_background)
    ImageView imgPlayBackground;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;

    @BindPresenter
    ServoActionEditPresenter mPresenter;

    public List<StepInfo> mServoPoseList;
    public List<ServoPoseViewHolder> mServoPoseViewHolderList;
    private int minWidth; //delayLine or pose line min width
    private float poseTimeUnity;
    private int poseWidthUnity;
    private float delayTimeUnity;
    private int delayWidthUnity;
    private float minDelayTimes;

    private float viewAlpha = 0.4f;
    /**
     * Index of the step the pose menu was opened on; -1 means none.
     */
    private int positionPoseMenuActOn = -1;
    private int poseEditMode = 0;
    private int lastSegmentIndex;

    private boolean isResetPose = false;
    private boolean isInsertServoPose = false;
    private boolean isNeedSave = false;

    public boolean isWaitingPoseData = false;
    boolean isGuide = false;

    private void setNeedSaveState(boolean b) {
        Timber.d("isNeedSave : %b", b);
        isNeedSave = b;
    }


    /**
     * Shows loading and arms a 5 s timeout (message 0) only when a handler exists and the brain is
     * connected. The waiting flag still follows the presenter's answer, so onReceivePostureData
     * can tell a requested reading from an unsolicited one.
     */
    private boolean getPosture() {
        if (mHandler != null && mPresenter.isBrainConnect()) {
            mHandler.sendEmptyMessageDelayed(0, 5 * 1000);
            showLoading("");
        }
        isWaitingPoseData = mPresenter.getNewPosture();
        return isWaitingPoseData;
    }

    public void showEmptyPoseOnDataListChanged() {
        tvAddHint.setVisibility(this.mServoPoseList.size() == 0 ? View.VISIBLE : View.GONE);
        imgEmptyPose.setVisibility(this.mServoPoseList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds one view per stored step and rebuilds group data from segmentIndex. A change of
     * segmentIndex starts a new run. The first step of a non-zero run becomes the group node. When
     * the next run starts, or at the end of the list, the previous node gets its length. Example:
     * segments [0,1,1,1,2,2] make step 1 a node with groupNumber 3 and step 4 a node with
     * groupNumber 2.
     */
    public void initServoPoseViewHolder() {
        if (null == mServoPoseList)
            return;
        StepInfo lastStepInfo = null;
        int segmentIndex = 0;
        int groupNumber = 0;
        for (int i = 0; i < mServoPoseList.size(); i++) {
            if (i > 0) {
                // Each step's minimum execute time depends on how far it moves from the step
                // before, so it is recomputed against its predecessor.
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
                if (stepInfo != null && stepInfo.segmentIndex != segmentIndex) {
                    segmentIndex = stepInfo.segmentIndex;

                    // Keeps the highest segment index seen; it never decreases here.
                    if(lastSegmentIndex < segmentIndex){
                        lastSegmentIndex = segmentIndex;
                    }

                    if (stepInfo.segmentIndex != 0) {
                        stepInfo.isGroupNode = 1;
                        initGroupData(lastStepInfo, i - groupNumber);
                        groupNumber = i;
                        lastStepInfo = stepInfo;
                    } else {
                        initGroupData(lastStepInfo, i - groupNumber);
                    }
                }
                if (i == mServoPoseList.size() - 1 &&  stepInfo != null) {
                    if (stepInfo.segmentIndex != 0) {
                        initGroupData(lastStepInfo, i - groupNumber + 1);
                    }
                }
            }
        }
        for (int i = 0; i < mServoPoseList.size(); i++) {
            if (mServoPoseList.size() > i) {
                StepInfo stepInfo = mServoPoseList.get(i);
                if (stepInfo != null && stepInfo.isGroupNode == 1) {
                    // End index is inclusive: a node at 1 with groupNumber 3 confirms steps 1..3.
                    setConfirmGroupItem(i, i + stepInfo.groupNumber - 1);
                }
            }
        }
    }

    /**
     * Only fills a node whose groupNumber is still 0, so a count already set is kept. A null node,
     * before the first group exists, is ignored.
     */
    private void initGroupData(StepInfo lastStepInfo, int groupNumber) {
        if (lastStepInfo != null && lastStepInfo.isGroupNode == 1 && lastStepInfo.groupNumber == 0) {
            lastStepInfo.groupNumber = groupNumber;
        }
    }


    public ServoPoseViewHolder createItemView(int position, StepInfo stepInfo) {
        ServoPoseViewHolder holder = createItemViewHolder();
        setItemViewOnNormal(holder, position, stepInfo);
        return holder;
    }

    public ServoPoseViewHolder createItemViewHolder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_servo_pose, llPosePlay, false);
        return new ServoPoseViewHolder(view);
    }



    /**
     * A reading that nobody asked for is only mirrored to Unity, and the list is not touched. A
     * requested one either resets the menu step, fills the inserted slot, or appends a new pose.
     */
    @Override
    public void onReceivePostureData(Map<Integer, Float> values) {
        Timber.i("isWaitingPoseData = %b , isResetPose = %b , isInsertServoPose = %b", isWaitingPoseData, isResetPose, isInsertServoPose);
        hideLoading();
        // Cancels the 5 s timeout armed in getPosture.
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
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
        // Cleared first so any further reading is treated as unsolicited.
        isWaitingPoseData = false;
        setNeedSaveState(true);

        // Reset overwrites the angles of the menu step with the live reading. Modules missing from
        // the reading keep their stored angle.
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
                // Changing this pose changes the travel from the previous step and to the next
                // one, so both minimum execute times are recomputed.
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

                refreshAllPoseItemView(0);
            }
            // The reset request ends here even when pos is -1.
            isResetPose = false;

        } else if (isInsertServoPose) { //插入
            // The inserted slot at positionPoseMenuActOn + 1 must already be in the list. It
            // starts as a copy of the menu step and takes the live angles.
            if (positionPoseMenuActOn + 1 > 0 && positionPoseMenuActOn + 1 < mServoPoseList.size()) { //舵机动作配置，新插入舵机指令
                float angleArg = 0;
                StepInfo stepInfo = mServoPoseList.get(positionPoseMenuActOn + 1);
                stepInfo.POSTURE = ParcelHelper.copyList(mServoPoseList.get(positionPoseMenuActOn).POSTURE);
                for (int i = 0; i < stepInfo.POSTURE.size(); i++) {
                    ModelPostureInfo moduleInfo = stepInfo.POSTURE.get(i); //单个模块／舵机
                    if (values.containsKey(moduleInfo.moduleId)) {
                        float angle = values.get(moduleInfo.moduleId);
                        // angleArg is the largest change of any single module. Example: 30 -> 31.5
                        // and 90 -> 90 give 1.5.
                        angleArg = Math.max(angleArg, Math.abs(angle - moduleInfo.angle));
                        moduleInfo.angle = angle;
                    }
                }
                // Under 2 degrees counts as unchanged. isInsertServoPose stays set so a new
                // reading can still fill the slot.
                if (angleArg < 2) { //姿态未改变
                    showNegativeToast(R.string.cr_custom_sr_posture_nochange, "");
                } else { //姿态有变化
                    setViewOnEditStateChange(false);
                    currentMinExecuteTime(positionPoseMenuActOn + 1, stepInfo);
                    refreshAllPoseItemView(0);
                    isInsertServoPose = false;
                }
            }
            isResetPose = false; //一键复位
        } else { //非一键复位、插入 -> 配置
            StepInfo stepInfo = new StepInfo();
            stepInfo.executeTime = 0;
            stepInfo.delayTime = 0;
            // The holder is created up front and simply dropped if the pose turns out unchanged.
            ServoPoseViewHolder holder = createItemView(mServoPoseList.size(), stepInfo); //新增
            float angleArg = 0;
            // With more than two steps, a new pose after a grouped step (segmentIndex not 0) gets
            // its time layout offset set to 0.
            if (mServoPoseList != null && mServoPoseList.size() > 2) {
                StepInfo infoTemp = mServoPoseList.get(mServoPoseList.size() - 1);

                if (infoTemp != null && infoTemp.segmentIndex != 0) {

                    setRlTimeLayoutOffset(0, holder);
                }
            }
            // The first pose has nothing to compare with, so it is always added. Its modules are
            // the type 1 entries of the structure list.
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

                if(User_SP.isServoGuideStep3Finish() == false) {
                    isGuide = true;
                    showServoGuideStep3_1();
                }
            } else {
                // Copying the last pose keeps the angles of modules absent from the reading.
                // angleArg then measures change against that pose.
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
                if (angleArg < 2) {
                    showNegativeToast(R.string.cr_custom_sr_posture_nochange, "");
                } else {
                    // The execute time is computed for the index the pose will take, before the
                    // add animation uses it.
                    currentMinExecuteTime(mServoPoseList.size(), stepInfo);
                    poseViewAddAnim(mServoPoseList.size(), holder, stepInfo);
                    UnityInterface.tellUnityModulesData(new Gson().toJson(new ModulesInfo2Unity(1003, stepInfo.POSTURE)));
                }
            }
        }
    }

    /**
     * All three lists get the same index so they stay aligned. stepIndex is one past the
     * presenter's current maximum.
     */
    void addDataAndView(int pos, ServoPoseViewHolder holder, StepInfo stepInfo){
        stepInfo.stepIndex = mPresenter.getMaxStepIndex() + 1;
        mServoPoseList.add(pos, stepInfo);
        llPosePlay.addView(holder.itemView, pos);
        mServoPoseViewHolderList.add(pos, holder);

        Timber.i("addDataAndView: stepIndex = %d , info = %s", stepInfo.stepIndex, new Gson().toJson(stepInfo));
    }

    /**
     * Removes the same index from data, views and holders to keep them aligned.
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
     * Confirm stays INVISIBLE rather than GONE, so it keeps its space. Cancel is shown exactly
     * when the add buttons are hidden.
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

    private void setPlayButtonClickable(float alpha, boolean clickable){
        imgPlayBackground.setAlpha(alpha);
        imgPlay.setAlpha(alpha);
        tvPlay.setAlpha(alpha);
        rlPlay.setClickable(clickable);
    }

    /**
     * true enters edit mode: play dimmed to viewAlpha and not clickable, add buttons hidden,
     * confirm and cancel shown. false undoes it.
     */
    private void setViewOnEditStateChange(boolean b){
        setPlayButtonClickable(b ? viewAlpha : 1, !b);
        imgAddPose.setVisibility(b ? View.GONE : View.VISIBLE);
        imgAddDelay.setVisibility(b ? View.GONE : View.VISIBLE);
        imgEditConform.setVisibility(b ? View.VISIBLE : View.GONE);
        imgEditCancel.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshAllPoseItemView(int flag) {
        refreshAllPoseItemView(flag, 0, mServoPoseList.size());
    }

    /**
     * flag selects the item style: 0 normal, 1 motion preview, 2 reset, 4 insert, 3 and 8 copy, 6
     * group confirm. endPos is exclusive in the loops, but case 6 passes it on unchanged.
     */
    void refreshAllPoseItemView(int flag, int startPos, int endPos) {
        switch (flag) {
            case 0:
                // Normal mode redraws nothing unless both lists reach endPos. The other modes stop
                // at the first missing holder.
                if (null == mServoPoseViewHolderList || mServoPoseViewHolderList.size() < endPos) {
                    break;
                }

                if (null == mServoPoseList || mServoPoseList.size() < endPos) {
                    break;
                }
                for (int i = startPos; i < endPos; i++) {
                    ServoPoseViewHolder holder;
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
     * Re-applied after any list change because the position baked into the touch listeners shifts
     * on insert and remove.
     */
    public void setItemViewOnNormal(final ServoPoseViewHolder holder, final int position, StepInfo step) {
        Log.i(OnServoDelayTouchListener.class.getSimpleName(), "setItemViewOnNormal: ");
        // The first pose has no transition before it, so its time bar is a fixed, invisible
        // spacer.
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
            // Example: executeTime 600, poseTimeUnity 200, poseWidthUnity 10, minWidth 20 gives
            // 600/200*10+20 = 50 px.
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

        // Delays shorter than minDelayTimes * delayTimeUnity get no bar or icon.
        if (step.delayTime < (minDelayTimes * delayTimeUnity)) {
            holder.rlDelayTime.setVisibility(View.GONE);
            holder.imgDelay.setVisibility(View.GONE);
            holder.vDelayTimeAnimPoint.setVisibility(View.GONE);
        } else {
            // In mode 8 the visibility of the delay bar and icon is left as it is.
            if (poseEditMode != 8) {
                holder.rlDelayTime.setVisibility(View.VISIBLE);
                holder.imgDelay.setVisibility(View.VISIBLE);
            }

            holder.vDelayTimeAnimPoint.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams params = holder.rlDelayTime.getLayoutParams();
            // At the minimum delay the bar is exactly minWidth. Example: delay 500, delayTimeUnity
            // 100, minDelayTimes 2, delayWidthUnity 10, minWidth 20 gives (5-2)*10+20 = 50 px.
            params.width = Math.round(((step.delayTime / delayTimeUnity) - minDelayTimes) * delayWidthUnity + minWidth);

            holder.rlDelayTime.setLayoutParams(params);
            holder.vDelayTime.setAlpha(1);
            holder.imgDelay.setAlpha(1);
            holder.vDelayTimeAnim.setVisibility(View.GONE);
            holder.vDelayTime.setVisibility(View.VISIBLE);
        }

        holder.imgPose.setOnTouchListener(new OnServoPoseTouchListener(position, step.minExecuteTime, holder));
        holder.imgDelay.setOnTouchListener(new OnServoDelayTouchListener(position, holder));
    }
}
