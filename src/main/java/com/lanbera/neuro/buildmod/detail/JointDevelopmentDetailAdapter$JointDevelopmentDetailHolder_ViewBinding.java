/*
 * Binds eight views of a JointDevelopmentDetailHolder: the constructor looks each up under source
 * by id, checks its type and stores it in the holder's matching field, and unbind later nulls
 * those fields. One instance serves one holder, and unbind may run only once.
 * findRequiredViewAsType fails with an exception when a view is missing or has another type, so
 * the layout must contain all eight ids.
 */
package com.lanbera.neuro.buildmod.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.rclayout.RCImageView;

public class JointDevelopmentDetailAdapter$JointDevelopmentDetailHolder_ViewBinding implements Unbinder {
  private JointDevelopmentDetailAdapter.JointDevelopmentDetailHolder target;

  public JointDevelopmentDetailAdapter$JointDevelopmentDetailHolder_ViewBinding(JointDevelopmentDetailAdapter.JointDevelopmentDetailHolder target,
      View source) {
    this.target = target;

    // The quoted text only names the field in the error raised when this lookup fails.
    target.modImage = Utils.findRequiredViewAsType(source, R.id.mod_image, "field 'modImage'", RCImageView.class);
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'headerImage'", RCImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.modName = Utils.findRequiredViewAsType(source, R.id.mod_name, "field 'modName'", TextView.class);
    target.downMod = Utils.findRequiredViewAsType(source, R.id.down_mod, "field 'downMod'", TextView.class);
    target.praiseCount = Utils.findRequiredViewAsType(source, R.id.praise_count, "field 'praiseCount'", TextView.class);
    target.downCount = Utils.findRequiredViewAsType(source, R.id.down_count, "field 'downCount'", TextView.class);
  }

  @Override
  public void unbind() {
    JointDevelopmentDetailAdapter.JointDevelopmentDetailHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modImage = null;
    target.headerImage = null;
    target.name = null;
    target.time = null;
    target.modName = null;
    target.downMod = null;
    target.praiseCount = null;
    target.downCount = null;
  }
}
