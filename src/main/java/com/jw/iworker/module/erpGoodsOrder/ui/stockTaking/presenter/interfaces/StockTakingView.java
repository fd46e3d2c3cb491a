/*
 * Declares what a stock-taking screen offers its presenter: the host Activity, a goods list
 * adapter, the user's store info, a setter for the goods model and a toggle for the empty-goods
 * display.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.presenter.interfaces;

import android.app.Activity;

import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;
import com.jw.iworker.module.erpGoodsOrder.ui.adapter.ErpStoreTakingGoodsAdapter;

public interface StockTakingView extends StockView {
    Activity getActivity();

    void setErpStockGoodsModel(ErpNewGoodsModel erpNewGoodsModel);

    ErpStoreTakingGoodsAdapter getErpStockGoodsListAdapter();

    ErpUserInfoStoresModel getUserInfoStoresModel();

    void noGoodsVisibility(boolean isVisibility);
}
