/*
 * Maps a row keyed by a long id to a task through a task type code and a task id. Accessors go
 * through the realmGet$/realmSet$ pair, so a managed proxy reads stored values and a new instance
 * uses its fields.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyTaskReplaceRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MyTaskReplace extends RealmObject implements Serializable, MyTaskReplaceRealmProxyInterface {
    /**
     * Primary key: copyToRealm fails on a repeated id, and copyToRealmOrUpdate overwrites the
     * stored row.
     */
    @PrimaryKey
    private long id;
    private int task_type;
    /**
     * Only the id of the task is kept, not a link, so finding the task needs a separate query.
     */
    private long task_id;

    /**
     * Context injection runs only for a proxy subclass.
     */
    public MyTaskReplace() {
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

    public int getTask_type() {
        return realmGet$task_type();
    }

    public void setTask_type(int task_type) {
        realmSet$task_type(task_type);
    }

    public long getTask_id() {
        return realmGet$task_id();
    }

    public void setTask_id(long task_id) {
        realmSet$task_id(task_id);
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long value) {
        this.id = value;
    }

    @Override
    public int realmGet$task_type() {
        return task_type;
    }

    @Override
    public void realmSet$task_type(int value) {
        this.task_type = value;
    }

    @Override
    public long realmGet$task_id() {
        return task_id;
    }

    @Override
    public void realmSet$task_id(long value) {
        this.task_id = value;
    }
}
