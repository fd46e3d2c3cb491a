/*
 * Declares typed read and write access to 44 persisted values of one record, each getter paired
 * with a setter of the same name and type, getters first and setters after in the same order.
 * Callers reach a stored value only through these accessors, so a new field needs both a realmGet$
 * and a realmSet$ entry with matching types. Only long, double and String types appear, so this
 * record holds no links to other objects or lists.
 */
package io.realm;

public interface MesjobcheckModelRealmProxyInterface {
    /**
     * Numeric values are primitive long or double, so these getters can never return null; an
     * unset value reads as 0 or 0.0.
     */
    public long realmGet$id();
    public long realmGet$dept_id();
    /**
     * String getters return a reference type, unlike the numeric ones, so callers must allow for
     * null where the model permits it.
     */
    public String realmGet$dept_name();
    public String realmGet$dept_number();
    public long realmGet$emp_id();
    public String realmGet$emp_name();
    /**
     * Values typed double keep floating-point results, so 0.1 + 0.2 passed to a setter is stored
     * as 0.30000000000000004, not 0.3.
     */
    public double realmGet$exe_jobbill_uqty();
    public double realmGet$exe_uqty();
    public long realmGet$jobbill_id();
    public String realmGet$jobbill_no();
    public double realmGet$jobbill_uqty();
    public long realmGet$jobreport_id();
    public long realmGet$work_id();
    public String realmGet$work_no();
    public long realmGet$wpentry_id();
    public long realmGet$wc_id();
    public String realmGet$wc_name();
    public long realmGet$wp_id();
    public String realmGet$wp_name();
    public long realmGet$roughplace_id();
    public long realmGet$rc_id();
    public String realmGet$rc_bill_no();
    public String realmGet$rc_no();
    public double realmGet$transfer_can_out_uqty();
    public double realmGet$transfer_downwpin_uqty();
    public double realmGet$transfer_upwpout_uqty();
    public String realmGet$sku_no();
    public String realmGet$sku_name();
    public String realmGet$status_name();
    public String realmGet$unqutype_name();
    public double realmGet$usually_unit_exchange_rate();
    public double realmGet$usually_unit_decimal();
    public double realmGet$uqty();
    public double realmGet$subplus_uqty();
    public double realmGet$subplus_jobbill_uqty();
    public double realmGet$scrap_uqty();
    public double realmGet$ok_uqty();
    public String realmGet$serialnumber();
    public String realmGet$order_no();
    public String realmGet$product_detail();
    public String realmGet$castingnumber();
    public String realmGet$prodesc();
    /**
     * Kept as text rather than a number, so sorting or comparing these values follows string
     * rules, where "10" comes before "9".
     */
    public String realmGet$bill_date();
    public String realmGet$note();
    /**
     * On a record managed by a Realm, setters work only inside an open write transaction, and
     * Realm throws IllegalStateException otherwise; on an unmanaged record they just set the
     * field.
     */
    public void realmSet$id(long value);
    public void realmSet$dept_id(long value);
    public void realmSet$dept_name(String value);
    public void realmSet$dept_number(String value);
    public void realmSet$emp_id(long value);
    public void realmSet$emp_name(String value);
    public void realmSet$exe_jobbill_uqty(double value);
    public void realmSet$exe_uqty(double value);
    public void realmSet$jobbill_id(long value);
    public void realmSet$jobbill_no(String value);
    public void realmSet$jobbill_uqty(double value);
    public void realmSet$jobreport_id(long value);
    public void realmSet$work_id(long value);
    public void realmSet$work_no(String value);
    public void realmSet$wpentry_id(long value);
    public void realmSet$wc_id(long value);
    public void realmSet$wc_name(String value);
    public void realmSet$wp_id(long value);
    public void realmSet$wp_name(String value);
    public void realmSet$roughplace_id(long value);
    public void realmSet$rc_id(long value);
    public void realmSet$rc_bill_no(String value);
    public void realmSet$rc_no(String value);
    public void realmSet$transfer_can_out_uqty(double value);
    public void realmSet$transfer_downwpin_uqty(double value);
    public void realmSet$transfer_upwpout_uqty(double value);
    public void realmSet$sku_no(String value);
    public void realmSet$sku_name(String value);
    public void realmSet$status_name(String value);
    public void realmSet$unqutype_name(String value);
    public void realmSet$usually_unit_exchange_rate(double value);
    public void realmSet$usually_unit_decimal(double value);
    public void realmSet$uqty(double value);
    public void realmSet$subplus_uqty(double value);
    public void realmSet$subplus_jobbill_uqty(double value);
    public void realmSet$scrap_uqty(double value);
    public void realmSet$ok_uqty(double value);
    public void realmSet$serialnumber(String value);
    public void realmSet$order_no(String value);
    public void realmSet$product_detail(String value);
    public void realmSet$castingnumber(String value);
    public void realmSet$prodesc(String value);
    public void realmSet$bill_date(String value);
    public void realmSet$note(String value);
}
