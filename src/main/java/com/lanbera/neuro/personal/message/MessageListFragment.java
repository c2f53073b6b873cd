/*
 * Shows a swipe-to-load list whose refresh and load-more go to the presenter for either the user's
 * messages or the system messages, depending on isShowSystemMessage. The MessageListView methods
 * stop the refresh and load-more spinners, toggle the empty layout, switch between the two modes,
 * and navigate to blog details. The view fields are found in initView, so initData and those
 * callbacks need initView to have run. Back presses in system mode return to the user's messages
 * instead of leaving.
 */
package com.lanbera.neuro.personal.message;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.entity.UserInfo;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

/**
 * The message page of the profile home: the user's messages, or, after the system entry is
 * tapped, the system messages (back returns to the user's messages).
 */
@RequiresPresenter(MessageListPresenter.class)
public class MessageListFragment extends BaseFragment<MessageListPresenter>
        implements OnRefreshListener, OnLoadMoreListener, MessageListView {

    @BindPresenter
    MessageListPresenter mPresenter;
    /**
     * These stay null until initView finds them in the inflated layout.
     */
    RecyclerView swipeTarget;
    SwipeToLoadLayout swipeToLoad;
    ConstraintLayout layoutEmpty;

    /**
     * Set by the host and returned through getOnReplyListener; setUserInfo forwards user info to
     * it only when it is set.
     */
    private OnReplyListener onReplyListener;
    /**
     * When false, refresh and load-more go to the user's messages; when true, they go to the
     * system messages.
     */
    private boolean isShowSystemMessage;

    public void setOnReplyListener(OnReplyListener listener) {
        onReplyListener = listener;
    }

    @Override
    public OnReplyListener getOnReplyListener() {
        return onReplyListener;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_publish_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        swipeTarget = mRootView.findViewById(R.id.swipe_target);
        swipeToLoad = mRootView.findViewById(R.id.swipe_to_load);
        layoutEmpty = mRootView.findViewById(R.id.layout_empty);
        swipeToLoad.setOnRefreshListener(this);
        swipeToLoad.setOnLoadMoreListener(this);
        swipeTarget.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The mode is set before the posted Runnable, which turns refreshing on after initData
        // returns.
        showMyMessageList();
        swipeToLoad.post(new Runnable() {
            @Override
            public void run() {
                if (swipeToLoad != null) {
                    swipeToLoad.setRefreshing(true);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        if (isShowSystemMessage) {
            mPresenter.refreshSystemMessageList();
        } else {
            mPresenter.refreshMyMessageList();
        }
    }

    @Override
    public void onLoadMore() {
        if (isShowSystemMessage) {
            mPresenter.loadMoreSystemMessageList();
        } else {
            mPresenter.loadMoreMyMessageList();
        }
    }

    @Override
    public boolean onBackPressed() {
        // In system mode, back switches to the user's messages, reloads them, and consumes the
        // press. Otherwise false leaves the press to the caller.
        if (isShowSystemMessage) {
            showMyMessageList();
            mPresenter.refreshMyMessageList();
            return true;
        }
        return false;
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        if (userInfo != null && onReplyListener != null) {
            onReplyListener.updateUserInfo(userInfo);
        }
    }

    @Override
    public void onGetListSuccess() {
        // This guards calls that arrive before initView has found the layout.
        if (swipeToLoad == null) return;
        if (swipeToLoad.isRefreshing()) {
            swipeToLoad.setRefreshing(false);
        }
        if (swipeToLoad.isLoadingMore()) {
            swipeToLoad.setLoadingMore(false);
        }
    }

    @Override
    public void onGetListFail() {
        // A failure ends the refresh and load-more indicators exactly as a success does.
        onGetListSuccess();
    }

    @Override
    public void showEmpty(boolean showEmpty) {
        layoutEmpty.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void gotoBlogDetails(Blog blog) {
        // Navigates with the blog's com_id as the id and passes the blog itself; the int overload
        // passes a null blog.
        Navigation.findNavController(swipeTarget).navigate(NavGraphMainDirections.actionGlobalToBlogDetails(blog.com_id, blog));
    }

    @Override
    public void gotoBlogDetails(int blogId) {
        Navigation.findNavController(swipeTarget).navigate(NavGraphMainDirections.actionGlobalToBlogDetails(blogId, null));
    }

    @Override
    public RecyclerView getMessageListView() {
        return swipeTarget;
    }

    @Override
    public void showMyMessageList() {
        // The flag is set before the presenter call, so the next refresh or load-more goes to the
        // matching list.
        isShowSystemMessage = false;
        mPresenter.showMyMessageList();
    }

    @Override
    public void showSystemMessageList() {
        isShowSystemMessage = true;
        mPresenter.showSysMessageList();
    }

    public interface OnReplyListener {
        void onReply(int blogId, int commentId, int replyId, String name);

        void updateUserInfo(UserInfo info);
    }
}
