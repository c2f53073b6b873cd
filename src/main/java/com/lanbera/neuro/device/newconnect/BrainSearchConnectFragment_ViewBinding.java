/*
 * Binds the device-search fragment to its views. The constructor finds each view by id in the root
 * view, checks its type and stores it in the fragment's matching field. These cover the title bar,
 * the refresh and direct-connect texts, a linear panel, a card with name, image and connect
 * button, and the RecyclerView. unbind sets every one of those fields back to null so the fragment
 * no longer holds the views, and it may run only once per binding.
 */
package com.lanbera.neuro.device.newconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class BrainSearchConnectFragment_ViewBinding implements Unbinder {
  private BrainSearchConnectFragment target;

  /**
   * Every lookup is required: a missing id or a view of another type makes the constructor throw,
   * and fields assigned before that point stay set.
   */
  public BrainSearchConnectFragment_ViewBinding(BrainSearchConnectFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", TextView.class);
    target.zhanwei = Utils.findRequiredViewAsType(source, R.id.zhanwei, "field 'zhanwei'", TextView.class);
    target.linearImage = Utils.findRequiredViewAsType(source, R.id.linear_image, "field 'linearImage'", ImageView.class);
    target.linearTextHint = Utils.findRequiredViewAsType(source, R.id.linear_text_hint, "field 'linearTextHint'", TextView.class);
    target.linearConnectButton = Utils.findRequiredViewAsType(source, R.id.linear_connect_button, "field 'linearConnectButton'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.directConnect = Utils.findRequiredViewAsType(source, R.id.direct_connect, "field 'directConnect'", TextView.class);
    target.brainListHitText = Utils.findRequiredViewAsType(source, R.id.brain_list_hit_text, "field 'brainListHitText'", TextView.class);
    target.cardBrainName = Utils.findRequiredViewAsType(source, R.id.card_brain_name, "field 'cardBrainName'", TextView.class);
    target.cardviewConnectButton = Utils.findRequiredViewAsType(source, R.id.cardview_connect_button, "field 'cardviewConnectButton'", TextView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.cardviewImage = Utils.findRequiredViewAsType(source, R.id.cardview_image, "field 'cardviewImage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.baseBack = Utils.findRequiredViewAsType(source, R.id.base_back, "field 'baseBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    BrainSearchConnectFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here instead of touching
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same 16 fields the constructor sets; a field added there needs a matching null
    // here to be released.
    target.title = null;
    target.rightText = null;
    target.refreshList = null;
    target.zhanwei = null;
    target.linearImage = null;
    target.linearTextHint = null;
    target.linearConnectButton = null;
    target.linear = null;
    target.directConnect = null;
    target.brainListHitText = null;
    target.cardBrainName = null;
    target.cardviewConnectButton = null;
    target.cardview = null;
    target.cardviewImage = null;
    target.recyclerView = null;
    target.baseBack = null;
  }
}
