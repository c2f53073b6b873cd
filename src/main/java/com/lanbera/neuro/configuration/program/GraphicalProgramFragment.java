/*
 * Runs a block-programming editor inside a JsBridge WebView and passes messages between its page,
 * the presenter, the Unity scene and native dialogs. Arguments give the program id and edit mode;
 * initView prepares notch margins, button clicks and the rotation listener; initData unpacks the
 * bundled page if needed and then creates a WebView or reattaches the one cached in
 * AppDataManager. Native requests go to the page through sendWebViewData on the "runJsCallBack"
 * handler, and replies are handled by jsType and by xmlDataRequestCode, which records why program
 * data was asked for. Page requests arrive on "runLocalCallBack" in handleReceiveData, whose
 * CallBackFunction is kept both here and in AppDataManager so dialogs and editor screens can
 * answer later. Model-selection requests slide the Unity container in with showAnim, and
 * isSelectModel and isJointModel gate back handling until hideAnim has run.
 */
package com.lanbera.neuro.configuration.program;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.BaseNoTitleDialogFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.base.WebViewAlertDialog;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.configuration.custom.action.pro.ProActionEditFragment;
import com.lanbera.neuro.configuration.custom.action.type.ActionTypeChooseDialog;
import com.lanbera.neuro.configuration.custom.match.UserConfigurationMatchFragment;
import com.lanbera.neuro.configuration.program.bean.ActionJsData;
import com.lanbera.neuro.configuration.program.bean.BaseJsData;
import com.lanbera.neuro.configuration.program.bean.ColorJsData;
import com.lanbera.neuro.configuration.program.bean.CompassJsData;
import com.lanbera.neuro.configuration.program.bean.GraphInfo;
import com.lanbera.neuro.configuration.program.bean.GraphicalJsData;
import com.lanbera.neuro.configuration.program.bean.GuideTypeJsCode;
import com.lanbera.neuro.configuration.program.bean.ModelIndexJsData;
import com.lanbera.neuro.configuration.program.bean.ModelJsSendData;
import com.lanbera.neuro.configuration.program.bean.ModelRotateJsData;
import com.lanbera.neuro.configuration.program.bean.PythonCodeJsCode;
import com.lanbera.neuro.configuration.program.bean.RotateInfo;
import com.lanbera.neuro.configuration.program.bean.ScrawlJsData;
import com.lanbera.neuro.configuration.program.bean.SoundJsData;
import com.lanbera.neuro.configuration.program.bean.SpeedJsData;
import com.lanbera.neuro.configuration.program.dialog.ColorPaletteDialog;
import com.lanbera.neuro.configuration.program.dialog.CompassDialog;
import com.lanbera.neuro.configuration.program.dialog.RatioDialog;
import com.lanbera.neuro.configuration.program.dialog.ScrawlDialog;
import com.lanbera.neuro.configuration.program.dialog.SoundRecordDialog;
import com.lanbera.neuro.configuration.program.dialog.VerifaceDialog;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.AppUtils;
import com.lanbera.neuro.utils.ColorUtils;
import com.lanbera.neuro.utils.JsonTricks;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.MatchUtils;
import com.lanbera.neuro.utils.ScreenUtils;
import com.lanbera.neuro.utils.ZipUtils;
import com.lanbera.neuro.widget.dialog.MatchRecurrenceDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import notchtools.geek.com.notchtools.NotchTools;

import timber.log.Timber;

/**
 * Fragment half of the graphical programming screen: the presenter holds configuration, device
 * link and preview state, while this class owns the WebView, the slide animations, the sound pool
 * and every dialog the page can open.
 */
@RequiresPresenter(GraphicalProgramPresenter.class)
public class GraphicalProgramFragment extends BaseFragment<GraphicalProgramPresenter> implements GraphicalProgramView {

    /**
     * Injected through the annotation; initArguments already calls into it, so every lifecycle
     * method below relies on it being set before the fragment's own setup runs.
     */
    @BindPresenter
    GraphicalProgramPresenter mPresenter;

    /*当前窗口需要的参数*/
    private int xmlDataRequestCode = 0;/*xml数据请求操作码*/
    /**
     * Stays -1 unless the "program_index" argument supplies a value; it is handed to the presenter
     * and embedded as model_id in the page URL.
     */
    private int graphicalProgramId = -1;
    /**
     * Read from "edit_model" and only passed on to the presenter through saveGraphicalParam.
     */
    private int editMode = 0;
    /**
     * Read from "role_type" and sent to the page as the role_type query parameter.
     */
    private int roleType = 0;

    /**
     * Set true when showAnim ends and false when hideAnim ends; while true, back presses are
     * swallowed and onResume and onStop reposition the Unity and content containers.
     */
    boolean isJointModel; /*是否进入到了 动作录制模式*/
    /**
     * True from the start of showAnim until the end of hideAnim; the model*Select methods skip
     * starting showAnim again while it is set, and a back press runs hideAnim instead of leaving.
     */
    private boolean isSelectModel;//是否进入角色选择或数字选择

    /**
     * Toggles flipped on each button press, so consecutive presses alternate the type value sent
     * to the page (1, then 0, then 1 again).
     */
    private boolean isShowPythonCode, isShowGuide;


    /*View*/
    private OrientationEventListener mOrientationListener;
    /**
     * Either a freshly built instance or the one cached in AppDataManager, so the loaded page
     * survives leaving and re-entering this screen.
     */
    private BridgeWebView mWebView;
    /**
     * Callback of the latest page request received on "runLocalCallBack"; dialog listeners and
     * handleSendData answer the page through it, so a page request must have arrived before any of
     * them fire.
     */
    private CallBackFunction mCallBackFunction;
    /**
     * Holds the pending model-selection request (jsType 6, 7 or 8); replayed to Unity when a
     * cached WebView is reattached and cleared by handleSendData once the answer is sent.
     */
    private BaseJsData jsReceiveData;
    private WebSettings mWebSettings;
    private WebViewClient mWebViewClient;
    private WebChromeClient mWebChromeClient;
    /**
     * Kept in a field so hideRestorationDialog can dismiss it when the presenter asks.
     */
    public MatchRecurrenceDialog restorationDialog;
    /**
     * Created once in initData and released in onDestroy; the three ids below are the clips loaded
     * into it.
     */
    private SoundPool soundPool;
    /**
     * Spinner for the restoration overlay, built lazily the first time the overlay is shown.
     */
    private ValueAnimator animator;//对 Animator 提供了最基本的使用
    private int clickSoundId, deleteSoundId, disconnectSoundId;
    /**
     * Real screen height in pixels, used as the slide distance of the Unity and content
     * containers.
     */
    private int screenHeight;
    /**
     * Stays 0 on screens without a notch, which makes every notch margin below zero.
     */
    private int notchHeight;
    private ValueAnimator showAnim, hideAnim;

    /**
     * Recomputed from the program's Python code on each jsType 2 reply; when true and the camera
     * state is 0, play and restart ask for confirmation before starting the preview.
     */
    private boolean isNeedBrainCamera = false;

    /**
     * Reads the three ints only when the bundle contains "program_index"; otherwise the defaults
     * -1, 0 and 0 remain. In both cases the presenter receives the id and edit mode, so it is
     * always told which program is being edited.
     */
    @Override
    public void initArguments(Bundle bundle) {
        if (bundle != null && bundle.containsKey("program_index")) {
            if (bundle.containsKey("program_index")) {
                graphicalProgramId = bundle.getInt("program_index", -1);
            }
            if (bundle.containsKey("edit_model")) {
                editMode = bundle.getInt("edit_model");
            }
            if (bundle.containsKey("role_type")) {
                roleType = bundle.getInt("role_type");
            }

        }
        Timber.i("program_index = %d , editMode = %d", graphicalProgramId, editMode);
        mPresenter.saveGraphicalParam(graphicalProgramId, editMode);

    }

    /**
     * Puts the data manager into pattern 2, which onResume repeats and which goBack and the
     * action-editor paths set back to 0. The loading view stays up until the page reports jsType 1
     * in a runJsCallBack reply, or until a cached WebView is reattached.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        Timber.i("图形化编程： initView");
        mPresenter.mDataManager.pattern = 2;
        isOnViewCreated = false;
        showLoading("");

        // Measured once here; the notch height is read only on notch screens, so other devices
        // keep a margin of 0.
        screenHeight = ScreenUtils.getRealScreenHeight(mContext);
        boolean isNotchScreen = NotchTools.getFullScreenTools().isNotchScreen(getActivity().getWindow());
        if (isNotchScreen) {
            notchHeight = NotchTools.getFullScreenTools().getNotchHeight(getActivity().getWindow());
        }
        Timber.e("isNotchScreen = %b   notchHeight = %d", isNotchScreen, notchHeight);

        // Both control bars start hidden; onSendSuccess and the play and execute callbacks reveal
        // them later.
        rlMenu.setVisibility(View.GONE);
        rlPlayContainer.setVisibility(View.GONE);

        onViewClick();

        initOrientationEventListener();

    }

    /**
     * Re-applies notch margins to the WebView whenever the display rotation changes, since the
     * sensor callback fires for every small tilt but only a rotation change matters. Example: with
     * notchHeight 80, ROTATION_90 gives left margin 80 and right 0, ROTATION_270 gives left 0 and
     * right 80, and ROTATION_0 or ROTATION_180 give 0 on both sides.
     */
    private void initOrientationEventListener() {
        mOrientationListener = new OrientationEventListener(mContext, SensorManager.SENSOR_DELAY_NORMAL) {
            private int lastRotation = 0;

            @Override
            public void onOrientationChanged(int orientation) {
                int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
                // Returns before lastRotation is updated, so a rotation that happened while the
                // WebView was absent or hidden is still applied on the first callback after it
                // becomes visible.
                if (mWebView == null || mWebView.getVisibility() != View.VISIBLE) {
                    return;
                }
                // lastRotation starts at 0, matching ROTATION_0, so a device that is already
                // turned gets its margins on the first callback.
                if (lastRotation == rotation) {
                    return;
                }
                Timber.d("lastRotation = %d  rotation = %d", lastRotation, rotation);
                lastRotation = rotation;
                // Fresh MATCH_PARENT params replace the old ones, so the margin from the previous
                // orientation does not linger.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                /*横向并且是刘海屏*/
                params.leftMargin = rotation == Surface.ROTATION_90 ? notchHeight : 0;
                params.rightMargin = rotation == Surface.ROTATION_270 ? notchHeight : 0;
                mWebView.setLayoutParams(params);
            }
        };
        // Enabled only when the device has a usable sensor; goBack disables it again when leaving.
        if (mOrientationListener.canDetectOrientation()) {
            Timber.d("Can detect orientation");
            mOrientationListener.enable();
        } else {
            Timber.d("Cannot detect orientation");
            mOrientationListener.disable();
        }
    }

