/*
 * Drives the community home screen: it loads slides, recommended blogs and two short blog lists,
 * and runs the blog tag search with its stored history. The view passes each RecyclerView to an
 * init method, which creates that adapter, so those methods must run before data arrives.
 * getCommunityList skips any adapter that is still null, while the search code uses
 * mSearchListAdapter without a check. Requests go through ResponseTransformer and an
 * IO-to-main-thread transformer and are registered with add under LIFECYCLE_DESTROY. Taps come
 * back through the two inner listener classes, which update the history or ask the view to
 * navigate.
 */
package com.lanbera.neuro.community.home;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.community.BlogCardAdapter;
import com.lanbera.neuro.community.BlogSearchListAdapter;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.bean.BlogTag;
import com.lanbera.neuro.community.bean.Slide;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.BlogHomeResponse;
import com.lanbera.neuro.data.http.response.BlogTagListResponse;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CommunityHomePresenter extends RxMvpPresenter<CommunityHomeView> {

    private AppDataManager mDataManager = AppDataManager.getInstance();

    private CommunitySlideAdapter mSlideAdapter;
    private BlogCardAdapter mHotAdapter;
    private BlogCardAdapter mLatestAdapter;
    private BlogSearchListAdapter mSearchListAdapter;

    @SuppressLint("CheckResult")
    public void getCommunityList() {
        // Calls getBlogHomeList with 1 and 4; one success callback fills the slides, the top views
        // and both blog lists.
        add(mDataManager.mApiHelper.getBlogHomeList(1, 4)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BlogHomeResponse>() {
                    @Override
                    public void accept(BlogHomeResponse response) throws Exception {
                        Timber.i(new Gson().toJson(response));

                        // A null slide list keeps the old slides; otherwise the adapter's list is
                        // replaced and fully redrawn.
                        if (mSlideAdapter != null && response.slide != null) {
                            mSlideAdapter.setSlideList(response.slide);
                            mSlideAdapter.notifyDataSetChanged();
                        }

                        // recommend is passed on without a null check.
                        if (getView() != null) {
                            getView().setTopViews(response.recommend);
                        }

                        // Show at most the first 4 blogs of each list
                        if (mHotAdapter != null && response.list != null) {
                            // For example, 7 blogs give subList(0, 4), items 0 to 3, as a view
                            // backed by the response list; 3 blogs pass through unchanged.
                            List<Blog> blogList = response.list.size() > 4 ? response.list.subList(0, 4) : response.list;
                            mHotAdapter.setBlogList(blogList, true);
                        }

                        if (mLatestAdapter != null && response.category_list != null) {
                            List<Blog> blogList = response.category_list.size() > 4 ? response.category_list.subList(0, 4) : response.category_list;
                            mLatestAdapter.setBlogList(blogList, true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Failures from the request and from the success handler both land here
                        // and become a toast while a view is attached.
                        if (getView() != null) {
                            getView().showCommonExceptionToast(e);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }


    /**
     * A selected slide is logged as JSON and answered with a toast from R.string.cr_app_debug.
     */
    public void initSlideViewList(RecyclerView rvViews) {
        mSlideAdapter = new CommunitySlideAdapter();
        mSlideAdapter.setOnSlideSelectListener(new CommunitySlideAdapter.OnSlideSelectListener() {
            @Override
            public void onSlideSelected(Slide slide) {
                Timber.i("onSlideSelected %s", new Gson().toJson(slide));
                if (getView() != null) {
                    getView().showNegativeToast(R.string.cr_app_debug, "");
                }

            }
        });
        rvViews.setAdapter(mSlideAdapter);
    }

    /**
     * The hot and latest lists get separate adapters but the same listener type, so a card tap in
     * either opens the blog detail.
     */
    public void initHotViewList(RecyclerView rvViews) {
        mHotAdapter = new BlogCardAdapter();
        mHotAdapter.setOnBlogCardOperateListener(new OnBlogCardOperateListener());
        rvViews.setAdapter(mHotAdapter);
    }

    public void initLatestViewList(RecyclerView rvViews) {
        mLatestAdapter = new BlogCardAdapter();
        mLatestAdapter.setOnBlogCardOperateListener(new OnBlogCardOperateListener());
        rvViews.setAdapter(mLatestAdapter);
    }

    public void initSearchViewList(RecyclerView rvViews) {
        mSearchListAdapter = new BlogSearchListAdapter();
        mSearchListAdapter.setOnItemOperateListener(new OnSearchItemOperateListener());
        rvViews.setAdapter(mSearchListAdapter);
    }

    @SuppressLint("CheckResult")
    public void showSearchHistory() {
        // A one-item stream whose value is ignored reads the stored history and hands it to the
        // search adapter on the main thread; this subscription is not passed to add.
        Observable.just("")
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        List<String> historyList = mDataManager.getBlogSearchHistoryList();
                        mSearchListAdapter.setSearchHistoryList(historyList);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void showSearchResult(String nameLike) {
        // Searches tags matching nameLike with arguments 1 and 10; unlike getCommunityList, errors
        // go to DefaultErrorConsumer rather than to the view.
        add(mDataManager.mApiHelper
                .searchBlogTag(1, 10, nameLike)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BlogTagListResponse>() {
                    @Override
                    public void accept(BlogTagListResponse response) throws Exception {
                        // Only the list from getTagList(0) is shown, and it replaces the adapter's
                        // previous tag list.
                        List<BlogTag> blogTagList = response.getTagList(0);
                        mSearchListAdapter.setTagList(blogTagList);
                        mSearchListAdapter.notifyDataSetChanged();
                    }
                }, new DefaultErrorConsumer()), LIFECYCLE_DESTROY);

    }

    public void addToBlogSearchHistoryList(String name) {
        // Null or empty names are dropped, so blank queries never reach the stored history.
        if (!TextUtils.isEmpty(name)) {
            mDataManager.addToBlogSearchHistoryList(name);
        }
    }

    /**
     * Delete and unlike taps are ignored; a card tap opens the detail screen with blog.com_id and
     * the blog.
     */
    public class OnBlogCardOperateListener implements BlogCardAdapter.OnBlogCardOperateListener {
        @Override
        public void onItemClick(int position, Blog blog) {
            Timber.i("onItemClick %d", position);
            getView().gotoBlogDetailsFragment(blog.com_id, blog);
        }

        @Override
        public void onDeleteClick(int position, Blog blog) {
        }

        @Override
        public void onUnlikeClick(int position, Blog blog) {
        }
    }

    public class OnSearchItemOperateListener implements BlogSearchListAdapter.OnItemOperateListener {
        @Override
        public void onDeleteAllSearchHistoryClick() {
            // Storage is cleared first, then the adapter gets a new empty list instead of
            // rereading storage.
            mDataManager.clearBlogSearchHistoryList();
            mSearchListAdapter.setSearchHistoryList(new ArrayList<>());
        }

        @Override
        public void onDeleteSearchHistoryItemClick(int position, String name) {
            // Removal goes by position, not by name; the remaining list that comes back is shown
            // as is.
            List<String> list = mDataManager.removeFromBlogSearchHistoryList(position);
            mSearchListAdapter.setSearchHistoryList(list);
        }

        @Override
        public void onSearchHistoryItemSelect(int position, String name) {
            // Picking a history entry only fills the search box; this presenter starts no search
            // here.
            getView().setSearchViewNewText(name);
        }

        @Override
        public void onBlogTagItemSelect(int position, String name) {
            // The tag goes into history, if non-empty, before the view opens the blog list
            // searched by that name.
            addToBlogSearchHistoryList(name);
            getView().gotoBlogSearchList(name);
        }
    }
}
