/*
 * A serializable get/set holder that describes one field of a supplier barcode and where it sits
 * in the scan; nothing is computed here.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.model;

import java.io.Serializable;

/**
 * A field of the supplier's barcode: code_order is the 1-based position of the field in a ";" separated scan.
 */
public class SupplierEntryItem implements Serializable {
    private String id;
    /**
     * Because it is 1-based, it maps to index code_order - 1 after splitting: for the scan A;B;C,
     * code_order 2 picks B. An unset value reads as 0, which falls before the first field.
     */
    private int code_order;
    private String db_field_name;
    private String field_name;
    private String company_id;
    /**
     * is_delete is text, not a boolean, so compare its string value.
     */
    private String is_delete;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCode_order() {
        return code_order;
    }

    public void setCode_order(int code_order) {
        this.code_order = code_order;
    }

    public String getDb_field_name() {
        return db_field_name;
    }

    public void setDb_field_name(String db_field_name) {
        this.db_field_name = db_field_name;
    }

    public String getField_name() {
        return field_name;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

}
