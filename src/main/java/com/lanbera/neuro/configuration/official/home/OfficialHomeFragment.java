/*
 * Shows the locally stored official models as a full-screen swipeable banner with looping videos
 * and a parallax background, and slides up a lower panel with the chosen model's details, rating,
 * media, comments and community posts. The presenter answers through the OfficialHomeView
 * callbacks: the local list arrives in getOfficialConfigurationsSuccess, which builds one page
 * view per entry. Each page change calls startPlayVideo, which makes that entry the shared
 * officialConfiguration read by the click handlers, the lower panel and the comment actions.
 * Opening the panel calls getDetailOfficeModel, whose paged results come back through
 * initDataBottomRecycler. The play button runs an unzip and device-state check chain before
 * handing the model to Unity and the match screen.
 */
package com.lanbera.neuro.configuration.official.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliya.adapter.DecorAdapter;
import com.aliya.adapter.click.OnItemClickListener;
import com.aliya.view.banner.BannerPagerAdapter;
import com.aliya.view.banner.view.BannerViewPager;
import com.google.gson.reflect.TypeToken;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.login.LoginFragment;
import com.lanbera.neuro.account.login.UserDataSyncProgressDialog;
import com.lanbera.neuro.base.BaseConnectBrainFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.base.UnityLowerFragment;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.bean.Comment;
import com.lanbera.neuro.community.newcommunity.comment.CommentEditFragment;
import com.lanbera.neuro.community.newcommunity.comment.CommentFragment;
import com.lanbera.neuro.community.newcommunity.details.CommunityHomeDetailsFragment;
import com.lanbera.neuro.configuration.ConfigurationFragment;
import com.lanbera.neuro.configuration.bean.OfficialConfigurationInfo;
import com.lanbera.neuro.configuration.official.home.bean.HeaderDataList;
import com.lanbera.neuro.configuration.official.home.bean.OfficialComment;
import com.lanbera.neuro.configuration.official.home.bean.OfficialConfigurationDetail;
import com.lanbera.neuro.configuration.official.match.OfficialConfigurationMatchFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.data.entity.OfficialConfiguration2;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.AppUtils;
import com.lanbera.neuro.utils.BitmapUtils;
import com.lanbera.neuro.utils.Common;
import com.lanbera.neuro.utils.DateUtils;
import com.lanbera.neuro.utils.DensityUtils;
import com.lanbera.neuro.utils.DialogManager;
import com.lanbera.neuro.utils.JsonTricks;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.ZipUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;
import com.lanbera.neuro.widget.StarBar;
import com.lanbera.neuro.widget.banner.BannerView2;
import com.lanbera.neuro.widget.banner.ViewPagerScroller;
import com.lanbera.neuro.widget.player.OfficialVideoView;
import com.lanbera.neuro.widget.refresh.LoadMoreFooter;
import com.lanbera.neuro.widget.refresh.callback.LoadingCallBack;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.exo.Exo2PlayerManager2;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

@RequiresPresenter(OfficialHomePresenter.class)
public class OfficialHomeFragment extends BaseConnectBrainFragment<OfficialHomePresenter> implements OfficialHomeView {

    @BindPresenter
    OfficialHomePresenter mPresenter;
    /**
     * Arrow in the lower panel; a click slides the panel back down through showTopView.
     */
    @BindView(R.id.down_playground)
    ImageView downPlayground;


    @Override
    public int setContentView() {
        return R.layout.fragment_official_home;
    }

    /**
     * Overlay shown once, on the first visit recorded by User_SP.getFirstOfficialHome; any click
     * on it hides it.
     */
    @BindView(R.id.guide)
    LinearLayout guide;
    @BindView(R.id.i_know)
    TextView i_know;
    /**
     * The two background layers are wider than the screen and are scrolled sideways by scrollYBg
     * as the banner pages.
     */
    @BindView(R.id.image_background_bg)
    ImageView imageBackgroundBg;
    @BindView(R.id.image_foreground_bg)
    ImageView imageForegroundBg;

