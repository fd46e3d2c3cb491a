/*
 * Holds one record as a Realm-storable, serializable object: ids and numbers for company, parent,
 * work, rc, sku, wp, wc and device, plus two quantities, a note, an order number, a plan time, and
 * start and end times as text. Each public getter and setter forwards to the matching realmGet$ or
 * realmSet$ accessor instead of touching the field, and those accessors read and write the plain
 * fields. Routing through the accessors lets a Realm proxy subclass override them, so a managed
 * object reads and writes its stored row. An unmanaged object created with new keeps its values in
 * its own fields. The constructor acts only when the instance is a RealmObjectProxy.
 */
package com.jw.iworker.module.mes.ui.query.module;

import io.realm.MesSchemeWcSectionModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MesSchemeWcSectionModel extends RealmObject implements Serializable, MesSchemeWcSectionModelRealmProxyInterface {

    /**
     * The backing fields start at Java defaults, so an unmanaged instance reports 0 for every
     * numeric field and null for every String field until a setter runs; for example, getNote() on
     * a fresh object returns null.
     */
    private long id;
    private long company_id;
    private String company_name;
    private long parentid;
    /**
     * order_no is an int while the id fields are long, so setOrder_no accepts only values within
     * the int range.
     */
    private int order_no;
    /**
     * plan_time is a long, whereas starttime and endtime are kept as Strings; this class does no
     * conversion between them.
     */
    private long plan_time;
    private long work_id;
    private String work_no;
    private long rc_id;
    private String rc_no;
    private long sku_id;
    private String sku_no;
    private String sku_name;
    /**
     * qty and uqty are doubles, so fractional quantities are kept as given; nothing here checks
     * their sign or how they relate to each other.
     */
    private double qty;
    private double uqty;
    private long wp_id;
    private String wp_number;
    private String wp_name;
    private String note;
    private long wc_id;
    private String wc_name;
    private String wc_number;
    private long device_id;
    private String device_number;
    private String device_name;

    /**
     * A plain new instance is not a RealmObjectProxy, so the test fails and the object stays
     * unmanaged, with all its state in its own fields.
     */
    public MesSchemeWcSectionModel() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Every public getter and setter follows this shape: it calls the matching realmGet$ or
     * realmSet$ accessor rather than the field, so an overriding proxy decides where the value
     * lives; reading the field directly here would bypass a managed object's storage.
     */
    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public long getCompany_id() {
        return realmGet$company_id();
    }

    public void setCompany_id(long company_id) {
        realmSet$company_id(company_id);
    }

    public String getCompany_name() {
        return realmGet$company_name();
    }

    public void setCompany_name(String company_name) {
        realmSet$company_name(company_name);
    }

    public long getParentid() {
        return realmGet$parentid();
    }

    public void setParentid(long parentid) {
        realmSet$parentid(parentid);
    }

    public int getOrder_no() {
        return realmGet$order_no();
    }

    public void setOrder_no(int order_no) {
        realmSet$order_no(order_no);
    }

    public long getPlan_time() {
        return realmGet$plan_time();
    }

    public void setPlan_time(long plan_time) {
        realmSet$plan_time(plan_time);
    }

    public long getWork_id() {
        return realmGet$work_id();
    }

    public void setWork_id(long work_id) {
        realmSet$work_id(work_id);
    }

    public String getWork_no() {
        return realmGet$work_no();
    }

    public void setWork_no(String work_no) {
        realmSet$work_no(work_no);
    }

    public long getRc_id() {
        return realmGet$rc_id();
    }

    public void setRc_id(long rc_id) {
        realmSet$rc_id(rc_id);
    }

    public String getRc_no() {
        return realmGet$rc_no();
    }

    public void setRc_no(String rc_no) {
        realmSet$rc_no(rc_no);
    }

    public long getSku_id() {
        return realmGet$sku_id();
    }

    public void setSku_id(long sku_id) {
        realmSet$sku_id(sku_id);
    }

    public String getSku_no() {
        return realmGet$sku_no();
    }

    public void setSku_no(String sku_no) {
        realmSet$sku_no(sku_no);
    }

    public String getSku_name() {
        return realmGet$sku_name();
    }

    public void setSku_name(String sku_name) {
        realmSet$sku_name(sku_name);
    }

    /**
     * The stored doubles come back unrounded; for example, after setQty(3.0) and setUqty(1.5) the
     * getters return 3.0 and 1.5.
     */
    public double getQty() {
        return realmGet$qty();
    }

    public void setQty(double qty) {
        realmSet$qty(qty);
    }

    public double getUqty() {
        return realmGet$uqty();
    }

    public void setUqty(double uqty) {
        realmSet$uqty(uqty);
    }

    public long getWp_id() {
        return realmGet$wp_id();
    }

    public void setWp_id(long wp_id) {
        realmSet$wp_id(wp_id);
    }

    public String getWp_number() {
        return realmGet$wp_number();
    }

    public void setWp_number(String wp_number) {
        realmSet$wp_number(wp_number);
    }

    public String getWp_name() {
        return realmGet$wp_name();
    }

    public void setWp_name(String wp_name) {
        realmSet$wp_name(wp_name);
    }

    public String getNote() {
        return realmGet$note();
    }

    public void setNote(String note) {
        realmSet$note(note);
    }

    public long getWc_id() {
        return realmGet$wc_id();
    }

    public void setWc_id(long wc_id) {
        realmSet$wc_id(wc_id);
    }

    public String getWc_name() {
        return realmGet$wc_name();
    }

    public void setWc_name(String wc_name) {
        realmSet$wc_name(wc_name);
    }

    public String getWc_number() {
        return realmGet$wc_number();
    }

    public void setWc_number(String wc_number) {
        realmSet$wc_number(wc_number);
    }

    public long getDevice_id() {
        return realmGet$device_id();
    }

    public void setDevice_id(long device_id) {
        realmSet$device_id(device_id);
    }

    public String getDevice_number() {
        return realmGet$device_number();
    }

    public void setDevice_number(String device_number) {
        realmSet$device_number(device_number);
    }

    public String getDevice_name() {
        return realmGet$device_name();
    }

    public void setDevice_name(String device_name) {
        realmSet$device_name(device_name);
    }

    /**
     * starttime and endtime are plain Strings in whatever format the caller supplies; nothing
     * parses them or checks that the end comes after the start.
     */
    public String getStarttime() {
        return realmGet$starttime();
    }

    public void setStarttime(String starttime) {
        realmSet$starttime(starttime);
    }

    public String getEndtime() {
        return realmGet$endtime();
    }

    public void setEndtime(String endtime) {
        realmSet$endtime(endtime);
    }

    /**
     * These two fields are declared after the methods that use them, which Java permits; they go
     * through the same accessor scheme as the fields at the top.
     */
    private String starttime;
    private String endtime;

    /**
     * The realmGet$ methods implement the proxy interface for the unmanaged case by returning the
     * backing field; a proxy subclass supplies its own versions, which is why the public getters
     * call these instead of the fields.
     */
    @Override
    public long realmGet$company_id() {
        return company_id;
    }

    @Override
    public String realmGet$company_name() {
        return company_name;
    }

    @Override
    public long realmGet$device_id() {
        return device_id;
    }

    @Override
    public String realmGet$device_name() {
        return device_name;
    }

    @Override
    public String realmGet$device_number() {
        return device_number;
    }

    @Override
    public String realmGet$endtime() {
        return endtime;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$note() {
        return note;
    }

    @Override
    public int realmGet$order_no() {
        return order_no;
    }

    @Override
    public long realmGet$parentid() {
        return parentid;
    }

    @Override
    public long realmGet$plan_time() {
        return plan_time;
    }

    @Override
    public double realmGet$qty() {
        return qty;
    }

    @Override
    public long realmGet$rc_id() {
        return rc_id;
    }

    @Override
    public String realmGet$rc_no() {
        return rc_no;
    }

    @Override
    public long realmGet$sku_id() {
        return sku_id;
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
    public String realmGet$starttime() {
        return starttime;
    }

    @Override
    public double realmGet$uqty() {
        return uqty;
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
    public long realmGet$work_id() {
        return work_id;
    }

    @Override
    public String realmGet$work_no() {
        return work_no;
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
     * The realmSet$ methods store the value in the backing field without validation, so null
     * Strings, zero ids and negative quantities are all accepted; the last value written wins.
     */
    @Override
    public void realmSet$company_id(long value) {
        company_id = value;
    }

    @Override
    public void realmSet$company_name(String value) {
        company_name = value;
    }

    @Override
    public void realmSet$device_id(long value) {
        device_id = value;
    }

    @Override
    public void realmSet$device_name(String value) {
        device_name = value;
    }

    @Override
    public void realmSet$device_number(String value) {
        device_number = value;
    }

    @Override
    public void realmSet$endtime(String value) {
        endtime = value;
    }

    @Override
    public void realmSet$id(long value) {
        id = value;
    }

    @Override
    public void realmSet$note(String value) {
        note = value;
    }

    @Override
    public void realmSet$order_no(int value) {
        order_no = value;
    }

    @Override
    public void realmSet$parentid(long value) {
        parentid = value;
    }

    @Override
    public void realmSet$plan_time(long value) {
        plan_time = value;
    }

    @Override
    public void realmSet$qty(double value) {
        qty = value;
    }

    @Override
    public void realmSet$rc_id(long value) {
        rc_id = value;
    }

    @Override
    public void realmSet$rc_no(String value) {
        rc_no = value;
    }

    @Override
    public void realmSet$sku_id(long value) {
        sku_id = value;
    }

    @Override
    public void realmSet$sku_name(String value) {
        sku_name = value;
    }

    @Override
    public void realmSet$sku_no(String value) {
        sku_no = value;
    }

    @Override
    public void realmSet$starttime(String value) {
        starttime = value;
    }

    @Override
    public void realmSet$uqty(double value) {
        uqty = value;
    }

    @Override
    public void realmSet$wc_id(long value) {
        wc_id = value;
    }

    @Override
    public void realmSet$wc_name(String value) {
        wc_name = value;
    }

    @Override
    public void realmSet$wc_number(String value) {
        wc_number = value;
    }

    @Override
    public void realmSet$work_id(long value) {
        work_id = value;
    }

    @Override
    public void realmSet$work_no(String value) {
        work_no = value;
    }

    @Override
    public void realmSet$wp_id(long value) {
        wp_id = value;
    }

    @Override
    public void realmSet$wp_name(String value) {
        wp_name = value;
    }

    @Override
    public void realmSet$wp_number(String value) {
        wp_number = value;
    }
}
