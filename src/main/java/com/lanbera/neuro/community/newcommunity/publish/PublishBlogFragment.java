/*
 * Runs the screen for composing and posting a blog entry: a title of up to 100 characters, up to
 * three tags, and either up to six images or one video with an optional cover image, plus an
 * optional linked configuration. Media selections arrive through the selected-media store in
 * AppDataManager and are merged into selectMediaList each time the user returns from another
 * screen (isInitData marks that a return is pending). The chosen configuration and its action and
 * graphic lists live in static fields that outlive the fragment and are reset by
 * clearConfiguration. Posting checks the inputs, compresses a video into the blog cache directory
 * when needed, and hands everything to PublishBlogPresenter.
 */
package com.lanbera.neuro.community.newcommunity.publish;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.abedelazizshe.lightcompressorlibrary.CompressionListener;
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor;
import com.abedelazizshe.lightcompressorlibrary.VideoQuality;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseTitleFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.buildmod.publishmod.SelectModActionFragment;
import com.lanbera.neuro.buildmod.publishmod.SelectModFragment;
import com.lanbera.neuro.community.newcommunity.weight.FlowLayout;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.http.response.CommunityHomeResponse;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.module.media_selector.GlideCacheEngine;
import com.lanbera.neuro.module.media_selector.GlideEngine;
import com.lanbera.neuro.module.media_selector.MediaItemTouchHelperCallback;
import com.lanbera.neuro.utils.KeyboardUtils;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.ParcelHelper;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Fragment view for PublishBlogPresenter; publishBlogSuccess is the callback that closes the
 * screen after a successful post.
 */
