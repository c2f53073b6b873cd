/*
 * Shows a panel with a left direction pad and a ternary switch, and binds both to button mappings
 * and listeners from the panel container. onCreateView inflates a layout that also contains a
 * right pad and two press buttons. It hides those three views, sets the switch to the mode stored
 * by getInstance, and registers the pad at index 0 and the switch at index 1 in mOperateViewList.
 * A button map set beforehand is applied at once. bindActionToButtons reads mViewHolder, so it
 * depends on onCreateView having run.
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
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.OfficialPressButton;
import com.lanbera.neuro.widget.OfficialTernarySwitchButton;

import java.util.List;

import timber.log.Timber;

public class OfficialPanelMode27Fragment extends OfficialPanelBaseFragment {
    private static final String TAG = "OfficialPanelMode27Fragment";

    /**
     * currentMode is set here before any view exists. onCreateView later reads it to set up the
     * ternary switch.
     */
    public static OfficialPanelMode27Fragment getInstance(int mode){
        OfficialPanelMode27Fragment fragment = new OfficialPanelMode27Fragment();
        fragment.currentMode = mode;
        return fragment;
    }

    public ViewHolder mViewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.layout_official_panel_mode_5, container, false);
        mViewHolder = new ViewHolder(v);

        // Only the left direction pad and the ternary switch are used in this mode
        mViewHolder.vDirectionOperateRight.setVisibility(View.GONE);
        // The hidden views are still bound but get no index in mOperateViewList and no mapping.
        mViewHolder.btnLeftPress.setVisibility(View.GONE);
        mViewHolder.btnRightPress.setVisibility(View.GONE);

        // The switch shows the mode given to getInstance. This works only because getInstance sets
        // currentMode before onCreateView runs.
        mViewHolder.vTernarySwitch.setCurrentSelectMode(currentMode);

        // Index 0 is the left pad and index 1 the switch. These are the keys bindActionToButtons
        // reads from the map.
        mOperateViewList.put(0, mViewHolder.vDirectionOperateLeft);
        mOperateViewList.put(1, mViewHolder.vTernarySwitch);

        if(mButtonMap != null){
            bindActionToButtons(mButtonMap);
        }

        return v;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> map) {
        Timber.d("bindActionToButtons");
        // A null or empty map skips binding. A missing key passes null to that control. A null
        // panel container passes null listeners.
        if(map != null && map.size() > 0){
            mViewHolder.vDirectionOperateLeft.bindAction(map.get(0), mPanelContainerView == null ? null : mPanelContainerView.createDirectionOperateListener());
            mViewHolder.vTernarySwitch.bindAction(map.get(1), mPanelContainerView == null ? null : mPanelContainerView.createSwitchViewListener());
        }
    }


    static class ViewHolder{
        @BindView(R.id.v_direction_operate_left)
        OfficialDirectionOperateLayout vDirectionOperateLeft;
        @BindView(R.id.v_direction_operate_right)
        OfficialDirectionOperateLayout vDirectionOperateRight;
        @BindView(R.id.btn_left_press)
        OfficialPressButton btnLeftPress;
        @BindView(R.id.btn_right_press)
        OfficialPressButton btnRightPress;
        @BindView(R.id.v_ternary_switch)
        OfficialTernarySwitchButton vTernarySwitch;

        /**
         * Binding needs all five ids in view, including the three views that are hidden
         * afterwards.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
