// Generated code from Butter Knife. Do not modify!
package com.lanbera.neuro.buildmod.publishmod;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanbera.neuro.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the checkbox, title and list of SelectModFragment from its root view; each lookup throws
 * if its id is missing or the class does not match. unbind nulls them.
 */
public class SelectModFragment_ViewBinding implements Unbinder {
  private SelectModFragment target;

  @UiThread
  public SelectModFragment_ViewBinding(SelectModFragment target, View source) {
    this.target = target;

    // The layout must hold a CheckBox at id cb_gui_source.
    target.cbGuiSource = Utils.findRequiredViewAsType(source, R.id.cb_gui_source, "field 'cbGuiSource'", CheckBox.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectModFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbGuiSource = null;
    target.title = null;
    target.recyclerView = null;
  }
}
