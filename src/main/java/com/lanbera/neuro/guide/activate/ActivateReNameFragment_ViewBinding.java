/*
 * Connects the four views in the rename layout to ActivateReNameFragment's fields and later clears
 * them. The constructor looks up each view by id under the given root and casts it to the field's
 * type, failing if a view is missing or of another type. unbind sets the fields to null so the
 * fragment no longer holds the views.
 */
package com.lanbera.neuro.guide.activate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.player.StoryVideoView;

public class ActivateReNameFragment_ViewBinding implements Unbinder {
    private ActivateReNameFragment target;

    public ActivateReNameFragment_ViewBinding(ActivateReNameFragment target, View source) {
        this.target = target;

        target.skip = Utils.findRequiredViewAsType(source, R.id.Skip, "field 'skip'", TextView.class);
        target.renameEditText = Utils.findRequiredViewAsType(source, R.id.rename_editText, "field 'renameEditText'", EditText.class);
        target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmButton'", TextView.class);
        target.reNameVideo = Utils.findRequiredViewAsType(source, R.id.reNameVideo, "field 'reNameVideo'", StoryVideoView.class);
    }

    @Override
    public void unbind() {
        ActivateReNameFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.skip = null;
        target.renameEditText = null;
        target.confirmButton = null;
        target.reNameVideo = null;
    }
}
