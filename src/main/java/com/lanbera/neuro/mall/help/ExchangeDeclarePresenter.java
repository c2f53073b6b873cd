/*
 * Adds nothing to RxMvpPresenter; it only fixes the view type to ExchangeDeclareView.
 */
package com.lanbera.neuro.mall.help;

import com.briritia.damon.rxjava.RxMvpPresenter;

public class ExchangeDeclarePresenter extends RxMvpPresenter<ExchangeDeclareView> {
}
