/*
 * Shows a row of three action keys (left, center, right) and routes touches on their border images
 * according to a mode. Each key slot in motionList holds an ActionInfo or null, and bindMotion2Key
 * and clearMotionKeyView keep that slot and its views in step. In edit mode, MotionChangeListener
 * lets a bound action be dragged out of its key and reports the drag and the drop in screen
 * coordinates to the edit listener. In operation mode, MyOnTouchListener turns touches into click,
 * long-press-start and long-press-stop events that the create*OperateListener callbacks forward,
 * with the slot's action and its animation view, to the click listener. setState swaps between
 * these listeners and stops any running animations.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.bean.ActionInfo;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 直线型按键线性布局（左--中---右）
 */
public class LineKeyboardLayout extends LinearLayout {

    private static final String TAG = LineKeyboardLayout.class.getSimpleName();

    /**
     * 编辑模式，允许用户调整按键的位置等
     */
    public static final int STATE_EDIT = 0;
    /**
     * 操作模式，按键用于操作控制
     */
    public static final int STATE_OPERATION = 1;

    /**
     * Kept for inflating the layout and for reading touch-slop settings in MotionChangeListener.
     */
    private final Context mContext;

    /**
     * 点击事件监听
     */
    private LineKeyboardClickListener mClickListener;
    /**
     * 编辑按键消息监听
     */
    private LineKeyboardEditListener mEditListener;

    /**
     * Created once in init() during construction; every other method dereferences it without a
     * null check.
     */
    private ViewHolder mHolder;

    // 按键区域记录
    private List<CircleRegion> keyRegionList = new ArrayList<>();

    /**
     * After init() this always has exactly three entries, index 0 left, 1 center, 2 right; null
     * means the key has no bound action. Callers use set(), never add(), so the size stays three,
     * and any position outside 0..2 throws IndexOutOfBoundsException.
     */
    private List<ActionInfo> motionList = new ArrayList<>();

    // 当前按键驱动模式
    private int mState = STATE_EDIT;

    public LineKeyboardLayout(Context context) {
        this(context, null);
    }

