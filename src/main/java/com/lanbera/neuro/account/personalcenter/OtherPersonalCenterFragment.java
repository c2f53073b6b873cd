/*
 * Shows another user's profile and posts in a three-column staggered grid, loaded page by page
 * through OtherPersonalCenterPresenter. initArguments reads the user id, initView sizes the empty
 * hint and builds the list, and initData asks for the first page. Pull-to-refresh and the
 * load-more footer both go through getBlogListData, whose boolean is false for a reload from page
 * 1 and true for the next page. The presenter answers through setPersonalCenterHomeResponse or
 * getPersonalCenterHomeResponseFailed, which update itemData, the shared page counter and the
 * footer state. itemData backs the adapter, and on page 1 its index 0 holds a profile entry built
 * from the other user's info.
 */
package com.lanbera.neuro.account.personalcenter;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.aliya.adapter.DecorAdapter;
import com.aliya.adapter.click.OnItemClickListener;
import com.aliya.adapter.divider.StaggeredBuilder;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseConnectBrainFragment;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.newcommunity.details.CommunityHomeDetailsFragment;
import com.lanbera.neuro.configuration.ConfigurationFragment;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.data.http.response.PersonalCenterHomeResponse;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.widget.refresh.LoadMoreFooter;
import com.lanbera.neuro.widget.refresh.callback.LoadingCallBack;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(OtherPersonalCenterPresenter.class)
public class OtherPersonalCenterFragment extends BaseConnectBrainFragment<OtherPersonalCenterPresenter> implements OtherPersonalCenterView {
    @BindView(R.id.other_personalcenter_recyclerview)
    RecyclerView otherPersonalcenterRecyclerview;
    @BindView(R.id.challenge_back)
    ImageView challengBack;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private OtherPersonalCenterAdapter otherPersonalCenterAdapter;
    DecorAdapter decorAdapter;
    /**
     * Backs OtherPersonalCenterAdapter directly, so it is changed in place and then the wrapping
     * DecorAdapter is notified. When a page-1 reply carries user info, index 0 is the profile
     * entry and the blogs follow it.
     */
    List<Blog> itemData;
    /**
     * Last page requested. It is incremented before each request and reset to 0 ahead of a reload,
     * so a reload always asks for page 1.
     */
    int page = 1;
    /**
     * Page size sent to the server, and also the test for whether more pages may exist: a page
     * that returns 12 or more blogs keeps load-more active, and fewer ends it.
     */
    int length = 12;
    int userId;//上个页面传递过来的userid
    /**
     * Last reply received. It stays null until the first reply, and while null an offline attempt
     * swaps in the disconnected view.
     */
    PersonalCenterHomeResponse personalCenterHomeResponse;
    @BindPresenter
    OtherPersonalCenterPresenter mPresenter;
    private LoadMoreFooter<List<Blog>> loadMoreFooter;

    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty)
    LinearLayout empty;

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // If the bundle has no user_id, userId keeps its default 0 and that value is what gets
        // sent to the server.
        if (bundle.containsKey("user_id")) {
            userId = bundle.getInt("user_id");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        challengBack.setImageResource(R.drawable.icon_circle_back);
        int dimen = getResources().getDimensionPixelOffset(R.dimen.dp_40);
        // Takes the usable width minus one dp_40 and splits it into thirds for the empty hint's
        // right margin. For example, a width of 1000 px and a dimen of 120 px gives 293.33, which
        // the cast truncates to 293.
        float rightMargin = (ViewLayoutUtils.getSubtractMarginWidth() - dimen) / 3.0f;
        ViewLayoutUtils.setRightMargen(empty, (int) rightMargin);
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getBlogListData(false);
    }

    @Override
    protected void swichLanguage() {
        if (emptyText != null) {
            emptyText.setText(R.string.cr_cm_other_post_empty);
        }
        if (loadMoreFooter != null) {
            loadMoreFooter.updateLanguage();
        }
        if (decorAdapter != null) {
            decorAdapter.notifyDataSetChanged();
        }
    }

    private void getBlogListData(boolean isFresh) {
        // When offline, this closes whichever indicator the caller opened (the refresh spinner for
        // a reload, the footer for load-more) and sends no request, so page stays unchanged.
        if (!mPresenter.mDataManager.isNetworkAvailable()) {
            if (!isFresh) {
                swipeRefreshLayout.setRefreshing(false);
            } else {
                loadMoreFooter.onSuccess();
            }
            showPositiveToast(R.string.cr_no_internet, "");
            // The disconnected view replaces the list only while nothing has loaded yet; content
            // that is already shown stays visible.
            if (personalCenterHomeResponse == null) {
                decorAdapter.setEmptyView(ViewLayoutUtils.getNetDisconnectView(otherPersonalcenterRecyclerview));
            }
        } else {
            if (!isFresh) {
                swipeRefreshLayout.setRefreshing(true);
                // Together with the pre-increment below, this makes a reload request page 1. For
                // load-more, a page of 3 becomes a request for page 4.
                page = 0;
            }
            mPresenter.getPersonalCenterHomeApi(++page, length, 1, userId, isFresh);
        }
    }

    private void initRecyclerView() {
        itemData = new ArrayList<>();
        int margin = ViewLayoutUtils.getMargin();
        otherPersonalcenterRecyclerview.setPadding(margin, margin, margin, 0);
        // Three vertical columns. GAP_HANDLING_NONE and the null item animator mean items are
        // neither moved to fill uneven spans nor animated.
        final StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        RecyclerView.ItemDecoration itemDecoration = new StaggeredBuilder(mContext)
                .setSpace(20.0f)
                .setIncludeEdge(false).build();
        otherPersonalcenterRecyclerview.addItemDecoration(itemDecoration);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        otherPersonalcenterRecyclerview.setItemAnimator(null);
        otherPersonalcenterRecyclerview.setLayoutManager(gridLayoutManager);
        otherPersonalCenterAdapter = new OtherPersonalCenterAdapter(itemData, baseImageUrl);
        decorAdapter = new DecorAdapter(otherPersonalCenterAdapter);
        otherPersonalCenterAdapter.setPersonalCenterClickListener(new OtherPersonalCenterAdapter.PersonalCenterClickListener() {
            @Override
            public void downLoadClick(int position) {
                if (User_SP.isLogin()) {
                    // Adapter positions include the DecorAdapter headers, so they are shifted to
                    // an itemData index and bounds-checked. Taps made while logged out are
                    // ignored.
                    int index = position - decorAdapter.getHeaderCount();
                    if (index >= 0 && itemData.size() > index) {
                        mPresenter.collectConfiguration(index, itemData.get(index), decorAdapter);
                    }
                }
            }

            @Override
            public void likeClick(int position) {
                if (User_SP.isLogin()) {
                    int index = position - decorAdapter.getHeaderCount();
                    if (index >= 0 && itemData.size() > index) {
                        // The presenter gets the adapter position back (header count plus index),
                        // together with the inner adapter and the RecyclerView.
                        mPresenter.likeBlog(decorAdapter.getHeaderCount() + index, itemData.get(index), otherPersonalCenterAdapter, otherPersonalcenterRecyclerview);
                    }
                }
            }
        });

        otherPersonalcenterRecyclerview.setAdapter(decorAdapter);

        otherPersonalcenterRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // Whenever the first span's first visible position is 0, each scroll callback
                // rebinds the whole adapter.
                int[] lastItems = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null);
                if (lastItems != null && (lastItems[0] == 0)) {
                    if (decorAdapter != null) {
                        decorAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        decorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the profile entry and opens nothing. The details list skips index
                // 0 and any blog of category "2" or "4". The start position is the number of kept
                // blogs that come before the tapped one.
                if (position != 0 && itemData.size() > 0) {
                    // For example, take itemData = [profile, A (category 1), B (category 2), C
                    // (category 1)] and a tap on position 3. When i reaches 3, blogList holds only
                    // A, so startIndex is 1, and the list sent on is [A, C].
                    List<Blog> blogList = new ArrayList<>();
                    int startIndex = 0;
                    for (int i = 0; i < itemData.size(); i++) {
                        if (i == 0) {
                            continue;
                        }
                        if (i == position) {
                            startIndex = blogList.size();
                        }
                        Blog blog = itemData.get(i);
                        if (blog != null && !TextUtils.equals("2", blog.category) && !TextUtils.equals("4", blog.category)) {
                            blogList.add(blog);
                        }
                    }
                    // The details screen gets the current page, length and userId together with
                    // the filtered list and start position, with category fixed at 1.
                    Bundle bundle = new Bundle();
                    bundle.putInt("page", page);
                    bundle.putInt("length", length);
                    bundle.putInt("userId", userId);
                    bundle.putInt("category", 1);
                    bundle.putInt("position", startIndex);
                    bundle.putInt("type", CommunityHomeDetailsFragment.PERSONALCENTER);
                    bundle.putParcelableArrayList("blogList", (ArrayList<? extends Parcelable>) blogList);
                    CommunityHomeDetailsFragment.startCommunityHomeDetailsFragment(otherPersonalcenterRecyclerview, bundle);
                }
            }
        });
        //加载更多
        loadMoreFooter = new LoadMoreFooter<>(new LoadMoreFooter.LoadMoreListener<List<Blog>>() {
            @Override
            public void onLoadMore(LoadingCallBack<List<Blog>> callBack) {
                // true marks a load-more request: page advances and the existing items are kept.
                getBlogListData(true);
            }
        });
        decorAdapter.setFooterLoadMore(loadMoreFooter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // false marks a reload: page restarts at 1, and itemData is cleared when the reply
                // arrives.
                getBlogListData(false);
            }
        });
    }

    @Override
    public void setPersonalCenterHomeResponse(PersonalCenterHomeResponse personalCenterHomeResponse, int page, boolean isFresh) {
        this.personalCenterHomeResponse = personalCenterHomeResponse;
        if (!isFresh) {
            swipeRefreshLayout.setRefreshing(false);
            loadMoreFooter.setLoadMore(true);
            itemData.clear();
        }
        if (empty.getVisibility() == View.VISIBLE) {
            empty.setVisibility(View.GONE);
        }
        List<Blog> community_list = null;
        if (personalCenterHomeResponse != null) {
            if (page == 1) {
                // Only page 1 adds the profile entry, so it sits at index 0 and is not repeated on
                // later pages.
                setBlog(personalCenterHomeResponse.getOth_user());
            }
            community_list = personalCenterHomeResponse.getCommunity_list();
            if (community_list != null && !community_list.isEmpty()) {
                for (int i = 0; i < community_list.size(); i++) {
                    Blog blog = community_list.get(i);
                    // Each blog goes through Blog.getMarkList and Blog.getComPicList before it
                    // joins the shared list.
                    Blog.getMarkList(blog);
                    Blog.getComPicList(blog);
                }
                itemData.addAll(community_list);
            }
            if (itemData.isEmpty()) {
                decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_list_null, otherPersonalcenterRecyclerview));
            } else if (itemData.size() == 1) {
                loadMoreFooter.onSuccess();
                empty.setVisibility(View.VISIBLE);
                loadMoreFooter.setLoadMore(false);
            } else {
                // A full page of 12 or more leaves load-more active; a shorter page marks the end.
                if (community_list != null && (!community_list.isEmpty()) && community_list.size() >= length) {
                    loadMoreFooter.onSuccess();
                } else {
                    loadMoreFooter.onEmpty();
                }
            }
        } else {
            if (itemData.isEmpty()) {
                decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_list_null, otherPersonalcenterRecyclerview));
            } else {
                loadMoreFooter.onEmpty();
            }
        }
        if (page == 1) {
            decorAdapter.notifyDataSetChanged();
        } else if (page > 1 && community_list != null && !community_list.isEmpty()) {
            // Inserts only the new range. For example, 13 items before and 12 added gives a size
            // of 25, so the range starts at 13 with a count of 12.
            decorAdapter.notifyItemRangeInserted(itemData.size() - community_list.size(), community_list.size());
        }
    }

    @Override
    public void getPersonalCenterHomeResponseFailed(boolean isFresh) {
        swipeRefreshLayout.setRefreshing(false);
        loadMoreFooter.onError("", 1);
        // Undoes the load-more increment so the next attempt asks for the same page again; for
        // example, a failed page 4 puts page back to 3. A failed reload leaves page at 1.
        if (isFresh) {
            page--;
        }
    }

    @Override
    public void downLoadConfigurationSuccess(int configId) {
        ConfigurationFragment.downloadStartConfigurationFragment(otherPersonalcenterRecyclerview, configId);
    }

    /**
     * Builds a Blog holding only the other user's avatar, name and counters, with comment_count
     * stored in cot_count. When userInfo is null nothing is added, and the first blog then takes
     * index 0.
     */
    private void setBlog(UserInfo userInfo) {
        if (userInfo != null) {
            Blog personUserInfo = new Blog();
            personUserInfo.head_path = userInfo.head_path;
            personUserInfo.nick_name = userInfo.nick_name;
            personUserInfo.collect_count = userInfo.collect_count;
            personUserInfo.mod_count = userInfo.mod_count;
            personUserInfo.share_count = userInfo.share_count;
            personUserInfo.cot_count = userInfo.comment_count;
            personUserInfo.thumb_count = userInfo.thumb_count;
            itemData.add(personUserInfo);
        }
    }

    /**
     * Uses the key user_id, which is the one initArguments reads. v must sit in a view hierarchy
     * that has a NavController, or findNavController throws.
     */
    public static void startOtherPersonalCenterFragment(int userId, View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", userId);
        NavController nav = Navigation.findNavController(v);
        nav.navigate(R.id.action_to_other_personalcenter, bundle);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_other_personal_center;
    }
}
