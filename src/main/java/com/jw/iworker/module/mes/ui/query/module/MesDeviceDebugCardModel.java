/*
 * Holds a selectable card row in Realm: it repeats the seven fields of MesCard_Model, adds an
 * isChecked flag, and adds bill dates, plan times, several qty and uqty pairs and a wp_wc id,
 * number and name. Because it extends RealmObject, every non-static field, isChecked included, is
 * a stored column, and on a managed instance the accessors read and write the stored row. Setters
 * on a managed instance must run inside a Realm write transaction; on an unmanaged copy they only
 * change the field. Adding, removing or renaming any field alters the Realm schema and the default
 * serialization id.
 */
package com.jw.iworker.module.mes.ui.query.module;

import io.realm.RealmObject;

import java.io.Serializable;

public class MesDeviceDebugCardModel extends RealmObject implements Serializable {
    private long id;
    private String rc_bill_no;  //工单编号
    private String sku_no;  //产品代码
    private String sku_name;    //产品名称
    /**
     * ok_qty and scrap_qty stay Strings while the quantities below are doubles, so the two groups
     * need different handling when shown or summed.
     */
    private String ok_qty;  //良品数量
    private String scrap_qty;   //不良品数量
    private String companyId;
    private boolean isChecked;

    /**
     * bill_date and the plan times are raw longs; an unset one reads as 0.
     */
    private long bill_date;
    private double exe_qty;
    private double exe_uqty;

    private String work_no;
    private String bill_no;
    private long plan_start_time;
    private long plan_end_time;
    /**
     * Each qty value is paired with a uqty value, and no setter updates one from the other, so
     * changing one leaves its partner as it was.
     */
    private double sub_wc_qty;
    private double sub_wc_uqty;

    private double qty;
    private double uqty;
    private long wp_wc_id;
    private String wp_wc_number;
    private String wp_wc_name;



    public long getBill_date() {
        return bill_date;
    }

    public void setBill_date(long bill_date) {
        this.bill_date = bill_date;
    }

    public double getExe_qty() {
        return exe_qty;
    }

    public void setExe_qty(double exe_qty) {
        this.exe_qty = exe_qty;
    }

    public double getExe_uqty() {
        return exe_uqty;
    }

    public void setExe_uqty(double exe_uqty) {
        this.exe_uqty = exe_uqty;
    }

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

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Assigns the field without this. because the parameter name checked differs from the field
     * name isChecked.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getWork_no() {
        return work_no;
    }

    public void setWork_no(String work_no) {
        this.work_no = work_no;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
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

    public double getSub_wc_qty() {
        return sub_wc_qty;
    }

    public void setSub_wc_qty(double sub_wc_qty) {
        this.sub_wc_qty = sub_wc_qty;
    }

    public double getSub_wc_uqty() {
        return sub_wc_uqty;
    }

    public void setSub_wc_uqty(double sub_wc_uqty) {
        this.sub_wc_uqty = sub_wc_uqty;
    }

    public long getPlan_start_time() {
        return plan_start_time;
    }

    public void setPlan_start_time(long plan_start_time) {
        this.plan_start_time = plan_start_time;
    }

    public long getPlan_end_time() {
        return plan_end_time;
    }

    public void setPlan_end_time(long plan_end_time) {
        this.plan_end_time = plan_end_time;
    }

    public long getWp_wc_id() {
        return wp_wc_id;
    }

    public void setWp_wc_id(long wp_wc_id) {
        this.wp_wc_id = wp_wc_id;
    }

    public String getWp_wc_number() {
        return wp_wc_number;
    }

    public void setWp_wc_number(String wp_wc_number) {
        this.wp_wc_number = wp_wc_number;
    }

    public String getWp_wc_name() {
        return wp_wc_name;
    }

    public void setWp_wc_name(String wp_wc_name) {
        this.wp_wc_name = wp_wc_name;
    }
}
