/*
 * Declares the Realm getter and setter pairs for a work center entry holding its own id, number
 * and name, a wc id, name and number, and a department id and name.
 */
package io.realm;

public interface MesWorkCenterModelRealmProxyInterface {
    /**
     * id is an int here, while wc_id and dept_id below are longs, as are the ids of the other
     * records in this package.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$number();
    public void realmSet$number(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public long realmGet$wc_id();
    public void realmSet$wc_id(long value);
    public String realmGet$wc_name();
    public void realmSet$wc_name(String value);
    public String realmGet$wc_number();
    public void realmSet$wc_number(String value);
    public long realmGet$dept_id();
    public void realmSet$dept_id(long value);
    public String realmGet$dept_name();
    public void realmSet$dept_name(String value);
}
