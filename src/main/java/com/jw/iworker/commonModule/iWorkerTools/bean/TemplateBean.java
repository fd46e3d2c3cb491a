/*
 * Realm-persisted view template stored as a row keyed by id, with most of its structure held as
 * raw strings such as view items, configs, default data and the original JSON. Each public getter
 * and setter goes through a realmGet$ or realmSet$ accessor from TemplateBeanRealmProxyInterface
 * instead of touching the field. When Realm hands out a managed proxy subclass that overrides
 * those accessors, reads and writes reach the database. On a plain unmanaged instance they fall
 * through to the fields declared here. The constructor injects the proxy's object context before
 * any accessor can run.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import io.realm.RealmObject;
import io.realm.TemplateBeanRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Extending RealmObject makes this a Realm model class, Serializable allows Java serialization of
 * instances, and the proxy interface fixes the accessor names the generated proxy overrides.
 */
public class TemplateBean extends RealmObject implements Serializable, TemplateBeanRealmProxyInterface {
    /**
     * As the primary key, Realm keeps at most one row per id, so saving another object with an
     * existing id has to go through an update-style write or it is rejected.
     */
    @PrimaryKey
    private long id;

    private String show_name;

    private String root_view_key;

    /**
     * Template content is kept as plain strings, so Realm stores and compares it as text and any
     * structure inside is parsed by callers.
     */
    private String view_items;

    private String view_key;

    private long company_id;

    private String info;

    private long template_id;

    private String workflow_template;

    private String object_key;

    private int view_type;

    private String sender_appoint;

    private String default_data;

    private String view_config;

    private String view_item_config;

    /**
     * The whole source string is kept next to the split-out fields, and nothing in this class
     * keeps them in sync, so setting another field leaves this string unchanged.
     */
    private String originalJsonString;

