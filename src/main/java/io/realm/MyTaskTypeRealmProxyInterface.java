package io.realm;

/**
 * Realm accessors for a record with a String id and a String name.
 */
public interface MyTaskTypeRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$name();
    public void realmSet$id(String value);
    public void realmSet$name(String value);
}
