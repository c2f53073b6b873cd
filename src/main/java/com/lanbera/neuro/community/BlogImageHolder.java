/*
 * Adds a swipeable image pager and its page indicator to the views of BaseArticleHolder;
 * BlogImageHolder_ViewBinding fills both fields.
 */
package com.lanbera.neuro.community;

import android.view.View;

import butterknife.BindView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.HackyViewPager;
import com.lanbera.neuro.widget.indicator.MagicIndicator;

public class BlogImageHolder extends BaseArticleHolder {
    @BindView(R.id.vp_image_view_pager)
    HackyViewPager vpImageViewPager;
    @BindView(R.id.fl_indicator)
    MagicIndicator flIndicator;

    public BlogImageHolder(View itemView) {
        super(itemView);
    }
}
