/*
 * Sale stock-out edit screen: it reuses the customer-verify bill edit screen with an event center
 * whose code-2 handler adds receipt date handling. After the parent's handling, it passes the
 * returned BackResultModel and the "receipt_condition" and "receipt_date" keys to
 * ToolsPaymentReceiptsHelper.dateHandle, using the inner layout from
 * templateLayout.getTemplateLayout().
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.saleStockOut;

import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.PaymentReceipts.ToolsPaymentReceiptsHelper;
import com.jw.iworker.commonModule.iWorkerTools.custom.customerVerify.ToolsCustomerVerifyBillEditActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEventBusManagementCenter;

public class ToolsSaleStockOutEditActivity extends ToolsCustomerVerifyBillEditActivity {
    @Override
    protected ToolsEventBusManagementCenter createToolsEventBusManagementCenter() {
        return new ToolsEventBusManagementCenter() {
            @Override
            protected void handleEvent_code_2(ToolsEventBusModel toolsEventBusModel) {
                // The parent handler runs first, so its processing of the same event comes before
                // the date handling; a null event object then stops at the check below.
                super.handleEvent_code_2(toolsEventBusModel);
                BackResultModel resultModel = (BackResultModel) toolsEventBusModel.getEventObject();
                if (resultModel == null) {
                    return;
                }
                ToolsPaymentReceiptsHelper.dateHandle(resultModel, templateLayout.getTemplateLayout(), "receipt_condition", "receipt_date");
            }
        };
    }
}
