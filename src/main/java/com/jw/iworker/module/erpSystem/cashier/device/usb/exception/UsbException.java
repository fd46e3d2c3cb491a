/*
 * A checked base exception for the USB device errors. Its subtypes here add no state, only their
 * own type and an optional message.
 */
package com.jw.iworker.module.erpSystem.cashier.device.usb.exception;

public class UsbException extends Exception {

    public UsbException(){

    }
    public UsbException(String message) {
        super(message);
    }
}
