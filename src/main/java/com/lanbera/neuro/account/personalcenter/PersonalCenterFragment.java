/*
 * Shows the personal center page: a three-column staggered grid whose first card is built from the
 * user info, followed by either the user's own posts or the posts the user liked, chosen by two
 * tabs. Every fetch goes through getPersonalCenterHomeApi, which sets the page number and calls
 * the presenter. Results come back through setPersonalCenterHomeResponse or
 * getPersonalCenterHomeResponseFailed, which fill the shared itemData list and drive the refresh
 * spinner and the load-more footer. Card clicks, likes, downloads and deletes arrive through the
 * adapter's click listener and are handed to the presenter. Its outcomes come back through view
 * callbacks such as cancleLikeSuccess, deletePublish and downLoadConfigurationSuccess.
 */
package com.lanbera.neuro.account.personalcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.aliya.adapter.DecorAdapter;
import com.aliya.adapter.click.OnItemClickListener;
import com.aliya.adapter.divider.StaggeredBuilder;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.info.UserInfoEditFragment;
import com.lanbera.neuro.account.portrait.UserPortraitEditMenuFragment;
import com.lanbera.neuro.account.title.AccountTitleFragment;
import com.lanbera.neuro.base.BaseConnectBrainFragment;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.newcommunity.details.CommunityHomeDetailsFragment;
import com.lanbera.neuro.configuration.ConfigurationFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.data.http.response.PersonalCenterHomeResponse;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.widget.refresh.LoadMoreFooter;
import com.lanbera.neuro.widget.refresh.callback.LoadingCallBack;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view contract the presenter calls back into and the adapter's click listener, so
 * both request results and card clicks land in this class.
 */
@RequiresPresenter(PersonalCenterPresenter.class)
public class PersonalCenterFragment extends BaseConnectBrainFragment<PersonalCenterPresenter> implements PersonalCenterView, PersonalCenterAdapter.PersonalCenterClickListener {

    @BindView(R.id.personalcenter_recyclerview)
    RecyclerView personalcenterRecyclerview;

    @BindPresenter
    PersonalCenterPresenter mPresenter;

    DecorAdapter decorAdapter;
    PersonalCenterAdapter personalCenterAdapter;
    /**
     * Backing list given to personalCenterAdapter; after a first-page load with user info, index 0
     * holds the profile card made by setBlog and the posts follow it.
     */
    List<Blog> itemData;
    /**
     * Page size sent with each request; a page that returns at least this many posts leaves
     * load-more enabled.
     */
    int length = 12;
    /**
     * Number of the last page requested: a refresh sets it to 0 and the request pre-increments it
     * to 1, each load-more raises it by one, and a failed load-more lowers it again.
     */
    int page = 1;
    /**
     * Selected tab: 1 loads community_list (own posts), any other value loads thumb_list (liked
     * posts); the like tab sets 2.
     */
    int category = 1;
    @BindView(R.id.swipeRefreshlayout)
    SwipeRefreshLayout swipeRefreshlayout;

    private LoadMoreFooter<List<Blog>> loadMoreFooter;

    /**
     * Last response received, possibly null; while it is still null, an offline fetch shows the
     * disconnected view instead of an empty grid.
     */
    PersonalCenterHomeResponse personalCenterHomeResponse;

    @BindView(R.id.mywork)
    TextView mywork;
    @BindView(R.id.myworkcount)
    TextView myworkcount;
    @BindView(R.id.mywork_indicator)
    View myworkIndicator;
    @BindView(R.id.mylike)
    TextView mylike;
    @BindView(R.id.mylikecount)
    TextView mylikecount;
    @BindView(R.id.mylike_indicator)
    View mylikeIndicator;

    /**
     * Counters behind the two tab labels, taken from each first-page response and lowered by one
     * on each unlike or delete.
     */
    int likeCount;
    int publishCount;

    @BindView(R.id.challenge_back)
    ImageView challengeBack;
    @BindView(R.id.setting)
    ImageView setting;

    @BindView(R.id.empty)
    LinearLayout empty;

