/*
 * Shows a panel with a direction control and one click button, using a layout that also holds a
 * binary switch and two press buttons. onCreateView binds all five widgets, hides the other three,
 * registers the direction control at slot 0 and the click button at slot 1, and binds any map
 * already held. bindActionToButtons passes map keys 0 and 1 to those two widgets. Their listeners
 * are a direction listener and a click listener from the container.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.official.operate.OfficialButtonMapInfo;
import com.lanbera.neuro.widget.OfficialBinarySwitchButton;
import com.lanbera.neuro.widget.OfficialClickButton;
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.OfficialPressButton;

import java.util.List;

public class OfficialPanelMode2Fragment extends OfficialPanelBaseFragment {

    private static final String TAG = "OfficialPanelMode2Fragment";

    public static OfficialPanelMode2Fragment getInstance(int mode) {
        OfficialPanelMode2Fragment fragment = new OfficialPanelMode2Fragment();
        fragment.currentMode = mode;
        return fragment;
    }

    /**
     * Assigned in onCreateView; bindActionToButtons reads it, so that method needs the view to
     * have been created first.
     */
    private ViewHolder mViewHolder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_official_panel_bat_mobile, container, false);
        mViewHolder = new ViewHolder(view);
        // GONE removes these three from layout entirely. They never enter the operate list or
        // receive actions, so the slots stop at 1.
        mViewHolder.vBinarySwitch.setVisibility(View.GONE);
        mViewHolder.btnLeftPress.setVisibility(View.GONE);
        mViewHolder.btnRightPress.setVisibility(View.GONE);

        mOperateViewList.put(0, mViewHolder.vDirectionOperate);
        mOperateViewList.put(1, mViewHolder.btnClick);

        // Binds a map set before view creation; if none is held yet, both widgets stay without
        // actions.
        if (mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }
        return view;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> map) {
        // A null or empty map leaves both widgets untouched, and a missing key passes null.
        // Example: a map holding only key 1 binds the click button with its list and gives the
        // direction control null.
        if (map != null && map.size() > 0) {
            mViewHolder.vDirectionOperate.bindAction(map.get(0), mPanelContainerView == null ? null : mPanelContainerView.createDirectionOperateListener());
            mViewHolder.btnClick.bindAction(map.get(1), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
        }
    }

    static class ViewHolder {
        @BindView(R.id.v_direction_operate)
        OfficialDirectionOperateLayout vDirectionOperate;
        @BindView(R.id.btn_click)
        OfficialClickButton btnClick;

        /**
         * Required by the binding even though onCreateView hides these three.
         */
        @BindView(R.id.v_binary_switch)
        OfficialBinarySwitchButton vBinarySwitch;
        @BindView(R.id.btn_left_press)
        OfficialPressButton btnLeftPress;
        @BindView(R.id.btn_right_press)
        OfficialPressButton btnRightPress;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
