/*
 * Holds one assignment record as a Realm row: a long id, an int state, an update date kept as
 * text, and a link to a MyUser. Each public getter or setter passes straight to its realmGet$ or
 * realmSet$ counterpart. A managed Realm proxy can override those to read and write the database,
 * while an unmanaged instance uses its own fields.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyTaskAssignRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MyTaskAssign extends RealmObject implements Serializable, MyTaskAssignRealmProxyInterface {

    private long assign_id;
    private int state;
    private String update_date;
    private MyUser user;

    /**
     * The context is injected before any accessor can run, because a proxy's overridden accessors
     * depend on it.
     */
    public MyTaskAssign() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getAssign_id() {
        return realmGet$assign_id();
    }

    public void setAssign_id(long assign_id) {
        realmSet$assign_id(assign_id);
    }

    public int getState() {
        return realmGet$state();
    }

    public void setState(int state) {
        realmSet$state(state);
    }

    public String getUpdate_date() {
        return realmGet$update_date();
    }

    public void setUpdate_date(String update_date) {
        realmSet$update_date(update_date);
    }

    public void setUser(MyUser user) {
        realmSet$user(user);
    }

    public MyUser getUser() {
        return realmGet$user();
    }

    /**
     * These bodies only read or write the plain fields, which is all an unmanaged instance ever
     * uses.
     */
    @Override
    public long realmGet$assign_id() {
        return assign_id;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public String realmGet$update_date() {
        return update_date;
    }

    @Override
    public MyUser realmGet$user() {
        return user;
    }

    @Override
    public void realmSet$assign_id(long assign_id) {
        this.assign_id = assign_id;
    }

    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }

    @Override
    public void realmSet$update_date(String update_date) {
        this.update_date = update_date;
    }

    @Override
    public void realmSet$user(MyUser user) {
        this.user = user;
    }
}
