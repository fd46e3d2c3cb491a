/*
 * Stores a named reminder option with an int grade, keyed by a long id. Accessors delegate to the
 * realmGet$/realmSet$ pair, so a managed proxy reads from the database and a new instance uses its
 * own fields.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyRemindOptionRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MyRemindOption extends RealmObject implements Serializable, MyRemindOptionRealmProxyInterface {
    /**
     * Primary key: copyToRealm rejects a repeated id, and copyToRealmOrUpdate replaces the stored
     * row.
     */
    @PrimaryKey
    private long id;
    private String name;
    /**
     * Defaults to 0, and no range is checked here.
     */
    private int grade;

    /**
     * Context injection runs only for a proxy subclass.
     */
    public MyRemindOption() {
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

    public int getGrade() {
        return realmGet$grade();
    }

    public void setGrade(int grade) {
        realmSet$grade(grade);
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
    public int realmGet$grade() {
        return grade;
    }

    @Override
    public void realmSet$grade(int value) {
        this.grade = value;
    }
}
