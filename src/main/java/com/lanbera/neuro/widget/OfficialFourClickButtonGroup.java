/*
 * Inflates a four-button layout into this RelativeLayout and routes bindings to its top, left,
 * right and bottom OfficialClickButton2 views. The ViewHolder, built once in the constructor,
 * finds the views. Each bind method passes its list and listener to one button's bindAction, and
 * each getter hands out that button for direct use.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.official.operate.OfficialButtonMapInfo;
import com.lanbera.neuro.configuration.official.operate.OfficialClickOperateListener;

import java.util.List;

public class OfficialFourClickButtonGroup extends RelativeLayout {
    public static final int MODE_LEFT = 0;
    public static final int MODE_RIGHT = 1;
    private Context mContext;
    private ViewHolder mHolder;
    public int mWidth, mHeight;
    public int mCenterX, mCenterY;
    private int currentSelectMode = MODE_LEFT;

    public OfficialFourClickButtonGroup(Context context) {
        this(context, null);
    }

    public OfficialFourClickButtonGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfficialFourClickButtonGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as root attaches the layout's children to the group, so ViewHolder
        // can find the buttons by id.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_official_four_click_button_group, this);
        mHolder = new ViewHolder(contentView);
    }

    /**
     * Returns null only if the holder was never built; the constructor sets it, so in practice
     * this is the bound button.
     */
    public OfficialClickButton2 getTopButton() {
        if (mHolder == null) {
            return null;
        }
        return mHolder.imgTop;
    }

    /**
     * Errors from bindAction are caught and printed, not thrown. A failure after the index is set,
     * such as a missing imageRes, leaves the button with the new index but its old icon, duration
     * and listener.
     */
    public void bindTopAction(List<OfficialButtonMapInfo> buttonList, OfficialClickOperateListener listener) {
        if (mHolder != null) {
            try {
                mHolder.imgTop.bindAction(buttonList, listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public OfficialClickButton2 getLeftButton() {
        if (mHolder == null) {
            return null;
        }
        return mHolder.imgLeft;
    }

    /**
     * Uses the same guarded forwarding as bindTopAction, for the left button.
     */
    public void bindLeftActions(List<OfficialButtonMapInfo> buttonList, OfficialClickOperateListener listener) {
        if (mHolder != null) {
            try {
                mHolder.imgLeft.bindAction(buttonList, listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public OfficialClickButton2 getRightButton() {
        if (mHolder == null) {
            return null;
        }
        return mHolder.imgRight;
    }

    /**
     * Uses the same guarded forwarding, for the right button.
     */
    public void bindRightActions(List<OfficialButtonMapInfo> buttonList, OfficialClickOperateListener listener) {
        if (mHolder != null) {
            try {
                mHolder.imgRight.bindAction(buttonList, listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public OfficialClickButton2 getBottomButton() {
        if (mHolder == null) {
            return null;
        }
        return mHolder.imgBottom;
    }

    /**
     * Uses the same guarded forwarding, for the bottom button.
     */
    public void bindBottomActions(List<OfficialButtonMapInfo> buttonList, OfficialClickOperateListener listener) {
        if (mHolder != null) {
            try {
                mHolder.imgBottom.bindAction(buttonList, listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * ButterKnife fills these fields through the generated binding class. The returned Unbinder is
     * discarded, so the views stay referenced for the group's lifetime.
     */
    static class ViewHolder {
        @BindView(R.id.img_top)
        OfficialClickButton2 imgTop;
        @BindView(R.id.img_left)
        OfficialClickButton2 imgLeft;
        @BindView(R.id.img_right)
        OfficialClickButton2 imgRight;
        @BindView(R.id.img_bottom)
        OfficialClickButton2 imgBottom;

        ViewHolder(View parent) {
            ButterKnife.bind(this, parent);
        }
    }
}
