/*
 * Search contract: resolve a scanned code locally, or query the server.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.presenter;

public interface StockPresenter {

    void searchFormLoc(String search);

    void searchFormNet(String search);
}