    public LineKeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here, so inflation, slot setup and the initial listeners
     * happen for every construction path.
     */
    public LineKeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        obtainAttrs(attrs, defStyleAttr);
        init();
    }

    private void obtainAttrs(AttributeSet attrs, int defStyleAttr) {
    }

    private void init() {
        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_line_keyboard, this);
        mHolder = new ViewHolder(view);
        // 按键驱动默认空
        for (int i = 0; i < 3; i++) {
            // The three null placeholders must exist before any set(position, ...) call, which
            // would otherwise throw on an empty list.
            motionList.add(i, null);
        }
        // Applies the default STATE_EDIT, so drag listeners are installed on the border images
        // from the start.
        setState(mState);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        // The value is not checked; anything other than STATE_EDIT installs the operation
        // listeners.
        this.mState = state;
        Log.i(TAG, "setState: " + mState);
        // 如果是编辑模式软键监听拖拽移动，去除点击监听
        mHolder.imgLeftBorder.setOnTouchListener(mState == STATE_EDIT ? new MotionChangeListener() : new MyOnTouchListener(createLeftOperateListener()));
        mHolder.imgCenterBorder.setOnTouchListener(mState == STATE_EDIT ? new MotionChangeListener() : new MyOnTouchListener(createCenterOperateListener()));
        mHolder.imgRightBorder.setOnTouchListener(mState == STATE_EDIT ? new MotionChangeListener() : new MyOnTouchListener(createRightOperateListener()));
        // 切换模式时停止动画展示
        if (mHolder.vLeftAnim.isAnimRunning()) {
            mHolder.vLeftAnim.stopAnimation();
        }
        if (mHolder.vCenterAnim.isAnimRunning()) {
            mHolder.vCenterAnim.stopAnimation();
        }
        if (mHolder.vRightAnim.isAnimRunning()) {
            mHolder.vRightAnim.stopAnimation();
        }
    }

    /**
     * 解除按键绑定的动作并恢复默认背景
     *
     * @param position
     */
    public void clearMotionKeyView(int position) {
        // Updates the slot before the views, so a drag in progress sees the key as unbound from
        // here on.
        motionList.set(position, null);
        switch (position) {
            case 0:
                // Clearing both background and image removes the action badge and any highlight,
                // and the border outline is restored; this reverses what setMotionKeyView does
                // when it blanks the border.
                mHolder.imgLeftMotion.setBackgroundResource(0);
                mHolder.imgLeftMotion.setImageResource(0);
                mHolder.tvLeftMotion.setVisibility(GONE);
                mHolder.imgLeftBorder.setImageResource(R.drawable.icon_motion_border);
                break;
            case 1:
                mHolder.imgCenterMotion.setBackgroundResource(0);
                mHolder.imgCenterMotion.setImageResource(0);
                mHolder.tvCenterMotion.setVisibility(GONE);
                mHolder.imgCenterBorder.setImageResource(R.drawable.icon_motion_border);
                break;
            case 2:
                mHolder.imgRightMotion.setBackgroundResource(0);
                mHolder.imgRightMotion.setImageResource(0);
                mHolder.tvRightMotion.setVisibility(GONE);
                mHolder.imgRightBorder.setImageResource(R.drawable.icon_motion_border);
                break;
        }
    }

    /**
     * 获取各个按键在屏幕上展示的区域位置信息
     *
     * @return
     */
    public List<CircleRegion> getMotionKeyRegionList() {
        // The same internal list is cleared and refilled and then returned, so a later call
        // changes the list a previous caller is holding.
        keyRegionList.clear();
        int[] location = new int[2];
        // The left border's width sets the radius for all three keys, and each center is the
        // view's top-left screen corner plus that radius. For example, width 80 at screen position
        // (100, 500) gives the circle centered at (140, 540) with radius 40. Before layout the
        // width and location are 0, giving zero-sized circles.
        int radius = mHolder.imgLeftBorder.getWidth() / 2;
        mHolder.imgLeftBorder.getLocationOnScreen(location);
        CircleRegion view = new CircleRegion(location[0] + radius, location[1] + radius, radius);
        keyRegionList.add(view);
        Log.i(TAG, "getMotionKeyRegionList: left " + view.toString());

        mHolder.imgCenterBorder.getLocationOnScreen(location);
        view = new CircleRegion(location[0] + radius, location[1] + radius, radius);
        keyRegionList.add(view);
        Log.i(TAG, "getMotionKeyRegionList: bottom = " + view.toString());

        mHolder.imgRightBorder.getLocationOnScreen(location);
        view = new CircleRegion(location[0] + radius, location[1] + radius, radius);
        keyRegionList.add(view);
        Log.i(TAG, "getMotionKeyRegionList: right = " + view.toString());

        return keyRegionList;
    }

    /**
     * 添加绑定动作驱动信息
     *
     * @param position
     * @param motionInfo
     */
    public void bindMotion2Key(int position, ActionInfo motionInfo) {
        // Binding null updates the slot but leaves the key's views unchanged, because
        // setMotionKeyView ignores a null action; clearMotionKeyView resets both.
        this.motionList.set(position, motionInfo);
        switch (position) {
            case 0:
                setMotionKeyView(mHolder.imgLeftMotion, mHolder.imgLeftBorder, mHolder.tvLeftMotion, motionInfo);
                break;
            case 1:
                setMotionKeyView(mHolder.imgCenterMotion, mHolder.imgCenterBorder, mHolder.tvCenterMotion, motionInfo);
                break;
            case 2:
                setMotionKeyView(mHolder.imgRightMotion, mHolder.imgRightBorder, mHolder.tvRightMotion, motionInfo);
                break;
        }
    }

    /**
     * 绑定后各个按键展示
     */
    public void setMotionKeyView(ImageView motionImageView,ImageView borderImageView,TextView motionTextView, ActionInfo actionInfo) {
        // Only actType 0 to 3 change the views; any other type leaves them as they were. The badge
        // letter is the first character of actName in upper case, for example "wave" shows "W". An
        // empty actName throws StringIndexOutOfBoundsException in cases 0, 1 and 3.
        if (null != actionInfo) {
            switch (actionInfo.actType) {
                // 根据动作类型选择按键背景
                case 0:
                    motionTextView.setVisibility(VISIBLE);
                    motionTextView.setText(actionInfo.actName.substring(0, 1).toUpperCase());
                    motionImageView.setImageResource(R.drawable.bg_motion_servo_mode);
                    borderImageView.setImageResource(0);
                    break;
                case 1:
                    motionTextView.setVisibility(VISIBLE);
                    motionTextView.setText(actionInfo.actName.substring(0, 1).toUpperCase());
                    motionImageView.setImageResource(R.drawable.bg_motion_rotate_mode);
                    borderImageView.setImageResource(0);
                    break;
                case 2:
                    // This type shows no letter, only its background image.
                    motionTextView.setVisibility(GONE);
                    motionImageView.setImageResource(R.drawable.bg_motion_steering_mode);
                    borderImageView.setImageResource(0);
                    break;
                case 3:
                    motionTextView.setVisibility(VISIBLE);
                    motionTextView.setText(actionInfo.actName.substring(0, 1).toUpperCase());
                    motionImageView.setImageResource(R.drawable.bg_motion_record_mode);
                    borderImageView.setImageResource(0);
                    break;
            }
        }
    }


    /**
     * 高亮目标按键背景（仅未绑定动作的按键）
     *
     * @param position
     */
    public void setTargetKeyBackImage(int position) {
        // 无动作驱动的按键，目标位置展示高亮背景，其余清空
        if (null == motionList.get(0)) {
            mHolder.imgLeftMotion.setImageResource(position == 0 ? R.drawable.icon_motion_light_border : 0);
        }
         if (null == motionList.get(1)) {
            mHolder.imgCenterMotion.setImageResource(position == 1 ? R.drawable.icon_motion_light_border : 0);
        }
         if (null == motionList.get(2)) {
            mHolder.imgRightMotion.setImageResource(position == 2 ? R.drawable.icon_motion_light_border : 0);
        }
    }

    public List<ActionInfo> getBoundMotionList() {
        // Returns the live internal list, so changes made by the caller change this layout's key
        // state.
        return motionList;
    }

    /**
     * 设置点击事件回调
     *
     * @param listener
     */
    public void setClickListener(LineKeyboardClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * 设置编辑按键绑定事件回调
     *
     * @param listener
     */
    public void setEditListener(LineKeyboardEditListener listener) {
        this.mEditListener = listener;
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated binding class; the returned
     * Unbinder is not kept.
     */
    static class ViewHolder {
        @BindView(R.id.img_left_motion)
        ImageView imgLeftMotion;
        @BindView(R.id.tv_left_motion)
        TextView tvLeftMotion;
        @BindView(R.id.img_left_border)
        ImageView imgLeftBorder;
        @BindView(R.id.v_left_anim)
        ActionExecuteView vLeftAnim;
        @BindView(R.id.fl_left)
        RelativeLayout flLeft;
        @BindView(R.id.img_center_motion)
        ImageView imgCenterMotion;
        @BindView(R.id.tv_center_motion)
        TextView tvCenterMotion;
        @BindView(R.id.img_center_border)
        ImageView imgCenterBorder;
        @BindView(R.id.v_center_anim)
        ActionExecuteView vCenterAnim;
        @BindView(R.id.fl_center)
        RelativeLayout flCenter;
        @BindView(R.id.img_right_motion)
        ImageView imgRightMotion;
        @BindView(R.id.tv_right_motion)
        TextView tvRightMotion;
        @BindView(R.id.img_right_border)
        ImageView imgRightBorder;
        @BindView(R.id.v_right_anim)
        ActionExecuteView vRightAnim;
        @BindView(R.id.fl_right)
        RelativeLayout flRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Handles edit-mode touches on a border image. Its fields hold the state of one gesture from
     * DOWN to UP or CANCEL.
     */
    public class MotionChangeListener implements OnTouchListener {

        /**
         * Becomes true once movement from the down point exceeds the touch slop. On UP it is reset
         * only inside the branch that notifies mEditListener, while CANCEL resets it in every
         * case.
         */
        Boolean isDragging = false;
        ActionInfo motionInfo = null;
        /**
         * Slot index of the touched key, 0 to 2, or -1 when no key is being tracked.
         */
        int index = -1;
        int distance = 0;


        int mDownFocusX;
        int mDownFocusY;
        int mLastFocusX;
        int mLastFocusY;
        private final int mTouchSlopSquare;

        public MotionChangeListener() {
            final ViewConfiguration configuration = ViewConfiguration.get(mContext);
            final int touchSlop = configuration.getScaledTouchSlop();
            // Squared slop lets distances be compared without a square root. For example, a slop
            // of 8 gives 64, and a move of (6, 6) gives 36 + 36 = 72 > 64, which starts a drag.
            mTouchSlopSquare = touchSlop * touchSlop;
        }

        @Override
        public boolean onTouch(View v, final MotionEvent event) {
            final int action = event.getAction();
            // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest pixel.
            final int mCurrX = (int) (event.getX() + 0.5f);
            final int mCurrY = (int) (event.getY() + 0.5f);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // 手指按下
                    this.mLastFocusX = mCurrX;
                    this.mDownFocusX = mCurrX;
                    this.mLastFocusY = mCurrY;
                    this.mDownFocusY = mCurrY;

                    // 同步当前手指按键位置
                    switch (v.getId()) {
                        case R.id.img_left_border:
                            index = 0;
                            break;
                        case R.id.img_center_border:
                            index = 1;
                            break;
                        case R.id.img_right_border:
                            index = 2;
                            break;
                    }
                    // 非按键视图不处理
                    if (index == -1) {
                        // Returning false leaves this DOWN unconsumed by the listener, so the
                        // view's own onTouchEvent handles it.
                        return false;
                    }
                    // 有动作驱动信息才允许移动
                    motionInfo = motionList.get(index);
                    Log.i(TAG, "onTouch ACTION_DOWN: index = " + index + " motionInfo = " + motionInfo);

                    // An unbound key cannot be dragged, so the gesture is not claimed.
                    if (motionInfo == null) {
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // 手指抬起释放视图
                    Log.i(TAG, "onTouch ACTION_UP: ");

                    if (isDragging && mEditListener != null) {
                        // 重新绑定更新动作驱动
                        mEditListener.onBoundKeyChanged(motionInfo, (int) event.getRawX(), (int) event.getRawY());
                        isDragging = false;
                    }
                    // 释放
                    index = -1;
                    motionInfo = null;

                    break;
                case MotionEvent.ACTION_MOVE:
                    // The slop is measured from the down point, not the last point, and once
                    // dragging starts it stays on until UP or CANCEL.
                    if (!isDragging) {
                        final int delX = mCurrX - this.mDownFocusX;
                        final int delY = mCurrY - this.mDownFocusY;
                        distance = delX * delX + delY * delY;
                        if (distance > this.mTouchSlopSquare) {
                            isDragging = true;
                        }
                    }
                    // 移动并通知父类
                    if (isDragging && mEditListener != null && motionInfo != null) {
                        Log.i(TAG, "onTouch ACTION_MOVE: index = " + index + " motionInfo = " + (motionInfo.actName != null ? motionInfo.actName : null));
                        // clearMotionKeyView nulls the slot, but the motionInfo field still holds
                        // the action, so later moves and the drop still carry it. The source key
                        // is cleared again on each further move.
                        clearMotionKeyView(index);
                        mEditListener.onBoundKeyDragging(motionInfo, (int) event.getRawX(), (int) event.getRawY());
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // 拖拽移动取消
                    Log.i(TAG, "onTouch ACTION_CANCEL: ");
                    // A cancelled drag still reports its last position as a change, in the same
                    // way as a drop on UP.
                    if (isDragging && mEditListener != null) {
                        mEditListener.onBoundKeyChanged(motionInfo, (int) event.getRawX(), (int) event.getRawY());
                    }
                    isDragging = false;
                    index = -1;
                    motionInfo = null;
                    break;
            }
            // Every action except a rejected DOWN is consumed.
            return true;
        }
    }

    /**
     * Handles operation-mode touches: releasing before 300 ms is a click, and holding past 300 ms
     * starts a long press that ends on UP or CANCEL.
     */
    public class MyOnTouchListener implements OnTouchListener {

        /**
         * 是否是长按
         */
        boolean isInLongPress = false;

        /**
         * 操作事件监听
         */
        public OnOperateEventListener mListener = null;

        public MyOnTouchListener(OnOperateEventListener mListener) {
            this.mListener = mListener;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Timber.i("ACTION_DOWN");
                    //长按事件处理
                    mHandler.sendEmptyMessageDelayed(0, 300);
                    break;
                case MotionEvent.ACTION_UP:
                    // Removing the pending message first keeps a short tap from also starting a
                    // long press.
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

                case MotionEvent.ACTION_CANCEL:
                    // A cancel before 300 ms produces no event at all, not even a click.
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
            return true;
        }

        /**
         * The no-argument Handler constructor binds to the Looper of the thread that constructs
         * this listener.
         */
        public Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    //在Down事件时间合适的时候发下该消息即可
                    case 0:
                        isInLongPress = true;
                        Timber.i("长按事件开始");
                        if (mListener != null) {
                            mListener.onLongPressStart();
                        }
                        break;
                }
            }
        };
    }

    /**
     * 线性键盘驱动点击事件回调
     */
    public interface LineKeyboardClickListener {
        boolean onLeftKeyClicked(ActionInfo actionInfo, boolean startOrStop, ActionExecuteView executeView);

        boolean onLeftKeyPressed(ActionInfo actionInfo, boolean startOrStop, ActionExecuteView executeView);

        boolean onRightKeyClicked(ActionInfo actionInfo, boolean startOrStop, ActionExecuteView executeView);

        boolean onRightKeyPressed(ActionInfo actionInfo, boolean startOrStop, ActionExecuteView executeView);

        boolean onCenterKeyClicked(ActionInfo actionInfo, boolean startOrStop, ActionExecuteView executeView);

        boolean onCenterKeyPressed(ActionInfo actionInfo, boolean startOrStop, ActionExecuteView executeView);
    }

    /**
     * 编辑状态下的按键绑定事件回调
     */
    public interface LineKeyboardEditListener {
        void onBoundKeyChanged(ActionInfo motionInfo, int x, int y);

        void onBoundKeyDragging(ActionInfo motionInfo, int x, int y);
    }

    /**
     * 操作按键动画长按实现接口回调
     */
    public interface OnOperateEventListener {
        /**
         * 点击
         */
        void onClick();

        /**
         * 长按开始
         */
        void onLongPressStart();

        /**
         * 长按结束
         */
        void onLongPressStop();
    }


    /**
     * 生成左侧操作键动画控制
     *
     * @return
     */
    public OnOperateEventListener createLeftOperateListener() {
        return new OnOperateEventListener() {
            @Override
            public void onClick() {
                if (null != mClickListener && motionList.get(0) != null) {
                    // Passing the current running state lets the receiver decide whether this
                    // click starts or stops the action.
                    mClickListener.onLeftKeyClicked(motionList.get(0), mHolder.vLeftAnim.isAnimRunning(), mHolder.vLeftAnim);
                }
            }

            @Override
            public void onLongPressStart() {
                if (null != mClickListener && motionList.get(0) != null) {
                    // false marks the start of the long press; onLongPressStop below passes true
                    // for its end.
                    mClickListener.onLeftKeyPressed(motionList.get(0), false, mHolder.vLeftAnim);
                }
            }

            @Override
            public void onLongPressStop() {
                if (null != mClickListener && motionList.get(0) != null) {
                    mClickListener.onLeftKeyPressed(motionList.get(0), true, mHolder.vLeftAnim);
                }
            }
        };
    }

    /**
     * 生成中间操作键动画控制
     *
     * @return
     */
    public OnOperateEventListener createCenterOperateListener() {
        return new OnOperateEventListener() {
            @Override
            public void onClick() {
                if (null != mClickListener && motionList.get(1) != null) {
                    mClickListener.onCenterKeyClicked(motionList.get(1), mHolder.vCenterAnim.isAnimRunning(), mHolder.vCenterAnim);
                }
            }

            @Override
            public void onLongPressStart() {
                if (null != mClickListener && motionList.get(1) != null) {
                    mClickListener.onCenterKeyPressed(motionList.get(1), false, mHolder.vCenterAnim);
                }
            }

            @Override
            public void onLongPressStop() {
                if (null != mClickListener && motionList.get(1) != null) {
                    mClickListener.onCenterKeyPressed(motionList.get(1), true, mHolder.vCenterAnim);
                }
            }
        };
    }

    /**
     * 生成右侧操作键动画控制
     *
     * @return
     */
    public OnOperateEventListener createRightOperateListener() {

        return new OnOperateEventListener() {
            @Override
            public void onClick() {
                if (null != mClickListener && motionList.get(2) != null) {
                    mClickListener.onRightKeyClicked(motionList.get(2), mHolder.vRightAnim.isAnimRunning(), mHolder.vRightAnim);
                }
            }

            @Override
            public void onLongPressStart() {
                if (null != mClickListener && motionList.get(2) != null) {
                    mClickListener.onRightKeyPressed(motionList.get(2), false, mHolder.vRightAnim);
                }
            }

            @Override
            public void onLongPressStop() {
                if (null != mClickListener && motionList.get(2) != null) {
                    mClickListener.onRightKeyPressed(motionList.get(2), true, mHolder.vRightAnim);
                }
            }
        };
    }
}