    /**
     * Marks graphical mode on MainActivity, resets the request code, lets the presenter load the
     * configuration and tells Unity before the page is loaded. initAnimation runs here as well,
     * and onBackPressed reads showAnim and hideAnim, so this setup has to complete before back
     * handling is used.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        ((MainActivity) mActivity).isUserGraphical = true;
        xmlDataRequestCode = 0;
        mPresenter.initConfigurationData();
        Timber.d("图形化编程：initData");

        UnityInterface.tellUnityEnterGraphicalProgram();

        initHtml(savedInstanceState);

        initAnimation();
        initSoundPool();
    }


    /**
     * Stores the WebView's history and page state in the same bundle as the base fragment's
     * arguments.
     */
    @Override
    public void saveArguments(Bundle bundle) {
        super.saveArguments(bundle);
        if (mWebView != null) {
            mWebView.saveState(bundle);
        }
    }

    /**
     * Returns true on every path, so the system never pops this fragment on its own; leaving
     * happens only through goBack after the page has returned its data and the user has answered
     * the save prompt. The checks run in order: joint mode, running preview, page history, slide
     * animation, selection mode, and only then the data request.
     */
    @Override
    public boolean onBackPressed() {
        if (isJointModel) {
            return true;
        }
        // The robot is connected and a preview is running, so leaving is refused with a toast.
        if (mPresenter.isBrainConnect() && mPresenter.isPreview) { // 机器人连接并且预览中
            showNegativeToast(R.string.cr_gui_runing_tip, "");
            return true;
        }
        // Page-internal navigation is undone first, before anything on the native side.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        // Ignores back while either slide animation is running, so a half-finished slide cannot be
        // interrupted.
        if (showAnim.isRunning() || hideAnim.isRunning()) { /*正在动画中*/
            return true;
        }

        // In selection mode, back slides the Unity view away instead of leaving the editor.
        if (isSelectModel) { /*接收到了js的角色选择或数字选择*/
            if (hideAnim != null) {
                hideAnim.start();
            }
            return true;
        }
        // Code 2 makes the jsType 2 reply open showNeedSaveDialog, whose confirm button calls
        // goBack.
        xmlDataRequestCode = 2;
        sendGetDataCommToWebView();

        return true;
    }

