/*
 * Callbacks through which the mall home presenter reports load results and ticket taps to its
 * screen.
 */
package com.lanbera.neuro.mall.home;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.mall.bean.Ticket;

public interface MallHomeView extends BaseView {

  void onGetDataSuccess();

  void gotoExchangeTicket(Ticket item);

  void onGetDataFail(Throwable throwable);
}
