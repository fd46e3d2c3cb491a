/*
 * Holds one inspection-item row of a quality standard as a Realm-stored record that is also
 * Serializable, so the same object can be saved locally and passed whole between components. Every
 * field is a plain column with a getter and setter pair and no logic, and callers fill and read it
 * field by field. For a managed Realm instance, reads and writes must go through these accessors
 * on the thread that owns the Realm, and setters must run inside a write transaction.
 */
package com.jw.iworker.module.mes.ui.query.module;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Realm needs a no-argument constructor, which the class gets implicitly because it declares none;
 * adding a constructor with arguments also requires adding an explicit empty one. No field has a
 * primary-key annotation, so Realm does not enforce a unique id, and saving two items with the
 * same id keeps both rows.
 */
public class MesQualityItemModel extends RealmObject implements Serializable {

    /**
     * Realm uses field names as column names, so renaming or retyping any field changes the stored
     * schema and needs a Realm migration.
     */
    private String page_name;
    //JSON对象 ID
    private long id;
    //质检标准表单头部ID
    private long parentid;
    //质检标准表单单身行号
    private long order_no;
    //检验项目
    private long items_id;
    /**
     * The item's number and name are stored next to items_id as copied values rather than looked
     * up from it, so all three must be set together.
     */
    private String items_number;
    private String items_name;
    // 检验标准
    private String std_up_qty;
    private String std_down_qty;
    private String tolerance;
    //值类型
    private int valtype_id;
    private String valtype_name;
    //缺省值
    private String default_value;
    //必输
    private int is_must_input;
    private String is_must_input_name;
    //取值范围
    private String view_mask;
    //备注
    private String note;
    //下拉值1
    private String value1;
    //下拉值2
    private String value2;
    //下拉值3
    private String value3;
    //下拉值4
    private String value4;
    //下拉值5
    private String value5;
    //下拉值6
    private String value6;
    //下拉值7
    private String value7;
    //下拉值8
    private String value8;
    //下拉值9
    private String value9;
    //下拉值10
    private String value10;
    //小数位
    private long length;
    /**
     * Each linked record here, and the device and wp records below, is stored as three independent
     * columns: id, name and number. An unset id reads as 0.
     */
    private long wc_id;
    private String wc_name;
    private String wc_number;
    //设备ID
    private long device_id;
    private String device_name;
    private String device_number;
    //工序id
    private long wp_id;
    private String wp_name;
    private String wp_number;
    //公司ID
    private long companyId;
    private String company_name;
    //抽样数
    private double samp_uqty;
    //合格数
    private double ok_uqty;
    //报废数
    private double scrap_uqty;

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

    public long getParentid() {
        return parentid;
    }

    public void setParentid(long parentid) {
        this.parentid = parentid;
    }

    public long getItems_id() {
        return items_id;
    }

    public void setItems_id(long items_id) {
        this.items_id = items_id;
    }

    public String getItems_number() {
        return items_number;
    }

    public void setItems_number(String items_number) {
        this.items_number = items_number;
    }

    public String getItems_name() {
        return items_name;
    }

    public void setItems_name(String items_name) {
        this.items_name = items_name;
    }

    public String getValtype_name() {
        return valtype_name;
    }

    public void setValtype_name(String valtype_name) {
        this.valtype_name = valtype_name;
    }

    public String getDefault_value() {
        return default_value;
    }

    public void setDefault_value(String default_value) {
        this.default_value = default_value;
    }

    public String getView_mask() {
        return view_mask;
    }

    public void setView_mask(String view_mask) {
        this.view_mask = view_mask;
    }

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }


    public String getStd_up_qty() {
        return std_up_qty;
    }

    public void setStd_up_qty(String std_up_qty) {
        this.std_up_qty = std_up_qty;
    }

    public String getStd_down_qty() {
        return std_down_qty;
    }

    public void setStd_down_qty(String std_down_qty) {
        this.std_down_qty = std_down_qty;
    }

    public String getTolerance() {
        return tolerance;
    }

    public void setTolerance(String tolerance) {
        this.tolerance = tolerance;
    }

    public long getWp_id() {
        return wp_id;
    }

    public void setWp_id(long wp_id) {
        this.wp_id = wp_id;
    }

    public String getWp_number() {
        return wp_number;
    }

    public void setWp_number(String wp_number) {
        this.wp_number = wp_number;
    }

    public String getWp_name() {
        return wp_name;
    }

    public void setWp_name(String wp_name) {
        this.wp_name = wp_name;
    }

    public long getOrder_no() {
        return order_no;
    }

    public void setOrder_no(long order_no) {
        this.order_no = order_no;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public String getValue4() {
        return value4;
    }

    public void setValue4(String value4) {
        this.value4 = value4;
    }

    public String getValue5() {
        return value5;
    }

    public void setValue5(String value5) {
        this.value5 = value5;
    }

    public String getValue6() {
        return value6;
    }

    public void setValue6(String value6) {
        this.value6 = value6;
    }

    public String getValue7() {
        return value7;
    }

    public void setValue7(String value7) {
        this.value7 = value7;
    }

    public String getValue8() {
        return value8;
    }

    public void setValue8(String value8) {
        this.value8 = value8;
    }

    public String getValue9() {
        return value9;
    }

    public void setValue9(String value9) {
        this.value9 = value9;
    }

    public String getValue10() {
        return value10;
    }

    public void setValue10(String value10) {
        this.value10 = value10;
    }

    public long getWc_id() {
        return wc_id;
    }

    public void setWc_id(long wc_id) {
        this.wc_id = wc_id;
    }

    public String getWc_name() {
        return wc_name;
    }

    public void setWc_name(String wc_name) {
        this.wc_name = wc_name;
    }

    public String getWc_number() {
        return wc_number;
    }

    public void setWc_number(String wc_number) {
        this.wc_number = wc_number;
    }

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public String getDevice_number() {
        return device_number;
    }

    public void setDevice_number(String device_number) {
        this.device_number = device_number;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public int getValtype_id() {
        return valtype_id;
    }

    public void setValtype_id(int valtype_id) {
        this.valtype_id = valtype_id;
    }

    public String getIs_must_input_name() {
        return is_must_input_name;
    }

    public void setIs_must_input_name(String is_must_input_name) {
        this.is_must_input_name = is_must_input_name;
    }

    /**
     * Returns the raw int, and callers compare it themselves because no boolean accessor exists.
     */
    public int getIs_must_input() {
        return is_must_input;
    }

    public void setIs_must_input(int is_must_input) {
        this.is_must_input = is_must_input;
    }

    /**
     * Each of the three quantity getters returns only what its setter stored; none is computed
     * from the others.
     */
    public double getSamp_uqty() {
        return samp_uqty;
    }

    public void setSamp_uqty(double samp_uqty) {
        this.samp_uqty = samp_uqty;
    }

    public double getOk_uqty() {
        return ok_uqty;
    }

    public void setOk_uqty(double ok_uqty) {
        this.ok_uqty = ok_uqty;
    }

    public double getScrap_uqty() {
        return scrap_uqty;
    }

    public void setScrap_uqty(double scrap_uqty) {
        this.scrap_uqty = scrap_uqty;
    }
}
