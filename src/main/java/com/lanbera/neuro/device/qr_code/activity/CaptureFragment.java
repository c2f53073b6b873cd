/*
 * Runs a camera preview that scans Wi-Fi QR codes, then connects to a brain device over the
 * network the code describes. initView hooks the SurfaceView callback. onResume either starts
 * scanning or, after the user was sent to Wi-Fi settings, reconnects with the saved DeviceInfo,
 * and onPause stops scanning. A decoded code reaches handleDecode, and returnResult parses its T:,
 * P: and S: fields, stops the camera and hands the device to the presenter. The presenter's
 * connectSuccess, connectFailed and Wi-Fi callbacks then leave, rescan or show the copy-password
 * dialog, with isSwitchWifi, mDevice, hasSurface and handler as the state these paths share.
 */
package com.lanbera.neuro.device.qr_code.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.google.zxing.Result;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseTitleFragment;
import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.bean.DeviceInfo;
import com.lanbera.neuro.device.qr_code.assit.AmbientLightManager;
import com.lanbera.neuro.device.qr_code.assit.BeepManager;
import com.lanbera.neuro.device.qr_code.camera.CameraManager;
import com.lanbera.neuro.device.qr_code.view.ViewfinderView;
import com.lanbera.neuro.main.HomeFragment;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.ByteUtils;
import com.lanbera.neuro.utils.MatchUtils;
import com.lanbera.neuro.utils.NetworkUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import timber.log.Timber;

/**
 * Opens the camera, scans a Wi-Fi QR code and connects to the brain described by it.
 */
@RequiresPresenter(CapturePresenter.class)
public class CaptureFragment extends BaseTitleFragment<CapturePresenter> implements CaptureView, SurfaceHolder.Callback {
   private static final String TAG = "QRCode CaptureFragment";
   public static final int REQ_CODE = 0xf0f0;
   
   /**
    * 扫码结果回调的 Bundle 对应的 Key
    */
   public static final String EXTRA_SETTING_BUNDLE = "SETTING_BUNDLE";
   public static final String EXTRA_SCAN_RESULT = "SCAN_RESULT";
   /**
    * 来自调用方的参数，"扫描区域全屏"。
    */
   public static final String KEY_SCAN_AREA_FULL_SCREEN = "SCAN_AREA_FULL_SCREEN";
   public static final boolean VALUE_SCAN_AREA_FULL_SCREEN = true;
   /**
    * 来自调用方的参数，"扫描区域显示取景框"。
    */
   public static final boolean VALUE_SCAN_AREA_VIEW_FINDER = false;
   
   /**
    * 来自调用方的参数，"显示扫描框上的提示文字"。
    */
   public static final String KEY_NEED_SCAN_HINT_TEXT = "KEY_NEED_SCAN_HINT_TEXT";
   public static final boolean VALUE_SCAN_HINT_TEXT = true;
   public static final boolean VALUE_NO_SCAN_HINT_TEXT = false;
   
   /**
    * 来自调用方的参数，key 对应的 value 是 扫码成功后的"提示音"的开关。
    */
   public static final String KEY_NEED_BEEP = "NEED_BEEP";
   
   /**
    * 来自调用方的参数，key 对应的 value 是 扫码成功后的"振动"的开关。
    */
   public static final String KEY_NEED_VIBRATION = "NEED_VIBRATION";
   
   public static final boolean VALUE_BEEP = true;
   public static final boolean VALUE_NO_BEEP = false;
   public static final boolean VALUE_VIBRATION = true;
   public static final boolean VALUE_NO_VIBRATION = false;
   
