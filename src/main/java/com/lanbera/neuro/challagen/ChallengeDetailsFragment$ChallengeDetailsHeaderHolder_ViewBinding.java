/*
 * Binds every view field of the challenge details header holder to its view inside the header
 * layout, and later clears those fields again. The constructor looks up each id in the given
 * source view and stores the cast view on the target holder. unbind drops the holder reference
 * first and then nulls the same fields. It can run only once, because a second call finds the
 * reference already cleared and throws.
 */
package com.lanbera.neuro.challagen;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class ChallengeDetailsFragment$ChallengeDetailsHeaderHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private ChallengeDetailsFragment.ChallengeDetailsHeaderHolder target;

  /**
   * Each lookup searches the source view tree for the id and casts the view to the given class.
   * Butter Knife fails with an exception naming the quoted field when the view is absent, so the
   * header layout must contain every one of these ids.
   */
  public ChallengeDetailsFragment$ChallengeDetailsHeaderHolder_ViewBinding(
      ChallengeDetailsFragment.ChallengeDetailsHeaderHolder target, View source) {
    this.target = target;

    target.challengeName = Utils.findRequiredViewAsType(source, R.id.challenge_name, "field 'challengeName'", TextView.class);
    target.challengeStartEndTime = Utils.findRequiredViewAsType(source, R.id.challenge_start_end_time, "field 'challengeStartEndTime'", TextView.class);
    target.voteCount = Utils.findRequiredViewAsType(source, R.id.vote_count, "field 'voteCount'", TextView.class);
    target.challengeingHour = Utils.findRequiredViewAsType(source, R.id.challengeing_hour, "field 'challengeingHour'", TextView.class);
    target.challengeingDay = Utils.findRequiredViewAsType(source, R.id.challengeing_day, "field 'challengeingDay'", TextView.class);
    target.challengeDetailsHtml = Utils.findRequiredViewAsType(source, R.id.challenge_details_html, "field 'challengeDetailsHtml'", WebView.class);
    target.LearnMore = Utils.findRequiredViewAsType(source, R.id.learn_more, "field 'LearnMore'", LinearLayout.class);
    target.challengeingHourLinear = Utils.findRequiredViewAsType(source, R.id.challengeing_hour_linear, "field 'challengeingHourLinear'", LinearLayout.class);
    target.challengeingDayLinear = Utils.findRequiredViewAsType(source, R.id.challengeing_day_linear, "field 'challengeingDayLinear'", LinearLayout.class);
    target.challengeDetailsHeaderImage = Utils.findRequiredViewAsType(source, R.id.challenge_details_header_image, "field 'challengeDetailsHeaderImage'", ImageView.class);
    target.htmlSwich = Utils.findRequiredViewAsType(source, R.id.html_swich, "field 'htmlSwich'", ImageView.class);
    target.challengeDetailsHeaderImageConstr = Utils.findRequiredViewAsType(source, R.id.challenge_details_header_image_constr, "field 'challengeDetailsHeaderImageConstr'", ConstraintLayout.class);
    target.leamMore = Utils.findRequiredViewAsType(source, R.id.leam_more, "field 'leamMore'", TextView.class);
    target.challengeing_hour_text = Utils.findRequiredViewAsType(source, R.id.challengeing_hour_text, "field 'challengeing_hour_text'", TextView.class);
    target.challengeing_day_text = Utils.findRequiredViewAsType(source, R.id.challengeing_day_text, "field 'challengeing_day_text'", TextView.class);
    target.entries = Utils.findRequiredViewAsType(source, R.id.entries, "field 'entries'", TextView.class);
    target.header_cardView = Utils.findRequiredViewAsType(source, R.id.header_cardView, "field 'header_cardView'", CardView.class);
    target.header_linear = Utils.findRequiredViewAsType(source, R.id.header_linear, "field 'header_linear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so its fields can still be cleared after the shared reference is nulled
    // below.
    ChallengeDetailsFragment.ChallengeDetailsHeaderHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view references means the holder no longer points at the header views once it
    // is unbound.
    target.challengeName = null;
    target.challengeStartEndTime = null;
    target.voteCount = null;
    target.challengeingHour = null;
    target.challengeingDay = null;
    target.challengeDetailsHtml = null;
    target.LearnMore = null;
    target.challengeingHourLinear = null;
    target.challengeingDayLinear = null;
    target.challengeDetailsHeaderImage = null;
    target.htmlSwich = null;
    target.challengeDetailsHeaderImageConstr = null;
    target.leamMore = null;
    target.challengeing_hour_text = null;
    target.challengeing_day_text = null;
    target.entries = null;
    target.header_cardView = null;
    target.header_linear = null;
  }
}
