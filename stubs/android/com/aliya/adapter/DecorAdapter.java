// Stand-in for aliya's DecorAdapter: wraps an adapter with header rows, footer rows, an empty view
// and a load-more footer. Rows are [headers][inner rows or empty view][footers][load-more].
package com.aliya.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aliya.adapter.click.OnItemClickListener;
import com.aliya.adapter.page.PageItem;

import java.util.ArrayList;
import java.util.List;

public class DecorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = -100000;
    private static final int TYPE_FOOTER = -200000;
    private static final int TYPE_EMPTY = -300000;
    private static final int TYPE_LOAD_MORE = -300001;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter mInner;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    private View mEmptyView;
    private PageItem mLoadMore;
    private OnItemClickListener mOnItemClickListener;

    @SuppressWarnings("rawtypes")
    public DecorAdapter(RecyclerView.Adapter adapter) {
        mInner = adapter;
        mInner.registerAdapterDataObserver(new InnerObserver());
    }

    public final void addHeaderView(View view) {
        if (view != null && !mHeaders.contains(view)) {
            mHeaders.add(view);
            notifyDataSetChanged();
        }
    }

    public final void addFooterView(View view) {
        if (view != null && !mFooters.contains(view)) {
            mFooters.add(view);
            notifyDataSetChanged();
        }
    }

    public final void setFooterLoadMore(PageItem page) {
        mLoadMore = page;
        notifyDataSetChanged();
    }

    public final void setEmptyView(View view) {
        mEmptyView = view;
    }

    public final int getHeaderCount() {
        return mHeaders.size();
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private boolean showEmpty() {
        return mEmptyView != null && mInner.getItemCount() == 0;
    }

    private int middleCount() {
        return showEmpty() ? 1 : mInner.getItemCount();
    }

    @Override
    public int getItemCount() {
        int count = mHeaders.size() + middleCount() + mFooters.size();
        if (mLoadMore != null && !showEmpty()) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return TYPE_HEADER - position;
        }
        position -= mHeaders.size();
        if (position < middleCount()) {
            return showEmpty() ? TYPE_EMPTY : mInner.getItemViewType(position);
        }
        position -= middleCount();
        if (position < mFooters.size()) {
            return TYPE_FOOTER - position;
        }
        return TYPE_LOAD_MORE;
    }

    private static boolean isDecorType(int type) {
        return type <= TYPE_HEADER && type >= TYPE_LOAD_MORE;
    }

    private boolean isDecorPosition(int position) {
        return isDecorType(getItemViewType(position));
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (parent instanceof RecyclerView) {
            wrapSpans((RecyclerView) parent);
        }
        if (isDecorType(viewType)) {
            if (viewType == TYPE_LOAD_MORE && mLoadMore != null) {
                mLoadMore.getItemView(parent);
            }
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new DecorHolder(frame);
        }
        final RecyclerView.ViewHolder holder = mInner.onCreateViewHolder(parent, viewType);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getLayoutPosition();
                if (position != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.itemView, position - getHeaderCount());
                }
            });
        }
        return holder;
    }

    private View decorView(int position, int type) {
        if (type == TYPE_EMPTY) {
            return mEmptyView;
        }
        if (type == TYPE_LOAD_MORE) {
            return mLoadMore == null ? null : mLoadMore.itemView;
        }
        if (position < mHeaders.size()) {
            return mHeaders.get(position);
        }
        return mFooters.get(position - mHeaders.size() - middleCount());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DecorHolder) {
            ((DecorHolder) holder).show(decorView(position, getItemViewType(position)));
        } else {
            mInner.onBindViewHolder(holder, position - mHeaders.size());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof DecorHolder) {
            onBindViewHolder(holder, position);
        } else {
            mInner.onBindViewHolder(holder, position - mHeaders.size(), payloads);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mInner.onAttachedToRecyclerView(recyclerView);
        wrapSpans(recyclerView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mInner.onDetachedFromRecyclerView(recyclerView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof DecorHolder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams
                    && !((StaggeredGridLayoutManager.LayoutParams) lp).isFullSpan()) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                holder.itemView.requestLayout();
            }
        } else {
            mInner.onViewAttachedToWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof DecorHolder)) {
            mInner.onViewDetachedFromWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof DecorHolder)) {
            mInner.onViewRecycled(holder);
        }
    }

    /** In a grid, decor rows take the whole row; inner rows keep the lookup the app set. */
    private void wrapSpans(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager grid = (GridLayoutManager) lm;
        final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
        if (old instanceof DecorSpanLookup) {
            return;
        }
        grid.setSpanSizeLookup(new DecorSpanLookup() {
            @Override
            public int getSpanSize(int position) {
                if (isDecorPosition(position)) {
                    return grid.getSpanCount();
                }
                return old == null ? 1 : old.getSpanSize(position - mHeaders.size());
            }
        });
    }

    private abstract static class DecorSpanLookup extends GridLayoutManager.SpanSizeLookup {
    }

    private static class DecorHolder extends RecyclerView.ViewHolder {
        DecorHolder(View itemView) {
            super(itemView);
        }

        void show(View view) {
            FrameLayout frame = (FrameLayout) itemView;
            if (view == null) {
                frame.removeAllViews();
                return;
            }
            if (view.getParent() == frame) {
                return;
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            frame.removeAllViews();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int width = lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width;
            int height = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height;
            ViewGroup.LayoutParams frameLp = frame.getLayoutParams();
            if (frameLp != null) {
                frameLp.height = height == ViewGroup.LayoutParams.MATCH_PARENT
                        ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            frame.addView(view, new FrameLayout.LayoutParams(width, height));
        }
    }

    /** Passes the wrapped adapter's changes on, shifted by the headers. */
    private class InnerObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + mHeaders.size(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + mHeaders.size(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (mEmptyView != null && mInner.getItemCount() == itemCount) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeInserted(positionStart + mHeaders.size(), itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (mEmptyView != null && mInner.getItemCount() == 0) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeRemoved(positionStart + mHeaders.size(), itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    }
}
