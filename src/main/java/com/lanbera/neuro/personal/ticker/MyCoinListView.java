/*
 * Callbacks the coin list presenter uses to update the screen.
 */
package com.lanbera.neuro.personal.ticker;

import com.lanbera.neuro.base.BaseView;

public interface MyCoinListView extends BaseView{
    void showEmpty(boolean show);
    void onGetListSuccess();
    void onGetListFail();
    void setCoinCount(int count);
}
