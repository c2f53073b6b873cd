/*
 * Binds the five views of a TicketCardViewHolder by looking each id up in the source view and
 * casting it to the field's type, then clears them in unbind. The constructor must run before
 * unbind, and unbind may run only once.
 */
package com.lanbera.neuro.mall.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class MallHomeAdapter$TicketCardViewHolder_ViewBinding implements Unbinder {
  private MallHomeAdapter.TicketCardViewHolder target;

  @UiThread
  public MallHomeAdapter$TicketCardViewHolder_ViewBinding(MallHomeAdapter.TicketCardViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type, and
    // the quoted field name goes into that error message.
    target.imgTicket = Utils.findRequiredViewAsType(source, R.id.img_ticket, "field 'imgTicket'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgCoin = Utils.findRequiredViewAsType(source, R.id.img_coin, "field 'imgCoin'", ImageView.class);
    target.tvFaceValue = Utils.findRequiredViewAsType(source, R.id.tv_face_value, "field 'tvFaceValue'", TextView.class);
    target.tvConversion = Utils.findRequiredViewAsType(source, R.id.tv_conversion, "field 'tvConversion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallHomeAdapter.TicketCardViewHolder target = this.target;
    // Throws on a second call, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTicket = null;
    target.tvName = null;
    target.imgCoin = null;
    target.tvFaceValue = null;
    target.tvConversion = null;
  }
}
