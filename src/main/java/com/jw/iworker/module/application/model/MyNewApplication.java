/*
 * Realm model holding a headLayout flag, a type and a name, plus a RealmList of
 * NewApplicationModel. The public getters and setters never touch the fields directly; each one
 * delegates to the matching realmGet$ or realmSet$ method of MyNewApplicationRealmProxyInterface.
 * A Realm proxy subclass overrides those methods to read and write the database, while the
 * versions here serve an unmanaged object through its plain fields.
 */
package com.jw.iworker.module.application.model;

import io.realm.MyNewApplicationRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MyNewApplication extends RealmObject implements Serializable, MyNewApplicationRealmProxyInterface {
    private boolean headLayout;
    private String type;
    private String name;
    private RealmList<NewApplicationModel> list;

    public MyNewApplication() {
        // Only a managed proxy instance injects its Realm object context here, before any accessor
        // can run. A plain new MyNewApplication() skips this and stays unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Keep getters going through realmGet$ rather than the field: on a managed object the data
     * lives in the database, not in this field, so reading the field would return a default.
     */
    public boolean isHeadLayout() {
        return realmGet$headLayout();
    }

    public void setHeadLayout(boolean headLayout) {
        realmSet$headLayout(headLayout);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public RealmList<NewApplicationModel> getList() {
        return realmGet$list();
    }

    public void setList(RealmList<NewApplicationModel> list) {
        realmSet$list(list);
    }

    @Override
    public boolean realmGet$headLayout() {
        return headLayout;
    }

    @Override
    public void realmSet$headLayout(boolean value) {
        this.headLayout = value;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String value) {
        this.type = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    /**
     * For an unmanaged object the list is just this reference; on a managed one the proxy's
     * override returns the stored list instead.
     */
    @Override
    public RealmList<NewApplicationModel> realmGet$list() {
        return list;
    }

    @Override
    public void realmSet$list(RealmList<NewApplicationModel> value) {
        this.list = value;
    }
}
