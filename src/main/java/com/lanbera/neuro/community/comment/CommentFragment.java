/*
 * Shows a blog post's comments in a panel that slides up from the bottom, with pull-to-refresh and
 * load-more paging handed to CommentPresenter and a popup menu placed at a touched comment.
 * initView wires the click streams, the swipe layout and the adapter, then waits for layout to
 * measure the container and run the show animation. initData calls the presenter's init, which
 * takes the adapter through getAdapter, and then starts the first refresh. The presenter reports
 * back through the CommentView methods to stop the loading indicators, update the count and toggle
 * the empty view. Add, reply, report, delete and panel-closed events go to the MyListener set by
 * the host, and are dropped if none was set.
 */
package com.lanbera.neuro.community.comment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.community.bean.Comment;
import com.lanbera.neuro.utils.ScreenUtils;
import com.lanbera.neuro.widget.CommentMenuLayout;
import com.lanbera.neuro.widget.OutSideRelativeLayout;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import kotlin.Unit;

@RequiresPresenter(CommentPresenter.class)
public class CommentFragment extends BaseFragment<CommentPresenter> implements
        OnRefreshListener, OnLoadMoreListener, CommentView {
    /**
     * Stays -1 when no blog id was supplied; onRefresh and onLoadMore send no request while it is
     * -1.
     */
    private int blogId = -1;
    private int commentId = -1;
    /**
     * Starts from the "cot_count" argument, is later replaced by the adapter's item count from the
     * presenter, and is handed to the listener when the hide animation ends.
     */
    private int commentCount = 0;
    private String nickName = "";

    @BindPresenter
    CommentPresenter mPresenter;

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.ivLoadMore)
    ImageView ivLoadMore;
    @BindView(R.id.swipe_to_load_comment)
    SwipeToLoadLayout swipeToLoadComment;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_add_comment)
    TextView tvAddComment;
    @BindView(R.id.rl_comment_container)
    RelativeLayout rlCommentContainer;
    /**
     * Set after layout to the smaller of the real screen height and width; the panel's Y is
     * measured upward from this value.
     */
    private int screenHeight;
    @BindView(R.id.layout_empty)
    ConstraintLayout layoutEmpty;


    private CommentAdapter mAdapter;
    /**
     * Measured height of rlCommentContainer, 0 until the post in initView runs; both animations
     * move the panel by this distance.
     */
    private int containerHeight = 0;
    private long mAnimationDuration = 300;
    /**
     * Full-size overlay created on each showCommentMenuView call and removed from rlRoot by
     * hideCommentMenuView.
     */
    private OutSideRelativeLayout commentMenuContainer;
    private CommentMenuLayout commentMenu;
    private MyListener mListener;

    /**
     * Stores the blog id and starting count under "blog_id" and "cot_count", the same keys
     * initArguments reads and saveArguments writes.
     */
    public static CommentFragment getInstance(int blogId, int commentCount) {
        CommentFragment f = new CommentFragment();
        Bundle args = new Bundle();
        args.putInt("blog_id", blogId);
        args.putInt("cot_count", commentCount);
        f.setArguments(args);
        return f;
    }

    @Override
    public void initArguments(Bundle arguments) {
        if (arguments != null) {
            // Missing keys fall back to -1 and 0, so a fragment built without arguments shows a
            // count of 0 and never loads.
            blogId = arguments.getInt("blog_id", -1);
            commentCount = arguments.getInt("cot_count", 0);


        }
    }

    @Override
    public void saveArguments(Bundle outState) {
        // Writes the same keys initArguments reads, so a recreated fragment keeps its blog id and
        // last count.
        outState.putInt("blog_id", blogId);
        outState.putInt("cot_count", commentCount);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_comment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        onViewClick();
        swipeToLoadComment.setOnRefreshListener(this);
        swipeToLoadComment.setOnLoadMoreListener(this);
        swipeTarget.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CommentAdapter();
        swipeTarget.setAdapter(mAdapter);
        setCommentCount(commentCount);
        // The container's height is known only after layout, so measuring and the show animation
        // are posted; run directly, containerHeight would be 0 and the animation would move
        // nothing.
        rlCommentContainer.post(new Runnable() {
            @Override
            public void run() {
                // For a 1080x2340 display this gives 1080.
                screenHeight = Math.min(ScreenUtils.getRealScreenHeight(mContext), ScreenUtils.getRealScreenWidth(mContext));
                containerHeight = rlCommentContainer.getHeight();
                startShowAnimation();
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // init runs first so the presenter already holds the adapter when the first page from
        // autoRefresh arrives.
        mPresenter.init();
        autoRefresh();
    }

    @Override
    public boolean onBackPressed() {
        startHideAnimation();
        return true;
    }

    /**
     * Each stream is throttled, so taps repeated within Constant's throttle window count once;
     * tapping the root area or the count header closes the panel like Back.
     */
    @SuppressLint("CheckResult")
    public void onViewClick() {
        RxView.clicks(rlRoot).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                onBackPressed();
            }
        });
        RxView.clicks(tvAddComment).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                if(mListener!=null){
                    mListener.onAddComment(blogId);
                }
            }
        });
        RxView.clicks(tvCommentNum).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                onBackPressed();
            }
        });
    }

    @Override
    public void onPause() {
        // Animator.cancel still calls onAnimationEnd, so a hide cut short here still reports
        // onHideAnimEnd to the listener.
        if (showAnim != null && showAnim.isRunning()) {
            showAnim.cancel();
        }
        if (hideAnim != null && hideAnim.isRunning()) {
            hideAnim.cancel();
        }
        super.onPause();
    }

    @Override
    public CommentAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onGetCommentListSuccess() {
        if (swipeToLoadComment.isRefreshing()) {
            swipeToLoadComment.setRefreshing(false);
        }
        if (swipeToLoadComment.isLoadingMore()) {
            swipeToLoadComment.setLoadingMore(false);
        }
    }

    @Override
    public void onGetCommentListFail(Throwable e) {
        onGetCommentListSuccess();
        showCommonExceptionToast(e);
    }

    /**
     * Posted so that refreshing is switched on after the swipe layout has been laid out.
     */
    private void autoRefresh() {
        swipeToLoadComment.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadComment.setRefreshing(true);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page to load is tracked by the presenter; this method only passes the blog id.
        if (blogId != -1) {
            mPresenter.loadMoreCommentList(blogId);
        }
    }

    @Override
    public void onRefresh() {
        if (blogId != -1) {
            mPresenter.refreshCommentList(blogId);
        }
    }

    ValueAnimator showAnim;

    /**
     * Animates from 0 to containerHeight and sets Y to screenHeight minus that value, so the
     * panel's top rises from screenHeight to screenHeight - containerHeight; with 1080 and 600 it
     * moves from 1080 to 480 over mAnimationDuration milliseconds.
     */
    public void startShowAnimation() {
        showAnim = ValueAnimator.ofInt(0, containerHeight);
        showAnim.setDuration(mAnimationDuration);
        showAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int y = (int) animation.getAnimatedValue();
                rlCommentContainer.setY(screenHeight - y);
            }
        });
        showAnim.start();
        rlCommentContainer.setVisibility(View.VISIBLE);
    }

    ValueAnimator hideAnim;

    /**
     * The reverse of the show animation, always starting from the fully shown value
     * containerHeight. A call made while a hide is running returns early, so the end callback
     * fires once per hide. A running show is cancelled first so the two animators don't both set
     * Y.
     */
    public void startHideAnimation() {
        if (hideAnim != null && hideAnim.isRunning()) {
            return;
        }
        if (showAnim != null && showAnim.isRunning()) {
            showAnim.cancel();
        }
        hideAnim = ValueAnimator.ofInt(containerHeight, 0);
        hideAnim.setDuration(mAnimationDuration);
        hideAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int y = (int) animation.getAnimatedValue();
                rlCommentContainer.setY(screenHeight - y);
            }
        });
        // Runs once the panel has reached screenHeight and reports the latest count.
        hideAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if(mListener!=null){
                    mListener.onHideAnimEnd(commentCount);
                }
            }
        });
        hideAnim.start();
    }

    @Override
    public void showCommentMenuView(float x, float y, boolean isMine, int position, Comment comment) {
        commentMenuContainer = new OutSideRelativeLayout(mContext);
        commentMenuContainer.setTag("CommentMenuContainer");
        rlRoot.addView(commentMenuContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        commentMenu = new CommentMenuLayout(mContext);
        // INVISIBLE rather than GONE, so the menu is still measured and has a width and height
        // before it is placed and shown.
        commentMenu.setVisibility(View.INVISIBLE);
        commentMenuContainer.addView(commentMenu, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      // Posted because getWidth and getHeight return 0 until the menu has been laid out; the
      // placement then runs in a consumer subscribed on the main thread.
      commentMenu.post(new Runnable() {
          @Override
          @SuppressLint("CheckResult")
          public void run() {
              Observable.just("").subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                  @Override
                  public void accept(String s) throws Exception {
                      int screenWidth = ScreenUtils.getRealScreenWidth(mContext);
                      int commentMenuWidth = commentMenu.getWidth();
                      int commentMenuHeight = commentMenu.getHeight();
                      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commentMenu.getLayoutParams();
                      // Keep the menu on screen and point its bottom arrow at the touch position
                      int arrowLocation = commentMenuWidth / 2;
                      // With a 400 px menu on a 1080 px screen: a touch at x=100 gives leftMargin
                      // 0 and the arrow at 100; at x=1000 the 80 px right of it is under 200, so
                      // leftMargin is 680 and the arrow is at 320 (680+320=1000); at x=500
                      // leftMargin is 300 and the arrow stays at 200.
                      if (x < arrowLocation) {
                          arrowLocation = (int) x;
                          params.leftMargin = 0;
                      } else if (screenWidth - x < arrowLocation) {
                          arrowLocation = (int) (commentMenuWidth - (screenWidth - x));
                          params.leftMargin = screenWidth - commentMenuWidth;
                      } else {
                          params.leftMargin = (int) (x - arrowLocation);
                      }
                      // Aligns the menu's bottom edge with the touch point, e.g. y=900 with a 150
                      // px menu gives a top margin of 750.
                      params.topMargin = (int) (y - commentMenuHeight);
                      commentMenu.setBottomArrowLocation(arrowLocation);
                      commentMenu.postInvalidate();
                      commentMenu.setVisibility(View.VISIBLE);
                  }
              });

          }
      });
        // These run at once rather than in the posted block, because they don't depend on the
        // menu's size.
        commentMenu.setDeleteMenuVisible(isMine);
        commentMenu.setListener(new MyCommentMenuListener(position, comment));
        // Any touch outside the menu removes the overlay and is consumed.
        commentMenuContainer.setOnTouchOutsideViewListener(commentMenu, new OutSideRelativeLayout.OnTouchOutsideViewListener() {
            @Override
            public boolean onTouchOutside(View view, MotionEvent event) {
                hideCommentMenuView();
                return true;
            }
        });
    }

    @Override
    public void hideCommentMenuView() {
        // The field keeps its reference after removal, so the tag lookup in rlRoot is what stops a
        // second call, for example an outside touch followed by a menu button, from removing it
        // again.
        if (commentMenuContainer != null && rlRoot.findViewWithTag("CommentMenuContainer") != null) {
            rlRoot.removeView(commentMenuContainer);
        }
    }

    @Override
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        // Also stores the value that is later passed to onHideAnimEnd; the text comes from the
        // comment_count string resource formatted with the number.
        tvCommentNum.setText(String.format(mContext.getResources().getString(R.string.comment_count), commentCount));
    }

    @Override
    public void showEmpty(boolean isEmpty) {
        // GONE hides the empty layout and also removes its space from the layout.
        layoutEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the comment and its adapter position from when the menu opened. Each action first
     * removes the menu, then forwards only if both the comment and the listener are non-null.
     */
    private class MyCommentMenuListener implements CommentMenuLayout.CommentMenuListener {
        private Comment mComment;
        private int mPosition;

        public MyCommentMenuListener(int position, Comment comment) {
            mComment = comment;
            mPosition = position;
        }

        @Override
        public void onReplyMenuClick() {
            hideCommentMenuView();
            if (mComment != null) {
                if (mListener != null) {
                    mListener.onReplyComment(mComment);
                }
            }
        }

        @Override
        public void onReportMenuClick() {
            hideCommentMenuView();
            if (mComment != null) {
                if (mListener != null) {
                    mListener.onReportComment(mComment);
                }
            }
        }

        @Override
        public void onDeleteMenuClick() {
            hideCommentMenuView();
            if (mComment != null&&mListener!=null) {
                mListener.onDeleteComment(mPosition,mComment);
            }
        }
    }

    /**
     * The position must be the item's current adapter index; the item is removed from the data and
     * then announced as removed at that same index.
     */
    public void removeItemByPosition(int position) {
        if (mAdapter != null) {
            mAdapter.removeItemByPosition(position);
            mAdapter.notifyItemRemoved(position);
        }
    }

    public void setListener(MyListener listener) {
        mListener = listener;
    }

    /**
     * Host callbacks; onHideAnimEnd carries the count last set through setCommentCount.
     */
    public interface MyListener{
       void onReplyComment(Comment comment);
       void onReportComment(Comment comment);
       void onAddComment(int blogId);
       void onDeleteComment(int position,Comment comment);
       void onHideAnimEnd(int commentCount);
    }
}
