/*
 * Stores a task type as a String id and a name. Accessors forward to the realmGet$/realmSet$ pair
 * so that a managed proxy can serve them.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyTaskTypeRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MyTaskType extends RealmObject implements Serializable, MyTaskTypeRealmProxyInterface {
    /**
     * No primary key is declared, so Realm allows several rows with the same id, the id may be
     * null, and copyToRealmOrUpdate cannot be used with this class.
     */
    private String id;
    private String name;

    public MyTaskType() {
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
}
