/*
 * Holds one plan entry line: two quantities, work-centre, employee and device ids with their
 * numbers and names, a note and an edited flag. Every value, ids and quantities included, is a
 * String stored and returned as given.
 */
package com.jw.iworker.module.mes.ui.query.module;

import java.io.Serializable;

/**
 * 工序排期明细行（派工到工作中心、员工、设备）
 */
public class MesPlanEntryBean implements Serializable {

    private String id;
    /**
     * qty and exe_uqty are Strings, so nothing parses them here. An empty, null or non-numeric
     * text such as "abc" is kept as is and must be handled wherever it is converted.
     */
    private String qty;
    private String exe_uqty;
    /**
     * Each id sits beside its number and name, and all are set independently, so changing wc_id
     * alone leaves wc_number and wc_name as they were; the employee and device groups behave the
     * same way.
     */
    private String wc_id;
    private String wc_number;
    private String wc_name;
    private String employee_id;
    private String employee_name;
    private String device_id;
    private String device_number;
    private String device_name;
    private String note;
    /**
     * No other setter changes it, so editing fields through their setters leaves it false unless
     * setEdited(true) is also called.
     */
    private boolean edited;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getExe_uqty() {
        return exe_uqty;
    }

    public void setExe_uqty(String exe_uqty) {
        this.exe_uqty = exe_uqty;
    }

    public String getWc_id() {
        return wc_id;
    }

    public void setWc_id(String wc_id) {
        this.wc_id = wc_id;
    }

    public String getWc_number() {
        return wc_number;
    }

    public void setWc_number(String wc_number) {
        this.wc_number = wc_number;
    }

    public String getWc_name() {
        return wc_name;
    }

    public void setWc_name(String wc_name) {
        this.wc_name = wc_name;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_number() {
        return device_number;
    }

    public void setDevice_number(String device_number) {
        this.device_number = device_number;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }
}
