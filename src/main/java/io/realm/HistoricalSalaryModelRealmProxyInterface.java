/*
 * Declares the Realm accessors for one historical salary record: a long id plus month, title and
 * wage text.
 */
package io.realm;

public interface HistoricalSalaryModelRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$wage_month();
    public void realmSet$wage_month(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    /**
     * actual_wages is a String, so it must be parsed before any sum, and the parse can fail on
     * empty text.
     */
    public String realmGet$actual_wages();
    public void realmSet$actual_wages(String value);
}
