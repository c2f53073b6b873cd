/*
 * Connects CommentEditFragment's annotated view fields to views inside source and releases them
 * again. The constructor looks up each id and casts it to the field's type, and
 * Utils.findRequiredViewAsType throws an exception naming the field if an id is missing or of the
 * wrong type. unbind may run only once per binding: it drops the target reference first, so a
 * second call throws IllegalStateException.
 */
package com.lanbera.neuro.community.newcommunity.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.rclayout.RCImageView;

public class CommentEditFragment_ViewBinding implements Unbinder {
    private CommentEditFragment target;

    /**
     * Every id listed below must exist inside source, or construction fails at the first missing
     * one.
     */
    public CommentEditFragment_ViewBinding(CommentEditFragment target, View source) {
        this.target = target;

        target.challengeBack = Utils.findRequiredViewAsType(source, R.id.challenge_back, "field 'challengeBack'", ImageView.class);
        target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
        target.editTextLenght = Utils.findRequiredViewAsType(source, R.id.edit_text_lenght, "field 'editTextLenght'", TextView.class);
        target.imageContent = Utils.findRequiredViewAsType(source, R.id.image_content, "field 'imageContent'", TextView.class);
        target.etCommentEdit = Utils.findRequiredViewAsType(source, R.id.et_comment_edit, "field 'etCommentEdit'", EditText.class);
        target.addBlog = Utils.findRequiredViewAsType(source, R.id.add_blog, "field 'addBlog'", LinearLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
        target.blogImage = Utils.findRequiredViewAsType(source, R.id.blog_image, "field 'blogImage'", RCImageView.class);
        target.deleteBlogImage = Utils.findRequiredViewAsType(source, R.id.delete_blog_image, "field 'deleteBlogImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        CommentEditFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field so the fragment no longer references the bound views; code that touches
        // them after unbind finds null.
        target.challengeBack = null;
        target.commit = null;
        target.editTextLenght = null;
        target.imageContent = null;
        target.etCommentEdit = null;
        target.addBlog = null;
        target.rootView = null;
        target.blogImage = null;
        target.deleteBlogImage = null;
    }
}
