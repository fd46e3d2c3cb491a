/*
 * Plain, non-persisted view of one conversation entry: last message text, link id, date, title,
 * profile image url and a multi_prv flag.
 */
package com.jw.iworker.db.model.New;

public class ConversationSession {
    private String message;
    private String link_id;
    /**
     * The date is kept as a double, this class fixes no unit for it, and it reads 0 when not set.
     */
    private double date;
    /**
     * The getter for this flag is named is_multi_prv() to pair with setIs_multi_prv, and the flag
     * defaults to false.
     */
    private boolean is_multi_prv;
    private String title;
    private String profile_image_url;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLink_id() {
        return link_id;
    }

    public void setLink_id(String link_id) {
        this.link_id = link_id;
    }

    public double getDate() {
        return date;
    }

    public void setDate(double date) {
        this.date = date;
    }

    public boolean is_multi_prv() {
        return is_multi_prv;
    }

    public void setIs_multi_prv(boolean is_multi_prv) {
        this.is_multi_prv = is_multi_prv;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }
}
