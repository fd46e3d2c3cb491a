/*
 * Declares a related order return list view that adds load dialog show and hide to the temp order
 * list view.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.contract;

public interface RelatedOrderReturnListContrat {

    interface RelatedOrderReturnListView extends TempOrderListContrat.ITempOrderListView{
        void showLoadDialog(String msg);

        void hideLoadDialog();
    }

}
