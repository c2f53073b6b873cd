/*
 * Adds closing the screen and showing the exchange confirmation for a point cost to BaseView.
 */
package com.lanbera.neuro.mall.exchange;

import com.lanbera.neuro.base.BaseView;

public interface ExchangeTicketView extends BaseView {
    boolean onBackPressed();

    void showDialog(int integral);
}
