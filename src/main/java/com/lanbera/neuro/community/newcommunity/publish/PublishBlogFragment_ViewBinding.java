/*
 * Connects the publish-blog screen's layout to the view fields of a PublishBlogFragment and later
 * disconnects it. The constructor finds each view by its resource id under the given root and
 * assigns it directly to the matching field. Those fields must therefore be visible to this
 * package and typed as the views they receive. unbind reverses this: it forgets the fragment, sets
 * each of those fields back to null, and may run only once per binding.
 */
package com.lanbera.neuro.community.newcommunity.publish;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.community.newcommunity.weight.FlowLayout;

/**
 * Implements ButterKnife's Unbinder; an instance is the handle through which the bindings made in
 * the constructor are undone.
 */
public class PublishBlogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark that the bindings are already
   * cleared.
   */
  private PublishBlogFragment target;

  /**
   * source is the root view searched for every id; target must not be null, since the constructor
   * writes straight into its fields.
   */
  public PublishBlogFragment_ViewBinding(PublishBlogFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception quoting the field description if the id is missing from
    // source or the view is of another class. A layout change that drops or retypes one of these
    // views therefore breaks binding at once.
    target.challengeBack = Utils.findRequiredViewAsType(source, R.id.base_back, "field 'challengeBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.editTextLenght = Utils.findRequiredViewAsType(source, R.id.edit_text_lenght, "field 'editTextLenght'", TextView.class);
    // FlowLayout is the app's own view class from the weight package, so the layout has to use
    // that class for this id.
    target.flowLayoutTag = Utils.findRequiredViewAsType(source, R.id.flowLayout_tag, "field 'flowLayoutTag'", FlowLayout.class);
    target.addTag = Utils.findRequiredViewAsType(source, R.id.add_tag, "field 'addTag'", ImageView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", ImageView.class);
    target.videoCoverDelete = Utils.findRequiredViewAsType(source, R.id.video_cover_delete, "field 'videoCoverDelete'", ImageView.class);
    target.configurationDelete = Utils.findRequiredViewAsType(source, R.id.configuration_delete, "field 'configurationDelete'", ImageView.class);
    target.imageCoverRecyclerview = Utils.findRequiredViewAsType(source, R.id.image_cover_recyclerview, "field 'imageCoverRecyclerview'", RecyclerView.class);
    target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", TextView.class);
    // Bound without a type, so the field only needs to be a View and any view class in the layout
    // will do.
    target.firstfps_view = Utils.findRequiredView(source, R.id.firstfps_view, "field 'firstfps_view'");
    target.firstfps = Utils.findRequiredViewAsType(source, R.id.firstfps, "field 'firstfps'", TextView.class);
    target.addConfiguration = Utils.findRequiredViewAsType(source, R.id.add_configuration, "field 'addConfiguration'", LinearLayout.class);
    target.addImageOrVideo = Utils.findRequiredViewAsType(source, R.id.add_image_or_video, "field 'addImageOrVideo'", LinearLayout.class);
    target.openGuideAlbum = Utils.findRequiredViewAsType(source, R.id.open_guide_album, "field 'openGuideAlbum'", TextView.class);
    target.openGuideAlbumDialog = Utils.findRequiredViewAsType(source, R.id.open_guide_album_dialog, "field 'openGuideAlbumDialog'", LinearLayout.class);
    target.openGuideAlbumbg = Utils.findRequiredViewAsType(source, R.id.open_guide_album_bg, "field 'openGuideAlbumbg'", LinearLayout.class);
    target.openGuideAlbumCheckBox = Utils.findRequiredViewAsType(source, R.id.open_guide_album_checkBox, "field 'openGuideAlbumCheckBox'", CheckBox.class);
    target.videoCoverFrame = Utils.findRequiredViewAsType(source, R.id.video_cover_frame, "field 'videoCoverFrame'", ImageView.class);
    target.videoCoverFrameLinear = Utils.findRequiredViewAsType(source, R.id.video_cover_frame_linear, "field 'videoCoverFrameLinear'", RelativeLayout.class);
    target.videoUploadCover = Utils.findRequiredViewAsType(source, R.id.video_upload_cover, "field 'videoUploadCover'", ImageView.class);
    target.videoUploadCoverDelete = Utils.findRequiredViewAsType(source, R.id.video_upload_cover_delete, "field 'videoUploadCoverDelete'", ImageView.class);
    target.addVideoCoverLinear = Utils.findRequiredViewAsType(source, R.id.add_video_cover_linear, "field 'addVideoCoverLinear'", LinearLayout.class);
    // The layout view behind this id has to be a CardView.
    target.videoCoverLinear = Utils.findRequiredViewAsType(source, R.id.video_cover_linear, "field 'videoCoverLinear'", CardView.class);
    target.addVideoCoverOk = Utils.findRequiredViewAsType(source, R.id.add_video_cover_ok, "field 'addVideoCoverOk'", TextView.class);
    target.swichVideoCoverDialog = Utils.findRequiredViewAsType(source, R.id.swich_video_cover_dialog, "field 'swichVideoCoverDialog'", LinearLayout.class);
    target.swichVideoCoverbg = Utils.findRequiredViewAsType(source, R.id.swich_video_cover_bg, "field 'swichVideoCoverbg'", RelativeLayout.class);
    // The field name and the id name differ here; the cast follows the declared FrameLayout, so
    // the view under video_upload_cover_relative must be a FrameLayout.
    target.videoUploadCoverFrameLayout = Utils.findRequiredViewAsType(source, R.id.video_upload_cover_relative, "field 'videoUploadCoverFrameLayout'", FrameLayout.class);
    target.configurationAddImage = Utils.findRequiredViewAsType(source, R.id.configuration_add_image, "field 'configurationAddImage'", ImageView.class);
    target.configurationName = Utils.findRequiredViewAsType(source, R.id.configuration_name, "field 'configurationName'", TextView.class);
    target.showSelectCoverDialog = Utils.findRequiredViewAsType(source, R.id.show_select_cover_dialog, "field 'showSelectCoverDialog'", TextView.class);
    target.select_configuration_dialog_bg = Utils.findRequiredViewAsType(source, R.id.select_configuration_dialog_bg, "field 'select_configuration_dialog_bg'", RelativeLayout.class);
    target.finishConfigurationDialog = Utils.findRequiredViewAsType(source, R.id.finish_configuration_dialog, "field 'finishConfigurationDialog'", ImageView.class);
    target.selectConfiguration = Utils.findRequiredViewAsType(source, R.id.select_configuration, "field 'selectConfiguration'", TextView.class);
    target.directPost = Utils.findRequiredViewAsType(source, R.id.direct_post, "field 'directPost'", TextView.class);
    target.uploadConfigurationDialogCheckBox = Utils.findRequiredViewAsType(source, R.id.upload_configuration_dialog_checkBox, "field 'uploadConfigurationDialogCheckBox'", CheckBox.class);
    target.uploadConfigurationDialog = Utils.findRequiredViewAsType(source, R.id.upload_configuration_dialog, "field 'uploadConfigurationDialog'", LinearLayout.class);
  }

  /**
   * Every field set in the constructor is nulled here in the same order, so a new binding needs a
   * matching line in both places.
   */
  @Override
  public void unbind() {
    PublishBlogFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this object stops referencing the fragment even though the
    // local copy is still used below.
    this.target = null;

    target.challengeBack = null;
    target.title = null;
    target.editText = null;
    target.editTextLenght = null;
    target.flowLayoutTag = null;
    target.addTag = null;
    target.constraintLayout = null;
    target.videoCover = null;
    target.videoCoverDelete = null;
    target.configurationDelete = null;
    target.imageCoverRecyclerview = null;
    target.post = null;
    target.firstfps_view = null;
    target.firstfps = null;
    target.addConfiguration = null;
    target.addImageOrVideo = null;
    target.openGuideAlbum = null;
    target.openGuideAlbumDialog = null;
    target.openGuideAlbumbg = null;
    target.openGuideAlbumCheckBox = null;
    target.videoCoverFrame = null;
    target.videoCoverFrameLinear = null;
    target.videoUploadCover = null;
    target.videoUploadCoverDelete = null;
    target.addVideoCoverLinear = null;
    target.videoCoverLinear = null;
    target.addVideoCoverOk = null;
    target.swichVideoCoverDialog = null;
    target.swichVideoCoverbg = null;
    target.videoUploadCoverFrameLayout = null;
    target.configurationAddImage = null;
    target.configurationName = null;
    target.showSelectCoverDialog = null;
    target.select_configuration_dialog_bg = null;
    target.finishConfigurationDialog = null;
    target.selectConfiguration = null;
    target.directPost = null;
    target.uploadConfigurationDialogCheckBox = null;
    // Once these fields are nulled, the fragment no longer holds the old view tree.
    target.uploadConfigurationDialog = null;
  }
}
