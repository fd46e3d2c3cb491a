/*
 * Gives getter and setter pairs for fourteen persisted fields of one record, all plain values with
 * no links: a long id, a double created_at, five Strings, three ints and four booleans.
 */
package io.realm;

public interface MyCompanyRealmProxyInterface {
    public long realmGet$id();
    /**
     * created_at is a double, so a long timestamp passed to its setter widens to double and stays
     * exact only up to 2^53.
     */
    public double realmGet$created_at();
    public String realmGet$name();
    public String realmGet$avatar();
    public int realmGet$number();
    public String realmGet$description();
    public boolean realmGet$verified();
    public int realmGet$points();
    public int realmGet$company_type_id();
    public String realmGet$company_type_name();
    public boolean realmGet$is_default();
    public boolean realmGet$is_creator();
    public boolean realmGet$is_vip();
    public String realmGet$all_model();
    public void realmSet$id(long value);
    public void realmSet$created_at(double value);
    public void realmSet$name(String value);
    public void realmSet$avatar(String value);
    public void realmSet$number(int value);
    public void realmSet$description(String value);
    public void realmSet$verified(boolean value);
    public void realmSet$points(int value);
    public void realmSet$company_type_id(int value);
    public void realmSet$company_type_name(String value);
    public void realmSet$is_default(boolean value);
    public void realmSet$is_creator(boolean value);
    public void realmSet$is_vip(boolean value);
    public void realmSet$all_model(String value);
}
