/*
 * Control panel for mode 11, made of a four-button press group, a four-button click group and a
 * binary mode switch. onCreateView registers the nine controls under slots 0 to 8 of the mutex
 * registry. If a button map is already set, it binds entry i of the map to the control in slot i,
 * with listeners made by the container view when one is bound.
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
import com.lanbera.neuro.widget.OfficialFourClickButtonGroup;
import com.lanbera.neuro.widget.OfficialFourPressButtonGroup;

import java.util.List;

import timber.log.Timber;

public class OfficialPanelMode11Fragment extends OfficialPanelBaseFragment {
  private static final String TAG = "OfficialPanelMode11Fragment";
  public ViewHolder mViewHolder;

  /**
   * The mode is kept in a field and applied to the switch in onCreateView.
   */
  public static OfficialPanelMode11Fragment getInstance(int currentMode) {
    OfficialPanelMode11Fragment fragment = new OfficialPanelMode11Fragment();
    fragment.currentMode = currentMode;
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.layout_official_panel_mode_11, container, false);
    mViewHolder = new ViewHolder(root);
    mViewHolder.vBinarySwitch.setCurrentSelectMode(currentMode);

    // Slot order is the contract with bindActionToButtons: 0 to 3 are the press group's top, left,
    // right and bottom, 4 to 7 are the same positions of the click group, and 8 is the switch.
    mOperateViewList.put(0, mViewHolder.vFourPressGroup.getTopButton());
    mOperateViewList.put(1, mViewHolder.vFourPressGroup.getLeftButton());
    mOperateViewList.put(2, mViewHolder.vFourPressGroup.getRightButton());
    mOperateViewList.put(3, mViewHolder.vFourPressGroup.getBottomButton());
    mOperateViewList.put(4, mViewHolder.btnGroupFour.getTopButton());
    mOperateViewList.put(5, mViewHolder.btnGroupFour.getLeftButton());
    mOperateViewList.put(6, mViewHolder.btnGroupFour.getRightButton());
    mOperateViewList.put(7, mViewHolder.btnGroupFour.getBottomButton());
    mOperateViewList.put(8, mViewHolder.vBinarySwitch);

    // Binds here only if setButtonMap came first; a later bindActionToButtons call needs
    // mViewHolder, which exists only after this method has run.
    if (mButtonMap != null) {
      bindActionToButtons(mButtonMap);
    }

    return root;
  }

  public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> buttonMap) {
    Timber.d("bindActionToButtons");
    // A null or empty map binds nothing; a missing key gives null from get, and that null is
    // passed to the widget.
    if (buttonMap == null || buttonMap.size() <= 0) {
      return;
    }
    // The press group uses press-button listeners, while the click group below uses click-button
    // listeners; each call asks the container for a new listener, or passes null if no container
    // is bound.
    mViewHolder.vFourPressGroup.bindTopAction(buttonMap.get(0), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
    mViewHolder.vFourPressGroup.bindLeftActions(buttonMap.get(1), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
    mViewHolder.vFourPressGroup.bindRightActions(buttonMap.get(2), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
    mViewHolder.vFourPressGroup.bindBottomActions(buttonMap.get(3), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());

    mViewHolder.btnGroupFour.bindTopAction(buttonMap.get(4), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
    mViewHolder.btnGroupFour.bindLeftActions(buttonMap.get(5), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
    mViewHolder.btnGroupFour.bindRightActions(buttonMap.get(6), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
    mViewHolder.btnGroupFour.bindBottomActions(buttonMap.get(7), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
    // Slot 8 gets the switch listener, matching the registry entry for vBinarySwitch.
    mViewHolder.vBinarySwitch.bindAction(buttonMap.get(8), mPanelContainerView == null ? null : mPanelContainerView.createSwitchViewListener());
  }

  /**
   * Fields are filled by ButterKnife.bind from the three ids in the inflated layout.
   */
  static class ViewHolder {
    @BindView(R.id.v_four_press_group)
    OfficialFourPressButtonGroup vFourPressGroup;

    @BindView(R.id.v_four_click_group)
    OfficialFourClickButtonGroup btnGroupFour;

    @BindView(R.id.v_binary_switch)
    OfficialBinarySwitchButton vBinarySwitch;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
