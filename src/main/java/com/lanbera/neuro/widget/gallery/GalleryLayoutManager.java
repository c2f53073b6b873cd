/*
 * Lays out a horizontal carousel of equally sized items from a single pixel offset, mScrollDelta,
 * where item n is centred when the offset equals n times the item width. The first real layout
 * measures item 0 to fix the width, height and scroll limit. After that, every layout and every
 * scroll calls fill. fill derives the centred position and its sub-item shift from the offset,
 * builds rectangles and scales outward until the padding edges, recycles views outside that span
 * and re-adds the rest. fill also notifies the listener of selection changes, and reset re-anchors
 * the offset on the remembered position after data changes.
 */
package com.lanbera.neuro.widget.gallery;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Gallery 效果的Item排列方式LayoutManager
 */
public class GalleryLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    private static final String TAG = "GalleryLayoutManager";

    /**
     * 只提供横向的Gallery实现
     */
    //Item排列摆放Item的宽高
    private int mItemViewWidth;
    /**
     * Both sizes come from measuring item 0 on the first layout and are then forced on every child
     * by measureChildWithExactlySize.
     */
    private int mItemViewHeight;

    //Item排列的View偏移，为宽偏移量
    private int mItemViewOffset;

    //Item的总数
    private int mItemCount;

    //最大可滚动的偏移量
    private int mMaxScrollDelta = 0;

    //父容器中心点（Layout的中心）
    private int mParentCenterX;
    /**
     * Centre of the padded area, recomputed on each layout so that size or padding changes move
     * the carousel's centre line.
     */
    private int mParentCenterY;

    //当前选中位置的Item的View
    private View mCurSelectedView;

    //当前展开的一整套Items的集合
    private List<ItemViewInfo> itemViewInfos;
    //Item选中位置改变监听
    private OnCenterPositionChangeListener mOnCenterItemPositionChangeListener;

    //当前最新摆放Item遍中心位置的Position
    private int mCurSelectedPosition;
    //存储保存前一次Item都中心位置的索引
    private int lastSelectedPosition;
    //准备将要选择的Position
    private int mPendingSelectedPosition;

    //整个排列X轴偏移量，实现滚动关键所在
    private int mScrollDelta;

    //判断Layout是否进行了初始化哦
    private boolean isLayouted;

    /**
     * A value of -1 in both selection fields means nothing is selected yet, so the first fill that
     * computes a position of 0 or more reports it to the listener.
     */
    public GalleryLayoutManager() {
        mPendingSelectedPosition = 0;
        lastSelectedPosition = -1;
        mCurSelectedPosition = -1;

        mScrollDelta = 0;
        mMaxScrollDelta = 0;

        isLayouted = false;
    }

    /**
     * 重置数据
     */
    public void reset() {
        // Prefers the position shown before the reset; otherwise keeps the one requested earlier.
        if (mCurSelectedPosition != -1) {
            mPendingSelectedPosition = mCurSelectedPosition;
        }
        //最新位置
        mPendingSelectedPosition = Math.max(0, mPendingSelectedPosition);
        // The min against count - 1 is applied last, then the position becomes pixels; for
        // example, width 200 and position 3 give an offset of 600.
        mPendingSelectedPosition = Math.min(mPendingSelectedPosition, getItemCount() - 1);
        mScrollDelta = mPendingSelectedPosition * mItemViewOffset;
        // lastSelectedPosition is kept, so the next fill notifies the listener only if the centred
        // position differs from the one before the reset.
        mCurSelectedPosition = -1;
        if (mCurSelectedView != null) {
            mCurSelectedView = null;
        }
        //重置
        if (itemViewInfos != null) {
            itemViewInfos.clear();
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Items default to full width and wrapped height, but fill measures them to the fixed item
        // size regardless.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Pre-layout pass for item animations: only re-anchors the offset and scraps the views,
        // without placing anything.
        if (state.isPreLayout()) {
            Log.d(TAG, "onLayoutChildren: isPreLayout = true");
            reset();
            detachAndScrapAttachedViews(recycler);
            return;
        }
        // With no items, or after a structural change of the data, the offset is re-anchored on
        // the remembered selection before laying out.
        if (getItemCount() == 0) {
            Log.d(TAG, "onLayoutChildren: getItemCount = 0");
            reset();
        }
        if (state.didStructureChange()) {
            Log.d(TAG, "onLayoutChildren: didStructureChange = true");
            reset();
        }

        mItemCount = getItemCount();

        //只在初始化时进行measure
        if (!isLayouted && mItemCount > 0) {
            // Only item 0 is measured and every other item is assumed to share its decorated size.
            // isLayouted is never cleared, not even by reset, so this block runs once per
            // instance.
            View view = recycler.getViewForPosition(0);
            addView(view);
            measureChildWithMargins(view, 0, 0);

            //找出父容器中心点位置
            mParentCenterX = getPaddingLeft() + getHorizontalSpace() / 2;
            mParentCenterY = getPaddingTop() + getVerticalSpace() / 2;
            Log.d(TAG, "onLayoutChildren: mParentCenterX = " + mParentCenterX + "， mParentCenterY = " + mParentCenterY);

            //Item的宽高信息
            mItemViewWidth = getDecoratedMeasuredWidth(view);
            mItemViewHeight = getDecoratedMeasuredHeight(view);
            //设置Item偏移量大小
            mItemViewOffset = mItemViewWidth;
            Log.d(TAG, "onLayoutChildren: mItemViewWidth = " + mItemViewWidth + "， mItemViewHeight = " + mItemViewHeight + "， mItemViewOffset = " + mItemViewOffset);
            Log.d(TAG, "onLayoutChildren: mItemCount = " + mItemCount);
            //计算滚动bottom值
            mMaxScrollDelta = (mItemCount - 1) * mItemViewOffset;
            //初始化滚动的位置
            mScrollDelta = mPendingSelectedPosition * mItemViewOffset;

            Log.d(TAG, "onLayoutChildren: mMaxScrollDelta = " + mMaxScrollDelta + ",  mScrollDelta = " + mScrollDelta);

            isLayouted = true;
        }

        //每次布局都更新中心点与最大滚动范围
        mParentCenterX = getPaddingLeft() + getHorizontalSpace() / 2;
        mParentCenterY = getPaddingTop() + getVerticalSpace() / 2;
        // Offset of the last item, for example 800 for 5 items 200 wide. It is never negative, so
        // an empty list cannot scroll.
        mMaxScrollDelta = Math.max(0, (mItemCount - 1) * mItemViewOffset);

        // Detaches everything, including item 0 added for measuring, so fill starts from an empty
        // layout with those views available from scrap.
        detachAndScrapAttachedViews(recycler);
        fill(recycler, state, mScrollDelta);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Offset is clamped to [0, mMaxScrollDelta], and only the distance actually moved is
        // reported as consumed.
        int oldScrollDelta = mScrollDelta;
        // For example, with limit 800, offset 780 and dx 50, the offset becomes 800 and 20 is
        // reported as consumed, which tells RecyclerView it hit the edge.
        mScrollDelta = makeScrollOffsetWithinRange(mScrollDelta + dx);
        fill(recycler, state, mScrollDelta);
        return mScrollDelta - oldScrollDelta;
    }

    /**
     * 瞬间滚动到某个位置
     *
     * @param position
     */
    @Override
    public void scrollToPosition(int position) {
        // Out-of-range positions are ignored. In range, position times width never exceeds the
        // limit, and the requested layout redraws through fill.
        if (position >= 0 && position < mItemCount) {
            mScrollDelta = position * mItemViewOffset;
            requestLayout();
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        Log.d(TAG, "smoothScrollToPosition: position = " + position);
        // Targets more than three items away first jump to three items short, so from 2 to 10 the
        // offset jumps to item 7 and only the rest is animated.
        if (Math.abs(position - mCurSelectedPosition) > 3) {
            if (position > mCurSelectedPosition) {
                scrollToPosition(position - 3);
            } else if (position < mCurSelectedPosition) {
                scrollToPosition(position + 3);
            }
        }
        LinearSmoothScroller linearSmoothScroller = new GalleryLayoutSmoothScroller(recyclerView);
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    public int getVerticalSpace() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public int getHorizontalSpace() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * 核心方法，根据滚动的偏移量，填充Items的摆放
     *
     * @param recycler
     * @param state
     * @param scrollDelta
     */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state, int scrollDelta) {

        //找到离中心位置最近的位置，即当前选中的位置
        int currentPosition = (int) Math.floor((scrollDelta + mItemViewOffset / 2.0f) / mItemViewOffset);
        //当前中间Item的偏移量
        float currentDy = (scrollDelta + mItemViewOffset / 2.0f) % mItemViewOffset;

        //保存当前被选中的Position
        mCurSelectedPosition = currentPosition;

        //中间选中位置的矩形范围
        RectF centerRect = new RectF(
                mParentCenterX - currentDy,
                mParentCenterY - mItemViewHeight / 2.0f,
                mParentCenterX + mItemViewWidth - currentDy,
                mParentCenterY + mItemViewHeight / 2.0f);

        //中间Item的缩放比例
        float scale = 1.0f - Math.abs(0.2f * (currentDy - mItemViewOffset / 2.0f) / mItemViewOffset);
        // Worked example for the values above, with items 200 wide at offset 250. The position is
        // floor(350 / 200) = 1 and currentDy is 150, so item 1 spans centre - 150 to centre + 50,
        // sitting 50 pixels left of centred. Its scale is 1 - 0.2 * 50 / 200 = 0.95. At an exact
        // multiple, currentDy is 100 and the scale is 1.
        if (itemViewInfos == null) {
            itemViewInfos = new ArrayList<>();
        }
        // Rebuilt from scratch on every call; reset clears it too.
        itemViewInfos.clear();
        // Guards against an offset whose centred position lies past the last item.
        if (currentPosition < getItemCount()) {
            itemViewInfos.add(new ItemViewInfo(currentPosition, centerRect, scale));
        }

        //依次排列左侧，摆放在中间位置左侧
        int left = currentPosition;
        // Walks left from the centred item, each item a full width further out, until one's right
        // edge would fall left of the padding. The break restores left so that it names the
        // leftmost item actually placed.
        while (left > 0) {
            left--;
            int index = currentPosition - left;
            // At index 1 this equals the centred item's left edge, so neighbours touch without
            // gaps.
            float end = mParentCenterX + (1 - index) * mItemViewWidth - currentDy;
            if (end < getPaddingLeft()) {
                left++;
                break;
            }
            RectF rect = new RectF(
                    mParentCenterX - index * mItemViewOffset - currentDy,
                    mParentCenterY - mItemViewHeight / 2.0f,
                    end,
                    mParentCenterY + mItemViewHeight / 2.0f);

            float scaleTemp = 0;
            // Scale falls from 0.9 at the centre line to 0.8 half a width away and stays 0.8
            // beyond that; for example, an edge 50 left of centre at width 200 gives 0.85.
            if (mParentCenterX - end > mItemViewOffset / 2.0f) {
                scaleTemp = 0.8f;
            } else {
                scaleTemp = 0.9f - 0.2f * (mParentCenterX - end) / mItemViewOffset;
            }
            // Inserted at the front so the list stays ordered by position from left to right.
            itemViewInfos.add(0, new ItemViewInfo(left, rect, scaleTemp));
        }

        //依次排列右侧
        int right = currentPosition;
        // Mirror of the left walk: stops once an item's left edge passes the right padding,
        // leaving right as the last placed position.
        while (right < mItemCount - 1) {
            right++;
            int index = right - currentPosition;
            float start = mParentCenterX + index * mItemViewWidth - currentDy;
            if (start > getWidth() - getPaddingRight()) {
                right--;
                break;
            }
            RectF rect = new RectF(
                    start,
                    mParentCenterY - mItemViewHeight / 2.0f,
                    mParentCenterX + (1 + index) * mItemViewWidth - currentDy,
                    mParentCenterY + mItemViewHeight / 2.0f);
            float scaleTemp = 0;
            // Same falloff as the left side, measured from the item's left edge instead of its
            // right edge.
            if (start - mParentCenterX > mItemViewOffset / 2.0f) {
                scaleTemp = 0.8f;
            } else {
                scaleTemp = 0.9f - 0.2f * (start - mParentCenterX) / mItemViewOffset;
            }
            itemViewInfos.add(new ItemViewInfo(right, rect, scaleTemp));
        }

        //移除屏幕之外的item
        for (int i = getChildCount() - 1; i >= 0; i--) {
            // Views whose positions fall outside left to right go back to the recycler; walking
            // from the end keeps the indices valid while removing.
            View child = getChildAt(i);
            int pos = getPosition(child);
            if (pos > right || pos < left) {
                removeAndRecycleView(child, recycler);
            }
        }
        //将需要展示的Item全部摆放在相应位置
        detachAndScrapAttachedViews(recycler);
        // Everything left was scrapped just above, so getViewForPosition can hand those views back
        // for reuse, and each is re-added in list order.
        for (int i = 0; i < itemViewInfos.size(); i++) {
            final ItemViewInfo viewInfo = itemViewInfos.get(i);
            if (viewInfo.position >= 0 && viewInfo.position < getItemCount()) {
                View child = recycler.getViewForPosition(viewInfo.position);
                fillChild(child, viewInfo.rect, viewInfo.scale);
            }
        }

        //如若选中Position位置发生改变，则需要通知Listener回调
        if (mCurSelectedPosition != lastSelectedPosition) {
            // Fires only when the centred position changes, so scrolling within one item makes no
            // calls.
            if (mOnCenterItemPositionChangeListener != null) {
                mOnCenterItemPositionChangeListener.onCenterPositionChanged(mCurSelectedPosition);
            }
            lastSelectedPosition = mCurSelectedPosition;
        }
    }

    /**
     * Measures the child to the fixed item size, places it at the computed rectangle, then scales
     * it around its pivot, which by default is its centre, so smaller neighbours keep their
     * centres.
     */
    private void fillChild(View child, RectF rect, float scale) {
        addView(child);

        //将View进行测量
        measureChildWithExactlySize(child);

        //将View在布局中进行展示(里面已经加入了decorInsets值)
        layoutDecoratedWithMargins(child, (int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);

        child.setScaleX(scale);
        child.setScaleY(scale);
    }

    /**
     * Forces each child to exactly the item size minus its margins, so every child fits the
     * rectangles sized from item 0.
     */
    private void measureChildWithExactlySize(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(
                mItemViewWidth - lp.leftMargin - lp.rightMargin, View.MeasureSpec.EXACTLY);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(
                mItemViewHeight - lp.topMargin - lp.bottomMargin, View.MeasureSpec.EXACTLY);
        child.measure(widthSpec, heightSpec);
    }

    /**
     * 如果超过所能偏移最大范围，则返回最大可滚动范围
     *
     * @param scrollOffset
     * @return
     */
    private int makeScrollOffsetWithinRange(int scrollOffset) {
        if (scrollOffset < 0) {
            return 0;
        }
        if (scrollOffset > mMaxScrollDelta) {
            return mMaxScrollDelta;
        }
        return scrollOffset;
    }

    /**
     * Value from the latest fill; -1 before the first fill and right after reset.
     */
    public int getCenterItemPosition() {
        return mCurSelectedPosition;
    }

    /**
     * Only stored here; fill calls the listener whenever the centred position changes.
     */
    public void setCenterPositionChangeListener(OnCenterPositionChangeListener l) {
        mOnCenterItemPositionChangeListener = l;
    }

    /**
     * 计算appoxPos位置需要滚动的距离
     *
     * @param appoxPos
     * @return >0应该向右滚动（手指向左移动 <0应向左滚动（手指向右移动
     */
    public int calculateDistanceToPosition(int appoxPos) {
        // For example, with items 200 wide at offset 250, position 1 gives -50 and position 2
        // gives 150.
        return appoxPos * mItemViewOffset - mScrollDelta;
    }

    //判断最终应该展示的View的索引
    public int getFixedScrollPosition(int direction, float spanWidth) {
        // Rounds the offset to the nearest item, with halves going down. With width 200, offset
        // 250 gives 1 and 310 gives 2, while exactly 300 gives 1. fill would give 2 for an offset
        // of 300.
        int itemCount = getItemCount();
        if (itemCount > 0) {
            int currentPosition = (int) Math.floor(mScrollDelta / mItemViewOffset);
            int offsetRemainder = mScrollDelta % mItemViewOffset;
            if (offsetRemainder > mItemViewOffset / 2.0f) {
                currentPosition = currentPosition + 1;
            }
            return currentPosition;
        }

        return RecyclerView.NO_POSITION;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Gives only a direction, relative to the first attached child: targets before it give -1
        // and all others +1. With no children it returns null, and GallerySnapHelper then abandons
        // the fling target.
        if (getChildCount() == 0) {
            return null;
        }
        final int firstChildPos = getPosition(getChildAt(0));
        final int direction = targetPosition < firstChildPos ? -1 : 1;
        return new PointF(direction, 0);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    //Item选中的位置发生改变
    public interface OnCenterPositionChangeListener {

        /**
         * Called from fill with the newly centred adapter position.
         */
        void onCenterPositionChanged(int position);
    }

    //保存布局信息值
    public class ItemViewInfo {
        /**
         * Adapter position, its rectangle in RecyclerView coordinates including padding, and the
         * scale applied to the view.
         */
        public int position;
        public RectF rect;
        public float scale;

        public ItemViewInfo(int position, RectF rect, float scale) {
            this.position = position;
            this.rect = rect;
            this.scale = scale;
        }

        @Override
        public String toString() {
            return "{"
                    + " position :" + this.position
                    + ",rect :" + this.rect.toString()
                    + ",scale :" + this.scale + "}";
        }
    }
}
