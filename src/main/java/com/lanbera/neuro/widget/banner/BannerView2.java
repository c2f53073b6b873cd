package com.lanbera.neuro.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.aliya.view.banner.BannerView;

/**
 * The official models' banner: the aliya banner under the name its layout uses.
 */
public class BannerView2 extends BannerView {

    public BannerView2(Context context) {
        super(context);
    }

    public BannerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
