/*
 * Provides a menu panel inflated into itself, with delete, cancel-group and copy-group entries
 * whose clicks are forwarded to a ServoDelayMenuListener. showGroupView shows or hides the two
 * group entries and switches the delete label to match. The two arrow methods wait 50 ms and then
 * size an arrow image from the current size of the inner row. The right-side variant runs a
 * caller's callback after resizing.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;

public class ServoDelayMenuLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Written by both arrow methods; public so callers can read the last computed arrow size.
     */
    public int halfWidth;
    public int height;

    private ViewHolder mHolder;
    private ServoDelayMenuListener mListener;
    private Context mContext;

    public ServoDelayMenuLayout(Context context) {
        this(context, null);
    }

    public ServoDelayMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServoDelayMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        // Passing this as the root attaches the inflated children directly to this layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_servo_delay_menu, this);
        mHolder = new ViewHolder(view);
        mHolder.linearImgDelete.setOnClickListener(this);
        // The root has no case in onClick, so its clicks end in the default branch with no action.
        mHolder.flRoot.setOnClickListener(this);
        mHolder.linearImgCancleGroup.setOnClickListener(this);
        mHolder.linearImgCopyGroup.setOnClickListener(this);
    }

    /**
     * When no listener is set, each click is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_img_cancle_group:
                if (mListener != null) {
                    mListener.onCancleGroupMenuClick();
                }
                break;
            case R.id.linear_img_copy_group:
                if (mListener != null) {
                    mListener.onCopyGroupMenuClick();
                }
                break;
            case R.id.linear_img_delete:
                if (mListener != null) {
                    mListener.onDeleteMenuClick();
                }
                break;

            default:
                break;
        }
    }

    /**
     * VISIBLE shows both group entries with the combo delete label. Any other value is applied to
     * both entries as is and shows the plain delete label.
     */
    public void showGroupView(int visible) {
        if (visible == View.VISIBLE) {
            mHolder.textDelete.setText(getResources().getString(R.string.cr_custom_delete_combo));
        } else {
            mHolder.textDelete.setText(getResources().getString(R.string.cr_delete));
        }
        mHolder.linearImgCancleGroup.setVisibility(visible);
        mHolder.linearImgCopyGroup.setVisibility(visible);
    }

    /**
     * The 50 ms delay gives the row a chance to be laid out, since its width and height read 0
     * before layout. For example, a row width of 201 gives 201 / 2 = 100 by integer division
     * before Math.round, plus the dp_5 offset in pixels.
     */
    public void setBottomArrowLocation() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                halfWidth = Math.round(mHolder.linear.getWidth() / 2) + getResources().getDimensionPixelOffset(R.dimen.dp_5);
                height = mHolder.linear.getHeight();
                ViewGroup.LayoutParams layoutParams = mHolder.vBottomArrow.getLayoutParams();
                layoutParams.width = halfWidth;
                layoutParams.height = height;
                mHolder.vBottomArrow.setLayoutParams(layoutParams);
            }
        }, 50);
    }

    /**
     * The callback runs only after the right arrow's new size has been applied, and it must not be
     * null.
     */
    public void setBottomArrowRightLocation(Runnable runnable) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                halfWidth = Math.round(mHolder.linear.getWidth() / 2) + getResources().getDimensionPixelOffset(R.dimen.dp_5);
                height = mHolder.linear.getHeight();
                ViewGroup.LayoutParams layoutParams = mHolder.vBottomArrowRight.getLayoutParams();
                layoutParams.width = halfWidth;
                layoutParams.height = height;
                mHolder.vBottomArrowRight.setLayoutParams(layoutParams);
                runnable.run();
            }
        }, 50);
    }

    public void setListener(ServoDelayMenuListener menuListener) {
        mListener = menuListener;
    }

    /**
     * Fields are filled by ButterKnife.bind through the matching binding class and stay null until
     * then.
     */
    static class ViewHolder {
        @BindView(R.id.v_bottom_arrow)
        ImageView vBottomArrow;
        @BindView(R.id.img_bottom_arrow_right)
        ImageView vBottomArrowRight;
        @BindView(R.id.img_delete)
        ImageView imgDelete;
        @BindView(R.id.img_cancle_group)
        ImageView imgCancleGroup;
        @BindView(R.id.img_copy_group)
        ImageView imgCopyGroup;
        @BindView(R.id.linear_img_delete)
        LinearLayout linearImgDelete;
        @BindView(R.id.linear_img_cancle_group)
        LinearLayout linearImgCancleGroup;
        @BindView(R.id.linear_img_copy_group)
        LinearLayout linearImgCopyGroup;
        @BindView(R.id.linear)
        LinearLayout linear;
        @BindView(R.id.fl_root)
        FrameLayout flRoot;
        @BindView(R.id.text_delete)
        TextView textDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface ServoDelayMenuListener {
        void onCopyGroupMenuClick();

        void onCancleGroupMenuClick();

        void onDeleteMenuClick();
    }
}