   /**
    * 来自调用方的参数，"曝光补偿"。
    */
   public static final String KEY_NEED_EXPOSURE = "NEED_EXPOSURE";
   public static final boolean VALUE_EXPOSURE = true;
   public static final boolean VALUE_NO_EXPOSURE = false;
   
   
   /**
    * 来自调用方的参数，"手电筒"的模式。
    */
   public static final String KEY_FLASHLIGHT_MODE = "FLASHLIGHT_MODE";
   public static final byte VALUE_FLASHLIGHT_OFF = 0;      // 默认情况下直接关闭
   public static final byte VALUE_FLASHLIGHT_ON = 1;      // 默认情况下直接打开
   public static final byte VALUE_FLASHLIGHT_AUTO = 2;      // 自动，当环境亮度低时需要打开
   
   
   /**
    * 来自调用方的参数，"屏幕方向"的模式。
    */
   public static final String KEY_ORIENTATION_MODE = "ORIENTATION_MODE";
   public static final byte VALUE_ORIENTATION_PORTRAIT = 0;      // 锁定竖屏
   public static final byte VALUE_ORIENTATION_LANDSCAPE = 1;      // 锁定横屏
   public static final byte VALUE_ORIENTATION_AUTO = 2;      // 跟随重力感应
   
   /**
    * Read from the arguments, but used here only for logging on back press.
    */
   int navActionId;
   /**
    * VALUE_FLASHLIGHT_ON turns the torch on in initCamera and surfaceCreated.
    * VALUE_FLASHLIGHT_AUTO creates an AmbientLightManager. Any other value does neither.
    */
   byte flashlightMode;   //  @IntDef({VALUE_FLASHLIGHT_OFF, VALUE_FLASHLIGHT_ON, VALUE_FLASHLIGHT_AUTO})
   /**
    * Only VALUE_ORIENTATION_LANDSCAPE has an effect here: it makes startScan enable the
    * orientation detector.
    */
   byte orientationMode;  //  @IntDef({VALUE_ORIENTATION_PORTRAIT, VALUE_ORIENTATION_LANDSCAPE, VALUE_ORIENTATION_AUTO})
   /**
    * No argument key sets this, so the scan area is always full screen, and startScan passes that
    * to the camera and the viewfinder.
    */
   boolean needFullScreen = VALUE_SCAN_AREA_FULL_SCREEN;
   boolean needBeep;
   boolean needVibration;
   boolean needExposure;
   boolean needScanHintText;
   
   @BindView(R.id.sv_preview)
   SurfaceView svPreview;
   @BindView(R.id.basetitlebar_root)
   ConstraintLayout baseTitleBarRoot;
   @BindView(R.id.title)
   TextView tvTitle;
   @BindView(R.id.rightText)
   TextView rightText;
   @BindView(R.id.viewfinder_view)
   ViewfinderView viewfinderView;
   @BindView(R.id.tv_scan_hint)
   TextView tvScanHint;
   private MyOrientationDetector myOrientationDetector;
   
   
   private CameraManager cameraManager;
   /**
    * True from surfaceCreated until surfaceDestroyed. It tells startScan whether to open the
    * camera now or wait for the callback.
    */
   private boolean hasSurface;
   private AmbientLightManager ambientLightManager;
   private BeepManager beepManager;
   /**
    * Set only while a scan runs: startScan clears it, initCamera creates it once the camera opens,
    * and stopScan quits and clears it.
    */
   private CaptureActivityHandler handler;
   
   @BindPresenter
   CapturePresenter mPresenter;
   
   /**
    * Device parsed from the last scanned code. onResume reconnects with it when the user returns
    * from Wi-Fi settings.
    */
   DeviceInfo mDevice;
   /**
    * True while the user is away switching Wi-Fi by hand from the dialog. While it is set,
    * onResume reconnects instead of scanning, and restartActivity does not resume.
    */
   public boolean isSwitchWifi = false;
   
   @Override
   public int setContentView() {
      return R.layout.fragment_capture;
   }
   
