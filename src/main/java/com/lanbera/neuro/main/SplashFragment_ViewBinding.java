/*
 * Binds SplashFragment's splash frame, background, data-sync panel, progress bar and progress text
 * from the fragment's view tree, and clears them on unbind.
 */
package com.lanbera.neuro.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class SplashFragment_ViewBinding implements Unbinder {
  private SplashFragment target;

  /**
   * Unlike the activity binding there is no one-argument form; the caller passes the root view to
   * search.
   */
  @UiThread
  public SplashFragment_ViewBinding(SplashFragment target, View source) {
    this.target = target;

    target.flSplash = Utils.findRequiredViewAsType(source, R.id.fl_splash, "field 'flSplash'", FrameLayout.class);
    // Uses findRequiredView with no type check, since vSplashBackground is held as a plain View.
    target.vSplashBackground = Utils.findRequiredView(source, R.id.v_splash_background, "field 'vSplashBackground'");
    target.clDataSyncContainer = Utils.findRequiredViewAsType(source, R.id.cl_data_sync_container, "field 'clDataSyncContainer'", ConstraintLayout.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashFragment target = this.target;
    // A second unbind throws, as target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no view references until it is bound again.
    target.flSplash = null;
    target.vSplashBackground = null;
    target.clDataSyncContainer = null;
    target.pbProgress = null;
    target.tvProgress = null;
  }
}
