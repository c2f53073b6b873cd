/*
 * Binds the system menu's rows into the fragment. These are the clear-cache row with its icon and
 * size text, the version row with its icon and text, and the about-us and boot-animation rows.
 * unbind clears all eight fields and the target.
 */
package com.lanbera.neuro.setting.system_menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class SystemMenuFragment_ViewBinding implements Unbinder {
  private SystemMenuFragment target;

  @UiThread
  public SystemMenuFragment_ViewBinding(SystemMenuFragment target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field if the id is missing
    // or the view is of another class, so all eight views must stay in the layout.
    target.imgClearCache = Utils.findRequiredViewAsType(source, R.id.img_clear_cache, "field 'imgClearCache'", ImageView.class);
    // The text fields must be TextViews, the ll rows LinearLayouts and the img views ImageViews;
    // changing a tag in the layout breaks binding.
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.llClearCache = Utils.findRequiredViewAsType(source, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    target.imgVersionInfo = Utils.findRequiredViewAsType(source, R.id.img_version_info, "field 'imgVersionInfo'", ImageView.class);
    target.tvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tv_version_info, "field 'tvVersionInfo'", TextView.class);
    target.llVersionInfo = Utils.findRequiredViewAsType(source, R.id.ll_version_info, "field 'llVersionInfo'", LinearLayout.class);
    target.llAboutUs = Utils.findRequiredViewAsType(source, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    target.llBootAnimation = Utils.findRequiredViewAsType(source, R.id.ll_boot_animation, "field 'llBootAnimation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMenuFragment target = this.target;
    // unbind works once: the cleared target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClearCache = null;
    target.tvCacheSize = null;
    target.llClearCache = null;
    target.imgVersionInfo = null;
    target.tvVersionInfo = null;
    target.llVersionInfo = null;
    target.llAboutUs = null;
    target.llBootAnimation = null;
  }
}
