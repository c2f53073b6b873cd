/*
 * Makes a pager's page turns take a set time. It is a decelerating Scroller whose two startScroll
 * overloads ignore any requested duration and use mScrollDuration, 250 ms unless changed.
 * initViewPagerScroll puts this instance into the pager's private mScroller field by reflection,
 * so the pager's scrolls run through it. setScrollDuration affects each scroll started after the
 * call.
 */
package com.lanbera.neuro.widget.banner;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import timber.log.Timber;

/**
 * Makes a pager's page turns take a set time: it replaces the pager's own scroller.
 */
public class ViewPagerScroller extends Scroller {

    private int mScrollDuration = 250;

    public ViewPagerScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    public void setScrollDuration(int scrollDuration) {
        mScrollDuration = scrollDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument passed in is discarded.
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(viewPager, this);
        } catch (ReflectiveOperationException e) {
            Timber.e(e);
        }
    }
}
