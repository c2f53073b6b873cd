/*
 * Shows the message list in a RecyclerView wrapped by DecorAdapter, with swipe-to-refresh for the
 * first page and a LoadMoreFooter for later pages. getMessageList drives paging through the page
 * counter and MessageDetailPresenter, and results come back through setNewMessageListResponse or
 * getNewMessageListResponseFailed. The three groups in each response are appended in a fixed order
 * to one shared list that the adapter reads directly, so every change to that list is followed by
 * a notify call. Rows can be swiped open to reveal an action, and taps open a blog, a build detail
 * or a link. Status changes arrive in setMessageChangeStatu.
 */
package com.lanbera.neuro.account.personalcenter.message;

import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.aliya.adapter.DecorAdapter;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseTitleFragment;
import com.lanbera.neuro.buildmod.detail.JointDevelopmentDetailFragment;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.newcommunity.details.CommunityHomeDetailsFragment;
import com.lanbera.neuro.data.http.response.NewMessageListResponse;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.widget.refresh.LoadMoreFooter;
import com.lanbera.neuro.widget.refresh.callback.LoadingCallBack;
import com.lanbera.neuro.widget.slideswaphelper.PlusItemSlideCallback;
import com.lanbera.neuro.widget.slideswaphelper.SlideSwapAction;
import com.lanbera.neuro.widget.slideswaphelper.WItemTouchHelperPlus;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(MessageDetailPresenter.class)
public class MessageDetailFragment extends BaseTitleFragment<MessageDetailPresenter> implements MessageDetailView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.message_recyclerview)
    RecyclerView messageRecyclerview;
    @BindPresenter
    MessageDetailPresenter mPresenter;
    List<NewMessageListResponse.MessBean> messageListBeanList;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    /**
     * Last page requested. It is incremented before each request, so the first request asks for
     * page 1.
     */
    int page = 0;
    /**
     * Page size; a response with fewer items than this is treated as the last page.
     */
    int length = 8;
    /**
     * Most recent response, null until the first one arrives; getMessageList uses null to decide
     * whether to show the offline view.
     */
    NewMessageListResponse newMessageListResponse;
    private DecorAdapter decorAdapter;
    LoadMoreFooter<List<NewMessageListResponse.MessBean>> loadMoreFooter;
    int lastMovePosition; //最后一次滑动的item
    SlideSwapAction lastHolder;  //最后一次滑动的holder

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_message_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Created only when absent, so the list survives a view rebuild. The adapter gets this
        // same instance and therefore shows whatever is added or removed here.
        if (messageListBeanList == null) messageListBeanList = new ArrayList<>();
        messageRecyclerview.setPadding(ViewLayoutUtils.getMargin(), 0, ViewLayoutUtils.getMargin(), 0);
        initTitle();
        initClick();
        initRecyclerView();
    }

    private void initClick() {
        ViewClickUtils.setClick(rightText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends 3 as the third argument with a zero position, category and id, unlike the
                // per-row call in onDeleteClick, which sends 1 and that message's ids.
                mPresenter.messageChangeMessageStatus(0, 0, 3, 0);
            }
        });
    }

    private void initTitle() {
        rightText.setVisibility(View.VISIBLE);
        title.setText(R.string.cr_cm_message);
        rightText.setText(R.string.cr_msg_alldelete);
        ViewLayoutUtils.setCommRightMargen(rightText);
    }


    private void initRecyclerView() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts paging from the first page.
                getMessageList(false);
            }
        });
        MessageDetailAdapter messageDetailAdapter = new MessageDetailAdapter(messageListBeanList);
        messageRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        decorAdapter =new DecorAdapter(messageDetailAdapter);
        loadMoreFooter=new LoadMoreFooter<>(new LoadMoreFooter.LoadMoreListener<List<NewMessageListResponse.MessBean>>() {
            @Override
            public void onLoadMore(LoadingCallBack<List<NewMessageListResponse.MessBean>> loadingCallBack) {
                // The callback argument is not used; setNewMessageListResponse and the failure
                // handler report completion to loadMoreFooter directly.
                getMessageList(true);
            }
        });
        decorAdapter.setFooterLoadMore(loadMoreFooter);
        messageDetailAdapter.setOnMessageDetailItemClickListener(new MessageDetailAdapter.OnMessageDetailItemClickListener() {
            @Override
            public void linkJump(int position, String link) {
                // The link string is parsed as it is and handed to whichever app handles
                // ACTION_VIEW for that URI.
                Uri uri = Uri.parse(link);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            @Override
            public void jump(int position) {
                // The bounds check guards against a stale position after the list has been cleared
                // or shortened by a refresh or delete.
                if (messageListBeanList.size() >position){
                    NewMessageListResponse.MessBean messBean = messageListBeanList.get(position);
                    if (messBean != null) {
                        // Type 4 fetches the blog first and opens it later in onGetBlogSuccess.
                        // Type 9 opens the build detail, passing build_id under the key bulid_id.
                        // Any other type opens its link, and only when one is set.
                        if (messBean.type == 4){
                            mPresenter.getBlogDetails(messBean.com_id);
                        }else if (messBean.type == 9){
                            Bundle bundle=new Bundle();
                            bundle.putInt("bulid_id" , messBean.build_id);
                            JointDevelopmentDetailFragment.startJointDevelopmentDetailFragment(messageRecyclerview , bundle);
                        }else{
                            if (!TextUtils.isEmpty(messBean.link)){
                                Uri uri = Uri.parse(messBean.link);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }

            @Override
            public void onDeleteClick(int position) {
                if (messageListBeanList != null && messageListBeanList.size()>position){
                    NewMessageListResponse.MessBean messBean = messageListBeanList.get(position);
                    if (messBean != null){
                        // Passes 1 as the third argument with the message's category and mess_id.
                        // The outcome comes back through setMessageChangeStatu with the same
                        // position.
                        mPresenter.messageChangeMessageStatus(position, messBean.category, 1, messBean.mess_id);
                    }
                }
            }
        });//设置点击链接
        messageRecyclerview.setAdapter(decorAdapter);
        PlusItemSlideCallback callback = new PlusItemSlideCallback(){
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int position = viewHolder.getAdapterPosition();
                // When a different row starts a swipe, the previously swiped row is scrolled back,
                // so only one row stays open at a time.
                if(position!=lastMovePosition&&lastHolder!=null&&lastHolder.ItemView()!=null){
                    //归0
                    lastHolder.ItemView().scrollTo(0,0);
                }
                // position >= 0 is checked because getAdapterPosition returns NO_POSITION (-1) for
                // a holder that is no longer bound, for example while it is being removed.
                if (messageListBeanList != null && position >= 0 && messageListBeanList.size() > position){
                    NewMessageListResponse.MessBean messBean = messageListBeanList.get(position);
                    //带优惠码的消息不能滑动
                    if (messBean !=null && (messBean.category == 3) && !TextUtils.isEmpty(messBean.youhuima)) return 0;
                }
                // Returning 0 above disables swiping for that row; all other rows keep the
                // callback's default flags.
                return super.getMovementFlags(recyclerView, viewHolder);
            }
            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView,
                                    RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                                    boolean isCurrentlyActive) {

                // The item content is scrolled rather than translated. dX is clamped at minus the
                // action width so a row opens no further than its action area: with an action
                // width of 200 and a dX of -350, dX becomes -200 and the content scrolls to x=200.
                if(viewHolder instanceof SlideSwapAction){
                    SlideSwapAction holder = (SlideSwapAction) viewHolder;
                    lastHolder = holder;
                    // The holder and position recorded here are what getMovementFlags uses to
                    // close this row when another row is swiped.
                    lastMovePosition = viewHolder.getAdapterPosition();
                    //滑动不能越界
                    float realDx = -holder.getActionWidth();
                    if(dX<realDx)dX = realDx;

                    holder.ItemView().scrollTo((int) -dX,0);
                }

            }
        };
        new WItemTouchHelperPlus(callback).attachToRecyclerView(messageRecyclerview);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first load goes through the refresh path, so it starts at page 1 and shows the
        // refresh spinner.
        getMessageList(false);
    }


    private void getMessageList(boolean isLoadMore) {
        // When offline, no request is made. Whichever indicator is running is stopped, and the
        // offline view is shown only if nothing has ever loaded, so earlier data stays on screen.
        if (!mPresenter.mDataManager.isNetworkAvailable()) {
            if (!isLoadMore)
                swiperefreshlayout.setRefreshing(false);
            else
                loadMoreFooter.onSuccess();
            showPositiveToast(R.string.cr_no_internet, "");
            if (newMessageListResponse == null) {
                decorAdapter.setEmptyView(ViewLayoutUtils.getNetDisconnectView(messageRecyclerview));
            }
        } else {
            if (!isLoadMore) {
                swiperefreshlayout.setRefreshing(true);
                // A refresh resets page to 0 so that ++page requests page 1; a load more requests
                // the next page, so page 3 follows page 2.
                page = 0;
            }
            mPresenter.getMessageList(++page, length, isLoadMore);
        }
    }




    @Override
    public void setNewMessageListResponse(NewMessageListResponse newMessageListResponse, boolean isLoadMore) {
        this.newMessageListResponse = newMessageListResponse;
        int allSize = 0;
        // A refresh clears the old rows and turns load more back on for the new first page.
        if (!isLoadMore) {
            loadMoreFooter.setLoadMore(true);
            swiperefreshlayout.setRefreshing(false);
            messageListBeanList.clear();
        }
        if (newMessageListResponse != null) {
            // Groups are appended in the order youhuima, sysmess, usermess. allSize counts only
            // this response's items, while the list holds every loaded page.
            List<NewMessageListResponse.MessBean> youhuima = newMessageListResponse.youhuima;
            List<NewMessageListResponse.MessBean> sysmess = newMessageListResponse.sysmess;
            List<NewMessageListResponse.MessBean> usermess = newMessageListResponse.usermess;
            if (youhuima != null) {
                allSize += youhuima.size();
                messageListBeanList.addAll(youhuima);
            }
            if (sysmess != null) {
                allSize += sysmess.size();
                messageListBeanList.addAll(sysmess);
            }
            if (usermess != null) {
                allSize += usermess.size();
                messageListBeanList.addAll(usermess);
            }
            if (messageListBeanList.isEmpty()) {
                decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_list_null, messageRecyclerview));
            } else {
                // With length 8, a page of 5 items calls onEmpty on the footer; a page of exactly
                // 8 calls onSuccess so another page can be requested.
                if (allSize < length) {
                    loadMoreFooter.onEmpty();
                } else {
                    loadMoreFooter.onSuccess();
                }
            }
        } else {
            // A null response on a non-empty list is handled like a short page.
            if (messageListBeanList.isEmpty())
                decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_list_null, messageRecyclerview));
            else
                loadMoreFooter.onEmpty();
        }
        // A full rebind is needed because rows may have been cleared, appended, or replaced by an
        // empty view.
        decorAdapter.notifyDataSetChanged();
    }

    @Override
    public void getNewMessageListResponseFailed(boolean isLoadMore) {
        if (isLoadMore) {
            // Undoes the increment from getMessageList so the next load more asks for the same
            // page again. A failed refresh leaves page at 1, which the next refresh resets anyway.
            page--;
            loadMoreFooter.onError("", 1);
        } else {
            swiperefreshlayout.setRefreshing(false);
        }
    }

    @Override
    public void setMessageChangeStatu(int isAll, int position) {
        if (messageListBeanList != null) {
            // A null list skips everything, and in the single-row branches a position at or past
            // the list size is ignored.
            if (isAll == 3) {
                //如果全部已读，那么就全部已读
                for (int i = 0; i < messageListBeanList.size(); i++) {
                    NewMessageListResponse.MessBean messBean = messageListBeanList.get(i);
                    messBean.display = 1;
                    messBean.flag = 1;
                }
                decorAdapter.notifyDataSetChanged();
            } else if (isAll == 2) {
                //把单个消息变成已读
                if (messageListBeanList.size() > position) {
                    NewMessageListResponse.MessBean messBean = messageListBeanList.get(position);
                    messBean.display = 1;
                    messBean.flag = 1;
                    decorAdapter.notifyItemChanged(position);
                }
            } else {
                //删除单个消息
                if (messageListBeanList.size() > position) {
                    messageListBeanList.remove(position);
                    decorAdapter.notifyItemRemoved(  position);
                    // The swiped holder is dropped, so getMovementFlags no longer scrolls the
                    // holder of the removed row.
                    lastHolder =null;
                    if (messageListBeanList.size() == 0){
                        // The empty view after the last delete uses a different message resource
                        // from the empty view after loading.
                        decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_message_null, messageRecyclerview));
                    }
                }

            }
        }
    }

    @Override
    public void onGetBlogSuccess(Blog blog) {
        // The details screen takes a list and a start index, so the single blog is wrapped in a
        // one-item list and opened at index 0.
        List<Blog>  blogList = new ArrayList<>();
        blogList.add(blog);
        CommunityHomeDetailsFragment.startCommunityHomeDetailsFragment(blogList, messageRecyclerview, 0);
    }

    public static void startMessageDetailFragment(View view) {
        // Navigates using the NavController found from the given view, to the destination id of
        // this fragment.
        Navigation.findNavController(view).navigate(R.id.fragment_message_detail);
    }
}
