/*
 * Binds twenty-five views of UserConfigurationMenuFragment's layout into its fields, and unbind
 * sets them all back to null. They include the challengeBack, title, help and message views, the
 * rvList and modNameRecler lists, the steering wheel preview views, the loading images and layout,
 * and the mod call views with the modDialog card and modCallGroup.
 */
package com.lanbera.neuro.configuration.custom.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.SteeringWheelLayout;

public class UserConfigurationMenuFragment_ViewBinding implements Unbinder {
  private UserConfigurationMenuFragment target;

  @UiThread
  public UserConfigurationMenuFragment_ViewBinding(UserConfigurationMenuFragment target,
      View source) {
    // Remembering target lets unbind clear the same fragment's fields and detect a repeated call.
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type, so binding fails as a whole before the fragment uses any field.
    target.challengeBack = Utils.findRequiredViewAsType(source, R.id.challenge_back, "field 'challengeBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.modeName = Utils.findRequiredViewAsType(source, R.id.mode_name, "field 'modeName'", TextView.class);
    // The help field is filled from the creat id; because the names differ, the layout must keep
    // the id creat for this lookup to succeed.
    target.help = Utils.findRequiredViewAsType(source, R.id.creat, "field 'help'", ImageView.class);
    // view2, buildModLayout and view1 are fetched as plain View with no type check.
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", ImageView.class);
    target.messageCount = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'messageCount'", TextView.class);
    target.gotoBuild = Utils.findRequiredViewAsType(source, R.id.goto_build, "field 'gotoBuild'", TextView.class);
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.imgCancelPreview = Utils.findRequiredViewAsType(source, R.id.img_cancel_preview, "field 'imgCancelPreview'", ImageView.class);
    // The view with this id must be a SteeringWheelLayout or a subclass of it, or the lookup
    // throws.
    target.vSteeringWheel = Utils.findRequiredViewAsType(source, R.id.v_steering_wheel, "field 'vSteeringWheel'", SteeringWheelLayout.class);
    target.imgFullStop = Utils.findRequiredViewAsType(source, R.id.img_full_stop, "field 'imgFullStop'", ImageView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.clSteeringWheelPreview = Utils.findRequiredViewAsType(source, R.id.cl_steering_wheel_preview, "field 'clSteeringWheelPreview'", ConstraintLayout.class);
    target.imgBigLoading = Utils.findRequiredViewAsType(source, R.id.img_big_loading, "field 'imgBigLoading'", ImageView.class);
    target.imgSmallLoading = Utils.findRequiredViewAsType(source, R.id.img_small_loading, "field 'imgSmallLoading'", ImageView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.buildModLayout = Utils.findRequiredView(source, R.id.build_mod_layout, "field 'buildModLayout'");
    target.modNameRecler = Utils.findRequiredViewAsType(source, R.id.mod_name_recler, "field 'modNameRecler'", RecyclerView.class);
    target.modCall = Utils.findRequiredViewAsType(source, R.id.mod_call, "field 'modCall'", TextView.class);
    target.modSetting = Utils.findRequiredViewAsType(source, R.id.mod_setting, "field 'modSetting'", ImageView.class);
    target.modDialog = Utils.findRequiredViewAsType(source, R.id.mod_dialog, "field 'modDialog'", CardView.class);
    // modCallGroup is a ConstraintLayout Group, which sets the visibility of the views it
    // references rather than containing them.
    target.modCallGroup = Utils.findRequiredViewAsType(source, R.id.mod_call_group, "field 'modCallGroup'", Group.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserConfigurationMenuFragment target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the fragment holds no references to views of the released layout,
    // and code that reads them afterwards gets null.
    target.challengeBack = null;
    target.title = null;
    target.modeName = null;
    target.help = null;
    target.view2 = null;
    target.message = null;
    target.messageCount = null;
    target.gotoBuild = null;
    target.imageClose = null;
    target.rvList = null;
    target.imgCancelPreview = null;
    target.vSteeringWheel = null;
    target.imgFullStop = null;
    target.clRoot = null;
    target.clSteeringWheelPreview = null;
    target.imgBigLoading = null;
    target.imgSmallLoading = null;
    target.rlLoading = null;
    target.buildModLayout = null;
    target.modNameRecler = null;
    target.modCall = null;
    target.modSetting = null;
    target.modDialog = null;
    target.modCallGroup = null;
    target.view1 = null;
  }
}
