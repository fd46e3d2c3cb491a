/*
 * Printer link kinds; CashierPrinterManager only opens COM links and dispatches USB.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer;

public   enum  PrinterConnectType {
    COM,USB,BLUETOOTH,WIFI
}
