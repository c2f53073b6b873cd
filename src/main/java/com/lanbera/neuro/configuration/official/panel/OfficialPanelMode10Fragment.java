/*
 * Control panel for mode 10, made of a direction pad, a four-button click group and a binary mode
 * switch. onCreateView registers these six controls under slots 0 to 5 in the mutex registry. If a
 * button map has already arrived, it binds entry i of that map to the control in registry slot i,
 * with listeners made by the container view.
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
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.OfficialFourClickButtonGroup;

import java.util.List;

import timber.log.Timber;

public class OfficialPanelMode10Fragment extends OfficialPanelBaseFragment {
  private static final String TAG = "OfficialPanelMode10Fragment";
  public ViewHolder mViewHolder;

  /**
   * The mode is kept in a field and applied to the switch when onCreateView runs.
   */
  public static OfficialPanelMode10Fragment getInstance(int currentMode) {
    OfficialPanelMode10Fragment fragment = new OfficialPanelMode10Fragment();
    fragment.currentMode = currentMode;
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.layout_official_panel_mode_10, container, false);
    mViewHolder = new ViewHolder(root);
    mViewHolder.vBinarySwitch.setCurrentSelectMode(currentMode);

    // Slot numbers here must match the button-map keys used in bindActionToButtons: 0 is the pad,
    // 1 to 4 are top, left, right and bottom, and 5 is the switch.
    mOperateViewList.put(0, mViewHolder.vDirectionOperateLeft);
    mOperateViewList.put(1, mViewHolder.btnGroupFour.getTopButton());
    mOperateViewList.put(2, mViewHolder.btnGroupFour.getLeftButton());
    mOperateViewList.put(3, mViewHolder.btnGroupFour.getRightButton());
    mOperateViewList.put(4, mViewHolder.btnGroupFour.getBottomButton());
    mOperateViewList.put(5, mViewHolder.vBinarySwitch);

    // Binds only when setButtonMap ran before the view was created; otherwise the host must call
    // bindActionToButtons after onCreateView, since mViewHolder is null before that.
    if (mButtonMap != null) {
      bindActionToButtons(mButtonMap);
    }

    return root;
  }

  public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> buttonMap) {
    Timber.d("bindActionToButtons");
    // A null or empty map returns without binding; a missing key inside a non-empty map gives null
    // from get, which is passed to that widget unchanged.
    if (buttonMap == null || buttonMap.size() <= 0) {
      return;
    }
    // Each widget kind gets its own listener factory: a direction listener for the pad, click
    // listeners for the four buttons and a switch listener for the switch.
    mViewHolder.vDirectionOperateLeft.bindAction(buttonMap.get(0), mPanelContainerView == null ? null : mPanelContainerView.createDirectionOperateListener());
    mViewHolder.btnGroupFour.bindTopAction(buttonMap.get(1), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
    mViewHolder.btnGroupFour.bindLeftActions(buttonMap.get(2), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
    mViewHolder.btnGroupFour.bindRightActions(buttonMap.get(3), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
    mViewHolder.btnGroupFour.bindBottomActions(buttonMap.get(4), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
    mViewHolder.vBinarySwitch.bindAction(buttonMap.get(5), mPanelContainerView == null ? null : mPanelContainerView.createSwitchViewListener());
  }

  /**
   * Fields are filled by ButterKnife.bind from the matching ids in the inflated layout.
   */
  static class ViewHolder {
    @BindView(R.id.v_direction_operate_left)
    OfficialDirectionOperateLayout vDirectionOperateLeft;

    @BindView(R.id.v_four_click_group)
    OfficialFourClickButtonGroup btnGroupFour;

    @BindView(R.id.v_binary_switch)
    OfficialBinarySwitchButton vBinarySwitch;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
