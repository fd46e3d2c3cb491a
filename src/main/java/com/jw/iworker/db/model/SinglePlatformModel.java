package com.jw.iworker.db.model;


import java.io.Serializable;

/**
 * One article of a platform's list; opened by id on the detail screen.
 */
public class SinglePlatformModel implements Serializable {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
