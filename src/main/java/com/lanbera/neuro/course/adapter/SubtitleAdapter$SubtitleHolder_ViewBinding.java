/*
 * Binds the one subtitle-name TextView of a SubtitleAdapter.SubtitleHolder row by id and type,
 * throwing if it is absent. unbind clears that field and may run only once.
 */
package com.lanbera.neuro.course.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class SubtitleAdapter$SubtitleHolder_ViewBinding implements Unbinder {
  private SubtitleAdapter.SubtitleHolder target;

  @UiThread
  public SubtitleAdapter$SubtitleHolder_ViewBinding(SubtitleAdapter.SubtitleHolder target, View source) {
    this.target = target;

    target.subtitileName = Utils.findRequiredViewAsType(source, R.id.subtitile_name, "field 'subtitileName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubtitleAdapter.SubtitleHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtitileName = null;
  }
}
