/*
 * Connects BrainMenuFragment's five view fields to views found by id under a source view, and
 * clears them again in unbind. The constructor must run before the fragment touches those fields.
 * findRequiredViewAsType fails when a view is missing or has another type, and its message names
 * the field. unbind works only once: it nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.lanbera.neuro.setting.brain_menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class BrainMenuFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
     */
    private BrainMenuFragment target;

    public BrainMenuFragment_ViewBinding(BrainMenuFragment target, View source) {
        this.target = target;

        target.imgClearBrainCache = Utils.findRequiredViewAsType(source, R.id.img_clear_brain_cache, "field 'imgClearBrainCache'", ImageView.class);
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        target.llClearBrainCache = Utils.findRequiredViewAsType(source, R.id.ll_clear_brain_cache, "field 'llClearBrainCache'", LinearLayout.class);
        target.llNetworkSetting = Utils.findRequiredViewAsType(source, R.id.ll_network_setting, "field 'llNetworkSetting'", LinearLayout.class);
        target.llFirmwareUpgrade = Utils.findRequiredViewAsType(source, R.id.ll_firmware_upgrade, "field 'llFirmwareUpgrade'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BrainMenuFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgClearBrainCache = null;
        target.tvCacheSize = null;
        target.llClearBrainCache = null;
        target.llNetworkSetting = null;
        target.llFirmwareUpgrade = null;
    }
}
