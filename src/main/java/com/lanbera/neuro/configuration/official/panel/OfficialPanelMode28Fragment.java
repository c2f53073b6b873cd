/*
 * Shows a panel of two press buttons and six click buttons, and attaches mapped actions to them.
 * getInstance records the mode in the inherited field. onCreateView inflates the layout, binds the
 * widgets through ViewHolder, and registers each one under a slot index from 0 to 7 in the
 * inherited operate view list. If the base class already holds a button map, it binds that map at
 * once. bindActionToButtons reads the map by the same slot indices, so a slot number means the
 * same widget in both places, and takes its listeners from the panel container view when one is
 * set.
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

public class OfficialPanelMode28Fragment extends OfficialPanelBaseFragment {
    private static final String TAG = "OfficialPanelMode28Fragment";

    /**
     * Only the inherited currentMode field is set here; layout and bindings wait until
     * onCreateView.
     */
    public static OfficialPanelMode28Fragment getInstance(int mode) {
        OfficialPanelMode28Fragment fragment = new OfficialPanelMode28Fragment();
        fragment.currentMode = mode;
        return fragment;
    }

    /**
     * Assigned in onCreateView; bindActionToButtons reads it directly, so that method must only be
     * called after the view has been created.
     */
    public ViewHolder mViewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_official_panel_mode_22, container, false);
        mViewHolder = new ViewHolder(view);
        // These slot numbers must match the keys read in bindActionToButtons: 0 and 1 are the two
        // press buttons, and 2 to 7 are the click buttons whose name suffix equals their slot.
        mOperateViewList.put(0, mViewHolder.btnTopPress);
        mOperateViewList.put(1, mViewHolder.btnBottomPress);
        mOperateViewList.put(2, mViewHolder.btnClick2);
        mOperateViewList.put(3, mViewHolder.btnClick3);
        mOperateViewList.put(4, mViewHolder.btnClick4);
        mOperateViewList.put(5, mViewHolder.btnClick5);
        mOperateViewList.put(6, mViewHolder.btnClick6);
        mOperateViewList.put(7, mViewHolder.btnClick7);

        // Applies a map that was stored before the view existed; with no map yet, the buttons are
        // left without actions here.
        if (mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }
        return view;

    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> map) {
        // Logs "0" for a null map, otherwise the number of keys in the map.
        Timber.d("bindActionToButtons size " + (map == null?"0":map.size()));

        // A null or empty map changes nothing, so earlier bindings stay as they were. A key absent
        // from the SparseArray makes get return null, and that null is passed on as the button's
        // action list. Example: a map with only keys 0 and 3 gives btnTopPress map.get(0) and
        // btnClick3 map.get(3), and the other six buttons receive null.
        if (map != null && map.size() > 0) {
            // The container's factory is called once per button. Press buttons get the press-type
            // listener and click buttons the click-type one, and with no container every button
            // gets a null listener.
            mViewHolder.btnTopPress.bindAction(map.get(0), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.btnBottomPress.bindAction(map.get(1), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.btnClick2.bindAction(map.get(2), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick3.bindAction(map.get(3), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick4.bindAction(map.get(4), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick5.bindAction(map.get(5), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick6.bindAction(map.get(6), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick7.bindAction(map.get(7), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
        }
    }

    /**
     * Its field names and ids have to stay in step with the binding class that ButterKnife.bind
     * uses to fill them.
     */
    static class ViewHolder {
        @BindView(R.id.btn_top_press)
        OfficialPressButton btnTopPress;
        @BindView(R.id.btn_bottom_press)
        OfficialPressButton btnBottomPress;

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
            // Fills every @BindView field from the given view, or throws if a required id is
            // absent.
            ButterKnife.bind(this, view);
        }
    }

}