    private OfficialHomeAdapter officialHomeAdapter;
    /**
     * Models shown in the banner, in the order the presenter delivered them. configurationView
     * holds one inflated page per entry at the same index, and the banner adapter reads both, so
     * they must stay the same length.
     */
    private List<OfficialConfiguration2> configurationList = new ArrayList<>();
    private List<View> configurationView = new ArrayList<>();

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.upglide)
    TextView upglide;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.catalogue)
    TextView catalogue;
    @BindView(R.id.step_next)
    ImageView stepNext;
    @BindView(R.id.step_last)
    ImageView stepLast;
    /**
     * Catalogue overlay listing all models horizontally; while it is visible challangeBack is
     * hidden, and each path that closes it shows the button again.
     */
    @BindView(R.id.recyclerDialog)
    ConstraintLayout recyclerDialog;
    @BindView(R.id.recyclerView_back)
    ImageView recyclerViewBack;
    @BindView(R.id.recyclerview_catalogue)
    TextView recyclerviewCatalogue;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.playground_message)
    ImageView playgroundMessage;
    @BindView(R.id.commentCount)
    TextView commentCount;
    /**
     * Container for the comment list and comment editor child fragments; it is made visible
     * whenever one of them is added.
     */
    @BindView(R.id.fl_comment_layout)
    FrameLayout flCommentLayout;

    /**
     * Grid of community posts from blogList, wrapped by decorAdapter, which adds the model header
     * and the load-more footer; adapter positions therefore include the header count.
     */
    private officialHomeBottomAdapter officialHomeBottomAdapter;
    private DecorAdapter decorAdapter;
    private LoadMoreFooter<Object> loadMoreFooter;
    /**
     * Header row of the lower panel, created once in initBottomRecycler and refilled for each
     * model; code that writes to it relies on initView having run.
     */
    private HeaderViewHolder headerViewHolder;
    int screenWidth, screenHeight;
    @BindView(R.id.comm_title_root)
    ConstraintLayout comm_title_root;

    /**
     * Comment total last received from the server or updated after a comment was added or deleted;
     * shown in the header title and passed to the comment list fragment.
     */
    int discussCount;
    List<OfficialComment> officialComments;
    List<Blog> blogList;
    List<HeaderDataList> headerDataLists;
    private DecorAdapter officialHomeBottomHeaderDecorAdapter;
    /**
     * Model currently displayed, set by startPlayVideo on each page change; null until a list with
     * a non-null entry has been shown.
     */
    OfficialConfiguration2 officialConfiguration;
    CommentFragment commentFragment;
    /**
     * Last score the server confirmed for this user; the star bar is reset to it whenever a rating
     * cannot be sent or is rejected.
     */
    float user_score;
    /**
     * length is the page size for community posts and page the last page requested, counted from
     * 1; modeTitleRes keeps the string resource of the user's level so swichLanguage can translate
     * it again.
     */
    int length = 12, page = 0, modeTitleRes;
    private UserDataSyncProgressDialog syncProgressDialog;
    String detail_cm;


    /**
     * Lower panel. Its top margin is its position: it starts at screenHeight, just off screen, and
     * is animated to 44dp to reveal it.
     */
    @BindView(R.id.bottom_Linear)
    LinearLayout bottom_Linear;
    @BindView(R.id.bottom_recycler)
    RecyclerView bottomRecycler;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        this.isOnViewCreated = false;
        // Screen size is cached because the banner, refresh layout, background images and panel
        // animation all size themselves from it.
        screenWidth = ViewLayoutUtils.getWidth();
        screenHeight = ViewLayoutUtils.getHeight();
        title.setText(R.string.cr_home_playground);
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        message.setVisibility(View.GONE);
        creat.setVisibility(View.GONE);

        // Aligns the title-bar controls, including those inherited from the base fragment, to the
        // common side margins.
        ViewLayoutUtils.setCommRightMargen(connectBrain, mActivity);
        ViewLayoutUtils.setCommLeftMargen(challangeBack, mActivity);
        ViewLayoutUtils.setCommLeftMargen(catalogue, mActivity);
        ViewLayoutUtils.setCommRightMargen(stepNext, mActivity);
        ViewLayoutUtils.setCommLeftMargen(stepLast, mActivity);
        ViewLayoutUtils.setCommLeftMargen(recyclerviewCatalogue, mActivity);
        // The list back arrow sits 5dp further left than the common margin.
        ViewLayoutUtils.setLeftMargen(recyclerViewBack, ViewLayoutUtils.getMargin(mActivity) - ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_5));
        // The foreground is decoded at twice the screen width and the background at one and a half
        // times, giving both room to scroll sideways.
        BitmapUtils.loadImage(imageForegroundBg, getResources(), R.drawable.official_foregroud_bg, screenWidth * 2, screenHeight);
        BitmapUtils.loadImage(imageBackgroundBg, getResources(), R.drawable.official_backgroud_bg, (int) (screenWidth * 1.5f), screenHeight);
        ViewLayoutUtils.setLayoutWidhtAndHeight(bannerView, screenHeight, screenWidth);
        // The refresh layout fills the screen below a 44dp title bar, the same height the lower
        // panel animates to.
        ViewLayoutUtils.setLayoutWidhtAndHeight(this.swipeRefreshLayout, screenHeight - ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_44), screenWidth);
        ViewColorUtils.setStrokeColor(i_know, ContextCompat.getColor(mContext, R.color.white));
        // Widths in pixels after which scrollYBg wraps the scroll offsets; fixed dp values
        // converted with the device density.
        backBgWidth = DensityUtils.dip2px(mContext, 2310f);
        foreBgWidth = DensityUtils.dip2px(mContext, 3000f);
        // The flag is cleared before the guide is shown, so the guide appears only on the first
        // visit even if the user leaves without dismissing it.
        if (User_SP.getFirstOfficialHome()) {
            User_SP.setFirstOfficialHome(false);
            guide.setVisibility(View.VISIBLE);
        }
        // Order matters: initBottomRecycler creates headerViewHolder, which swichLanguage then
        // writes to.
        initClick();
        initRecyclerView();
        initBottomRecycler();
        swichLanguage();
    }

    /**
     * Builds the lower panel: a three-column grid of posts with the model header on top and a
     * load-more footer at the end, and wires every header control. The header is created here
     * once; its content is refilled by initDataBottomRecycler and at the end of the slide-up
     * animation.
     */
    private void initBottomRecycler() {
        this.blogList = new ArrayList<>();
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3);
        bottomRecycler.setLayoutManager(mLayoutManager);
        officialHomeBottomAdapter = new officialHomeBottomAdapter(blogList);
        decorAdapter = new DecorAdapter(officialHomeBottomAdapter);
        officialHomeBottomAdapter.setItemOnClickListener(new officialHomeBottomAdapter.ItemOnClickListener() {
            @Override
            public void downLoadClick(int pos) {
                if (User_SP.isLogin()) {
                    // pos is an adapter position that includes the header row; with one header,
                    // pos 1 maps to blogList index 0. The bounds check drops clicks on the header
                    // or footer.
                    int position = pos - decorAdapter.getHeaderCount();
                    if (position >= 0 && blogList.size() > position) {
                        mPresenter.collectConfiguration(position, blogList.get(position), decorAdapter);
                    }
                } else {
                    gotoLogin();
                }
            }

            @Override
            public void likeClick(int pos) {
                if (User_SP.isLogin()) {
                    int position = pos - decorAdapter.getHeaderCount();
                    if (position >= 0 && blogList.size() > position) {
                        // The like path passes the adapter position again, header count plus
                        // index, which equals pos, together with the adapter and the recycler.
                        mPresenter.likeBlog(decorAdapter.getHeaderCount() + position, blogList.get(position), officialHomeBottomAdapter, bottomRecycler);
                    }
                } else {
                    gotoLogin();
                }
            }
        });
        View header = LayoutInflater.from(mContext).inflate(R.layout.official_home_bottom_header, bottomRecycler, false);
        headerViewHolder = new HeaderViewHolder(header);
        headerViewHolder.bottomStarBar.setIntegerMark(true);
        // If a model is already selected its stored score seeds the star bar; otherwise
        // initDataBottomRecycler sets it once details load.
        if (officialConfiguration != null) {
            user_score = officialConfiguration.user_score;
            headerViewHolder.bottomStarBar.setScore(user_score);
        }
        ViewLayoutUtils.setLeftMargen(headerViewHolder.bottomModleName, ViewLayoutUtils.getMargin(mActivity));
        headerViewHolder.bottomHeaderRecycler.setPadding(ViewLayoutUtils.getMargin(mActivity), 0, 0, 0);
        ViewLayoutUtils.setCommMargen(headerViewHolder.commentcontentLinear, mActivity);
        // Underlines the level text that opens the user's module list.
        headerViewHolder.setModuleCount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ViewLayoutUtils.setRightMargen(headerViewHolder.enterControl, ViewLayoutUtils.getMargin(mActivity));
        ViewColorUtils.setColor(headerViewHolder.bottomLine, ContextCompat.getColor(mContext, R.color.color_FE832D));
        ViewColorUtils.setColor(headerViewHolder.bottomLine2, ContextCompat.getColor(mContext, R.color.color_FE832D));
        ViewColorUtils.setColor(headerViewHolder.bottomCommentHint, ContextCompat.getColor(mContext, R.color.color_f6f6f6));
        headerViewHolder.bottomHeaderRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bottom_Linear.getLayoutParams();
        // Places the panel exactly one screen height down, out of view; scrollToY animates this
        // margin.
        params.topMargin = screenHeight;
        bottom_Linear.setLayoutParams(params);
        ViewClickUtils.setClick(headerViewHolder.bottomUnfold, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentFragment();
            }
        });
        ViewClickUtils.setClick(headerViewHolder.bottomCommentHint, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentEdit();
            }
        });
        // Play button. In brain debug mode the model is handed over at once; otherwise a pro model
        // whose app_zip archive is on disk is unpacked first, and every branch ends in
        // checkBrainState.
        ViewClickUtils.setClick(headerViewHolder.enterControl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter.mDataManager.isBrainDebug) {
                    // Debug mode records the pro number before skipping the device checks.
                    mPresenter.mDataManager.isOfficialPro = officialConfiguration.pro_num;
                    startOfficialConfigurationMatchFragment();
                } else {
                    if (officialConfiguration.pro_num > 0) {
                        // The archive path is relative to the official folder; if the archive is
                        // not on disk the unzip step is skipped and checkBrainState runs anyway.
                        File file = new File(Constant.getOfficialPath("") + officialConfiguration.app_zip);
                        if (file.exists()) {
                            // Unpacks into the archive's own folder; an existing app_zip folder
                            // there marks the archive as already unpacked. For an archive at
                            // a/b.zip, path is the official path of a and unZipFile is that path
                            // plus app_zip.
                            String path = Constant.getOfficialPath(new File(officialConfiguration.app_zip).getParent());
                            unZipFile = new File(path + File.separator + "app_zip");
                            Timber.i("officialUnzip threadName== %s   unZipFile.exists()==%b    path==%s", Thread.currentThread().getName(), unZipFile.exists(), unZipFile.getPath());
                            if (!unZipFile.exists()) {
                                // Unzipping runs on an IO thread and its result is handled on the
                                // main thread, where checkBrainState may open dialogs and
                                // navigate.
                                Disposable disposable = Observable.create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                        Timber.i("officialUnzip threadName== %s", Thread.currentThread().getName());
                                        ZipUtils.unzipFile(Constant.getOfficialPath("") + officialConfiguration.app_zip, path);
                                        emitter.onNext("解压成功");
                                    }
                                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {
                                        Timber.i("officialUnzip Success threadName== %s", Thread.currentThread().getName());
                                        checkBrainState();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        showCommonExceptionToast(throwable);
                                        Timber.e(throwable);
                                        // A failed unzip may leave a partial app_zip folder; it is
                                        // deleted so the next tap does not take it for a finished
                                        // one and skip unpacking.
                                        if (unZipFile != null && unZipFile.exists()) {
                                            FileManager.delFolder(unZipFile.getPath());
                                        }
                                    }
                                });
                                // Hands the subscription to the base fragment under
                                // LIFECYCLE_DESTROY.
                                add(disposable, LIFECYCLE_DESTROY);
                            } else {
                                checkBrainState();
                            }
                        } else {
                            checkBrainState();
                        }
                    } else {
                        checkBrainState();
                    }
                }
            }
        });
        ViewClickUtils.setClick(headerViewHolder.setModuleCount, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model name and x_number are added only when a model is selected; otherwise
                // the module list opens with an empty bundle.
                if (User_SP.isLogin()) {
                    Bundle bundle = new Bundle();

                    if (officialConfiguration != null) {
                        bundle.putString("moudleName", headerViewHolder.bottomModleName.getText().toString());
                        bundle.putString("x_number", officialConfiguration.x_number);
                    }
                    MyModuleFragment.startMyModuleFragment(headerViewHolder.setModuleCount, bundle);
                } else {
                    gotoLogin();
                }
            }
        });
        headerDataLists = new ArrayList<>();
        officialHomeBottomHeaderAdapter headerAdapter = new officialHomeBottomHeaderAdapter(headerDataLists);
        officialHomeBottomHeaderDecorAdapter = new DecorAdapter(headerAdapter);
        headerViewHolder.bottomHeaderRecycler.setAdapter(officialHomeBottomHeaderDecorAdapter);
        headerAdapter.setOnItemClickLisener(new officialHomeBottomHeaderAdapter.OnItemClickLisener() {
            @Override
            public void onItemClickLisenter(int position, List<HeaderDataList> headerDataLists) {
                if (headerDataLists != null && headerDataLists.size() > position) {
                    HeaderDataList headerDataList = headerDataLists.get(position);
                    if (headerDataList != null) {
                        if (headerDataList.type == 1) {
                            //1视频
                            Bundle bundle = new Bundle();
                            bundle.putString("videoURL", headerDataList.video_path);
                            bundle.putString("coverPath", headerDataList.video_pic);
                            VideoViewPlayFragment.startVideoViewPlayFragment(recyclerView, bundle);
                        } else {
                            //2图片
                            ArrayList<String> imageUrl = new ArrayList();
                            // Converts the position in the mixed media list into the position
                            // among images only. For items video, image, video, image, a click on
                            // position 3 yields two image URLs and newPostions 1.
                            int newPostions = 0;
                            for (int i = 0; i < headerDataLists.size(); i++) {
                                HeaderDataList headerDataList2 = headerDataLists.get(i);
                                if (headerDataList2 != null) {
                                    if (headerDataList2.type == 2) {
                                        imageUrl.add(headerDataList2.video_pic);
                                        if (i == position) {
                                            newPostions = imageUrl.size() - 1;
                                        }
                                    }
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("imageUrl", imageUrl);
                            bundle.putInt("currentPosition", newPostions);
                            FullBannerViewFragment.startFullBannerViewFragment(recyclerView, bundle);
                        }
                    }
                }
            }
        });
        decorAdapter.addHeaderView(header);
        // Load-more requests the next page through getDetailOfficeModel(true); the footer is
        // released later by onSuccess or onEmpty in the result callbacks.
        loadMoreFooter = new LoadMoreFooter<Object>(new LoadMoreFooter.LoadMoreListener<List<List<Blog>>>() {
            @Override
            public void onLoadMore(LoadingCallBack<List<List<Blog>>> callBack) {
                getDetailOfficeModel(true);
            }
        });
        decorAdapter.setFooterLoadMore(loadMoreFooter);
        bottomRecycler.setAdapter(decorAdapter);
        headerViewHolder.bottomStarBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float score) {
                // A rating is sent only when logged in and online; otherwise the bar snaps back to
                // user_score so it keeps showing the stored value.
                if (User_SP.isLogin()) {
                    if (!mPresenter.mDataManager.isNetworkAvailable()) {
                        headerViewHolder.bottomStarBar.setScore(user_score);
                        showNegativeToast(R.string.cr_no_internet, "");
                    } else if (officialConfiguration != null) {
                        mPresenter.setOfficeScoreApi(officialConfiguration.model_id, score);
                    }
                } else {
                    headerViewHolder.bottomStarBar.setScore(user_score);
                    gotoLogin();
                }
            }
        });
        decorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Opens the post detail screen with the paging state and the whole loaded list;
                // position is passed on unchanged from the listener.
                Bundle bundle = new Bundle();
                bundle.putInt("page", page);
                bundle.putInt("length", length);
                bundle.putInt("model_id", officialConfiguration.model_id);
                bundle.putInt("position", position);
                bundle.putInt("type", CommunityHomeDetailsFragment.OFFCIALDETAILS);
                bundle.putParcelableArrayList("blogList", (ArrayList<? extends Parcelable>) blogList);
                CommunityHomeDetailsFragment.startCommunityHomeDetailsFragment(bottomRecycler, bundle);
            }
        });
    }

    /**
     * Gates entry into a model: the device must be connected, not flagged for a firmware update
     * and not in brain state 2, and the model's local XML must parse to a name listed in
     * Constant.OFFICIAL_CONFIGURATION_NAME. Only when all of these pass does it record the model
     * name and continue to startOfficialConfigurationMatchFragment; each failure shows a toast or
     * dialog and stops.
     */
    private void checkBrainState() {
        if (mPresenter.mDataManager.isBrainConnect()) {
            if (mPresenter.mDataManager.guideCheckFirmwareUpdata == 1) {
                showPositiveToast(R.string.cr_tcp_firmware_update2, "");
                return;
            }
            int brainState = mPresenter.mDataManager.getBrainState();
            if (brainState == 2) {
                DialogManager.showOfficialBrainStateChangeDialog(this, mPresenter.mDataManager);
            } else if (officialConfiguration == null) {
                showNegativeToast(R.string.cr_app_debug, "");//参数异常
            } else {
                // The XML path is relative to the official folder, like the other model file paths
                // here.
                String modelXmlPath = Constant.getOfficialPath("") + officialConfiguration.model_xml_path;
                OfficialConfigurationInfo officialConfigurationInfo = AppDataManager.getOfficialConfigurationInfoFromLocal(modelXmlPath);
                if (officialConfigurationInfo == null) {
                    showNegativeToast(R.string.cr_app_debug, "");//参数异常
                } else {
                    boolean isOfficial = false;
                    // Exact, case-sensitive match against the known names; an XML naming anything
                    // else is refused with the same message as an unreadable file.
                    for (int i = 0; i < Constant.OFFICIAL_CONFIGURATION_NAME.length; i++) {
                        if (Constant.OFFICIAL_CONFIGURATION_NAME[i].equals(officialConfigurationInfo.NAME)) {
                            isOfficial = true;
                            break;
                        }
                    }
                    if (!isOfficial) {
                        showNegativeToast(R.string.cr_app_debug, "");//参数异常

                    } else {
                        // Common.modelName is taken from the header text, so it holds the
                        // translated name shown to the user.
                        Common.modelName = headerViewHolder.bottomModleName.getText().toString();
                        startOfficialConfigurationMatchFragment();
                    }
                }
            }
        } else {
            DialogManager.showCommentBrainConnectDialog();
        }
    }


    /**
     * Tells Unity where the model files are, brings the device into the model's mode and navigates
     * on. The DataManager fields isOfficialPro and isFree carry the mode across calls: when the
     * same pro model is already running and isFree is 1, the match step is skipped and the Unity
     * screen opens directly.
     */
    private void startOfficialConfigurationMatchFragment() {
        Timber.i("startOfficialConfigurationMatchFragment");
        // Pro models need a device version that checkBrainIsSupportVersion accepts against 1.6.0;
        // otherwise nothing is sent.
        if (officialConfiguration.pro_num > 0 && !AppUtils.checkBrainIsSupportVersion("1.6.0", mPresenter.mDataManager.brainVersionCode)) {
            showNegativeToast(R.string.cr_brain_version_tip, "");//设备升级
            return;
        }
        String filePath = Constant.getOfficialPath("") + officialConfiguration.model_xml_path;
        // The JSON sent to Unity always has filePath; pro models add the unpacked app_zip folder,
        // with a trailing separator, and the user's head image path.
        Map<String, Object> map = new HashMap<>();
        map.put("filePath", filePath);
        if (officialConfiguration.pro_num > 0) {
            String appZipDir = Constant.getOfficialPath(new File(officialConfiguration.app_zip).getParent()) + "app_zip" + File.separator;
            map.put("appZipDir", appZipDir);
            map.put("userIcon", Constant.USER_MODEL_USER_SOURCE_PATH + "head_path.jpg");
        }
        String fileInfoJson = JsonTricks.getSimpleString(map);
        UnityInterface.tellUnityReceiveFileInfo(fileInfoJson);
        // A missing XML file is only logged; the flow continues.
        File file = new File(filePath);
        if (!file.exists()) {
            Timber.e("自定义本地文件不存在  path==" + fileInfoJson);
        }
        // Re-entering the same pro model: with isOfficialPro 3, pro_num 3 and isFree 1, command
        // (2, 3, 2) is sent, the model id stored, and the Unity screen opens without changing
        // isOfficialPro.
        if (mPresenter.mDataManager.isOfficialPro > 0 && (mPresenter.mDataManager.isOfficialPro == officialConfiguration.pro_num) && mPresenter.mDataManager.isFree == 1) {
            mPresenter.mDataManager.commExecuteOfficialBrain(2, mPresenter.mDataManager.isOfficialPro, 2);
            Bundle bundle = new Bundle();
            bundle.putInt("proNumber", officialConfiguration.pro_num);
            mPresenter.mDataManager.OfficialModelId = officialConfiguration.model_id;
            UnityLowerFragment.startUnityLowerFragment(recyclerView, bundle);
            return;
        } else if (mPresenter.mDataManager.isFree == 1) {
            mPresenter.mDataManager.commExecuteOfficialBrain(1, mPresenter.mDataManager.isOfficialPro, 3);
            mPresenter.mDataManager.commExecuteOfficialBrain(2, mPresenter.mDataManager.isOfficialPro, 2);
        }
        // Recorded before the start command so that command uses the new pro number; a model with
        // pro_num 0 gets no start command.
        mPresenter.mDataManager.isOfficialPro = officialConfiguration.pro_num;
        if (mPresenter.mDataManager.isOfficialPro > 0) {
            mPresenter.mDataManager.commExecuteOfficialBrain(1, mPresenter.mDataManager.isOfficialPro, 1);
        }
        // Every model that reaches this point sets brain state 1 before navigating.
        mPresenter.mDataManager.commChangeBrainState((short) 1);
        Bundle bundle = new Bundle();
        bundle.putInt("local_id", officialConfiguration.model_id);
        OfficialConfigurationMatchFragment.startOfficialConfigurationMatchFragment(headerViewHolder.enterControl, bundle);
    }

    /**
     * Horizontal offsets in pixels of the background and foreground images, recomputed from banner
     * paging and wrapped by scrollYBg.
     */
    int backScrollX = 0;
    int foreScrollX = 0;
    int backBgWidth;
    int foreBgWidth;

    /**
     * Loads the lower panel's details and posts, either as a fresh first page (loadMore false) or
     * as the next page. page counts from 1: a refresh resets it to 0 and increments it to 1, each
     * load-more increments it, and getDetailOfficeModelFailed takes one back when a load-more
     * fails. Results arrive in getDetailOfficeModelSuccess.
     */
    public void getDetailOfficeModel(boolean loadMore) {
        if (!mPresenter.mDataManager.isNetworkAvailable()) {
            // Offline, the pending spinner or footer is released so the panel does not stay busy.
            if (!loadMore) {
                swipeRefreshLayout.setRefreshing(false);
            } else {
                loadMoreFooter.onSuccess();
            }
            showNegativeToast(R.string.cr_no_internet, "");
            // The post grid switches to the offline view only if details never loaded, so posts
            // already shown stay; the media row and comment block switch to it every time.
            if (officialConfigurationDetail == null) {
                decorAdapter.setEmptyView(ViewLayoutUtils.getNetDisconnectView(bottomRecycler));
            }
            officialHomeBottomHeaderDecorAdapter.setEmptyView(ViewLayoutUtils.getNetDisconnectView(bottomRecycler));
            officialHomeBottomHeaderDecorAdapter.notifyDataSetChanged();
            headerViewHolder.commentcontentLinear.removeAllViews();
            headerViewHolder.commentcontentLinear.addView(ViewLayoutUtils.getNetDisconnectView(bottomRecycler));
        } else {
            // With no model selected there is nothing to request, so only the spinner is stopped.
            if (officialConfiguration == null) {
                swipeRefreshLayout.setRefreshing(false);
            } else {
                if (!loadMore) {
                    swipeRefreshLayout.setRefreshing(true);
                    page = 0;
                }
                page++;
                mPresenter.getDetailOfficeModel(officialConfiguration.model_id, page, length, loadMore);
            }
        }
    }

    public void gotoLogin() {
        // title serves as the navigation anchor; any view of this fragment would resolve the same
        // controller.
        LoginFragment.startLoginFragment(title);
    }

    private void initRecyclerView() {
        officialHomeAdapter = new OfficialHomeAdapter(configurationList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(officialHomeAdapter);
        officialHomeAdapter.setOnItemClickLisenter(new OfficialHomeAdapter.OnItemClickLisenter() {
            @Override
            public void onItemClickLisen(int position) {
                // Moves the selection mark from recyclerLastSelectPosition, -1 when nothing was
                // picked, to the tapped entry, closes the catalogue and pages the banner there;
                // onPageSelected then plays that model.
                if (configurationList != null && configurationList.size() > position) {
                    OfficialConfiguration2 officialConfiguration2 = configurationList.get(position);
                    if (recyclerLastSelectPosition >= 0 && configurationList.size() > recyclerLastSelectPosition) {
                        OfficialConfiguration2 officialConfiguration3 = configurationList.get(recyclerLastSelectPosition);
                        if (officialConfiguration3 != null) {
                            officialConfiguration3.isSelect = false;
                            officialHomeAdapter.notifyItemChanged(recyclerLastSelectPosition);
                        }
                    }
                    if (officialConfiguration2 != null) {
                        officialConfiguration2.isSelect = true;
                        officialHomeAdapter.notifyItemChanged(position);
                        challangeBack.setVisibility(View.VISIBLE);
                        recyclerDialog.setVisibility(View.GONE);
                        bannerView.getViewPager().setCurrentItem(position, true);
                        recyclerLastSelectPosition = position;
                    }
                }
            }
        });
    }

    private void initClick() {
        ViewClickUtils.setClick(challangeBack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first slides the lower panel down if it is open; only from the banner view
                // does it leave the screen.
                if (isScrollBottom) {
                    showTopView();
                } else {
                    Navigation.findNavController(challangeBack).popBackStack();
                }
            }
        });
        ViewClickUtils.setClick(stepLast, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous and next page the banner by one; onPageSelected updates their
                // visibility at the ends.
                int prePosition = bannerView.getCurrentItem();
                bannerView.getViewPager().setCurrentItem(prePosition - 1, true);
            }
        });
        ViewClickUtils.setClick(stepNext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int nextPosition = bannerView.getCurrentItem();
                bannerView.getViewPager().setCurrentItem(nextPosition + 1, true);
            }
        });
        ViewClickUtils.setClick(recyclerViewBack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                challangeBack.setVisibility(View.VISIBLE);
                recyclerDialog.setVisibility(View.GONE);
            }
        });
        ViewClickUtils.setClick(catalogue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the catalogue to the banner's current entry, when that index exists,
                // before showing it.
                int currentItem = bannerView.getCurrentItem();
                if (configurationList != null && configurationList.size() > currentItem) {
                    recyclerView.scrollToPosition(currentItem);
                }
                challangeBack.setVisibility(View.GONE);
                recyclerDialog.setVisibility(View.VISIBLE);
            }
        });

        ViewClickUtils.setClick(recyclerviewCatalogue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                challangeBack.setVisibility(View.VISIBLE);
                recyclerDialog.setVisibility(View.GONE);
            }
        });
        ViewClickUtils.setClick(playgroundMessage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentFragment();
            }
        });
        ViewClickUtils.setClick(commentCount, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentFragment();
            }
        });
        ViewClickUtils.setClick(guide, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guide.setVisibility(View.GONE);
            }
        });
        ViewClickUtils.setClick(downPlayground, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopView();
            }
        });
    }

    private void showCommentFragment() {
        // The comment list opens only once a model is selected.
        if (officialConfiguration != null) {
            showCommentListFragment(officialConfiguration.model_id, 0);
        }
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // An optional model_id argument picks the banner page shown after the list loads; when
            // absent getInt yields 0 and the first page is shown unless a model has id 0.
            selectModelId = arguments.getInt("model_id");
        }
        // Loads the local list now; its result arrives in getOfficialConfigurationsSuccess.
        refreshConfigurationList();
        // A sync runs while the last one is not recorded as successful;
        // getOfficialConfigurationsSuccess clears that record again when local files are missing.
        if (!User_SP.isOfficialConfigurationSyncSuccess()) {
            mPresenter.syncOfficialConfiguration();
        }
        // The banner is first built on whatever list is present, which may be empty;
        // getOfficialConfigurationsSuccess rebuilds it when the data arrives.
        initBanner();
        addBannerListener();
    }

    private void initBanner() {
        // Selects the Exo player backend for GSYVideoPlayer before any video is set up.
        PlayerFactory.setPlayManager(Exo2PlayerManager2.class);
        // The adapter reads both lists live: its count from configurationList and its pages from
        // configurationView, so both must be filled together.
        bannerPagerAdapter = new BannerPagerAdapter(false) {

            @Override
            public int getTruthCount() {
                return configurationList.size();
            }

            @Override
            protected View getItem(ViewGroup container, int position) {
                return configurationView.get(position);
            }

        };
        BannerViewPager bannerViewPager = bannerView.getViewPager();
        bannerView.setAdapter(bannerPagerAdapter);
        bannerViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Page-change animations run over 500 ms through a custom scroller.
        ViewPagerScroller scroller = new ViewPagerScroller(mActivity);
        scroller.setScrollDuration(500);
        scroller.initViewPagerScroll(bannerViewPager);
        // The banner starts on page 0, so previous is always hidden; next shows only when a second
        // page exists.
        if (configurationList.size() <= 1) {
            stepLast.setVisibility(View.INVISIBLE);
            stepNext.setVisibility(View.INVISIBLE);
        } else {
            stepLast.setVisibility(View.INVISIBLE);
            stepNext.setVisibility(View.VISIBLE);
        }
        // Plays page 0 directly and makes it the current model.
        startPlayVideo(0);
    }


    /**
     * Makes the entry at position the current model and fills its banner page: name, score and
     * star bar, pro or normal layout, a swipe-up and tap handler, then the video. The page view
     * comes from configurationView at the same index, so the two lists must match in length.
     */
    private void startPlayVideo(int position) {
        if (configurationList == null || configurationList.isEmpty() || configurationList.size() <= position) {
            return;
        }
        officialConfiguration = configurationList.get(position);
        if (officialConfiguration == null) {
            return;
        }
        View view = configurationView.get(position);
        // The top counter shows the stored comment count until details load.
        commentCount.setText(officialConfiguration.cot_count + "");
        officialVideoView = view.findViewById(R.id.officialVideoView);
        ConstraintLayout constraintLayout = view.findViewById(R.id.official_bg);
        CardView cardView = view.findViewById(R.id.official_cardView);
        TextView modelName = view.findViewById(R.id.rover);
        modelName.setText(StringUtils.isEmpty(LanguageUtils.castLanguage(officialConfiguration.model_name, "model_name_")));
        TextView score = view.findViewById(R.id.score);
        StarBar starBar = view.findViewById(R.id.starBar);
        ConstraintLayout content_constraint = view.findViewById(R.id.content_constraint);
        View touch_view = view.findViewById(R.id.touch_view);
        // The touch layer consumes every event, so the page's gestures are decided here. Example:
        // down at y 500 and up at y 380 is a 120 px upward move, more than 100, and opens the
        // lower panel.
        touch_view.setOnTouchListener(new View.OnTouchListener() {

            float downY;
            float downX;
            long downTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downTime = System.currentTimeMillis();
                        downY = event.getY();
                        downX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (downY - event.getY() > 100) {
                            //上滑
                            showBottomRecyclerView();
                        } else {
                            // Tap limits: at most about 10 px of movement on each axis and under
                            // 300 ms between down and up; a finger moving 8 px in 250 ms counts as
                            // a tap.
                            float nowX = event.getX();
                            float nowY = event.getY();
                            // a short tap with little movement also opens the bottom list
                            if ((nowY - downY <= 10) && (downX - nowX < 10) && (nowX - downX <= 10) && ((downY - nowY <= 10) && (System.currentTimeMillis() - downTime < 300))) {
                                showBottomRecyclerView();
                            }
                        }
                        break;
                }
                return true;
            }
        });
        // An empty office_score leaves the page's default star bar and score text.
        if (!TextUtils.isEmpty(officialConfiguration.office_score)) {
            starBar.setScore(Float.parseFloat(officialConfiguration.office_score));
            score.setText(StringUtils.isEmpty(officialConfiguration.office_score));
        }
        // pro_num above 0 marks a pro model, shown full screen with its content block moved to the
        // top-left.
        if (officialConfiguration.pro_num > 0) {
            swichModelLayout(constraintLayout, cardView, true);
            setProMoldelLayout(content_constraint, starBar, score);
        } else {
            swichModelLayout(constraintLayout, cardView, false);
        }
        playVideo(officialVideoView, officialConfiguration);
    }

    /**
     * Loads the cover and starts the looping model video, preferring local files and falling back
     * to the server URL. The start is posted to the handler: message 1 after 100 ms starts it, and
     * message 2 after 1 s starts it again only if it is not yet playing.
     */
    private void playVideo(OfficialVideoView officialVideoView, OfficialConfiguration2 officialConfiguration2) {
        if (officialConfiguration2 == null || officialVideoView == null) {
            return;
        }
        String local_image_path = Constant.getOfficialPath("") + officialConfiguration2.model_pic_path;
        Timber.d("coverPath : %s", local_image_path);
        if (!FileManager.isFileExist(local_image_path)) {
            local_image_path = baseImageUrl + officialConfiguration2.model_pic_path;
            Timber.d("coverPath : %s", local_image_path);
        }
        officialVideoView.loadCoverImage(local_image_path, R.drawable.icon_portrait_default);
        // Every other player is released first so only this page's video plays.
        GSYVideoManager.releaseAllVideos();
        String model_video_local_path = Constant.getOfficialPath("") + officialConfiguration2.model_video_path;
        Timber.d("model_video_local_path = %s   ", model_video_local_path);
        if (!FileManager.isFileExist(model_video_local_path)) {
            model_video_local_path = AppDataManager.getInstance().getBaseFileUrl() + officialConfiguration2.model_video_path;
        }
        GSYVideoType.setShowType(4);
        officialVideoView.setUp(model_video_local_path, true, "");
        officialVideoView.setLooping(true);
        // Pending start messages from the previous page are dropped; after onDestroy the handler
        // is null and no start is scheduled.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(1, 100);
            handler.sendEmptyMessageDelayed(2, 1000);
        }

    }

    /**
     * Runs on the main looper; message 1 is the first start attempt and message 2 the retry, both
     * acting on whichever officialVideoView is current when they fire.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (officialVideoView != null) {
                        officialVideoView.startPlayLogic();
                    }
                    break;
                case 2:
                    if (officialVideoView != null && !officialVideoView.isInPlayingState()) {
                        officialVideoView.startPlayLogic();
                    }
                    break;
            }
        }
    };

    /**
     * Opens the lower panel once; the isScrollBottom guard ignores repeat gestures while it is
     * open. User info is requested at once, and the details load when the slide animation ends.
     */
    private void showBottomRecyclerView() {
        if (isScrollBottom) {
            return;
        }
        isScrollBottom = true;
        mPresenter.getUserInfo(officialConfiguration);
        // Each opening starts at the top of the list.
        bottomRecycler.scrollToPosition(0);
        scrollToY(true);
    }

    /**
     * Closes the panel; scrollToY also restarts the current video.
     */
    private void showTopView() {
        isScrollBottom = false;
        scrollToY(false);
    }

    /**
     * Animates bottom_Linear's top margin over 500 ms. Opening goes from screenHeight to 44dp,
     * just under the title bar, and pauses the video; closing goes back to screenHeight and
     * restarts it. Only an opening loads content, at its end, so the header text and data follow
     * the model current at that moment.
     */
    private void scrollToY(boolean isToBottom) {
        ValueAnimator valueAnimator;
        if (isToBottom) {
            GSYVideoManager.onPause();
            valueAnimator = ValueAnimator.ofInt(screenHeight, ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_44));
        } else {
            playVideo(officialVideoView, officialConfiguration);
            valueAnimator = ValueAnimator.ofInt(ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_44), screenHeight);
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int now = (int) animation.getAnimatedValue();
                if (bottom_Linear != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bottom_Linear.getLayoutParams();
                    params.topMargin = now;
                    if (bottom_Linear != null) {
                        bottom_Linear.setLayoutParams(params);
                    }
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Timber.d("onAnimationEnd");
                if (isToBottom) {
                    if (officialConfiguration != null) {
                        headerViewHolder.bottomModleName.setText(StringUtils.isEmpty(LanguageUtils.castLanguage(officialConfiguration.model_name, "model_name_")));
                        headerViewHolder.bottomModleTitle.setText(StringUtils.isEmpty(LanguageUtils.castLanguage(officialConfiguration.model_title, "model_title_")));
                        if (!TextUtils.isEmpty(officialConfiguration.office_score)) {
                            headerViewHolder.bottomScore.setText(StringUtils.isEmpty(officialConfiguration.office_score));
                        } else {
                            headerViewHolder.bottomScore.setText("0");
                        }
                        // Pull-to-refresh is wired when the panel opens, and each refresh asks for
                        // page 1 again.
                        swipeRefreshLayout.setRefreshing(true);
                        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                getDetailOfficeModel(false);
                            }
                        });
                        getDetailOfficeModel(false);
                    }
                }
            }
        });
        valueAnimator.setDuration(500L);
        valueAnimator.start();
    }

    /**
     * Offset from the previous onPageScrolled call, used to tell whether the drag moved.
     */
    int lastPositionOffsetPixels = 0;

    /**
     * Moves a pro page's content block from the bottom to the top-left, 42dp down and at the
     * common side margin, and puts the score text right of the star bar below the name. In
     * ConstraintLayout params, 0 is the parent id and -1 clears a constraint.
     */
    private void setProMoldelLayout(ConstraintLayout content_constraint, StarBar starBar, TextView score) {
        ConstraintLayout.LayoutParams params = ((ConstraintLayout.LayoutParams) content_constraint.getLayoutParams());
        params.bottomMargin = 0;
        params.topMargin = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_42);
        params.leftMargin = ViewLayoutUtils.getMargin(mActivity);
        params.topToTop = 0;
        params.leftToLeft = 0;
        params.bottomToBottom = -1;
        content_constraint.setLayoutParams(params);
        int padding = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_16);
        content_constraint.setPadding(0, padding, 0, padding);
        ConstraintLayout.LayoutParams starBarParams = ((ConstraintLayout.LayoutParams) starBar.getLayoutParams());
        starBarParams.rightToRight = -1;
        starBarParams.topToBottom = R.id.rover;
        starBarParams.bottomToBottom = -1;
        starBar.setLayoutParams(starBarParams);
        ConstraintLayout.LayoutParams scoreParams = ((ConstraintLayout.LayoutParams) score.getLayoutParams());
        scoreParams.rightToRight = -1;
        scoreParams.bottomToTop = -1;
        scoreParams.leftToRight = R.id.starBar;
        scoreParams.topToTop = R.id.starBar;
        scoreParams.bottomToBottom = R.id.starBar;
        scoreParams.leftMargin = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_3);
        score.setLayoutParams(scoreParams);
    }

    /**
     * Styles the page and the shared title-bar controls for a pro or normal model. Pro:
     * full-screen page, no background, translucent purple accent, white catalogue and comment
     * icons. Normal: rounded card with a blue frame and 2dp padding, blue accent and dark text.
     * Because the title-bar controls are shared, each page change restyles them for the newly
     * shown model.
     */
    private void swichModelLayout(ConstraintLayout constraintLayout, CardView cardView, boolean isPro) {
        Drawable background;
        Drawable title_background;
        int padding = 0, main_color, cardr_adius, catalogue_icon, catalogue_tcolor, comment_tcolor;
        if (isPro) {
            background = null;
            main_color = ContextCompat.getColor(mContext, R.color.purple_translucent_30);
            title_background = null;
            cardr_adius = 0;
            catalogue_icon = R.drawable.icon_list_playground_white;
            catalogue_tcolor = ContextCompat.getColor(mContext, R.color.white);
            comment_tcolor = ContextCompat.getColor(mContext, R.color.white);
            ViewLayoutUtils.setLayoutWidhtAndHeight(constraintLayout, screenHeight, screenWidth);
        } else {
            background = ContextCompat.getDrawable(mContext, R.drawable.comm_radiu_solid_15_bg);
            padding = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_2);
            main_color = ContextCompat.getColor(mContext, R.color.color_3959FF);
            title_background = ContextCompat.getDrawable(mContext, R.drawable.bg_nav_all);
            cardr_adius = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_15);
            catalogue_icon = R.drawable.icon_list_playground;
            catalogue_tcolor = ContextCompat.getColor(mContext, R.color.color_333333);
            comment_tcolor = ContextCompat.getColor(mContext, R.color.black);
            // On a 1080 px wide screen the card is about 612 px wide; the second value is passed
            // to setLayoutParams as it stands.
            ViewLayoutUtils.setLayoutParams(constraintLayout, screenWidth * 0.56650245f, 1.7829458f);
        }
        constraintLayout.setBackground(background);
        // Only the normal style has a background drawable to tint.
        if (background != null) {
            ViewColorUtils.setColor(constraintLayout, ContextCompat.getColor(mContext, R.color.color_597FFF));
        }
        constraintLayout.setPadding(padding, padding, padding, padding);
        ViewColorUtils.setColor(connectBrain, main_color);
        comm_title_root.setBackground(title_background);
        cardView.setRadius(cardr_adius);
        ViewLayoutUtils.setDrawableLeft(catalogue, catalogue_icon);
        catalogue.setTextColor(catalogue_tcolor);
        commentCount.setTextColor(comment_tcolor);
        playgroundMessage.setColorFilter(comment_tcolor);
        // The word on the tinted oval takes the other colour (dark on white, white on black).
        ((TextView) ((ViewGroup) playgroundMessage.getParent()).getChildAt(1)).setTextColor(
                ContextCompat.getColor(mContext, isPro ? R.color.text_black : R.color.white));
    }

    private void addBannerListener() {
        bannerView.addOnPageChangeListener(new BannerViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // background scrolls at half speed, foreground at full speed
                if (positionOffsetPixels != 0) {
                    // Both branches reduce to the same offsets, screenWidth/2 times position plus
                    // offset/2 for the back layer and screenWidth times position plus offset for
                    // the front; nothing moves when the offset is 0 or unchanged. Example: width
                    // 1080, position 2, offset 540 gives back 1350 and front 2700.
                    if (lastPositionOffsetPixels > positionOffsetPixels) {
                        backScrollX = (screenWidth / 2 * (position + 1) - ((screenWidth / 2) - (positionOffsetPixels / 2)));
                        foreScrollX = (screenWidth * (position + 1) - ((screenWidth) - (positionOffsetPixels)));
                        scrollYBg();
                    } else if (lastPositionOffsetPixels < positionOffsetPixels) {
                        backScrollX = (screenWidth / 2) * position + positionOffsetPixels / 2;
                        foreScrollX = (screenWidth * (position) + positionOffsetPixels);
                        scrollYBg();
                    }
                }
                // Stored on every call, including 0, so the next call compares with the latest
                // offset.
                lastPositionOffsetPixels = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                // The counter is one-based: the third of five models reads 3/5.
                catalogue.setText((position + 1) + "/" + configurationList.size());
                recyclerviewCatalogue.setText((position + 1) + "/" + configurationList.size());
                startPlayVideo(position);
                // Previous hides on the first page and next on the last; with one model or none
                // both stay hidden.
                if (configurationList.size() <= 1) {
                    stepLast.setVisibility(View.INVISIBLE);
                    stepNext.setVisibility(View.INVISIBLE);
                } else if (position == configurationList.size() - 1) {
                    stepLast.setVisibility(View.VISIBLE);
                    stepNext.setVisibility(View.INVISIBLE);
                } else if (position == 0) {
                    stepLast.setVisibility(View.INVISIBLE);
                    stepNext.setVisibility(View.VISIBLE);
                } else {
                    stepLast.setVisibility(View.VISIBLE);
                    stepNext.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    // wraps the scroll offsets around the background image widths
    private void scrollYBg() {
        // Example: with backBgWidth 6930, an offset of 7500 wraps to 570 and 15000 wraps to 1140;
        // an offset exactly equal to the width is not wrapped. Both index branches subtract the
        // width times index.
        if (backScrollX > backBgWidth) {
            int index = backScrollX / backBgWidth;
            if (index > 1) {
                backScrollX = backScrollX - backBgWidth * index;
            } else {
                backScrollX = backScrollX - backBgWidth;
            }
            imageBackgroundBg.setScrollX(backScrollX);
        }
        if (foreScrollX > foreBgWidth) {
            int index = foreScrollX / foreBgWidth;
            if (index > 1) {
                foreScrollX = foreScrollX - foreBgWidth * index;
            } else {
                foreScrollX = foreScrollX - foreBgWidth;
            }
            imageForegroundBg.setScrollX(foreScrollX);
        }
        // Applied on every call so offsets that needed no wrap also move the images.
        imageBackgroundBg.setScrollX(backScrollX);
        imageForegroundBg.setScrollX(foreScrollX);
    }

    /**
     * Views of the lower panel's header, bound in the constructor through ButterKnife and the
     * matching ViewBinding class.
     */
    class HeaderViewHolder {
        @BindView(R.id.moduleCountIcon)
        ImageView moduleCountIcon;
        @BindView(R.id.setModuleCount)
        TextView setModuleCount;
        @BindView(R.id.bottom_modleName)
        TextView bottomModleName;
        @BindView(R.id.bottom_score)
        TextView bottomScore;
        @BindView(R.id.bottom_modle_title)
        TextView bottomModleTitle;
        @BindView(R.id.bottom_starText)
        TextView bottomStarText;
        @BindView(R.id.bottom_starBar)
        StarBar bottomStarBar;
        @BindView(R.id.enter_control)
        TextView enterControl;
        @BindView(R.id.bottom_header_recycler)
        RecyclerView bottomHeaderRecycler;
        @BindView(R.id.bottom_line)
        View bottomLine;
        @BindView(R.id.comment_count)
        TextView commentCount;
        @BindView(R.id.bottom_comment_hint)
        TextView bottomCommentHint;
        @BindView(R.id.bottom_unfold)
        TextView bottomUnfold;
        @BindView(R.id.commentcontent_linear)
        LinearLayout commentcontentLinear;
        @BindView(R.id.bottom_line2)
        View bottomLine2;
        @BindView(R.id.wonderful_works)
        TextView wonderfulWorks;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Rebuilds the banner from the presenter's local list. Entries whose video or XML file is
     * missing are removed from the list passed in, deleted from the database on an IO thread, and
     * the sync is marked unsuccessful so the next initData syncs again. One page view is inflated
     * per remaining entry, the page whose model_id equals selectModelId is selected, and the
     * banner is rebuilt.
     */
    @Override
    public void getOfficialConfigurationsSuccess(List<OfficialConfiguration2> officialConfiguration2s) {
        Timber.d("getOfficialConfigurationsSuccess  size ： %d", officialConfiguration2s == null ? 0 : officialConfiguration2s.size());
        configurationList.clear();
        // Both lists are cleared together so they stay index-aligned.
        configurationView.clear();
        boolean isSyncFail = false;
        if (officialConfiguration2s != null && !officialConfiguration2s.isEmpty()) {
            Iterator<OfficialConfiguration2> iterator = officialConfiguration2s.iterator();
            while (iterator.hasNext()) {
                OfficialConfiguration2 configuration = iterator.next();
                // Null entries are neither checked nor removed; startPlayVideo returns early on
                // them.
                if (configuration != null) {
                    //判断视频文件和xml文件是否存在
                    String officialImageFilePath = Constant.getOfficialPath("") + configuration.model_video_path;
                    String officialXmlFilePath = Constant.getOfficialPath("") + configuration.model_xml_path;
                    boolean imgFileExist = new File(officialImageFilePath).exists();
                    boolean xmlFileExist = new File(officialXmlFilePath).exists();
                    if (!imgFileExist || !xmlFileExist) {
                        Timber.d("文件缺失：model_id : %d model_name :%s \n imgFileExist : %b imgFilePath : %s \n xmlFileExist : %b xmlFilePath : %s", configuration.model_id, configuration.model_name, imgFileExist, officialImageFilePath, xmlFileExist, officialXmlFilePath);
                        // The database deletion runs on an IO thread without waiting; the entry is
                        // taken out of the list at once through the iterator, so the loop raises
                        // no ConcurrentModificationException.
                        Observable.just(configuration).observeOn(Schedulers.io()).subscribe(new Consumer<OfficialConfiguration2>() {
                            @Override
                            public void accept(OfficialConfiguration2 officialConfiguration) throws Exception {
                                Timber.d("删除官方构型：model_id : %d model_name :%s", configuration.model_id, configuration.model_name);
                                AppDataManager.getInstance().deleteOfficialConfigurationsOfDataBase(officialConfiguration);
                            }
                        });
                        iterator.remove();
                        isSyncFail = true;
                        continue;
                    }
                }
            }
            configurationList.addAll(officialConfiguration2s);
            if (isSyncFail) {
                User_SP.setIsOfficialConfigurationSyncSuccess(false);
            }
        }
        // The counter resets to the first page; an empty list reads 1/0.
        catalogue.setText("1/" + this.configurationList.size());
        recyclerviewCatalogue.setText("1/" + this.configurationList.size());
        int selectIndex = 0;
        for (int i = 0; i < configurationList.size(); i++) {
            // One page per entry, null ones included, so indexes stay aligned with
            // configurationList.
            View view = LayoutInflater.from(mContext).inflate(R.layout.officialhome_item, null);
            this.configurationView.add(view);
            OfficialConfiguration2 configuration2 = configurationList.get(i);
            if (configuration2 != null) {
                if (configuration2.model_id == selectModelId) {
                    selectIndex = i;
                }
            }
        }
        officialHomeAdapter.notifyDataSetChanged();
        initBanner();
        // When no model matches selectModelId, page 0 stays selected.
        bannerView.getViewPager().setCurrentItem(selectIndex, true);
    }


    /**
     * The first call only creates and shows the dialog; progress values are applied from the
     * second call on. The dialog is kept for later calls and hidden by hideDataSyncDialog.
     */
    @Override
    public void setDataSyncProgress(int progress) {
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
    }

    @Override
    public void onDataSyncFail(Throwable obj) {
        showCommonExceptionToast(obj,"");
    }

    @Override
    public void refreshConfigurationList() {
        mPresenter.getOfficialConfigurationsFromLocalByUpdateTime();
    }

    @Override
    public void getDetailOfficeModelFailed() {
        // A failed load-more gives its page back and frees the footer; a refresh is not one.
        if (!swipeRefreshLayout.isRefreshing()) {
            // Example: a load-more for page 3 fails, page returns to 2, and the next load-more
            // asks for page 3 again.
            page--;
            loadMoreFooter.onSuccess();
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    OfficialConfigurationDetail officialConfigurationDetail;
    @Override
    public void getDetailOfficeModelSuccess(OfficialConfigurationDetail officialConfigurationDetail, boolean loadMore) {
        // Kept so getDetailOfficeModel can tell whether details ever loaded. A first page clears
        // the posts and media list and re-enables load-more before new data is appended; a later
        // page only appends.
        this.officialConfigurationDetail = officialConfigurationDetail;
        if (!loadMore) {
            swipeRefreshLayout.setRefreshing(false);
            loadMoreFooter.setLoadMore(true);
            this.blogList.clear();
            if (headerDataLists != null) {
                headerDataLists.clear();
            }
        }
        initDataBottomRecycler(officialConfigurationDetail, loadMore);
    }

    @Override
    public void setUserInfo(int level_id, int icon_res) {
        // level_id is a string resource for the user's level, kept in modeTitleRes so
        // swichLanguage can show it again after a language change.
        modeTitleRes = level_id;
        headerViewHolder.setModuleCount.setText(LanguageUtils.getLanguageString(modeTitleRes));
        GlideUtils.setImageUrl(icon_res, headerViewHolder.moduleCountIcon);
    }

    /**
     * Fills the lower panel from one server page. A first page also refreshes the user's score,
     * the media row and the comment block; every page appends posts and sets the footer state. On
     * first pages, empty placeholders are added for a media row or comment block with nothing to
     * show.
     */
    private void initDataBottomRecycler(OfficialConfigurationDetail officialConfigurationDetail, boolean loadMore) {
        // A null result shows the empty view if no posts are loaded, or ends paging if some are.
        if (officialConfigurationDetail == null) {
            if (this.blogList.isEmpty()) {
                decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_list_null, bottomRecycler));
            } else {
                loadMoreFooter.onEmpty();
            }
        } else {
            if (!loadMore) {
                OfficialConfiguration2 officialConfiguration2 = officialConfigurationDetail.list;
                if (officialConfiguration2 != null) {
                    user_score = officialConfiguration2.user_score;
                    if (this.officialConfiguration != null) {
                        // The server score is copied into the stored model so the next visit
                        // starts from it.
                        this.officialConfiguration.user_score = user_score;
                        mPresenter.mDataManager.updataOfficialConfiguration(this.officialConfiguration);
                    }
                    headerViewHolder.bottomStarBar.setScore(user_score);
                    if (!TextUtils.isEmpty(officialConfigurationDetail.list.video_path_list)) {
                        // video_path_list is a JSON array of HeaderDataList items; an empty array
                        // leaves the media row to the empty placeholder added below.
                        List datas = (List) JsonTricks.getSimpleObject(officialConfiguration2.video_path_list, new TypeToken<List<HeaderDataList>>() {
                        }.getType());
                        if (datas != null && !datas.isEmpty()) {
                            headerDataLists.addAll(datas);
                            officialHomeBottomHeaderDecorAdapter.notifyDataSetChanged();
                        }
                    }
                }
                OfficialConfigurationDetail.CommentListBean officialComment = officialConfigurationDetail.comment_list;
                // Comment views are rebuilt from scratch on every first page.
                headerViewHolder.commentcontentLinear.removeAllViews();
                if (officialComment != null) {
                    detail_cm = LanguageUtils.getLanguageString(R.string.cr_gf_detail_cm);
                    discussCount = officialComment.count;
                    this.officialComments = officialComment.list;
                    // The stored counter is updated only when the page carries comments;
                    // discussCount is still set from count above.
                    if (this.officialComments != null && !this.officialComments.isEmpty()) {
                        updatacommentCount(officialComment.count);
                        for (int i = 0; i < this.officialComments.size(); i++) {
                            OfficialComment comment = this.officialComments.get(i);
                            if (comment != null) {
                                View view = LayoutInflater.from(mContext).inflate(R.layout.official_header_comment_content, headerViewHolder.commentcontentLinear, false);
                                ImageView commentImage = view.findViewById(R.id.comment_image);
                                ImageView commentImgheader = view.findViewById(R.id.comment_img_header);
                                TextView commentImageTitle = view.findViewById(R.id.comment_image_title);
                                TextView commentTime = view.findViewById(R.id.comment_time);
                                TextView authorName = view.findViewById(R.id.authorName);
                                TextView commentContent = view.findViewById(R.id.comment_content);
                                if (TextUtils.isEmpty(comment.com_pic_path)) {
                                    commentImage.setVisibility(View.GONE);
                                } else {
                                    commentImage.setVisibility(View.VISIBLE);
                                    GlideUtils.setImageUrl(baseImageUrl + comment.com_pic_path, commentImage);
                                }
                                if (TextUtils.isEmpty(comment.ref_com_title)) {
                                    commentImageTitle.setVisibility(View.GONE);
                                }
                                // create_time is in seconds and is turned into milliseconds for
                                // formatting.
                                commentTime.setText(DateUtils.getDateString(comment.create_time * 1000L, "yyyy-MM-dd HH:mm"));
                                authorName.setText(StringUtils.isEmpty(comment.nick_name));
                                GlideUtils.setPortraitImageUrl(baseImageUrl + comment.head_path, commentImgheader);
                                commentContent.setText(StringUtils.isEmpty(comment.content));
                                commentImageTitle.setText(StringUtils.isEmpty(comment.ref_com_title));
                                headerViewHolder.commentcontentLinear.addView(view);
                                ViewClickUtils.setClick(view, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showCommentFragment();
                                    }
                                });
                            }
                        }
                    }
                }
            }
            List<Blog> blogs = officialConfigurationDetail.community_list;
            if (blogs != null && !blogs.isEmpty()) {
                for (int i = 0; i < blogs.size(); i++) {
                    Blog.getComPicList(blogs.get(i));
                }
                this.blogList.addAll(blogs);
            }
            if (this.blogList.isEmpty()) {
                decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_list_null, bottomRecycler));
            } else {
                // A page shorter than length ends paging: with length 12, a page of 7 posts calls
                // onEmpty and the footer stops asking.
                if (blogs == null || blogs.isEmpty() || blogs.size() < length) {
                    loadMoreFooter.onEmpty();
                } else {
                    loadMoreFooter.onSuccess();
                }
            }
        }
        if (!loadMore) {
            if (headerDataLists.isEmpty()) {
                officialHomeBottomHeaderDecorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_list_null, bottomRecycler));
                officialHomeBottomHeaderDecorAdapter.notifyDataSetChanged();
            }
            // officialComments is replaced only when comment_list is present.
            if (officialComments == null || officialComments.isEmpty()) {
                headerViewHolder.commentcontentLinear.addView(ViewLayoutUtils.getCommentEmptyView(bottomRecycler));
            }
            // The header title shows the comment total in full-width brackets, for example （12）.
            headerViewHolder.commentCount.setText(LanguageUtils.getLanguageString(R.string.cr_gf_detail_cm) + "（" + discussCount + "）");
        }
        officialHomeBottomAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps one comment total in three places: the stored model, persisted through the data
     * manager, discussCount and the top counter.
     */
    private void updatacommentCount(int counts) {
        if (this.officialConfiguration != null) {
            this.officialConfiguration.cot_count = counts;
            mPresenter.mDataManager.updataOfficialConfiguration(this.officialConfiguration);
        }
        this.discussCount = counts;
        commentCount.setText(counts + "");
    }

    /**
     * Replaces any showing comment fragment with a fresh list for model_id, seeded with
     * discussCount. Both child fragments share the tag of this class's simple name, so the two
     * hide calls each remove one tagged fragment before the new one is added. The listener routes
     * closing, adding, deleting and replying back to this fragment.
     */
    public void showCommentListFragment(int model_id, int auth_id) {
        this.flCommentLayout.setVisibility(View.VISIBLE);
        FragmentManager fm = this.getChildFragmentManager();
        commentFragment = CommentFragment.getInstance(2, model_id, discussCount, auth_id);
        commentFragment.setListener(new CommentFragment.MyListener() {
            @Override
            public void onHideAnimEnd(int counts) {
                hideCommentListFragment();
            }

            @Override
            public void onAddComment() {
                showCommentEdit();
            }

            @Override
            public void deleteCommentSuccess(int counts) {
                updatacommentCount(counts);
            }

            @Override
            public void onReplyComment(final Comment comment) {
                if (User_SP.isLogin()) {
                    showCommentEditFragment(comment.model_id, comment.cot_id, comment.level_id, comment.user_id, comment.nick_name);
                } else {
                    gotoLogin();
                }
            }

            @Override
            public void gotoLoginFragment() {
                gotoLogin();
            }
        });
        hideCommentListFragment();
        hideCommentEditFragment();
        // commitNowAllowingStateLoss runs the transaction immediately and is allowed after the
        // state has been saved.
        fm.beginTransaction().add(R.id.fl_comment_layout, commentFragment, this.getClass().getSimpleName()).commitNowAllowingStateLoss();
    }


    private void showCommentEdit() {
        if (User_SP.isLogin()) {
            if (officialConfiguration != null) {
                showCommentEditFragment(officialConfiguration.model_id, 0, 0, 0, "");
            }
        } else {
            gotoLogin();
        }
    }

    /**
     * Opens the editor above the list. levelId falls back to parentId: replying to top-level
     * comment 55 with level_id 0 sends level 55, and a new comment sends all zeros.
     */
    public void showCommentEditFragment(int model_id, int parentId, int level_id, int auth_id, String par_nick_name) {
        this.flCommentLayout.setVisibility(View.VISIBLE);
        FragmentManager fm = this.getChildFragmentManager();
        int levelId = level_id == 0 ? parentId : level_id;
        CommentEditFragment editFragment = CommentEditFragment.getInstance(2, model_id, parentId, levelId, auth_id, par_nick_name);
        editFragment.setListener(new CommentEditFragment.OnBackPressedListener() {
            @Override
            public void onBackPressed() {
                hideCommentEditFragment();
            }

            @Override
            public void onPublishSuccess(Comment comment) {
                hideCommentEditFragment();
                if (commentFragment != null) {
                    // A successful post raises both the list's count and the stored total by one.
                    commentFragment.publishCommentSuccess(commentFragment.commentCount + 1, comment);
                    updatacommentCount(commentFragment.commentCount + 1);
                }
            }
        });
        fm.beginTransaction().add(R.id.fl_comment_layout, editFragment, this.getClass().getSimpleName()).commitNowAllowingStateLoss();
    }

    /**
     * Removes one fragment found under the shared tag; exceptions from the transaction are caught
     * and printed.
     */
    public void hideCommentListFragment() {
        try {
            FragmentManager fm = this.getChildFragmentManager();
            Fragment fragment = fm.findFragmentByTag(this.getClass().getSimpleName());
            if (fragment != null) {
                fm.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lookup as hideCommentListFragment without the try block; whichever tagged child the
     * FragmentManager finds is removed, editor or list.
     */
    public void hideCommentEditFragment() {
        FragmentManager fm = this.getChildFragmentManager();
        Fragment editFragment = fm.findFragmentByTag(this.getClass().getSimpleName());
        if (editFragment != null) {
            fm.beginTransaction().remove(editFragment).commitNowAllowingStateLoss();
        }
    }

    @Override
    public void setScoreSuccess(float score) {
        // Stores the accepted score in the local model so it persists.
        if (this.officialConfiguration != null) {
            this.officialConfiguration.user_score = score;
            mPresenter.mDataManager.updataOfficialConfiguration(this.officialConfiguration);
        }
    }

    @Override
    public void setScoreFailed() {
        // Puts the star bar back to the last confirmed score.
        headerViewHolder.bottomStarBar.setScore(user_score);
    }

    @Override
    public void downLoadConfigurationSuccess(int model_id) {
        // Called once the presenter reports model_id as downloaded; navigates to the configuration
        // screen for it.
        ConfigurationFragment.downloadStartConfigurationFragment(bottomRecycler, model_id);
    }

    private void startCommunityHomeDetailsFragment(List<Blog> blogs, View v, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("blogList", (ArrayList<? extends Parcelable>) blogs);
        bundle.putInt("position", position);
        Navigation.findNavController(v).navigate(R.id.action_to_communityhomedetails, bundle);
    }

    public static void startOfficialHomeFragment(View view) {
        Navigation.findNavController(view).navigate(R.id.fragment_official_home);
    }

    public static void startOfficialHomeFragment(View view, Bundle bundle) {
        Navigation.findNavController(view).navigate(R.id.fragment_official_home, bundle);
    }

    /**
     * model_id from the arguments; the banner opens on the matching page.
     */
    int selectModelId = 0;
    /**
     * -1 means no catalogue entry has been marked selected yet.
     */
    int recyclerLastSelectPosition = -1;

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.mDataManager.lastFaceTurnIndex = 0;
        // With the panel open, the user info is refreshed; otherwise the banner video paused in
        // onPause is started again.
        if (isScrollBottom) {
            mPresenter.getUserInfo(officialConfiguration);
        } else {
            playVideo(officialVideoView, officialConfiguration);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is nulled so later playVideo calls schedule nothing, and every player is
        // released.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        GSYVideoManager.releaseAllVideos();

    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    /**
     * True while the lower panel is open; decides what back and onResume do.
     */
    boolean isScrollBottom = false;
    OfficialVideoView officialVideoView;
    BannerPagerAdapter bannerPagerAdapter;
    @BindView(R.id.banner_view)
    BannerView2 bannerView;

    /**
     * Target folder of the last unzip, kept in a field so the error callback can delete it.
     */
    File unZipFile = null;

    @Override
    protected void swichLanguage() {
        upglide.setText(LanguageUtils.getLanguageString(R.string.cr_gf_list_first_tip));
        // The null check covers calls made before initBottomRecycler has built the header; the
        // level text is reset only once setUserInfo has stored a resource.
        if (headerViewHolder != null) {
            headerViewHolder.enterControl.setText(LanguageUtils.getLanguageString(R.string.cr_gf_play));
            headerViewHolder.bottomStarText.setText(LanguageUtils.getLanguageString(R.string.cr_gf_score_tip));
            headerViewHolder.bottomUnfold.setText(LanguageUtils.getLanguageString(R.string.cr_more));
            headerViewHolder.bottomCommentHint.setText(LanguageUtils.getLanguageString(R.string.cr_gf_send_cm));
            String cm_title = LanguageUtils.getLanguageString(R.string.cr_gf_detail_cm);
            headerViewHolder.commentCount.setText(cm_title + "（" + discussCount + "）");
            headerViewHolder.wonderfulWorks.setText(LanguageUtils.getLanguageString(R.string.cr_gf_recommendation));
            if (modeTitleRes != 0) {
                headerViewHolder.setModuleCount.setText(LanguageUtils.getLanguageString(modeTitleRes));
            }
        }
    }
}
