/*
 * Getter and setter pairs for a long id plus a name and a type, where the type is a String.
 */
package io.realm;

public interface CustomerTypeRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
