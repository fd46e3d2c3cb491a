/*
 * Declares the Realm accessor pairs for a device-debug card row. It holds bill, work and SKU
 * identifiers, planned times, several quantity fields and a selection flag. The quantities are
 * split between doubles and Strings. No accessor ties the exe, sub_wc and base quantities
 * together, so a caller updating one must update the related ones.
 */
package io.realm;

public interface MesDeviceDebugCardModelRealmProxyInterface {
    /**
     * sub_wc_qty and sub_wc_uqty are doubles stored independently of qty and uqty.
     */
    public double realmGet$sub_wc_qty();
    public void realmSet$sub_wc_qty(double value);
    /**
     * bill_date, plan_start_time and plan_end_time are longs that read 0 when unset. Nothing here
     * checks that the start precedes the end.
     */
    public long realmGet$bill_date();
    public void realmSet$bill_date(long value);
    public String realmGet$wp_wc_name();
    public void realmSet$wp_wc_name(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public double realmGet$uqty();
    public void realmSet$uqty(double value);
    public String realmGet$sku_no();
    public void realmSet$sku_no(String value);
    public String realmGet$sku_name();
    public void realmSet$sku_name(String value);
    public long realmGet$plan_start_time();
    public void realmSet$plan_start_time(long value);
    public double realmGet$qty();
    public void realmSet$qty(double value);
    public String realmGet$companyId();
    public void realmSet$companyId(String value);
    public String realmGet$wp_wc_number();
    public void realmSet$wp_wc_number(String value);
    public String realmGet$rc_bill_no();
    public void realmSet$rc_bill_no(String value);
    public double realmGet$sub_wc_uqty();
    public void realmSet$sub_wc_uqty(double value);
    /**
     * ok_qty and scrap_qty are Strings, while exe_qty and exe_uqty are doubles. Comparing them
     * needs parsing first.
     */
    public String realmGet$ok_qty();
    public void realmSet$ok_qty(String value);
    public String realmGet$bill_no();
    public void realmSet$bill_no(String value);
    public double realmGet$exe_qty();
    public void realmSet$exe_qty(double value);
    public String realmGet$scrap_qty();
    public void realmSet$scrap_qty(String value);
    public String realmGet$work_no();
    public void realmSet$work_no(String value);
    public long realmGet$plan_end_time();
    public void realmSet$plan_end_time(long value);
    /**
     * wp_wc_id is a long, paired with the wp_wc_name and wp_wc_number Strings that are stored
     * separately.
     */
    public long realmGet$wp_wc_id();
    public void realmSet$wp_wc_id(long value);
    public double realmGet$exe_uqty();
    public void realmSet$exe_uqty(double value);
    /**
     * isChecked is persisted, so toggling it on a managed row writes to the database.
     */
    public boolean realmGet$isChecked();
    public void realmSet$isChecked(boolean value);
}
