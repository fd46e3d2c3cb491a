/*
 * Realm record describing one form field: whether it is shown and whether it must be filled, keyed
 * by the field's display name, so two fields with the same name share one row.
 */
package com.jw.iworker.db.model.BaseAll;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class BackBaseConfigModel extends RealmObject implements Serializable {
    private boolean is_show;//	boolean	
//是否显示（开放模块）：
// 0不显示 1显示
    @PrimaryKey
    private String name;	//字段中文名称 

    private boolean must_input;//是否必填： 0不必填 1必填
    public boolean is_show() { return is_show; }
    public void setIs_show(boolean is_show) { this.is_show = is_show; }
    public boolean isMust_input() { return must_input; }
    public void setMust_input(boolean must_input) { this.must_input = must_input; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
