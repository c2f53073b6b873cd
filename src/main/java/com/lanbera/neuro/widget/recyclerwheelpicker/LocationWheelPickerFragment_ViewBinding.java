/*
 * Binds the three wheel pickers of the inflated view to the fragment's fields, and clears those
 * fields on unbind.
 */
package com.lanbera.neuro.widget.recyclerwheelpicker;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class LocationWheelPickerFragment_ViewBinding implements Unbinder {
  private LocationWheelPickerFragment target;

  public LocationWheelPickerFragment_ViewBinding(LocationWheelPickerFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws instead of leaving
    // the field null.
    target.vPicker1 = Utils.findRequiredViewAsType(source, R.id.v_picker1, "field 'vPicker1'", RecyclerWheelPicker.class);
    target.vPicker2 = Utils.findRequiredViewAsType(source, R.id.v_picker2, "field 'vPicker2'", RecyclerWheelPicker.class);
    target.vPicker3 = Utils.findRequiredViewAsType(source, R.id.v_picker3, "field 'vPicker3'", RecyclerWheelPicker.class);
  }

  @Override
  public void unbind() {
    LocationWheelPickerFragment target = this.target;
    // The target is dropped after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPicker1 = null;
    target.vPicker2 = null;
    target.vPicker3 = null;
  }
}
