/*
 * Stores each notification as a Realm row keyed by a long id. It holds text fields, a numeric
 * date, a link target given as a module string plus a post id string, and an embedded sender.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * One system notification: its text, time, sender and the module/post it links to.
 */
public class SystemNotificationModel extends RealmObject implements Serializable {
    /**
     * Saving a second notification with an existing id through an update-style copy replaces the
     * stored one instead of adding a duplicate.
     */
    @PrimaryKey
    private long id;
    private String title;
    private String text;
    private double date;
    private String link_module;
    /**
     * post_id is text, not a number, so any conversion to a numeric post id happens outside this
     * class.
     */
    private String post_id;
    private boolean is_system;
    /**
     * sender is a SenderModel without a primary key, so each notification carries its own sender
     * row.
     */
    private SenderModel sender;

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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public double getDate() {
        return date;
    }

    public void setDate(double date) {
        this.date = date;
    }

    public String getLink_module() {
        return link_module;
    }

    public void setLink_module(String link_module) {
        this.link_module = link_module;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public boolean is_system() {
        return is_system;
    }

    public void setIs_system(boolean is_system) {
        this.is_system = is_system;
    }

    public SenderModel getSender() {
        return sender;
    }

    public void setSender(SenderModel sender) {
        this.sender = sender;
    }
}
