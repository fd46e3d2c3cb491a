/*
 * Holds one record that Realm stores: a wc entry, a wp entry and a device, each with an id, number
 * and name, plus qty, uqty, a note and a plan_time. Public getters and setters all go through
 * realmGet$/realmSet$ methods. In this class those methods read and write the private fields, and
 * a Realm proxy subclass can override them to reach stored data. The constructor injects the Realm
 * context only for such a proxy.
 */
package com.jw.iworker.module.mes.ui.query.module;

import io.realm.MesSchemeWcModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * The proxy interface supplies the realmGet$/realmSet$ names implemented below. Java serialization
 * writes the private fields, which are what this class's own realmGet$ methods return.
 */
public class MesSchemeWcModel extends RealmObject implements Serializable, MesSchemeWcModelRealmProxyInterface {
    private long id;
    private long company_id;
    private long wc_id;
    private String wc_number;
    private String wc_name;
    /**
     * qty and uqty are independent doubles that start at 0.0, with no range check or relation
     * enforced between them.
     */
    private double qty;
    private double uqty;
    private long wp_id;
    private String wp_number;
    private String wp_name;
    /**
     * device_id defaults to 0, and device_number and device_name default to null. A record with no
     * device set therefore reads 0 and null for all three.
     */
    private long device_id;
    private String device_number;
    private String device_name;
    private String note;
    /**
     * plan_time is a long that defaults to 0; the class gives it no unit.
     */
    private long plan_time;

    /**
     * This pair sits above the constructor but works like every other pair, delegating to
     * realmGet$plan_time and realmSet$plan_time.
     */
    public long getPlan_time() {
        return realmGet$plan_time();
    }

    public void setPlan_time(long plan_time) {
        realmSet$plan_time(plan_time);
    }

    /**
     * Calls realm$injectObjectContext only when this is a Realm proxy subclass, binding it to its
     * context. A plain instance keeps its values in its own fields.
     */
    public MesSchemeWcModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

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
     * note is null until set, and any String, including an empty one, is stored unchanged.
     */
    public String getNote() {
        return realmGet$note();
    }

    public void setNote(String note) {
        realmSet$note(note);
    }

    /**
     * The realmGet$ methods below back the public getters. Here each returns its field as is, and
     * a proxy subclass can override them to read stored values.
     */
    @Override
    public long realmGet$company_id() {
        return company_id;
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
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$note() {
        return note;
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
     * Each realmSet$ method assigns its field without validation.
     */
    @Override
    public void realmSet$company_id(long company_id) {
        this.company_id = company_id;
    }

    @Override
    public void realmSet$device_id(long device_id) {
        this.device_id = device_id;
    }

    @Override
    public void realmSet$device_name(String device_name) {
        this.device_name = device_name;
    }

    @Override
    public void realmSet$device_number(String device_number) {
        this.device_number = device_number;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$note(String note) {
        this.note = note;
    }

    @Override
    public void realmSet$plan_time(long plan_time) {
        this.plan_time = plan_time;
    }

    @Override
    public void realmSet$qty(double qty) {
        this.qty = qty;
    }

    @Override
    public void realmSet$uqty(double uqty) {
        this.uqty = uqty;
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
     * Last setter. A new field follows the same pattern of a private field, a delegating public
     * pair, and a realmGet$/realmSet$ pair.
     */
    @Override
    public void realmSet$wp_number(String wp_number) {
        this.wp_number = wp_number;
    }
}
