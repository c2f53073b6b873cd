/*
 * Connects a search-list row holder to its two TextViews: the constructor looks up the name and
 * connect-button views by id in the row's view and stores them on the holder, and unbind clears
 * them again.
 */
package com.lanbera.neuro.device.newconnect;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class BrainSearchConnectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BrainSearchConnectAdapter.ViewHolder target;

  public BrainSearchConnectAdapter$ViewHolder_ViewBinding(BrainSearchConnectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view makes this lookup throw while the holder is being created.
    target.brainName = Utils.findRequiredViewAsType(source, R.id.brain_name, "field 'brainName'", TextView.class);
    target.connectButton = Utils.findRequiredViewAsType(source, R.id.connect_button, "field 'connectButton'", TextView.class);
  }

  @Override
  public void unbind() {
    BrainSearchConnectAdapter.ViewHolder target = this.target;
    // Fails fast on a second unbind, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brainName = null;
    target.connectButton = null;
  }
}
