/*
 * A Realm record pairing a chat link_id with one int count; because link_id is the primary key,
 * each link_id has at most one count.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ChatGroupRedModel extends RealmObject {
    //在Realm中设置主键
    @PrimaryKey
    private String link_id;
    private int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int pDynamic_num) {
        number = pDynamic_num;
    }

    public String getLink_id() {
        return link_id;
    }

    public void setLink_id(String pLink_id) {
        link_id = pLink_id;
    }
}
