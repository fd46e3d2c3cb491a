/*
 * Stores a project type as a Realm object keyed by a long id, with a name and a type string. The
 * getters and setters forward to realmGet$/realmSet$ accessors. Those accessors use the fields on
 * an unmanaged instance and are overridden by Realm's proxy on a managed one.
 */
package com.jw.iworker.db.model.New;

import io.realm.ProjectTypeRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class ProjectType extends RealmObject implements Serializable, ProjectTypeRealmProxyInterface {
    /**
     * Unique per stored type. A type whose id was never set is stored under key 0.
     */
    @PrimaryKey
    private long id;
    private String name;
    private String type;

    /**
     * Only a Realm-created proxy takes this branch, picking up its Realm context before any
     * accessor runs. An instance built with new stays unmanaged.
     */
    public ProjectType() {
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

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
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
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String value) {
        this.type = value;
    }
}
