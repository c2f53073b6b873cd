package com.lanbera.neuro.configuration.custom.action.servo;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.PoseGestureDetector;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.widget.MyHorizontalScrollView;
import com.briritia.damon.annotation.RequiresPresenter;
import java.util.List;

import timber.log.Timber;

@RequiresPresenter(ServoActionEditPresenter.class)
public class ServoActionEditFragment extends BaseFragment<ServoActionEditPresenter> implements ServoActionEditView {

    @BindView(R.id.sv_pose_play) MyHorizontalScrollView svPosePlay;
    @BindView(R.id.tv_message) TextView tvMessage;

    private boolean isShowingPoseMenu = false;
    private boolean isShowingDelayMenu = false;
    private boolean isShowDeleteGroup = false;
    //动作编辑UI模式：默认模式(0)，姿态编辑模式(6)
    private int poseEditMode = 0;
    /**
     * This is the maximum pose length in time units. The widest pose bar is minWidth +
     * maxPoseTimes * poseWidthUnity.
     */
    private float maxPoseTimes;
    private int minWidth;
    private int poseWidthUnity;
    private int delayWidthUnity;


    private float poseTimeUnity;
    private float delayTimeUnity;
    /**
     * These are the delay bounds in time units. Multiplying by delayTimeUnity gives the shown and
     * stored delay.
     */
    private float maxDelayTimes;
    private float minDelayTimes;

    public List<StepInfo> mServoPoseList;

    /**
     * This format takes an int percentage and a float time. delayTimeFormat takes only the float
     * delay. Both are formatted with the app's language locale.
     */
    public String poseTimeFormat = Utils.getApp().getResources().getString(R.string.cr_custom_sr_pose_execute_time);
    public String  delayTimeFormat = Utils.getApp().getResources().getString(R.string.cr_custom_sr_pose_execute_timer);

    /**
     * This is -1 until a pose tap opens the pose menu.
     */
    private int groupEndPosition = -1;

    public class OnServoDelayTouchListener implements View.OnTouchListener {
        private PoseGestureDetector mGestureDetector;
        private int mPosition = -1;
        private ServoPoseViewHolder mHolder;
        private int startWidth;
        private float delayTime;

        /**
         * Each listener is bound to one list position and one holder. It must be rebuilt when
         * either changes.
         */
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
                    // Both menus are closed first so that at most one menu is shown. A true result
                    // from groupDispose consumes the tap.
                    dismissServoPoseMenu();
                    dismissServoDelayMenu();
                    if(groupDispose(mPosition))return true;
                    isShowingDelayMenu = true;
                    isShowDeleteGroup = false;
                    ServoActionEditFragment.this.preServoDelayMenu(mPosition, mHolder);
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    Log.i(OnServoDelayTouchListener.class.getSimpleName(), "onLongPress: " + mPosition);
                    // In pose edit mode (6) the delay cannot be resized. onScroll checks the same
                    // mode.
                    if (6 == (poseEditMode)) {
                        return;
                    }

                    ViewGroup.LayoutParams layoutParams = mHolder.rlDelayTime.getLayoutParams();
                    startWidth = layoutParams.width;
                    // Width and delay map linearly: width = minWidth + (times - minDelayTimes) *
                    // delayWidthUnity, delay = times * delayTimeUnity. For example, minWidth 40,
                    // delayWidthUnity 10, minDelayTimes 1, delayTimeUnity 0.1 and width 70 give
                    // (30 / 10 + 1) * 0.1 = 0.4.
                    delayTime = ((startWidth - minWidth) * 1.0f / delayWidthUnity + minDelayTimes) * delayTimeUnity;
                    tvMessage.setText(String.format(LanguageUtils.getLanguageLocale(), delayTimeFormat, delayTime));

                    tvMessage.setVisibility(View.VISIBLE);

                    // This stops the horizontal scroll view from taking the drag as a scroll.
                    // onScrollFinished releases it again.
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
                    if (6 == (poseEditMode)) {
                        return false;
                    }

