package com.lanbera.neuro.configuration.custom.action.servo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.BaseNoTitleDialogFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.configuration.bean.ModelFocusInfo;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.guide.GuideUserView;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.ScreenUtils;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import java.util.List;

import timber.log.Timber;

@RequiresPresenter(ServoActionEditPresenter.class)
public class ServoActionEditFragment extends BaseFragment<ServoActionEditPresenter> implements ServoActionEditView {
    @BindPresenter
    ServoActionEditPresenter mPresenter;
    @BindView(R.id.ll_pose_play)
    LinearLayout llPosePlay;
    @BindView(R.id.img_add_pose)
    ImageView imgAddPose;
    @BindView(R.id.img_lock_mode)
    ImageView imgLockMode;
    @BindView(R.id.img_add_delay)
    ImageView imgAddDelay;
    @BindView(R.id.img_lock)
    ImageView imgLock;
    @BindView(R.id.img_unlock)
    ImageView imgUnlock;
    //姿态编辑模式，6 为分组操作
    private int poseEditMode = 0;

    /**
     * 是否需要保存
     */
    private boolean isNeedSave = false;
    private long itemAnimDuration = 300;
    /**
     * Shrinks every part of the removed item's row to zero width over itemAnimDuration ms, then
     * drops the step from the data and redraws the rows from position to the end.
     */
    public void poseViewRemoveAnim(final int position, final ServoPoseViewHolder holder) {
        // Widths are read once, before the animation starts, so each frame scales the starting
        // width rather than compounding on the previous frame's shrunken width.
        final ViewGroup.LayoutParams poseTimeLP = holder.rlPostTime.getLayoutParams();
        final int poseTimeWidth = holder.rlPostTime.getWidth();
        final ViewGroup.LayoutParams poseImgLP = holder.imgPose.getLayoutParams();
        final int poseImgWidth = holder.imgPose.getWidth();
        final ViewGroup.LayoutParams delayTimeLP = holder.rlDelayTime.getLayoutParams();
        final int delayTimeWidth = holder.rlDelayTime.getWidth();
        final ViewGroup.LayoutParams delayImgLP = holder.imgDelay.getLayoutParams();
        final int delayImgWidth = holder.imgDelay.getWidth();
        // Runs from 1 down to 0, so a 120 px wide pose image is about 60 px halfway through and 0
        // at the end.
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
                // Both the row and the whole llPosePlay strip re-lay out each frame, so the
                // following items slide left into the gap as it closes.
                holder.itemView.requestLayout();
                llPosePlay.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Contents are hidden at the start, so only the empty space shrinks and nothing is
                // drawn squeezed.
                holder.rlPostTime.setVisibility(View.INVISIBLE);
                holder.imgPose.setVisibility(View.INVISIBLE);
                holder.rlDelayTime.setVisibility(View.INVISIBLE);
                holder.imgDelay.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The data is removed only after the animation ends, because the holder still has
                // to be laid out while it shrinks.
                removeDataAndView(position);
                showEmptyPoseOnDataListChanged();
                // Items from the removed position onward now sit one index lower, so they are
                // refreshed against the new list size.
                refreshAllPoseItemView(0, position, mServoPoseList.size());
            }
        });
        animator.start();
    }
    public List<StepInfo> mServoPoseList;
    /**
     * 显示保存动画需要弹框
     */
    private void showNeedSaveDialog() {
        // On confirm, if the brain is connected, the servos are unlocked and the old action is
        // sent again before leaving the page.
        needSaveDialog = BaseDialogFactory.createActionNeedSaveDialog(v -> {
            hideDialog(null, "action_need_save", true);
            if (mPresenter.isBrainConnect()) {
                lockAll(false);
                mPresenter.sendSplineData(mPresenter.oldAction);
            }
            // finish() failures are only logged, so the dialog callback never propagates an
            // exception.
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, v -> hideDialog(null, "action_need_save", true));
        // Dismissal always undoes the blur on MainActivity's content, whichever button closed the
        // dialog.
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
        // An empty or null step list shows a toast instead of the naming dialog. The presenter may
        // also return no dialog, in which case nothing is shown.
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
        // The need-save state is cleared before navigating back, so leaving after a save is not
        // treated as having unsaved changes.
        setNeedSaveState(false);
        onBackPressed();
    }

    /**
     * Group selection range in list indices. -1 means no end has been chosen yet. The start may
     * lie after the end when the user selects backwards.
     */
    private int groupStartPosition = -1;//设置选中点
    private int groupEndPosition = -1;//设置结束位置
    /**
     * 候选姿态组成动作分组操作处理
     *
     * @param mPosition 当前点击位置
     */
    private boolean groupDispose(int mPosition) {
        //只有处于组操作才进行处理
        if (6 != poseEditMode) {
            // Any mode other than 6 (group operation) leaves the click unhandled, so the caller
            // can apply its normal click behaviour.
            return false;
        }
        //如果是重复点同一个位置
        if (mPosition == groupEndPosition) {
            // Tapping the current end again changes nothing, but it still counts as handled.
            return true;
        }
        //选择点在起始点之后
        if (mPosition > groupStartPosition) {
            //如果落点在组位置之间 清除其它点到当前点的背景 清除背景
            if (groupEndPosition != -1 && groupEndPosition < groupStartPosition) {
                //设置所有背景透明
                for (int i = groupEndPosition; i < groupStartPosition; i++) {
                    // The selection flipped from before the start to after it, so the old span
                    // left of the start is cleared first.
                    setGroupBackGroundView(i, false, null);
                }
            } else if (groupEndPosition != -1 && groupEndPosition > mPosition) {
                //设置所有背景透明
                for (int i = groupEndPosition; i > mPosition; i--) {
                    // The new end is closer to the start than the old one, so the items beyond the
                    // new end are cleared.
                    setGroupBackGroundView(i, false, null);
                }
            }
            //设置第一次选中的是组开始位置 背景设为圆角
            if (mPosition == groupStartPosition) {
                // A group of one item gets the fully rounded background.
                setGroupBackGroundView(mPosition, false, getResources().getDrawable(R.drawable.pose_group_circle_bg));
            } else {
                //设置背景
                for (int i = groupStartPosition; i < mPosition + 1; i++) {
                    // A forward range uses the left cap at the start, the right cap at the end and
                    // the square-cornered background in between. The flag passed alongside differs
                    // for the start item only.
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
                    // Mirror of the forward case: the old span right of the start is cleared
                    // before drawing a backward range.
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
                            if (null != stepInfo && stepInfo.isGroupNode == 1) {
                                //清空背景
                                setGroupBackGroundView(i, false, null);
                                // An item already marked as a group node gets the confirmed-group
                                // circle instead of the left cap.
                                setConfirmGroupBg(i, getResources().getDrawable(R.drawable.pose_group_confirm_circle_bg), 0);
                            } else {
                                setGroupBackGroundView(i, false, getResources().getDrawable(R.drawable.pose_group_left_bg));
                            }
                        } else {
                            // If the index is past the data list, the left cap is still drawn, so
                            // the view stays consistent without reading the list.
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
        // Stored last, so the next click clears backgrounds relative to this end.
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
            // The previous step only counts when it holds posture data. Otherwise the presenter is
            // not asked to compare.
            if (mServoPoseList.size() > (position - 1) && mServoPoseList.get((position - 1)) != null) {
                StepInfo stepInfoBefore = mServoPoseList.get((position - 1));
                if (null != stepInfoBefore && null != stepInfoBefore.POSTURE && stepInfoBefore.POSTURE.size() > 0) {
                    mPresenter.currentMinExecuteTime(stepInfo, stepInfoBefore);
                }
            }
        }
        //与当前位置的姿态比较
        if (position < mServoPoseList.size() - 1) {
            // This compares against the step that currently holds this position. It is skipped for
            // the last index.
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
        // Dismissing step 1_1 chains straight into step 1_2. Only the last step of each chain
        // persists the finished flag and clears isGuide.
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

    public void showServoGuideStep2_1() {
        GuideUserView.ViewEntity unlock = new GuideUserView.ViewEntity(imgUnlock, R.layout.guide_servo_step_2_1_1, GuideUserView.Direction.LEFT_CENTER_BOTTOM);
        GuideUserView.ViewEntity lock = new GuideUserView.ViewEntity(imgLock, R.layout.guide_servo_step_2_1_2, GuideUserView.Direction.LEFT_CENTER_TOP);
        // Step 2_2 is not chained here. Its focus data arrives later through
        // showServoGuideStep2_2, after this call to Unity.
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
            // With no focus info the guide is skipped, and isGuide and the step 2 flag stay
            // unchanged.
            return;
        }
        //获取当前屏幕宽高，换算中心点坐标和尺寸
        int screenWidth = ScreenUtils.getRealScreenWidth(mContext);
        int screenHeight = ScreenUtils.getRealScreenHeight(mContext);
        // Focus values are screen fractions. r is scaled by width only and doubled into a
        // diameter. For example, x=0.5, y=0.5, r=0.1 on 1920x1080 gives center (960, 540) and size
        // 384x384.
        float centerX = modelFocusInfoList.get(0).x * screenWidth;
        float centerY = modelFocusInfoList.get(0).y * screenHeight;
        float r = modelFocusInfoList.get(0).r * 2 * screenWidth;
        int[] center = new int[]{(int) centerX, (int) centerY};
        int[] size = new int[]{(int) r, (int) r};
        Timber.d("screenWidth = %d  screenHeight = %d   centerX = %f   centerY = %f  r = %f "
                , screenWidth, screenHeight, centerX, centerY, r);
        //在主线程显示引导
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // The guide view is built in a callback observed on the Android main thread, so
                // the view work runs there even when the focus info was delivered on another
                // thread.
                GuideUserView.ViewEntity body = new GuideUserView.ViewEntity(center, size, R.layout.guide_servo_step_2_2, GuideUserView.Direction.BOTTOM);
                GuideUserView.show(v -> {
                    //标识第二步引导已完成
                    User_SP.setServoGuideStep2Finished();
                    // Sends "0" once step 2 is marked finished, after the earlier "1" from step
                    // 2_1.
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
        // Step 3_2 points at the first pose row. With no rows it returns silently and leaves
        // isGuide and the step 3 flag unchanged.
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
    public List<ServoPoseViewHolder> mServoPoseViewHolderList;//姿态滑动列表管理
    private BaseTitleDialogFragment needSaveDialog;

    boolean isGuide = false;

}
