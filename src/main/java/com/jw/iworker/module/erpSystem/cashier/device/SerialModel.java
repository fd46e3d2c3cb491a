/*
 * A plain serializable holder for one serial device's settings; nothing here checks the values or
 * opens a port. The seven-argument constructor fills every field except id and the start flag. The
 * eight-argument one runs it first and then sets id. Any field can be changed later through its
 * setter.
 */
package com.jw.iworker.module.erpSystem.cashier.device;

import java.io.Serializable;

/**
 * Settings of a device on a serial port: the port path and its line settings (baud rate, data
 * bits, stop bits, parity 'n'/'o'/'e'), the device model code and whether the device is used.
 */
public class SerialModel implements Serializable {

    /**
     * Stays 0 when the seven-argument constructor is used; only the eight-argument constructor or
     * setId gives it another value.
     */
    private int id;
    private String name;
    private String path;
    private int baudrate;
    private int databits;
    private int stopbits;
    /**
     * A single char, so an unexpected letter is stored as given; nothing here limits it to the
     * three values in the class comment.
     */
    private char parity;
    private String devModelCode;
    /**
     * Neither constructor sets this, so every new model starts as not used until setStart(true) is
     * called.
     */
    private boolean isStart;

    public SerialModel(String name, String path, int baudrate, int databits, int stopbits, char parity, String devModelCode) {
        this.name = name;
        this.path = path;
        this.baudrate = baudrate;
        this.databits = databits;
        this.stopbits = stopbits;
        this.parity = parity;
        this.devModelCode = devModelCode;
    }

    public SerialModel(int id, String name, String path, int baudrate, int databits, int stopbits, char parity, String devModelCode) {
        // The call to this(...) has to be the first statement, so id is assigned after the shared
        // fields are filled.
        this(name, path, baudrate, databits, stopbits, parity, devModelCode);
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getBaudrate() {
        return baudrate;
    }

    public void setBaudrate(int baudrate) {
        this.baudrate = baudrate;
    }

    public int getDatabits() {
        return databits;
    }

    public void setDatabits(int databits) {
        this.databits = databits;
    }

    public int getStopbits() {
        return stopbits;
    }

    public void setStopbits(int stopbits) {
        this.stopbits = stopbits;
    }

    public char getParity() {
        return parity;
    }

    public void setParity(char parity) {
        this.parity = parity;
    }

    public String getDevModelCode() {
        return devModelCode;
    }

    public void setDevModelCode(String devModelCode) {
        this.devModelCode = devModelCode;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }
}
