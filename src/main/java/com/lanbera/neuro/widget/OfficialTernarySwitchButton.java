/*
 * A three-way mode switch built from an inflated layout of three image views. Clicking an image
 * selects its mode, passes the OfficialSwitchViewListener the mode constant and the button index
 * bound to that mode, and then repaints all three images. bindAction fills the per-mode indices
 * and the selected and normal image resources from up to three entries, in left, centre, right
 * order, and repaints. The listener stays null until bindAction runs, so earlier clicks change the
 * selection without notifying anyone.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.official.operate.OfficialButtonMapInfo;
import com.lanbera.neuro.configuration.official.operate.OfficialOperateViewInterface;
import com.lanbera.neuro.configuration.official.operate.OfficialSwitchViewListener;

import java.util.List;

import timber.log.Timber;

/**
 * Switch with three modes: left, center and right.
 */
public class OfficialTernarySwitchButton extends RelativeLayout implements View.OnClickListener, OfficialOperateViewInterface {


    public static final int MODE_LEFT = 0;
    public static final int MODE_CENTER = 1;
    public static final int MODE_RIGHT = 2;
    public int mWidth;
    public int mHeight;
    public int mCenterX;
    public int mCenterY;
    /**
     * Image resources per mode, filled by bindAction: the Select ones show when that mode is
     * chosen, the Nor ones otherwise.
     */
    int leftSelectRes;
    int centerSelectRes;
    int rightSelectRes;
    int leftNorRes;
    int centerNorRes;
    int rightNorRes;
    /**
     * Starts on the left mode and is compared with the MODE_ constants by onClick and
     * setSelectedModeBackground.
     */
    private int currentSelectMode = MODE_LEFT;
    private Context mContext;
    private ViewHolder mHolder;
    /**
     * Bound button indices per mode, -1 until bindAction provides one.
     */
    private int leftModeButtonIndex = -1;
    private int centerModeButtonIndex = -1;
    private int rightModeButtonIndex = -1;
    private boolean isEnable = true;
    private OfficialSwitchViewListener mListener;

    public OfficialTernarySwitchButton(Context context) {
        this(context, null);
    }

