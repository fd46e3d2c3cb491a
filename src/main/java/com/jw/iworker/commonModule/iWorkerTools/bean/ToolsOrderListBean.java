/*
 * Serializable holder for one row of an order list, filled field by field from JSON by
 * ToolsOrderListHelper.parsToolsOrderListBean. Fields whose keys are absent from the JSON keep
 * Java defaults, 0 for numbers and null for strings, so an id of 0 cannot be told apart from a
 * missing one. Two fields carry the same status text, and initial_data keeps the whole source JSON
 * for callers that need keys this class does not map.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import java.io.Serializable;

public class ToolsOrderListBean implements Serializable {
    private long builderId;//创建人id
    /**
     * Filled from the same JSON key as billStateName, so after parsing the two hold identical
     * text; calling only one of the two setters later puts them out of step.
     */
    private String bill_status_name;//单据状态
    private String builderName;//创建人名称
    private long billId;//单据id
    private String bill_no;
    private String bill_number;
    /**
     * Read from bill_date as a long, unlike build_date which is a double; the helper sets it only
     * when the JSON value is non-null.
     */
    private long bill_date;
    /**
     * Stored as a double parsed with getDoubleValue, so an amount like 12.5 keeps its fraction.
     */
    private double bill_amount;
    private String objectKey;
    private long dataId;
    private long id;
    private String source;
    private String name;
    private String billStateName;//单据状态
    private String objectName;
    private String stock_in_name;//仓库名称
    /**
     * Held as a double, so a whole-number value from the JSON comes back from getBuild_date as a
     * floating-point number; convert it before treating it as a long.
     */
    private double build_date;
    private String supplier_name;//供应商名字
    private String bill_type_name;//单据类型
    /**
     * Text of the complete JSON object this bean was parsed from, so it also carries keys that no
     * field here maps.
     */
    private String initial_data;

    public String getInitial_data() {
        return initial_data;
    }

    public void setInitial_data(String initial_data) {
        this.initial_data = initial_data;
    }

    public double getBill_amount() {
        return bill_amount;
    }

    public void setBill_amount(double bill_amount) {
        this.bill_amount = bill_amount;
    }

    public long getBill_date() {
        return bill_date;
    }

    public void setBill_date(long bill_date) {
        this.bill_date = bill_date;
    }

    public long getBuilderId() {
        return builderId;
    }

    public void setBuilderId(long builderId) {
        this.builderId = builderId;
    }

    public String getBuilderName() {
        return builderName;
    }

    public void setBuilderName(String builderName) {
        this.builderName = builderName;
    }

    public long getBillId() {
        return billId;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }

    public String getBill_number() {
        return bill_number;
    }

    public void setBill_number(String bill_number) {
        this.bill_number = bill_number;
    }

    public String getBillStateName() {
        return billStateName;
    }

    public void setBillStateName(String billStateName) {
        this.billStateName = billStateName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public double getBuild_date() {
        return build_date;
    }

    public void setBuild_date(double build_date) {
        this.build_date = build_date;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getStock_in_name() {
        return stock_in_name;
    }

    public void setStock_in_name(String stock_in_name) {
        this.stock_in_name = stock_in_name;
    }

    public String getBill_type_name() {
        return bill_type_name;
    }

    public void setBill_type_name(String bill_type_name) {
        this.bill_type_name = bill_type_name;
    }

    public String getBill_status_name() {
        return bill_status_name;
    }

    public void setBill_status_name(String bill_status_name) {
        this.bill_status_name = bill_status_name;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
