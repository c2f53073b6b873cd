/*
 * Shows the paged results of a search for the mark stored in the shared AppDataManager as a
 * two-column grid. A header above the grid holds two sort tabs and a result count, and tapping an
 * item opens its detail screen. Every fetch goes through getBlogListData, which sets the page
 * number and asks the presenter. The presenter's callbacks, getSearchResultSuccess and
 * getSearchResultFailed, then update itemDataList, the refresh spinner and the load-more footer.
 * itemDataList is the same list the adapter draws from, so it is changed in place and followed by
 * notifyDataSetChanged, and the callbacks write to the header and footer made in initRecyclerView,
 * so that must have run before any reply arrives.
 */
package com.lanbera.neuro.buildmod.search;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.aliya.adapter.DecorAdapter;
import com.aliya.adapter.click.OnItemClickListener;
import com.aliya.adapter.divider.GridBuilder;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseConnectBrainFragment;
import com.lanbera.neuro.buildmod.bean.SearchResultBean;
import com.lanbera.neuro.buildmod.detail.JointDevelopmentDetailFragment;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.newcommunity.TabBean;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.CommunityHomeResponse;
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

@RequiresPresenter(JointDevelopmentSearchResultPresenter.class)
public class JointDevelopmentSearchResultFragment extends BaseConnectBrainFragment<JointDevelopmentSearchResultPresenter>
        implements JointDevelopmentSearchResultView {

    /**
     * Index of the highlighted tab; it starts at 0, the first tab, whose sort type 1 matches the
     * starting value of sort_type.
     */
    int selectIndex = 0;

    /**
     * Sent to the server as order_type; it is replaced by the tapped tab's sort type, so with the
     * tabs built in initTabLayout it is 1 or 2.
     */
    int sort_type = 1;
    /**
     * Last page requested, counted from 1 on the wire: getBlogListData resets it to 0 on refresh
     * and pre-increments it, so a refresh asks for page 1 and each load-more asks for the next
     * one.
     */
    int page = 0;
    String searchText = "";
    /**
     * Page size sent with each request; a reply with fewer items than this is taken as the end of
     * the results.
     */
    int length = 12;
    @BindPresenter
    JointDevelopmentSearchResultPresenter mPresenter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.community_recyclerview)
    RecyclerView communityRecyclerview;
    DecorAdapter decorAdapter;
    MagicIndicator tabLayout;
    CommonNavigator commonNavigator;
    List<TabBean> tabTitle;
    private LoadMoreFooter<Object> loadMoreFooter;
    /**
     * Holds every loaded item across pages; it is the list given to the adapter, so it is only
     * cleared and filled, never replaced.
     */
    List<SearchResultBean.ListBean> itemDataList;
    /**
     * Latest reply, null until the first one arrives; while it is null, an offline fetch swaps in
     * the disconnected view instead of keeping old results.
     */
    SearchResultBean searchResultBean;
    CommunityHomeResponse.MarkBean searchBean;
    @BindView(R.id.challenge_back)
    ImageView back;
    TextView searchResultCount;
    /**
     * Set when leaving for the tag search screen and cleared in onResume, which then runs a fresh
     * search for the mark chosen there.
     */
    boolean isStartSerch;
    @BindView(R.id.searchText)
    TextView searchTextView;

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

    /**
     * Builds the grid, its header and footer, and wires refresh, item tap and load-more, each of
     * which ends in getBlogListData or the detail screen.
     */
    private void initRecyclerView() {
        baseImageUrl = AppDataManager.getInstance().getBaseFileUrl();
        itemDataList = new ArrayList<>();
        int margin = ViewLayoutUtils.getMargin();
        communityRecyclerview.setPadding(margin, margin, margin, 0);
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        communityRecyclerview.addItemDecoration(new GridBuilder(mContext).setSpace(26f).build());
        communityRecyclerview.setLayoutManager(layoutManager);

        // The adapter receives itemDataList itself, which is why the callbacks mutate that list
        // rather than assign a new one.
        final JointDevelopmentSearchResultAdapter unListedAdapter = new JointDevelopmentSearchResultAdapter(itemDataList, baseImageUrl);
        decorAdapter = new DecorAdapter(unListedAdapter);
        communityRecyclerview.setAdapter(decorAdapter);

        // Inflated against the list only for layout params and attached by addHeaderView;
        // tabLayout and searchResultCount exist only in this header, so initTabLayout and the
        // count text depend on this step.
        View rootView = getLayoutInflater().inflate(R.layout.community_tag_flow_header, communityRecyclerview, false);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        searchResultCount = rootView.findViewById(R.id.search_result_count);
        decorAdapter.addHeaderView(rootView);
        initTabLayout();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBlogListData(false);
            }
        });

        decorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The click position is used directly as an index into itemDataList; the bounds
                // check drops taps that do not map to a loaded item.
                if (itemDataList != null && position >= 0 && itemDataList.size() > position) {
                    SearchResultBean.ListBean communityblog = itemDataList.get(position);
                    if (communityblog != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("bulid_id", communityblog.build_id);
                        JointDevelopmentDetailFragment.startJointDevelopmentDetailFragment(view,bundle);
                    }
                }
            }
        });

        // The footer's next state is set afterwards by getSearchResultSuccess or
        // getSearchResultFailed when the presenter answers, not through the callBack passed here.
        loadMoreFooter = new LoadMoreFooter<>(new LoadMoreFooter.LoadMoreListener<List<Blog>>() {
            @Override
            public void onLoadMore(LoadingCallBack<List<Blog>> callBack) {
                getBlogListData(true);
            }
        });
        decorAdapter.setFooterLoadMore(loadMoreFooter);

    }

    /**
     * Takes the search text from the mark in the shared data manager; with no mark stored,
     * searchText keeps its previous value, which is "" on first entry.
     */
    private void initTitle() {
        searchBean = mPresenter.getAppDataManager().getMarkBean();
        if (searchBean != null) {
            searchText = searchBean.getMark_name();
        }
        back.setImageResource(R.drawable.icon_circle_back);
        searchTextView.setVisibility(View.VISIBLE);
        ViewColorUtils.setColor(searchTextView, getResources().getColor(R.color.white));
        searchTextView.setText(StringUtils.isEmpty(searchText));
        ViewClickUtils.setClick(back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mark is cleared before popping, so the shared AppDataManager no longer holds
                // this search once the screen is left.
                mPresenter.getAppDataManager().setMarkBean(null);
                Navigation.findNavController(back).popBackStack();

            }
        });
        ViewClickUtils.setClick(searchTextView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recorded before navigating so that onResume, on coming back, reloads with
                // whatever mark the tag search left in the data manager.
                isStartSerch = true;
                Bundle bundle = new Bundle();
                bundle.putBoolean("popBackStack", true);
                JointDevelopmentSearchTagFragment.startJointDevelopmentSearchTagFragment(view, bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after a trip to the tag search: it re-reads the title and empties the grid at
        // once so old results are not shown under the new text, then fetches page 1.
        if (isStartSerch) {
            isStartSerch = false;
            initTitle();
            if (itemDataList != null) {
                itemDataList.clear();
                decorAdapter.notifyDataSetChanged();
            }
            getBlogListData(false);

        }
    }

    private void initTabLayout() {
        tabTitle = new ArrayList<>();
        // Each tab carries its sort type, 1 for the first and 2 for the second, and swichLanguage
        // uses these values to rename them.
        tabTitle.add(new TabBean(getString(R.string.cr_gj_moreMod), 1));
        tabTitle.add(new TabBean(getString(R.string.cr_cm_new_publish), 2));

        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_20);

            @Override
            public int getCount() {
                return tabTitle == null ? 0 : tabTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitle.get(index).getTabName());
                // Left padding on every tab after the first spaces the titles apart.
                if (index != 0) {
                    simplePagerTitleView.setPadding(padding, 0, 0, 0);
                }
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_9ac4ff));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_3287FE));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp_18));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the tab already selected is ignored, so it sends no duplicate
                        // request; otherwise the new sort type is stored before getBlogListData
                        // reads it, and because no pager drives this navigator, the indicator is
                        // moved by calling onPageSelected and onPageScrolled with a zero offset.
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
                indicator.setYOffset(DensityUtils.dip2px(context, 5));
                indicator.setColors(getResources().getColor(R.color.color_ff8225));
                return indicator;
            }
        });
        tabLayout.setNavigator(commonNavigator);
        // The same pair of calls places the indicator on the starting tab, index 0.
        tabLayout.onPageSelected(selectIndex);
        tabLayout.onPageScrolled(selectIndex, 0f, 0);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // First fetch, done as a refresh, so it asks for page 1.
        getBlogListData(false);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected void swichLanguage() {
        if (loadMoreFooter != null) {
            loadMoreFooter.updateLanguage();
        }
        if (decorAdapter != null) {
            decorAdapter.notifyDataSetChanged();
        }
        // Tabs are renamed by their sort type, not by position; commonNavigator is created in the
        // same method as tabTitle, so it is set whenever tabTitle is.
        if (tabTitle != null) {
            for (int i = 0; i < tabTitle.size(); i++) {
                TabBean tabBean = tabTitle.get(i);
                if (tabBean.getSort_type() == 1) {
                    tabBean.setTabName(getString(R.string.cr_gj_moreMod));
                } else if (tabBean.getSort_type() == 2) {
                    tabBean.setTabName(getString(R.string.cr_cm_new_publish));
                }
            }
            commonNavigator.notifyDataSetChanged();
        }
    }

    private void getBlogListData(boolean isLoadMore) {
        // Offline: this stops whichever indicator the call came from, the swipe spinner or the
        // footer, and leaves page unchanged; the disconnected view replaces the grid only when no
        // reply has ever arrived, otherwise loaded items stay.
        if (!mPresenter.getAppDataManager().isNetworkAvailable()) {

            if (!isLoadMore) {
                swipeRefreshLayout.setRefreshing(false);

            } else {
                loadMoreFooter.onSuccess();
            }
            showNegativeToast(R.string.cr_no_internet, "");
            if (searchResultBean == null)
                decorAdapter.setEmptyView(ViewLayoutUtils.getNetDisconnectView(communityRecyclerview));
            return;
        }

        // Example: the first load sends page 1 and leaves page at 1, a load-more then sends 2, and
        // a pull-to-refresh resets page to 0 and sends 1 again.
        if (!isLoadMore) {
            swipeRefreshLayout.setRefreshing(true);
            page = 0;
        }
        mPresenter.searchCommonBuildApi(searchText, sort_type, ++page, length, isLoadMore);
    }

    @Override
    public void getSearchResultSuccess(SearchResultBean searchResultBean, boolean isLoadMore) {
        this.searchResultBean = searchResultBean;
        // A refresh replaces the results, so the old items are cleared and load-more is switched
        // back on in the footer before the new page is added.
        if (!isLoadMore) {
            swipeRefreshLayout.setRefreshing(false);
            loadMoreFooter.setLoadMore(true);
            itemDataList.clear();
        }
        if (this.searchResultBean != null) {
            // count is the total reported by the server and is shown directly before the label
            // text.
            searchResultCount.setText(this.searchResultBean.count + getString(R.string.cr_cm_count_acticle));
            List<SearchResultBean.ListBean> list = this.searchResultBean.list;
            if (list != null && !list.isEmpty()) {
                itemDataList.addAll(list);
            }
            // An empty list after this page shows the search-empty view; otherwise a short page
            // ends paging: with length 12, a reply of 7 items calls onEmpty, while a full 12 calls
            // onSuccess and leaves load-more open, and if the total is an exact multiple of 12 the
            // next request comes back empty and ends it.
            if (itemDataList.isEmpty()) {
                decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_search_empty, communityRecyclerview));
            } else {
                if (list == null || list.isEmpty() || list.size() < length) {
                    loadMoreFooter.onEmpty();
                } else {
                    loadMoreFooter.onSuccess();
                }
            }
        } else {
            // A null reply counts as zero results: it shows the list-null view if nothing is
            // loaded, or ends paging if earlier pages are already shown.
            searchResultCount.setText("0" + getString(R.string.cr_cm_count_acticle));
            if (itemDataList.isEmpty()) {
                decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_list_null, communityRecyclerview));
            } else {
                loadMoreFooter.onEmpty();
            }
        }
        // A single notify covers every branch above.
        decorAdapter.notifyDataSetChanged();
    }

    @Override
    public void getSearchResultFailed(boolean isLoadMore) {
        // A failed load-more rolls page back so the next attempt asks for the same page: if page 2
        // fails, page returns to 1 and the retry sends 2 again; the page > 0 check keeps it from
        // going negative, and a failed refresh needs no rollback since the next refresh resets
        // page.
        if (isLoadMore && page > 0) {
            page--;
        }
        swipeRefreshLayout.setRefreshing(false);
        loadMoreFooter.onError("", 1);
    }

    /**
     * A nonzero lastFindId pops the back stack up to and including that destination before showing
     * the results, so it is replaced rather than left underneath; 0 means a plain navigate.
     */
    public static void startJointDevelopmentSearchResultFragment(View view,int lastFindId){
        if (lastFindId!=0) {
            NavOptions navOptions = new NavOptions.Builder().setPopUpTo(lastFindId, true).build();
            Navigation.findNavController(view).navigate(R.id.fragment_jonitdevelopmentsearchresult, null, navOptions);
        }else{
            Navigation.findNavController(view).navigate(R.id.fragment_jonitdevelopmentsearchresult);
        }
    }

}
