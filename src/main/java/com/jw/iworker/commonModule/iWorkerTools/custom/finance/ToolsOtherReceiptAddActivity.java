/*
 * Receipt creation screen built on the customer verify bill add flow. After the base event setup
 * it adds one listener to the event center. When an event has code 2 and an object, the listener
 * passes the returned BackResultModel to ToolsPaymentReceiptsHelper.dateHandle with the
 * receipt_condition and receipt_date fields.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance;

import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.PaymentReceipts.ToolsPaymentReceiptsHelper;
import com.jw.iworker.commonModule.iWorkerTools.custom.customerVerify.ToolsCustomerVerifyBillAddActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEventBusManagementCenter;

public class ToolsOtherReceiptAddActivity extends ToolsCustomerVerifyBillAddActivity {

  @Override
  public void initEventManagerCenter() {
    super.initEventManagerCenter();
    ToolsEventBusManagementCenter center = getToolsEventBusManagementCenter();
    // If the base class provides no event center, no listener is added and date handling does not
    // run.
    if(center != null){
      center.setHandleToolsEventListener(new ToolsEventBusManagementCenter.HandleToolsEventListener() {
        @Override
        public boolean handleEventAndIsInterrupt(int eventCode, ToolsEventBusModel toolsEventBusModel) {
          switch (eventCode){
            case 2:
              BackResultModel item = (BackResultModel) toolsEventBusModel.getEventObject();
              // An event with code 2 but no object is skipped.
              if(item == null) break;
              ToolsPaymentReceiptsHelper.dateHandle(item, templateLayout, "receipt_condition", "receipt_date");
              break;
          }
          // The handler returns false for every event code, so it never reports an interruption.
          return false;
        }
      });
    }
  }
}
