/*
 * New-record form screen that fills the repay_date field when a result for the repay_condition
 * field comes back. It hooks a listener into the tools event center and hands type 2 results to
 * ToolsPaymentReceiptsHelper.dateHandle along with these two field names.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.PaymentReceipts;

import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEventBusManagementCenter;

public class ToolsPaymentDateAddActivity extends NewTemplateActivity {
    public final static String REPAY_DATE = "repay_date";//付款日期
    public final static String REPAY_CONDITION = "repay_condition";//还款条件
    @Override
    public void initEventManagerCenter() {
        // The parent setup runs first, then the center is fetched; if it is null, no listener is
        // registered and the date is not filled in.
        super.initEventManagerCenter();
        ToolsEventBusManagementCenter toolsEventBusManagementCenter = getToolsEventBusManagementCenter();
        if (toolsEventBusManagementCenter != null) {
            toolsEventBusManagementCenter.setHandleToolsEventListener(new ToolsEventBusManagementCenter.HandleToolsEventListener() {
                @Override
                public boolean handleEventAndIsInterrupt(int type, ToolsEventBusModel model) {
                    switch (type){
                        case 2:
                            // Type 2 events are expected to carry a BackResultModel; an event
                            // object of any other type makes this cast throw.
                            BackResultModel backResultModel = (BackResultModel) model.getEventObject();
                            if (backResultModel == null){
                                return false;
                            }
                           ToolsPaymentReceiptsHelper.dateHandle(backResultModel, templateLayout, REPAY_CONDITION, REPAY_DATE);
                            break;
                    }
                    // Every path returns false, including after the date is handled.
                    return false;
                }
            });
        }
    }
}
