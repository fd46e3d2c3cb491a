/*
 * A Realm-stored record that holds a company id, a size string, a boolean flag and a time stored
 * as a double. It has only plain getters and setters.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.model;

import io.realm.RealmObject;

public class ErpLoadModel extends RealmObject{
    private long company_id;
    private String size;
    private boolean version;
    private double time;

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isVersion() {
        return version;
    }

    public void setVersion(boolean version) {
        this.version = version;
    }

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }
}
