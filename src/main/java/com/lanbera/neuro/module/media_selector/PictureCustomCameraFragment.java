/*
 * Camera screen that first runs a storage, then camera, then audio permission chain, and binds the
 * CustomCameraView to the selector config when that chain ends in a grant. A captured photo or
 * video fires requestCamera, which reads size, mime type, dimensions and duration from
 * config.cameraPath into a LocalMedia. cameraHandleResult then sends that media to cropping,
 * compression or onResult. A denied permission shows a dialog that can open the app's settings;
 * isEnterSetting makes onResume re-run the checks once the user comes back. mCameraView is null
 * until the camera is created and is nulled again when the view is destroyed.
 */
package com.lanbera.neuro.module.media_selector;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraX;
import androidx.camera.view.CameraView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lanbera.neuro.R;
import com.lanbera.neuro.utils.Utils;
import com.luck.picture.lib.PictureMediaScannerConnection;
import com.luck.picture.lib.camera.CustomCameraView;
import com.luck.picture.lib.camera.listener.CameraListener;
import com.luck.picture.lib.camera.view.CaptureLayout;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.tools.BitmapUtils;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.luck.picture.lib.tools.ValueOf;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL") public class PictureCustomCameraFragment extends PictureBaseFragment {
  /**
   * Request codes that come back through onRequestPermissionsResult and tell it which step of the
   * storage, camera, audio chain answered.
   */
  private static final int REQUEST_STORAGE = 1;
  private static final int REQUEST_CAMERA = 2;
  private static final int REQUEST_CAMERA_AUDIO = 4;

  private CustomCameraView mCameraView;
  /**
   * Set when the dialog sends the user to app settings; onResume uses it to re-check permissions
   * once on return.
   */
  protected boolean isEnterSetting;

  @Override public int setContentView() {
    return R.layout.fragment_picture_custom_camera;
  }

  @Override public void initData(Bundle savedInstanceState) {
  }

  @Override public void initView(Bundle savedInstanceState) {
    // Storage comes first, and the early return defers the camera request until the storage grant
    // arrives in onRequestPermissionsResult, which then asks for the camera.
    boolean havePermissions = PermissionChecker.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
        && PermissionChecker.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    if (!havePermissions) {
      PermissionChecker.requestPermissions(mActivity,
          new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE },
          REQUEST_STORAGE);
      return;
    }
    // The camera view is built only when camera and audio are both already held; otherwise the
    // missing one is requested and the chain resumes in onRequestPermissionsResult.
    if (PermissionChecker.checkSelfPermission(mContext, Manifest.permission.CAMERA)) {
      boolean haveAudioPermissions = PermissionChecker.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO);
      if (haveAudioPermissions) {
        createCameraView();
      } else {
        PermissionChecker.requestPermissions(mActivity, new String[] { Manifest.permission.RECORD_AUDIO }, REQUEST_CAMERA_AUDIO);
      }
    } else {
      PermissionChecker.requestPermissions(mActivity, new String[] { Manifest.permission.CAMERA }, REQUEST_CAMERA);
    }
  }

  @Override public boolean onBackPressed() {
    // Back leaves this screen by popping the navigation stack; returning true tells the base class
    // the press is handled.
    NavController navController = Navigation.findNavController(mRootView);
    navController.popBackStack();
    return true;
  }

  @Override public void onResume() {
    super.onResume();
    // Runs only after a trip to settings, and repeats the permission chain without requesting
    // anything: a permission still missing brings the dialog back instead.
    if (isEnterSetting) {
      boolean havePermissions = PermissionChecker.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
          && PermissionChecker.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
      if (havePermissions) {
        if (PermissionChecker.checkSelfPermission(mContext, Manifest.permission.CAMERA)) {
          boolean haveAudioPermissions = PermissionChecker.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO);
          if (haveAudioPermissions) {
            createCameraView();
          } else {
            showPermissionsDialog(false, getString(R.string.picture_audio));
          }
        } else {
          showPermissionsDialog(false, getString(R.string.picture_camera));
        }
      } else {
        showPermissionsDialog(false, getString(R.string.picture_jurisdiction));
      }
      // Cleared whatever the outcome, so later resumes skip the check unless the dialog's settings
      // button sets the flag again.
      isEnterSetting = false;
    }

  }

  @Override public void onDestroyView() {
    // Unbinding all CameraX use cases releases the camera with the view, and nulling the field
    // lets createCameraView build again if the view is recreated.
    if (mCameraView != null) {
      CameraX.unbindAll();
      mCameraView = null;
    }
    super.onDestroyView();
  }

  private void createCameraView() {
    // The null guard keeps repeated calls harmless, since initView, onResume and
    // onRequestPermissionsResult can each reach this method.
    if (mCameraView == null) {
      mCameraView = mRootView.findViewById(R.id.m_camera_view);
      initView();
    }
  }

  protected void initView() {
    mCameraView.setPictureSelectionConfig(config);
    // The weak reference is dereferenced at once, so the view receives this fragment itself as its
    // lifecycle owner.
    mCameraView.setBindToLifecycle(new WeakReference<>(this).get());
    // Only positive limits are applied; zero or a negative value leaves the view's own record-time
    // defaults.
    if (config.recordVideoSecond > 0) {
      mCameraView.setRecordVideoMaxTime(config.recordVideoSecond);
    }
    if (config.recordVideoMinSecond > 0) {
      mCameraView.setRecordVideoMinTime(config.recordVideoMinSecond);
    }
    CameraView cameraView = mCameraView.getCameraView();
    if (cameraView != null) {
      // Toggles once at setup, switching away from the view's default lens when the config asks
      // for it.
      if (config.isCameraAroundState) {
        cameraView.toggleCamera();
      }
    }
    CaptureLayout captureLayout = mCameraView.getCaptureLayout();
    if (captureLayout != null) {
      captureLayout.setButtonFeatures(config.buttonFeatures);
    }
    // Captured-image previews are drawn through the selector's global image engine; nothing is
    // loaded when the engine or the file is null.
    mCameraView.setImageCallbackListener((file, imageView) -> {
      if (config != null && PictureSelectionConfig.imageEngine != null) {
        if (file != null) {
          PictureSelectionConfig.imageEngine.loadImage(getContext(), file.getAbsolutePath(), imageView);
        }
      }
    });

    mCameraView.setCameraListener(new CameraListener() {
      @Override public void onPictureSuccess(@NonNull File file) {
        // The mime type must be stored before requestCamera runs, because it derives the media's
        // mime type from config.cameraMimeType.
        config.cameraMimeType = PictureMimeType.ofImage();
        Intent intent=new Intent();
        intent.putExtra("mediaPath",file.getAbsolutePath());
        requestCamera(intent);
      }

      // Same as the photo case, but the video mime type is stored before requestCamera runs.
      @Override public void onRecordSuccess(@NonNull File file) {
        config.cameraMimeType = PictureMimeType.ofVideo();
        Intent intent=new Intent();
        intent.putExtra("mediaPath",file.getAbsolutePath());
        requestCamera(intent);
      }

      // Any capture error is shown as a toast, and the screen is left through the same path as the
      // back button.
      @Override public void onError(int videoCaptureError, @NonNull String message, @Nullable Throwable cause) {
        ToastUtils.s(getContext(), message);
        onBackPressed();
      }
    });
    // The camera view's click callback closes the screen by popping the navigation stack.
    mCameraView.setOnClickListener(() -> onBackPressed());
  }

  /**
   * 获取拍照生成的原图片、视频、音频目录
   */
  protected void requestCamera(Intent data) {
    // on take photo success
    boolean isAndroidQ = SdkVersionUtils.checkedAndroid_Q();
    // The defaults matter for the branches that skip measurement. Audio keeps size 0 and a 0×0
    // size from the zero-filled newSize. lastImageId stays -1, meaning no gallery row was found.
    String mimeType = null;
    long size = 0;
    long duration = 0;
    int lastImageId = -1;
    // In audio mode the path comes from the result intent through getAudioPath; an empty path ends
    // the call with no result delivered.
    if (config.chooseMode == PictureMimeType.ofAudio()) {
      config.cameraPath = getAudioPath(data);
      if (TextUtils.isEmpty(config.cameraPath)) {
        return;
      }
      duration = MediaUtils.extractDuration(getContext(), isAndroidQ, config.cameraPath);
      mimeType = "audio/mpeg";
    }
    // With no camera path, nothing is built or delivered.
    if (!TextUtils.isEmpty(config.cameraPath)) {
      File cameraFile = new File(config.cameraPath);
      int[] newSize = new int[2];
      // Below Android Q the new file is announced to the media scanner, through
      // PictureMediaScannerConnection when isFallbackVersion3 is set and through a scan broadcast
      // otherwise.
      if (!isAndroidQ) {
        if (config.isFallbackVersion3) {
          new PictureMediaScannerConnection(getContext(), config.cameraPath);
        } else {
          mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(config.cameraPath))));
        }
      }
      LocalMedia media = new LocalMedia();
      if (config.chooseMode != PictureMimeType.ofAudio()) {
        if (PictureMimeType.isContent(config.cameraPath)) {
          // content:// 路径，先解析出真实路径
          String cameraPath = PictureFileUtils.getPath(Utils.getApp(), Uri.parse(config.cameraPath));
          // The size is taken from the resolved real file, because a content URI string cannot be
          // measured as a File.
          File file = new File(cameraPath);
          size = file.length();
          mimeType = PictureMimeType.getMimeType(config.cameraMimeType);
          if (PictureMimeType.eqImage(mimeType)) {
            // Images are measured through the content resolver; videos also get their duration
            // here, with the Android Q flag forced to true for content URIs.
            newSize = MediaUtils.getLocalImageSizeToAndroidQ(mContext, config.cameraPath);
          } else {
            newSize = MediaUtils.getLocalVideoSize(mContext, Uri.parse(config.cameraPath));
            duration = MediaUtils.extractDuration(getContext(), true, config.cameraPath);
          }

          int lastIndexOf = config.cameraPath.lastIndexOf("/") + 1;
          media.setId(lastIndexOf > 0 ? ValueOf.toLong(config.cameraPath.substring(lastIndexOf)) : -1);
          media.setRealPath(cameraPath);
          // Only the custom camera supplies an intent, whose mediaPath extra holds the absolute
          // file path from the camera listener.
          if (config.isUseCustomCamera && data != null) {
            media.setAndroidQToPath(data.getStringExtra("mediaPath"));
          }

        } else {
          // 普通文件路径
          size = cameraFile.length();
          mimeType = PictureMimeType.getMimeType(config.cameraMimeType);
          if (PictureMimeType.eqImage(mimeType)) {
            // The image is rotated by its stored orientation degree before it is measured, so
            // width and height describe the upright picture.
            int degree = PictureFileUtils.readPictureDegree(mContext, config.cameraPath);
            BitmapUtils.rotateImage(degree, config.cameraPath);
            newSize = MediaUtils.getLocalImageWidthOrHeight(config.cameraPath);
          } else {
            newSize = MediaUtils.getLocalVideoSize(config.cameraPath);
            duration = MediaUtils.extractDuration(getContext(), false, config.cameraPath);
          }
          // Plain file paths have no media-store id, so the current time in milliseconds serves as
          // the id.
          media.setId(System.currentTimeMillis());
        }
      }
      // Common fields are filled for every mode; audio reaches here with mimeType "audio/mpeg" and
      // its extracted duration.
      media.setDuration(duration);
      media.setWidth(newSize[0]);
      media.setHeight(newSize[1]);
      media.setPath(config.cameraPath);
      media.setMimeType(mimeType);
      media.setSize(size);
      media.setChooseModel(config.chooseMode);
      cameraHandleResult(media, mimeType);
      // 删除系统相册中最新一条重复的图片记录
      if (!isAndroidQ) {
        // Only images below Android Q are checked, and -1 from getLastImageId means no row was
        // found, so nothing is removed.
        if (PictureMimeType.eqImage(media.getMimeType())) {
          lastImageId = MediaUtils.getLastImageId(getContext(), media.getMimeType());
          if (lastImageId != -1) {
            MediaUtils.removeMedia(getContext(), lastImageId);
          }
        }
      }
    }

  }

  /**
   * 相机执行回调
   */
  private void cameraHandleResult(LocalMedia media, String mimeType) {
    // Cropping takes priority over compression, and compression is skipped when the user chose the
    // original image. Any other case delivers the single media item straight to onResult.
    boolean eqImage = PictureMimeType.eqImage(mimeType);
    if (config.enableCrop && eqImage) {
      // Keeps the uncropped path before cropping starts, so the original stays reachable after the
      // crop result replaces it.
      config.originalPath = config.cameraPath;
      startCrop(config.cameraPath, mimeType);
    } else if (config.isCompress && eqImage && !config.isCheckOriginalImage) {
      // 需要压缩处理的话
      List<LocalMedia> images = new ArrayList<>();
      images.add(media);
      compressImage(images);
    } else {
      List<LocalMedia> result = new ArrayList<>();
      result.add(media);
      onResult(result);
    }
  }

  /**
   * Only the first grant result is read, so for the two-permission storage request
   * READ_EXTERNAL_STORAGE alone decides. An empty result array, as from a cancelled request,
   * counts as a denial.
   */
  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case REQUEST_STORAGE:
        // READ/WRITE_EXTERNAL_STORAGE
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // A storage grant moves straight to the camera request without checking whether the
          // camera is already allowed.
          PermissionChecker.requestPermissions(mActivity, new String[] { Manifest.permission.CAMERA }, REQUEST_CAMERA);
        } else {
          showPermissionsDialog(true, getString(R.string.picture_jurisdiction));
        }
        break;
      case REQUEST_CAMERA:
        // Camera
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // After a camera grant, audio is checked next; the view is created here only if audio is
          // already held.
          boolean haveAudioPermissions = PermissionChecker.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO);
          if (haveAudioPermissions) {
            createCameraView();
          } else {
            PermissionChecker.requestPermissions(mActivity, new String[] { Manifest.permission.RECORD_AUDIO }, REQUEST_CAMERA_AUDIO);
          }
        } else {
          showPermissionsDialog(true, getString(R.string.picture_camera));
        }
        break;
      case REQUEST_CAMERA_AUDIO:
        // RECORD_AUDIO
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // The audio grant is the last link of the chain, so the camera view can be built.
          createCameraView();
        } else {
          showPermissionsDialog(false, getString(R.string.picture_audio));
        }
        break;
    }
  }

  /**
   * 显示没有权限提示
   *
   * @param camera    是否为拍照
   * @param errorMsg  错误提示语
   */
  @Override protected void showPermissionsDialog(boolean camera, String errorMsg) {
    // The dialog appears only while the fragment is visible to the user; otherwise the call does
    // nothing.
    if (!isVisibleToUsers) {
      return;
    }
    final PictureCustomDialog dialog = new PictureCustomDialog(getContext(), R.layout.picture_wind_base_dialog);
    // The dialog cannot be dismissed by back or an outside touch, so the user must pick one of its
    // two buttons.
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
    Button btn_commit = dialog.findViewById(R.id.btn_commit);
    btn_commit.setText(getString(R.string.picture_go_setting));
    TextView tvTitle = dialog.findViewById(R.id.tv_title);
    TextView tv_content = dialog.findViewById(R.id.tv_content);
    tvTitle.setText(getString(R.string.picture_prompt));
    tv_content.setText(errorMsg);
    btn_cancel.setOnClickListener(v -> {
      dialog.dismiss();
      // Cancelling closes the activity, since the camera cannot work without the permission.
      closeActivity();
    });
    btn_commit.setOnClickListener(v -> {
      dialog.dismiss();
      PermissionChecker.launchAppDetailsSettings(getContext());
      // Setting the flag after opening settings makes the next onResume re-run the permission
      // checks.
      isEnterSetting = true;
    });
    dialog.show();
  }
}
