/*
 * Binds GuideFirstFragment's connectButton and Skip fields to the TextViews with ids
 * connect_button and Skip under the given root view, and nulls them again on unbind.
 */
package com.lanbera.neuro.guide.activate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class GuideFirstFragment_ViewBinding implements Unbinder {
  private GuideFirstFragment target;

  @UiThread
  public GuideFirstFragment_ViewBinding(GuideFirstFragment target, View source) {
    this.target = target;

    target.connectButton = Utils.findRequiredViewAsType(source, R.id.connect_button, "field 'connectButton'", TextView.class);
    target.Skip = Utils.findRequiredViewAsType(source, R.id.Skip, "field 'Skip'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideFirstFragment target = this.target;
    // unbind may run only once per binding: the first call nulls target and the view fields, and a
    // second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connectButton = null;
    target.Skip = null;
  }
}
