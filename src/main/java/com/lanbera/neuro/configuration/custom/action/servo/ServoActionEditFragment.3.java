package com.lanbera.neuro.configuration.custom.action.servo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.utils.ParcelHelper;
import com.lanbera.neuro.widget.MyHorizontalScrollView;
import com.lanbera.neuro.widget.ServoDelayMenuLayout;
import com.lanbera.neuro.widget.ServoPoseMenuLayout;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;
import io.reactivex.functions.Consumer;
import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

/**
 * Edits a servo action as a row of pose items. Each item has a time bar, an optional delay bar,
 * and paste targets used for single and group copying.
 */
@RequiresPresenter(ServoActionEditPresenter.class)
public class ServoActionEditFragment extends BaseFragment<ServoActionEditPresenter>
        implements ServoActionEditView {
    @BindPresenter
    ServoActionEditPresenter mPresenter;

    /**
     * 舵机姿态数据列表，无默认值
     */
    public List<StepInfo> mServoPoseList;

    /**
     * 姿态单项数据容器，无默认值
     */
    public List<ServoPoseViewHolder> mServoPoseViewHolderList;

    /**
     * Scale used for the time bars: poseTimeUnity of execute time maps to poseWidthUnity pixels,
     * on top of minWidth.
     */
    private float poseTimeUnity;
    private int poseWidthUnity;
    /**
     * A delay is drawn only from minDelayTimes * delayTimeUnity upward, and each further
     * delayTimeUnity adds delayWidthUnity pixels.
     */
    private float delayTimeUnity;
    private float minDelayTimes;
    private int delayWidthUnity;
    private int minWidth;

    /**
     * The screen bounds of svPosePlay, filled in after layout by createServoMenu.
     */
    private int poseListViewLeftLimit;
    private int poseListViewRightLimit;
    private int poseListViewTopLimit;
    private int servoPoseMenuHeight;

    /**
     * 半透明效果的值
     */
    private float viewAlpha = 0.4f;

    /**
     * 当前响应的姿态序号
     */
    private int positionPoseMenuActOn = -1;
    /**
     * The index the delay menu acted on. -1 means none.
     */
    private int positionDelayMenuActOn = -1;

    /**
     * 当前是否在末尾添加了替身
     */
    private boolean isAddLastCopyAnchor = false;

    /**
     * 姿态、延时操作菜单
     */
    private ServoPoseMenuLayout mServoPoseMenu;
    private ServoDelayMenuLayout mServoDelayMenu;

    /**
     *  上一个动作的分段标志,初始值为0
     */
    private int lastSegmentIndex = 0;

    public void setConfirmGroupItem(int fromPosition, int endPosition) {
        // Returns without change if the list is null or empty, or if endPosition is past the last
        // index.
        if (mServoPoseList == null || mServoPoseList.isEmpty() || mServoPoseList.size() <= endPosition) {
            return;
        }
        int addGroupNumber = endPosition - fromPosition + 1;
        for (int i = endPosition; i >= fromPosition; i--) {
            // An item whose holder comes back null is skipped completely, and its StepInfo is not
            // changed either.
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
                        StepInfo prevPose = mServoPoseList.get(fromPosition);
                        if (prevPose == null || prevPose.isGroupNode != 1) {
                            setRlTimeLayoutOffset(getResources().getDimensionPixelOffset(R.dimen.dp_m_17), holder);
                        }
                    }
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
                            if (i == endPosition) {
                                // This only happens at endPosition. An inner member that was
                                // itself a group head loses its flag but adds nothing to the
                                // count.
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
                    // Every non-head member is hidden and stripped of its group fields, so only
                    // the head at fromPosition carries isGroupNode 1 and the total count.
                    holder.itemView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * motion preview的排布处理
     */
    public void setItemViewOnMotionPreview(ServoPoseViewHolder holder, int position, StepInfo data) {
        if (position == 0) { //首项特殊处理
            RelativeLayout.LayoutParams rlLp = (RelativeLayout.LayoutParams) holder.rlPostTime.getLayoutParams();
            rlLp.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_34);
            holder.rlPostTime.setLayoutParams(rlLp);
            holder.rlPostTime.requestLayout();
            // INVISIBLE rather than GONE, so the first item keeps its fixed dp_34 slot in the row.
            holder.rlPostTime.setVisibility(View.INVISIBLE);
        } else {
            ViewGroup.LayoutParams rlLp = holder.rlPostTime.getLayoutParams();
            // Width is minWidth plus the time scaled by the unit. Example: minWidth 20,
            // executeTime 500, poseTimeUnity 100, poseWidthUnity 10 gives 20 + 50 = 70 px.
            rlLp.width = Math.round(minWidth + data.executeTime / poseTimeUnity * poseWidthUnity);
            holder.rlPostTime.setLayoutParams(rlLp);
            ViewGroup.LayoutParams vLp = holder.vPoseTimeAnim.getLayoutParams();
            // The animation bar starts at zero width.
            vLp.width = 0;
            holder.vPoseTimeAnim.setLayoutParams(vLp);
            holder.vPoseTimeAnim.setVisibility(View.VISIBLE);
            holder.vPoseTime.setAlpha(viewAlpha);
            holder.vPoseTime.setVisibility(View.VISIBLE);
            holder.rlPostTime.setVisibility(View.VISIBLE);
            holder.imgCopyPose.setVisibility(View.GONE);    //设置添加组末尾替身显示
        }
        holder.imgPose.setAlpha(viewAlpha);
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
            // The shortest delay that is drawn gets exactly minWidth. Example: delayTimeUnity 100,
            // minDelayTimes 2, delayWidthUnity 10, delayTime 500 gives 20 + (5 - 2) * 10 = 50 px.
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
        // Touch listeners are removed so the pose and delay icons ignore touches in this mode.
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
        // Only the pose the menu acted on is shown at full opacity with the reset icon. All others
        // are dimmed.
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

        // The reset icon marks the slot right after the chosen pose. In this mode every item is
        // fully opaque.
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
            // The trailing placeholder shows only the minimum gap and no time bar. Its paste icon
            // still lets a pose be appended at the end.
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
            // In single-pose copy mode, neither the source pose N nor the slot right after it
            // offers a paste target.
            if (position >= positionPoseMenuActOn && position <= (positionPoseMenuActOn + 1)) { //更新组中 & position的上一个不显示
                isShowCopyIcon = false;
            }
        } else {
            // In group copy mode the source is the item the delay menu acted on, and it is read as
            // the head of a group.
            clickPosPosition = positionDelayMenuActOn;
        }
        // Index 0 never offers a paste target, in either mode.
        if (position == 0) {
            /** 第0项不显示粘贴图标 */
            isShowCopyIcon = false;
        }
        if (isShowCopyIcon) {
            holder.imgCopyPose.setAlpha(1.0f);
            holder.imgCopyPose.setVisibility(View.VISIBLE);
            // A final copy so the anonymous listener can capture the source index that was current
            // when the view was bound.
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
                                // The source group covers groupNumber items, from its head up to
                                // maxPosition - 1. They are pasted one after another starting at
                                // position.
                                int maxPosition = finalClickPosPosition + data.groupNumber;
                                int addPosition = position - 1;
                                /** 如果当前是要添加分组，要进行分段处理标志 */
                                lastSegmentIndex++;
                                for (int i = finalClickPosPosition; i < maxPosition; i++) {
                                    addPosition++;
                                    copyPoseToPosition(addPosition, mServoPoseList.get(i), isGroup);
                                }
                                // addPosition now holds the index of the last pasted item, so this
                                // makes position..addPosition into one group.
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
                    // This runs after every paste, single or group, and then every item is redrawn
                    // starting from index 0.
                    onCopyServoMenuClick(1.0f, true);
                    refreshAllPoseItemView(0);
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
                // In group mode the delay views keep their current visibility, and only their
                // width and alpha are updated.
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
            rlLp.setMarginStart(offset);
            holder.rlPostTime.setLayoutParams(rlLp);
        }
    }

    private void copyPoseToPosition(int position, StepInfo currentStep, boolean isGroup) {
        Timber.i("copyPoseToPosition: " + position + " mServoPoseList size: " + mServoPoseList.size() +
                " positionPoseMenuActOn: " + positionPoseMenuActOn + "     positionDelayMenuActOn==" + positionDelayMenuActOn);
        // A null step, or one with null POSTURE, is skipped without any effect.
        if (currentStep == null || currentStep.POSTURE == null) {
            return;
        }
        //新生成一个
        StepInfo stepInfo = new StepInfo();
        // One more than the current maximum, so the new step's index does not collide with an
        // existing one.
        stepInfo.stepIndex = mPresenter.getMaxStepIndex() + 1;
        stepInfo.executeTime = currentStep.executeTime;
        stepInfo.delayTime = currentStep.delayTime;
        /** 设置分段标志 */
        if (isGroup) {
            stepInfo.segmentIndex = lastSegmentIndex;
        }
        stepInfo.poseRGB = currentStep.poseRGB;
        stepInfo.POSTURE = ParcelHelper.copyList(currentStep.POSTURE);

        // The placeholder is removed before the new item is created. Example: in a list of 5 with
        // the placeholder at 4, pasting at 4 drops it, and the new item takes index 4.
        if (isAddLastCopyAnchor) {//当前是需要移除替身的
            removeDataAndView(mServoPoseList.size() - 1);//移除末尾替身
        }
        // Cleared after the first copy, so the later copies in a group paste never remove a real
        // last item.
        isAddLastCopyAnchor = false;
        setNeedSaveState(true);
        ServoPoseViewHolder holder = createItemView(position, stepInfo);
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

    @BindView(R.id.img_add_pose)
    ImageView imgAddPose;
    @BindView(R.id.img_add_delay)
    ImageView imgAddDelay;

    @BindView(R.id.rl_menu_container)
    RelativeLayout rlMenuContainer;
    @BindView(R.id.sv_pose_play)
    MyHorizontalScrollView svPosePlay;

    private void createServoMenu() {
        // Posted so the screen position and width are read after layout. Before that they would be
        // 0.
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
        // Added as INVISIBLE so the menu is measured. Its height is stored once laid out, and only
        // then is it set to GONE.
        mServoPoseMenu.setVisibility(View.INVISIBLE);
        mServoPoseMenu.post(new Runnable() {
            @Override
            public void run() {
                servoPoseMenuHeight = mServoPoseMenu.getHeight();
                mServoPoseMenu.setVisibility(View.GONE);
            }
        });
        mServoPoseMenu.setListener(new MyServoPoseMenuListener());

        mServoDelayMenu = new ServoDelayMenuLayout(mContext);
        rlMenuContainer.addView(mServoDelayMenu, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Same measure-then-hide step as the pose menu, but the height is not kept.
        mServoDelayMenu.setVisibility(View.INVISIBLE);
        mServoDelayMenu.post(new Runnable() {
            @Override
            public void run() {
                mServoDelayMenu.setVisibility(View.GONE);
            }
        });
        mServoDelayMenu.setListener(new MyServoDelayMenuListener());

        // A tap on the container outside the menus closes both menus and hides the container.
        // Repeated taps within 300 BUTTON_THROTTLE_UNIT are ignored.
        RxView.clicks(rlMenuContainer)
                .throttleFirst(300L, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        dismissServoPoseMenu();
                        dismissServoDelayMenu();
                        rlMenuContainer.setVisibility(View.INVISIBLE);
                    }
                });

        rlMenuContainer.setVisibility(View.INVISIBLE);
    }
}
