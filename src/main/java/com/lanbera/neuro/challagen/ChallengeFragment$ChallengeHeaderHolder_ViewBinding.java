/*
 * Connects the header holder's view fields to the views inside a given root view, and later
 * disconnects them. The constructor looks up each field's view by its resource id and writes it
 * into the holder. unbind first clears the stored holder reference and then every field, so it can
 * run only once after construction. ButterKnife.bind, called from the holder's own constructor,
 * finds this class by its name and creates it; that is how the holder's fields get filled.
 */
package com.lanbera.neuro.challagen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

/**
 * Unbinder implementation that ButterKnife.bind returns for a ChallengeHeaderHolder.
 */
public class ChallengeFragment$ChallengeHeaderHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; once it is null, the bindings count as already
   * cleared.
   */
  private ChallengeFragment.ChallengeHeaderHolder target;

  /**
   * Each lookup searches source for the id and casts the view to the given class. Butter Knife
   * throws IllegalStateException, naming the quoted field, when an id is absent, so the root view
   * passed in must contain all twenty-two ids.
   */
  public ChallengeFragment$ChallengeHeaderHolder_ViewBinding(ChallengeFragment.ChallengeHeaderHolder target,
      View source) {
    this.target = target;

    target.challengeHeaderImage1 = Utils.findRequiredViewAsType(source, R.id.challenge_header_image1, "field 'challengeHeaderImage1'", ImageView.class);
    target.headerText1 = Utils.findRequiredViewAsType(source, R.id.header_text1, "field 'headerText1'", TextView.class);
    target.headerLeam = Utils.findRequiredViewAsType(source, R.id.header_leam, "field 'headerLeam'", TextView.class);
    target.challengevote_day_txt = Utils.findRequiredViewAsType(source, R.id.challengevote_day_txt, "field 'challengevote_day_txt'", TextView.class);
    target.challengeing_hour_text = Utils.findRequiredViewAsType(source, R.id.challengeing_hour_text, "field 'challengeing_hour_text'", TextView.class);
    target.challengeing_day_txt = Utils.findRequiredViewAsType(source, R.id.challengeing_day_txt, "field 'challengeing_day_txt'", TextView.class);
    target.challengevote_hour_text = Utils.findRequiredViewAsType(source, R.id.challengevote_hour_text, "field 'challengevote_hour_text'", TextView.class);
    target.challengeingImage = Utils.findRequiredViewAsType(source, R.id.challengeing_image, "field 'challengeingImage'", ImageView.class);
    target.challengeingHour = Utils.findRequiredViewAsType(source, R.id.challengeing_hour, "field 'challengeingHour'", TextView.class);
    target.challengeHeaderRankLinear = Utils.findRequiredViewAsType(source, R.id.challenge_header_rank_Linear, "field 'challengeHeaderRankLinear'", LinearLayout.class);
    target.headerRoot = Utils.findRequiredViewAsType(source, R.id.headerRoot, "field 'headerRoot'", LinearLayout.class);
    target.challengeingHeaderLinear = Utils.findRequiredViewAsType(source, R.id.challengeing_header_Linear, "field 'challengeingHeaderLinear'", LinearLayout.class);
    target.challengeingDay = Utils.findRequiredViewAsType(source, R.id.challengeing_day, "field 'challengeingDay'", TextView.class);
    target.challengePrizeImage = Utils.findRequiredViewAsType(source, R.id.challenge_prize_image, "field 'challengePrizeImage'", ImageView.class);
    // These two ConstraintLayouts are the header cards that ChallengeFragment.initClick makes
    // clickable and initHeader pads.
    target.challangeConstraintLayout2 = Utils.findRequiredViewAsType(source, R.id.challange_constraintLayout2, "field 'challangeConstraintLayout2'", ConstraintLayout.class);
    target.challengeVoteImage = Utils.findRequiredViewAsType(source, R.id.challenge_vote_image, "field 'challengeVoteImage'", ImageView.class);
    target.challengeheaderBottom = Utils.findRequiredViewAsType(source, R.id.challenge_header_bottom, "field 'challengeheaderBottom'", TextView.class);
    target.challengeVoteDay = Utils.findRequiredViewAsType(source, R.id.challengevote_day, "field 'challengeVoteDay'", TextView.class);
    target.challengeVoteHour = Utils.findRequiredViewAsType(source, R.id.challengevote_hour, "field 'challengeVoteHour'", TextView.class);
    target.challengeingName = Utils.findRequiredViewAsType(source, R.id.challengeing_name, "field 'challengeingName'", TextView.class);
    target.challengeVoteName = Utils.findRequiredViewAsType(source, R.id.challenge_vote_name, "field 'challengeVoteName'", TextView.class);
    target.challangeConstraintLayout3 = Utils.findRequiredViewAsType(source, R.id.challange_constraintLayout3, "field 'challangeConstraintLayout3'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field before clearing means a second call finds
    // null and throws instead of silently running again.
    ChallengeFragment.ChallengeHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the views, so the holder no longer keeps
    // them alive.
    target.challengeHeaderImage1 = null;
    target.headerText1 = null;
    target.headerLeam = null;
    target.challengevote_day_txt = null;
    target.challengeing_hour_text = null;
    target.challengeing_day_txt = null;
    target.challengevote_hour_text = null;
    target.challengeingImage = null;
    target.challengeingHour = null;
    target.challengeHeaderRankLinear = null;
    target.headerRoot = null;
    target.challengeingHeaderLinear = null;
    target.challengeingDay = null;
    target.challengePrizeImage = null;
    target.challangeConstraintLayout2 = null;
    target.challengeVoteImage = null;
    target.challengeheaderBottom = null;
    target.challengeVoteDay = null;
    target.challengeVoteHour = null;
    target.challengeingName = null;
    target.challengeVoteName = null;
    target.challangeConstraintLayout3 = null;
  }
}
