/*
 * Attaches the views of a step guide screen to fields of its fragment and releases them again. The
 * constructor resolves 21 required views by id and casts each to its field's type, so a layout
 * missing any one of them fails at bind time rather than later. unbind clears the target and then
 * nulls exactly those fields, and a second call throws.
 */
package com.lanbera.neuro.guide.bac;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliya.view.banner.BannerIndicatorLayout;
import com.aliya.view.banner.BannerView;
import com.lanbera.neuro.R;

public class BacGuideStepFragment_ViewBinding implements Unbinder {
  private BacGuideStepFragment target;

  /**
   * The fragment must declare each bound field with a type the cast class can be assigned to; the
   * fields are written directly, so they cannot be private.
   */
  public BacGuideStepFragment_ViewBinding(BacGuideStepFragment target, View source) {
    this.target = target;

    // Each lookup is independent of the others, so views can be added or removed one line at a
    // time as long as unbind is kept in step with this list.
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", TextView.class);
    target.stepBannerView = Utils.findRequiredViewAsType(source, R.id.step_banner_view, "field 'stepBannerView'", BannerView.class);
    target.stepLastImage = Utils.findRequiredViewAsType(source, R.id.step_last_image, "field 'stepLastImage'", ImageView.class);
    target.stepNextImage = Utils.findRequiredViewAsType(source, R.id.step_next_image, "field 'stepNextImage'", ImageView.class);
    target.stepBacGuideHit = Utils.findRequiredViewAsType(source, R.id.step_bac_guide_hit, "field 'stepBacGuideHit'", TextView.class);
    target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.step_banner_indicator, "field 'bannerIndicator'", BannerIndicatorLayout.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", TextView.class);
    // zhanwei is bound like the rest and must exist in the layout as a TextView even though no
    // other line here uses it.
    target.zhanwei = Utils.findRequiredViewAsType(source, R.id.zhanwei, "field 'zhanwei'", TextView.class);
    target.bacIssue = Utils.findRequiredViewAsType(source, R.id.bac_issue, "field 'bacIssue'", TextView.class);
    // From here the ids carry a bac_dialog or bac_guide_dialog prefix; they are found in the same
    // source view as the page views, so that view must contain these dialog views as well.
    target.bacDialogFinish = Utils.findRequiredViewAsType(source, R.id.bac_dialog_finish, "field 'bacDialogFinish'", ImageView.class);
    target.bacDialogImage = Utils.findRequiredViewAsType(source, R.id.bac_dialog_image, "field 'bacDialogImage'", ImageView.class);
    target.bacDialogBannerView = Utils.findRequiredViewAsType(source, R.id.bac_dialog_banner_view, "field 'bacDialogBannerView'", BannerView.class);
    target.bacDialogLastImage = Utils.findRequiredViewAsType(source, R.id.bac_dialog_last_image, "field 'bacDialogLastImage'", ImageView.class);
    target.bacDialogNextImage = Utils.findRequiredViewAsType(source, R.id.bac_dialog_next_image, "field 'bacDialogNextImage'", ImageView.class);
    target.bacDialogHit = Utils.findRequiredViewAsType(source, R.id.bac_dialog_hit, "field 'bacDialogHit'", TextView.class);
    target.bacDialogImageButton = Utils.findRequiredViewAsType(source, R.id.bac_dialog_image_button, "field 'bacDialogImageButton'", TextView.class);
    target.bacDialogBannerIndicator = Utils.findRequiredViewAsType(source, R.id.bac_dialog_banner_indicator, "field 'bacDialogBannerIndicator'", BannerIndicatorLayout.class);
    target.bacGuideDialogConstraintLayout = Utils.findRequiredViewAsType(source, R.id.bac_guide_dialog_constraintLayout, "field 'bacGuideDialogConstraintLayout'", ConstraintLayout.class);
    target.bacGuideDialog = Utils.findRequiredViewAsType(source, R.id.bac_guide_dialog, "field 'bacGuideDialog'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BacGuideStepFragment target = this.target;
    // The target is cleared before the fields are, so a second unbind fails at this check instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added above but not here would
    // keep its view reference after unbind.
    target.titleLeft = null;
    target.titleRight = null;
    target.help = null;
    target.stepBannerView = null;
    target.stepLastImage = null;
    target.stepNextImage = null;
    target.stepBacGuideHit = null;
    target.bannerIndicator = null;
    target.nextButton = null;
    target.zhanwei = null;
    target.bacIssue = null;
    target.bacDialogFinish = null;
    target.bacDialogImage = null;
    target.bacDialogBannerView = null;
    target.bacDialogLastImage = null;
    target.bacDialogNextImage = null;
    target.bacDialogHit = null;
    target.bacDialogImageButton = null;
    target.bacDialogBannerIndicator = null;
    target.bacGuideDialogConstraintLayout = null;
    target.bacGuideDialog = null;
  }
}
