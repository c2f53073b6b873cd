/*
 * Binds HostConnectFragment's layout views to its @BindView fields and clears them again. The
 * constructor looks up each id in the given root view with findRequiredViewAsType, which fails if
 * a view is missing or has another type. unbind nulls the same fields.
 */
package com.lanbera.neuro.device.qr_code.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class HostConnectFragment_ViewBinding implements Unbinder {
  private HostConnectFragment target;

  @UiThread
  public HostConnectFragment_ViewBinding(HostConnectFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is absent or of the
    // wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.textThree = Utils.findRequiredViewAsType(source, R.id.text_three, "field 'textThree'", TextView.class);
    target.startScan = Utils.findRequiredViewAsType(source, R.id.start_scan, "field 'startScan'", TextView.class);
    target.notip = Utils.findRequiredViewAsType(source, R.id.notip, "field 'notip'", CheckBox.class);
    target.cardview1 = Utils.findRequiredViewAsType(source, R.id.cardview1, "field 'cardview1'", CardView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", ConstraintLayout.class);
    target.cardview3 = Utils.findRequiredViewAsType(source, R.id.cardview3, "field 'cardview3'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostConnectFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.title = null;
    target.textOne = null;
    target.textTwo = null;
    target.textThree = null;
    target.startScan = null;
    target.notip = null;
    target.cardview1 = null;
    target.titlebar = null;
    target.cardview3 = null;
  }
}
