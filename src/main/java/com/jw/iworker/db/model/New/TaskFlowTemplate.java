/*
 * Stores one task flow template as a Realm object keyed by a string id, with a name and two
 * strings, nodes and fields. Public getters and setters forward to realmGet$/realmSet$ accessors.
 * On an unmanaged copy these use the fields; on a managed one, Realm's proxy overrides them.
 * TaskFlowType lists these templates through a RealmList.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmObject;
import io.realm.TaskFlowTemplateRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class TaskFlowTemplate extends RealmObject implements Serializable, TaskFlowTemplateRealmProxyInterface {
    /**
     * The key is a string, so lookups by id compare strings exactly. Two ids that differ only in
     * case are separate templates.
     */
    @PrimaryKey
    private String id;
    private String name;
    /**
     * nodes and fields are kept as opaque strings. This class neither parses nor checks them, so
     * readers must decode whatever format was stored.
     */
    private String nodes;
    private String fields;

    public TaskFlowTemplate() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getNodes() {
        return realmGet$nodes();
    }

    public void setNodes(String nodes) {
        realmSet$nodes(nodes);
    }

    public String getFields() {
        return realmGet$fields();
    }

    public void setFields(String fields) {
        realmSet$fields(fields);
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public String realmGet$nodes() {
        return nodes;
    }

    @Override
    public void realmSet$nodes(String value) {
        this.nodes = value;
    }

    @Override
    public String realmGet$fields() {
        return fields;
    }

    @Override
    public void realmSet$fields(String value) {
        this.fields = value;
    }
}
