package com.lanbera.neuro.widget.refresh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliya.adapter.page.PageItem;
import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.refresh.callback.LoadingCallBack;

/**
 * The load-more row at the end of a DecorAdapter list. Once loading is switched on (setLoadMore,
 * after the first page), the row asks its listener for the next page each time it scrolls into
 * view, until the screen reports there is nothing more. After an error a tap on the row tries
 * again.
 *
 * @param <T> the page's data
 */
public class LoadMoreFooter<T> extends PageItem implements LoadingCallBack<T> {

    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_ERROR = 3;

    private final LoadMoreListener<T> mListener;
    private boolean mLoadMore;
    private int mState = STATE_IDLE;
    private ProgressBar mProgress;
    private TextView mText;

    /**
     * Takes a listener of any page type: the screens keep footers typed Object or raw and pass
     * listeners typed by their page. The page type is only a name here.
     */
    @SuppressWarnings("unchecked")
    public LoadMoreFooter(LoadMoreListener<?> listener) {
        mListener = (LoadMoreListener<T>) listener;
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_load_more_footer, parent, false);
    }

    @Override
    public void onViewCreated(View itemView) {
        mProgress = itemView.findViewById(R.id.pb_load_more);
        mText = itemView.findViewById(R.id.tv_load_more);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                load();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        itemView.setOnClickListener(v -> {
            if (mState == STATE_ERROR) {
                mState = STATE_IDLE;
                load();
            }
        });
        show();
    }

    private void load() {
        if (mLoadMore && mState == STATE_IDLE) {
            mState = STATE_LOADING;
            show();
            mListener.onLoadMore(this);
        }
    }

    /**
     * Switches loading on (from the first page again) or off.
     */
    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
        mState = STATE_IDLE;
        show();
    }

    @Override
    public void onSuccess() {
        mState = STATE_IDLE;
        show();
    }

    @Override
    public void onEmpty() {
        mState = STATE_EMPTY;
        show();
    }

    @Override
    public void onError(String msg, int code) {
        mState = STATE_ERROR;
        show();
    }

    /**
     * Sets the texts again after the app's language changed.
     */
    public void updateLanguage() {
        show();
    }

    private void show() {
        if (itemView == null) {
            return;
        }
        itemView.setVisibility(mLoadMore ? View.VISIBLE : View.GONE);
        mProgress.setVisibility(mState == STATE_LOADING ? View.VISIBLE : View.GONE);
        if (mState == STATE_EMPTY) {
            mText.setText(R.string.cr_mj_nomore);
        } else if (mState == STATE_ERROR) {
            mText.setText(R.string.widget_load_more_retry);
        } else {
            mText.setText(R.string.widget_load_more_loading);
        }
    }

    public interface LoadMoreListener<T> {
        void onLoadMore(LoadingCallBack<T> callBack);
    }
}
