/*
 * Looks up the three child views of a search-list row by resource id and stores them in the
 * holder's fields, then sets those fields back to null on unbind. findRequiredViewAsType fails,
 * naming the quoted field, when a view is missing or has the wrong type.
 */
package com.lanbera.neuro.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class BlogSearchListAdapter$BlogSearchViewHolder_ViewBinding implements Unbinder {
  private BlogSearchListAdapter.BlogSearchViewHolder target;

  @UiThread
  public BlogSearchListAdapter$BlogSearchViewHolder_ViewBinding(
      BlogSearchListAdapter.BlogSearchViewHolder target, View source) {
    this.target = target;

    target.imgSearchType = Utils.findRequiredViewAsType(source, R.id.img_search_type, "field 'imgSearchType'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogSearchListAdapter.BlogSearchViewHolder target = this.target;
    // A second call finds target already null and throws, rather than silently clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSearchType = null;
    target.tvContent = null;
    target.imgDelete = null;
  }
}
