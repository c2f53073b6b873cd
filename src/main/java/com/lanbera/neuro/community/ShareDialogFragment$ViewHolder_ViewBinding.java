/*
 * Binds and releases the four channel rows of ShareDialogFragment.ViewHolder: the constructor
 * finds each id in the inflated dialog view and stores it in the holder's field, and unbind clears
 * those fields again.
 */
package com.lanbera.neuro.community;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class ShareDialogFragment$ViewHolder_ViewBinding implements Unbinder {
  private ShareDialogFragment.ViewHolder target;

  @UiThread
  public ShareDialogFragment$ViewHolder_ViewBinding(ShareDialogFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or is not a LinearLayout; the quoted
    // field name goes into that error message.
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.llMoments = Utils.findRequiredViewAsType(source, R.id.ll_moments, "field 'llMoments'", LinearLayout.class);
    target.llQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    target.llWeibo = Utils.findRequiredViewAsType(source, R.id.ll_weibo, "field 'llWeibo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialogFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWechat = null;
    target.llMoments = null;
    target.llQq = null;
    target.llWeibo = null;
  }
}
