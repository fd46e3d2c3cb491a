/*
 * Holds one persisted row of SKU, unit, quantity, note and company data as a Realm object that can
 * also travel through Java serialization. Every field has a plain getter and setter with no checks
 * or derived values. The only field with a starting value other than its type default is
 * isChecked, which the constructor sets.
 */
package com.jw.iworker.module.mes.ui.query.module;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Because it extends RealmObject, each non-static field is a Realm column, so renaming, removing
 * or retyping one changes the schema and needs a migration; with no serialVersionUID declared, the
 * same change also alters the computed id, and previously serialized instances stop deserializing.
 */
public class MaBomEntryModel extends RealmObject implements Serializable {

    /**
     * Numeric fields start at 0 and String fields at null until a setter runs, and the getters
     * hand those values back unchanged.
     */
    private long id;
    private long companyId;
    private long parentId;
    private long sku_id;
    private String sku_no;
    private String sku_name;
    private long unit_id;
    private int is_open_multi_unit;
    private long unit_group_id;
    private long usually_unit_id;
    private String usually_unit_name;
    private int usually_unit_accuracy;
    /**
     * Rates and quantities are doubles, so arithmetic on them carries binary rounding: 0.1 plus
     * 0.2 gives 0.30000000000000004.
     */
    private double usually_unit_exchange_rate;
    private String product_detail;
    private double actual_qty;
    private String note;
    private int is_batching_id;
    private String unit;
    private int unit_decimal;
    private double usually_actual_qty;
    private String company_name;
    private boolean isChecked;
    private String unit_group_name;//多规格组名称


    /**
     * Realm needs a public no-argument constructor, so this one must stay; isChecked starts true
     * only for instances made with new, while a managed instance read from Realm reports its
     * stored value.
     */
    public MaBomEntryModel() {
        this.isChecked = true;
    }

    /**
     * The isChecked/setChecked pair gives bean-style tools such as fastjson a property named
     * checked, whereas Realm names the column after the field, isChecked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * On a Realm-managed instance this setter, like every other setter here, must run inside a
     * write transaction on the thread that owns that Realm; on an unmanaged instance it only
     * assigns the field.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getSku_id() {
        return sku_id;
    }

    public void setSku_id(long sku_id) {
        this.sku_id = sku_id;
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

    public long getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(long unit_id) {
        this.unit_id = unit_id;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getUnit_decimal() {
        return unit_decimal;
    }

    public void setUnit_decimal(int unit_decimal) {
        this.unit_decimal = unit_decimal;
    }

    public double getUsually_unit_exchange_rate() {
        return usually_unit_exchange_rate;
    }

    public void setUsually_unit_exchange_rate(double usually_unit_exchange_rate) {
        this.usually_unit_exchange_rate = usually_unit_exchange_rate;
    }

    /**
     * Kept as an int rather than a boolean, and nothing here limits it to particular values.
     */
    public int getIs_open_multi_unit() {
        return is_open_multi_unit;
    }

    public void setIs_open_multi_unit(int is_open_multi_unit) {
        this.is_open_multi_unit = is_open_multi_unit;
    }

    public long getUnit_group_id() {
        return unit_group_id;
    }

    public void setUnit_group_id(long unit_group_id) {
        this.unit_group_id = unit_group_id;
    }

    public String getUnit_group_name() {
        return unit_group_name;
    }

    public void setUnit_group_name(String unit_group_name) {
        this.unit_group_name = unit_group_name;
    }

    public long getUsually_unit_id() {
        return usually_unit_id;
    }

    public void setUsually_unit_id(long usually_unit_id) {
        this.usually_unit_id = usually_unit_id;
    }

    public String getUsually_unit_name() {
        return usually_unit_name;
    }

    public void setUsually_unit_name(String usually_unit_name) {
        this.usually_unit_name = usually_unit_name;
    }

    public int getUsually_unit_accuracy() {
        return usually_unit_accuracy;
    }

    public void setUsually_unit_accuracy(int usually_unit_accuracy) {
        this.usually_unit_accuracy = usually_unit_accuracy;
    }

    public String getProduct_detail() {
        return product_detail;
    }

    public void setProduct_detail(String product_detail) {
        this.product_detail = product_detail;
    }

    public double getActual_qty() {
        return actual_qty;
    }

    public void setActual_qty(double actual_qty) {
        this.actual_qty = actual_qty;
    }

    /**
     * Nothing here computes this from actual_qty or usually_unit_exchange_rate; each setter
     * changes only its own field, so related quantities are kept in step only by the callers.
     */
    public double getUsually_actual_qty() {
        return usually_actual_qty;
    }

    public void setUsually_actual_qty(double usually_actual_qty) {
        this.usually_actual_qty = usually_actual_qty;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getIs_batching_id() {
        return is_batching_id;
    }

    public void setIs_batching_id(int is_batching_id) {
        this.is_batching_id = is_batching_id;
    }
}
