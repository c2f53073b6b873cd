/*
 * Callbacks the presenter uses to stop the indicators, toggle the empty layout and show the coin
 * count.
 */
package com.lanbera.neuro.personal.ticket;

import com.lanbera.neuro.base.BaseView;

public interface MyTicketListView extends BaseView {
    void showEmpty(boolean isShow);
    void onGetListSuccess();
    void onGetListFail();
    void setCoinCount(int count);
}
