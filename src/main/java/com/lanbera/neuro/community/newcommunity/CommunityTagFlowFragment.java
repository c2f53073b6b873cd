/*
 * Shows the blogs for one tag or search term in a three-column grid, with a header that holds the
 * sort tabs and a result count. The term and its mark and match ids come from the mark bean held
 * by the data manager and are read in initTitle, not from fragment arguments. getBlogListData
 * builds each request from shared fields (page, length, sort_type, offical_mark, matchid,
 * isSearch, searchText). The presenter answers through setCommunityResponse or
 * getCommunityResponseFailed, which fill itemDataList or roll back page. Pull-to-refresh, tab
 * changes and a return from the search screen restart at page 1, and the load-more footer asks for
 * the next page.
 */
package com.lanbera.neuro.community.newcommunity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.aliya.adapter.DecorAdapter;
import com.aliya.adapter.click.OnItemClickListener;
import com.aliya.adapter.divider.GridBuilder;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.login.LoginFragment;
import com.lanbera.neuro.base.BaseConnectBrainFragment;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.newcommunity.details.CommunityHomeDetailsFragment;
import com.lanbera.neuro.configuration.ConfigurationFragment;
import com.lanbera.neuro.data.AppDataManager;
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
 * 社区标签搜索结果展示页面
 */
