/*
 * Attaches the thumbnail, duration text and progress bar of the last-course card layout to its
 * holder, and detaches them on unbind.
 */
package com.lanbera.neuro.course.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class CourseHomeAdapter$LastCourseCardViewHolder_ViewBinding implements Unbinder {
  private CourseHomeAdapter.LastCourseCardViewHolder target;

  @UiThread
  public CourseHomeAdapter$LastCourseCardViewHolder_ViewBinding(
      CourseHomeAdapter.LastCourseCardViewHolder target, View source) {
    this.target = target;

    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgThumbnail'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    // The adapter sets a value from 0 to 100 on this bar as the watched percentage.
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseHomeAdapter.LastCourseCardViewHolder target = this.target;
    // Nulling the target first makes any later unbind call fail at once instead of clearing the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgThumbnail = null;
    target.tvDuration = null;
    target.pbProgress = null;
  }
}
