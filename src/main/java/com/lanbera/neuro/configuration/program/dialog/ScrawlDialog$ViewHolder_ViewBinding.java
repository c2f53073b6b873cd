/*
 * Copies each of the eight views a ScrawlDialog.ViewHolder needs out of an inflated layout into
 * the holder's fields, and clears them again on unbind. All lookups happen in the constructor. A
 * layout that lacks one of these ids, or holds it as another view type, therefore fails at binding
 * time rather than on first use. unbind drops the holder and its views, and it can succeed only
 * once.
 */
package com.lanbera.neuro.configuration.program.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.colorpicker.ColorPickerBar;
import com.lanbera.neuro.widget.colorpicker.PaintSeekBar;
import com.lanbera.neuro.widget.colorpicker.SVBar;
import com.lanbera.neuro.widget.drawing_board.BrainScrawlView;

public class ScrawlDialog$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private ScrawlDialog.ViewHolder target;

  public ScrawlDialog$ViewHolder_ViewBinding(ScrawlDialog.ViewHolder target, View source) {
    this.target = target;

    // The description string names the field, so a failed lookup says which binding broke. The
    // class argument casts the found view to the field's type.
    target.vBrainBoard = Utils.findRequiredViewAsType(source, R.id.v_brain_board, "field 'vBrainBoard'", BrainScrawlView.class);
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    target.imgConfirm = Utils.findRequiredViewAsType(source, R.id.img_confirm, "field 'imgConfirm'", ImageView.class);
    target.imgUndo = Utils.findRequiredViewAsType(source, R.id.img_undo, "field 'imgUndo'", ImageView.class);
    target.imgDiscard = Utils.findRequiredViewAsType(source, R.id.img_discard, "field 'imgDiscard'", ImageView.class);
    target.vColorPicker = Utils.findRequiredViewAsType(source, R.id.v_color_picker, "field 'vColorPicker'", ColorPickerBar.class);
    target.vColorSv = Utils.findRequiredViewAsType(source, R.id.v_color_sv, "field 'vColorSv'", SVBar.class);
    target.paintSeekBar = Utils.findRequiredViewAsType(source, R.id.v_paint_seekbar, "field 'paintSeekBar'", PaintSeekBar.class);
  }

  @Override
  public void unbind() {
    ScrawlDialog.ViewHolder target = this.target;
    // Reading and nulling the field before clearing the views makes a repeated unbind throw
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBrainBoard = null;
    target.imgCancel = null;
    target.imgConfirm = null;
    target.imgUndo = null;
    target.imgDiscard = null;
    target.vColorPicker = null;
    target.vColorSv = null;
    target.paintSeekBar = null;
  }
}
