/*
 * Holds a getter and setter of the same type for each of eight persisted fields: long id and
 * company_id, three int fields and three Strings, with no links to other objects.
 */
package io.realm;

public interface MyBusinessSourceRealmProxyInterface {
    public long realmGet$id();
    public int realmGet$state();
    public int realmGet$is_used();
    public long realmGet$company_id();
    public String realmGet$name();
    public String realmGet$type();
    public String realmGet$default_value();
    public int realmGet$grade();
    public void realmSet$id(long value);
    public void realmSet$state(int value);
    public void realmSet$is_used(int value);
    public void realmSet$company_id(long value);
    public void realmSet$name(String value);
    public void realmSet$type(String value);
    public void realmSet$default_value(String value);
    public void realmSet$grade(int value);
}
