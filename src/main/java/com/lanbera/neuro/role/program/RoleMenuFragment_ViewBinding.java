/*
 * Binds RoleMenuFragment's @BindView fields to views found under a given root and clears them on
 * unbind. The constructor looks up each id with Butter Knife's required-view helpers, which throw
 * when a view is missing or, for typed lookups, of the wrong class. unbind nulls the same fields,
 * and a second call fails.
 */
package com.lanbera.neuro.role.program;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.SteeringWheelLayout;

@UiThread
public class RoleMenuFragment_ViewBinding implements Unbinder {
  private RoleMenuFragment target;

  @UiThread
  public RoleMenuFragment_ViewBinding(RoleMenuFragment target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'imgOperate'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.vLeftBackground = Utils.findRequiredView(source, R.id.v_left_background, "field 'vLeftBackground'");
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.vSteeringWheel = Utils.findRequiredViewAsType(source, R.id.v_steering_wheel, "field 'vSteeringWheel'", SteeringWheelLayout.class);
    target.rlAddProgram = Utils.findRequiredViewAsType(source, R.id.rl_add_program, "field 'rlAddProgram'", LinearLayout.class);
    target.vBackground = Utils.findRequiredView(source, R.id.v_background, "field 'vBackground'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoleMenuFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped before its fields are nulled, so the binding keeps no hold
    // on the fragment afterwards.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.imgOperate = null;
    target.titleBar = null;
    target.vLeftBackground = null;
    target.imgPhoto = null;
    target.vSteeringWheel = null;
    target.rlAddProgram = null;
    target.vBackground = null;
    target.rvList = null;
    target.clRoot = null;
  }
}
