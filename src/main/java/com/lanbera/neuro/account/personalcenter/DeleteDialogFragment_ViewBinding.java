/*
 * Binds the dialog's message text, its two buttons and the root layout of DeleteDialogFragment by
 * id, and nulls them on unbind.
 */
package com.lanbera.neuro.account.personalcenter;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanbera.neuro.R;

/**
 * Binds the fields to views in the inflated layout and clears them again on unbind.
 */
public class DeleteDialogFragment_ViewBinding implements Unbinder {
  private DeleteDialogFragment target;

  public DeleteDialogFragment_ViewBinding(DeleteDialogFragment target, View source) {
    this.target = target;

    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    // Here the field name differs from the id: the field constraintLayout is looked up under
    // rootConstraintLayout, and the quoted text names the field for the error message.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.rootConstraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DeleteDialogFragment target = this.target;
    // Fails on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.cancle = null;
    target.confirm = null;
    target.constraintLayout = null;
  }
}
