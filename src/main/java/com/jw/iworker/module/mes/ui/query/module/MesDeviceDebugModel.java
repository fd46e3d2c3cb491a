/*
 * Holds one device debug record as a Realm object that can also be serialized: bill and device
 * identity, type and status ids with their names, notes, a summed time, card and SKU references,
 * quantities, unit data and a selection flag. Every public getter and setter goes through its
 * matching realmGet$ or realmSet$ method, and on a plain instance those read and write the private
 * field directly. When the instance is a Realm proxy, the constructor injects its object context,
 * and the proxy's overrides of those methods are reached instead of the fields.
 */
package com.jw.iworker.module.mes.ui.query.module;

import io.realm.MesDeviceDebugModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 设备调试记录
 */

@SuppressWarnings("serial")
public class MesDeviceDebugModel extends RealmObject implements Serializable, MesDeviceDebugModelRealmProxyInterface {

    /**
     * With no serialVersionUID declared, Java derives the serialization id from the class shape,
     * so adding or removing a field stops older serialized copies from being read back. The id is
     * a plain long with no primary-key mark, so nothing here enforces uniqueness.
     */
    private long id;
    /**
     * bill_no and the other String fields stay null until set; none has a default or an
     * empty-string fallback.
     */
    private String bill_no;
    /**
     * device_id sits beside device_number and device_name; the three are set independently and
     * never checked against each other.
     */
    private long device_id;
    private String device_number;
    private String device_name;
    /**
     * type_id and type_name are kept separately, so setting one leaves the other unchanged and
     * callers set both to keep them in step. The same holds for status_id and status_name.
     */
    private int type_id;
    private String type_name;
    private int status_id;
    private String status_name;
    private String debug_describe;
    private String note;
    /**
     * A plain double with no unit fixed here; this class only stores and returns it and never sums
     * anything into it.
     */
    private double sum_times;
    /**
     * rc_id, rc_no and the SKU fields are plain values rather than Realm links, so nothing here
     * loads or checks the card or product they name.
     */
    private long rc_id;
    private String rc_no;
    private long sku_id;
    private String sku_no;
    private String sku_name;
    /**
     * rc_qty and rc_uqty, like output_qty and output_uqty, are independent doubles. Nothing here
     * computes one from the other or applies usually_unit_exchange_rate or unit_decimal to them.
     */
    private double rc_qty;
    private double rc_uqty;
    private double output_qty;
    private double output_uqty;
    private long unit_id;
    private String unit;
    /**
     * An int stored as given; this class rounds no quantity with it.
     */
    private int unit_decimal;
    private double usually_unit_exchange_rate;
    /**
     * Goes through the same realmGet$ and realmSet$ pair as the record data, so on a managed
     * instance changing it is a change to stored data like any other field.
     */
    private boolean isSelected;

