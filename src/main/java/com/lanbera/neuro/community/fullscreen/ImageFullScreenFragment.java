/*
 * Shows a swipeable, zoomable full-screen gallery of images whose URLs arrive as a JSON string
 * array in the "images" argument, opening at the "index" argument. saveArguments writes both
 * values back unchanged. initView attaches an empty pager adapter, and initData then parses the
 * JSON, builds one indicator circle per image, refreshes the adapter and jumps to the index, so
 * initData relies on initView having created mAdapter. The back button calls onBackPressed, which
 * pops the navigation back stack.
 */
package com.lanbera.neuro.community.fullscreen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.widget.HackyViewPager;
import com.lanbera.neuro.widget.indicator.CircleNavigator;
import com.lanbera.neuro.widget.indicator.MagicIndicator;
import com.lanbera.neuro.widget.indicator.ViewPagerHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

public class ImageFullScreenFragment extends BaseFragment {

    @BindView(R.id.img_help)
    ImageView imgHelp;

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.v_indicator)
    MagicIndicator vIndicator;
    @BindView(R.id.vp_image_list)
    HackyViewPager vpImageList;


    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Kept as the raw JSON string so it can be saved to and restored from the Bundle unchanged.
     */
    private String imageString;
    private int index;
    /**
     * Null until initData parses imageString; the adapter treats null as zero pages.
     */
    private String[] images;

    private MyPagerAdapter mAdapter;

    @Override
    public void initArguments(Bundle bundle) {
        if (bundle != null) {
            imageString = bundle.getString("images");
            index = bundle.getInt("index");
            Timber.i(" imageString: %s , index = %d", imageString, index);
        }
    }

    @Override
    public void saveArguments(Bundle outState) {
        outState.putString("images", imageString);
        outState.putInt("index", index);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        imgHelp.setVisibility(View.GONE);
        onViewClick();
        mAdapter = new MyPagerAdapter();
        vpImageList.setAdapter(mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Gson returns null for a null string, and that is mapped to an empty array so the
        // indicator and adapter see a count of 0.
        List<String> imageList = new Gson().
                fromJson(imageString, new TypeToken<ArrayList<String>>() {
                }.getType());

        images = imageList == null ? new String[0] : imageList.toArray(new String[imageList.size()]);

        initMagicIndicator(vIndicator, images.length, vpImageList);

        // The adapter was attached in initView while images was still null; this call makes the
        // pager pick up the new count.
        mAdapter.notifyDataSetChanged();

        // For example, index 2 opens on the third URL of the array.
        vpImageList.setCurrentItem(index);
    }

    @Override
    public boolean onBackPressed() {
        Navigation.findNavController(imgBack).popBackStack();
        return true;
    }

    @SuppressLint("CheckResult")
    public void onViewClick() {
        // throttleFirst lets only the first tap in each throttle window through, so a double tap
        // cannot pop the back stack twice.
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });
    }


    /**
     * Pages are built on demand. Each is a new PhotoView added at match-parent size (-1 in both
     * dimensions) and filled by Glide with fitCenter. Because the page object is the view itself,
     * destroyItem removes it directly and isViewFromObject is an identity check.
     */
    public class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images == null ? 0 : images.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            PhotoView photoView = new PhotoView(container.getContext());
            container.addView(photoView, -1, -1);

            GlideApp.with(photoView).load(images[position]).fitCenter().into(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }


    /**
     * Draws white circles, one per image, with a purple mark for the current one. Tapping a circle
     * moves the pager to that index.
     */
    public void initMagicIndicator(MagicIndicator indicator, int count, final ViewPager mViewPager) {
        CircleNavigator circleNavigator = new CircleNavigator(indicator.getContext());
        circleNavigator.setCircleCount(count);
        circleNavigator.setCircleColor(indicator.getContext().getResources().getColor(R.color.white));
        circleNavigator.setIndicatorColor(indicator.getContext().getResources().getColor(R.color.purple));
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                mViewPager.setCurrentItem(index);
            }
        });
        indicator.setNavigator(circleNavigator);
        ViewPagerHelper.bind(indicator, mViewPager);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_full_screen_image_list;
    }
}
