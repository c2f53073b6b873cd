/*
 * Shows a comment panel that slides in from the right edge, loads the comments of one item page by
 * page through CommentPresenter, and lets the user reply, copy, delete or report them. initView
 * measures the panel after layout and starts the slide-in animation; only when that animation ends
 * is the first page requested. The presenter answers through the CommentView callbacks, which edit
 * the shared commentList and notify the DecorAdapter that wraps the CommentAdapter. Reply rows are
 * placed under their parent comment, and the load-more footer decides when paging stops. Tapping
 * the background runs the slide-out animation, after which the host is given the final comment
 * count through MyListener.
 */
package com.lanbera.neuro.community.newcommunity.comment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.aliya.adapter.DecorAdapter;
import com.google.android.exoplayer2.util.Log;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.personalcenter.OtherPersonalCenterFragment;
import com.lanbera.neuro.account.personalcenter.PersonalCenterFragment;
import com.lanbera.neuro.base.BaseConnectBrainFragment;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.buildmod.bean.CommentBean;
import com.lanbera.neuro.community.ReportDialogFragment;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.bean.Comment;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.utils.CommonDialog;
import com.lanbera.neuro.utils.DensityUtils;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.widget.CommentMenuLayout;
import com.lanbera.neuro.widget.OutSideRelativeLayout;
import com.lanbera.neuro.widget.refresh.LoadMoreFooter;
import com.lanbera.neuro.widget.refresh.callback.LoadingCallBack;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The presenter bound here serves every network action: loading pages, loading child replies,
 * deleting, reporting and fetching the blog behind a reply image.
 */
@RequiresPresenter(CommentPresenter.class)
public class CommentFragment extends BaseConnectBrainFragment<CommentPresenter> implements CommentView {

