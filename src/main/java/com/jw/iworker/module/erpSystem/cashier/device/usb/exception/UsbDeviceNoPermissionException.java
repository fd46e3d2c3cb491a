/*
 * An exception type for a USB device that lacks permission. It is a UsbException subtype with an
 * empty constructor and a message constructor, so callers can handle this case separately.
 */
package com.jw.iworker.module.erpSystem.cashier.device.usb.exception;

public class UsbDeviceNoPermissionException extends UsbException{
    public UsbDeviceNoPermissionException(){}
    public UsbDeviceNoPermissionException(String message) {
        super(message);
    }
}
