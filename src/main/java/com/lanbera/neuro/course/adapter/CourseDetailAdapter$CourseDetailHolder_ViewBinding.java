/*
 * Wires the four views of a course list row into a CourseDetailAdapter.CourseDetailHolder and
 * clears them again. The constructor looks up each view by id in the source view and casts it to
 * the field's type, and it throws if one is missing. unbind then nulls the same four fields so the
 * holder drops its view references.
 */
package com.lanbera.neuro.course.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.rclayout.RCImageView;

public class CourseDetailAdapter$CourseDetailHolder_ViewBinding implements Unbinder {
  private CourseDetailAdapter.CourseDetailHolder target;

  @UiThread
  public CourseDetailAdapter$CourseDetailHolder_ViewBinding(CourseDetailAdapter.CourseDetailHolder target,
      View source) {
    this.target = target;

    target.courseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'courseImage'", RCImageView.class);
    target.courseContent = Utils.findRequiredViewAsType(source, R.id.course_content, "field 'courseContent'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.playGroup = Utils.findRequiredViewAsType(source, R.id.play_group, "field 'playGroup'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailAdapter.CourseDetailHolder target = this.target;
    // target is nulled on the first unbind, so a null here marks the binding as already spent and
    // a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the guard above.
    this.target = null;

    target.courseImage = null;
    target.courseContent = null;
    target.time = null;
    target.playGroup = null;
  }
}
