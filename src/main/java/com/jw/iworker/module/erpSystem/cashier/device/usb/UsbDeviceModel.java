/*
 * Serializable holder for one USB device model's settings, built empty, from an id, name and model
 * code, or as a field-by-field copy of another instance. Every field is set and read through a
 * plain getter and setter with no checks.
 */
package com.jw.iworker.module.erpSystem.cashier.device.usb;

import java.io.Serializable;

/**
 * A device model on USB: its name, model code, the USB port (device name) chosen for it and
 * whether it is used.
 */
public class UsbDeviceModel implements Serializable {

    private int id;
    private String deviceName;
    private String devModelCode;
    private String portName;
    private boolean isStart;

    public UsbDeviceModel() {
    }

    /**
     * Leaves portName null and isStart false, so a device made this way has no port and is not in
     * use until setPortName and setStart are called.
     */
    public UsbDeviceModel(int id, String deviceName, String devModelCode) {
        this.id = id;
        this.deviceName = deviceName;
        this.devModelCode = devModelCode;
    }

    /**
     * Copies all five fields, so changing the copy's port or start flag leaves the source
     * untouched; a null argument throws NullPointerException.
     */
    public UsbDeviceModel(UsbDeviceModel usbDeviceModel) {
        this.id = usbDeviceModel.id;
        this.deviceName = usbDeviceModel.deviceName;
        this.devModelCode = usbDeviceModel.devModelCode;
        this.portName = usbDeviceModel.portName;
        this.isStart = usbDeviceModel.isStart;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDevModelCode() {
        return devModelCode;
    }

    public void setDevModelCode(String devModelCode) {
        this.devModelCode = devModelCode;
    }

    public String getPortName() {
        return portName;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }
}
