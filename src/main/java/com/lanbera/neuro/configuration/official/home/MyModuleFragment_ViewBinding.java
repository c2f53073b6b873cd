/*
 * Fills MyModuleFragment's title text and RecyclerView from the root view passed in, each required
 * by id and class, and unbind clears them again; unbind may come only once, after construction.
 */
package com.lanbera.neuro.configuration.official.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class MyModuleFragment_ViewBinding implements Unbinder {
  private MyModuleFragment target;

  @UiThread
  public MyModuleFragment_ViewBinding(MyModuleFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyModuleFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
  }
}
