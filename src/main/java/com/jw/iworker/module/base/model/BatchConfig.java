/*
 * Plain data holder for one batch-configuration record: ids, batch type, open flag, dates,
 * product-type scope, batch field name and operator name. Each field has a getter and setter and
 * there is no logic. Field names keep snake_case. Flags and dates are stored as strings with no
 * parsing or checking. Setters accept null and any value.
 */
package com.jw.iworker.module.base.model;

public class BatchConfig {

    /**
     * Record id. It stays 0 until it is set.
     */
    private long id;
    private String batch_type;
    private long company_id;
    private long operator_id;
    private String open_date;
    /**
     * Kept as a String rather than a boolean. Callers must interpret its text themselves.
     */
    private String is_open;
    /**
     * Like open_date, a raw string. No date format is enforced here.
     */
    private String operate_date;
    private String product_type_scope;
    private String batch_field_name;
    private String operator_name;

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBatch_type() {
        return batch_type;
    }

    public void setBatch_type(String batch_type) {
        this.batch_type = batch_type;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public long getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(long operator_id) {
        this.operator_id = operator_id;
    }

    public String getOpen_date() {
        return open_date;
    }

    public void setOpen_date(String open_date) {
        this.open_date = open_date;
    }

    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public String getOperate_date() {
        return operate_date;
    }

    public void setOperate_date(String operate_date) {
        this.operate_date = operate_date;
    }

    public String getProduct_type_scope() {
        return product_type_scope;
    }

    public void setProduct_type_scope(String product_type_scope) {
        this.product_type_scope = product_type_scope;
    }

    public String getBatch_field_name() {
        return batch_field_name;
    }

    public void setBatch_field_name(String batch_field_name) {
        this.batch_field_name = batch_field_name;
    }
}
