/*
 * Stores one topic summary as a Realm object keyed by its type string, with a number string, a
 * name and an is_gone flag. Public getters and setters forward to realmGet$/realmSet$ accessors.
 * Those accessors use the fields on an unmanaged instance and are overridden by Realm's proxy on a
 * managed one.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmObject;
import io.realm.TopicSummaryRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class TopicSummary extends RealmObject implements Serializable, TopicSummaryRealmProxyInterface {
    private String number;
    private String name;
    private boolean is_gone;
    /**
     * type is the primary key, so only one summary per type value can be stored. Writing another
     * summary with the same type either fails or, with an insert-or-update call, replaces the
     * stored one.
     */
    @PrimaryKey
    private String type;

    public TopicSummary() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getNumber() {
        return realmGet$number();
    }

    public void setNumber(String number) {
        realmSet$number(number);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * The getter carries the field's own name instead of a get prefix and reads through
     * realmGet$is_gone. It returns false until the flag is set.
     */
    public boolean is_gone() {
        return realmGet$is_gone();
    }

    public void setIs_gone(boolean is_gone) {
        realmSet$is_gone(is_gone);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    @Override
    public String realmGet$number() {
        return number;
    }

    @Override
    public void realmSet$number(String value) {
        this.number = value;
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
    public boolean realmGet$is_gone() {
        return is_gone;
    }

    @Override
    public void realmSet$is_gone(boolean value) {
        this.is_gone = value;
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
