/*
 * Realm record of one workflow definition: its name, type string, level, pay_org number and the
 * ordered list of BaseAllEntrysModel entries, each carrying its own level and audit users. Without
 * a primary key, rows are found only by query or through the object that links them, and storing
 * the same flow twice makes two rows.
 */
package com.jw.iworker.db.model.BaseAll;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

public class BaseAllFlowsNewModel extends RealmObject implements Serializable {
    private RealmList<BaseAllEntrysModel> entrys;//	array	
    private int level;//	number	
    private String type;//	string	
    private int pay_org;//	number	
    private String wf_name;//	string

    public RealmList<BaseAllEntrysModel> getEntrys() {
        return entrys;
    }

    public void setEntrys(RealmList<BaseAllEntrysModel> entrys) {
        this.entrys = entrys;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setPay_org(int pay_org) {
        this.pay_org = pay_org;
    }

    public int getPay_org() {
        return pay_org;
    }

    public void setWf_name(String wf_name) {
        this.wf_name = wf_name;
    }

    public String getWf_name() {
        return wf_name;
    }
}
