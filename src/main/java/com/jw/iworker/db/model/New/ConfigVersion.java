/*
 * Realm-persisted pair of a company_id and a since_time. There is no primary key, so Realm keeps
 * any number of rows, including rows that repeat a company id.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmObject;

public class ConfigVersion extends RealmObject {
    private long company_id;
    private double since_time;

    public ConfigVersion() {
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public double getSince_time() {
        return since_time;
    }

    public void setSince_time(double since_time) {
        this.since_time = since_time;
    }
}