   @Override
   public void initArguments(Bundle savedInstanceState) {
      // With no bundle, every read below falls back to its default: flashlight off, landscape,
      // beep and vibration on, no exposure and no hint text.
      if (savedInstanceState == null) savedInstanceState = new Bundle();
      navActionId = savedInstanceState.getInt("nav_action_id", 0);
      flashlightMode = ByteUtils.int2Byte(savedInstanceState.getInt(KEY_FLASHLIGHT_MODE, VALUE_FLASHLIGHT_OFF));
      orientationMode = ByteUtils.int2Byte(savedInstanceState.getInt(KEY_ORIENTATION_MODE, VALUE_ORIENTATION_LANDSCAPE));
      needBeep = savedInstanceState.getBoolean(KEY_NEED_BEEP, VALUE_BEEP);
      needVibration = savedInstanceState.getBoolean(KEY_NEED_VIBRATION, VALUE_VIBRATION);
      needExposure = savedInstanceState.getBoolean(KEY_NEED_EXPOSURE, VALUE_NO_EXPOSURE);
      needScanHintText = savedInstanceState.getBoolean(KEY_NEED_SCAN_HINT_TEXT, VALUE_NO_SCAN_HINT_TEXT);
      Log.d(TAG, "initArguments: orientationMode = " + orientationMode);
      
      // The light helper exists only in auto mode. The null checks in startScan and stopScan
      // depend on that.
      if (flashlightMode == VALUE_FLASHLIGHT_AUTO) {
         ambientLightManager = new AmbientLightManager(mContext);
      }
      beepManager = new BeepManager(mActivity, needBeep, needVibration);
      
   }
   
   @Override
   public void saveArguments(Bundle outState) {
      super.saveArguments(outState);
      Log.d(TAG, "saveArguments: ");
      
   }
   
   @Override
   public void initView(Bundle savedInstanceState) {
      super.initView(savedInstanceState);
      Timber.d("initView: ");
      UnityInterface.tellUnityOpenBlur(1);
      svPreview.setZOrderMediaOverlay(true);
      SurfaceHolder surfaceHolder = svPreview.getHolder();
      surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
      // Registering here lets surfaceCreated open the camera as soon as the surface exists.
      // startScan registers again only when the surface is missing.
      surfaceHolder.addCallback(this);
      
      myOrientationDetector = new MyOrientationDetector(mContext);
      tvTitle.setText(R.string.cr_brain_scan_qr);
      rightText.setVisibility(View.VISIBLE);
      rightText.setText(R.string.cr_brain_help);
      
      ViewLayoutUtils.setCommRightMargen(rightText, mActivity);
      baseTitleBarRoot.setBackground(null);
      // Subscribes the help button once for each view creation. Calling it again would add a
      // second subscription.
      onViewClicked();
      // Paired with setHostSport(false) in onBackPressed.
      mPresenter.mDataManager.setHostSport(true);
   }
   
   @Override
   public void initData(Bundle savedInstanceState) {
      Log.d(TAG, "initData: ");
   }
   
   @Override
   public void onResume() {
      super.onResume();
      
      mPresenter.monitorBrainSendData();
      mPresenter.monitorBrainCheckVersion();
      // mDevice is set only after a code was parsed, so this path runs when returning from the
      // Wi-Fi settings the dialog opened. The camera stays stopped, and the presenter connects
      // again with the same SSID and password.
      if (isSwitchWifi && mDevice != null) {
         stopScan();
         mPresenter.connectInit(mDevice);
         mPresenter.startConnectBrain();
      } else {
         startScan();
      }
   
   }
   
