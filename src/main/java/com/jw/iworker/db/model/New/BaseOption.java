package com.jw.iworker.db.model.New;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * A set of base options of one type (e.g. "task_remind_option"); elements holds the options as a JSON
 * array, as BaseOptionHelper stores them.
 */
public class BaseOption extends RealmObject implements Serializable {
    @PrimaryKey
    private String type;
    private String elements;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getElements() {
        return elements;
    }

    public void setElements(String elements) {
        this.elements = elements;
    }
}
