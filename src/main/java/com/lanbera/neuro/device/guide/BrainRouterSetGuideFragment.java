/*
 * A two-page guide screen: initData gives the ViewPager an adapter that serves two page fragments,
 * and initView attaches a circle indicator to the same pager and wires the back image to pop this
 * screen. The indicator's circle count and the adapter's page count are separate constants, so
 * both must change together. Tapping a circle moves the pager to that page.
 */
package com.lanbera.neuro.device.guide;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.widget.indicator.CircleNavigator;
import com.lanbera.neuro.widget.indicator.MagicIndicator;
import com.lanbera.neuro.widget.indicator.ViewPagerHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class BrainRouterSetGuideFragment extends BaseFragment {

    /**
     * Filled by the view binder from the layout and set back to null on unbind, so these are
     * usable only while the view exists.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.vp_view_pager)
    ViewPager vpViewPager;
    @BindView(R.id.v_indicator)
    MagicIndicator vIndicator;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The count 2 must match BrainRouterSetGuidePagerAdapter.getCount(), or circles and pages
        // will not line up.
        initMagicIndicator(vIndicator,2, vpViewPager);

        // throttleFirst passes only the first click in each throttle window, so a quick double tap
        // pops the back stack once rather than twice.
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The child fragment manager is used because the page fragments live inside this fragment,
        // not beside it.
        BrainRouterSetGuidePagerAdapter brainRouterSetGuidePagerAdapter = new BrainRouterSetGuidePagerAdapter(getChildFragmentManager());
        vpViewPager.setAdapter(brainRouterSetGuidePagerAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        Navigation.findNavController(imgBack).popBackStack();
        return true;
    }

    public class BrainRouterSetGuidePagerAdapter extends FragmentPagerAdapter {

        /**
         * Filled on the first getItem call, then reused for every later position.
         */
        public List<Fragment> fragmentList = new ArrayList<>();


        public BrainRouterSetGuidePagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The field is public and could be set to null from outside, so it is rebuilt before
            // use.
            if (fragmentList == null) {
                fragmentList = new ArrayList<>();
            }
            // On the first call the size is 0, which is below 2, so both pages are created; later
            // calls find size 2 and skip this step. The clear() also drops a partly filled list
            // before refilling it.
            if (fragmentList.size() < getCount()) {
                fragmentList.clear();
                fragmentList.add(new BrainRouterSetGuidePage1Fragment());
                fragmentList.add(new BrainRouterSetGuidePage2Fragment());
            }
            // Only positions 0 and 1 exist; any other index throws IndexOutOfBoundsException.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    public void initMagicIndicator(MagicIndicator magicIndicator, int count, ViewPager mViewPager) {
        CircleNavigator navigator = new CircleNavigator(magicIndicator.getContext());
        navigator.setCircleCount(count);
        navigator.setCircleColor(magicIndicator.getContext().getResources().getColor(R.color.purple_translucent_66));
        navigator.setIndicatorColor(magicIndicator.getContext().getResources().getColor(R.color.white));
        navigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                // A circle tap at index 1 shows the second page.
                mViewPager.setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_brain_router_set_guide;
    }
}
