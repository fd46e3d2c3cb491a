/*
 * Declares getter and setter pairs for a record's long id and String name and type.
 */
package io.realm;

public interface ProjectTypeRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