@RequiresPresenter(CommunityTagFlowPresenter.class)
public class CommunityTagFlowFragment extends BaseConnectBrainFragment<CommunityTagFlowPresenter> implements CommunityTagFlowView {
    @BindView(R.id.community_recyclerview)
    RecyclerView communityRecyclerview;
    @BindView(R.id.challenge_back)
    ImageView back;
    @BindView(R.id.searchText)
    TextView searchTextView;
    @BindPresenter
    CommunityTagFlowPresenter mPresenter;
    CommunityTagFlowAdapter communityTagFlowAdapter;
    DecorAdapter decorAdapter;
    CommonNavigator commonNavigator;
    private LoadMoreFooter<Object> loadMoreFooter;
    MagicIndicator tabLayout;
    TextView searchResultCount;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the data for the grid adapter and is also passed whole to the detail page. It is
     * created as an ArrayList, which the Parcelable cast in the item click depends on.
     */
    List<Blog> itemDataList;
    CommunityHomeResponse.MarkBean searchBean;
    /**
     * The last response received, null until the first one arrives; it separates an offline first
     * load from a later offline one.
     */
    CommunityHomeResponse communityHomeResponse;
    List<TabBean> tabTitle;
    /**
     * Mark id of the current tag; the value 100 sets isSearch to 1.
     */
    int offical_mark;
    int matchid;
    /**
     * Index of the selected tab; sort_type must stay in step with it, starting at tab 0 with sort
     * type 1.
     */
    int selectIndex = 0;
    int sort_type = 1;
    /**
     * Number of the last page requested; getBlogListData increments it before each call, so the
     * first request asks for page 1.
     */
    int page = 0;
    String searchText = "";
    int isSearch = 0;
    /**
     * Page size; a page with fewer items than this is treated as the last one.
     */
    int length = 12;
    /**
     * Set when the user leaves for the search screen, so onResume knows to reload with the newly
     * chosen tag.
     */
    boolean isStartSerch;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_community_tag_flow;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        isOnViewCreated = false;
        initTitle();
        initRecyclerView();
    }

    private void initRecyclerView() {
        baseImageUrl = AppDataManager.getInstance().getBaseFileUrl();
        itemDataList = new ArrayList<>();
        int margin = ViewLayoutUtils.getMargin();
        communityRecyclerview.setPadding(margin, 0, margin, 0);
        // The grid has three columns; the header added below shares the same DecorAdapter as the
        // items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        communityRecyclerview.addItemDecoration(new GridBuilder(mContext)
                //设置边距
                .setSpace(20f)
                .build());
        communityRecyclerview.setLayoutManager(gridLayoutManager);
        communityTagFlowAdapter = new CommunityTagFlowAdapter(itemDataList, baseImageUrl);
        decorAdapter = new DecorAdapter(communityTagFlowAdapter);
        communityRecyclerview.setAdapter(decorAdapter);
        View headerView = getLayoutInflater().inflate(R.layout.community_tag_flow_header, communityRecyclerview, false);
        tabLayout = headerView.findViewById(R.id.tabLayout);
        searchResultCount = headerView.findViewById(R.id.search_result_count);
        // The header shifts every item's adapter position by the header count, which the click
        // handlers below subtract.
        decorAdapter.addHeaderView(headerView);
        initTabLayout();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBlogListData(false);
            }
        });
        communityTagFlowAdapter.setItemOnClickListener(new CommunityTagFlowAdapter.ItemOnClickListener() {
            @Override
            public void downLoadClick(int position) {
                if (User_SP.isLogin()) {
                    // Converts the adapter position to a list index: with one header, a tap at
                    // position 3 maps to itemDataList index 2, and a tap on the header gives a
                    // negative index and is ignored.
                    position = position - decorAdapter.getHeaderCount();
                    if (position < 0) return;
                    if (itemDataList.size() > position) {
                        mPresenter.collectConfiguration(position, itemDataList.get(position), decorAdapter);
                    }
                } else {
                    gotoLogin();
                }
            }

            @Override
            public void likeClick(int position) {
                if (User_SP.isLogin()) {
                    position = position - decorAdapter.getHeaderCount();
                    if (position < 0) return;
                    if (itemDataList.size() > position) {
                        // The presenter gets the adapter position, with the header count added
                        // back, together with the blog looked up by list index.
                        mPresenter.likeBlog(position + decorAdapter.getHeaderCount(), itemDataList.get(position), communityTagFlowAdapter, communityRecyclerview);
                    }
                } else {
                    gotoLogin();
                }
            }
        });
        decorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Taps are ignored while nothing is loaded; otherwise the bundle carries the
                // current query, the paging state, the tapped position and the whole loaded list
                // to the detail page.
                if (itemDataList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("page", page);
                    bundle.putInt("length", length);
                    bundle.putInt("type", CommunityHomeDetailsFragment.COMMUNITYHOME);
                    bundle.putString("com_mark", searchText);
                    bundle.putInt("offical_mark", offical_mark);
                    bundle.putInt("isSearch", isSearch);
                    bundle.putInt("matchId", matchid);
                    bundle.putInt("position", position);
                    bundle.putInt("sort_type", sort_type);
                    bundle.putParcelableArrayList("blogList", (ArrayList<? extends Parcelable>) itemDataList);
                    CommunityHomeDetailsFragment.startCommunityHomeDetailsFragment(communityRecyclerview, bundle);
                }
            }
        });
        loadMoreFooter = new LoadMoreFooter<>(new LoadMoreFooter.LoadMoreListener<List<Blog>>() {
            @Override
            public void onLoadMore(LoadingCallBack<List<Blog>> callback) {
                // Load more keeps the current page counter, and getBlogListData moves it on to the
                // next page.
                getBlogListData(true);
            }
        });
        decorAdapter.setFooterLoadMore(loadMoreFooter);
    }

    /**
     * 未登录跳转登录页面
     */
    public void gotoLogin() {
        LoginFragment.startLoginFragment(communityRecyclerview);
    }

    private void initTitle() {
        // With no mark bean set, searchText, offical_mark, matchid and isSearch keep their
        // previous values.
        searchBean = mPresenter.mDataManager.getMarkBean();
        if (searchBean != null) {
            searchText = searchBean.getMark_name();
            offical_mark = searchBean.getMark_id();
            matchid = searchBean.getMatch_id();
            // 标记 id 为 100 时按搜索处理
            if (offical_mark == 100) {
                isSearch = 1;
            } else {
                isSearch = 0;
            }
        }
        back.setImageResource(R.drawable.icon_circle_back);
        searchTextView.setVisibility(View.VISIBLE);
        ViewColorUtils.setColor(searchTextView, getResources().getColor(R.color.white));
        searchTextView.setText(StringUtils.isEmpty(searchText));
        ViewClickUtils.setClick(back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the shared mark bean before leaving, so it no longer holds this tag.
                mPresenter.mDataManager.setMarkBean(null);
                Navigation.findNavController(back).popBackStack();
            }
        });
        ViewClickUtils.setClick(searchTextView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read in onResume when this screen comes back from the search screen.
                isStartSerch = true;
                Bundle bundle = new Bundle();
                bundle.putBoolean("popBackStack", true);
                Navigation.findNavController(searchTextView).navigate(R.id.action_to_community_search_tag, bundle);
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a return from the search screen reloads here: the tag is read again, the old items
        // are cleared and the empty grid is shown at once, then initData starts a fresh request
        // for page 1.
        if (isStartSerch) {
            isStartSerch = false;
            //重新搜索
            initTitle();
            if (itemDataList != null) {
                itemDataList.clear();
                decorAdapter.notifyDataSetChanged();
            }
            initData(null);
        }
    }

    private void initTabLayout() {
        tabTitle = new ArrayList<>();
        // Each tab carries the sort_type sent with requests: 1, 2 or 3.
        tabTitle.add(new TabBean(getString(R.string.cr_cm_new_publish), 1));
        tabTitle.add(new TabBean(getString(R.string.cr_cm_hot), 2));
        tabTitle.add(new TabBean(getString(R.string.cr_cm_more_download), 3));
        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.25f);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            private int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_20);

            @Override
            public int getCount() {
                return tabTitle == null ? 0 : tabTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitle.get(index).getTabName());
                // Left padding spaces the titles apart; the first tab gets none.
                if (index != 0) {
                    simplePagerTitleView.setPadding(padding, 0, 0, 0);
                }
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_9ac4ff));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_3287FE));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp_18));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the tab that is already selected does nothing. Another tab
                        // switches sort_type, reloads from page 1 and moves the indicator through
                        // onPageSelected and onPageScrolled.
                        if (selectIndex != index) {
                            selectIndex = index;
                            sort_type = tabTitle.get(index).getSort_type();
                            getBlogListData(false);
                            tabLayout.onPageSelected(index);
                            tabLayout.onPageScrolled(index, 0f, 0);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setYOffset(DensityUtils.dip2px(context, 5f));
                indicator.setColors(getResources().getColor(R.color.color_ff8225));
                return indicator;
            }
        };
        commonNavigator.setAdapter(adapter);
        tabLayout.setNavigator(commonNavigator);
        // Marks tab 0 as selected, which matches the default sort_type of 1.
        tabLayout.onPageSelected(selectIndex);
        tabLayout.onPageScrolled(selectIndex, 0f, 0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // First load; onResume calls this again with null after a new search.
        getBlogListData(false);
    }

    @Override
    protected void swichLanguage() {
        if (loadMoreFooter != null) {
            loadMoreFooter.updateLanguage();
        }
        if (decorAdapter != null) {
            decorAdapter.notifyDataSetChanged();
        }
        if (tabTitle != null) {
            // Tab names are stored in the TabBeans, so each is looked up again by its sort_type in
            // the new language.
            for (int i = 0; i < tabTitle.size(); i++) {
                TabBean bean = tabTitle.get(i);
                if (bean.getSort_type() == 1) {
                    bean.setTabName(getString(R.string.cr_cm_new_publish));
                } else if (bean.getSort_type() == 2) {
                    bean.setTabName(getString(R.string.cr_cm_hot));
                } else if (bean.getSort_type() == 3) {
                    bean.setTabName(getString(R.string.cr_cm_more_download));
                }
            }
            commonNavigator.notifyDataSetChanged();
        }
    }

    private void getBlogListData(boolean isLoadMore) {
        // When offline, the indicator that started this call is stopped, a toast is shown, and
        // page stays as it was.
        if (!mPresenter.mDataManager.isNetworkAvailable()) {
            if (!isLoadMore) {
                swipeRefreshLayout.setRefreshing(false);
            } else {
                loadMoreFooter.onSuccess();
            }
            showNegativeToast(R.string.cr_no_internet, "");
            // 第一次进入时断网
            if (communityHomeResponse == null) {
                decorAdapter.setEmptyView(ViewLayoutUtils.getNetDisconnectView(communityRecyclerview));
            }
        } else {
            if (!isLoadMore) {
                swipeRefreshLayout.setRefreshing(true);
                // A refresh resets page to 0 so the increment below requests page 1; load more
                // goes from, say, 2 to 3.
                page = 0;
            }
            page = page + 1;
            mPresenter.getCommunityTagAndSearchApi(page, length, offical_mark, matchid, isSearch, sort_type, searchText, isLoadMore);
        }
    }


    @Override
    public void setCommunityResponse(CommunityHomeResponse communityResponse, boolean isLoadMore) {
        communityHomeResponse = communityResponse;
        // A fresh load replaces the list and turns load more back on; a load-more response appends
        // to the list.
        if (!isLoadMore) {
            swipeRefreshLayout.setRefreshing(false);
            loadMoreFooter.setLoadMore(true);
            itemDataList.clear();
        }
        if (communityResponse != null) {
            searchResultCount.setText(communityResponse.getCount() + getString(R.string.cr_cm_count_acticle));
            List<Blog> tempList = communityResponse.getList();
            if (tempList != null && !tempList.isEmpty()) {
                for (int i = 0; i < tempList.size(); i++) {
                    Blog blog = tempList.get(i);
                    // Each non-null blog goes through Blog.getMarkList and Blog.getComPicList
                    // before the page is added.
                    if (blog != null) {
                        Blog.getMarkList(blog);
                        Blog.getComPicList(blog);
                    }
                }
                itemDataList.addAll(tempList);
            }
            if (itemDataList.isEmpty()) {
                decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_search_empty, communityRecyclerview));
            } else {
                // With length 12, a full page of 12 leaves load more open, while a page of 7, or
                // an empty page, marks the end.
                if (tempList == null || tempList.isEmpty() || tempList.size() < length) {
                    loadMoreFooter.onEmpty();
                } else {
                    loadMoreFooter.onSuccess();
                }
            }
        } else {
            // A null response counts as zero results; if items are already loaded, the footer is
            // ended instead of showing the empty view.
            searchResultCount.setText("0" + getString(R.string.cr_cm_count_acticle));
            if (itemDataList.isEmpty()) {
                decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_list_null, communityRecyclerview));
            } else {
                loadMoreFooter.onEmpty();
            }
        }
        decorAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCommunityResponseFailed(boolean isLoadMore) {
        swipeRefreshLayout.setRefreshing(false);
        // Only load more rolls page back, from 3 to 2 for instance, so a retry asks for the same
        // page; a refresh resets page anyway.
        if (isLoadMore) {
            page = page - 1;
        }
        loadMoreFooter.onError("", 1);
    }


    @Override
    public void downLoadConfigurationSuccess(int model_id) {
        ConfigurationFragment.downloadStartConfigurationFragment(communityRecyclerview, model_id);
    }

    /**
     * Passes no arguments; the screen reads its tag from the data manager's mark bean in
     * initTitle, so that bean should be set before navigating.
     */
    public static void startCommunityTagFlowFragment(View view) {
        Navigation.findNavController(view).navigate(R.id.action_to_community_tag_flow);
    }
}
