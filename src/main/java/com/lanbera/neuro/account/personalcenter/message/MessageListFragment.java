/*
 * Shows a paged, pull-to-refresh list of messages and sends each tap, reply, delete or avatar tap
 * on a row to the matching screen or presenter call. getMessageList resets or advances the page
 * counter and asks the presenter for one page. The answer comes back through
 * setNewMessageListResponse, which appends the youhuima, sysmess and usermess lists in that order
 * to the list the adapter shares, or through getNewMessageListResponseFailed, which rolls the page
 * back. Status changes come back through setMessageChangeStatu, which marks or removes rows. A
 * slide callback lets a row reveal an action area and remembers the last slid holder, so that
 * other touches can close it.
 */
package com.lanbera.neuro.account.personalcenter.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.aliya.adapter.DecorAdapter;
import com.google.gson.reflect.TypeToken;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.personalcenter.OtherPersonalCenterFragment;
import com.lanbera.neuro.account.personalcenter.PersonalCenterFragment;
import com.lanbera.neuro.base.BaseConnectBrainFragment;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.bean.Comment;
import com.lanbera.neuro.community.newcommunity.comment.CommentEditFragment;
import com.lanbera.neuro.community.newcommunity.details.CommunityHomeDetailsFragment;
import com.lanbera.neuro.configuration.official.home.OfficialHomeFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.NewMessageListResponse;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.utils.JsonTricks;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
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

import timber.log.Timber;

