/*
 * Declares realmGet$ and realmSet$ accessor pairs for the MyOrganization record, which has only
 * primitive and String fields and no linked objects.
 */
package io.realm;

public interface MyOrganizationRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String name);
    /**
     * parent, company_id and manager_id are plain long values rather than links, so they read as 0
     * when unset and are not checked against any stored object.
     */
    public long realmGet$parent();
    public void realmSet$parent(long parent);
    public long realmGet$company_id();
    public void realmSet$company_id(long company_id);
    public long realmGet$manager_id();
    public void realmSet$manager_id(long manager_id);
    public String realmGet$otherManager();
    public void realmSet$otherManager(String otherManager);
    public boolean realmGet$share_schedule();
    public void realmSet$share_schedule(boolean share_schedule);
    public int realmGet$status();
    public void realmSet$status(int status);
    public long realmGet$id();
    public void realmSet$id(long id);
    public int realmGet$order();
    public void realmSet$order(int order);
}
