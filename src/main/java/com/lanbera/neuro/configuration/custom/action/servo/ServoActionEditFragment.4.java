package com.lanbera.neuro.configuration.custom.action.servo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.unity.ModulesInfo2Unity;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.ParcelHelper;
import com.lanbera.neuro.widget.MyHorizontalScrollView;
import com.lanbera.neuro.widget.ServoDelayMenuLayout;
import com.lanbera.neuro.widget.ServoPoseMenuLayout;
import com.lanbera.neuro.widget.dialog.ActionPlayCountDownDialog;
import com.lanbera.neuro.widget.dialog.ActionRecurrenceDialog;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;
import java.util.List;

import timber.log.Timber;

@RequiresPresenter(ServoActionEditPresenter.class)
public class ServoActionEditFragment extends BaseFragment<ServoActionEditPresenter> implements ServoActionEditView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_lock)
    ImageView imgLock;
    @BindView(R.id.img_save)
    ImageView imgSave;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.img_add_pose)
    ImageView imgAddPose;
    @BindView(R.id.img_add_delay)
    ImageView imgAddDelay;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    @BindView(R.id.rl_menu_container)
    RelativeLayout rlMenuContainer;
    @BindPresenter
    ServoActionEditPresenter mPresenter;
    @BindView(R.id.sv_pose_play)
    MyHorizontalScrollView svPosePlay;
    public List<StepInfo> mServoPoseList;
    public List<ServoPoseViewHolder> mServoPoseViewHolderList;
    /**
     * Alpha passed when copy mode and preview dim the add and copy controls.
     */
    private float viewAlpha = 0.4F;


    /**
     * -1 means no pose menu target.
     */
    private int positionPoseMenuActOn = -1;//正在操作的position
    private boolean isShowingPoseMenu = false;//是否一直打开菜单

    /**
     * -1 means no delay menu target.
     */
    private int positionDelayMenuActOn = -1;//正在操作的position
    private boolean isShowingDelayMenu = false;//是否一直打开菜单

    private int poseListViewLeftLimit, poseListViewRightLimit, poseListViewTopLimit;
    private ServoPoseMenuLayout mServoPoseMenu;
    private int servoPoseMenuHeight;
    private ServoDelayMenuLayout mServoDelayMenu;

    private boolean isShowDeleteGroup = false;
    private int poseEditMode = 0;
    private boolean isAddLastCopyAnchor = false;
    public boolean recurrenceShowTag = true;

    /**
     * Set with the pose menu position. -1 means no group start.
     */
    private int groupStartPosition = -1;

    /**
     * A new step's time is minPoseTimes multiplied by poseTimeUnity.
     */
    private float poseTimeUnity;
    private float minPoseTimes;


    /**
     * Remembers the position, then makes sure the pose icon is fully inside the list before the
     * menu opens. If it is not, a scroll listener opens the menu once the icon fits, then removes
     * itself so later scrolls do not reopen it.
     */
    private void preServoPoseMenu(int position, ServoPoseViewHolder holder) {
        Timber.d("preServoPoseMenu position = %d", position);
        positionPoseMenuActOn = position;
        groupStartPosition = position;
        if (mServoPoseMenu != null) {
            int[] location = new int[2];
            holder.imgPose.getLocationOnScreen(location);
            Timber.d("poseListViewLeftLimit = %d  location[0] = %d ", poseListViewLeftLimit, location[0]);
            // This allows 1 px of slack. With a left limit of 100, an icon at 99 gives 1, which is
            // not over 1, so the menu opens with no scroll.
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
                // A negative dx scrolls left. An icon at 40 with a limit of 100 scrolls by -60.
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

    private void showServoPoseMenu(ServoPoseViewHolder holder) {
        Timber.d("showServoPoseMenu");
        int[] location = new int[2];
        holder.imgPose.getLocationOnScreen(location);
        // This centres the menu over the icon. With x 300, half width 120 and icon width 55, 55/2
        // is integer-divided to 27 before rounding, giving 207.
        int leftMargin = location[0] - mServoPoseMenu.getHalfWidth() + Math.round(holder.imgPose.getWidth() / 2);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mServoPoseMenu.getLayoutParams();
        if (holder.imgDelay.getVisibility() == View.VISIBLE) {
            mServoPoseMenu.setClockMenuVisible(false);
        } else {
            mServoPoseMenu.setClockMenuVisible(true);
        }
        if (mServoPoseList.size() > 1) {
            // The copy entry is hidden for a single pose, and for the second pose when only two
            // exist.
            if (!(mServoPoseList.size() == 2 && positionPoseMenuActOn == 1)) {
                mServoPoseMenu.setCopyMenuVisible(true);
            } else {
                mServoPoseMenu.setCopyMenuVisible(false);
            }
        } else {
            mServoPoseMenu.setCopyMenuVisible(false);
        }

        layoutParams.leftMargin = leftMargin;
        // The menu sits directly above the list: the top limit minus the menu height.
        layoutParams.topMargin = poseListViewTopLimit - servoPoseMenuHeight;
        mServoPoseMenu.setBottomArrowLocation();
        mServoPoseMenu.setBottomArrowRightLocation();
        mServoPoseMenu.requestLayout();
        rlMenuContainer.setVisibility(View.VISIBLE);
        mServoPoseMenu.setVisibility(View.VISIBLE);
        // The surrounding buttons stop taking clicks while a menu is open. The dismiss methods
        // turn them back on.
        setOtherButtonEnable(false);
    }

    private void dismissServoPoseMenu() {
        if (isShowingPoseMenu && mServoPoseMenu != null) {
            mServoPoseMenu.setVisibility(View.GONE);
            isShowingPoseMenu = false;
            rlMenuContainer.setVisibility(View.INVISIBLE);
        }
        // Buttons are re-enabled even when no menu was flagged as showing.
        setOtherButtonEnable(true);
    }

    private void preServoDelayMenu(int position, ServoPoseViewHolder holder) {
        positionDelayMenuActOn = position;
        if (mServoDelayMenu != null) {
            int[] location = new int[2];
            holder.imgDelay.getLocationOnScreen(location);
            // Unlike the pose menu, this check has no 1 px slack.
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
     * The margins are set inside the callback passed to setBottomArrowRightLocation, and only that
     * callback makes the menu VISIBLE. The menu is marked INVISIBLE here and the container is
     * opened meanwhile.
     */
    private void showServoDelayMenu(ServoPoseViewHolder holder) {
        int[] location = new int[2];
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mServoDelayMenu.getLayoutParams();
        // In delete-group mode the menu is centred over the pose icon rather than the delay icon.
        // The callback reads the location captured here.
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
        // INVISIBLE still takes part in layout, unlike GONE.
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
     * Only clickability changes. Appearance is left as it is.
     */
    public void setOtherButtonEnable(boolean b) {
        imgBack.setClickable(b);
        imgLock.setClickable(b);
        imgSave.setClickable(b);
        rlPlay.setClickable(b);
        imgAddPose.setClickable(b);
        imgAddDelay.setClickable(b);
    }


    /**
     * Both menus close before copy mode starts. Copying any pose except the last appends an anchor
     * step at the end of the list and sets isAddLastCopyAnchor.
     */
    private void clickCopy(int poseEditModeCopy, int position, int i) {
        dismissServoPoseMenu();
        dismissServoDelayMenu();
        poseEditMode = poseEditModeCopy;
        onCopyServoMenuClick(viewAlpha, false);
        if (position != (mServoPoseList.size() - 1)) {
            StepInfo info = new StepInfo();
            // This gives the shortest step time. For example, minPoseTimes 2 with poseTimeUnity
            // 0.5 gives 1.0.
            info.executeTime = minPoseTimes * poseTimeUnity;
            info.delayTime = 0;
            // The anchor takes the posture of the pose being copied, with no delay.
            info.POSTURE = ParcelHelper.copyList(mServoPoseList.get(position).POSTURE);

            ServoPoseViewHolder viewHolder = createItemView(mServoPoseList.size(), info);
            addDataAndView(mServoPoseList.size(), viewHolder, info);
            isAddLastCopyAnchor = true;
        }
        refreshAllPoseItemView(i);
    }


    // Shows or hides the group marker of one pose item; a pose with a delay swaps its delay views
    private void setGroupPoseBgIsShow(boolean isShow, ServoPoseViewHolder servoPoseViewHolder, String
            text, int position2) {
        if (servoPoseViewHolder != null) {
            servoPoseViewHolder.confirmViewGroupBg.setVisibility(isShow ? View.VISIBLE : View.GONE);
            servoPoseViewHolder.groupTextNumber.setVisibility(isShow ? View.VISIBLE : View.GONE);
            servoPoseViewHolder.groupTextNumber.setText(text);
            servoPoseViewHolder.imgPoseGroup.setVisibility(isShow ? View.VISIBLE : View.GONE);
            // The index is checked against the list size. Delay views are swapped only for poses
            // whose delay is above zero, so they do not overlap the group marker.
            if (mServoPoseList != null && mServoPoseList.size() > position2) {
                StepInfo info = mServoPoseList.get(position2);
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
        // Null or empty codes keep the default icon.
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
        // An index past the end of the holder list is ignored without error.
        if (mServoPoseViewHolderList != null && mServoPoseViewHolderList.size() > groupStartPosition) {
            ServoPoseViewHolder servoPoseViewHolder = mServoPoseViewHolderList.get(groupStartPosition);
            servoPoseViewHolder.confirmViewGroupBg.setBackground(drawable);
            servoPoseViewHolder.confirmViewGroupZhanweiBg.setVisibility(visibility);
        }

    }

    // Lays out the group background of one pose item; a null drawable hides it
    private ServoPoseViewHolder setGroupBackGroundView(int groupStartPosition, boolean
            isObliqueLine, Drawable drawable) {
        if (mServoPoseViewHolderList != null && mServoPoseViewHolderList.size() > groupStartPosition) {
            ServoPoseViewHolder servoPoseViewHolder = mServoPoseViewHolderList.get(groupStartPosition);
            if (servoPoseViewHolder == null) return null;
            // The placeholder background is hidden once a real group background is laid out.
            if (servoPoseViewHolder.confirmViewGroupZhanweiBg.getVisibility() == View.VISIBLE) {
                servoPoseViewHolder.confirmViewGroupZhanweiBg.setVisibility(View.GONE);
            }
            if (drawable == null) {
                servoPoseViewHolder.view.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        servoPoseViewHolder.view.getLayoutParams();
                // An oblique line spans the whole item from its left edge. Otherwise the view
                // starts right of rlPostTime.
                if (isObliqueLine) {
                    layoutParams.width = servoPoseViewHolder.itemView.getWidth();
                    layoutParams.leftMargin = 0;
                    // The params are reused, so the RIGHT_OF rule added by an earlier straight
                    // layout must be removed here.
                    layoutParams.removeRule(RelativeLayout.RIGHT_OF);
                } else {
                    layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_55);
                    if (mServoPoseList != null && mServoPoseList.size() > groupStartPosition) {
                        StepInfo info = mServoPoseList.get(groupStartPosition);
                        if (info != null && info.delayTime > 0) {
                            // For a pose with a delay, the width runs past the pose-time block by
                            // this gap. For example, item 200, rlPostTime 55 and gap 30 give 175.
                            // The narrower dp_16 gap is used when the previous step has a nonzero
                            // segmentIndex.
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
                // Replays the selected pose on the Unity model and sends it to the device. Message
                // 1 follows after 1667 ms.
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
                // Checking "no prompt" clears recurrenceShowTag.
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
        // Model clicks are turned off for the duration of the preview.
        UnityInterface.tellUnityModelClickPermit(false, false);
        imgPlay.setImageResource(R.drawable.icon_stop);
        tvPlay.setText(R.string.cr_custom_action_stop_preview);
        setAddDelayOnEndButtonClickable(viewAlpha, false);
        setAddPoseOnEndButtonClickable(viewAlpha, false);

        refreshAllPoseItemView(1);

        Timber.i("onViewClicked: rl_play %s", new Gson().toJson(mServoPoseList));
        showCountDownDialog();
    }


    public void showCountDownDialog() {
        // Preview begins with the list at its start and the model in the first pose.
        svPosePlay.smoothScrollTo(0, 0);
        if (!mServoPoseList.isEmpty() && mServoPoseList.get(0) != null) {
            StepInfo info = mServoPoseList.get(0);
            UnityInterface.tellUnityModulesData(new Gson().toJson(new ModulesInfo2Unity(1003, info.POSTURE)));
        }
        // A single pose needs no spline data. Otherwise the countdown shows only when
        // sendSplineData returns true; if it returns false, the preview ends at once.
        if (mServoPoseList.size() == 1 || mPresenter.sendSplineData()) {
            showDialog(mPresenter.createCountDownDialog(), ActionPlayCountDownDialog.TAG);
        } else {
            setViewOnPreviewFinish();
        }
    }
}
