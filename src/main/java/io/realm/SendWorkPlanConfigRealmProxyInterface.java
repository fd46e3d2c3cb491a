/*
 * Declares accessors for a stored configuration with a long id and a single String templates
 * value. It also has three boolean flags: show_business, show_customer and show_project.
 */
package io.realm;

public interface SendWorkPlanConfigRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$templates();
    public void realmSet$templates(String value);
    public boolean realmGet$show_business();
    public void realmSet$show_business(boolean value);
    public boolean realmGet$show_customer();
    public void realmSet$show_customer(boolean value);
    public boolean realmGet$show_project();
    public void realmSet$show_project(boolean value);
}
