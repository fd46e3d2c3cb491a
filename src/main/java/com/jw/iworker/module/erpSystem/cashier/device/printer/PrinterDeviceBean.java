/*
 * Serializable description of one supported printer model: its display name, connection type, the
 * serial or USB model it connects through, and the printer class that drives it. Each model
 * constructor sets the connection type and name from the model and leaves the other model field
 * null; CashierPrinterManager checks the connection type to choose which model to open.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer;

import com.jw.iworker.module.erpSystem.cashier.device.SerialModel;
import com.jw.iworker.module.erpSystem.cashier.device.usb.UsbDeviceModel;

public class PrinterDeviceBean implements Printable {

    private String name;

    /**
     * Printer implementation class for this model, such as Xprinter_80, as the registry entries
     * set it.
     */
    private Class refClass;

    private boolean isStart;

    private PrinterConnectType connectType;

    private UsbDeviceModel usbDeviceModel;

    private SerialModel serialModel;

    /**
     * Leaves connectType null, so CashierPrinterManager.init opens nothing for such a bean until
     * the type and a model are set.
     */
    public PrinterDeviceBean(){

    }

    /**
     * The serial model must be non-null, since its name is read here.
     */
    public PrinterDeviceBean(SerialModel model, Class refClass){
        this.serialModel = model;
        this.connectType = PrinterConnectType.COM;
        setRefClass(refClass);
        setName(model.getName ());

    }

    /**
     * The USB model must be non-null; its device name becomes the display name.
     */
    public PrinterDeviceBean(UsbDeviceModel model, Class refClass){
        this.usbDeviceModel = model;
        this.connectType = PrinterConnectType.USB;
        setRefClass(refClass);
        setName(model.getDeviceName());

    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Class getRefClass() {
        return refClass;
    }

    public void setRefClass(Class refClass) {
        this.refClass = refClass;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public PrinterConnectType getConnectType() {
        return connectType;
    }

    public void setConnectType(PrinterConnectType connectType) {
        this.connectType = connectType;
    }

    public UsbDeviceModel getUsbDeviceModel() {
        return usbDeviceModel;
    }

    public void setUsbDeviceModel(UsbDeviceModel usbDeviceModel) {
        this.usbDeviceModel = usbDeviceModel;
    }

    public SerialModel getSerialModel() {
        return serialModel;
    }

    public void setSerialModel(SerialModel serialModel) {
        this.serialModel = serialModel;
    }
}
