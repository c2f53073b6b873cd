/*
 * Shows the community feed as a three-column staggered grid, with a header that holds sort tabs
 * and a row of tag chips. initView builds the title bar, the grid, the header and the click
 * handlers. initData asks for the first page. Every request goes through getBlogList to the
 * presenter, which answers through setCommunityHomeResponse or getCommunityHomeResponseFailed. Tab
 * and chip clicks write the shared filter fields (sort_type, offical_mark, com_mark, matchid) and
 * then reload page 1. Item taps read the same fields to open the matching detail screen.
 */
package com.lanbera.neuro.community.newcommunity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliya.adapter.DecorAdapter;
import com.aliya.adapter.divider.StaggeredBuilder;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.login.LoginFragment;
import com.lanbera.neuro.base.BaseConnectBrainFragment;
import com.lanbera.neuro.challagen.ChallengeDetailsFragment;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.bean.ClickMarkBean;
import com.lanbera.neuro.community.newcommunity.details.CommunityHomeDetailsFragment;
import com.lanbera.neuro.community.newcommunity.publish.PublishBlogFragment;
import com.lanbera.neuro.community.newcommunity.weight.FlowLayout;
import com.lanbera.neuro.configuration.ConfigurationFragment;
import com.lanbera.neuro.configuration.official.home.OfficialHomeFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.GlobalData;
import com.lanbera.neuro.data.http.response.CommunityHomeResponse;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.utils.DensityUtils;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.widget.indicator.MagicIndicator;
import com.lanbera.neuro.widget.indicator.commonnavigator.CommonNavigator;
import com.lanbera.neuro.widget.indicator.commonnavigator.abs.CommonNavigatorAdapter;
import com.lanbera.neuro.widget.indicator.commonnavigator.abs.IPagerIndicator;
import com.lanbera.neuro.widget.indicator.commonnavigator.abs.IPagerTitleView;
import com.lanbera.neuro.widget.indicator.indicators.LinePagerIndicator;
import com.lanbera.neuro.widget.indicator.titles.ScaleTransitionPagerTitleView;
import com.lanbera.neuro.widget.refresh.LoadMoreFooter;
import com.lanbera.neuro.widget.refresh.callback.LoadingCallBack;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter is reached through mPresenter for every network call. Through CommunityHomeView it
 * sends back feed pages, failures and download results.
 */
