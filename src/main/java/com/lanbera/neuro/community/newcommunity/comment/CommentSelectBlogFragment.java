/*
 * Lets the user pick one of the blog posts returned by the personal-center home endpoint, shown as
 * a three-column grid, and hands the chosen post back through appDataManager before popping the
 * back stack. initView wires the list, the pull-to-refresh and the load-more footer, and initData
 * starts the first load. getPersonalCenterHomeApi asks the presenter for a page, and the presenter
 * answers through setCommentSelectBlogResponse or getCommentSelectBlogResponseFailed. These
 * methods share the page counter, blogList and the last stored response, so each callback must
 * close the indicator that its request opened.
 */
package com.lanbera.neuro.community.newcommunity.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lanbera.neuro.base.BaseConnectBrainFragment;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.http.response.PersonalCenterHomeResponse;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.widget.refresh.LoadMoreFooter;
import com.lanbera.neuro.widget.refresh.callback.LoadingCallBack;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(CommentSelectBlogPresenter.class)
public class CommentSelectBlogFragment extends BaseConnectBrainFragment<CommentSelectBlogPresenter>
        implements CommentSelectBlogView {


    /**************************** ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓控件start↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓****************************/
    @BindView(R.id.challenge_back)
    ImageView challengeBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.creat)
    ImageView creat;
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.connect_brain)
    LinearLayout connectBrain;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.comment_select_blog_recyclervie)
    RecyclerView commentSelectBlogRecyclervie;
    /**************************** ↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑控件end↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑****************************/
    @BindPresenter
    CommentSelectBlogPresenter mPresenter;

    /**
     * The adapter is given this same list instance, so it is only ever changed in place with clear
     * and addAll, followed by notifyDataSetChanged.
     */
    List<Blog> blogList;
    private DecorAdapter decorAdapter;
    private LoadMoreFooter loadMoreFooter;
    /**
     * Holds the page last requested. A refresh resets it to 0 before incrementing, so the first
     * page is 1, and a failed load-more decrements it so that a retry asks for the same page
     * again.
     */
    int page;
    /**
     * Page size, and also the end-of-data threshold: a page with fewer than 12 items marks the
     * list as finished.
     */
    int length = 12;//默认每页12条
    /**
     * Last response received, stored even when null. While it is null, an offline attempt replaces
     * the list with the disconnect view.
     */
    PersonalCenterHomeResponse personalCenterHomeResponse;

    @Override
    protected void swichLanguage() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        blogList = new ArrayList<>();
        challengeBack.setImageResource(R.drawable.icon_circle_back);
        title.setText(R.string.cr_cm_selected_my);
        //控制recyclerview距离屏幕左右距离
        int viewMargin = ViewLayoutUtils.getMargin();

        commentSelectBlogRecyclervie.setPadding(viewMargin, 0, viewMargin, 0);
        connectBrain.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        message.setVisibility(View.GONE);
        creat.setVisibility(View.GONE);

        // Three columns with a 20-unit gap from GridBuilder, inside the side padding set above.
        commentSelectBlogRecyclervie.setLayoutManager(new GridLayoutManager(mContext, 3));
        commentSelectBlogRecyclervie.addItemDecoration(new GridBuilder(mContext)
                .setSpace(20)
                .build());
        // DecorAdapter wraps the item adapter and provides the empty view and load-more footer
        // used later.
        decorAdapter = new DecorAdapter(new CommentSelectBlogAdapter(blogList, mPresenter.appDataManager.getBaseFileUrl()));
        commentSelectBlogRecyclervie.setAdapter(decorAdapter);
        //点击事件
        decorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The click position is used directly as an index into blogList.
                Blog blog = blogList.get(position);
                // The selection travels through appDataManager rather than navigation arguments,
                // and the fragment then returns to the previous destination.
                mPresenter.appDataManager.setBlog(blog);
                Navigation.findNavController(commentSelectBlogRecyclervie).popBackStack();//返回
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads from page 1 and replaces the list.
                getPersonalCenterHomeApi(false);
            }
        });
        loadMoreFooter = new LoadMoreFooter<>(new LoadMoreFooter.LoadMoreListener() {
            @Override
            public void onLoadMore(LoadingCallBack loadMore) {
                getPersonalCenterHomeApi(true);
            }
        });
        // The footer calls getPersonalCenterHomeApi(true), which appends the next page.
        decorAdapter.setFooterLoadMore(loadMoreFooter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first load runs as a refresh, so the spinner shows and the page starts at 1.
        getPersonalCenterHomeApi(false);

    }

    /**
     * 通过个人中心主页接口获取自己的博文列表
     */

    public void getPersonalCenterHomeApi(boolean isLoadMore) {
        // When offline, no request is sent and the page counter is left unchanged; only the
        // indicator the caller started is closed.
        if (!mPresenter.appDataManager.isNetworkAvailable()) {
            //无网
            if (!isLoadMore)
                swipeRefreshLayout.setRefreshing(false);
            else
                loadMoreFooter.onSuccess();
            showNegativeToast(R.string.cr_no_internet, "");
            // The disconnect view replaces the list only if nothing has been loaded yet; already
            // loaded posts stay visible.
            if (personalCenterHomeResponse == null) {
                decorAdapter.setEmptyView(ViewLayoutUtils.getNetDisconnectView(commentSelectBlogRecyclervie));
            }
        } else {
            // Example: on refresh the page goes 0 to 1. On load-more after page 2, it goes from 2
            // to 3.
            if (!isLoadMore) {
                swipeRefreshLayout.setRefreshing(true);
                page = 0;
            }
            page++;
            // Per the presenter signature, 1 is the category and 0 is the user_id.
            mPresenter.getPersonalCenterHomeApi(page, length, 1, 0, isLoadMore);
        }
    }

    @Override
    public void setCommentSelectBlogResponse(PersonalCenterHomeResponse response, int page, boolean isLoadMore) {
        // A refresh response resets the list and re-enables load-more, which an earlier short page
        // may have ended.
        if (!isLoadMore) {
            swipeRefreshLayout.setRefreshing(false);
            loadMoreFooter.setLoadMore(true);
            blogList.clear();
        }
        this.personalCenterHomeResponse = response;
        if (response != null) {
            List<Blog> list = response.getCommunity_list();
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    Blog blog = list.get(i);
                    // Called on each post before it is added; its return value is ignored.
                    Blog.getComPicList(blog);
                }
                blogList.addAll(list);
            }
            if (this.blogList.isEmpty()){
                decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_list_null, commentSelectBlogRecyclervie));
            } else {
                // A full page may have more behind it. With length 12, a page of 12 items keeps
                // load-more going, while 7 items ends it with onEmpty.
                if ((list != null && !list.isEmpty() && list.size() >= length)) {
                    loadMoreFooter.onSuccess();
                } else {
                    loadMoreFooter.onEmpty();
                }
            }
        } else {
            // A null response adds nothing. Existing items stay and load-more is ended.
            if (this.blogList.isEmpty()){
                decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_list_null, commentSelectBlogRecyclervie));
            } else {
                loadMoreFooter.onEmpty();
            }
        }
        // Runs on every path, so clears, appends and empty views all reach the grid.
        decorAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCommentSelectBlogResponseFailed(boolean isLoadMore) {
        // A failed refresh only stops the spinner and keeps the old list. A failed load-more rolls
        // the page back and shows the footer error.
        if (!isLoadMore)
            swipeRefreshLayout.setRefreshing(false);
        else {
            page--;
            loadMoreFooter.onError("", 1);
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_comment_select_blog;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
