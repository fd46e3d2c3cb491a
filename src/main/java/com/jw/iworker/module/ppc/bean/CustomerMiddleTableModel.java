/*
 * Stores a Realm object keyed by its string id, so Realm keeps at most one object per id, each
 * holding a double lastreply and an int type behind plain accessors.
 */
package com.jw.iworker.module.ppc.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CustomerMiddleTableModel extends RealmObject {
    @PrimaryKey
    private String id;
    private double lastreply;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getLastreply() {
        return lastreply;
    }

    public void setLastreply(double lastreply) {
        this.lastreply = lastreply;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
