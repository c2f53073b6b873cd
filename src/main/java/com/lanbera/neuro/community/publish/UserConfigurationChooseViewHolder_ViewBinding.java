/*
 * Fills the four view fields of a UserConfigurationChooseViewHolder from a source view and clears
 * them again on unbind. The constructor looks up each id with findRequiredViewAsType, which throws
 * when a view is missing or has the wrong type, so a layout without one of these ids fails at bind
 * time.
 */
package com.lanbera.neuro.community.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class UserConfigurationChooseViewHolder_ViewBinding implements Unbinder {
  private UserConfigurationChooseViewHolder target;

  @UiThread
  public UserConfigurationChooseViewHolder_ViewBinding(
      UserConfigurationChooseViewHolder target, View source) {
    this.target = target;

    target.imgPicture = Utils.findRequiredViewAsType(source, R.id.img_picture, "field 'imgPicture'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.llCardContent = Utils.findRequiredViewAsType(source, R.id.ll_card_content, "field 'llCardContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserConfigurationChooseViewHolder target = this.target;
    // unbind may run only once per binding: the first call clears target, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPicture = null;
    target.tvName = null;
    target.tvChoose = null;
    target.llCardContent = null;
  }
}
