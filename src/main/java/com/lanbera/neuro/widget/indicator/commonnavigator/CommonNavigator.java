/*
 * Builds one title view per adapter entry in a horizontal scroll view, with the adapter's
 * indicator in a layer behind them, and keeps both in step with the pager. Page callbacks update
 * each title's state and transition fraction, move the indicator and scroll the row; the last
 * position and fraction are stored so each layout, which remeasures the tabs, can hand them to the
 * indicator and reapply the scroll. An adapter change rebuilds everything through the observer.
 */
package com.lanbera.neuro.widget.indicator.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanbera.neuro.widget.indicator.commonnavigator.abs.CommonNavigatorAdapter;
import com.lanbera.neuro.widget.indicator.commonnavigator.abs.IPagerIndicator;
import com.lanbera.neuro.widget.indicator.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling row of tabs from a CommonNavigatorAdapter with an indicator under them. The row
 * scrolls so that the current tab stays at the pivot (a fraction of the width from the left).
 */
public class CommonNavigator extends FrameLayout implements ViewPager.OnPageChangeListener {

    private final HorizontalScrollView mScrollView;
    private final LinearLayout mTitleContainer;
    private final FrameLayout mIndicatorContainer;
    /**
     * Tab bounds in the content frame's coordinates, cleared and refilled on each layout; the
     * indicator is handed these same list objects.
     */
    private final List<RectF> mBounds = new ArrayList<>();
    private final List<RectF> mContentBounds = new ArrayList<>();
    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;
    private float mScrollPivotX = 0.5f;
    private int mSelectedIndex;
    /**
     * The last scroll position and fraction from the pager, kept so a layout can reapply them.
     */
    private int mScrollPosition;
    private float mScrollOffset;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        FrameLayout content = new FrameLayout(context);
        mIndicatorContainer = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The indicator container is added first so it is drawn under the titles; both sit at the
        // content frame's origin, so tab bounds hold for the indicator too.
        content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // The old adapter is unregistered first, so only the current one can trigger a rebuild.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        notifyDataSetChanged();
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public void notifyDataSetChanged() {
        mTitleContainer.removeAllViews();
        mIndicatorContainer.removeAllViews();
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) mAdapter.getTitleView(getContext(), i);
            mTitleContainer.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator != null) {
            mIndicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Keeps the selection inside the new count; with no tabs min gives -1 and max lifts it to
        // 0.
        mSelectedIndex = Math.max(0, Math.min(mSelectedIndex, count - 1));
        mScrollPosition = mSelectedIndex;
        mScrollOffset = 0f;
        updateTitles(mSelectedIndex, 0f);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mBounds.clear();
        mContentBounds.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            // Bounds come from the children's laid-out positions, so they are rebuilt here on
            // every layout before the indicator and the scroll use them.
            RectF bounds = new RectF(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            mBounds.add(bounds);
            mContentBounds.add(contentBounds(v, bounds));
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mBounds, mContentBounds);
            mIndicator.onPageScrolled(mScrollPosition, mScrollOffset, 0);
        }
        scrollToPosition(mScrollPosition, mScrollOffset);
    }

    private static RectF contentBounds(View v, RectF bounds) {
        if (!(v instanceof TextView)) {
            return bounds;
        }
        TextView tv = (TextView) v;
        // For a text tab the measured text is centred inside the padding: width 100, padding 10
        // each side and text 50 give inner 80 and a left of bounds.left + 25; the right end is
        // capped at the tab's edge.
        float textWidth = tv.getPaint().measureText(tv.getText().toString());
        float inner = v.getWidth() - v.getPaddingLeft() - v.getPaddingRight();
        float left = bounds.left + v.getPaddingLeft() + Math.max(0f, (inner - textWidth) / 2);
        return new RectF(left, bounds.top, Math.min(bounds.right, left + textWidth), bounds.bottom);
    }

    private void scrollToPosition(int position, float offset) {
        // Nothing to scroll to before the first layout or when the position has no tab.
        if (mBounds.isEmpty() || position >= mBounds.size()) {
            return;
        }
        RectF current = mBounds.get(position);
        RectF next = mBounds.get(Math.min(position + 1, mBounds.size() - 1));
        // Interpolates between this tab's centre and the next one's; the last tab is its own next.
        float center = current.centerX() + (next.centerX() - current.centerX()) * offset;
        // Puts that centre at the pivot fraction of the width: centre 300, width 400 and pivot 0.5
        // give a scroll of 100; HorizontalScrollView clamps values beyond its range.
        mScrollView.scrollTo((int) (center - getWidth() * mScrollPivotX), 0);
    }

    private void updateTitles(int position, float offset) {
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            // Position 2 at offset 0.3 gives tab 2 a fraction of 0.7, tab 3 one of 0.3 and every
            // other tab 0.
            float fraction = i == position ? 1f - offset : (i == position + 1 ? offset : 0f);
            // Selection follows the last selected page, not the scroll position, so it changes
            // only in onPageSelected or a rebuild.
            if (i == mSelectedIndex) {
                title.onSelected();
            } else {
                title.onDeselected();
            }
            title.onTransition(fraction);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        updateTitles(position, positionOffset);
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToPosition(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        mSelectedIndex = position;
        updateTitles(position, 0f);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
