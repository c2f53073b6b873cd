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
import com.lanbera.neuro.widget.indicator.MagicIndicator;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds nine views of SelectModActionFragment from its root view and clears them again in unbind.
 * Each lookup throws if its id is missing from the layout or the view has another class.
 */
public class SelectModActionFragment_ViewBinding implements Unbinder {
  private SelectModActionFragment target;

  @UiThread
  public SelectModActionFragment_ViewBinding(SelectModActionFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    // The source checkbox is required as a CheckBox; another widget type at this id fails the type
    // check.
    target.cbGuiSource = Utils.findRequiredViewAsType(source, R.id.cb_gui_source, "field 'cbGuiSource'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The three count labels sit at separate ids (leftSelectCount, centerSelectCount,
    // rightSelectCount), and each one must exist in the layout.
    target.leftSelectCount = Utils.findRequiredViewAsType(source, R.id.leftSelectCount, "field 'leftSelectCount'", TextView.class);
    target.centerSelectCount = Utils.findRequiredViewAsType(source, R.id.centerSelectCount, "field 'centerSelectCount'", TextView.class);
    target.rightSelectCount = Utils.findRequiredViewAsType(source, R.id.rightSelectCount, "field 'rightSelectCount'", TextView.class);
    // The tab strip must be the app's own MagicIndicator class at id tabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
    target.selectAllAction = Utils.findRequiredViewAsType(source, R.id.selectAllAction, "field 'selectAllAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectModActionFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled here, so a field added there also needs a line
    // here.
    target.title = null;
    target.rightText = null;
    target.cbGuiSource = null;
    target.recyclerView = null;
    target.leftSelectCount = null;
    target.centerSelectCount = null;
    target.rightSelectCount = null;
    target.tabLayout = null;
    target.selectAllAction = null;
  }
}
