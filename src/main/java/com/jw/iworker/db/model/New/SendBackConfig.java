/*
 * Groups a list of SendBackBaseConfig entries with a list of users, an int flag and a type string
 * into one Realm model; the two RealmList fields hold links to other stored objects, and each
 * setter assigns a whole list rather than merging into the existing one.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmList;
import io.realm.RealmObject;

public class SendBackConfig extends RealmObject{
    private RealmList<SendBackBaseConfig> back_base_config;//附件,看上传上来的地址，客户，优惠等,个人或者部门
    private int is_must_check;
    private String type;//个人还是部门
    private RealmList<MyUser> users;

    public RealmList<SendBackBaseConfig> getBack_base_config() {
        return back_base_config;
    }

    public void setBack_base_config(RealmList<SendBackBaseConfig> back_base_config) {
        this.back_base_config = back_base_config;
    }

    public int getIs_must_check() {
        return is_must_check;
    }

    public void setIs_must_check(int is_must_check) {
        this.is_must_check = is_must_check;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RealmList<MyUser> getUsers() {
        return users;
    }

    public void setUsers(RealmList<MyUser> users) {
        this.users = users;
    }
}
