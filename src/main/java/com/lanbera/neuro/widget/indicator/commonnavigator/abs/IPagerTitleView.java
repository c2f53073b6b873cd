package com.lanbera.neuro.widget.indicator.commonnavigator.abs;

/**
 * One tab of a CommonNavigator. It is a View.
 */
public interface IPagerTitleView {

    void onSelected();

    void onDeselected();

    /**
     * @param selectedFraction 1 when the pager rests on this tab, 0 when it is a whole page away
     */
    void onTransition(float selectedFraction);
}
