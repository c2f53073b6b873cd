/*
 * Binds the card views of UserConfigurationAdapter.NewUserConfigurationHolder by resource id and
 * releases them again. ButterKnife.bind in the holder constructor creates an instance of this
 * class. The constructor assigns every holder field from the inflated card, and unbind later sets
 * those same fields back to null. unbind may be called only once, because the target reference
 * also serves as the bound flag.
 */
package com.lanbera.neuro.configuration.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.rclayout.RCImageView;

public class UserConfigurationAdapter$NewUserConfigurationHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null to mark the bindings as cleared.
   */
  private UserConfigurationAdapter.NewUserConfigurationHolder target;

  @UiThread
  public UserConfigurationAdapter$NewUserConfigurationHolder_ViewBinding(UserConfigurationAdapter.NewUserConfigurationHolder target, View source) {
    this.target = target;

    target.gradientbg = Utils.findRequiredViewAsType(source, R.id.gradientbg, "field 'gradientbg'", ImageView.class);
    target.modeType = Utils.findRequiredViewAsType(source, R.id.mode_type, "field 'modeType'", ImageView.class);
    target.remoteType = Utils.findRequiredViewAsType(source, R.id.remote_type, "field 'remoteType'", ImageView.class);
    target.translucentBg = Utils.findRequiredViewAsType(source, R.id.translucent_bg, "field 'translucentBg'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.bg_right_top = Utils.findRequiredViewAsType(source, R.id.bg_right_top, "field 'bg_right_top'", ImageView.class);
    target.cover_image = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'cover_image'", RCImageView.class);
    target.rename = Utils.findRequiredViewAsType(source, R.id.rename, "field 'rename'", TextView.class);
    target.editCover = Utils.findRequiredViewAsType(source, R.id.edit_cover, "field 'editCover'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.mod_name = Utils.findRequiredViewAsType(source, R.id.mod_name, "field 'mod_name'", TextView.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", TextView.class);
    target.singDelete = Utils.findRequiredViewAsType(source, R.id.sing_delete, "field 'singDelete'", TextView.class);
    target.edit_group = Utils.findRequiredViewAsType(source, R.id.edit_group, "field 'edit_group'", Group.class);
  }

  @Override
  public void unbind() {
    UserConfigurationAdapter.NewUserConfigurationHolder target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the holder no longer keeps the card views alive.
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
    target.singDelete = null;
    target.edit_group = null;
  }
}
