/*
 * An exception type for a USB device with no interface. It is a UsbException subtype with an empty
 * constructor and a message constructor, and it is distinguished from other USB failures only by
 * its type.
 */
package com.jw.iworker.module.erpSystem.cashier.device.usb.exception;

public class UsbDeviceNoInterfaceException extends UsbException {
    public UsbDeviceNoInterfaceException(){}
    public UsbDeviceNoInterfaceException(String message) {
        super(message);
    }
}
