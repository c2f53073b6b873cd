package com.lanbera.neuro.widget.indicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps an indicator in step with a pager that the user swipes.
 */
public final class ViewPagerHelper {

    private ViewPagerHelper() {
    }

    public static void bind(MagicIndicator indicator, ViewPager viewPager) {
        viewPager.removeOnPageChangeListener(indicator);
        viewPager.addOnPageChangeListener(indicator);
        indicator.onPageSelected(viewPager.getCurrentItem());
        indicator.onPageScrolled(viewPager.getCurrentItem(), 0f, 0);
    }
}
