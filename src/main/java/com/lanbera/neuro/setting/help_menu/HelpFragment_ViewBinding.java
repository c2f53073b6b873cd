/*
 * Connects the help screen's views to its fragment: the back and help icons, the title, the tab
 * row with its FAQ and video labels, and the container frame. unbind reverses that and clears the
 * target.
 */
package com.lanbera.neuro.setting.help_menu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  @UiThread
  public HelpFragment_ViewBinding(HelpFragment target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Bound as a FrameLayout, so the view under fl_container must be one or binding throws an
    // IllegalStateException. The same holds for each typed lookup here.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.tvTutorialFaq = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_faq, "field 'tvTutorialFaq'", TextView.class);
    target.imgHelp = Utils.findRequiredViewAsType(source, R.id.img_help, "field 'imgHelp'", ImageView.class);
    target.tvTutorialVideo = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_video, "field 'tvTutorialVideo'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFragment target = this.target;
    // The target doubles as the bound flag: null means unbind already ran, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.flContainer = null;
    target.llTab = null;
    target.tvTutorialFaq = null;
    target.imgHelp = null;
    target.tvTutorialVideo = null;
    target.tvTitle = null;
  }
}
