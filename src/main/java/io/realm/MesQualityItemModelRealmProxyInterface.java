/*
 * Declares the Realm getter and setter pairs for one quality check item line, each pair sharing a
 * type. A line belongs to a parent through parentid and names the checked item by id, name and
 * number. It has a value type, a default value and ten numbered value slots, plus sampled, ok and
 * scrap quantities and the work process, device and work center it applies to. Implementers must
 * match each name exactly, including the lower case parentid, which differs from parentId used
 * elsewhere in this package.
 */
package io.realm;

public interface MesQualityItemModelRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$parentid();
    public void realmSet$parentid(long value);
    public long realmGet$items_id();
    public void realmSet$items_id(long value);
    public String realmGet$items_name();
    public void realmSet$items_name(String value);
    public String realmGet$items_number();
    public void realmSet$items_number(String value);
    /**
     * valtype_id is an int and valtype_name a String; the two are stored separately.
     */
    public int realmGet$valtype_id();
    public void realmSet$valtype_id(int value);
    public String realmGet$valtype_name();
    public void realmSet$valtype_name(String value);
    /**
     * default_value and value1 to value10 are all Strings, so numeric readings must be parsed by
     * whoever reads them. No slot is required by this interface.
     */
    public String realmGet$default_value();
    public void realmSet$default_value(String value);
    public String realmGet$value1();
    public void realmSet$value1(String value);
    public String realmGet$value2();
    public void realmSet$value2(String value);
    public String realmGet$value3();
    public void realmSet$value3(String value);
    public String realmGet$value4();
    public void realmSet$value4(String value);
    public String realmGet$value5();
    public void realmSet$value5(String value);
    public String realmGet$value6();
    public void realmSet$value6(String value);
    public String realmGet$value7();
    public void realmSet$value7(String value);
    public String realmGet$value8();
    public void realmSet$value8(String value);
    public String realmGet$value9();
    public void realmSet$value9(String value);
    public String realmGet$value10();
    public void realmSet$value10(String value);
    public String realmGet$page_name();
    public void realmSet$page_name(String value);
    /**
     * is_must_input is an int with a parallel String is_must_input_name.
     */
    public int realmGet$is_must_input();
    public void realmSet$is_must_input(int value);
    public String realmGet$is_must_input_name();
    public void realmSet$is_must_input_name(String value);
    public long realmGet$companyId();
    public void realmSet$companyId(long value);
    public String realmGet$company_name();
    public void realmSet$company_name(String value);
    /**
     * order_no is a long here, whereas other records in this package hold order_no as an int or a
     * String.
     */
    public long realmGet$order_no();
    public void realmSet$order_no(long value);
    /**
     * Only uqty forms exist for sample, ok and scrap here, and the sample one is spelled
     * samp_uqty, not sample_uqty as in the inspection bill.
     */
    public double realmGet$samp_uqty();
    public void realmSet$samp_uqty(double value);
    public double realmGet$ok_uqty();
    public void realmSet$ok_uqty(double value);
    public double realmGet$scrap_uqty();
    public void realmSet$scrap_uqty(double value);
    public String realmGet$note();
    public void realmSet$note(String value);
    /**
     * view_mask is a String and length a long; nothing here ties one to the other.
     */
    public String realmGet$view_mask();
    public void realmSet$view_mask(String value);
    public long realmGet$length();
    public void realmSet$length(long value);
    public long realmGet$wp_id();
    public void realmSet$wp_id(long value);
    public String realmGet$wp_name();
    public void realmSet$wp_name(String value);
    public String realmGet$wp_number();
    public void realmSet$wp_number(String value);
    public long realmGet$device_id();
    public void realmSet$device_id(long value);
    public String realmGet$device_name();
    public void realmSet$device_name(String value);
    public String realmGet$device_number();
    public void realmSet$device_number(String value);
    public long realmGet$wc_id();
    public void realmSet$wc_id(long value);
    public String realmGet$wc_name();
    public void realmSet$wc_name(String value);
    public String realmGet$wc_number();
    public void realmSet$wc_number(String value);
    /**
     * std_down_qty, std_up_qty and tolerance are Strings, not numbers. A range check against them
     * needs parsing, and an empty or non-numeric value is accepted by the setter.
     */
    public String realmGet$std_down_qty();
    public void realmSet$std_down_qty(String value);
    public String realmGet$std_up_qty();
    public void realmSet$std_up_qty(String value);
    public String realmGet$tolerance();
    public void realmSet$tolerance(String value);
}
