// Stand-in for SwipeToLoadLayout: holds its swipe_target list; a pull down at the top refreshes, a pull up at
// the bottom loads more, and setRefreshing(true)/setLoadingMore(true) enter that state and call the listener.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeToLoadLayout extends FrameLayout {
    private static final float DRAG_RATE = 0.5f;

    private final int mTouchSlop;
    private final int mTriggerOffset;
    private final ProgressBar mHeader;
    private final ProgressBar mFooter;
    private View mTarget;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private float mDownY;
    private boolean mDragging;
    private float mOffset;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        // The trigger distance is fixed at 64dp and the drag rate at 0.5, and layout attributes
        // are ignored; the library reads its trigger offsets and drag ratio from attributes.
        mTriggerOffset = (int) (64 * density);
        int size = (int) (32 * density);
        // Plain spinners serve as header and footer here; the library uses the children with the
        // ids swipe_refresh_header and swipe_load_more_footer.
        mHeader = new ProgressBar(context);
        mHeader.setVisibility(GONE);
        mFooter = new ProgressBar(context);
        mFooter.setVisibility(GONE);
        addView(mHeader, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(mFooter, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        mTarget = id != 0 ? findViewById(id) : null;
        for (int i = 0; mTarget == null && i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                mTarget = child;
            }
        }
        bringChildToFront(mHeader);
        bringChildToFront(mFooter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing == mRefreshing || (refreshing && mLoadingMore)) {
            return;
        }
        mRefreshing = refreshing;
        mHeader.setVisibility(refreshing ? VISIBLE : GONE);
        if (refreshing && mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == mLoadingMore || (loadingMore && mRefreshing)) {
            return;
        }
        mLoadingMore = loadingMore;
        mFooter.setVisibility(loadingMore ? VISIBLE : GONE);
        if (loadingMore && mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mTarget == null || mRefreshing || mLoadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Here a pull direction is enabled just by having a listener for it; the library
                // turns the directions on and off with setRefreshEnabled and setLoadMoreEnabled.
                if (dy > mTouchSlop && mRefreshListener != null && !mTarget.canScrollVertically(-1)) {
                    mDragging = true;
                } else if (dy < -mTouchSlop && mLoadMoreListener != null && !mTarget.canScrollVertically(1)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mOffset = (ev.getY() - mDownY) * DRAG_RATE;
                mTarget.setTranslationY(mOffset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                mTarget.animate().translationY(0).setDuration(200).start();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (mOffset >= mTriggerOffset) {
                        setRefreshing(true);
                    } else if (mOffset <= -mTriggerOffset) {
                        setLoadingMore(true);
                    }
                }
                mOffset = 0;
                return true;
            default:
                return true;
        }
    }
}
