/*
 * Realm-persisted row of nine values, four strings and five numbers, whose getters and setters
 * forward to realmGet$ and realmSet$ accessors over the plain fields. A managed proxy subclass can
 * override those accessors to read and write the database, which is why the public methods never
 * touch the fields directly. The class is Serializable, and every field is a String or a
 * primitive, so default Java serialization covers each of them with nothing extra.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyBusinessPhaseRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 商机阶段
 */
public class MyBusinessPhase extends RealmObject implements Serializable, MyBusinessPhaseRealmProxyInterface {

    private String leave_year;

    /**
     * The id is an int here, while the sibling models in this package use long; setId and
     * realmSet$id take an int, so a caller holding a long id must narrow it, and values above
     * Integer.MAX_VALUE cannot be stored.
     */
    private int id;

    private long company_id;

    /**
     * Stored as an int rather than a boolean, so any integer is accepted; no range check is done
     * here.
     */
    private int is_used;

    private String default_value;

    /**
     * name, state, grade and type have no initializer, so an unmanaged instance reports null for
     * name and type and 0 for state and grade until they are set.
     */
    private String name;
    private int state;
    private int grade;
    private String type;

    /**
     * Realm instantiates the proxy subclass through this constructor, and the context must be
     * bound before any accessor runs; for a plain new instance the check is false and nothing
     * happens.
     */
    public MyBusinessPhase() {
        // Managed proxies need their Realm context bound on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getLeave_year() {
        return realmGet$leave_year();
    }

    public void setLeave_year(String leave_year) {
        realmSet$leave_year(leave_year);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public long getCompany_id() {
        return realmGet$company_id();
    }

    public void setCompany_id(long company_id) {
        realmSet$company_id(company_id);
    }

    public void setIs_used(int is_used) {
        realmSet$is_used(is_used);
    }

    public int getIs_used() {
        return realmGet$is_used();
    }

    public void setDefault_value(String default_value) {
        realmSet$default_value(default_value);
    }

    public String getDefault_value() {
        return realmGet$default_value();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setState(int state) {
        realmSet$state(state);
    }

    public int getState() {
        return realmGet$state();
    }

    public void setGrade(int grade) {
        realmSet$grade(grade);
    }

    public int getGrade() {
        return realmGet$grade();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getType() {
        return realmGet$type();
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
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$is_used() {
        return is_used;
    }

    @Override
    public String realmGet$leave_year() {
        return leave_year;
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
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$is_used(int is_used) {
        this.is_used = is_used;
    }

    @Override
    public void realmSet$leave_year(String leave_year) {
        this.leave_year = leave_year;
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