    /**
     * Runs for plain instances created by app code and for Realm proxy instances. Only proxies get
     * the context injection, so unmanaged objects keep using the private fields.
     */
    public MesDeviceDebugModel() {
        super();
        // managed proxies need their Realm context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Calls realmGet$id rather than reading id, so a managed proxy's override answers; reading the
     * field directly would bypass the proxy.
     */
    public long getId() {
        return realmGet$id();
    }

    /**
     * Routes through realmSet$id. On a managed proxy, Realm requires an open write transaction for
     * this set, while a plain instance just stores the value.
     */
    public void setId(long id) {
        realmSet$id(id);
    }

    public String getBill_no() {
        return realmGet$bill_no();
    }

    public void setBill_no(String bill_no) {
        realmSet$bill_no(bill_no);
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

    public int getType_id() {
        return realmGet$type_id();
    }

    public void setType_id(int type_id) {
        realmSet$type_id(type_id);
    }

    public String getType_name() {
        return realmGet$type_name();
    }

    public void setType_name(String type_name) {
        realmSet$type_name(type_name);
    }

    public int getStatus_id() {
        return realmGet$status_id();
    }

    public void setStatus_id(int status_id) {
        realmSet$status_id(status_id);
    }

    public String getStatus_name() {
        return realmGet$status_name();
    }

    public void setStatus_name(String status_name) {
        realmSet$status_name(status_name);
    }

    public String getDebug_describe() {
        return realmGet$debug_describe();
    }

    public void setDebug_describe(String debug_describe) {
        realmSet$debug_describe(debug_describe);
    }

    public String getNote() {
        return realmGet$note();
    }

    public void setNote(String note) {
        realmSet$note(note);
    }

    public double getSum_times() {
        return realmGet$sum_times();
    }

    public void setSum_times(double sum_times) {
        realmSet$sum_times(sum_times);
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

    public double getRc_qty() {
        return realmGet$rc_qty();
    }

    public void setRc_qty(double rc_qty) {
        realmSet$rc_qty(rc_qty);
    }

    public double getRc_uqty() {
        return realmGet$rc_uqty();
    }

    public void setRc_uqty(double rc_uqty) {
        realmSet$rc_uqty(rc_uqty);
    }

    public double getOutput_qty() {
        return realmGet$output_qty();
    }

    public void setOutput_qty(double output_qty) {
        realmSet$output_qty(output_qty);
    }

    public double getOutput_uqty() {
        return realmGet$output_uqty();
    }

    public void setOutput_uqty(double output_uqty) {
        realmSet$output_uqty(output_uqty);
    }

    public long getUnit_id() {
        return realmGet$unit_id();
    }

    public void setUnit_id(long unit_id) {
        realmSet$unit_id(unit_id);
    }

    public String getUnit() {
        return realmGet$unit();
    }

    public void setUnit(String unit) {
        realmSet$unit(unit);
    }

    public int getUnit_decimal() {
        return realmGet$unit_decimal();
    }

    public void setUnit_decimal(int unit_decimal) {
        realmSet$unit_decimal(unit_decimal);
    }

    public double getUsually_unit_exchange_rate() {
        return realmGet$usually_unit_exchange_rate();
    }

    public void setUsually_unit_exchange_rate(double usually_unit_exchange_rate) {
        realmSet$usually_unit_exchange_rate(usually_unit_exchange_rate);
    }

    /**
     * Uses the boolean is/set naming form, unlike the other get/set pairs, but still routes
     * through realmGet$isSelected and realmSet$isSelected.
     */
    public boolean isSelected() {
        return realmGet$isSelected();
    }

    public void setSelected(boolean isSelected) {
        realmSet$isSelected(isSelected);
    }

    /**
     * The realmGet$ and realmSet$ methods implement the proxy interface and are the only methods
     * here that touch the fields. Each returns or assigns its field with no conversion, null check
     * or range check, and their names must keep matching the fields because the public accessors
     * depend on them.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public String realmGet$bill_no() {
        return bill_no;
    }

    @Override
    public void realmSet$bill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    @Override
    public long realmGet$device_id() {
        return device_id;
    }

    @Override
    public void realmSet$device_id(long device_id) {
        this.device_id = device_id;
    }

    @Override
    public String realmGet$device_number() {
        return device_number;
    }

    @Override
    public void realmSet$device_number(String device_number) {
        this.device_number = device_number;
    }

    @Override
    public String realmGet$device_name() {
        return device_name;
    }

    @Override
    public void realmSet$device_name(String device_name) {
        this.device_name = device_name;
    }

    @Override
    public int realmGet$type_id() {
        return type_id;
    }

    @Override
    public void realmSet$type_id(int type_id) {
        this.type_id = type_id;
    }

    @Override
    public String realmGet$type_name() {
        return type_name;
    }

    @Override
    public void realmSet$type_name(String type_name) {
        this.type_name = type_name;
    }

    @Override
    public int realmGet$status_id() {
        return status_id;
    }

    @Override
    public void realmSet$status_id(int status_id) {
        this.status_id = status_id;
    }

    @Override
    public String realmGet$status_name() {
        return status_name;
    }

    @Override
    public void realmSet$status_name(String status_name) {
        this.status_name = status_name;
    }

    @Override
    public String realmGet$debug_describe() {
        return debug_describe;
    }

    @Override
    public void realmSet$debug_describe(String debug_describe) {
        this.debug_describe = debug_describe;
    }

    @Override
    public String realmGet$note() {
        return note;
    }

    @Override
    public void realmSet$note(String note) {
        this.note = note;
    }

    @Override
    public double realmGet$sum_times() {
        return sum_times;
    }

    @Override
    public void realmSet$sum_times(double sum_times) {
        this.sum_times = sum_times;
    }

    @Override
    public long realmGet$rc_id() {
        return rc_id;
    }

    @Override
    public void realmSet$rc_id(long rc_id) {
        this.rc_id = rc_id;
    }

    @Override
    public String realmGet$rc_no() {
        return rc_no;
    }

    @Override
    public void realmSet$rc_no(String rc_no) {
        this.rc_no = rc_no;
    }

    @Override
    public long realmGet$sku_id() {
        return sku_id;
    }

    @Override
    public void realmSet$sku_id(long sku_id) {
        this.sku_id = sku_id;
    }

    @Override
    public String realmGet$sku_no() {
        return sku_no;
    }

    @Override
    public void realmSet$sku_no(String sku_no) {
        this.sku_no = sku_no;
    }

    @Override
    public String realmGet$sku_name() {
        return sku_name;
    }

    @Override
    public void realmSet$sku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    @Override
    public double realmGet$rc_qty() {
        return rc_qty;
    }

    @Override
    public void realmSet$rc_qty(double rc_qty) {
        this.rc_qty = rc_qty;
    }

    @Override
    public double realmGet$rc_uqty() {
        return rc_uqty;
    }

    @Override
    public void realmSet$rc_uqty(double rc_uqty) {
        this.rc_uqty = rc_uqty;
    }

    @Override
    public double realmGet$output_qty() {
        return output_qty;
    }

    @Override
    public void realmSet$output_qty(double output_qty) {
        this.output_qty = output_qty;
    }

    @Override
    public double realmGet$output_uqty() {
        return output_uqty;
    }

    @Override
    public void realmSet$output_uqty(double output_uqty) {
        this.output_uqty = output_uqty;
    }

    @Override
    public long realmGet$unit_id() {
        return unit_id;
    }

    @Override
    public void realmSet$unit_id(long unit_id) {
        this.unit_id = unit_id;
    }

    @Override
    public String realmGet$unit() {
        return unit;
    }

    @Override
    public void realmSet$unit(String unit) {
        this.unit = unit;
    }

    @Override
    public int realmGet$unit_decimal() {
        return unit_decimal;
    }

    @Override
    public void realmSet$unit_decimal(int unit_decimal) {
        this.unit_decimal = unit_decimal;
    }

    @Override
    public double realmGet$usually_unit_exchange_rate() {
        return usually_unit_exchange_rate;
    }

    @Override
    public void realmSet$usually_unit_exchange_rate(double usually_unit_exchange_rate) {
        this.usually_unit_exchange_rate = usually_unit_exchange_rate;
    }

    @Override
    public boolean realmGet$isSelected() {
        return isSelected;
    }

    /**
     * Like every realmSet$ here, assigns without validation; on a managed instance the proxy's
     * override runs in place of this body.
     */
    @Override
    public void realmSet$isSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
