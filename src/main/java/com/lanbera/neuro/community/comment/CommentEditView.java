/*
 * The contract the presenter and host use to finish editing a comment.
 */
package com.lanbera.neuro.community.comment;

import com.lanbera.neuro.base.BaseView;

public interface CommentEditView extends BaseView {

    void onPublishSuccess();

    boolean onBackPressed();

}
