/*
 * Binds the report dialog's five views from an inflated layout into a
 * ReportDialogFragment.ViewHolder, and later clears them. The constructor finds each view by id
 * and casts it to the field's type. unbind nulls every field so the holder no longer holds the
 * views.
 */
package com.lanbera.neuro.community;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.GradientTextView;

public class ReportDialogFragment$ViewHolder_ViewBinding implements Unbinder {
  private ReportDialogFragment.ViewHolder target;

  public ReportDialogFragment$ViewHolder_ViewBinding(ReportDialogFragment.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when source has no view with this id or the
    // view has another type.
    target.tvContentMismatch = Utils.findRequiredViewAsType(source, R.id.tv_content_mismatch, "field 'tvContentMismatch'", TextView.class);
    target.tvContentAdSex = Utils.findRequiredViewAsType(source, R.id.tv_content_ad_sex, "field 'tvContentAdSex'", TextView.class);
    target.tvContentIllegal = Utils.findRequiredViewAsType(source, R.id.tv_content_illegal, "field 'tvContentIllegal'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", GradientTextView.class);
  }

  @Override
  public void unbind() {
    ReportDialogFragment.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call on the same binding ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContentMismatch = null;
    target.tvContentAdSex = null;
    target.tvContentIllegal = null;
    target.tvOther = null;
    target.tvOk = null;
  }
}
