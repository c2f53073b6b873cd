/*
 * Binds the search-connect fragment's view fields using ButterKnife. The constructor looks up each
 * required view by id in source and assigns it to the matching fragment field, and unbind later
 * clears those same fields. The constructor must run before unbind, and unbind may run only once.
 */
package com.lanbera.neuro.device.connect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.BrainConnectLayout;
import com.lanbera.neuro.widget.BrainListLayout;

public class BrainSearchConnectFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private BrainSearchConnectFragment target;

  @UiThread
  public BrainSearchConnectFragment_ViewBinding(BrainSearchConnectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when source has no view with this id or the view is of another
    // type. The quoted field name goes into that error.
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    target.llDirectConnect = Utils.findRequiredViewAsType(source, R.id.ll_direct_connect, "field 'llDirectConnect'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.imgBrain = Utils.findRequiredViewAsType(source, R.id.img_brain, "field 'imgBrain'", ImageView.class);
    target.vBrainList = Utils.findRequiredViewAsType(source, R.id.v_brain_list, "field 'vBrainList'", BrainListLayout.class);
    target.clHint = Utils.findRequiredViewAsType(source, R.id.cl_hint, "field 'clHint'", ConstraintLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.vBrainConnect = Utils.findRequiredViewAsType(source, R.id.v_brain_connect, "field 'vBrainConnect'", BrainConnectLayout.class);
    target.tvHintQuestion = Utils.findRequiredViewAsType(source, R.id.tv_hint_question, "field 'tvHintQuestion'", TextView.class);
    target.imgHint = Utils.findRequiredViewAsType(source, R.id.img_hint, "field 'imgHint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrainSearchConnectFragment target = this.target;
    // A second call to unbind reaches this throw, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to its views once unbind has run.
    target.imgCancel = null;
    target.llDirectConnect = null;
    target.titleBar = null;
    target.imgBrain = null;
    target.vBrainList = null;
    target.clHint = null;
    target.rlSearch = null;
    target.vBrainConnect = null;
    target.tvHintQuestion = null;
    target.imgHint = null;
  }
}
