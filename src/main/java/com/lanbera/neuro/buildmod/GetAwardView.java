/*
 * Callbacks that GetAwardPresenter calls on the main thread to report a page of users, a failed
 * load, or a successful manager change.
 */
package com.lanbera.neuro.buildmod;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.buildmod.bean.GetAwardBean;

public interface GetAwardView extends BaseView {
    void getAwardSuccess(GetAwardBean getAwardBean,boolean isLoadMore);
    void getAwardFailed(boolean isLoadMore);
    void changeManagerSuccess(int position);
}
