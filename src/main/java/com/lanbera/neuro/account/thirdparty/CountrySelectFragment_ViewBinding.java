/*
 * Stores the country flag image, country name text and the row that holds them from a fragment's
 * inflated layout in the fragment's fields, and nulls them again on unbind. Binding happens once,
 * in the constructor; unbind drops the target first, so a second unbind throws instead of touching
 * the fragment again.
 */
package com.lanbera.neuro.account.thirdparty;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanbera.neuro.R;

/**
 * Binds the fields to views in the inflated layout and clears them again on unbind.
 */
public class CountrySelectFragment_ViewBinding implements Unbinder {
  private CountrySelectFragment target;

  public CountrySelectFragment_ViewBinding(CountrySelectFragment target, View source) {
    this.target = target;

    target.imgCountry = Utils.findRequiredViewAsType(source, R.id.img_country, "field 'imgCountry'", ImageView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.llCountry = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'llCountry'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CountrySelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding keeps no reference to the fragment once unbind
    // returns.
    this.target = null;

    target.imgCountry = null;
    target.tvCountry = null;
    target.llCountry = null;
  }
}