@RequiresPresenter(MessageListPresenter.class)
public class MessageListFragment extends BaseConnectBrainFragment<MessageListPresenter> implements MessageListView {
    @BindView(R.id.connect_brain)
    LinearLayout connectBrain;
    @BindView(R.id.challenge_back)
    ImageView challengeBack;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.creat)
    ImageView creat;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.message_recyclerview)
    RecyclerView messageRecyclerview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.youhuimadialog)
    LinearLayout youhuimadialog;
    @BindView(R.id.finishYouHuimaDialog)
    ImageView finishYouHuimaDialog;

    @BindPresenter
    MessageListPresenter mPresenter;
    @BindView(R.id.addYouhuima)
    LinearLayout addYouhuima;

    @BindView(R.id.fl_reply_container)
    FrameLayout flReplyContainer;

    /**
     * Last response handed over by the presenter. It stays null until the first answer, and
     * getMessageList uses that null to decide whether the disconnected view should replace the
     * list.
     */
    NewMessageListResponse newMessageListResponse;

    MessageListAdapter messageListAdapter;
    /**
     * The same instance is given to MessageListAdapter, so every clear, addAll or remove on it
     * must be followed by a notify call on decorAdapter. It is created only when null, so the rows
     * survive a second initView.
     */
    List<NewMessageListResponse.MessBean> messageListBeanList;
    /**
     * Wraps messageListAdapter to add the load-more footer and the empty views; every notify call
     * in this class goes through it.
     */
    private DecorAdapter decorAdapter;
    String baseImageUrl;
    LoadMoreFooter loadMoreFooter;

    @Override
    public int setContentView() {
        return R.layout.fragment_message_list2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        isOnViewCreated = false;
        // Read before initRecyclerView, because the adapter takes the base URL in its constructor.
        baseImageUrl = mPresenter.mDataManager.getBaseFileUrl();
        if (messageListBeanList == null) {
            messageListBeanList = new ArrayList<>();
        }
        int margin = ViewLayoutUtils.getMargin();
        // Only horizontal padding is set, using the shared margin, so rows are inset while
        // vertical scrolling stays edge to edge.
        messageRecyclerview.setPadding(margin, 0, margin, 0);
        connectBrain.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        message.setVisibility(View.GONE);
        creat.setVisibility(View.GONE);

        initTitle();
        initClick();
        initRecyclerView();
    }

    /**
     * The right-hand title text opens the message detail screen, and the close icon only hides the
     * youhuima panel without clearing its rows.
     */
    private void initClick() {
        ViewClickUtils.setClick(rightText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDetailFragment.startMessageDetailFragment(v);
            }
        });

        ViewClickUtils.setClick(finishYouHuimaDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                youhuimadialog.setVisibility(View.GONE);
            }
        });
    }

    private void initTitle() {
        challengeBack.setImageResource(R.drawable.icon_circle_back);
        rightText.setVisibility(View.VISIBLE);
        title.setText(R.string.cr_cm_message);
        rightText.setText(R.string.cr_msg_alldelete);
        ViewLayoutUtils.setCommRightMargen(rightText);
    }

    /**
     * Adapter position of the row last drawn by onChildDraw, compared in getMovementFlags to tell
     * a new row from the one already slid.
     */
    int lastMovePosition;
    /**
     * Holder last slid open. Clicks and new drags scroll it back to zero, and it is cleared once a
     * row is removed, because its row is gone.
     */
    SlideSwapAction lastHolder;

    private void initRecyclerView() {
        // Pull to refresh always reloads from the first page.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMessageList(false);
            }
        });

        messageListAdapter = new MessageListAdapter(messageListBeanList, baseImageUrl);
        messageRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        decorAdapter = new DecorAdapter(messageListAdapter);

        // The footer's callback argument is not used. Loading goes through getMessageList(true),
        // and the footer state is settled later by onSuccess, onEmpty or onError in the response
        // handlers.
        loadMoreFooter = new LoadMoreFooter<>(new LoadMoreFooter.LoadMoreListener<List<NewMessageListResponse.MessBean>>() {
            @Override
            public void onLoadMore(LoadingCallBack<List<NewMessageListResponse.MessBean>> callback) {
                getMessageList(true);
            }
        });

        decorAdapter.setFooterLoadMore(loadMoreFooter);

        messageRecyclerview.setAdapter(decorAdapter);

        messageListAdapter.setOperateListener(new MessageListAdapter.OperateListener() {

            @Override
            public void onItemClick(int position) {
                // Any row left slid open is closed before the click is handled, so the list is not
                // left with a half-open row after navigating.
                if (lastHolder != null && lastHolder.ItemView() != null)
                    lastHolder.ItemView().scrollTo(0, 0);
                disposeItemClickData(position);
            }

            @Override
            public void onReplyClick(int position) {
                if (lastHolder != null && lastHolder.ItemView() != null)
                    lastHolder.ItemView().scrollTo(0, 0);
                // The position is checked against the list size, because the list may have changed
                // since the row was bound.
                if (messageListBeanList != null && messageListBeanList.size() > position) {
                    NewMessageListResponse.MessBean mess_content = messageListBeanList.get(position);
                    if (mess_content != null) {
                        int par_id;
                        // A level_id of zero falls back to cot_id. For example level_id 0 and
                        // cot_id 42 give par_id 42, while level_id 7 gives 7.
                        if (mess_content.level_id == 0) {
                            par_id = mess_content.cot_id;
                        } else {
                            par_id = mess_content.level_id;
                        }
                        // Message types map to the editor category as 1 to 1, 3 to 2, 6 to 5 and 7
                        // to 4; any other type opens no editor. cot_id is passed as the parent id,
                        // par_id as the level id and act_id as the author id.
                        if (mess_content.type == 1) {
                            showCommentEditFragment(mess_content.type, mess_content.com_id,
                                    mess_content.cot_id, par_id, mess_content.act_id, mess_content.nick_name);
                        } else if (mess_content.type == 3) {
                            showCommentEditFragment(2, mess_content.com_id,
                                    mess_content.cot_id, par_id, mess_content.act_id, mess_content.nick_name);
                        } else if (mess_content.type == 6) {
                            showCommentEditFragment(5, mess_content.com_id,
                                    mess_content.cot_id, par_id, mess_content.act_id, mess_content.nick_name);
                        } else if (mess_content.type == 7) {
                            showCommentEditFragment(4, mess_content.com_id,
                                    mess_content.cot_id, par_id, mess_content.act_id, mess_content.nick_name);
                        }
                    }
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // Only the presenter is asked to change the status, with value 1. The row itself
                // leaves the list in setMessageChangeStatu, not here.
                if (messageListBeanList != null && messageListBeanList.size() > position) {
                    NewMessageListResponse.MessBean mess_content = messageListBeanList.get(position);
                    if (mess_content != null) {
                        mPresenter.messageChangeMessageStatus(position, mess_content.category, 1, mess_content.mess_id);
                    }
                }
            }

            @Override
            public void onImgPortraitClick(int position) {
                if (lastHolder != null && lastHolder.ItemView() != null)
                    lastHolder.ItemView().scrollTo(0, 0);
                if (messageListBeanList != null && messageListBeanList.size() > position) {
                    NewMessageListResponse.MessBean mess_content = messageListBeanList.get(position);
                    if (mess_content != null) {
                        // Avatars in category 2 rows do nothing. Otherwise only types 0, 1 and 2
                        // open a profile: your own personal center when act_id equals the stored
                        // user id, another user's page when it doesn't.
                        if (mess_content.category == 2) {
                            return;
                        }
                        if (mess_content.type == 0 || mess_content.type == 1 || mess_content.type == 2) {
                            if (mess_content.act_id == User_SP.getUserId()) {
                                PersonalCenterFragment.startPersonalCenterFragment(messageRecyclerview);
                            } else {
                                OtherPersonalCenterFragment.startOtherPersonalCenterFragment(mess_content.act_id, messageRecyclerview);
                            }
                        }
                    }
                }
            }
        });

        PlusItemSlideCallback slideCallback = new PlusItemSlideCallback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Reached when a drag starts on a holder. If it is a different row than the last
                // slid one, that row is closed first.
                int position = viewHolder.getAdapterPosition();
                if (position != lastMovePosition && lastHolder != null && lastHolder.ItemView() != null)
                    lastHolder.ItemView().scrollTo(0, 0);
                // getAdapterPosition can be negative while the holder is leaving the adapter,
                // hence the lower bound.
                if (position >= 0 && messageListBeanList != null && messageListBeanList.size() > position) {
                    NewMessageListResponse.MessBean mess_content = messageListBeanList.get(position);
                    if (mess_content != null) {
                        // Returning 0 turns off sliding, so a category 3 row that carries youhuima
                        // data can't reveal its delete action.
                        if (mess_content.category == 3 && !TextUtils.isEmpty(mess_content.youhuima)) {
                            return 0;
                        }
                    }
                }
                return super.getMovementFlags(recyclerView, viewHolder);
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView,
                                    RecyclerView.ViewHolder viewHolder,
                                    float dX, float dY,
                                    int actionState, boolean isCurrentlyActive) {
                // The row is moved by scrolling its item view instead of through super, and the
                // offset is clamped to the action width. With an action width of 200, a dX of -350
                // becomes -200 and scrolls to 200, while -80 scrolls to 80.
                if (viewHolder instanceof SlideSwapAction) {
                    SlideSwapAction holder = (SlideSwapAction) viewHolder;
                    lastHolder = holder;
                    lastMovePosition = viewHolder.getAdapterPosition();
                    float actionWidth = -holder.getActionWidth();
                    if (dX < actionWidth) {
                        dX = actionWidth;
                    }
                    holder.ItemView().scrollTo((int) -dX, 0);
                }
            }
        };
        WItemTouchHelperPlus itemTouchHelperPlus = new WItemTouchHelperPlus(slideCallback);
        itemTouchHelperPlus.attachToRecyclerView(messageRecyclerview);
    }

    private void refresh() {
        getMessageList(false);
    }

    /**
     * Page counter, pre-incremented on each request, so a refresh sets it to 0 and sends page 1.
     */
    int page = 0;
    /**
     * Page size sent to the presenter, and also the threshold at which a short page is taken as
     * the end of the list.
     */
    int length = 8;

    /**
     * Without network the active indicator is stopped, a toast is shown and the page counter is
     * left alone. The disconnected view appears only if no response has arrived yet. A load-more
     * after page 2 sends page 3, and if that fails the failure handler takes it back to 2.
     */
    private void getMessageList(boolean loadMore) {
        if (!mPresenter.mDataManager.isNetworkAvailable()) {
            if (!loadMore)
                swiperefreshlayout.setRefreshing(false);
            else
                loadMoreFooter.onSuccess();
            showPositiveToast(R.string.cr_no_internet, "");
            if (newMessageListResponse == null)
                decorAdapter.setEmptyView(ViewLayoutUtils.getNetDisconnectView(messageRecyclerview));
            return;
        }
        if (!loadMore) {
            swiperefreshlayout.setRefreshing(true);
            page = 0;
        }
        mPresenter.getMessageList(++page, length, loadMore);
    }

    /**
     * Routes a row tap by category. Category 2 opens the detail screen, category 3 fills the
     * youhuima panel, and any other category branches on type: a blog fetch or the official home.
     */
    private void disposeItemClickData(int position) {
        if (messageListBeanList != null && messageListBeanList.size() > position) {
            NewMessageListResponse.MessBean commentDetailsBean = messageListBeanList.get(position);
            if (commentDetailsBean != null) {
                // When cancle isn't 1 and flag is 0, the presenter is asked for status 2.
                // setMessageChangeStatu then sets flag to 1, so a second tap sends nothing. The
                // detail screen opens either way.
                if (commentDetailsBean.category == 2 &&
                        commentDetailsBean.cancle != 1 && commentDetailsBean.flag == 0) {
                    mPresenter.messageChangeMessageStatus(position, commentDetailsBean.category, 2, commentDetailsBean.mess_id);
                }
                if (commentDetailsBean.category == 2) {
                    MessageDetailFragment.startMessageDetailFragment(challengeBack);
                } else if (commentDetailsBean.category == 3) {
                    if (!TextUtils.isEmpty(commentDetailsBean.youhuima)) {
                        youhuimadialog.setVisibility(View.VISIBLE);
                        // The youhuima string is parsed as JSON into a list. A null result leaves
                        // the panel visible with whatever rows it already held.
                        List<YouHuiMaBean> youHuiMaBeans = (List<YouHuiMaBean>) JsonTricks.getSimpleObject(commentDetailsBean.youhuima, new TypeToken<List<YouHuiMaBean>>() {
                        }.getType());
                        if (youHuiMaBeans != null) {
                            // Old rows are removed, so opening another message doesn't stack its
                            // entries under the previous ones.
                            addYouhuima.removeAllViews();
                            //动态添加控件
                            for (int i = 0; i < youHuiMaBeans.size(); i++) {
                                YouHuiMaBean youHuiMaBean = youHuiMaBeans.get(i);

                                // Inflated against the panel for layout params but not attached,
                                // since addView below attaches it.
                                View inflate = LayoutInflater.from(mContext).inflate(R.layout.youhuima_item, addYouhuima, false);
                                TextView copy = inflate.findViewById(R.id.copy);
                                TextView shop_name = inflate.findViewById(R.id.shop_name);
                                TextView youhuima_content = inflate.findViewById(R.id.youhuima_content);
                                youhuima_content.setText(StringUtils.isEmpty(youHuiMaBean.getCode()));
                                shop_name.setText(StringUtils.isEmpty(youHuiMaBean.getName()));
                                ViewColorUtils.setColor(copy, mContext.getResources().getColor(R.color.color_ff8225));
                                ViewClickUtils.setClick(copy, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Each loop pass captures its own youHuiMaBean, so every
                                        // copy button puts its own entry's code on the clipboard.
                                        ClipboardManager mClipboardManager = (ClipboardManager)
                                                mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData mClipData = ClipData.newPlainText("Label", StringUtils.isEmpty(youHuiMaBean.getCode()));
                                        mClipboardManager.setPrimaryClip(mClipData);
                                        showPositiveToast(R.string.cr_msg_copyed, "");
                                    }
                                });
                                addYouhuima.addView(inflate);
                            }
                        }
                    }
                } else {
                    if (commentDetailsBean.type == 0 || commentDetailsBean.type == 1 || commentDetailsBean.type == 2 ||
                            commentDetailsBean.type == 11) {//0， 1， 2， 11都跳到社区主页详情页面不区分
                        // Types 0, 1, 2 and 11 fetch the post by com_id, and the detail screen
                        // opens only later, in onGetBlogSuccess.
                        mPresenter.getBlogDetails(commentDetailsBean.com_id);
                    } else if (commentDetailsBean.type == 3) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("model_id", commentDetailsBean.com_id);
                        OfficialHomeFragment.startOfficialHomeFragment(messageRecyclerview, bundle);
                    }
                }
            }

        }
    }

    /**
     * The editor lives in fl_reply_container under a fixed tag, which is how
     * hideCommentEditFragment finds it. The container is made visible first, and
     * commitNowAllowingStateLoss runs the replace at once without throwing after state is saved.
     */
    public void showCommentEditFragment(int catagory, int com_id, int parentId,
                                        int level_id, int auth_id, String par_nick_name) {
        FragmentManager fragmentManager = getChildFragmentManager();

        CommentEditFragment fragment = CommentEditFragment.getInstance(catagory, com_id, parentId,
                level_id, auth_id, par_nick_name);
        fragment.setListener(new CommentEditFragment.OnBackPressedListener() {
            @Override
            public void onBackPressed() {
                Timber.i("onBackPressed");
                hideCommentEditFragment();
            }

            @Override
            public void onPublishSuccess(Comment response) {
                // After a successful publish the editor is closed and the list reloads from page 1
                // to show the new reply.
                hideCommentEditFragment();
                //发表大/子评论成功后的刷新

                refresh();
            }
        });
        flReplyContainer.setVisibility(View.VISIBLE);
        fragmentManager.beginTransaction().replace(R.id.fl_reply_container, fragment, "CommentEditFragment").commitNowAllowingStateLoss();
    }

    /**
     * Looks the editor up by the same tag. If none is attached, only the container is hidden.
     */
    public void hideCommentEditFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("CommentEditFragment");
        if (fragment != null)
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        flReplyContainer.setVisibility(View.GONE);
    }

    /**
     * Resets the stored change count to 0 and publishes it on the shared event stream before
     * loading the first page.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        User_SP.setMessageChangeCount(0);
        AppDataManager.EVENT_MESSAGE_ORCREATCOUNTCHANGE.onNext(new MessagOrCreatCountChange(0, 1));
        getMessageList(false);
    }

    /**
     * loadMoreFooter and decorAdapter exist only after initRecyclerView, hence the null checks;
     * the titles are set again for the new language.
     */
    @Override
    protected void swichLanguage() {
        if (loadMoreFooter != null)
            loadMoreFooter.updateLanguage();
        if (decorAdapter != null)
            decorAdapter.notifyDataSetChanged();
        title.setText(R.string.cr_cm_message);
        rightText.setText(R.string.cr_msg_alldelete);
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    /**
     * A refresh re-enables load more, stops the spinner, clears the rows and updates the official
     * count. A load-more keeps the rows and appends to them.
     */
    @Override
    public void setNewMessageListResponse(NewMessageListResponse newMessageListResponse, boolean isLoadMore) {
        this.newMessageListResponse = newMessageListResponse;
        if (!isLoadMore) {
            loadMoreFooter.setLoadMore(true);
            swiperefreshlayout.setRefreshing(false);
            messageListBeanList.clear();
        }
        // itemCount counts only this page. For example 3 youhuima, 2 sysmess and 1 usermess rows
        // make 6, which is below 8, so the footer reports the end, while 8 or more leaves load
        // more available.
        int itemCount = 0;
        if (newMessageListResponse != null) {
            List<NewMessageListResponse.MessBean> youhuima = newMessageListResponse.youhuima;
            List<NewMessageListResponse.MessBean> sysmess = newMessageListResponse.sysmess;
            List<NewMessageListResponse.MessBean> usermess = newMessageListResponse.usermess;
            if (!isLoadMore) {
                messageListAdapter.setOfficial_count(newMessageListResponse.count);
            }
            if (youhuima != null) {
                itemCount += youhuima.size();
                messageListBeanList.addAll(youhuima);
            }
            if (sysmess != null) {
                itemCount += sysmess.size();
                messageListBeanList.addAll(sysmess);
            }
            if (usermess != null) {
                itemCount += usermess.size();
                messageListBeanList.addAll(usermess);
            }
            if (messageListBeanList.isEmpty()) {
                decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_list_null, messageRecyclerview));
            } else {
                if (itemCount < length) {
                    loadMoreFooter.onEmpty();
                } else {
                    loadMoreFooter.onSuccess();
                }
            }
        } else {
            if (messageListBeanList.isEmpty()) {
                decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_list_null, messageRecyclerview));
            } else {
                loadMoreFooter.onEmpty();
            }
        }
        decorAdapter.notifyDataSetChanged();
    }

    /**
     * A failed load-more takes back the page increment so a retry asks for the same page. A failed
     * refresh only stops the spinner and keeps the rows on screen.
     */
    @Override
    public void getNewMessageListResponseFailed(boolean loadMore) {
        if (loadMore) {
            page--;
            loadMoreFooter.onError("", 1);
        } else {
            swiperefreshlayout.setRefreshing(false);
        }
    }

    /**
     * Type 3 marks every row with display and flag set to 1, and type 2 marks only the row at
     * position. Any other type removes that row, drops lastHolder and shows the message-empty view
     * once the list is empty.
     */
    @Override
    public void setMessageChangeStatu(int type, int position) {
        if (messageListBeanList != null) {
            if (type == 3) {
                for (int i = 0; i < messageListBeanList.size(); i++) {
                    NewMessageListResponse.MessBean commentDetailsBean = messageListBeanList.get(i);
                    commentDetailsBean.display = 1;
                    commentDetailsBean.flag = 1;
                }
                decorAdapter.notifyDataSetChanged();
            } else {
                if (type == 2) {
                    if (messageListBeanList.size() > position) {
                        NewMessageListResponse.MessBean commentDetailsBean = messageListBeanList.get(position);
                        commentDetailsBean.display = 1;
                        commentDetailsBean.flag = 1;
                        decorAdapter.notifyItemChanged(position);
                    }
                } else {
                    if (messageListBeanList.size() > position) {
                        messageListBeanList.remove(position);
                        decorAdapter.notifyItemRemoved(position);
                        lastHolder = null;
                        if (messageListBeanList.size() == 0) {
                            decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(
                                    R.string.cr_cm_message_null, messageRecyclerview));
                        }
                    }
                }
            }
        }
    }

    /**
     * The single post is wrapped in a one-item list and the details screen opens at index 0.
     */
    @Override
    public void onGetBlogSuccess(Blog blog) {
        List<Blog> mList = new ArrayList<>();
        mList.add(blog);
        CommunityHomeDetailsFragment.startCommunityHomeDetailsFragment(mList,
                messageRecyclerview, 0);
    }

    /**
     * Navigates from whichever view is passed, using the action that leads to this screen.
     */
    public static void startMessageListFragment(View view) {
        Navigation.findNavController(view).navigate(R.id.action_to_newmessagelist);
    }
}
