/*
 * Attaches each view field of HomeFragment.Footer1ViewHolder to the view with the matching id
 * inside a source view, and later detaches them. The constructor does all eighteen lookups at
 * once. A layout that lacks any of these ids, or holds one as a different view class, makes
 * construction fail before the holder is used. unbind sets the same eighteen fields and the stored
 * holder reference to null, and it works once per instance; any later call throws
 * IllegalStateException.
 */
package com.lanbera.neuro.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class HomeFragment$Footer1ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only between construction and the first unbind; null here means the bindings
   * are already cleared.
   */
  private HomeFragment.Footer1ViewHolder target;

  /**
   * source must contain every id below, because each lookup searches only source and its
   * descendants. An id that exists elsewhere on screen but outside this hierarchy still fails.
   */
  public HomeFragment$Footer1ViewHolder_ViewBinding(HomeFragment.Footer1ViewHolder target,
      View source) {
    this.target = target;

    // Each call finds the view by id and checks that it is an instance of the given class. If the
    // view is absent or of another class, it throws IllegalStateException, and the message quotes
    // the field description, so that text should name the field it fills.
    target.challengeImage = Utils.findRequiredViewAsType(source, R.id.challenge_image, "field 'challengeImage'", ImageView.class);
    target.rainkingLinear = Utils.findRequiredViewAsType(source, R.id.rainking_linear, "field 'rainkingLinear'", LinearLayout.class);
    target.collectImage = Utils.findRequiredViewAsType(source, R.id.collect_image, "field 'collectImage'", ImageView.class);
    target.challengeName = Utils.findRequiredViewAsType(source, R.id.challenge_name, "field 'challengeName'", TextView.class);
    target.challengeHour = Utils.findRequiredViewAsType(source, R.id.challenge_hour, "field 'challengeHour'", TextView.class);
    target.challengeDay = Utils.findRequiredViewAsType(source, R.id.challenge_day, "field 'challengeDay'", TextView.class);
    target.collectTime = Utils.findRequiredViewAsType(source, R.id.collect_time, "field 'collectTime'", TextView.class);
    // Each lookup is independent, so their order does not change the result. A failure partway
    // through, such as a missing footer1_cardview2, leaves the fields above it assigned and those
    // below it untouched.
    target.footer1Cardview2 = Utils.findRequiredViewAsType(source, R.id.footer1_cardview2, "field 'footer1Cardview2'", CardView.class);
    target.footer1Cardview = Utils.findRequiredViewAsType(source, R.id.footer1_cardview, "field 'footer1Cardview'", CardView.class);
    target.challengeEmptyText = Utils.findRequiredViewAsType(source, R.id.challenge_empty_text, "field 'challengeEmptyText'", TextView.class);
    target.voteTxt = Utils.findRequiredViewAsType(source, R.id.vote_txt, "field 'voteTxt'", TextView.class);
    target.hourtxt = Utils.findRequiredViewAsType(source, R.id.hour_txt, "field 'hourtxt'", TextView.class);
    target.dayTxt = Utils.findRequiredViewAsType(source, R.id.day_txt, "field 'dayTxt'", TextView.class);
    target.challengeMore = Utils.findRequiredViewAsType(source, R.id.challenge_more, "field 'challengeMore'", TextView.class);
    target.last_challenge_type = Utils.findRequiredViewAsType(source, R.id.last_challenge_type, "field 'last_challenge_type'", TextView.class);
    target.last_challenge = Utils.findRequiredViewAsType(source, R.id.last_challenge, "field 'last_challenge'", TextView.class);
    target.challengeEmpty = Utils.findRequiredViewAsType(source, R.id.challenge_empty, "field 'challengeEmpty'", RelativeLayout.class);
    target.footer1_root = Utils.findRequiredViewAsType(source, R.id.footer1_root, "field 'footer1_root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this instance drops its own
    // reference.
    HomeFragment.Footer1ViewHolder target = this.target;
    // A repeated unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call trips the guard above.
    this.target = null;

    // Nulling every field assigned in the constructor removes the holder's references to these
    // views, and from then on any read of them gives null.
    target.challengeImage = null;
    target.rainkingLinear = null;
    target.collectImage = null;
    target.challengeName = null;
    target.challengeHour = null;
    target.challengeDay = null;
    target.collectTime = null;
    target.footer1Cardview2 = null;
    target.footer1Cardview = null;
    target.challengeEmptyText = null;
    target.voteTxt = null;
    target.hourtxt = null;
    target.dayTxt = null;
    target.challengeMore = null;
    target.last_challenge_type = null;
    target.last_challenge = null;
    target.challengeEmpty = null;
    target.footer1_root = null;
  }
}