   @Override
   public void onStop() {
      super.onStop();
   }
   
   
   private void startScan() {
      Timber.d("startScan");
      // The detector is seeded with the current display rotation, so only a turn to the opposite
      // landscape side restarts the scan.
      if (orientationMode == VALUE_ORIENTATION_LANDSCAPE) {
         myOrientationDetector.enable();
         myOrientationDetector.setLastOrientation(mActivity.getWindowManager().getDefaultDisplay().getRotation());
      }
      // A new CameraManager is made on each start. Clearing handler below makes initCamera build a
      // handler for this manager instead of keeping one tied to the old camera.
      cameraManager = new CameraManager(mActivity.getApplication(), needExposure, needFullScreen);
      
      viewfinderView.setCameraManager(cameraManager);
      viewfinderView.setNeedDrawText(needScanHintText);
      viewfinderView.setScanAreaFullScreen(needFullScreen);
      handler = null;
      
      beepManager.updatePrefs();
      
      if (ambientLightManager != null) {
         ambientLightManager.start(cameraManager);
      }
      
      SurfaceHolder surfaceHolder = svPreview.getHolder();
      if (hasSurface) {
         // The surface still exists, so surfaceCreated() won't be called; init the camera here.
         initCamera(surfaceHolder);
      } else {
         // Install the callback and wait for surfaceCreated() to init the camera.
         surfaceHolder.addCallback(this);
      }
   }
   
   
   @Override
   public void onPause() {
      Log.d(TAG, "onPause: ");
      // Camera, sensor, beep and handler are released on every pause, so that onResume can build
      // them again from scratch.
      stopScan();
      super.onPause();
   }
   
   private void stopScan() {
      Timber.d("stopScan");
      myOrientationDetector.disable();
      // The decoding handler was created with this cameraManager, so it is quit before the camera
      // driver closes under it.
      if (handler != null) {
         handler.quitSynchronously();
         handler = null;
      }
      if (ambientLightManager != null) {
         ambientLightManager.stop();
      }
      beepManager.close();
      cameraManager.closeDriver();
      // Only the waiting registration made by startScan is removed. With a live surface the
      // callback stays, so surfaceDestroyed can still clear hasSurface.
      if (!hasSurface) {
         SurfaceHolder surfaceHolder = svPreview.getHolder();
         surfaceHolder.removeCallback(this);
      }
   }
   
   
   @Override
   public boolean onBackPressed() {
      // Matches the tellUnityOpenBlur call in initView.
      UnityInterface.tellUnityCloseBlur();
      Timber.d("navActionId = %d", navActionId);
      // Pops one navigation entry and returns true, so the press counts as handled here.
      Navigation.findNavController(rightText).popBackStack();
      mPresenter.mDataManager.setHostSport(false);
      return true;
   }
   
   
   @SuppressLint("CheckResult")
   public void onViewClicked() {
      // throttleFirst lets through only the first tap in each BUTTON_THROTTLE_TIME window, so
      // rapid taps on the help text call startHostConnectFragment once.
      RxView.clicks(rightText)
            .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
            .subscribe(new Consumer<Unit>() {
               @Override
               public void accept(Unit unit) throws Exception {
                  HostConnectFragment.startHostConnectFragment(rightText, false);
               }
            });
   }
   
   ViewfinderView getViewfinderView() {
      return viewfinderView;
   }
   
   /**
    * Null before initCamera succeeds and after stopScan.
    */
   public Handler getHandler() {
      return handler;
   }
   
   /**
    * Each startScan replaces this with a new instance.
    */
   public CameraManager getCameraManager() {
      return cameraManager;
   }
   
   @Override
   public void surfaceCreated(SurfaceHolder holder) {
      // The flag keeps a repeated surface report from running initCamera twice. initCamera also
      // returns early if the camera is already open.
      if (!hasSurface) {
         hasSurface = true;
         initCamera(holder);
      }
      if (flashlightMode == VALUE_FLASHLIGHT_ON) {
         if (cameraManager != null) {
            cameraManager.setTorch(true);
         }
      }
   }
   
