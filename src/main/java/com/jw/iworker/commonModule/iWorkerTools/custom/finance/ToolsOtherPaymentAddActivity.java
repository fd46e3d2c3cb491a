/*
 * Payment creation screen that inherits all of its behaviour from ToolsPaymentDateAddActivity.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance;

import com.jw.iworker.commonModule.iWorkerTools.custom.PaymentReceipts.ToolsPaymentDateAddActivity;

public class ToolsOtherPaymentAddActivity extends ToolsPaymentDateAddActivity {

}
