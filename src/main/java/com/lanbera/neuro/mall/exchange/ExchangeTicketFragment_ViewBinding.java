/*
 * Connects the fields of ExchangeTicketFragment to views in its inflated layout and later clears
 * them. The constructor looks up each view by id and casts it to the field's type. unbind sets
 * every field back to null so the fragment stops holding the views, and it may run only once per
 * binding.
 */
package com.lanbera.neuro.mall.exchange;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.rclayout.RCImageView;

public class ExchangeTicketFragment_ViewBinding implements Unbinder {
  private ExchangeTicketFragment target;

  @UiThread
  public ExchangeTicketFragment_ViewBinding(ExchangeTicketFragment target, View source) {
    this.target = target;

    // Every id here must exist in the layout, so removing a view from the layout also requires
    // removing its field and its line here.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.imgTicket = Utils.findRequiredViewAsType(source, R.id.img_ticket, "field 'imgTicket'", RCImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvFaceValue = Utils.findRequiredViewAsType(source, R.id.tv_face_value, "field 'tvFaceValue'", TextView.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    target.v = Utils.findRequiredViewAsType(source, R.id.v, "field 'v'", RelativeLayout.class);
    target.clTicketCard = Utils.findRequiredViewAsType(source, R.id.cl_ticket_card, "field 'clTicketCard'", ConstraintLayout.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeTicketFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer refers to the fragment.
    this.target = null;

    // Nulls each bound field so the fragment drops its references to the views.
    target.imgBack = null;
    target.tvDetail = null;
    target.tvNotice = null;
    target.titleBar = null;
    target.imgTicket = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvFaceValue = null;
    target.tvExchange = null;
    target.v = null;
    target.clTicketCard = null;
    target.tvExplain = null;
  }
}
