/*
 * Runs a model-control screen with four swipeable pages of buttons and two modes that share
 * mState. In state 1 the buttons send motion, steering and stop commands through the presenter. In
 * state 0 an action list slides up, and dragging a row or an already bound button moves a floating
 * copy that binds the action to the key under the finger. Jobs that repeat while a button is held
 * are kept per button index and are cancelled on full stop, pause, back, structure change and
 * entry into bind mode. The screen also records camera video into the gallery and shows first-run
 * guide overlays. initView builds the pages and views before initData applies saved bindings, and
 * onResume then restores the saved page.
 */
package com.lanbera.neuro.configuration.custom.operate;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraX;
import androidx.camera.core.VideoCapture;
import androidx.camera.view.CameraView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.utils.DensityUtils;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ButtonInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.SensorInfo;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.guide.GuideUserView;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.MatchUtils;
import com.lanbera.neuro.utils.ScreenUtils;
import com.lanbera.neuro.widget.ActionExecuteView;
import com.lanbera.neuro.widget.CustomViewPager;
import com.lanbera.neuro.widget.VideoRecordMenuLayout;
import com.lanbera.neuro.widget.decoration.SpacesItemDecoration;
import com.luck.picture.lib.PictureMediaScannerConnection;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.luck.picture.lib.tools.AndroidQTransformUtils;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import timber.log.Timber;

