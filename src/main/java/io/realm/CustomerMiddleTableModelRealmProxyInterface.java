/*
 * Accessor pairs for a record keyed by a String id, with an int type and a lastreply value held as
 * a double.
 */
package io.realm;

public interface CustomerMiddleTableModelRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public double realmGet$lastreply();
    public void realmSet$lastreply(double value);
}
