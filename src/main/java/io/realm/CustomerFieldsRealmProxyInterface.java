/*
 * Getter and setter pairs for one field entry: a String key, name, value and options, a long id,
 * an int type, and two int flags.
 */
package io.realm;

public interface CustomerFieldsRealmProxyInterface {
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
    /**
     * is_system and is_required are ints, not booleans, so callers test them as numbers rather
     * than as true or false.
     */
    public int realmGet$is_system();
    public void realmSet$is_system(int value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public int realmGet$is_required();
    public void realmSet$is_required(int value);
    public String realmGet$options();
    public void realmSet$options(String value);
}