                    float from = e1.getRawX();
                    float to = e2.getRawX();
                    ViewGroup.LayoutParams layoutParams = mHolder.rlDelayTime.getLayoutParams();
                    // The drag is measured from the width captured in onLongPress, not from the
                    // previous scroll step. So the long press must set startWidth before any
                    // resize.
                    float curWidth = startWidth + (to - from);
                    Log.i("LPSTONE", "onScroll: " + curWidth);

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
                    // The position was fixed when the listener was built. The size check keeps a
                    // shrunken list from throwing here.
                    if (mServoPoseList.size() > mPosition) {
                        if (mServoPoseList.get(mPosition) != null) {
                            // This stores the last computed delay. If no scroll happened after the
                            // long press, that is the value read from the starting width.
                            mServoPoseList.get(mPosition).delayTime = delayTime;
                        }
                    }
                    // Any finished drag marks the action as unsaved, even when the value did not
                    // change.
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


    public class OnServoPoseTouchListener implements View.OnTouchListener {
        private PoseGestureDetector mGestureDetector;
        private int mPosition = -1;
        private ServoPoseViewHolder mHolder;
        private float mMinExecuteTime;
        private int startWidth;
        private float poseTime;

        /**
         * minExecuteTime is this pose's lower time bound. It is also the 100% reference for the
         * speed shown while dragging.
         */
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
                        // Tapping a group node opens the delay menu with the delete-group option
                        // instead of the pose menu.
                        if (pose != null && 1 == (pose.isGroupNode)) {
                            isShowingDelayMenu = true;
                            isShowDeleteGroup = true;
                            ServoActionEditFragment.this.preServoDelayMenu(mPosition, mHolder);
                            return true;
                        }
                    }
                    isShowingPoseMenu = true;
                    // The tapped pose is remembered as the end of a possible group.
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
                    // The first pose's time cannot be resized by dragging. onScroll blocks it as
                    // well.
                    if (mPosition == 0)
                        return;

                    if (6 == (poseEditMode)) {
                        return;
                    }

                    ViewGroup.LayoutParams layoutParams = mHolder.rlPostTime.getLayoutParams();
                    startWidth = layoutParams.width;
                    // For poses, a width of exactly minWidth means zero time; there is no
                    // minimum-times offset as for delays. For example, poseTimeUnity 0.1,
                    // poseWidthUnity 20, minWidth 40 and width 100 give 0.1 * 60 / 20 = 0.3.
                    poseTime = poseTimeUnity * (startWidth - minWidth) / poseWidthUnity;
                    // The first argument is the speed as a percentage of the fastest allowed: 100
                    // * minimum time / current time. A minimum of 0.5 and a time of 1.0 show 50,
                    // and the lower clamp always shows 100.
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
                    if ((mPosition == 0) || (6 == (poseEditMode)))
                        return false;

                    float from = e1.getRawX();
                    float to = e2.getRawX();
                    ViewGroup.LayoutParams layoutParams = mHolder.rlPostTime.getLayoutParams();
                    // The width is measured from startWidth as captured by onLongPress.
                    // onScrollFinished resets it to 0.
                    float curWidth = startWidth + (to - from);

                    // The narrowest width is the one whose time equals mMinExecuteTime. The drag
                    // cannot make this pose shorter than its own minimum.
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
                    poseTime = (curWidth - minWidth) / poseWidthUnity * poseTimeUnity;
                    tvMessage.setText(String.format(LanguageUtils.getLanguageLocale(), poseTimeFormat, (int) (mMinExecuteTime * 100 / poseTime), poseTime));

                    return true;
                }

                @Override
                public boolean onScrollFinished(MotionEvent e) {
                    Log.i(OnServoDelayTouchListener.class.getSimpleName(), "onScrollFinished: " + mPosition);
                    // As with delays, the list may have shrunk since this listener was created.
                    if (mServoPoseList.size() > mPosition) {
                        if (mServoPoseList.get(mPosition) != null) {
                            mServoPoseList.get(mPosition).executeTime = poseTime;
                        }
                    }
                    // The last clamped or dragged time is saved, and the action is flagged for
                    // saving.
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
}
