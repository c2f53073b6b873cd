/*
 * Binds the four child views of a BrainConnectLayout.ViewHolder by resource id and clears them
 * again. The constructor looks each view up under source and stores it in the holder's fields.
 * unbind nulls those fields and drops the holder reference, so a binding can be released only
 * once.
 */
package com.lanbera.neuro.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class BrainConnectLayout$ViewHolder_ViewBinding implements Unbinder {
  private BrainConnectLayout.ViewHolder target;

  public BrainConnectLayout$ViewHolder_ViewBinding(BrainConnectLayout.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent under source or the view has another
    // type, and the quoted field name appears in that error.
    target.imgBrain = Utils.findRequiredViewAsType(source, R.id.img_brain, "field 'imgBrain'", ImageView.class);
    target.tvBrainName = Utils.findRequiredViewAsType(source, R.id.tv_brain_name, "field 'tvBrainName'", TextView.class);
    target.tvDisconnect = Utils.findRequiredViewAsType(source, R.id.tv_disconnect, "field 'tvDisconnect'", TextView.class);
    target.llBrain = Utils.findRequiredViewAsType(source, R.id.ll_brain, "field 'llBrain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BrainConnectLayout.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBrain = null;
    target.tvBrainName = null;
    target.tvDisconnect = null;
    target.llBrain = null;
  }
}
