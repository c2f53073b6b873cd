// Stand-in for aliya banner's BannerIndicatorLayout: one child per data page from its IndicatorAdapter, the
// current page's child selected; rebuilt when the banner's adapter changes.
package com.aliya.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BannerIndicatorLayout extends LinearLayout {
    private IndicatorAdapter mAdapter;
    private BannerView mBanner;

    public BannerIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(IndicatorAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        rebuild();
    }

    public void setupWithBanner(BannerView banner) {
        if (mBanner != banner) {
            mBanner = banner;
            banner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    int count = getChildCount();
                    if (mAdapter == null || count == 0 || position >= count) {
                        return;
                    }
                    int later = (position + 1) % count;
                    mAdapter.onPagerScrolled(position, getChildAt(position), positionOffset,
                            later, getChildAt(later), 1 - positionOffset);
                }

                @Override
                public void onPageSelected(int position) {
                    select(position);
                }
            });
            banner.getViewPager().addOnAdapterChangeListener((pager, oldAdapter, newAdapter) -> rebuild());
        }
        rebuild();
    }

    private void rebuild() {
        if (mAdapter == null || mBanner == null) {
            return;
        }
        BannerPagerAdapter pages = mBanner.getAdapter();
        int count = pages == null ? 0 : pages.getTruthCount();
        List<View> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View view = mAdapter.getView(i, i < old.size() ? old.get(i) : null, this);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
        select(mBanner.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public interface IndicatorAdapter {
        View getView(int position, View convertView, ViewGroup parent);

        void onPagerScrolled(int index, View indexView, float indexOffset, int laterIndex, View laterIndexView,
                             float laterIndexOffset);
    }
}
