/*
 * An exception type for a missing USB connection port. It is a UsbException subtype with an empty
 * constructor and a message constructor and no extra state, so a catch block can single out this
 * case.
 */
package com.jw.iworker.module.erpSystem.cashier.device.usb.exception;

public class UsbConnectPortNoExistsException extends UsbException {

    public UsbConnectPortNoExistsException(){}
    public UsbConnectPortNoExistsException(String message) {
        super(message);
    }
}
