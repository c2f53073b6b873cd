/*
 * Shows the official configurations in a gallery-style RecyclerView with three sort tabs, and
 * plays a preview video for whichever item sits in the centre. Picking a tab asks the presenter
 * for one of three locally sorted lists. getOfficialConfigurationsSuccess receives a list, drops
 * entries whose video or xml file is missing, gives the rest to the adapter, reapplies the current
 * filter and starts the centre video after a delay. The centre-change listener and the scroll
 * listener share the last/new centre and scroll-state fields, so the old video is released and the
 * new one is played once per move. The Unity scene is switched to an empty page when the view is
 * built and back to the main scene on back.
 */
package com.lanbera.neuro.configuration.official;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.login.UserDataSyncProgressDialog;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.bean.OfficialConfigurationInfo;
import com.lanbera.neuro.configuration.official.match.OfficialConfigurationMatchFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.ModelTypeNumberInfo;
import com.lanbera.neuro.data.entity.OfficialConfiguration2;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.Common;
import com.lanbera.neuro.utils.DialogManager;
import com.lanbera.neuro.utils.JsonTricks;
import com.lanbera.neuro.widget.gallery.GalleryLayoutManager;
import com.lanbera.neuro.widget.gallery.GallerySnapHelper;
import com.lanbera.neuro.widget.indicator.FragmentContainerHelper;
import com.lanbera.neuro.widget.indicator.MagicIndicator;
import com.lanbera.neuro.widget.indicator.commonnavigator.CommonNavigator;
import com.lanbera.neuro.widget.indicator.commonnavigator.abs.CommonNavigatorAdapter;
import com.lanbera.neuro.widget.indicator.commonnavigator.abs.IPagerIndicator;
import com.lanbera.neuro.widget.indicator.commonnavigator.abs.IPagerTitleView;
import com.lanbera.neuro.widget.indicator.indicators.LinePagerIndicator;
import com.lanbera.neuro.widget.indicator.titles.ColorTransitionPagerTitleView;
import com.lanbera.neuro.widget.indicator.titles.SimplePagerTitleView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

