/*
 * Declares realmGet$ and realmSet$ accessor pairs for MyRemindOption: a long id, a String name and
 * an int grade.
 */
package io.realm;

public interface MyRemindOptionRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long id);
    public String realmGet$name();
    public void realmSet$name(String name);
    public int realmGet$grade();
    public void realmSet$grade(int grade);
}
