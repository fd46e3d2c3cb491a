/*
 * Records a pairing of a task flow id with an int task flow type, under its own long id, as a
 * Realm row. Getters and setters forward to realmGet$/realmSet$ counterparts that a managed proxy
 * can override, while an unmanaged instance keeps the values in its fields.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyTaskFlowListReplaceRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Unlike the other two models here, this class does not implement Serializable.
 */
public class MyTaskFlowListReplace extends RealmObject implements MyTaskFlowListReplaceRealmProxyInterface {

    private long id;

    /**
     * task_flow_id and task_flow_type are separate columns, and nothing here checks that the type
     * matches the referenced flow.
     */
    private long task_flow_id;
    private int task_flow_type;

    /**
     * The context is injected first so that a proxy's accessors work from construction onward.
     */
    public MyTaskFlowListReplace() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public long getTask_flow_id() {
        return realmGet$task_flow_id();
    }

    public void setTask_flow_id(long task_flow_id) {
        realmSet$task_flow_id(task_flow_id);
    }

    public int getTask_flow_type() {
        return realmGet$task_flow_type();
    }

    public void setTask_flow_type(int task_flow_type) {
        realmSet$task_flow_type(task_flow_type);
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$task_flow_id() {
        return task_flow_id;
    }

    @Override
    public int realmGet$task_flow_type() {
        return task_flow_type;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$task_flow_id(long task_flow_id) {
        this.task_flow_id = task_flow_id;
    }

    @Override
    public void realmSet$task_flow_type(int task_flow_type) {
        this.task_flow_type = task_flow_type;
    }
}
