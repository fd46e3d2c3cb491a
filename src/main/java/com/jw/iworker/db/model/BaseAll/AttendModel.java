/*
 * Realm record of one company's attendance check-in range, keyed by company id so each company has
 * at most one row.
 */
package com.jw.iworker.db.model.BaseAll;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class AttendModel extends RealmObject implements Serializable {
    @PrimaryKey
    private long id;//公司id
    /**
     * Metres; an unset value reads as 0.
     */
    private int attend_distance;//打卡范围//单位米

    public int getAttend_distance() {
        return attend_distance;
    }

    public void setAttend_distance(int attend_distance) {
        this.attend_distance = attend_distance;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
