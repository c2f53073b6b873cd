package com.lanbera.neuro.widget.indicator.titles;

import android.content.Context;

import androidx.core.graphics.ColorUtils;

/**
 * A text tab whose colour blends from the normal to the selected colour as the pager nears it.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected() {
    }

    @Override
    public void onDeselected() {
    }

    @Override
    public void onTransition(float selectedFraction) {
        setTextColor(ColorUtils.blendARGB(mNormalColor, mSelectedColor, selectedFraction));
    }
}
