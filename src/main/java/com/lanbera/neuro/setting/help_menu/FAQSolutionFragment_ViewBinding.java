/*
 * Binds the question screen's views into the fragment's fields: back and help icons, title, index,
 * question text and the WebView for the answer. unbind nulls all six and drops the target.
 */
package com.lanbera.neuro.setting.help_menu;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class FAQSolutionFragment_ViewBinding implements Unbinder {
  private FAQSolutionFragment target;

  @UiThread
  public FAQSolutionFragment_ViewBinding(FAQSolutionFragment target, View source) {
    this.target = target;

    // A missing id or mismatched view class throws an IllegalStateException naming the field, so
    // the layout must keep all six views.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgHelp = Utils.findRequiredViewAsType(source, R.id.img_help, "field 'imgHelp'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.wvSolution = Utils.findRequiredViewAsType(source, R.id.wv_solution, "field 'wvSolution'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQSolutionFragment target = this.target;
    // A repeated unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgHelp = null;
    target.tvTitle = null;
    target.tvIndex = null;
    target.tvQuestion = null;
    target.wvSolution = null;
  }
}
