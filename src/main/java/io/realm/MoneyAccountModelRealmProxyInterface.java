/*
 * Pairs a getter and setter for each of three String fields: id, name and status_id.
 */
package io.realm;

public interface MoneyAccountModelRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$name();
    public String realmGet$status_id();
    public void realmSet$id(String value);
    public void realmSet$name(String value);
    public void realmSet$status_id(String value);
}
