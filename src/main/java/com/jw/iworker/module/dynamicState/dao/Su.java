/*
 * Realm-stored, Serializable record of one survey question, kept as a plain field holder with
 * getters and setters and no logic.
 */
package com.jw.iworker.module.dynamicState.dao;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * A survey question of a post (su_title): title, choice type, answer count and class type.
 */
public class Su extends RealmObject implements Serializable {
    private long id;
    private String title;
    /**
     * type, all_num and class_type are plain ints with no range checked here; all_num changes only
     * through setAll_num.
     */
    private int type;
    private int all_num;
    private int class_type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAll_num() {
        return all_num;
    }

    public void setAll_num(int all_num) {
        this.all_num = all_num;
    }

    public int getClass_type() {
        return class_type;
    }

    public void setClass_type(int class_type) {
        this.class_type = class_type;
    }
}
