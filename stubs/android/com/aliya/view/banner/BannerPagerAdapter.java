// Stand-in for aliya banner's BannerPagerAdapter: pages come from getItem by data index; a cycling adapter
// repeats them over a very large count so the banner can loop.
package com.aliya.view.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public abstract class BannerPagerAdapter extends PagerAdapter {
    private static final int CYCLE_ROUNDS = 10000;

    private final boolean mCanCycle;
    private OnItemClickListener mOnItemClickListener;

    public BannerPagerAdapter() {
        this(true);
    }

    public BannerPagerAdapter(boolean canCycle) {
        mCanCycle = canCycle;
    }

    public abstract int getTruthCount();

    protected abstract View getItem(ViewGroup container, int position);

    public boolean isCanCycle() {
        return mCanCycle && getTruthCount() > 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** The data index shown at a pager position. */
    public int toTruthPosition(int position) {
        int truth = getTruthCount();
        return truth <= 0 ? 0 : position % truth;
    }

    /** The pager position in the middle of a cycling adapter that shows data index 0. */
    public int getStartPosition() {
        if (!isCanCycle()) {
            return 0;
        }
        int middle = getCount() / 2;
        return middle - middle % getTruthCount();
    }

    @Override
    public final int getCount() {
        int truth = getTruthCount();
        return isCanCycle() ? truth * CYCLE_ROUNDS : truth;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final int index = toTruthPosition(position);
        final View view = getItem(container, index);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (mOnItemClickListener != null) {
            view.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, index);
                }
            });
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        if (view.getParent() == container) {
            container.removeView(view);
        }
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
