/*
 * Holds one field of a custom flow form as a Realm object. Its values are mostly text attributes
 * plus one int flag, and it links to user, organization, project and customer objects. Every
 * public getter and setter goes through the matching realmGet$/realmSet$ method rather than the
 * private field. For a managed object, Realm's proxy subclass overrides those methods, so reads
 * and writes reach the database row. For an unmanaged instance made with new, the
 * realmGet$/realmSet$ bodies below read and write the plain fields. Realm keeps at most one stored
 * row per id, because id is the primary key.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyCustomFlowFieldRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Extending RealmObject gives this class its own Realm table. The proxy interface declares the
 * realmGet$/realmSet$ pairs that every public accessor calls.
 */
public class MyCustomFlowField extends RealmObject implements Serializable, MyCustomFlowFieldRealmProxyInterface {
    /**
     * Primary key. copyToRealm with an id that is already stored throws, while copyToRealmOrUpdate
     * overwrites that row. An unset id is 0, so two new objects both left at 0 collide under that
     * rule.
     */
    @PrimaryKey
    private long id;
    /**
     * Most attributes, including flags such as is_required and is_disable, are kept as String.
     * Nothing here parses or checks them, so any text, or null, is stored as given.
     */
    private String field_id;
    private String field_name;
    private String field_value;
    private String field_type;
    private String field_length;
    private String is_required;
    private String is_disable;
    /**
     * Unlike is_disable, this flag is a primitive int, so it can never be null and reads 0 until
     * set.
     */
    private int if_disable_click;
    private String option_value;
    /**
     * user_picker, org_picker, project and customer each point to another stored Realm object
     * rather than holding a value of their own. null leaves the link empty.
     */
    private MyUser user_picker;
    private MyOrganization org_picker;
    /**
     * order is a String here, whereas MyOrganization keeps its order as an int. Sorting on this
     * column therefore compares text, so "10" comes before "9".
     */
    private String order;
    private String post_id;
    private String store;
    private String supplier;
    private MyProject project;
    private MyCustomer customer;
    private String level;
    private String scale;
    private String workflow_id;
    private String company_id;
    private String flow;

    /**
     * Realm's proxy subclass runs this constructor too, and the instanceof check lets it attach to
     * its Realm context at creation. A plain new MyCustomFlowField() skips the call and stays
     * unmanaged until it is copied into a Realm.
     */
    public MyCustomFlowField() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Public accessors call realmGet$id instead of reading id, so a proxy's override is used.
     * Reading the field directly on a managed object would bypass the database.
     */
    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getField_id() {
        return realmGet$field_id();
    }

    public void setField_id(String field_id) {
        realmSet$field_id(field_id);
    }

    public String getField_name() {
        return realmGet$field_name();
    }

    public void setField_name(String field_name) {
        realmSet$field_name(field_name);
    }

    public String getField_value() {
        return realmGet$field_value();
    }

    public void setField_value(String field_value) {
        realmSet$field_value(field_value);
    }

    public String getField_type() {
        return realmGet$field_type();
    }

    public void setField_type(String field_type) {
        realmSet$field_type(field_type);
    }

    public String getField_length() {
        return realmGet$field_length();
    }

    public void setField_length(String field_length) {
        realmSet$field_length(field_length);
    }

    public String getIs_required() {
        return realmGet$is_required();
    }

    public void setIs_required(String is_required) {
        realmSet$is_required(is_required);
    }

    public String getIs_disable() {
        return realmGet$is_disable();
    }

    public void setIs_disable(String is_disable) {
        realmSet$is_disable(is_disable);
    }

    /**
     * Returns a primitive, so an unset flag comes back as 0, never null.
     */
    public int getIf_disable_click() {
        return realmGet$if_disable_click();
    }

    public void setIf_disable_click(int if_disable_click) {
        realmSet$if_disable_click(if_disable_click);
    }

    public String getOption_value() {
        return realmGet$option_value();
    }

    public void setOption_value(String option_value) {
        realmSet$option_value(option_value);
    }

    /**
     * Returns the linked MyUser, or null when no link has been set.
     */
    public MyUser getUser_picker() {
        return realmGet$user_picker();
    }

    public void setUser_picker(MyUser user_picker) {
        realmSet$user_picker(user_picker);
    }

    public MyOrganization getOrg_picker() {
        return realmGet$org_picker();
    }

    public void setOrg_picker(MyOrganization org_picker) {
        realmSet$org_picker(org_picker);
    }

    public String getOrder() {
        return realmGet$order();
    }

    public void setOrder(String order) {
        realmSet$order(order);
    }

    public String getPost_id() {
        return realmGet$post_id();
    }

    public void setPost_id(String post_id) {
        realmSet$post_id(post_id);
    }

    public String getStore() {
        return realmGet$store();
    }

    public void setStore(String store) {
        realmSet$store(store);
    }

    public String getSupplier() {
        return realmGet$supplier();
    }

    public void setSupplier(String supplier) {
        realmSet$supplier(supplier);
    }

    public MyProject getProject() {
        return realmGet$project();
    }

    public void setProject(MyProject project) {
        realmSet$project(project);
    }