    public OfficialTernarySwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfficialTernarySwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Inflating with this as root attaches the layout's views directly under this
        // RelativeLayout.
        View viewContent = LayoutInflater.from(mContext).inflate(R.layout.layout_official_ternary_switch_button, this);
        mHolder = new ViewHolder(viewContent);
        mHolder.imgLeftMode.setOnClickListener(this);
        mHolder.imgCenterMode.setOnClickListener(this);
        mHolder.imgRightMode.setOnClickListener(this);
    }

    /**
     * The listener is called only when the mode actually changes, so tapping the already selected
     * image sends nothing; the repaint at the end runs for every click. The listener is notified
     * before the images change.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_mode:
                if (currentSelectMode != MODE_LEFT) {
                    currentSelectMode = MODE_LEFT;
                    if (mListener != null) {
                        mListener.onModeChanged(this, currentSelectMode, leftModeButtonIndex);
                    }
                }
                break;
            case R.id.img_center_mode:
                if (currentSelectMode != MODE_CENTER) {
                    currentSelectMode = MODE_CENTER;
                    if (mListener != null) {
                        mListener.onModeChanged(this, currentSelectMode, centerModeButtonIndex);
                    }
                }
                break;
            case R.id.img_right_mode:
                if (currentSelectMode != MODE_RIGHT) {
                    currentSelectMode = MODE_RIGHT;
                    if (mListener != null) {
                        mListener.onModeChanged(this, currentSelectMode, rightModeButtonIndex);
                    }
                }
                break;
        }
        setSelectedModeBackground(currentSelectMode);
    }

    /**
     * Fades the view to 60% alpha when disabled and records the flag.
     */
    @Override
    public void setEnable(boolean enable) {
        Timber.d("isEnable = %b", enable);
        setAlpha(enable ? 1f : 0.6f);
        if (this.isEnable == enable) {
            return;
        }
        this.isEnable = enable;

    }

    @Override
    public void stopExecute() {

    }

    /**
     * Gives the chosen image the selected background and clears the other two with resource 0.
     * Unselected images show their normal resource, or the selected one when the normal id is
     * negative. Example: in centre mode with leftNorRes -1, the left image shows leftSelectRes.
     */
    private void setSelectedModeBackground(int currentMode) {
        if (mHolder != null) {
            mHolder.imgLeftMode.setBackgroundResource(currentMode == MODE_LEFT ? R.drawable.bg_switch_selected : 0);
            mHolder.imgRightMode.setBackgroundResource(currentMode == MODE_RIGHT ? R.drawable.bg_switch_selected : 0);
            mHolder.imgCenterMode.setBackgroundResource(currentMode == MODE_CENTER ? R.drawable.bg_switch_selected : 0);
            if (currentMode == MODE_LEFT) {
                mHolder.imgLeftMode.setImageResource(leftSelectRes);
                mHolder.imgRightMode.setImageResource(rightNorRes < 0 ? rightSelectRes : rightNorRes);
                mHolder.imgCenterMode.setImageResource(centerNorRes < 0 ? centerSelectRes : centerNorRes);
            } else if (currentMode == MODE_CENTER) {
                mHolder.imgCenterMode.setImageResource(centerSelectRes);
                mHolder.imgLeftMode.setImageResource(leftNorRes < 0 ? leftSelectRes : leftNorRes);
                mHolder.imgRightMode.setImageResource(rightNorRes < 0 ? rightSelectRes : rightNorRes);
            } else {
                mHolder.imgRightMode.setImageResource(rightSelectRes);
                mHolder.imgLeftMode.setImageResource(leftNorRes < 0 ? leftSelectRes : leftNorRes);
                mHolder.imgCenterMode.setImageResource(centerNorRes < 0 ? centerSelectRes : centerNorRes);
            }
        }
    }

    /**
     * Only stores the mode; the images follow at the next setSelectedModeBackground call, made by
     * onClick or bindAction. A value other than the three constants is painted with the right-mode
     * images and no selected background.
     */
    public void setCurrentSelectMode(int currentSelectMode) {
        if (this.currentSelectMode == currentSelectMode) {
            return;
        }
        this.currentSelectMode = currentSelectMode;
    }

    /**
     * Entries map by position: 0 to left, 1 to centre, 2 to right. A null entry, or one without
     * buttonInfo, leaves that mode's index unchanged, and a null list returns before the listener
     * is replaced. The images are repainted for the current mode before the new listener is
     * stored.
     */
    public void bindAction(List<OfficialButtonMapInfo> buttonIndexList, OfficialSwitchViewListener switchListener) {
        Timber.d("bindAction : %s", new Gson().toJson(buttonIndexList));
        if (buttonIndexList == null) {
            return;
        }
        if (buttonIndexList.size() > 0) {
            OfficialButtonMapInfo buttonMapInfo = buttonIndexList.get(0);
            if (buttonMapInfo != null) {
                if (buttonMapInfo.buttonInfo != null) {
                    leftModeButtonIndex = buttonMapInfo.buttonInfo.btnIndex;
                }
                leftSelectRes = buttonMapInfo.imageRes;
                leftNorRes = buttonMapInfo.imageNorRes;
            }
        }
        if (buttonIndexList.size() > 1) {
            OfficialButtonMapInfo buttonMapInfo = buttonIndexList.get(1);
            if (buttonMapInfo != null) {
                if (buttonMapInfo.buttonInfo != null) {
                    centerModeButtonIndex = buttonMapInfo.buttonInfo.btnIndex;
                }
                centerSelectRes = buttonMapInfo.imageRes;
                centerNorRes = buttonMapInfo.imageNorRes;
            }
        }
        if (buttonIndexList.size() > 2) {
            OfficialButtonMapInfo buttonMapInfo = buttonIndexList.get(2);
            if (buttonMapInfo != null) {
                if (buttonMapInfo.buttonInfo != null) {
                    rightModeButtonIndex = buttonMapInfo.buttonInfo.btnIndex;
                }
                rightSelectRes = buttonMapInfo.imageRes;
                rightNorRes = buttonMapInfo.imageNorRes;
            }
        }
        setSelectedModeBackground(this.currentSelectMode);
        mListener = switchListener;
    }

    /**
     * Holds the inflated child views; ButterKnife fills the annotated fields through the matching
     * ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.img_left_mode)
        ImageView imgLeftMode;
        @BindView(R.id.img_center_mode)
        ImageView imgCenterMode;
        @BindView(R.id.img_right_mode)
        ImageView imgRightMode;
        @BindView(R.id.rl_background)
        RelativeLayout rlBackground;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
