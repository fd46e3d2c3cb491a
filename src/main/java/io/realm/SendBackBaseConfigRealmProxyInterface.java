/*
 * Declares paired accessors for a stored object with a String name and two boolean flags,
 * must_input and is_show.
 */
package io.realm;

public interface SendBackBaseConfigRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public boolean realmGet$must_input();
    public void realmSet$must_input(boolean value);
    public boolean realmGet$is_show();
    public void realmSet$is_show(boolean value);
}
