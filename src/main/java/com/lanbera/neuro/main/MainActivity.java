/*
 * Hosts the Unity player, the navigation content, and the app's dialogs, toasts and loading
 * overlay in a single activity. It also receives Unity callbacks and turns most of them into
 * Bundles on UnityInterface.EVENT_UNITY_ACTION, or into fragment starts and presenter calls.
 * Unity's SurfaceView is shrunk to zero size and its first surface callback is taken over, so a
 * transparent TextureView feeds Unity through ProxySurfaceHolder. navState and isInHomeMode track
 * where the user is: this class assigns navState -1, 0 and 1, and it branches on 2 as well.
 * Lifecycle callbacks pause and resume Unity, re-register network listening, reconnect the brain
 * socket on resume and replay a pending push payload. A broadcast receiver tracks the Home key and
 * screen on/off so configuration monitoring can stop and restart.
 */
package com.lanbera.neuro.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;

import com.google.android.exoplayer2.util.Log;
import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.BaseFullScreenActivity;
import com.lanbera.neuro.base.BaseLoadingFragment;
import com.lanbera.neuro.base.BaseNoTitleDialogFragment2;
import com.lanbera.neuro.base.BaseTitleDialogFragment2;
import com.lanbera.neuro.base.BaseToastFragment;
import com.lanbera.neuro.base.OnBackPressedCallback;
import com.lanbera.neuro.buildmod.detail.JointDevelopmentDetailFragment;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.newcommunity.CommunityTagFlowFragment;
import com.lanbera.neuro.community.newcommunity.details.CommunityHomeDetailsFragment;
import com.lanbera.neuro.community.newcommunity.publish.PublishBlogSuccessDialogFragment;
import com.lanbera.neuro.configuration.ConfigurationFragment;
import com.lanbera.neuro.configuration.official.home.OfficialHomeFragment;
import com.lanbera.neuro.configuration.program.bean.BrainVersionJsonData;
import com.lanbera.neuro.course.player.CoursePlayerFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.BlogListResponse;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.bean.DeviceInfo;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.guide.activate.ActivateFragment;
import com.lanbera.neuro.guide.activate.ActivateReNameFragment;
import com.lanbera.neuro.guide.bac.BacBrainBornFragment;
import com.lanbera.neuro.guide.bac.BacGuideFirstFragment;
import com.lanbera.neuro.guide.bac.BacGuideStepFragment;
import com.lanbera.neuro.guide.bic.BicGuideFragment;
import com.lanbera.neuro.role.bean.RoleInfo;
import com.lanbera.neuro.role.dialog.DanceGameDialog;
import com.lanbera.neuro.role.dialog.RoleVerifaceDialog;
import com.lanbera.neuro.role.dialog.WoodenGameDialog;
import com.lanbera.neuro.setting.help_menu.QuickCourseDetail;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.unity.UnityInvokeInterface;
import com.lanbera.neuro.utils.AppUtils;
import com.lanbera.neuro.utils.DialogManager;
import com.lanbera.neuro.utils.JsonTricks;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.NetworkUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.utils.WifiUtils;
import com.lanbera.neuro.widget.BlogPublishProgressLayout;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.unity3d.player.UnityPlayer;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * initView already dereferences mMainPresenter and its data manager, so the presenter named here
 * must be bound before initView runs.
 */
@RequiresPresenter(MainPresenter.class)
public class MainActivity extends BaseFullScreenActivity<MainPresenter> implements CameraFragmentManager, UnityInvokeInterface, MainView {
    /**
     * Length in milliseconds of the blur-out fade that flContentBlurOut runs.
     */
    private long animDuration = 50;
    public UnityPlayer mUnityPlayer;
    /**
     * Consulted in insertion order on KEYCODE_BACK in onKeyDown; the first callback returning true
     * consumes the key and the rest are skipped.
     */
    final List<OnBackPressedCallback> mOnBackPressedCallbacks = new ArrayList<>();
    /**
     * -1 until initView creates the nav host, 0 once it exists, and 1 after unityEnterHome has run
     * its first-entry setup; unityEnterHome and unitySimulationData also branch on 2.
     */
    public int navState = -1;
    /**
     * Set true by unityEnterHome; while true, unityGoto handles the index itself, and cases 0 and
     * 3 clear it so later indexes are forwarded on EVENT_UNITY_GOTO instead.
     */
    public boolean isInHomeMode = false;
    public boolean isUserGraphical = false;
    public NavHostFragment mainNavFragment;
    public BaseToastFragment toastFragment;
    public BaseLoadingFragment loadingFragment;
    /**
     * Created in initView; flContentBlurOut fades it to transparent, hides it and detaches it from
     * flContainer.
     */
    private ImageView imgBlurBackground;
    /**
     * Built lazily on the first blur-out and reused afterwards, because each animator is bound to
     * a fixed view and property.
     */
    private Animator contentAlphaOutAnimator, blurImageAlphaOutAnimator;
    /**
     * flContentBlurOut does nothing while this is 0, resets it to 0 without animating when it is
     * 2, and runs the fade for any other value.
     */
    public int blurState = 0;
    /**
     * Unity's own SurfaceHolder.Callback, taken from the SurfaceView by reflection; null if that
     * lookup failed, in which case the texture listener does nothing.
     */
    protected SurfaceHolder.Callback mProxyCallback;
    /**
     * Wraps the current TextureView SurfaceTexture; ProxySurfaceHolder hands this to Unity, and it
     * is released when the texture is destroyed.
     */
    protected Surface mSurface;
    protected ProxySurfaceHolder mProxySurfaceHolder = new ProxySurfaceHolder();

    /**
     * These containers are read in initView, so view binding has to be done before initView is
     * called.
     */
    @BindView(R.id.fl_unity_container)
    public FrameLayout flUnityContainer;
    @BindView(R.id.fl_camera_container)
    public FrameLayout flCameraContainer;
    @BindView(R.id.fl_container)
    public FrameLayout flContainer;
    @BindView(R.id.fl_content_container)
    public FrameLayout flContentContainer;
    @BindView(R.id.fl_dialog_container)
    public FrameLayout flDialogContainer;

    /**
     * The last arguments given to monitorStructChange, kept so the broadcast receiver can restart
     * or stop structure monitoring when the screen turns on or off.
     */
    public boolean isMonitor;
    public boolean isMatchOffice;
    @BindPresenter
    private MainPresenter mMainPresenter;

