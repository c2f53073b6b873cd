/*
 * Lets the user replace their profile portrait from a card screen. A click on the portrait is
 * throttled and gated on network availability, then requests storage, camera and audio
 * permissions. Once they are granted, the fragment configures a single-image, square-crop picture
 * selector with the styles built in getDefaultStyle and moves the card to the select-portrait
 * destination. When data is initialised again, the cropped or compressed file left in
 * AppDataManager becomes portrait_uri before the presenter fetches user info, so the presenter
 * shows and uploads that file. Leaving the view clears that temporary portrait state through the
 * presenter.
 */
package com.lanbera.neuro.account.portrait;

import android.Manifest;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseCardChildFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.module.media_selector.GlideCacheEngine;
import com.lanbera.neuro.module.media_selector.GlideEngine;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.widget.rclayout.RCImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

/**
 * Card child screen tied to UserPortraitEditMenuPresenter; it implements the view contract so the
 * presenter can push a portrait URL or local file path back to it.
 */
@RequiresPresenter(UserPortraitEditMenuPresenter.class)
public class UserPortraitEditMenuFragment extends BaseCardChildFragment<UserPortraitEditMenuPresenter> implements UserPortraitEditMenuView {
    /**
     * Presenter used for every data call here; it must be bound before initData runs, since
     * initData calls it directly.
     */
    @BindPresenter
    UserPortraitEditMenuPresenter mUserPortraitEditMenuPresenter;

    /**
     * Both the click target that starts the picker flow and the Glide target of setUserPortrait.
     */
    @BindView(R.id.img_user_portrait)
    RCImageView imgUserPortrait;

    /**
     * Picker styles are rebuilt by getDefaultStyle each time the selector is configured; the crop
     * style reads the status-bar flag of the picture style.
     */
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;

    @Override
    public int setContentView() {
        return R.layout.fragment_user_portrait_edit_menu;
    }

    /**
     * Only click handling is wired here; the portrait image is filled later, when initData goes
     * through the presenter.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        onViewClick();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Back from the picker: its cropped picture becomes the portrait to upload.
        List<LocalMedia> picked = AppDataManager.getInstance().getSelectedMedias();
        // Only the first item is used, matching the single-image selection. Clearing the saved
        // selection afterwards keeps a later initData from applying the same picture twice.
        if (!picked.isEmpty()) {
            LocalMedia media = picked.get(0);
            // A compressed result wins over the crop output: isCompressed true uses
            // getCompressPath, otherwise getCutPath is used. Wrapping it in a file Uri lets the
            // presenter read the plain path back with getPath().
            AppDataManager.getInstance().portrait_uri = Uri.fromFile(new File(media.isCompressed() ? media.getCompressPath() : media.getCutPath()));
            AppDataManager.getInstance().saveSelectedMedias(null);
        }
        // Must run after portrait_uri is set above, because getUserInfo checks that field to
        // choose between the server portrait and uploading the new local one.
        mUserPortraitEditMenuPresenter.getUserInfo();
        mUserPortraitEditMenuPresenter.monitorUserPortraitChange();
        Timber.i("portrait_url : %s \nportrait_uri: %s", AppDataManager.getInstance().portrait_url, AppDataManager.getInstance().portrait_uri);
    }

    @Override
    public void onDestroyView() {
        Timber.i("onDestroyView");
        // Temporary portrait state is cleared before the base class tears the view down, so a
        // picked file is not uploaded again the next time this screen is built.
        mUserPortraitEditMenuPresenter.clearTempPortrait();
        super.onDestroyView();
    }

    public void onViewClick() {
        // throttleFirst passes only the first click in each BUTTON_THROTTLE_TIME window, so a
        // double tap starts the permission flow once.
        RxView.clicks(imgUserPortrait)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Without a network the flow stops with a no-internet toast instead of
                        // requesting permissions.
                        if (AppDataManager.getInstance().isNetworkAvailable()) {
                            gotoSelectPortrait();
                        }else
                            showNegativeToast(R.string.cr_no_internet, "");
                    }
                });
    }

    /**
     * Accepts a remote URL or a local file path; Glide crops it into a circle and shows the
     * default portrait icon if loading fails.
     */
    @Override
    public void setUserPortrait(String portrait_url) {
        GlideApp.with(mContext)
                .load(portrait_url)
                .error(R.drawable.icon_portrait_default)
                .apply(new RequestOptions().transforms(new CircleCrop()))
                .into(imgUserPortrait);
    }

