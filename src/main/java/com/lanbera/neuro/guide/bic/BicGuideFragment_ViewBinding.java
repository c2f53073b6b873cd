/*
 * Connects BicGuideFragment's annotated view fields to the inflated layout and later clears them.
 * The constructor looks up each of the fifteen views by id in the source view and assigns it to
 * the matching field. unbind may be called once, and it sets all fifteen fields back to null.
 */
package com.lanbera.neuro.guide.bic;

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
import com.lanbera.neuro.widget.player.StoryVideoView;

public class BicGuideFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind uses null here to detect a second call.
   */
  private BicGuideFragment target;

  /**
   * Each lookup fails if the id is missing from source or the view is not of the given class. The
   * quoted field name is the description used in that failure.
   */
  public BicGuideFragment_ViewBinding(BicGuideFragment target, View source) {
    this.target = target;

    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", TextView.class);
    target.bicGuideFinish = Utils.findRequiredViewAsType(source, R.id.bic_guide_finish, "field 'bicGuideFinish'", ImageView.class);
    target.singGuide = Utils.findRequiredViewAsType(source, R.id.single_guide, "field 'singGuide'", ConstraintLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerView.class);
    target.lastImage = Utils.findRequiredViewAsType(source, R.id.last_image, "field 'lastImage'", ImageView.class);
    target.nextImage = Utils.findRequiredViewAsType(source, R.id.next_image, "field 'nextImage'", ImageView.class);
    target.iKnow = Utils.findRequiredViewAsType(source, R.id.i_know, "field 'iKnow'", TextView.class);
    target.img_bic_guide_1_1_text = Utils.findRequiredViewAsType(source, R.id.img_bic_guide_1_1_text, "field 'img_bic_guide_1_1_text'", TextView.class);
    target.img_bic_guide_1_2_text = Utils.findRequiredViewAsType(source, R.id.img_bic_guide_1_2_text, "field 'img_bic_guide_1_2_text'", TextView.class);
    target.img_bic_guide_1_3_text = Utils.findRequiredViewAsType(source, R.id.img_bic_guide_1_3_text, "field 'img_bic_guide_1_3_text'", TextView.class);
    target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'bannerIndicator'", BannerIndicatorLayout.class);
    target.bicGuideDialog = Utils.findRequiredViewAsType(source, R.id.bic_guide_dialog, "field 'bicGuideDialog'", LinearLayout.class);
    target.bicVideo = Utils.findRequiredViewAsType(source, R.id.bicVideo, "field 'bicVideo'", StoryVideoView.class);
    target.bic_guide_dialog_con = Utils.findRequiredViewAsType(source, R.id.bic_guide_dialog_con, "field 'bic_guide_dialog_con'", ConstraintLayout.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", TextView.class);
  }

  @Override
  public void unbind() {
    BicGuideFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops referring to the fragment even though the
    // local copy is still used below.
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.help = null;
    target.bicGuideFinish = null;
    target.singGuide = null;
    target.bannerView = null;
    target.lastImage = null;
    target.nextImage = null;
    target.iKnow = null;
    target.img_bic_guide_1_1_text = null;
    target.img_bic_guide_1_2_text = null;
    target.img_bic_guide_1_3_text = null;
    target.bannerIndicator = null;
    target.bicGuideDialog = null;
    target.bicVideo = null;
    target.bic_guide_dialog_con = null;
    target.nextButton = null;
  }
}
