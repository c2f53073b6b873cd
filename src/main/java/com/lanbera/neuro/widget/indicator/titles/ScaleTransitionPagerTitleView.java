package com.lanbera.neuro.widget.indicator.titles;

import android.content.Context;

/**
 * A colour-blending text tab that also grows from three quarters to full size as the pager nears
 * it.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private static final float MIN_SCALE = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Scales about the text's centre, which the one-sided padding moves off the view's centre.
        setPivotX((getPaddingLeft() + w - getPaddingRight()) / 2f);
        setPivotY(h / 2f);
    }

    @Override
    public void onTransition(float selectedFraction) {
        super.onTransition(selectedFraction);
        float scale = MIN_SCALE + (1f - MIN_SCALE) * selectedFraction;
        setScaleX(scale);
        setScaleY(scale);
    }
}