    private void gotoSelectPortrait() {
        // requestEachCombined emits one Permission for all four. It is granted only when every one
        // is granted, and it has shouldShowRequestPermissionRationale set when one was denied
        // without never-ask-again. The subscription is added under LIFECYCLE_DESTROY.
        add(new RxPermissions(this)
                        .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                Timber.i(new Gson().toJson(permission));
                                // The selector is configured before the card sets the
                                // select-portrait navigation action and ends its layout-out
                                // animation.
                                if (permission.granted) {
                                    selectFromGallery();
                                    baseCardFragmentView.setNavActionId(R.id.action_global_to_select_portrait, null);
                                    baseCardFragmentView.onLayoutOutAnimatorEnd();
                                    return;
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    showPositiveToast("Denied permission without ask never again", "");
                                } else {
                                    Timber.d("Can't enable the permission :%s", permission);
                                }
                                // Every non-granted outcome throws with the permission name, which
                                // routes it to the error consumer below to be logged; the stream
                                // ends there.
                                throw new Exception(permission.name);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Timber.e(throwable);
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                            }
                        }),
                LIFECYCLE_DESTROY);
    }

    /**
     * Builds the selector request: one image from the gallery or camera, with preview, a fixed 1:1
     * crop and compression. The styles must exist before they are passed in, hence getDefaultStyle
     * first.
     */
    private void selectFromGallery() {
        Utils.getApp().getResources().getDimensionPixelOffset(R.dimen.dp_74);
        getDefaultStyle();

        // The crop output is sized 200 by 200 and saved at quality 90, and the compressed copy
        // uses quality 80; initData later takes whichever of the two paths applies.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_neuro_style)
                .isWeChatStyle(false)// Whether to use the wechat style
                .isUseCustomCamera(true)// Whether to use a camera other than the ones that come with it
                .setPictureStyle(mPictureParameterStyle)// Dynamic color style
                .setPictureCropStyle(mCropParameterStyle)// Dynamic color cropping
                .isWithVideoImage(false)// Whether videos and pictures can be selected at the same time
                .maxSelectNum(1)// Maximum quantity of select images
                .imageSpanCount(4)// The tile of each line
                .isReturnEmpty(true)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .isOriginalImageControl(false)// Return original drawing functions
                .selectionMode(1)// single or multiple
                .isSingleDirectReturn(false)// Only valid in single mode
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)// Whether the audio can be played on the preview
                .isCamera(true)// Whether to open Camera button
                .setButtonFeatures(257)
                .isZoomAnim(true)// The Zoom effect when picture resources are in the picture selector list
                .enableCrop(true)// Whether to crop the picture
                .cropImageWideHigh(200, 200)
                .compress(true)// Whether to compress the picture
                .compressQuality(80)// Picture compression quality
                .synOrAsy(true)//Set whether compression is synchronous or asynchronous
                .withAspectRatio(1, 1)//Cropping ratio
                .hideBottomControls(true)// Hide the crop bottom controls
                .isGif(false)// Do you support GIF pictures
                .freeStyleCropEnabled(true)// Crop the box whether it can be stretched or dragged
                .circleDimmedLayer(true)// Whether it is a rounded crop
                .showCropFrame(false)// Whether to display the crop frame
                .showCropGrid(false)// Whether to display the cutting lines
                .openClickSound(false)// Whether to open the shutter sound
                .cutOutQuality(90)// Crop picture save quality
                .minimumCompressSize(50);// Compress pictures larger than 50KB

    }

    /**
     * Fills both style fields from app colours and drawables. getContext() must be non-null, so
     * this only works while the fragment is attached. The crop style is built last because it
     * reuses isChangeStatusBarFontColor from the finished picture style.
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

        // title leftBack Style
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;

        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.text_purple);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.text_purple);

        // check style
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.selector_media_check;

        // Bottom Bg
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);

        // CheckNumBg Style
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.bg_oval_gradual_purple_green;
        // Preview style
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.text_purple);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.text_gray);

        // Complete Button Text color
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.text_purple);
        // Uncompleted Button Text color
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.text_gray);
        // Preview style
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);

        // External preview style
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.white);
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;


        // NavigationBar Color
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");

        // crop  mCropParameterStyle
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.purple),
                ContextCompat.getColor(getContext(), R.color.white),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(getContext(), R.color.white),
                mPictureParameterStyle.isChangeStatusBarFontColor);

    }
}
