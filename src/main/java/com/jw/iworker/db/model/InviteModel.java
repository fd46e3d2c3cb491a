/*
 * Carries one invitation message in memory as a plain Serializable object, not a Realm row. The
 * first group of fields describes the message and its sender, the second the invitation itself.
 * The class only stores and returns them.
 */
package com.jw.iworker.db.model;


import java.io.Serializable;

/**
 * One invitation message: the message, its sender and the invitation (company, inviter, state -1 when none).
 */
public class InviteModel implements Serializable {
    private String id;
    private String title;
    private String text;
    /**
     * date is a double while inviteTime is a long; this class does not set their units, so callers
     * must not assume they match.
     */
    private double date;
    /**
     * The numeric ids here are ints, unlike the long ids of the Realm models, so a value beyond
     * the int range cannot be held.
     */
    private int sender_id;
    private String name;
    private int org_id;
    /**
     * state belongs to the message group and is separate from inviteState; setting one leaves the
     * other unchanged.
     */
    private int state;
    /**
     * is_vip is an int flag, while is_external is a boolean.
     */
    private int is_vip;
    /**
     * profile_image_url is stored as given, with no format check.
     */
    private String profile_image_url;
    private boolean is_external;
    /**
     * companyId and companyName are set separately, and nothing keeps them consistent.
     */
    private int companyId;
    private String companyName;
    private String inviteUserName;
    private int inviteState;
    private long inviteTime;
    /**
     * inviteId is independent of id, which is the message's string id.
     */
    private int inviteId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public int getSender_id() {
        return sender_id;
    }

    public void setSender_id(int sender_id) {
        this.sender_id = sender_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrg_id() {
        return org_id;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public boolean getIs_external() {
        return is_external;
    }

    public void setIs_external(boolean is_external) {
        this.is_external = is_external;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getInviteUserName() {
        return inviteUserName;
    }

    public void setInviteUserName(String inviteUserName) {
        this.inviteUserName = inviteUserName;
    }

    public int getInviteState() {
        return inviteState;
    }

    public void setInviteState(int inviteState) {
        this.inviteState = inviteState;
    }

    public long getInviteTime() {
        return inviteTime;
    }

    public void setInviteTime(long inviteTime) {
        this.inviteTime = inviteTime;
    }

    public int getInviteId() {
        return inviteId;
    }

    public void setInviteId(int inviteId) {
        this.inviteId = inviteId;
    }
}
