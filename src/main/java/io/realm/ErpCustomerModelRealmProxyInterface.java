/*
 * Getter and setter pairs for a customer record. The record's own id and its company_id, post_id
 * and manager_id are longs. The name, first_char, full_char, city, province, address, link_phone,
 * link_man and manager_name values are Strings.
 */
package io.realm;

public interface ErpCustomerModelRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$company_id();
    public void realmSet$company_id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$first_char();
    public void realmSet$first_char(String value);
    public String realmGet$full_char();
    public void realmSet$full_char(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$province();
    public void realmSet$province(String value);
    public long realmGet$post_id();
    public void realmSet$post_id(long value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$link_phone();
    public void realmSet$link_phone(String value);
    public String realmGet$link_man();
    public void realmSet$link_man(String value);
    /**
     * manager_id and manager_name are separate values, and nothing in this interface ties them
     * together, so a writer keeps the pair consistent.
     */
    public long realmGet$manager_id();
    public void realmSet$manager_id(long value);
    public String realmGet$manager_name();
    public void realmSet$manager_name(String value);
}
