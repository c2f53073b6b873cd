// Generated code from Butter Knife. Do not modify!
package com.lanbera.neuro.community.newcommunity.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanbera.neuro.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class UserConfigurationChooseViewHolder_ViewBinding implements Unbinder {
  private UserConfigurationChooseViewHolder target;

  /**
   * Finds the card container, picture, choose label and name by ID under source and stores them in
   * the holder. Every lookup is required and class-checked, so a missing ID or a view of the wrong
   * class throws an exception naming the field.
   */
  @UiThread
  public UserConfigurationChooseViewHolder_ViewBinding(UserConfigurationChooseViewHolder target,
      View source) {
    this.target = target;

    target.llCardContent = Utils.findRequiredViewAsType(source, R.id.ll_card_content, "field 'llCardContent'", LinearLayout.class);
    target.imgPicture = Utils.findRequiredViewAsType(source, R.id.img_picture, "field 'imgPicture'", ImageView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserConfigurationChooseViewHolder target = this.target;
    // Calling unbind twice throws, because target is set to null before the four fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null and must not be used until bound again.
    target.llCardContent = null;
    target.imgPicture = null;
    target.tvChoose = null;
    target.tvName = null;
  }
}
