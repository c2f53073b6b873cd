/*
 * Connects an OfficialConfigurationViewHolder to its item layout: the constructor finds eight
 * views by id under the given root and writes them into the holder's fields, and unbind sets those
 * same fields back to null. The binding holds the holder until unbind, which may be called only
 * once.
 */
package com.lanbera.neuro.configuration.official;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.player.OfficialVideoPlayer;
import com.lanbera.neuro.widget.rclayout.RCRelativeLayout;

public class OfficialConfigurationViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private OfficialConfigurationViewHolder target;

  @UiThread
  public OfficialConfigurationViewHolder_ViewBinding(OfficialConfigurationViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing under source or the view has
    // another class, so the layout must carry all eight ids with these types.
    target.vvVideo = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'vvVideo'", OfficialVideoPlayer.class);
    target.llCardContent = Utils.findRequiredViewAsType(source, R.id.ll_card_content, "field 'llCardContent'", RCRelativeLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.vGoMatch = Utils.findRequiredView(source, R.id.v_go_match, "field 'vGoMatch'");
    target.vShade = Utils.findRequiredView(source, R.id.v_shade, "field 'vShade'");
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.flCard = Utils.findRequiredViewAsType(source, R.id.fl_card, "field 'flCard'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialConfigurationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the holder's views, and the holder
    // object itself stays in use.
    this.target = null;

    target.vvVideo = null;
    target.llCardContent = null;
    target.tvDescription = null;
    target.tvName = null;
    target.vGoMatch = null;
    target.vShade = null;
    target.llDetail = null;
    target.flCard = null;
  }
}