@RequiresPresenter(OperationPanelEditPresenter.class)
public class OperationPanelEditFragment extends BaseFragment<OperationPanelEditPresenter>
        implements OperationPanelEditView {
    private static final String TAG = "OperationPanelEditFragment";

    /**
     * The presenter sends every command to the model and loads and saves bindings; its
     * mDataManager and mOperateHelper fields are also read directly from here.
     */
    @BindPresenter
    OperationPanelEditPresenter mPresenter;

    @BindView(R.id.img_full_stop)
    ImageView imgFullStop;

    @BindView(R.id.img_bind)
    ImageView imgBind;

    @BindView(R.id.img_brain)
    ImageView imgBrain;

    @BindView(R.id.img_left_arrow)
    ImageView imgLeftArrow;
    @BindView(R.id.rv_sensor_list)
    RecyclerView rvSensorList;
    @BindView(R.id.img_right)
    ImageView imgRight;

    @BindView(R.id.img_right_right)
    ImageView imgRightRight;

    @BindView(R.id.ll_panel_indicator)
    LinearLayout llPanelIndicator;

    @BindView(R.id.vp_operation_panel_pager)
    CustomViewPager vpOperationPanelPager;

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.rv_motion_list)
    RecyclerView rvMotionList;

    @BindView(R.id.rl_bind_motion)
    RelativeLayout rlBindMotion;

    @BindView(R.id.title_bar)
    RelativeLayout titleBar;

    @BindView(R.id.img_bind_confirm)
    ImageView imgBindConfirm;

    @BindView(R.id.ll_panel_indicator_container)
    LinearLayout llPanelIndicatorContainer;

    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;

    @BindView(R.id.img_help)
    ImageView imgHelp;

    @BindView(R.id.img_open_camera)
    ImageView imgOpenCamera;

    @BindView(R.id.ll_camera)
    LinearLayout llCamera;

    @BindView(R.id.v_record_menu)
    VideoRecordMenuLayout vRecordMenu;

    @BindView(R.id.fl_video_container)
    FrameLayout flVideoContainer;

    @BindView(R.id.cl_camera_container)
    ConstraintLayout clCameraContainer;

    /**
     * 按钮绑定动作
     */
    private List<ActionInfo> actionInfoList = new ArrayList<>();

    /**
     * ViewPager 里所有的按键Fragment
     */
    private List<BaseOperationPanelFragment> operationPanelList = new ArrayList<>();

    /**
     * 当前展示的按键面板Fragment
     */
    private BaseOperationPanelFragment currentPanelFragment = null;

    /**
     * ViewPager Adapter
     */
    private OperationPanelPagerAdapter pagerAdapter = null;

    /**
     * 动作复制图标的viewHolder
     */
    private CloneMotionViewHolder cloneMotionViewHolder;

    /**
     * 当前按键面板页面
     */
    private int currentPanelPage = -1;

    /**
     * 绑定状态
     */
    private int mState = 1;

    /**
     * Floating copy of an action icon, added to rlRootView by createMotionLayout. It follows the
     * finger during a drag and is hidden on drop, and it is null until initView has run.
     */
    private View clonedMotionView = null;
    /**
     * Action dragged from the list, cached with clonedMotionPosition so the copy is redrawn only
     * when the dragged row changes. Neither is reset after a drop, so dragging the same row again
     * reuses them.
     */
    private ActionInfo clonedMotion = null;
    private int clonedMotionPosition = -1;

    /**
     * Bindings for each page, keyed by the page index as a string, "0" to "3", holding the list
     * the page reported after its last bind. It is replaced only when bindActionToButton gets a
     * non-null map and is saved by the bind-confirm button.
     */
    private Map<String, List<ButtonInfo>> mButtonsMap = new ArrayMap<>();
    private RxPermissions rxPermissions;
    /**
     * Repeating send jobs started by holding a button, keyed by the button index passed to
     * onBoundKeyPress. An entry is disposed and removed when that button is released or the
     * connection drops, and all entries go at once in stopAllRepeatServoAction.
     */
    public SparseArray<Disposable> repeatServoActionDispose = new SparseArray<>();
    /**
     * Delays leaving the screen until recording ends: message 1 re-checks every 100 ms and pops
     * the back stack once the camera view is absent or no longer recording. popBackStack clears
     * its messages and nulls this field, which ends the polling.
     */
    public Handler mHandler = new Handler(){
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){
                case 1:
                    if (mHandler == null || cvCameraView == null || !cvCameraView.isRecording()) {
                        popBackStack();
                    } else
                        mHandler.sendEmptyMessageDelayed(1, 100);
                    break;
            }
        }
    };

    private List<SensorInfo> mSensorList = new ArrayList<>();//需要展示的传感器类型列表
    private SensorListAdapter mSensorListAdapter;

    private ValueAnimator animator;//动画

    private int screenHeight;//屏幕高度
    private float mTitleBarBottom;//标题y坐标
    private float mContainerY; //ViewPager容器初始Y坐标
    private int rlBindMotionHeight;//动作栏高度
    /**
     * Length of the current clip as reported by the record menu. onVideoSaved deletes any clip
     * whose recordTime is under 100, so resetting it to 0 marks a clip to be discarded.
     */
    private long recordTime = 0L;
    /**
     * File last reported saved by the camera. It is set to null when a new recording starts, and
     * resetState deletes it.
     */
    File mVideoFile;
    /**
     * Destination set by createVideoFile: a MediaStore content URI string on Android 10 and later,
     * or the file's absolute path on older versions. On Android 10 and later it keeps its previous
     * value if no URI could be created.
     */
    String outPutUri;
    /**
     * Created only by initCamera after the permissions are granted, so it is null before that; the
     * exit, pause and back paths all check it first.
     */
    CameraView cvCameraView;
    /**
     * Guards initCamera so the camera view is created and bound to the lifecycle once per fragment
     * instance.
     */
    boolean cameraViewInit = false;
    /**
     * True while a guide overlay is showing; back presses are swallowed until the guide sets it
     * false again.
     */
    boolean isGuide = false;

    /**
     * 按键面板Fragment
     */
    private OperationPanelOneFragment panelOneFragment;
    /**
     * Typed references to the four pages, kept in pager order so bindActionToButton can send each
     * map key to its page.
     */
    private OperationPanelTwoFragment panelTwoFragment;
    private OperationPanelThreeFragment panelThreeFragment;
    private OperationPanelFourFragment panelFourFragment;

    /**
     * Row of the horizontal action list: icon, first-letter badge and full name, bound in the
     * constructor.
     */
    public static class ActionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_action)
        ImageView imgAction;
        @BindView(R.id.tv_short_name)
        TextView tvShortName;
        @BindView(R.id.tv_full_name)
        TextView tvFullName;

        public ActionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views of the floating drag copy. It has no full-name text, so setActionView is called with
     * null for that argument.
     */
    public static class CloneMotionViewHolder {
        @BindView(R.id.img_action)
        ImageView imgMotion;
        @BindView(R.id.tv_short_name)
        TextView tvShortName;
        @BindView(R.id.rl_root_view)
        RelativeLayout rlRootView;//从列表拖拽出去，跟随手指滑动的view

        CloneMotionViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows actionInfoList, reading the field on every call, so replacing the list needs
     * notifyDataSetChanged, which bindActionToButton performs.
     */
    private class ActionBindListAdapter extends RecyclerView.Adapter<ActionViewHolder> {
        @NonNull
        @Override
        public OperationPanelEditFragment.ActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OperationPanelEditFragment.ActionViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_action, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ActionViewHolder holder, int position) {
            setActionView(holder.tvShortName, holder.tvFullName, holder.imgAction, position);
        }

        @Override
        public int getItemCount() {
            return actionInfoList.size();
        }
    }

    /**
     * Turns a mostly vertical swipe that starts on a list row into a drag of that row's action and
     * leaves horizontal swipes to the list's own scrolling. The direction is decided once per
     * gesture when the finger first passes the touch slop. After that, onTouchEvent moves the
     * floating copy and drops it when the finger lifts.
     */
    public class MyOnItemTouchListener implements RecyclerView.OnItemTouchListener {
        int mDownFocusX;
        int mDownFocusY;
        int mLastFocusX;
        int mLastFocusY;
        /**
         * Layout position of the row under the finger at touch-down, or -1 when no gesture is
         * being tracked.
         */
        int position = -1;
        /**
         * Becomes true once a steep enough move passes the slop, and stays true until up, cancel
         * or any other action resets it.
         */
        boolean isInterceptTouchEvent = false;
        /**
         * Ensures the direction check runs only on the first move beyond the slop, so a later
         * change of direction cannot start or stop interception.
         */
        boolean isContinueIntercept = true;
        /**
         * Slop is kept squared so it can be compared with squared distances without a square root;
         * for example, a slop of 8 px gives 64.
         */
        private final int mTouchSlopSquare;


        public MyOnItemTouchListener() {
            ViewConfiguration viewConfiguration = ViewConfiguration.get(mContext);
            final int touchSlop = viewConfiguration.getScaledTouchSlop();
            mTouchSlopSquare = touchSlop * touchSlop;
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            int action = e.getAction();
            // Rounds to the nearest pixel: adding 0.5 before truncating works because touch points
            // inside the list are non-negative.
            int focusX = (int) (e.getX() + 0.5f);
            int focusY = (int) (e.getY() + 0.5f);
            goneToEnd:
            {
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Remembers the row the gesture began on; later moves keep dragging it
                        // even after the finger leaves that row.
                        position = rv.getChildLayoutPosition(rv.findChildViewUnder(e.getX(), e.getY()));
                        mDownFocusX = focusX;
                        mLastFocusX = focusX;
                        mDownFocusY = focusY;
                        mLastFocusY = focusY;
                        break;
                    case MotionEvent.ACTION_UP:
                        isInterceptTouchEvent = false;
                        isContinueIntercept = true;
                        position = -1;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // No row was found at touch-down, so this gesture cannot become a drag.
                        if (position == -1) {
                            break;
                        }
                        final int deltaX = focusX - mDownFocusX;
                        final int deltaY = focusY - mDownFocusY;
                        final int distance = deltaX * deltaX + deltaY * deltaY;
                        // Squared distance from the down point against squared slop: a move of 6
                        // px across and 6 px down gives 72, which exceeds 64 and triggers the
                        // direction check.
                        if (distance > mTouchSlopSquare) {
                            if (isContinueIntercept) {
                                isContinueIntercept = false;
                                // Intercepts when twice the vertical travel exceeds the horizontal
                                // travel, which means the swipe is steeper than about 26.6
                                // degrees. For example, dy 10 and dx 15 give 20 > 15 and start a
                                // drag, while dy 5 and dx 15 give 10 < 15 and let the list scroll.
                                if (Math.abs(deltaY) * 2 > Math.abs(deltaX)) {//仅拦截y轴滑动
                                    isInterceptTouchEvent = true;
                                }
                            }
                        }
                        mLastFocusX = focusX;
                        mLastFocusY = focusY;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        isInterceptTouchEvent = false;
                        isContinueIntercept = true;
                        position = -1;
                        break;
                    default:
                        isInterceptTouchEvent = false;
                        isContinueIntercept = true;
                        position = -1;
                        break goneToEnd;
                }
            }
            // Once this returns true, RecyclerView sends the rest of the gesture to onTouchEvent
            // below instead of scrolling.
            return isInterceptTouchEvent;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            int action = e.getAction();
            float x = e.getX();
            float y = e.getY();
            goneToEnd:
            {
                switch (action) {
                    case MotionEvent.ACTION_DOWN:

                        break;
                    case MotionEvent.ACTION_UP:
                        // Lifting the finger drops the dragged action on the chosen key;
                        // onMotionAttaching ignores -1 and rows out of range.
                        onMotionAttaching(position);
                        isInterceptTouchEvent = false;
                        isContinueIntercept = true;
                        position = -1;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (position != -1)
                            onMotionDraggingFromList(position, e.getRawX(), e.getRawY());
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        Timber.i("onTouchEvent: ACTION_CANCEL");
                        isInterceptTouchEvent = false;
                        isContinueIntercept = true;
                        position = -1;
                        break;
                    default:
                        Timber.i("onTouchEvent: default");
                        isInterceptTouchEvent = false;
                        isContinueIntercept = true;
                        position = -1;
                        break goneToEnd;
                }
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            Timber.i("onRequestDisallowInterceptTouchEvent: ");
        }
    }

    /**
     * 重写返回按键：停止所有动作后返回上一页
     */
    @Override
    public boolean onBackPressed() {
        // While a guide is showing, the press is consumed and nothing else happens.
        if (isGuide)
            return true;
        // Held-button repeats are stopped before the full stop so that no periodic send follows
        // it.
        stopAllRepeatServoAction();

        mPresenter.sendFullStop(false);

        mPresenter.stopPreviewSteeringWheel();

        releaseAllSensor();

        // Leaves operate mode on the shared data manager; initData sets this back to true on the
        // next entry.
        mPresenter.mDataManager.isInOperateMode = false;

        // Once a camera view exists, leaving is handed to the handler, which pops only after
        // isRecording turns false; without a camera the screen pops at once.
        if (cvCameraView != null) {
            if (cvCameraView.isRecording()) {
                Timber.d("stopRecording");
                cvCameraView.stopRecording();
            }
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(1, 100);
            }
        } else {
            popBackStack();
        }

        // Reports the press as handled, because the navigation itself is done through
        // popBackStack.
        return true;
    }


    /**
     * Navigates up, then removes pending handler messages and nulls the handler so the exit poll
     * stops. It also clears the presenter's handler and, if a camera view was created, unbinds all
     * CameraX use cases.
     */
    private void popBackStack() {
        Navigation.findNavController(imgBack).popBackStack();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mPresenter.clearHandler();

        if (cvCameraView != null) {
            Timber.d("unbindAll");
            CameraX.unbindAll();
        }
    }

    @Override
    public void onPause() {
        // On pause, any recording is stopped, the camera view is hidden, the record menu is folded
        // back to the camera button, and held-button repeats end before the base class pause runs.
        if (cvCameraView != null) {
            if (cvCameraView.isRecording()) {
                cvCameraView.stopRecording();
            }
            cvCameraView.setVisibility(View.GONE);
        }

        if (vRecordMenu != null && vRecordMenu.getVisibility() == View.VISIBLE) {
            vRecordMenu.stopRecordVideo();
            recordTime = 0L;
            Timber.d("onExitClick");
            llCamera.setVisibility(View.VISIBLE);
            vRecordMenu.setVisibility(View.GONE);
        }

        stopAllRepeatServoAction();
        super.onPause();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_operation_panel_edit;
    }

    /**
     * Sets up the views in operate state (mState 1): the bind bar is parked below the screen and
     * the page indicator is hidden. It then builds the four pages, the indicator, the sensor list
     * and the drag copy, and may start the first guide.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        Timber.i("initView");
        isOnViewCreated=false;
        imgHelp.setVisibility(View.GONE);
        UnityInterface.tellUnityShow3DModel(0);
        // The shorter of the real height and width is used as the vertical extent, so the value
        // fits a landscape screen whichever way the metrics report it. The bind bar's y is set to
        // this value, which puts it just off the bottom.
        screenHeight = Math.min(ScreenUtils.getRealScreenHeight(mContext), ScreenUtils.getRealScreenWidth(mContext));
        // Measured sizes exist only after layout, so the bar height, title-bar bottom and pager y
        // are read in a posted runnable, and the animator is built there too; animator stays null
        // until the runnable runs.
        rvMotionList.post(new Runnable() {
            @Override
            public void run() {
                rlBindMotionHeight = rlBindMotion.getHeight();
                mTitleBarBottom = titleBar.getBottom();
                mContainerY = vpOperationPanelPager.getY();
                createAnimation();
            }
        });
        // Fallback bar height used until the posted runnable replaces it with the measured one.
        rlBindMotionHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_100);
        llPanelIndicatorContainer.setVisibility(View.GONE);
        rlBindMotion.setY(screenHeight);
        rvMotionList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvMotionList.addItemDecoration(new SpacesItemDecoration((int) (mContext.getResources().getDimension(R.dimen.dp_6)), 0));
        rvMotionList.setAdapter(new OperationPanelEditFragment.ActionBindListAdapter());
        rvMotionList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvMotionList.addOnItemTouchListener(new MyOnItemTouchListener());

        // The pages are built in a fixed order, so the list index equals the pager position and
        // the "0" to "3" keys of mButtonsMap. Every page gets its own edit and operation listener
        // objects.
        panelOneFragment = new OperationPanelOneFragment();
        panelOneFragment.setEditListener(new OperationPanelEditListener());
        panelOneFragment.setOperationListener(new OperationPanelOperationListener());
        operationPanelList.add(panelOneFragment);
        panelTwoFragment = new OperationPanelTwoFragment();
        panelTwoFragment.setEditListener(new OperationPanelEditListener());
        panelTwoFragment.setOperationListener(new OperationPanelOperationListener());
        operationPanelList.add(panelTwoFragment);
        panelThreeFragment = new OperationPanelThreeFragment();
        panelThreeFragment.setEditListener(new OperationPanelEditListener());
        panelThreeFragment.setOperationListener(new OperationPanelOperationListener());
        operationPanelList.add(panelThreeFragment);
        panelFourFragment = new OperationPanelFourFragment();
        panelFourFragment.setEditListener(new OperationPanelEditListener());
        panelFourFragment.setOperationListener(new OperationPanelOperationListener());
        operationPanelList.add(panelFourFragment);
        pagerAdapter = new OperationPanelPagerAdapter(getChildFragmentManager(), operationPanelList);
        vpOperationPanelPager.setAdapter(pagerAdapter);
        vpOperationPanelPager.addOnPageChangeListener(new OperationPanelPagerChangeListener());

        vRecordMenu.setVisibility(View.GONE);

        // setIndicator reads pagerAdapter, so it must run after the adapter is set.
        setIndicator();
        // The adapter is created before setSensorList fills mSensorList; setSensorListView skips
        // its view updates while the adapter is null.
        initSensorListView();
        setSensorList();
        onViewClick();
        // createMotionLayout must run before any drag, because the drag handlers use
        // clonedMotionView without a null check in onMotionDragging.
        createMotionLayout();
        Timber.d("lpstone initView");

        // Guide step 1 shows on first entry only, and isGuide stays true until that guide is
        // tapped away.
        if (!User_SP.isOperateGuideStep1Finish()) {
            isGuide = true;
            showOperateGuideStep1();
        }
    }

    /**
     * Starts the presenter handler, marks operate mode, sends a full stop and starts the steering
     * preview. It then applies saved bindings only when the presenter has an action list; a null
     * buttons map keeps the current mButtonsMap.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.initHandler();
        mPresenter.mDataManager.isInOperateMode = true;
        mPresenter.sendFullStop(true);
        mPresenter.startPreviewSteeringWheel();
        if (mPresenter.getActionList() != null) {
            bindActionToButton(mPresenter.getActionList(), mPresenter.getButtonsMap());
        }
    }

    /**
     * Each resume restarts socket and configuration monitoring, restores the presenter's saved
     * page and pushes the current mode to that page.
     */
    @Override
    public void onResume() {
        super.onResume();
        Timber.i("onResume");
        mPresenter.monitorSocketData();
        mPresenter.monitorConfigurationStruct();
        Timber.i("onResume22222222");
        // setSelectedIndicator copies the saved page into currentPanelPage even when the indicator
        // cannot show it, and the next lines need it to be a valid index from 0 to 3.
        setSelectedIndicator(mPresenter.getOperatePanelPage());
        Timber.d("currentPanelPage = %d", currentPanelPage);
        vpOperationPanelPager.setCurrentItem(currentPanelPage);
        currentPanelFragment = operationPanelList.get(currentPanelPage);
        currentPanelFragment.setState(mState);
        Timber.i("onResume currentPanelPage = %d mState = %d", currentPanelPage, mState);
        Timber.d("lpstone onResume");
    }

    /**
     * Every button is throttled with throttleFirst, so repeated taps inside the throttle window
     * act only once.
     */
    @SuppressLint("CheckResult")
    public void onViewClick() {
        RxView.clicks(imgBack).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(unit -> onBackPressed());

        RxView.clicks(imgFullStop).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(unit -> {
                    // The full-stop button does nothing unless the brain-state check passes.
                    // Otherwise it clears held repeats, sends a full stop and re-applies the mode
                    // to the visible page.
                    if (!MatchUtils.checkBrainState(mPresenter.mDataManager, (BaseView) mPresenter.getView()))
                        return;
                    stopAllRepeatServoAction();
                    mPresenter.sendFullStop(false);
                    currentPanelFragment.setState(mState);
                });
        RxView.clicks(imgBind).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(unit -> {
                    // Entering bind mode (0) lets the pager swipe, switches the visible page, and
                    // plays the animator to slide the action list in; the animator's end listener
                    // then stops all motion.
                    mState = 0;
                    vpOperationPanelPager.setScrollAble(true);
                    currentPanelFragment.setState(mState);
                    animator.start();
                });
        RxView.clicks(imgBindConfirm).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(unit -> {
                    // Leaving bind mode (1) locks paging, plays the animator in reverse, and saves
                    // the current page and the bindings map through the presenter.
                    mState = 1;
                    vpOperationPanelPager.setScrollAble(false);
                    currentPanelFragment.setState(mState);
                    animator.start();
                    mPresenter.setOperatePanelPage(currentPanelPage);
                    mPresenter.saveBoundButtonsToLocal(mButtonsMap);
                });
        RxView.clicks(imgBrain).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(unit -> {
                });

        RxView.clicks(imgOpenCamera).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(unit -> {
                    // The camera opens only after the permission request succeeds; see
                    // checkPermissions.
                    checkPermissions();
                });

        vRecordMenu.setCallBack(new VideoRecordMenuLayout.VideoRecordCallBack() {
            @Override
            public void onExitClick() {
                recordTime = 0L;
                Timber.d("onExitClick");
                llCamera.setVisibility(View.VISIBLE);
                vRecordMenu.setVisibility(View.GONE);
                // Closing the record menu hides the camera view and shows the camera button again.
                cvCameraView.setVisibility(View.GONE);
            }

            @Override
            public boolean onRecordStart() {
                Timber.d("onRecordStart");
                recordStart();
                return true;
            }

            @Override
            public void onRecordSuccess(long time) {
                Timber.d("onRecordSuccess");
                recordTime = time;
                // Stopping here leads to onVideoSaved, which keeps the clip only when this time is
                // at least 100.
                cvCameraView.stopRecording();
            }

            @Override
            public void onRecordShort() {
                Timber.d("onRecordShort");
                // A cleared duration makes onVideoSaved delete the short clip.
                recordTime = 0L;
                showNegativeToast(R.string.cr_gui_record_time_tip,"");
                // resetState stops any recording and deletes the file already saved for it.
                resetState();
            }

            @Override
            public boolean onRecordReset() {
                Timber.d("onRecordReset");
                resetState();
                // After the reset, recording restarts 800 ms later on the main thread; the job is
                // registered with the base fragment under LIFECYCLE_PAUSE, and it is skipped if
                // the record menu view is gone.
                Disposable disposable = Observable.just("").delay(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (vRecordMenu != null)
                            vRecordMenu.startRecordVideo();
                    }
                });
                add(disposable, LIFECYCLE_PAUSE);
                return true;
            }
        });
    }

    /**
     * When the model structure changes, held repeats end, the current mode is re-applied to the
     * visible page and a full stop is sent.
     */
    @Override
    public void onConfigurationStructChanged() {
        stopAllRepeatServoAction();
        Timber.i("mState = %d", mState);
        currentPanelFragment.setState(mState);
        mPresenter.sendFullStop(false);
    }


    @Override
    public void bindActionToButton(List<ActionInfo> actionList, Map<String, List<ButtonInfo>> buttonsMap) {

        // Replaces the list object the adapter reads, which is why the full refresh follows.
        actionInfoList = actionList;
        rvMotionList.getAdapter().notifyDataSetChanged();

        //buttonsMap 为空时沿用已有的 mButtonsMap
        if (buttonsMap != null) {
            mButtonsMap = buttonsMap;
        }

        // Each key is routed to the page with that index: key "2" goes to the third page. Other
        // keys are ignored, and pages without a key keep their current bindings.
        if (mButtonsMap != null) {
            for (String key : mButtonsMap.keySet()) {
                switch (key) {
                    case "0":
                        panelOneFragment.bindButtonInfoList(mButtonsMap.get("0"), actionInfoList);
                        break;
                    case "1":
                        panelTwoFragment.bindButtonInfoList(mButtonsMap.get("1"), actionInfoList);
                        break;
                    case "2":
                        panelThreeFragment.bindButtonInfoList(mButtonsMap.get("2"), actionInfoList);
                        break;
                    case "3":
                        panelFourFragment.bindButtonInfoList(mButtonsMap.get("3"), actionInfoList);
                        break;
                }
            }
        }
    }

    /**
     * Handles a bound action dragged from one key to another inside a page in bind mode. While
     * dragging, the pager is stopped from taking the touch and the floating copy shows the action
     * and follows the finger; on release the action is attached to the key under it and paging is
     * allowed again.
     */
    public class OperationPanelEditListener implements BaseOperationPanelFragment.EditListener {
        @Override
        public void onBoundKeyDragging(ActionInfo actionInfo, int x, int y) {
            if (clonedMotionView == null || cloneMotionViewHolder == null) {
                return;
            }
            vpOperationPanelPager.requestDisallowInterceptTouchEvent(true);

            setActionView(cloneMotionViewHolder.tvShortName, null,
                    cloneMotionViewHolder.imgMotion, actionInfo);
            onMotionDragging(actionInfo, x, y);
        }

        @Override
        public void onBoundKeyChanged(ActionInfo actionInfo, int x, int y) {
            onMotionAttaching(actionInfo);
            vpOperationPanelPager.requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Handles button use in operate mode: each callback logs the event and forwards steering,
     * posture, rotation, execute or stop commands to the presenter.
     */
    public class OperationPanelOperationListener implements BaseOperationPanelFragment.OperationListener {
        @Override
        public boolean onBoundKeyDragging(int buttonIndex, int direction, int power, double angle, ActionInfo actionInfo, HashMap<Integer, HashMap<Integer, ModelPostureInfo>> jointSteps) {
            Timber.i("onBoundKeyDragging buttonIndex = %d ,power = %d , angle = %f , \nActionInfo = %s \n stepMap = %s",
                    buttonIndex, power, angle, new Gson().toJson(actionInfo), new Gson().toJson(jointSteps));
            // Each drag update of a steering key sends direction, power, angle and the joint
            // steps; the return value is always true.
            mPresenter.sendSteeringData(direction, power, angle, jointSteps);
            return true;
        }

        @Override
        public boolean onBoundKeyStartDrag(int buttonIndex, int direction, int power, double angle, ActionInfo actionInfo) {
            Timber.i("onBoundKeyStartDrag buttonIndex = %d ,power = %d , angle = %f , \nActionInfo = %s",
                    buttonIndex, power, angle, new Gson().toJson(actionInfo));
            return  true;
        }

        @Override
        public boolean onBoundKeyStopDrag(int buttonIndex, int direction, int power, double angle, ActionInfo actionInfo) {
            Timber.i("onBoundKeyStopDrag buttonIndex = %d ,power = %d , angle = %f , \nActionInfo = %s",
                    buttonIndex, power, angle, new Gson().toJson(actionInfo));
            // After the brain check, a full stop is sent 30 ms after release on RxJava's timer
            // scheduler, and the subscription is not tracked.
            if (!MatchUtils.checkBrainState(mPresenter.mDataManager, (BaseView) mPresenter.getView()))
                return true;
            Observable.timer(30, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    mPresenter.sendFullStop(true);
                }
            });
            return  true;
        }

        /**
         * A tap toggles an action: isRunning says whether it is playing. The animation is started
         * when isSend is true and stopped otherwise, and every path returns false, including the
         * failed brain check.
         */
        @Override
        public boolean onBoundKeyClick(int index, int buttonType, boolean isRunning, ActionInfo actionInfo, ActionExecuteView animView) {
            Timber.i("onBoundKeyClick buttonIndex = %d ,buttonType = %d , isRunning = %b , ActionInfo = %s",
                    index, buttonType, isRunning, new Gson().toJson(actionInfo));
            if (!MatchUtils.checkBrainState(mPresenter.mDataManager, (BaseView) mPresenter.getView()))
                return false;
            boolean isSend = false;
            if (actionInfo.actType == 0) {//动作
                if (!isRunning) {//开始执行动作
                    // A one-step action goes out as a single posture. A multi-step action whose
                    // index is listed in unUpload2BrainServoIndex is streamed as spline data with
                    // the animation left stopped; any other multi-step action is executed by
                    // index.
                    if (actionInfo.STEP.size() == 1) {
                        isSend = mPresenter.sendPostureData(actionInfo.STEP.get(0).POSTURE);
                    } else {
                        if (mPresenter.mOperateHelper.unUpload2BrainServoIndex.contains(actionInfo.actIndex)) {
                            mPresenter.sendServoSplineData(actionInfo);
                            isSend = false;
                        } else
                            isSend = mPresenter.sendExecuteAction(actionInfo.actIndex);
                    }
                } else {//停止执行动作
                    // isSend is the inverse of the stop result, so a successful stop stops the
                    // animation and a failed one keeps it playing.
                    isSend = !mPresenter.sendActionStop(actionInfo);
                }
            } else if (actionInfo.actType == 1) {//播放一次/停止 动作

                if (!isRunning) {
                    // Rotate actions (type 1) play their first step's posture once, and a second
                    // tap stops them.
                    isSend = mPresenter.sendRotateData(actionInfo.STEP.get(0).POSTURE);
                } else {
                    isSend = !mPresenter.sendActionStop(actionInfo);
                }
            }
            if (isSend)
                animView.startAnimation(actionInfo,false);
            else
                animView.stopAnimation();
            return false;
        }

        /**
         * A press-and-hold toggle in which isOpen means the action is already running. A servo
         * action (type 0) repeats until it is pressed again; a rotate action (type 1) is played
         * once or stopped; other types return false.
         */
        @Override
        public boolean onBoundKeyPress(int index, int buttonType, boolean isOpen, ActionInfo actionInfo, ActionExecuteView animView) {
            Timber.i("onBoundKeyPress buttonIndex = %d ,buttonType = %d , isOpen = %b , ActionInfo = %s",
                    index, buttonType, isOpen, new Gson().toJson(actionInfo));
            if (!MatchUtils.checkBrainState(mPresenter.mDataManager, (BaseView) mPresenter.getView()))
                return false;
            // Servo actions listed in unUpload2BrainServoIndex are only streamed as spline data
            // and skip both the animation and the repeat loop.
            if (actionInfo.actType == 0) {
                if (mPresenter.mOperateHelper.unUpload2BrainServoIndex.contains(actionInfo.actIndex)) {
                    mPresenter.sendServoSplineData(actionInfo);
                    return false;
                }
            }
            // The animation is toggled before sending, so it reflects the press even if the send
            // below fails.
            if (animView != null) {
                if (isOpen) {
                    animView.stopAnimation();
                } else {
                    animView.startAnimation(actionInfo,true);
                }
            }
            if (actionInfo.actType == 0) {//动作
                if (isOpen) {//停止执行动作
                    // Releasing cancels this button's repeat job and removes its entry before the
                    // stop command, whose result becomes the return value.
                    Disposable disposable = repeatServoActionDispose.get(index);
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                    repeatServoActionDispose.remove(index);
                    return mPresenter.sendActionStop(actionInfo);
                } else {//开始执行动作
                    // With no brain connection, value 5 is emitted on the socket state stream and
                    // nothing starts.
                    if (!mPresenter.isBrainConnect()) {
                        SocketManager.EVENT_SOCKET_STATE.onNext(5);
                        return false;
                    } else {
                        // getDuration is multiplied by 1000 to get milliseconds and floored at 20
                        // before the period is formed.
                        long duration = Math.max((long)(actionInfo.getDuration() * 1000), 20);
                        Timber.i("onBoundKeyPress repeat servo action  duration = %d", duration);
                        // Repeats the action for as long as the key is held, first immediately and
                        // then once per period, on the main thread. The period is the action
                        // length plus 1100 ms. For example, 1.5 s gives 1500 + 1100 = 2600 ms, and
                        // a zero-length action is clamped to 20 + 1100 = 1120 ms.
                        Disposable disposable = Observable.interval(0, duration + 1100, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                               @Override
                                               public void accept(Long aLong) throws Exception {
                                                   // Every tick re-checks the connection; if it has
                                                   // dropped, the job disposes itself, removes its own
                                                   // entry and sends a stop.
                                                   if (mPresenter.isBrainConnect()) {
                                                       if (actionInfo.STEP.size() == 1) {
                                                           mPresenter.sendPostureData(actionInfo.STEP.get(0).POSTURE);
                                                       } else {
                                                           mPresenter.sendExecuteAction(actionInfo.actIndex);
                                                       }
                                                   } else {
                                                       Disposable disposable = repeatServoActionDispose.get(index);
                                                       if (disposable != null && !disposable.isDisposed()) {
                                                           disposable.dispose();
                                                       }
                                                       repeatServoActionDispose.remove(index);
                                                       mPresenter.sendActionStop(actionInfo);
                                                   }
                                               }
                                           }
                                        , new DefaultErrorConsumer());
                        // Stored under the button index, so releasing this button or calling
                        // stopAllRepeatServoAction can cancel it.
                        repeatServoActionDispose.put(index, disposable);
                        return true;
                    }
                }
            } else if (actionInfo.actType == 1) {//播放一次/停止 动作
                // A rotate action is played once on press and stopped on the next press; the
                // presenter's result is returned.
                if (isOpen) {
                    return mPresenter.sendActionStop(actionInfo);
                } else {
                    return mPresenter.sendRotateData(actionInfo.STEP.get(0).POSTURE);
                }
            }
            return false;
        }
    }

    /**
     * Adds one 4 dp dot with 5 dp side margins for each page; the selector drawable draws the
     * selected dot differently.
     */
    public void setIndicator() {
        int size = pagerAdapter.getCount();
        llPanelIndicator.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView imgView = new ImageView(mContext);
            imgView.setImageResource(R.drawable.selector_indicator);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtils.dip2px(mContext, 4), DensityUtils.dip2px(mContext, 4));
            params.leftMargin = DensityUtils.dip2px(mContext, 5);
            params.rightMargin = DensityUtils.dip2px(mContext, 5);
            imgView.setLayoutParams(params);
            llPanelIndicator.addView(imgView);
        }
        // currentPanelPage starts at -1, so the first call here is not skipped by the equality
        // check.
        setSelectedIndicator(vpOperationPanelPager.getCurrentItem());
    }

    public void setSelectedIndicator(int currentItem) {
        // Returns early when the page has not changed. currentPanelPage is updated before the view
        // checks, so it follows the page even when the indicator row is missing or the index is
        // out of range.
        if (currentPanelPage == currentItem)
            return;
        currentPanelPage = currentItem;
        if (llPanelIndicator == null) return;
        int size = llPanelIndicator.getChildCount();
        if (currentItem < 0 || currentItem >= size) return;
        for (int i = 0; i < size; ++i) {
            View itemView = llPanelIndicator.getChildAt(i);
            if (i == currentItem) {
                itemView.setSelected(true);
            } else {
                itemView.setSelected(false);
            }
        }
    }

    public class OperationPanelPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Timber.i("onPageSelected: " + position + " currentItem :" + vpOperationPanelPager.getCurrentItem());
            // setSelectedIndicator updates currentPanelPage first, and the next line depends on
            // that.
            setSelectedIndicator(position);
            currentPanelFragment = operationPanelList.get(currentPanelPage);
            // The newly shown page gets the current mode, so swiping in bind mode keeps bind mode
            // on every page.
            currentPanelFragment.setState(mState);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Timber.i("onPageScrollStateChanged: state = %d ", state);
        }
    }


    /**
     * One 200 ms accelerating animator moves between the operate and bind layouts; mState is read
     * on each frame, so the click handlers set it before calling start.
     */
    private void createAnimation() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // In operate state (1) the progress runs backwards, so one animator both opens and
                // closes the bind layout.
                if (mState == 1)
                    value = 1 - value;
                // At value 1 the bar's top sits rlBindMotionHeight above the bottom: with
                // screenHeight 1080 and a bar of 200 its y is 880. The pager reaches y 0, the
                // title bar slides up by its own bottom, the indicator becomes fully opaque and
                // the camera controls fully transparent.
                rlBindMotion.setY(screenHeight - rlBindMotionHeight * value);
                vpOperationPanelPager.setY(mContainerY - mContainerY * value);
                titleBar.setTranslationY(-mTitleBarBottom * value);
                llPanelIndicatorContainer.setAlpha(value);
                clCameraContainer.setAlpha(1 - value);
            }
        });
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end of the animation, operate state shows the camera controls again. Bind
                // state hides them, stops all motion and may start guide step 2.
                if (mState == 1) {
                    llPanelIndicatorContainer.setVisibility(View.GONE);
                    clCameraContainer.setVisibility(View.VISIBLE);
                } else {
                    llPanelIndicatorContainer.setVisibility(View.VISIBLE);
                    clCameraContainer.setVisibility(View.GONE);

                    stopAllRepeatServoAction();
                    mPresenter.sendFullStop(true);
                    if (!User_SP.isOperateGuideStep2Finish()) {
                        isGuide = true;
                        showOperateGuideStep2_1();
                    }
                }
            }
        });
    }

    /**
     * Looks up the action by adapter position; it requires 0 <= position < actionInfoList.size().
     */
    public void setActionView(TextView tvShortName, TextView tvFullName, ImageView imgAction, int position) {
        setActionView(tvShortName, tvFullName, imgAction, actionInfoList.get(position));
    }

    /**
     * Picks the icon by action type: 0 servo, 1 rotate, 2 steering with no badge, 3 record. The
     * badge is the upper-cased first character of actName, which needs a non-empty name. Any other
     * type leaves the icon and badge unchanged, and the full name is set only when its view is
     * given.
     */
    public void setActionView(TextView tvShortName, TextView tvFullName, ImageView imgAction, ActionInfo actionInfo) {
        if (tvFullName != null)
            tvFullName.setText(actionInfo.actName);
        switch (actionInfo.actType) {
            case 0:
                tvShortName.setVisibility(View.VISIBLE);
                tvShortName.setText(actionInfo.actName.substring(0, 1).toUpperCase());
                imgAction.setImageResource(R.drawable.bg_motion_servo_mode);
                break;
            case 1:
                tvShortName.setVisibility(View.VISIBLE);
                tvShortName.setText(actionInfo.actName.substring(0, 1).toUpperCase());
                imgAction.setImageResource(R.drawable.bg_motion_rotate_mode);
                break;
            case 2:
                tvShortName.setVisibility(View.GONE);
                imgAction.setImageResource(R.drawable.bg_motion_steering_mode);
                break;
            case 3:
                tvShortName.setVisibility(View.VISIBLE);
                tvShortName.setText(actionInfo.actName.substring(0, 1).toUpperCase());
                imgAction.setImageResource(R.drawable.bg_motion_record_mode);
                break;
        }
    }

    /**
     * Inflates a 75 dp square copy into rlRootView. It starts INVISIBLE so it takes part in the
     * first layout pass, and a posted runnable then sets it GONE until a drag shows it.
     */
    public void createMotionLayout() {
        clonedMotionView = LayoutInflater.from(mContext).inflate(R.layout.layout_action_clone, null, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                mContext.getResources().getDimensionPixelOffset(R.dimen.dp_75),
                mContext.getResources().getDimensionPixelOffset(R.dimen.dp_75));
        rlRootView.addView(clonedMotionView, params);

        cloneMotionViewHolder = new CloneMotionViewHolder(clonedMotionView);
        clonedMotionView.setVisibility(View.INVISIBLE);
        clonedMotionView.post(new Runnable() {
            @Override
            public void run() {
                clonedMotionView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Redraws the floating copy for the list row at position; it does nothing before
     * createMotionLayout has run.
     */
    public void cloneMotionLayout(int position) {
        if (clonedMotionView == null || cloneMotionViewHolder == null) {
            return;
        }
        setActionView(cloneMotionViewHolder.tvShortName, null,
                cloneMotionViewHolder.imgMotion, position);
    }

    /**
     * 从动作列表拖拽第 position 个动作
     */
    public void onMotionDraggingFromList(int position, float x, float y) {
        // The copy is redrawn only when a different, in-range row is dragged. An out-of-range
        // position keeps the previous clonedMotion, which is then moved; if none was set,
        // onMotionDragging returns.
        if (clonedMotionPosition != position && position < actionInfoList.size()) {
            clonedMotionPosition = position;
            clonedMotion = actionInfoList.get(clonedMotionPosition);
            cloneMotionLayout(position);
        }
        onMotionDragging(clonedMotion, x, y);
    }

    /**
     * 拖拽复制的clonedMotionView进行寻找目标按键
     */
    public void onMotionDragging(ActionInfo action, float x, float y) {
        // A null action, meaning nothing has been cached yet, leaves the copy hidden and chooses
        // no key.
        if (action == null)
            return;
        if (clonedMotionView.getVisibility() != View.VISIBLE) {
            clonedMotionView.setVisibility(View.VISIBLE);
        }
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) clonedMotionView.getLayoutParams();
        // Centres the copy on the finger: a 150 px copy at x 500 gets leftMargin 500 - 75 = 425.
        layoutParams.leftMargin = (int) x - clonedMotionView.getWidth() / 2;
        layoutParams.topMargin = (int) y - clonedMotionView.getHeight() / 2;
        clonedMotionView.requestLayout();
        // Passes the action type, the point and half the copy's width to the visible page's key
        // selection.
        currentPanelFragment.chooseKey2Bind(action.actType, (int) x, (int) y, clonedMotionView.getWidth() / 2);

    }

    /**
     * 拖拽的列表条目position的动作action进行绑定
     *
     * @param position 动作条目在动作列表的位置
     */
    public void onMotionAttaching(int position) {
        // Rows outside the list, including the -1 of an untracked gesture, drop nothing.
        if (position < 0 || position >= actionInfoList.size()) {
            return;
        }
        onMotionAttaching(actionInfoList.get(position));
    }

    /**
     * Hides the copy, binds the action to the page's chosen key, then records the page's whole
     * bound list under the current page index. The map is saved to storage only when bind mode is
     * confirmed.
     */
    public void onMotionAttaching(ActionInfo action) {
        clonedMotionView.setVisibility(View.GONE);
        currentPanelFragment.bind2TargetKey(action);
        List<ButtonInfo> buttonInfoList = currentPanelFragment.getBindButtonInfoList();
        if (mButtonsMap == null) {
            mButtonsMap = new ArrayMap<>();
        }
        // The key is the page index as a string, such as "2" for the third page, which matches the
        // keys bindActionToButton reads.
        mButtonsMap.put("" + currentPanelPage, buttonInfoList);
        Timber.i("mButtonsMap : %s", new Gson().toJson(mButtonsMap));
    }

    /**
     * Disposes every live repeat job and then empties the map, so the next press of any button
     * starts afresh.
     */
    private void stopAllRepeatServoAction() {
        Timber.d("stopAllRepeatServoAction");
        for (int i = 0; i < repeatServoActionDispose.size(); i++) {
            int id = repeatServoActionDispose.keyAt(i);
            // get the object by the key.
            Disposable disposable = repeatServoActionDispose.get(id);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        repeatServoActionDispose.clear();
    }

    /**
     * Keeps only structure entries of type 6 or 7 and appends them to mSensorList without clearing
     * it first, then refreshes the sensor row.
     */
    public void setSensorList() {
        List<ModelStructureInfo> list = mPresenter.getSensorList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ModelStructureInfo model = list.get(i);
                if (model.type == 6 || model.type == 7) {
                    SensorInfo info = new SensorInfo();
                    info.index = model.mIndex;
                    info.type = model.type;
                    mSensorList.add(info);
                }
            }
        }
        Timber.i("mSensorList : %s", new Gson().toJson(mSensorList));

        setSensorListView();
    }

    /**
     * Sets up the sensor row's layout manager and creates its adapter the first time only; taps on
     * the sucker and gripper items share the same toggle logic.
     */
    public void initSensorListView() {
        if (rvSensorList != null) {
            rvSensorList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            if (mSensorListAdapter == null) {
                mSensorListAdapter = new SensorListAdapter();
                mSensorListAdapter.setItemClickListener(new SensorListAdapter.OnItemClickListener() {
                    @Override
                    public void onSuckerClick(int position, SensorInfo item) {
                        // Toggles the item between 0 and 1, sending 0x01 to turn on and 0x00 to
                        // turn off; other states send nothing and only refresh the item.
                        if (item.state == 0) {
                            item.state = 1;
                            mPresenter.sendExecutorControlData(item.index, item.type, (byte) 0x01);
                        } else if (item.state == 1) {
                            item.state = 0;
                            mPresenter.sendExecutorControlData(item.index, item.type, (byte) 0x00);
                        }
                        mSensorListAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onGripperClick(int position, SensorInfo item) {
                        if (item.state == 0) {
                            item.state = 1;
                            mPresenter.sendExecutorControlData(item.index, item.type, (byte) 0x01);
                        } else if (item.state == 1) {
                            item.state = 0;
                            mPresenter.sendExecutorControlData(item.index, item.type, (byte) 0x00);
                        }
                        mSensorListAdapter.notifyItemChanged(position);
                    }
                });
            }
            rvSensorList.setAdapter(mSensorListAdapter);
            rvSensorList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        setSensorListView();
    }

    /**
     * The row shows when there is at least one sensor, and the right arrow when there are more
     * than 4. From 4 sensors up the width is fixed at 200 dp, otherwise it wraps: 3 sensors wrap
     * with no arrow, 4 get 200 dp with no arrow, and 5 get 200 dp with the arrow.
     */
    public void setSensorListView() {
        boolean isVisibility = true;
        boolean isShowRight = false;
        if (mSensorList == null || mSensorList.size() <= 0) {
            isVisibility = false;
        }
        if (mSensorList != null && mSensorList.size() > 4) {
            isShowRight = true;
        }
        if (imgRight != null) {
            imgRight.setVisibility(isShowRight ? View.VISIBLE : View.GONE);
        }
        if (rvSensorList != null && mSensorListAdapter != null) {
            rvSensorList.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
            ViewGroup.LayoutParams layoutParams = rvSensorList.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = (mSensorList != null && mSensorList.size() >= 4) ?
                        getResources().getDimensionPixelOffset(R.dimen.dp_200) : ViewGroup.LayoutParams.WRAP_CONTENT;
                rvSensorList.setLayoutParams(layoutParams);
            }
            mSensorListAdapter.setSensorList(mSensorList);
        }
    }

    /**
     * Only type 7 executors are switched off and reset to state 0 on exit; type 6 entries keep
     * their state.
     */
    public void releaseAllSensor() {
        if (mSensorList != null && mSensorList.size() > 0) {
            for (int i = 0; i < mSensorList.size(); i++) {
                SensorInfo item = mSensorList.get(i);
                if (item.type == 0x07) {
                    item.state = 0;
                    mPresenter.sendExecutorControlData(item.index, item.type, (byte) 0x00);
                }
            }
        }
        if (mSensorListAdapter != null) {
            mSensorListAdapter.setSensorList(mSensorList);
        }
    }

    /**
     * requestEachCombined emits one combined Permission for all four permissions. If granted, the
     * camera is created and the record menu replaces the camera button. Otherwise the exception
     * below sends the denial to the error consumer, which logs it.
     */
    @SuppressLint("CheckResult")
    private void checkPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        add(rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                Timber.i(new Gson().toJson(permission));
                if (permission.granted) {
                    initCamera();
                    cvCameraView.setVisibility(View.VISIBLE);
                    llCamera.setVisibility(View.GONE);
                    vRecordMenu.setVisibility(View.VISIBLE);
                    return;
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // Denied permission without ask never again
                    showPositiveToast("Denied permission without ask never again", "");
                } else {
                    // Denied permission with ask never again
                    Timber.d("Can't enable the permission :%s", permission);
                }
                // Reached only on denial; throwing inside onNext routes it to the error consumer
                // and ends the subscription.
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
        }), LIFECYCLE_DESTROY);
    }

    /**
     * Adds a full-size camera view with the torch on and binds it to the host activity's
     * lifecycle; the cast requires the host to be a MainActivity.
     */
    public void initCamera() {
        if (!cameraViewInit) {
            cameraViewInit = true;
            cvCameraView = new CameraView(mActivity);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            cvCameraView.setLayoutParams(layoutParams);
            flVideoContainer.addView(cvCameraView);
            cvCameraView.setVisibility(View.GONE);
            cvCameraView.enableTorch(true);

            cvCameraView.bindToLifecycle((LifecycleOwner) new WeakReference<>((MainActivity) mActivity).get());
        }
    }


    /**
     * On Android 10 and later it returns a file in the app's video cache folder and separately
     * creates a MediaStore URI for the gallery copy. On older versions the camera file's own path
     * is also the output location.
     */
    public File createVideoFile(String fileName, String outputPath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String diskCacheDir = PictureFileUtils.getVideoDiskCacheDir(getContext());
            Timber.d("diskCacheDir : %s", diskCacheDir);
            File rootDir = new File(diskCacheDir);
            if (!rootDir.exists()) {
                rootDir.mkdirs();
            }
            File file = new File(rootDir, fileName);
            Timber.d("file : %s", file.getAbsolutePath());
            Uri outUri = MediaUtils.createVideoUri(getContext());
            if (outUri != null) {
                outPutUri = outUri.toString();
            }
            Timber.d("outPutUri : %s", outPutUri);
            return file;
        } else {
            File cameraFile = PictureFileUtils.createCameraFile(getContext(), PictureMimeType.ofVideo(), fileName, "", outputPath);
            if (cameraFile != null) {
                Timber.d("file : %s", cameraFile.getAbsolutePath());
                outPutUri = cameraFile.getAbsolutePath();
            }
            Timber.d("outPutUri : %s", outPutUri);
            return cameraFile;
        }
    }

    public void recordStart() {
        Timber.d("recordStart");

        String videoFileName = DateUtils.getCreateFileName("VID_") + ".mp4";
        // Switches the camera to video capture before any start, because startRecording is only
        // used in video mode here.
        if (cvCameraView.getCaptureMode() != CameraView.CaptureMode.VIDEO) {
            cvCameraView.setCaptureMode(CameraView.CaptureMode.VIDEO);
        }
        File videoFile = createVideoFile(videoFileName, "");
        // Acts as a toggle: a call while recording stops it, otherwise a new recording starts into
        // the fresh file.
        if (cvCameraView.isRecording()) {
            // Stop recording
            Timber.d("recordStart isRecording");
            cvCameraView.stopRecording();
        } else {
            // Start recording
            recordTime = 0L;
            mVideoFile = null;
            cvCameraView.startRecording(videoFile, ContextCompat.getMainExecutor(getContext().getApplicationContext()), new VideoCapture.OnVideoSavedCallback() {
                @Override
                public void onVideoSaved(@NonNull File file) {
                    mVideoFile = file;
                    // 小于100ms，删除此视频
                    if (recordTime < 100 && mVideoFile.exists() && mVideoFile.delete()) {
                        return;
                    }
                    showPositiveToast(R.string.cr_save_success,"");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // On Android 10 and later the cache file is copied to the content URI on a
                        // single background pool, which is then cancelled after success.
                        if (PictureMimeType.isContent(outPutUri)) {
                            PictureThreadUtils.executeBySingle(new PictureThreadUtils.SimpleTask<Boolean>() {
                                @Override
                                public Boolean doInBackground() {
                                    Timber.d("doInBackground");
                                    return AndroidQTransformUtils.copyPathToDCIM(
                                            getContext(), mVideoFile, Uri.parse(outPutUri));
                                }

                                @Override
                                public void onSuccess(Boolean result) {
                                    PictureThreadUtils.cancel(PictureThreadUtils.getSinglePool());
                                }
                            });
                        }
                    } else {
                        // 发布到相册
                        PictureMediaScannerConnection scannerConnection = new PictureMediaScannerConnection(
                                getContext(), outPutUri);
                    }

                }

                @Override
                public void onError(int videoCaptureError, @NonNull String message, @Nullable Throwable cause) {
                    Timber.d("onError " + Thread.currentThread().getName());
                }
            });
        }
    }

    /**
     * Only in video mode: stops any recording and deletes the last saved file; on Android 10 and
     * later it also deletes its content URI entry.
     */
    private void resetState() {
        Timber.d("resetState");
        if (cvCameraView.getCaptureMode() == CameraView.CaptureMode.VIDEO) {
            // If the video is still recording stop it before resetting the state
            if (cvCameraView.isRecording()) {
                cvCameraView.stopRecording();
            }

            if (mVideoFile != null && mVideoFile.exists()) {
                mVideoFile.delete();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && PictureMimeType.isContent(outPutUri)) {
                    getContext().getContentResolver().delete(Uri.parse(outPutUri), null, null);
                } else {
                    // 发布到相册
                    PictureMediaScannerConnection scannerConnection = new PictureMediaScannerConnection(
                            getContext(), mVideoFile.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Points at the bind button; tapping the overlay marks step 1 done and ends guide mode.
     */
    public void showOperateGuideStep1() {
        GuideUserView.ViewEntity entity = new GuideUserView.ViewEntity(imgBind,
                R.layout.guide_user_robot_operate_step_1, GuideUserView.Direction.RIGHT_TOP);
        GuideUserView.show(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User_SP.setOperateGuideStep1Finished();
                isGuide = false;
            }
        }, mContext, entity);
    }

    /**
     * Starts a three-screen chain, 2_1 to 2_2 to 2_3. Only the last screen marks step 2 done and
     * clears isGuide, so back stays blocked until the whole chain is dismissed.
     */
    public void showOperateGuideStep2_1() {
        int screenWidth = ScreenUtils.getRealScreenWidth(mContext);
        GuideUserView.ViewEntity entity = new GuideUserView.ViewEntity(new int[]{screenWidth / 2, 0},
                new int[]{0, 0}, R.layout.guide_user_robot_operate_step_2_1, null);
        GuideUserView.show(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOperateGuideStep2_2();
            }
        }, mContext, entity);
    }

    public void showOperateGuideStep2_2() {
        int screenWidth = ScreenUtils.getRealScreenWidth(mContext);
        GuideUserView.ViewEntity entity = new GuideUserView.ViewEntity(new int[]{screenWidth / 2, 0},
                new int[]{0, 0}, R.layout.guide_user_robot_operate_step_2_2, null);
        GuideUserView.show(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOperateGuideStep2_3();
            }
        }, mContext, entity);
    }

    /**
     * Last screen of the bind-mode guide: tapping it marks step 2 done so the chain does not show
     * again.
     */
    public void showOperateGuideStep2_3() {
        int screenWidth = ScreenUtils.getRealScreenWidth(mContext);
        GuideUserView.ViewEntity entity = new GuideUserView.ViewEntity(new int[]{screenWidth / 2, 0},
                new int[]{0, 0}, R.layout.guide_user_robot_operate_step_2_3, null);
        GuideUserView.show(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User_SP.setOperateGuideStep2Finished();
                isGuide = false;
            }
        }, mContext, entity);
    }
}
