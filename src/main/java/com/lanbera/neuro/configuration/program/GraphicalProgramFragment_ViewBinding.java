/*
 * Connects the fields of a GraphicalProgramFragment to views inside a given root view, and later
 * releases them. The constructor finds each field's view by its resource id through Butter Knife's
 * required-view helpers and casts it to the field's declared type. unbind then sets the same
 * fields back to null. Construction must come first, and unbind may run only once, because the
 * first call clears the stored target.
 */
package com.lanbera.neuro.configuration.program;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class GraphicalProgramFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  private GraphicalProgramFragment target;

  /**
   * Every lookup searches source, so source must be the inflated layout that holds each listed id.
   */
  public GraphicalProgramFragment_ViewBinding(GraphicalProgramFragment target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgSave = Utils.findRequiredViewAsType(source, R.id.img_save, "field 'imgSave'", ImageView.class);
    target.imgPythonCode = Utils.findRequiredViewAsType(source, R.id.img_python_code, "field 'imgPythonCode'", ImageView.class);
    target.imgReadme = Utils.findRequiredViewAsType(source, R.id.img_readme, "field 'imgReadme'", ImageView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.imgCancelPlay = Utils.findRequiredViewAsType(source, R.id.img_cancel_play, "field 'imgCancelPlay'", ImageView.class);
    target.imgSend = Utils.findRequiredViewAsType(source, R.id.img_send, "field 'imgSend'", ImageView.class);
    // vShade is looked up without a type, so it stays a plain View.
    target.vShade = Utils.findRequiredView(source, R.id.v_shade, "field 'vShade'");
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    target.imgRestart = Utils.findRequiredViewAsType(source, R.id.img_restart, "field 'imgRestart'", ImageView.class);
    target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'rlMenu'", RelativeLayout.class);
    target.rlPlayContainer = Utils.findRequiredViewAsType(source, R.id.rl_play_container, "field 'rlPlayContainer'", RelativeLayout.class);
    target.imgBigLoading = Utils.findRequiredViewAsType(source, R.id.img_big_loading, "field 'imgBigLoading'", ImageView.class);
    target.imgSmallLoading = Utils.findRequiredViewAsType(source, R.id.img_small_loading, "field 'imgSmallLoading'", ImageView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GraphicalProgramFragment target = this.target;
    // A second unbind finds target null and throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment stop holding these views once unbound.
    target.flContainer = null;
    target.imgBack = null;
    target.imgSave = null;
    target.imgPythonCode = null;
    target.imgReadme = null;
    target.imgPlay = null;
    target.imgCancelPlay = null;
    target.imgSend = null;
    target.vShade = null;
    target.imgCancel = null;
    target.imgRestart = null;
    target.rlMenu = null;
    target.rlPlayContainer = null;
    target.imgBigLoading = null;
    target.imgSmallLoading = null;
    target.rlLoading = null;
  }
}
