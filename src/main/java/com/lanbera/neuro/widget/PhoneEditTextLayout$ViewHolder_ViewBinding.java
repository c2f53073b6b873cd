/*
 * Fills the four view fields of PhoneEditTextLayout.ViewHolder by looking up their ids under a
 * source view, and clears them again on unbind. Each lookup must find a view of the stated type.
 */
package com.lanbera.neuro.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class PhoneEditTextLayout$ViewHolder_ViewBinding implements Unbinder {
  private PhoneEditTextLayout.ViewHolder target;

  public PhoneEditTextLayout$ViewHolder_ViewBinding(PhoneEditTextLayout.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView; the quoted field name appears in
    // that error.
    target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    target.llAreaCode = Utils.findRequiredViewAsType(source, R.id.ll_area_code, "field 'llAreaCode'", LinearLayout.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.imgEmail = Utils.findRequiredViewAsType(source, R.id.img_email, "field 'imgEmail'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhoneEditTextLayout.ViewHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAreaCode = null;
    target.llAreaCode = null;
    target.etNumber = null;
    target.imgEmail = null;
  }
}
