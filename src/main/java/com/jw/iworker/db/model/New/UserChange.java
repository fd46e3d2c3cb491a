/*
 * Realm-stored record of a company id and a since_time double. The public getters and setters
 * route through the realmGet$ and realmSet$ accessors, which a Realm proxy subclass overrides to
 * read and write the database. On a plain unmanaged instance those accessors just read and write
 * the fields.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmObject;
import io.realm.UserChangeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class UserChange extends RealmObject implements UserChangeRealmProxyInterface {

    private long company_id;
    private double since_time;

    public UserChange() {
        // Only proxy instances get their Realm object context injected here; a plain instance
        // created with new skips this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getCompany_id() {
        return realmGet$company_id();
    }

    public void setCompany_id(long company_id) {
        realmSet$company_id(company_id);
    }

    public double getSince_time() {
        return realmGet$since_time();
    }

    public void setSince_time(double since_time) {
        realmSet$since_time(since_time);
    }

    @Override
    public long realmGet$company_id() {
        return company_id;
    }

    @Override
    public double realmGet$since_time() {
        return since_time;
    }

    @Override
    public void realmSet$company_id(long company_id) {
        this.company_id = company_id;
    }

    @Override
    public void realmSet$since_time(double since_time) {
        this.since_time = since_time;
    }
}