@RequiresPresenter(value = OfficialConfigurationPresenter.class)
public class OfficialConfigurationFragment extends BaseFragment<OfficialConfigurationPresenter> implements OfficialConfigurationView {
    @BindPresenter
    OfficialConfigurationPresenter mPresenter;

    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rv_configuration_list)
    RecyclerView rvConfigurationList;
    @BindView(R.id.img_back_to_top)
    ImageView imgBackToTop;
    @BindView(R.id.img_filter)
    ImageView imgFilter;
    @BindView(R.id.tv_back_to_top)
    TextView tvBackToTop;
    @BindView(R.id.mi_indicator)
    MagicIndicator miIndicator;
    @BindView(R.id.img_empty)
    ImageView img_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    // tab标题item
    private String[] CHANNELS;
    /**
     * Index of the selected tab, 0 to 2, matching the order of CHANNELS and the cases in
     * handlePageSelected.
     */
    private int currentTag = 0;
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    private List<String> mDataList;

    /**
     * Replaced by every getOfficialConfigurationsSuccess call. matchOfficialConfiguration reads it
     * by index in step with adapter positions, so it must be the same list that was given to the
     * adapter.
     */
    private List<OfficialConfiguration2> configurationList = new ArrayList<>();
    private OfficialConfigurationAdapter mAdapter;
    /**
     * Main-looper handler created lazily by playCenterVideo. Its pending runnables are cleared in
     * onPause, and it is dropped in onDestroyView so a later call builds a fresh one.
     */
    private Handler mHandler;
    private GalleryLayoutManager mLayoutManager;

    /**
     * -1 means no item has been handled yet, and releaseVideo returns at once for -1. It is only
     * updated when a video is actually played for the new centre, so the listeners can see a
     * change that is still pending.
     */
    private int lastCenterPosition = -1;
    private int newCenterPosition = -1;
    /**
     * The previous scroll state lets the scroll listener detect the moment scrolling leaves
     * SETTLING.
     */
    private int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;
    private int newScrollState = RecyclerView.SCROLL_STATE_IDLE;

    private UserDataSyncProgressDialog syncProgressDialog;
    /**
     * Current filter. It starts empty, is replaced by the filter dialog, and is reapplied to every
     * newly loaded list.
     */
    private ModelTypeNumberInfo mFilterInfo = new ModelTypeNumberInfo();

    @Override
    public int setContentView() {
        return R.layout.fragment_official_configuration;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Resets the shared face-image index before this page uses it.
        AppDataManager.getInstance().lastFaceTurnIndex = 0;//记录上一次切换的model物体图片索引
        // hide unity model view
        UnityInterface.tellUnityLoadScene("EmptyPage");

        // These run after the views are bound. initListView creates mAdapter, which
        // getOfficialConfigurationsSuccess checks before filling the list.
        onViewClicked();
        initIndicator();
        initListView();
    }

    @Override
    public void getOfficialConfigurationsFail(Throwable t, String val) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loads the list for the current tab first, then starts a sync only when the last official
        // sync was not recorded as successful.
        handlePageSelected(currentTag);

        if (!User_SP.isOfficialConfigurationSyncSuccess()) {
            mPresenter.syncOfficialConfiguration();
        }
    }

    @Override
    public boolean onBackPressed() {
        // restore unity to 3D model view
        UnityInterface.tellUnityLoadScene("MainScene_1");

        // Returning true tells the caller that back was handled here by popping the navigation
        // stack.
        Navigation.findNavController(getView()).popBackStack();
        return true;
    }

    private void onViewClicked() {
        // throttleFirst passes the first click and drops any further clicks within the throttle
        // window, so a double tap does not act twice.
        RxView.clicks(imgBack).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(o -> onBackPressed());
        RxView.clicks(imgFilter).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(o -> showFilterDialog());
        RxView.clicks(tvBackToTop).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(o -> {
            rvConfigurationList.smoothScrollToPosition(0);
        });
        RxView.clicks(imgBackToTop).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(o -> rvConfigurationList.smoothScrollToPosition(0));

    }

    public void initIndicator() {
        // Title order must match the indices used by handlePageSelected: 0 newest, 1 hottest, 2
        // recent.
        CHANNELS = new String[]{
                mContext.getResources().getString(R.string.cr_offic_newest),
                mContext.getResources().getString(R.string.cr_offic_hottest),
                mContext.getResources().getString(R.string.cr_offic_recent)
        };
        mDataList = Arrays.asList(CHANNELS);

        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            // Read once per adapter. It is applied as left padding to every title except the
            // first, to space the tabs apart.
            final int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_30);

            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(context.getResources().getColor(R.color.text_hint_white));
                if (index != 0) {
                    titleView.setPadding(padding, 0, 0, 0);
                }
                titleView.setSelectedColor(context.getResources().getColor(R.color.text_white));
                titleView.setText(mDataList.get(index));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_button));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Routed through switchPages, so tapping the tab that is already selected
                        // reloads nothing.
                        switchPages(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(Color.WHITE);
                return indicator;
            }
        });
        miIndicator.setNavigator(navigator);
        mFragmentContainerHelper.attachMagicIndicator(miIndicator);
        // Marks the initial tab in the indicator before any data has loaded.
        miIndicator.onPageSelected(currentTag);
    }

    /**
     * @param tagIndex (0 : 最新  1 : 最热  2 ： 最近)
     */
    private void switchPages(int tagIndex) {
        // A repeated tap on the current tab returns early and triggers no new query.
        if (currentTag == tagIndex) {
            return;
        }
        currentTag = tagIndex;
        handlePageSelected(tagIndex);
    }

    /**
     * Moves the indicator through the helper, then asks the presenter for the local list sorted
     * for that tab. An index outside 0 to 2 only moves the indicator and loads nothing.
     */
    public void handlePageSelected(int tagIndex) {
        mFragmentContainerHelper.handlePageSelected(tagIndex);
        switch (tagIndex) {
            case 0:
                mPresenter.getOfficialConfigurationsFromLocalByUpdateTime();
                break;
            case 1:
                mPresenter.getOfficialConfigurationsFromLocalByHot();
                break;
            case 2:
                mPresenter.getOfficialConfigurationsFromLocalByAccessTime();
                break;
        }
    }

    private void initListView() {
        GallerySnapHelper gallerySnapHelper = new GallerySnapHelper();
        gallerySnapHelper.attachToRecyclerView(rvConfigurationList);
        mLayoutManager = new GalleryLayoutManager();
        rvConfigurationList.setLayoutManager(mLayoutManager);

        mAdapter = new OfficialConfigurationAdapter();
        mAdapter.setItemListener(new OfficialConfigurationAdapter.ItemListener() {
            @Override
            public void onItemSelectedToCenter(int position) {
                Timber.i("newCenterPosition = %d lastCenterPosition = %d position = %d", newCenterPosition, lastCenterPosition, position);
                // Tapping a side item first releases the video at the current centre, then scrolls
                // the tapped item to the centre. The centre-change listener then plays the new
                // one.
                releaseVideo(newCenterPosition);

                rvConfigurationList.smoothScrollToPosition(position);
            }

            @Override
            public void onItemSelectedToOperate(int position, OfficialConfiguration2 configuration, String name) {
                // Order of checks: not connected shows the connect dialog; brain state 2 shows the
                // state-change prompt; then the configuration info is read from the xml path. A
                // null result, or a NAME not in OFFICIAL_CONFIGURATION_NAME, shows the debug toast
                // and stops.
                if (mPresenter.isBrainConnect()) {
                    if (mPresenter.mDataManager.getBrainState() == 2) {
                        showBrainStateChangeDialog();
                        return;
                    }
                    OfficialConfigurationInfo officialConfigurationInfo = AppDataManager.getOfficialConfigurationInfoFromLocal(Constant.getOfficialPath("") + configuration.model_xml_path);
                    String NAME = "";
                    if (officialConfigurationInfo == null) {
                        showNegativeToast(R.string.cr_app_debug, "");
                        return;
                    } else {
                        NAME = officialConfigurationInfo.NAME;
                    }
                    boolean isOfficialName = false;
                    for (int i = 0; i < Constant.OFFICIAL_CONFIGURATION_NAME.length; i++) {
                        if (Constant.OFFICIAL_CONFIGURATION_NAME[i].equals(NAME)) {
                            isOfficialName = true;
                            break;
                        }
                    }
                    if (!isOfficialName) {
                        showNegativeToast(R.string.cr_app_debug, "");
                        return;
                    }
                    // Only after every check passes is the model name stored, brain state 1 sent,
                    // and the match screen opened with model_id passed under "local_id".
                    Common.modelName = name;

                    //发送命令给CR，更改脑状态
                    mPresenter.mDataManager.commChangeBrainState((short) 1);

                    Bundle bundle = new Bundle();
                    bundle.putInt("local_id", configuration.model_id);
                    OfficialConfigurationMatchFragment.startOfficialMatchFragment(imgBack, bundle);
                } else {
                    showBrainConnectDialog();
                }
            }
        });
        rvConfigurationList.setAdapter(mAdapter);
        mLayoutManager.setCenterPositionChangeListener(new GalleryLayoutManager.OnCenterPositionChangeListener() {
            @Override
            public void onCenterPositionChanged(int centerPosition) {
                newCenterPosition = centerPosition;
                // The back-to-top controls show only when the centre is past the first item, for
                // example at centre 3, and hide again at centre 0.
                tvBackToTop.setVisibility(newCenterPosition > 0 ? View.VISIBLE : View.GONE);
                imgBackToTop.setVisibility(newCenterPosition > 0 ? View.VISIBLE : View.GONE);
                Log.d("official video", "CenterChange: lastCenterPosition = " + lastCenterPosition
                        + " newCenterPosition = " + newCenterPosition
                        + " lastScrollState = " + lastScrollState
                        + " newScrollState = " + newScrollState);
                // With no items there is no holder to play or shade, so nothing is released or
                // played.
                if (mAdapter == null || mAdapter.getItemCount() <= 0) {
                    Log.d("official video", "mAdapter = 0");
                    return;
                }
                // While SETTLING, the centre can pass several items. The old video is released,
                // but playing waits until scrolling leaves SETTLING. Because lastCenterPosition is
                // not advanced, the scroll listener still sees a difference afterwards. For
                // example, settling from 0 through 1 to 2 releases 0 along the way, then on idle
                // releases 0, plays 2 and stores 2.
                if (lastCenterPosition != newCenterPosition) {
                    try {
                        releaseVideo(lastCenterPosition);
                        if (newScrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                            playVideo(newCenterPosition);
                            lastCenterPosition = newCenterPosition;//放到if中防止断断续续切换item重复释放和加载
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        rvConfigurationList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                newScrollState = newState;
                Log.d("official video", "ScrollState: lastCenterPosition = " + lastCenterPosition
                        + " newCenterPosition = " + newCenterPosition
                        + " lastScrollState = " + lastScrollState
                        + " newScrollState = " + newScrollState);

                // When a new drag starts with a centre change still pending, it catches up by
                // releasing the old item, playing the new centre and recording it.
                if (newScrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (lastCenterPosition != newCenterPosition) {
                        try {
                            releaseVideo(lastCenterPosition);
                            playVideo(newCenterPosition);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        lastCenterPosition = newCenterPosition;
                    }
                } else if (lastScrollState == RecyclerView.SCROLL_STATE_SETTLING && newScrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                    // The equality check stops a second release-and-play of an item that is
                    // already playing.
                    if (lastCenterPosition != newCenterPosition) {// 防止断断续续切换item重复释放和加载
                        try {
                            releaseVideo(lastCenterPosition);
                            playVideo(newCenterPosition);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        lastCenterPosition = newCenterPosition;
                    }
                }
                // Saved after the checks above, so the next call compares against this state.
                lastScrollState = newScrollState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Log.d("official video", "onScrolled: ");
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Works only when the holder at that position is currently laid out. It then hides the shade
     * and starts playback; otherwise it only logs what was found.
     */
    public void playVideo(int newPosition) {
        if (rvConfigurationList == null) {
            return;
        }
// 获取到最新的ViewHolder
        RecyclerView.ViewHolder viewHolder1 = rvConfigurationList.findViewHolderForAdapterPosition(newPosition);
        if (viewHolder1 instanceof OfficialConfigurationViewHolder) {
            Log.d("official video", "startPlayLogic: " + newPosition);
            OfficialConfigurationViewHolder viewHolder = (OfficialConfigurationViewHolder) viewHolder1;

            viewHolder.vShade.setVisibility(View.GONE);

            viewHolder.vvVideo.startPlayLogic();
        } else Log.d("official video", "playVideo: viewHolder1 = " + (viewHolder1 == null ? "null" : viewHolder1.getClass().getSimpleName()));
    }

    /**
     * Releases every player in the video manager whenever something is playing under the adapter's
     * tag, not only the player at lastPosition. It then restores the shade on that old item if its
     * holder is still laid out.
     */
    public void releaseVideo(int lastPosition) {
        if (lastPosition == -1)
            return;

        int playPosition = GSYVideoManager.instance().getPlayPosition();//释放可能存在播放器
        Log.d("official video", "playPosition : " + playPosition);
        if (playPosition >= 0 && GSYVideoManager.instance().getPlayTag().equals(OfficialConfigurationAdapter.class.getSimpleName())) {
            GSYVideoManager.releaseAllVideos();
        }

        if(rvConfigurationList==null){
            return;
        }

        RecyclerView.ViewHolder viewHolder1 = rvConfigurationList.findViewHolderForAdapterPosition(lastPosition);
        if (viewHolder1 instanceof OfficialConfigurationViewHolder) {
            OfficialConfigurationViewHolder viewHolder = (OfficialConfigurationViewHolder) viewHolder1;
            viewHolder.vShade.setVisibility(View.VISIBLE);
        } else {
            Log.d("official video", "playVideo: viewHolder1 = " + (viewHolder1 == null ? "null" : viewHolder1.getClass().getSimpleName()));
        }
    }

    @Override
    public void onPause() {
        // Drops any pending delayed playCenterVideo run, so playback does not start while the
        // fragment is paused.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        GSYVideoManager.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroyView() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        GSYVideoManager.releaseAllVideos();
        super.onDestroyView();
    }

    @Override
    public void getOfficialConfigurationsSuccess(List<OfficialConfiguration2> configurationList) {
        Timber.d("getOfficialConfigurationsSuccess  size ： %d", configurationList == null ? 0 : configurationList.size());
        // A null list is treated as empty. An empty list hides the RecyclerView and shows the
        // empty image and text instead.
        this.configurationList = configurationList == null ? new ArrayList<>() : configurationList;
        if (this.configurationList == null || this.configurationList.isEmpty()) {
            rvConfigurationList.setVisibility(View.GONE);
            img_empty.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            rvConfigurationList.setVisibility(View.VISIBLE);
            img_empty.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);

            //删除不存在的动图或图片文件
            boolean hadDeleted = false;
            // Iterator.remove allows entries to be dropped during the loop. An entry goes when
            // either its video file or its xml file is missing under the official path.
            Iterator<OfficialConfiguration2> configurationIterator = this.configurationList.iterator();
            while (configurationIterator.hasNext()) {
                OfficialConfiguration2 config = configurationIterator.next();
                if (config != null) {
                    String AnimImgPath = Constant.getOfficialPath("") + config.model_video_path;
                    String XmlFilePath = Constant.getOfficialPath("") + config.model_xml_path;
                    File imgFile = new File(AnimImgPath);
                    File xmlFile = new File(XmlFilePath);
                    boolean imgFileExist = imgFile.exists();
                    boolean xmlFileExist = xmlFile.exists();
                    if (!imgFileExist || !xmlFileExist) {
                        Timber.d("文件缺失：model_id : %d model_name :%s \n imgFileExist : %b imgFilePath : %s \n xmlFileExist : %b xmlFilePath : %s",
                                config.model_id, config.model_name, imgFileExist, AnimImgPath, xmlFileExist, XmlFilePath);
                        // The database delete is moved to an IO thread, and the subscription is
                        // not kept. The entry is removed from the in-memory list right away,
                        // without waiting for the delete.
                        Observable.just(config).observeOn(Schedulers.io()).subscribe(new Consumer<OfficialConfiguration2>() {
                            @Override
                            public void accept(OfficialConfiguration2 officialConfiguration) throws Exception {
                                Timber.d("删除官方构型：model_id : %d model_name :%s", config.model_id, config.model_name);
                                AppDataManager.getInstance().deleteOfficialConfigurationsOfDataBase(officialConfiguration);
                            }
                        });
                        configurationIterator.remove();
                        hadDeleted = true;
                    }
                }
            }

            // Clearing the success flag makes the next initData call start a new sync to restore
            // the dropped entries.
            if (hadDeleted) {
                User_SP.setIsOfficialConfigurationSyncSuccess(false);
            }

        }

        // mAdapter is null until initListView has run. Once set, the match tags are recomputed for
        // the new order, so a tab switch keeps the current filter.
        if (mAdapter != null) {
            // 切换不同时间排序方式后依然需要检查匹配
            mAdapter.setConfigurationList(this.configurationList);
            matchOfficialConfiguration(mFilterInfo);
            playCenterVideo();
        }

    }

    private void showFilterDialog() {
        // Stops any preview before the dialog opens. A selection later restarts the centre video
        // through playCenterVideo.
        GSYVideoManager.releaseAllVideos();
        OfficialConfigurationFilterDialog filterDialog = new OfficialConfigurationFilterDialog(mFilterInfo);
        filterDialog.setSelectListener(new OfficialConfigurationFilterDialog.OnFilterSelectListener() {
            @Override
            public void onFilterSelected(BaseDialogFragment dialog, ModelTypeNumberInfo filterInfo) {
                mFilterInfo = filterInfo;
                Timber.i("onFilterSelected : %s ", new Gson().toJson(mFilterInfo));
                hideDialog(dialog, OfficialConfigurationFilterDialog.class.getSimpleName(), true);
                // The new filter is stored even when the list is empty, so the next loaded list
                // still gets it through getOfficialConfigurationsSuccess.
                if (configurationList == null || configurationList.size() <= 0) {
                    return;
                }
                matchOfficialConfiguration(filterInfo);

                playCenterVideo();
            }
        });
        showDialog(filterDialog, OfficialConfigurationFilterDialog.class.getSimpleName(), true);
    }

    /**
     * For each item, parses x_number JSON into ModelTypeNumberInfo and gives the adapter the
     * isMatchTo result at the same index. A null x_number or a null parse leaves that item's tag
     * unchanged. Malformed JSON is caught per item, so the remaining items are still processed.
     */
    public void matchOfficialConfiguration(ModelTypeNumberInfo info) {
        // 切换不同时间排序方式后依然需要检查匹配
        for (int i = 0; i < configurationList.size(); i++) {
            OfficialConfiguration2 config = configurationList.get(i);
            try {
                if (config.x_number != null) {
                    ModelTypeNumberInfo tmpInfo = JsonTricks.getSimpleObject(config.x_number, ModelTypeNumberInfo.class);
                    if (tmpInfo != null) {
                        mAdapter.updateItemMatchTag(i, tmpInfo.isMatchTo(info));
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs 300 ms later on the main thread, which gives the newly set list time to be laid out. If
     * the centre holder still is not found, nothing plays and no error surfaces, since exceptions
     * are only printed.
     */
    private void playCenterVideo() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    int centerPosition = mLayoutManager.getCenterItemPosition();
                    RecyclerView.ViewHolder viewHolder1 = rvConfigurationList.findViewHolderForAdapterPosition(centerPosition);
                    if (viewHolder1 instanceof OfficialConfigurationViewHolder) {
                        OfficialConfigurationViewHolder viewHolder = (OfficialConfigurationViewHolder) viewHolder1;
                        viewHolder.vShade.setVisibility(View.GONE);
                        Timber.i("isHardwareAccelerated %b", viewHolder.vvVideo.isHardwareAccelerated());
                        GSYVideoManager.onResume();//重新加载在onPause中被释放的video
                        viewHolder.vvVideo.startPlayLogic();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 300);
    }

    public void showBrainConnectDialog() {
        DialogManager.showCommentBrainConnectDialog();
    }

    public void showBrainStateChangeDialog() {
        // The same tag is used to show the dialog and by both buttons to hide it. Confirm sends
        // brain state 1 to the device and also records 1 through setBrainState; cancel only closes
        // the dialog.
        String tag = "tag_brain_state_dialog";
        showDialog(BaseDialogFactory.createBrainStatePromptDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog(null, tag, true);
                //发送命令给CR，更改脑状态
                mPresenter.mDataManager.commChangeBrainState((short) 1);
                mPresenter.mDataManager.setBrainState(1);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDialog(null, tag, true);
            }
        }), tag, true);
    }

    @Override
    public void setDataSyncProgress(int progress) {
        // The first call creates and shows the dialog without applying that progress value. Later
        // calls only update the progress. hideDataSyncDialog clears the field, so the next sync
        // creates a new dialog.
        if (syncProgressDialog == null) {
            syncProgressDialog = new UserDataSyncProgressDialog();
            syncProgressDialog.setCanceledOnTouchOutside(false);
            if (!syncProgressDialog.isShowing()) {
                showDialog(syncProgressDialog, "UserDataSyncProgressDialog");
            }
        } else {
            Timber.e("setDataSyncProgress : %d", progress);
            syncProgressDialog.setProgress(progress);
        }
    }

    @Override
    public void hideDataSyncDialog() {
        hideDialog(syncProgressDialog, "UserDataSyncProgressDialog");
        syncProgressDialog = null;
    }

    @Override
    public void onDataSyncFail(Throwable t) {
        showCommonExceptionToast(t, "");
    }

    @Override
    public void refreshConfigurationList() {
        // Reloads the list for the tab already selected, bypassing the same-tab check in
        // switchPages.
        handlePageSelected(currentTag);
    }

    /**
     * Navigates by destination id using the nav controller found from any view in the host, so
     * callers need no reference to this fragment.
     */
    public static void startOfficialConfigurationFragment(View view) {
        Navigation.findNavController(view).navigate(R.id.fragment_official_configuration);
    }
}
