/*
 * Assigns RoleListFragment's four bound view fields from a root view and releases them again. The
 * constructor fills each field from source by id and requires every view to be present with the
 * named type. unbind clears the fields and the target, and it throws if it runs a second time.
 */
package com.lanbera.neuro.role;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class RoleListFragment_ViewBinding implements Unbinder {
    private RoleListFragment target;

    public RoleListFragment_ViewBinding(RoleListFragment target, View source) {
        this.target = target;

        target.imgBic = Utils.findRequiredViewAsType(source, R.id.img_bic, "field 'imgBic'", ImageView.class);
        target.rlBic = Utils.findRequiredViewAsType(source, R.id.rl_bic, "field 'rlBic'", RelativeLayout.class);
        target.imgBac = Utils.findRequiredViewAsType(source, R.id.img_bac, "field 'imgBac'", ImageView.class);
        target.rlBac = Utils.findRequiredViewAsType(source, R.id.rl_bac, "field 'rlBac'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RoleListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBic = null;
        target.rlBic = null;
        target.imgBac = null;
        target.rlBac = null;
    }
}
