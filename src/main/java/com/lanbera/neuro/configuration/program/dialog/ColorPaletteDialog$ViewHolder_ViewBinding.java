/*
 * Binds the color dialog's ViewHolder fields to views found in a layout, and clears them on
 * unbind. unbind may run only once; a second call throws.
 */
package com.lanbera.neuro.configuration.program.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.colorpickerwheel.ColorWheelView;
import com.lanbera.neuro.widget.rclayout.RCRelativeLayout;

public class ColorPaletteDialog$ViewHolder_ViewBinding implements Unbinder {
  private ColorPaletteDialog.ViewHolder target;

  /**
   * source must contain every listed id, because each lookup is a required one.
   */
  public ColorPaletteDialog$ViewHolder_ViewBinding(ColorPaletteDialog.ViewHolder target,
      View source) {
    this.target = target;

    // rlRoot and vColorPalette use project view classes, so their casts target RCRelativeLayout
    // and ColorWheelView rather than framework types.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RCRelativeLayout.class);
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    target.imgConfirm = Utils.findRequiredViewAsType(source, R.id.img_confirm, "field 'imgConfirm'", ImageView.class);
    target.vColorPalette = Utils.findRequiredViewAsType(source, R.id.v_color_palette, "field 'vColorPalette'", ColorWheelView.class);
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
    target.tvGreen = Utils.findRequiredViewAsType(source, R.id.tv_green, "field 'tvGreen'", TextView.class);
    target.tvBlue = Utils.findRequiredViewAsType(source, R.id.tv_blue, "field 'tvBlue'", TextView.class);
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ColorPaletteDialog.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind hit the null check above.
    this.target = null;

    // Nulls the eight fields set in the constructor, in the same order.
    target.rlRoot = null;
    target.imgCancel = null;
    target.imgConfirm = null;
    target.vColorPalette = null;
    target.tvRed = null;
    target.tvGreen = null;
    target.tvBlue = null;
    target.clContainer = null;
  }
}
