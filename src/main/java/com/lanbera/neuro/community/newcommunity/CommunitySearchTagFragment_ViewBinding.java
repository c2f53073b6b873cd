/*
 * Connects the search fragment's annotated view fields to views in the inflated layout and clears
 * them again. The constructor finds each view by id, checks its type, and stores it in the
 * fragment. unbind nulls every field and can run only once.
 */
package com.lanbera.neuro.community.newcommunity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.community.newcommunity.weight.FlowLayout;

public class CommunitySearchTagFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor; nulled by unbind, which is how a repeated unbind is detected.
   */
  private CommunitySearchTagFragment target;

  @UiThread
  public CommunitySearchTagFragment_ViewBinding(CommunitySearchTagFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different class. The string names the field in that error.
    target.challengeBack = Utils.findRequiredViewAsType(source, R.id.challenge_back, "field 'challengeBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.searchGroup = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'searchGroup'", NestedScrollView.class);
    target.flowLayoutHistory = Utils.findRequiredViewAsType(source, R.id.flowLayout_history, "field 'flowLayoutHistory'", FlowLayout.class);
    target.historyDelete = Utils.findRequiredViewAsType(source, R.id.history_delete, "field 'historyDelete'", ImageView.class);
    target.flowLayoutChallenge = Utils.findRequiredViewAsType(source, R.id.flowLayout_challenge, "field 'flowLayoutChallenge'", FlowLayout.class);
    target.flowLayoutHotSearch = Utils.findRequiredViewAsType(source, R.id.flowLayout_hot_search, "field 'flowLayoutHotSearch'", FlowLayout.class);
    target.histroyText = Utils.findRequiredViewAsType(source, R.id.histroytext, "field 'histroyText'", TextView.class);
    target.challengeText = Utils.findRequiredViewAsType(source, R.id.challengetext, "field 'challengeText'", TextView.class);
    target.hotSearchText = Utils.findRequiredViewAsType(source, R.id.hot_search_text, "field 'hotSearchText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunitySearchTagFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on its views, so any later access to them fails
    // with a null value.
    target.challengeBack = null;
    target.etSearch = null;
    target.rvSearch = null;
    target.searchGroup = null;
    target.flowLayoutHistory = null;
    target.historyDelete = null;
    target.flowLayoutChallenge = null;
    target.flowLayoutHotSearch = null;
    target.histroyText = null;
    target.challengeText = null;
    target.hotSearchText = null;
  }
}
