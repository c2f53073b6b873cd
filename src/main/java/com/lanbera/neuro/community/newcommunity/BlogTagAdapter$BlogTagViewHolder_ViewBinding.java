/*
 * Wires a BlogTagViewHolder to its item layout by filling its two view fields from the given root
 * view, and clears them again when unbound.
 */
package com.lanbera.neuro.community.newcommunity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class BlogTagAdapter$BlogTagViewHolder_ViewBinding implements Unbinder {
  private BlogTagAdapter.BlogTagViewHolder target;

  public BlogTagAdapter$BlogTagViewHolder_ViewBinding(BlogTagAdapter.BlogTagViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the result; the quoted field
    // name is used in the error if the view is missing or has another type.
    target.imgTagType = Utils.findRequiredViewAsType(source, R.id.img_tag_type, "field 'imgTagType'", ImageView.class);
    target.tvTagContent = Utils.findRequiredViewAsType(source, R.id.tv_tag_content, "field 'tvTagContent'", TextView.class);
  }

  @Override
  public void unbind() {
    BlogTagAdapter.BlogTagViewHolder target = this.target;
    // Unbinding works once per binding. A second call finds target already null and throws instead
    // of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTagType = null;
    target.tvTagContent = null;
  }
}
