/*
 * A centred single-line text tab whose colour is set by onSelected and onDeselected; onTransition
 * does nothing here and is left for subclasses that blend by fraction.
 */
package com.lanbera.neuro.widget.indicator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.lanbera.neuro.widget.indicator.commonnavigator.abs.IPagerTitleView;

/**
 * A text tab in the normal colour, switching to the selected colour while it is the current tab.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    protected int mNormalColor;
    protected int mSelectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        // The normal colour is applied at once so the tab shows it before any selection callback;
        // the selected colour waits for onSelected.
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    @Override
    public void onSelected() {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected() {
        setTextColor(mNormalColor);
    }

    @Override
    public void onTransition(float selectedFraction) {
    }
}
