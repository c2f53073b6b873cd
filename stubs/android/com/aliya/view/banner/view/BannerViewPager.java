// Stand-in for aliya banner's BannerViewPager: the ViewPager inside BannerView.
package com.aliya.view.banner.view;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class BannerViewPager extends ViewPager {
    public BannerViewPager(Context context) {
        super(context);
    }
}
