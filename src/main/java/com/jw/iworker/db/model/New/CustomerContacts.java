/*
 * Stores one contact of a customer as a Realm object keyed by id. It holds the name, phone, email
 * and position, a main-contact flag and a list of linked CustomerFields. Each public getter and
 * setter forwards to a realmGet$ or realmSet$ method of CustomerContactsRealmProxyInterface. On a
 * plain instance those methods read and write the fields; a Realm proxy subclass overrides them to
 * work on the stored row. That is why the public accessors go through these methods rather than
 * touching the fields: reading the fields directly would give stale defaults on a managed contact.
 */
package com.jw.iworker.db.model.New;

import io.realm.CustomerContactsRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class CustomerContacts extends RealmObject implements Serializable, CustomerContactsRealmProxyInterface {
    /**
     * The id is the primary key, so each stored contact has a distinct id.
     */
    @PrimaryKey
    private long id;
    private String name;
    private String phone;
    private String email;
    private String position;
    /**
     * is_main is an int flag, not a boolean, so callers compare it with a number.
     */
    private int is_main;
    /**
     * Links to CustomerFields rows, which have their own primary key, so one field row can be
     * linked from more than one contact.
     */
    private RealmList<CustomerFields> fields;

    /**
     * When the instance is a Realm proxy, this connects it to its Realm before any field is used;
     * on a plain new instance the check fails and nothing is done.
     */
    public CustomerContacts() {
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

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getPosition() {
        return realmGet$position();
    }

    public void setPosition(String position) {
        realmSet$position(position);
    }

    public int getIs_main() {
        return realmGet$is_main();
    }

    public void setIs_main(int is_main) {
        realmSet$is_main(is_main);
    }

    /**
     * Returns the list from realmGet$fields(), so on a managed contact edits to it change the
     * stored links.
     */
    public RealmList<CustomerFields> getFields() {
        return realmGet$fields();
    }

    public void setFields(RealmList<CustomerFields> fields) {
        realmSet$fields(fields);
    }

    /**
     * Within this class these overrides are the only code that reads or writes the fields
     * directly.
     */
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
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$phone(String value) {
        this.phone = value;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String value) {
        this.email = value;
    }

    @Override
    public String realmGet$position() {
        return position;
    }

    @Override
    public void realmSet$position(String value) {
        this.position = value;
    }

    @Override
    public int realmGet$is_main() {
        return is_main;
    }

    @Override
    public void realmSet$is_main(int value) {
        this.is_main = value;
    }

    @Override
    public RealmList<CustomerFields> realmGet$fields() {
        return fields;
    }

    @Override
    public void realmSet$fields(RealmList<CustomerFields> value) {
        this.fields = value;
    }
}
