/*
 * Connects an OfficialPanelMode16Fragment.ViewHolder to its layout. The constructor looks up the
 * direction layout, the three-button group and the binary switch by id and stores them in the
 * holder. unbind clears the same three fields. It empties target first, so a second call throws
 * instead of clearing again.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialBinarySwitchButton;
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.OfficialThreeButtonGroup;

public class OfficialPanelMode16Fragment$ViewHolder_ViewBinding implements Unbinder {
  private OfficialPanelMode16Fragment.ViewHolder target;

  public OfficialPanelMode16Fragment$ViewHolder_ViewBinding(
      OfficialPanelMode16Fragment.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another class. The layout must
    // therefore contain all three ids, even though the fragment hides the button group.
    target.vDirectionOperateLeft = Utils.findRequiredViewAsType(source, R.id.v_direction_operate_left, "field 'vDirectionOperateLeft'", OfficialDirectionOperateLayout.class);
    target.btnGroupThree = Utils.findRequiredViewAsType(source, R.id.btn_group_three, "field 'btnGroupThree'", OfficialThreeButtonGroup.class);
    target.vBinarySwitch = Utils.findRequiredViewAsType(source, R.id.v_binary_switch, "field 'vBinarySwitch'", OfficialBinarySwitchButton.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode16Fragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDirectionOperateLeft = null;
    target.btnGroupThree = null;
    target.vBinarySwitch = null;
  }
}
