// Generated code from Butter Knife. Do not modify!
package com.lanbera.neuro.community.newcommunity.publish;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanbera.neuro.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class BlogThumbnailImageViewHolder_ViewBinding implements Unbinder {
  private BlogThumbnailImageViewHolder target;

  /**
   * Looks up the photo and the delete icon by ID under source and stores them in the holder. Both
   * are required, so a missing ID or a view that is not an ImageView throws.
   */
  @UiThread
  public BlogThumbnailImageViewHolder_ViewBinding(BlogThumbnailImageViewHolder target,
      View source) {
    this.target = target;

    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogThumbnailImageViewHolder target = this.target;
    // A second unbind throws, since target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.imgDelete = null;
  }
}
