/*
 * Connects BacBrainBornFragment's view fields to the views in its inflated layout, and later
 * clears them. The constructor looks up each id in the source view and stores the cast view in the
 * matching field of the target fragment. unbind() reverses this by setting the same fields back to
 * null. It must be called at most once per instance.
 */
package com.lanbera.neuro.guide.bac;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.CirleTextView;

public class BacBrainBornFragment_ViewBinding implements Unbinder {
  /**
   * This reference to the fragment is held until unbind(). Being null afterwards is what marks the
   * bindings as cleared.
   */
  private BacBrainBornFragment target;

  /**
   * Each lookup uses the required-view helper, which throws naming the quoted field description
   * when the id is missing from source. A layout lacking any one of these ids therefore fails here
   * before the fragment can use a half-bound view. The fields are filled in the order listed; no
   * lookup depends on another.
   */
  public BacBrainBornFragment_ViewBinding(BacBrainBornFragment target, View source) {
    this.target = target;

    target.dialogImg = Utils.findRequiredViewAsType(source, R.id.dialog_img, "field 'dialogImg'", ImageView.class);
    target.dialogHitText = Utils.findRequiredViewAsType(source, R.id.dialog_hit_text, "field 'dialogHitText'", TextView.class);
    target.dialogLinear = Utils.findRequiredViewAsType(source, R.id.dialog_linear, "field 'dialogLinear'", LinearLayout.class);
    // This field and the numbered step, success, image and hint fields below keep their underscore
    // names because the fragment declares them that way. Renaming a field in the fragment requires
    // changing the matching assignment and the description string here.
    target.bron_linear = Utils.findRequiredViewAsType(source, R.id.bron_linear, "field 'bron_linear'", ConstraintLayout.class);
    target.dialogImgHeader = Utils.findRequiredViewAsType(source, R.id.dialog_img_header, "field 'dialogImgHeader'", ImageView.class);
    target.bac_bron_step_1 = Utils.findRequiredViewAsType(source, R.id.bac_bron_step_1, "field 'bac_bron_step_1'", CirleTextView.class);
    target.bac_bron_step_success_1 = Utils.findRequiredViewAsType(source, R.id.bac_bron_step_success_1, "field 'bac_bron_step_success_1'", ImageView.class);
    target.bac_bron_image_1 = Utils.findRequiredViewAsType(source, R.id.bac_bron_image_1, "field 'bac_bron_image_1'", ImageView.class);
    target.bac_bron_hint_1 = Utils.findRequiredViewAsType(source, R.id.bac_bron_hint_1, "field 'bac_bron_hint_1'", TextView.class);
    target.bac_bron_step_2 = Utils.findRequiredViewAsType(source, R.id.bac_bron_step_2, "field 'bac_bron_step_2'", CirleTextView.class);
    target.bac_bron_step_success_2 = Utils.findRequiredViewAsType(source, R.id.bac_bron_step_success_2, "field 'bac_bron_step_success_2'", ImageView.class);
    target.bac_bron_image_2 = Utils.findRequiredViewAsType(source, R.id.bac_bron_image_2, "field 'bac_bron_image_2'", ImageView.class);
    target.bac_bron_hint_2 = Utils.findRequiredViewAsType(source, R.id.bac_bron_hint_2, "field 'bac_bron_hint_2'", TextView.class);
    target.bac_bron_step_3 = Utils.findRequiredViewAsType(source, R.id.bac_bron_step_3, "field 'bac_bron_step_3'", CirleTextView.class);
    target.bac_bron_step_success_3 = Utils.findRequiredViewAsType(source, R.id.bac_bron_step_success_3, "field 'bac_bron_step_success_3'", ImageView.class);
    target.bac_bron_image_3 = Utils.findRequiredViewAsType(source, R.id.bac_bron_image_3, "field 'bac_bron_image_3'", ImageView.class);
    target.bac_bron_hint_3 = Utils.findRequiredViewAsType(source, R.id.bac_bron_hint_3, "field 'bac_bron_hint_3'", TextView.class);
    target.bac_bron_con = Utils.findRequiredViewAsType(source, R.id.bac_bron_con, "field 'bac_bron_con'", ConstraintLayout.class);
  }

  /**
   * Releases every view reference so the fragment no longer holds its views once they are
   * discarded.
   */
  @Override
  public void unbind() {
    BacBrainBornFragment target = this.target;
    // A second call finds target null and throws rather than silently doing nothing, so double
    // unbinding shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored reference before the fields, so the guard above trips on any later call
    // even if clearing the fields were interrupted.
    this.target = null;

    target.dialogImg = null;
    target.dialogHitText = null;
    target.dialogLinear = null;
    target.bron_linear = null;
    target.dialogImgHeader = null;
    target.bac_bron_step_1 = null;
    target.bac_bron_step_success_1 = null;
    target.bac_bron_image_1 = null;
    target.bac_bron_hint_1 = null;
    target.bac_bron_step_2 = null;
    target.bac_bron_step_success_2 = null;
    target.bac_bron_image_2 = null;
    target.bac_bron_hint_2 = null;
    target.bac_bron_step_3 = null;
    target.bac_bron_step_success_3 = null;
    target.bac_bron_image_3 = null;
    target.bac_bron_hint_3 = null;
    target.bac_bron_con = null;
  }
}
