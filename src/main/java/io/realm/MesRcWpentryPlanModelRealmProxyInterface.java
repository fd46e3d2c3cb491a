/*
 * Declares the Realm getter and setter pairs for a work process entry plan row, each pair sharing
 * a type. The row carries work process, work center and department identity, bill and order
 * numbers, a SKU, a status name and three job bill quantities.
 */
package io.realm;

public interface MesRcWpentryPlanModelRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * company_id is snake case and a long here, unlike the camel case companyId of other records.
     */
    public long realmGet$company_id();
    public void realmSet$company_id(long value);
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
    public long realmGet$dept_id();
    public void realmSet$dept_id(long value);
    public String realmGet$dept_name();
    public void realmSet$dept_name(String value);
    /**
     * operate_date is a long in this record but a String in the inspection bill and job bill
     * records, so values do not carry over between them directly.
     */
    public long realmGet$operate_date();
    public void realmSet$operate_date(long value);
    public String realmGet$rc_bill_no();
    public void realmSet$rc_bill_no(String value);
    /**
     * order_no is a String here.
     */
    public String realmGet$order_no();
    public void realmSet$order_no(String value);
    public String realmGet$sku_no();
    public void realmSet$sku_no(String value);
    public String realmGet$sku_name();
    public void realmSet$sku_name(String value);
    /**
     * jobbill_uqty, exe_jobbill_uqty and subplus_jobbill_uqty are separate doubles; none is
     * derived from the others by this interface.
     */
    public double realmGet$jobbill_uqty();
    public void realmSet$jobbill_uqty(double value);
    /**
     * Only a status name is stored, with no status id.
     */
    public String realmGet$status_name();
    public void realmSet$status_name(String value);
    public double realmGet$exe_jobbill_uqty();
    public void realmSet$exe_jobbill_uqty(double value);
    public double realmGet$subplus_jobbill_uqty();
    public void realmSet$subplus_jobbill_uqty(double value);
    public String realmGet$product_detail();
    public void realmSet$product_detail(String value);
}
