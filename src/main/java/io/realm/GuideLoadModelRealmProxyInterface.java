/*
 * Declares the Realm accessors for a guide-load record: a long id, an int status, a double
 * last_time and two String fields.
 */
package io.realm;

public interface GuideLoadModelRealmProxyInterface {
    public int realmGet$status();
    public void realmSet$status(int value);
    /**
     * last_time is a double rather than a long, so any whole-number value read from it must be
     * cast back.
     */
    public double realmGet$last_time();
    public void realmSet$last_time(double value);
    public String realmGet$urls();
    public void realmSet$urls(String value);
    public String realmGet$paths();
    public void realmSet$paths(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
}
