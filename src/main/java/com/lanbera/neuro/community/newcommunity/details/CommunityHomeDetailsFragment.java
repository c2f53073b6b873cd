/*
 * Shows a full-screen, one-item-per-page list of Blog posts and drives the work that depends on
 * which post is on screen. Static start methods leave a Bundle in the shared AppDataManager, and
 * initArguments reads the starting list and query parameters from it. When scrolling settles on a
 * post, the fragment starts that post's video if it has one. It also schedules, through MyHandler,
 * a delayed comment fetch that feeds a rotating comment bubble and a delayed browse record.
 * Refresh and load-more call one presenter API chosen by type, and every result passes through
 * setBlogListData and dispose. Comment list and comment editing run as child fragments in
 * fl_comment_layout, and pause, back and destroy clear all pending handler messages.
 */
package com.lanbera.neuro.community.newcommunity.details;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.aliya.adapter.DecorAdapter;
import com.google.gson.reflect.TypeToken;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.login.LoginFragment;
import com.lanbera.neuro.account.personalcenter.OtherPersonalCenterFragment;
import com.lanbera.neuro.account.personalcenter.PersonalCenterFragment;
import com.lanbera.neuro.base.BaseConnectBrainFragment;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.buildmod.bean.JointDeveLopmentDetais;
import com.lanbera.neuro.buildmod.detail.JointDevelopmentDetailFragment;
import com.lanbera.neuro.community.ReportDialogFragment;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.bean.Comment;
import com.lanbera.neuro.community.newcommunity.CommunityTagFlowFragment;
import com.lanbera.neuro.community.newcommunity.comment.CommentEditFragment;
import com.lanbera.neuro.community.newcommunity.comment.CommentFragment;
import com.lanbera.neuro.configuration.ConfigurationFragment;
import com.lanbera.neuro.configuration.official.home.bean.OfficialConfigurationDetail;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.ChallengeDetailsResponse;
import com.lanbera.neuro.data.http.response.CommentListResponse;
import com.lanbera.neuro.data.http.response.CommunityHomeResponse;
import com.lanbera.neuro.data.http.response.PersonalCenterHomeResponse;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.utils.CommonDialog;
import com.lanbera.neuro.utils.DensityUtils;
import com.lanbera.neuro.utils.JsonTricks;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;
import com.lanbera.neuro.widget.rclayout.RCImageView;
import com.lanbera.neuro.widget.refresh.LoadMoreFooter;
import com.lanbera.neuro.widget.refresh.callback.LoadingCallBack;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Acts both as the presenter's view and as the adapter's row listener. Row callbacks arrive as
 * adapter positions and are checked against blogList bounds before use, because the list can be
 * cleared and refilled by a refresh.
 */
