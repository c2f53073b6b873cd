/*
 * Binds and clears the three help-menu rows on a HelpMenuFragment. The constructor looks each row
 * up in the given view and fails if one is missing or has the wrong type. unbind nulls the fields
 * and works only once; a second call throws IllegalStateException.
 */
package com.lanbera.neuro.setting.help_menu;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class HelpMenuFragment_ViewBinding implements Unbinder {
  private HelpMenuFragment target;

  public HelpMenuFragment_ViewBinding(HelpMenuFragment target, View source) {
    this.target = target;

    target.llTutorial = Utils.findRequiredViewAsType(source, R.id.ll_tutorial, "field 'llTutorial'", LinearLayout.class);
    target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
    target.llFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HelpMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind finds null and throws.
    this.target = null;

    target.llTutorial = null;
    target.llPrivacy = null;
    target.llFeedback = null;
  }
}
