/*
 * Stores one mould record as a Realm model: a set of private fields, each with a getter and
 * setter, that Realm persists. The record carries its own id and a parent id, a company,
 * descriptive text and where it is stocked, plus a selection flag. Accessors do no checking, so
 * every value read back is whatever was last set.
 */
package com.jw.iworker.module.mes.ui.query.module;

import io.realm.RealmObject;

import java.io.Serializable;

public class MesBsMouldModel extends RealmObject implements Serializable{
    /**
     * Realm needs a public no-argument constructor to create instances. It leaves each field at
     * its default of 0, null or false.
     */
    public MesBsMouldModel(){

    }
    private long id;
    private long companyId;
    private String company_name;
    private long parentid;
    private String number;
    private String name;
    private String model;
    private String manufacturer;
    private String stock_name;
    private String stock_area_name;
    private String stock_shelf_name;
    private String note;
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public long getParentid() {
        return parentid;
    }

    public void setParentid(long parentid) {
        this.parentid = parentid;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getStock_name() {
        return stock_name;
    }

    public void setStock_name(String stock_name) {
        this.stock_name = stock_name;
    }

    public String getStock_area_name() {
        return stock_area_name;
    }

    public void setStock_area_name(String stock_area_name) {
        this.stock_area_name = stock_area_name;
    }

    public String getStock_shelf_name() {
        return stock_shelf_name;
    }

    public void setStock_shelf_name(String stock_shelf_name) {
        this.stock_shelf_name = stock_shelf_name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
