/*
 * Mutable holder for one audit rule record. It has twelve private fields, each with a plain getter
 * and setter that store or return the value unchanged, with no validation, defaults or derived
 * values. Number fields start at 0 and String fields start at null until they are set, so a caller
 * cannot tell an unset id or level from an explicit 0.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

public class CustomAuditModel {

    private long id;
    /**
     * audit_scope and audit_scope_json are independent strings, and setting one never updates the
     * other, so code that changes one must keep the other in step itself.
     */
    private String audit_scope;
    private String compare_value;
    private int audit_type;
    private long wf_template_id;
    private int level_no;
    private int super_level;
    /**
     * Field names keep their underscores and the accessors follow them (getAudit_user,
     * setAudit_user). Any tool that maps by field or accessor name sees these exact names, so
     * renaming a field changes what that tool sees.
     */
    private String audit_user ;
    private long compare_field_id;
    private String audit_scope_json;
    private String compare_type;
    private String info;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAudit_scope() {
        return audit_scope;
    }

    public void setAudit_scope(String audit_scope) {
        this.audit_scope = audit_scope;
    }

    public String getCompare_value() {
        return compare_value;
    }

    public void setCompare_value(String compare_value) {
        this.compare_value = compare_value;
    }

    public int getAudit_type() {
        return audit_type;
    }

    public void setAudit_type(int audit_type) {
        this.audit_type = audit_type;
    }

    public long getWf_template_id() {
        return wf_template_id;
    }

    public void setWf_template_id(long wf_template_id) {
        this.wf_template_id = wf_template_id;
    }

    public int getLevel_no() {
        return level_no;
    }

    public void setLevel_no(int level_no) {
        this.level_no = level_no;
    }

    public int getSuper_level() {
        return super_level;
    }

    public void setSuper_level(int super_level) {
        this.super_level = super_level;
    }

    public long getCompare_field_id() {
        return compare_field_id;
    }

    public void setCompare_field_id(long compare_field_id) {
        this.compare_field_id = compare_field_id;
    }

    public String getAudit_scope_json() {
        return audit_scope_json;
    }

    public void setAudit_scope_json(String audit_scope_json) {
        this.audit_scope_json = audit_scope_json;
    }

    public String getAudit_user() {
        return audit_user;
    }

    public void setAudit_user(String audit_user) {
        this.audit_user = audit_user;
    }

    public String getCompare_type() {
        return compare_type;
    }

    public void setCompare_type(String compare_type) {
        this.compare_type = compare_type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
