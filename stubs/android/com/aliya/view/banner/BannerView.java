// Stand-in for aliya banner's BannerView: a ViewPager that works in data indexes, loops and advances by
// itself when its adapter cycles, and pauses while the user drags.
package com.aliya.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.aliya.view.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends RelativeLayout {
    private static final long AUTO_PLAY_DELAY = 3000;

    private final BannerViewPager mViewPager;
    private final List<ViewPager.OnPageChangeListener> mListeners = new ArrayList<>();
    private BannerPagerAdapter mAdapter;
    private boolean mAttached;

    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.isCanCycle()) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                postDelayed(this, AUTO_PLAY_DELAY);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new BannerViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int truth = toTruth(position);
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(mListeners)) {
                    l.onPageScrolled(truth, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int truth = toTruth(position);
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(mListeners)) {
                    l.onPageSelected(truth);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    stopAutoPlay();
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    startAutoPlay();
                }
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(mListeners)) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int toTruth(int position) {
        return mAdapter == null ? position : mAdapter.toTruthPosition(position);
    }

    public void setAdapter(BannerPagerAdapter adapter) {
        stopAutoPlay();
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        if (adapter != null) {
            mViewPager.setCurrentItem(adapter.getStartPosition(), false);
        }
        startAutoPlay();
    }

    public BannerPagerAdapter getAdapter() {
        return mAdapter;
    }

    public BannerViewPager getViewPager() {
        return mViewPager;
    }

    public int getCurrentItem() {
        return toTruth(mViewPager.getCurrentItem());
    }

    /** Moves to a data index; one outside the data is ignored. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || item < 0 || item >= mAdapter.getTruthCount()) {
            return;
        }
        int current = mViewPager.getCurrentItem();
        mViewPager.setCurrentItem(current + item - toTruth(current), smoothScroll);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    private void startAutoPlay() {
        removeCallbacks(mAutoPlay);
        if (mAttached && mAdapter != null && mAdapter.isCanCycle()) {
            postDelayed(mAutoPlay, AUTO_PLAY_DELAY);
        }
    }

    private void stopAutoPlay() {
        removeCallbacks(mAutoPlay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        stopAutoPlay();
        super.onDetachedFromWindow();
    }
}
