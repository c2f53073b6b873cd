/*
 * Fills eleven view fields of LocationFragment, among them the 2D map view mvMap, from a root view
 * and sets them back to null on unbind. Compared with the LocationFragment1 binding it adds mvMap
 * and tvCity and has no flContainer.
 */
package com.lanbera.neuro.account.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.lanbera.neuro.R;

/**
 * Holds the fragment only between construction and the first unbind; a second unbind throws.
 */
public class LocationFragment_ViewBinding implements Unbinder {
  private LocationFragment target;

  /**
   * Marked for the main thread, since it reads and assigns views.
   */
  @UiThread
  public LocationFragment_ViewBinding(LocationFragment target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgHelp = Utils.findRequiredViewAsType(source, R.id.img_help, "field 'imgHelp'", ImageView.class);
    // The view at this id must be a MapView of the amap 2D package; any other class fails the
    // lookup.
    target.mvMap = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mvMap'", MapView.class);
    target.imgMap = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'imgMap'", ImageView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.imgChoiceArrow = Utils.findRequiredViewAsType(source, R.id.img_choice_arrow, "field 'imgChoiceArrow'", ImageView.class);
    target.clLocation = Utils.findRequiredViewAsType(source, R.id.cl_location, "field 'clLocation'", ConstraintLayout.class);
    target.imgChoice = Utils.findRequiredViewAsType(source, R.id.img_choice, "field 'imgChoice'", ImageView.class);
  }

  /**
   * Annotated CallSuper, so a subclass that overrides unbind must call this version for these
   * fields to be cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    LocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.imgHelp = null;
    target.mvMap = null;
    target.imgMap = null;
    target.tvCountry = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.imgChoiceArrow = null;
    target.clLocation = null;
    target.imgChoice = null;
  }
}
