/*
 * Declares the Realm getter and setter pairs for a scheme work center card, each pair sharing a
 * type. The card holds a selection flag, work process or work center identity, a planned time
 * window, a SKU, quantities and bill numbers.
 */
package io.realm;

public interface MesSchemeWcCardModelRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * isChecked is a boolean, unlike the int flags used in the other records here.
     */
    public boolean realmGet$isChecked();
    public void realmSet$isChecked(boolean value);
    public long realmGet$wp_wc_id();
    public void realmSet$wp_wc_id(long value);
    public String realmGet$wp_wc_number();
    public void realmSet$wp_wc_number(String value);
    public String realmGet$wp_wc_name();
    public void realmSet$wp_wc_name(String value);
    /**
     * plan_start_time and plan_end_time are longs; this interface does not require the end to
     * follow the start.
     */
    public long realmGet$plan_start_time();
    public void realmSet$plan_start_time(long value);
    public long realmGet$plan_end_time();
    public void realmSet$plan_end_time(long value);
    public String realmGet$sku_name();
    public void realmSet$sku_name(String value);
    public String realmGet$sku_no();
    public void realmSet$sku_no(String value);
    /**
     * qty, uqty, sub_wc_qty and sub_wc_uqty are doubles, but scrap_qty and ok_qty below are
     * Strings and need parsing before arithmetic.
     */
    public double realmGet$qty();
    public void realmSet$qty(double value);
    public double realmGet$uqty();
    public void realmSet$uqty(double value);
    public double realmGet$sub_wc_qty();
    public void realmSet$sub_wc_qty(double value);
    public double realmGet$sub_wc_uqty();
    public void realmSet$sub_wc_uqty(double value);
    public String realmGet$bill_no();
    public void realmSet$bill_no(String value);
    public String realmGet$work_no();
    public void realmSet$work_no(String value);
    public String realmGet$rc_bill_no();
    public void realmSet$rc_bill_no(String value);
    /**
     * companyId is a String here, not a long.
     */
    public String realmGet$companyId();
    public void realmSet$companyId(String value);
    public String realmGet$scrap_qty();
    public void realmSet$scrap_qty(String value);
    public String realmGet$ok_qty();
    public void realmSet$ok_qty(String value);
}
