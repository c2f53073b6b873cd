/*
 * Shows a panel of a left and a right press button plus six click buttons, and attaches mapped
 * actions to them. getInstance records the mode. onCreateView inflates the layout, binds the
 * widgets through ViewHolder, and registers them at slots 0 to 7 of the inherited operate view
 * list. If a map is already held, it then binds the actions. bindActionToButtons reads map keys
 * with the same numbers, so slot n in the map and slot n in the operate list name the same widget.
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
import com.lanbera.neuro.widget.OfficialPressButton;

import java.util.List;

import timber.log.Timber;

public class OfficialPanelMode30Fragment extends OfficialPanelBaseFragment {


    private static final String TAG = "OfficialPanelMode30Fragment";

    /**
     * Only the inherited currentMode field is set; views and actions are set up later in
     * onCreateView.
     */
    public static OfficialPanelMode30Fragment getInstance(int mode) {
        OfficialPanelMode30Fragment fragment = new OfficialPanelMode30Fragment();
        fragment.currentMode = mode;
        return fragment;
    }

    /**
     * Assigned in onCreateView; bindActionToButtons uses it without a check, so it must run after
     * the view is created.
     */
    public ViewHolder mViewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_official_panel_mode_24, container, false);
        mViewHolder = new ViewHolder(view);
        // Slot 0 is the left press button and slot 1 the right. Slots 2 to 7 are the click buttons
        // whose name suffix equals the slot, matching the keys used in bindActionToButtons.
        mOperateViewList.put(0, mViewHolder.btnLeftPress);
        mOperateViewList.put(1, mViewHolder.btnRightPress);
        mOperateViewList.put(2, mViewHolder.btnClick2);
        mOperateViewList.put(3, mViewHolder.btnClick3);
        mOperateViewList.put(4, mViewHolder.btnClick4);
        mOperateViewList.put(5, mViewHolder.btnClick5);
        mOperateViewList.put(6, mViewHolder.btnClick6);
        mOperateViewList.put(7, mViewHolder.btnClick7);

        // Covers a map stored before the view existed; with none, the buttons are left unbound
        // here.
        if (mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }
        return view;

    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> map) {
        // Logs only a fixed message, not the map size.
        Timber.d("bindActionToButtons");

        // A null or empty map skips all binding, keeping earlier actions. A key missing from the
        // SparseArray yields null for that button. Example: a map with keys 1 and 7 gives
        // btnRightPress map.get(1) and btnClick7 map.get(7), and the other six buttons null.
        if (map != null && map.size() > 0) {
            // The container's listener factory is called once per button: the press type for slots
            // 0 and 1, the click type for 2 to 7. With no container, every button gets null.
            mViewHolder.btnLeftPress.bindAction(map.get(0), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.btnRightPress.bindAction(map.get(1), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.btnClick2.bindAction(map.get(2), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick3.bindAction(map.get(3), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick4.bindAction(map.get(4), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick5.bindAction(map.get(5), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick6.bindAction(map.get(6), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick7.bindAction(map.get(7), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
        }
    }

    /**
     * Field names and ids must stay in step with the binding class that fills them.
     */
    static class ViewHolder {

        @BindView(R.id.btn_left_press)
        OfficialPressButton btnLeftPress;
        @BindView(R.id.btn_right_press)
        OfficialPressButton btnRightPress;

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

        ViewHolder(View view) {
            // Fills all eight @BindView fields from the view, throwing if any required id is
            // missing.
            ButterKnife.bind(this, view);
        }
    }

}
