package io.realm;

/**
 * id is an int here but a long in MyBusinessSource, although the two share most other fields.
 */
public interface MyBusinessPhaseRealmProxyInterface {
    public int realmGet$id();
    public int realmGet$state();
    public int realmGet$is_used();
    public long realmGet$company_id();
    public String realmGet$name();
    public String realmGet$type();
    public String realmGet$default_value();
    /**
     * leave_year is stored as a String and exists only on this model.
     */
    public String realmGet$leave_year();
    public int realmGet$grade();
    public void realmSet$id(int value);
    public void realmSet$state(int value);
    public void realmSet$is_used(int value);
    public void realmSet$company_id(long value);
    public void realmSet$name(String value);
    public void realmSet$type(String value);
    public void realmSet$default_value(String value);
    public void realmSet$leave_year(String value);
    public void realmSet$grade(int value);
}
