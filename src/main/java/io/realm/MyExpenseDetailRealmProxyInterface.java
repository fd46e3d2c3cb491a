/*
 * Declares Realm-style accessor pairs for an expense detail row: a long id plus a set of String
 * fields, each read through realmGet$ and written through realmSet$.
 */
package io.realm;

public interface MyExpenseDetailRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * Every value except id is a String, including amount, can_use_amount, begin_date and
     * end_date, so numeric or date use needs parsing. MyFlow's entry list holds these rows, and
     * there can_use_amount is a double.
     */
    public String realmGet$amount();
    public void realmSet$amount(String value);
    public String realmGet$can_use_amount();
    public void realmSet$can_use_amount(String value);
    public String realmGet$begin_date();
    public void realmSet$begin_date(String value);
    public String realmGet$end_date();
    public void realmSet$end_date(String value);
    public String realmGet$company_id();
    public void realmSet$company_id(String value);
    public String realmGet$entry_id();
    public void realmSet$entry_id(String value);
    public String realmGet$post_id();
    public void realmSet$post_id(String value);
    public String realmGet$feeapply_fee_type();
    public void realmSet$feeapply_fee_type(String value);
    public String realmGet$afr_id();
    public void realmSet$afr_id(String value);
    public String realmGet$afr_fee_type();
    public void realmSet$afr_fee_type(String value);
    public String realmGet$remark();
    public void realmSet$remark(String value);
    public String realmGet$usage();
    public void realmSet$usage(String value);
}
