/*
 * Contract through which the presenter reports brain connection state.
 */
package com.lanbera.neuro.account.thirdparty;

import com.lanbera.neuro.base.BaseView;

public interface ThirdPartyLoginView extends BaseView {
    public void setBrainState(boolean isconn);
}
