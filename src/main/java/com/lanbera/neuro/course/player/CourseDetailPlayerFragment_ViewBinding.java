/*
 * Connects seven views of the course detail player layout to CourseDetailPlayerFragment fields:
 * the video player, a course list panel with its RecyclerView and count label, two image views and
 * a comment frame. Every lookup is by id and type and throws if a view is absent, so the layout
 * must contain all seven. unbind nulls the same fields so the fragment releases its view
 * references; it may run only once.
 */
package com.lanbera.neuro.course.player;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.player.CourseDetailVideoPlayer;

public class CourseDetailPlayerFragment_ViewBinding implements Unbinder {
  private CourseDetailPlayerFragment target;

  @UiThread
  public CourseDetailPlayerFragment_ViewBinding(CourseDetailPlayerFragment target, View source) {
    this.target = target;

    target.vVideoPlayer = Utils.findRequiredViewAsType(source, R.id.v_video_player, "field 'vVideoPlayer'", CourseDetailVideoPlayer.class);
    target.rlCourseList = Utils.findRequiredViewAsType(source, R.id.rl_course_list, "field 'rlCourseList'", RelativeLayout.class);
    // The recyclerView field is bound to the rv_course_list id, not an id of the same name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'recyclerView'", RecyclerView.class);
    target.courseCount = Utils.findRequiredViewAsType(source, R.id.course_count, "field 'courseCount'", TextView.class);
    target.hintCourseList = Utils.findRequiredViewAsType(source, R.id.hint_rl_course_list, "field 'hintCourseList'", ImageView.class);
    target.ceshi = Utils.findRequiredViewAsType(source, R.id.ceshi, "field 'ceshi'", ImageView.class);
    target.flCommentLayout = Utils.findRequiredViewAsType(source, R.id.fl_comment_layout, "field 'flCommentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailPlayerFragment target = this.target;
    // target doubles as the one-shot marker: once unbind has nulled it, a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vVideoPlayer = null;
    target.rlCourseList = null;
    target.recyclerView = null;
    target.courseCount = null;
    target.hintCourseList = null;
    target.ceshi = null;
    target.flCommentLayout = null;
  }
}
