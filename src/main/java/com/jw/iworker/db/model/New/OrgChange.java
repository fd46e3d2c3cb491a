/*
 * Stores, per company id, a since_time value in Realm through plain getters and setters, with no
 * checks and no derived values; since_time is kept as a double.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmObject;

public class OrgChange extends RealmObject {
        private long company_id;

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    private double since_time;

    public double getSince_time() {
        return since_time;
    }

    public void setSince_time(double since_time) {
        this.since_time = since_time;
    }
}
