/*
 * Groups the view and model interfaces for a cashier reconciliation screen: the model hands a
 * CashierCheckPrintBean back through an HttpResponseListener, and the view shows that bean as a
 * preview between load-dialog calls.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.contract;

import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.module.base.baseInterface.IView;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierCheckPrintBean;

import java.util.Map;

public interface CashierCheckContrat {

    interface ICashierCheckModel{
        void getReconciliationData(Map<String,Object> params, HttpResponseListener<CashierCheckPrintBean> httpResponseListener);
    }

    interface ICashierCheckView extends IView {

        void showLoadDialog(String msg);

        void hideLoadDialog();

        void initPreviewView(CashierCheckPrintBean obj);

    }
    
}
