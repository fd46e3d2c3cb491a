/*
 * Declares the Realm getter and setter pairs for a scheme work center row, each pair sharing a
 * type. The row holds the work process, device and work center, each by id, number and name, along
 * with a qty and uqty pair, a planned time and a note.
 */
package io.realm;

public interface MesSchemeWcModelRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$company_id();
    public void realmSet$company_id(long value);
    public long realmGet$wp_id();
    public void realmSet$wp_id(long value);
    public String realmGet$wp_number();
    public void realmSet$wp_number(String value);
    public String realmGet$wp_name();
    public void realmSet$wp_name(String value);
    public long realmGet$device_id();
    public void realmSet$device_id(long value);
    public String realmGet$device_number();
    public void realmSet$device_number(String value);
    public String realmGet$device_name();
    public void realmSet$device_name(String value);
    public double realmGet$qty();
    public void realmSet$qty(double value);
    public double realmGet$uqty();
    public void realmSet$uqty(double value);
    /**
     * plan_time is a single long, with no separate start and end as in the card record.
     */
    public long realmGet$plan_time();
    public void realmSet$plan_time(long value);
    public String realmGet$note();
    public void realmSet$note(String value);
    public long realmGet$wc_id();
    public void realmSet$wc_id(long value);
    public String realmGet$wc_name();
    public void realmSet$wc_name(String value);
    public String realmGet$wc_number();
    public void realmSet$wc_number(String value);
}
