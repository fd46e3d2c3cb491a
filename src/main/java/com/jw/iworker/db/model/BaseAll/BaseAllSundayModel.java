/*
 * Realm record of a company's weekend flags, keyed by company id: one for Saturday and one for
 * Sunday, both false by default.
 */
package com.jw.iworker.db.model.BaseAll;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class BaseAllSundayModel extends RealmObject implements Serializable {
    @PrimaryKey
    private long id;//公司id

    /**
     * Accessors are getSunnday and setSunnday, matching this field name.
     */
    private boolean sunnday;//	boolean	
    private boolean saturday;//	boolean	

    public void setSunnday(boolean sunnday) {
        this.sunnday = sunnday;
    }

    public boolean getSunnday() {
        return sunnday;
    }

    public void setSaturday(boolean saturday) {
        this.saturday = saturday;
    }

    public boolean getSaturday() {
        return saturday;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
