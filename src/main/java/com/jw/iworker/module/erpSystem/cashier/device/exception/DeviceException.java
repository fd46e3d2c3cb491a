/*
 * Checked device failure carrying a numeric code together with its message, which also goes to
 * Exception.
 */
package com.jw.iworker.module.erpSystem.cashier.device.exception;

public class DeviceException extends Exception{

    public DeviceException(int code,String message){
        super(message);
        this.code = code;
        this.message = message;

    }
    private int code;

    private String message;
}
