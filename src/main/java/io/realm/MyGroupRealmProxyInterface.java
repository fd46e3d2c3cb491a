/*
 * Declares accessor pairs for a group record: ids, name and description, flags, counters, and two
 * RealmLists of MyUser for members and admins.
 */
package io.realm;

import com.jw.iworker.db.model.New.MyUser;

public interface MyGroupRealmProxyInterface {

    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$company_id();
    public void realmSet$company_id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * is_deleted is a boolean, while is_special further down is an int written with int values.
     */
    public boolean realmGet$is_deleted();
    public void realmSet$is_deleted(boolean value);
    public long realmGet$user_id();
    public void realmSet$user_id(long value);
    /**
     * members and admins are separate lists. A user present in one is not added to the other by
     * this contract.
     */
    public RealmList<MyUser> realmGet$members();
    public void realmSet$members(RealmList<MyUser> value);
    public RealmList<MyUser> realmGet$admins();
    public void realmSet$admins(RealmList<MyUser> value);
    public int realmGet$is_special();
    public void realmSet$is_special(int value);
    public String realmGet$profile_image_url();
    public void realmSet$profile_image_url(String value);
    /**
     * memberCount is an int but messageCount is a long. Neither is derived from the lists here;
     * both are stored values set directly.
     */
    public int realmGet$memberCount();
    public void realmSet$memberCount(int value);
    public long realmGet$messageCount();
    public void realmSet$messageCount(long value);
    public long realmGet$project_post_id();
    public void realmSet$project_post_id(long value);
}
