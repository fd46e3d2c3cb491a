/*
 * Holds one Realm-storable, serializable record with an int id, a dept id and name, a name and
 * number, and a wc id, name and number. The public getters and setters forward to the realmGet$
 * and realmSet$ accessors. On an unmanaged instance these read and write the plain fields; a Realm
 * proxy subclass can override them to use its stored row instead.
 */
package com.jw.iworker.module.mes.ui.query.module;

import io.realm.MesWorkCenterModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MesWorkCenterModel extends RealmObject implements Serializable, MesWorkCenterModelRealmProxyInterface {
    /**
     * id is an int, unlike dept_id and wc_id, which are long, so setId cannot take a value above
     * 2147483647 unless the caller narrows it first.
     */
    private int id;
    private long dept_id;
    private String dept_name;
    private String name;
    private String number;
    private long wc_id;
    private String wc_name;
    private String wc_number;

    /**
     * On an instance made with new, the proxy test is false and nothing is injected; values then
     * live only in the fields, starting as 0 or null.
     */
    public MesWorkCenterModel() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The getters and setters call the accessors rather than the fields, so a proxy's overrides
     * are used.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getNumber() {
        return realmGet$number();
    }

    public void setNumber(String number) {
        realmSet$number(number);
    }

    public long getDept_id() {
        return realmGet$dept_id();
    }

    public void setDept_id(long dept_id) {
        realmSet$dept_id(dept_id);
    }

    public String getDept_name() {
        return realmGet$dept_name();
    }

    public void setDept_name(String dept_name) {
        realmSet$dept_name(dept_name);
    }

    public long getWc_id() {
        return realmGet$wc_id();
    }

    public void setWc_id(long wc_id) {
        realmSet$wc_id(wc_id);
    }

    public String getWc_name() {
        return realmGet$wc_name();
    }

    public void setWc_name(String wc_name) {
        realmSet$wc_name(wc_name);
    }

    public String getWc_number() {
        return realmGet$wc_number();
    }

    public void setWc_number(String wc_number) {
        realmSet$wc_number(wc_number);
    }

    @Override
    public long realmGet$dept_id() {
        return dept_id;
    }

    @Override
    public String realmGet$dept_name() {
        return dept_name;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$number() {
        return number;
    }

    @Override
    public long realmGet$wc_id() {
        return wc_id;
    }

    @Override
    public String realmGet$wc_name() {
        return wc_name;
    }

    @Override
    public String realmGet$wc_number() {
        return wc_number;
    }

    /**
     * The setters store the value as given, with no check for null, zero or duplicate numbers.
     */
    @Override
    public void realmSet$dept_id(long value) {
        dept_id = value;
    }

    @Override
    public void realmSet$dept_name(String value) {
        dept_name = value;
    }

    @Override
    public void realmSet$id(int value) {
        id = value;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }

    @Override
    public void realmSet$number(String value) {
        number = value;
    }

    @Override
    public void realmSet$wc_id(long value) {
        wc_id = value;
    }

    @Override
    public void realmSet$wc_name(String value) {
        wc_name = value;
    }

    @Override
    public void realmSet$wc_number(String value) {
        wc_number = value;
    }
}
