/*
 * Binds the back button, comment EditText and publish button of CommentEditFragment from its root
 * view, and clears them on unbind. A missing or mistyped id in fragment_comment_edit fails at bind
 * time, and calling unbind twice throws.
 */
package com.lanbera.neuro.community.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class CommentEditFragment_ViewBinding implements Unbinder {
  private CommentEditFragment target;

  @UiThread
  public CommentEditFragment_ViewBinding(CommentEditFragment target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.etCommentEdit = Utils.findRequiredViewAsType(source, R.id.et_comment_edit, "field 'etCommentEdit'", EditText.class);
    target.imgPublish = Utils.findRequiredViewAsType(source, R.id.img_publish, "field 'imgPublish'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.etCommentEdit = null;
    target.imgPublish = null;
  }
}