@RequiresPresenter(PublishBlogPresenter.class)
public class PublishBlogFragment extends BaseTitleFragment<PublishBlogPresenter> implements PublishBlogView {

    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_image_or_video)
    LinearLayout addImageOrVideo;
    @BindView(R.id.image_cover_recyclerview)
    RecyclerView imageCoverRecyclerview;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.edit_text_lenght)
    TextView editTextLenght;
    @BindView(R.id.add_tag)
    ImageView addTag;
    @BindView(R.id.flowLayout_tag)
    FlowLayout flowLayoutTag;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.base_back)
    ImageView challengeBack;
    @BindView(R.id.video_cover_linear)
    CardView videoCoverLinear;
    @BindView(R.id.video_cover_frame)
    ImageView videoCoverFrame;
    @BindView(R.id.video_cover)
    ImageView videoCover;
    @BindView(R.id.video_cover_delete)
    ImageView videoCoverDelete;
    @BindView(R.id.add_video_cover_linear)
    LinearLayout addVideoCoverLinear;
    @BindView(R.id.video_cover_frame_linear)
    RelativeLayout videoCoverFrameLinear;
    @BindView(R.id.add_video_cover_ok)
    TextView addVideoCoverOk;
    @BindView(R.id.swich_video_cover_dialog)
    LinearLayout swichVideoCoverDialog;
    @BindView(R.id.swich_video_cover_bg)
    RelativeLayout swichVideoCoverbg;
    @BindView(R.id.show_select_cover_dialog)
    TextView showSelectCoverDialog;
    @BindView(R.id.configuration_name)
    TextView configurationName;
    @BindView(R.id.select_configuration)
    TextView selectConfiguration;
    @BindView(R.id.configuration_add_image)
    ImageView configurationAddImage;

    @BindPresenter
    PublishBlogPresenter mPresenter;
    /**
     * Grid adapter for image thumbnails; it is handed selectMediaList directly in initPublishView,
     * so list changes show after notifyDataSetChanged.
     */
    private BlogThumbnailImageAdapter mBlogThumbnailImageAdapter;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    /**
     * Upper limit on media items, used both as the adapter cap and as the base for the picker's
     * remaining count in openAlbum.
     */
    private int maxSelectNum = 6;

    @BindView(R.id.add_configuration)
    LinearLayout addConfiguration;
    @BindView(R.id.configuration_delete)
    ImageView configurationDelete;
    @BindView(R.id.upload_configuration_dialog)
    LinearLayout uploadConfigurationDialog;
    @BindView(R.id.direct_post)
    TextView directPost;
    @BindView(R.id.finish_configuration_dialog)
    ImageView finishConfigurationDialog;

    /**
     * Static so the chosen configuration survives leaving and re-entering this screen; this class
     * only reads these four fields or resets them in clearConfiguration.
     */
    public static UserConfiguration chooseConfiguration;
    public static List<ActionInfo> selectActionInfo;
    public static List<GraphicalProgram> selectGraphic;
    /**
     * Passed to the presenter as the share flag on every post; initView and clearConfiguration put
     * it back to true.
     */
    public static Boolean isShareGuiSource = true;
    @BindView(R.id.upload_configuration_dialog_checkBox)
    CheckBox uploadConfigurationDialogCheckBox;
    /**
     * Holds either images only, or a video at index 0 optionally followed by one cover image at
     * the last index; setPicOrVideoPath and publishBlog both rely on this layout.
     */
    private List<LocalMedia> selectMediaList = new ArrayList<>();
    /**
     * When true, picking media for a video post selects a single cover image instead of more
     * video, and the cover chooser panel is shown; the various cover and delete buttons switch it
     * on or off.
     */
    private boolean isShowSwichVideoCoverDialog = true;
    @BindView(R.id.video_upload_cover_delete)
    ImageView videoUploadCoverDelete;
    @BindView(R.id.video_upload_cover)
    ImageView videoUploadCover;
    @BindView(R.id.video_upload_cover_relative)
    FrameLayout videoUploadCoverFrameLayout;
    /**
     * Set when the album should open on its own; if the user then comes back from the picker with
     * nothing selected, setPicOrVideoPath closes the whole screen instead of showing an empty
     * form.
     */
    boolean firstOpenAlbum;
    @BindView(R.id.open_guide_album)
    TextView openGuideAlbum;
    @BindView(R.id.open_guide_album_bg)
    LinearLayout openGuideAlbumbg;
    @BindView(R.id.select_configuration_dialog_bg)
    RelativeLayout select_configuration_dialog_bg;
    @BindView(R.id.open_guide_album_dialog)
    LinearLayout openGuideAlbumDialog;
    @BindView(R.id.open_guide_album_checkBox)
    CheckBox openGuideAlbumCheckBox;
    @BindView(R.id.firstfps)
    TextView firstfps;
    @BindView(R.id.firstfps_view)
    View firstfps_view;
    /**
     * Tags chosen for the post, at most three shown with the add button hidden; chips are rebuilt
     * from this list by initFlowLayout.
     */
    List<CommunityHomeResponse.MarkBean> tagList;
    private static final String IS_FROM_SELECT_MOD_ACTION = "isFromSelectModAction";
    /**
     * Set just before navigating to the picker or the tag search so the next onResume reloads
     * media and tags; cleared as soon as onResume handles it.
     */
    boolean isInitData;
    /**
     * Read from the arguments; when true the guide dialog is not shown and the album is never
     * opened automatically.
     */
    boolean isFromSelectModAction;
    /**
     * Usable width from ViewLayoutUtils, cached in initView and used by setViewHeight to size the
     * media area.
     */
    int subtractMarginWidth;

    @Override
    public int setContentView() {
        return R.layout.fragment_publish_blog;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    /**
     * Order matters: the width must be read before setViewHeight, and onClick must bind listeners
     * before initPublishView possibly arms firstOpenAlbum for onResume.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        isOnViewCreated = false;
        tagList = new ArrayList<>();
        isShareGuiSource = true;
        subtractMarginWidth = ViewLayoutUtils.getSubtractMarginWidth();
        initTitle();
        setViewBg();
        onClick();
        initPublishView();
        setViewHeight();
    }

    /**
     * Refreshes state after returning from the picker, the tag search or the configuration
     * screens, then auto-opens the album on a first visit and syncs the configuration label with
     * chooseConfiguration.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Cleared before upDateViewData so that setPicOrVideoPath sees isInitData as false; with
        // firstOpenAlbum set and an empty selection, that is what makes it close the screen.
        if (isInitData) {
            isInitData = false;
            setViewBg();
            upDateViewData();
        }
        // On a fresh entry with the guide already dismissed, the album opens immediately; after a
        // return, setPicOrVideoPath has already cleared firstOpenAlbum when anything was picked,
        // so it does not reopen.
        if (!isFromSelectModAction && !isInitData && firstOpenAlbum) {
            openAlbum();
        }
        // Compares the label with the model name so the icon and delete button are only updated
        // when a different configuration has been chosen; com_from 2 gets the build icon, any
        // other value the paper icon.
        if (chooseConfiguration != null) {
            if (!TextUtils.equals(configurationName.getText().toString(), chooseConfiguration.model_name)) {
                if (chooseConfiguration.com_from == 2) {
                    configurationAddImage.setImageResource(R.drawable.icon_publish_build);
                } else {
                    configurationAddImage.setImageResource(R.drawable.icon_paper);
                }
                configurationName.setText(chooseConfiguration.model_name);
                configurationDelete.setVisibility(View.VISIBLE);
            }
        } else {
            TextUtils.isEmpty(configurationName.getText().toString());
        }

    }

    /**
     * The arguments bundle may be absent, in which case isFromSelectModAction stays false and the
     * normal album-first flow applies.
     */
    @Override
    public void initArguments(Bundle argumentsBundle) {
        if (argumentsBundle != null) {
            isFromSelectModAction = argumentsBundle.getBoolean(IS_FROM_SELECT_MOD_ACTION);
            Timber.i(" initArguments isFromSelectModAction==" + isFromSelectModAction);
        }

    }

    /**
     * Decides the first-visit behaviour and wires the thumbnail grid.
     */
    private void initPublishView() {
        // The guide preference is persisted by the guide checkbox; until it is set the guide
        // dialog appears, otherwise firstOpenAlbum is armed so onResume opens the album without
        // asking.
        if (!isFromSelectModAction) {
            if (!User_SP.getPublishBlogGuideOpenAlbum()) {
                openGuideAlbumDialog.setVisibility(View.VISIBLE);
            } else {
                firstOpenAlbum = true;
            }
        }


        // Three-column grid; the ItemTouchHelper is attached to the grid and also given to the
        // adapter, which receives the shared selectMediaList and the listener that reacts to add
        // and delete taps.
        imageCoverRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
        MediaItemTouchHelperCallback callback = new MediaItemTouchHelperCallback();
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(imageCoverRecyclerview);
        imageCoverRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mBlogThumbnailImageAdapter = new BlogThumbnailImageAdapter();
        mBlogThumbnailImageAdapter.setMaxSize(maxSelectNum);
        mBlogThumbnailImageAdapter.setImageList(selectMediaList);
        mBlogThumbnailImageAdapter.setItemTouchHelper(helper);
        mBlogThumbnailImageAdapter.setThumbImageListener(new MyThumbImageListener());
        imageCoverRecyclerview.setAdapter(mBlogThumbnailImageAdapter);
    }

    /**
     * Switches the media area between three layouts based on selectMediaList: the video card when
     * item 0 is a video, the image grid for images, or the add button when empty. Example: a video
     * followed by one image with isShowSwichVideoCoverDialog true shows the video card with the
     * image as its cover; a video alone shows the first-frame cover with the add-cover button.
     */
    public void setPicOrVideoPath() {
        if (selectMediaList.size() > 0) {
            firstOpenAlbum = false;
            // Only the first item's type is checked because a list is never mixed beyond the
            // video's cover image.
            if (PictureMimeType.getMimeType(selectMediaList.get(0).getMimeType()) == PictureMimeType.ofVideo()) {
                addImageOrVideo.setVisibility(View.GONE);
                imageCoverRecyclerview.setVisibility(View.GONE);
                videoCoverLinear.setVisibility(View.VISIBLE);
                videoCoverDelete.setVisibility(View.VISIBLE);
                // The grid is hidden for a video post and given an empty list so it holds no stale
                // image thumbnails.
                mBlogThumbnailImageAdapter.setImageList(new ArrayList<>());
                mBlogThumbnailImageAdapter.notifyDataSetChanged();
                // Keeps the video's own path as the default cover so deleting a custom cover can
                // fall back to it.
                videoCoverUrl = selectMediaList.get(0).getPath();
                GlideUtils.setImageUrl(videoCoverUrl, videoCoverFrame);
                GlideUtils.setImageUrl(videoCoverUrl, videoCover);
                // The cover chooser panel is shown only while cover selection is still active, so
                // closing it with the OK button keeps it closed.
                if (isShowSwichVideoCoverDialog && swichVideoCoverDialog.getVisibility() == View.GONE) {
                    swichVideoCoverDialog.setVisibility(View.VISIBLE);
                }
                // More than one item means the last item is a custom cover image: it replaces the
                // video frame in both previews and the frame turns white; otherwise the frame
                // stays orange and the add-cover button is offered.
                if (isShowSwichVideoCoverDialog && selectMediaList.size() > 1) {
                    addVideoCoverLinear.setVisibility(View.GONE);
                    videoUploadCoverFrameLayout.setVisibility(View.VISIBLE);
                    videoUploadCoverDelete.setVisibility(View.VISIBLE);
                    firstfps.setVisibility(View.GONE);
                    firstfps_view.setVisibility(View.VISIBLE);
                    ViewColorUtils.setColor(videoCoverFrameLinear, getResources().getColor(R.color.white));
                    GlideUtils.setImageUrl(selectMediaList.get(selectMediaList.size() - 1).getPath(), videoCover);
                    GlideUtils.setImageUrl(selectMediaList.get(selectMediaList.size() - 1).getPath(), videoUploadCover);
                } else {
                    ViewColorUtils.setColor(videoCoverFrameLinear, getResources().getColor(R.color.color_ff8225));
                    addVideoCoverLinear.setVisibility(View.VISIBLE);
                    videoUploadCoverFrameLayout.setVisibility(View.GONE);
                    videoUploadCoverDelete.setVisibility(View.GONE);
                }
            } else {
                // Clears the video preview left over from a previous video selection before
                // switching to the image grid.
                if (videoCover.getVisibility() == View.VISIBLE) {
                    videoCover.setImageDrawable(null);
                }
                addImageOrVideo.setVisibility(View.GONE);
                videoCoverLinear.setVisibility(View.INVISIBLE);
                imageCoverRecyclerview.setVisibility(View.VISIBLE);
                videoCoverDelete.setVisibility(View.GONE);
                mBlogThumbnailImageAdapter.setImageList(selectMediaList);
                mBlogThumbnailImageAdapter.notifyDataSetChanged();

            }
        } else {
            // Nothing picked on the auto-opened album closes the screen; any other empty state,
            // such as after deleting the video, just shows the add button again.
            if (firstOpenAlbum && !isInitData) {
                firstOpenAlbum = false;
                finish();
            } else {
                addImageOrVideo.setVisibility(View.VISIBLE);
                videoCoverLinear.setVisibility(View.INVISIBLE);
                imageCoverRecyclerview.setVisibility(View.GONE);
                videoCoverDelete.setVisibility(View.GONE);
                mBlogThumbnailImageAdapter.setImageList(selectMediaList);
                mBlogThumbnailImageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Binds every click and input listener; several of them only flip flags and visibility, and
     * the real work happens later in openAlbum, onResume or publishBlog.
     */
    private void onClick() {
        ViewClickUtils.setClick(challengeBack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(editText);
                finish();
            }
        });
        // Dismissing the guide through its button arms firstOpenAlbum, so returning from the
        // picker with no media closes the screen as on later visits.
        ViewClickUtils.setClick(openGuideAlbum, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGuideAlbumDialog.setVisibility(View.GONE);
                firstOpenAlbum = true;
                openAlbum();
            }
        });
        ViewClickUtils.setClick(addImageOrVideo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
            }
        });
        // Reopens the cover chooser panel after it was closed with the OK button.
        ViewClickUtils.setClick(showSelectCoverDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swichVideoCoverDialog.setVisibility(View.VISIBLE);
            }
        });
        // Re-enables cover mode before opening the album so openAlbum limits the picker to one
        // image.
        ViewClickUtils.setClick(addVideoCoverLinear, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowSwichVideoCoverDialog = true;
                openAlbum();
            }
        });
        // Drops the custom cover and goes back to the video's first frame; clearing
        // isShowSwichVideoCoverDialog means a later openAlbum picks video again rather than a
        // cover.
        ViewClickUtils.setClick(videoUploadCoverDelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowSwichVideoCoverDialog = false;
                addVideoCoverLinear.setVisibility(View.VISIBLE);
                videoUploadCoverDelete.setVisibility(View.GONE);
                videoUploadCoverFrameLayout.setVisibility(View.GONE);
                firstfps.setVisibility(View.VISIBLE);
                firstfps_view.setVisibility(View.GONE);

                GlideUtils.setImageUrl(videoCoverUrl, videoCover);
                ViewColorUtils.setColor(videoCoverFrameLinear, getResources().getColor(R.color.color_ff8225));
                // The cover is always the last element and only exists when the list holds more
                // than the video, so a lone video is never removed here.
                if (selectMediaList != null && selectMediaList.size() > 1) {
                    selectMediaList.remove(selectMediaList.size() - 1);
                }
            }
        });
        // Marks a pending return so onResume runs initFlow and picks up the tag the search screen
        // leaves in AppDataManager.
        ViewClickUtils.setClick(addTag, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isInitData = true;
                Bundle bundle = new Bundle();
                bundle.putBoolean("popBackStack", true);
                bundle.putBoolean("isaddhistory", false);
                bundle.putBoolean("isAddTag", true);
                Navigation.findNavController(addTag).navigate(R.id.action_to_community_search_tag, bundle);
            }
        });
        // Removes the video and any cover from both the store and the list; with the list empty,
        // setPicOrVideoPath shows the add button, or closes the screen if firstOpenAlbum is still
        // set.
        ViewClickUtils.setClick(videoCoverDelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDataManager.getInstance().saveSelectedMedias(null);
                selectMediaList.clear();
                isShowSwichVideoCoverDialog = false;
                setPicOrVideoPath();
            }
        });
        // Closing the panel also ends cover mode, so setPicOrVideoPath will not show it again on
        // the next refresh.
        ViewClickUtils.setClick(addVideoCoverOk, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowSwichVideoCoverDialog = false;
                swichVideoCoverDialog.setVisibility(View.GONE);
            }
        });
        // Checks run in order: network, non-blank title, at least one media item; the first
        // failure shows its toast and stops, so publishBlog can always read item 0 of
        // selectMediaList.
        ViewClickUtils.setClick(post, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(editText);
                // The presenter's data manager is read here, so this check depends on the
                // presenter already being bound.
                if (!mPresenter.mDataManager.isNetworkAvailable()) {
                    showNegativeToast(R.string.cr_no_internet, "");
                    return;
                }
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    showNegativeToast(R.string.publish_title_empty, "");
                    return;
                }
                if (selectMediaList == null || selectMediaList.size() <= 0) {
                    showNegativeToast(R.string.cr_cm_upload_null, "");
                    return;
                }
                // Without a configuration, the dialog asks whether to attach one, unless the user
                // has ticked the option that skips it; with a configuration the post goes straight
                // out.
                if (!User_SP.getPostConfigurationChooseTag() && chooseConfiguration == null) {
                    showUploadConfigurationDialog();
                } else {
                    publishBlog();
                }
            }
        });
        // Only reachable from the dialog shown after the post checks passed, so the media list is
        // known to be non-empty.
        ViewClickUtils.setClick(directPost, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideUploadConfigurationDialog();
                publishBlog();
            }
        });
        // Leaves the dialog and goes to configuration selection; the post is not sent, and the
        // user posts again on return.
        ViewClickUtils.setClick(selectConfiguration, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideUploadConfigurationDialog();
                startSelectMod();
            }
        });
        ViewClickUtils.setClick(finishConfigurationDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideUploadConfigurationDialog();
            }
        });
        // Empties both blog cache folders for configuration and graphical data before a new
        // selection, so files from an earlier choice are not mixed in.
        ViewClickUtils.setClick(addConfiguration, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both cache folders are emptied before a new configuration is chosen.
                FileManager.delAllFile(Constant.BLOG_CACHE_CONFIGURATION_PATH);
                FileManager.delAllFile(Constant.BLOG_CACHE_GRAPHICAL_PATH);
                startSelectMod();
            }
        });
        // Drops the linked configuration and its static lists, and puts the label, icon and delete
        // button back to the empty state.
        ViewClickUtils.setClick(configurationDelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearConfiguration();
                configurationName.setText(R.string.cr_cm_upload_robot_tip);
                configurationAddImage.setImageResource(R.drawable.icon_add_tag);
                configurationDelete.setVisibility(View.GONE);
            }
        });
        // Caps the title at 100 characters and keeps the counter in step. Example: pasting 105
        // characters trims the text to 100, shows the too-long toast and hides the keyboard;
        // setText then emits again with length 100, which writes 100/100.
        RxTextView.textChanges(editText).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                int maxLength = 100;
                // The counter uses the app's language locale so the digits match the UI language.
                if (charSequence.length() > maxLength) {
                    editText.setText(charSequence.subSequence(0, maxLength));
                    showNegativeToast(String.format(getResources().getString(R.string.cr_app_input_toolong), 1, maxLength), "");
                    editTextLenght.setText(String.format(LanguageUtils.getLanguageLocale(), "%d/100", maxLength));
                    KeyboardUtils.hideSoftInput(mActivity);
                } else {
                    editTextLenght.setText(String.format(LanguageUtils.getLanguageLocale(), "%d/100", charSequence.length()));
                }
            }
        });

        // Persists the skip choice that the post button reads from User_SP.
        uploadConfigurationDialogCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                User_SP.setPostConfigurationChooseTag(isChecked);
            }
        });
        // Persists the guide choice that initPublishView reads on the next visit.
        openGuideAlbumCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                User_SP.setPublishBlogGuideOpenAlbum(isChecked);
            }
        });
    }

    public void showUploadConfigurationDialog() {
        uploadConfigurationDialog.setVisibility(View.VISIBLE);
    }

    public void hideUploadConfigurationDialog() {
        uploadConfigurationDialog.setVisibility(View.GONE);
    }

    /**
     * Routes to the matching configuration screen.
     */
    public void startSelectMod() {
        Bundle bundle = new Bundle();
        // A configuration with com_from 2 goes straight to action selection with the configuration
        // passed as a parcel; otherwise, including when none is chosen, the mod list opens with
        // isPublishBlog set.
        if (chooseConfiguration != null && chooseConfiguration.com_from == 2) {
            bundle.putParcelable("configuration", chooseConfiguration);
            SelectModActionFragment.startSelectModActionFragment(challengeBack, bundle);
        } else {
            bundle.putBoolean("isPublishBlog", true);
            SelectModFragment.startSelectMod(challengeBack, bundle);
        }
    }


    /**
     * Called again on every return in onResume, so the tints are re-applied after other screens.
     */
    private void setViewBg() {
        ViewColorUtils.setColor(post, getResources().getColor(R.color.color_ff8225));
        ViewColorUtils.setColor(addConfiguration, getResources().getColor(R.color.color_2B84FE));
        ViewColorUtils.setColor(openGuideAlbum, getResources().getColor(R.color.color_ff8225));
        ViewColorUtils.setColor(videoCoverFrameLinear, getResources().getColor(R.color.color_ff8225));
        ViewColorUtils.setColor(videoUploadCoverFrameLayout, getResources().getColor(R.color.color_ff8225));
        ViewColorUtils.setColor(addVideoCoverOk, getResources().getColor(R.color.color_ff8225));
        ViewColorUtils.setColor(selectConfiguration, getResources().getColor(R.color.color_ff8225));
        ViewColorUtils.setColor(swichVideoCoverbg, getResources().getColor(R.color.white));
        ViewColorUtils.setColor(openGuideAlbumbg, getResources().getColor(R.color.white));
        ViewColorUtils.setColor(select_configuration_dialog_bg, getResources().getColor(R.color.white));
        ViewColorUtils.setColor(editText, getResources().getColor(R.color.white));
        ViewColorUtils.setColor(firstfps_view, getResources().getColor(R.color.purple_translucent_30));
    }

    /**
     * The local copy shadows the field with the same value.
     */
    private void setViewHeight() {
        int subtractMarginWidth = this.subtractMarginWidth;

        ViewLayoutUtils.setLayoutParams(constraintLayout, subtractMarginWidth / 1.5909091f, 1.6296296f);
        ViewLayoutUtils.setLayoutParams(videoCoverLinear, subtractMarginWidth / 2.9166667f, 1.7777778f);
        ViewLayoutUtils.setRightMargen(videoCoverDelete, ViewLayoutUtils.getMargin());
        // Runs after layout so the on-screen position is known. The media area's top on screen,
        // less dp_12, becomes the delete icon's top margin, placing it just above that area.
        constraintLayout.post(new Runnable() {
            @Override
            public void run() {
                // The view may be gone by the time the posted task runs, so each bound view is
                // checked before use.
                if (constraintLayout != null) {
                    int[] location = new int[2];
                    int headerViewHeight = 0;
                    if (constraintLayout != null) {
                        constraintLayout.getLocationOnScreen(location);
                        headerViewHeight = location[1];
                    }
                    // isAdded guards the use of mContext resources once the fragment is detached.
                    if (isAdded()) {
                        headerViewHeight = headerViewHeight - mContext.getResources().getDimensionPixelOffset(R.dimen.dp_12);
                        if (videoCoverDelete != null) {
                            ViewLayoutUtils.setTopMargen(videoCoverDelete, headerViewHeight);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets the back icon, the title text and the side margins; the delete icons' right margins are
     * the common margin less dp_12 and dp_10.
     */
    private void initTitle() {
        challengeBack.setImageResource(R.drawable.icon_circle_back);
        ViewLayoutUtils.setCommLeftMargen(challengeBack);
        ViewLayoutUtils.setCommLeftMargen(constraintLayout);
        ViewLayoutUtils.setCommRightMargen(videoCoverLinear);
        ViewLayoutUtils.setRightMargen(videoCoverDelete, ViewLayoutUtils.getMargin() - ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_12));
        ViewLayoutUtils.setRightMargen(configurationDelete, ViewLayoutUtils.getMargin() - ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_10));
        title.setText(R.string.cr_cm_tougao);


    }

    /**
     * Path of the selected video, used as the fallback cover when a custom cover is removed.
     */
    String videoCoverUrl = "";

    /**
     * Adds any tag left pending in AppDataManager on the first load.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initFlow();
    }

    /**
     * Called from onResume after the picker or tag search. The merge keeps items the user already
     * had, such as a video kept while a cover image is picked, and contains stops the same media
     * being added twice.
     */
    private void upDateViewData() {

        // Appends the store's media that the current list does not hold yet, then writes the
        // combined list back so the store and the list match.
        for (LocalMedia media : new ArrayList<>(AppDataManager.getInstance().getSelectedMedias())) {
            if (!selectMediaList.contains(media)) {
                selectMediaList.add(media);
            }
        }
        initFlow();
        AppDataManager.getInstance().saveSelectedMedias(selectMediaList);
        setPicOrVideoPath();
    }

    /**
     * Takes at most one pending tag from AppDataManager per call and clears it so the next
     * onResume does not add it again.
     */
    private void initFlow() {
        CommunityHomeResponse.MarkBean markBean = AppDataManager.getInstance().getMarkBean();
        if (markBean != null) {
            tagList.add(markBean);
            AppDataManager.getInstance().setMarkBean(null);
        }
        // Example: two tags plus a newly picked one makes three, so the add button's container is
        // hidden; deleting a chip in initFlowLayout shows it again.
        if (tagList.size() >= 3) {
            ((View) addTag.getParent()).setVisibility(View.GONE);
        }
        initFlowLayout(tagList, flowLayoutTag);
    }

    /**
     * Leaves the screen and drops the selected-media store and the static configuration state, so
     * the next compose starts empty.
     */
    private void finish() {
        AppDataManager.getInstance().saveSelectedMedias(null);
        Navigation.findNavController(challengeBack).popBackStack();
        clearConfiguration();

    }

    /**
     * Resets every static field this screen shares, with isShareGuiSource going back to true.
     */
    private void clearConfiguration() {
        chooseConfiguration = null;
        selectActionInfo = null;
        selectGraphic = null;
        isShareGuiSource = true;
    }

    /**
     * Called by the presenter once the post is accepted.
     */
    @Override
    public void publishBlogSuccess() {
        finish();
    }

    /**
     * Asks for storage, camera and audio permissions as one combined request, and only on
     * completion configures the picker and navigates to it.
     */
    private void openAlbum() {
        KeyboardUtils.hideSoftInput(editText);
        // Bound with LIFECYCLE_DESTROY through the base class add method.
        add(new RxPermissions(this)

                        .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Consumer<Permission>() {
                                       @Override
                                       public void accept(Permission permission) throws Exception {
                                           // Granted returns quietly, so the stream completes and
                                           // the Action below runs.
                                           if (permission.granted) {
                                               return;
                                           } else if (permission.shouldShowRequestPermissionRationale) {
                                               // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                                               Toast.makeText(mContext, "Denied permission without ask never again", Toast.LENGTH_SHORT).show();
                                               finish();

                                           } else {
                                               // 用户拒绝了该权限，并且选中『不再询问』
                                               Timber.d("Can't enable the permission :%s", permission);
                                           }
                                           // Any denial ends here; throwing inside the consumer
                                           // turns it into an error, so the error toast shows and
                                           // the picker is never opened. A denial with a rationale
                                           // also closes the screen first.
                                           throw new Exception(permission.name);
                                       }
                                   }
                                , new Consumer<Throwable>() {
                                    // Runs for every denial path, since each one ends in the throw
                                    // above.
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        showNegativeToast("获取权限失败,无法继续操作!", "");
                                    }
                                },

                        new Action() {
                            // Picks the picker mode and count from what is already selected.
                            // Example: two images chosen gives images only and 6 - 2 = 4 more; a
                            // video with cover mode active gives images only and 1, for the cover.
                            @Override
                            public void run() throws Exception {

                                int chooseMode = PictureMimeType.ofAll();
                                // An empty list leaves all six slots and every media type open.
                                int maxSize = maxSelectNum - (selectMediaList == null ? 0 : selectMediaList.size());
                                if (selectMediaList != null && selectMediaList.size() > 0) {
                                    //判断图片还是视频
                                    int type = PictureMimeType.getMimeType(selectMediaList.get(0).getMimeType());
                                    // A video without cover mode falls through to video mode;
                                    // maxSize is then 6 - 1 = 5, while selectFromGallery caps
                                    // videos at one.
                                    if (type == PictureMimeType.ofVideo() && isShowSwichVideoCoverDialog) {
                                        chooseMode = PictureMimeType.ofImage();
                                        maxSize = 1;
                                    } else if (type == PictureMimeType.ofImage()) {
                                        chooseMode = PictureMimeType.ofImage();
                                    } else if (type == PictureMimeType.ofVideo()) {
                                        chooseMode = PictureMimeType.ofVideo();
                                    }

                                }
                                // isInitData must be set before leaving so onResume merges the
                                // returned media on the way back.
                                selectFromGallery(chooseMode, maxSize);
                                isInitData = true;
                                // The navigation target is the select-portrait destination,
                                // reached from here after the selector is configured.
                                Navigation.findNavController(challengeBack).navigate(R.id.action_global_to_select_portrait);

                            }
                        }

                ),
                LIFECYCLE_DESTROY);

    }

    /**
     * Configures PictureSelector for this fragment with the given media type and count; the
     * parameter maxSelectNum shadows the field of the same name. Options include four columns,
     * multiple selection, one video of at most 60 seconds, compression at quality 80, and
     * isReturnEmpty, which allows finishing with nothing picked; setPicOrVideoPath handles that
     * case.
     */
    private void selectFromGallery(int LocalMediaType, int maxSelectNum) {

        int imageSpanCount = 4;
        Utils.getApp().getResources().getDimensionPixelOffset(R.dimen.dp_74);

        // Builds the style objects first because the chain below reads mPictureParameterStyle and
        // mCropParameterStyle.
        getDefaultStyle();
        PictureSelector.create(this)
                .openGallery(LocalMediaType)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_neuro_style)
                .isWeChatStyle(false)// 是否使用微信图片选择风格
                .isUseCustomCamera(true)// 是否使用自定义相机

                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(mCropParameterStyle)
                .isWithVideoImage(false)
                .maxSelectNum(maxSelectNum)
                .maxVideoSelectNum(1)
                .imageSpanCount(imageSpanCount)
                .isReturnEmpty(true)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .isOriginalImageControl(false)
                .selectionMode(PictureConfig.MULTIPLE)

                .isSingleDirectReturn(false)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .setButtonFeatures(259)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .compressQuality(80)
                .synOrAsy(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .videoMaxSecond(60)
                .videoQuality(0)
                .cutOutQuality(90)
                .minimumCompressSize(100);
    }

    /**
     * Fills the picker and crop style objects with the dark title bar, the purple and grey text
     * colours and the app's icons; it reads colours through getContext, so it needs the fragment
     * attached.
     */
    private void getDefaultStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = true;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.bg_oval_gradual_purple_green;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.text_purple);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.text_purple);
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.selector_media_check;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.bg_oval_gradual_purple_green;
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.text_purple);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.text_gray);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.text_purple);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.text_gray);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.white);
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");

        // The crop style reuses the status-bar font flag from the picture style so both screens
        // match.
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.purple),
                ContextCompat.getColor(getContext(), R.color.white),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(getContext(), R.color.white),
                mPictureParameterStyle.isChangeStatusBarFontColor);

    }

    /**
     * Rebuilds every tag chip from the list each time, so indices stay in step after a deletion.
     */
    private void initFlowLayout(List<CommunityHomeResponse.MarkBean> mark_list,
                                FlowLayout flowLayout) {
        flowLayout.removeAllViews();

        // Null entries are skipped but still use up an index, so each chip's stored index still
        // points at its own list position.
        for (int i = 0; i < mark_list.size(); i++) {
            CommunityHomeResponse.MarkBean data = mark_list.get(i);
            if (data == null) {
                continue;
            }
            View view = getLayoutInflater().inflate(
                    R.layout.publish_blog_flow_tag, flowLayout, false);
            LinearLayout tag_bg = view.findViewById(R.id.tag_bg);
            TextView tagText = view.findViewById(R.id.tag_text);
            ImageView deleteTag = view.findViewById(R.id.delet_tag);
            // The chip's list index is stored on its delete icon; removing it and rebuilding
            // renumbers all the remaining chips.
            deleteTag.setTag(i);
            tagText.setText(StringUtils.isEmpty(data.getMark_name()));
            setTagData(data.getMark_id(), tagText, tag_bg);
            ViewClickUtils.setClick(deleteTag, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The removal changes mark_list, which is tagList when called from initFlow,
                    // so the post sends the reduced list.
                    int index = (int) deleteTag.getTag();
                    mark_list.remove(index);
                    initFlowLayout(mark_list, flowLayout);
                    if (((View) addTag.getParent()).getVisibility() == View.GONE) {
                        ((View) addTag.getParent()).setVisibility(View.VISIBLE);
                    }
                }
            });
            flowLayout.addView(view);
        }
    }

    /**
     * Styles a chip by mark id: ids 1 to 4 get their own background and icon with white text; any
     * other id gets the plain background, no icon, and a blue text colour.
     */
    private void setTagData(int markId, TextView tagText, View tag_bg) {
        int iconRes = 0;
        int backgroundRes = 0;
        tagText.setTextColor(getResources().getColor(R.color.white));
        // Both resource ids start at 0, which setTagDrawable treats as nothing to apply.
        if (markId == 1) {
            backgroundRes = R.drawable.icon_officialpick_tag_normal;
            iconRes = R.drawable.icon_officialpick_tag;
        } else if (markId == 2) {
            backgroundRes = R.drawable.icon_winner_tag_normal;
            iconRes = R.drawable.icon_winner_tag;
        } else if (markId == 3) {
            backgroundRes = R.drawable.icon_teach_tag_normal;
            iconRes = R.drawable.icon_teach_tag;
        } else if (markId == 4) {
            backgroundRes = R.drawable.icon_challenge_tag_normal;
            iconRes = R.drawable.icon_challenge_tag;
        } else {
            backgroundRes = R.drawable.icon_tag_normal;
            tagText.setTextColor(getResources().getColor(R.color.color_2D83FD));
        }
        setTagDrawable(backgroundRes, iconRes, tagText, tag_bg);
    }

    /**
     * backgroundRes becomes the background of tag_bg. iconRes becomes the left compound
     * drawable of the text.
     */
    private void setTagDrawable(int backgroundRes, int iconRes, TextView tagText, View tag_bg) {
        // A zero id skips the icon, so plain tags keep only their text; the padding of 4 is in
        // pixels.
        if (iconRes > 0) {
            tagText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(iconRes), null, null, null);
            tagText.setCompoundDrawablePadding(4);
        }
        if (backgroundRes > 0) {
            tag_bg.setBackground(getResources().getDrawable(backgroundRes));
        }
    }

    /**
     * Sends the post, compressing a video first when it is not already in the blog media cache.
     * Images and already-cached videos go to publishBlogDirectly unchanged. Callers have already
     * checked that selectMediaList is not empty.
     */
    private void publishBlog() {
        Timber.d("publishBlog");
        // Only item 0 decides the path, since a video post keeps the video first.
        if (selectMediaList.get(0) != null && PictureMimeType.getMimeType(selectMediaList.get(0).getMimeType()) == PictureMimeType.ofVideo()) {//视频
            LocalMedia media = selectMediaList.get(0);
            String videoPath;
            // Path lookup order: the Android Q path on Q and later; otherwise the cut path, then
            // the compressed path, then the original path; an empty result falls back to the real
            // path.
            if (SdkVersionUtils.checkedAndroid_Q()) {
                videoPath = media.getAndroidQToPath();
            } else {
                if (media.isCut()) {
                    videoPath = media.getCutPath();
                } else {
                    if (media.isCompressed()) {
                        videoPath = media.getCompressPath();
                    } else {
                        videoPath = media.getPath();
                    }
                }
            }
            // Covers media whose preferred path field was left empty.
            if (TextUtils.isEmpty(videoPath)) {
                videoPath = media.getRealPath();
            }
            File videoFile = new File(videoPath);
            Timber.d("videoPath : %s", videoPath);
            // A video already under the blog cache path is posted as it is, so a file is not
            // compressed twice.
            if (!videoPath.contains(Constant.BLOG_CACHE_MEDIA_PATH)) {//如果不包含博客媒体文件路径就压缩到固定目录
                File pictureFile = new File(Constant.BLOG_CACHE_MEDIA_PATH);

                if (!pictureFile.exists()) {
                    Timber.d("创建目录：" + Constant.BLOG_CACHE_MEDIA_PATH);
                    pictureFile.mkdirs();
                }

                // The compressed copy keeps the source file's name inside the cache directory, so
                // a later file with the same name there is overwritten.
                final String finalCacheVideoPath = Constant.BLOG_CACHE_MEDIA_PATH + videoFile.getName();
                final File finalCacheVideoFile = new File(finalCacheVideoPath);
                Timber.d("cacheVideoFile : %s", finalCacheVideoFile.getAbsolutePath());
                // The compressor calls back off the main thread for progress and success, so those
                // UI updates are posted to the UI thread; onStart and onFailure update the UI
                // directly.
                VideoCompressor.start(videoFile.getAbsolutePath(), finalCacheVideoFile.getPath(), new CompressionListener() {


                    // Last progress value shown, used to refresh the loading text only at
                    // increasing steps of 5 percent.
                    private int current_percent = 0;

                    @Override
                    public void onStart() {
                        // Compression start
                        showLoading(R.string.cr_av_video_ziping);
                        Timber.i("onStart videoFile.length()==%d", videoFile.length());
                    }

                    @Override
                    public void onSuccess() {
                        // On Compression success
                        Timber.i("onSuccess finalCacheVideoFile.length()==%d", finalCacheVideoFile.length());
                        // Runs after 500 ms on the UI thread; if the output file exists it builds
                        // the list to post, otherwise it only logs, and any exception is printed
                        // rather than sent on.
                        Utils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                try {
                                    if (finalCacheVideoFile.exists()) {
                                        long newSizeValue = finalCacheVideoFile.length();
                                        String path = finalCacheVideoFile.getAbsolutePath();
                                        LocalMedia newMedia = (LocalMedia) ParcelHelper.copy(media);// copy to avoid modifying the original object
                                        newMedia.setSize(newSizeValue);
                                        newMedia.setAndroidQToPath(finalCacheVideoPath);
                                        newMedia.setCutPath(finalCacheVideoPath);
                                        newMedia.setCompressPath(finalCacheVideoPath);
                                        newMedia.setPath(finalCacheVideoPath);
                                        newMedia.setRealPath(finalCacheVideoPath);
                                        List<LocalMedia> publishMedias = new ArrayList<>();
                                        publishMedias.add(newMedia);
                                        // Index 1 is the cover when the list holds more than the
                                        // video; the compressed copy goes first so the video-first
                                        // order is kept.
                                        if (selectMediaList.size() > 1) {//已选择有封面,则把封面对象加进去
                                            publishMedias.add(selectMediaList.get(1));
                                        }
                                        Timber.d("onSuccess newSizeValue = " + newSizeValue + " path = " + path);
                                        publishBlogDirectly(editText.getText().toString(), chooseConfiguration, isShareGuiSource, publishMedias, (MainActivity) mActivity);
                                    } else {
                                        Timber.e("压缩文件不存在！！！！");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 500);

                    }

                    // When compression fails the original selection, with its cover, is posted
                    // instead of dropping the post.
                    @Override
                    public void onFailure(String failureMessage) {
                        // On Failure
                        hideLoading();
                        Timber.d("onFailure : " + failureMessage);
                        //压缩失败发布原来的视频
                        publishBlogDirectly(editText.getText().toString(), chooseConfiguration, isShareGuiSource, selectMediaList, (MainActivity) mActivity);

                    }

                    // Example: 3.7 becomes 3 and is skipped; 10.2 becomes 10, which is above 0 and
                    // a multiple of 5, so the text shows 10% and later values must exceed 10.
                    @Override
                    public void onProgress(float percent) {
                        // Update UI with progress value
                        int new_percent = (int) percent;
                        // Values above 100 and repeats of a shown step are ignored.
                        if (new_percent > current_percent) {
                            if (new_percent <= 100) {
                                if (new_percent % 5 == 0) {
                                    current_percent = new_percent;
                                    Utils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showLoading(getResources().getString(R.string.cr_av_video_ziping) + " : " + new_percent + "%");
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancelled() {
                        // On Cancelled
                        Timber.d("onCancelled");

                    }
                }, VideoQuality.HIGH, true, false);
            } else {
                publishBlogDirectly(editText.getText().toString(), chooseConfiguration, isShareGuiSource, selectMediaList, (MainActivity) mActivity);
            }
        } else {
            publishBlogDirectly(editText.getText().toString(), chooseConfiguration, isShareGuiSource, selectMediaList, (MainActivity) mActivity);
        }
    }

    /**
     * The parameters shadow the static fields of the same names; selectActionInfo and
     * selectGraphic are still read from the statics. A null tagList becomes an empty list so the
     * presenter always gets a list.
     */
    private void publishBlogDirectly(String com_title, UserConfiguration chooseConfiguration, boolean isShareGuiSource, List<LocalMedia> selectMediaList, MainActivity mainActivity) {

        if (tagList == null) {
            tagList = new ArrayList<>();
        }
        mPresenter.publishBlog(tagList, com_title, chooseConfiguration, isShareGuiSource, selectMediaList, mainActivity, selectActionInfo, selectGraphic);
    }


    /**
     * Drops the media store and any pending tag so a new instance of this screen does not pick
     * them up.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppDataManager.getInstance().saveSelectedMedias(null);
        AppDataManager.getInstance().setMarkBean(null);
    }


    /**
     * Opens this screen with the given arguments, which may carry isFromSelectModAction.
     */
    public static void startPublishBlogFragment(View view, Bundle argumentsBundle) {
        Navigation.findNavController(view)
                .navigate(R.id.action_to_publish_blog, argumentsBundle);
    }


    /**
     * Pops the back stack up to and including finishId before opening this screen, so that
     * destination is not kept behind it.
     */
    public static void startPublishBlogFragment(View view, Bundle argumentsBundle, int finishId) {
        NavOptions navOptions = new NavOptions.Builder().setPopUpTo(finishId,true).build();

        Navigation.findNavController(view)
                .navigate(R.id.action_to_publish_blog, argumentsBundle, navOptions);
    }

    /**
     * Opens this screen with no arguments, giving the normal album-first flow.
     */
    public static void startPublishBlogFragment(View view) {
        Navigation.findNavController(view)
                .navigate(R.id.action_to_publish_blog);
    }


    /**
     * Thumbnail grid callbacks: add opens the album with the current limits, preview only logs,
     * and delete syncs the store.
     */
    public class MyThumbImageListener implements BlogThumbnailImageAdapter.ThumbImageListener {

        @Override
        public void onAddImage() {
            openAlbum();
        }

        @Override
        public void onPreviewImage(int position) {
            Timber.i("onPreviewImage position = %d", position);
        }

        /**
         * Removes nothing itself; it saves selectMediaList to the store as it stands, so the next
         * merge in upDateViewData cannot bring a deleted item back, and resets the layout to the
         * add button once the list is empty.
         */
        @Override
        public void onDeleteImage(int position) {
            Timber.i("onDeleteImage = %d selectMediaList size = %d", position, selectMediaList.size());
            AppDataManager.getInstance().saveSelectedMedias(selectMediaList);
            if (selectMediaList.isEmpty()) {
                setPicOrVideoPath();
            }

        }
    }
}
