/*
 * Binds the personal center fragment's view fields to views looked up by id in the inflated
 * layout, and clears them again on unbind. The constructor assigns each found view to its field on
 * target, and unbind nulls the same twelve fields. unbind can succeed only once per binding
 * object.
 */
package com.lanbera.neuro.account.personalcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
  private PersonalCenterFragment target;

  @UiThread
  public PersonalCenterFragment_ViewBinding(PersonalCenterFragment target, View source) {
    this.target = target;

    // The lookup fails with an exception if the id is missing under source or the view has another
    // type. The quoted field name goes into that error message.
    target.challengeBack = Utils.findRequiredViewAsType(source, R.id.challenge_back, "field 'challengeBack'", ImageView.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", ImageView.class);
    target.mywork = Utils.findRequiredViewAsType(source, R.id.mywork, "field 'mywork'", TextView.class);
    // The untyped lookup keeps the indicator as a plain View.
    target.myworkIndicator = Utils.findRequiredView(source, R.id.mywork_indicator, "field 'myworkIndicator'");
    target.myworkcount = Utils.findRequiredViewAsType(source, R.id.myworkcount, "field 'myworkcount'", TextView.class);
    target.mylike = Utils.findRequiredViewAsType(source, R.id.mylike, "field 'mylike'", TextView.class);
    target.empty_text = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'empty_text'", TextView.class);
    target.mylikeIndicator = Utils.findRequiredView(source, R.id.mylike_indicator, "field 'mylikeIndicator'");
    target.mylikecount = Utils.findRequiredViewAsType(source, R.id.mylikecount, "field 'mylikecount'", TextView.class);
    target.personalcenterRecyclerview = Utils.findRequiredViewAsType(source, R.id.personalcenter_recyclerview, "field 'personalcenterRecyclerview'", RecyclerView.class);
    target.swipeRefreshlayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshlayout, "field 'swipeRefreshlayout'", SwipeRefreshLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped before its fields are cleared, so this binding no longer
    // holds the fragment.
    this.target = null;

    // Nulling each field leaves the fragment with no references to these views once it is unbound.
    target.challengeBack = null;
    target.setting = null;
    target.mywork = null;
    target.myworkIndicator = null;
    target.myworkcount = null;
    target.mylike = null;
    target.empty_text = null;
    target.mylikeIndicator = null;
    target.mylikecount = null;
    target.personalcenterRecyclerview = null;
    target.swipeRefreshlayout = null;
    target.empty = null;
  }
}