    //退出图形化
    public void goBack() {
        Timber.d(new Gson().toJson(mPresenter.mConfiguration));
        try {
            mPresenter.mDataManager.pattern = 0;
            mPresenter.cancelPlay();
            ((MainActivity) mActivity).flUnityContainer.setY(0);
            ((MainActivity) mActivity).flContentContainer.setY(0);
            ((MainActivity) mActivity).isUserGraphical = false;
            mOrientationListener.disable();
            mPresenter.removeHandle();
            AppDataManager.getInstance().clearOnExitGraphicalProgram();//清理退出图形化编程页面时所有相关的缓存数据
            UnityInterface.tellUnityExitGraphicalProgram();
            // Tab id 1 selects which tab the configuration menu opens on after popping back.
            GraphicalProgramFragmentDirections.ActionPopUpToUserConfigurationMenu action = GraphicalProgramFragmentDirections.actionPopUpToUserConfigurationMenu();
            action.setTabId(1);
            Navigation.findNavController(imgBack).navigate(action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BindView(R.id.img_back)
    ImageView imgBack;


    @BindView(R.id.img_readme)
    ImageView imgReadme;

    @BindView(R.id.img_python_code)
    ImageView imgPythonCode;

    @BindView(R.id.img_save)
    ImageView imgSave;
    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.img_cancel_play)
    ImageView imgCancelPlay;
    @BindView(R.id.img_restart)
    ImageView imgRestart;
    @BindView(R.id.img_cancel)
    ImageView imgCancel;

    /**
     * Full-screen restoration overlay; its two spinner images are turned in opposite directions by
     * the animator built in createRestorationLoadingAnim.
     */
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.img_big_loading)
    ImageView imgBigLoading;
    @BindView(R.id.img_small_loading)
    ImageView imgSmallLoading;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * Run controls (cancel and restart) shown while a program is playing; onBrainExitProgram hides
     * them.
     */
    @BindView(R.id.rl_menu)
    RelativeLayout rlMenu;
    /**
     * Bar holding the play button; onSendSuccess shows it once a program has been transferred to
     * the device.
     */
    @BindView(R.id.rl_play_container)
    RelativeLayout rlPlayContainer;
    /**
     * Shade raised when the page sends jsType 1 and lowered 300 ms after it sends jsType 2, with
     * the play button disabled in between.
     */
    @BindView(R.id.v_shade)
    View vShade;

    /**
     * Subscribes each toolbar button with throttleFirst, so repeated taps within
     * Constant.BUTTON_THROTTLE_TIME count as one click and cannot send two data requests that both
     * use the same xmlDataRequestCode.
     */
    private void onViewClick() {
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Goes through the same checks as the hardware back key rather than
                        // leaving directly.
                        onBackPressed();
                    }
                });

        RxView.clicks(imgReadme)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Toggles the page's guide; see sendGuideTypeToWebView for how the type
                        // alternates.
                        sendGuideTypeToWebView();
                    }
                });

        RxView.clicks(imgPythonCode)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Toggles the page's Python code view between type 1 and type 0 on each
                        // press.
                        sendPythoncodeToWebView();
                    }
                });
        RxView.clicks(imgSave)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Code 3 makes the jsType 2 reply go to save(), which asks for storage
                        // permission and then opens the presenter's naming dialog.
                        xmlDataRequestCode = 3;
                        sendGetDataCommToWebView();
                    }
                });

        RxView.clicks(imgSend)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Stops early when the robot is not in a usable state; checkBrainState is
                        // given the view so it can report the problem itself.
                        if (!MatchUtils.checkBrainState(mPresenter.mDataManager, (BaseView) mPresenter.getView())) {
                            return;
                        }

                        if (rlMenu != null) {
                            rlMenu.setVisibility(View.GONE);
                        }
                        // Code 4 makes the reply go through isSaveAble and then to the presenter
                        // for sending to the robot.
                        xmlDataRequestCode = 4;
                        sendGetDataCommToWebView();
                    }
                });
        RxView.clicks(imgPlay)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Same robot check as send, then the play bar is swapped for the run menu
                        // before the preview starts.
                        if (!MatchUtils.checkBrainState(mPresenter.mDataManager, (BaseView) mPresenter.getView())) {
                            return;
                        }
                        if (rlPlayContainer != null) {
                            rlPlayContainer.setVisibility(View.GONE);
                        }
                        if (rlMenu != null) {
                            rlMenu.setVisibility(View.VISIBLE);
                        }

                        /*需要打开摄像头时先提示*/
                        if (isNeedBrainCamera && AppDataManager.getInstance().getBrainCameraState() == 0) {
                            // A program that uses camera blocks, while the camera state is 0,
                            // first shows a dialog whose confirm button starts the preview;
                            // otherwise the preview starts right away.
                            showBrainCameraNeedDialog();
                        } else {
                            mPresenter.startPreview();
                        }
                    }
                });
        RxView.clicks(imgCancelPlay)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Hides both bars and stops the preview, returning to the state before a
                        // send.
                        if (rlPlayContainer != null) {
                            rlPlayContainer.setVisibility(View.GONE);
                        }
                        if (rlMenu != null) {
                            rlMenu.setVisibility(View.GONE);
                        }

                        mPresenter.stopPreview();
                    }
                });
        RxView.clicks(imgCancel)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Hides only the run menu; the play bar keeps whatever visibility it had.
                        if (rlMenu != null) {
                            rlMenu.setVisibility(View.GONE);
                        }

                        mPresenter.cancelPlay();
                    }
                });
        RxView.clicks(imgRestart)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Restart has no robot-state check but keeps the same camera confirmation
                        // gate before rePlay.
                        if (isNeedBrainCamera && AppDataManager.getInstance().getBrainCameraState() == 0) {
                            showBrainCameraNeedDialog();
                        } else {
                            mPresenter.rePlay();
                        }
                    }
                });
    }

    /**
     * The page is loaded from local storage when the folder at PATH_GRAPHICAL_LOCAL exists.
     * Otherwise the bundled zip is copied from assets, unpacked into GRAPHICAL_LOCAL_HOME and
     * deleted on an IO thread, and initWebView then runs on the main thread with the result, so
     * any failure falls back to the remote page.
     */
    private void initHtml(Bundle savedInstanceState) {
        File H5Dir = new File(Constant.PATH_GRAPHICAL_LOCAL);
        if (H5Dir.exists()) {
            Timber.d("图形化编程：H5在本地解压过了" + Constant.PATH_GRAPHICAL_LOCAL);
            initWebView(true, savedInstanceState);
        } else {
            Timber.d("图形化编程： 将Asserts 目录下的H5压缩包解压到本地" + Constant.PATH_GRAPHICAL_LOCAL);
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                    try {

                        FileManager.copyAssetsFiles2SD(mContext, "bac.zip", Constant.GRAPHICAL_LOCAL_HOME + "bac.zip");
                        ZipUtils.unzipFile(Constant.GRAPHICAL_LOCAL_HOME + "bac.zip", Constant.GRAPHICAL_LOCAL_HOME);

                        //删除压缩包
                        File localSourceZip = new File(Constant.GRAPHICAL_LOCAL_HOME + "bac.zip");
                        // The archive is removed after unpacking; from then on the existing folder
                        // alone tells later visits that unpacking is done.
                        localSourceZip.delete();
                        e.onNext(true);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        // A failure emits false instead of an error, so the subscriber still runs
                        // and initWebView takes the network path.
                        e.onNext(false);
                    }
                }
            }).compose(SchedulerTransformer.IO2MainThread
                    ())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isSuccess) throws Exception {
                            initWebView(isSuccess, savedInstanceState);
                        }
                    });
        }
    }

    /**
     * Reuses the WebView cached in AppDataManager when there is one, otherwise builds, configures,
     * caches and loads a new one. The cached path skips loading entirely: it reattaches the view,
     * sets code 1 so onResume can push a newly edited action, and replays a pending selection to
     * Unity.
     */
    private void initWebView(boolean isLocal, Bundle savedInstanceState) {
        if (AppDataManager.getInstance().mWebView != null) {//不重建mWebview实例
            Timber.e("图形化编程：mWebView 已经缓存");
            hideLoading();
            mWebView = AppDataManager.getInstance().mWebView;
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // A View can have only one parent, and addView throws IllegalStateException when it
            // still has one, so the cached instance is detached from its previous container first.
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            flContainer.addView(mWebView);
            // Code 1 tells onResume that the screen is coming back from the action editor, so it
            // sends the presenter's new action through the stored callback and then resets the
            // code to 0.
            xmlDataRequestCode = 1;
            Timber.i("isResuming = true xmlDataRequestCode = 1  isSelectModel = %b",isSelectModel);
            // When selection mode is still set, the stored request is sent to Unity again so the
            // overlay matches what the page is waiting for: 6 is index selection, 7 rotate and 8
            // servo.
            if (isSelectModel) {
                if (jsReceiveData != null && jsReceiveData.data != null) {
                    Timber.d("jsReceiveData = %s", new Gson().toJson(jsReceiveData));

                    switch (jsReceiveData.jsType) {
                        case 6: {
                            modelIndexSelect(jsReceiveData);
                            break;
                        }
                        case 7: {
                            modelRotateSelect(jsReceiveData);
                            break;
                        }
                        case 8: {
                            modelServoSelect(jsReceiveData);
                            break;
                        }
                    }//end switch
                }
            }
        } else {
            Timber.e("图形化编程：创建并添加 mWebView");
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
            Timber.d("rotation = %d", rotation);


            /*横向并且是刘海屏*/
            params.leftMargin = rotation == Surface.ROTATION_90 ? notchHeight : 0;
            params.rightMargin = rotation == Surface.ROTATION_270 ? notchHeight : 0;

            // Built with the application context, so the copy cached in AppDataManager keeps no
            // reference to this activity.
            mWebView = new BridgeWebView(mActivity.getApplicationContext());
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            mWebView.setLayoutParams(params);
            mWebView.setBackgroundResource(R.color.translucent);
            flContainer.addView(mWebView);
            // Cached before configuration, so later visits take the reuse branch above.
            AppDataManager.getInstance().mWebView = mWebView; //缓存到AppDataManager
            // Settings, both clients and the bridge handler are all installed before loadUrl, so
            // the page's first bridge call finds "runLocalCallBack" registered.
            initWebViewSetting();
            initWebViewClient();
            initWebChromeClient();
            initWebRegisterHandler();

            if (isLocal) {
                // Query parameters carry the program id, platform, language, role and app version;
                // for example id 5 with role 0 gives
                // "?model_id=5&type=android&lan=<language>&role_type=0&app_version=<version name>"
                // after the local file path.
                String local_url = "file:" + Constant.PATH_GRAPHICAL_LOCAL + "?model_id=" + graphicalProgramId + "&type=android&lan=" + getLanguageString() + "&role_type=" + roleType + "&app_version=" + AppUtils.getAppVersionName(mContext);
                Timber.e("local url : %s", local_url);
                mWebView.loadUrl(local_url);
            } else {
                // The remote page cannot load offline, so the screen is left at once with a toast
                // instead of showing an empty WebView.
                if (!AppDataManager.getInstance().isNetworkAvailable()) {
                    hideLoading();
                    goBack();
                    showNegativeToast(R.string.cr_no_internet, "");
                    return;
                }
                // Same query string as the local case, appended to the remote page.
                String remote_url = "https://192.168.0.26/mmm/bac/blockpy/index.html" + "?model_id=" + graphicalProgramId + "&type=android&lan=" + getLanguageString() + "&role_type=" + roleType + "&app_version=" + AppUtils.getAppVersionName(mContext);
                Timber.e("remote url : %s", remote_url);
                mWebView.loadUrl(remote_url);
            }
        }
    }

    /**
     * Language code sent to the page in the lan parameter.
     */
    private String getLanguageString() {
        return LanguageUtils.getLanguage();
    }

    /**
     * 初始化 WebViewSetting
     */
    private void initWebViewSetting() {
        Timber.d("图形化编程：initWebViewSetting");
        mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setAllowFileAccess(true);

    }


    /**
     * 初始化 WebViewClient
     */
    private void initWebViewClient() {
        Timber.d("图形化编程： initWebViewClient");
        // A BridgeWebViewClient bound to this WebView; the overrides below call super first, so
        // the bridge library's own handling is kept.
        mWebViewClient = new BridgeWebViewClient(mWebView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only delegates to the bridge client's handling of URLs.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Timber.i("图形化编程：onPageStarted");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // super runs first so the bridge client finishes its page setup before the
                // presenter reads the stored program JSON and pushes it to the page.
                super.onPageFinished(view, url);
                Timber.i("图形化编程：onPageFinished");
                //读取json配置数据发给H5端
                mPresenter.getGraphicalProgramData();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Errors are logged and passed to super only; the loading view is not hidden here.
                Timber.i("图形化编程：onReceivedError" + errorCode + description + failingUrl);
                super.onReceivedError(view, errorCode, description, failingUrl);

            }
        };
        mWebView.setWebViewClient(mWebViewClient);
    }

    /**
     * 初始化 WebChromeClient
     */
    private void initWebChromeClient() {
        Timber.d("图形化编程： initWebChromeClient");
        mWebChromeClient = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress is only logged; the loading view is driven by the page's jsType 1
                // reply, not by this value.
                Log.d("图形化编程：", "onProgressChanged: " + newProgress);
            }


            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                Timber.i("图形化编程：onJsBeforeUnload: url = " + url + " , message = " + message);
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                Timber.i("图形化编程：onJsAlert: url = " + url + " , message = " + message);
                WebViewAlertDialog alertDialog = new WebViewAlertDialog();
                alertDialog.setMessage(message);
                alertDialog.setAlertDialogClickListener(new WebViewAlertDialog.AlertDialogListener() {
                    @Override
                    public void onConfirmClick(WebViewAlertDialog dialog) {
                        result.confirm();
                    }

                    @Override
                    public void onCancelClick(WebViewAlertDialog dialog) {
                        result.cancel();
                    }
                });
                alertDialog.setDismissListener(new BaseDialogFragment.DismissListener() {
                    @Override
                    public void onDismiss() {
                        Timber.d("onDismiss");
                        result.cancel();
                    }
                });
                showDialog(alertDialog, WebViewAlertDialog.class.getSimpleName());
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Timber.i("图形化编程：onJsConfirm: url = " + url + " , message = " + message);
                WebViewAlertDialog alertDialog = new WebViewAlertDialog();
                alertDialog.setMessage(message);
                alertDialog.setAlertDialogClickListener(new WebViewAlertDialog.AlertDialogListener() {
                    @Override
                    public void onConfirmClick(WebViewAlertDialog dialog) {
                        result.confirm();
                    }

                    @Override
                    public void onCancelClick(WebViewAlertDialog dialog) {
                        result.cancel();
                    }
                });
                alertDialog.setDismissListener(new BaseDialogFragment.DismissListener() {
                    @Override
                    public void onDismiss() {
                        Timber.d("onDismiss");
                        result.cancel();
                    }
                });
                showDialog(alertDialog, WebViewAlertDialog.class.getSimpleName());
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Timber.i("图形化编程：onJsPrompt: url = " + url + " , message = " + message + " , defaultValue = " + defaultValue);
                Uri uri = Uri.parse(message);
                if ("js".equals(uri.getScheme())) {
                    if ("webview".equals(uri.getAuthority())) {
                        System.out.println("js调用了Android的方法");
                        HashMap<String, String> params = new HashMap<>();
                        Set<String> collection = uri.getQueryParameterNames();
                        //参数result:代表消息框的返回值(输入值)
                        result.confirm("js调用了Android的方法成功啦");
                    }
                    return true;
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        };
        mWebView.setWebChromeClient(mWebChromeClient);

    }



    @Override
    public void onResume() {
        super.onResume();

        mPresenter.mDataManager.pattern = 2;
        ((MainActivity) mActivity).monitorStructChange(true, false);
        ((MainActivity) mActivity).monitorAngleChange(true, false);
        // In joint mode the containers are put back in showAnim's end state: Unity at Y 0 and
        // content moved up by a full screen height.
        if (isJointModel) {

            ((MainActivity) mActivity).flUnityContainer.setY(0);
            ((MainActivity) mActivity).flContentContainer.setY(-screenHeight);

        }

        mPresenter.monitorUnityAction();
        mPresenter.monitorConfigurationStruct();
        mPresenter.monitorSocketData();

        Timber.i("图形化编程：onResume mWebView = null ? :%b", mWebView == null);

        if (mWebView != null) {
            // pauseTimers and resumeTimers apply to all WebViews in the process, which is why they
            // are paired exactly across onPause and onResume.
            mWebView.onResume();
            mWebView.resumeTimers();
        }

        Timber.i("图形化编程：onResume  xmlDataRequestCode = %d ,mCallBackFunction = null ? :%b ", xmlDataRequestCode, AppDataManager.getInstance().mCallBackFunction == null);

        if (xmlDataRequestCode == 1) {//从动作编辑页返回，把新动作发给js
            mCallBackFunction = AppDataManager.getInstance().mCallBackFunction;//缓存最新的CallBackFunction
            BaseJsData newJsAction = mPresenter.getNewJsAction();
            if (mCallBackFunction != null && newJsAction != null) {
                Timber.i(new Gson().toJson(newJsAction));
                mCallBackFunction.onCallBack(new Gson().toJson(newJsAction));
            }
            xmlDataRequestCode = 0;
        }

    }

    @Override
    public void onPause() {
        Timber.i("图形化编程：onPause");
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        Timber.i("图形化编程：onStop");
        if(isJointModel) {
            ((MainActivity) mActivity).flUnityContainer.setY(0);
            ((MainActivity) mActivity).flContentContainer.setY(0);
        }

        super.onStop();
    }

    /**
     * Asks the page for its current program (jsType 2 with no data). The page answers with jsType
     * 2 holding the program, and the reply handler acts on the current xmlDataRequestCode, so
     * callers must set the code first: 1 reloads with the action list, 2 asks whether to save on
     * exit, 3 saves, 4 sends to the robot.
     */
    private void sendGetDataCommToWebView() {
        BaseJsData baseJsData = new BaseJsData();
        baseJsData.jsType = 2;
        sendWebViewData(new Gson().toJson(baseJsData));
    }

    /**
     * Sends type 1 when the flag is false and 0 when it is true, then flips it; for example the
     * first press sends 1 and the second sends 0.
     */
    private void sendPythoncodeToWebView() {
        BaseJsData baseJsData = new BaseJsData();
        baseJsData.jsType = 3;
        baseJsData.data = new PythonCodeJsCode();
        if (!isShowPythonCode) {
            ((PythonCodeJsCode) baseJsData.data).setPythonType(1);
        } else {
            ((PythonCodeJsCode) baseJsData.data).setPythonType(0);
        }
        isShowPythonCode = !isShowPythonCode;
        sendWebViewData(new Gson().toJson(baseJsData));
    }


    /**
     * Sends type 1 when the first-guide flag is still set or the guide is not showing, otherwise
     * 0, then flips isShowGuide.
     */
    private void sendGuideTypeToWebView() {
        BaseJsData baseJsData = new BaseJsData();
        baseJsData.jsType = 4;
        baseJsData.data = new GuideTypeJsCode();
        if (User_SP.getIsFirstGraphicalGuide() || !isShowGuide) {
            ((GuideTypeJsCode) baseJsData.data).setGuideType(1);
        } else {
            ((GuideTypeJsCode) baseJsData.data).setGuideType(0);
        }
        isShowGuide = !isShowGuide;
        sendWebViewData(new Gson().toJson(baseJsData));
    }

    /**
     * 通过 runJsCallBack 把数据发给js，并处理js的返回
     *
     * @param data
     */
    @Override
    public void sendWebViewData(String data) {
        data = data.replaceAll("%", "///");//转义符%
        Timber.i("图形化编程：runJsCallBack xmlDataRequestCode = %d , data : %s ", xmlDataRequestCode, data);

        // "runJsCallBack" is the handler name the page has to register for native requests to
        // arrive.
        mWebView.callHandler("runJsCallBack", data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Timber.i("图形化编程：runJsCallBack 接收到js的数据 : %s", data);
                try {
                    BaseJsData baseJsData = new Gson().fromJson(data, BaseJsData.class);
                    switch (baseJsData.jsType) {
                        case 1: {

                            // jsType 1: the page has finished loading the program, so the loading
                            // view is hidden.
                            hideLoading();
                            // The guide opens automatically only once; the flag is cleared right
                            // after, so later loads skip it.
                            if (User_SP.getIsFirstGraphicalGuide()) {
                                sendGuideTypeToWebView();
                                User_SP.setIsFirstGraphicalGuide(false);
                            }
                            Timber.e("图形化编程：数据加载完成！！！！！");

                            break;
                        }
                        case 2:
                        {
                            Timber.e("图形化编程：获取数据！！！！！");
                            Type type = new TypeToken<BaseJsData<GraphicalJsData>>() {
                            }.getType();
                            BaseJsData<GraphicalJsData> graphicalData = new Gson().fromJson(data, type);

                            // The camera flag is refreshed on every data reply, whichever request
                            // code is active, so play and restart always see the latest program.
                            isNeedBrainCamera = isNeedBrainCamera(graphicalData.data.python_code);
                            Timber.d("isNeedBrainCamera = %b", isNeedBrainCamera);
                            switch (xmlDataRequestCode) {
                                // Code 1 turns the reply into a load message: jsType becomes 1,
                                // guiType is 0 when code_string is empty and 1 otherwise, the
                                // presenter's action list is attached, and the whole program goes
                                // back to the page.
                                case 1: {
                                    graphicalData.jsType = 1;
                                    if (TextUtils.isEmpty(graphicalData.data.code_string)) {
                                        graphicalData.data.guiType = 0;
                                    } else {
                                        graphicalData.data.guiType = 1;
                                    }
                                    graphicalData.data.act_list = mPresenter.getJsActionList();
                                    sendWebViewData(new Gson().toJson(graphicalData));
                                    Timber.i("图形化编程：webViewState save xml : %s", data);
                                    xmlDataRequestCode = 0;
                                    break;
                                }
                                // Code 2 comes from back handling; the dialog decides whether
                                // goBack runs.
                                case 2: {//返回时询问是否保存
                                    showNeedSaveDialog(graphicalData.data);
                                    xmlDataRequestCode = 0;
                                    break;
                                }
                                // Code 3 saves through the permission request in save().
                                case 3: {
                                    save(graphicalData.data);
                                    break;
                                }
                                case 4: {
                                    // A result of 0 from isSaveAble means there is nothing to
                                    // send, so only a toast is shown; any other value sends the
                                    // program to the robot.
                                    int num = mPresenter.isSaveAble(graphicalData.data);
                                    if (num == 0) {
                                        showNegativeToast(R.string.graphical_program_no_data, "");
                                    } else {
                                        mPresenter.sendGraphicalProgramData(graphicalData.data);
                                    }
                                    xmlDataRequestCode = 0;
                                    break;
                                }
                            }//end switch
                            break;
                        }
                    }//end switch
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Scans the program line by line: lines starting with "#" in column 0 are skipped, a line
     * exactly equal to three double quotes toggles a block-comment state whose lines are skipped,
     * and any other line containing one of the three camera function names returns true. Example:
     * a quote line, "percept_check_camera()", and a quote line returns false, while "x =
     * percept_face_location()" returns true. Only exact delimiter lines toggle, so a line with
     * quotes followed by text is scanned as code.
     */
    public boolean isNeedBrainCamera(String python_code) {
        String[] contentArr = python_code.split("\n");
        boolean isCommentStart = false;
        for (int i = 0; i < contentArr.length; i++) {
            String line = contentArr[i];
            if (isCommentStart) {
                if (line.equals("\"\"\"")) {
                    isCommentStart = !isCommentStart;
                }
                continue;
            }
            if (line.startsWith("#")) {//注释 不处理
                continue;
            }
            if (line.equals("\"\"\"")) {
                isCommentStart = !isCommentStart;
                continue;
            }
            if (line.contains("percept_check_camera")) {
                return true;
            }

            if (line.contains("percept_face_direct")) {
                return true;
            }

            if (line.contains("percept_face_location")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSendSuccess() {
        if (rlPlayContainer != null) {
            rlPlayContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBrainExecuteProgram() {
        if (rlPlayContainer != null && rlPlayContainer.getVisibility() == View.VISIBLE) {
            rlPlayContainer.setVisibility(View.GONE);
        }
        if (rlMenu != null && rlMenu.getVisibility() == View.GONE) {
            rlMenu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBrainExitProgram() {
        if (rlPlayContainer != null && rlPlayContainer.getVisibility() == View.VISIBLE) {
            rlPlayContainer.setVisibility(View.GONE);
        }
        if (rlMenu != null && rlMenu.getVisibility() == View.VISIBLE) {
            rlMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Registers the single entry point for page-to-native requests; every request arrives with a
     * callback that handleReceiveData keeps for the answer.
     */
    private void initWebRegisterHandler() {
        mWebView.registerHandler("runLocalCallBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Timber.i("图形化编程：指定接收到js的数据: %s", data);
                handleReceiveData(data, function);
            }
        });
    }

    /**
     * Stores the request's callback in the field and in AppDataManager before parsing, so every
     * incoming message replaces the callback used by dialogs and handleSendData. It then
     * dispatches on jsType and returns false only when the envelope is not valid JSON; unknown
     * types still return true.
     */
    public boolean handleReceiveData(String data, CallBackFunction function) {

        mCallBackFunction = function;
        AppDataManager.getInstance().mCallBackFunction = mCallBackFunction;

        BaseJsData baseJsData;
        try {
            baseJsData = new Gson().fromJson(data, BaseJsData.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return false;
        }

        switch (baseJsData.jsType) {
            case 1: {
                // jsType 1 covers the screen and disables play until the page sends jsType 2.
                vShade.setVisibility(View.VISIBLE);
                imgPlay.setClickable(false);
                break;
            }
            case 2: {
                // The shade is lowered 300 ms later on the main thread rather than at once.
                Observable
                        .timer(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                vShade.setVisibility(View.GONE);
                                imgPlay.setClickable(true);
                            }
                        });
                break;
            }
            // jsTypes 6, 7 and 8 open index, rotate and servo selection in Unity; the answer comes
            // back through handleSendData.
            case 6: {
                modelIndexSelect(data);
                break;
            }
            case 7: {
                modelRotateSelect(data);
                break;
            }
            case 8: {
                modelServoSelect(data);
                break;
            }
            // jsType 14 manages actions. It is refused during preview; otherwise code 1 is set so
            // the new or edited action is sent to the page in onResume after returning, and the
            // configuration is marked as changed. data.type 0 creates, 1 opens an existing action
            // in its editor and 2 deletes.
            case 14: {
                if (mPresenter.isPreview) {
                    showNegativeToast(R.string.cr_gui_runing_tip, "");
                    return true;
                }

                xmlDataRequestCode = 1;
                mPresenter.isConfigurationXmlChanged = true;
                Type type = new TypeToken<BaseJsData<ActionJsData>>() {
                }.getType();
                BaseJsData<ActionJsData> actionJsData = (BaseJsData<ActionJsData>) JsonTricks.getSimpleObject(data, type);
                switch (actionJsData.data.type) {
                    case 0://创建
                        // Creating requires a usable robot; command 101 is sent before the action
                        // type dialog opens.
                        if (MatchUtils.checkBrainState(mPresenter.mDataManager, (BaseView) mPresenter.getView())) {
                            mPresenter.mDataManager.commExecuteGraphicProgram((short) 101);

                            showSelectActionTypeDialog(actionJsData);
                        }
                        break;
                    case 1://操作
                        if (MatchUtils.checkBrainState(mPresenter.mDataManager, (BaseView) mPresenter.getView())) {
                            mPresenter.mDataManager.commExecuteGraphicProgram((short) 101);
                            // Actions are looked up by name and type; -1 means no match, so a
                            // toast with the name is shown and nothing opens.
                            int actionId = mPresenter.getActionIdByName(actionJsData.data.act.actName, actionJsData.data.act.actType);
                            if (actionId == -1) {
                                showNegativeToast("图形化编程：找不到动作: " + actionJsData.data.act.actName, "");
                                break;
                            }
                            // actType picks the editor: 0 servo, 1 rotate, 2 steering, and 4 or 5
                            // the pro editor. Each branch sets pattern 0 and stores the callback
                            // and request in AppDataManager, where onResume reads the callback
                            // back after the editor closes.
                            switch (actionJsData.data.act.actType) {
                                case 0: {
                                    mPresenter.mDataManager.pattern = 0;
                                    AppDataManager.getInstance().mCallBackFunction = mCallBackFunction;
                                    AppDataManager.getInstance().actionJsData = actionJsData;
                                    UnityInterface.tellUnityGraphicalProgramOperateAction("");

                                    GraphicalProgramFragmentDirections.ActionGraphicalProgramToCreateServo action = GraphicalProgramFragmentDirections.actionGraphicalProgramToCreateServo();
                                    action.setServoActionId(actionId);
                                    Navigation.findNavController(mWebView).navigate(action);
                                }
                                break;
                                case 1: {
                                    mPresenter.mDataManager.pattern = 0;
                                    AppDataManager.getInstance().mCallBackFunction = mCallBackFunction;
                                    AppDataManager.getInstance().actionJsData = actionJsData;
                                    UnityInterface.tellUnityGraphicalProgramOperateAction("");

                                    GraphicalProgramFragmentDirections.ActionGraphicalProgramToCreateRotate action = GraphicalProgramFragmentDirections.actionGraphicalProgramToCreateRotate();
                                    action.setRotateActionId(actionId);
                                    Navigation.findNavController(mWebView).navigate(action);

                                }
                                break;
                                case 2: {
                                    mPresenter.mDataManager.pattern = 0;
                                    AppDataManager.getInstance().mCallBackFunction = mCallBackFunction;
                                    AppDataManager.getInstance().actionJsData = actionJsData;
                                    UnityInterface.tellUnityGraphicalProgramOperateAction("");
                                    GraphicalProgramFragmentDirections.ActionGraphicalProgramToCreateSteering action = GraphicalProgramFragmentDirections.actionGraphicalProgramToCreateSteering();
                                    action.setSteeringActionId(actionId);
                                    Navigation.findNavController(mWebView).navigate(action);

                                }
                                break;
                                case 4:
                                case 5:
                                {
                                    mPresenter.mDataManager.pattern = 0;
                                    AppDataManager.getInstance().mCallBackFunction = mCallBackFunction;
                                    AppDataManager.getInstance().actionJsData = actionJsData;
                                    UnityInterface.tellUnityGraphicalProgramOperateAction("");
                                    ProActionEditFragment.startProEditFragment(mWebView, actionId, true);
                                }
                                break;
                            }//end switch

                        }
                        break;
                    case 2://删除
                        // Delete needs no robot check; an unknown name is ignored and no answer is
                        // sent to the page.
                        ActionInfo actionInfo = mPresenter.getActionByName(actionJsData.data.act.actName, actionJsData.data.act.actType);
                        if (actionInfo == null) {
                            break;
                        }
                        mPresenter.deleteAction(actionInfo);
                        break;

                }//end switch
                break;
            }
            case 15: {
                Type type = new TypeToken<BaseJsData<ActionJsData>>() {
                }.getType();
                BaseJsData<ActionJsData> actionJsData = new Gson().fromJson(data, type);
                // jsType 15 only plays a feedback sound chosen by data.type.
                playSound(actionJsData.data.type);
                break;
            }
            // jsTypes 3, 4, 5, 9, 12 and 17 open native pickers; their listeners answer through
            // mCallBackFunction with the same jsType.
            case 3: {
                showScrawlDialog(data);
                break;
            }
            case 4: {
                showColorPaletteDialog(data);
                break;
            }
            case 5: {
                showSoundRecordDialog(data);
                break;
            }

            case 9: {
                showSpeedRatioDialog(data);
                break;
            }

            case 12: {
                showCompassDialog(data);
                break;
            }

            case 17: {
                showFaceDialog(data);
                break;
            }
        }
        return true;
    }

    @Override
    public void handleSendData(String resultStr) {
        Timber.i(resultStr);
        if (jsReceiveData == null || TextUtils.isEmpty(resultStr) || resultStr.trim().equals("[]")) {
            Timber.e("jsReceiveData == null");

            // The value "a" is only a carrier to move the empty answer onto the main thread.
            Observable.just("a")
                    .compose(SchedulerTransformer.IO2MainThread
                            ())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {

                            mCallBackFunction.onCallBack("");

                        }
                    });

            return;
        }

        BaseJsData<ModelJsSendData> sendData = new BaseJsData<>();
        sendData.jsType = jsReceiveData.jsType;
        sendData.data = new ModelJsSendData();
        String value = "";
        switch (jsReceiveData.jsType) {/*json data 部分不同*/
            case 6: {
                sendData.data.interactType = ((ModelIndexJsData) jsReceiveData.data).interactType;
                sendData.data.multiple = ((ModelIndexJsData) jsReceiveData.data).multiple;
                GraphInfo graphicalInfo = new Gson().fromJson(resultStr, GraphInfo.class);
                if (graphicalInfo != null && graphicalInfo.info != null && graphicalInfo.info.size() > 0) {
                    for (int j = 0; j < graphicalInfo.info.size(); j++) {
                        if (j == 0) {
                            value += graphicalInfo.info.get(j).mIndex;
                        } else {
                            value += "," + graphicalInfo.info.get(j).mIndex;
                        }
                    }
                }
                sendData.data.list = value;
                break;
            }
            case 7: {
                sendData.data.interactType = ((ModelRotateJsData) jsReceiveData.data).interactType;
                sendData.data.multiple = ((ModelRotateJsData) jsReceiveData.data).multiple;
                GraphInfo graphicalInfo = new Gson().fromJson(resultStr, GraphInfo.class);
                if (graphicalInfo.info != null && graphicalInfo.info.size() > 0) {
                    for (int j = 0; j < graphicalInfo.info.size(); j++) {
                        if (j == 0) {
                            value += graphicalInfo.info.get(j).mIndex + forwardParse(graphicalInfo.info.get(j).forward);
                        } else {
                            value += "," + graphicalInfo.info.get(j).mIndex + forwardParse(graphicalInfo.info.get(j).forward);
                        }
                    }
                }
                sendData.data.list = value;
                break;
            }
            case 8: {
                Timber.i("");
                sendData.data.interactType = ((ModelRotateJsData) jsReceiveData.data).interactType;
                sendData.data.multiple = ((ModelRotateJsData) jsReceiveData.data).multiple;
                GraphInfo graphicalInfo = new Gson().fromJson(resultStr, GraphInfo.class);
                if (graphicalInfo.info != null && graphicalInfo.info.size() > 0) {
                    for (int j = 0; j < graphicalInfo.info.size(); j++) {
                        if (j == 0) {
                            value += graphicalInfo.info.get(j).mIndex + forwardParse(graphicalInfo.info.get(j).forward);
                        } else {
                            value += "," + graphicalInfo.info.get(j).mIndex + forwardParse(graphicalInfo.info.get(j).forward);
                        }
                    }
                }
                sendData.data.list = value;
                break;
            }
        }

        // The answer is delivered on the main thread through the scheduler transformer, while the
        // request is cleared right after scheduling.
        Observable.just(sendData)
                .compose(SchedulerTransformer.IO2MainThread

                        ())
                .subscribe(new Consumer<BaseJsData<ModelJsSendData>>() {
                    @Override
                    public void accept(BaseJsData<ModelJsSendData> modelJsSendDataBaseJsData) throws Exception {
                        if (modelJsSendDataBaseJsData == null) {
                            mCallBackFunction.onCallBack("");
                        } else {
                            mCallBackFunction.onCallBack(new Gson().toJson(modelJsSendDataBaseJsData));
                        }
                    }
                });
        Timber.i("onCallBack : %s", new Gson().toJson(sendData));
        // Clearing the request means a later WebView reattach no longer replays this selection to
        // Unity.
        jsReceiveData = null;
    }

    /**
     * Maps 0, 1 and 2 to three localized direction strings; any other value falls back to the same
     * string as 0.
     */
    public String forwardParse(int index) {
        String forward = mContext.getResources().getString(R.string.cr_gui_rotate_ni);
        switch (index) {
            case 0:
                forward = mContext.getResources().getString(R.string.cr_gui_rotate_ni);
                break;
            case 1:
                forward = mContext.getResources().getString(R.string.cr_gui_rotate_shun);
                break;
            case 2:
                forward = mContext.getResources().getString(R.string.cr_gui_rotate_near);
                break;
        }
        return forward;
    }

    /**
     * Image currently referenced by the page, loaded when the scrawl dialog opens; null when the
     * page had none or it could not be decoded.
     */
    public Bitmap oldBitmap = null;

    /**
     * Shows the drawing dialog, then preloads the page's existing image. The page path has its
     * leading "../../" removed and is resolved under GRAPHICAL_LOCAL_HOME, so
     * "../../source_tmp/123.jpg" becomes GRAPHICAL_LOCAL_HOME + "source_tmp/123.jpg".
     */
    public void showScrawlDialog(String data) {
        //scrawlData
        ScrawlDialog scrawlDialog = new ScrawlDialog();
        scrawlDialog.setScrawlListener(new ScrawlDialog.ScrawlListener() {
            @Override
            public void onCancelClick(BaseDialogFragment dialog) {
                hideDialog(dialog, ScrawlDialog.class.getSimpleName());
            }

            @Override
            public void onConfirmClick(BaseDialogFragment dialog, Bitmap drawBitmap, boolean isDrawComplete) {
                // A new file is written when there was no earlier image or the drawing changed;
                // otherwise the dialog just closes and oldBitmap is reset.
                if (oldBitmap == null || isDrawComplete) {
                    if (drawBitmap != null) {
                        try {
                            long random = (long) (Math.random() * 9999999999L);
                            String randomStr = String.format(LanguageUtils.getLanguageLocale(), "%010d", random);
                            // File name is the current time in epoch seconds plus ".jpg", written
                            // under GRAPHICAL_TMP_SOURCE; the page receives it as a path relative
                            // to its own folder.
                            String scrawlName = System.currentTimeMillis() / 1000 + ".jpg";
                            Timber.tag("ScrawlDialog").i("random = %d , randomStr = %s , scrawlName = %s", random, randomStr, scrawlName);
                            FileManager.writeBitmap2File(drawBitmap, Constant.GRAPHICAL_TMP_SOURCE, File.separator + scrawlName);
                            BaseJsData<ScrawlJsData> scrawlBaseJsData = new BaseJsData<>();
                            scrawlBaseJsData.jsType = 3;
                            scrawlBaseJsData.data = new ScrawlJsData();
                            scrawlBaseJsData.data.pic_path = "../../source_tmp" + File.separator + scrawlName;
                            Timber.tag("ScrawlDialog").i(new Gson().toJson(scrawlBaseJsData));
                            mCallBackFunction.onCallBack(new Gson().toJson(scrawlBaseJsData));
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The dialog closes in finally, so a failed write still dismisses it,
                            // just without answering the page.
                            hideDialog(dialog, ScrawlDialog.class.getSimpleName());
                        }
                    }
                } else {
                    hideDialog(dialog, ScrawlDialog.class.getSimpleName());
                    Timber.tag("ScrawlDialog").i("没有变化直接关闭弹窗");
                    oldBitmap = null;
                }
            }

            @Override
            public void onUndoClick(BaseDialogFragment dialog, int redoCount) {
                // A redo count of 1 means nothing is left to undo, which the toast reports.
                if (redoCount == 1) {
                    showNegativeToast(R.string.cr_gui_can_not_repeal, "");
                }
            }
        });
        showDialog(scrawlDialog, ScrawlDialog.class.getSimpleName());

        try {
            Type type = new TypeToken<BaseJsData<ScrawlJsData>>() {
            }.getType();
            BaseJsData<ScrawlJsData> scrawlData = new Gson().fromJson(data, type);
            String filePath = Constant.GRAPHICAL_LOCAL_HOME + scrawlData.data.pic_path.replace("../../", "");
            Timber.tag("ScrawlDialog").i("scrawlData pic_path = %s , filePath = %s", scrawlData.data.pic_path, filePath);
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            oldBitmap = bitmap;
            if (bitmap != null) {
                scrawlDialog.setDrawBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the color picker preset to the page's current color; Color.parseColor throws on an
     * unparseable string, which is caught and leaves the dialog's default color. Each selection is
     * sent as jsType 4 with the color string uppercased.
     */
    public void showColorPaletteDialog(String data) {
        ColorPaletteDialog colorPaletteDialog = new ColorPaletteDialog();
        colorPaletteDialog.setOnColorSelectedListener(new ColorPaletteDialog.OnColorSelectedListener() {
            @Override
            public void onColorSelected(BaseDialogFragment dialog, int color) {
                Timber.i("color = %d", color);
                BaseJsData<ColorJsData> colorBaseJsData = new BaseJsData<>();
                colorBaseJsData.jsType = 4;
                colorBaseJsData.data = new ColorJsData();
                colorBaseJsData.data.rgb = ColorUtils.int2RgbString(color).toUpperCase();
                Timber.i("color = %d ，color hex str = %s", color, colorBaseJsData.data.rgb);
                Timber.i("colorData = %s", new Gson().toJson(colorBaseJsData));

                mCallBackFunction.onCallBack(new Gson().toJson(colorBaseJsData));
            }
        });
        showDialog(colorPaletteDialog, ColorPaletteDialog.class.getSimpleName());

        try {
            Type type = new TypeToken<BaseJsData<ColorJsData>>() {
            }.getType();
            BaseJsData<ColorJsData> colorData = new Gson().fromJson(data, type);
            int rgb = Color.parseColor(colorData.data.rgb);
            Timber.i("colorData rgb = %s , color int  = %d", colorData.data.rgb, rgb);
            colorPaletteDialog.setColor(rgb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSoundRecordDialog(String data) {

        // requestEach emits one result per permission; any denial throws inside onNext, ending the
        // stream through the empty error handler, so the completion action and the dialog run only
        // when both permissions are granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            return;
                        }
                        if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            Toast.makeText(mContext, "Denied permission without ask never again", Toast.LENGTH_SHORT).show();
                        } else {// Denied permission with ask never again
                            Timber.d("Can't enable the permission :%s", permission);
                        }
                        throw new Exception(permission.name);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        SoundRecordDialog soundRecordDialog = new SoundRecordDialog();
                        soundRecordDialog.setSoundRecordListener(new SoundRecordDialog.SoundRecordListener() {
                            @Override
                            public void onConfirmClick(BaseDialogFragment dialog, long recorderTime, String recorderFilePath) {
                                Timber.i("recordTime = %d , recordFilePath = %s", recorderTime, recorderFilePath);
                                // A recording of 0 ms is not reported. Otherwise length is seconds
                                // to one decimal plus "s", so 2300 ms becomes "2.3s", and
                                // voice_path keeps only the file name after the last "/".
                                if (recorderTime != 0) {
                                    BaseJsData<SoundJsData> soundBaseJsData = new BaseJsData<>();
                                    soundBaseJsData.jsType = 5;
                                    soundBaseJsData.data = new SoundJsData();
                                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                                    soundBaseJsData.data.voice_length = decimalFormat.format(recorderTime / 1000f) + "s";
                                    soundBaseJsData.data.voice_path = recorderFilePath.substring(recorderFilePath.lastIndexOf("/") + 1);
                                    Timber.i(new Gson().toJson(soundBaseJsData));
                                    mCallBackFunction.onCallBack(new Gson().toJson(soundBaseJsData));
                                }
                            }

                            @Override
                            public void onRecordShort(BaseDialogFragment dialog) {
                                showNegativeToast(R.string.cr_gui_record_time_tip, "");
                            }

                            @Override
                            public void onCancelClick(BaseDialogFragment dialog) {

                            }
                        });
                        try {
                            Type type = new TypeToken<BaseJsData<SoundJsData>>() {
                            }.getType();
                            BaseJsData<SoundJsData> soundData = new Gson().fromJson(data, type);
                            // The page's current recording is resolved under GRAPHICAL_TMP_SOURCE
                            // and given to the dialog; a parse failure only skips this preset.
                            String voice_path = Constant.GRAPHICAL_TMP_SOURCE + File.separator + soundData.data.voice_path;
                            Timber.i("soundData pic_path = %s , filePath = %s", soundData.data.voice_path, voice_path);
                            soundRecordDialog.setFilePath(voice_path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showDialog(soundRecordDialog, SoundRecordDialog.class.getSimpleName());
                    }
                })
        ;
    }

    /**
     * Parses an index-selection request, stores it as the pending request and shows it in Unity;
     * unless selection mode is already active, showAnim then slides Unity in on the UI thread. Any
     * exception is printed and the slide is skipped.
     */
    public void modelIndexSelect(String data) {
        try {
            Type type = new TypeToken<BaseJsData<ModelIndexJsData>>() {
            }.getType();
            jsReceiveData = new Gson().fromJson(data, type);
            modelIndexSelect(jsReceiveData);
            if (isSelectModel) {
                return;
            }

            /*在主线程执行动画，显示主页面*/
           mActivity.runOnUiThread(new Runnable() {
               @Override
               public void run() {
                   if (showAnim != null && !showAnim.isRunning()) {
                       showAnim.start();
                   }
               }
           });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * editType is 3 when multiple is 0 and 2 otherwise; each index is wrapped in a RotateInfo.
     * Example: multiple 0 with list [1, 4] gives editType 3 and info [{mIndex 1}, {mIndex 4}].
     */
    private void modelIndexSelect(BaseJsData<ModelIndexJsData> data) {
        GraphInfo graphInfo = new GraphInfo();
        graphInfo.editType = data.data.multiple == 0 ? 3 : 2;
        graphInfo.interactType = data.data.interactType;
        graphInfo.info = new ArrayList<>();
        if (data.data.list != null && data.data.list.size() > 0) {
            for (int i = 0; i < data.data.list.size(); i++) {
                RotateInfo rotateInfo = new RotateInfo();
                rotateInfo.mIndex = data.data.list.get(i);
                graphInfo.info.add(rotateInfo);
            }
        }
        Timber.e("graphInfo = %s", new Gson().toJson(graphInfo));

        UnityInterface.tellUnityGraphicalProgramShow(new Gson().toJson(graphInfo));
    }

    /**
     * Same flow as index selection, for rotate requests.
     */
    public void modelRotateSelect(String data) {
        try {
            Type type = new TypeToken<BaseJsData<ModelRotateJsData>>() {
            }.getType();
            jsReceiveData = new Gson().fromJson(data, type);

            modelRotateSelect(jsReceiveData);
            if (isSelectModel) {
                return;
            }
            /*显示主页面*/
          mActivity.runOnUiThread(new Runnable() {
              @Override
              public void run() {

                  if (showAnim != null && !showAnim.isRunning()) {
                      showAnim.start();
                  }
              }
          });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rotate selection uses editType 1 and passes the page's list to Unity unchanged.
     */
    private void modelRotateSelect(BaseJsData<ModelRotateJsData> data) {
        GraphInfo graphInfo = new GraphInfo();
        graphInfo.editType = 1;
        graphInfo.interactType = data.data.interactType;
        graphInfo.info = new ArrayList<>();
        if (data.data.list != null && data.data.list.size() > 0) {
            graphInfo.info = data.data.list;
        }
        Timber.e("graphInfo = %s", new Gson().toJson(graphInfo));

        UnityInterface.tellUnityGraphicalProgramShow(new Gson().toJson(graphInfo));
    }

    /**
     * Servo selection is refused during preview. Otherwise command 101 is sent and the posture is
     * requested 200 ms later on the WebView's handler, so Unity shows the robot's current pose
     * before the same parse, store and slide flow as the other selections.
     */
    public void modelServoSelect(String data) {
        try {

            if (mPresenter.isPreview) {
                showNegativeToast(R.string.cr_gui_runing_tip, "");
                return;
            }

            /*在模块舵机选择时主动刷新机器人姿态*/
            mPresenter.mDataManager.commExecuteGraphicProgram((short) 101);
  mWebView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.mDataManager.commGetConfigurationPosture(false);
            }
        }, 200);

            Type type = new TypeToken<BaseJsData<ModelRotateJsData>>() {
            }.getType();
            jsReceiveData = new Gson().fromJson(data, type);
            modelServoSelect(jsReceiveData);
            if (isSelectModel) {
                return;
            }
            /*显示主页面*/
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (showAnim != null && !showAnim.isRunning()) {
                        showAnim.start();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Servo selection uses editType 0 and passes the page's list unchanged.
     */
    private void modelServoSelect(BaseJsData<ModelRotateJsData> data) {
        GraphInfo graphInfo = new GraphInfo();
        graphInfo.editType = 0;
        graphInfo.interactType = data.data.interactType;
        graphInfo.info = new ArrayList<>();
        if (data.data.list != null && data.data.list.size() > 0) {
            graphInfo.info = data.data.list;
        }
        Timber.e("graphInfo = %s", new Gson().toJson(graphInfo));

        UnityInterface.tellUnityGraphicalProgramShow(new Gson().toJson(graphInfo));
    }

    /**
     * Presets the ratio dialog from the page's speed string; a non-numeric value makes parseInt
     * throw, which is caught and leaves the dialog default. The chosen ratio goes back as a
     * decimal string under jsType 9.
     */
    public void showSpeedRatioDialog(String data) {
        //ratioData
        RatioDialog ratioDialog = new RatioDialog();
        ratioDialog.setHint(R.string.cr_gui_dg_speed);
        ratioDialog.setOnSelectListener(new RatioDialog.OnSelectListener() {
            @Override
            public void onSelect(int progressRatio) {
                BaseJsData<SpeedJsData> speedBaseJsData = new BaseJsData<>();
                speedBaseJsData.jsType = 9;
                speedBaseJsData.data = new SpeedJsData();
                speedBaseJsData.data.speed = "" + progressRatio;
                Timber.i("speedData = %s", new Gson().toJson(speedBaseJsData));

                mCallBackFunction.onCallBack(new Gson().toJson(speedBaseJsData));
            }
        });
        showDialog(ratioDialog, RatioDialog.class.getSimpleName());

        try {
            Type type = new TypeToken<BaseJsData<SpeedJsData>>() {
            }.getType();
            BaseJsData<SpeedJsData> speedData = new Gson().fromJson(data, type);
            Timber.d("speedData : %s", new Gson().toJson(speedData));
            int speed = Integer.parseInt(speedData.data.speed);
            Timber.i("speedData rgb = %d", speed);
            ratioDialog.setRatio(speed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Presets the compass with the page's direction and angle and returns both, unchanged, under
     * jsType 12 on each selection.
     */
    public void showCompassDialog(String data) {
        CompassDialog compassDialog = new CompassDialog();
        compassDialog.setOnSelectListener(new CompassDialog.OnSelectListener() {
            @Override
            public void onSelect(int direction, int angle) {
                BaseJsData<CompassJsData> compassBaseJsData = new BaseJsData<>();
                compassBaseJsData.jsType = 12;
                compassBaseJsData.data = new CompassJsData();
                compassBaseJsData.data.direction = direction;
                compassBaseJsData.data.angle = angle;
                Timber.i("speedData = %s", new Gson().toJson(compassBaseJsData));

                mCallBackFunction.onCallBack(new Gson().toJson(compassBaseJsData));
            }
        });
        showDialog(compassDialog, CompassDialog.class.getSimpleName());

        try {
            Type type = new TypeToken<BaseJsData<CompassJsData>>() {
            }.getType();
            BaseJsData<CompassJsData> compassData = new Gson().fromJson(data, type);
            int direction = compassData.data.direction;
            int angle = compassData.data.angle;
            Timber.i("compassData direction = %d  angle = %d", direction, angle);
            compassDialog.setCompass(direction, angle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts include the action about to be created: 1 plus the existing ACTIONS, and 1 plus the
     * existing ACTIONSPRO. With 20 normal actions the count is 21, which exceeds 20, so the limits
     * allow at most 20 normal and 10 pro actions. The counts are taken when the dialog opens.
     */
    private void showSelectActionTypeDialog(BaseJsData<ActionJsData> actionJsData) {
        ActionTypeChooseDialog dialog = new ActionTypeChooseDialog();
        int actionCount = 1;
        UserConfigurationInfo info = mPresenter.getUserConfigurationInfo();
        if(info != null){
            actionCount += info.ACTIONS == null ? 0 : info.ACTIONS.size();
        }
        int proCount =1;
        if(info != null){
            proCount += info.ACTIONSPRO == null ?0:info.ACTIONSPRO.size();
        }
        final int finalActionCount = actionCount;
        final int finalProCount = proCount;
        dialog.setOnSelectListener(new ActionTypeChooseDialog.OnSelectListener() {
            @Override
            public void onSelectServoAction(BaseDialogFragment dialog) {
                if(finalActionCount > 20){
                    showNegativeToast(R.string.cr_custom_action_more_count, "");
                    return;
                }
                /*无舵机*/
                if (mPresenter.getJointNumber() <= 0) {
                    showNegativeToast(R.string.cr_custom_ru_no_cell, "");
                    return;
                }
                mPresenter.mDataManager.pattern = 0;
                AppDataManager.getInstance().mCallBackFunction = mCallBackFunction;
                AppDataManager.getInstance().actionJsData = actionJsData;

                hideDialog(dialog, ActionTypeChooseDialog.class.getSimpleName());
                UnityInterface.tellUnityGraphicalProgramOperateAction("");
                Navigation.findNavController(mWebView)
                        .navigate(R.id.action_graphical_program_to_create_servo);
            }

            @Override
            public void onSelectRotateAction(BaseDialogFragment dialog) {
                if(finalActionCount > 20){
                    showNegativeToast(R.string.cr_custom_action_more_count, "");
                    return;
                }
                // Rotate actions need a wheel or a joint.
                if ( mPresenter.getWheelNumber() <= 0 &&  mPresenter.getJointNumber() <= 0) {
                    showNegativeToast(R.string.cr_custom_ru_no_roration, "");
                    return;
                }
                mPresenter.mDataManager.pattern = 0;
                AppDataManager.getInstance().mCallBackFunction = mCallBackFunction;
                AppDataManager.getInstance().actionJsData = actionJsData;
                hideDialog(dialog, ActionTypeChooseDialog.class.getSimpleName());
                UnityInterface.tellUnityGraphicalProgramOperateAction("");
                Navigation.findNavController(mWebView)
                        .navigate(R.id.action_graphical_program_to_create_rotate);
            }

            @Override
            public void onSelectSteeringAction(BaseDialogFragment dialog) {
                if(finalActionCount > 20){
                    showNegativeToast(R.string.cr_custom_action_more_count, "");
                    return;
                }
                /*无轮子或无舵机*/
                if ( mPresenter.getWheelNumber() <= 0||  mPresenter.getJointNumber() <= 0) {
                    showNegativeToast(R.string.cr_custom_ru_no_wheel, "");
                    return;
                }
                mPresenter.mDataManager.pattern = 0;
                AppDataManager.getInstance().mCallBackFunction = mCallBackFunction;
                AppDataManager.getInstance().actionJsData = actionJsData;
                hideDialog(dialog, ActionTypeChooseDialog.class.getSimpleName());
                UnityInterface.tellUnityGraphicalProgramOperateAction("");
                Navigation.findNavController(mWebView)
                        .navigate(R.id.action_graphical_program_to_create_steering);
            }

            @Override
            public void onSelectProAction(BaseDialogFragment dialog) {
                if(finalProCount > 10){
                    showNegativeToast(R.string.cr_gc_create_nomore, "");
                    return;
                }
                mPresenter.mDataManager.pattern = 0;
                AppDataManager.getInstance().mCallBackFunction = mCallBackFunction;
                AppDataManager.getInstance().actionJsData = actionJsData;
                hideDialog(dialog, ActionTypeChooseDialog.class.getSimpleName());
                // -1 opens the pro editor for a new action rather than an existing one.
                ProActionEditFragment.startProEditFragment(mWebView, -1, true);
            }
        });
        showDialog(dialog, ActionTypeChooseDialog.class.getSimpleName());
    }

    /**
     * 初始化声音池
     */
    private void initSoundPool() {
        // Built only once, with the pre-Lollipop constructor: up to 3 streams at the same time on
        // the music stream, and the three feedback clips are loaded straight away.
        if (soundPool == null) {//android 5.0 之前创建方法
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);

            clickSoundId = soundPool.load(mContext, R.raw.cr_js_click, 1);
            deleteSoundId = soundPool.load(mContext, R.raw.cr_js_delete, 1);
            disconnectSoundId = soundPool.load(mContext, R.raw.cr_js_disconnect, 1);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the pool's native resources before the base class tears down.
        if (soundPool != null) {
            soundPool.release();
        }
        super.onDestroy();
    }

    /**
     * Shows the face dialog; nothing is sent back to the page from here.
     */
    private void showFaceDialog(String data) {
        VerifaceDialog faceDialog =new VerifaceDialog();

        showDialog(faceDialog, VerifaceDialog.class.getSimpleName());
    }


    /**
     * 播放 js 端请求的提示音
     *
     * @param soundType
     */
    private void playSound(int soundType) {
        Timber.i("soundType = %d", soundType);
        int soundId = 0;
        switch (soundType) {
            case 0:
                soundId = clickSoundId;
                break;
            case 1:
                soundId = deleteSoundId;
                break;
            case 2:
                soundId = disconnectSoundId;
                break;
        }
        soundPool.play(soundId, 0.5f, 0.5f, 0,
                0, 1);
    }

    /**
     * The first button closes the prompt and leaves through goBack, the second only closes it; on
     * any dismissal MainActivity's blur is removed from the content.
     */
    private void showNeedSaveDialog(GraphicalJsData info) {
        Timber.d("showNeedSaveDialog ");
        BaseTitleDialogFragment dialog = BaseDialogFactory.createGraphicalExitDialog(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDialog(null, "action_need_save", true);
                        goBack();
                    }
                }
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDialog(null, "action_need_save", true);
                    }
                }
        );
        dialog.setDismissListener(new BaseDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                ((MainActivity) mActivity).flContentBlurOut();
            }
        });
        showDialog(dialog, "action_need_save", true);

    }

    /**
     * requestEachCombined emits a single result for both storage permissions; a denial throws,
     * which the error handler logs, so the presenter's naming dialog opens only when both are
     * granted.
     */
    private void save(GraphicalJsData info) {

        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            return;
                        }
                        if (permission.shouldShowRequestPermissionRationale) {
                            showNegativeToast(R.string.external_storage_permission_request, "");
                        } else {// Denied permission with ask never again
                            Timber.d("Can't enable the permission :%s", permission);
                        }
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
                        mPresenter.showNameProgramDialog(info);
                    }
                })
        ;
    }

    @Override
    public void onSaveSuccess() {

    }

    @Override
    public void unityExit() {
        if (isSelectModel && hideAnim != null) {
           mActivity.runOnUiThread(new Runnable() {
               @Override
               public void run() {
                   hideAnim.start();
               }
           });

        }
    }

    @Override
    public void navGotoMatch(int modelId, int editMode, int graphicalProgramId) {
        Bundle bundle = new Bundle();
        bundle.putInt("match_mode", 2);
        bundle.putInt("graphical_id", graphicalProgramId);
        UserConfigurationMatchFragment.startUserMatchFragment(imgBack, bundle);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_graphical_program;
    }


    /**
     * Builds the two 300 ms slides. Unity sits at (1 - ratio) * screenHeight and the content at
     * -ratio * screenHeight, so with screenHeight 2000 a ratio of 0.5 puts Unity at 1000 and the
     * content at -1000, and a ratio of 1 gives Unity 0 and content -2000. showAnim runs from 0 to
     * 1 and hideAnim from 1 back to 0.
     */
    public void initAnimation() {
        showAnim = ValueAnimator.ofFloat(0.0f, 1.0f);
        showAnim.setDuration(300);
        showAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio = (float) animation.getAnimatedValue();
                ((MainActivity) mActivity).flUnityContainer.setY((1.0f - ratio) * screenHeight);
                ((MainActivity) mActivity).flContentContainer.setY(ratio * -1.0f * screenHeight);
            }
        });
        showAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Selection mode begins at the start of the slide, so a second selection request
                // during the slide does not start it again.
                isSelectModel = true;
                Timber.i("showAnim onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Timber.i("showAnim onAnimationEnd");
                isJointModel = true;
            }
        });
        hideAnim = ValueAnimator.ofFloat(1.0f, 0.0f);
        hideAnim.setDuration(300);
        hideAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio = (float) animation.getAnimatedValue();
                ((MainActivity) mActivity).flUnityContainer.setY((1.0f - ratio) * screenHeight);
                ((MainActivity) mActivity).flContentContainer.setY(ratio * -1.0f * screenHeight);
            }
        });

        hideAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The content is made visible before it slides back in.
                Timber.i("hideAnim onAnimationStart");
                ((MainActivity) mActivity).flContentContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Joint mode ends and Unity is reset to Y 0; the final update with ratio 0 has
                // already put the content back at Y 0.
                isJointModel = false;
                super.onAnimationEnd(animation);
                Timber.i("hideAnim onAnimationEnd");
                ((MainActivity) mActivity).flUnityContainer.setY(0);
                isSelectModel = false;
            }
        });
    }

    /**
     * Confirmation for programs that need the camera; cancel only closes it, confirm closes it and
     * starts the preview, and tapping outside does not dismiss it.
     */
    public void showBrainCameraNeedDialog() {
        final BaseNoTitleDialogFragment dialogFragment = new BaseNoTitleDialogFragment();
        dialogFragment.setCanceledOnTouchOutside(false);
        dialogFragment.setMessage(R.string.cr_gui_camera_tip);
        dialogFragment.setCancelClickListener(R.string.cr_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog(dialogFragment, "BrainCameraNeedDialog");
            }
        });
        dialogFragment.setConfirmClickListener(R.string.cr_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog(dialogFragment, "BrainCameraNeedDialog");
                mPresenter.startPreview();
            }
        });
        showDialog(dialogFragment, "BrainCameraNeedDialog");
    }


    @Override
    public void showRestorationDialog() {
        Timber.d("showRestorationDialog");
        restorationDialog = new MatchRecurrenceDialog();
        restorationDialog.setListener(new MatchRecurrenceDialog.MatchRecurrenceListener() {

            @Override
            public void onCancelClick(BaseDialogFragment dialog) {

                mPresenter.mDataManager.setBackGroundMachsucess(true);
                mPresenter.sendServoSplineData();

            }

            @Override
            public void onRecurrenceClick(BaseDialogFragment dialog) {
                showRestorationLoading();

                mPresenter.sendRestorationPostureData(); //发送恢复姿态数据

                Disposable disposable =
                        Observable.just("")
                                .delay(2, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {

                                        mPresenter.mDataManager.setBackGroundMachsucess(true);
                                        hideRestorationLoading();
                                        mPresenter.sendServoSplineData();
                                    }
                                });
                add(disposable, LIFECYCLE_DESTROY);

            }
        });
        showDialog(restorationDialog, MatchRecurrenceDialog.class.getSimpleName());
    }

    @Override
    public void hideRestorationDialog() {
        if (restorationDialog != null) {
            if (restorationDialog.isShowing()) {
                restorationDialog.dismiss();
            }
        }
    }


    /**
     * Blurs the Unity view, shows the overlay if hidden, and starts the spinner, building it on
     * first use.
     */
    public void showRestorationLoading() {
        UnityInterface.tellUnityOpenBlur(1); //模糊
        if (rlLoading != null && rlLoading.getVisibility() == View.GONE) {
            rlLoading.setVisibility(View.VISIBLE);
        }
        if (animator == null) {
            createRestorationLoadingAnim();
        }
        animator.start();
    }


    /**
     * Clears the blur, hides the overlay and cancels the spinner only when it is running.
     */
    public void hideRestorationLoading() {
        UnityInterface.tellUnityCloseBlur(); //还原背景
        if (rlLoading != null && rlLoading.getVisibility() == View.VISIBLE) {
            rlLoading.setVisibility(View.GONE);
        }

        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }


    /**
     * Loops from 0 to 360 degrees every 500 ms, linear and endless. The big image turns forward
     * and the small one backward, so at 90 the big image is at 90 and the small at 270; hidden
     * images are not rotated.
     */
    public void createRestorationLoadingAnim() {
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(-1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                if (imgBigLoading != null && imgBigLoading.getVisibility() == View.VISIBLE) {
                    imgBigLoading.setRotation(progress);
                }
                if (imgSmallLoading != null && imgSmallLoading.getVisibility() == View.VISIBLE) {
                    imgSmallLoading.setRotation(360 - progress);
                }
            }
        });
    }


}
