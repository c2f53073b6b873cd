/*
 * Copies the nine views a course card holder needs out of the inflated card layout into the
 * holder's fields, and clears them again on unbind. The constructor must run on the inflated item
 * view before any field is read. Unbind may be called only once per binding, because it clears the
 * target and a second call then throws.
 */
package com.lanbera.neuro.course.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class CourseListAdapter$CourseViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder; it becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private CourseListAdapter.CourseViewHolder target;

  @UiThread
  public CourseListAdapter$CourseViewHolder_ViewBinding(CourseListAdapter.CourseViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class, and the quoted field name appears in that error message.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgMedal = Utils.findRequiredViewAsType(source, R.id.img_medal, "field 'imgMedal'", ImageView.class);
    target.imgLevel1 = Utils.findRequiredViewAsType(source, R.id.img_level_1, "field 'imgLevel1'", ImageView.class);
    target.imgLevel2 = Utils.findRequiredViewAsType(source, R.id.img_level_2, "field 'imgLevel2'", ImageView.class);
    target.imgLevel3 = Utils.findRequiredViewAsType(source, R.id.img_level_3, "field 'imgLevel3'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.bpProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'bpProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListAdapter.CourseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.imgMedal = null;
    target.imgLevel1 = null;
    target.imgLevel2 = null;
    target.imgLevel3 = null;
    target.tvProgress = null;
    target.bpProgress = null;
  }
}
