/*
 * Stores one record per flow type, keyed by a long id, holding a name, a workflow template key and
 * a click count that can rank the types. Each getter and setter reads or writes its field
 * directly, with no separate realmGet$/realmSet$ layer.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * How often the user picked a flow type (PreferFlowTypeModelHelper counts the clicks), to offer the
 * preferred types first.
 */
public class PreferFlowTypeModel extends RealmObject implements Serializable {
    @PrimaryKey
    private long id;
    private String name;
    private String wf_template_key;
    /**
     * Starts at 0 for a new record. The setter replaces the count rather than adding to it, so an
     * increment is read, add one, then set, done inside one write transaction on a managed record.
     */
    private int clickCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWf_template_key() {
        return wf_template_key;
    }

    public void setWf_template_key(String wf_template_key) {
        this.wf_template_key = wf_template_key;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }
}