    /**
     * Filled from unityStringData type 6; showDanceGameDialog reads its game list and falls back
     * to an empty list while this is null.
     */
    public RoleInfo mRoleInfo = null;
    /**
     * Makes sure the locale is sent to Unity only on the first unityEnterHome that runs with
     * navState 0.
     */
    public boolean isUnityLanguageInit = false;
    /**
     * Created on the first unfinished progress report in onBlogUploading, and set back to null by
     * hideBlogUploadView.
     */
    public BlogPublishProgressLayout progressLayout;

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers this activity with the data manager first; onDestroy sets it back to null, so
        // the two must stay paired.
        mMainPresenter.mDataManager.setMainActivity(MainActivity.this);
        LanguageUtils.applyLanguage(this);
        Timber.d("initView");
        // The nav host is created only on the first pass, while navState is still -1, and an
        // existing mainNavFragment is reused; commitAllowingStateLoss lets the commit go through
        // even after state has been saved.
        if (navState == -1) {
            if (mainNavFragment == null) mainNavFragment = NavHostFragment.create(R.navigation.nav_graph_main);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content_container, mainNavFragment).commitAllowingStateLoss();
            // Clearing the window background leaves drawing to the views themselves, including the
            // transparent TextureView that carries Unity's frames.
            getWindow().setBackgroundDrawable(null);
            // Marks the nav host as ready; unityEnterHome runs its one-time setup only when it
            // sees this value.
            navState = 0;
        }
        initUnityPlayer(flUnityContainer);
        // The blur image is only instantiated here; flContentBlurOut animates it and removes it
        // from flContainer.
        imgBlurBackground = new ImageView(this);

        Debuger.enable();

        mMainPresenter.setContentContainerView(flContentContainer);
        mMainPresenter.initHandler();
    }


    /**
     * Tracks the Home key through ACTION_CLOSE_SYSTEM_DIALOGS and restarts or stops configuration
     * monitoring on screen on, unlock and screen off.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String str = intent.getAction();
            // Returning early on a null or empty action also keeps the String switch below from
            // throwing a NullPointerException on null.
            if (TextUtils.isEmpty(str)) {
                return;
            }
            switch (intent.getAction()) {
                case Intent.ACTION_CLOSE_SYSTEM_DIALOGS: {
                    String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                    // Only a close-system-dialogs broadcast whose "reason" extra equals "homekey"
                    // sets pressHomeKey, which makes the next onResume call wakeupApp.
                    if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                        Timber.i("短按Home键");
                        pressHomeKey = true;
                    }
                    break;
                }
                case Intent.ACTION_SCREEN_ON:
                case Intent.ACTION_USER_PRESENT: {
                    // Restarts monitoring only while the last monitorStructChange call enabled it,
                    // reusing that call's isMatchOffice; the brain-connect check below only logs.
                    if (isMonitor) {
                        mMainPresenter.monitorConfigurationStruct(isMatchOffice);
                        if (AppDataManager.getInstance().isBrainConnect()) {
                            Timber.i("ACTION_USER_PRESENT||ACTION_SCREEN_ON");
                        }
                    }
                    break;
                }
                case Intent.ACTION_SCREEN_OFF: {
                    // Stops monitoring but leaves isMonitor set, so the next screen-on or unlock
                    // broadcast starts it again.
                    if (isMonitor) {
                        mMainPresenter.cancelMonitorConfigurationStruct();
                    }
                    break;
                }
            }

        }
    };

    @Override
    protected void initData(Bundle savedInstanceState) {
        //添加广播的过滤器 (为了监听后台状态) 短按Home键
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Registered here and unregistered in onDestroy; these two calls must stay paired, or the
        // receiver leaks or unregistering throws.
        registerReceiver(mBroadcastReceiver, intentFilter);

        // Queries the network state once and starts the presenter's brain connection and
        // source-data subscriptions for the life of the activity.
        mMainPresenter.getNetworkState();
        mMainPresenter.monitorBrainConnectState();
        mMainPresenter.monitorBrainSourceData();

    }

    /**
     * Adds a new UnityPlayer to the container and replaces its first SurfaceView child with a
     * transparent TextureView. Unity's surface callback is moved over to the TextureView listener.
     */
    private void initUnityPlayer(ViewGroup fl) {
        mUnityPlayer = new UnityPlayer(this);
        // Any previous player view is dropped, so the container only ever holds the new player.
        fl.removeAllViews();
        fl.addView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Scans the player's children and stops at the first SurfaceView, so only one view is
        // replaced.
        for (int i = 0; i < mUnityPlayer.getChildCount(); i++) {
            View childView = mUnityPlayer.getChildAt(i);
            if (childView instanceof SurfaceView) {
                SurfaceView surfaceView = (SurfaceView) childView;
                ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
                // Shrinking the SurfaceView to 0x0 keeps it in the hierarchy but hides it; the
                // TextureView inserted below shows the content instead.
                params.width = 0;
                params.height = 0;
                surfaceView.setLayoutParams(params);
                try {
                    // take over Unity's surface callback so a TextureView can feed it instead
                    Field field = SurfaceView.class.getDeclaredField("mCallbacks");
                    field.setAccessible(true);
                    ArrayList<SurfaceHolder.Callback> callbacks = (ArrayList<SurfaceHolder.Callback>) field.get(surfaceView);
                    // Takes the first registered callback as Unity's; an empty list or a missing
                    // field throws, is caught and printed, and leaves mProxyCallback null.
                    mProxyCallback = callbacks.get(0);
                    // Clearing the list under its own lock stops the SurfaceView from driving
                    // Unity, so only the TextureView listener sends surface events from now on.
                    synchronized (callbacks) {
                        callbacks.clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TextureView textureView = new TextureView(this);
                // Non-opaque, so transparent pixels that Unity renders let the views behind the
                // player show through.
                textureView.setOpaque(false);
                textureView.setSurfaceTextureListener(new MySurfaceTextureListener());
                // Inserted at the SurfaceView's own index, which puts the TextureView just before
                // it among the player's children.
                mUnityPlayer.addView(textureView, i);
                break;
            }
        }
    }

    /**
     * Forwards the TextureView surface lifecycle to Unity's surface callback.
     */
    class MySurfaceTextureListener implements TextureView.SurfaceTextureListener {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
            if (isDestroy || mProxyCallback == null) {
                return;
            }

            // mSurface has to be assigned before surfaceCreated, because Unity reads it back
            // through mProxySurfaceHolder.getSurface().
            mSurface = new Surface(surfaceTexture);
            mProxyCallback.surfaceCreated(mProxySurfaceHolder);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            if (isDestroy || mProxyCallback == null) {
                return;
            }
            // Passes 0 as the format argument because the texture listener gives no pixel format;
            // only the new width and height are forwarded.
            mProxyCallback.surfaceChanged(mProxySurfaceHolder, 0, width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            if (isDestroy || mProxyCallback == null) {
                return false;
            }
            // Unity is told the surface is gone before the Surface wrapper is released, so it
            // stops drawing into it first.
            mProxyCallback.surfaceDestroyed(mProxySurfaceHolder);
            mSurface.release();
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    }

    /**
     * A class that can be used to lie to unity (catch every method and just give an appearance of SurfaceHolder)
     */
    class ProxySurfaceHolder implements SurfaceHolder {

        /**
         * Ignoring registrations keeps mProxyCallback as the only receiver of surface events.
         */
        @Override
        public void addCallback(Callback callback) {

        }

        @Override
        public boolean isCreating() {
            return false;
        }

        /**
         * Returns whatever mSurface holds at the time of the call, which is null before the first
         * texture becomes available.
         */
        @Override
        public Surface getSurface() {
            return mSurface;
        }

        /**
         * Callers asking this holder for its frame get null, since the size is only delivered
         * through surfaceChanged.
         */
        @Override
        public Rect getSurfaceFrame() {
            return null;
        }

        @Override
        public void removeCallback(Callback callback) {
        }

        @Override
        public void setFixedSize(int i, int i1) {
        }

        @Override
        public void setFormat(int i) {
        }

        @Override
        public void setKeepScreenOn(boolean b) {
        }

        @Override
        public Canvas lockCanvas() {
            return null;
        }

        @Override
        public Canvas lockCanvas(Rect rect) {
            return null;
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setType(int i) {
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
        }
    }


    /**
     * fragment 模糊出去
     */
    public void flContentBlurOut() {
        Timber.i("flContentBlurOut blurState = %d", blurState);
        // blurState 0 means nothing is blurred; 2 is reset straight to 0 with no animation; any
        // other value runs the fade below.
        if (blurState == 0) {
            return;
        }
        if (blurState == 2) {
            blurState = 0;
            return;
        }
        if (contentAlphaOutAnimator == null) {
            contentAlphaOutAnimator = ObjectAnimator.ofFloat(flContentContainer, "alpha", 0f, 1f);
        }

        if (blurImageAlphaOutAnimator == null) {
            blurImageAlphaOutAnimator = ObjectAnimator.ofFloat(imgBlurBackground, "alpha", 1f, 0f);
        }
        // A new set is built on each call, and both fades run together for animDuration: the
        // content goes from alpha 0 to 1 while the blur image goes from 1 to 0.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(animDuration);
        animatorSet.play(contentAlphaOutAnimator).with(blurImageAlphaOutAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The container is made visible as the fade starts, so its rise from alpha 0 can
                // be seen.
                flContentContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Once the fade ends, the blur image is hidden and detached and blurState returns
                // to 0, so the next call returns early.
                imgBlurBackground.setVisibility(View.GONE);
                flContainer.removeView(imgBlurBackground);
                blurState = 0;
            }
        });
        animatorSet.start();
    }

    /**
     * Replaces whatever sits in the camera container; a plain commit throws IllegalStateException
     * if it runs after the activity's state has been saved.
     */
    @Override
    public void addCameraFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_camera_container, fragment);
        transaction.commit();
    }

    @Override
    public void removeCameraFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }

    /**
     * Both monitors are switched off before matching starts; passing false here also clears
     * isMonitor, so screen-on broadcasts will not restart structure monitoring.
     */
    @Override
    public void gotoMatchConfiguration() {
        hideLoading();
        //关闭监听
        monitorStructChange(false, false);
        monitorAngleChange(false, false);
        mMainPresenter.startMatch();
    }

    /**
     * The last version data and app flag passed to showBrainOrAppNewVesion, kept so onResume can
     * show the same dialog again.
     */
    BrainVersionJsonData brainVersionJsonData;
    boolean isAppp = false;

    @Override
    public void checkBrainVersionAndAppVersion(BrainVersionJsonData brainVersionJsonData) {
        // Only the brain version is checked. An unsupported version shows the notice with isApp
        // false, and confirming it still goes on to checkNext, so the notice never blocks the
        // flow.
        if (!AppUtils.checkBrainIsSupportVersion(User_SP.getAppBrainVersion(), brainVersionJsonData.getBrain_version())) {
            showBrainOrAppNewVesion(brainVersionJsonData, false);
        } else {
            checkNext(brainVersionJsonData);
        }
    }

    private void showBrainOrAppNewVesion(BrainVersionJsonData brainVersionJsonData, boolean isApp) {
        // Loading and the match dialog are closed first; a dialog that is already showing returns
        // early, so repeated calls (for example from onResume) do not stack copies.
        hideLoading();
        mMainPresenter.finishMatchDialog();
        if (versionCheckDialog != null && versionCheckDialog.isShowing()) {
            return;
        }
        versionCheckDialog = BaseDialogFactory.createNoTitleSingConfirm
                (getBaseContext(), R.string.cr_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming closes the notice and clears its pending flag, then continues
                        // with activation or guide selection.
                        hintVersionCheckDialog();
                        checkNext(brainVersionJsonData);
                    }
                }, isApp ? getString(R.string.cr_comm_version_tip) : getString(R.string.cr_brain_version_tip));

        this.isAppp = isApp;
        this.brainVersionJsonData = brainVersionJsonData;

        // This stays true until hintVersionCheckDialog runs, so each onResume in between calls
        // this method again.
        versionCheckDialogIshShow = true;
        showDialog(versionCheckDialog, "name_notitle_sing_button_dialog");
    }

    boolean versionCheckDialogIshShow;
    BaseNoTitleDialogFragment2 versionCheckDialog;

    @Override
    public void hintVersionCheckDialog() {
        // The pending flag is cleared even when no dialog is showing, which stops onResume from
        // reopening it.
        versionCheckDialogIshShow = false;
        if (versionCheckDialog != null && versionCheckDialog.isShowing()) {
            versionCheckDialog.dismiss();
        }
    }

    @Override
    public void getBlogDetails(BlogListResponse blogListResponse) {
        // Opens the first blog of the response, at position 0; a null or empty list opens nothing.
        if (blogListResponse != null && blogListResponse.list != null && !blogListResponse.list.isEmpty()) {
            startCommunityDetails(blogListResponse.list, flContentContainer, 0);
        }
    }

    @Override
    public void quickCourseDetailSuccess(QuickCourseDetail quickCourseDetail) {
        if (quickCourseDetail != null && quickCourseDetail.list != null) {
            // The single course object is wrapped in a list, so course_list holds a one-element
            // JSON array; current_index carries its course_id and seek_position 0 starts playback
            // at the beginning.
            List<Object> toList = new ArrayList<>();
            toList.add(quickCourseDetail.list);
            String courseListJson = JsonTricks.getSimpleString(toList);
            Timber.d("courseListJson : " + courseListJson);

            Bundle args = new Bundle();
            args.putString("course_list", courseListJson);
            args.putInt("current_index", quickCourseDetail.list.course_id);
            args.putLong("seek_position", 0);
            CoursePlayerFragment.startCoursePlayerFragment(flContentContainer, args);
        }
    }

    /**
     * The View argument is the container that the details fragment is started from.
     */
    private void startCommunityDetails(List<Blog> communityHomeBlogs, View scrollDuration, int position) {
        if (communityHomeBlogs == null || communityHomeBlogs.isEmpty()) {
            return;
        }
        CommunityHomeDetailsFragment.startCommunityHomeDetailsFragment(communityHomeBlogs, scrollDuration, position);
    }

    /**
     * 显示激活或者引导
     */
    private void checkNext(BrainVersionJsonData brainVersionJsonData) {
        // Activation takes priority over the guide. An activation progress of 1 opens the rename
        // page and resets the progress to -1; any other value opens the activate page.
        if (brainVersionJsonData.getBrain_activate() == 1) {
            if (mMainPresenter.mDataManager.guideActiviteProgress == 1) {
                mMainPresenter.mDataManager.guideActiviteProgress = -1;
                // getPageId is evaluated before guideOrActivate is changed, so the page to finish
                // is the one from the old state; for example, from state 0 it is
                // fragment_brain_search_connect, and the state then becomes 2.
                ActivateReNameFragment.startActivateReNameFinshCurrent(flContentContainer, getPageId());
                mMainPresenter.mDataManager.guideOrActivate = 2;
            } else {
                ActivateFragment.startActivateFragmentFinshCurrent(flContentContainer, getPageId());
                mMainPresenter.mDataManager.guideOrActivate = 1;
            }
        } else {
            //只检查引导，引导值为0表示不引导
            if (brainVersionJsonData.getBrain_guide() != 0) {
                showGuideDialog(brainVersionJsonData);
            } else {
                noGuide();
            }
        }
    }

    private void noGuide() {
        // A home fragment is started only when a guide or activate page was entered (state not 0);
        // Unity's skill init and the value 2 on EVENT_BRAIN_SEND_DATA are sent in every case.
        if (mMainPresenter.mDataManager.guideOrActivate != 0) {
            HomeFragment.startHomeFragment(flContentContainer, 0);
        }
        UnityInterface.tellUnitySkillInit("0");
        mMainPresenter.mDataManager.EVENT_BRAIN_SEND_DATA.onNext(2);
    }

    /**
     * Gives the page a "finish current" start should close: guideOrActivate 4 gives
     * fragment_bacguide_first, while 0 or any value outside 1 to 6 falls back to
     * fragment_brain_search_connect.
     */
    public static int getPageId() {
        int startFragmentId = getGuideOrActivateFirstEnterPageId();
        Timber.i("getPageId   getPageId==%d    guideOrActivate==%d", startFragmentId, AppDataManager.getInstance().guideOrActivate);
        if (startFragmentId == 0) {
            startFragmentId = R.id.fragment_brain_search_connect;
        }
        return startFragmentId;
    }

    public static int getGuideOrActivateFirstEnterPageId() {
        // Stays 0 for any guideOrActivate outside 1 to 6, and getPageId treats 0 as the
        // search-connect page.
        int startFragmentId = 0;
        switch (AppDataManager.getInstance().guideOrActivate) {
            case 1:
                startFragmentId = R.id.fragment_activate;
                break;
            case 2:
                startFragmentId = R.id.fragment_activaterename;
                break;
            case 3:
                startFragmentId = R.id.story_video_fragment;
                break;
            case 4:
                startFragmentId = R.id.fragment_bacguide_first;
                break;
            case 5:
                startFragmentId = R.id.fragment_bacguidestep;
                break;
            case 6:
                startFragmentId = R.id.fragment_bacbrainborn;
                break;
        }
        return startFragmentId;
    }


    public void showGuideDialog(BrainVersionJsonData brainVersionJsonData) {
        // A guide already in progress (guide_state 1) resumes at once. A positive brain_guide
        // resumes directly inside an existing guide or activate flow, and otherwise asks the user
        // first. A negative brain_guide without guide_state 1 changes nothing.
        if (brainVersionJsonData.getGuide_state() == 1) {//正在引导
            guide(brainVersionJsonData);
        } else if (brainVersionJsonData.getBrain_guide() > 0) {
            if (mMainPresenter.mDataManager.guideOrActivate != 0) {
                guide(brainVersionJsonData);
            } else {
                // One dialog at a time: a second call while the dialog is up returns early.
                if (guideDialog != null && guideDialog.isShowing()) {
                    return;
                }
                isCheckNotip = false;
                View dialogView = LayoutInflater.from(getBaseContext()).inflate(R.layout.guide_break_dialog, null);
                dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel sends command 20 when the checkbox is ticked, always sends
                        // command 2, then leaves the guide through noGuide.
                        hintGuideDialog();
                        if (isCheckNotip) {
                            AppDataManager.getInstance().commExecuteActivateBrain(20, 0);
                        }
                        AppDataManager.getInstance().commExecuteActivateBrain(2, 0);
                        //关闭引导
                        noGuide();
                    }
                });
                dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirm sends command 20 when the checkbox is ticked and then starts the
                        // guide.
                        hintGuideDialog();
                        if (isCheckNotip) {
                            AppDataManager.getInstance().commExecuteActivateBrain(20, 0);
                        }
                        guide(brainVersionJsonData);
                    }
                });
                CheckBox checkBox = dialogView.findViewById(R.id.guide_break_checkBox);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // isCheckNotip is a field that is reset when a new dialog is built, so
                        // it follows this dialog's checkbox.
                        isCheckNotip = isChecked;
                    }
                });
                // Shown through showDialog, so it replaces any dialog currently held under the
                // shared dialog tag.
                guideDialog = BaseDialogFactory.createTitleCustomeDialog(getBaseContext(), dialogView, getString(R.string.cr_gd_going_guide));
                showDialog(guideDialog, "commont_dialog");
            }
        }
    }

    boolean isCheckNotip;
    BaseTitleDialogFragment2 guideDialog;

    @Override
    public void hintGuideDialog() {
        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();
        }
    }

    private void guide(BrainVersionJsonData brainVersionJsonData) {
        // commExecuteActivateBrain(3, 1) is sent before branching, so it goes out even for a
        // brain_guide outside 1 to 5, which opens no page.
        mMainPresenter.mDataManager.commExecuteActivateBrain(3, 1);
        if (brainVersionJsonData.getBrain_guide() == 1) {
            showVolumeDialog(null);
        } else if (brainVersionJsonData.getBrain_guide() == 2) {
            BacGuideFirstFragment.startBacGuideFirstFragmentFinshCurrent(flContentContainer, getPageId());
            mMainPresenter.mDataManager.guideOrActivate = 4;
        } else if (brainVersionJsonData.getBrain_guide() == 3) {
            BacGuideStepFragment.startBacGuideStepFragmentFinshCurrent(flContentContainer, getPageId());
            mMainPresenter.mDataManager.guideOrActivate = 5;
        } else if (brainVersionJsonData.getBrain_guide() == 4) {
            // Values 4 and 5 open the same page and differ only in the int passed (1 or 2); both
            // set guideOrActivate to 6.
            BacBrainBornFragment.startBacBrainBornFragmentFinshCurrent(flContentContainer, 1, getPageId());
            mMainPresenter.mDataManager.guideOrActivate = 6;
        } else if (brainVersionJsonData.getBrain_guide() == 5) {
            BacBrainBornFragment.startBacBrainBornFragmentFinshCurrent(flContentContainer, 2, getPageId());
            mMainPresenter.mDataManager.guideOrActivate = 6;
        }
    }

    public void showVolumeDialog(View.OnClickListener listener) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.activate_finish_dialog, null);
        BaseDialogFragment dialog = BaseDialogFactory.createSingCustomViewDialog(getBaseContext(), dialogView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hideDialog with a null dialog dismisses whatever sits under the shared tag,
                // which is this dialog because showDialog stores every dialog there.
                MainActivity.this.hideDialog(null, "tag_notitile_sing_custom_dialog");
                // In debug mode, the first BAC guide page opens with no command sent and
                // guideOrActivate unchanged; otherwise command (3, 0) is sent and the listener
                // runs, or the story video opens with state 3 when the listener is null, as it is
                // when called from guide.
                if (mMainPresenter.mDataManager.isBrainDebug) {
                    BacGuideFirstFragment.startBacGuideFirstFragment(flContentContainer);
                } else {
                    mMainPresenter.mDataManager.commExecuteActivateBrain(3, 0);
                    if (listener != null) {
                        listener.onClick(v);
                    } else {
                        StoryVideoFragment.startStoryVideoFragmentFinshCurrent(flContentContainer, getPageId());
                        mMainPresenter.mDataManager.guideOrActivate = 3;
                    }
                }
            }
        }, getString(R.string.cr_gd_start_guide));
        showDialog(dialog, "tag_notitile_sing_custom_dialog");
    }


    @Override
    public void showTranslucentDialog(View view) {
        // Loading is hidden first so the translucent dialog does not sit under the loading
        // overlay; the dialog is built with the application context.
        hideLoading();
        showDialog(BaseDialogFactory.creatBaseTranslucentDialog(getApplicationContext(), view), "tag_translucentdialog");
    }

    @Override
    public void hintTranslucentDialog() {
        hideDialog(null, "tag_translucentdialog");
    }


    public void monitorBrainConnectState(boolean isMonitor) {
        if (isMonitor) {
            mMainPresenter.monitorBrainConnectState();
        } else {
            mMainPresenter.cancelMonitorBrainConnectState();
        }
    }

    public void monitorStructChange(boolean isMonitor, boolean isMatchOffice) {
        // The flags are saved before the presenter is called so the broadcast receiver can repeat
        // this choice when the screen turns on or off.
        this.isMonitor = isMonitor;
        this.isMatchOffice = isMatchOffice;
        Timber.i("monitorStructChange isMonitor = %b", isMonitor);
        if (isMonitor) {
            mMainPresenter.monitorConfigurationStruct(isMatchOffice);
        } else {
            mMainPresenter.cancelMonitorConfigurationStruct();
        }
    }

    /**
     * Unlike monitorStructChange, nothing is saved here, so screen on and off broadcasts do not
     * affect angle monitoring.
     */
    public void monitorAngleChange(boolean isMonitor, boolean isMatchOffice) {
        Timber.i("monitorAngleChange isMonitor = %b", isMonitor);
        if (isMonitor) {
            mMainPresenter.monitorConfigurationAngle(isMatchOffice);
        } else {
            mMainPresenter.cancelMonitorConfigurationAngle();
        }
    }

    public void monitorServoSplineData(boolean isMonitor) {
        if (isMonitor) {
            mMainPresenter.monitorServoSplineData();
        } else {
            mMainPresenter.cancelMonitorServoSplineData();
        }
    }

    /**
     * An unfinished report shows or updates the progress layout. A finished report shows a success
     * dialog when com_id is not -1 and the fail state when it is -1, and both finished cases hide
     * the progress view after three seconds.
     */
    public void onBlogUploading(boolean isFinish, int blogStatus, int com_id) {
        if (isFinish) {
            if (com_id != -1) {
                // The success dialog is only shown while a progress layout exists, that is, after
                // at least one progress report.
                if (progressLayout != null) {
                    hideBlogUploadView();
                    PublishBlogSuccessDialogFragment dialog = BaseDialogFactory.createPublishSucessDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideDialog(null, "publish_blog_sucess");
                        }
                    });

                    // The stored count cycles through three images and texts: count 0 shows image
                    // 1 with post_ok2 and stores 1, count 1 shows image 2 with post_ok1 and stores
                    // 2, and anything else shows image 3 with post_ok3 and stores 0.
                    if (User_SP.getPublishSucessCount() == 0) {
                        User_SP.setPublishSucessCount(1);
                        dialog.setSucessImage(R.drawable.icon_publish_blog_success1);
                        dialog.setContentText(getString(R.string.cr_cm_post_ok2));
                    } else if (User_SP.getPublishSucessCount() == 1) {
                        User_SP.setPublishSucessCount(2);
                        dialog.setSucessImage(R.drawable.icon_publish_blog_success2);
                        dialog.setContentText(getString(R.string.cr_cm_post_ok1));
                    } else {
                        User_SP.setPublishSucessCount(0);
                        dialog.setSucessImage(R.drawable.icon_publish_blog_success3);
                        dialog.setContentText(getString(R.string.cr_cm_post_ok3));
                    }
                    dialog.setCanceledOnTouchOutside(false);
                    showDialog(dialog, "publish_blog_sucess");
                }
            } else {
                if (progressLayout != null) {
                    // On failure, the out button hides the view at once; the go button does
                    // nothing.
                    progressLayout.setListener(new BlogPublishProgressLayout.MyListener() {
                        @Override
                        public void onOutClick() {
                            hideBlogUploadView();
                        }

                        @Override
                        public void onGoClick() {

                        }
                    });
                    progressLayout.showFail();
                }
            }
            // Runs after both success and failure; on success the view is already gone, and
            // hideBlogUploadView tolerates repeat calls because every step is guarded.
            Observable.just("")
                    .delay(3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            hideBlogUploadView();
                        }
                    }, new DefaultErrorConsumer());
        } else {
            // The dialog container is shown and the layout is created once, then every report
            // updates the same layout with the new status.
            if (flDialogContainer.getVisibility() == View.GONE) {
                flDialogContainer.setVisibility(View.VISIBLE);
            }
            if (progressLayout == null) {
                progressLayout = new BlogPublishProgressLayout(this);
                flDialogContainer.addView(progressLayout);
            }
            progressLayout.updateProgress(blogStatus);
        }
    }

    private void hideBlogUploadView() {
        // Removes every child, not only the progress layout, then drops the reference and hides
        // the container.
        if (flDialogContainer != null && flDialogContainer.getChildCount() > 0) {
            flDialogContainer.removeAllViews();
        }
        if (progressLayout != null && progressLayout != null) {
            progressLayout = null;
        }
        if (flDialogContainer != null && flDialogContainer.getVisibility() == View.VISIBLE) {
            flDialogContainer.setVisibility(View.GONE);
        }
    }


    @Override
    public void showPositiveToast(String msg, String duration) {
        Timber.e("showPositiveToast");
        // One toast fragment is shared by positive and negative toasts; it is shown if not already
        // visible, then its background and text are swapped, so a new message replaces the
        // previous one in place.
        if (toastFragment == null) {
            toastFragment = new BaseToastFragment();
            toastFragment.setCanceledOnTouchOutside(true);
        }
        if (!toastFragment.isShowing()) {
            toastFragment.show(getSupportFragmentManager(), "toast");
        }
        toastFragment.setBackgroundResource(R.drawable.bg_rect_corner_5_gradual_purple_green);
        toastFragment.setMessage(msg);
    }

    @Override
    public void showPositiveToast(int msgRes, String duration) {
        if (toastFragment == null) {
            toastFragment = new BaseToastFragment();
            toastFragment.setCanceledOnTouchOutside(true);
        }
        if (!toastFragment.isShowing()) {
            toastFragment.show(getSupportFragmentManager(), "toast");
        }
        toastFragment.setBackgroundResource(R.drawable.bg_rect_corner_5_gradual_purple_green);
        toastFragment.setMessage(Utils.getApp(), msgRes);
    }

    @Override
    public void showNegativeToast(String msg, String duration) {
        Timber.e("showNegativeToast");
        if (toastFragment == null) {
            toastFragment = new BaseToastFragment();
            toastFragment.setCanceledOnTouchOutside(true);
        }
        if (!toastFragment.isShowing()) {
            toastFragment.show(getSupportFragmentManager(), "toast");
        }
        toastFragment.setBackgroundResource(R.drawable.bg_rect_corner_5_gradual_red_gray);
        toastFragment.setMessage(msg);
    }

    @Override
    public void showNegativeToast(int msgRes, String duration) {
        // Only this overload closes the loading overlay before showing the toast.
        hideLoading();
        if (toastFragment == null) {
            toastFragment = new BaseToastFragment();
            toastFragment.setCanceledOnTouchOutside(true);
        }
        if (!toastFragment.isShowing()) {
            toastFragment.show(getSupportFragmentManager(), "toast");
        }
        toastFragment.setBackgroundResource(R.drawable.bg_rect_corner_5_gradual_red_gray);
        toastFragment.setMessage(Utils.getApp(), msgRes);
    }


    @Override
    public void showLoading(String msg) {
        // Integer.MAX_VALUE as the duration means loading stays up until hideLoading is called.
        showLoading(msg, Integer.MAX_VALUE);
    }

    @Override
    public void showLoading(int msgRes) {
        showLoading(getResources().getString(msgRes), Integer.MAX_VALUE);
    }

    @Override
    public void showLoading(String msg, int duration) {
        Timber.i("showLoading");
        // The duration is applied only when the fragment is created; a showLoading call while
        // loading is already up changes the message but keeps the earlier duration.
        if (loadingFragment == null) {
            loadingFragment = new BaseLoadingFragment();
            loadingFragment.setDuration(duration);
        }
        if (loadingFragment != null) {
            if (!loadingFragment.isShowing()) {
                loadingFragment.show(getSupportFragmentManager(), BaseLoadingFragment.TAG);
            }
        }
        if (loadingFragment != null) {
            // A null or empty message becomes an empty string.
            loadingFragment.setMessage((TextUtils.isEmpty(msg) ? "" : msg));
        }
    }

    @Override
    public void showLoading(int msgRes, int duration) {
        showLoading(getResources().getString(msgRes), duration);
    }

    @Override
    public void hideLoading() {
        // Any delayed UI-thread task stored in the data manager is cancelled and cleared before
        // the overlay is dismissed.
        if (mMainPresenter.mDataManager.delayedRunnable != null) {
            Utils.clearDelayUIThread(mMainPresenter.mDataManager.delayedRunnable);
            mMainPresenter.mDataManager.delayedRunnable = null;
        }
        if (loadingFragment != null) {
            loadingFragment.dismiss();
            // Dropping the reference means the next showLoading builds a fresh fragment with its
            // own duration.
            loadingFragment = null;
        }
    }


    @Override
    public void showDialog(BaseDialogFragment dialog, String tag) {
        Timber.i(BaseDialogFragment.TAG + "showDialog tag = %s ", tag);
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            return;
        }

        hideDialog(null, "commont_tag_dialog");
        dialog.show(getSupportFragmentManager(), "commont_tag_dialog");
    }

    @Override
    public void hideDialog(BaseDialogFragment dialog, String tag) {
        Timber.i(BaseDialogFragment.TAG + "hideDialog tag = %s ", tag);
        if (dialog != null) {
            dialog.dismiss();
        } else if (!TextUtils.isEmpty(tag)) {
            // The cast relies on showDialog being the only path that puts a fragment under this
            // tag.
            BaseDialogFragment baseDialogFragment = (BaseDialogFragment) getSupportFragmentManager().findFragmentByTag("commont_tag_dialog");
            Timber.i(BaseDialogFragment.TAG + "fragment = %s",
                    (baseDialogFragment == null ? "null   ThreadName==" : baseDialogFragment.getClass().getName() + "    ThreadName==") +
                            Thread.currentThread().getName());
            if (baseDialogFragment != null) {
                baseDialogFragment.dismiss();
            }
        }
    }

    @Override
    public void showDialog(BaseDialogFragment dialog, String tag, boolean isSetOpenBlur) {
        Timber.i(BaseDialogFragment.TAG + "showDialog22222 tag = %s ", tag);
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            return;
        }
        hideDialog(null, "commont_tag_dialog");
        dialog.show(getSupportFragmentManager(), "commont_tag_dialog");
    }

    @Override
    public void hideDialog(BaseDialogFragment dialog, String tag, boolean isSetOpenBlur) {
        Timber.i(BaseDialogFragment.TAG + "hideDialog tag = %s ", tag);
        if (dialog != null) {
            dialog.dismiss();
        } else if (!TextUtils.isEmpty(tag)) {
            BaseDialogFragment baseDialogFragment = (BaseDialogFragment) getSupportFragmentManager().findFragmentByTag("commont_tag_dialog");
            Timber.i(BaseDialogFragment.TAG + "fragment = %s",
                    (baseDialogFragment == null ? "null   ThreadName==" : baseDialogFragment.getClass().getName() + "    ThreadName==") +
                            Thread.currentThread().getName());
            if (baseDialogFragment != null) {
                baseDialogFragment.dismiss();
            }
        }
    }

    @Override
    public void addFragment(Fragment fragment, String tag) {
        Timber.i(tag);
        // Adds on top of the content container instead of replacing it, and records a back-stack
        // entry named by the tag, so popping the back stack removes it.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content_container, fragment, tag).addToBackStack(tag).commit();
    }

    @Override
    public void removeFragment(Fragment fragment, String tag) {
        Timber.i(tag);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment reference wins over the tag; the tag is looked up only when no fragment is
        // given.
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commit();
        } else if (!TextUtils.isEmpty(tag)) {
            fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag(tag)).commit();
        }
    }


    @Override
    public void unityEnterHome() {
        Timber.d("unityEnterHome");
        isInHomeMode = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first entry after the nav host is ready sends the scrollbar offset (dp_44 in
                // pixels) and, once only, the locale; it then starts auto login, moves navState to
                // 1 and emits 1000.
                if (navState == 0) {
                    UnityInterface.tellUnityScrollbarLocation(getResources().getDimensionPixelSize(R.dimen.dp_44));
                    if (!isUnityLanguageInit) {
                        UnityInterface.tellUnityLanguage(LanguageUtils.getLanguageLocale());
                        isUnityLanguageInit = true;
                    }
                    mMainPresenter.autoLogin();
                    navState = 1;
                    AppDataManager.EVENT_UNITY_GOTO.onNext(1000);
                } else if (navState == 2) {
                    navState = 1;
                    mainNavFragment.getNavController().navigate(R.id.action_global_pop_up_to_home);
                } else {
                    AppDataManager.EVENT_UNITY_GOTO.onNext(-1);
                }
            }
        });
    }

    @Override
    public void unityGoto(int index) {
        Timber.i("unityGoto: %d", index);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // In home mode, index 0 opens configuration only if the nav host exists, 1 emits
                // 1, 3 shows a toast, and 4 opens official home without leaving home mode. Other
                // indexes are ignored, and exceptions are printed.
                if (isInHomeMode) {
                    try {
                        switch (index) {
                            case 0: {
                                if (mainNavFragment != null) {
                                    ConfigurationFragment.startConfigurationFragment(flContentContainer);
                                    isInHomeMode = false;
                                }
                                break;
                            }
                            case 1: {
                                AppDataManager.EVENT_UNITY_GOTO.onNext(1);
                                break;
                            }
                            case 3: {//图形化
                                showPositiveToast("unityGoto 进入图形化", "");
                                isInHomeMode = false;
                                break;
                            }
                            case 4: {//官方模式
                                OfficialHomeFragment.startOfficialHomeFragment(flContentContainer);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Outside home mode, the raw index is forwarded for whichever subscriber
                    // handles the current screen.
                    AppDataManager.EVENT_UNITY_GOTO.onNext(index);
                }
            }
        });
    }

    @Override
    public void unityShowDialog(int type) {
        Timber.i("unityShowDialog: type = %s", type);
        Bundle data = new Bundle();
        data.putInt("action", 3);
        data.putInt("type", type);
        UnityInterface.EVENT_UNITY_ACTION.onNext(data);
    }

    @Override
    public void unityShowMessage(String content, float delaySecond) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showNegativeToast(content, "");
            }
        });
    }

    @Override
    public void unityDismissDialog(int type) {
        Timber.i("unityDismissDialog: type = " + type);
        Bundle data = new Bundle();
        data.putInt("action", 4);
        data.putInt("type", type);
        UnityInterface.EVENT_UNITY_ACTION.onNext(data);
    }

    @Override
    public void unityCustomInitFinished() {
        Timber.e("unityCustomInitFinished");
        Bundle data = new Bundle();
        data.putInt("action", 8);
        // The presenter is marked before the event is emitted, so subscribers reacting to action 8
        // run after that call.
        mMainPresenter.setUnityInitSuccess();
        UnityInterface.EVENT_UNITY_ACTION.onNext(data);
    }

    @Override
    public void unityLockModule(int lock, int module) {
        Timber.i("unityLockModule");
        Bundle data = new Bundle();
        data.putInt("action", 5);
        data.putInt("isLock", lock);
        data.putInt("index", module);
        UnityInterface.EVENT_UNITY_ACTION.onNext(data);
    }

    @Override
    public void unitySelectModule(int select, int module) {
        Bundle data = new Bundle();
        data.putInt("action", 6);
        data.putInt("isSelected", select);
        data.putInt("index", module);
        UnityInterface.EVENT_UNITY_ACTION.onNext(data);
    }

    @Override
    public void unitySimulationData(int type) {
        Timber.i("unitySimulationData: index = %d", type);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // These dialogs and the navigation open only when navState is 2; at any other
                // state the request is dropped.
                if (navState == 2) {
                    switch (type) {
                        case 1: {//木头人
                            showWoodenGameDialog();
                            break;
                        }
                        case 2: {
                            gotoBicOperateFragment();
                            break;
                        }
                        case 3: {
                            showRoleVerifaceGameDialog();
                            break;
                        }
                    }
                }
            }
        });
    }


    @Override
    public void unityStringData(int dataType, String jsonString) {
        Timber.i("dataType = %d , jsonInfo = %s", dataType, jsonString);
        switch (dataType) {
            case 1: {
                Bundle data = new Bundle();
                data.putInt("action", 7);
                if (!TextUtils.isEmpty(jsonString)) {
                    data.putString("jsonInfo", jsonString);
                }
                UnityInterface.EVENT_UNITY_ACTION.onNext(data);
                break;
            }
            case 2: {
                Bundle data = new Bundle();
                data.putInt("action", 10);
                if (!TextUtils.isEmpty(jsonString)) {
                    data.putString("jsonInfo", jsonString);
                }
                UnityInterface.EVENT_UNITY_ACTION.onNext(data);
                break;
            }
            case 3: {
                Bundle data = new Bundle();
                data.putInt("action", 10);
                UnityInterface.EVENT_UNITY_ACTION.onNext(data);
                break;
            }
            case 4: {
                Bundle data = new Bundle();
                data.putInt("action", 12);
                if (!TextUtils.isEmpty(jsonString)) {
                    data.putString("jsonInfo", jsonString);
                }
                UnityInterface.EVENT_UNITY_ACTION.onNext(data);
                break;
            }
            case 5: {
                Bundle data = new Bundle();
                data.putInt("action", 13);
                if (!TextUtils.isEmpty(jsonString)) {
                    data.putString("jsonInfo", jsonString);
                }
                UnityInterface.EVENT_UNITY_ACTION.onNext(data);
                break;
            }
            case 6: {//roleInfo
                if (!TextUtils.isEmpty(jsonString)) {
                    // An empty string keeps the previous mRoleInfo; malformed JSON makes Gson
                    // throw on the calling thread.
                    mRoleInfo = new Gson().fromJson(jsonString, RoleInfo.class);
                }
                break;
            }
            case 7: {
                Bundle data = new Bundle();
                data.putInt("action", 15);
                if (!TextUtils.isEmpty(jsonString)) {
                    data.putString("jsonInfo", jsonString);
                }
                UnityInterface.EVENT_UNITY_ACTION.onNext(data);
                break;
            }
            case 10: {
                Bundle data = new Bundle();
                data.putInt("action", 24);
                if (!TextUtils.isEmpty(jsonString)) {
                    data.putString("jsonInfo", jsonString);
                }
                UnityInterface.EVENT_UNITY_ACTION.onNext(data);
                break;
            }
            case 11: {
                Bundle data = new Bundle();
                data.putInt("action", 23);
                UnityInterface.EVENT_UNITY_ACTION.onNext(data);
                break;
            }
        }
    }

    @Override
    public void unityGetFirmware(int type) {
        Timber.d("unityGetFirmware 请求固件版本 id = %d", type);
        Bundle data = new Bundle();
        data.putInt("action", 11);
        data.putInt("model_index", type);
        UnityInterface.EVENT_UNITY_ACTION.onNext(data);
    }

    @Override
    public void unityVideoFinished(String jsonData) {
        Bundle data = new Bundle();
        data.putInt("action", 20);
        UnityInterface.EVENT_UNITY_ACTION.onNext(data);
    }

    @Override
    public void unityBrainStringData(int type, String jsonString) {
        Timber.i("unityBrainStringData: 获取角度数据! dataType== %d  jsonData== %s ", type, jsonString);
        if (type == 1) {
            Bundle data = new Bundle();
            data.putInt("action", 21);
            UnityInterface.EVENT_UNITY_ACTION.onNext(data);
        } else if (type == 2) {
            Bundle data = new Bundle();
            data.putInt("action", 28);
            data.putString("jsonInfo", jsonString);
            UnityInterface.EVENT_UNITY_ACTION.onNext(data);
        } else if (type == 3) {
            Log.e("TAGGG", "flContainer==" + flContainer);
            Bundle data = new Bundle();
            data.putInt("action", 22);
            data.putString("jsonInfo", jsonString);
            UnityInterface.EVENT_UNITY_ACTION.onNext(data);
        } else if (type == 4) {
            mMainPresenter.mDataManager.commFullStop(true, 0);
        } else if (type == 5) {
            mMainPresenter.mDataManager.commFullStop(false, 0);
        }
    }

    @Override
    public void unityMeetBic(String useless) {
        Timber.i("unityMeetBic: unityMeetBic");
        // The flag is cleared on the calling thread, before the posted fragment start runs.
        AppDataManager.getInstance().bacBrainBorn = false;
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BicGuideFragment.startBicGuideFragment(flContentContainer);
            }
        });
    }

    @Override
    public void unityBacPressBtn(int buttonIndex) {
        Timber.i("unityBacPressBtn: step==%d", buttonIndex);
        mMainPresenter.mDataManager.commExecuteActivateBrain(11, buttonIndex, false);
    }

    @Override
    public void unityBacSkillShow(int skillIndex) {
        Timber.i("unityBacSkillShow: step==%d", skillIndex);
        mMainPresenter.mDataManager.commExecuteActivateBrain(12, skillIndex, false);
    }

    @Override
    public void unityCallWindow(int code) {
        Timber.i("unityCallWindow: index==%d", code);
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // In debug mode, the BIC guide is opened through a second UI-thread post and the
                // code is ignored. Otherwise codes 1 to 3 open the connect dialog, show the
                // firmware toast or show the model-change dialog, and other codes do nothing.
                if (mMainPresenter.mDataManager.isBrainDebug) {
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BicGuideFragment.startBicGuideFragment(flContentContainer);
                        }
                    });
                } else {
                    switch (code) {
                        case 1: {
                            DialogManager.showBrainConnectDialog(getString(R.string.cr_gd_go_connect),
                                    getString(R.string.cr_gd_end),
                                    flContentContainer,
                                    R.id.fragment_bacbrainborn);
                            break;
                        }
                        case 2: {
                            showNegativeToast(R.string.cr_tcp_firmware_update2, "");
                            break;
                        }
                        case 3: {
                            DialogManager.showBacModelChange();
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void unityCameraOperate(String cameraState) {
        Bundle data = new Bundle();
        data.putInt("action", 29);
        data.putString("cameraState", cameraState);
        UnityInterface.EVENT_UNITY_ACTION.onNext(data);
    }

    @Override
    public void unityExecuteActionCommand(int type, int stringId) {
        Bundle data = new Bundle();
        data.putInt("action", 31);
        data.putInt("actionCommand", stringId);
        data.putInt("buttonId", type);
        UnityInterface.EVENT_UNITY_ACTION.onNext(data);
    }

    @Override
    public void unityOfficialExit(int button) {
        Bundle data = new Bundle();
        data.putInt("action", 32);
        data.putInt("exit", button);
        UnityInterface.EVENT_UNITY_ACTION.onNext(data);
    }

    @Override
    public void unityJoystick(int actId, float speed, float angle) {
        Bundle data = new Bundle();
        data.putInt("action", 33);
        data.putInt("actId", actId);
        data.putFloat("speed", speed);
        data.putFloat("angle", angle);
        UnityInterface.EVENT_UNITY_ACTION.onNext(data);
    }

    /**
     * Callbacks are consulted in the order they were added; removal reports whether the callback
     * was present.
     */
    public void addOnBackPressedCallback(OnBackPressedCallback callback) {
        mOnBackPressedCallbacks.add(callback);
    }

    public boolean removeOnBackPressedCallback(OnBackPressedCallback callback) {
        return mOnBackPressedCallbacks.remove(callback);
    }

    /**
     * Starts true, so the first onResume also calls wakeupApp; after that, only a Home-key
     * broadcast sets it again.
     */
    boolean pressHomeKey = true;

    @Override
    public void onResume() {
        super.onResume();


        if (pressHomeKey) {
            pressHomeKey = false;
            mMainPresenter.wakeupApp();
        }

        if (mUnityPlayer != null) {
            mUnityPlayer.resume();
            // Unity is given window focus when it resumes, in addition to onWindowFocusChanged.
            mUnityPlayer.windowFocusChanged(true);
        }

        // A version notice that was still pending is shown again; showBrainOrAppNewVesion returns
        // early if it is already on screen.
        if (versionCheckDialogIshShow) {
            showBrainOrAppNewVesion(brainVersionJsonData, isAppp);
        }

        // Registered here and unregistered in onPause, so network change callbacks only arrive
        // while the activity is in the foreground.
        mMainPresenter.registerNetworkStatusChangedListener();
        mMainPresenter.getNetworkState();

        // The reconnect decision is taken before clearBrainConnectOnPause is called, and
        // isReConnect is reset so it is true only when a reconnect is started below.
        boolean isNeedReConnect = AppDataManager.getInstance().isNeedReConnectOnResume();
        mMainPresenter.mDataManager.clearBrainConnectOnPause();
        mMainPresenter.mDataManager.isReConnect = false;
        Timber.d("isNeedReConnect = %b  versionCheckDialogIshShow==%b", isNeedReConnect, versionCheckDialogIshShow);
        if (isNeedReConnect) {
            DeviceInfo deviceInfo = AppDataManager.getInstance().getDeviceInfo();
            WifiInfo wifiInfo = WifiUtils.getWifiConnectionInfo();
            Timber.d(" 恢复前台后 重连Brain \n isWifiConnected %b \ndeviceInfo =  %s \n wifiInfo = %s", NetworkUtils.isWifiConnected(), String.valueOf(deviceInfo), String.valueOf(wifiInfo));
            if (deviceInfo != null) {
                Timber.d("connect");
                SocketManager socketManager = AppDataManager.getInstance().mSocketManager;
                // The saved device's IP and port (converted to a String) are used to rebuild the
                // socket; isReConnect is set before connect() is called.
                socketManager.initSocketConnection(deviceInfo.IP, deviceInfo.Port + "");
                mMainPresenter.mDataManager.isReConnect = true;
                socketManager.connect();
            }
        }

        // A pending push payload is handled last; pushJson clears it, so it runs at most once.
        if (!TextUtils.isEmpty(mMainPresenter.mDataManager.pushJson)) {
            pushJson(mMainPresenter.mDataManager.pushJson);
        }
    }


    @Override
    public void onPause() {
        Timber.e("mUnityPlayer onPause");
        super.onPause();
        if (mUnityPlayer != null) {
            // Unity is paused and network listening stops, then the brain connection state is
            // stored for onResume to check.
            mUnityPlayer.pause();
        }

        mMainPresenter.unregisterNetworkStatusChangedListener();

        AppDataManager.getInstance().setBrainConnectStateOnPause();
    }

    @Override
    public void onStart() {
        Log.e("TAGGG", "onStart onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("TAGGG", "onStop onStop");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    boolean isDestroy;

    @Override
    public void onDestroy() {
        // The receiver registered in initData is removed. isDestroy is set before Unity quits, so
        // texture callbacks fired during teardown skip Unity.
        unregisterReceiver(mBroadcastReceiver);
        isDestroy = true;
        if (mUnityPlayer != null) {
            mUnityPlayer.quit();
        }
        // Detaches this activity from the data manager, undoing the registration made in initView.
        mMainPresenter.mDataManager.setMainActivity(null);
        super.onDestroy();
    }

    // Low Memory Unity
    @Override
    public void onLowMemory() {
        Timber.e("mUnityPlayer onLowMemory");
        super.onLowMemory();

        if (mUnityPlayer != null) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        Timber.e("mUnityPlayer onTrimMemory %d", level);
        super.onTrimMemory(level);

        // Of all trim levels, only TRIM_MEMORY_RUNNING_CRITICAL is passed on to Unity as a
        // low-memory signal.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            if (mUnityPlayer != null) {
                mUnityPlayer.lowMemory();
            }
        }
    }

    // Pass configuration changes to the player
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mUnityPlayer != null) {
            mUnityPlayer.configurationChanged(newConfig);

        }
    }

    // Notify Unity of the focus change.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mUnityPlayer != null) {
            mUnityPlayer.windowFocusChanged(hasFocus);
        }
    }

    // Force injection of multiple-key events into UnityPlayer.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE key events go straight to Unity and skip normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE && mUnityPlayer != null)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back key releases never reach Unity; every other key-up goes to Unity when a player
        // exists.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //处理返回键的瞬间不相应unity
            return super.onKeyUp(keyCode, event);
        }
        if (mUnityPlayer != null) {
            return mUnityPlayer.injectEvent(event);
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back callbacks get the first chance; the first one that returns true ends
            // handling.
            for (OnBackPressedCallback c : mOnBackPressedCallbacks) {
                if (c.handleOnBackPressed()) {
                    Timber.i("handleOnBackPressed : " + c);
                    return true;
                }
            }

            // Pops the nav back stack and falls back to the default key handling when nothing can
            // be popped. For example, with one page above the start destination the pop succeeds
            // and returns true. With no nav host this returns false.
            return (mainNavFragment != null && (mainNavFragment.getNavController().popBackStack() || super.onKeyDown(keyCode, event)));
        } else if (mUnityPlayer != null) {
            // Any non-back key goes to Unity when a player exists.
            return mUnityPlayer.injectEvent(event);
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Pass touch events to the native layer
        if (mUnityPlayer != null) {
            // Touches that no view consumed reach the activity and go to Unity instead of the
            // default handling.
            return mUnityPlayer.injectEvent(motionEvent);
        }
        return super.onTouchEvent(motionEvent);
    }

    /*API12*/
    @Override
    public boolean onGenericMotionEvent(MotionEvent motionEvent) {
        // Pass generic events not handled by (unfocused) views to the native layer
        if (mUnityPlayer != null) {
            return mUnityPlayer.injectEvent(motionEvent);
        }
        return super.onGenericMotionEvent(motionEvent);
    }


    public void showWoodenGameDialog() {
        // Shown through showDialog, so it replaces any open dialog held under the shared tag.
        showDialog(new WoodenGameDialog(), WoodenGameDialog.class.getSimpleName());
    }

    public void showDanceGameDialog() {
        List<RoleInfo.RoleGameAudio> sourceGameList = new ArrayList<>();
        // Uses the audio list of the first game with gameIndex 3; if mRoleInfo, its game list or
        // such a game is missing, the dialog gets an empty list.
        if (mRoleInfo != null && mRoleInfo.game != null) {
            for (int i = 0; i < mRoleInfo.game.size(); i++) {
                RoleInfo.RoleGameInfo gameInfo = mRoleInfo.game.get(i);
                if (gameInfo.gameIndex == 3) {
                    sourceGameList = gameInfo.gameAudio;
                    break;
                }
            }
        }
        DanceGameDialog danceGameDialog = new DanceGameDialog();
        danceGameDialog.setDanceSourceList(sourceGameList);
        showDialog(danceGameDialog, DanceGameDialog.class.getSimpleName());
    }

    public void showRoleVerifaceGameDialog() {
        showDialog(new RoleVerifaceDialog(), RoleVerifaceDialog.class.getSimpleName());
    }

    public void gotoBicOperateFragment() {
        // Navigation runs only once the nav host exists; the action is taken from the current
        // destination.
        if (mainNavFragment != null) {
            mainNavFragment.getNavController().navigate(R.id.action_role_to_bic_operate);
        }
    }

    public void showMatchDialog() {
        mMainPresenter.showMatchDialog();
    }

    public void pushJson(String pushJson) {
        // push_id is read only when push_type exists, and a missing push_id throws a JSONException
        // that is printed. For example, {"push_type":2,"push_id":15} asks the presenter for blog
        // 15, while an unknown type does nothing.
        if (!TextUtils.isEmpty(pushJson)) {
            try {
                JSONObject object = new JSONObject(pushJson);
                if (object.has("push_type")) {
                    int push_type = object.getInt("push_type");
                    int push_id = object.getInt("push_id");
                    if (push_type == 1) {//官方模型
                        Bundle args = new Bundle();
                        args.putInt("model_id", push_id);
                        OfficialHomeFragment.startOfficialHomeFragment(flContentContainer, args);
                    } else if (push_type == 2) {//文章id
                        mMainPresenter.getBlogDetails(push_id);
                    } else if (push_type == 3) {//项目
                        startJointDevelopmentDetailFragment(push_id, flContentContainer);
                    } else if (push_type == 4) {//话题
                        CommunityTagFlowFragment.startCommunityTagFlowFragment(flContentContainer);
                    } else if (push_type == 5) {
                        mMainPresenter.quickCourseDetail(push_id);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The pending payload is cleared even when parsing fails, so onResume does not replay it.
        mMainPresenter.mDataManager.pushJson = null;
    }

    public void startJointDevelopmentDetailFragment(int id, View view) {
        Bundle args = new Bundle();
        // The project id is passed under the key bulid_id exactly as written.
        args.putInt("bulid_id", id);
        JointDevelopmentDetailFragment.startJointDevelopmentDetailFragment(view, args);
    }

}
