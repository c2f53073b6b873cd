/*
 * Runs the device camera on string commands from Unity. Commands arrive through cameraOperate: "1"
 * checks permissions and binds the camera, "2" starts recording, "3" stops and keeps the
 * recording, "4" takes a photo, and "0" closes the camera. createVideoFile and createPictureFile
 * each make a local file and overwrite the shared outPutUri. The save callbacks run later and read
 * outPutUri and the discardVideo flag, then either scan the file or hand it to copyPathToDCIM on a
 * single background pool. Results go back through tellUnityCameraOperateResult and exitListener.
 * initView puts the data manager into operate mode, and officialExit takes it out again and clears
 * the presenter.
 */
package com.lanbera.neuro.configuration.official.operate.sizu;

import android.Manifest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.camera.core.CameraX;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.VideoCapture;
import androidx.camera.view.CameraView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseTitleFragment;
import com.lanbera.neuro.base.UnityLowerFragment;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.unity.UnityInterface;
import com.luck.picture.lib.PictureMediaScannerConnection;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.luck.picture.lib.tools.AndroidQTransformUtils;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import java.io.File;
import java.lang.ref.WeakReference;

import timber.log.Timber;

@RequiresPresenter(OfficialProPresenter.class)
public class OfficialProFragment extends BaseTitleFragment<OfficialProPresenter> implements OfficialProView {


    @BindView(R.id.cv_camera_view)
    CameraView cvCameraView;
    @BindPresenter
    OfficialProPresenter mPresenter;
    private RxPermissions rxPermissions;
    /**
     * Set by initCamera and cleared in onDestroyView, so each camera view is bound to the lifecycle
     * at most once.
     */
    boolean cameraViewInit = false;
    /**
     * Cleared by recordStart and by cameraOperate "1" and "4", and set to the saved file in
     * onVideoSaved. closeCamera deletes it only if a save has already finished.
     */
    File mVideoFile;
    /**
     * Set by closeCamera when it stops a recording that is not kept; onVideoSaved then deletes it.
     */
    boolean discardVideo;
    /**
     * Overwritten by each create*File call: a media-store content URI string on Android Q and
     * later, otherwise the file's absolute path. Callbacks read whatever value it holds when they
     * run, not the value it held when the capture started.
     */
    String outPutUri;
    UnityLowerFragment.ChangeListener exitListener;
    /**
     * Assigned after the command has been dispatched, so while closeCamera runs it still holds the
     * previous command.
     */
    String lastCameraState;
    /**
     * Set only by the int constructor and passed to the presenter in initView. With the
     * no-argument constructor it stays 0.
     */
    int proNumber;

    public OfficialProFragment() {
    }

    public OfficialProFragment(int modleId) {
        proNumber = modleId;
    }

    public void setExitListener(UnityLowerFragment.ChangeListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_si_zu;
    }

    /**
     * The presenter gets its data and pro number before the two data-manager commands are sent,
     * and Unity is told about entry last.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mPresenter.mDataManager.isInOperateMode = true;
        mPresenter.initData();
        mPresenter.setProNumber(proNumber);
        mPresenter.mDataManager.commWatchStructureChange((byte) 4);
        mPresenter.mDataManager.commExecuteOfficialBrain(1, mPresenter.mDataManager.isOfficialPro, 2);
        UnityInterface.tellUnityOfficialControlEnter("");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Monitoring is restarted on every resume, and the screen stays on only between onResume and
     * onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.mointorBrainConnect();
        mPresenter.monitorUnityAction();
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        super.onPause();

        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    /**
     * Clearing the flag lets the next view's initCamera bind again. Without it, a recreated view
     * would never be bound to the lifecycle.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != cvCameraView) {
            CameraX.unbindAll();
        }
        cameraViewInit = false;
    }

    private void checkPermissions() {
        //打开摄像头 录音
        if (null == rxPermissions) {
            rxPermissions = new RxPermissions(this);
        }
        // requestEachCombined emits one combined result: granted only if all three permissions are
        // granted. shouldShowRequestPermissionRationale is true if any was denied without "never
        // ask again". Throwing in the next handler routes into the error handler, which reports
        // "2".
        add(rxPermissions
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(it -> {
                    Timber.i(new Gson().toJson(it));
                    if (it.granted) {
                        initCamera();
                        cvCameraView.setVisibility(View.VISIBLE);
                        UnityInterface.tellUnityCameraOperateResult("1");
                    } else if (it.shouldShowRequestPermissionRationale) {
                        showPositiveToast("Denied permission without ask never again", "");
                        throw new Exception(it.name);
                    } else {
                        Timber.d("Can't enable the permission :%s", it);
                        throw new Exception(it.name);
                    }

                }, throwable -> {
                    Timber.e(throwable);
                    UnityInterface.tellUnityCameraOperateResult("2");
                }, () -> {

                }), LIFECYCLE_DESTROY);


    }

    /**
     * Turns the torch on and binds the CameraView to this fragment's lifecycle, once per view.
     */
    public void initCamera() {
        if (!cameraViewInit) {
            cameraViewInit = true;
            cvCameraView.enableTorch(true);
            cvCameraView.bindToLifecycle((LifecycleOwner) new WeakReference<>(this).get());
        }

    }

