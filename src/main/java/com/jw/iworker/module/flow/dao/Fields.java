/*
 * Realm-persisted, serializable custom field whose every scalar, numbers and flags included, is a
 * String. A caller must therefore parse scale, field_length, level, order and the is_ flags before
 * using them as numbers or booleans. customer and project are links to other Realm objects rather
 * than ids, and each is null when not set.
 */
package com.jw.iworker.module.flow.dao;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * One custom field of a custom flow as the server sends it. Every value arrives as a string;
 * customer and project are set when the field links to one.
 */
public class Fields extends RealmObject implements Serializable {
    /**
     * The string id is the Realm primary key, so two fields with the same id cannot both be
     * stored.
     */
    @PrimaryKey
    private String id;
    private String post_id;
    private String workflow_id;
    private String field_id;
    private String field_name;
    /**
     * field_type is a free string; nothing here restricts it to known values or ties it to which
     * of field_value, option_value, customer or project is filled.
     */
    private String field_type;
    /**
     * scale and field_length are strings, so a missing or non-numeric value is stored as is and
     * fails only when a caller parses it.
     */
    private String scale;
    private String field_length;
    /**
     * field_value and option_value are two separate strings; setting one leaves the other
     * unchanged.
     */
    private String field_value;
    private String option_value;
    private String level;
    private String company_id;
    /**
     * is_disable is a string rather than a boolean, so a caller must compare its text; a null
     * value is neither true nor false here.
     */
    private String is_disable;
    /**
     * order is a string, so sorting fields by it compares text unless the caller parses it: as
     * text "10" sorts before "9".
     */
    private String order;
    /**
     * is_required, like is_disable, is text; the requirement is not enforced anywhere in this
     * class.
     */
    private String is_required;
    /**
     * customer and project are Realm links, so a stored field row points at stored Customer and
     * Project rows rather than carrying their names inline.
     */
    private Customer customer;
    private Project project;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getWorkflow_id() {
        return workflow_id;
    }

    public void setWorkflow_id(String workflow_id) {
        this.workflow_id = workflow_id;
    }

    public String getField_id() {
        return field_id;
    }

    public void setField_id(String field_id) {
        this.field_id = field_id;
    }

    public String getField_name() {
        return field_name;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    public String getField_type() {
        return field_type;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getField_length() {
        return field_length;
    }

    public void setField_length(String field_length) {
        this.field_length = field_length;
    }

    public String getField_value() {
        return field_value;
    }

    public void setField_value(String field_value) {
        this.field_value = field_value;
    }

    public String getOption_value() {
        return option_value;
    }

    public void setOption_value(String option_value) {
        this.option_value = option_value;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getIs_disable() {
        return is_disable;
    }

    public void setIs_disable(String is_disable) {
        this.is_disable = is_disable;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getIs_required() {
        return is_required;
    }

    public void setIs_required(String is_required) {
        this.is_required = is_required;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }
}
