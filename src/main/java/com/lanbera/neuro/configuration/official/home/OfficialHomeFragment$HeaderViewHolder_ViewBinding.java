/*
 * Binds the header views of the bottom list in OfficialHomeFragment to the fields of its
 * HeaderViewHolder, and clears them again. The constructor fills sixteen fields from one inflated
 * header layout. unbind drops the holder reference first and then nulls the same sixteen fields,
 * so a binding can be unbound only once.
 */
package com.lanbera.neuro.configuration.official.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.StarBar;

public class OfficialHomeFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only between construction and unbind. unbind treats a null value here as a
   * binding that was already cleared.
   */
  private OfficialHomeFragment.HeaderViewHolder target;

  public OfficialHomeFragment$HeaderViewHolder_ViewBinding(OfficialHomeFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given type; ButterKnife's
    // required lookups throw when the id is absent, and the quoted field name is used in that
    // message.
    target.moduleCountIcon = Utils.findRequiredViewAsType(source, R.id.moduleCountIcon, "field 'moduleCountIcon'", ImageView.class);
    target.setModuleCount = Utils.findRequiredViewAsType(source, R.id.setModuleCount, "field 'setModuleCount'", TextView.class);
    target.bottomModleName = Utils.findRequiredViewAsType(source, R.id.bottom_modleName, "field 'bottomModleName'", TextView.class);
    target.bottomScore = Utils.findRequiredViewAsType(source, R.id.bottom_score, "field 'bottomScore'", TextView.class);
    target.bottomModleTitle = Utils.findRequiredViewAsType(source, R.id.bottom_modle_title, "field 'bottomModleTitle'", TextView.class);
    target.bottomStarText = Utils.findRequiredViewAsType(source, R.id.bottom_starText, "field 'bottomStarText'", TextView.class);
    target.bottomStarBar = Utils.findRequiredViewAsType(source, R.id.bottom_starBar, "field 'bottomStarBar'", StarBar.class);
    target.enterControl = Utils.findRequiredViewAsType(source, R.id.enter_control, "field 'enterControl'", TextView.class);
    target.bottomHeaderRecycler = Utils.findRequiredViewAsType(source, R.id.bottom_header_recycler, "field 'bottomHeaderRecycler'", RecyclerView.class);
    // The untyped lookup is used because the holder declares bottomLine, like bottomLine2, as a
    // plain View.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCount'", TextView.class);
    target.bottomCommentHint = Utils.findRequiredViewAsType(source, R.id.bottom_comment_hint, "field 'bottomCommentHint'", TextView.class);
    target.bottomUnfold = Utils.findRequiredViewAsType(source, R.id.bottom_unfold, "field 'bottomUnfold'", TextView.class);
    target.commentcontentLinear = Utils.findRequiredViewAsType(source, R.id.commentcontent_linear, "field 'commentcontentLinear'", LinearLayout.class);
    target.bottomLine2 = Utils.findRequiredView(source, R.id.bottom_line2, "field 'bottomLine2'");
    target.wonderfulWorks = Utils.findRequiredViewAsType(source, R.id.wonderful_works, "field 'wonderfulWorks'", TextView.class);
  }

  @Override
  public void unbind() {
    OfficialHomeFragment.HeaderViewHolder target = this.target;
    // A second call finds the reference already null and fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared; the local variable still reaches the
    // holder to null them.
    this.target = null;

    // Nulling every field releases the header views even while the holder object itself stays
    // referenced.
    target.moduleCountIcon = null;
    target.setModuleCount = null;
    target.bottomModleName = null;
    target.bottomScore = null;
    target.bottomModleTitle = null;
    target.bottomStarText = null;
    target.bottomStarBar = null;
    target.enterControl = null;
    target.bottomHeaderRecycler = null;
    target.bottomLine = null;
    target.commentCount = null;
    target.bottomCommentHint = null;
    target.bottomUnfold = null;
    target.commentcontentLinear = null;
    target.bottomLine2 = null;
    target.wonderfulWorks = null;
  }
}
