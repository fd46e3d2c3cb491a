/*
 * Realm-persisted row of eight values: a long id and company_id, three strings for name, type and
 * a default value, and three int fields. Getters and setters forward to realmGet$ and realmSet$
 * accessors. Those accessors read the plain fields in this class, and a managed proxy subclass
 * overrides them to go to the database, so callers must use the public methods rather than the
 * fields. The class implements Serializable and holds only Strings and primitives.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyBusinessSourceRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MyBusinessSource extends RealmObject implements Serializable, MyBusinessSourceRealmProxyInterface {

    private long id;

    private long company_id;

    private String name;

    private String type;

    /**
     * is_used is an int flag; 0 is both the Java default and a storable value, so an unmanaged
     * instance cannot tell an unset flag from an explicit 0.
     */
    private int is_used;

    private String default_value;

    private int grade;
    private int state;

    /**
     * Binding happens only when the instance is a Realm proxy; a plain new leaves the object
     * unmanaged with default field values.
     */
    public MyBusinessSource() {
        // Managed proxies need their Realm context bound on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getCompany_id() {
        return realmGet$company_id();
    }

    public void setCompany_id(long company_id) {
        realmSet$company_id(company_id);
    }

    public String getDefault_value() {
        return realmGet$default_value();
    }

    public void setDefault_value(String default_value) {
        realmSet$default_value(default_value);
    }

    public int getIs_used() {
        return realmGet$is_used();
    }

    public void setIs_used(int is_used) {
        realmSet$is_used(is_used);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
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

    public int getGrade() {
        return realmGet$grade();
    }

    public void setGrade(int grade) {
        realmSet$grade(grade);
    }

    public int getState() {
        return realmGet$state();
    }

    public void setState(int state) {
        realmSet$state(state);
    }

    @Override
    public long realmGet$company_id() {
        return company_id;
    }

    @Override
    public String realmGet$default_value() {
        return default_value;
    }

    @Override
    public int realmGet$grade() {
        return grade;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$is_used() {
        return is_used;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$company_id(long company_id) {
        this.company_id = company_id;
    }

    @Override
    public void realmSet$default_value(String default_value) {
        this.default_value = default_value;
    }

    @Override
    public void realmSet$grade(int grade) {
        this.grade = grade;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$is_used(int is_used) {
        this.is_used = is_used;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
