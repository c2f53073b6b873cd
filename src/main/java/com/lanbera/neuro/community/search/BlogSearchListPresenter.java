/*
 * Drives the blog search screen along two paths. One runs keyword searches against the blog list
 * API page by page and feeds the results into a card adapter. The other manages the search panel,
 * showing saved search history and matching tags in a second adapter. Results from both network
 * calls arrive on the main thread and are pushed to the BlogSearchListView, which also receives
 * navigation requests from item clicks. initBlogViewList and initSearchViewList must run before
 * any method that uses their adapters, because the adapters are created only there.
 */
package com.lanbera.neuro.community.search;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanbera.neuro.community.BlogCardAdapter;
import com.lanbera.neuro.community.BlogSearchListAdapter;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.bean.BlogTag;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.BlogListResponse;
import com.lanbera.neuro.data.http.response.BlogTagListResponse;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class BlogSearchListPresenter extends RxMvpPresenter<BlogSearchListView> {
    private AppDataManager mDataManager = AppDataManager.getInstance();

    private BlogCardAdapter mBlogAdapter;
    private BlogSearchListAdapter mSearchListAdapter;

    /**
     * Next page to request on load-more; it starts at 1 and moves forward only after a non-empty
     * page arrives.
     */
    private int currentPage = 1;
    /**
     * Page size used by both refresh and load-more; the pageSize parameter of searchBlogByKeyword
     * shadows this field.
     */
    private int pageSize = 12;


    public void initBlogViewList(RecyclerView view) {
        mBlogAdapter = new BlogCardAdapter();
        mBlogAdapter.setOnBlogCardOperateListener(new OnBlogCardOperateListener());
        view.setAdapter(mBlogAdapter);
    }

    /**
     * Always asks for page 1 but does not reset currentPage itself; that happens in
     * onGetBlogListSuccess once page 1 comes back non-empty.
     */
    public void refreshBlogList(String keyword) {
        searchBlogByKeyword(1, pageSize, keyword);
    }

    public void loadMoreBlogList(String keyword) {
        searchBlogByKeyword(currentPage, pageSize, keyword);
    }

    @SuppressLint("CheckResult")
    public void searchBlogByKeyword(final int page, int pageSize, String keyword) {
        // An empty or null keyword returns with no request and no view callback, so a view waiting
        // for success or failure hears nothing.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // page is final so the success consumer can capture it. The call goes through the result
        // transformer, then switches from IO to the main thread before either consumer runs, and
        // the subscription is registered with add under LIFECYCLE_DESTROY.
        add(
                mDataManager.mApiHelper.getBlogListByKeyword(page, pageSize, keyword)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerTransformer.IO2MainThread())
                        .subscribe(new Consumer<BlogListResponse>() {
                            @Override
                            public void accept(BlogListResponse response) throws Exception {
                                onGetBlogListSuccess(page, response);

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // The view is checked for null because it may be detached by the
                                // time an error arrives; the error is not logged here.
                                if (getView() != null) {
                                    getView().onGetBlogListFail(e);
                                }
                            }
                        }),
                LIFECYCLE_DESTROY
        );
    }

    public void onGetBlogListSuccess(int page, BlogListResponse response) {
        Timber.i(new Gson().toJson(response));
        // A null response stops here without telling the view, unlike an empty list, which still
        // reports success.
        if (response == null) {
            return;
        }
        // An empty page 1 clears the cards, shows the empty layout and sets the count to 0; an
        // empty later page only reports success and leaves currentPage unchanged, so the next
        // load-more asks for the same page again.
        if (response.list == null || response.list.size() <= 0) {
            // 空列表
            // 显示空列表（如果是第一页。。。）
            if (page == 1) {
                getView().showEmpty(true);
                getView().setTotalNum(0);
                mBlogAdapter.setBlogList(null, true);
            }
            getView().onGetBlogListSuccess();
            return;
        }

        // The second argument to setBlogList is true only for page 1 and false for every later
        // page.
        if (page == 1) {
            getView().showEmpty(false);
            mBlogAdapter.setBlogList(response.list, true);
        } else {
            mBlogAdapter.setBlogList(response.list, false);
        }
        // The count shown is the adapter's item count after the update, not a total from the
        // server, so it follows what has been loaded so far.
        getView().setTotalNum(mBlogAdapter.getItemCount());
        getView().onGetBlogListSuccess();
        // Moves past the page just shown: after page 1 succeeds, currentPage becomes 2, so the
        // next loadMoreBlogList asks for page 2.
        currentPage = page + 1;
    }

    public class OnBlogCardOperateListener implements BlogCardAdapter.OnBlogCardOperateListener {
        @Override
        public void onItemClick(int position, Blog blog) {
            // Opening a card passes both the blog's com_id and the blog itself to the view for
            // navigation.
            Timber.i("onItemClick %d , blog id = %d", position, blog.com_id);
            getView().gotoBlogDetailsFragment(blog.com_id, blog);
        }

        @Override
        public void onUnlikeClick(int position, Blog blog) {

        }

        @Override
        public void onDeleteClick(int position, Blog blog) {

        }
    }

    // Search
    public void showSearchHistory() {
        // Reads the stored history and hands it to the search adapter; initSearchViewList must
        // have run first.
        List<String> history = mDataManager.getBlogSearchHistoryList();
        mSearchListAdapter.setSearchHistoryList(history);
    }

    public void initSearchViewList(RecyclerView view) {
        mSearchListAdapter = new BlogSearchListAdapter();
        mSearchListAdapter.setOnItemOperateListener(new OnSearchItemOperateListener());
        view.setAdapter(mSearchListAdapter);
    }

    @SuppressLint("CheckResult")
    public void showSearchResult(String keyword) {

        // Tag suggestions ask for page 1 with 10 items, and unlike the blog search there is no
        // empty-keyword check here. Only the list from getTagList(0) is shown, and the whole
        // adapter is refreshed after setTagList.
        add(
                mDataManager.mApiHelper.searchBlogTag(1, 10, keyword)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerTransformer.IO2MainThread())
                        .subscribe(new Consumer<BlogTagListResponse>() {
                            @Override
                            public void accept(BlogTagListResponse response) throws Exception {
                                List<BlogTag> tagList = response.getTagList(0);

                                mSearchListAdapter.setTagList(tagList);
                                mSearchListAdapter.notifyDataSetChanged();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // Failures are only logged; the view gets no callback and the
                                // previous tag list stays on screen.
                                Timber.e(e);
                            }
                        }),
                LIFECYCLE_DESTROY
        );
    }

    public void addToBlogSearchHistoryList(String tag) {
        // Empty or null tags are never stored in the history.
        if (!TextUtils.isEmpty(tag)) {
            mDataManager.addToBlogSearchHistoryList(tag);
        }
    }

    public class OnSearchItemOperateListener implements BlogSearchListAdapter.OnItemOperateListener {
        @Override
        public void onDeleteAllSearchHistoryClick() {
            // Clears the stored history first, then gives the adapter a new empty list instead of
            // reading storage again.
            mDataManager.clearBlogSearchHistoryList();
            mSearchListAdapter.setSearchHistoryList(new ArrayList<String>());
        }

        @Override
        public void onDeleteSearchHistoryItemClick(int position, String value) {
            // position goes straight to the data manager as the index to remove, and the list it
            // returns is what the adapter shows next.
            List<String> history = mDataManager.removeFromBlogSearchHistoryList(position);
            mSearchListAdapter.setSearchHistoryList(history);
        }

        @Override
        public void onSearchHistoryItemSelect(int position, String item) {
            // Choosing a history entry only fills the search field; it neither runs a search nor
            // changes the history.
            getView().setSearchViewNewText(item);
        }

        @Override
        public void onBlogTagItemSelect(int position, String newQueryText) {
            // Choosing a tag records it in history (when it is non-empty) before asking the view
            // to open a search list for it.
            addToBlogSearchHistoryList(newQueryText);
            getView().gotoBlogSearchList(newQueryText);
        }
    }
}
