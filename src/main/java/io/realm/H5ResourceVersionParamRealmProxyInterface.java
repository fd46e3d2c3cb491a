/*
 * Declares the Realm accessors for an H5 resource entry: a name, a url, a path and a float
 * version.
 */
package io.realm;

public interface H5ResourceVersionParamRealmProxyInterface {
    public String realmGet$path();
    public void realmSet$path(String value);
    /**
     * Stored as a float, so "1.1" and "1.10" become the same value. Versions that differ only in
     * trailing zeros or extra dotted parts cannot be told apart.
     */
    public float realmGet$version();
    public void realmSet$version(float value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
