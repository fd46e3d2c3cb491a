/*
 * Holds the one active cashier printer and the serial port it talks through, and runs print tasks
 * on a background pool. A caller picks a PrinterDeviceBean from the static list of supported
 * models, calls init to open its connection, sets the IPrinter with setPrinter, then calls print.
 * The printer and the port are shared by every caller of getInstance. reset drops only the
 * printer, while close also shuts the port and drops the data listener.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer;

import com.jw.iworker.device.thread.ThreadPoolManager;
import com.jw.iworker.module.erpSystem.cashier.device.SerialModel;
import com.jw.iworker.module.erpSystem.cashier.device.SerialUtils;
import com.jw.iworker.module.erpSystem.cashier.device.callback.SerialDataReceiverListen;
import com.jw.iworker.module.erpSystem.cashier.device.printer.impl.SPRT_POS58IVS;
import com.jw.iworker.module.erpSystem.cashier.device.printer.impl.Xprinter_58_Usb;
import com.jw.iworker.module.erpSystem.cashier.device.printer.impl.Xprinter_80;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printTask.CashierBasePrintTask;
import com.jw.iworker.module.erpSystem.cashier.device.usb.UsbDeviceModel;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CashierPrinterManager {

    private IPrinter sCurPrinter;

    private SerialUtils serialUtils;       //打印机通信串口

    private SerialDataReceiverListen dataReceiverListen;

    /**
     * Registry of supported models, filled once by the static block; getSupportDevice() returns
     * this same list, so changes made to it by callers are seen by every caller.
     */
    private static List<PrinterDeviceBean> supportPrinterDevice = new ArrayList<>();

    public static List<PrinterDeviceBean>  getSupportDevice(){
        return supportPrinterDevice;
    }

    /**
     * Returns a new list holding only the models with that connection type, in registry order.
     */
    public static List<PrinterDeviceBean> getSupportDevice(PrinterConnectType connectType){
        List<PrinterDeviceBean>   printerDeviceBeanList = new ArrayList<>();
        for (PrinterDeviceBean deviceBean:supportPrinterDevice){
            if (deviceBean.getConnectType()==connectType){
                printerDeviceBeanList.add(deviceBean);
            }
        }
        return printerDeviceBeanList;
    }
    static {
        // Both serial entries name the same device path, and init closes any open port first, so
        // only one of them is in use at a time.
        supportPrinterDevice.add(new PrinterDeviceBean(new SerialModel(1,"芯烨80系列热敏打印机","/dev/ttyS3",19200,8,1,'n',"Xprinter_80"), Xprinter_80.class));
        supportPrinterDevice.add(new PrinterDeviceBean(new SerialModel(2,"SPRT POS58IVS 热敏打印机","/dev/ttyS3",9600,8,1,'n',"SPRT_POS58IVS"), SPRT_POS58IVS.class));
        supportPrinterDevice.add(new PrinterDeviceBean(new UsbDeviceModel(3,"芯烨58系列USB热敏打印机","Xprinter_58_Usb"), Xprinter_58_Usb.class));
    }

    private static CashierPrinterManager cashierPrinterManager;

    private CashierPrinterManager (){

    }

    /**
     * Lazily creates the one shared manager, locking only while the instance is still null.
     */
    public static CashierPrinterManager getInstance(){
        if (cashierPrinterManager == null){
            synchronized (CashierPrinterManager.class){
                if (cashierPrinterManager == null){
                    cashierPrinterManager = new CashierPrinterManager();
                }
            }
        }
        return cashierPrinterManager;
    }


    /**
     * Resets the current printer first; a null bean, or a type other than COM or USB, leaves
     * nothing connected.
     */
    public void init(PrinterDeviceBean deviceBean) throws IOException {
        reset();
        if (deviceBean!=null){
            PrinterConnectType connectType = deviceBean.getConnectType();
            if (connectType == PrinterConnectType.COM){
                init(deviceBean.getSerialModel());

            }else if (connectType ==  PrinterConnectType.USB){

                init( deviceBean.getUsbDeviceModel());
            }
        }
    }

    private void init(UsbDeviceModel usbDeviceModel){


    }

    private void init(SerialModel serialModel) throws IOException {
        if (serialModel!=null){

            // Closing the previous port first keeps at most one serial port open.
            if (serialUtils!=null) {
                serialUtils.closeSerialPort();
                serialUtils = null;
            }

            serialUtils = new SerialUtils(serialModel.getPath(),serialModel.getBaudrate(),serialModel.getDatabits(),serialModel.getStopbits(),serialModel.getParity()) {
                @Override
                protected void onDataReceived(byte[] data,int length) {
                    // The listener is read on each arrival, so it may be set before or after the
                    // port is opened.
                    if (dataReceiverListen != null) {
                        dataReceiverListen.onDataReceived(data, length);
                    }
                }
            };

        }
    }

    public void setPrinter(IPrinter printer){
        sCurPrinter = printer;
    }

    public IPrinter getCurPrinter(){
        return sCurPrinter;
    }

    /**
     * Null until a serial model has been opened with init.
     */
    public OutputStream getSerialOutputStream(){
        OutputStream outputStream = null;
        if (serialUtils!=null){
            outputStream =  serialUtils.getOutputStream();
        }
        return outputStream;
    }
    public void setDataReceiverListen(SerialDataReceiverListen dataReceiverListen) {
        this.dataReceiverListen = dataReceiverListen;
    }

    /**
     * A task is silently dropped when no printer is set; otherwise it gets the current printer and
     * runs on the long-running thread pool.
     */
    public void print(CashierBasePrintTask printTask){
        if (getCurPrinter()!=null){
            printTask.setPrinter(getCurPrinter());
            ThreadPoolManager.getLongRunThreadPool().execute(printTask);
        }
    }

    /**
     * Leaves the serial port open, so a new printer can reuse it.
     */
    public void reset(){
        if (sCurPrinter!=null){
            sCurPrinter.reset();
            sCurPrinter = null;
        }
    }

    public void close(){
        reset();
        if (serialUtils!=null) {
            serialUtils.closeSerialPort();
            serialUtils = null;
        }
        dataReceiverListen = null;
    }


}