@RequiresPresenter(CommunityHomeDetailsPresenter.class)
public class CommunityHomeDetailsFragment extends BaseConnectBrainFragment<CommunityHomeDetailsPresenter> implements CommunityHomeDetailsView , CommunityHomeDetailsAdapter.OnOperateListener{
    @BindView(R.id.community_home_details_recyclerview)
    RecyclerView communityHomeDetailsRecyclerview;
    @BindView(R.id.challenge_back)
    ImageView challengeBack;
    @BindView(R.id.creat)
    ImageView creat;
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.guide)
    LinearLayout guide;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.float_constraintLayout)
    ConstraintLayout floatConstraintLayout;
    @BindView(R.id.float_content)
    TextView floatContent;
    @BindView(R.id.float_image)
    RCImageView floatImage;
    @BindView(R.id.float_image_content)
    TextView floatImageContent;
    @BindView(R.id.float_image_header)
    RCImageView floatImageHeader;
    @BindView(R.id.fl_comment_layout)
    FrameLayout flCommentLayout;
    /**
     * All network work goes through this presenter. initArguments also reaches the shared data
     * manager through it, so it must be bound before arguments are read.
     */
    @BindPresenter
    CommunityHomeDetailsPresenter mPresenter;
    DecorAdapter decorAdapter;
    /**
     * Number of the last page requested. getBlogList sets it to 0 on refresh and then adds one, so
     * a refresh asks for page 1 and each load-more asks for the next page. The incoming bundle can
     * preset it so that load-more continues after the caller's pages.
     */
    int page = 1;
    /**
     * Page size sent with every request. setBlogListData also uses it as a threshold: a response
     * with fewer than this many items ends load-more.
     */
    int length = 8;
    /**
     * Chooses which presenter API getBlogList calls, matched against the constants below. The
     * default 0, used when the bundle has no "type", shows only the passed list, with refresh and
     * load-more turned off.
     */
    int type;
    /**
     * Comments of the post under the float bubble, shown one at a time in order of
     * floatCommentListPosition.
     */
    List<Comment> commentList;
    List<Blog> blogList;
    private LoadMoreFooter loadMoreFooter;
    int matchId;
    CommunityHomeDetailsAdapter communityHomeDetailsAdapter;
    /**
     * Values for type. Each one maps to exactly one presenter call in getBlogList and one result
     * callback further down.
     */
    public static final int CHALLENGEDETAILS = 1;
    public static final int COMMUNITYHOMEAPI = 2;
    public static final int COMMUNITYHOME = 3;
    public static final int PERSONALCENTER = 4;
    public static final int OFFCIALDETAILS = 5;
    public static final int BUILDDETAILS = 6;
    @BindView(R.id.connect_brain)
    LinearLayout connectBrain;
    @BindView(R.id.comm_title_root)
    ConstraintLayout commTitleRoot;

    /**
     * Forwarded only by the COMMUNITYHOME request, together with sort_type, isSearch, com_mark and
     * matchId.
     */
    int offical_mark;
    int sort_type;
    CommentFragment commentFragment;
    Blog currentBlog;

    int height;
    int width;
    CommonDialog commonDialog;
    /**
     * Tag filter string, passed as-is to the COMMUNITYHOME request.
     */
    String com_mark;
    int commentPage = 1;
    /**
     * Adapter index to scroll to on open. A value of 0 or one outside the list causes no scroll.
     * It is also used to offset the guide overlay in onScrolled.
     */
    int position;
    int isSearch;
    /**
     * Owner of a PERSONALCENTER list. It is also compared in startPersonalCenter so that tapping
     * that user's portrait does nothing.
     */
    int userId;
    /**
     * For PERSONALCENTER, 1 selects community_list from the response and any other value selects
     * thumb_list.
     */
    int category;

    /**
     * Request key for OFFCIALDETAILS; build_id and order_type below are used the same way for
     * BUILDDETAILS.
     */
    int model_id;

    int build_id;

    int order_type;
    /**
     * Set to true in onPause, which lets onResume restart the bubble rotation. Before the first
     * pause it is false, so the first resume does not schedule a show.
     */
    boolean isShowCommentFloatView;
    MyHandler myHandler;
    /**
     * Every delay below is 3000 ms. The what codes 2 to 5 are distinct so that
     * MyHandler.handleMessage can tell the messages apart.
     */
    int requestCommntlistTime = 3 * 1000;
    int showFloatViewTime = 3 * 1000;
    int hintFloatViewTime = 3 * 1000;
    int setBlogBrowTime = 3 * 1000;
    int hintFloatViewWhat = 3;
    int showFloatViewWhat = 4;
    int requestCommntlistWhat = 2;
    int setBlogBrowWhat = 5;
    /**
     * These start at -1, so the first check against item 0 counts as a change and its action runs.
     * findLayoutManager updates each one after its action has compared against the old value.
     */
    int lastVideoPlayItemPosition = -1;
    int lastFloatViewItemPosition = -1;
    int lastSetBrowItemPosition = -1;
    /**
     * Index in blogList of the post whose comment list is open. It is used to update that row
     * after a comment is added or deleted.
     */
    int currentPosition = -1;

    /**
     * Index of the comment shown in the bubble. showFloatView adds one before reading, so -1 means
     * the next comment shown is index 0.
     */
    int floatCommentListPosition = -1;

    @Override
    public int setContentView() {
        return R.layout.fragment_community_home_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        isOnViewCreated = false;
        height = ViewLayoutUtils.getHeight();
        width = ViewLayoutUtils.getWidth();
        // Prefix joined to the relative image paths of comments when the bubble is filled.
        baseImageUrl = AppDataManager.getInstance().getBaseFileUrl();
        myHandler = new MyHandler(this);
        // blogList may already hold posts added in initArguments, so it is only created when still
        // null. initRecyclerView below reads type, position and blogList, so arguments must
        // already be loaded by this point.
        if (blogList == null){
            blogList = new ArrayList<>();
        }
        initTitle();
        setViewBg();
        initRecyclerView();
        initClick();
    }

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // Arguments come from a Bundle that a start method left on the shared AppDataManager, not
        // from getArguments. Each key is read only if present, so missing keys keep the field
        // defaults.
        AppDataManager appDataManager = mPresenter.getDataManager();
        Bundle b = appDataManager.bundle;
        if (b != null){
            if (b.containsKey("page")){
                page = b.getInt("page");
            }
            if (b.containsKey("type")){
                type = b.getInt("type");
            }
            if (b.containsKey("matchId")){
                matchId = b.getInt("matchId");
            }
            // Posts handed over by the caller are filtered and prepared by dispose before they are
            // appended.
            List<Blog> blogListDB = b.getParcelableArrayList("blogList");
            if (blogListDB != null){
                blogListDB = dispose(blogListDB);
                if (blogList == null){
                    blogList = new ArrayList<>();
                }
                blogList.addAll(blogListDB);
            }
            if (b.containsKey("length")){
                length = b.getInt("length");
            }
            if (b.containsKey("com_mark")){
                com_mark = b.getString("com_mark");
            }
            if (b.containsKey("offical_mark")){
                offical_mark = b.getInt("offical_mark");
            }
            if (b.containsKey("sort_type")){
                sort_type = b.getInt("sort_type");
            }
            if (b.containsKey("isSearch")){
                isSearch = b.getInt("isSearch");
            }
            if (b.containsKey("userId")){
                userId = b.getInt("userId");
            }
            if (b.containsKey("category")){
                category = b.getInt("category");
            }
            if (b.containsKey("position")) {
                position = b.getInt("position");
            }
            if (b.containsKey("model_id")) {
                model_id = b.getInt("model_id");
            }

            if (b.containsKey("build_id")) {
                build_id = b.getInt("build_id");
            }

            if (b.containsKey("order_type")) {
                order_type = b.getInt("order_type");
            }
        }
        // The shared bundle is cleared after one read so that a later navigation cannot pick up
        // these arguments again.
        appDataManager.bundle = null;
    }

    private void initClick() {
        ViewClickUtils.setClick(challengeBack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Tapping the bubble opens the comments of the post the bubble belongs to, which is the
        // first-visible index recorded when the comment request was scheduled.
        ViewClickUtils.setClick(floatConstraintLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lastFloatViewItemPosition >= 0 && blogList.size() > lastFloatViewItemPosition){
                    Blog blog = blogList.get(lastFloatViewItemPosition);
                    if (blog != null){
                        currentBlog = blog;
                        currentPosition = lastFloatViewItemPosition;
                        showCommentListFragment(blog.com_id,blog.cot_count,blog.user_id);
                    }
                }
            }
        });
    }

    private void setViewBg() {
        ViewColorUtils.setColor(connectBrain,getResources().getColor(R.color.purple_translucent_30));
        ViewColorUtils.setColor(floatConstraintLayout,getResources().getColor(R.color.purple_translucent_30));
    }

    /**
     * Returns a new list without nulls and without posts whose category is "2" or "4". It changes
     * the kept Blog objects in place: their tag list is rebuilt from offical_mark via
     * Blog.getMarkList, and then one MarkBean with id 100 is added for each non-empty string in
     * the JSON array com_mark. For example, com_mark ["a","","b"] adds two tags, a and b. It also
     * fills com_picList from com_pic when com_picList is empty.
     */
    private List<Blog> dispose(List<Blog> blogListDB){
        List<Blog> blogList = new ArrayList<>();
        for (int x = 0; x < blogListDB.size(); x++) {
            Blog blog = blogListDB.get(x);
            if (blog != null) {
                if (TextUtils.equals("2",blog.category)){
                    continue;
                }
                if (TextUtils.equals("4",blog.category)){
                    continue;
                }
                // The tag list is reset first so that com_mark tags do not pile up when the same
                // Blog passes through dispose again, for example when the caller's list is reused.
                blog.markListBean = null;
                if (!TextUtils.isEmpty(blog.offical_mark)) {
                    Blog.getMarkList(blog);
                }
                if (!TextUtils.isEmpty(blog.com_mark)) {
                    List<String> marks = (List<String>) JsonTricks.getSimpleObject(blog.com_mark, new TypeToken<List<String>>() {
                    }.getType());
                    // If the decoder returns null for com_mark, no com_mark tags are added.
                    if (marks != null) {
                        for (int j = 0; j < marks.size(); j++) {
                            String mark = marks.get(j);
                            if (!TextUtils.isEmpty(mark)) {
                                CommunityHomeResponse.MarkBean markBean = new CommunityHomeResponse.MarkBean();
                                markBean.setMark_name(mark);
                                markBean.setMark_id(100);
                                if (blog.markListBean == null) {
                                    blog.markListBean = new ArrayList<>();
                                }
                                blog.markListBean.add(markBean);
                            }
                        }
                    }
                }
                if ((blog.com_picList == null || blog.com_picList.isEmpty()) && !TextUtils.isEmpty(blog.com_pic)) {
                    Blog.getComPicList(blog);
                }
                blogList.add(blog);
            }

        }
        return blogList;
    }

    private void initRecyclerView() {
        communityHomeDetailsRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter holds this same blogList instance, so clearing or adding to blogList and
        // then notifying decorAdapter is enough to update rows. The DecorAdapter wrapper supplies
        // the load-more footer and the empty view.
        communityHomeDetailsAdapter = new CommunityHomeDetailsAdapter(blogList, baseImageUrl);
        decorAdapter = new DecorAdapter(communityHomeDetailsAdapter);
        communityHomeDetailsAdapter.setmOnOperateListener(this);
        communityHomeDetailsRecyclerview.setAdapter(decorAdapter);
        // The swipe guide appears only the first time this screen is opened; the stored flag is
        // cleared at once.
        if (User_SP.getFirstCommunityDetails()) {
            guide.setVisibility(View.VISIBLE);
            User_SP.setFirstCommunityDetails(false);
        }
        if (type != 0) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getBlogList(false);
                }
            });
            loadMoreFooter = new LoadMoreFooter<List<Blog>>(new LoadMoreFooter.LoadMoreListener<List<Blog>>() {
                @Override
                public void onLoadMore(LoadingCallBack<List<Blog>> callBack) {
                    getBlogList(true);
                }
            });
            // With no posts handed over, the first page is fetched now. Otherwise the footer is
            // armed so that load-more can continue from the preset page.
            if (blogList.size() <= 0) {
                getBlogList(false);
            } else {
                loadMoreFooter.setLoadMore(true);
            }
            decorAdapter.setFooterLoadMore(loadMoreFooter);
        } else {
            // With type 0 there is nothing to fetch, so pull-to-refresh is turned off and an empty
            // list shows the empty view.
            swipeRefreshLayout.setEnabled(false);
            if (blogList == null || blogList.isEmpty()){
                decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_list_null, communityHomeDetailsRecyclerview));
            }
        }
        // Snapping makes each fling settle on one full-height post, so the first visible position
        // is the current post.
        new PagerSnapHelper().attachToRecyclerView(communityHomeDetailsRecyclerview);

        if (position > 0 && blogList.size() > position){
            communityHomeDetailsRecyclerview.scrollToPosition(position);
        }

        // No idle scroll event fires for the starting item, so after 100 ms of layout the three
        // per-post actions run once by hand.
        communityHomeDetailsRecyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The what codes 0, 2 and 3 select video start, bubble scheduling and browse
                // recording in findLayoutManager. Float (2) must come before browse (3), because
                // scheduling the bubble clears every pending message.
                findLayoutManager(communityHomeDetailsRecyclerview,0);
                findLayoutManager(communityHomeDetailsRecyclerview,2);
                findLayoutManager(communityHomeDetailsRecyclerview,3);
            }
        },100);

        communityHomeDetailsRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    findLayoutManager(recyclerView,0);
                    findLayoutManager(recyclerView,2);
                    findLayoutManager(recyclerView,3);
                    // The guide is hidden the first time scrolling settles.
                    if (guide.getVisibility() == View.VISIBLE) {
                        guide.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (guide.getVisibility() == View.VISIBLE) {
                    // Keeps the guide at the starting post's place as content scrolls. With
                    // position 2 and a screen height of 2000, abs is 4000: a scroll offset of 4000
                    // puts the guide at y 0, and 4300 puts it at -300.
                    int abs = position * ViewLayoutUtils.getHeight();
                    guide.setY(-(communityHomeDetailsRecyclerview.computeVerticalScrollOffset() - abs));
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int lastItem = linearLayoutManager.findLastVisibleItemPosition();//获取最后一个可见view的位置
                    int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                    // If a video from this adapter (checked by play tag) is playing at a position
                    // outside the visible range, all videos are released, except while full
                    // screen.
                    if (GSYVideoManager.instance().getPlayPosition()>=0) {
                        //当前播放的位置
                        int position = GSYVideoManager.instance().getPlayPosition();
                        //对应的播放列表TAG
                        if (GSYVideoManager.instance().getPlayTag().equals(CommunityHomeDetailsAdapter.class.getSimpleName()) && (position < firstItem || position > lastItem)) {
                            if (GSYVideoManager.isFullState(mActivity)) {
                                return;
                            }
                            GSYVideoManager.releaseAllVideos();
                            Timber.i("releaseAllVideos");
                        }
                    }
                }
            }
        });
    }

    /**
     * When offline, it stops whichever indicator is running, shows a toast and, if no posts are
     * shown, sets the disconnected view. When online, a refresh restarts at page 1 and load-more
     * asks for page + 1, using the request chosen by type. Results come back through the view
     * callbacks below.
     */
    private void getBlogList(boolean isloadMore) {
        if (!mPresenter.mDataManager.isNetworkAvailable()) {
            if (!isloadMore) {
                swipeRefreshLayout.setRefreshing(false);
            } else {
                loadMoreFooter.onSuccess();
            }
            showNegativeToast(R.string.cr_no_internet,"");
            if (blogList == null || blogList.isEmpty()){
                decorAdapter.setEmptyView(ViewLayoutUtils.getNetDisconnectView(communityHomeDetailsRecyclerview));
            }
            return;
        }
        if (!isloadMore) {
            swipeRefreshLayout.setRefreshing(true);
            page = 0;
        }
        page += 1;
        if (type == CHALLENGEDETAILS){
            mPresenter.getChallengeDetailsApi(matchId, page, length, isloadMore);
        }else if (type == COMMUNITYHOME){
            mPresenter.getCommunityTagAndSearchApi(page,length,offical_mark,matchId,isSearch,sort_type,com_mark,isloadMore);
        }else if (type == COMMUNITYHOMEAPI){
            // Only the community home request also receives the current list, and only on
            // load-more; a refresh passes null.
            List<Blog> objectList = null;
            if (isloadMore) {
                objectList = blogList;
            }
            mPresenter.getCommunityHomeApi(page, length,isloadMore,objectList);
        }else if (type == PERSONALCENTER){
            mPresenter.getPersonalCenterHomeApi(page,length,category,userId,isloadMore);
        }else if (type == OFFCIALDETAILS){
            mPresenter.getDetailOfficeModel(model_id,page,length,isloadMore);
        }else if (type == BUILDDETAILS){
            mPresenter.detailBuild(build_id,order_type,page,length,isloadMore);
        }
    }

    /**
     * Finds the first visible position and runs the action chosen by what, then records that
     * position for the action. Each action only does work when the position differs from its last
     * record, so repeated idle events on the same post do nothing.
     */
    private void findLayoutManager(@NonNull RecyclerView recyclerView, int what){
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager){
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            if (what == 0) {
                showPlayerVideo(recyclerView, firstVisibleItem);
                lastVideoPlayItemPosition = firstVisibleItem;
            }else if (what == 2) {
                requestFloatData(recyclerView, firstVisibleItem);
                lastFloatViewItemPosition = firstVisibleItem;
            }else if (what == 3) {
                setBlogBrow(firstVisibleItem);
                lastSetBrowItemPosition = firstVisibleItem;
            }
            Timber.i("firstVisibleItem = %d",firstVisibleItem);
        }
    }

    /**
     * Starts playback only when the post's holder is a video holder. Other holders, or a null
     * holder for a row not yet laid out, are ignored.
     */
    public void showPlayerVideo(RecyclerView recyclerView, int firstVisibleItem) {
        if (lastVideoPlayItemPosition != firstVisibleItem) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItem);
            if (viewHolder instanceof CommunityHomeDetailsAdapter.CommunityDetailsVideoHolder) {
                CommunityHomeDetailsAdapter.CommunityDetailsVideoHolder videoHolder = (CommunityHomeDetailsAdapter.CommunityDetailsVideoHolder) viewHolder;
                videoHolder.vVideoPlayer.startPlayLogic();
            }
        }
    }

    /**
     * When the post changes, it clears every pending message, hides the bubble and schedules the
     * comment fetch 3 s later, so quick swipes cancel earlier fetches. The bubble is aligned to
     * the comment counter after layout. For example, with height 2000, a counter at y 1500 that is
     * 60 high, width 1080 and x 950, the bottom margin is 440 and the right margin is 130. This
     * places the bubble's bottom at the counter's bottom and its right edge at the counter's left.
     */
    public void requestFloatData(@NonNull RecyclerView recyclerView, int firstVisibleItem) {
        if (lastFloatViewItemPosition != firstVisibleItem) {
            isStopFlowViewShow = false;
            if (myHandler != null) {
                myHandler.removeCallbacksAndMessages(null);
            }else {
                myHandler = new MyHandler(this);
            }
            hintFloatView();
            Message message = Message.obtain();
            message.what = requestCommntlistWhat;
            message.arg1 = firstVisibleItem;
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItem);
            if (viewHolder instanceof CommunityHomeDetailsAdapter.CommunityDetailsBaseHolder){
                CommunityHomeDetailsAdapter.CommunityDetailsBaseHolder blogVideoHolder = (CommunityHomeDetailsAdapter.CommunityDetailsBaseHolder) viewHolder;
                blogVideoHolder.tvCommentNum.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        if (blogVideoHolder != null && blogVideoHolder .tvCommentNum != null){
                            blogVideoHolder.tvCommentNum.getLocationOnScreen(location);
                            int commentHeight = blogVideoHolder.tvCommentNum.getHeight();
                            if (floatConstraintLayout != null) {
                                ViewLayoutUtils.setBottompMargen(floatConstraintLayout,height - location[1] - commentHeight);
                                ViewLayoutUtils.setRightMargen(floatConstraintLayout,width - location[0]);
                            }
                        }
                    }
                });
            }
            myHandler.sendMessageDelayed(message,requestCommntlistTime);
        }
    }

    /**
     * Schedules a browse record 3 s later. Moving to another post before then runs
     * requestFloatData first, which clears the pending record, so only a post that stays on screen
     * for 3 s is recorded.
     */
    public void setBlogBrow(int firstVisibleItem) {
        if (lastSetBrowItemPosition != firstVisibleItem) {
            if (myHandler == null) {
                myHandler = new MyHandler(this);
            }
            Message message = Message.obtain();
            message.what = setBlogBrowWhat;
            message.arg1 = firstVisibleItem;
            myHandler.sendMessageDelayed(message,setBlogBrowTime);
        }
    }

    private void initTitle() {
        challengeBack.setImageResource(R.drawable.icon_circle_back);
        creat.setColorFilter(0xffffffff);
        message.setColorFilter(0xffffffff);
        commTitleRoot.setBackground(null);
    }

    /**
     * Restarts the show/hide rotation only after a pause, when it was not stopped and comments are
     * loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        if (myHandler == null) {
            myHandler = new MyHandler(this);
        }
        if (!isStopFlowViewShow && isShowCommentFloatView && commentList != null && !commentList.isEmpty()){
            myHandler.sendEmptyMessageDelayed(showFloatViewWhat,showFloatViewTime);
        }
    }

    /**
     * Pauses video and drops every pending fetch, browse record and bubble message, then flags the
     * pause for onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        isShowCommentFloatView = true;
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void swichLanguage() {
        // Reloads the footer text and rebinds every row so that visible strings switch language.
        if (loadMoreFooter != null){
            loadMoreFooter.updateLanguage();
        }
        if (decorAdapter != null){
            decorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Besides popping the navigation stack, it releases video and drops and nulls the handler. The
     * other methods recreate the handler when they find it null. It returns true to consume the
     * back press.
     */
    @Override
    public boolean onBackPressed() {
        NavController navController = Navigation.findNavController(challengeBack);
        navController.popBackStack();
        GSYVideoManager.releaseAllVideos();
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        return true;
    }

    @Override
    public void onPortraitClick(int user_id) {
        startPersonalCenter(user_id);
    }

    @Override
    public void onLikeClick(int position) {
        if (User_SP.isLogin()) {
            if (position >= 0 && blogList.size() > position){
                // Requires login and a valid index. The presenter receives the adapter and
                // RecyclerView so it can refresh the row itself.
                mPresenter.likeBlog(position,blogList.get(position),communityHomeDetailsAdapter,communityHomeDetailsRecyclerview);
            }
        }else {
            gotoLogin();
        }
    }

    @Override
    public void onCommentClick(int position) {
        if (position >= 0 && blogList.size() > position){
            Blog blog = blogList.get(position);
            if (blog != null){
                // currentBlog and currentPosition must be set before the list opens, because the
                // add, delete and reply callbacks use them.
                currentBlog = blog;
                currentPosition = position;
                showCommentListFragment(blog.com_id,blog.cot_count,blog.user_id);
            }
        }
    }

    /**
     * Becomes true when the comment list opens or the bubble runs past its last comment. It blocks
     * onResume from restarting the rotation and is reset when the first visible post changes.
     */
    boolean isStopFlowViewShow;
    /**
     * Stops the bubble and builds a new comment list. Any existing list and edit fragments are
     * removed first, so at most one fragment exists for each tag. Commits run immediately so that
     * the hide methods can find the fragments by tag right away.
     */
    public void showCommentListFragment(int com_id,int cot_count,int user_id){
        flCommentLayout.setVisibility(View.VISIBLE);
        isStopFlowViewShow = true;
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        hintFloatView();
        FragmentManager supportFragmentManager = getChildFragmentManager();
        commentFragment = CommentFragment.getInstance(1, com_id,cot_count,user_id);
        commentFragment.setListener(new CommentFragment.MyListener() {
            @Override
            public void onHideAnimEnd(int cot_count) {
                hideCommentListFragment();
            }

            @Override
            public void onAddComment() {
                if (User_SP.isLogin()){
                    // Passes 0 as parent and level, which makes the new comment a top-level
                    // comment on currentBlog.
                    showCommentEditFragment(currentBlog.com_id,0,0,currentBlog.user_id,currentBlog.nick_name);
                }else {
                    gotoLogin();
                }
            }

            @Override
            public void deleteCommentSuccess(int deleteCommentCount) {
                if (currentBlog != null){
                    // Subtracts the number of deleted comments, then lets the presenter rebind the
                    // row at currentPosition.
                    currentBlog.cot_count = currentBlog.cot_count - deleteCommentCount;
                    mPresenter.notifyBlogDataChange(currentBlog,currentPosition,communityHomeDetailsAdapter,communityHomeDetailsRecyclerview,false);
                }
            }

            @Override
            public void onReplyComment(Comment comment) {
                if (User_SP.isLogin()){
                    showCommentEditFragment(comment.com_id,comment.cot_id,comment.level_id,comment.user_id,comment.nick_name);
                }else {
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
        supportFragmentManager.beginTransaction().add(R.id.fl_comment_layout,commentFragment,"CommentFragment").commitNowAllowingStateLoss();
    }

    /**
     * Clicks on the list owner's own portrait (userId) are ignored. The signed-in user's id opens
     * their own center, or login if signed out. Any other id opens that user's page.
     */
    private void startPersonalCenter(int user_id) {
        if (userId != user_id){
            if (user_id == User_SP.getUserId()){
                if (User_SP.isLogin()) {
                    PersonalCenterFragment.startPersonalCenterFragment(communityHomeDetailsRecyclerview);
                }else {
                    gotoLogin();
                }
            }else {
                OtherPersonalCenterFragment.startOtherPersonalCenterFragment(user_id, communityHomeDetailsRecyclerview);
            }
        }
    }

    public void showCommentEditFragment(int com_id, int parent_id, int level_id, int user_id, String nick_name){
        FragmentManager supportFragmentManager = getChildFragmentManager();
        // A level of 0 falls back to parent_id: replying to comment 57 with level 0 sends 57 as
        // both parent and level.
        CommentEditFragment commentEditFragment = CommentEditFragment.getInstance(1,com_id,parent_id,level_id == 0 ? parent_id : level_id, user_id,nick_name);
        commentEditFragment.setListener(new CommentEditFragment.OnBackPressedListener() {
            @Override
            public void onBackPressed() {
                hideCommentEditFragment();
            }

            @Override
            public void onPublishSuccess(Comment comment) {
                hideCommentEditFragment();
                //刷新CommentFragment数据
                if (commentFragment != null){
                    // The open list is told the new total (its count plus one) along with the
                    // comment itself.
                    commentFragment.publishCommentSuccess(commentFragment.commentCount + 1,comment);
                }
                //刷新社区首页里的主贴评论数据
                if (currentBlog != null){
                    // currentBlog is incremented, and then the entry at currentPosition is
                    // rebound. That entry is the same object when both were taken from blogList at
                    // that index.
                    currentBlog.cot_count = currentBlog.cot_count + 1;
                    if (currentPosition >= 0 && blogList != null && blogList.size() > currentPosition){
                        Blog blog = blogList.get(currentPosition);
                        if (blog != null){
                            mPresenter.notifyBlogDataChange(blog,currentPosition,communityHomeDetailsAdapter,communityHomeDetailsRecyclerview,false);
                        }
                    }
                }
            }
        });
        supportFragmentManager.beginTransaction().add(R.id.fl_comment_layout,commentEditFragment,"CommentEditFragment").commitNowAllowingStateLoss();
    }

    public void hideCommentEditFragment() {
        FragmentManager supportFragmentManager = getChildFragmentManager();
        Fragment fragment = supportFragmentManager.findFragmentByTag("CommentEditFragment");
        if (fragment != null){
            supportFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

    public void hideCommentListFragment() {
        // Any exception while removing the list fragment is printed and ignored.
        try {
            FragmentManager supportFragmentManager = getChildFragmentManager();
            Fragment fragment = supportFragmentManager.findFragmentByTag("CommentFragment");
            if (fragment != null){
                supportFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDownloadClick(int position) {
        if (User_SP.isLogin()) {
            if (position >= 0 && blogList.size() > position){
                mPresenter.collectConfiguration(position,blogList.get(position),decorAdapter,communityHomeDetailsAdapter,communityHomeDetailsRecyclerview);
            }
        }else {
            gotoLogin();
        }
    }

    @Override
    public void onNoLikeClick(int position) {
        if (User_SP.isLogin()) {
            if (position >= 0 && blogList.size() > position){
                mPresenter.dislike(position, blogList.get(position), communityHomeDetailsAdapter, communityHomeDetailsRecyclerview);
            }
        }else {
            gotoLogin();
        }
    }

    @Override
    public void startJointDetail(int position) {
        if (position >= 0 && blogList.size() > position){
            Blog blog = blogList.get(position);
            if (blog != null){
                Bundle bundle = new Bundle();
                bundle.putInt("bulid_id",blog.build_id);
                JointDevelopmentDetailFragment.startJointDevelopmentDetailFragment(communityHomeDetailsRecyclerview,bundle);
            }
        }
    }

    @Override
    public void onLongClickListener(int position,ImageView imageView) {
        // The dialog is built once and reused. Its three click handlers are bound again on each
        // long press so that they act on the current position.
        if (commonDialog == null) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.report_dialog_item, null);
            commonDialog = CommonDialog.createDialog(mActivity,view, DensityUtils.getWidth(mActivity) - ViewLayoutUtils.getDimensionDp(mContext,R.dimen.dp_275), ViewLayoutUtils.getDimensionDp(mContext,R.dimen.dp_192));
        }
        View view = commonDialog.findViewById(R.id.report_text);
        View cancle_text = commonDialog.findViewById(R.id.cancle_text);
        TextView save_image = (TextView) commonDialog.findViewById(R.id.save_image);
        Blog blog = null;
        if (position >= 0 && blogList.size() > position){
            blog = blogList.get(position);
            if (blog != null){
                // The save label depends on whether the post has a video path.
                if (!TextUtils.isEmpty(blog.com_video_path)) {
                    save_image.setText(LanguageUtils.getLanguageString(R.string.cr_cm_save_video));
                } else {
                    save_image.setText(LanguageUtils.getLanguageString(R.string.cr_cm_save_pic));
                }
            }
        }
        ViewClickUtils.setClick(cancle_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });

        Blog finalBlog = blog;
        ViewClickUtils.setClick(save_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving requires login. A video is downloaded from the base file URL plus its
                // path; otherwise the image is saved. If the position was out of range, finalBlog
                // is null and nothing is saved.
                commonDialog.dismiss();
                if (User_SP.isLogin()) {
                    if (finalBlog != null){
                        if (!TextUtils.isEmpty(finalBlog.com_video_path)) {
                            String url = AppDataManager.getInstance().getBaseFileUrl() + finalBlog.com_video_path;
                            mPresenter.downLoadVideo(url);
                        } else {
                            mPresenter.saveImage(finalBlog,save_image.getContext(),imageView);
                        }
                    }
                }else {
                    gotoLogin();
                }
            }
        });
        ViewClickUtils.setClick(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                onReportClick(position);
            }
        });
        if (commonDialog != null && !commonDialog.isShowing()) {
            commonDialog.show();
        }
    }

    /**
     * Asks for a report type after login and reports the post at that index if it is still in
     * range. It returns false in every case.
     */
    public boolean onReportClick(int position) {
        if (User_SP.isLogin()) {
            BaseDialogFactory.createReportDialog(new ReportDialogFragment.OnReportSelectedListener() {
                @Override
                public void onReportSelected(BaseDialogFragment baseDialogFragment, int reportType) {
                    Timber.i("reportType = %d", reportType);
                    if (position >= 0 && blogList.size() > position){
                        mPresenter.reportBlog(blogList.get(position),reportType);
                    }
                }
            }).show(getFragmentManager(), "report_dialog");
        }else {
            gotoLogin();
        }
        return false;
    }

    @Override
    public void onTagClick(int position, CommunityHomeResponse.MarkBean markBean) {
        // The tapped tag is handed to the next screen through the shared data manager before
        // navigating.
        mPresenter.mDataManager.setMarkBean(markBean);
        CommunityTagFlowFragment.startCommunityTagFlowFragment(communityHomeDetailsRecyclerview);
    }

    public void gotoLogin() {
        LoginFragment.startLoginFragment(challengeBack);
    }

    /**
     * A non-empty list resets the bubble to its first comment, shows it at once and schedules a
     * hide in 3 s. From then on, MyHandler alternates hide and show every 3 s, advancing one
     * comment per show.
     */
    @Override
    public void setCommentListResponse(CommentListResponse commentListResponse) {
        if (commentListResponse != null){
            commentList = commentListResponse.list;
            if (commentList != null && !commentList.isEmpty()){
                floatCommentListPosition = -1;
                showFloatView();
                myHandler.sendEmptyMessageDelayed(hintFloatViewWhat,hintFloatViewTime);
            }
        }
    }

    @Override
    public void setChallengeDetailsBean(ChallengeDetailsResponse challengeDetailsBean, boolean loadMore) {
        // A missing match_info is treated like an empty result.
        if (challengeDetailsBean != null && challengeDetailsBean.getMatch_info() != null){
            List<Blog> list = challengeDetailsBean.getMatch_info().getRank_list();
            setBlogListData(loadMore,false, list);
        }else {
            setBlogListData(loadMore,true,null);
        }
    }

    @Override
    public void getChallengeDetailsFailed(boolean loadMore) {
        getBlogListDataFailed();
    }

    @Override
    public void setCommunityHomeResponse(CommunityHomeResponse data, int page,boolean loadMore) {
        if (data != null) {
            setBlogListData(loadMore,false, data.getList());
        }else {
            setBlogListData(loadMore,true,null);
        }
    }

    @Override
    public void getCommunityHomeResponseFailed(boolean loadMore) {
        getBlogListDataFailed();
    }

    @Override
    public void setPersonalCenterHomeResponse(PersonalCenterHomeResponse data,int page, boolean isLoadMore) {
        if (data != null) {
            if (category == 1) {
                // category chooses which list of the personal center response fills the page.
                setBlogListData(isLoadMore,false, data.getCommunity_list());
            }else {
                setBlogListData(isLoadMore,false, data.getThumb_list());
            }
        }else {
            setBlogListData(isLoadMore,true, null);
        }
    }

    @Override
    public void getPersonalCenterHomeResponseFailed(boolean isLoadMore) {
        getBlogListDataFailed();
    }

    @Override
    public void downLoadConfigurationSuccess(int model_id) {
        ConfigurationFragment.downloadStartConfigurationFragment(challengeBack,model_id);
    }

    @Override
    public void getDetailOfficeModelFailed() {
        getBlogListDataFailed();
    }

    @Override
    public void getDetailOfficeModelSuccess(OfficialConfigurationDetail data,boolean on){
        if (data != null){
            setBlogListData(on,false,data.community_list);
        }else {
            setBlogListData(on,true,null);
        }
    }

    @Override
    public void detailBuildSuccess(JointDeveLopmentDetais data,boolean on) {
        if (data != null){
            setBlogListData(on,false,data.mod_list);
        }else {
            setBlogListData(on,true,null);
        }
    }

    @Override
    public void detailBuildFailed(boolean on) {
        getBlogListDataFailed();
    }

    /**
     * Every failed request stops the refresh spinner and puts the footer in its error state,
     * whether it was a refresh or a load-more.
     */
    private void getBlogListDataFailed(){
        swipeRefreshLayout.setRefreshing(false);
        loadMoreFooter.onError("", 1);
    }

    /**
     * A refresh clears blogList and re-arms load-more before adding filtered posts. Load-more
     * continues only when the raw response held at least length items, counted before dispose
     * removes any. For example, with length 8, 8 items with 2 filtered still allow more, while 5
     * items end paging. When getListNull is set nothing is added, and either the empty view or the
     * footer's end state is shown.
     */
    private void setBlogListData(boolean loadMore,boolean getListNull, List<Blog> list) {
        if (!loadMore) {
            swipeRefreshLayout.setRefreshing(false);
            loadMoreFooter.setLoadMore(true);
            blogList.clear();
        }
        if (!getListNull) {
            if (list != null && !list.isEmpty()) {
                List<Blog> blogListDB = dispose(list);
                blogList.addAll(blogListDB);
            }
            if (blogList.isEmpty()) {
                //获取数据为空
                decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_list_null, communityHomeDetailsRecyclerview));
            } else {
                //都有数据时
                if (list != null && !list.isEmpty() && list.size() >= length) {
                    loadMoreFooter.onSuccess();
                } else {
                    loadMoreFooter.onEmpty();
                }
            }
        }else {
            if (blogList.isEmpty()){
                decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_list_null, communityHomeDetailsRecyclerview));
            }else {
                loadMoreFooter.onEmpty();
            }
        }
        decorAdapter.notifyDataSetChanged();
    }

    private void showFloatView(){
        if (commentList != null && !commentList.isEmpty()){
            // The index advances first. Once it passes the end, for example on the fourth call
            // with three comments, the bubble is hidden, pending show messages are removed and the
            // stop flag is set.
            floatCommentListPosition = floatCommentListPosition + 1;
            if (commentList.size() <= floatCommentListPosition){
                isStopFlowViewShow = true;
                if (myHandler != null) {
                    myHandler.removeMessages(showFloatViewWhat);
                }
                hintFloatView();
                return;
            }
            Comment comment = commentList.get(floatCommentListPosition);
            if (comment != null){
                floatConstraintLayout.setVisibility(View.VISIBLE);
                floatContent.setText(StringUtils.isEmpty(comment.content));
                // Avatar and attached picture paths are relative, so the base file URL is
                // prepended.
                GlideUtils.setPortraitImageUrl(baseImageUrl + comment.head_path,floatImageHeader);
                if (!TextUtils.isEmpty(comment.com_pic_path)){
                    floatImage.setVisibility(View.VISIBLE);
                    floatImageContent.setVisibility(View.VISIBLE);
                    floatImageContent.setText(StringUtils.isEmpty(comment.ref_com_title));
                    GlideUtils.setImageUrl(baseImageUrl + comment.com_pic_path,floatImage);
                }else {
                    floatImage.setVisibility(View.GONE);
                    floatImageContent.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped so that none are handled after destroy.
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
    }

    private void hintFloatView(){
        floatConstraintLayout.setVisibility(View.GONE);
    }

    /**
     * Opens the screen with a fixed list. No type is set, so type stays 0 and refresh and
     * load-more are off. blogList must be an ArrayList for the cast to succeed.
     */
    public static void startCommunityHomeDetailsFragment(List<Blog> blogList, View view,int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("blogList", (ArrayList<? extends Parcelable>) blogList);
        bundle.putInt("position",position);
        AppDataManager.getInstance().bundle = bundle;
        NavController navController = Navigation.findNavController(view);
        navController.navigate(R.id.action_to_communityhomedetails);
    }

    /**
     * Uses a caller-built bundle; the keys it contains decide type and the other request fields.
     */
    public static void startCommunityHomeDetailsFragment(View view,Bundle bundle){
        AppDataManager.getInstance().bundle = bundle;
        NavController navController = Navigation.findNavController(view);
        navController.navigate(R.id.action_to_communityhomedetails);
    }

    /**
     * Opens a challenge's posts with type CHALLENGEDETAILS. The caller's page and length are
     * carried over, so the first load-more asks for page + 1.
     */
    public static void startChallengeDetaisToCommunityHomeDetailsFragment(int page, int length, List<Blog> blogList, View view, int matchId,int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        bundle.putInt("length", length);
        bundle.putInt("matchId", matchId);
        bundle.putInt("type",CommunityHomeDetailsFragment.CHALLENGEDETAILS);
        bundle.putInt("isSearch",0);
        bundle.putInt("position",position);
        bundle.putParcelableArrayList("blogList", (ArrayList<? extends Parcelable>) blogList);
        AppDataManager.getInstance().bundle = bundle;
        NavController navController = Navigation.findNavController(view);
        navController.navigate(R.id.action_to_communityhomedetails);
    }

    /**
     * Holds the fragment only weakly so that delayed messages do not keep it alive. It reads the
     * what codes from the fragment's fields to choose a branch.
     */
    static class MyHandler extends Handler{
        WeakReference<CommunityHomeDetailsFragment> weakReference;

        public MyHandler(CommunityHomeDetailsFragment communityHomeDetailsFragment) {
            weakReference = new WeakReference<>(communityHomeDetailsFragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            CommunityHomeDetailsFragment fragment = weakReference.get();
            int what = msg.what;
            if (fragment.requestCommntlistWhat == what){
                int firstVisibleItem = msg.arg1;
                List<Blog> blogList = fragment.blogList;
                // The index is checked again because the list may have changed during the 3 s
                // delay. The comment fetch uses that post's com_id and the fragment's commentPage.
                if (firstVisibleItem >= 0 && blogList != null && blogList.size() > firstVisibleItem){
                    Blog blog = blogList.get(firstVisibleItem);
                    if (blog != null){
                        fragment.mPresenter.getCommunitycommentListApi(fragment.commentPage,blog.com_id);
                    }
                }
            }else if (fragment.setBlogBrowWhat == what){
                int firstVisibleItem = msg.arg1;
                List<Blog> blogList = fragment.blogList;
                if (firstVisibleItem >= 0 && blogList != null && blogList.size() > firstVisibleItem){
                    Blog blog = blogList.get(firstVisibleItem);
                    if (blog != null){
                        fragment.mPresenter.setCommunityDetailsBrowse(blog.com_id);
                    }
                }
            }else if (fragment.showFloatViewWhat == what){
                // Show, then schedule hide; the hide branch below schedules show. Together they
                // form a repeating 3 s on, 3 s off cycle.
                fragment.showFloatView();
                sendEmptyMessageDelayed(fragment.hintFloatViewWhat,fragment.hintFloatViewTime);
            }else if (fragment.hintFloatViewWhat == what){
                fragment.hintFloatView();
                sendEmptyMessageDelayed(fragment.showFloatViewWhat, fragment.showFloatViewTime);
            }
        }
    }
}
