/*
 * Shows a panel with one direction pad and six click buttons, and wires each control to a button
 * mapping and a listener from the panel container. getInstance stores the mode. onCreateView
 * inflates the layout, binds the holder, registers all seven controls in mOperateViewList under
 * indexes 0 to 6, and applies mButtonMap if it is already set. There is no sensor binding in this
 * class. bindActionToButtons uses the same indexes as map keys, and it depends on onCreateView
 * having set mViewHolder first.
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

import java.util.List;

import timber.log.Timber;

public class OfficialPanelMode26Fragment extends OfficialPanelBaseFragment {
    private static final String TAG = "OfficialPanelMode26Fragment";

    /**
     * The mode is set directly on the new instance's field rather than through a Bundle.
     */
    public static OfficialPanelMode26Fragment getInstance(int mode){
        OfficialPanelMode26Fragment fragment = new OfficialPanelMode26Fragment();
        fragment.currentMode = mode;
        return fragment;
    }

    public ViewHolder mViewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.layout_official_panel_mode_21, container, false);
        mViewHolder = new ViewHolder(v);

        // Indexes run one below the button numbers. For example, btnClick4 is stored at index 3
        // and reads map.get(3) when binding.
        mOperateViewList.put(0, mViewHolder.vDirectionOperate);
        mOperateViewList.put(1, mViewHolder.btnClick2);
        mOperateViewList.put(2, mViewHolder.btnClick3);
        mOperateViewList.put(3, mViewHolder.btnClick4);
        mOperateViewList.put(4, mViewHolder.btnClick5);
        mOperateViewList.put(5, mViewHolder.btnClick6);
        mOperateViewList.put(6, mViewHolder.btnClick7);

        // Only the button mapping is applied when the view is created. No sensor mapping is bound
        // in this mode.
        if(mButtonMap != null){
            bindActionToButtons(mButtonMap);
        }

        return v;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> map) {
        Timber.d("bindActionToButtons");
        // A null or empty map skips all seven bindings. A key absent from a non-empty map passes
        // null to that control.
        if(map != null && map.size() > 0){
            // The direction pad gets createDirectionOperateListener, while the six buttons below
            // each get their own call to createClickButtonOperateListener.
            mViewHolder.vDirectionOperate.bindAction(map.get(0), mPanelContainerView == null ? null : mPanelContainerView.createDirectionOperateListener());
            mViewHolder.btnClick2.bindAction(map.get(1), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick3.bindAction(map.get(2), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick4.bindAction(map.get(3), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick5.bindAction(map.get(4), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick6.bindAction(map.get(5), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick7.bindAction(map.get(6), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
        }
    }


    static class ViewHolder{
        @BindView(R.id.v_direction_operate)
        OfficialDirectionOperateLayout vDirectionOperate;
        @BindView(R.id.btn_click_2)
        OfficialClickButton btnClick2;
        @BindView(R.id.btn_click_3)
        OfficialClickButton btnClick3;
        @BindView(R.id.btn_click_4)
        OfficialClickButton btnClick4;
        @BindView(R.id.btn_click_5)
        OfficialClickButton btnClick5;
        @BindView(R.id.btn_click_6)
        OfficialClickButton btnClick6;
        @BindView(R.id.btn_click_7)
        OfficialClickButton btnClick7;

        /**
         * All seven ids must be present in view, or binding fails.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
