/*
 * Ticket paper widths; CashierPrintUtils treats MM58 as 32 columns and MM80 as 48.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer;

public enum  PrintTicketTypeEnum {
    MM80,MM58
}
