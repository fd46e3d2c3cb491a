/*
 * Declares the Realm getter and setter pairs for a work process entry plan summary. Every field
 * except the long id is a String.
 */
package io.realm;

public interface MesWpentryPlanModelRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$plan_status_name();
    public void realmSet$plan_status_name(String value);
    public String realmGet$sku_name();
    public void realmSet$sku_name(String value);
    public String realmGet$wpnames();
    public void realmSet$wpnames(String value);
    public String realmGet$employee_name();
    public void realmSet$employee_name(String value);
    /**
     * uqty and exe_uqty are Strings here, so comparing planned and executed amounts needs parsing
     * first.
     */
    public String realmGet$uqty();
    public void realmSet$uqty(String value);
    public String realmGet$exe_uqty();
    public void realmSet$exe_uqty(String value);
    /**
     * upwp_statues and upwp_isover are kept with their names as spelled, and callers must use
     * exactly these method names.
     */
    public String realmGet$upwp_statues();
    public void realmSet$upwp_statues(String value);
    public String realmGet$upwp_isover();
    public void realmSet$upwp_isover(String value);
    public String realmGet$work_no();
    public void realmSet$work_no(String value);
    public String realmGet$rc_bill_no();
    public void realmSet$rc_bill_no(String value);
}
