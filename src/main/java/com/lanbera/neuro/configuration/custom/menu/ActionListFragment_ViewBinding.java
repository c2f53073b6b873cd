/*
 * Assigns the fragment's list, page indicator and container views from a source view by id, and
 * nulls them on unbind.
 */
package com.lanbera.neuro.configuration.custom.menu;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.indicator.MagicIndicator;

public class ActionListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private ActionListFragment target;

  public ActionListFragment_ViewBinding(ActionListFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing; the mi_page_indicator view must also be a
    // MagicIndicator.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.miPageIndicator = Utils.findRequiredViewAsType(source, R.id.mi_page_indicator, "field 'miPageIndicator'", MagicIndicator.class);
    target.rlListContainer = Utils.findRequiredViewAsType(source, R.id.rl_list_container, "field 'rlListContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ActionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the three fields leaves the fragment without view references until it is bound
    // again.
    target.rvList = null;
    target.miPageIndicator = null;
    target.rlListContainer = null;
  }
}
