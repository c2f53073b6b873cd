package com.lanbera.neuro.configuration.custom.action.servo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.unity.ModulesInfo2Unity;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.widget.MyHorizontalScrollView;
import com.briritia.damon.annotation.RequiresPresenter;
import java.util.List;

import timber.log.Timber;

/**
 * Edits a servo action as a horizontal row of pose and delay items, and previews it by moving a
 * point across each item in turn.
 */
@RequiresPresenter(ServoActionEditPresenter.class)
public class ServoActionEditFragment extends BaseFragment<ServoActionEditPresenter> implements ServoActionEditView {

    @BindView(R.id.ll_pose_play)
    LinearLayout llPosePlay;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.sv_pose_play)
    MyHorizontalScrollView svPosePlay;

    private float poseTimeUnity;
    private float defaultDelayTimes;//默认延时挂件长度
    private float minDelayTimes;//默认最小延时挂件长度
    private int minWidth;//控件长度最小值
    private int delayWidthUnity;//延时挂件伸缩基准
    private int poseWidthUnity;//姿态挂件伸缩基准
    private int add;//卡槽自身长度
    /**
     * Right edge, in screen pixels, past which a newly added or next-to-play item is scrolled into
     * view.
     */
    private int poseListViewRightLimit;
    public List<ServoPoseViewHolder> mServoPoseViewHolderList;//动作列表
    public List<Animator> mServoPoseAnimatorList;//生成的动画
    public List<StepInfo> mServoPoseList;//页面展示的数据
    private AnimatorSet previewAnimatorSet;
    /**
     * Set once a guide step is shown from an add animation.
     */
    boolean isGuide = false;

    /**
     * 开始预览
     */
    @Override
    public void startMotionPreview() {
        // Rebuilt on every call; animators from the previous preview are dropped.
        mServoPoseAnimatorList.clear();
        /**
         * 开始动画集合*/
        try {//第一个延时挂件
            final ServoPoseViewHolder finalHolder = mServoPoseViewHolderList.get(0);
            StepInfo info = mServoPoseList.get(0);
            // The point travels the slot width plus add on each side. For a width of 100 and add
            // of 10, the value runs from 0 to 120. The fill bar only grows while the value is 11
            // to 110, which gives fill widths of 1 to 100.
            ValueAnimator animator2 = ValueAnimator.ofInt(0, finalHolder.vDelayTime.getWidth() + add * 2);
            // Converts seconds to milliseconds, rounded up: a delay of 0.25 gives 250 ms and
            // 0.0004 gives 1 ms. A delay of 0 gives a zero-length animator that ends at once, but
            // its listeners still run.
            animator2.setDuration((int) Math.ceil(info.delayTime * 1000.0));
            RelativeLayout.LayoutParams pointLP = (RelativeLayout.LayoutParams) finalHolder.vDelayTimeAnimPoint.getLayoutParams();
            // Captured once so the end callback can put the point back where it started. pointLP
            // is the same object that is changed on every frame.
            final int leftMargin = pointLP.leftMargin;
            animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int margin = (int) animation.getAnimatedValue();
                    // Outside this range the point is still in the leading or trailing add margin,
                    // so only the point moves and the bar keeps its last width.
                    if (margin - add > 0 && margin - add <= finalHolder.vDelayTime.getWidth()) {
                        ViewGroup.LayoutParams lp = finalHolder.vDelayTimeAnim.getLayoutParams();
                        lp.width = margin - add;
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
                        ServoPoseViewHolder finalHolder1 = mServoPoseViewHolderList.get(finalI + 1);
                        if (mServoPoseList.get(finalI + 1).executeTime > 0) {
                            int[] location = new int[2];
                            finalHolder1.imgPose.getLocationOnScreen(location);
                            int right = location[0] + finalHolder1.imgPose.getWidth();
                            // poseListViewRightLimit is compared with screen coordinates, so
                            // scrolling by the overflow brings the item's right edge exactly to
                            // the limit.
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
        // Step 0 has only a delay item. From step 1 on, each step adds a pose animator and then a
        // delay animator. The step list and the holder list must line up index for index.
        for (int i = 1; i < mServoPoseList.size(); i++) {
            try {
                final ServoPoseViewHolder finalHolder = mServoPoseViewHolderList.get(i);
                final StepInfo info = mServoPoseList.get(i);
                if (finalHolder != null && info != null) {
                    ValueAnimator animator = ValueAnimator.ofInt(0, finalHolder.vPoseTime.getWidth() + add * 2);
                    animator.setDuration((int) Math.ceil(info.executeTime * 1000.0));
                    RelativeLayout.LayoutParams pointLP = (RelativeLayout.LayoutParams) finalHolder.vPoseTimeAnimPoint.getLayoutParams();
                    final int leftMargin = pointLP.leftMargin;
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int margin = (int) animation.getAnimatedValue();
                            if (margin - add > 0 && margin - add <= finalHolder.vPoseTime.getWidth()) {
                                ViewGroup.LayoutParams lp = finalHolder.vPoseTimeAnim.getLayoutParams();
                                lp.width = margin - add;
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
                            // Each pose sends its posture to Unity with code 1003 as its animation
                            // starts; delay animators only log.
                            UnityInterface.tellUnityModulesData(new Gson().toJson(new ModulesInfo2Unity(1003, step.POSTURE)));
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            final int finalI = finalI1;
                            finalHolder.vPoseTimeAnimPoint.setVisibility(View.INVISIBLE);
                            pointLP.leftMargin = leftMargin;
                            finalHolder.vPoseTimeAnimPoint.setLayoutParams(pointLP);
                            finalHolder.imgPose.setAlpha(1.0f);
                            // When this pose has a delay after it, the next item to play is this
                            // holder's delay image; otherwise it is the next step's pose image.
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
                ValueAnimator animator2 = ValueAnimator.ofInt(0, finalHolder.vDelayTime.getWidth() + add * 2);
                animator2.setDuration((int) Math.ceil(info.delayTime * 1000.0));
                RelativeLayout.LayoutParams pointLP = (RelativeLayout.LayoutParams) finalHolder.vDelayTimeAnimPoint.getLayoutParams();
                final int leftMargin = pointLP.leftMargin;
                animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int margin = (int) animation.getAnimatedValue();
                        if (margin - add > 0 && margin - add <= finalHolder.vDelayTime.getWidth()) {
                            ViewGroup.LayoutParams lp = finalHolder.vDelayTimeAnim.getLayoutParams();
                            lp.width = margin - add;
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
        previewAnimatorSet.setInterpolator(new LinearInterpolator());
        // Plays the animators strictly one after another in list order: the delay of step 0 first,
        // then each later step's pose followed by its delay. One linear interpolator on the set
        // keeps the point moving at constant speed across each slot.
        previewAnimatorSet.playSequentially(mServoPoseAnimatorList);
        previewAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The first holder has no pose animator, so its pose image is set to full alpha
                // when the set starts.
                ServoPoseViewHolder finalHolder = mServoPoseViewHolderList.get(0);
                if (finalHolder != null) {
                    finalHolder.imgPose.setAlpha(1.0f);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End and cancel both post message 1 after 500 ms and restore the idle views, so
                // stopping a preview early leaves the screen in the same state as finishing it.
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

    /**
     * Restores the idle play icon and text, shows all pose items again, and re-enables both
     * add-at-end buttons at full alpha.
     */
    @Override
    public void setViewOnPreviewFinish() {
        imgPlay.setImageResource(R.drawable.icon_play);
        tvPlay.setText(R.string.cr_custom_action_servo_type);
        refreshAllPoseItemView(View.VISIBLE);
        setAddDelayOnEndButtonClickable(1.0f, true);
        setAddPoseOnEndButtonClickable(1.0f, true);
    }

    private boolean isInsertServoPose = false;
    /**
     * Length in ms of the grow and shrink animation for a single item.
     */
    private long itemAnimDuration = 300;//动画时间

    /**
     * 添加延时动画
     *
     * @param position 位置
     * @param holder   位置view
     */
    public void delayViewAddAnim(int position, ServoPoseViewHolder holder) {
        // Starts both views at zero width so the new delay grows in from nothing.
        final ViewGroup.LayoutParams delayTimeLP = holder.rlDelayTime.getLayoutParams();
        delayTimeLP.width = 0;
        holder.rlDelayTime.setLayoutParams(delayTimeLP);
        final ViewGroup.LayoutParams delayImgLP = holder.imgDelay.getLayoutParams();
        delayImgLP.width = 0;
        holder.imgDelay.setLayoutParams(delayImgLP);

        // Width for the default delay: minWidth covers the minimum delay and each extra unit adds
        // delayWidthUnity. With minWidth 40, defaultDelayTimes 1.0, minDelayTimes 0.1 and
        // delayWidthUnity 50, this is 40 + 0.9 × 50 = 85.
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
                // The item and the row are both re-laid out on every frame, so the items to the
                // right slide along as this one widens.
                holder.itemView.requestLayout();
                llPosePlay.requestLayout();
            }

        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                Timber.i("onAnimationStart: ");
                // Hidden while growing and shown only when the animation ends.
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
                // Shows the delay guide each time a delay is added, until that guide step is
                // marked finished.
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
        // Shrinks from the currently measured widths. The layout widths are left at 0 and the
        // views GONE, so a later add must set them again, as delayViewAddAnim does.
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
        // Width grows linearly with execute time on top of minWidth. With executeTime 2.0,
        // poseTimeUnity 0.5, poseWidthUnity 30 and minWidth 40, this is 2.0 / 0.5 × 30 + 40 = 160.
        // poseTimeUnity must not be 0.
        final int poseTimeWidth = Math.round(info.executeTime / poseTimeUnity * poseWidthUnity + minWidth);//动画后挂件宽度

        final ViewGroup.LayoutParams poseTimeLP = holder.rlPostTime.getLayoutParams();
        poseTimeLP.width = 0;
        holder.rlPostTime.setLayoutParams(poseTimeLP);

        final int poseImgWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_55);
        final ViewGroup.LayoutParams poseImgLP = holder.imgPose.getLayoutParams();
        poseImgLP.width = 0;
        holder.imgPose.setLayoutParams(poseImgLP);

        final int finalPosition = position;
        // The widths are zeroed before the item is added, so it starts collapsed and the animator
        // then grows it.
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
                if (isInsertServoPose) {
                    // 如果是插入一个舵机动作, 只需要更新 holder的左右 指示的可见性
                    refreshAllPoseItemView(View.INVISIBLE);
                } else {
                    // 如果是添加时或者其它时, 需要刷新 position至集合长度的所有holder 的左右指示的可见性
                    refreshAllPoseItemView(View.VISIBLE, finalPosition, mServoPoseList.size());
                }

                // A list of exactly two holders means the leading item plus the first pose; the
                // pose guide then points at that pose image.
                if (!User_SP.isServoGuideStep4Finish() && mServoPoseViewHolderList != null && mServoPoseViewHolderList.size() == 2) {// 当前是第一个姿态 弹出动作引导
                    isGuide = true;
                    showServoGuideStep4(mServoPoseViewHolderList.get(1).imgPose);
                }
            }
        });
        animator.start();
    }

}
