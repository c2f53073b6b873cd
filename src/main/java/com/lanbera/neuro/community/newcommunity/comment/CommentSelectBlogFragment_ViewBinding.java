// Generated code from Butter Knife. Do not modify!
package com.lanbera.neuro.community.newcommunity.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanbera.neuro.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class CommentSelectBlogFragment_ViewBinding implements Unbinder {
  private CommentSelectBlogFragment target;

  /**
   * Fills nine fields from views found by ID under source. Each lookup is required, so a missing
   * ID, or a view of a class other than the field's, throws an exception naming that field.
   */
  @UiThread
  public CommentSelectBlogFragment_ViewBinding(CommentSelectBlogFragment target, View source) {
    this.target = target;

    target.challengeBack = Utils.findRequiredViewAsType(source, R.id.challenge_back, "field 'challengeBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.creat = Utils.findRequiredViewAsType(source, R.id.creat, "field 'creat'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", ImageView.class);
    // view1 and view2 are bound as plain View with no class check.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.connectBrain = Utils.findRequiredViewAsType(source, R.id.connect_brain, "field 'connectBrain'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The lookup uses the ID comment_select_blog_recyclervie exactly as spelled, so renaming the
    // layout ID requires changing this line.
    target.commentSelectBlogRecyclervie = Utils.findRequiredViewAsType(source, R.id.comment_select_blog_recyclervie, "field 'commentSelectBlogRecyclervie'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentSelectBlogFragment target = this.target;
    // A repeated unbind throws here, because target is nulled before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields are released, so the fragment keeps no views after unbind.
    target.challengeBack = null;
    target.title = null;
    target.creat = null;
    target.message = null;
    target.view1 = null;
    target.view2 = null;
    target.connectBrain = null;
    target.swipeRefreshLayout = null;
    target.commentSelectBlogRecyclervie = null;
  }
}
