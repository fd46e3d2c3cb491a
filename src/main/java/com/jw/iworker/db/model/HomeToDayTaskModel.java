/*
 * A Realm row with a long id and content text; id is not a primary key, so duplicates can be
 * stored.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * One of today's tasks on the home page.
 */
public class HomeToDayTaskModel extends RealmObject implements Serializable {
    private long id;
    private String content;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
