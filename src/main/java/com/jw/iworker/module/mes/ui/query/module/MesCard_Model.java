/*
 * Stores a card row in Realm with an id, bill and product text and two quantities. As a
 * RealmObject, a managed instance routes these getters and setters to the stored row, and its
 * setters need an open write transaction.
 */
package com.jw.iworker.module.mes.ui.query.module;

import io.realm.RealmObject;

import java.io.Serializable;

public class MesCard_Model extends RealmObject implements Serializable {
    private long id;
    private String rc_bill_no;  //工单编号
    private String sku_no;  //产品代码
    private String sku_name;    //产品名称
    /**
     * Both quantities are Strings, so callers must parse them and handle null, which is what a
     * never-set field returns.
     */
    private String ok_qty;  //良品数量
    private String scrap_qty;   //不良品数量
    private String companyId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRc_bill_no() {
        return rc_bill_no;
    }

    public void setRc_bill_no(String rc_bill_no) {
        this.rc_bill_no = rc_bill_no;
    }

    public String getSku_no() {
        return sku_no;
    }

    public void setSku_no(String sku_no) {
        this.sku_no = sku_no;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getOk_qty() {
        return ok_qty;
    }

    public void setOk_qty(String ok_qty) {
        this.ok_qty = ok_qty;
    }

    public String getScrap_qty() {
        return scrap_qty;
    }

    public void setScrap_qty(String scrap_qty) {
        this.scrap_qty = scrap_qty;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
