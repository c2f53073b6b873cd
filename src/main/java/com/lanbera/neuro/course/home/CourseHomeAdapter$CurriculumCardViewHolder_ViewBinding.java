/*
 * Wires a curriculum card holder to the cover image, title and description views found in the
 * inflated card, and releases them on unbind.
 */
package com.lanbera.neuro.course.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.rclayout.RCImageView;

public class CourseHomeAdapter$CurriculumCardViewHolder_ViewBinding implements Unbinder {
  private CourseHomeAdapter.CurriculumCardViewHolder target;

  @UiThread
  public CourseHomeAdapter$CurriculumCardViewHolder_ViewBinding(
      CourseHomeAdapter.CurriculumCardViewHolder target, View source) {
    this.target = target;

    // The cover is looked up as RCImageView, so the card layout must use that view type for this
    // id.
    target.imgCurriculumCover = Utils.findRequiredViewAsType(source, R.id.img_curriculum_cover, "field 'imgCurriculumCover'", RCImageView.class);
    target.tvCurriculumTitle = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_title, "field 'tvCurriculumTitle'", TextView.class);
    target.tvCurriculumContent = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_content, "field 'tvCurriculumContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseHomeAdapter.CurriculumCardViewHolder target = this.target;
    // A second unbind throws, because the first call clears the target reference before it nulls
    // the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCurriculumCover = null;
    target.tvCurriculumTitle = null;
    target.tvCurriculumContent = null;
  }
}
