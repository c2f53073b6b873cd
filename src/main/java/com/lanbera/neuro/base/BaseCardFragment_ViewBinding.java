/*
 * Connects the card fragment's view fields to its inflated layout: the constructor looks up each
 * id in the given view and stores it with the expected type, and unbind releases every field
 * again.
 */
package com.lanbera.neuro.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class BaseCardFragment_ViewBinding implements Unbinder {
  private BaseCardFragment target;

  public BaseCardFragment_ViewBinding(BaseCardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type, so the
    // layout must contain all eight views.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", FrameLayout.class);
    target.flLeftMenu = Utils.findRequiredViewAsType(source, R.id.fl_left_menu, "field 'flLeftMenu'", FrameLayout.class);
    target.llLeftCard = Utils.findRequiredViewAsType(source, R.id.ll_left_card, "field 'llLeftCard'", LinearLayout.class);
    target.flRightForm = Utils.findRequiredViewAsType(source, R.id.fl_right_form, "field 'flRightForm'", FrameLayout.class);
    target.tvPolicyMessage = Utils.findRequiredViewAsType(source, R.id.tv_policy_message, "field 'tvPolicyMessage'", TextView.class);
    target.tvInputRule = Utils.findRequiredViewAsType(source, R.id.tv_input_rule, "field 'tvInputRule'", TextView.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.imgBlurBackground = Utils.findRequiredViewAsType(source, R.id.img_blur_background, "field 'imgBlurBackground'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseCardFragment target = this.target;
    // A second unbind fails here, since the first one cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once bindings are cleared.
    target.titleBar = null;
    target.flLeftMenu = null;
    target.llLeftCard = null;
    target.flRightForm = null;
    target.tvPolicyMessage = null;
    target.tvInputRule = null;
    target.rlRootView = null;
    target.imgBlurBackground = null;
  }
}
