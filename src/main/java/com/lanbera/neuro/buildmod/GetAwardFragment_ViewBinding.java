/*
 * Butter Knife binding for GetAwardFragment. The constructor finds each required view in the given
 * root by id, checks its type, and writes it into the fragment's field; a missing id or wrong
 * class fails right away. unbind nulls the same fields and works once per binding, because it
 * clears its own target first, so a second call throws IllegalStateException.
 */
package com.lanbera.neuro.buildmod;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class GetAwardFragment_ViewBinding implements Unbinder {
  private GetAwardFragment target;

  @UiThread
  public GetAwardFragment_ViewBinding(GetAwardFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.baseBack = Utils.findRequiredViewAsType(source, R.id.base_back, "field 'baseBack'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetAwardFragment target = this.target;
    // Reading target into a local first lets unbind clear the fields through it while any later
    // call sees null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.baseBack = null;
    target.rightText = null;
    target.title = null;
  }
}
