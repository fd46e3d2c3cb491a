/*
 * Stores a group as a Realm object keyed by its int id. It holds the group's counts, paging
 * cursors and flags, and its member and admin lists as lists of links to UserModel. Every accessor
 * reads or writes its field directly with no checks, so keeping counts and lists in step is up to
 * the callers.
 */
package com.jw.iworker.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class MyGroupModel extends RealmObject implements Serializable {
    /**
     * The int id is the primary key, so two groups with the same id cannot both be stored; an
     * update-mode copy replaces the earlier one.
     */
    @PrimaryKey
    private int id;
    private int company_id;
    private int memberCount;
    /**
     * previous_cursor, next_cursor and total_number are separate ints; nothing here updates them
     * together, so callers must keep them consistent.
     */
    private int previous_cursor;
    private int messageCount;
    private int next_cursor;
    private int total_number;
    /**
     * is_special is an int while is_deleted is a boolean, so callers compare is_special with a
     * number but test is_deleted directly.
     */
    private int is_special;
    private boolean is_deleted;
    private String description;
    private String name;
    private String profile_image_url;
    /**
     * Lists of links to UserModel; nothing stops one user from appearing in both lists. On an
     * unmanaged group they are null until set.
     */
    private RealmList<UserModel> members;
    private RealmList<UserModel> admins;

    public int getId() {
        return id;
    }

    public void setId(int value) {
        this.id = value;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int value) {
        this.company_id = value;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int value) {
        this.memberCount = value;
    }

    public int getPrevious_cursor() {
        return previous_cursor;
    }

    public void setPrevious_cursor(int value) {
        this.previous_cursor = value;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int value) {
        this.messageCount = value;
    }

    public int getNext_cursor() {
        return next_cursor;
    }

    public void setNext_cursor(int value) {
        this.next_cursor = value;
    }

    public int getTotal_number() {
        return total_number;
    }

    public void setTotal_number(int value) {
        this.total_number = value;
    }

    public int getIs_special() {
        return is_special;
    }

    public void setIs_special(int value) {
        this.is_special = value;
    }

    /**
     * The flag is read through is_deleted(), not a get-prefixed method, while it is written
     * through setIs_deleted.
     */
    public boolean is_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(boolean value) {
        this.is_deleted = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String value) {
        this.profile_image_url = value;
    }

    /**
     * Returns the held list, not a copy, so edits to it change this group's members.
     */
    public RealmList<UserModel> getMembers() {
        return members;
    }

    public void setMembers(RealmList<UserModel> value) {
        this.members = value;
    }

    public RealmList<UserModel> getAdmins() {
        return admins;
    }

    public void setAdmins(RealmList<UserModel> value) {
        this.admins = value;
    }
}
