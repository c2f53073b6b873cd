/*
 * Shows a panel with separate top and bottom press buttons and a group of four click buttons, and
 * pairs each one with its actions. onCreateView inflates the mode-32 layout, binds the holder and
 * registers six widgets under slots 0 to 5 in the inherited operate-view list. It binds actions at
 * once when the inherited map is already set. bindActionToButtons uses the same slots: 0 is the
 * top press button, 1 the bottom press button, and 2 to 5 the click group's top, left, right and
 * bottom.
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
import com.lanbera.neuro.widget.OfficialFourClickButtonGroup;
import com.lanbera.neuro.widget.OfficialPressButton;

import java.util.List;

import timber.log.Timber;

public class OfficialPanelMode32Fragment extends OfficialPanelBaseFragment {

    private static final String TAG = OfficialPanelMode28Fragment.class.getSimpleName();

    /**
     * Stores the mode in the inherited currentMode field and returns the fragment; no shown code
     * of this class reads that field again.
     */
    public static OfficialPanelMode32Fragment getInstance(int mode) {
        OfficialPanelMode32Fragment fragment = new OfficialPanelMode32Fragment();
        fragment.currentMode = mode;
        return fragment;
    }

    public OfficialPanelMode32Fragment() {

    }

    /**
     * Set in onCreateView; bindActionToButtons uses it unchecked, so that call needs the view
     * created first.
     */
    public ViewHolder mViewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_official_panel_mode_32, container, false);
        mViewHolder = new ViewHolder(rootView);
        // These slot numbers are the keys bindActionToButtons reads, so both must change together.
        mOperateViewList.put(0, mViewHolder.btnTopPress);
        mOperateViewList.put(1, mViewHolder.btnBottomPress);
        mOperateViewList.put(2, mViewHolder.vFourClickGroup.getTopButton());
        mOperateViewList.put(3, mViewHolder.vFourClickGroup.getLeftButton());
        mOperateViewList.put(4, mViewHolder.vFourClickGroup.getRightButton());
        mOperateViewList.put(5, mViewHolder.vFourClickGroup.getBottomButton());

        if (mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }

        return rootView;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> sparseArray) {
        // Logs 0 for a null map and the entry count otherwise.
        Timber.d("bindActionToButtons size " + (sparseArray == null ? "0" : sparseArray.size()));
        // Nothing is bound for a null or empty map. A key missing from a non-empty map makes get
        // return null, which is handed on as that button's action list.
        if (sparseArray != null && sparseArray.size() > 0) {
            // Each call creates a fresh listener from the panel container view, or passes null
            // when there is none. Press buttons get press listeners and click buttons get click
            // listeners.
            mViewHolder.btnTopPress.bindAction(sparseArray.get(0), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.btnBottomPress.bindAction(sparseArray.get(1), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.vFourClickGroup.bindTopAction(sparseArray.get(2), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vFourClickGroup.bindLeftActions(sparseArray.get(3), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vFourClickGroup.bindRightActions(sparseArray.get(4), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vFourClickGroup.bindBottomActions(sparseArray.get(5), mPanelContainerView != null ?
                    mPanelContainerView.createClickButtonOperateListener() : null);
        }
    }

    static class ViewHolder {

        @BindView(R.id.btn_top_press)
        OfficialPressButton btnTopPress;
        @BindView(R.id.btn_bottom_press)
        OfficialPressButton btnBottomPress;

        @BindView(R.id.v_four_click_group)
        OfficialFourClickButtonGroup vFourClickGroup;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }

    }

}
