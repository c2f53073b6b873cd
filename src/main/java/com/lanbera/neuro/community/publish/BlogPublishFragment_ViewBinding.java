/*
 * Links the publish fragment's view fields to views in its layout by resource id when constructed,
 * and drops those links again in unbind. Each lookup searches the given source view. If a required
 * view is missing or has the wrong class, the lookup throws, and the quoted field name goes into
 * the error message. The target reference doubles as the bound flag: non-null means bound, and
 * unbind sets it to null.
 */
package com.lanbera.neuro.community.publish;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.FormatEditText.FormatEditText;

public class BlogPublishFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind(); unbind() uses null to detect a repeated
   * call.
   */
  private BlogPublishFragment target;

  @UiThread
  public BlogPublishFragment_ViewBinding(BlogPublishFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgPublish = Utils.findRequiredViewAsType(source, R.id.img_publish, "field 'imgPublish'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    // Uses the untyped lookup, so any View subclass with this id is accepted; no cast is made.
    target.vContainer = Utils.findRequiredView(source, R.id.v_container, "field 'vContainer'");
    target.rvPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'rvPhotoList'", RecyclerView.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
    target.imgVideoDelete = Utils.findRequiredViewAsType(source, R.id.img_video_delete, "field 'imgVideoDelete'", ImageView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    // Bound as the custom FormatEditText, so the layout must declare that class for this id, not a
    // plain EditText.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", FormatEditText.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.llAddTag = Utils.findRequiredViewAsType(source, R.id.ll_add_tag, "field 'llAddTag'", LinearLayout.class);
    target.imgConfiguration = Utils.findRequiredViewAsType(source, R.id.img_configuration, "field 'imgConfiguration'", ImageView.class);
    target.tvConfigurationName = Utils.findRequiredViewAsType(source, R.id.tv_configuration_name, "field 'tvConfigurationName'", TextView.class);
    target.tvDeleteConfiguration = Utils.findRequiredViewAsType(source, R.id.tv_delete_configuration, "field 'tvDeleteConfiguration'", TextView.class);
    target.clPublish = Utils.findRequiredViewAsType(source, R.id.cl_publish, "field 'clPublish'", ConstraintLayout.class);
    target.llAddConfiguration = Utils.findRequiredViewAsType(source, R.id.ll_add_configuration, "field 'llAddConfiguration'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.imgCancelChoose = Utils.findRequiredViewAsType(source, R.id.img_cancel_choose, "field 'imgCancelChoose'", ImageView.class);
    target.rlChoose = Utils.findRequiredViewAsType(source, R.id.rl_choose, "field 'rlChoose'", RelativeLayout.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.rlSearchRoot = Utils.findRequiredViewAsType(source, R.id.rl_search_root, "field 'rlSearchRoot'", RelativeLayout.class);
    // A CheckBox is required here; a different widget under this id makes the typed lookup throw.
    target.cbGuiSource = Utils.findRequiredViewAsType(source, R.id.cb_gui_source, "field 'cbGuiSource'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogPublishFragment target = this.target;
    // A second call throws instead of quietly doing nothing, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call reaches the guard above.
    this.target = null;

    // Nulling every bound field stops the fragment from keeping references to its views after they
    // are released; any field read after this point returns null.
    target.tvTitle = null;
    target.imgBack = null;
    target.imgPublish = null;
    target.titleBar = null;
    target.vContainer = null;
    target.rvPhotoList = null;
    target.imgVideo = null;
    target.imgVideoDelete = null;
    target.rlVideo = null;
    target.etContent = null;
    target.tvSize = null;
    target.llAddTag = null;
    target.imgConfiguration = null;
    target.tvConfigurationName = null;
    target.tvDeleteConfiguration = null;
    target.clPublish = null;
    target.llAddConfiguration = null;
    target.rvList = null;
    target.imgCancelChoose = null;
    target.rlChoose = null;
    target.imgSearch = null;
    target.etSearch = null;
    target.llSearch = null;
    target.rvSearch = null;
    target.rlSearchRoot = null;
    target.cbGuiSource = null;
  }
}
