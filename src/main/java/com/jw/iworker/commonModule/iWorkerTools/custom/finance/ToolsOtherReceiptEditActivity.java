/*
 * Receipt edit screen built on the customer verify bill edit flow. After the base event setup it
 * adds one listener to the event center. When an event has code 2 and an object, the listener
 * passes the returned BackResultModel to ToolsPaymentReceiptsHelper.dateHandle with the
 * receipt_condition and receipt_date fields.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance;

import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.PaymentReceipts.ToolsPaymentReceiptsHelper;
import com.jw.iworker.commonModule.iWorkerTools.custom.customerVerify.ToolsCustomerVerifyBillEditActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEventBusManagementCenter;

public class ToolsOtherReceiptEditActivity extends ToolsCustomerVerifyBillEditActivity {

  @Override
  public void initEventManagerCenter() {
    super.initEventManagerCenter();
    ToolsEventBusManagementCenter center = getToolsEventBusManagementCenter();
    if(center != null){
      center.setHandleToolsEventListener(new ToolsEventBusManagementCenter.HandleToolsEventListener() {
        @Override
        public boolean handleEventAndIsInterrupt(int eventCode, ToolsEventBusModel toolsEventBusModel) {
          switch (eventCode){
            case 2:
              BackResultModel item = (BackResultModel) toolsEventBusModel.getEventObject();
              if(item == null) break;
              // Here templateLayout is a wrapper, so its inner layout from getTemplateLayout() is
              // what dateHandle receives.
              ToolsPaymentReceiptsHelper.dateHandle(item, templateLayout.getTemplateLayout(), "receipt_condition", "receipt_date");
              break;
          }
          // The handler returns false whatever the event code, so it never reports an
          // interruption.
          return false;
        }
      });
    }
  }
}
