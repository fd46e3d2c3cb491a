/*
 * Payment edit screen that inherits all of its behaviour from ToolsPaymentDateEditActivity.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance;

import com.jw.iworker.commonModule.iWorkerTools.custom.PaymentReceipts.ToolsPaymentDateEditActivity;

public class ToolsOtherPaymentEditActivity extends ToolsPaymentDateEditActivity {

}
