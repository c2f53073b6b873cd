/*
 * A comment menu view that inflates its own layout and offers delete and report entries to a
 * listener. The constructor inflates the layout, binds its views through ViewHolder, and registers
 * this view as the click listener of both entries. onClick passes those clicks to the
 * CommentMenuListener given to setListener and does nothing while none is set. Callers can also
 * hide either entry and change the arrow image's width.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;

public class CommentMenuLayout extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    private CommentMenuListener mListener;
    private ViewHolder mHolder;

    public CommentMenuLayout(@NonNull Context context) {
        this(context, null);
    }

    public CommentMenuLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentMenuLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        //inflate layout
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_comment_menu, this);
        mHolder = new ViewHolder(root);
        // The holder has to exist before these calls, because its fields stay null until
        // ButterKnife binds them.
        mHolder.llDelete.setOnClickListener(this);
        mHolder.llReport.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two entries registered in init send clicks here; any other id matches no case
        // and nothing happens.
        switch (v.getId()) {
            case R.id.ll_delete:
                if (null != mListener) mListener.onDeleteMenuClick();
                break;
            case R.id.ll_report:
                if (null != mListener) mListener.onReportMenuClick();
                break;
        }
    }

    /**
     * The value becomes the arrow image's layout width in pixels; for example 120 gives a 120 px
     * wide image. The params are set again and a layout is requested so that the new width is
     * measured.
     */
    public void setBottomArrowLocation(int location) {
        ViewGroup.LayoutParams layoutParams = mHolder.imgBottomArrow.getLayoutParams();
        layoutParams.width = location;
        mHolder.imgBottomArrow.setLayoutParams(layoutParams);
        mHolder.imgBottomArrow.requestLayout();
    }

    /**
     * set delete menu visible
     */
    public void setDeleteMenuVisible(boolean visible) {
        if (visible) {
            mHolder.llDelete.setVisibility(VISIBLE);
        } else {
            // GONE also removes the entry's space from the layout, which INVISIBLE would keep.
            mHolder.llDelete.setVisibility(GONE);
        }
    }

    /**
     * set report menu visible
     */
    public void setReportMenuVisible(boolean visible) {
        if (visible) {
            mHolder.llReport.setVisibility(VISIBLE);
        } else {
            mHolder.llReport.setVisibility(GONE);
        }
    }

    /**
     * The fields are package-private so that the separate binding class can assign and clear them.
     */
    static class ViewHolder {
        @BindView(R.id.img_bottom_arrow)
        ImageView imgBottomArrow;
        @BindView(R.id.img_bottom_arrow_right)
        ImageView imgBottomArrowRight;
        @BindView(R.id.ll_report)
        TextView llReport;
        @BindView(R.id.ll_delete)
        TextView llDelete;
        @BindView(R.id.fl_root)
        ConstraintLayout flRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implementers must provide all three callbacks, even though this class only calls the delete
     * and report ones.
     */
    public interface CommentMenuListener {
        void onDeleteMenuClick();

        void onReportMenuClick();

        void onReplyMenuClick();
    }

    /**
     * Passing null clears the listener, after which menu clicks do nothing.
     */
    public void setListener(CommentMenuListener listener) {
        mListener = listener;
    }
}
