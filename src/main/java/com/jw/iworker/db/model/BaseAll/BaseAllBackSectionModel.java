/*
 * Realm record for one section type, keyed by the type string, grouping the users assigned to it,
 * a must-check value and per-field display settings from BackBaseConfigModel. Both lists are
 * RealmList links, so the users and field configs are stored as Realm rows of their own.
 */
package com.jw.iworker.db.model.BaseAll;

import com.jw.iworker.db.model.UserModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class BaseAllBackSectionModel extends RealmObject implements Serializable {
	   private RealmList<UserModel> users;	//	array	
	   /**
	    * An int rather than a boolean; the values it takes are not defined here.
	    */
	   private int is_must_check;

    // 1账目 2普通 3低值易耗品
    @PrimaryKey
    private String type;	//	string	
    private RealmList<BackBaseConfigModel> back_base_config;	//	array	

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public RealmList<UserModel> getUsers() {
        return users;
    }

    public void setUsers(RealmList<UserModel> users) {
        this.users = users;
    }

    public void setIs_must_check(int is_must_check) {
        this.is_must_check = is_must_check;
    }

    public int getIs_must_check() {
        return is_must_check;
    }

    public RealmList<BackBaseConfigModel> getBack_base_config() {
        return back_base_config;
    }

    public void setBack_base_config(RealmList<BackBaseConfigModel> back_base_config) {
        this.back_base_config = back_base_config;
    }
}
