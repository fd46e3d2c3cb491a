/*
 * Holds one plan record that Realm stores: bill, sku, wp, wc, department and status strings, three
 * double quantities, several long ids and an operate_date long. Every public getter and setter
 * calls the matching realmGet$ or realmSet$ method instead of touching a field. On a plain
 * instance made with new, those methods read and write the private fields below. A Realm proxy
 * subclass can override them to reach stored data. The constructor attaches the Realm context only
 * when the instance is such a proxy.
 */
package com.jw.iworker.module.mes.ui.query.module;

import io.realm.MesRcWpentryPlanModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MesRcWpentryPlanModel extends RealmObject implements Serializable, MesRcWpentryPlanModelRealmProxyInterface {
    /**
     * Each String field stays null until it is set, so every String getter on a fresh instance
     * returns null.
     */
    private String rc_bill_no;
    private String sku_name;
    private String sku_no;
    private String wp_name;

    private String wp_number;
    private String dept_name;

    /**
     * The three quantity doubles start at 0.0, and the class puts no range or relation among them.
     * A value such as -1.5, or exe_jobbill_uqty larger than jobbill_uqty, is stored exactly as
     * given.
     */
    private double jobbill_uqty;

    private double exe_jobbill_uqty;

    private double subplus_jobbill_uqty;

    /**
     * operate_date and the id fields are longs that default to 0, so a record never filled in
     * reads 0, not null. The class gives operate_date no unit.
     */
    private long operate_date;
    /**
     * No annotation in this class marks id as a primary key, so nothing here stops two records
     * from sharing the same id.
     */
    private long id;
    private long company_id;
    private long dept_id;
    private String product_detail;
    private String order_no;

    private long wp_id;
    private long wc_id;
    private String wc_number;
    private String wc_name;

    private String status_name;

    /**
     * A proxy subclass that runs this constructor calls realm$injectObjectContext, which binds it
     * to the Realm context creating it. A plain instance skips the call and keeps its values in
     * its own fields.
     */
    public MesRcWpentryPlanModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Public accessors delegate rather than read fields directly, so a proxy's overrides take
     * effect for callers. On a plain instance the pair just stores and returns:
     * setRc_bill_no("A1") followed by getRc_bill_no() gives "A1".
     */
    public String getRc_bill_no() {
        return realmGet$rc_bill_no();
    }

    public void setRc_bill_no(String rc_bill_no) {
        realmSet$rc_bill_no(rc_bill_no);
    }

    public String getSku_name() {
        return realmGet$sku_name();
    }

    public void setSku_name(String sku_name) {
        realmSet$sku_name(sku_name);
    }

    public String getSku_no() {
        return realmGet$sku_no();
    }

    public void setSku_no(String sku_no) {
        realmSet$sku_no(sku_no);
    }

    public String getWp_name() {
        return realmGet$wp_name();
    }

    public void setWp_name(String wp_name) {
        realmSet$wp_name(wp_name);
    }

    public String getWp_number() {
        return realmGet$wp_number();
    }

    public void setWp_number(String wp_number) {
        realmSet$wp_number(wp_number);
    }

    public String getDept_name() {
        return realmGet$dept_name();
    }

    public void setDept_name(String dept_name) {
        realmSet$dept_name(dept_name);
    }

    /**
     * Returns 0.0 when never set, which looks the same as an explicit zero to a caller.
     */
    public double getJobbill_uqty() {
        return realmGet$jobbill_uqty();
    }

    public void setJobbill_uqty(double jobbill_uqty) {
        realmSet$jobbill_uqty(jobbill_uqty);
    }

    public double getExe_jobbill_uqty() {
        return realmGet$exe_jobbill_uqty();
    }

    public void setExe_jobbill_uqty(double exe_jobbill_uqty) {
        realmSet$exe_jobbill_uqty(exe_jobbill_uqty);
    }

    public double getSubplus_jobbill_uqty() {
        return realmGet$subplus_jobbill_uqty();
    }

    public void setSubplus_jobbill_uqty(double subplus_jobbill_uqty) {
        realmSet$subplus_jobbill_uqty(subplus_jobbill_uqty);
    }

    public long getOperate_date() {
        return realmGet$operate_date();
    }

    public void setOperate_date(long operate_date) {
        realmSet$operate_date(operate_date);
    }

    /**
     * A fresh instance returns 0 here, so through this API an unset id cannot be told apart from
     * an id of 0.
     */
    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public long getDept_id() {
        return realmGet$dept_id();
    }

    public void setDept_id(long dept_id) {
        realmSet$dept_id(dept_id);
    }

    public long getCompany_id() {
        return realmGet$company_id();
    }

    public void setCompany_id(long company_id) {
        realmSet$company_id(company_id);
    }

    public String getOrder_no() {
        return realmGet$order_no();
    }

    public void setOrder_no(String order_no) {
        realmSet$order_no(order_no);
    }

    public String getProduct_detail() {
        return realmGet$product_detail();
    }

    public void setProduct_detail(String product_detail) {
        realmSet$product_detail(product_detail);
    }

    public long getWp_id() {
        return realmGet$wp_id();
    }

    public void setWp_id(long wp_id) {
        realmSet$wp_id(wp_id);
    }

    public long getWc_id() {
        return realmGet$wc_id();
    }

    public void setWc_id(long wc_id) {
        realmSet$wc_id(wc_id);
    }

    public String getWc_number() {
        return realmGet$wc_number();
    }

    public void setWc_number(String wc_number) {
        realmSet$wc_number(wc_number);
    }

    public String getWc_name() {
        return realmGet$wc_name();
    }

    public void setWc_name(String wc_name) {
        realmSet$wc_name(wc_name);
    }

    public String getStatus_name() {
        return realmGet$status_name();
    }

    public void setStatus_name(String status_name) {
        realmSet$status_name(status_name);
    }

    /**
     * The realmGet$ methods below are the interface implementations that the public getters call.
     * In this class each returns its field unchanged, and a proxy subclass can override them to
     * read stored values instead.
     */
    @Override
    public long realmGet$company_id() {
        return company_id;
    }

    @Override
    public long realmGet$dept_id() {
        return dept_id;
    }

    @Override
    public String realmGet$dept_name() {
        return dept_name;
    }

    @Override
    public double realmGet$exe_jobbill_uqty() {
        return exe_jobbill_uqty;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public double realmGet$jobbill_uqty() {
        return jobbill_uqty;
    }

    @Override
    public long realmGet$operate_date() {
        return operate_date;
    }

    @Override
    public String realmGet$order_no() {
        return order_no;
    }

    @Override
    public String realmGet$product_detail() {
        return product_detail;
    }

    @Override
    public String realmGet$rc_bill_no() {
        return rc_bill_no;
    }

    @Override
    public String realmGet$sku_name() {
        return sku_name;
    }

    @Override
    public String realmGet$sku_no() {
        return sku_no;
    }

    @Override
    public String realmGet$status_name() {
        return status_name;
    }

    @Override
    public double realmGet$subplus_jobbill_uqty() {
        return subplus_jobbill_uqty;
    }

    @Override
    public long realmGet$wc_id() {
        return wc_id;
    }

    @Override
    public String realmGet$wc_name() {
        return wc_name;
    }

    @Override
    public String realmGet$wc_number() {
        return wc_number;
    }

    @Override
    public long realmGet$wp_id() {
        return wp_id;
    }

    @Override
    public String realmGet$wp_name() {
        return wp_name;
    }

    @Override
    public String realmGet$wp_number() {
        return wp_number;
    }

    /**
     * Each realmSet$ method assigns its field without validation, so null strings and any double,
     * including NaN, are kept as passed.
     */
    @Override
    public void realmSet$company_id(long company_id) {
        this.company_id = company_id;
    }

    @Override
    public void realmSet$dept_id(long dept_id) {
        this.dept_id = dept_id;
    }

    @Override
    public void realmSet$dept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    @Override
    public void realmSet$exe_jobbill_uqty(double exe_jobbill_uqty) {
        this.exe_jobbill_uqty = exe_jobbill_uqty;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$jobbill_uqty(double jobbill_uqty) {
        this.jobbill_uqty = jobbill_uqty;
    }

    @Override
    public void realmSet$operate_date(long operate_date) {
        this.operate_date = operate_date;
    }

    @Override
    public void realmSet$order_no(String order_no) {
        this.order_no = order_no;
    }

    @Override
    public void realmSet$product_detail(String product_detail) {
        this.product_detail = product_detail;
    }

    @Override
    public void realmSet$rc_bill_no(String rc_bill_no) {
        this.rc_bill_no = rc_bill_no;
    }

    @Override
    public void realmSet$sku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    @Override
    public void realmSet$sku_no(String sku_no) {
        this.sku_no = sku_no;
    }

    @Override
    public void realmSet$status_name(String status_name) {
        this.status_name = status_name;
    }

    @Override
    public void realmSet$subplus_jobbill_uqty(double subplus_jobbill_uqty) {
        this.subplus_jobbill_uqty = subplus_jobbill_uqty;
    }

    @Override
    public void realmSet$wc_id(long wc_id) {
        this.wc_id = wc_id;
    }

    @Override
    public void realmSet$wc_name(String wc_name) {
        this.wc_name = wc_name;
    }

    @Override
    public void realmSet$wc_number(String wc_number) {
        this.wc_number = wc_number;
    }

    @Override
    public void realmSet$wp_id(long wp_id) {
        this.wp_id = wp_id;
    }

    @Override
    public void realmSet$wp_name(String wp_name) {
        this.wp_name = wp_name;
    }

    /**
     * A new field follows the same pattern: a private field, a public pair that delegates, and a
     * realmGet$/realmSet$ pair that returns and assigns it.
     */
    @Override
    public void realmSet$wp_number(String wp_number) {
        this.wp_number = wp_number;
    }
}
