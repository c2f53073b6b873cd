// Generated code from Butter Knife. Do not modify!
package com.lanbera.neuro.configuration.custom;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanbera.neuro.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds UserConfigurationFragment's view fields from the root view; the constructor does every
 * lookup, and unbind undoes them once.
 */
public class UserConfigurationFragment_ViewBinding implements Unbinder {
  private UserConfigurationFragment target;

  @UiThread
  public UserConfigurationFragment_ViewBinding(UserConfigurationFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another class, fails here with an exception that names the quoted
    // field.
    target.addConfiguration = Utils.findRequiredViewAsType(source, R.id.add_configuration, "field 'addConfiguration'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.coverDelete = Utils.findRequiredViewAsType(source, R.id.cover_delete, "field 'coverDelete'", ImageView.class);
    target.optimizeCover = Utils.findRequiredViewAsType(source, R.id.optimize_cover, "field 'optimizeCover'", ImageView.class);
    target.photoCover = Utils.findRequiredViewAsType(source, R.id.photo_cover, "field 'photoCover'", ImageView.class);
    // The layout must give swich_cover_linear as a ConstraintLayout, or binding throws.
    target.swichCoverLinear = Utils.findRequiredViewAsType(source, R.id.swich_cover_linear, "field 'swichCoverLinear'", ConstraintLayout.class);
    // view_bg is taken as a plain View, so any view class fits.
    target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserConfigurationFragment target = this.target;
    // The target is cleared before the fields, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field goes back to null so the fragment keeps no views after unbind.
    target.addConfiguration = null;
    target.recyclerView = null;
    target.coverDelete = null;
    target.optimizeCover = null;
    target.photoCover = null;
    target.swichCoverLinear = null;
    target.view_bg = null;
  }
}
