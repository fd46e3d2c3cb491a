/*
 * Declares the Realm getter and setter pairs for a scheme work center section, each pair sharing a
 * type. A section belongs to a parent through parentid. It repeats work process, work center and
 * device identity, and adds a time span, work and rc references, a SKU and an order position.
 * Method names must be matched exactly by implementers.
 */
package io.realm;

public interface MesSchemeWcSectionModelRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$company_id();
    public void realmSet$company_id(long value);
    public String realmGet$company_name();
    public void realmSet$company_name(String value);
    public long realmGet$wp_id();
    public void realmSet$wp_id(long value);
    public String realmGet$wp_number();
    public void realmSet$wp_number(String value);
    public String realmGet$wp_name();
    public void realmSet$wp_name(String value);
    public long realmGet$wc_id();
    public void realmSet$wc_id(long value);
    public String realmGet$wc_number();
    public void realmSet$wc_number(String value);
    public String realmGet$wc_name();
    public void realmSet$wc_name(String value);
    public long realmGet$parentid();
    public void realmSet$parentid(long value);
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
     * plan_time is a long while starttime and endtime are Strings, so the planned time and the
     * span are stored in different forms.
     */
    public long realmGet$plan_time();
    public void realmSet$plan_time(long value);
    public String realmGet$note();
    public void realmSet$note(String value);
    public String realmGet$starttime();
    public void realmSet$starttime(String value);
    public String realmGet$endtime();
    public void realmSet$endtime(String value);
    public long realmGet$work_id();
    public void realmSet$work_id(long value);
    public String realmGet$work_no();
    public void realmSet$work_no(String value);
    /**
     * order_no is an int in this record, unlike the long or String order_no elsewhere.
     */
    public int realmGet$order_no();
    public void realmSet$order_no(int value);
    /**
     * rc_no is declared before rc_id, and sku_id comes after sku_no and sku_name. Declaration
     * order here carries no meaning for the pairs.
     */
    public String realmGet$rc_no();
    public void realmSet$rc_no(String value);
    public long realmGet$rc_id();
    public void realmSet$rc_id(long value);
    public String realmGet$sku_no();
    public void realmSet$sku_no(String value);
    public String realmGet$sku_name();
    public void realmSet$sku_name(String value);
    public long realmGet$sku_id();
    public void realmSet$sku_id(long value);
}
