/*
 * Connects the search tag fragment's view fields to the views in its inflated layout, and later
 * clears them. The constructor looks up each id in source, checks its type and assigns the field.
 * Butterknife's findRequired methods throw when an id is missing, naming the field from the
 * description string. unbind drops the target reference first, so a second call throws, and then
 * nulls every view field so the fragment no longer holds the views.
 */
package com.lanbera.neuro.buildmod.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.community.newcommunity.weight.FlowLayout;

public class JointDevelopmentSearchTagFragment_ViewBinding implements Unbinder {
  private JointDevelopmentSearchTagFragment target;

  @UiThread
  public JointDevelopmentSearchTagFragment_ViewBinding(
      JointDevelopmentSearchTagFragment target, View source) {
    this.target = target;

    target.challengeBack = Utils.findRequiredViewAsType(source, R.id.challenge_back, "field 'challengeBack'", ImageView.class);
    // editBg is declared as a plain View, so no type check is made for it.
    target.editBg = Utils.findRequiredView(source, R.id.editBg, "field 'editBg'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.searchGroup = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'searchGroup'", NestedScrollView.class);
    target.flowLayoutHistory = Utils.findRequiredViewAsType(source, R.id.flowLayout_history, "field 'flowLayoutHistory'", FlowLayout.class);
    target.historyDelete = Utils.findRequiredViewAsType(source, R.id.history_delete, "field 'historyDelete'", ImageView.class);
    target.delet_search = Utils.findRequiredViewAsType(source, R.id.delet_search, "field 'delet_search'", ImageView.class);
    target.histroyText = Utils.findRequiredViewAsType(source, R.id.histroytext, "field 'histroyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JointDevelopmentSearchTagFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.challengeBack = null;
    target.editBg = null;
    target.etSearch = null;
    target.searchGroup = null;
    target.flowLayoutHistory = null;
    target.historyDelete = null;
    target.delet_search = null;
    target.histroyText = null;
  }
}
