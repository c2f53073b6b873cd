/*
 * Shows two image buttons side by side and tracks which of the two modes, left or right, is
 * selected. bindAction reads each side's images and button index from a list, paints the current
 * mode and then stores the listener. A click on the other side repaints and reports the change.
 * setCurrentSelectMode only stores the mode, so it shows on screen at the next bindAction or
 * click; call it before bindAction to start on the right.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.official.operate.OfficialButtonMapInfo;
import com.lanbera.neuro.configuration.official.operate.OfficialOperateViewInterface;
import com.lanbera.neuro.configuration.official.operate.OfficialSwitchViewListener;

import java.util.List;

import timber.log.Timber;

/**
 * Switch with two modes, left and right; the two-way sibling of OfficialTernarySwitchButton.
 */
public class OfficialBinarySwitchButton extends RelativeLayout implements View.OnClickListener, OfficialOperateViewInterface {

    public static final int MODE_LEFT = 0;
    public static final int MODE_RIGHT = 1;

    /**
     * A negative Nor value means there is no separate unselected image, so the selected one is
     * shown instead.
     */
    private int leftSelectRes;
    private int rightSelectRes;
    private int leftNorRes;
    private int rightNorRes;
    /**
     * Starts at left, so a first click on the left image changes nothing and notifies no one.
     */
    private int currentSelectMode = MODE_LEFT;
    /**
     * Stays -1 until a bound entry carries button info; the listener receives this value for its
     * mode.
     */
    private int leftModeButtonIndex = -1;
    private int rightModeButtonIndex = -1;
    private final ImageView imgLeftMode;
    private final ImageView imgRightMode;
    private OfficialSwitchViewListener mListener;

    public OfficialBinarySwitchButton(Context context) {
        this(context, null);
    }

    public OfficialBinarySwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_official_binary_switch_button, this);
        imgLeftMode = findViewById(R.id.img_left_mode);
        imgRightMode = findViewById(R.id.img_right_mode);
        imgLeftMode.setOnClickListener(this);
        imgRightMode.setOnClickListener(this);
    }

    /**
     * The listener is told only when the mode actually changes. It receives the button index bound
     * to that mode, or -1 if none is bound.
     */
    @Override
    public void onClick(View view) {
        // Any view other than the left image counts as right; only the two images have this click
        // listener.
        int mode = view == imgLeftMode ? MODE_LEFT : MODE_RIGHT;
        if (currentSelectMode != mode) {
            currentSelectMode = mode;
            setSelectedModeBackground(mode);
            if (mListener != null) {
                mListener.onModeChanged(this, mode, mode == MODE_LEFT ? leftModeButtonIndex : rightModeButtonIndex);
            }
        }
    }

    @Override
    public void setEnable(boolean enable) {
        Timber.d("isEnable = %b", enable);
        // Dims to 60% opacity when disabled and restores full opacity otherwise.
        setAlpha(enable ? 1f : 0.6f);
    }

    @Override
    public void stopExecute() {
    }

    private void setSelectedModeBackground(int currentMode) {
        boolean left = currentMode == MODE_LEFT;
        // Background 0 clears the highlight on the side that is not selected.
        imgLeftMode.setBackgroundResource(left ? R.drawable.bg_switch_selected : 0);
        imgRightMode.setBackgroundResource(left ? 0 : R.drawable.bg_switch_selected);
        // Example: with right selected and leftNorRes -1, the left shows leftSelectRes without a
        // highlight, since there is no separate unselected image.
        imgLeftMode.setImageResource(left || leftNorRes < 0 ? leftSelectRes : leftNorRes);
        imgRightMode.setImageResource(!left || rightNorRes < 0 ? rightSelectRes : rightNorRes);
    }

    public void setCurrentSelectMode(int currentSelectMode) {
        this.currentSelectMode = currentSelectMode;
    }

    /**
     * Entries 0 and 1 map to left and right. A null entry is skipped; a null list leaves
     * everything unchanged.
     */
    public void bindAction(List<OfficialButtonMapInfo> buttonIndexList, OfficialSwitchViewListener switchListener) {
        if (buttonIndexList == null) {
            return;
        }
        // A list of one entry binds only the left side; the right keeps its earlier index and
        // images.
        OfficialButtonMapInfo left = buttonIndexList.size() > 0 ? buttonIndexList.get(0) : null;
        if (left != null) {
            if (left.buttonInfo != null) {
                // An entry without button info keeps the earlier index, which is -1 if none was
                // ever bound.
                leftModeButtonIndex = left.buttonInfo.btnIndex;
            }
            leftSelectRes = left.imageRes;
            leftNorRes = left.imageNorRes;
        }
        OfficialButtonMapInfo right = buttonIndexList.size() > 1 ? buttonIndexList.get(1) : null;
        if (right != null) {
            if (right.buttonInfo != null) {
                rightModeButtonIndex = right.buttonInfo.btnIndex;
            }
            rightSelectRes = right.imageRes;
            rightNorRes = right.imageNorRes;
        }
        // Repaints before storing the listener, so this call never notifies it.
        setSelectedModeBackground(currentSelectMode);
        mListener = switchListener;
    }
}
