/*
 * An exception type for failing to open a USB device. It is a UsbException subtype with an empty
 * constructor and a message constructor, so callers can catch this case apart from other USB
 * errors.
 */
package com.jw.iworker.module.erpSystem.cashier.device.usb.exception;

public class OpenUsbDeviceException extends UsbException {
    public OpenUsbDeviceException(String message) {
        super(message);
    }

    public OpenUsbDeviceException(){

    }
}
