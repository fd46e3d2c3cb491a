/*
 * Stores one custom field of a customer record as a Realm object keyed by id. It holds the field's
 * key, display name, value, type, system and required flags, and options as a single string.
 * Public accessors forward to realmGet$ and realmSet$ methods of
 * CustomerFieldsRealmProxyInterface. On a plain instance those methods touch the fields directly;
 * a Realm proxy subclass overrides them to reach the stored row.
 */
package com.jw.iworker.db.model.New;

import io.realm.CustomerFieldsRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class CustomerFields extends RealmObject implements Serializable, CustomerFieldsRealmProxyInterface {
    private String key;
    private String name;
    private String value;
    /**
     * is_system and is_required are int flags, not booleans, so callers compare them with numbers.
     */
    private int is_system;
    /**
     * The primary key is id, not key, so two stored fields may share a key string as long as their
     * ids differ, for example key "level" with ids 5 and 6.
     */
    @PrimaryKey
    private long id;
    /**
     * type is a plain int; no set of allowed values is enforced here.
     */
    private int type;
    private int is_required;
    /**
     * options is one string; any list of choices it carries must be split or parsed by the caller.
     */
    private String options;

    /**
     * When the instance is a Realm proxy, this connects it to its Realm before use; on a plain
     * instance it does nothing.
     */
    public CustomerFields() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getValue() {
        return realmGet$value();
    }

    /**
     * The parameter shares the name of the value field; the write happens only in realmSet$value.
     */
    public void setValue(String value) {
        realmSet$value(value);
    }

    public int getIs_system() {
        return realmGet$is_system();
    }

    public void setIs_system(int is_system) {
        realmSet$is_system(is_system);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public int getIs_required() {
        return realmGet$is_required();
    }

    public void setIs_required(int is_required) {
        realmSet$is_required(is_required);
    }

    public String getOptions() {
        return realmGet$options();
    }

    public void setOptions(String options) {
        realmSet$options(options);
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$key(String value) {
        this.key = value;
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
    public String realmGet$value() {
        return value;
    }

    /**
     * The parameter named value is the new content; it is assigned to this.value, the field of the
     * same name.
     */
    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }

    @Override
    public int realmGet$is_system() {
        return is_system;
    }

    @Override
    public void realmSet$is_system(int value) {
        this.is_system = value;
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
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int value) {
        this.type = value;
    }

    @Override
    public int realmGet$is_required() {
        return is_required;
    }

    @Override
    public void realmSet$is_required(int value) {
        this.is_required = value;
    }

    @Override
    public String realmGet$options() {
        return options;
    }

    @Override
    public void realmSet$options(String value) {
        this.options = value;
    }
}
