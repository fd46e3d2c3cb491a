/*
 * Owns the serial port of the electronic scale and fans the received bytes out to registered
 * listeners. A static table lists the supported scale models, each with its port settings and
 * parser class. init closes any open port and schedules a new open through MainHandler. The open
 * is delayed when an earlier port had to be closed. A generation counter makes stale scheduled
 * opens do nothing. close shuts the port, drops all listeners and marks the weight device as off
 * in CashierConfigManager.
 */
package com.jw.iworker.module.erpSystem.cashier.device.steelyard;

import android.util.Log;

import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.SerialModel;
import com.jw.iworker.module.erpSystem.cashier.device.SerialUtils;
import com.jw.iworker.module.erpSystem.cashier.device.callback.SerialDataReceiverListen;
import com.jw.iworker.module.erpSystem.cashier.device.printer.CashierPrinterManager;
import com.jw.iworker.module.erpSystem.cashier.device.steelyard.impl.BodiSteelyardParseAction;
import com.jw.iworker.module.erpSystem.cashier.device.steelyard.impl.DahuaAcsaSteelyParse;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.MainHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CashierSteelyardManager {

    /**
     * Wait in milliseconds before reopening, used only when init finds a port already open.
     */
    public static final int DEFAULT_DEDAY_MILLIS = 2000;

    private static CashierSteelyardManager cashierSteelyardManager;
    /**
     * Filled once by the static block; getSupportDevice returns this same list, so callers share
     * it.
     */
    private static List<SteelyardDeviceInfo> supportDevice = new ArrayList<>();

    static{
        supportDevice.add(new SteelyardDeviceInfo(1, "大华秤 ACS-A系列", "/dev/ttyS4", 9600, 8, 1, 'n',"DAHUA_ACS_A", DahuaAcsaSteelyParse.class));

        supportDevice.add(new SteelyardDeviceInfo(2, "博迪智能秤", "/dev/ttyS4", 19200, 8, 1, 'e', "BODI_steelyard_01", BodiSteelyardParseAction.class));
    }

    private CashierSteelyardManager() {

    }

    private CopyOnWriteArrayList<SerialDataReceiverListen> dataReceiverListens;

    private SerialUtils steelyardSerialUtils;

    /**
     * Each reset increments it; a scheduled open captures the value and aborts if it has changed.
     * Example: init A captures 1, init B before A runs resets to 2, so A sees 1 != 2 and returns,
     * and only B opens the port.
     */
    private volatile int openGeneration;

    public static CashierSteelyardManager getInstance() {
        if(cashierSteelyardManager == null) {
            synchronized (CashierPrinterManager.class) {
                if(cashierSteelyardManager == null) {
                    cashierSteelyardManager = new CashierSteelyardManager();
                }
            }
        }
        return cashierSteelyardManager;
    }

    public static List<SteelyardDeviceInfo> getSupportDevice() {
        return supportDevice;
    }

    /**
     * Failures while opening the port happen later inside the posted runnable and are only logged
     * there, so they do not reach this method's caller.
     */
    public void init(SerialModel steelyardDeviceInfo) throws Exception {
        // give a previously opened port time to close before reopening
        int delayMillis = 0;
        if(steelyardSerialUtils != null){
            delayMillis = DEFAULT_DEDAY_MILLIS;
        }
        reset();
        // Passing null therefore just closes the current port and keeps the listeners.
        if(steelyardDeviceInfo == null) {
            return;
        }
        final int generation = openGeneration;
        // The port field stays null until this runs, so pushMsg during the delay sends nothing.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(generation != openGeneration){
                    return;
                }
                try{
                    steelyardSerialUtils = new SerialUtils(
                            steelyardDeviceInfo.getPath(),
                            steelyardDeviceInfo.getBaudrate(),
                            steelyardDeviceInfo.getDatabits(),
                            steelyardDeviceInfo.getStopbits(),
                            steelyardDeviceInfo.getParity()){
                        @Override
                        protected synchronized void onDataReceived(byte[] buffer, int size) {
                            if(CollectionUtils.isNotEmpty(getDataReceiverListens())){
                                for(SerialDataReceiverListen dataReceiverListen:getDataReceiverListens()){
                                    dataReceiverListen.onDataReceived(buffer, size);
                                }
                            }
                        }
                    };
                }catch (Exception e){
                    e.printStackTrace();
                    Log.e("serial_error", "steelyard serial port init failure");
                    try {
                        throw new Exception(e.getMessage());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }, delayMillis);
    }

    private void reset(){
        openGeneration++;
        if(steelyardSerialUtils != null){
            steelyardSerialUtils.closeSerialPort();
            steelyardSerialUtils = null;
        }
    }

    public void addDataReceiverListen(SerialDataReceiverListen dataReceiverListen){
        if(dataReceiverListen!=null){
            getDataReceiverListens().add(dataReceiverListen);
        }
    }

    /**
     * Checks the field directly, so removing never creates an empty list.
     */
    public void removeDataReceiverListen(SerialDataReceiverListen receiverListen){
        if(dataReceiverListens!=null
                && receiverListen!=null
                &&dataReceiverListens.contains(receiverListen)){
            getDataReceiverListens().remove(receiverListen);
        }
    }

    public void close(){
        reset();
        if(CollectionUtils.isNotEmpty(getDataReceiverListens())){
            getDataReceiverListens().clear();
        }
        // Besides closing the port, this clears the weight-device flag in CashierConfigManager,
        // which init does not touch.
        CashierConfigManager.getInstance().setStartWeightDevice(false);
    }

    /**
     * Created lazily on first use, so add, dispatch and close all see the same list.
     */
    public List<SerialDataReceiverListen> getDataReceiverListens() {
        if(dataReceiverListens==null){
            dataReceiverListens = new CopyOnWriteArrayList<>();
        }
        return dataReceiverListens;
    }

    public void pushMsg(byte[] data) throws Exception {
        if(steelyardSerialUtils!=null){
            // Empty arrays are not written to the port.
            if(data.length>0){
                steelyardSerialUtils.pushMsg(data);
            }
        }
    }

}
