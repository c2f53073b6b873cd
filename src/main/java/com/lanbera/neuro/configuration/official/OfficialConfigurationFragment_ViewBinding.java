/*
 * Connects an OfficialConfigurationFragment to its inflated layout: the constructor looks up nine
 * views by id in the given root and stores each in the matching fragment field, and unbind clears
 * them again. The constructor must run on the UI thread after the layout exists, and unbind may
 * run only once per binding.
 */
package com.lanbera.neuro.configuration.official;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.indicator.MagicIndicator;

public class OfficialConfigurationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private OfficialConfigurationFragment target;

  @UiThread
  public OfficialConfigurationFragment_ViewBinding(OfficialConfigurationFragment target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist with the stated type; a missing id or wrong class
    // makes Butter Knife throw, naming the field in the message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.miIndicator = Utils.findRequiredViewAsType(source, R.id.mi_indicator, "field 'miIndicator'", MagicIndicator.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'imgFilter'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.rvConfigurationList = Utils.findRequiredViewAsType(source, R.id.rv_configuration_list, "field 'rvConfigurationList'", RecyclerView.class);
    target.tvBackToTop = Utils.findRequiredViewAsType(source, R.id.tv_back_to_top, "field 'tvBackToTop'", TextView.class);
    target.imgBackToTop = Utils.findRequiredViewAsType(source, R.id.img_back_to_top, "field 'imgBackToTop'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.img_empty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'img_empty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialConfigurationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    // Nulling every field leaves the fragment holding no references to these views after
    // unbinding.
    target.imgBack = null;
    target.miIndicator = null;
    target.imgFilter = null;
    target.titleBar = null;
    target.rvConfigurationList = null;
    target.tvBackToTop = null;
    target.imgBackToTop = null;
    target.tv_empty = null;
    target.img_empty = null;
  }
}
