/*
 * Realm record of one task-form field's settings, keyed by the field key string: a show flag and a
 * required flag, both false unless set.
 */
package com.jw.iworker.db.model.BaseAll;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class BaseALlTaskConfigModel extends RealmObject implements Serializable {

    // 字段键值
    @PrimaryKey
    private String id;
    // 是否显示
    private boolean is_show;
    // 是否必选
    private boolean must_input;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }

    /**
     * Boolean getters use the getIs_ and getMust_ prefixes rather than is, so callers must use
     * these exact names.
     */
    public boolean getIs_show() {
        return is_show;
    }

    public void setMust_input(boolean must_input) {
        this.must_input = must_input;
    }

    public boolean getMust_input() {
        return must_input;
    }
}
