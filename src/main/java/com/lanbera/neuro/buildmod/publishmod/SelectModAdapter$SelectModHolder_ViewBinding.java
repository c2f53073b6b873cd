/*
 * Connects each view field of a SelectModHolder to the view with the matching id inside a list
 * item, and later releases those references. The constructor looks up all thirteen fields with
 * findRequiredViewAsType, which throws when an id is missing from the layout or the view has a
 * different type. unbind nulls the same fields and the stored holder, so it works once per
 * binding.
 */
package com.lanbera.neuro.buildmod.publishmod;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.rclayout.RCImageView;

public class SelectModAdapter$SelectModHolder_ViewBinding implements Unbinder {
  private SelectModAdapter.SelectModHolder target;

  public SelectModAdapter$SelectModHolder_ViewBinding(SelectModAdapter.SelectModHolder target,
      View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when the lookup fails.
    target.gradientbg = Utils.findRequiredViewAsType(source, R.id.gradientbg, "field 'gradientbg'", ImageView.class);
    target.modeType = Utils.findRequiredViewAsType(source, R.id.mode_type, "field 'modeType'", ImageView.class);
    target.remoteType = Utils.findRequiredViewAsType(source, R.id.remote_type, "field 'remoteType'", ImageView.class);
    target.translucentBg = Utils.findRequiredViewAsType(source, R.id.translucent_bg, "field 'translucentBg'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.bg_right_top = Utils.findRequiredViewAsType(source, R.id.bg_right_top, "field 'bg_right_top'", ImageView.class);
    // cover_image must be an RCImageView in the layout, not just an ImageView, or this lookup
    // throws.
    target.cover_image = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'cover_image'", RCImageView.class);
    target.rename = Utils.findRequiredViewAsType(source, R.id.rename, "field 'rename'", TextView.class);
    target.editCover = Utils.findRequiredViewAsType(source, R.id.edit_cover, "field 'editCover'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.mod_name = Utils.findRequiredViewAsType(source, R.id.mod_name, "field 'mod_name'", TextView.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", TextView.class);
    target.edit_group = Utils.findRequiredViewAsType(source, R.id.edit_group, "field 'edit_group'", Group.class);
  }

  @Override
  public void unbind() {
    SelectModAdapter.SelectModHolder target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later call fails fast instead of
    // repeating the work.
    this.target = null;

    target.gradientbg = null;
    target.modeType = null;
    target.remoteType = null;
    target.translucentBg = null;
    target.more = null;
    target.bg_right_top = null;
    target.cover_image = null;
    target.rename = null;
    target.editCover = null;
    target.delete = null;
    target.mod_name = null;
    target.copy = null;
    target.edit_group = null;
  }
}
