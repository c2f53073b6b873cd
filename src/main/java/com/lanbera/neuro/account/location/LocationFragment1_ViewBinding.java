/*
 * Assigns ten view fields of LocationFragment1 by looking each id up in the given root view, and
 * unbind sets the same fields back to null so the fragment stops holding the views. The binding
 * keeps the target until unbind, and a second unbind fails.
 */
package com.lanbera.neuro.account.location;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanbera.neuro.R;

/**
 * Binds the fields to views in the inflated layout and clears them again on unbind.
 */
public class LocationFragment1_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a repeated unbind is detected.
   */
  private LocationFragment1 target;

  public LocationFragment1_ViewBinding(LocationFragment1 target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is missing from the
    // layout or the view has another type, so the layout must contain all ten ids.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgHelp = Utils.findRequiredViewAsType(source, R.id.img_help, "field 'imgHelp'", ImageView.class);
    target.imgMap = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'imgMap'", ImageView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.imgChoiceArrow = Utils.findRequiredViewAsType(source, R.id.img_choice_arrow, "field 'imgChoiceArrow'", ImageView.class);
    target.clLocation = Utils.findRequiredViewAsType(source, R.id.cl_location, "field 'clLocation'", ConstraintLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.imgChoice = Utils.findRequiredViewAsType(source, R.id.img_choice, "field 'imgChoice'", ImageView.class);
  }

  @Override
  public void unbind() {
    LocationFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer references the fragment even if the
    // binding object is kept around.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.imgHelp = null;
    target.imgMap = null;
    target.tvCountry = null;
    target.tvProvince = null;
    target.imgChoiceArrow = null;
    target.clLocation = null;
    target.flContainer = null;
    target.imgChoice = null;
  }
}