   @Override
   public void surfaceDestroyed(SurfaceHolder holder) {
      // The next startScan will then wait for surfaceCreated instead of opening the camera
      // directly.
      hasSurface = false;
   }
   
   
   @Override
   public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
   }
   
   
   /**
    * A valid barcode has been found, so give an indication of success and hand the result on.
    *
    * @param rawResult The contents of the barcode.
    */
   public void handleDecode(Result rawResult) {
      beepManager.playBeepSoundAndVibrate();
      try {
         // The result is handled 300 ms after the beep starts, on the same thread. An interrupt
         // only cuts the wait short.
         Thread.sleep(300);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }
      returnResult(Activity.RESULT_OK, rawResult.getText());
      
   }
   
   private void initCamera(SurfaceHolder surfaceHolder) {
      if (surfaceHolder == null) {
         throw new IllegalStateException("No SurfaceHolder provided");
      }
      // Both startScan and surfaceCreated can reach this method, so an already open camera is left
      // as it is rather than opened twice.
      if (cameraManager.isOpen()) {
         return;
      }
      try {
         cameraManager.openDriver(surfaceHolder);
         if (flashlightMode == VALUE_FLASHLIGHT_ON) {
            cameraManager.setTorch(true);
         }
         if (handler == null) {
            handler = new CaptureActivityHandler(this, cameraManager);
         }
      } catch (Exception e) {
         // Any failure to open the camera becomes RESULT_CANCELED, which leaves the screen and
         // shows the camera error text as a toast.
         returnResult(Activity.RESULT_CANCELED, getString(R.string.msg_camera_framework_bug));
      }
   }
   
   public void drawViewfinder() {
      viewfinderView.drawViewfinder();
   }
   
   private void returnResult(int result, String msg) {
      String wifiDataStr;
      String wifiMode;
      String wifiPwd;
      String wifiSSID;
      switch (result) {
         case Activity.RESULT_OK:
            Timber.i("onActivityResult: 二维码扫描成功：");
            // 协议字符串格式(T:nopass;P:12345678;S:test903;)
            try {
               wifiDataStr = msg;
               // Each field is found by its key at the start of a field and is cut at the next ';'.
               // For "T:nopass;P:12345678;S:test903;" this gives type "nopass", password
               // "12345678" and SSID "test903". An absent key gives an empty value. A value with
               // no ';' after it, or a code without an SSID, throws and ends up in the catch
               // below.
               wifiMode = readWifiField(wifiDataStr, "T:");
               wifiPwd = readWifiField(wifiDataStr, "P:");
               wifiSSID = readWifiField(wifiDataStr, "S:");
               if (wifiSSID.isEmpty()) {
                  throw new IllegalArgumentException(msg);
               }
               
               // 连接头环
               DeviceInfo mDevice = new DeviceInfo();
               mDevice.setSsid(wifiSSID);
               mDevice.setPassword(wifiPwd);
               mDevice.setType(wifiMode);
               // The brain's address is stored as text around a ':'. The first piece becomes the
               // IP and the second is parsed as the port. A value with no ':' or a non-numeric
               // port throws and lands in the catch, which shows the scanned text as an error
               // toast.
               String[] address = User_SP.getBrainApAddress().split(":");
               mDevice.setIp(address[0]);
               mDevice.setPort(Integer.parseInt(address[1]));
               Timber.i(mDevice.toString());
               // Kept on the fragment so onResume can reconnect after a manual Wi-Fi switch. Until
               // this line, the local of the same name shadows the field.
               this.mDevice = mDevice;
               // Camera and decoding stop before the presenter starts connecting. connectFailed
               // starts scanning again.
               stopScan();
               mPresenter.connectInit(mDevice);
               mPresenter.startConnectBrain();
               
            } catch (Exception e) {
               e.printStackTrace();
               showNegativeToast("Scan result: " + msg, "");
            }
            
            break;
         case Activity.RESULT_CANCELED:
            // Leaves the screen first, then shows the message passed in, such as the camera error
            // from initCamera.
            onBackPressed();
            showNegativeToast(msg, "");
            break;
         default:
            break;
      }
   }
   
   
   /**
    * A leading "WIFI:" is dropped. A ';' is put in front of the body so that a key at the very
    * start is found like any other, and a key matches only right after a ';'. The added ';' shifts
    * every index by one, so start is the key's index in body. For body "T:WPA;S:net;P:pw;;" and
    * key "P:", start is 12, the rest is "pw;;" and the value is "pw".
    */
   private static String readWifiField(String data, String key) {
      String body = data.startsWith("WIFI:") ? data.substring(5) : data;
      int start = (";" + body).indexOf(";" + key);
      if (start < 0) {
         return "";
      }
      String value = body.substring(start + key.length());
      return value.substring(0, value.indexOf(";"));
   }
   
   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
   }
   
   /**
    * Restarts the scan when the device turns from one landscape side to the other. lastOrientation
    * holds the side last acted on, 90 or 270, or -1 when it is unknown.
    */
   private class MyOrientationDetector extends OrientationEventListener {
      private int lastOrientation = -1;
      
      MyOrientationDetector(Context context) {
         super(context);
      }
      
      void setLastOrientation(int rotation) {
         // Converts a display rotation to the sensor angle compared below: ROTATION_90 maps to 270
         // and ROTATION_270 to 90. ROTATION_0, ROTATION_180 and anything else give -1, so the next
         // landscape reading on either side triggers a restart.
         switch (rotation) {
            case Surface.ROTATION_90:
               lastOrientation = 270;
               break;
            case Surface.ROTATION_270:
               lastOrientation = 90;
               break;
            case Surface.ROTATION_0:
            default:
               lastOrientation = -1;
         }
      }
      
      @Override
      public void onOrientationChanged(int orientation) {
         // Restart the scan when the device flips between the two landscape orientations
         int restartFlag = -1;
         // Readings strictly between 45 and 135 count as 90, and strictly between 225 and 315 as
         // 270. Portrait readings, the exact bounds and ORIENTATION_UNKNOWN (-1) leave restartFlag
         // at -1, so nothing happens.
         if (orientation > 45 && orientation < 135) {
            restartFlag = 90;
         } else if (orientation > 225 && orientation < 315) {
            restartFlag = 270;
         }
         
         // A restart happens only on a change of side. With lastOrientation at 270, a reading of
         // 100 sets it to 90 and restarts. Further readings near 90 do nothing until the device
         // passes into 226 to 314.
         if (restartFlag == 90 && (lastOrientation == 270 || lastOrientation == -1)) {
            lastOrientation = restartFlag;
            // Through restartActivity, startScan reseeds lastOrientation from the display
            // rotation, so the value set just above may be replaced.
            restartActivity();
         } else if (restartFlag == 270 && (lastOrientation == 90 || lastOrientation == -1)) {
            lastOrientation = restartFlag;
            restartActivity();
         }
         
      }
   }
   
   private void restartActivity() {
      Log.d(TAG, "restartActivity: ");
      // Calls the fragment's own onPause and onResume directly to stop and restart the camera. The
      // 500 ms sleep between them blocks the thread that delivers the orientation events.
      onPause();
      try {
         Thread.sleep(500);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }
      // With isSwitchWifi set, onResume would reconnect rather than scan. So nothing resumes here
      // until connectFailed or the dialog's cancel button clears the flag.
      if (!isSwitchWifi) {
         onResume();
      }
   }
   
   @Override
   public void connectSuccess() {
      hideLoading();
      hideDialog(null, "commont_dialog");
      finish();
   }
   
   /**
    * On the first app open this calls HomeFragment.startHomeFragmentFinshCurrent. Otherwise it
    * pops back and posts up to two tasks on rightText, 600 ms later. One is a brain state check
    * when a user configuration exists, and the other is an EVENT_BRAIN_CONNECT event when
    * isOfficialPro is above zero. Both run only after the navigate call has returned.
    */
   private void finish() {
      if (User_SP.isFirstOpenAppHome()) {
         HomeFragment.startHomeFragmentFinshCurrent(rightText, R.id.fragment_brain_search_connect);
      } else {
         if (mPresenter.mDataManager.getIsUserConfiguration()) {
            rightText.postDelayed(new Runnable() {
               @Override
               public void run() {
                  MatchUtils.checkBrainState(mPresenter.mDataManager, (BaseView) mPresenter.getView());
               }
            }, 600);
         }
         if (mPresenter.mDataManager.isOfficialPro > 0) {
            rightText.postDelayed(new Runnable() {
               @Override
               public void run() {
                  mPresenter.mDataManager.EVENT_BRAIN_SEND_DATA.onNext(Constant.EVENT_BRAIN_CONNECT);
               }
            }, 600);
         }
         Navigation.findNavController(rightText).navigate(R.id.action_pop_up_brain_search_connect);
      }
   }
   
   
   @Override
   public void connectFailed() {
      hideLoading();
      // Clearing the flag makes later resumes scan instead of reconnecting. Scanning restarts at
      // once so the user can try another code.
      isSwitchWifi = false;
      startScan();
   }
   
   @Override
   public void checkWifiEnabled() {
      Timber.d("NetworkUtils checkWifiEnabled");
      WifiUtils.withContext(Utils.getApp()).enableWifi(new WifiStateListener() {
         @Override
         public void isSuccess(boolean isSuccess) {
            Timber.d("NetworkUtils checkWifiEnabled  isSuccess = %b", isSuccess);
            // Only a failed enable is handled. On API 29 and up, apps cannot switch Wi-Fi on
            // themselves, so the Wi-Fi settings panel opens with request code 1000. API 23 to 28
            // asks NetworkUtils to enable it, and older versions only get a toast.
            if (!isSuccess) {
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                  Timber.d("NetworkUtils setWifiEnabled  29");
                  Intent panelIntent = new Intent(Settings.Panel.ACTION_WIFI);
                  startActivityForResult(panelIntent, 1000);
               } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                  Timber.d("NetworkUtils setWifiEnabled  < 29");
                  NetworkUtils.setWifiEnabled(true);
               } else {
                  showNegativeToast(R.string.wifi_open_request, "");
               }
            }
         }
      });
   }
   
   @Override
   public void showAndroidQWifiSetDialog(String ssid, String pwd) {
      // The positive button copies pwd to the clipboard, opens Wi-Fi settings and sets
      // isSwitchWifi, so the next onResume reconnects with mDevice. The negative button drops the
      // presenter's device, stops connecting and returns to scanning. Both close the dialog by the
      // tag it is shown with here.
      hideLoading();
      // tip2 is formatted with ssid first and pwd second.
      String tip2 = getString(R.string.cr_tcp_wifi_tip2);
      showDialog(BaseDialogFactory.createTitleCommontDialog(
            mContext,
            R.string.cr_tcp_wifi_copy,
            R.string.cr_cancel,
            new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  // Gets a handle to the clipboard service.
                  ClipboardManager clipboard = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
                  // Creates a new text clip to put on the clipboard
                  ClipData clip = ClipData.newPlainText("Label", pwd);
                  // Set the clipboard's primary clip.
                  clipboard.setPrimaryClip(clip);
                  NetworkUtils.openWifiSettings();
                  hideDialog(null, "commont_dialog");
                  isSwitchWifi = true;
               }
            },
            new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  mPresenter.mDeviceInfo = null;
                  mPresenter.stopConnectBrain();
                  startScan();
                  hideDialog(null, "commont_dialog");
                  isSwitchWifi = false;
               }
            },
            String.format(tip2, ssid, pwd),
            getString(R.string.cr_tcp_wifi_tip3)
      ), "commont_dialog");
   }
   
   /**
    * Any view attached under the navigation host can be passed, since it is used only to find the
    * NavController.
    */
   public static void startCaptureFragment(View rightText) {
      Navigation.findNavController(rightText).navigate(R.id.brain_capture_fragment);
   }
}
