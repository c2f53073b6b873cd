/*
 * Binds the nine view fields of RoleVerifaceDialog.ViewHolder to views under an inflated layout,
 * and clears them again. The constructor looks up each id below source and stores the result in
 * the matching holder field. ButterKnife's Utils helpers throw if a required id is absent, so the
 * layout must contain every one of them. unbind drops both the holder reference and its fields,
 * and works only once.
 */
package com.lanbera.neuro.role.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.rclayout.RCImageView;

public class RoleVerifaceDialog$ViewHolder_ViewBinding implements Unbinder {
    private RoleVerifaceDialog.ViewHolder target;

    /**
     * Fills every holder field straight away. A view with the right id but the wrong type fails
     * here, not later at first use.
     */
    public RoleVerifaceDialog$ViewHolder_ViewBinding(RoleVerifaceDialog.ViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgCenter = Utils.findRequiredViewAsType(source, R.id.img_center, "field 'imgCenter'", ImageView.class);
        target.imgLeftTop = Utils.findRequiredViewAsType(source, R.id.img_left_top, "field 'imgLeftTop'", RCImageView.class);
        target.imgRightTop = Utils.findRequiredViewAsType(source, R.id.img_right_top, "field 'imgRightTop'", RCImageView.class);
        target.imgLeftBottom = Utils.findRequiredViewAsType(source, R.id.img_left_bottom, "field 'imgLeftBottom'", RCImageView.class);
        target.imgRightBottom = Utils.findRequiredViewAsType(source, R.id.img_right_bottom, "field 'imgRightBottom'", RCImageView.class);
        target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", RCImageView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", RCImageView.class);
        // tvExit is looked up as a plain View with no cast, because the holder field is declared
        // as View.
        target.tvExit = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit'");
    }

    @Override
    public void unbind() {
        RoleVerifaceDialog.ViewHolder target = this.target;
        // target was nulled by the first unbind, so any second call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.imgCenter = null;
        target.imgLeftTop = null;
        target.imgRightTop = null;
        target.imgLeftBottom = null;
        target.imgRightBottom = null;
        target.imgLeft = null;
        target.imgRight = null;
        target.tvExit = null;
    }
}
