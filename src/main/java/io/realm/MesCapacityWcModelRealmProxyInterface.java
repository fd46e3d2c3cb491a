/*
 * Declares the Realm accessor pairs for a work-centre capacity row. It holds long ids, names and
 * number for the work centre and department, four double quantities and an int show flag.
 */
package io.realm;

public interface MesCapacityWcModelRealmProxyInterface {
    /**
     * is_show_entry is an int, so any value can be stored, not only 0 or 1.
     */
    public int realmGet$is_show_entry();
    public void realmSet$is_show_entry(int value);
    /**
     * maxuqty, maxqty, qty and uqty are separate doubles. Nothing here keeps qty at or below
     * maxqty, so that limit must be checked where values are set.
     */
    public double realmGet$maxuqty();
    public void realmSet$maxuqty(double value);
    public String realmGet$wc_name();
    public void realmSet$wc_name(String value);
    public String realmGet$dept_name();
    public void realmSet$dept_name(String value);
    public long realmGet$wc_id();
    public void realmSet$wc_id(long value);
    public long realmGet$dept_id();
    public void realmSet$dept_id(long value);
    public double realmGet$qty();
    public void realmSet$qty(double value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$wc_number();
    public void realmSet$wc_number(String value);
    /**
     * company_id is a String here, while wc_id and dept_id are longs.
     */
    public String realmGet$company_id();
    public void realmSet$company_id(String value);
    public String realmGet$company_name();
    public void realmSet$company_name(String value);
    public double realmGet$uqty();
    public void realmSet$uqty(double value);
    public double realmGet$maxqty();
    public void realmSet$maxqty(double value);
}
