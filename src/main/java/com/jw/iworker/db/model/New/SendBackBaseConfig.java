/*
 * Stores one named item with two boolean flags, is_show and must_input, as a Realm model;
 * accessors only read or assign fields, and both flags default to false.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmObject;

public class SendBackBaseConfig extends RealmObject {
    private boolean is_show;//是否显示
    private boolean must_input;//是否必须输入，
    private String name;//名称

    public boolean is_show() {
        return is_show;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }

    public boolean isMust_input() {
        return must_input;
    }

    public void setMust_input(boolean must_input) {
        this.must_input = must_input;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
