/*
 * Binds CallModFragment's eleven view fields from the root view, and unbind nulls them all once.
 * The three selection counts, the title, checkBox and call are all bound as TextView, the two
 * lists as RecyclerView, and viewBg as a plain View.
 */
package com.lanbera.neuro.configuration.custom.menu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.indicator.MagicIndicator;

public class CallModFragment_ViewBinding implements Unbinder {
  private CallModFragment target;

  @UiThread
  public CallModFragment_ViewBinding(CallModFragment target, View source) {
    this.target = target;

    // Any missing id, or a view of another class, throws with the quoted field name, so the layout
    // must hold every one of these ids.
    target.rightSelectCount = Utils.findRequiredViewAsType(source, R.id.rightSelectCount, "field 'rightSelectCount'", TextView.class);
    target.centerSelectCount = Utils.findRequiredViewAsType(source, R.id.centerSelectCount, "field 'centerSelectCount'", TextView.class);
    target.leftSelectCount = Utils.findRequiredViewAsType(source, R.id.leftSelectCount, "field 'leftSelectCount'", TextView.class);
    // The tab strip must be the app's MagicIndicator widget in the layout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
    target.actionRecycler = Utils.findRequiredViewAsType(source, R.id.action_recycler, "field 'actionRecycler'", RecyclerView.class);
    // checkBox is bound as a TextView, so the layout's view only needs to be a TextView or a
    // subclass of it.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", TextView.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.call, "field 'call'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    // viewBg is bound without a type check.
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.modRecycler = Utils.findRequiredViewAsType(source, R.id.modRecycler, "field 'modRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallModFragment target = this.target;
    // Unbinding twice throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its views after unbind.
    target.rightSelectCount = null;
    target.centerSelectCount = null;
    target.leftSelectCount = null;
    target.tabLayout = null;
    target.actionRecycler = null;
    target.checkBox = null;
    target.call = null;
    target.cardView = null;
    target.viewBg = null;
    target.title = null;
    target.modRecycler = null;
  }
}
