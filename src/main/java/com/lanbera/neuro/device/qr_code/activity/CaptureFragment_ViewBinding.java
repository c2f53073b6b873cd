/*
 * Binds the capture fragment's six view fields to views found in its inflated layout and clears
 * them again on unbind. The constructor looks up each view by id and casts it to the field's type,
 * and unbind nulls the same fields. unbind must follow the constructor and may run only once.
 */
package com.lanbera.neuro.device.qr_code.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.device.qr_code.view.ViewfinderView;

public class CaptureFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks the bindings as already released.
   */
  private CaptureFragment target;

  /**
   * findRequiredViewAsType throws IllegalStateException, naming the field, when the id is missing
   * from source, so a layout without any of these six ids fails here rather than later.
   */
  @UiThread
  public CaptureFragment_ViewBinding(CaptureFragment target, View source) {
    this.target = target;

    target.svPreview = Utils.findRequiredViewAsType(source, R.id.sv_preview, "field 'svPreview'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvScanHint = Utils.findRequiredViewAsType(source, R.id.tv_scan_hint, "field 'tvScanHint'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.baseTitleBarRoot = Utils.findRequiredViewAsType(source, R.id.basetitlebar_root, "field 'baseTitleBarRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released while the fragment object itself stays
    // alive.
    target.svPreview = null;
    target.viewfinderView = null;
    target.tvTitle = null;
    target.tvScanHint = null;
    target.rightText = null;
    target.baseTitleBarRoot = null;
  }
}
