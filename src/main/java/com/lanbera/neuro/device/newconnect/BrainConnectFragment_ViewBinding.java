/*
 * Binds the fields of a BrainConnectFragment to the views of its layout, and later releases them.
 * The constructor looks up each view by its id under the given root view and stores it in the
 * matching fragment field. unbind then nulls those same fields and forgets the fragment. Binding
 * happens once, in the constructor, and a second unbind on the same instance throws.
 */
package com.lanbera.neuro.device.newconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.CircleProgressBar;

public class BrainConnectFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null once unbind has run, and that null is how a repeated
   * unbind is detected.
   */
  private BrainConnectFragment target;

  /**
   * Every lookup goes through ButterKnife's Utils, which throws when the id is missing under
   * source or, for the typed lookups, when the view has another class. The quoted field name
   * appears only in that error message. So the layout must contain all nineteen ids, or
   * construction fails part way.
   */
  @UiThread
  public BrainConnectFragment_ViewBinding(BrainConnectFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.image_type = Utils.findRequiredViewAsType(source, R.id.image_type, "field 'image_type'", ImageView.class);
    target.brainName = Utils.findRequiredViewAsType(source, R.id.brain_name, "field 'brainName'", TextView.class);
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'linear2'", LinearLayout.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.wifiName = Utils.findRequiredViewAsType(source, R.id.wifi_name, "field 'wifiName'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", CircleProgressBar.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.linear3 = Utils.findRequiredViewAsType(source, R.id.linear3, "field 'linear3'", LinearLayout.class);
    // view1, view2, view3 and battery are bound as plain View without a type check, so any kind of
    // view with these ids satisfies them.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.connectButton = Utils.findRequiredViewAsType(source, R.id.connect_button, "field 'connectButton'", TextView.class);
    target.connectTypeText = Utils.findRequiredViewAsType(source, R.id.connect_type_text, "field 'connectTypeText'", TextView.class);
    target.batterLinear = Utils.findRequiredViewAsType(source, R.id.batter_linear, "field 'batterLinear'", LinearLayout.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.battery = Utils.findRequiredView(source, R.id.battery, "field 'battery'");
    target.brainLayout = Utils.findRequiredViewAsType(source, R.id.brainLayout, "field 'brainLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrainConnectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, so the fragment no longer refers to the views of this
    // layout.
    target.title = null;
    target.cardView = null;
    target.image_type = null;
    target.brainName = null;
    target.linear1 = null;
    target.linear2 = null;
    target.rightText = null;
    target.wifiName = null;
    target.progress = null;
    target.text3 = null;
    target.linear3 = null;
    target.view1 = null;
    target.view2 = null;
    target.connectButton = null;
    target.connectTypeText = null;
    target.batterLinear = null;
    target.view3 = null;
    target.battery = null;
    target.brainLayout = null;
  }
}
