/*
 * Shows the user's saved custom configurations in a three-column grid and routes item actions
 * (open, copy, rename, delete, reset cover) to UserConfigurationPresenter, which does the work and
 * calls back through UserConfigurationView. Launch arguments choose a sync mode and an optional
 * one-shot jump to a model menu; the jump fires when the sync progress dialog is hidden. The
 * presenter's recent model id is read in initArguments and written back in saveArguments and
 * onDestroyView. Resetting a cover opens an overlay panel; its photo option requests permissions,
 * opens the image picker and navigates to portrait selection, while initData applies any media
 * already held by AppDataManager as a cover instead of doing a plain load.
 */
package com.lanbera.neuro.configuration.custom;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliya.adapter.divider.GridBuilder;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.login.UserDataSyncProgressDialog;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.module.media_selector.GlideCacheEngine;
import com.lanbera.neuro.module.media_selector.GlideEngine;
import com.lanbera.neuro.utils.DialogManager;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import timber.log.Timber;

@RequiresPresenter(UserConfigurationPresenter.class)
public class UserConfigurationFragment extends BaseFragment<UserConfigurationPresenter> implements UserConfigurationView {

    @BindPresenter
    UserConfigurationPresenter mPresenter;
    @BindView(R.id.add_configuration)
    ImageView addConfiguration;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cover_delete)
    ImageView coverDelete;
    @BindView(R.id.optimize_cover)
    ImageView optimizeCover;
    @BindView(R.id.photo_cover)
    ImageView photoCover;
    @BindView(R.id.swich_cover_linear)
    ConstraintLayout swichCoverLinear;
    @BindView(R.id.view_bg)
    View view_bg;

    /**
     * Comes from the "sync_mode" argument and is 0 when that key is absent; it is passed to the
     * presenter when loading, switching covers, jumping and opening a configuration.
     */
    private int syncMode = 0;
    /**
     * One-shot flag: while true, the next hideDataSyncDialog clears it and jumps to the menu for
     * model_id.
     */
    boolean isJump;
    boolean isFromBuildDetail;
    /**
     * Grid position of the item whose cover panel is open; onItemResetClick sets it and the
     * optimize option reads it.
     */
    int selectCovwePosition;
    /**
     * Holds the last value from onGetUserConfigurationCount and stays 0 until that callback
     * arrives, so navToCreate allows creation before then.
     */
    private int userConfigurationCount = 0;
    private UserDataSyncProgressDialog syncProgressDialog;
    int model_id;
    boolean openAlbum;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;

    @Override
    public void initArguments(Bundle arguments) {
        if (arguments != null) {
            // The other three values are read only when sync_mode is present; otherwise all four
            // keep their defaults of 0 or false.
            if (arguments.containsKey("sync_mode")) {
                syncMode = arguments.getInt("sync_mode");
                isJump = arguments.getBoolean("isJump");
                isFromBuildDetail = arguments.getBoolean("isFromBuildDetail");
                model_id = arguments.getInt("model_id");
            }
        }
        Timber.tag("自定义同步").i( "syncMode  = %d    isJump==%b    isFromBuildDetail==%b    model_id==%d", syncMode, isJump, isFromBuildDetail,model_id);
        // Paired with setRecentUserModelId in saveArguments and onDestroyView, which store the
        // value back.
        mPresenter.getRecentUserModelId();
    }

    @Override
    public void saveArguments(Bundle arguments) {
        Timber.i("saveArguments");
        mPresenter.setRecentUserModelId();
    }


    @Override
    public void onDestroyView() {
        Timber.d("onDestroyView");
        // Hiding first may run the pending jump; the recent model id is then saved before the view
        // is torn down.
        hideDataSyncDialog();
        mPresenter.setRecentUserModelId();
        super.onDestroyView();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_user_configuration;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        onViewClick();
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        int margin = ViewLayoutUtils.getMargin();
        int dimensionDp = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_16);
        // Horizontal padding uses the shared margin, the top gets 16dp and the bottom none;
        // because the decoration below excludes edges, its 20-unit spacing applies only between
        // cells, so outer spacing comes from this padding.
        recyclerView.setPadding(margin, dimensionDp, margin, 0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        RecyclerView.ItemDecoration decoration = new GridBuilder(mContext).setSpace(20f).setIncludeEdge(false).build();
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(gridLayoutManager);

        ViewColorUtils.setColor(view_bg, ContextCompat.getColor(mContext, R.color.white));

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The count arrives asynchronously through onGetUserConfigurationCount and gates
        // navToCreate.
        mPresenter.getUserConfigurationCount();
        // Calls the main activity's structure, angle and servo spline monitors with false flags;
        // other host activities skip this.
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).monitorStructChange(false, false);
            ((MainActivity) mActivity).monitorAngleChange(false, false);
            ((MainActivity) mActivity).monitorServoSplineData(false);
        }
        // The presenter must hold the RecyclerView before either load below can fill it.
        mPresenter.bindView(recyclerView);
        // Pending selected media take priority: the cover is switched with them instead of a plain
        // configuration load.
        if (!AppDataManager.getInstance().getSelectedMedias().isEmpty()) {
            mPresenter.swichCover(AppDataManager.getInstance().getSelectedMedias(), syncMode);
        } else {
            mPresenter.getUserConfiguration(syncMode);
        }
        // Resets matching state held by the presenter's helpers: match mode 0, no success, first
        // match pending and a face turn index of 0.
        mPresenter.mOperateHelper.setMatchMode(0);
        mPresenter.mDataManager.setMachSucess(false);
        mPresenter.mDataManager.setUserFirstMatch(true);
        mPresenter.mDataManager.lastFaceTurnIndex = 0;
    }

    public void onViewClick() {
        ViewClickUtils.setClick(addConfiguration, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.goToCreateConfiguration();
            }
        });

        ViewClickUtils.setClick(coverDelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the cover panel and leaves the selected item unchanged.
                swichCoverLinear.setVisibility(View.GONE);
            }
        });

        ViewClickUtils.setClick(optimizeCover, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swichCoverLinear.setVisibility(View.GONE);
                // Uses the position stored by onItemResetClick.
                mPresenter.goToResetConfiguration(selectCovwePosition);
            }
        });

        ViewClickUtils.setClick(photoCover, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swichCoverLinear.setVisibility(View.GONE);
                openAlbum();
            }
        });
    }

    /**
     * requestEachCombined emits one combined result. A granted result just returns. A denied one
     * is toasted or logged and then thrown, which RxJava routes to the error callback, ending the
     * stream without completion. Only the completion callback, reached when all permissions were
     * granted, opens the gallery and navigates to portrait selection. The subscription is
     * registered with LIFECYCLE_DESTROY.
     */
    private void openAlbum() {
        add(new RxPermissions(this)
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(permission -> {
                    if (permission.granted) {
                        return;
                    }
                    if (permission.shouldShowRequestPermissionRationale) {
                        Toast.makeText(mContext, "Denied permission without ask never again", Toast.LENGTH_SHORT).show();
                    } else {
                        Timber.d("Can't enable the permission :%s", permission);
                    }
                    throw new Exception(permission.name);
                }, throwable -> {
                    showNegativeToast("获取权限失败,无法继续操作!", "");
                }, () -> {
                    int type = PictureMimeType.ofImage();
                    int maxSelectNum = 1;
                    selectFromGallery(type, maxSelectNum);
                    openAlbum = true;
                    Navigation.findNavController(addConfiguration).navigate(R.id.action_global_to_select_portrait);
                }), LIFECYCLE_DESTROY);
    }

    /**
     * Rebuilds the picker styles first, then configures PictureSelector for the given media type
     * with selection capped at maxSelectNum, the custom camera, 80 percent compression and
     * cropping off.
     */
    private void selectFromGallery(int type, int maxSelectNum) {
        getDefaultStyle();
        PictureSelector.create(this)
                .openGallery(type)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_neuro_style)
                .isWeChatStyle(false)
                .isUseCustomCamera(true)
                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(mCropParameterStyle)
                .isWithVideoImage(false)
                .maxSelectNum(maxSelectNum)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(true)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .isOriginalImageControl(false)
                .selectionMode(2)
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
     * Creates both style objects anew on each call; the crop style is built last because it reads
     * isChangeStatusBarFontColor from the picture style.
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

        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.purple),
                ContextCompat.getColor(getContext(), R.color.white),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(getContext(), R.color.white),
                mPictureParameterStyle.isChangeStatusBarFontColor);

    }

    @Override
    public void navToCreate() {
        // Creation is allowed when the data manager reports the limit open, or while fewer than 80
        // configurations exist: with 79 it navigates, while with 80 and the limit closed it shows
        // the too-many toast.
        if (mPresenter.mDataManager.isOpenConfigurationLimited() || userConfigurationCount < 80) {
            Navigation.findNavController(addConfiguration).navigate(R.id.user_configuration_create_fragment);
        } else {
            showNegativeToast(R.string.cr_custom_robot_more_count, "");
        }
    }

    @Override
    public void onGetUserConfigurationCount(int count) {
        userConfigurationCount = count;
    }

    @Override
    public boolean onBackPressed() {//处理返回按钮点击,比如阻止按钮点击事件
        return true;
    }

    @Override
    public void setDataSyncProgress(int progress) {
        // The first call creates the dialog, blocks dismissal by outside touch and shows it; later
        // calls, while the field holds that dialog, log the value and pass it on as progress.
        if (syncProgressDialog == null) {
            syncProgressDialog = new UserDataSyncProgressDialog();
            syncProgressDialog.setCanceledOnTouchOutside(false);
            if(!syncProgressDialog.isShowing()) showDialog(syncProgressDialog, "UserDataSyncProgressDialog");
        } else {
            Timber.e("setDataSyncProgress : %d", progress);
            syncProgressDialog.setProgress(progress);
        }
    }

    @Override
    public void onDataSyncFail(Throwable throwable) {
        Timber.e("throwable");
        showCommonExceptionToast(throwable, "");
    }

    @Override
    public void showBrainConnectDialog() {
        DialogManager.showCommentBrainConnectDialog();
    }

    @Override
    public void hideDataSyncDialog() {
        Timber.i("hideDataSyncDialog");
        // isJump is cleared before jumping, so repeated hides such as the one in onDestroyView
        // jump only once.
        if (isJump) {
            isJump = false;
            mPresenter.jumpMenu(model_id, syncMode, isFromBuildDetail);
        }
        // Runs whether or not a jump happened, using the same tag that setDataSyncProgress shows
        // the dialog under.
        hideDialog(syncProgressDialog,"UserDataSyncProgressDialog");
    }

    @Override
    public void onItemDeleteClick(int position) {
        showDeleteConfirmDialog(position);
    }

    @Override
    public void onItemCopyClick(int position) {
        mPresenter.copyUserConfiguration(position);
    }

    @Override
    public void onItemResetClick(int position) {
        // Remembers the item and stages it as a temporary configuration in the presenter before
        // showing the cover panel whose buttons act on it.
        selectCovwePosition = position;
        mPresenter.setTempConfiguration(position);
        swichCoverLinear.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemRenameClick(int position) {
        mPresenter.renameUserConfiguration(position);
    }

    @Override
    public void onItemClick(int position) {
        mPresenter.goToUserConfigurationMenuFragment(position, syncMode, false);
    }

    /**
     * Both buttons close the dialog by its tag, so that tag must match the one given to
     * showDialog; only confirm deletes, using the position captured when the dialog was built.
     */
    public void showDeleteConfirmDialog(int position) {
        BaseTitleDialogFragment deleteConfirmDialog = new BaseTitleDialogFragment();
        deleteConfirmDialog.setTitle(R.string.cr_custom_robot_delete);
        deleteConfirmDialog.setMessage(R.string.cr_custom_robot_delete_tip);
        deleteConfirmDialog.setCanceledOnTouchOutside(false);
        deleteConfirmDialog.setCancelClickListener(R.string.cr_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog(null, "DeleteConfigurationConfirmDialog");
            }
        });
        deleteConfirmDialog.setConfirmClickListener(R.string.cr_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog(null, "DeleteConfigurationConfirmDialog");
                mPresenter.deleteUserConfiguration(position);
            }
        });
        showDialog(deleteConfirmDialog, "DeleteConfigurationConfirmDialog", false);
    }



}
