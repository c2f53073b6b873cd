/*
 * A RelativeLayout that inflates a layout holding four OfficialPressButton children (top, left,
 * right, bottom) and lets callers reach or bind each one. Construction inflates the layout into
 * this view and fills a ViewHolder with the four buttons. Each get method returns one button. Each
 * bind method passes a list of OfficialButtonMapInfo and a listener to one button, then sets the
 * rotation its action image is drawn with. The holder is the only state these methods share, and
 * it is set during construction.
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

import java.util.List;

public class OfficialFourPressButtonGroup extends RelativeLayout {

    public static final int MODE_LEFT = 0;
    public static final int MODE_RIGHT = 1;
    private ViewHolder mHolder;
    private int currentSelectMode = MODE_LEFT;

    public int mCenterX;
    public int mCenterY;

    public int mWidth;
    public int mHeight;

    private Context mContext;

    public OfficialFourPressButtonGroup(Context context) {
        this(context, null);
    }

    public OfficialFourPressButtonGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfficialFourPressButtonGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);

    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {

    }

    private void init(AttributeSet attrs, int defStyleAttr) {

        // Because this is passed as the root, the inflated children attach directly to this layout
        // and the call returns this group itself, which the holder then searches for the four ids.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_official_four_press_button_group, this);

        mHolder = new ViewHolder(view);

    }

    public OfficialPressButton getTopButton() {
        return mHolder == null ? null : mHolder.imgTop;
    }

    public void bindTopAction(List<OfficialButtonMapInfo> buttonInfoList, OfficialPressButton.OnOperateListener listener) {
        if (mHolder != null) {
            // In this and the other bind methods, any exception while binding is printed and
            // dropped, for example Resources.NotFoundException from an unknown image id.
            try {
                // Top keeps the button's default rotation of 0 degrees, so its action image is
                // drawn unrotated.
                mHolder.imgTop.bindAction(buttonInfoList, listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public OfficialPressButton getLeftButton() {
        return mHolder == null ? null : mHolder.imgLeft;
    }

    public void bindLeftActions(List<OfficialButtonMapInfo> buttonInfoList, OfficialPressButton.OnOperateListener listener) {
        if (mHolder != null) {
            try {
                mHolder.imgLeft.bindAction(buttonInfoList, listener);
                // If bindAction throws, this line is skipped and the button keeps its previous
                // rotation. Canvas rotation is clockwise in degrees, so 270 turns the image a
                // quarter turn counterclockwise; right uses 90 and bottom 180.
                mHolder.imgLeft.setActionDrawableRotation(270);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public OfficialPressButton getRightButton() {
        return mHolder == null ? null : mHolder.imgRight;
    }

    public void bindRightActions(List<OfficialButtonMapInfo> buttonInfoList, OfficialPressButton.OnOperateListener listener) {
        if (mHolder != null) {
            try {
                mHolder.imgRight.bindAction(buttonInfoList, listener);
                mHolder.imgRight.setActionDrawableRotation(90);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public OfficialPressButton getBottomButton() {
        return mHolder == null ? null : mHolder.imgBottom;
    }

    public void bindBottomActions(List<OfficialButtonMapInfo> buttonInfoList, OfficialPressButton.OnOperateListener listener) {
        if (mHolder != null) {
            try {
                mHolder.imgBottom.bindAction(buttonInfoList, listener);
                mHolder.imgBottom.setActionDrawableRotation(180);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Holds the four buttons, which ButterKnife fills from their ids when the holder is
     * constructed; the Unbinder that bind returns is not kept.
     */
    static class ViewHolder {
        @BindView(R.id.img_top)
        OfficialPressButton imgTop;
        @BindView(R.id.img_left)
        OfficialPressButton imgLeft;
        @BindView(R.id.img_right)
        OfficialPressButton imgRight;
        @BindView(R.id.img_bottom)
        OfficialPressButton imgBottom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
