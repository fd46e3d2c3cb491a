/*
 * Holds one record that Realm stores: bill, work and sku strings, double quantities, planned start
 * and end times, and a wp_wc id, number and name, plus an isChecked flag kept like any other
 * field. Public getters and setters all go through realmGet$/realmSet$ methods. In this class
 * those methods read and write the private fields, and a Realm proxy subclass can override them to
 * reach stored data. The constructor injects the Realm context only when the instance is such a
 * proxy.
 */
package com.jw.iworker.module.mes.ui.query.module;

import io.realm.MesSchemeWcCardModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MesSchemeWcCardModel extends RealmObject implements Serializable, MesSchemeWcCardModelRealmProxyInterface {
    private long id;
    private String rc_bill_no;
    private String sku_no;
    private String sku_name;
    /**
     * ok_qty and scrap_qty are Strings while qty and uqty are doubles. A caller must parse them
     * before doing arithmetic, and they read null rather than 0 when unset.
     */
    private String ok_qty;
    private String scrap_qty;
    /**
     * companyId is a String here, unlike the long ids beside it. Comparing it with a numeric id
     * needs a conversion first; for example, 12L must become "12".
     */
    private String companyId;
    private String bill_no;
    private String work_no;
    /**
     * isChecked defaults to false and is stored along with the data fields, not kept only in
     * memory.
     */
    private boolean isChecked;
    private double qty;
    private double uqty;
    private double sub_wc_qty;
    private double sub_wc_uqty;
    /**
     * plan_start_time and plan_end_time are separate longs that default to 0. Nothing here keeps
     * the start at or before the end.
     */
    private long plan_start_time;
    private long plan_end_time;
    private long  wp_wc_id;
    private String wp_wc_number;
    private String wp_wc_name;

    /**
     * A proxy subclass reaching this constructor binds itself to its Realm context through
     * realm$injectObjectContext. A plain instance skips the call and keeps its values in its own
     * fields.
     */
    public MesSchemeWcCardModel() {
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

    public String getRc_bill_no() {
        return realmGet$rc_bill_no();
    }

    public void setRc_bill_no(String rc_bill_no) {
        realmSet$rc_bill_no(rc_bill_no);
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

    public String getOk_qty() {
        return realmGet$ok_qty();
    }

    public void setOk_qty(String ok_qty) {
        realmSet$ok_qty(ok_qty);
    }

    public String getScrap_qty() {
        return realmGet$scrap_qty();
    }

    public void setScrap_qty(String scrap_qty) {
        realmSet$scrap_qty(scrap_qty);
    }

    public String getCompanyId() {
        return realmGet$companyId();
    }

    public void setCompanyId(String companyId) {
        realmSet$companyId(companyId);
    }

    /**
     * The boolean pair is named isChecked()/setChecked(), while the proxy methods keep the field
     * name as realmGet$isChecked/realmSet$isChecked. Renaming the flag means changing all four
     * methods together.
     */
    public boolean isChecked() {
        return realmGet$isChecked();
    }

    public void setChecked(boolean checked) {
        realmSet$isChecked(checked);
    }

    public String getWork_no() {
        return realmGet$work_no();
    }

    public void setWork_no(String work_no) {
        realmSet$work_no(work_no);
    }

    public String getBill_no() {
        return realmGet$bill_no();
    }

    public void setBill_no(String bill_no) {
        realmSet$bill_no(bill_no);
    }

    /**
     * qty and uqty are stored independently, and the class never derives one from the other. A
     * caller that changes qty must set uqty itself if both are to agree.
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

    /**
     * sub_wc_qty and sub_wc_uqty also start at 0.0 and are stored exactly as passed, with no link
     * to qty or uqty.
     */
    public double getSub_wc_qty() {
        return realmGet$sub_wc_qty();
    }

    public void setSub_wc_qty(double sub_wc_qty) {
        realmSet$sub_wc_qty(sub_wc_qty);
    }

    public double getSub_wc_uqty() {
        return realmGet$sub_wc_uqty();
    }

    public void setSub_wc_uqty(double sub_wc_uqty) {
        realmSet$sub_wc_uqty(sub_wc_uqty);
    }

    public long getPlan_start_time() {
        return realmGet$plan_start_time();
    }

    public void setPlan_start_time(long plan_start_time) {
        realmSet$plan_start_time(plan_start_time);
    }

    public long getPlan_end_time() {
        return realmGet$plan_end_time();
    }

    public void setPlan_end_time(long plan_end_time) {
        realmSet$plan_end_time(plan_end_time);
    }

    public long getWp_wc_id() {
        return realmGet$wp_wc_id();
    }

    public void setWp_wc_id(long wp_wc_id) {
        realmSet$wp_wc_id(wp_wc_id);
    }

    public String getWp_wc_number() {
        return realmGet$wp_wc_number();
    }

    public void setWp_wc_number(String wp_wc_number) {
        realmSet$wp_wc_number(wp_wc_number);
    }

    public String getWp_wc_name() {
        return realmGet$wp_wc_name();
    }

    public void setWp_wc_name(String wp_wc_name) {
        realmSet$wp_wc_name(wp_wc_name);
    }

    /**
     * The realmGet$ methods below back the public getters. In this class each returns its field
     * unchanged, and a proxy subclass can override them to read stored values.
     */
    @Override
    public String realmGet$bill_no() {
        return bill_no;
    }

    @Override
    public String realmGet$companyId() {
        return companyId;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isChecked() {
        return isChecked;
    }

    @Override
    public String realmGet$ok_qty() {
        return ok_qty;
    }

    @Override
    public long realmGet$plan_end_time() {
        return plan_end_time;
    }

    @Override
    public long realmGet$plan_start_time() {
        return plan_start_time;
    }

    @Override
    public double realmGet$qty() {
        return qty;
    }

    @Override
    public String realmGet$rc_bill_no() {
        return rc_bill_no;
    }

    @Override
    public String realmGet$scrap_qty() {
        return scrap_qty;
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
    public double realmGet$sub_wc_qty() {
        return sub_wc_qty;
    }

    @Override
    public double realmGet$sub_wc_uqty() {
        return sub_wc_uqty;
    }

    @Override
    public double realmGet$uqty() {
        return uqty;
    }

    @Override
    public String realmGet$work_no() {
        return work_no;
    }

    @Override
    public long realmGet$wp_wc_id() {
        return wp_wc_id;
    }

    @Override
    public String realmGet$wp_wc_name() {
        return wp_wc_name;
    }

    @Override
    public String realmGet$wp_wc_number() {
        return wp_wc_number;
    }

    /**
     * The realmSet$ methods assign their fields without checks, so null Strings and any double
     * value are kept as given.
     */
    @Override
    public void realmSet$bill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    @Override
    public void realmSet$companyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    /**
     * Stores the flag under the field name isChecked, even though the public setter is setChecked.
     */
    @Override
    public void realmSet$isChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public void realmSet$ok_qty(String ok_qty) {
        this.ok_qty = ok_qty;
    }

    @Override
    public void realmSet$plan_end_time(long plan_end_time) {
        this.plan_end_time = plan_end_time;
    }

    @Override
    public void realmSet$plan_start_time(long plan_start_time) {
        this.plan_start_time = plan_start_time;
    }

    @Override
    public void realmSet$qty(double qty) {
        this.qty = qty;
    }

    @Override
    public void realmSet$rc_bill_no(String rc_bill_no) {
        this.rc_bill_no = rc_bill_no;
    }

    @Override
    public void realmSet$scrap_qty(String scrap_qty) {
        this.scrap_qty = scrap_qty;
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
    public void realmSet$sub_wc_qty(double sub_wc_qty) {
        this.sub_wc_qty = sub_wc_qty;
    }

    @Override
    public void realmSet$sub_wc_uqty(double sub_wc_uqty) {
        this.sub_wc_uqty = sub_wc_uqty;
    }

    @Override
    public void realmSet$uqty(double uqty) {
        this.uqty = uqty;
    }

    @Override
    public void realmSet$work_no(String work_no) {
        this.work_no = work_no;
    }

    @Override
    public void realmSet$wp_wc_id(long wp_wc_id) {
        this.wp_wc_id = wp_wc_id;
    }

    @Override
    public void realmSet$wp_wc_name(String wp_wc_name) {
        this.wp_wc_name = wp_wc_name;
    }

    /**
     * Last setter. A new field needs the same set of pieces: a private field, a delegating public
     * pair, and a realmGet$/realmSet$ pair.
     */
    @Override
    public void realmSet$wp_wc_number(String wp_wc_number) {
        this.wp_wc_number = wp_wc_number;
    }
}
