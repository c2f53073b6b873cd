/*
 * Declares nothing beyond BaseView; the fragment implements it for its presenter.
 */
package com.lanbera.neuro.mall.help;

import com.lanbera.neuro.base.BaseView;

public interface ExchangeDeclareView extends BaseView {
}
