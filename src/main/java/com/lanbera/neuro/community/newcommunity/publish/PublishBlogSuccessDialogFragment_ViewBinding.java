/*
 * Binds the success dialog's five views by resource id into the fragment's fields and clears them
 * again on unbind. Each lookup uses ButterKnife's findRequiredViewAsType. It throws if the id is
 * absent or the view has a different type, and the quoted field name appears in that error
 * message.
 */
package com.lanbera.neuro.community.newcommunity.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class PublishBlogSuccessDialogFragment_ViewBinding implements Unbinder {
  private PublishBlogSuccessDialogFragment target;

  public PublishBlogSuccessDialogFragment_ViewBinding(PublishBlogSuccessDialogFragment target,
      View source) {
    this.target = target;

    target.publishBlogSuccessDialogDelete = Utils.findRequiredViewAsType(source, R.id.publish_blog_success_dialog_delete, "field 'publishBlogSuccessDialogDelete'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.authorName = Utils.findRequiredViewAsType(source, R.id.content_author, "field 'authorName'", TextView.class);
    target.rootConstraintLayout = Utils.findRequiredViewAsType(source, R.id.rootConstraintLayout, "field 'rootConstraintLayout'", ConstraintLayout.class);
    target.publishBlogSuccessDialogImage = Utils.findRequiredViewAsType(source, R.id.publish_blog_success_dialog_image, "field 'publishBlogSuccessDialogImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    PublishBlogSuccessDialogFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the bound views.
    target.publishBlogSuccessDialogDelete = null;
    target.content = null;
    target.authorName = null;
    target.rootConstraintLayout = null;
    target.publishBlogSuccessDialogImage = null;
  }
}
