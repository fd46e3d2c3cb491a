/*
 * Declares the Realm accessor pairs for a device-debug record. It holds long ids for the record,
 * device, SKU, unit and source card, int status and type codes with separate name Strings, and
 * several double quantities. Codes and their names are independent columns, so changing status_id
 * or type_id does not refresh the matching name.
 */
package io.realm;

public interface MesDeviceDebugModelRealmProxyInterface {
    public double realmGet$usually_unit_exchange_rate();
    public void realmSet$usually_unit_exchange_rate(double value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$debug_describe();
    public void realmSet$debug_describe(String value);
    /**
     * unit_decimal is an int that reads 0 when unset.
     */
    public int realmGet$unit_decimal();
    public void realmSet$unit_decimal(int value);
    public double realmGet$rc_qty();
    public void realmSet$rc_qty(double value);
    /**
     * rc_id is a long, while rc_no is a String stored separately, so the two must be kept matching
     * by the caller.
     */
    public long realmGet$rc_id();
    public void realmSet$rc_id(long value);
    public String realmGet$sku_no();
    public void realmSet$sku_no(String value);
    public String realmGet$note();
    public void realmSet$note(String value);
    public double realmGet$rc_uqty();
    public void realmSet$rc_uqty(double value);
    public String realmGet$bill_no();
    public void realmSet$bill_no(String value);
    /**
     * sum_times is a double, so fractional values are kept as given.
     */
    public double realmGet$sum_times();
    public void realmSet$sum_times(double value);
    public String realmGet$device_name();
    public void realmSet$device_name(String value);
    public String realmGet$sku_name();
    public void realmSet$sku_name(String value);
    public long realmGet$unit_id();
    public void realmSet$unit_id(long value);
    public String realmGet$type_name();
    public void realmSet$type_name(String value);
    /**
     * output_qty and output_uqty, like rc_qty and rc_uqty, are independent doubles. Nothing here
     * derives one from the other through usually_unit_exchange_rate.
     */
    public double realmGet$output_qty();
    public void realmSet$output_qty(double value);
    public String realmGet$device_number();
    public void realmSet$device_number(String value);
    public long realmGet$device_id();
    public void realmSet$device_id(long value);
    /**
     * status_id is an int code beside status_name. Writing the code leaves the name as it was.
     */
    public int realmGet$status_id();
    public void realmSet$status_id(int value);
    public String realmGet$status_name();
    public void realmSet$status_name(String value);
    /**
     * type_id is an int code stored apart from type_name.
     */
    public int realmGet$type_id();
    public void realmSet$type_id(int value);
    public double realmGet$output_uqty();
    public void realmSet$output_uqty(double value);
    public long realmGet$sku_id();
    public void realmSet$sku_id(long value);
    public String realmGet$rc_no();
    public void realmSet$rc_no(String value);
    /**
     * isSelected is a persisted boolean column, not transient view state, so setting it on a
     * managed object needs a write transaction.
     */
    public boolean realmGet$isSelected();
    public void realmSet$isSelected(boolean value);
    public String realmGet$unit();
    public void realmSet$unit(String value);
}
