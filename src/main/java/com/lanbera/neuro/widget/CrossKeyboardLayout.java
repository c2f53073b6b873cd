/*
 * A four-key cross pad (top, bottom, left, right) that shows which ActionInfo is bound to each key
 * and routes touches either into editing the bindings or into running the actions. The bindings
 * live in motionList, where slots 0-3 stand for top, bottom, left and right, and every method
 * reads or writes that list by the same index. setState swaps the touch listener on each border
 * image. In edit mode a MotionChangeListener reports drags of a bound key to the
 * CrossKeyboardEditListener; otherwise a MyOnTouchListener splits presses into clicks and long
 * presses for the CrossKeyboardClickListener. bindMotion2Key and clearMotionKeyView keep the key
 * images in step with the list.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.bean.ActionInfo;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CrossKeyboardLayout extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = CrossKeyboardLayout.class.getSimpleName();

    // 0-编辑模式，其他值-使用模式
    public static final int STATE_EDIT = 0;

    /**
     * Used by init to inflate the layout and by MotionChangeListener to read the touch slop, so it
     * must be set before init runs.
     */
    private Context mContext;                   // 上下文

    /**
     * Built in init. Nearly every method below dereferences it, so none of them may run before
     * construction has finished.
     */
    private ViewHolder mHolder;

    /**
     * The same instance is cleared and refilled on each getMotionKeyRegionList call, so callers
     * get this one list back every time.
     */
    private List<CircleRegion> keyRegionList = new ArrayList<CircleRegion>();

    // 绑定的摇杆动作列表
    private List<ActionInfo> motionList = new ArrayList<ActionInfo>();

    // 当前状态
    private int mState = STATE_EDIT;

    /**
     * The other constructors chain here. The context is stored before init because init inflates
     * with it.
     */
    public CrossKeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(attrs, defStyleAttr);
    }

    public CrossKeyboardLayout(Context context) {
        this(context, null);
    }

    public CrossKeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here: the holder must exist before setState, since setState attaches listeners
     * to the holder's views. The initial mState is STATE_EDIT, so a new keyboard starts with
     * edit-mode listeners.
     */
    private void init(AttributeSet attrs, int defStyle) {

        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_cross_keyboard, this);
        mHolder = new ViewHolder(rootView);

        // Four null slots mean four unbound keys. Index-based get and set on an empty list would
        // throw IndexOutOfBoundsException.
        for (int i = 0; i < 4; i++) {
            motionList.add(i, null);
        }

        // 切换状态
        setState(mState);
    }

    /**
     * Uses the same checks as the click path of the operate listeners: nothing is reported without
     * a listener or when the slot is unbound.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_top_border:
                if (mClickListener != null && motionList.get(0) != null) {
                    mClickListener.onTopKeyClicked(motionList.get(0), mHolder.vTopAnim.isAnimRunning(), mHolder.vTopAnim);
                }
                break;
            case R.id.img_bottom_border:
                if (mClickListener != null && motionList.get(1) != null) {
                    mClickListener.onBottomKeyClicked(motionList.get(1), mHolder.vBottomAnim.isAnimRunning(), mHolder.vBottomAnim);
                }
                break;
            case R.id.img_left_border:
                if (mClickListener != null && motionList.get(2) != null) {
                    mClickListener.onLeftKeyClicked(motionList.get(2), mHolder.vLeftAnim.isAnimRunning(), mHolder.vLeftAnim);
                }
                break;
            case R.id.img_right_border:
                if (mClickListener != null && motionList.get(3) != null) {
                    mClickListener.onRightKeyClicked(motionList.get(3), mHolder.vRightAnim.isAnimRunning(), mHolder.vRightAnim);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 获取摇杆点击区域
     */
    public List<CircleRegion> getMotionKeyRegionList() {
        // Refills the list in the order top, bottom, left, right, so region i lines up with
        // motionList slot i. Coordinates are screen pixels, and before layout the widths, and so
        // the radii, are 0.
        keyRegionList.clear();
        int[] outLocation = new int[2];
        // One radius, half the top border's width, is applied to all four keys, so the four
        // borders are expected to share that size.
        int radius = mHolder.imgTopBorder.getWidth() / 2;

        // outLocation is reused. Each getLocationOnScreen call overwrites it with the view's
        // top-left screen corner, and the circle centre is that corner plus the radius. Example: a
        // top-left corner at (100, 200) and a width of 60 give radius 30 and centre (130, 230).
        mHolder.imgTopBorder.getLocationOnScreen(outLocation);
        CircleRegion circleRegion1 = new CircleRegion(outLocation[0] + radius, outLocation[1] + radius, radius);
        keyRegionList.add(circleRegion1);
        Log.i(TAG, "getMotionKeyRegionList: top = " + circleRegion1.toString());
        mHolder.imgBottomBorder.getLocationOnScreen(outLocation);
        CircleRegion circleRegion2 = new CircleRegion(outLocation[0] + radius, outLocation[1] + radius, radius);
        keyRegionList.add(circleRegion2);
        Log.i(TAG, "getMotionKeyRegionList: bottom = " + circleRegion2.toString());
        mHolder.imgLeftBorder.getLocationOnScreen(outLocation);
        CircleRegion circleRegion3 = new CircleRegion(outLocation[0] + radius, outLocation[1] + radius, radius);
        keyRegionList.add(circleRegion3);
        Log.i(TAG, "getMotionKeyRegionList: left " + circleRegion3.toString());
        mHolder.imgRightBorder.getLocationOnScreen(outLocation);
        CircleRegion circleRegion4 = new CircleRegion(outLocation[0] + radius, outLocation[1] + radius, radius);
        keyRegionList.add(circleRegion4);
        Log.i(TAG, "getMotionKeyRegionList: right = " + circleRegion4.toString());
        return keyRegionList;
    }

    /**
     * 配置摇杆动作到键盘
     *
     * @param which 上下左右（0-3依次对应）
     */
    public void bindMotion2Key(int which, ActionInfo actionInfo) {
        // 设置对应摇杆动作
        motionList.set(which, actionInfo);
        // which must be 0-3, or motionList.set above throws IndexOutOfBoundsException. actionInfo
        // must be non-null, because setMotionKeyView reads its actType; clearMotionKeyView is the
        // way to empty a key.
        switch (which) {
            case 0:
                setMotionKeyView(mHolder.imgTopMotion, mHolder.imgTopBorder, mHolder.tvTopMotion, actionInfo);
                break;
            case 1:
                setMotionKeyView(mHolder.imgBottomMotion, mHolder.imgBottomBorder, mHolder.tvBottomMotion, actionInfo);
                break;
            case 2:
                setMotionKeyView(mHolder.imgLeftMotion, mHolder.imgLeftBorder, mHolder.tvLeftMotion, actionInfo);
                break;
            case 3:
                setMotionKeyView(mHolder.imgRightMotion, mHolder.imgRightBorder, mHolder.tvRightMotion, actionInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the live list, not a copy. Writes made through it change the bindings without
     * updating the key images.
     */
    public List<ActionInfo> getBoundMotionList() {
        return motionList;
    }

    /**
     * 清除指定摇杆键盘显示
     */
    public void clearMotionKeyView(int which) {
        // Resets the slot to null and restores the empty look: no action icon, no letter, and the
        // plain border image that setMotionKeyView had removed. A which outside 0-3 throws from
        // motionList.set.
        motionList.set(which, null);
        switch (which) {
            case 0:
                mHolder.imgTopMotion.setImageResource(0);
                mHolder.tvTopMotion.setVisibility(View.GONE);
                mHolder.imgTopBorder.setImageResource(R.drawable.icon_motion_border);
                break;
            case 1:
                mHolder.imgBottomMotion.setImageResource(0);
                mHolder.tvBottomMotion.setVisibility(View.GONE);
                mHolder.imgBottomBorder.setImageResource(R.drawable.icon_motion_border);
                break;
            case 2:
                mHolder.imgLeftMotion.setImageResource(0);
                mHolder.tvLeftMotion.setVisibility(View.GONE);
                mHolder.imgLeftBorder.setImageResource(R.drawable.icon_motion_border);
                break;
            case 3:
                mHolder.imgRightMotion.setImageResource(0);
                mHolder.tvRightMotion.setVisibility(View.GONE);
                mHolder.imgRightBorder.setImageResource(R.drawable.icon_motion_border);
                break;
            default:
                break;
        }
    }

    /**
     * Picks the key look from actType. Types 0, 1 and 3 show the upper-cased first letter of
     * actName over a mode background, so for them actName must be non-empty. Type 2 shows only its
     * background. Every handled type removes the border image, which clearMotionKeyView puts back;
     * any other type changes nothing. Example: type 1 with the name "spin" shows "S" on the rotate
     * background.
     */
    public void setMotionKeyView(ImageView keyImage, ImageView borderImage, TextView nameTxt, ActionInfo actionInfo) {
        // 0-舵机 1-旋转 2-转向 3-录制
        Log.i(TAG, "setMotionKeyView: type = " + actionInfo.actType);
        switch (actionInfo.actType) {
            case 0:
                nameTxt.setVisibility(View.VISIBLE);
                nameTxt.setText(actionInfo.actName.substring(0, 1).toUpperCase());
                keyImage.setImageResource(R.drawable.bg_motion_servo_mode);
                borderImage.setImageResource(0);
                break;
            case 1:
                nameTxt.setVisibility(View.VISIBLE);
                nameTxt.setText(actionInfo.actName.substring(0, 1).toUpperCase());
                keyImage.setImageResource(R.drawable.bg_motion_rotate_mode);
                borderImage.setImageResource(0);
                break;
            case 2:
                nameTxt.setVisibility(View.GONE);
                keyImage.setImageResource(R.drawable.bg_motion_steering_mode);
                borderImage.setImageResource(0);
                break;
            case 3:
                nameTxt.setVisibility(View.VISIBLE);
                nameTxt.setText(actionInfo.actName.substring(0, 1).toUpperCase());
                keyImage.setImageResource(R.drawable.bg_motion_record_mode);
                borderImage.setImageResource(0);
                break;
            default:
                break;
        }

    }

    /**
     * Highlights where a dragged action would land. Among unbound slots, the one equal to
     * arrowIndex gets the light border in its motion image and the others are blanked; bound slots
     * are left alone so their icons stay. Example: with arrowIndex 2 and only top bound, left
     * lights up while bottom and right are blanked. An arrowIndex outside 0-3 blanks every unbound
     * slot.
     */
    public void setTargetKeyBackImage(int arrowIndex) {
        // 可绑定状态背景处理
        if (motionList.get(0) == null) {
            // 未绑定动作的按键，目标位置高亮显示
            mHolder.imgTopMotion.setImageResource(arrowIndex == 0 ? R.drawable.icon_motion_light_border : 0);
        }
        if (motionList.get(1) == null) {
            mHolder.imgBottomMotion.setImageResource(arrowIndex == 1 ? R.drawable.icon_motion_light_border : 0);
        }
        if (motionList.get(2) == null) {
            mHolder.imgLeftMotion.setImageResource(arrowIndex == 2 ? R.drawable.icon_motion_light_border : 0);
        }
        if (motionList.get(3) == null) {
            mHolder.imgRightMotion.setImageResource(arrowIndex == 3 ? R.drawable.icon_motion_light_border : 0);
        }
    }

    /**
     * 当前状态
     */
    public int getState() {
        return mState;
    }

    /**
     * 设置当前状态
     *
     * @param state STATE_EDIT：编辑模式 监听拖曳实现键盘配置区域变更功能;其他值：使用模式 点击或长按触发动作
     */
    public void setState(int state) {
        // Any value other than STATE_EDIT selects play mode. Each call builds fresh listener
        // objects for all four borders, so per-gesture state held by the old listeners no longer
        // receives events.
        this.mState = state;
        Log.i(TAG, "setState: " + mState);
        mHolder.imgTopBorder.setOnTouchListener(mState == STATE_EDIT ? new MotionChangeListener() : new MyOnTouchListener(createTopOperateListener()));
        mHolder.imgBottomBorder.setOnTouchListener(mState == STATE_EDIT ? new MotionChangeListener() : new MyOnTouchListener(createBottomOperateListener()));
        mHolder.imgLeftBorder.setOnTouchListener(mState == STATE_EDIT ? new MotionChangeListener() : new MyOnTouchListener(createLeftOperateListener()));
        mHolder.imgRightBorder.setOnTouchListener(mState == STATE_EDIT ? new MotionChangeListener() : new MyOnTouchListener(createRightOperateListener()));
        // 状态发生改变，停止动画
        if (mHolder.vTopAnim.isAnimRunning()) {
            mHolder.vTopAnim.stopAnimation();
        }
        if (mHolder.vBottomAnim.isAnimRunning()) {
            mHolder.vBottomAnim.stopAnimation();
        }
        if (mHolder.vLeftAnim.isAnimRunning()) {
            mHolder.vLeftAnim.stopAnimation();
        }
        if (mHolder.vRightAnim.isAnimRunning()) {
            mHolder.vRightAnim.stopAnimation();
        }
    }

    // 动作按钮遥杆点击或长按
    public interface OnOperateEventListener {
        void onClick(); //点击动作

        /**
         * Called once a press has lasted 300 ms; onLongPressStop follows on release or cancel.
         */
        void onLongPressStart(); //长按点动动作

        void onLongPressStop(); //长按点动结束
    }

    /**
     * Builds the listener for slot 0. It reads mClickListener and motionList when an event fires,
     * not when it is created, so bindings changed after setState still apply. Clicks pass whether
     * the slot's animation is running; a long press passes false as isPressEnd at its start and
     * true at its end.
     */
    public OnOperateEventListener createTopOperateListener() {
        return new OnOperateEventListener() {
            @Override
            public void onClick() {
                if (mClickListener != null && motionList.get(0) != null) {
                    mClickListener.onTopKeyClicked(motionList.get(0), mHolder.vTopAnim.isAnimRunning(), mHolder.vTopAnim);
                }
            }

            @Override
            public void onLongPressStart() {
                if (mClickListener != null && motionList.get(0) != null) {
                    mClickListener.onTopKeyPressed(motionList.get(0), false, mHolder.vTopAnim);
                }
            }

            @Override
            public void onLongPressStop() {
                if (mClickListener != null && motionList.get(0) != null) {
                    mClickListener.onTopKeyPressed(motionList.get(0), true, mHolder.vTopAnim);
                }


            }

        };
    }

    /**
     * Same as the top factory, for slot 1 with the bottom animation view.
     */
    public OnOperateEventListener createBottomOperateListener() {
        return new OnOperateEventListener() {
            @Override
            public void onClick() {
                if (mClickListener != null && motionList.get(1) != null) {
                    mClickListener.onBottomKeyClicked(motionList.get(1), mHolder.vBottomAnim.isAnimRunning(), mHolder.vBottomAnim);
                }
            }

            @Override
            public void onLongPressStart() {
                if (mClickListener != null && motionList.get(1) != null) {
                    mClickListener.onBottomKeyPressed(motionList.get(1), false, mHolder.vBottomAnim);
                }
            }

            @Override
            public void onLongPressStop() {
                if (mClickListener != null && motionList.get(1) != null) {
                    mClickListener.onBottomKeyPressed(motionList.get(1), true, mHolder.vBottomAnim);
                }


            }

        };
    }

    /**
     * Same as the top factory, for slot 2 with the left animation view.
     */
    public OnOperateEventListener createLeftOperateListener() {
        return new OnOperateEventListener() {
            @Override
            public void onClick() {
                if (mClickListener != null && motionList.get(2) != null) {
                    mClickListener.onLeftKeyClicked(motionList.get(2), mHolder.vLeftAnim.isAnimRunning(), mHolder.vLeftAnim);
                }
            }

            @Override
            public void onLongPressStart() {
                if (mClickListener != null && motionList.get(2) != null) {
                    mClickListener.onLeftKeyPressed(motionList.get(2), false, mHolder.vLeftAnim);
                }
            }

            @Override
            public void onLongPressStop() {
                if (mClickListener != null && motionList.get(2) != null) {
                    mClickListener.onLeftKeyPressed(motionList.get(2), true, mHolder.vLeftAnim);
                }


            }

        };
    }

    /**
     * Same as the top factory, for slot 3 with the right animation view.
     */
    public OnOperateEventListener createRightOperateListener() {
        return new OnOperateEventListener() {
            @Override
            public void onClick() {
                if (mClickListener != null && motionList.get(3) != null) {
                    mClickListener.onRightKeyClicked(motionList.get(3), mHolder.vRightAnim.isAnimRunning(), mHolder.vRightAnim);
                }
            }

            @Override
            public void onLongPressStart() {
                if (mClickListener != null && motionList.get(3) != null) {
                    mClickListener.onRightKeyPressed(motionList.get(3), false, mHolder.vRightAnim);
                }
            }

            @Override
            public void onLongPressStop() {
                if (mClickListener != null && motionList.get(3) != null) {
                    mClickListener.onRightKeyPressed(motionList.get(3), true, mHolder.vRightAnim);
                }


            }

        };
    }

    /**
     * Tells a click from a long press within one gesture. Example: a release after 200 ms removes
     * the pending message and reports onClick. A release after 500 ms has already reported
     * onLongPressStart at 300 ms, and now reports onLongPressStop.
     */
    public class MyOnTouchListener implements OnTouchListener {
        public OnOperateEventListener mListener;

        /**
         * Set only by the delayed message and cleared on up or cancel; it decides what ACTION_UP
         * reports.
         */
        boolean isInLongPress = false;

        public MyOnTouchListener(OnOperateEventListener listener) {
            this.mListener = listener;
        }

        /**
         * new Handler() attaches to the looper of the thread that constructs this listener, and
         * the delayed message is handled on that thread.
         */
        public Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    //进入了长按事件,调用动作
                    isInLongPress = true;
                    Timber.i("长按事件开始");
                    if (mListener != null) {
                        mListener.onLongPressStart();
                    }
                }
            }
        };

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Move events fall to the default branch, so sliding off the key neither cancels a
            // click nor ends a long press; only up or cancel ends the gesture.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Timber.i("ACTION_DOWN");
                    // 按下后300毫秒内未松手，则视为长按
                    mHandler.sendEmptyMessageDelayed(0, 300);
                    break;
                case MotionEvent.ACTION_UP:
                    // 抬起时移除尚未触发的长按消息
                    mHandler.removeCallbacksAndMessages(null);
                    if (!isInLongPress) {
                        Timber.i("点击事件");
                        if (mListener != null) {
                            mListener.onClick();
                        }
                    } else {
                        isInLongPress = false;
                        Timber.i("长按事件结束");
                        if (mListener != null) {
                            mListener.onLongPressStop();
                        }
                    }
                    break;
                // A cancelled gesture ends a long press that has already started, but never counts
                // as a click.
                case MotionEvent.ACTION_CANCEL:
                    mHandler.removeCallbacksAndMessages(null);
                    if (isInLongPress) {
                        isInLongPress = false;
                        if (mListener != null) {
                            mListener.onLongPressStop();
                        }
                    }
                    break;
                default:
                    break;
            }
            // Returning true keeps the view receiving the rest of the gesture; without it,
            // ACTION_UP would not be delivered after ACTION_DOWN.
            return true;
        }


    }

    // 点击回调
    private CrossKeyboardClickListener mClickListener;

    public interface CrossKeyboardClickListener {
        // 上下左右按键点击
        boolean onTopKeyClicked(ActionInfo mActionInfo, boolean isAnimRunning, ActionExecuteView stateView);

        boolean onBottomKeyClicked(ActionInfo mActionInfo, boolean isAnimRunning, ActionExecuteView stateView);

        boolean onLeftKeyClicked(ActionInfo mActionInfo, boolean isAnimRunning, ActionExecuteView stateView);

        boolean onRightKeyClicked(ActionInfo mActionInfo, boolean isAnimRunning, ActionExecuteView stateView);

        // 上下左右按键长按，isPressEnd 表示长按结束
        boolean onTopKeyPressed(ActionInfo mActionInfo, boolean isPressEnd, ActionExecuteView stateView);

        boolean onBottomKeyPressed(ActionInfo mActionInfo, boolean isPressEnd, ActionExecuteView stateView);

        boolean onLeftKeyPressed(ActionInfo mActionInfo, boolean isPressEnd, ActionExecuteView stateView);

        boolean onRightKeyPressed(ActionInfo mActionInfo, boolean isPressEnd, ActionExecuteView stateView);
    }

    /**
     * A null listener silences all click and long-press reports, since every caller checks it
     * first.
     */
    public void setClickListener(CrossKeyboardClickListener mListener) {
        this.mClickListener = mListener;
    }

    // 编辑状态回调
    private CrossKeyboardEditListener mEditListener;

    /**
     * Edit-mode callbacks from MotionChangeListener. x and y are raw screen coordinates of the
     * touch, the same space as the regions from getMotionKeyRegionList.
     */
    public interface CrossKeyboardEditListener {
        // 摇杆配置区域拖动移动回调
        void onBoundKeyChanged(ActionInfo mActionInfo, int x, int y);

        void onBoundKeyDragging(ActionInfo info, int x, int y);
    }

    /**
     * With a null listener, drags in edit mode do nothing: keys are neither cleared nor reported.
     */
    public void setEditListener(CrossKeyboardEditListener mListener) {
        this.mEditListener = mListener;
    }


    /**
     * Holds the inflated child views. ButterKnife.bind fills the annotated fields from view, and
     * each id must exist in layout_cross_keyboard with the declared type.
     */
    static class ViewHolder {


        @BindView(R.id.img_top_border)
        ImageView imgTopBorder;
        @BindView(R.id.img_top_motion)
        ImageView imgTopMotion;
        @BindView(R.id.tv_top_motion)
        TextView tvTopMotion;
        @BindView(R.id.fl_top)
        RelativeLayout flTop;
        @BindView(R.id.img_bottom_border)
        ImageView imgBottomBorder;
        @BindView(R.id.img_bottom_motion)
        ImageView imgBottomMotion;
        @BindView(R.id.tv_bottom_motion)
        TextView tvBottomMotion;
        @BindView(R.id.fl_bottom)
        RelativeLayout flBottom;
        @BindView(R.id.img_left_border)
        ImageView imgLeftBorder;
        @BindView(R.id.img_left_motion)
        ImageView imgLeftMotion;
        @BindView(R.id.tv_left_motion)
        TextView tvLeftMotion;
        @BindView(R.id.fl_left)
        RelativeLayout flLeft;
        @BindView(R.id.img_right_border)
        ImageView imgRightBorder;
        @BindView(R.id.img_right_motion)
        ImageView imgRightMotion;
        @BindView(R.id.tv_right_motion)
        TextView tvRightMotion;
        @BindView(R.id.fl_right)
        RelativeLayout flRight;
        @BindView(R.id.rl_root_view)
        RelativeLayout rlRootView;
        @BindView(R.id.v_top_anim)
        ActionExecuteView vTopAnim;
        @BindView(R.id.v_bottom_anim)
        ActionExecuteView vBottomAnim;
        @BindView(R.id.v_left_anim)
        ActionExecuteView vLeftAnim;
        @BindView(R.id.v_right_anim)
        ActionExecuteView vRightAnim;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Edit-mode handler that lets a bound key be dragged elsewhere. ACTION_DOWN records the start
     * point and finds the slot from the view id. A move past the system touch slop turns the
     * gesture into a drag, and ACTION_UP reports where it ended. An unbound key returns false on
     * down, so its view gets no further events for that gesture.
     */
    public class MotionChangeListener implements OnTouchListener {

        int mLastFocusX;
        int mLastFocusY;
        int mDownFocusX;
        int mDownFocusY;
        Boolean isDragging = false;
        ActionInfo motionInfo = null;
        /**
         * Slot 0-3 found from the view id on down; it is reset to -1 when a gesture ends with up
         * or cancel.
         */
        int index = -1;
        int distance = 0;

        /**
         * Compared against squared distances so no square root is needed. Example: a slop of 8
         * gives 64; a move of (5, 6) scores 61 and stays a tap, while (6, 6) scores 72 and starts
         * a drag.
         */
        private final int mTouchSlopSquare;

        public MotionChangeListener() {
            final ViewConfiguration configuration = ViewConfiguration.get(mContext);
            final int touchSlop = configuration.getScaledTouchSlop();
            mTouchSlopSquare = touchSlop * touchSlop;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int action = event.getAction();
            // Adding 0.5 before the int cast rounds non-negative view-local coordinates to the
            // nearest pixel.
            final int x = (int) (event.getX() + 0.5f);
            final int y = (int) (event.getY() + 0.5f);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mLastFocusX = x;
                    mDownFocusX = x;
                    mLastFocusY = y;
                    mDownFocusY = y;
                    switch (v.getId()) {
                        case R.id.img_top_border:
                            index = 0;
                            break;
                        case R.id.img_bottom_border:
                            index = 1;
                            break;
                        case R.id.img_left_border:
                            index = 2;
                            break;
                        case R.id.img_right_border:
                            index = 3;
                            break;
                    }
                    // A view with none of the four border ids is refused.
                    if (index == -1) {
                        return false;
                    }
                    motionInfo = motionList.get(index);
                    Log.i(TAG, "onTouch ACTION_DOWN: index = " + index + " motionInfo = " + motionInfo);
                    if (motionInfo == null) {
                        // 没有绑定摇杆动作，无效点击
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Once dragging has started it is not tested again, so moving back inside the
                    // slop keeps the drag going.
                    if (!isDragging) {
                        int delatX = x - mDownFocusX;
                        int delatY = y - mDownFocusY;
                        distance = delatX * delatX + delatY * delatY;
                        if (distance > mTouchSlopSquare) {
                            isDragging = true;
                        }
                    }
                    if (isDragging && mEditListener != null && motionInfo != null) {
                        Log.i(TAG, "onTouch ACTION_MOVE: index = " + index + " motionInfo = " + (motionInfo.actName != null ? motionInfo.actName : null));
                        // The slot is emptied on the first drag move and again on each later one.
                        // motionInfo still holds the action, so it can be reported with raw screen
                        // coordinates for the listener to follow the finger.
                        clearMotionKeyView(index);
                        mEditListener.onBoundKeyDragging(motionInfo, (int) event.getRawX(), (int) event.getRawY());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    Log.i(TAG, "onTouch ACTION_UP: ");
                    // The drop point goes to onBoundKeyChanged. The key was already cleared during
                    // the drag, so rebinding the action at that point is left to the listener. A
                    // release without a drag reports nothing and leaves the binding as it was.
                    if (isDragging && mEditListener != null && motionInfo != null) {
                        mEditListener.onBoundKeyChanged(motionInfo, (int) event.getRawX(), (int) event.getRawY());
                        isDragging = false;
                    }
                    index = -1;
                    motionInfo = null;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    Log.i(TAG, "onTouch ACTION_CANCEL: ");
                    // A cancelled drag is still reported through onBoundKeyChanged, like a
                    // release, using the cancel event's coordinates, so the listener hears about
                    // the action taken off its key.
                    if (isDragging && mEditListener != null && motionInfo != null) {
                        mEditListener.onBoundKeyChanged(motionInfo, (int) event.getRawX(), (int) event.getRawY());
                    }
                    isDragging = false;
                    index = -1;
                    motionInfo = null;
                    break;
            }
            return true;
        }


    }
}
