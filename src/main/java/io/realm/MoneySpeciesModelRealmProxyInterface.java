/*
 * Gives read and write access to eleven persisted fields, each through a getter and setter of the
 * same type; exchange_rate is the only double, four are Strings and the other six are int.
 */
package io.realm;

public interface MoneySpeciesModelRealmProxyInterface {
    public int realmGet$id();
    public int realmGet$accuracy();
    public double realmGet$exchange_rate();
    /**
     * Held as an int rather than a boolean, so any integer can be stored here and callers must
     * agree on which values they test for.
     */
    public int realmGet$is_standard_money();
    public int realmGet$operate_date();
    public int realmGet$operator_id();
    public int realmGet$rank();
    public String realmGet$currency_key();
    public String realmGet$currency_name();
    public String realmGet$method_name();
    public String realmGet$operator_name();
    public void realmSet$id(int value);
    public void realmSet$accuracy(int value);
    public void realmSet$exchange_rate(double value);
    public void realmSet$is_standard_money(int value);
    public void realmSet$operate_date(int value);
    public void realmSet$operator_id(int value);
    public void realmSet$rank(int value);
    public void realmSet$currency_key(String value);
    public void realmSet$currency_name(String value);
    public void realmSet$method_name(String value);
    public void realmSet$operator_name(String value);
}
