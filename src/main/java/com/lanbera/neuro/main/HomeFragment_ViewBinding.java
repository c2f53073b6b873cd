/*
 * Connects a HomeFragment to the views of its inflated layout. The constructor looks up each view
 * by resource id under the given root, checks it against the field's type and stores it straight
 * into the fragment's fields; unbind later clears all of them. The binding keeps its own reference
 * to the fragment, and that reference makes unbind a one-shot call: after the first call it is
 * null and a second call throws. The fields cover the home screen's section entries and labels,
 * the feed list with its pull-to-refresh container, and a guide overlay built from per-section
 * icons, line views and captions.
 */
package com.lanbera.neuro.main;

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
import com.lanbera.neuro.widget.PathView;
import com.lanbera.neuro.widget.rclayout.RCImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills. The constructor sets it and unbind sets it back to
   * null, so it also records whether the bindings are still live.
   */
  private HomeFragment target;

  /**
   * Every lookup searches below source, so source must be the root of the fragment's inflated
   * layout. Each lookup is required: a missing id or a view of another class stops construction
   * with an exception whose message carries the quoted field description, and fields assigned
   * before that point stay set on the fragment.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Lookups run in a fixed order and unbind mirrors the same order. When adding a view, add both
    // the lookup here and the matching null assignment in unbind.
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", ImageView.class);
    target.imageHeardLinear = Utils.findRequiredViewAsType(source, R.id.image_heard_linear, "field 'imageHeardLinear'", LinearLayout.class);
    target.playoundLinear = Utils.findRequiredViewAsType(source, R.id.playound_linear, "field 'playoundLinear'", LinearLayout.class);
    target.academyLinear = Utils.findRequiredViewAsType(source, R.id.academy_linear, "field 'academyLinear'", LinearLayout.class);
    target.communityLinear = Utils.findRequiredViewAsType(source, R.id.community_linear, "field 'communityLinear'", LinearLayout.class);
    target.challengeLinear = Utils.findRequiredViewAsType(source, R.id.challenge_linear, "field 'challengeLinear'", LinearLayout.class);
    target.gocreatLinear = Utils.findRequiredViewAsType(source, R.id.gocreat_linear, "field 'gocreatLinear'", LinearLayout.class);
    target.mConnectBrain = Utils.findRequiredViewAsType(source, R.id.connect_brain, "field 'mConnectBrain'", LinearLayout.class);
    // The avatar field has the project's RCImageView type, so the layout entry under image_heard
    // must be that class and not a plain ImageView, or the type check fails.
    target.mImageHeard = Utils.findRequiredViewAsType(source, R.id.image_heard, "field 'mImageHeard'", RCImageView.class);
    target.mHomeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyclerview, "field 'mHomeRecyclerView'", RecyclerView.class);
    target.tvDebug = Utils.findRequiredViewAsType(source, R.id.tv_debug, "field 'tvDebug'", TextView.class);
    target.challengeText = Utils.findRequiredViewAsType(source, R.id.challenge_text, "field 'challengeText'", TextView.class);
    target.gocreatText = Utils.findRequiredViewAsType(source, R.id.gocreat_text, "field 'gocreatText'", TextView.class);
    target.workshopText = Utils.findRequiredViewAsType(source, R.id.workshop_text, "field 'workshopText'", TextView.class);
    target.academyText = Utils.findRequiredViewAsType(source, R.id.academy_text, "field 'academyText'", TextView.class);
    target.playoundText = Utils.findRequiredViewAsType(source, R.id.playound_text, "field 'playoundText'", TextView.class);
    target.communityText = Utils.findRequiredViewAsType(source, R.id.community_text, "field 'communityText'", TextView.class);
    // HomePresenter.getHomeApi accepts a SwipeRefreshLayout and turns its refresh indicator off on
    // both success and failure, which is the same type bound here.
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    // Six guide entry containers follow, one per home section, with guide_ ids that are separate
    // from the section containers bound above.
    target.guidePlayoundLinear = Utils.findRequiredViewAsType(source, R.id.guide_playound_linear, "field 'guidePlayoundLinear'", LinearLayout.class);
    target.guideAcademyLinear = Utils.findRequiredViewAsType(source, R.id.guide_academy_linear, "field 'guideAcademyLinear'", LinearLayout.class);
    target.guideCommunityLinear = Utils.findRequiredViewAsType(source, R.id.guide_community_linear, "field 'guideCommunityLinear'", LinearLayout.class);
    target.guideChallengeLinear = Utils.findRequiredViewAsType(source, R.id.guide_challenge_linear, "field 'guideChallengeLinear'", LinearLayout.class);
    target.guideWorkShopLinear = Utils.findRequiredViewAsType(source, R.id.guide_workshop_linear, "field 'guideWorkShopLinear'", LinearLayout.class);
    target.guideGocreatLinear = Utils.findRequiredViewAsType(source, R.id.guide_gocreat_linear, "field 'guideGocreatLinear'", LinearLayout.class);
    // From here each guide section gets an icon, a PathView line and a caption, bound as triplets.
    // The workshop caption is bound out of sequence further down, and the gocreat section has a
    // ConstraintLayout in place of a caption.
    target.appHomeGuidePlaygroundIkon = Utils.findRequiredViewAsType(source, R.id.app_home_guide_playground_ikon, "field 'appHomeGuidePlaygroundIkon'", ImageView.class);
    target.appHomeGuidePlaygroundIkonLine = Utils.findRequiredViewAsType(source, R.id.app_home_guide_playground_ikon_line, "field 'appHomeGuidePlaygroundIkonLine'", PathView.class);
    target.appHomeGuidePlaygroundText = Utils.findRequiredViewAsType(source, R.id.app_home_guide_playground_text, "field 'appHomeGuidePlaygroundText'", TextView.class);
    target.appHomeGuideAcademyIkon = Utils.findRequiredViewAsType(source, R.id.app_home_guide_academy_ikon, "field 'appHomeGuideAcademyIkon'", ImageView.class);
    target.appHomeGuideAcademyIkonLine = Utils.findRequiredViewAsType(source, R.id.app_home_guide_academy_ikon_line, "field 'appHomeGuideAcademyIkonLine'", PathView.class);
    target.appHomeGuideAcademyText = Utils.findRequiredViewAsType(source, R.id.app_home_guide_academy_text, "field 'appHomeGuideAcademyText'", TextView.class);
    target.appHomeGuideCommunityIkon = Utils.findRequiredViewAsType(source, R.id.app_home_guide_community_ikon, "field 'appHomeGuideCommunityIkon'", ImageView.class);
    target.appHomeGuideCommunityIkonLine = Utils.findRequiredViewAsType(source, R.id.app_home_guide_community_ikon_line, "field 'appHomeGuideCommunityIkonLine'", PathView.class);
    target.appHomeGuideCommunityText = Utils.findRequiredViewAsType(source, R.id.app_home_guide_community_text, "field 'appHomeGuideCommunityText'", TextView.class);
    target.appHomeGuideChallengeIkon = Utils.findRequiredViewAsType(source, R.id.app_home_guide_challenge_ikon, "field 'appHomeGuideChallengeIkon'", ImageView.class);
    target.appHomeGuideChallengeIkonLine = Utils.findRequiredViewAsType(source, R.id.app_home_guide_challenge_ikon_line, "field 'appHomeGuideChallengeIkonLine'", PathView.class);
    target.appHomeGuideChallengeText = Utils.findRequiredViewAsType(source, R.id.app_home_guide_challenge_text, "field 'appHomeGuideChallengeText'", TextView.class);
    target.appHomeGuideWorkShopIkon = Utils.findRequiredViewAsType(source, R.id.app_home_guide_workshop_ikon, "field 'appHomeGuideWorkShopIkon'", ImageView.class);
    target.appHomeGuideWorkShopIkonLine = Utils.findRequiredViewAsType(source, R.id.app_home_guide_workshop_ikon_line, "field 'appHomeGuideWorkShopIkonLine'", PathView.class);
    target.appHomeGuideGocreatIkon = Utils.findRequiredViewAsType(source, R.id.app_home_guide_gocreat_ikon, "field 'appHomeGuideGocreatIkon'", ImageView.class);
    // The field name ends in IkonLayout but the id is app_home_guide_gocreat_layout and the type
    // is ConstraintLayout, so changing the layout id or the container class means changing this
    // line.
    target.appHomeGuideGocreatIkonLayout = Utils.findRequiredViewAsType(source, R.id.app_home_guide_gocreat_layout, "field 'appHomeGuideGocreatIkonLayout'", ConstraintLayout.class);
    target.appHomeGuideGocreatIkonLine = Utils.findRequiredViewAsType(source, R.id.app_home_guide_gocreat_ikon_line, "field 'appHomeGuideGocreatIkonLine'", PathView.class);
    target.layout_bg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layout_bg'", ImageView.class);
    // The id start_joint_linear carries a _linear suffix that the field name start_joint lacks.
    target.start_joint = Utils.findRequiredViewAsType(source, R.id.start_joint_linear, "field 'start_joint'", LinearLayout.class);
    target.appHomeGuideWorkShopText = Utils.findRequiredViewAsType(source, R.id.app_home_guide_workshop_text, "field 'appHomeGuideWorkShopText'", TextView.class);
    target.homeGuideDialog = Utils.findRequiredViewAsType(source, R.id.home_guide_dialog, "field 'homeGuideDialog'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops the fragment first and works on the local copy, so the field resets below
    // still have a target.
    this.target = null;

    // Resets follow the constructor's lookup order, one line per bound field, 45 in all.
    target.message = null;
    target.imageHeardLinear = null;
    target.playoundLinear = null;
    target.academyLinear = null;
    target.communityLinear = null;
    target.challengeLinear = null;
    target.gocreatLinear = null;
    target.mConnectBrain = null;
    target.mImageHeard = null;
    target.mHomeRecyclerView = null;
    target.tvDebug = null;
    target.challengeText = null;
    target.gocreatText = null;
    target.workshopText = null;
    target.academyText = null;
    target.playoundText = null;
    target.communityText = null;
    target.swiperefreshlayout = null;
    target.guidePlayoundLinear = null;
    target.guideAcademyLinear = null;
    target.guideCommunityLinear = null;
    target.guideChallengeLinear = null;
    target.guideWorkShopLinear = null;
    target.guideGocreatLinear = null;
    target.appHomeGuidePlaygroundIkon = null;
    target.appHomeGuidePlaygroundIkonLine = null;
    target.appHomeGuidePlaygroundText = null;
    target.appHomeGuideAcademyIkon = null;
    target.appHomeGuideAcademyIkonLine = null;
    target.appHomeGuideAcademyText = null;
    target.appHomeGuideCommunityIkon = null;
    target.appHomeGuideCommunityIkonLine = null;
    target.appHomeGuideCommunityText = null;
    target.appHomeGuideChallengeIkon = null;
    target.appHomeGuideChallengeIkonLine = null;
    target.appHomeGuideChallengeText = null;
    target.appHomeGuideWorkShopIkon = null;
    target.appHomeGuideWorkShopIkonLine = null;
    target.appHomeGuideGocreatIkon = null;
    target.appHomeGuideGocreatIkonLayout = null;
    target.appHomeGuideGocreatIkonLine = null;
    target.layout_bg = null;
    target.start_joint = null;
    target.appHomeGuideWorkShopText = null;
    target.homeGuideDialog = null;
  }
}