    /**
     * Switches to video mode and records into a new local file. If the file can't be created, it
     * returns without reporting anything to Unity or the listener.
     */
    public void recordStart() {
        String fileName = DateUtils.getCreateFileName("VID_") + ".mp4";
        if (cvCameraView.getCaptureMode() != CameraView.CaptureMode.VIDEO) {
            cvCameraView.setCaptureMode(CameraView.CaptureMode.VIDEO);
        }
        // Cleared so that a closeCamera before this save finishes does not delete the previous
        // recording's file.
        mVideoFile = null;
        File file = createVideoFile(fileName, "");
        if (file == null) return;


        // The main-thread executor makes the callbacks run where fields and views are touched.
        cvCameraView.startRecording(file, ContextCompat.getMainExecutor(getContext().getApplicationContext()), new VideoCapture.OnVideoSavedCallback() {

            @Override
            public void onVideoSaved(File savedFile) {
                Timber.d("onVideoSaved");
                mVideoFile = savedFile;
                // Discard path: removes the local file and, on Q with a content URI, the
                // media-store entry made in createVideoFile.
                if (discardVideo) {
                    discardVideo = false;
                    savedFile.delete();
                    if (SdkVersionUtils.checkedAndroid_Q() && PictureMimeType.isContent(outPutUri)) {
                        getContext().getContentResolver().delete(Uri.parse(outPutUri), null, null);
                    }
                    return;
                }
                // Before Q, outPutUri is the file path from createCameraFile, so only a media scan
                // is needed.
                if (!SdkVersionUtils.checkedAndroid_Q()) {
                    // 通知媒体库更新文件
                    new PictureMediaScannerConnection(getContext(), outPutUri);
                } else {

                    if (PictureMimeType.isContent(outPutUri)) {

                        // The copy result is not used for video. onSuccess only cancels the single
                        // pool.
                        PictureThreadUtils.executeBySingle(new PictureThreadUtils.SimpleTask<Boolean>() {
                            @Override
                            public Boolean doInBackground() {

                                Timber.d("doInBackground");
                                return AndroidQTransformUtils.copyPathToDCIM(getContext(), mVideoFile, Uri.parse(outPutUri));
                            }

                            @Override
                            public void onSuccess(Boolean result) {
                                PictureThreadUtils.cancel(PictureThreadUtils.getSinglePool());
                            }

                        });
                    }
                }


            }


            @Override
            public void onError(int videoCaptureError, String message, Throwable cause) {
                // Resetting the flag means a failed recording can't leave discardVideo set and
                // delete the next one.
                discardVideo = false;
                Timber.d("onError " + Thread.currentThread().getName());
            }
        });
    }

