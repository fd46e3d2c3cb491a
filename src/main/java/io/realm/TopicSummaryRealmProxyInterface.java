/*
 * Declares accessors for a stored topic entry with a String number, a String name, a boolean
 * is_gone flag and a String type.
 */
package io.realm;

public interface TopicSummaryRealmProxyInterface {
    /**
     * number is a String, so it may hold values that are not numeric.
     */
    public String realmGet$number();
    public void realmSet$number(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public boolean realmGet$is_gone();
    public void realmSet$is_gone(boolean value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