    @BindView(R.id.empty_text)
    TextView empty_text;


    @Override
    public int setContentView() {
        return R.layout.fragment_personal_center;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        isOnViewCreated = false;

        initTitle();

        initRecyclerView();

        initClick();

    }


    private void initClick() {
        ViewClickUtils.setClick(mylike, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only category changes here; page needs no reset because a non-load-more fetch
                // sets it back to 0 before requesting.
                category = 2;
                mylikeIndicator.setVisibility(View.VISIBLE);
                myworkIndicator.setVisibility(View.GONE);
                getPersonalCenterHomeApi(false);
            }
        });

        // Switching tabs reloads from the first page and replaces the whole list.
        ViewClickUtils.setClick(mywork, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category = 1;
                page = 1;
                mylikeIndicator.setVisibility(View.GONE);
                myworkIndicator.setVisibility(View.VISIBLE);
                getPersonalCenterHomeApi(false);
            }
        });

        ViewClickUtils.setClick(challengeBack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(challengeBack).popBackStack();
            }
        });
        ViewClickUtils.setClick(setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSetting();
            }
        });
    }


    private void initRecyclerView() {
        itemData = new ArrayList<>();

        // Left, top and right get the page margin; the bottom padding stays 0.
        int margin = ViewLayoutUtils.getMargin();
        personalcenterRecyclerview.setPadding(margin, margin, margin, 0);
        // Three columns scrolling vertically; GAP_HANDLING_NONE keeps the layout manager from
        // moving items between spans to fill gaps, so cards stay in their columns.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        // Adds a space of 20 between cards, with edge spacing turned off.
        personalcenterRecyclerview.addItemDecoration(new StaggeredBuilder(mContext)
                .setSpace(20.0F)
                .setIncludeEdge(false)
                .build());


        // With no item animator, inserts, removals and full refreshes show up without animation.
        personalcenterRecyclerview.setItemAnimator(null);
        personalcenterRecyclerview.setLayoutManager(staggeredGridLayoutManager);

        personalCenterAdapter = new PersonalCenterAdapter(itemData, AppDataManager.getInstance().getBaseFileUrl());
        // decorAdapter wraps personalCenterAdapter and adds the load-more footer and the empty
        // view; the RecyclerView is given only the wrapper.
        decorAdapter = new DecorAdapter(personalCenterAdapter);
        personalcenterRecyclerview.setAdapter(decorAdapter);
        personalCenterAdapter.setPersonalCenterClickListener(this);

        personalcenterRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Passing null lets the layout manager allocate the array, one entry per span;
                // only the first span's entry is checked below.
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                int[] firstVisibleItem = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                if (firstVisibleItem != null) {
                    //如果处于最顶部，刷新列表
                    if (firstVisibleItem[0] == 0) {
                        // Posted: a change asked for while the grid is being laid out gets no
                        // layout of its own, and its cards would not know their places until one.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (decorAdapter != null) {
                                    decorAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            }
        });

        // Pull-to-refresh always refetches page 1 of the current tab.
        swipeRefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPersonalCenterHomeApi(false);
            }
        });

        // The footer's callback argument is ignored; completion is reported later through
        // loadMoreFooter.onSuccess, onEmpty or onError in the response handlers.
        loadMoreFooter = new LoadMoreFooter<>(new LoadMoreFooter.LoadMoreListener<List<Blog>>() {
            @Override
            public void onLoadMore(LoadingCallBack<List<Blog>> callBack) {
                getPersonalCenterHomeApi(true);
            }
        });
        decorAdapter.setFooterLoadMore(loadMoreFooter);
        decorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Position 0 is the profile card, which opens nothing.
                if (position == 0)
                    return;
                if (itemData.size() > 0) {
                    List<Blog> list = new ArrayList<>();
                    int detailPosition = 0;
                    // Walks itemData from index 1, keeping non-null posts whose category is
                    // neither "2" nor "4"; when the clicked index is reached, detailPosition takes
                    // the count kept so far. For itemData = [profile, A, B with category 2, C] and
                    // a click on 3, A is kept, B is skipped, and C gets detailPosition 1.
                    for (int i = 0; i < itemData.size(); i++) {
                        if (i != 0) {
                            Blog blog = itemData.get(i);
                            if (i == position) {
                                detailPosition = list.size();
                            }
                            if (blog != null && !TextUtils.equals("2", blog.category)&&!TextUtils.equals("4", blog.category)) {
                                list.add(blog);
                            }
                        }

                    }
                    Bundle bundle = new Bundle();
                    // The current page, page size and tab travel with the list, with userId 0 and
                    // type PERSONALCENTER marking where the list came from.
                    bundle.putInt("page", page);
                    bundle.putInt("length", length);
                    bundle.putInt("userId", 0);
                    bundle.putInt("category", category);
                    // The index is the clicked post's place in the list passed to the details
                    // screen, which leaves out the profile entry and the skipped posts.
                    bundle.putInt("position", detailPosition);
                    bundle.putInt("type", CommunityHomeDetailsFragment.PERSONALCENTER);
                    bundle.putParcelableArrayList("blogList", (ArrayList<Blog>) list);
                    CommunityHomeDetailsFragment.startCommunityHomeDetailsFragment(personalcenterRecyclerview, bundle);
                }


            }
        });
    }

    private void initTitle() {
        // Both title icons sit at the page margin minus 5dp from their screen edge.
        challengeBack.setImageResource(R.drawable.icon_circle_back);
        ViewLayoutUtils.setLeftMargen(challengeBack, ViewLayoutUtils.getMargin(mActivity) - ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_5));
        ViewLayoutUtils.setRightMargen(setting, ViewLayoutUtils.getMargin(mActivity) - ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_5));
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // First load of the current tab, done as a refresh rather than a load-more.
        getPersonalCenterHomeApi(false);
    }

    @Override
    protected void swichLanguage() {
        // Re-applies translatable text: the tab labels, the footer text, and a full redraw so
        // visible cards are bound again.
        if (mylike != null)
            mylike.setText(R.string.cr_cm_like);
        if (mywork != null)
            mywork.setText(R.string.cr_cm_publish);

        if (null != loadMoreFooter)
            loadMoreFooter.updateLanguage();
        if (decorAdapter != null)
            decorAdapter.notifyDataSetChanged();
    }

    private void getPersonalCenterHomeApi(boolean isLoadMore) {
        // Offline: end whichever loading state started the call, show a toast, and show the
        // disconnected view only if nothing has loaded yet.
        if (!mPresenter.mDataManager.isNetworkAvailable()) {
            if (!isLoadMore) {
                swipeRefreshlayout.setRefreshing(false);
            } else {
                loadMoreFooter.onSuccess();
            }
            showPositiveToast(R.string.cr_no_internet, "");
            if (personalCenterHomeResponse == null) {
                decorAdapter.setEmptyView(ViewLayoutUtils.getNetDisconnectView(personalcenterRecyclerview));
            }
        } else {
            if (!isLoadMore) {
                swipeRefreshlayout.setRefreshing(true);
                // Reset to 0 so the pre-increment below requests page 1; a load-more skips this
                // and asks for page + 1.
                page = 0;
            }

            // Arguments are page, page size, tab, user id 0 and isLoadMore; isLoadMore returns
            // with the result so the handler knows whether to replace or append.
            mPresenter.getPersonalCenterHomeApi(++page, length, category, 0, isLoadMore);
        }
    }


    /**
     * Applies one page of results. A refresh clears itemData first; page 1 adds the profile card
     * and updates the tab counts; the tab's list is then appended. The footer state follows from
     * what was loaded: no cards shows the empty view, a single card shows the empty panel and
     * stops load-more, a full page keeps load-more, and anything shorter marks the end.
     */
    @Override
    public void setPersonalCenterHomeResponse(PersonalCenterHomeResponse ch, int page, boolean isLoadMore) {
        personalCenterHomeResponse = ch;

        // Hides the no-posts panel left from an earlier result; it is shown again below if still
        // needed.
        if (empty.getVisibility() == View.VISIBLE)
            empty.setVisibility(View.GONE);

        if (!isLoadMore) {
            swipeRefreshlayout.setRefreshing(false);
            // A refresh re-enables load-more, which an earlier single-card result may have turned
            // off.
            loadMoreFooter.setLoadMore(true);
            itemData.clear();
        }
        List<Blog> list = null;
        if (ch != null) {
            if (page == 1) {
                setBlog(ch.getUser_info());
                personalCenterAdapter.setCategory(category);
                likeCount = ch.getThumb_count();
                publishCount = ch.getCommunity_count();
                myworkcount.setText("(" + publishCount + ")");
                mylikecount.setText("(" + likeCount + ")");
            }

            if (category == 1) {
                list = ch.getCommunity_list();
            } else {
                list = ch.getThumb_list();
            }

            if (list != null && !list.isEmpty()) {
                // Each post is run through Blog's getMarkList and getComPicList before it joins
                // itemData.
                for (int i = 0; i < list.size(); i++) {
                    Blog blog = list.get(i);
                    Blog.getMarkList(blog);
                    Blog.getComPicList(blog);
                }
                itemData.addAll(list);
            }

            if (itemData.isEmpty()) {
                decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_list_null, personalcenterRecyclerview));
            } else if (itemData.size() == 1) {
                if (category == 1)
                    empty_text.setText(R.string.cr_cm_publish_null);
                else
                    empty_text.setText(R.string.cr_cm_like_null);
                loadMoreFooter.onSuccess();
                loadMoreFooter.setLoadMore(false);
                empty.setVisibility(View.VISIBLE);
            } else if (list != null && !list.isEmpty() && list.size() >= length) {
                loadMoreFooter.onSuccess();
            } else {
                loadMoreFooter.onEmpty();
            }

        } else {
            if (itemData.isEmpty()) {
                decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_list_null, personalcenterRecyclerview));
            } else {
                loadMoreFooter.onEmpty();
            }
        }
        // Page 1 redraws everything because the list was replaced; later pages notify only the
        // appended range. With 13 items already there and 5 added, itemData holds 18 and the range
        // starts at 13 with count 5.
        if (page == 1) {
            decorAdapter.notifyDataSetChanged();
        } else {
            if (page > 1 && list != null && !list.isEmpty()) {
                decorAdapter.notifyItemRangeInserted(itemData.size() - list.size(), list.size());
            }
        }
    }

    @Override
    public void getPersonalCenterHomeResponseFailed(boolean isLoadMore) {
        swipeRefreshlayout.setRefreshing(false);
        // Only a load-more rolls back page, so the next attempt asks for the same page again; a
        // refresh leaves it, since every refresh restarts from 0.
        if (isLoadMore && page > 1) {
            page--;
        }
        loadMoreFooter.onError("", 1);
    }

    @Override
    public void cancleLikeSuccess(int position) {
        // Lowers the like counter and drops the card; position serves both as the itemData index
        // and as the position given to personalCenterAdapter.
        likeCount--;
        mylikecount.setText("(" + likeCount + ")");
        itemData.remove(position);
        personalCenterAdapter.notifyItemRemoved(position);
    }

    @Override
    public void deletePublish(int position) {
        // Same as an unlike, but on the publish counter.
        publishCount--;
        myworkcount.setText("(" + publishCount + ")");
        itemData.remove(position);
        personalCenterAdapter.notifyItemRemoved(position);
    }

    @Override
    public void downLoadConfigurationSuccess(int model_id) {

        // Opens the configuration screen for the given model id, navigating from the grid.
        ConfigurationFragment.downloadStartConfigurationFragment(personalcenterRecyclerview, model_id);
    }


    /**
     * Copies the user info into a Blog so the profile can sit as the first card in the same grid;
     * when user info is null, nothing is added and the grid starts with a post.
     */
    private void setBlog(UserInfo user_info) {
        if (user_info != null) {
            Blog blog = new Blog();
            blog.head_path = user_info.head_path;
            blog.nick_name = user_info.nick_name;
            blog.collect_count = user_info.collect_count;
            blog.mod_count = user_info.mod_count;
            blog.share_count = user_info.share_count;
            blog.cot_count = user_info.comment_count;
            blog.thumb_count = user_info.thumb_count;
            itemData.add(blog);
        }

    }

    @Override
    public void onClickDelete(int position) {
        // The first listener only closes the dialog; the second closes it and asks the presenter
        // to delete the post at position by its com_id. Both dialog calls use the tag
        // "comm_dialog".
        DeleteDialogFragment deleteDialog = BaseDialogFactory.createDeleteDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog(null, "comm_dialog");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog(null, "comm_dialog");
                //删除的接口
                Blog blog = itemData.get(position);
                if (null != blog) {
                    mPresenter.deletePublish(position, blog.com_id);
                }
            }
        }, getString(R.string.cr_cm_article_delete_tip));
        deleteDialog.setCancleText(getString(R.string.cr_cancel));
        deleteDialog.setConfirmText(getString(R.string.cr_delete));
        // Touching outside does not dismiss it, so only the two buttons close the dialog.
        deleteDialog.setCanceledOnTouchOutside(false);
        showDialog(deleteDialog, "comm_dialog");
    }

    @Override
    public void onClickCanclePraise(int position) {//点赞列表取消点赞
        // position indexes itemData directly here, while likeClick and downLoadClick first
        // subtract the header count.
        Blog blog = itemData.get(position);
        if (null != blog) {
            mPresenter.cancleLike(blog.com_id, position);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void onClickSetting() {//设置
        Navigation.findNavController(challengeBack).navigate(R.id.action_global_to_setting);
    }

    @Override
    public void onClickEdit() {//编辑个人资料
        gotoModifyInfo();
    }

    @Override
    public void downLoadClick(int position) {//下载配置
        // Ignored for users who are not logged in.
        if (User_SP.isLogin()) {
            // Converts the adapter position to an itemData index by removing the wrapper's
            // headers; results outside itemData are ignored. With no headers, position 5 maps to
            // itemData[5].
            int realPosition = position - decorAdapter.getHeaderCount();
            if (0 <= realPosition && itemData.size() > realPosition) {
                mPresenter.collectConfiguration(realPosition, itemData.get(realPosition), decorAdapter);
            }
        }
    }

    @Override
    public void likeClick(int position) {//点赞列表，赞
        if (User_SP.isLogin()) {
            int realPosition = position - decorAdapter.getHeaderCount();
            if (0 <= realPosition && itemData.size() > realPosition) {
                // The presenter gets the adapter position back (header count plus index) together
                // with the post, the inner adapter and the RecyclerView.
                mPresenter.likeBlog(decorAdapter.getHeaderCount() + realPosition, itemData.get(realPosition), personalCenterAdapter, personalcenterRecyclerview);
            }
        }
    }

    private void gotoModifyInfo() {
        // Builds the edit-profile destination, naming the title-bar, left-menu and right-form
        // fragments by simple class name, with blur on and nav action id 0.
        PersonalCenterFragmentDirections.ActionToEditUserInfo actionToEditUserInfo = PersonalCenterFragmentDirections.actionToEditUserInfo();

        actionToEditUserInfo.setBlur(true);
        actionToEditUserInfo.setNavActionId(0);
        actionToEditUserInfo.setTitleBarFragment(AccountTitleFragment.class.getSimpleName());
        actionToEditUserInfo.setLeftMenuFragment(UserPortraitEditMenuFragment.class.getSimpleName());
        actionToEditUserInfo.setRightFormFragment(UserInfoEditFragment.class.getSimpleName());
        actionToEditUserInfo.setTitle(R.string.cr_user_userinfo);

        Navigation.findNavController(challengeBack).navigate(actionToEditUserInfo);
    }

    /**
     * Entry point for other screens: navigates to this page through action_personalcenter from any
     * view inside a navigation host.
     */
    public static void startPersonalCenterFragment(View view) {
        Navigation.findNavController(view).navigate(R.id.action_personalcenter);
    }
}
