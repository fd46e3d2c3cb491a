/*
 * Holds a task flow custom field and its value as plain fields with direct getters and setters.
 * There are no realmGet$/realmSet$ methods, no proxy interface and no context injection here. No
 * primary key is declared, so rows with the same id can coexist in a Realm, and
 * copyToRealmOrUpdate cannot be used with this class.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * A custom field of a task flow with its value, parsed by MyTaskFlowFieldsHelper; customer, business
 * and project hold the linked record of a field of those types.
 */
public class MyTaskFlowCustomerFields extends RealmObject implements Serializable {
    /**
     * Not a primary key, so keeping ids unique is up to callers.
     */
    private long id;
    private long field_id;
    private String name;
    private String description;
    /**
     * A boxed Integer that can be null when the field carries no such value, and unboxing a null
     * into an int throws NullPointerException. The same holds for date_type, scale, length, size
     * and order.
     */
    private Integer type;
    private Integer date_type;
    private Integer scale;
    private Integer length;
    private Integer size;
    private Integer order;
    /**
     * A plain int, unlike its boxed neighbours, so it defaults to 0 rather than null.
     */
    private int is_required;
    private String visible_scope;
    private String input_scope;
    /**
     * Both booleans default to false when never set.
     */
    private boolean input_enable;
    private boolean can_view;
    /**
     * option_value, value and customerOption are raw strings, and no parsing happens in this
     * class.
     */
    private String option_value;
    private String value;
    private String customerOption;
    /**
     * Kept as a String although the other ids here are long, so convert it before comparing it
     * with numeric ids.
     */
    private String relation_post_id;
    /**
     * customer, business and project are each null when no record is linked. Nothing here clears
     * the other two when one is set, so more than one can be present.
     */
    private MyCustomer customer;
    private MyBusiness business;
    private MyProject project;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getField_id() {
        return field_id;
    }

    public void setField_id(long field_id) {
        this.field_id = field_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getDate_type() {
        return date_type;
    }

    public void setDate_type(Integer date_type) {
        this.date_type = date_type;
    }

    public Integer getScale() {
        return scale;
    }

    public void setScale(Integer scale) {
        this.scale = scale;
    }

    public Integer getLength() {
        return length;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public int getIs_required() {
        return is_required;
    }

    public void setIs_required(int is_required) {
        this.is_required = is_required;
    }

    public String getVisible_scope() {
        return visible_scope;
    }

    public void setVisible_scope(String visible_scope) {
        this.visible_scope = visible_scope;
    }

    public String getInput_scope() {
        return input_scope;
    }

    public void setInput_scope(String input_scope) {
        this.input_scope = input_scope;
    }

    public boolean isInput_enable() {
        return input_enable;
    }

    public void setInput_enable(boolean input_enable) {
        this.input_enable = input_enable;
    }

    public boolean isCan_view() {
        return can_view;
    }

    public void setCan_view(boolean can_view) {
        this.can_view = can_view;
    }

    public String getOption_value() {
        return option_value;
    }

    public void setOption_value(String option_value) {
        this.option_value = option_value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCustomerOption() {
        return customerOption;
    }

    public void setCustomerOption(String customerOption) {
        this.customerOption = customerOption;
    }

    public String getRelation_post_id() {
        return relation_post_id;
    }

    public void setRelation_post_id(String relation_post_id) {
        this.relation_post_id = relation_post_id;
    }

    public MyCustomer getCustomer() {
        return customer;
    }

    public void setCustomer(MyCustomer customer) {
        this.customer = customer;
    }

    public MyBusiness getBusiness() {
        return business;
    }

    public void setBusiness(MyBusiness business) {
        this.business = business;
    }

    public MyProject getProject() {
        return project;
    }

    public void setProject(MyProject project) {
        this.project = project;
    }
}
