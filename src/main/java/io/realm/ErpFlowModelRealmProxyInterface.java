/*
 * Declares the accessor contract for one bill record, with a getter and a setter for each stored
 * value, each setter taking the type its getter returns. A change to a field's type or name
 * therefore has to be made on both methods at once. The record mixes numeric ids with their
 * display names, times held as doubles, and a number of amounts, ids and structured payloads held
 * as Strings. Callers do these type conversions themselves. Nothing here links related values, so
 * keeping an id and its name in step is up to the code that writes them.
 */
package io.realm;

public interface ErpFlowModelRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$api_id();
    public void realmSet$api_id(long value);
    /**
     * object_id is an int while most ids in this record are long, so a value above 2147483647
     * cannot be held and must be range-checked before any narrowing cast.
     */
    public int realmGet$object_id();
    public void realmSet$object_id(int value);
    public String realmGet$object_key();
    public void realmSet$object_key(String value);
    public String realmGet$object_name();
    public void realmSet$object_name(String value);
    public long realmGet$data_id();
    public void realmSet$data_id(long value);
    public String realmGet$bill_no();
    public void realmSet$bill_no(String value);
    /**
     * bill_date, back_date, operate_date and build_date are doubles rather than date objects, so
     * callers convert to and from their own time representation, and fractional parts are kept.
     */
    public double realmGet$bill_date();
    public void realmSet$bill_date(double value);
    public double realmGet$back_date();
    public void realmSet$back_date(double value);
    public double realmGet$operate_date();
    public void realmSet$operate_date(double value);
    /**
     * operator_id and operator_name are set separately. The same pattern holds for the builder,
     * company, customer, member, stock, contract, supplier, business, project, task and store
     * pairs below. Updating only one half leaves the two describing different entities.
     */
    public long realmGet$operator_id();
    public void realmSet$operator_id(long value);
    public String realmGet$operator_name();
    public void realmSet$operator_name(String value);
    public long realmGet$builder_id();
    public void realmSet$builder_id(long value);
    public String realmGet$builder_name();
    public void realmSet$builder_name(String value);
    public double realmGet$build_date();
    public void realmSet$build_date(double value);
    public long realmGet$company_id();
    public void realmSet$company_id(long value);
    public String realmGet$company_name();
    public void realmSet$company_name(String value);
    /**
     * bill_status and its display text bill_status_name are independent Strings, so a status
     * change needs both setters.
     */
    public String realmGet$bill_status();
    public void realmSet$bill_status(String value);
    public String realmGet$bill_status_name();
    public void realmSet$bill_status_name(String value);
    public long realmGet$customer_id();
    public void realmSet$customer_id(long value);
    public String realmGet$customer_name();
    public void realmSet$customer_name(String value);
    /**
     * return_qty, amount, discount_amt and discount_total_amt are doubles, so sums carry binary
     * rounding; for example 0.1 + 0.2 reads back as 0.30000000000000004.
     */
    public double realmGet$return_qty();
    public void realmSet$return_qty(double value);
    public double realmGet$amount();
    public void realmSet$amount(double value);
    public double realmGet$discount_amt();
    public void realmSet$discount_amt(double value);
    public double realmGet$discount_total_amt();
    public void realmSet$discount_total_amt(double value);
    public String realmGet$add_view_key();
    public void realmSet$add_view_key(String value);
    public double realmGet$relation_back_amount();
    public void realmSet$relation_back_amount(double value);
    /**
     * confirmer_id is a String though most person ids here are long, and confirm_date is a String
     * while the other dates are doubles. Neither can be compared or sorted numerically without
     * parsing first.
     */
    public String realmGet$confirmer_id();
    public void realmSet$confirmer_id(String value);
    public String realmGet$confirmer_name();
    public void realmSet$confirmer_name(String value);
    public String realmGet$confirm_date();
    public void realmSet$confirm_date(String value);
    public long realmGet$member_id();
    public void realmSet$member_id(long value);
    public String realmGet$member_name();
    public void realmSet$member_name(String value);
    public long realmGet$bill_type_id();
    public void realmSet$bill_type_id(long value);
    public String realmGet$bill_type_name();
    public void realmSet$bill_type_name(String value);
    public double realmGet$deliver_date();
    public void realmSet$deliver_date(double value);
    public String realmGet$confirm_stock_id();
    public void realmSet$confirm_stock_id(String value);
    /**
     * is_delete is the only boolean in this record; state-like values such as bill_status and
     * businessflow_status are Strings instead.
     */
    public boolean realmGet$is_delete();
    public void realmSet$is_delete(boolean value);
    /**
     * bill_amount is a String while amount is a double, so the two are not interchangeable. A
     * reader of bill_amount must parse it and handle empty or non-numeric text itself.
     */
    public String realmGet$bill_amount();
    public void realmSet$bill_amount(String value);
    public String realmGet$stock_name();
    public void realmSet$stock_name(String value);
    public long realmGet$stock_id();
    public void realmSet$stock_id(long value);
    public String realmGet$contract_name();
    public void realmSet$contract_name(String value);
    public long realmGet$contract_id();
    public void realmSet$contract_id(long value);
    public String realmGet$supplier_name();
    public void realmSet$supplier_name(String value);
    public long realmGet$supplier_id();
    public void realmSet$supplier_id(long value);
    /**
     * myOrderEntries, like pictures, files, device_info and pay_detail_json further down, holds a
     * whole structure in one String. Its format is set by whoever writes it, and readers must
     * parse it.
     */
    public String realmGet$myOrderEntries();
    public void realmSet$myOrderEntries(String value);
    public String realmGet$source_object_key();
    public void realmSet$source_object_key(String value);
    public long realmGet$source_object_id();
    public void realmSet$source_object_id(long value);
    public String realmGet$detail_view_key();
    public void realmSet$detail_view_key(String value);
    public String realmGet$source_object_name();
    public void realmSet$source_object_name(String value);
    public long realmGet$source_bill_id();
    public void realmSet$source_bill_id(long value);
    public String realmGet$source_bill_no();
    public void realmSet$source_bill_no(String value);
    public String realmGet$source();
    public void realmSet$source(String value);
    /**
     * The three expect_backsection values are an amount and a date as doubles and an id as a long,
     * each set independently of the others.
     */
    public double realmGet$expect_backsection_amount();
    public void realmSet$expect_backsection_amount(double value);
    public double realmGet$expect_backsection_date();
    public void realmSet$expect_backsection_date(double value);
    public long realmGet$expect_backsection_id();
    public void realmSet$expect_backsection_id(long value);
    public String realmGet$businessflow_status();
    public void realmSet$businessflow_status(String value);
    public long realmGet$business_id();
    public void realmSet$business_id(long value);
    public String realmGet$business_name();
    public void realmSet$business_name(String value);
    public String realmGet$source_rule_key();
    public void realmSet$source_rule_key(String value);
    public long realmGet$source_rule_id();
    public void realmSet$source_rule_id(long value);
    public String realmGet$pay_type_name();
    public void realmSet$pay_type_name(String value);
    public long realmGet$post_id();
    public void realmSet$post_id(long value);
    public String realmGet$stock_in();
    public void realmSet$stock_in(String value);
    public String realmGet$stock_out();
    public void realmSet$stock_out(String value);
    public long realmGet$bill_id();
    public void realmSet$bill_id(long value);
    public String realmGet$saler_name();
    public void realmSet$saler_name(String value);
    /**
     * saler_id is an int, unlike the long ids around it. The seller's name is split across
     * saler_name and saler_fullname, which are stored separately.
     */
    public int realmGet$saler_id();
    public void realmSet$saler_id(int value);
    public long realmGet$customer_bill_id();
    public void realmSet$customer_bill_id(long value);
    /**
     * bill_cost_amount and paid_in_amount are Strings like bill_amount, while relation_back_amount
     * and expect_backsection_amount are doubles, so each amount needs its own conversion.
     */
    public String realmGet$bill_cost_amount();
    public void realmSet$bill_cost_amount(String value);
    public String realmGet$source_type();
    public void realmSet$source_type(String value);
    public String realmGet$store_name();
    public void realmSet$store_name(String value);
    public long realmGet$store_id();
    public void realmSet$store_id(long value);
    public String realmGet$project_name();
    public void realmSet$project_name(String value);
    public long realmGet$project_id();
    public void realmSet$project_id(long value);
    public String realmGet$btn();
    public void realmSet$btn(String value);
    public String realmGet$stock_in_name();
    public void realmSet$stock_in_name(String value);
    public long realmGet$stock_in_id();
    public void realmSet$stock_in_id(long value);
    public String realmGet$task_name();
    public void realmSet$task_name(String value);
    public long realmGet$task_id();
    public void realmSet$task_id(long value);
    public String realmGet$supplier_type();
    public void realmSet$supplier_type(String value);
    public String realmGet$pay_type_code();
    public void realmSet$pay_type_code(String value);
    public String realmGet$pictures();
    public void realmSet$pictures(String value);
    public String realmGet$paid_in_amount();
    public void realmSet$paid_in_amount(String value);
    public String realmGet$builder_dept_id();
    public void realmSet$builder_dept_id(String value);
    public String realmGet$builder_dept_long_id();
    public void realmSet$builder_dept_long_id(String value);
    public String realmGet$device_no();
    public void realmSet$device_no(String value);
    /**
     * bill_qty is a double, so a fractional quantity such as 2.5 is kept as is, the same as
     * return_qty.
     */
    public double realmGet$bill_qty();
    public void realmSet$bill_qty(double value);
    public String realmGet$builder_dept_name();
    public void realmSet$builder_dept_name(String value);
    public String realmGet$store_in_name();
    public void realmSet$store_in_name(String value);
    public String realmGet$stock_out_name();
    public void realmSet$stock_out_name(String value);
    public long realmGet$stock_out_id();
    public void realmSet$stock_out_id(long value);
    public String realmGet$link_phone();
    public void realmSet$link_phone(String value);
    public String realmGet$link_person();
    public void realmSet$link_person(String value);
    public String realmGet$link_address();
    public void realmSet$link_address(String value);
    /**
     * All four currency values, including the exchange rate and accuracy, are Strings. A rate must
     * be parsed, e.g. "6.5" to 6.5, before an amount can be multiplied by it.
     */
    public String realmGet$currency_key();
    public void realmSet$currency_key(String value);
    public String realmGet$currency_name();
    public void realmSet$currency_name(String value);
    public String realmGet$currency_exchange_rate();
    public void realmSet$currency_exchange_rate(String value);
    public String realmGet$currency_accuracy();
    public void realmSet$currency_accuracy(String value);
    public String realmGet$sale_rule_content();
    public void realmSet$sale_rule_content(String value);
    /**
     * sale_rule_id is a long, while sale_rule_name and sale_rule_content are separate Strings not
     * tied to the id here.
     */
    public long realmGet$sale_rule_id();
    public void realmSet$sale_rule_id(long value);
    public String realmGet$sale_rule_name();
    public void realmSet$sale_rule_name(String value);
    public String realmGet$currency_id();
    public void realmSet$currency_id(String value);
    public String realmGet$contract_bill_no();
    public void realmSet$contract_bill_no(String value);
    public String realmGet$saler_fullname();
    public void realmSet$saler_fullname(String value);
    /**
     * con_dept_id is a long, yet con_dept_id_in, con_dept_id_out and every con_dept_type_id value
     * are Strings. Ids of similar shape therefore take different types depending on the field that
     * holds them.
     */
    public long realmGet$con_dept_id();
    public void realmSet$con_dept_id(long value);
    public String realmGet$con_dept_name();
    public void realmSet$con_dept_name(String value);
    public String realmGet$device_info();
    public void realmSet$device_info(String value);
    public String realmGet$payment_status_name();
    public void realmSet$payment_status_name(String value);
    public String realmGet$con_dept_id_out();
    public void realmSet$con_dept_id_out(String value);
    public String realmGet$con_dept_name_out();
    public void realmSet$con_dept_name_out(String value);
    public String realmGet$note();
    public void realmSet$note(String value);
    /**
     * payment_status_id and record_type_id are ints, each paired with a separate String name,
     * payment_status_name and record_type_name.
     */
    public int realmGet$payment_status_id();
    public void realmSet$payment_status_id(int value);
    public String realmGet$files();
    public void realmSet$files(String value);
    public String realmGet$con_dept_type_id_out();
    public void realmSet$con_dept_type_id_out(String value);
    public String realmGet$bill_number();
    public void realmSet$bill_number(String value);
    public int realmGet$record_type_id();
    public void realmSet$record_type_id(int value);
    public String realmGet$related_object_name();
    public void realmSet$related_object_name(String value);
    public String realmGet$record_type_name();
    public void realmSet$record_type_name(String value);
    public String realmGet$related_object_key();
    public void realmSet$related_object_key(String value);
    public long realmGet$related_bill_id();
    public void realmSet$related_bill_id(long value);
    /**
     * contract_amount is a float, unlike the double amounts elsewhere, so it keeps about seven
     * significant digits: 12345678.9 stored here reads back as 12345679.0.
     */
    public float realmGet$contract_amount();
    public void realmSet$contract_amount(float value);
    /**
     * contract_date is a double like the other dates, while contract_bill_no, contract_name and
     * contract_id are stored separately from it.
     */
    public double realmGet$contract_date();
    public void realmSet$contract_date(double value);
    public String realmGet$customer_type();
    public void realmSet$customer_type(String value);
    public String realmGet$customer_bill_no();
    public void realmSet$customer_bill_no(String value);
    public String realmGet$con_dept_type_id_in();
    public void realmSet$con_dept_type_id_in(String value);
    public String realmGet$con_dept_type_id();
    public void realmSet$con_dept_type_id(String value);
    public String realmGet$pay_detail_json();
    public void realmSet$pay_detail_json(String value);
    public String realmGet$con_dept_id_in();
    public void realmSet$con_dept_id_in(String value);
    public String realmGet$con_dept_name_in();
    public void realmSet$con_dept_name_in(String value);
}
