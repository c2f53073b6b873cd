/*
 * Fills the three view fields of CoursePlayerFragment from a root view, then sets them back to
 * null when unbind runs. The constructor does all the lookups, and unbind may succeed only once
 * per binding.
 */
package com.lanbera.neuro.course.player;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.player.CourseVideoPlayer;
import com.lanbera.neuro.widget.rclayout.RCRelativeLayout;

public class CoursePlayerFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields get cleared; unbind sets it to null to record that the
   * bindings have been released.
   */
  private CoursePlayerFragment target;

  public CoursePlayerFragment_ViewBinding(CoursePlayerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, so a layout change can break binding here.
    target.vVideoPlayer = Utils.findRequiredViewAsType(source, R.id.v_video_player, "field 'vVideoPlayer'", CourseVideoPlayer.class);
    target.rlCourseList = Utils.findRequiredViewAsType(source, R.id.rl_course_list, "field 'rlCourseList'", RCRelativeLayout.class);
    target.rvCourseList = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rvCourseList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CoursePlayerFragment target = this.target;
    // A second unbind call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.vVideoPlayer = null;
    target.rlCourseList = null;
    target.rvCourseList = null;
  }
}
