package com.lanbera.neuro.widget.indicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives indicators for screens that switch fragments instead of pages: each selection moves the
 * attached indicators straight to the chosen tab.
 */
public class FragmentContainerHelper {

    private final List<MagicIndicator> mIndicators = new ArrayList<>();

    public void attachMagicIndicator(MagicIndicator indicator) {
        mIndicators.add(indicator);
    }

    public void handlePageSelected(int index) {
        for (MagicIndicator indicator : mIndicators) {
            indicator.onPageSelected(index);
            indicator.onPageScrolled(index, 0f, 0);
        }
    }
}
