/*
 * Builds the Mode3 operation panel with one direction pad, a press button on top and two click
 * buttons. onCreateView inflates the layout, fills the ViewHolder, registers the four widgets in
 * mOperateViewList under slots 0 to 3, and applies any button map already set. bindActionToButtons
 * then gives each widget the list under the same slot key, plus a listener of its kind from the
 * panel container, or null when no container is attached.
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
import com.lanbera.neuro.widget.OfficialClickButton;
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.OfficialPressButton;

import java.util.List;

import timber.log.Timber;

public class OfficialPanelMode3Fragment extends OfficialPanelBaseFragment {
    private final static String TAG = "OfficialPanelMode3Fragment";

    /**
     * Set in onCreateView. bindActionToButtons reads it without a check, so binding must not run
     * before the view exists.
     */
    private ViewHolder mViewHolder;

    public static OfficialPanelMode3Fragment getInstance(int mode) {
        Timber.d("getInstance");
        OfficialPanelMode3Fragment instance = new OfficialPanelMode3Fragment();
        // Stores the mode on the instance before any view is created.
        instance.currentMode = mode;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_official_panel_mode_3, container, false);
        mViewHolder = new ViewHolder(view);
        mOperateViewList.put(0, mViewHolder.vDirectionOperateLeft);
        mOperateViewList.put(1, mViewHolder.btnTop);
        mOperateViewList.put(2, mViewHolder.btnLeft);
        mOperateViewList.put(3, mViewHolder.btnRight);
        if (mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }
        return view;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> buttonMap) {
        // An empty map leaves the widgets untouched; a missing key hands null to that widget.
        if (buttonMap == null || buttonMap.size() <= 0) return;

        mViewHolder.vDirectionOperateLeft.bindAction(buttonMap.get(0), mPanelContainerView == null ? null : mPanelContainerView.createDirectionOperateListener());
        // The press button gets a press listener, unlike the two click buttons below.
        mViewHolder.btnTop.bindAction(buttonMap.get(1), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
        mViewHolder.btnLeft.bindAction(buttonMap.get(2), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
        mViewHolder.btnRight.bindAction(buttonMap.get(3), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
    }

    static class ViewHolder {
        @BindView(R.id.v_direction_operate_left)
        OfficialDirectionOperateLayout vDirectionOperateLeft;

        @BindView(R.id.btn_top)
        OfficialPressButton btnTop;

        @BindView(R.id.btn_left)
        OfficialClickButton btnLeft;

        @BindView(R.id.btn_right)
        OfficialClickButton btnRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