    public MyCustomer getCustomer() {
        return realmGet$customer();
    }

    public void setCustomer(MyCustomer customer) {
        realmSet$customer(customer);
    }

    public String getLevel() {
        return realmGet$level();
    }

    public void setLevel(String level) {
        realmSet$level(level);
    }

    public String getScale() {
        return realmGet$scale();
    }

    public void setScale(String scale) {
        realmSet$scale(scale);
    }

    public String getWorkflow_id() {
        return realmGet$workflow_id();
    }

    public void setWorkflow_id(String workflow_id) {
        realmSet$workflow_id(workflow_id);
    }

    public String getCompany_id() {
        return realmGet$company_id();
    }

    public void setCompany_id(String company_id) {
        realmSet$company_id(company_id);
    }

    public String getFlow() {
        return realmGet$flow();
    }

    public void setFlow(String flow) {
        realmSet$flow(flow);
    }

    /**
     * For an unmanaged object these realmGet$/realmSet$ overrides are the storage itself: each is
     * a direct read or write of the private field with no checks. The proxy subclass replaces
     * every one of them with a database access.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long value) {
        this.id = value;
    }

    @Override
    public String realmGet$field_id() {
        return field_id;
    }

    @Override
    public void realmSet$field_id(String value) {
        this.field_id = value;
    }

    @Override
    public String realmGet$field_name() {
        return field_name;
    }

    @Override
    public void realmSet$field_name(String value) {
        this.field_name = value;
    }

    @Override
    public String realmGet$field_value() {
        return field_value;
    }

    @Override
    public void realmSet$field_value(String value) {
        this.field_value = value;
    }

    @Override
    public String realmGet$field_type() {
        return field_type;
    }

    @Override
    public void realmSet$field_type(String value) {
        this.field_type = value;
    }

    @Override
    public String realmGet$field_length() {
        return field_length;
    }

    @Override
    public void realmSet$field_length(String value) {
        this.field_length = value;
    }

    @Override
    public String realmGet$is_required() {
        return is_required;
    }

    @Override
    public void realmSet$is_required(String value) {
        this.is_required = value;
    }

    @Override
    public String realmGet$is_disable() {
        return is_disable;
    }

    @Override
    public void realmSet$is_disable(String value) {
        this.is_disable = value;
    }

    @Override
    public int realmGet$if_disable_click() {
        return if_disable_click;
    }

    @Override
    public void realmSet$if_disable_click(int value) {
        this.if_disable_click = value;
    }

    @Override
    public String realmGet$option_value() {
        return option_value;
    }

    @Override
    public void realmSet$option_value(String value) {
        this.option_value = value;
    }

    @Override
    public MyUser realmGet$user_picker() {
        return user_picker;
    }

    /**
     * Keeps the reference exactly as passed, with no copy, so on an unmanaged object later changes
     * to that MyUser show through this link.
     */
    @Override
    public void realmSet$user_picker(MyUser value) {
        this.user_picker = value;
    }

    @Override
    public MyOrganization realmGet$org_picker() {
        return org_picker;
    }

    /**
     * The target is a MyOrganization object, which has its own long primary key.
     */
    @Override
    public void realmSet$org_picker(MyOrganization value) {
        this.org_picker = value;
    }

    @Override
    public String realmGet$order() {
        return order;
    }

    @Override
    public void realmSet$order(String value) {
        this.order = value;
    }

    @Override
    public String realmGet$post_id() {
        return post_id;
    }

    @Override
    public void realmSet$post_id(String value) {
        this.post_id = value;
    }

    @Override
    public String realmGet$store() {
        return store;
    }

    @Override
    public void realmSet$store(String value) {
        this.store = value;
    }

    @Override
    public String realmGet$supplier() {
        return supplier;
    }

    @Override
    public void realmSet$supplier(String value) {
        this.supplier = value;
    }

    @Override
    public MyProject realmGet$project() {
        return project;
    }

    @Override
    public void realmSet$project(MyProject value) {
        this.project = value;
    }

    @Override
    public MyCustomer realmGet$customer() {
        return customer;
    }

    @Override
    public void realmSet$customer(MyCustomer value) {
        this.customer = value;
    }

    @Override
    public String realmGet$level() {
        return level;
    }

    @Override
    public void realmSet$level(String value) {
        this.level = value;
    }

    @Override
    public String realmGet$scale() {
        return scale;
    }

    @Override
    public void realmSet$scale(String value) {
        this.scale = value;
    }

    @Override
    public String realmGet$workflow_id() {
        return workflow_id;
    }

    @Override
    public void realmSet$workflow_id(String value) {
        this.workflow_id = value;
    }

    @Override
    public String realmGet$company_id() {
        return company_id;
    }

    @Override
    public void realmSet$company_id(String value) {
        this.company_id = value;
    }

    @Override
    public String realmGet$flow() {
        return flow;
    }

    /**
     * flow is stored as plain text, like workflow_id, and nothing here ties the two together or
     * checks either one.
     */
    @Override
    public void realmSet$flow(String value) {
        this.flow = value;
    }
}
