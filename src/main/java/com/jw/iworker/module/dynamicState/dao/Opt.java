package com.jw.iworker.module.dynamicState.dao;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * A vote option of a post (opt_list): title, vote count and whether the user voted for it.
 */
public class Opt extends RealmObject implements Serializable {
    private long id;
    private String title;
    private int num;
    private boolean is_vote;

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isIs_vote() {
        return is_vote;
    }

    public void setIs_vote(boolean is_vote) {
        this.is_vote = is_vote;
    }
}
