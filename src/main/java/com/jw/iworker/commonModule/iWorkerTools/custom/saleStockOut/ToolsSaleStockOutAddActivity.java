/*
 * Sale stock-out add screen: it reuses the customer-verify bill add screen and replaces its event
 * center. The replacement's code-2 handler runs the parent's handling first. It then passes the
 * returned BackResultModel to ToolsPaymentReceiptsHelper.dateHandle, together with templateLayout
 * and the "receipt_condition" and "receipt_date" field keys.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.saleStockOut;

import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.PaymentReceipts.ToolsPaymentReceiptsHelper;
import com.jw.iworker.commonModule.iWorkerTools.custom.customerVerify.ToolsCustomerVerifyBillAddActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEventBusManagementCenter;

public class ToolsSaleStockOutAddActivity extends ToolsCustomerVerifyBillAddActivity {
    @Override
    protected ToolsEventBusManagementCenter createToolsEventBusManagementCenter() {
        return new ToolsEventBusManagementCenter() {
            @Override
            protected void handleEvent_code_2(ToolsEventBusModel toolsEventBusModel) {
                super.handleEvent_code_2(toolsEventBusModel);
                BackResultModel resultModel = (BackResultModel) toolsEventBusModel.getEventObject();
                // A null event object ends the handler here, so dateHandle never receives a null
                // result.
                if (resultModel == null) {
                    return;
                }
                ToolsPaymentReceiptsHelper.dateHandle(resultModel, templateLayout, "receipt_condition", "receipt_date");
            }
        };
    }
}
