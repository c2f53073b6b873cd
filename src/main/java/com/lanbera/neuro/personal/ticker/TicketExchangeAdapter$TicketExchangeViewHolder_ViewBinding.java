/*
 * Finds six views inside an inflated ticket row by resource id, casts each one to its declared
 * type and stores it in the matching TicketExchangeViewHolder field; unbind clears the same six
 * fields and drops the held holder. The constructor runs with the row's root view, and unbind can
 * succeed only once.
 */
package com.lanbera.neuro.personal.ticker;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.rclayout.RCImageView;

public class TicketExchangeAdapter$TicketExchangeViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is what makes a second unbind throw.
   */
  private TicketExchangeAdapter.TicketExchangeViewHolder target;

  @UiThread
  public TicketExchangeAdapter$TicketExchangeViewHolder_ViewBinding(
      TicketExchangeAdapter.TicketExchangeViewHolder target, View source) {
    this.target = target;

    // The layout's view must be an RCImageView or a subclass of it, or the lookup fails.
    target.imgTicketCover = Utils.findRequiredViewAsType(source, R.id.img_ticket_cover, "field 'imgTicketCover'", RCImageView.class);
    target.tvTicketTitle = Utils.findRequiredViewAsType(source, R.id.tv_ticket_title, "field 'tvTicketTitle'", TextView.class);
    target.tvTicketCode = Utils.findRequiredViewAsType(source, R.id.tv_ticket_code, "field 'tvTicketCode'", TextView.class);
    target.tvCoinValue = Utils.findRequiredViewAsType(source, R.id.tv_coin_value, "field 'tvCoinValue'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCopyCode = Utils.findRequiredViewAsType(source, R.id.tv_copy_code, "field 'tvCopyCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketExchangeAdapter.TicketExchangeViewHolder target = this.target;
    // Guards against clearing twice: the first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTicketCover = null;
    target.tvTicketTitle = null;
    target.tvTicketCode = null;
    target.tvCoinValue = null;
    target.tvTime = null;
    target.tvCopyCode = null;
  }
}
