/*
 * Holds one row of per-dept and per-wc figures as a Realm-persisted object: ids and names, then
 * four double amounts and a display flag, each reached through its getter and setter. Because the
 * class extends RealmObject, Realm stores every non-static field as a column, and a managed
 * instance reads and writes the stored row through these accessors, so code should not touch the
 * fields directly. It also implements Serializable with no declared serialVersionUID, so the Java
 * runtime derives one from the class shape, and adding or renaming a field changes it.
 */
package com.jw.iworker.module.mes.ui.query.module;

import io.realm.RealmObject;

import java.io.Serializable;

public class MesCapacityWcModel extends RealmObject implements Serializable {

    private long id;
    private String company_id;
    private String company_name;
    private long dept_id;
    private String dept_name;
    private long wc_id;
    private String wc_number;
    private String wc_name;
    private double qty;
    private double uqty;
    private double maxqty;
    private double maxuqty;
    /**
     * Kept as an int rather than a boolean; the setter stores any value without checking it.
     */
    private int is_show_entry;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public long getDept_id() {
        return dept_id;
    }

    public void setDept_id(long dept_id) {
        this.dept_id = dept_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public long getWc_id() {
        return wc_id;
    }

    public void setWc_id(long wc_id) {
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

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getUqty() {
        return uqty;
    }

    public void setUqty(double uqty) {
        this.uqty = uqty;
    }

    public double getMaxqty() {
        return maxqty;
    }

    public void setMaxqty(double maxqty) {
        this.maxqty = maxqty;
    }

    public double getMaxuqty() {
        return maxuqty;
    }

    public void setMaxuqty(double maxuqty) {
        this.maxuqty = maxuqty;
    }

    public int getIs_show_entry() {
        return is_show_entry;
    }

    public void setIs_show_entry(int is_show_entry) {
        this.is_show_entry = is_show_entry;
    }
}
