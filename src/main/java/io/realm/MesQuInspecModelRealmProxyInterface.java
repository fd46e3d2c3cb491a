/*
 * Declares the Realm getter and setter pairs for an inspection bill record, with one pair of
 * matching type per field. The bill carries its number, date and status, and an identifying id,
 * name and number for each of the work process, department, employee, work center, device, scheme
 * and checkers. Quantity outcomes are held as parallel qty and uqty doubles. Source, job bill,
 * work and rc references link the bill to other records by id and number. Changing any name or
 * type here obliges every implementing class to change its matching method.
 */
package io.realm;

public interface MesQuInspecModelRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$note();
    public void realmSet$note(String value);
    public String realmGet$bill_no();
    public void realmSet$bill_no(String value);
    /**
     * bill_date is stored as a long. operate_date, build_date and status_change_date further down
     * are Strings, so these date fields cannot be compared or sorted the same way without
     * converting one form to the other.
     */
    public long realmGet$bill_date();
    public void realmSet$bill_date(long value);
    public String realmGet$batch_no();
    public void realmSet$batch_no(String value);
    /**
     * qty is a double; its uqty partner is declared much later, near usually_unit_exchange_rate,
     * not beside it.
     */
    public double realmGet$qty();
    public void realmSet$qty(double value);
    /**
     * degrade, ok, scrap and sample outcomes each come as a qty and uqty pair of doubles. Code
     * that updates one member of a pair must decide separately whether to update the other, since
     * nothing here links them.
     */
    public double realmGet$degrade_qty();
    public void realmSet$degrade_qty(double value);
    public double realmGet$degrade_uqty();
    public void realmSet$degrade_uqty(double value);
    public double realmGet$ok_qty();
    public void realmSet$ok_qty(double value);
    public double realmGet$ok_uqty();
    public void realmSet$ok_uqty(double value);
    public double realmGet$scrap_qty();
    public void realmSet$scrap_qty(double value);
    public double realmGet$scrap_uqty();
    public void realmSet$scrap_uqty(double value);
    public double realmGet$sample_qty();
    public void realmSet$sample_qty(double value);
    public double realmGet$sample_uqty();
    public void realmSet$sample_uqty(double value);
    /**
     * is_delete is an int flag, like is_check, is_check_sku, is_checked_sku and is_has_quality.
     * They are not booleans, so any integer can be stored.
     */
    public int realmGet$is_delete();
    public void realmSet$is_delete(int value);
    public long realmGet$wp_id();
    public void realmSet$wp_id(long value);
    public String realmGet$wp_name();
    public void realmSet$wp_name(String value);
    public String realmGet$wp_number();
    public void realmSet$wp_number(String value);
    public long realmGet$sku_id();
    public void realmSet$sku_id(long value);
    public String realmGet$sku_name();
    public void realmSet$sku_name(String value);
    public String realmGet$sku_no();
    public void realmSet$sku_no(String value);
    public int realmGet$unit_decimal();
    public void realmSet$unit_decimal(int value);
    public long realmGet$unit_id();
    public void realmSet$unit_id(long value);
    public String realmGet$unit();
    public void realmSet$unit(String value);
    public long realmGet$dept_id();
    public void realmSet$dept_id(long value);
    public String realmGet$dept_name();
    public void realmSet$dept_name(String value);
    public String realmGet$dept_number();
    public void realmSet$dept_number(String value);
    public long realmGet$emp_id();
    public void realmSet$emp_id(long value);
    public String realmGet$emp_name();
    public void realmSet$emp_name(String value);
    public String realmGet$emp_number();
    public void realmSet$emp_number(String value);
    /**
     * operator, builder, plan checker and act checker are separate people fields. Only the plan
     * and act checkers carry a number alongside id and name.
     */
    public long realmGet$operator_id();
    public void realmSet$operator_id(long value);
    public String realmGet$operator_name();
    public void realmSet$operator_name(String value);
    /**
     * check_time is a long while operate_date right below it is a String.
     */
    public long realmGet$check_time();
    public void realmSet$check_time(long value);
    public String realmGet$operate_date();
    public void realmSet$operate_date(String value);
    public long realmGet$wc_id();
    public void realmSet$wc_id(long value);
    public String realmGet$wc_name();
    public void realmSet$wc_name(String value);
    public String realmGet$wc_number();
    public void realmSet$wc_number(String value);
    /**
     * quality_type_name is declared before quality_type_id. The id is an int here, while most
     * other ids in this record are longs.
     */
    public String realmGet$quality_type_name();
    public void realmSet$quality_type_name(String value);
    public int realmGet$quality_type_id();
    public void realmSet$quality_type_id(int value);
    public long realmGet$jobbill_id();
    public void realmSet$jobbill_id(long value);
    public String realmGet$jobbill_no();
    public void realmSet$jobbill_no(String value);
    public String realmGet$build_date();
    public void realmSet$build_date(String value);
    public long realmGet$builder_id();
    public void realmSet$builder_id(long value);
    public String realmGet$builder_name();
    public void realmSet$builder_name(String value);
    public String realmGet$object_key();
    public void realmSet$object_key(String value);
    public long realmGet$source_bill_id();
    public void realmSet$source_bill_id(long value);
    public String realmGet$source_bill_no();
    public void realmSet$source_bill_no(String value);
    public String realmGet$source_object_key();
    public void realmSet$source_object_key(String value);
    /**
     * inspec_type_id and inspec_suggestion are ints, each paired with a String name field. The
     * name and the number are set independently, so keeping them consistent is up to the caller.
     */
    public int realmGet$inspec_type_id();
    public void realmSet$inspec_type_id(int value);
    public String realmGet$inspec_type_name();
    public void realmSet$inspec_type_name(String value);
    /**
     * inspec_type_qty is an int, unlike the double quantities elsewhere in this record.
     */
    public int realmGet$inspec_type_qty();
    public void realmSet$inspec_type_qty(int value);
    public int realmGet$inspec_suggestion();
    public void realmSet$inspec_suggestion(int value);
    public String realmGet$inspec_suggestion_name();
    public void realmSet$inspec_suggestion_name(String value);
    /**
     * return_qty and return_uqty are Strings, not doubles like the other quantity pairs.
     * Arithmetic on them needs parsing, and a non-numeric value can be stored.
     */
    public String realmGet$return_qty();
    public void realmSet$return_qty(String value);
    public String realmGet$return_uqty();
    public void realmSet$return_uqty(String value);
    public long realmGet$scheme_id();
    public void realmSet$scheme_id(long value);
    public String realmGet$scheme_no();
    public void realmSet$scheme_no(String value);
    public String realmGet$scheme_name();
    public void realmSet$scheme_name(String value);
    public long realmGet$device_id();
    public void realmSet$device_id(long value);
    public String realmGet$device_name();
    public void realmSet$device_name(String value);
    public String realmGet$device_number();
    public void realmSet$device_number(String value);
    /**
     * is_check has a separate String is_check_name, declared further down near
     * onsidequality_interval_time.
     */
    public int realmGet$is_check();
    public void realmSet$is_check(int value);
    public int realmGet$is_check_sku();
    public void realmSet$is_check_sku(int value);
    public long realmGet$work_id();
    public void realmSet$work_id(long value);
    public String realmGet$work_no();
    public void realmSet$work_no(String value);
    public long realmGet$plan_checker_id();
    public void realmSet$plan_checker_id(long value);
    public String realmGet$plan_checker_name();
    public void realmSet$plan_checker_name(String value);
    public String realmGet$plan_checker_number();
    public void realmSet$plan_checker_number(String value);
    public long realmGet$act_checker_id();
    public void realmSet$act_checker_id(long value);
    public String realmGet$act_checker_name();
    public void realmSet$act_checker_name(String value);
    public String realmGet$act_checker_number();
    public void realmSet$act_checker_number(String value);
    /**
     * onsidequality_interval_time is an int; nothing here fixes its unit.
     */
    public int realmGet$onsidequality_interval_time();
    public void realmSet$onsidequality_interval_time(int value);
    public String realmGet$is_check_name();
    public void realmSet$is_check_name(String value);
    /**
     * add_view_key and detail_view_key are plain Strings with no constraint on their content.
     */
    public String realmGet$add_view_key();
    public void realmSet$add_view_key(String value);
    public String realmGet$detail_view_key();
    public void realmSet$detail_view_key(String value);
    public long realmGet$companyId();
    public void realmSet$companyId(long value);
    public String realmGet$company_name();
    public void realmSet$company_name(String value);
    public String realmGet$status_change_date();
    public void realmSet$status_change_date(String value);
    /**
     * bill_status is an int with a parallel bill_status_name String; both must be set for the pair
     * to agree.
     */
    public int realmGet$bill_status();
    public void realmSet$bill_status(int value);
    public String realmGet$bill_status_name();
    public void realmSet$bill_status_name(String value);
    public long realmGet$rc_id();
    public void realmSet$rc_id(long value);
    public String realmGet$rc_no();
    public void realmSet$rc_no(String value);
    /**
     * This record has no separate usually_unit id or name, unlike the checked item record, only
     * the exchange rate.
     */
    public double realmGet$usually_unit_exchange_rate();
    public void realmSet$usually_unit_exchange_rate(double value);
    public double realmGet$uqty();
    public void realmSet$uqty(double value);
    /**
     * bill_type_id is an int with a parallel bill_type_name String.
     */
    public int realmGet$bill_type_id();
    public void realmSet$bill_type_id(int value);
    public String realmGet$bill_type_name();
    public void realmSet$bill_type_name(String value);
    public int realmGet$is_checked_sku();
    public void realmSet$is_checked_sku(int value);
    public int realmGet$is_has_quality();
    public void realmSet$is_has_quality(int value);
}
