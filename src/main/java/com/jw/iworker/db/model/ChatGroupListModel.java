/*
 * A Realm-stored row for one chat group in a list, keyed by the string link_id, with a title, date
 * text, avatar url, last message and two flags. It has plain accessors only, and an
 * insert-or-update with the same link_id replaces the stored row.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ChatGroupListModel extends RealmObject {
    //在Realm中设置主键
    @PrimaryKey
    private String link_id;
    private String title;
    /**
     * date is kept as text, so sorting on it orders strings, not times.
     */
    private String date;
    private String profile_image_url;
    private String message;
    /**
     * Both flags default to false until their setters are called.
     */
    private boolean is_top;
    private boolean is_multi_prv;

    public String getDate() {
        return date;
    }

    public void setDate(String pDate) {
        date = pDate;
    }

    public boolean is_multi_prv() {
        return is_multi_prv;
    }

    public void setIs_multi_prv(boolean pIs_multi_prv) {
        is_multi_prv = pIs_multi_prv;
    }

    public boolean is_top() {
        return is_top;
    }

    public void setIs_top(boolean pIs_top) {
        is_top = pIs_top;
    }

    public String getLink_id() {
        return link_id;
    }

    public void setLink_id(String pLink_id) {
        link_id = pLink_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String pMessage) {
        message = pMessage;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String pProfile_image_url) {
        profile_image_url = pProfile_image_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String pTitle) {
        title = pTitle;
    }
}
