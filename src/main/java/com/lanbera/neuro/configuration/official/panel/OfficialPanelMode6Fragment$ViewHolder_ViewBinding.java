/*
 * Connects the three widget fields of the mode-6 panel's ViewHolder to views in an inflated layout
 * and later releases them. The constructor looks up each id in source and casts the view to the
 * field's type. unbind clears the references and may succeed only once per instance.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialBinarySwitchButton;
import com.lanbera.neuro.widget.OfficialFourClickButtonGroup;
import com.lanbera.neuro.widget.OfficialFourPressButtonGroup;

public class OfficialPanelMode6Fragment$ViewHolder_ViewBinding implements Unbinder {
  private OfficialPanelMode6Fragment.ViewHolder target;

  @UiThread
  public OfficialPanelMode6Fragment$ViewHolder_ViewBinding(OfficialPanelMode6Fragment.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if source lacks the id or
    // the view has another class, so the layout must contain all three ids.
    target.vFourPressGroup = Utils.findRequiredViewAsType(source, R.id.v_four_press_group, "field 'vFourPressGroup'", OfficialFourPressButtonGroup.class);
    target.vFourClickGroup = Utils.findRequiredViewAsType(source, R.id.v_four_click_group, "field 'vFourClickGroup'", OfficialFourClickButtonGroup.class);
    target.vBinarySwitch = Utils.findRequiredViewAsType(source, R.id.v_binary_switch, "field 'vBinarySwitch'", OfficialBinarySwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialPanelMode6Fragment.ViewHolder target = this.target;
    // Clearing target before the fields means a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vFourPressGroup = null;
    target.vFourClickGroup = null;
    target.vBinarySwitch = null;
  }
}
