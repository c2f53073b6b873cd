/*
 * Binds every view field of a JointDevelopmentHomeFragment.HeaderViewHolder to a view found by id
 * under one root view, and nulls those fields again on unbind. The constructor does all lookups at
 * once, so the holder is fully filled as soon as construction returns. unbind may run only once:
 * the first call clears the stored target, and a second call throws. The string passed with each
 * lookup names the field, and ButterKnife's Utils uses it to describe the failure when a required
 * id is missing or the view has the wrong class.
 */
package com.lanbera.neuro.buildmod;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.ChildRecyclerView;
import com.lanbera.neuro.widget.indicator.MagicIndicator;

public class JointDevelopmentHomeFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. unbind reads it back to null those same fields, and it is
   * set to null to record that the bindings are gone.
   */
  private JointDevelopmentHomeFragment.HeaderViewHolder target;

  /**
   * source is the inflated header layout, and every id is looked up under it. A missing id or a
   * view of the wrong class fails here instead of leaving a null field to surface later.
   */
  public JointDevelopmentHomeFragment$HeaderViewHolder_ViewBinding(
      JointDevelopmentHomeFragment.HeaderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts, so the layout view for each id must be an
    // instance of the class given as the last argument.
    target.headerTopImage = Utils.findRequiredViewAsType(source, R.id.header_top_image, "field 'headerTopImage'", ImageView.class);
    target.commentConstrain = Utils.findRequiredViewAsType(source, R.id.comment_constrain, "field 'commentConstrain'", ConstraintLayout.class);
    target.headerTopApply = Utils.findRequiredViewAsType(source, R.id.header_top_apply, "field 'headerTopApply'", TextView.class);
    target.headerTopHint = Utils.findRequiredViewAsType(source, R.id.header_top_hint, "field 'headerTopHint'", TextView.class);
    // These three fields are declared as plain View, so findRequiredView is used without any cast.
    // Any view class in the layout is accepted for these ids.
    target.headerCommentBg = Utils.findRequiredView(source, R.id.header_comment_bg, "field 'headerCommentBg'");
    target.headerAwardBg = Utils.findRequiredView(source, R.id.header_award_bg, "field 'headerAwardBg'");
    target.headerAwardTopBg = Utils.findRequiredView(source, R.id.header_award_top_bg, "field 'headerAwardTopBg'");
    target.headerAwardTitle = Utils.findRequiredViewAsType(source, R.id.header_award_title, "field 'headerAwardTitle'", TextView.class);
    target.headerDay = Utils.findRequiredViewAsType(source, R.id.header_day, "field 'headerDay'", TextView.class);
    target.headerHour = Utils.findRequiredViewAsType(source, R.id.header_hour, "field 'headerHour'", TextView.class);
    target.header_hour_hint = Utils.findRequiredViewAsType(source, R.id.header_hour_hint, "field 'header_hour_hint'", TextView.class);
    target.header_day_hint = Utils.findRequiredViewAsType(source, R.id.header_day_hint, "field 'header_day_hint'", TextView.class);
    target.headerTimeLinear = Utils.findRequiredViewAsType(source, R.id.header_time_linear, "field 'headerTimeLinear'", LinearLayout.class);
    target.headerTotalAwar = Utils.findRequiredViewAsType(source, R.id.header_total_awar, "field 'headerTotalAwar'", TextView.class);
    target.headerTotalAwarMoney = Utils.findRequiredViewAsType(source, R.id.header_total_awar_money, "field 'headerTotalAwarMoney'", TextView.class);
    target.headerTotalLinear = Utils.findRequiredViewAsType(source, R.id.header_total_linear, "field 'headerTotalLinear'", LinearLayout.class);
    target.headerPredictAwar = Utils.findRequiredViewAsType(source, R.id.header_predict_awar, "field 'headerPredictAwar'", TextView.class);
    target.headerPredictAwarMoney = Utils.findRequiredViewAsType(source, R.id.header_predict_awar_money, "field 'headerPredictAwarMoney'", TextView.class);
    target.headerPredictLinear = Utils.findRequiredViewAsType(source, R.id.header_predict_linear, "field 'headerPredictLinear'", LinearLayout.class);
    target.headerMyBux = Utils.findRequiredViewAsType(source, R.id.header_my_bux, "field 'headerMyBux'", TextView.class);
    target.headerRule = Utils.findRequiredViewAsType(source, R.id.header_rule, "field 'headerRule'", TextView.class);
    target.headerCurrentRoll = Utils.findRequiredViewAsType(source, R.id.header_current_roll, "field 'headerCurrentRoll'", TextView.class);
    target.headerCommentTitle = Utils.findRequiredViewAsType(source, R.id.header_comment_title, "field 'headerCommentTitle'", TextView.class);
    // Requested as ChildRecyclerView, so the view with this id must be that widget or a subclass;
    // a plain RecyclerView would fail the cast.
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_recyclerView, "field 'commentRecyclerView'", ChildRecyclerView.class);
    target.headerSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.header_swipeRefreshLayout, "field 'headerSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", TextView.class);
    target.headerAwardEmpty = Utils.findRequiredViewAsType(source, R.id.header_awardmpty, "field 'headerAwardEmpty'", ImageView.class);
    target.hearderButtonLinear = Utils.findRequiredViewAsType(source, R.id.hearder_button_linear, "field 'hearderButtonLinear'", LinearLayout.class);
    target.headerLastawardRecycler = Utils.findRequiredViewAsType(source, R.id.header_lastaward_recycler, "field 'headerLastawardRecycler'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    JointDevelopmentHomeFragment.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so the binding keeps no link to the
    // holder even though the local copy is still used below.
    this.target = null;

    // Nulling every view field means the holder no longer holds the header views after unbind. Any
    // later code that reads these fields gets null.
    target.headerTopImage = null;
    target.commentConstrain = null;
    target.headerTopApply = null;
    target.headerTopHint = null;
    target.headerCommentBg = null;
    target.headerAwardBg = null;
    target.headerAwardTopBg = null;
    target.headerAwardTitle = null;
    target.headerDay = null;
    target.headerHour = null;
    target.header_hour_hint = null;
    target.header_day_hint = null;
    target.headerTimeLinear = null;
    target.headerTotalAwar = null;
    target.headerTotalAwarMoney = null;
    target.headerTotalLinear = null;
    target.headerPredictAwar = null;
    target.headerPredictAwarMoney = null;
    target.headerPredictLinear = null;
    target.headerMyBux = null;
    target.headerRule = null;
    target.headerCurrentRoll = null;
    target.headerCommentTitle = null;
    target.commentRecyclerView = null;
    target.headerSwipeRefreshLayout = null;
    target.commentEdit = null;
    target.headerAwardEmpty = null;
    target.hearderButtonLinear = null;
    target.headerLastawardRecycler = null;
    target.tabLayout = null;
  }
}
