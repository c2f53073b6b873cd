/*
 * Assigns the three label and icon fields of RoleGraphicAdapter.GraphicItemViewHolder from an item
 * view, and nulls them in unbind. Utils.findRequiredViewAsType throws when an id is missing or has
 * the wrong type, so item_graphic must contain all three.
 */
package com.lanbera.neuro.role.program;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class RoleGraphicAdapter$GraphicItemViewHolder_ViewBinding implements Unbinder {
    private RoleGraphicAdapter.GraphicItemViewHolder target;

    /**
     * Runs once for each created view holder, so the lookups happen once per inflated item and not
     * on every bind.
     */
    public RoleGraphicAdapter$GraphicItemViewHolder_ViewBinding(RoleGraphicAdapter.GraphicItemViewHolder target, View source) {
        this.target = target;

        target.imgAction = Utils.findRequiredViewAsType(source, R.id.img_action, "field 'imgAction'", ImageView.class);
        target.tvShortName = Utils.findRequiredViewAsType(source, R.id.tv_short_name, "field 'tvShortName'", TextView.class);
        target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tvFullName'", TextView.class);
    }

    @Override
    public void unbind() {
        RoleGraphicAdapter.GraphicItemViewHolder target = this.target;
        // unbind may run only once, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAction = null;
        target.tvShortName = null;
        target.tvFullName = null;
    }
}
