/*
 * Accessor pairs for four values: a time held as a double, a boolean named version, a long
 * company_id and a size kept as a String.
 */
package io.realm;

public interface ErpLoadModelRealmProxyInterface {
    public double realmGet$time();
    public void realmSet$time(double value);
    public boolean realmGet$version();
    public void realmSet$version(boolean value);
    public long realmGet$company_id();
    public void realmSet$company_id(long value);
    public String realmGet$size();
    public void realmSet$size(String value);
}
