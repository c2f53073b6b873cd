/*
 * Shows a list of image paths as a swipeable full-size banner with a dot indicator, opening on a
 * chosen page. A caller navigates here through startFullBannerViewFragment, passing a Bundle that
 * holds the paths under "imageUrl" and the start index under "currentPosition". initView reads
 * that Bundle first, then builds a banner adapter that makes one center-cropped ImageView per path
 * and loads it through GlideUtils. It then attaches an indicator whose dots follow the banner, and
 * only after both are wired does it jump to the start page. If no path list arrives, the banner is
 * left without an adapter.
 */
package com.lanbera.neuro.configuration.official.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.aliya.view.banner.BannerIndicatorLayout;
import com.aliya.view.banner.BannerPagerAdapter;
import com.aliya.view.banner.BannerView;
import com.aliya.view.banner.view.BannerViewPager;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseTitleFragment;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;

import java.util.List;

public class FullBannerViewFragment extends BaseTitleFragment {

    @BindView(R.id.banner_view)
    BannerView bannerView;
    @BindView(R.id.banner_indicator)
    BannerIndicatorLayout bannerIndicator;

    List<String> imageUrl;
    /**
     * Page index shown first; Bundle.getInt yields 0 when the key is missing, so the banner then
     * opens on its first page.
     */
    int currentPosition;


    @Override
    public int setContentView() {
        return R.layout.fragment_full_banner_view;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments!=null){
            imageUrl = arguments.getStringArrayList("imageUrl");
            currentPosition = arguments.getInt("currentPosition");
        }

        // Everything below needs the path list, because the adapter's page count and image loading
        // both read imageUrl directly.
        if(imageUrl!=null){
            BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(false){

                @Override
                public int getTruthCount() {
                    // One real page per path; an empty list gives zero pages.
                    return imageUrl.size();
                }

                @Override
                protected View getItem(ViewGroup container, int position) {
                    ImageView view = new ImageView(mContext);
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    // Guards the list lookup so a position past the end yields a blank ImageView
                    // instead of an IndexOutOfBoundsException.
                    if (position < imageUrl.size()) {
                        GlideUtils.setImageUrl(baseImageUrl+imageUrl.get(position),view);
                    }
                    return view;
                }
            };

            bannerView.setAdapter(bannerAdapter);
            bannerView.getViewPager().setOverScrollMode(View.OVER_SCROLL_NEVER);
            bannerView.getViewPager().addOnPageChangeListener(new BannerViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            bannerIndicator.setAdapter(new BannerIndicatorLayout.IndicatorAdapter() {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Only a freshly created dot gets its 5dp size and banner_indicator_dot
                    // background; a recycled convertView already carries both and is returned
                    // unchanged.
                    if (convertView == null) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        convertView = new View(mContext);
                        lp.width = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_5);
                        lp.height = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_5);
                        convertView.setLayoutParams(lp);
                        convertView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.banner_indicator_dot));
                    }
                    return convertView;
                }

                @Override
                public void onPagerScrolled(int position, View selectedIndicator, float offset, int nextPosition, View nextIndicator, float fraction) {

                }
            });
            // Called after the banner adapter is set and the indicator has its own adapter, so the
            // indicator is linked to a banner that already has pages.
            bannerIndicator.setupWithBanner(bannerView);
            BannerViewPager viewPager = bannerView.getViewPager();
            if(viewPager!=null){
                // Passing false moves straight to currentPosition without a scroll animation, so
                // the chosen image is on screen when the fragment opens.
                viewPager.setCurrentItem(currentPosition,false);
            }
        }

    }



    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean onBackPressed(){
        return true;
    }


    /**
     * The argument Bundle should carry the "imageUrl" string list and the "currentPosition" int
     * that initView reads. The view must sit inside a NavHost, or Navigation.findNavController
     * throws.
     */
    public static void startFullBannerViewFragment(View view,Bundle argument){
        NavController navController = Navigation.findNavController(view);
        navController.navigate(R.id.fragment_fullBannerView,argument);
    }
}
