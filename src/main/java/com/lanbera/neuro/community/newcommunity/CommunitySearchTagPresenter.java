/*
 * Backs the tag search screen: searchBlogTag looks up content for typed text and fills the bound
 * tag adapter, getHotTag fetches hot tags and hands them to the attached view, and two helpers
 * write and read the local search history. Both network calls pass through
 * ResponseTransformer.handleResult and SchedulerTransformer.IO2MainThread, and each subscription
 * is handed to add with LIFECYCLE_DESTROY. bindBlogTagView must run before a search result
 * arrives, because the search callback uses mBlogTagAdapter without a null check.
 */
package com.lanbera.neuro.community.newcommunity;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.CommunityHomeResponse;
import com.lanbera.neuro.data.http.response.CommunitySearchContentResponse;
import com.lanbera.neuro.data.http.response.CommunitySearchHotTagResponse;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CommunitySearchTagPresenter extends RxMvpPresenter<CommunitySearchTagView> {
    public AppDataManager mDataManager;
    /**
     * The same list is reused for every search and is the one handed to the adapter; each result
     * clears it and fills it again.
     */
    private List<CommunityHomeResponse.MarkBean> searchTagList;
    private BlogTagAdapter mBlogTagAdapter;
    private RecyclerView mBlogTagView;

    public CommunitySearchTagPresenter() {
        mDataManager = AppDataManager.getInstance();
        searchTagList = new ArrayList<>();
    }

    /**
     * Sets the adapter on the recycler view and keeps both, so later search results in
     * searchBlogTag can be pushed into the adapter.
     */
    public void bindBlogTagView(RecyclerView blogTagView, BlogTagAdapter mBlogTagAdapter) {
        mBlogTagView = blogTagView;
        this.mBlogTagAdapter = mBlogTagAdapter;
        mBlogTagView.setAdapter(mBlogTagAdapter);
    }

    public void searchBlogTag(String inputTag) {
        add(mDataManager.mApiHelper
                .searchContent(inputTag)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<CommunitySearchContentResponse>() {
                    @Override
                    public void accept(CommunitySearchContentResponse communitySearchHotTagResponse) throws Exception {
                        // Clearing first keeps tags from earlier searches from piling up. The
                        // typed text always comes first as its own tag, with only com_mark set,
                        // and the server's tags follow: typing "run" with two tags returned gives
                        // [run, tag1, tag2], and a null response or a null list gives just [run].
                        searchTagList.clear();
                        CommunityHomeResponse.MarkBean markBean = new CommunityHomeResponse.MarkBean();
                        markBean.setCom_mark(inputTag);
                        searchTagList.add(markBean);
                        if (communitySearchHotTagResponse != null) {
                            List<CommunityHomeResponse.MarkBean> list = communitySearchHotTagResponse.getList();
                            if (list != null) {
                                searchTagList.addAll(list);
                            }
                        }
                        mBlogTagAdapter.setBlogTagList(searchTagList);
                        mBlogTagAdapter.notifyDataSetChanged();
                    }
                }, new DefaultErrorConsumer())
                , LIFECYCLE_DESTROY);
    }


    public void getHotTag(boolean isAddTag) {
        add(mDataManager.mApiHelper
                .getHotBlogTag(isAddTag)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<CommunitySearchHotTagResponse>() {
                    @Override
                    public void accept(CommunitySearchHotTagResponse communitySearchHotTagResponse) throws Exception {
                        // The result is dropped if no view is attached when it arrives.
                        if (getView() != null) {
                            getView().setHotSearchResult(communitySearchHotTagResponse);
                        }
                    }
                }, new DefaultErrorConsumer())
                , LIFECYCLE_DESTROY);
    }


    /**
     * 添加进搜索记录列表
     */
    public void addToSearchTagHistoryList(CommunityHomeResponse.MarkBean searchMark) {
        // Null marks are ignored rather than stored.
        if (searchMark != null) {
            mDataManager.addToSearchTagHistoryList(searchMark);
        }
    }

    /**
     * 获取本地搜索记录
     */
    public List<CommunityHomeResponse.MarkBean> getToSearchTagHistoryList() {
        // Reads straight from User_SP rather than through mDataManager.
        return User_SP.getSearchTagHistoryList();
    }
}
