/*
 * Declares accessors for a stored setting with a String id and the same boolean must_input and
 * is_show flags as SendBackBaseConfig.
 */
package io.realm;

public interface SendTaskConfigRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public boolean realmGet$must_input();
    public void realmSet$must_input(boolean value);
    public boolean realmGet$is_show();
    public void realmSet$is_show(boolean value);
}
