/*
 * A group record stored by Realm, with plain attributes and two `RealmList` links to `MyUser` for
 * members and admins. The rows are keyed by the `id` field. Every method only reads or assigns one
 * field, so nothing here derives, validates or keeps in step any two values. Implementing
 * `Serializable` lets an instance also travel through Java serialization.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class MyGroup extends RealmObject implements Serializable {

    /**
     * Realm keeps one row per `id` value, so writing another object with an existing `id` through
     * an update-style call replaces the stored row instead of adding one.
     */
    @PrimaryKey
    private long id;
    private long company_id;
    private String name;
    private String profile_image_url;

    private long user_id;
    private int is_special;
    private String description;
    private long messageCount;
    private long project_post_id;
    private boolean is_deleted;

    /**
     * The count is stored on its own. Nothing here sets it from `members.size()`, so the two agree
     * only if callers update both.
     */
    private int memberCount;

    /**
     * `members` and `admins` are independent lists. Putting a user into `admins` does not add them
     * to `members`, and either list stays null on a new unmanaged instance until it is set.
     */
    private RealmList<MyUser> members;
    private RealmList<MyUser> admins;

    /**
     * Realm needs a public no-argument constructor to build instances. Every field starts at the
     * Java default: 0, false or null.
     */
    public MyGroup() {
    }

    public RealmList<MyUser> getAdmins() {
        return admins;
    }

    public void setAdmins(RealmList<MyUser> admins) {
        this.admins = admins;
    }

    public RealmList<MyUser> getMembers() {
        return members;
    }

    public void setMembers(RealmList<MyUser> members) {
        this.members = members;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public boolean is_deleted() {
        return is_deleted;
    }

    /**
     * This only changes a stored flag. The row itself remains in Realm and still matches queries
     * that do not filter on `is_deleted`.
     */
    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public int getIs_special() {
        return is_special;
    }

    public void setIs_special(int is_special) {
        this.is_special = is_special;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public long getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(long messageCount) {
        this.messageCount = messageCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }


    public long getCompany_id() {
        return company_id;
    }

    public long getProject_post_id() {
        return project_post_id;
    }

    public void setProject_post_id(long project_post_id) {
        this.project_post_id = project_post_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