    @BindView(R.id.comment_recyclerView)
    RecyclerView commentRecyclerView;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.comment_edit)
    TextView commentEdit;
    @BindView(R.id.comment_count)
    TextView commentCountTextView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The same list instance is handed to CommentAdapter, so each change made here has to be
     * followed by a matching decorAdapter notify call to keep the rows in step.
     */
    List<Comment> commentList;
    @BindView(R.id.hint_comment_fragment)
    ImageView hintCommentFragment;

    CommonDialog commonDialog;

    @BindView(R.id.rootView)
    View rootView;
    /**
     * Passed unchanged with every list, child-list and delete request, together with build_id, to
     * pick which item's comments are meant.
     */
    public int catagory;

    @BindPresenter
    CommentPresenter mPresenter;

    DecorAdapter decorAdapter;
    private LoadMoreFooter loadMoreFooter;
    int build_id;
    /**
     * Offset for the next page request: it is reset to 0 on refresh and grows by commentBean.count
     * after each successful load.
     */
    int lodCount;
    /**
     * Page size threshold: a page with fewer than 10 rows means the end was reached, and the
     * footer is switched to its empty state.
     */
    int length = 10;
    /**
     * Index of the row the user last tapped to reply to; publishCommentSuccess inserts the new
     * reply just below it.
     */
    int position;
    /**
     * Owner id used by the adapter and by startPersonalCenter, where a tap on this user's portrait
     * does nothing. It stays -1 if initArguments never runs, but becomes 0 when the bundle lacks
     * the key.
     */
    public int userId = -1;

    private CommentMenuLayout commentMenu;
    private OutSideRelativeLayout commentMenuContainer;

    /**
     * Packs the arguments under the same keys that initArguments reads and saveArguments writes
     * back; cot_count is the comment total shown in the header at start.
     */
    public static CommentFragment getInstance(int catagory, int build_id, int cot_count, int userId) {
        CommentFragment commentFragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("catagory", catagory);
        bundle.putInt("build_id", build_id);
        bundle.putInt("cot_count", cot_count);
        bundle.putInt("userId", userId);
        commentFragment.setArguments(bundle);
        return commentFragment;
    }

    @Override
    public void initArguments(Bundle bundle) {
        // catagory and build_id fall back to their current field values, while the count and
        // userId fall back to 0.
        if (bundle != null) {
            catagory = bundle.getInt("catagory", catagory);
            build_id = bundle.getInt("build_id", build_id);
            commentCount = bundle.getInt("cot_count", 0);
            userId = bundle.getInt("userId", 0);
        }
    }

    /**
     * Total shown in the header; it is replaced by the server count after publishing, lowered on
     * removal, and reported to the host when the panel hides.
     */
    public int commentCount = 0;

    @Override
    public void saveArguments(Bundle out) {
        out.putInt("catagory", catagory);
        out.putInt("build_id", build_id);
        out.putInt("cot_count", commentCount);
        out.putInt("userId", userId);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        isOnViewCreated = false;
        isRemoveAlreadyChild = true;
        ViewColorUtils.setStrokeColor(commentEdit, getResources().getColor(R.color.white));
        // Widths are zero until layout has run, so measuring is posted; the null check covers
        // views that are gone by the time the runnable executes.
        constraintLayout.post(new Runnable() {
            @Override
            public void run() {
                if (constraintLayout == null || hintCommentFragment == null) return;
                containerWidth = constraintLayout.getWidth();
                hintCommentImageWidth = hintCommentFragment.getWidth();
                screenWidth = ViewLayoutUtils.getWidth();
                startShowAnimation();
            }
        });

        commentCountTextView.setText(String.format(mContext.getResources().getString(R.string.comment_count), commentCount));
        // Must exist before initRecyclerView, because the adapter is built around this very list.
        commentList = new ArrayList<>();

        initRecyclerView();
        initClick();
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        commentCountTextView.setText(String.format(mContext.getResources().getString(R.string.comment_count), commentCount));
    }

    /**
     * A reply (level_id above 0) goes directly after the last tapped row, and a top-level comment
     * goes to the top. For example, with an empty list a new top comment makes the size 1, which
     * is below 10, so the footer shows no more pages. The header then takes the count supplied by
     * the caller.
     */
    public void publishCommentSuccess(int commentCount, Comment comment) {
        Log.e("TAGGG", "publishCommentSuccess");
        if (comment != null) {
            if (comment.level_id > 0) {
                commentList.add(position + 1, comment);
                decorAdapter.notifyItemInserted(position + 1);
            } else {
                commentList.add(0, comment);
                if (commentList.size() < length) {
                    loadMoreFooter.onEmpty();
                }
                decorAdapter.notifyItemInserted(0);
            }
        }
        setCommentCount(commentCount);
    }

    private void initClick() {
        // Any tap on the background slides the panel out; the host learns of it only when that
        // animation ends.
        ViewClickUtils.setClick(rootView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAnimation();
            }
        });

        ViewClickUtils.setClick(commentEdit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAddComment();
                }
            }
        });
    }


    private void initRecyclerView() {
        // Pull-to-refresh reloads from offset 0, while the footer asks for the next page at the
        // current lodCount; the footer state is set afterwards by getCommentSuccess or
        // getCommentFailed.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNewCommentList(false);
            }
        });
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        CommentAdapter commentAdapter = new CommentAdapter(commentList, userId, catagory);
        decorAdapter = new DecorAdapter(commentAdapter);
        commentRecyclerView.setAdapter(decorAdapter);
        loadMoreFooter = new LoadMoreFooter<>(new LoadMoreFooter.LoadMoreListener<List<Comment>>() {
            @Override
            public void onLoadMore(LoadingCallBack<List<Comment>> callBack) {
                getNewCommentList(true);
            }
        });
        decorAdapter.setFooterLoadMore(loadMoreFooter);

        commentAdapter.setListener(new CommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Comment comment) {
                // Saved before notifying the host so that the reply, once published, lands under
                // this row.
                CommentFragment.this.position = position;
                if (comment != null) {
                    if (mListener != null) {
                        mListener.onReplyComment(comment);
                    }

                }

            }

            @Override
            public void onItemLongClick(int position, Comment comment) {
                // Builds a dialog that is 275dp narrower than the screen and starts at 40dp plus
                // 192dp tall. Once the text has been laid out, the height is reset to 192dp plus
                // the text's measured height.
                View delete_view = mActivity.getLayoutInflater().inflate(R.layout.comment_item_delet, null);
                // The text shown and copied is the value StringUtils.isEmpty returns for the
                // comment content.
                String content = StringUtils.isEmpty(comment.content);
                int top_h = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_40);
                int width = DensityUtils.getWidth(mActivity) - ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_275);
                commonDialog = CommonDialog.createDialog(mActivity, delete_view, width, top_h + ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_192));

                TextView delete = delete_view.findViewById(R.id.text);
                delete.setText(content);
                delete.post(new Runnable() {
                    @Override
                    public void run() {
                        commonDialog.setDialogHeight(commonDialog, ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_192) + delete.getHeight());
                    }
                });

                TextView copy = delete_view.findViewById(R.id.copy_text);
                TextView cancle = delete_view.findViewById(R.id.cancle_text);
                TextView report = delete_view.findViewById(R.id.report_text);
                // For the user's own comment the action reads as a red delete; otherwise it is a
                // blue report. The same id check is made again when the button is clicked.
                if (mPresenter.getmDataManager().getUserId() == comment.user_id) {
                    report.setTextColor(ContextCompat.getColor(mContext, R.color.color_EA0023));
                    report.setText(LanguageUtils.getLanguageString(R.string.cr_delete));
                } else {
                    report.setText(LanguageUtils.getLanguageString(R.string.cr_cm_report));
                    report.setTextColor(ContextCompat.getColor(mContext, R.color.color_006AFF));
                }
                ViewClickUtils.setClick(cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                    }
                });
                ViewClickUtils.setClick(copy, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                        ClipboardManager systemService = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                        systemService.setPrimaryClip(ClipData.newPlainText("Label", content));
                        showPositiveToast(R.string.cr_msg_copyed, "");
                    }
                });
                ViewClickUtils.setClick(report, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                        // Without a login both deleting and reporting are handed to the host,
                        // which opens the login screen.
                        if (User_SP.isLogin()) {
                            if (mPresenter.getmDataManager().getUserId() == comment.user_id) {
                                // Deletion is asynchronous; deleteCommentSuccess later removes the
                                // row at this same long-pressed position.
                                mPresenter.deleteComment(catagory, build_id, comment.cot_id, position);
                            } else {
                                ReportDialogFragment reportDialogFragment = BaseDialogFactory.createReportDialog(new ReportDialogFragment.OnReportSelectedListener() {
                                    @Override
                                    public void onReportSelected(BaseDialogFragment dialogFragment, int item) {
                                        mPresenter.reportComment(comment.cot_id, item);
                                    }
                                });
                                reportDialogFragment.show(getFragmentManager(), "report_dialog");
                            }
                        } else {
                            if (mListener != null) {
                                mListener.gotoLoginFragment();
                            }
                        }
                    }
                });
                commonDialog.show();


            }

            @Override
            public void onImgPortraitClick(int position, Comment comment) {
                startPersonalCenter(comment.user_id);
            }

            @Override
            public void onImgClick(int position, Comment comment) {
                //回复内容图片
                mPresenter.getBlogDetails(comment.ref_com_id);
            }

            @Override
            public void onGetChildCommentClick(int position) {
                // Stored so that getChildCommentSuccess knows which row the loaded replies belong
                // under.
                getCommentPosition = position;
                getChildCommentList();
            }


        });

    }

    /**
     * A tap on the fragment's own userId does nothing. The signed-in user's id opens the personal
     * center, or the login screen if not logged in; any other id opens that user's public center.
     */
    private void startPersonalCenter(int user_id) {
        if (userId != user_id) {
            if (user_id == User_SP.getUserId()) {
                if (User_SP.isLogin()) {
                    PersonalCenterFragment.startPersonalCenterFragment(commentRecyclerView);
                } else {
                    if (mListener != null) {
                        mListener.gotoLoginFragment();
                    }
                }
            } else {
                OtherPersonalCenterFragment.startOtherPersonalCenterFragment(user_id, commentRecyclerView);
            }
        }

    }


    /**
     * Adds a full-size container tagged CommentMenuContainer to constraintLayout and keeps the
     * menu invisible until it has been measured. It is then placed above the touch point with its
     * arrow aimed at rawX and clamped to the container edges. Example: with a menu 200 wide, a
     * container 1000 wide and rawX 950, the space to the right is 50, under 100, so leftMargin is
     * 800 and the arrow sits at 150.
     */
    public void showCommentMenuView(final float rawX, final float raxY, boolean isMyComment, final int position, Comment myComment) {
        commentMenuContainer = new OutSideRelativeLayout(mContext);
        commentMenuContainer.setTag("CommentMenuContainer");
        constraintLayout.addView(commentMenuContainer, new RelativeLayout.LayoutParams(-1, -1));
        commentMenu = new CommentMenuLayout(mContext);
        commentMenu.setVisibility(View.INVISIBLE);
        commentMenuContainer.addView(commentMenu, new RelativeLayout.LayoutParams(-2, -2));
        commentMenu.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the post, so getWidth and getHeight return measured sizes;
                // containerWidth comes from initView's own post and is 0 before that has run.
                Observable.just("").subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String data) throws Exception {
                        int menuWidth = commentMenu.getWidth();
                        int menuHeight = commentMenu.getHeight();
                        int arrowLocation = menuWidth / 2;
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) commentMenu.getLayoutParams();
                        if (rawX < arrowLocation) {
                            arrowLocation = (int) rawX;
                            layoutParams.leftMargin = 0;
                        } else if (containerWidth - rawX < arrowLocation) {
                            arrowLocation = (int) (menuWidth - (containerWidth - rawX));
                            layoutParams.leftMargin = containerWidth - menuWidth;
                        } else {
                            layoutParams.leftMargin = (int) (rawX - arrowLocation);
                        }
                        // Placing the top at the touch y minus the menu height puts the menu's
                        // bottom edge, where the arrow is, on the touch point.
                        layoutParams.topMargin = (int) (raxY - menuHeight);

                        commentMenu.setBottomArrowLocation(arrowLocation);
                        commentMenu.postInvalidate();
                        commentMenu.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        commentMenu.setDeleteMenuVisible(isMyComment);
        commentMenu.setReportMenuVisible(!isMyComment);
        commentMenu.setListener(new MyCommentMenuListener(position, myComment));
        // Any touch outside the menu removes the whole container, and the touch is consumed.
        commentMenuContainer.setOnTouchOutsideViewListener(commentMenu, new OutSideRelativeLayout.OnTouchOutsideViewListener() {
            @Override
            public boolean onTouchOutside(View view, MotionEvent event) {
                hideCommentMenuView();
                return true;
            }
        });
    }

    public void hideCommentMenuView() {
        // Both checks are needed: the field stays set after removal, so the tag lookup is what
        // makes a second call do nothing.
        if (commentMenuContainer == null) {
            return;
        }
//判断View 是否存在
        View view = constraintLayout.findViewWithTag("CommentMenuContainer");
        if (view == null) {
            return;
        }
        constraintLayout.removeView(commentMenuContainer);
    }

    private void getNewCommentList(boolean isLoadMore) {
        Timber.i("isLoadMore==%b", isLoadMore);
        // When offline, only the indicator that started the request is stopped, and the list area
        // is replaced with the disconnected view.
        if (!mPresenter.getmDataManager().isNetworkAvailable()) {
            if (!isLoadMore) {
                swipeRefreshLayout.setRefreshing(false);
            } else {
                loadMoreFooter.onSuccess();
            }
            showNegativeToast(R.string.cr_no_internet, "");
            decorAdapter.setEmptyView(ViewLayoutUtils.getNetDisconnectView(commentRecyclerView));
            return;
        }

        // A refresh restarts paging at offset 0 and shows the spinner; a load-more keeps the
        // offset accumulated so far.
        if (!isLoadMore) {
            lodCount = 0;
            swipeRefreshLayout.setRefreshing(true);
        }
        mPresenter.getNewCommentList(catagory, build_id, lodCount, isLoadMore);
    }


    int getCommentPosition = 0;

    private void getChildCommentList() {
        if (!mPresenter.getmDataManager().isNetworkAvailable()) {
            showNegativeToast(R.string.cr_no_internet, "");
            return;
        }
        // Ignores positions past the end of the list, which can happen if the list was reloaded
        // after the tap.
        if (commentList != null && commentList.size() > getCommentPosition) {
            Comment comment = commentList.get(getCommentPosition);
            if (comment != null) {
                showLoading("");
                int parent_id = comment.parent_id;
                // parent_id 0 marks a top-level row, so its own cot_id is used as the parent. For
                // example, a row with cot_id 57 and parent_id 0 asks for the children of 57.
                if (parent_id == 0) {
                    parent_id = comment.cot_id;
                }
                mPresenter.getChildCommentList(catagory, build_id, parent_id);
            }
        }

    }

    @Override
    protected void swichLanguage() {
        if (commentEdit != null) {
            commentEdit.setText(R.string.cr_cm_community_tip);

        }
        if (decorAdapter != null) {
            decorAdapter.notifyDataSetChanged();
        }
        if (loadMoreFooter != null) {
            loadMoreFooter.updateLanguage();
        }
        setCommentCount(commentCount);
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_comment2;
    }

    /**
     * Keeps the position and comment captured when the menu was shown; each action removes the
     * menu first, then checks the login before calling the presenter.
     */
    public class MyCommentMenuListener implements CommentMenuLayout.CommentMenuListener {

        private Comment mComment;
        private int mPosition;

        public MyCommentMenuListener(int position, Comment comment) {
            mComment = comment;
            mPosition = position;
        }

        @Override
        public void onReportMenuClick() {
            hideCommentMenuView();
            if (User_SP.isLogin()) {
                ReportDialogFragment reportDialogFragment = BaseDialogFactory.createReportDialog(new ReportDialogFragment.OnReportSelectedListener() {
                    @Override
                    public void onReportSelected(BaseDialogFragment dialogFragment, int item) {
                        mPresenter.reportComment(mComment.cot_id, item);
                    }
                });
                reportDialogFragment.show(getFragmentManager(), "report_dialog");
            } else {
                if (mListener != null) {
                    mListener.gotoLoginFragment();
                }
            }
        }

        @Override
        public void onDeleteMenuClick() {
            hideCommentMenuView();
            if (User_SP.isLogin()) {
                mPresenter.deleteComment(catagory, build_id, mComment.cot_id, mPosition);
            } else {
                if (mListener != null) {
                    mListener.gotoLoginFragment();
                }
            }

        }

        @Override
        public void onReplyMenuClick() {
        }
    }

    private MyListener mListener;

    @Override
    public void getCommentSuccess(CommentBean commentBean, boolean isLoadMore) {
        if (!isLoadMore) {
            swipeRefreshLayout.setRefreshing(false);
            loadMoreFooter.setLoadMore(true);
            commentList.clear();
        }
        List<Comment> list = null;
        if (commentBean != null) {
            lodCount += commentBean.count;
            list = commentBean.list;
        }
        // When a reply directly follows its parent in the page, the parent's remaining-children
        // count moves down to the reply, less one, and the parent's count becomes 0. For example,
        // a parent with 5 followed by one child gives the child 4 and the parent 0, so the expand
        // control shows under the last visible reply.
        if (list != null && !list.isEmpty()) {
            int i = 0;
            while (i < list.size()) {
                if (i > 0) {
                    Comment item = list.get(i);
                    if (item != null && item.parent_id > 0) {
                        Comment previousItem = list.get(i - 1);
                        if (previousItem != null) {
                            if (item.parent_id == previousItem.cot_id) {
                                item.children_count = previousItem.children_count - 1;
                                previousItem.children_count = 0;
                            }
                        }
                    }
                }
                i++;
            }
            commentList.addAll(list);

        }
        // An empty result shows the empty view. Otherwise the footer ends paging when the page is
        // missing, empty or shorter than length, and stays ready for more if the page was full.
        if (commentList.isEmpty()) {
            decorAdapter.setEmptyView(ViewLayoutUtils.getCommentEmptyView(commentRecyclerView));
        } else {
            if (list == null || list.isEmpty() || list.size() < length) {
                loadMoreFooter.onEmpty();
            } else {
                loadMoreFooter.onSuccess();
            }
        }

        // A load-more only notifies the appended range; for example, 10 old rows plus 10 new ones
        // notify rows 10 through 19.
        if (!isLoadMore) {
            decorAdapter.notifyDataSetChanged();
        } else {
            if (list != null && !list.isEmpty()) {
                decorAdapter.notifyItemRangeInserted(commentList.size() - list.size(), list.size());
            }
        }
    }

    @Override
    public void getCommentFailed(boolean isLoadMore) {
        swipeRefreshLayout.setRefreshing(false);
        loadMoreFooter.onError("", 1);
    }


    @Override
    public void getChildCommentSuccess(CommentBean commentBean) {
        hideLoading();
        if (commentBean != null) {
            List<Comment> childCommentList = commentBean.list;
            if (childCommentList != null) {
                for (int i = 0; i < childCommentList.size(); i++) {
                    Comment childComment = childCommentList.get(i);
                    if (childComment != null) {
                        if (childComment.children_count > 0) {
                            childComment.children_count = 0;
                        }
                    }
                }

                if (commentList != null && commentList.size() > getCommentPosition) {
                    Comment comment = commentList.get(getCommentPosition);
                    if (comment != null) {
                        //点击过后,获取过子评论的评论，children_count还是大于0。但是commentList.add(getCommentPosition + 1, childCommentList)
                        //已经包括了子评论，所以这里置0
                        comment.children_count = 0;
                    }
                }

                commentList.addAll(getCommentPosition + 1, childCommentList);
                decorAdapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void getChildCommentFailed() {
        hideLoading();
    }

    @Override
    public void deleteCommentSuccess(int position) {
        removeItemByPosition(position);
        showPositiveToast(R.string.cr_cm_delete_success, "");

    }

    @Override
    public void onGetBlogSuccess(Blog blog) {
        List<Blog> blogList = new ArrayList<>();
        blogList.add(blog);
        startCommunityHomeDetailsFragment(blogList, commentRecyclerView, 0);
    }

    //跳转帖子详情界面
    public static void startCommunityHomeDetailsFragment(List<Blog> blogList, View view, int position) {
        // The cast requires blogList to be an ArrayList, and view must be attached to a layout
        // that has a navigation controller.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("blogList", (ArrayList) blogList);
        bundle.putInt("position", position);
        Navigation.findNavController(view).navigate(R.id.action_to_communityhomedetails, bundle);
    }

    public void setListener(MyListener listener) {
        mListener = listener;
    }

    /**
     * Removing a top-level comment (parent_id 0) also removes every later row whose level_id
     * equals its cot_id, and the removal is notified as one range starting at position. For
     * example, a parent at 3 with two such replies removes 3 rows from index 3. In every case the
     * count drops by removedCount and the host is told how many rows went.
     */
    public void removeItemByPosition(int position) {
        int removedCount = 1;
        if (decorAdapter != null && commentList != null && commentList.size() > position) {
            Comment item = commentList.get(position);
            if (item != null && item.parent_id == 0) { // 删除一级评论，剔除全部
                List<Comment> removeList = new ArrayList<>();
                removeList.add(item);
                for (int i = position + 1; i < commentList.size(); i++) {
                    item = commentList.get(i);
                    if (item != null && item.level_id == removeList.get(0).cot_id) { // add child item
                        removeList.add(item);
                    }
                }
                removedCount = removeList.size();
                commentList.removeAll(removeList);
                decorAdapter.notifyItemRangeRemoved(position, removedCount);
            } else {
                commentList.remove(position);
                decorAdapter.notifyItemRemoved(position);
            }
        }
        setCommentCount(commentCount - removedCount);
        if (mListener != null) {
            mListener.deleteCommentSuccess(removedCount);
        }
    }

    /**
     * These widths are filled by initView's posted runnable and stay 0 until it runs, so
     * animations started earlier have nothing to move.
     */
    private int hintCommentImageWidth = 0;
    private int containerWidth = 0;
    private long mAnimationDuration = 300;
    ValueAnimator showAnim;
    ValueAnimator hideAnim;
    private int screenWidth;

    @Override
    public void onPause() {
        if (showAnim != null) {
            if (showAnim.isRunning()) {
                showAnim.cancel();
            }
        }
        if (hideAnim != null) {
            if (hideAnim.isRunning()) {
                hideAnim.cancel();
            }
        }
        super.onPause();
    }

    public void startShowAnimation() {
        // Animates from 0 to the panel width and sets the panel's x to screenWidth minus value
        // minus 16dp, with the icon hintCommentImageWidth further left. Example: screen 1080,
        // panel 900 and 16dp of 48px give a final x of 132. The first page loads only once this
        // ends.
        showAnim = ValueAnimator.ofInt(0, containerWidth);
        showAnim.setDuration(mAnimationDuration);
        showAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                int padding_16=getResources().getDimensionPixelOffset(R.dimen.dp_16);
                if (constraintLayout == null || hintCommentFragment == null) return;
//                整体左移动
                constraintLayout.setX(screenWidth - value - padding_16);
//                图标左移动
                hintCommentFragment.setX(screenWidth - value  - padding_16- hintCommentImageWidth);
            }
        });
        showAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                getNewCommentList(false);
            }
        });
        showAnim.start();
        constraintLayout.setVisibility(View.VISIBLE);
        hintCommentFragment.setVisibility(View.VISIBLE);
    }

    public void hideAnimation() {
        // Plays the slide-in in reverse, from the panel width back to 0, so the panel finishes at
        // screenWidth minus 16dp. The host then receives the current commentCount.
        hideAnim = ValueAnimator.ofInt(containerWidth, 0);
        hideAnim.setDuration(mAnimationDuration);
        hideAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                int padding16 = getResources().getDimensionPixelOffset(R.dimen.dp_16);
                //                整体左移动
                constraintLayout.setX(screenWidth - value - padding16);
//                图标左移动
                hintCommentFragment.setX(screenWidth - value - padding16 - hintCommentImageWidth);

            }
        });
        hideAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mListener != null) {
                    mListener.onHideAnimEnd(commentCount);
                }
            }
        });
        hideAnim.start();
    }

    /**
     * Callbacks to the hosting screen; every call site checks that a listener was set first, so an
     * unset listener just skips the action.
     */
    public interface MyListener {
        void onReplyComment(Comment comment);

        void onHideAnimEnd(int commentCount);

        void onAddComment();

        void gotoLoginFragment();

        void deleteCommentSuccess(int count);
    }
}
