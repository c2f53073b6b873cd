/*
 * Binds the adapter's view holder fields rightIcon and tvTagContent to the right_icon and
 * tag_content views of an item view, checking the type of each lookup. unbind clears the target
 * first, so a second call throws IllegalStateException, and then nulls both fields.
 */
package com.lanbera.neuro.buildmod.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class JointDevelopmentTagAdapter$BlogTagViewHolder_ViewBinding implements Unbinder {
  private JointDevelopmentTagAdapter.BlogTagViewHolder target;

  @UiThread
  public JointDevelopmentTagAdapter$BlogTagViewHolder_ViewBinding(
      JointDevelopmentTagAdapter.BlogTagViewHolder target, View source) {
    this.target = target;

    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.tvTagContent = Utils.findRequiredViewAsType(source, R.id.tag_content, "field 'tvTagContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JointDevelopmentTagAdapter.BlogTagViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightIcon = null;
    target.tvTagContent = null;
  }
}
