/*
 * Holds one Realm-storable, serializable record made of ten String fields and one long id,
 * covering a work number, names, a plan status, a bill number, completion states and two
 * quantities. As in the sibling models, each public getter and setter forwards to a realmGet$ or
 * realmSet$ accessor. On an unmanaged instance that accessor reads or writes the field, and a
 * Realm proxy subclass can override it to reach stored data. Every field except id is a String, so
 * any numeric meaning is left to the caller.
 */
package com.jw.iworker.module.mes.ui.query.module;

import io.realm.MesWpentryPlanModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MesWpentryPlanModel extends RealmObject implements Serializable, MesWpentryPlanModelRealmProxyInterface {
    /*规划执行单号*/
    private String work_no;
    /*需求产品*/
    private String sku_name;
    /*流程名称*/
    private String wpnames;
    /*计划状态*/
    private String plan_status_name;
    /*生成计划号*/
    private String rc_bill_no;
    /*接单员*/
    private String employee_name;
    /*工单完工情况*/
    private String upwp_isover;
    /**
     * id is the only non-String field; a fresh unmanaged instance reports 0 here and null for
     * every String until a setter runs.
     */
    private long id;
    /*总需求数量*/
    private String uqty;
    /*已完成数量*/
    private String exe_uqty;
    /*工序完工情况*/
    private String upwp_statues;

    /**
     * A plain new instance skips the injection and keeps its values only in the fields.
     */
    public MesWpentryPlanModel() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getPlan_status_name() {
        return realmGet$plan_status_name();
    }

    public void setPlan_status_name(String plan_status_name) {
        realmSet$plan_status_name(plan_status_name);
    }

    public String getWork_no() {
        return realmGet$work_no();
    }

    public void setWork_no(String work_no) {
        realmSet$work_no(work_no);
    }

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

    public String getWpnames() {
        return realmGet$wpnames();
    }

    public void setWpnames(String wpnames) {
        realmSet$wpnames(wpnames);
    }

    public String getEmployee_name() {
        return realmGet$employee_name();
    }

    public void setEmployee_name(String employee_name) {
        realmSet$employee_name(employee_name);
    }

    public String getUpwp_isover() {
        return realmGet$upwp_isover();
    }

    public void setUpwp_isover(String upwp_isover) {
        realmSet$upwp_isover(upwp_isover);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    /**
     * uqty and exe_uqty hold quantities as text, so a value such as "12.5" comes back exactly as
     * stored; comparing or summing them needs parsing by the caller, which can fail on empty or
     * non-numeric text.
     */
    public String getUqty() {
        return realmGet$uqty();
    }

    public void setUqty(String uqty) {
        realmSet$uqty(uqty);
    }

    public String getExe_uqty() {
        return realmGet$exe_uqty();
    }

    public void setExe_uqty(String exe_uqty) {
        realmSet$exe_uqty(exe_uqty);
    }

    public String getUpwp_statues() {
        return realmGet$upwp_statues();
    }

    public void setUpwp_statues(String upwp_statues) {
        realmSet$upwp_statues(upwp_statues);
    }

    /**
     * The realmGet$ methods return the fields for the unmanaged case; proxies override them, which
     * is why the getters above never read a field directly.
     */
    @Override
    public String realmGet$employee_name() {
        return employee_name;
    }

    @Override
    public String realmGet$exe_uqty() {
        return exe_uqty;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$plan_status_name() {
        return plan_status_name;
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
    public String realmGet$upwp_isover() {
        return upwp_isover;
    }

    @Override
    public String realmGet$upwp_statues() {
        return upwp_statues;
    }

    @Override
    public String realmGet$uqty() {
        return uqty;
    }

    @Override
    public String realmGet$work_no() {
        return work_no;
    }

    @Override
    public String realmGet$wpnames() {
        return wpnames;
    }

    /**
     * The realmSet$ methods assign without validation, so null, empty or non-numeric text is
     * stored as given, and the last write wins.
     */
    @Override
    public void realmSet$employee_name(String value) {
        employee_name = value;
    }

    @Override
    public void realmSet$exe_uqty(String value) {
        exe_uqty = value;
    }

    @Override
    public void realmSet$id(long value) {
        id = value;
    }

    @Override
    public void realmSet$plan_status_name(String value) {
        plan_status_name = value;
    }

    @Override
    public void realmSet$rc_bill_no(String value) {
        rc_bill_no = value;
    }

    @Override
    public void realmSet$sku_name(String value) {
        sku_name = value;
    }

    @Override
    public void realmSet$upwp_isover(String value) {
        upwp_isover = value;
    }

    @Override
    public void realmSet$upwp_statues(String value) {
        upwp_statues = value;
    }

    @Override
    public void realmSet$uqty(String value) {
        uqty = value;
    }

    @Override
    public void realmSet$work_no(String value) {
        work_no = value;
    }

    @Override
    public void realmSet$wpnames(String value) {
        wpnames = value;
    }
}
