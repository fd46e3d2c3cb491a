/*
 * Stores a Realm object keyed by id that pairs a post_id with an int type. Its public accessors
 * forward to realmGet$ and realmSet$ methods, which a Realm proxy subclass overrides so that reads
 * and writes on a stored object reach its row.
 */
package com.jw.iworker.db.model.New;

import io.realm.FlowReplaceModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class FlowReplaceModel extends RealmObject implements Serializable, FlowReplaceModelRealmProxyInterface {
    @PrimaryKey
    private long id;
    /**
     * post_id is a plain number, not a link to a post object, so it stays stored even if no
     * matching post exists.
     */
    private long post_id;
    /**
     * type is a plain int; no allowed values are enforced here.
     */
    private int type;

    /**
     * When the instance is a Realm proxy, this connects it to its Realm before use; on a plain
     * instance it does nothing.
     */
    public FlowReplaceModel() {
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

    public long getPost_id() {
        return realmGet$post_id();
    }

    public void setPost_id(long post_id) {
        realmSet$post_id(post_id);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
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
    public long realmGet$post_id() {
        return post_id;
    }

    @Override
    public void realmSet$post_id(long value) {
        this.post_id = value;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int value) {
        this.type = value;
    }
}
