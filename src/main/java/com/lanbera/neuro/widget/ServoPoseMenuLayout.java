/*
 * Shows a strip of action icons for a servo pose and turns taps on each icon's container into
 * calls on a single ServoPoseMenuListener. Construction inflates the layout into this frame and
 * binds the views through the nested ViewHolder. It then registers this view as the click listener
 * of the containers and the root frame, and onClick dispatches by view id. Callers set the
 * listener, may enable or disable the clock and copy entries, and can size the two arrow images
 * from measured sizes once layout has happened.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;

/**
 * Description:    Action动作的菜单View
 */
public class ServoPoseMenuLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Receiver for menu taps. While it is null, every tap is ignored.
     */
    private ServoPoseMenuListener mListener;
    private Context mContext;
    /**
     * Bound views, created once in init. The field is public so owners can reach individual icons.
     */
    public ViewHolder mHolder;

    public ServoPoseMenuLayout(Context context) {
        this(context, null);
    }

    public ServoPoseMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors end here, so the layout is inflated and wired however the view is
     * created.
     */
    public ServoPoseMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as the parent attaches the layout's contents as children. The
        // returned view is this frame, so the holder's lookups search the inflated tree.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_servo_pose_menu, this);
        mHolder = new ViewHolder(view);
        mHolder.linearImgPlay.setOnClickListener(this);
        mHolder.linearImgEdit.setOnClickListener(this);
        mHolder.linearImgCopy.setOnClickListener(this);
        mHolder.linearImgDelete.setOnClickListener(this);
        mHolder.linearImgClock.setOnClickListener(this);
        mHolder.linearImgPose.setOnClickListener(this);
        // The root frame gets the listener too, which makes it clickable, but onClick has no case
        // for it. Its taps are therefore taken without any callback.
        mHolder.flRoot.setOnClickListener(this);
        mHolder.linearImgTeachGroup.setOnClickListener(this);
        mHolder.linearImgTag.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the eight container ids reach a callback, and the teach-group container maps to
        // onGroupMenuClick. Any other id, including the root frame, passes through the switch with
        // no effect.
        switch (v.getId()) {
            case R.id.linear_img_clock:
                if (mListener != null) {
                    mListener.onClockMenuClick();
                }
                break;
            case R.id.linear_img_copy:
                if (mListener != null) {
                    mListener.onCopyMenuClick();
                }
                break;
            case R.id.linear_img_delete:
                if (mListener != null) {
                    mListener.onDeleteMenuClick();
                }
                break;
            case R.id.linear_img_edit:
                if (mListener != null) {
                    mListener.onEditMenuClick();
                }
                break;
            case R.id.linear_img_play:
                if (mListener != null) {
                    mListener.onPlayMenuClick();
                }
                break;
            case R.id.linear_img_pose:
                if (mListener != null) {
                    mListener.onPoseMenuClick();
                }
                break;
            case R.id.linear_img_tag:
                if (mListener != null) {
                    mListener.onTagMenuClick();
                }
                break;
            case R.id.linear_img_teach_group:
                if (mListener != null) {
                    mListener.onGroupMenuClick();
                }
                break;

        }
    }

    /**
     * Sets the arrow image's width to getHalfWidth, so it reaches just past the strip's middle.
     * Call this after layout: before layout the strip's width is 0, and the arrow would be only as
     * wide as the padding.
     */
    public void setBottomArrowLocation() {
        ViewGroup.LayoutParams layoutParams = mHolder.vBottomArrow.getLayoutParams();
        layoutParams.width = getHalfWidth();
        mHolder.vBottomArrow.setLayoutParams(layoutParams);
        mHolder.vBottomArrow.requestLayout();
    }

    public int getHalfWidth() {
        // The width is halved in integer arithmetic before Math.round, so an odd width rounds
        // down. A 301 px strip gives 150, and then the dp_5 offset in pixels is added.
        int halfWidth = Math.round(mHolder.linear.getWidth() / 2);
        int arrowPadding = getResources().getDimensionPixelOffset(R.dimen.dp_5);
        return halfWidth + arrowPadding;
    }

    /**
     * Uses the same width rule as setBottomArrowLocation and copies the height from the root
     * frame. Both views must already be laid out for the sizes to be non-zero.
     */
    public void setBottomArrowRightLocation() {
        ViewGroup.LayoutParams layoutParams = mHolder.vBottomArrowRight.getLayoutParams();
        layoutParams.width = getHalfWidth();
        layoutParams.height = mHolder.flRoot.getHeight();
        mHolder.vBottomArrowRight.setLayoutParams(layoutParams);
        mHolder.vBottomArrowRight.requestLayout();
    }

    /**
     * 菜单是否显示
     */
    public void setClockMenuVisible(boolean isVisible) {
        // Hiding shows the icon in its pressed look and disables its container, which stops the
        // container from delivering clicks. Showing reverses both.
        mHolder.imgClock.setPressed(!isVisible);
        mHolder.linearImgClock.setEnabled(isVisible);
    }

    public void setCopyMenuVisible(boolean isVisible) {
        mHolder.imgCopy.setPressed(!isVisible);
        mHolder.linearImgCopy.setEnabled(isVisible);
    }


    /**
     * Replaces any earlier listener. Passing null stops all callbacks.
     */
    public void setListener(ServoPoseMenuListener listener) {
        mListener = listener;
    }

    /**
     * Callbacks for the eight menu entries, one for each container id handled in onClick.
     */
    public interface ServoPoseMenuListener {
        void onPlayMenuClick();

        void onEditMenuClick();

        void onCopyMenuClick();

        void onDeleteMenuClick();

        void onClockMenuClick();

        void onPoseMenuClick();

        void onGroupMenuClick();

        void onTagMenuClick();
    }

    static class ViewHolder {
        @BindView(R.id.img_bottom_arrow)
        ImageView vBottomArrow;
        @BindView(R.id.img_bottom_arrow_right)
        ImageView vBottomArrowRight;
        @BindView(R.id.img_play)
        ImageView imgPlay;
        @BindView(R.id.img_edit)
        ImageView imgEdit;
        @BindView(R.id.img_copy)
        ImageView imgCopy;
        @BindView(R.id.img_delete)
        ImageView imgDelete;
        @BindView(R.id.img_clock)
        ImageView imgClock;
        @BindView(R.id.img_pose)
        ImageView imgPose;
        @BindView(R.id.img_teach_group)
        ImageView imgTeachGroup;
        @BindView(R.id.img_tag)
        ImageView imgTag;
        @BindView(R.id.linear_img_play)
        LinearLayout linearImgPlay;
        @BindView(R.id.linear_img_edit)
        LinearLayout linearImgEdit;
        @BindView(R.id.linear_img_copy)
        LinearLayout linearImgCopy;
        @BindView(R.id.linear_img_delete)
        LinearLayout linearImgDelete;
        @BindView(R.id.linear_img_clock)
        LinearLayout linearImgClock;
        @BindView(R.id.linear_img_pose)
        LinearLayout linearImgPose;
        @BindView(R.id.linear_img_teach_group)
        LinearLayout linearImgTeachGroup;
        @BindView(R.id.linear_img_tag)
        LinearLayout linearImgTag;
        @BindView(R.id.linear)
        LinearLayout linear;
        @BindView(R.id.fl_root)
        FrameLayout flRoot;

        ViewHolder(View view) {
            // The Unbinder returned by bind is discarded, so these fields keep their views for the
            // life of the holder.
            ButterKnife.bind(this, view);
        }
    }
}