@RequiresPresenter(CommunityHomePresenter.class)
public class CommunityHomeFragment extends BaseConnectBrainFragment<CommunityHomePresenter> implements CommunityHomeView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.challenge_back)
    ImageView challangeBack;
    @BindView(R.id.connect_brain_type)
    ImageView connectBrainType;
    @BindView(R.id.connect_brain)
    LinearLayout connectBrain;
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.battery)
    View battery;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.creat)
    ImageView creat;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.community_recyclerview)
    RecyclerView communityRecyclerview;
    /**
     * Floating publish button. It also serves as the anchor view for navigating to the publish
     * screen.
     */
    @BindView(R.id.add_pulish)
    ImageView addPublish;

    /**
     * The adapter gets this same list, so it is cleared and refilled in place, never replaced. A
     * blog's index here equals its adapter position minus the DecorAdapter header count.
     */
    List<Blog> blogList;
    /**
     * Number of the last requested page. A fresh load sets it to 0 and then increments it, so it
     * starts at 1. A failed load-more decrements it.
     */
    int page;
    String baseImageUrl;

    DecorAdapter decorAdapter;
    CommunityHomeAdapter communityHomeAdapter;
    private CommunityHomeHeaderView communityHomeHeaderView;
    CommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * Index in clickMarkBeanList of the selected tag chip. 0 is the leading "All" chip.
     */
    int lastSelectTagPosition =0;
    /**
     * Sort type of the selected tab. 0 uses getCommunityHomeApi; any other value uses
     * getCommunityTagAndSearchApi with the chip filter.
     */
    int sort_type =0;
    /**
     * Mark id of the selected chip, set by setTagData. Ids 5 and 6 are sent to the server as 0.
     */
    int offical_mark;
    int matchid;
    /**
     * Label text of the selected chip. It is sent as the tag text in filtered requests.
     */
    String com_mark;
    /**
     * Page size. A response with fewer items than this ends load-more.
     */
    int length;
    /**
     * Last response from the presenter. While it is null, a failed offline load shows the
     * disconnected view instead of keeping old content.
     */
    CommunityHomeResponse communityHomeResponse;
    /**
     * One entry per tag chip, holding its views and mark. It is rebuilt by every initFlowLayout
     * call.
     */
    List<ClickMarkBean> clickMarkBeanList;
    private LoadMoreFooter loadMoreFooter;
    int clickPosition;
    @BindPresenter
    CommunityHomePresenter mPresenter;
    int margin;
    /**
     * Makes the tag row be rebuilt from server marks only for the first non-null response.
     */
    boolean isInitFlowLayoutSuccess;
    /**
     * The "All" chip (mark id 6) followed by the server's marks. This is what initFlowLayout
     * draws.
     */
    List<CommunityHomeResponse.MarkBean> markListAll;

    /**
     * Maps a chip index to the tab index last chosen while that chip was selected, so switching
     * chips restores its tab. Unknown chips read as 0.
     */
    SparseIntArray sparseArray;
    /**
     * Tab list read live by the navigator adapter. It has four entries while "All" is selected and
     * three otherwise, because the default tab is removed. Tab index and sort type are therefore
     * equal only while the default tab is present.
     */
    List<TabBean> tabTitle;
    /**
     * Index of the tab the indicator currently shows.
     */
    int lastSelectIndex;
    public CommunityHomeFragment(){
        this.page = 1;
        this.matchid = 0;
        this.com_mark = "";
        this.length = 12;
        this.clickPosition = 0;
    }
    /**
     * initTitlebar must run before initRecyclerView, because it sets margin, which is then used as
     * the grid's side padding.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        isOnViewCreated = false;
        initTitlebar();
        initRecyclerView();
        initClick();
    }

    private void initTitlebar() {
        title.setText(R.string.cr_home_community);
        search.setVisibility(View.VISIBLE);
        ViewColorUtils.setColor(connectBrain, getResources().getColor(R.color.color_3959FF));
        margin = ViewLayoutUtils.getMargin();
        ViewLayoutUtils.setCommRightMargen(message);
        ViewLayoutUtils.setCommLeftMargen(challangeBack);
    }

    private void initClick() {
        // The search icon navigates to the tag search screen.
        ViewClickUtils.setClick(search, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(search).navigate(R.id.action_to_community_search_tag);
            }
        });
        // Publishing needs a logged-in user; otherwise the login screen opens.
        ViewClickUtils.setClick(addPublish, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (User_SP.isLogin()) {
                    startPublishBlogFragment(null);
                } else {
                    gotoLogin();
                }
            }
        });
    }

    /**
     * While GlobalData reports a publish still in progress, only an uploading toast is shown. The
     * optional bundle is forwarded when present; the caller here passes null.
     */
    private void startPublishBlogFragment(Bundle bundle) {
        if (!GlobalData.getInstance().isPublishBlogSuccess()) {
            if (bundle!=null)
                PublishBlogFragment.startPublishBlogFragment(addPublish,bundle);
            else
                PublishBlogFragment.startPublishBlogFragment(addPublish);
        } else {
            showPositiveToast(R.string.cr_cm_uploading, "");
        }
    }

    /**
     * Wires pull-to-refresh, the grid, the item callbacks, the header with tabs and chips, and the
     * load-more footer. The header is added before initTabLayout and initFlowLayout use its views.
     */
    private void initRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 with the current chip filter.
                getBlogList(offical_mark, false);
            }
        });
        baseImageUrl = AppDataManager.getInstance().getBaseFileUrl();
        blogList = new ArrayList<>();
        communityRecyclerview.setPadding(margin, 0, margin, 0);
        // Three vertical columns. GAP_HANDLING_NONE stops the layout manager from moving items
        // between spans to close gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        communityRecyclerview.addItemDecoration(new StaggeredBuilder(mContext)
                .setSpace(20F)
                .setIncludeEdge(false)
                .build());
        communityRecyclerview.setLayoutManager(staggeredGridLayoutManager);
        // No item animator, so the full refreshes and range inserts from setCommunityHomeResponse
        // apply without animations.
        communityRecyclerview.setItemAnimator(null);
        communityHomeAdapter = new CommunityHomeAdapter(blogList, baseImageUrl);
        // DecorAdapter wraps the list adapter to add the header and the load-more footer. Its
        // positions count the header, so each callback subtracts getHeaderCount.
        decorAdapter = new DecorAdapter(communityHomeAdapter);
        communityHomeAdapter.setItemOnClickListener(new CommunityHomeAdapter.ItemOnClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Example: with one header view, a tap at adapter position 3 is blog index 2.
                int positionReal = position - decorAdapter.getHeaderCount();
                clickPosition = positionReal;
                if (positionReal>=0&&blogList.size()>positionReal){
                    Blog blog = blogList.get(positionReal);
                    if (blog!=null){
                        // Category "2" opens challenge details for the blog's match_id. Category
                        // "4" opens the official home page with its model_id. Any other category
                        // opens the swipeable details view.
                        if (TextUtils.equals("2",blog.category)){
                            ChallengeDetailsFragment.startChallengeDetails(communityRecyclerview,blog.match_id);
                        }else if(TextUtils.equals("4",blog.category)){
                            Bundle bundle = new Bundle();
                            bundle.putInt("model_id",blog.model_id);
                            OfficialHomeFragment.startOfficialHomeFragment(communityRecyclerview,bundle);
                        }else {
                            // The details view gets only ordinary blogs. For each skipped entry
                            // (null, "2" or "4") before the tapped one, the position shifts down
                            // by one. Example: tapping index 5 with a "2" at 1 and a "4" at 3
                            // gives position 3 in blogList1.
                            if (blogList.size()>0){
                                List<Blog> blogList1 = new ArrayList<>();
                                for (int i = 0;i<blogList.size();i++){
                                    Blog blog1 = blogList.get(i);
                                    if (blog1 != null&&!TextUtils.equals("2",blog1.category)&&!TextUtils.equals("4",blog1.category)){
                                        blogList1.add(blog1);
                                    }else {
                                        if (i<clickPosition){
                                            positionReal--;
                                        }
                                    }
                                }
                                // Page and length go along so the details view can keep paging
                                // from where the feed is.
                                Bundle bundle = new Bundle();
                                bundle.putInt("page",page);
                                bundle.putInt("length",length);
                                bundle.putInt("position",positionReal);
                                // For sort type 0 the details view is told to use the home API.
                                // Otherwise it gets the same filter values that getBlogList sends.
                                if (sort_type==0){
                                    bundle.putInt("type",CommunityHomeDetailsFragment.COMMUNITYHOMEAPI);
                                }else {
                                    bundle.putInt("type",CommunityHomeDetailsFragment.COMMUNITYHOME);
                                    String markText = "";
                                    int markParam = offical_mark;
                                    // Marks 5 and 6 are sent as offical_mark 0, and only mark 5
                                    // sends its tag text as com_mark. The field itself keeps its
                                    // value.
                                    if (offical_mark==5||offical_mark==6){
                                        if (offical_mark==5){
                                            markText = com_mark;
                                        }
                                        markParam = 0;
                                    }
                                    bundle.putString("com_mark",markText);
                                    bundle.putInt("offical_mark",markParam);
                                    bundle.putInt("sort_type",sort_type);
                                }

                                // The cast relies on blogList1 having been created as an
                                // ArrayList.
                                bundle.putParcelableArrayList("blogList", (ArrayList<? extends Parcelable>) blogList1);
                                CommunityHomeDetailsFragment.startCommunityHomeDetailsFragment(communityRecyclerview, bundle);
                            }
                        }
                    }

                }
            }

            @Override
            public void downLoadClick(int position) {
                if (User_SP.isLogin()) {
                    int positionInner = position-decorAdapter.getHeaderCount();
                    if (positionInner>=0&&blogList.size()>positionInner){
                        mPresenter.collectConfiguration(positionInner, blogList.get(positionInner),decorAdapter);
                    }
                } else {
                    gotoLogin();
                }
            }

            @Override
            public void likeClick(int position) {
                if (User_SP.isLogin()) {
                    int positionInner = position-decorAdapter.getHeaderCount();
                    if (positionInner>=0&&blogList.size()>positionInner){
                        // Unlike the download call, the like call gets the adapter position back
                        // (blog index plus header count), along with the inner adapter and the
                        // RecyclerView.
                        mPresenter.likeBlog(positionInner+decorAdapter.getHeaderCount(), blogList.get(positionInner), communityHomeAdapter, communityRecyclerview);
                    }
                } else {
                    gotoLogin();
                }
            }
        });

        communityRecyclerview.setAdapter(decorAdapter);
        // The header is inflated against the grid for layout params without attaching it, then
        // handed to DecorAdapter as its header view.
        View view = getLayoutInflater().inflate(R.layout.community_home_header, communityRecyclerview, false);
        communityHomeHeaderView = new CommunityHomeHeaderView(view);
        decorAdapter.addHeaderView(view);
        // Until a response arrives, the tag row holds only the local "All" chip with mark id 6.
        markListAll = new ArrayList<>();
        CommunityHomeResponse.MarkBean markBean = new CommunityHomeResponse.MarkBean();
        markBean.setMark_name(getString(R.string.cr_all));
        markBean.setMark_id(6);
        // Created once and seeded so that chip 0 starts on tab 0. If this runs again, the mappings
        // already stored are kept.
        if (sparseArray==null){
            sparseArray = new SparseIntArray();
            sparseArray.put(0,sort_type);
        }
        markListAll.add(markBean);
        initFlowLayout(markListAll);

        initTabLayout();
        // The footer asks for the next page with the current chip filter.
        loadMoreFooter = new LoadMoreFooter<List<Blog>>(new LoadMoreFooter.LoadMoreListener<List<Blog>>() {
            @Override
            public void onLoadMore(LoadingCallBack<List<Blog>> callBack) {
                getBlogList(offical_mark, true);
            }
        });
        decorAdapter.setFooterLoadMore(loadMoreFooter);
    }
    /**
     * Holds the header's views. ButterKnife binds them against the inflated header view, not the
     * fragment's root.
     */
    class CommunityHomeHeaderView {
        @BindView(R.id.tabLayout)
        MagicIndicator tabLayout;
        @BindView(R.id.tag_more)
        TextView tagMore;
        @BindView(R.id.flowLayout)
        FlowLayout flowLayout;
        public CommunityHomeHeaderView(View view) {
            ButterKnife.bind(this, view);
        }
    }
    public void gotoLogin() {
        LoginFragment.startLoginFragment(communityRecyclerview);
    }
    /**
     * Builds four tabs with sort types 0 to 3 and attaches them to the header's indicator.
     */
    private void initTabLayout(){
        tabTitle =new ArrayList<>();
        tabTitle.add(new TabBean(getString(R.string.cr_cm_default),0));
        tabTitle.add(new TabBean(getString(R.string.cr_cm_new_publish),1));
        tabTitle.add(new TabBean(getString(R.string.cr_cm_hot),2));
        tabTitle.add(new TabBean(getString(R.string.cr_cm_more_download),3));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.25f);
        // getCount and getTitleView read tabTitle each time, so notifyDataSetChanged after editing
        // the list rebuilds the titles.
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_20);
            @Override
            public int getCount() {
                return tabTitle == null ? 0 : tabTitle.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitle.get(index).getTabName());
                // The first title gets no left padding, so the row starts flush.
                if (index!=0){
                    simplePagerTitleView.setPadding(padding,0,0,0);
                }
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_9ac4ff));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_3287FE));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp_18));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the tab already selected does nothing. Otherwise the choice is
                        // remembered for the current chip, the adapter gets the new sort type, and
                        // page 1 is reloaded. The indicator is moved by hand with onPageSelected
                        // and onPageScrolled(index, 0, 0), since it is not attached to a pager
                        // here.
                        if (lastSelectIndex!=index){
                            sort_type = tabTitle.get(index).getSort_type();
                            sparseArray.put(lastSelectTagPosition,index);
                            communityHomeAdapter.setSortType(sort_type);
                            getCommunityTagAndSwichTab(offical_mark);
                            communityHomeHeaderView.tabLayout.onPageSelected(index);
                            communityHomeHeaderView.tabLayout.onPageScrolled(index,0,0);
                        }

                        // Updated on every tap, so a repeat tap stays a no-op.
                        lastSelectIndex = index;
                    }
                });
                return simplePagerTitleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setYOffset(DensityUtils.dip2px(context, 5));
                indicator.setColors(getResources().getColor(R.color.color_ff8225));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        communityHomeHeaderView.tabLayout.setNavigator(commonNavigator);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getBlogList(offical_mark, false);
    }
    @Override
    protected void swichLanguage() {
        title.setText(R.string.cr_home_community);
        if (communityHomeResponse != null) {
            // Rebuilding the chips draws "All" as selected again. If another chip was selected, it
            // is restyled as selected and "All" as not selected. setTagData(true, …) also reloads
            // page 1 for that chip.
            setFlowData(communityHomeResponse);
            if (lastSelectTagPosition>0&&lastSelectTagPosition<clickMarkBeanList.size()){
                ClickMarkBean allClickMarkBean = clickMarkBeanList.get(0);
                setTagData(false, allClickMarkBean.getMarkBean().getMark_id(), 0, allClickMarkBean.getTagText(),
                        allClickMarkBean.getBgView(), allClickMarkBean.getCircleView());
                ClickMarkBean selectClickMarkBean = clickMarkBeanList.get(lastSelectTagPosition);
                CommunityHomeResponse.MarkBean selectMarkBean = selectClickMarkBean.getMarkBean();
                setTagData(true, selectMarkBean.getMark_id(), selectMarkBean.getMatch_id(), selectClickMarkBean.getTagText(),
                        selectClickMarkBean.getBgView(), selectClickMarkBean.getCircleView());
            }
        }
        if (decorAdapter!=null){
            decorAdapter.notifyDataSetChanged();
        }
        if (loadMoreFooter!=null){
            loadMoreFooter.updateLanguage();
        }
        // Names are matched by sort type, not by index, because the default tab may have been
        // removed and the indexes shifted.
        if (tabTitle!=null){
            for (int i=0;i<tabTitle.size();i++){
                TabBean tabBean = tabTitle.get(i);
                if (tabBean.getSort_type()==0){
                    tabBean.setTabName(getString(R.string.cr_cm_default));
                }else if (tabBean.getSort_type()==1){
                    tabBean.setTabName(getString(R.string.cr_cm_new_publish));
                }else if (tabBean.getSort_type()==2){
                    tabBean.setTabName(getString(R.string.cr_cm_hot));
                }else if (tabBean.getSort_type()==3){
                    tabBean.setTabName(getString(R.string.cr_cm_more_download));
                }
            }
            commonNavigatorAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Recreates one chip view per non-null mark, storing the loop index as the view's tag. The
     * first chip is drawn selected. The others are styled through setTagData(false, …), which
     * fetches nothing.
     */
    private void initFlowLayout(List<CommunityHomeResponse.MarkBean> mark_list) {
        if (clickMarkBeanList != null) {
            clickMarkBeanList.clear();
        } else {
            clickMarkBeanList = new ArrayList<>();
        }
        communityHomeHeaderView.flowLayout.removeAllViews();
        for (int i= 0;i< mark_list.size();i++){
            CommunityHomeResponse.MarkBean markBean = mark_list.get(i);
            if (markBean != null) {
                View bgView = getLayoutInflater().
                        inflate(R.layout.community_flow_tag, communityHomeHeaderView.flowLayout,false);
                View circleView = bgView.findViewById(R.id.circle_tag);
                TextView tagText = bgView.findViewById(R.id.tag_text);
                ClickMarkBean clickMarkBean = new ClickMarkBean(tagText,bgView,circleView,markBean);
                clickMarkBeanList.add(clickMarkBean);
                bgView.setTag(i);
                String markName = StringUtils.isEmpty(markBean.getMark_name());
                tagText.setText(markName);
                if (i==0) {
                    circleView.setVisibility(View.VISIBLE);
                    ViewColorUtils.setColor(circleView,getResources().getColor(R.color.white));
                    setTagDrawable(R.drawable.icon_all_tag_select,0, tagText, bgView);
                }else {
                    setTagData(false, markBean.getMark_id(), markBean.getMatch_id(), tagText, bgView,circleView);
                }
                bgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view tag gives the chip index. Tapping the selected chip does
                        // nothing.
                        int clickTagId = (int) bgView.getTag();
                        if (lastSelectTagPosition==clickTagId){
                            //nothing
                        }else {
                            ClickMarkBean clickMarkBean = clickMarkBeanList.get(clickTagId);
                            CommunityHomeResponse.MarkBean markBean = clickMarkBean.getMarkBean();
                            // Restores the tab remembered for this chip. Example: after choosing
                            // "Hot" (index 2) under "All", sparseArray holds 0→2. A chip never
                            // picked before reads 0. The default tab is then removed, so index 0
                            // becomes "New" with sort type 1.
                            final int clickIndex = sparseArray.get(clickTagId);
                            lastSelectIndex = clickIndex;
                            // "All" puts the default tab back at the front. Any other chip drops
                            // it when four tabs are present, leaving three.
                            if (markBean.getMark_id()==6){
                                tabTitle.add(0,new TabBean(getString(R.string.cr_cm_default),0));
                                commonNavigatorAdapter.notifyDataSetChanged();

                            }else {
                                if (tabTitle.size()>3){
                                    tabTitle.remove(0);
                                    commonNavigatorAdapter.notifyDataSetChanged();
                                }
                            }
                            // The new chip is styled as selected first; setTagData then stores its
                            // filter and reloads. After that the previous chip, still named by
                            // lastSelectTagPosition, is restyled as not selected. The matchId
                            // passed for it is ignored, because isclick is false.
                            if (tabTitle.size()>clickIndex){
                                sort_type = tabTitle.get(clickIndex).getSort_type();
                                communityHomeAdapter.setSortType(sort_type);
                                communityHomeHeaderView.tabLayout.onPageSelected(clickIndex);
                                communityHomeHeaderView.tabLayout.onPageScrolled(clickIndex,0,0);
                                setTagData(true, markBean.getMark_id(), markBean.getMatch_id(),tagText, bgView,clickMarkBean.getCircleView());
                                ClickMarkBean lastClickMarkBean = clickMarkBeanList.get(lastSelectTagPosition);
                                CommunityHomeResponse.MarkBean lastMarkBean = lastClickMarkBean.getMarkBean();
                                setTagData(false, lastMarkBean.getMark_id(), markBean.getMatch_id(),
                                        lastClickMarkBean.getTagText(), lastClickMarkBean.getBgView(),lastClickMarkBean.getCircleView());
                            }

                        }
                        // Set even when the remembered tab index is out of range and the block
                        // above was skipped.
                        lastSelectTagPosition = clickTagId;
                    }
                });
                communityHomeHeaderView.flowLayout.addView(bgView);
            }
        }
        // Runs after layout, so FlowLayout knows its row count. With more than one row, the chips
        // collapse to one row and the "more" toggle switches between one row and unlimited rows,
        // flipping its arrow icon. Otherwise the toggle is hidden but keeps its space.
        communityHomeHeaderView.flowLayout.post(new Runnable() {
            @Override
            public void run() {
                if (communityHomeHeaderView.flowLayout.getRowsCount()>1){
                    communityHomeHeaderView.flowLayout.setMaxRows(1);
                    communityHomeHeaderView.tagMore.setVisibility(View.VISIBLE);
                    communityHomeHeaderView.tagMore.setText(R.string.cr_more);
                    ViewLayoutUtils.setDrawableRight(communityHomeHeaderView.tagMore,R.drawable.icon_arrow_down_community);
                    ViewClickUtils.setClick(communityHomeHeaderView.tagMore, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (communityHomeHeaderView.flowLayout.getMaxRows()==1){
                                ViewLayoutUtils.setDrawableRight(communityHomeHeaderView.tagMore,R.drawable.icon_arrow_up_community);
                                communityHomeHeaderView.flowLayout.setMaxRows(Integer.MAX_VALUE);
                            }else {
                                ViewLayoutUtils.setDrawableRight(communityHomeHeaderView.tagMore,R.drawable.icon_arrow_down_community);
                                communityHomeHeaderView.flowLayout.setMaxRows(1);
                            }
                        }
                    });
                }else {
                    communityHomeHeaderView.tagMore.setVisibility(View.INVISIBLE);
                }

            }
        });

    }

    /**
     * Styles one chip by mark id, setting background and left icon. With isclick true, it also
     * makes the chip the active filter and reloads page 1; with false, it only hides the circle.
     * Ids outside 1–6 get only the white text and circle colour.
     */
    private void setTagData(boolean isclick, int markId, int matchId, TextView tagText, View bgView,View circleView) {
        if (isclick) {
            offical_mark = markId;
            com_mark = tagText.getText().toString();
            matchid = matchId;
            circleView.setVisibility(View.VISIBLE);
            getCommunityTagAndSwichTab(offical_mark);
        }else {
            circleView.setVisibility(View.GONE);
        }
        // White is the default for text and circle. Mark 5 overrides it with blue below.
        tagText.setTextColor(getResources().getColor(R.color.white));
        ViewColorUtils.setColor(circleView,getResources().getColor(R.color.white));

        if (markId == 1) {
            //公式指定
            setTagDrawable(isclick ? R.drawable.icon_officialpick_tag_select : R.drawable.icon_officialpick_tag_normal
                    , R.drawable.icon_officialpick_tag, tagText, bgView);
        } else if (markId == 2) {
            //挑战赛优秀作品
            setTagDrawable(isclick ? R.drawable.icon_winner_tag_select : R.drawable.icon_winner_tag_normal
                    , R.drawable.icon_winner_tag, tagText, bgView);
        } else if (markId == 3) {
            //教学
            setTagDrawable(isclick ? R.drawable.icon_teach_tag_select : R.drawable.icon_teach_tag_normal
                    , R.drawable.icon_teach_tag, tagText, bgView);
        } else if (markId == 4) {
            //挑战赛
            setTagDrawable(isclick ? R.drawable.icon_challenge_tag_select : R.drawable.icon_challenge_tag_normal
                    , R.drawable.icon_challenge_tag, tagText, bgView);
        } else if (markId == 5) {
            //非标签
            setTagDrawable(isclick ? R.drawable.icon_tag_select : R.drawable.icon_tag_normal
                    , 0, tagText, bgView);
            tagText.setTextColor(getResources().getColor(R.color.color_2D83FD));
            ViewColorUtils.setColor(circleView,getResources().getColor(R.color.color_2D83FD));
        } else if (markId == 6) {
            //全部
            setTagDrawable(isclick ? R.drawable.icon_all_tag_select : R.drawable.icon_all_tag_normal
                    , 0, tagText, bgView);
        }
    }

    /**
     * Always starts a fresh load (page 1), never a load-more.
     */
    private void getCommunityTagAndSwichTab(int markId) {
        getBlogList(markId,false);
    }
    /**
     * Offline: ends the spinner or the footer, shows a toast, and shows the disconnected view only
     * if nothing has ever loaded. Online: a fresh load shows the spinner and requests page 1,
     * while load-more requests the page after the last one. Example: after pages 1 and 2,
     * load-more requests page 3.
     */
    private void getBlogList(int markId, boolean loadMore) {
        if (!mPresenter.appDataManager.isNetworkAvailable()) {
            if (!loadMore) {
                swipeRefreshLayout.setRefreshing(false);
            } else {
                loadMoreFooter.onSuccess();
            }
            showNegativeToast(R.string.cr_no_internet, "");
            if (communityHomeResponse==null){
                decorAdapter.setEmptyView(ViewLayoutUtils.getNetDisconnectView(communityRecyclerview));
            }
        } else {
            if (!loadMore) {
                swipeRefreshLayout.setRefreshing(true);
                page=0;
            }
            page++;
            if (sort_type==0){
                // For load-more the home API call also receives the current blogList; for a fresh
                // load it receives null.
                List<Blog> listWrite = null;
                if (loadMore)
                    listWrite = blogList;
                mPresenter.getCommunityHomeApi(page, length, loadMore,listWrite);
            }else {
                // The parameter is tested, and the field keeps its value. Example: choosing
                // the "All" tag (6) sends offical_mark 0.
                int markParam = offical_mark;
                if (markId==5||markId==6){
                    markParam = 0;
                }
                mPresenter.getCommunityTagAndSearchApi(page, length, markParam, matchid,
                        0, sort_type, com_mark, loadMore);
            }
        }
    }

    /**
     * A leftResource of 0 adds no left icon and leaves any icon already on the text in place. The
     * background is always replaced.
     */
    private void setTagDrawable(int bgResoure, int leftResource, TextView tagText, View view) {
        if (leftResource > 0) {
            tagText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(leftResource), null, null, null);
            tagText.setCompoundDrawablePadding(4);
        }
        view.setBackground(getResources().getDrawable(bgResoure));

    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_community_home2;
    }

    /**
     * Presenter callback for one page. A fresh load stops the spinner, re-enables load-more and
     * empties the list before appending. Blog.getMarkList and Blog.getComPicList run on each
     * non-null blog before the page is appended.
     */
    @Override
    public void setCommunityHomeResponse(CommunityHomeResponse communityHomeResponse,int page,boolean loadmore) {
        this.communityHomeResponse = communityHomeResponse;
        List<Blog> childList = null;
        if (loadmore){
            //加载更多
        }else {
            swipeRefreshLayout.setRefreshing(false);
            loadMoreFooter.setLoadMore(true);
            blogList.clear();
        }
        if (communityHomeResponse != null) {
            childList = communityHomeResponse.getList();
            if (childList != null&&!childList.isEmpty()) {
                for (int i = 0; i < childList.size(); i++) {
                    Blog blog = childList.get(i);
                    if (blog != null) {
                        Blog.getMarkList(blog);
                        Blog.getComPicList(blog);
                    }
                }
                blogList.addAll(childList);
            }
            if (blogList.isEmpty()) {
                decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_list_null, communityRecyclerview));
            } else {
                // A full page means more may follow. Example: with length 12, receiving 12 calls
                // onSuccess, while receiving 7 calls onEmpty to end paging.
                if (childList != null&&!childList.isEmpty()&&childList.size()>=length){
                    loadMoreFooter.onSuccess();
                }else {
                    loadMoreFooter.onEmpty();
                }
            }
            // Server marks replace the local "All"-only row once. Later responses leave the chips
            // and their selection alone.
            if (!isInitFlowLayoutSuccess) {
                isInitFlowLayoutSuccess = true;
                setFlowData(communityHomeResponse);
            }
        } else {
            // A null response leaves the list as it is: the empty view if nothing is loaded,
            // otherwise paging ends.
            if (blogList.isEmpty()) {
                decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_list_null, communityRecyclerview));
            } else {
                loadMoreFooter.onEmpty();
            }
        }
        // Page 1 redraws everything. Later pages insert only the new range, which begins where
        // that page starts in blogList, after the header views. Example: 24 items after adding 12
        // gives start 12 plus the header count and count 12.
        if (page == 1) {
            decorAdapter.notifyDataSetChanged();
        } else if (page > 1) {
            if (childList != null&&!childList.isEmpty()) {
                decorAdapter.notifyItemRangeInserted(decorAdapter.getHeaderCount()+blogList.size()-childList.size(), childList.size());
            }

        }

    }

    /**
     * Rebuilds the tag row with "All" first, followed by the server's marks. A null mark list
     * leaves the current chips untouched.
     */
    private void setFlowData(CommunityHomeResponse communityHomeResponse) {
        List<CommunityHomeResponse.MarkBean> markList = communityHomeResponse.getMark_list();
        if (markList != null) {
            markListAll.clear();
            CommunityHomeResponse.MarkBean markBean = new CommunityHomeResponse.MarkBean();
            markBean.setMark_name(getString(R.string.cr_all));
            markBean.setMark_id(6);
            markListAll.add(markBean);
            markListAll.addAll(markList);
            initFlowLayout(markListAll);
        }
    }

    @Override
    public void getCommunityHomeResponseFailed(boolean loadmore) {
        if (loadmore) {
            page--;
        }
        swipeRefreshLayout.setRefreshing(false);
        loadMoreFooter.onError("",1);
    }

    @Override
    public void downLoadConfigurationSuccess(int modelId) {
        ConfigurationFragment.downloadStartConfigurationFragment(communityRecyclerview,modelId);
    }

    /**
     * Navigates to this screen using the navigation controller found from the given view.
     */
    public static void startCommunityHomeFragment(View view) {
        Navigation.findNavController(view).navigate(R.id.action_community);
    }
}
