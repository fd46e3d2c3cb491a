/*
 * Realm-persisted holder pairing an id with a promptVersionTime, both plain longs that read 0
 * until they are set.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmObject;

public class AppControlModel extends RealmObject {
    private long id;
    private long promptVersionTime;


    public AppControlModel() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPromptVersionTime() {
        return promptVersionTime;
    }

    public void setPromptVersionTime(long promptVersionTime) {
        this.promptVersionTime = promptVersionTime;
    }
}
