/*
 * Stores one organization unit as a Realm object: its name, parent id, company and manager ids, a
 * schedule-sharing flag, an int status and an int order. Public accessors forward to
 * realmGet$/realmSet$. Those hold the values in plain fields when unmanaged and are overridden by
 * Realm's proxy subclass when managed. id is the primary key, and MyCustomFlowField links to this
 * class through org_picker.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyOrganizationRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MyOrganization extends RealmObject implements Serializable, MyOrganizationRealmProxyInterface {
    private String name;
    /**
     * parent holds another unit's id as a plain long, not a Realm link. Nothing here checks that a
     * unit with that id exists, and an unset parent reads 0.
     */
    private long parent;
    private long company_id;
    private long manager_id;
    /**
     * otherManager is a String beside the long manager_id, and this class does not keep the two
     * consistent.
     */
    private String otherManager;
    private boolean share_schedule;
    /**
     * status is a bare int with no range check; when unset it reads 0.
     */
    private int status;
    /**
     * Primary key. A second unit with the same id makes copyToRealm throw, while
     * copyToRealmOrUpdate overwrites the stored one.
     */
    @PrimaryKey
    private long id;
    /**
     * order is an int, so sorting on it is numeric and 9 comes before 10.
     */
    private int order;

    public MyOrganization() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public long getParent() {
        return realmGet$parent();
    }

    public void setParent(long parent) {
        realmSet$parent(parent);
    }

    public long getCompany_id() {
        return realmGet$company_id();
    }

    public void setCompany_id(long company_id) {
        realmSet$company_id(company_id);
    }

    public long getManager_id() {
        return realmGet$manager_id();
    }

    public void setManager_id(long manager_id) {
        realmSet$manager_id(manager_id);
    }

    public String getOtherManager() {
        return realmGet$otherManager();
    }

    public void setOtherManager(String otherManager) {
        realmSet$otherManager(otherManager);
    }

    /**
     * Named getShare_schedule rather than isShare_schedule; it returns false when unset.
     */
    public boolean getShare_schedule() {
        return realmGet$share_schedule();
    }

    public void setShare_schedule(boolean share_schedule) {
        realmSet$share_schedule(share_schedule);
    }

    public int getStatus() {
        return realmGet$status();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public int getOrder() {
        return realmGet$order();
    }

    public void setOrder(int order) {
        realmSet$order(order);
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public long realmGet$parent() {
        return parent;
    }

    @Override
    public void realmSet$parent(long value) {
        this.parent = value;
    }

    @Override
    public long realmGet$company_id() {
        return company_id;
    }

    @Override
    public void realmSet$company_id(long value) {
        this.company_id = value;
    }

    @Override
    public long realmGet$manager_id() {
        return manager_id;
    }

    @Override
    public void realmSet$manager_id(long value) {
        this.manager_id = value;
    }

    @Override
    public String realmGet$otherManager() {
        return otherManager;
    }

    @Override
    public void realmSet$otherManager(String value) {
        this.otherManager = value;
    }

    @Override
    public boolean realmGet$share_schedule() {
        return share_schedule;
    }

    @Override
    public void realmSet$share_schedule(boolean value) {
        this.share_schedule = value;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(int value) {
        this.status = value;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long value) {
        this.id = value;
    }

    @Override
    public int realmGet$order() {
        return order;
    }

    /**
     * A plain field write on an unmanaged object, with no bounds enforced.
     */
    @Override
    public void realmSet$order(int value) {
        this.order = value;
    }
}
