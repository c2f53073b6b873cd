/*
 * Fills the eleven view fields of a UserConfigurationViewHolder from a source view by resource id,
 * and nulls them on unbind so the holder no longer references those views. The constructor needs a
 * view containing every id; unbind can run only once afterwards.
 */
package com.lanbera.neuro.configuration.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class UserConfigurationViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private UserConfigurationViewHolder target;

  public UserConfigurationViewHolder_ViewBinding(UserConfigurationViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws when the id is absent or the view has another type; the quoted
    // field name is used in that error.
    target.imgPicture = Utils.findRequiredViewAsType(source, R.id.img_picture, "field 'imgPicture'", ImageView.class);
    target.imgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'imgState'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvRename = Utils.findRequiredViewAsType(source, R.id.tv_rename, "field 'tvRename'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // findRequiredView checks only that the id exists, matching the untyped View field.
    target.vBackground = Utils.findRequiredView(source, R.id.v_background, "field 'vBackground'");
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    // The card container must be a ConstraintLayout in the layout.
    target.llCardContent = Utils.findRequiredViewAsType(source, R.id.ll_card_content, "field 'llCardContent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    UserConfigurationViewHolder target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPicture = null;
    target.imgState = null;
    target.imgDelete = null;
    target.tvCopy = null;
    target.tvRename = null;
    target.tvName = null;
    target.vBackground = null;
    target.tvEdit = null;
    target.tvDone = null;
    target.tvReset = null;
    target.llCardContent = null;
  }
}
