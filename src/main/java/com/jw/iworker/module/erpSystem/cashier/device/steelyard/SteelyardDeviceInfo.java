/*
 * Extends the serial port settings with the parser class for one scale model. The parser is
 * created from that class on first request and kept.
 */
package com.jw.iworker.module.erpSystem.cashier.device.steelyard;

import com.jw.iworker.module.erpSystem.cashier.device.SerialModel;

/**
 * 电子秤信息
 */
public class SteelyardDeviceInfo extends SerialModel {

    private ISteelyardParse steelyardAction;

    /**
     * Only the constructor that takes a class, or the setter, sets it; without it
     * getSteelyardAction returns null unless an action was set directly.
     */
    private Class serialParseClass;

    public SteelyardDeviceInfo(String name, String path, int baudrate, int databits, int stopbits, char parity,  String deviceKey) {
        super(name, path, baudrate, databits, stopbits, parity, deviceKey);
    }

    public SteelyardDeviceInfo(int id, String name, String path, int baudrate, int databits,
                                int stopbits, char parity, String deviceKey) {
        super(id, name, path, baudrate, databits, stopbits, parity, deviceKey);
    }

    public SteelyardDeviceInfo(int id, String name, String path, int baudrate, int databits,
                               int stopbits, char parity,  String deviceKey, Class serialParseClass) {
        super(id, name, path, baudrate, databits, stopbits, parity, deviceKey);
        this.serialParseClass = serialParseClass;
    }

    /**
     * Instantiates the class through its no-argument constructor and caches the result. If that
     * fails, the error is printed, null is returned and the next call tries again. A class that
     * does not implement ISteelyardParse fails the cast with an exception that is not caught here.
     */
    public ISteelyardParse getSteelyardAction() {
        if(steelyardAction == null && serialParseClass != null) {
                try {
                    steelyardAction = (ISteelyardParse)serialParseClass.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
        }
        return steelyardAction;
    }

    /**
     * A value set here is returned as is, and serialParseClass is then no longer used.
     */
    public void setSteelyardAction(ISteelyardParse steelyardAction) {
        this.steelyardAction = steelyardAction;
    }

    public void setSerialParseClass(Class serialParseClass) {
        this.serialParseClass = serialParseClass;
    }

    public Class getSerialParseClass() {
        return serialParseClass;
    }
}
