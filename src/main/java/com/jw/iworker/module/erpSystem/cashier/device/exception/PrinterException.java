/*
 * Device exception raised for printer failures, carrying the same code and message.
 */
package com.jw.iworker.module.erpSystem.cashier.device.exception;

public class PrinterException extends DeviceException {

    public PrinterException(int code, String message) {
        super(code, message);
    }
}