    /**
     * For a plain new TemplateBean() the instanceof check is false, so unmanaged instances skip
     * injection and just hold their values in fields.
     */
    public TemplateBean() {
        // managed Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * This getter, like every public accessor here, calls the realm$ method rather than the field,
     * so on a managed object the proxy override supplies the value. Reading the field directly
     * would bypass the database.
     */
    public String getView_item_config() {
        return realmGet$view_item_config();
    }

    public void setView_item_config(String view_item_config) {
        realmSet$view_item_config(view_item_config);
    }

    public String getView_config() {
        return realmGet$view_config();
    }

    public void setView_config(String view_config) {
        realmSet$view_config(view_config);
    }


    /**
     * Returns 0 on a fresh unmanaged instance until setId is called, which would collide with any
     * other unset instance sharing that key.
     */
    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getShow_name() {
        return realmGet$show_name();
    }

    public void setShow_name(String show_name) {
        realmSet$show_name(show_name);
    }

    public String getView_items() {
        return realmGet$view_items();
    }

    public void setView_items(String view_items) {
        realmSet$view_items(view_items);
    }

    public String getView_key() {
        return realmGet$view_key();
    }

    public void setView_key(String view_key) {
        realmSet$view_key(view_key);
    }

    public long getCompany_id() {
        return realmGet$company_id();
    }

    public void setCompany_id(long company_id) {
        realmSet$company_id(company_id);
    }

    public String getObject_key() {
        return realmGet$object_key();
    }

    public void setObject_key(String object_key) {
        realmSet$object_key(object_key);
    }

    public int getView_type() {
        return realmGet$view_type();
    }

    public void setView_type(int view_type) {
        realmSet$view_type(view_type);
    }

    public String getSender_appoint() {
        return realmGet$sender_appoint();
    }

    public void setSender_appoint(String sender_appoint) {
        realmSet$sender_appoint(sender_appoint);
    }

    public long getTemplate_id() {
        return realmGet$template_id();
    }

    public void setTemplate_id(long template_id) {
        realmSet$template_id(template_id);
    }

    public String getWorkflow_template() {
        return realmGet$workflow_template();
    }

    public void setWorkflow_template(String workflow_template) {
        realmSet$workflow_template(workflow_template);
    }

    public String getInfo() {
        return realmGet$info();
    }

    public void setInfo(String info) {
        realmSet$info(info);
    }

    public String getRoot_view_key() {
        return realmGet$root_view_key();
    }

    public void setRoot_view_key(String root_view_key) {
        realmSet$root_view_key(root_view_key);
    }

    public String getDefault_data() {
        return realmGet$default_data();
    }

    public void setDefault_data(String default_data) {
        realmSet$default_data(default_data);
    }

    public String getOriginalJsonString() {
        return realmGet$originalJsonString();
    }

    public void setOriginalJsonString(String originalJsonString) {
        realmSet$originalJsonString(originalJsonString);
    }

    /**
     * These field-backed realmGet$ implementations serve unmanaged instances only. A managed proxy
     * overrides each one, so logic added here would not run for managed objects.
     */
    @Override
    public long realmGet$company_id() {
        return company_id;
    }

    @Override
    public String realmGet$default_data() {
        return default_data;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$info() {
        return info;
    }

    @Override
    public String realmGet$object_key() {
        return object_key;
    }

    @Override
    public String realmGet$originalJsonString() {
        return originalJsonString;
    }

    @Override
    public String realmGet$root_view_key() {
        return root_view_key;
    }

    @Override
    public String realmGet$sender_appoint() {
        return sender_appoint;
    }

    @Override
    public String realmGet$show_name() {
        return show_name;
    }

    @Override
    public long realmGet$template_id() {
        return template_id;
    }

    @Override
    public String realmGet$view_config() {
        return view_config;
    }

    @Override
    public String realmGet$view_item_config() {
        return view_item_config;
    }

    @Override
    public String realmGet$view_items() {
        return view_items;
    }

    @Override
    public String realmGet$view_key() {
        return view_key;
    }

    @Override
    public int realmGet$view_type() {
        return view_type;
    }

    @Override
    public String realmGet$workflow_template() {
        return workflow_template;
    }

    /**
     * These realmSet$ implementations write only the local field, so changes on an unmanaged
     * instance are not persisted until the object is written into a Realm.
     */
    @Override
    public void realmSet$company_id(long company_id) {
        this.company_id = company_id;
    }

    @Override
    public void realmSet$default_data(String default_data) {
        this.default_data = default_data;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$info(String info) {
        this.info = info;
    }

    @Override
    public void realmSet$object_key(String object_key) {
        this.object_key = object_key;
    }

    @Override
    public void realmSet$originalJsonString(String originalJsonString) {
        this.originalJsonString = originalJsonString;
    }

    @Override
    public void realmSet$root_view_key(String root_view_key) {
        this.root_view_key = root_view_key;
    }

    @Override
    public void realmSet$sender_appoint(String sender_appoint) {
        this.sender_appoint = sender_appoint;
    }

    @Override
    public void realmSet$show_name(String show_name) {
        this.show_name = show_name;
    }

    @Override
    public void realmSet$template_id(long template_id) {
        this.template_id = template_id;
    }

    @Override
    public void realmSet$view_config(String view_config) {
        this.view_config = view_config;
    }

    @Override
    public void realmSet$view_item_config(String view_item_config) {
        this.view_item_config = view_item_config;
    }

    @Override
    public void realmSet$view_items(String view_items) {
        this.view_items = view_items;
    }

    @Override
    public void realmSet$view_key(String view_key) {
        this.view_key = view_key;
    }

    /**
     * view_type is a primitive int, so it cannot hold null and defaults to 0. The String fields
     * accept null instead.
     */
    @Override
    public void realmSet$view_type(int view_type) {
        this.view_type = view_type;
    }

    @Override
    public void realmSet$workflow_template(String workflow_template) {
        this.workflow_template = workflow_template;
    }
}
