/*
 * Connects a SettingFragment to the views of its inflated layout. The constructor looks up each
 * required view by id in the source view and stores it, cast to its declared type, in the
 * fragment's fields. unbind later clears those fields. The binding keeps a reference to the
 * fragment until unbind, which may run only once.
 */
package com.lanbera.neuro.setting;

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
import com.lanbera.neuro.widget.LanguageSwitchButton;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout change that breaks a binding shows up at bind time.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.swLanguageChoice = Utils.findRequiredViewAsType(source, R.id.sw_language_choice, "field 'swLanguageChoice'", LanguageSwitchButton.class);
    target.tvPersonal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
    target.tvBrain = Utils.findRequiredViewAsType(source, R.id.tv_brain, "field 'tvBrain'", TextView.class);
    target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'tvSystem'", TextView.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", TextView.class);
    target.llSettingTab = Utils.findRequiredViewAsType(source, R.id.ll_setting_tab, "field 'llSettingTab'", LinearLayout.class);
    target.imgSeparatorLine = Utils.findRequiredViewAsType(source, R.id.img_separator_line, "field 'imgSeparatorLine'", ImageView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    target.tvLanguageAnchor = Utils.findRequiredViewAsType(source, R.id.tv_language_anchor, "field 'tvLanguageAnchor'", TextView.class);
    target.llLanguage = Utils.findRequiredViewAsType(source, R.id.ll_language, "field 'llLanguage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds views from the layout that was bound.
    target.imgBack = null;
    target.swLanguageChoice = null;
    target.tvPersonal = null;
    target.tvBrain = null;
    target.tvSystem = null;
    target.tvHelp = null;
    target.llSettingTab = null;
    target.imgSeparatorLine = null;
    target.flContainer = null;
    target.tvLanguage = null;
    target.tvLanguageAnchor = null;
    target.llLanguage = null;
  }
}
