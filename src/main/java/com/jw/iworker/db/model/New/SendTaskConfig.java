/*
 * Stores an id string and two boolean flags as a Realm model that also implements Serializable;
 * its boolean getters use the get prefix, getIs_show and getMust_input, rather than the is form
 * used by sibling models.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmObject;

import java.io.Serializable;

public class SendTaskConfig extends RealmObject implements Serializable {
        private String id;
        private boolean is_show;//是否显示
        private boolean must_input;//是否必须输入，

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }

    public void setMust_input(boolean must_input) {
        this.must_input = must_input;
    }

    public String getId() {
        return id;
    }

    public boolean getIs_show() {
        return is_show;
    }

    public boolean getMust_input() {
        return must_input;
    }

}
