/*
 * Binds the three BlogTagViewHolder fields to the tag type icon, content text and create button,
 * found by id in the item view. It throws if a required view is missing. unbind clears the target
 * before the fields, so a second unbind sees null and throws IllegalStateException instead of
 * touching a released holder.
 */
package com.lanbera.neuro.community.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class BlogTagAdapter$BlogTagViewHolder_ViewBinding implements Unbinder {
  private BlogTagAdapter.BlogTagViewHolder target;

  @UiThread
  public BlogTagAdapter$BlogTagViewHolder_ViewBinding(BlogTagAdapter.BlogTagViewHolder target,
      View source) {
    this.target = target;

    target.imgTagType = Utils.findRequiredViewAsType(source, R.id.img_tag_type, "field 'imgTagType'", ImageView.class);
    target.tvTagContent = Utils.findRequiredViewAsType(source, R.id.tv_tag_content, "field 'tvTagContent'", TextView.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogTagAdapter.BlogTagViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTagType = null;
    target.tvTagContent = null;
    target.tvCreate = null;
  }
}
