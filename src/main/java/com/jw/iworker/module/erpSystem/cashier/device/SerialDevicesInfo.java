/*
 * Serializable pair of a serial device's display name and its device path.
 */
package com.jw.iworker.module.erpSystem.cashier.device;

import java.io.Serializable;

public class SerialDevicesInfo implements Serializable{

    public SerialDevicesInfo(String name,String path){
        this.name = name;
        this.path = path;
    }

    public String name;

    public String path;
}
