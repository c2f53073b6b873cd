/*
 * Butter Knife binding that sets the fragment's portrait view from the inflated layout and nulls
 * it again on unbind.
 */
package com.lanbera.neuro.account.portrait;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.rclayout.RCImageView;

public class UserPortraitEditMenuFragment_ViewBinding implements Unbinder {
    private UserPortraitEditMenuFragment target;

    public UserPortraitEditMenuFragment_ViewBinding(UserPortraitEditMenuFragment target, View source) {
        this.target = target;

        target.imgUserPortrait = Utils.findRequiredViewAsType(source, R.id.img_user_portrait, "field 'imgUserPortrait'", RCImageView.class);
    }

    @Override
    public void unbind() {
        UserPortraitEditMenuFragment target = this.target;
        // A second unbind fails fast, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgUserPortrait = null;
    }
}
