/*
 * Looks up each view of a personal center list row by its resource id and stores it in the
 * matching field of a PersonalCenterHolder, then clears those fields again in unbind. The
 * constructor fills every field at once from the inflated row. unbind works only once: it nulls
 * the stored target, so a second call throws IllegalStateException.
 */
package com.lanbera.neuro.account.personalcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.rclayout.RCImageView;

public class PersonalCenterAdapter$PersonalCenterHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; non-null from construction until unbind, after which null
   * marks the bindings as cleared.
   */
  private PersonalCenterAdapter.PersonalCenterHolder target;

  @UiThread
  public PersonalCenterAdapter$PersonalCenterHolder_ViewBinding(
      PersonalCenterAdapter.PersonalCenterHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field from the description string, if the id is
    // missing from source or the view is not of the given class, so every id used here must exist
    // in the row layout.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.downloadCount = Utils.findRequiredViewAsType(source, R.id.download_count, "field 'downloadCount'", TextView.class);
    target.praiseCount = Utils.findRequiredViewAsType(source, R.id.praise_count, "field 'praiseCount'", TextView.class);
    target.itemHeader = Utils.findRequiredViewAsType(source, R.id.item_header, "field 'itemHeader'", RCImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.bottomRelative = Utils.findRequiredViewAsType(source, R.id.bottom_relative, "field 'bottomRelative'", RelativeLayout.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    // trans is fetched without a type cast because the holder stores it as a plain View.
    target.trans = Utils.findRequiredView(source, R.id.trans, "field 'trans'");
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.personalHeader = Utils.findRequiredViewAsType(source, R.id.personal_header, "field 'personalHeader'", RCImageView.class);
    target.personalName = Utils.findRequiredViewAsType(source, R.id.personal_name, "field 'personalName'", TextView.class);
    target.personalEdit = Utils.findRequiredViewAsType(source, R.id.personal_edit, "field 'personalEdit'", ImageView.class);
    target.personalPraisecount = Utils.findRequiredViewAsType(source, R.id.personal_praisecount, "field 'personalPraisecount'", TextView.class);
    target.personalDownloadCount = Utils.findRequiredViewAsType(source, R.id.personal_download_count, "field 'personalDownloadCount'", TextView.class);
    target.personalModCount = Utils.findRequiredViewAsType(source, R.id.personal_mod_count, "field 'personalModCount'", TextView.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    target.itemGroup = Utils.findRequiredViewAsType(source, R.id.item_group, "field 'itemGroup'", Group.class);
    target.personalGroup = Utils.findRequiredViewAsType(source, R.id.personal_group, "field 'personalGroup'", Group.class);
  }

  /**
   * CallSuper requires any overriding subclass to call this method so the holder fields still get
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets this.target be cleared before the holder fields are nulled, so the
    // guard below rejects a repeated call.
    PersonalCenterAdapter.PersonalCenterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row views; a field added to the
    // constructor needs a matching line here.
    target.image = null;
    target.downloadCount = null;
    target.praiseCount = null;
    target.itemHeader = null;
    target.name = null;
    target.content = null;
    target.bottomRelative = null;
    target.more = null;
    target.trans = null;
    target.delete = null;
    target.constraintLayout = null;
    target.personalHeader = null;
    target.personalName = null;
    target.personalEdit = null;
    target.personalPraisecount = null;
    target.personalDownloadCount = null;
    target.personalModCount = null;
    target.setting = null;
    target.itemGroup = null;
    target.personalGroup = null;
  }
}
