/*
 * A container that inflates three OfficialClickButton children, top, left and right, and hands
 * each one its action bindings. It starts as GONE, so a caller must change its visibility to show
 * it. Each bind method forwards to that button's bindAction and prints any exception instead of
 * throwing it.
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

/**
 * Group of three click buttons: top, left and right.
 */
public class OfficialThreeButtonGroup extends RelativeLayout {


    public static final int MODE_LEFT = 0;
    public static final int MODE_RIGHT = 1;
    public int mWidth;
    public int mHeight;
    public int mCenterX;
    public int mCenterY;
    private int currentSelectMode = MODE_LEFT;
    private Context mContext;
    private ViewHolder mHolder;

    public OfficialThreeButtonGroup(Context context) {
        this(context, null);
    }

    public OfficialThreeButtonGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfficialThreeButtonGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Hidden from construction; nothing in this class makes it visible again.
        setVisibility(View.GONE);
        View viewContent = LayoutInflater.from(mContext).inflate(R.layout.layout_official_three_click_button_group, this);
        mHolder = new ViewHolder(viewContent);

    }

    /**
     * Returns null only when the holder was never created; otherwise returns the bound child.
     */
    public OfficialClickButton getTopButton() {
        if (mHolder == null) return null;
        return mHolder.btnTop;
    }

    /**
     * Because the exception is caught here, as in bindLeftActions and bindRightActions, a failure
     * on one button does not stop a caller from binding the others.
     */
    public void bindTopAction(List<OfficialButtonMapInfo> buttonList, OfficialClickOperateListener officialClickOperateListener) {
        if (mHolder != null) {
            try {
                mHolder.btnTop.bindAction(buttonList, officialClickOperateListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public OfficialClickButton getLeftButton() {
        if (mHolder == null) return null;
        return mHolder.btnLeft;
    }

    public void bindLeftActions(List<OfficialButtonMapInfo> buttonList, OfficialClickOperateListener officialClickOperateListener) {
        if (mHolder != null) {
            try {
                mHolder.btnLeft.bindAction(buttonList, officialClickOperateListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public OfficialClickButton getRightButton() {
        if (mHolder == null) return null;
        return mHolder.btnRight;
    }

    public void bindRightActions(List<OfficialButtonMapInfo> buttonList, OfficialClickOperateListener officialClickOperateListener) {
        if (mHolder != null) {
            try {
                mHolder.btnRight.bindAction(buttonList, officialClickOperateListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the generated binding
     * class.
     */
    static class ViewHolder {
        @BindView(R.id.btn_top)
        OfficialClickButton btnTop;
        @BindView(R.id.btn_left)
        OfficialClickButton btnLeft;
        @BindView(R.id.btn_right)
        OfficialClickButton btnRight;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
