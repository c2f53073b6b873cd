/*
 * A LinearLayout that inflates a small menu with edit, play and delete icons and forwards their
 * taps, and taps on the layout itself, to one OnMenuClickListener. The constructor inflates and
 * attaches the menu, wires four click handlers through ViewClickUtils and stores a fixed width and
 * height that callers read back through the getters. setViewLocation moves the inflated menu by
 * margins, setEditAndDeletVisibility shows or hides two of the icons, and setViewClickable toggles
 * all three.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanbera.neuro.R;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;

public class ActionEditView2 extends LinearLayout {

    private static final String TAG = "ActionEditView2";

    /**
     * Fixed size read from dimension resources once in the constructor; measuring and layout never
     * update it.
     */
    int viewWidth, viewHeight;

    /**
     * Root of the inflated menu, repositioned by setViewLocation.
     */
    View view;
    ImageView delet;
    ImageView play;
    ImageView edit;
    /**
     * Single listener; every click handler checks it for null, so taps before it is set are
     * ignored.
     */
    private OnMenuClickListener mOnClickListener;


    public void setOnMenuClickListener(OnMenuClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * onStopClicked is sent for taps that reach this layout itself rather than one of the three
     * icons.
     */
    public interface OnMenuClickListener {
        void onEditClicked();
        void onPlayClicked();
        void onDeleteClicked();
        void onStopClicked();
    }

    public ActionEditView2(Context context) {
        // Both shorter constructors chain down to the three-argument one, so every creation path
        // inflates and wires the menu.
        this(context, null);
    }

    public ActionEditView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionEditView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Stored only here; getViewWidth and getViewHeight return these values.
        viewWidth = ViewLayoutUtils.getDimensionDp(getContext(),R.dimen.dp_120);
        viewHeight = ViewLayoutUtils.getDimensionDp(getContext(),R.dimen.dp_66);
        // Inflating with this as root but attachToRoot false gives the menu
        // LinearLayout.LayoutParams, which setViewLocation casts to; addView then attaches it.
        view = LayoutInflater.from(getContext()).inflate(R.layout.action_edit_item, this, false);
        edit = view.findViewById(R.id.edit);
        play = view.findViewById(R.id.play);
        delet = view.findViewById(R.id.delet);
        addView(view);

        // Each icon handler forwards to the matching listener method.
        ViewClickUtils.setClick(edit, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onEditClicked();
                }
            }
        });
        // 点击空白处停止
        ViewClickUtils.setClick(this, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onStopClicked();
                }
            }
        });
        // Play has no visibility setter here, so it stays shown when edit and delete are hidden.
        ViewClickUtils.setClick(play, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onPlayClicked();
                }
            }
        });
        // The field name delet matches the R.id.delet lookup above.
        ViewClickUtils.setClick(delet, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onDeleteClicked();
                }
            }
        });
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE and applies it to edit
     * and delete only.
     */
    public void setEditAndDeletVisibility(int visibility) {
        edit.setVisibility(visibility);
        delet.setVisibility(visibility);
    }

    /**
     * Places the menu by its left and top margins; the float coordinates are truncated, so (12.9,
     * 40.2) gives margins 12 and 40. Setting the params again triggers a new layout pass.
     */
    public void setViewLocation(float x, float y) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = (int) x;
        layoutParams.topMargin = (int) y;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Only the three icons change; the layout's own click handler that sends onStopClicked stays
     * active. The null checks cover findViewById returning null.
     */
    public void setViewClickable(boolean isClickable) {
        if (play != null) {
            play.setClickable(isClickable);
        }
        if (edit != null) {
            edit.setClickable(isClickable);
        }
        if (delet != null) {
            delet.setClickable(isClickable);
        }
    }

    /**
     * Returns the constructor's fixed value, not the measured height.
     */
    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }
}
