/*
 * Realm-persisted audit step holding its own id, a flow id, a date as a long, int type, level and
 * state, a scope string and a link to a MyUser object. Getters and setters forward to realmGet$
 * and realmSet$ accessors, which read the fields here and the database in a managed proxy. The
 * flow is referenced only by its number, while the user is a link to another Realm object rather
 * than a copy of its values.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyFlowAuditRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Java serialization also writes the user link, so serializing an instance with a non-null user
 * requires MyUser to be Serializable as well, otherwise a NotSerializableException is thrown.
 */
public class MyFlowAudit extends RealmObject implements Serializable, MyFlowAuditRealmProxyInterface {
    /**
     * The date is a bare long; nothing here fixes its unit or epoch.
     */
    private long audit_date;

    private int audit_type;

    private long flow_id;

    private long id;
    private int level;

    private int state;

    private String audit_scope;

    /**
     * Left null until set, so getUser() on an unmanaged audit returns null in that case.
     */
    private MyUser user;

    /**
     * Realm context is injected only for proxy instances; a plain new audit stays unmanaged.
     */
    public MyFlowAudit() {
        // Managed proxies need their Realm context bound on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getAudit_date() {
        return realmGet$audit_date();
    }

    public void setAudit_date(long audit_date) {
        realmSet$audit_date(audit_date);
    }

    public int getAudit_type() {
        return realmGet$audit_type();
    }

    public void setAudit_type(int audit_type) {
        realmSet$audit_type(audit_type);
    }

    public long getFlow_id() {
        return realmGet$flow_id();
    }

    public void setFlow_id(long flow_id) {
        realmSet$flow_id(flow_id);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public int getLevel() {
        return realmGet$level();
    }

    public void setLevel(int level) {
        realmSet$level(level);
    }

    public int getState() {
        return realmGet$state();
    }

    public void setState(int state) {
        realmSet$state(state);
    }

    public MyUser getUser() {
        return realmGet$user();
    }

    public void setUser(MyUser user) {
        realmSet$user(user);
    }

    public String getAudit_scope() {
        return realmGet$audit_scope();
    }

    public void setAudit_scope(String audit_scope) {
        realmSet$audit_scope(audit_scope);
    }

    @Override
    public long realmGet$audit_date() {
        return audit_date;
    }

    @Override
    public String realmGet$audit_scope() {
        return audit_scope;
    }

    @Override
    public int realmGet$audit_type() {
        return audit_type;
    }

    @Override
    public long realmGet$flow_id() {
        return flow_id;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$level() {
        return level;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public MyUser realmGet$user() {
        return user;
    }

    @Override
    public void realmSet$audit_date(long audit_date) {
        this.audit_date = audit_date;
    }

    @Override
    public void realmSet$audit_scope(String audit_scope) {
        this.audit_scope = audit_scope;
    }

    @Override
    public void realmSet$audit_type(int audit_type) {
        this.audit_type = audit_type;
    }

    @Override
    public void realmSet$flow_id(long flow_id) {
        this.flow_id = flow_id;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$level(int level) {
        this.level = level;
    }

    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }

    @Override
    public void realmSet$user(MyUser user) {
        this.user = user;
    }
}
