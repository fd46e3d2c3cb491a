/*
 * Realm record pairing a row count with an app type, both kept as Strings. It declares no primary
 * key, so stored rows can only be found by querying these fields.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;

public class DataNumberModel extends RealmObject {
    private String row_nums;
    private String app_type;

    public String getRow_nums() {
        return row_nums;
    }

    public void setRow_nums(String row_nums) {
        this.row_nums = row_nums;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }
}
