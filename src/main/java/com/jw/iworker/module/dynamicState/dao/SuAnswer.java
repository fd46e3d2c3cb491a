/*
 * Realm-stored, Serializable record of one survey answer, holding ids, an int type and text
 * content with plain getters and setters.
 */
package com.jw.iworker.module.dynamicState.dao;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * A survey answer of the user (su_records): the question (title_id), the chosen option and any text.
 */
public class SuAnswer extends RealmObject implements Serializable {
    private long id;
    /**
     * options_id and title_id are int while id is long, so they hold only values up to
     * Integer.MAX_VALUE.
     */
    private int options_id;
    private int title_id;
    private int type;
    private String content;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getOptions_id() {
        return options_id;
    }

    public void setOptions_id(int options_id) {
        this.options_id = options_id;
    }

    public int getTitle_id() {
        return title_id;
    }

    public void setTitle_id(int title_id) {
        this.title_id = title_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
