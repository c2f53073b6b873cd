// Generated code from Butter Knife. Do not modify!
package com.lanbera.neuro.configuration;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanbera.neuro.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ConfigurationFragment's view fields from the inflated root view and clears them on unbind;
 * the binding holds the target only between the two calls.
 */
public class ConfigurationFragment_ViewBinding implements Unbinder {
  private ConfigurationFragment target;

  @UiThread
  public ConfigurationFragment_ViewBinding(ConfigurationFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is missing or the view
    // has another class, so a layout change fails at bind time rather than later as a null.
    target.challengeBack = Utils.findRequiredViewAsType(source, R.id.challenge_back, "field 'challengeBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", ImageView.class);
    target.messageCount = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'messageCount'", TextView.class);
    // view2 and view1 are bound as plain View, so they have no type check.
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.creatCount = Utils.findRequiredViewAsType(source, R.id.creat_count, "field 'creatCount'", TextView.class);
    // The help field takes the view whose id is creat.
    target.help = Utils.findRequiredViewAsType(source, R.id.creat, "field 'help'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigurationFragment target = this.target;
    // A second unbind throws here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment drop its view references once its view is gone.
    target.challengeBack = null;
    target.title = null;
    target.message = null;
    target.messageCount = null;
    target.view2 = null;
    target.view1 = null;
    target.creatCount = null;
    target.help = null;
  }
}
