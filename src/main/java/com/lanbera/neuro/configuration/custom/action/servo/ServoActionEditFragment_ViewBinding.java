/*
 * Connects a ServoActionEditFragment to the views inside its layout and later detaches them, using
 * ButterKnife's Unbinder contract. The constructor looks up each view in source by resource id and
 * stores it in the matching fragment field. unbind clears the same fields and the stored target.
 * The fragment's view fields are therefore usable from construction until unbind, and unbind may
 * run only once.
 */
package com.lanbera.neuro.configuration.custom.action.servo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.MyHorizontalScrollView;
import com.lanbera.neuro.widget.OutSideRelativeLayout;

public class ServoActionEditFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private ServoActionEditFragment target;

  /**
   * Must run on the main thread after source has been inflated, since every lookup is required and
   * fails if its id is missing from source.
   */
  @UiThread
  public ServoActionEditFragment_ViewBinding(ServoActionEditFragment target, View source) {
    // Kept so that unbind can reach the fragment later without the caller passing it again.
    this.target = target;

    // Each string names the field in the error raised when the id is absent or the view has a
    // different type. The class argument sets the type the view is cast to.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgSave = Utils.findRequiredViewAsType(source, R.id.img_save, "field 'imgSave'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", ConstraintLayout.class);
    target.imgPlayBackground = Utils.findRequiredViewAsType(source, R.id.img_play_background, "field 'imgPlayBackground'", ImageView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    target.imgAddPose = Utils.findRequiredViewAsType(source, R.id.img_add_pose, "field 'imgAddPose'", ImageView.class);
    target.imgAddDelay = Utils.findRequiredViewAsType(source, R.id.img_add_delay, "field 'imgAddDelay'", ImageView.class);
    target.imgEditConform = Utils.findRequiredViewAsType(source, R.id.img_edit_conform, "field 'imgEditConform'", ImageView.class);
    target.imgEditCancel = Utils.findRequiredViewAsType(source, R.id.img_edit_cancel, "field 'imgEditCancel'", ImageView.class);
    target.llPosePlay = Utils.findRequiredViewAsType(source, R.id.ll_pose_play, "field 'llPosePlay'", LinearLayout.class);
    // Custom widget types are checked the same way as platform views, so the layout must use these
    // exact classes or subclasses of them.
    target.svPosePlay = Utils.findRequiredViewAsType(source, R.id.sv_pose_play, "field 'svPosePlay'", MyHorizontalScrollView.class);
    target.imgEmptyPose = Utils.findRequiredViewAsType(source, R.id.img_empty_pose, "field 'imgEmptyPose'", ImageView.class);
    target.imgLockMode = Utils.findRequiredViewAsType(source, R.id.img_lock_mode, "field 'imgLockMode'", ImageView.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", OutSideRelativeLayout.class);
    // Looked up without a type, so vBackground stays a plain View and any view class in the layout
    // is accepted.
    target.vBackground = Utils.findRequiredView(source, R.id.v_background, "field 'vBackground'");
    target.imgUnlock = Utils.findRequiredViewAsType(source, R.id.img_unlock, "field 'imgUnlock'", ImageView.class);
    target.imgLock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'imgLock'", ImageView.class);
    target.imgLockConfirm = Utils.findRequiredViewAsType(source, R.id.img_lock_confirm, "field 'imgLockConfirm'", ImageView.class);
    target.tvLockNote = Utils.findRequiredViewAsType(source, R.id.tv_lock_note, "field 'tvLockNote'", TextView.class);
    target.clLock = Utils.findRequiredViewAsType(source, R.id.cl_lock, "field 'clLock'", ConstraintLayout.class);
    target.tvAddHint = Utils.findRequiredViewAsType(source, R.id.tv_add_hint, "field 'tvAddHint'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.rlMenuContainer = Utils.findRequiredViewAsType(source, R.id.rl_menu_container, "field 'rlMenuContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServoActionEditFragment target = this.target;
    // A second call fails here instead of clearing a fragment that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above.
    this.target = null;

    // Nulls every field the constructor set, so the fragment no longer references these views.
    target.imgBack = null;
    target.imgSave = null;
    target.titleBar = null;
    target.imgPlayBackground = null;
    target.imgPlay = null;
    target.tvPlay = null;
    target.rlPlay = null;
    target.imgAddPose = null;
    target.imgAddDelay = null;
    target.imgEditConform = null;
    target.imgEditCancel = null;
    target.llPosePlay = null;
    target.svPosePlay = null;
    target.imgEmptyPose = null;
    target.imgLockMode = null;
    target.rlRootView = null;
    target.vBackground = null;
    target.imgUnlock = null;
    target.imgLock = null;
    target.imgLockConfirm = null;
    target.tvLockNote = null;
    target.clLock = null;
    target.tvAddHint = null;
    target.tvMessage = null;
    target.rlMenuContainer = null;
  }
}
