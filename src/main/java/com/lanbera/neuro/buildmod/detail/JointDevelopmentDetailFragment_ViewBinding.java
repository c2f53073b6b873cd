/*
 * Butter Knife binding for JointDevelopmentDetailFragment. The constructor finds every required
 * view in the root by id and stores it in the fragment's field of the same role; plain views are
 * fetched untyped, the rest are type-checked. Any missing id or wrong class throws during binding.
 * unbind nulls every one of these fields, and a second unbind throws IllegalStateException because
 * the stored target is already gone.
 */
package com.lanbera.neuro.buildmod.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class JointDevelopmentDetailFragment_ViewBinding implements Unbinder {
  private JointDevelopmentDetailFragment target;

  @UiThread
  public JointDevelopmentDetailFragment_ViewBinding(JointDevelopmentDetailFragment target, View source) {
    this.target = target;

    // view1 to view3 use findRequiredView with no class check, so any view type works at those
    // ids.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    // Each field name must match a field in JointDevelopmentDetailFragment and each id must exist
    // in its layout; renaming on either side has to be mirrored here.
    target.addPulish = Utils.findRequiredViewAsType(source, R.id.add_pulish, "field 'addPulish'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.creat = Utils.findRequiredViewAsType(source, R.id.creat, "field 'creat'", ImageView.class);
    target.creatCount = Utils.findRequiredViewAsType(source, R.id.creat_count, "field 'creatCount'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", ImageView.class);
    target.messageCount = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'messageCount'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The connect area is required as a LinearLayout; changing its container class in the layout
    // breaks this cast.
    target.connectBrain = Utils.findRequiredViewAsType(source, R.id.connect_brain, "field 'connectBrain'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The comment layout is a FrameLayout here, as on the home screen.
    target.flCommentLayout = Utils.findRequiredViewAsType(source, R.id.fl_comment_layout, "field 'flCommentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JointDevelopmentDetailFragment target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind fail here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views of the destroyed layout.
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.addPulish = null;
    target.rightText = null;
    target.creat = null;
    target.creatCount = null;
    target.message = null;
    target.messageCount = null;
    target.title = null;
    target.connectBrain = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.flCommentLayout = null;
  }
}
