/*
 * Edit-record form screen that fills the repay_date field from a returned repay_condition result.
 * Its event listener passes type 2 results to ToolsPaymentReceiptsHelper.dateHandle.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.PaymentReceipts;

import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.view.EditTemplateActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEventBusManagementCenter;

public class ToolsPaymentDateEditActivity extends EditTemplateActivity{
    public final static String REPAY_DATE = "repay_date";//付款日期
    public final static String REPAY_CONDITION = "repay_condition";//还款条件

    @Override
    public void initEventManagerCenter() {
        // The parent setup runs before the center is fetched; a null center means no listener is
        // registered here.
        super.initEventManagerCenter();
        ToolsEventBusManagementCenter toolsEventBusManagementCenter = getToolsEventBusManagementCenter();
        if (toolsEventBusManagementCenter != null) {
            toolsEventBusManagementCenter.setHandleToolsEventListener(new ToolsEventBusManagementCenter.HandleToolsEventListener() {
                @Override
                public boolean handleEventAndIsInterrupt(int type, ToolsEventBusModel model) {
                    switch (type){
                        case 2:
                            // The cast assumes type 2 events hold a BackResultModel; any other
                            // object type throws ClassCastException.
                            BackResultModel backResultModel = (BackResultModel) model.getEventObject();
                            if (backResultModel == null){
                                return false;
                            }
                            // Unlike the add screen, this screen's templateLayout field wraps the
                            // layout, so getTemplateLayout() supplies the TemplateLayout that
                            // dateHandle searches.
                            ToolsPaymentReceiptsHelper.dateHandle(backResultModel, templateLayout.getTemplateLayout(), REPAY_CONDITION, REPAY_DATE);
                            break;
                    }
                    // Returning false on each path, even after handling, leaves
                    // handleEventAndIsInterrupt's result false for every type.
                    return false;
                }
            });
        }
    }
}
