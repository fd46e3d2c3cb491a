/*
 * Callback reporting the end of a print job, either finished or failed with a message.
 */
package com.jw.iworker.module.erpSystem.cashier.device.callback;

public interface CashierPrinterListener {

    void onPrintFailure(String errorMsg);

    void onPrintFinish();

}
