package com.jw.iworker.db.model.New;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * A use counter of a commonly picked entry: id_type is the entry's id with its kind ("42_1" is user
 * 42), number how often it was picked.
 */
public class CommonlyUsedModel extends RealmObject implements Serializable {
    @PrimaryKey
    private String id_type;
    private String type;
    private int number;

    public String getId_type() {
        return id_type;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
