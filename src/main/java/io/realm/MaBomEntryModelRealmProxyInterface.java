/*
 * Declares the Realm accessor pairs for one bill-of-materials entry line. It holds long ids for
 * the company, parent, SKU, unit and unit group beside their display names, plus quantities, flags
 * and note text. No accessor links a name to its id or a quantity to another quantity, so whoever
 * writes the entry sets each pair together.
 */
package io.realm;

public interface MaBomEntryModelRealmProxyInterface {
    /**
     * companyId is a long here, while several other models in this package store company ids as
     * Strings.
     */
    public long realmGet$companyId();
    public void realmSet$companyId(long value);
    public long realmGet$usually_unit_id();
    public void realmSet$usually_unit_id(long value);
    public String realmGet$usually_unit_name();
    public void realmSet$usually_unit_name(String value);
    /**
     * unit_group_id, unit_id and usually_unit_id are longs, each paired with a name String that is
     * stored on its own.
     */
    public long realmGet$unit_group_id();
    public void realmSet$unit_group_id(long value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$company_name();
    public void realmSet$company_name(String value);
    public long realmGet$sku_id();
    public void realmSet$sku_id(long value);
    /**
     * isChecked is a persisted boolean column. Toggling it on a managed object writes to the
     * database and needs an open write transaction.
     */
    public boolean realmGet$isChecked();
    public void realmSet$isChecked(boolean value);
    public int realmGet$usually_unit_accuracy();
    public void realmSet$usually_unit_accuracy(int value);
    /**
     * The exchange rate, actual_qty and usually_actual_qty are independent doubles. Setting one
     * does not recompute the others.
     */
    public double realmGet$usually_unit_exchange_rate();
    public void realmSet$usually_unit_exchange_rate(double value);
    public double realmGet$actual_qty();
    public void realmSet$actual_qty(double value);
    public String realmGet$unit_group_name();
    public void realmSet$unit_group_name(String value);
    public int realmGet$unit_decimal();
    public void realmSet$unit_decimal(int value);
    public String realmGet$unit();
    public void realmSet$unit(String value);
    public String realmGet$product_detail();
    public void realmSet$product_detail(String value);
    public long realmGet$unit_id();
    public void realmSet$unit_id(long value);
    /**
     * parentId holds the parent entry's id as a long, which reads 0 when never set.
     */
    public long realmGet$parentId();
    public void realmSet$parentId(long value);
    public double realmGet$usually_actual_qty();
    public void realmSet$usually_actual_qty(double value);
    public String realmGet$note();
    public void realmSet$note(String value);
    public String realmGet$sku_name();
    public void realmSet$sku_name(String value);
    public String realmGet$sku_no();
    public void realmSet$sku_no(String value);
    /**
     * is_batching_id and is_open_multi_unit are ints, not booleans, so any int value can be
     * stored.
     */
    public int realmGet$is_batching_id();
    public void realmSet$is_batching_id(int value);
    public int realmGet$is_open_multi_unit();
    public void realmSet$is_open_multi_unit(int value);
}
