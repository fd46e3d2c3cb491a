/*
 * Getter and setter pairs for a goods type entry. It carries its own id and data_id, its company,
 * a parentid and parentname, a child_count and an is_detail int, plus unit and property details.
 * The parent and child values are plain fields, so nothing here keeps child_count in line with the
 * entries that name this one as parent.
 */
package io.realm;

public interface ErpGoodsTypeModelRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$data_id();
    public void realmSet$data_id(long value);
    public long realmGet$company_id();
    public void realmSet$company_id(long value);
    public String realmGet$company_name();
    public void realmSet$company_name(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$child_count();
    public void realmSet$child_count(int value);
    public String realmGet$long_id();
    public void realmSet$long_id(String value);
    /**
     * parentid is a long here, while the goods interface keeps parentid as a String, so copying a
     * parent between them needs a conversion.
     */
    public long realmGet$parentid();
    public void realmSet$parentid(long value);
    public String realmGet$parentname();
    public void realmSet$parentname(String value);
    public long realmGet$unit_id();
    public void realmSet$unit_id(long value);
    public String realmGet$unit();
    public void realmSet$unit(String value);
    /**
     * unit_decimal is a String here but an int in the goods interface, so it must be parsed before
     * any numeric use.
     */
    public String realmGet$unit_decimal();
    public void realmSet$unit_decimal(String value);
    public int realmGet$is_detail();
    public void realmSet$is_detail(int value);
    public String realmGet$property_name();
    public void realmSet$property_name(String value);
    public String realmGet$long_name();
    public void realmSet$long_name(String value);
}
