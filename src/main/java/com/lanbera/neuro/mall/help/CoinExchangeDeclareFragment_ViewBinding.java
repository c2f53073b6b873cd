/*
 * Connects CoinExchangeDeclareFragment's six view fields to views inside a source view and later
 * releases them. The constructor looks up each id with findRequiredViewAsType, which fails if an
 * id is missing or the view has a different type. unbind clears the stored target first and then
 * nulls every field, so bindings can be released only once.
 */
package com.lanbera.neuro.mall.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class CoinExchangeDeclareFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; this field is what marks whether bindings
   * are still live.
   */
  private CoinExchangeDeclareFragment target;

  @UiThread
  public CoinExchangeDeclareFragment_ViewBinding(CoinExchangeDeclareFragment target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvCoinSpecification = Utils.findRequiredViewAsType(source, R.id.tv_coin_specification, "field 'tvCoinSpecification'", TextView.class);
    target.tvGetAndUse = Utils.findRequiredViewAsType(source, R.id.tv_get_and_use, "field 'tvGetAndUse'", TextView.class);
    target.tvDeductionRule = Utils.findRequiredViewAsType(source, R.id.tv_deduction_rule, "field 'tvDeductionRule'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinExchangeDeclareFragment target = this.target;
    // A second unbind throws because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any repeat call hits the check above.
    this.target = null;

    target.imgBack = null;
    target.tvCoinSpecification = null;
    target.tvGetAndUse = null;
    target.tvDeductionRule = null;
    target.titleBar = null;
    target.tvContent = null;
  }
}
