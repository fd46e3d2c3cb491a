/*
 * Declares the Realm accessor pairs for a member record: identity and contact text, money and
 * point totals, level, operator and builder references, and flags. Totals are doubles, dates mix
 * String and double, and ids are longs. The accessors store values exactly as given and derive
 * nothing, so counts and totals change only when a caller writes them.
 */
package io.realm;

public interface MemberModelRealmProxyInterface {
    public String realmGet$gender_name();
    public void realmSet$gender_name(String value);
    public String realmGet$builder_name();
    public void realmSet$builder_name(String value);
    public String realmGet$first_char();
    public void realmSet$first_char(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * total_expense, total_integral and balance are doubles. Adding 0.1 and 0.2 yields
     * 0.30000000000000004, so round money values before showing or comparing them.
     */
    public double realmGet$total_expense();
    public void realmSet$total_expense(double value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    public String realmGet$card_no();
    public void realmSet$card_no(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public long realmGet$operator_id();
    public void realmSet$operator_id(long value);
    public String realmGet$operator_name();
    public void realmSet$operator_name(String value);
    public double realmGet$total_integral();
    public void realmSet$total_integral(double value);
    public String realmGet$full_char();
    public void realmSet$full_char(String value);
    /**
     * birthday is a String, while operate_date and build_date are doubles. The three need
     * different handling when compared or formatted.
     */
    public String realmGet$birthday();
    public void realmSet$birthday(String value);
    public double realmGet$balance();
    public void realmSet$balance(double value);
    /**
     * is_delete is stored as a boolean column, so a member marked this way stays in the table
     * until it is removed.
     */
    public boolean realmGet$is_delete();
    public void realmSet$is_delete(boolean value);
    public String realmGet$level_name();
    public void realmSet$level_name(String value);
    /**
     * level_seq is a long kept separately from level_name. Changing one leaves the other as it
     * was.
     */
    public long realmGet$level_seq();
    public void realmSet$level_seq(long value);
    public double realmGet$operate_date();
    public void realmSet$operate_date(double value);
    /**
     * bill_member_business_count is an int and is not updated by any accessor here, so it changes
     * only when set.
     */
    public int realmGet$bill_member_business_count();
    public void realmSet$bill_member_business_count(int value);
    public double realmGet$build_date();
    public void realmSet$build_date(double value);
    public long realmGet$builder_id();
    public void realmSet$builder_id(long value);
    /**
     * isChecked is persisted like any other field, so writing it on a managed member needs a write
     * transaction.
     */
    public boolean realmGet$isChecked();
    public void realmSet$isChecked(boolean value);
    public long realmGet$company_id();
    public void realmSet$company_id(long value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$note();
    public void realmSet$note(String value);
}
