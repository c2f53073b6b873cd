/*
 * Connects each view field of the fragment's HeaderViewHolder to its view in the inflated header
 * layout, and lets those references be dropped again. The constructor looks up every field's id
 * under the given root view and casts the view to the field's type. unbind clears the same fields
 * and can succeed only once per binding, so a holder must be bound before its fields are read.
 */
package com.lanbera.neuro.buildmod.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.indicator.MagicIndicator;

public class JointDevelopmentDetailFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private JointDevelopmentDetailFragment.HeaderViewHolder target;

  /**
   * Every lookup is required. A missing id or a view of the wrong type makes the ButterKnife
   * utility throw here, with the quoted field description in its message, instead of leaving a
   * null field.
   */
  public JointDevelopmentDetailFragment$HeaderViewHolder_ViewBinding(
      JointDevelopmentDetailFragment.HeaderViewHolder target, View source) {
    this.target = target;

    target.hederModName = Utils.findRequiredViewAsType(source, R.id.heder_mod_name, "field 'hederModName'", TextView.class);
    target.headerEnterControl = Utils.findRequiredViewAsType(source, R.id.header_enter_control, "field 'headerEnterControl'", TextView.class);
    target.headerContributorCount = Utils.findRequiredViewAsType(source, R.id.header_contributor_count, "field 'headerContributorCount'", TextView.class);
    target.headerContributorImage = Utils.findRequiredViewAsType(source, R.id.header_contributor_image, "field 'headerContributorImage'", RelativeLayout.class);
    target.headerModCountIcon = Utils.findRequiredViewAsType(source, R.id.header_mod_count_Icon, "field 'headerModCountIcon'", ImageView.class);
    target.headerModCount = Utils.findRequiredViewAsType(source, R.id.header_mod_count, "field 'headerModCount'", TextView.class);
    target.headerModCountLinear = Utils.findRequiredViewAsType(source, R.id.header_mod_count_linear, "field 'headerModCountLinear'", LinearLayout.class);
    target.challengeDetailsHtml = Utils.findRequiredViewAsType(source, R.id.challenge_details_html, "field 'challengeDetailsHtml'", TextView.class);
    target.headerLinear = Utils.findRequiredViewAsType(source, R.id.header_linear, "field 'headerLinear'", LinearLayout.class);
    target.headerSwich = Utils.findRequiredViewAsType(source, R.id.header_swich, "field 'headerSwich'", ImageView.class);
    // The header line field is a plain View, so no type cast is requested.
    target.headerLine = Utils.findRequiredView(source, R.id.header_line, "field 'headerLine'");
    target.headerCommentCount = Utils.findRequiredViewAsType(source, R.id.header_comment_count, "field 'headerCommentCount'", TextView.class);
    target.headerCommentHint = Utils.findRequiredViewAsType(source, R.id.header_comment_hint, "field 'headerCommentHint'", TextView.class);
    target.headerUnfold = Utils.findRequiredViewAsType(source, R.id.header_unfold, "field 'headerUnfold'", TextView.class);
    target.headerCommentLinear = Utils.findRequiredViewAsType(source, R.id.header_comment_linear, "field 'headerCommentLinear'", LinearLayout.class);
    target.headerTabLayout = Utils.findRequiredViewAsType(source, R.id.header_tabLayout, "field 'headerTabLayout'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    JointDevelopmentDetailFragment.HeaderViewHolder target = this.target;
    // A second call finds target already null and fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is cleared, so the holder no longer references the
    // header views.
    target.hederModName = null;
    target.headerEnterControl = null;
    target.headerContributorCount = null;
    target.headerContributorImage = null;
    target.headerModCountIcon = null;
    target.headerModCount = null;
    target.headerModCountLinear = null;
    target.challengeDetailsHtml = null;
    target.headerLinear = null;
    target.headerSwich = null;
    target.headerLine = null;
    target.headerCommentCount = null;
    target.headerCommentHint = null;
    target.headerUnfold = null;
    target.headerCommentLinear = null;
    target.headerTabLayout = null;
  }
}
