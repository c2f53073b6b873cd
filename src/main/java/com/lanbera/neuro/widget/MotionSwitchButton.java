/*
 * A FrameLayout control that shows one bound ActionInfo as a key and works in an edit or an
 * operation state. In edit state a touch listener lets the user drag the bound action out,
 * clearing the key and reporting raw screen positions to an edit listener. In operation state a
 * background click asks a state-change listener whether to flip the switch; if it agrees, the key
 * slides to the right edge or back. Right-edge margins come from the root width, read in a
 * runnable posted after inflation, so they use zero until then.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.bean.ActionInfo;

import timber.log.Timber;

public class MotionSwitchButton extends FrameLayout {
    private static final String TAG = "MotionSwitchButton";

    private final Context mContext;
    private ViewHolder mHolder;

    public static final int STATE_EDIT = 0;
    public static final int STATE_OPERATION = 1;
    /**
     * Starts in operation mode; init passes it through setState so the listeners match it from
     * construction.
     */
    private int mState = STATE_OPERATION;

    /**
     * True when the key sits at the right edge; flipped only by MotionOperationListener after the
     * listener agrees, and reset to false by setState.
     */
    private boolean mSwitchState = false;
    /**
     * Filled in the runnable posted by init; zero until the view has been laid out.
     */
    private int rootViewWidth;
    private int rootViewHeight;

    /**
     * Inset of the border ring: its left margin when off, and its distance from the right edge
     * when on.
     */
    private int borderMargin;

    /**
     * Lives on the button rather than the listener, so it persists across the listener instances
     * that setState creates.
     */
    private boolean isDragging;

    private MotionSwitchButtonStateChangeListener mStateChangeListener;
    private MotionSwitchButtonEditListener mEditListener;

    /**
     * Null means no action is bound; images, the border and text visibility are chosen from this.
     */
    private ActionInfo centerAction;

    public MotionSwitchButton(Context context) {
        this(context, null);
    }

    public MotionSwitchButton(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public MotionSwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        obtainAttr(attrs, defStyle);
        init();
    }

    private void obtainAttr(AttributeSet attr, int defStyle) {
        // Converts the dp_9 dimension to whole pixels.
        borderMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_9);
    }

    private void init() {
        // Inflating with this as parent attaches the layout, so the returned view is this button
        // itself.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_motion_switch_button, this);
        mHolder = new ViewHolder(rootView);

        // Width and height are zero before layout, so they are read once the posted runnable runs;
        // the current switch state is then reapplied so right-edge margins use the real width.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                rootViewWidth = mHolder.rootView.getWidth();
                rootViewHeight = mHolder.rootView.getHeight();
                setViewOnStateChanged(mSwitchState);
            }
        });

        // Installs the listeners for the initial mode; this runs before the posted runnable.
        setState(mState);
    }

    public int getState() {
        return mState;
    }

    /**
     * Any mode change also turns the switch off and resets the margins. Only STATE_EDIT makes the
     * key draggable and disables background clicks; every other value takes the operation branch.
     */
    public void setState(int state) {
        mState = state;
        mSwitchState = false;

        switch (state) {
            case STATE_EDIT:
                setViewOnStateChanged(false);
                // A fresh listener on each call, so its per-gesture fields start empty.
                mHolder.imgMotionBackground.setOnTouchListener(new MotionChangeListener());

                mHolder.imgBackground.setOnClickListener(null);
                break;
            default:
                setViewOnStateChanged(false);
                mHolder.imgMotionBackground.setOnTouchListener(null);

                mHolder.imgBackground.setOnClickListener(new MotionOperationListener());
                break;
        }
    }

    /**
     * Treats the border image as a circle: the radius is half its width and the centre is its
     * top-left screen position plus the radius. For example, a 96px border at (200, 400) gives
     * centre (248, 448) and radius 48, in the same screen space as the raw positions sent to the
     * edit listener.
     */
    public CircleRegion getKeyRegion() {
        int [] location = new int[2];
        int radius = mHolder.imgMotionBorder.getWidth() / 2;
        mHolder.imgMotionBorder.getLocationOnScreen(location);

        return new CircleRegion(location[0] + radius, location[1] + radius, radius);
    }

    /**
     * Acts only while no action is bound: an id of zero shows the light border image, and any
     * other id clears the key background.
     */
    public void setTargetKeyBackImage(int backResId) {
        if (centerAction == null) {
            mHolder.imgMotionBackground.setImageResource(
                    backResId == 0 ? R.drawable.icon_motion_light_border : 0);
        }
    }

    /**
     * Stores the action and styles the key by actType. Types 0, 1 and 3 show the upper-cased first
     * letter of actName, and type 2 hides the text; each type has its own background. Any other
     * type keeps the previous text and background, though the border is still cleared.
     */
    public void bindMotion2Key(ActionInfo action) {
        centerAction = action;

        mHolder.imgMotionBorder.setImageResource(0);

        switch (action.actType) {
            case 0: {
                mHolder.tvMotionShortName.setVisibility(VISIBLE);
                // For an actName of "walk" this shows "W".
                mHolder.tvMotionShortName.setText(action.actName.substring(0, 1).toUpperCase());

                mHolder.imgMotionBackground.setImageResource(R.drawable.bg_motion_servo_mode);
            }
            break;
            case 1: {
                mHolder.tvMotionShortName.setVisibility(VISIBLE);
                mHolder.tvMotionShortName.setText(action.actName.substring(0, 1).toUpperCase());

                mHolder.imgMotionBackground.setImageResource(R.drawable.bg_motion_rotate_mode);
            }
            break;
            case 2: {
                mHolder.tvMotionShortName.setVisibility(GONE);

                mHolder.imgMotionBackground.setImageResource(R.drawable.bg_motion_steering_mode);
            }
            break;
            case 3: {
                mHolder.tvMotionShortName.setVisibility(VISIBLE);
                mHolder.tvMotionShortName.setText(action.actName.substring(0, 1).toUpperCase());

                mHolder.imgMotionBackground.setImageResource(R.drawable.bg_motion_record_mode);
            }
            break;
        }
    }

    public ActionInfo getBoundCenterMotion() {
        return centerAction;
    }

    /**
     * Returns the key to its empty look: text hidden but still taking space, no background, and
     * the plain border ring.
     */
    public void clearMotionKeyView() {
        centerAction = null;

        mHolder.tvMotionShortName.setVisibility(INVISIBLE);
        mHolder.imgMotionBackground.setImageResource(0);
        mHolder.imgMotionBorder.setImageResource(R.drawable.icon_motion_border);
    }

    /**
     * Tracks one drag on the key: it records the down point and starts dragging once the finger
     * passes the system touch slop. It then reports raw screen positions to the edit listener
     * during the moves and at the end.
     */
    public class MotionChangeListener implements OnTouchListener {
        ActionInfo motionInfo = null;
        int mDownFocusX;
        int mDownFocusY;
        int mLastFocusX;
        int mLastFocusY;
        int distance = 0;
        /**
         * Squared so the move test can compare squared distances without a square root.
         */
        private final int mTouchSlopSquare;

        public MotionChangeListener() {
            ViewConfiguration configuration = ViewConfiguration.get(mContext);
            final int touchSlop = configuration.getScaledTouchSlop();
            mTouchSlopSquare = touchSlop * touchSlop;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();

            // Rounds the view-relative float coordinates by adding 0.5 before truncating, e.g.
            // 10.6 becomes 11.
            int x = (int) (event.getX() + 0.5f);
            int y = (int) (event.getY() + 0.5f);
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    mLastFocusX = x;
                    mDownFocusX = x;
                    mLastFocusY = y;
                    mDownFocusY = y;

                    motionInfo = centerAction;
                    Log.i(TAG, "onTouch ACTION_DOWN: motionInfo = " + motionInfo);
                    // Returning false declines the down event when nothing is bound, so no drag
                    // starts from an empty key.
                    if (motionInfo == null)
                        return false;

                    break;
                }
                case MotionEvent.ACTION_UP: {
                    Log.i(TAG, "onTouch ACTION_UP: ");
                    
                    // The drop is reported in raw screen coordinates, comparable with
                    // getKeyRegion. isDragging is reset here and on cancel.
                    if (isDragging && mEditListener != null) {
                        mEditListener.onBoundKeyChanged(motionInfo, (int) event.getRawX(), (int) event.getRawY());
                        isDragging = false;
                    }

                    // Cleared so a later gesture cannot reuse this action.
                    motionInfo = null;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // The slop test runs only until dragging starts. With a slop of 8 the square
                    // is 64, so a move of (6, 6) gives 72 and starts the drag, while (5, 5) gives
                    // 50 and does not.
                    if (!isDragging) {
                        final int deltaX = x - mDownFocusX;
                        final int deltaY = y - mDownFocusY;
                        distance = deltaX * deltaX + deltaY * deltaY;
                        if (distance > mTouchSlopSquare) {
                            isDragging = true;
                        }
                    }
                    if (isDragging && mEditListener != null) {
                        Log.i(TAG, "onTouch ACTION_MOVE: motionInfo = " + motionInfo.actName);

                        // Clearing on each move keeps the key empty while the action is carried.
                        // Without an edit listener nothing is cleared or reported, even while
                        // dragging.
                        clearMotionKeyView();
                        mEditListener.onBoundKeyDragging(motionInfo, (int) event.getRawX(), (int) event.getRawY());
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    Log.i(TAG, "onTouch ACTION_CANCEL: ");
                    // The key was already cleared by the moves, so a cancelled drag is dropped
                    // where it was, as a release would.
                    if (isDragging && mEditListener != null) {
                        mEditListener.onBoundKeyChanged(motionInfo, (int) event.getRawX(), (int) event.getRawY());
                    }
                    isDragging = false;
                    motionInfo = null;
                    break;
                }
            }
            // Every other event is consumed so the view keeps receiving the rest of the gesture.
            return true;
        }
    }

    /**
     * 键位切换状态
     */
    void setViewOnStateChanged(boolean state) {
        // When on, each child is right-aligned with leftMargin = root width - child width, and the
        // border sits borderMargin further in. A 300px root and a 120px key image give a margin of
        // 180.
        if (state) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mHolder.imgMotionBackground.getLayoutParams();
            layoutParams.leftMargin = rootViewWidth - layoutParams.width;
            mHolder.imgMotionBackground.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) mHolder.tvMotionShortName.getLayoutParams();
            layoutParams2.leftMargin = rootViewWidth - layoutParams2.width;
            mHolder.tvMotionShortName.setLayoutParams(layoutParams2);

            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) mHolder.imgMotionBorder.getLayoutParams();
            layoutParams3.leftMargin = rootViewWidth - layoutParams3.width - borderMargin;
            mHolder.imgMotionBorder.setLayoutParams(layoutParams3);

            // Only types 0 and 1 get switch artwork; other types keep whatever background and
            // border were showing.
            switch (centerAction.actType) {
                case 1: {
                    mHolder.imgBackground.setImageResource(R.drawable.bg_motion_rotate_switch_button);
                    mHolder.imgMotionBorder.setImageResource(R.drawable.bg_circle_rotate);
                }
                break;
                case 0: {
                    mHolder.imgBackground.setImageResource(R.drawable.bg_motion_servo_switch_button);
                    mHolder.imgMotionBorder.setImageResource(R.drawable.bg_circle_servo);
                }
                break;
            }
        } else {
            // When off, the children return to the left edge and the border to its inset, and the
            // plain ring shows only when nothing is bound.
            mHolder.imgBackground.setImageResource(R.drawable.bg_motion_switch_button);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mHolder.imgMotionBackground.getLayoutParams();
            layoutParams.leftMargin = 0;
            mHolder.imgMotionBackground.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) mHolder.tvMotionShortName.getLayoutParams();
            layoutParams2.leftMargin = 0;
            mHolder.tvMotionShortName.setLayoutParams(layoutParams2);

            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) mHolder.imgMotionBorder.getLayoutParams();
            layoutParams3.leftMargin = borderMargin;
            mHolder.imgMotionBorder.setLayoutParams(layoutParams3);

            mHolder.imgMotionBorder.setImageResource(centerAction == null ? R.drawable.icon_motion_border : 0);
        }
    }

    /**
     * Flips the switch only when a state-change listener is set and returns true; the listener
     * gets the state from before the flip.
     */
    public class MotionOperationListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            Timber.i(" MotionOperationListener OnClickListener ");
            if (mStateChangeListener != null) {
                boolean result = mStateChangeListener.onStateChanged(centerAction, mSwitchState);
                if (result) {
                    mSwitchState = !mSwitchState;

                    setViewOnStateChanged(mSwitchState);
                }
            }
        }
    }

    /**
     * Its fields are filled by the generated binding during construction, and rootView keeps the
     * inflated root for the size reads in init.
     */
    static class ViewHolder {
        @BindView(R.id.img_background)
        ImageView imgBackground;
        @BindView(R.id.tv_motion_short_name)
        TextView tvMotionShortName;
        @BindView(R.id.img_motion_border)
        ImageView imgMotionBorder;
        @BindView(R.id.img_motion_background)
        ImageView imgMotionBackground;

        View rootView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }

    public interface MotionSwitchButtonStateChangeListener {
        /**
         * Returning true accepts the toggle; false leaves the switch and the layout unchanged.
         */
        boolean onStateChanged(ActionInfo customKeyInfo, boolean switchState);
    }

    public void setStateChangeListener(MotionSwitchButtonStateChangeListener listener) {
        mStateChangeListener = listener;
    }

    public interface MotionSwitchButtonEditListener {
        /**
         * x and y are raw screen coordinates from the current move event.
         */
        void onBoundKeyDragging(ActionInfo customKeyInfo, int x, int y);

        /**
         * Called when a drag is released or cancelled, with the final raw screen coordinates; the
         * key has already been cleared by then.
         */
        void onBoundKeyChanged(ActionInfo customKeyInfo, int x, int y);
    }

    public void setEditListener(MotionSwitchButtonEditListener listener) {
        mEditListener = listener;
    }
}
