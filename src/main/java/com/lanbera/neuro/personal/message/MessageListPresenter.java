/*
 * Drives the personal message screen, which switches one RecyclerView between the user's own
 * messages and the system message list. Both lists are filled from the same paged message request.
 * On every page, getMessageList merges the server's user info into the locally stored user. On
 * page one it also stores the system messages locally, trims them and hides those in the user's
 * delete record. The view wires an adapter and a swipe helper through showMyMessageList or
 * showSysMessageList, and refresh and load-more calls then feed the matching success handler. Own
 * messages are deleted through the API, while a system message is deleted by appending its id to
 * the user's delete record.
 */
package com.lanbera.neuro.personal.message;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbera.neuro.R;
import com.lanbera.neuro.community.bean.SystemMessage;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.data.http.response.BlogListResponse;
import com.lanbera.neuro.data.http.response.MessageListResponse;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.widget.slideswaphelper.PlusItemSlideCallback;
import com.lanbera.neuro.widget.slideswaphelper.WItemTouchHelperPlus;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class MessageListPresenter extends RxMvpPresenter<MessageListView> {

    private AppDataManager mDataManager;
    private MessageListAdapter messageListAdapter;
    private SystemMessageListAdapter systemMessageListAdapter;

    /**
     * Next page that load-more requests for own messages. It is set to page + 1 after a non-empty
     * page and reset to 1 when page one comes back empty.
     */
    private int currentMyPage = 1;
    /**
     * Next page that load-more requests for system messages, following the same rules as
     * currentMyPage.
     */
    private int currentSysPage = 1;
    private int pageSize = 10;
    /**
     * User info merged in getMessageList and reused by deleteSysMessage, so a delete after a load
     * edits the same object whose delete record was just filtered.
     */
    private UserInfo mUserInfo;
    /**
     * The swipe helper currently attached to the list, kept so that switching lists can detach it
     * before a new one is attached.
     */
    private WItemTouchHelperPlus mTouchHelper;

    public MessageListPresenter() {
        this.mDataManager = AppDataManager.getInstance();
    }

    /**
     * One adapter is reused across calls, so its rows survive switching back from the system list.
     * Its listener sends the system entry to the system list, item taps to a blog lookup, replies
     * to the view's reply listener and deletes to the API.
     */
    public void showMyMessageList() {
        RecyclerView messageListView = getView().getMessageListView();
        if (messageListAdapter == null) {
            messageListAdapter = new MessageListAdapter();
            messageListAdapter.setOperateListener(new MessageListAdapter.OperateListener() {
                @Override
                public void onSystemMessageClick() {
                    // Switching also starts a page-one refresh, so opening the system list always
                    // reloads and refilters it.
                    getView().showSystemMessageList();
                    refreshSystemMessageList();
                }

                @Override
                public void onItemClick(int position, int blogId) {
                    Timber.i("position = %d , blogId = %d", position, blogId);
                    getBlogDetails(blogId);
                }

                @Override
                public void onReplyClick(int position, int blogId, int comId, int replyId, String content) {
                    MessageListFragment.OnReplyListener replyListener = getView().getOnReplyListener();
                    if (replyListener != null) {
                        replyListener.onReply(blogId, comId, replyId, content);
                    }
                }

                @Override
                public void onDeleteClick(int position, int messageId) {
                    Timber.i("position = %d , messageId = %d", position, messageId);
                    deleteMessage(position, messageId);
                }
            });
        }
        // The adapter is set on every call so that it is installed again when returning from the
        // system list.
        messageListView.setAdapter(messageListAdapter);

        // The system message entry at the top cannot be swiped
        PlusItemSlideCallback messageCallback = new PlusItemSlideCallback() {


            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // When the adapter shows the system message entry, that entry sits at position 0,
                // and returning 0 flags disables both drag and swipe for that row alone.
                if (messageListAdapter.isHaveSystemMessage) {
                    int position = viewHolder.getAdapterPosition();
                    if (position == 0) {
                        return 0;
                    }
                }
                return super.getMovementFlags(recyclerView, viewHolder);
            }
        };
        // Detaching the old helper first leaves only the new one attached; otherwise both would
        // react to the same swipe gestures.
        if (mTouchHelper != null) {
            mTouchHelper.attachToRecyclerView(null);
        }
        WItemTouchHelperPlus wItemTouchHelper = new WItemTouchHelperPlus(messageCallback);
        wItemTouchHelper.attachToRecyclerView(messageListView);
        mTouchHelper = wItemTouchHelper;

    }


    /**
     * Uses the same wiring as showMyMessageList, but with the default callback every row can be
     * swiped, and tapping a system message does nothing.
     */
    public void showSysMessageList() {
        RecyclerView messageListView = getView().getMessageListView();
        if (systemMessageListAdapter == null) {
            systemMessageListAdapter = new SystemMessageListAdapter();
            systemMessageListAdapter.setListener(new SystemMessageListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, SystemMessage bean) {

                }

                @Override
                public void onDeleteClick(int position, int messageId) {
                    Timber.i("position = %d , messageId = %d", position, messageId);
                    deleteSysMessage(position, messageId);
                }
            });
        }
        messageListView.setAdapter(systemMessageListAdapter);

        PlusItemSlideCallback messageCallback = new PlusItemSlideCallback();
        if (mTouchHelper != null) {
            mTouchHelper.attachToRecyclerView(null);
        }
        WItemTouchHelperPlus wItemTouchHelper = new WItemTouchHelperPlus(messageCallback);
        wItemTouchHelper.attachToRecyclerView(messageListView);
        mTouchHelper = wItemTouchHelper;

    }


    public void refreshMyMessageList() {
        getMyMessageList(1, pageSize);
    }

    /**
     * Requests currentMyPage, which already points past the last loaded page, so a failed or empty
     * load-more leaves it unchanged and the next attempt asks for the same page.
     */
    public void loadMoreMyMessageList(){
        getMyMessageList(currentMyPage, pageSize);
    }

    /**
     * Starts from page one, which is the only page that stores, trims and filters system messages
     * in getMessageList.
     */
    public void refreshSystemMessageList() {
        getSystemMessageList(1, 1);
    }

    public void loadMoreSystemMessageList(){
        getSystemMessageList(currentSysPage, 1);
    }

    @SuppressLint("CheckResult")
    public void getMyMessageList(final int page, int size) {
        add(getMessageList(page, size)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<MessageListResponse>() {
                    @Override
                    public void accept(MessageListResponse response) throws Exception {
                        Timber.i(new Gson().toJson(response));
                        onGetMyMessageListSuccess(page, response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().onGetListFail();
                            getView().showCommonExceptionToast(throwable);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    @SuppressLint("CheckResult")
    public void getSystemMessageList(final int page, int size) {
        add(getMessageList(page, size)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<MessageListResponse>() {
                    @Override
                    public void accept(MessageListResponse response) throws Exception {
                        Timber.i(new Gson().toJson(response));
                        onGetSysMessageListSuccess(page, response);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().onGetListFail();
                            getView().showCommonExceptionToast(throwable);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * Each request sends the stored system message timestamp, and a page-one response records the
     * current time as the new timestamp. Later pages get only the user info merge, so their
     * sysmess is whatever the server returned.
     */
    public Observable<MessageListResponse> getMessageList(final int page, int size) {
        long lastTimestamp = mDataManager.getSystemMessageTimestamp();
        return mDataManager.mApiHelper.getMessageList(page, size, lastTimestamp)
                .compose(ResponseTransformer.handleResult())
                .flatMap(new Function<MessageListResponse, ObservableSource<MessageListResponse>>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public ObservableSource<MessageListResponse> apply(MessageListResponse messageListResponse) throws Exception {
                        Timber.i(new Gson().toJson(messageListResponse));

                        // Loads the locally stored user for the saved id and merges the server
                        // copy into it with update1. The merged object then replaces the
                        // response's user_info, so handlers see local fields such as the delete
                        // record.
                        int userId = User_SP.getUserId();
                        UserInfo userInfo = mDataManager.mDbHelper.getUserInfoById(userId);
                        userInfo.update1(messageListResponse.user_info);
                        messageListResponse.user_info = userInfo;
                        mUserInfo = messageListResponse.user_info;

                        List<SystemMessage> sysmess;
                        // A missing sysmess list is treated as empty, so the insert step below is
                        // simply skipped.
                        if (messageListResponse.sysmess == null) {
                            sysmess = new ArrayList<>();
                        } else {
                            sysmess = messageListResponse.sysmess;
                        }

                        if (page == 1) { //第一页插入过滤
                            mDataManager.setSystemMessageTimestamp(System.currentTimeMillis());

                            //插入数据库
                            if (sysmess.size() > 0) {
                                SystemMessage[] sysMsg = new SystemMessage[sysmess.size()];
                                sysmess.toArray(sysMsg);
                                mDataManager.mDbHelper.insertSystemMessages(sysMsg);
                            }


                            // The displayed system list comes from the local store, not the
                            // response, so messages stored by earlier refreshes stay visible even
                            // when the server returns none.
                            List<SystemMessage> localMessages = mDataManager.mDbHelper.getSystemMessages();

                            if (localMessages != null && localMessages.size() > 0) {

                                Timber.i("localMessages size = %d \nlocalMessages :  %s", localMessages.size(), new Gson().toJson(localMessages));

                                //大于50条，删除一部分
                                int maxKeepSysMes = 50;
                                // Only the first 50 stored messages are kept. With 62 stored,
                                // entries 50 to 61 (12 messages) are deleted from the store and
                                // the list is cut to the first 50.
                                if (localMessages.size() > maxKeepSysMes) {
                                    List<SystemMessage> deletelocalMessages = localMessages.subList(maxKeepSysMes, localMessages.size());

                                    SystemMessage[] deleteSysMsg = new SystemMessage[deletelocalMessages.size()];
                                    deletelocalMessages.toArray(deleteSysMsg);

                                    mDataManager.mDbHelper.deleteSystemMessages(deleteSysMsg);

                                    localMessages = localMessages.subList(0, maxKeepSysMes);

                                    Timber.i("deleteMessages : %s \nlocalMessages =%s", new Gson().toJson(deletelocalMessages), new Gson().toJson(localMessages));

                                }

                                //数据库过滤 删除记录
                                if (messageListResponse.user_info != null) {
                                    Timber.i("userInfo : %s", new Gson().toJson(mUserInfo));
                                    if (mUserInfo != null) {
                                        String deleteRecord = mUserInfo.sys_msg_delete_record;
                                        if (deleteRecord != null && !TextUtils.isEmpty(deleteRecord)) {
                                            Timber.i("deleteRecord : %s", deleteRecord);
                                            List<Integer> deleObj = new Gson().fromJson(deleteRecord, new TypeToken<List<Integer>>() {
                                            }.getType());

                                            // Each local message is checked against the remaining
                                            // recorded ids. A match removes the message from the
                                            // list and the id from the record, so each id hides at
                                            // most one message.
                                            if (deleObj != null && deleObj.size() > 0) {
                                                List<Integer> deleteSysId = new ArrayList<>();
                                                Iterator<SystemMessage> iterator = localMessages.iterator();
                                                while (iterator.hasNext() && deleObj != null && deleObj.size() > 0) {
                                                    Iterator<Integer> idIterator = deleObj.iterator();
                                                    SystemMessage localMessage = iterator.next();
                                                    while (idIterator.hasNext()) {
                                                        int id = idIterator.next();
                                                        if (localMessage.mess_id == id) {
                                                            iterator.remove();
                                                            idIterator.remove();
                                                            deleteSysId.add(id);
                                                            break;
                                                        }
                                                    }
                                                }
                                                // The record is rewritten with only the ids that
                                                // matched. For record [3,7,9] and local ids 9, 5, 3,
                                                // the list keeps 5 and the stored record becomes
                                                // [9,3], dropping 7.
                                                mUserInfo.sys_msg_delete_record = new Gson().toJson(deleteSysId);
                                                Timber.i("userInfo : %s", new Gson().toJson(mUserInfo));
                                                mDataManager.mDbHelper.updateUserInfo(mUserInfo);
                                            }
                                        }
                                    }
                                }
                            }
                            // On page one the server's sysmess is replaced by the local list,
                            // trimmed and filtered whenever it is non-empty.
                            messageListResponse.sysmess = localMessages;
                        }
                        return Observable.just(messageListResponse);
                    }
                });
    }

    /**
     * A page one with rows replaces the adapter contents and hides the empty state, and later
     * pages append. A page one with no rows still replaces the contents so the list clears, resets
     * the page counter and shows the empty state. An empty later page only reports success.
     */
    public void onGetMyMessageListSuccess(int page, MessageListResponse messageListResponse) {
        if (messageListResponse != null) {
            if (messageListResponse.user_info != null) {
                getView().setUserInfo(messageListResponse.user_info);
            }
            if (messageListResponse.list != null && messageListResponse.list.size() > 0) {
                if (page == 1) {
                    getView().showEmpty(false);
                    messageListAdapter.setMessageList(messageListResponse, true);
                } else {
                    messageListAdapter.setMessageList(messageListResponse, false);
                }
                getView().onGetListSuccess();
                currentMyPage = page + 1;
            } else {
                if (page == 1) {
                    messageListAdapter.setMessageList(messageListResponse, true);
                    currentMyPage = 1;
                    getView().showEmpty(true);
                }
                getView().onGetListSuccess();
            }

        }
    }

    /**
     * Mirrors the own-message handler but judges emptiness by sysmess, which on page one is the
     * filtered local list.
     */
    public void onGetSysMessageListSuccess(int page, MessageListResponse messageListResponse) {
        if (messageListResponse != null) {
            if (messageListResponse.user_info != null) {
                getView().setUserInfo(messageListResponse.user_info);
            }
            if (messageListResponse.sysmess != null && messageListResponse.sysmess.size() > 0) {
                if (page == 1) {
                    getView().showEmpty(false);
                    systemMessageListAdapter.setSystemMessageList(messageListResponse, true);
                } else {
                    systemMessageListAdapter.setSystemMessageList(messageListResponse, false);
                }
                getView().onGetListSuccess();
                currentSysPage = page + 1;

            } else {
                if (page == 1) {
                    systemMessageListAdapter.setSystemMessageList(messageListResponse, true);
                    currentSysPage = 1;
                    getView().showEmpty(true);
                }
                getView().onGetListSuccess();
            }

        }
    }


    /**
     * position is final because the success path removes that adapter row only after the server
     * confirms. The empty state is shown once the adapter has no items left.
     */
    public void deleteMessage(final int position, int messageId) {
        add(mDataManager.mApiHelper.deleteMessage(messageId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        messageListAdapter.notifyMessageRemoved(position);
                        if (getView() != null) {
                            getView().showPositiveToast(R.string.cr_cm_delete_success, "");
                            if (messageListAdapter.getItemCount() == 0) {
                                getView().showEmpty(true);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().showCommonExceptionToast(throwable);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    @SuppressLint("CheckResult")
    public void deleteSysMessage(final int position, int messageId) {
        add(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // Falls back to the stored user when no list has been loaded yet, because
                // mUserInfo is only set inside getMessageList.
                if (mUserInfo == null) {
                    mUserInfo = mDataManager.mDbHelper.getUserInfoById(User_SP.getUserId());
                }
                String deleteRecord = mUserInfo.sys_msg_delete_record;
                // A null record becomes an empty string, which Gson parses to null. That null is
                // replaced with a new list, so the first deletion of id 42 yields the record [42].
                if (deleteRecord == null) {
                    deleteRecord = "";
                }
                Timber.i("deleteRecord : %s", deleteRecord);
                List<Integer> deleSysId = new Gson().fromJson(deleteRecord, new TypeToken<List<Integer>>() {
                }.getType());
                if (deleSysId == null) {
                    deleSysId = new ArrayList<>();
                }
                deleSysId.add(messageId);
                mUserInfo.sys_msg_delete_record = new Gson().toJson(deleSysId);
                Timber.i("userInfo : %s", new Gson().toJson(mUserInfo));
                e.onNext(mDataManager.updateUserInfo(mUserInfo));

            }
        }).compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        if (success) {
                            systemMessageListAdapter.notifyMessageRemoved(position);
                            getView().showPositiveToast(R.string.cr_cm_delete_success, "");
                            if (systemMessageListAdapter.getItemCount() == 0) {
                                getView().showEmpty(true);
                            }
                        } else {
                            getView().showNegativeToast(R.string.cr_delete_fail, "");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable);
                        getView().showNegativeToast(R.string.cr_delete_fail, "");
                    }
                }), LIFECYCLE_DESTROY);

    }

    @SuppressLint("CheckResult")
    public void getBlogDetails(int blogId) {
        if (getView() != null) {
            getView().showLoading("");
        }
        add(mDataManager.mApiHelper.getBlogDetailsById(blogId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BlogListResponse>() {
                    @Override
                    public void accept(BlogListResponse blogListResponse) throws Exception {

                        Timber.i(new Gson().toJson(blogListResponse));
                        if (getView() != null) {
                            getView().hideLoading();
                            if (blogListResponse.list != null && blogListResponse.list.size() > 0 &&
                                    blogListResponse.list.get(0) != null && blogListResponse.list.get(0).com_id != 0) {
                                getView().gotoBlogDetails(blogListResponse.list.get(0));
                            } else {
                                getView().showNegativeToast(R.string.cr_cm_noexist, "");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showCommonExceptionToast(throwable);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

}