    /**
     * Result codes sent to Unity: "5" saved, "6" copy to the media store failed or had no target.
     */
    public void takePicture() {
        String fileName = DateUtils.getCreateFileName("Picture_") + ".png";
        if (cvCameraView.getCaptureMode() != CameraView.CaptureMode.IMAGE) {
            cvCameraView.setCaptureMode(CameraView.CaptureMode.IMAGE);
        }
        File file = createPictureFile(fileName, "");
        // A file-creation failure notifies only the listener. No result code is sent to Unity and
        // the view stays as it is.
        if (file == null) {
            if (exitListener != null) {
                exitListener.takePictureFailed();
            }
            return;
        }
        // The listener hears takePicture before the capture is even started.
        if (exitListener != null) {
            exitListener.takePicture();
        }


        cvCameraView.takePicture(file, ContextCompat.getMainExecutor(getContext().getApplicationContext()), new ImageCapture.OnImageSavedCallback() {


            @Override
            public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                Timber.i("onImageSaved");
                // Pre-Q success path: scan, report "5", pass the path to the listener, hide the
                // view.
                if (!SdkVersionUtils.checkedAndroid_Q()) {
                    // 通知媒体库更新文件
                    new PictureMediaScannerConnection(getContext(), outPutUri);
                    UnityInterface.tellUnityCameraOperateResult("5");
                    if (exitListener != null) {
                        exitListener.pictureSuccess(file.getPath());
                    }
                    cvCameraView.setVisibility(View.GONE);
                } else {
                    // If outPutUri is not a content URI, the failure is reported and the view is
                    // hidden.
                    if (PictureMimeType.isContent(outPutUri)) {

                        PictureThreadUtils.executeBySingle(new PictureThreadUtils.SimpleTask<Boolean>() {
                            @Override
                            public Boolean doInBackground() {
                                return AndroidQTransformUtils.copyPathToDCIM(getContext(), file, Uri.parse(outPutUri));
                            }

                            @Override
                            public void onSuccess(Boolean result) {
                                if (result) {
                                    UnityInterface.tellUnityCameraOperateResult("5");

                                    if (exitListener != null) {
                                        exitListener.pictureSuccess(file.getPath());
                                    }
                                } else {
                                    if (exitListener != null) {
                                        exitListener.takePictureFailed();
                                    }
                                    UnityInterface.tellUnityCameraOperateResult("6");
                                }
                                // The pool is cancelled and the view hidden whether the copy
                                // returned true or false.
                                PictureThreadUtils.cancel(PictureThreadUtils.getSinglePool());
                                cvCameraView.setVisibility(View.GONE);
                            }

                        });


                    } else {
                        if (exitListener != null) {
                            exitListener.takePictureFailed();
                        }
                        UnityInterface.tellUnityCameraOperateResult("6");
                        cvCameraView.setVisibility(View.GONE);
                    }
                }

            }

            // Failure here notifies the listener but sends no code to Unity and leaves the camera
            // view visible.
            @Override
            public void onError(ImageCaptureException exception) {

                if (exitListener != null) {
                    exitListener.takePictureFailed();
                }
                Timber.d("onError " + Thread.currentThread().getName() + "   exception" + exception.getMessage());

            }
        });


    }


    /**
     * 创建视频文件
     */
    public File createVideoFile(String cameraFileName, String outPutCameraPath) {
        File file = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String diskCacheDir = PictureFileUtils.getVideoDiskCacheDir(getContext());
            Timber.d("diskCacheDir : %s", diskCacheDir);

            File rootDir = new File(diskCacheDir);
            //文件夹不存在时重新创建
            if (!rootDir.exists()) {
                // Creates any missing parent directories before the file path is built.
                rootDir.mkdirs();
            }

            file = new File(rootDir, cameraFileName);
            Timber.d("file : %s", file.getAbsolutePath());
            Uri outPutUriTrmp = MediaUtils.createVideoUri(getContext());
            if (null != outPutUriTrmp) {
                outPutUri = outPutUriTrmp.toString();
            }
            Timber.d("outPutUri : %s", outPutUri);
        } else {
            // Pre-Q: outPutUri becomes the absolute path, and null is returned if no file could be
            // made.
            file = PictureFileUtils.createCameraFile(getContext(), PictureMimeType.ofVideo(), cameraFileName, "", outPutCameraPath);
            if (null != file) {
                Timber.d("file : %s", file.getAbsolutePath());
                outPutUri = file.getAbsolutePath();
            }
            Timber.d("outPutUri : %s", outPutUri);
        }

        return file;
    }

    /**
     * 创建图片文件
     */
    public File createPictureFile(String cameraFileName, String outPutCameraPath) {
        File file = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String diskCacheDir = PictureFileUtils.getDiskCacheDir(getContext());
            Timber.d("diskCacheDir : %s", diskCacheDir);
            File rootDir = new File(diskCacheDir);
            //文件夹不存在时重新创建
            if (!rootDir.exists()) {
                rootDir.mkdirs();
            }
            file = new File(rootDir, cameraFileName);
            Timber.d("file : %s", file.getAbsolutePath());
            Uri outPutUriTrmp = MediaUtils.createImageUri(getContext());
            if (null != outPutUriTrmp) {
                outPutUri = outPutUriTrmp.toString();
            }
            Timber.d("outPutUri : %s", outPutUri);
        } else {
            file = PictureFileUtils.createCameraFile(getContext(), PictureMimeType.ofImage(), cameraFileName, "", outPutCameraPath);
            if (null != file) {
                Timber.d("file : %s", file.getAbsolutePath());
                outPutUri = file.getAbsolutePath();
            }
            Timber.d("outPutUri : %s", outPutUri);
        }

        return file;
    }

    /**
     * Trace "2" then "0": the recording is stopped and discardVideo becomes true. mVideoFile is
     * still null because recordStart cleared it, so the delete below is skipped and onVideoSaved
     * removes the file later. Trace "3" then "0": nothing is recording, lastCameraState is "3",
     * and the view is hidden with the file kept.
     */
    private void closeCamera() {
        Timber.d("closeCamera");
        if (CameraView.CaptureMode.VIDEO == cvCameraView.getCaptureMode()) {
            if (cvCameraView.isRecording()) {
                cvCameraView.stopRecording();
                discardVideo = !TextUtils.equals("3", lastCameraState);
            }


            if (TextUtils.equals("3", lastCameraState)) {
                cvCameraView.setVisibility(View.GONE);
                return;
            }

            // Only reached when an earlier save has finished. On Q it also deletes the media-store
            // row, otherwise it rescans the path.
            if (null != mVideoFile && mVideoFile.exists()) {
                mVideoFile.delete();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && PictureMimeType.isContent(outPutUri)) {
                    getContext().getContentResolver().delete(Uri.parse(outPutUri), null, null);
                } else {
                    new PictureMediaScannerConnection(getContext(), mVideoFile.getAbsolutePath());
                }
            }

        }


        cvCameraView.setVisibility(View.GONE);

    }

    /**
     * Reports "3" and shows the toast right away, before onVideoSaved has stored or copied the
     * file.
     */
    public void onRecordSuccess() {
        Timber.d("onRecordSuccess");
        cvCameraView.stopRecording();

        UnityInterface.tellUnityCameraOperateResult("3");
        showPositiveToast(R.string.cr_save_success, "");

    }

    /**
     * Navigates the view's NavController to the fragment_sizu destination.
     */
    public static void startSiZuFragment(View view) {

        Navigation.findNavController(view).navigate(R.id.fragment_sizu);

    }


    @Override
    public void cameraOperate(String cameraState) {
        Timber.i("cameraState==" + cameraState + "   ThreadName==" + Thread.currentThread().getName());


        switch (cameraState) {
            case "4":
                // "4" and "1" drop the previous capture's URI and file so that later callbacks and
                // closeCamera don't act on them.
                outPutUri = null;
                mVideoFile = null;
                takePicture();
                break;
            case "2":
                recordStart();
                break;
            case "3":
                onRecordSuccess();
                break;
            case "0":
                closeCamera();
                break;
            case "1":
                outPutUri = null;
                mVideoFile = null;
                checkPermissions();
                break;

        }

        lastCameraState = cameraState;


    }

    @Override
    public void officialExit(int exit) {
        Timber.i("officialExit==" + exit);

        // isFree takes the raw exit value, and operate mode ends on both paths.
        mPresenter.mDataManager.isFree = exit;
        mPresenter.mDataManager.isInOperateMode = false;
        // exit 1 sends a single command. Any other value also clears the match flag, sends two
        // commands and stops MainActivity's monitors.
        if (exit == 1) {
            mPresenter.mDataManager.commExecuteOfficialBrain(2, mPresenter.mDataManager.isOfficialPro, 1, false);
        } else {

            mPresenter.mDataManager.setMachSucess(false);
            // These two commands read isOfficialPro, so they must run before it is reset to 0.
            mPresenter.mDataManager.commExecuteOfficialBrain(1, mPresenter.mDataManager.isOfficialPro, 3, false);
            mPresenter.mDataManager.commExecuteOfficialBrain(1, mPresenter.mDataManager.isOfficialPro, 0, false);
            mPresenter.mDataManager.isOfficialPro = 0;
            if (mActivity instanceof MainActivity) {
                ((MainActivity) mActivity).monitorStructChange(false, false);
                ((MainActivity) mActivity).monitorAngleChange(false, false);
            }

        }

        // The presenter is cleared before the listener hears the exit.
        mPresenter.clear();
        if (exitListener != null) {
            exitListener.exit(exit);

        }


    }
}
