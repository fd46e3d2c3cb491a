/*
 * Declares the realmGet$ and realmSet$ accessor pairs for a stored MyNotification record, made of
 * one linked MyUser sender plus primitive and String fields.
 */
package io.realm;

import com.jw.iworker.db.model.New.MyUser;

public interface MyNotificationRealmProxyInterface {
    public MyUser realmGet$sender();
    public void realmSet$sender(MyUser sender);
    /**
     * is_system is a boolean here but an int in the MyMessage accessors, so the two cannot be
     * assigned to each other directly.
     */
    public boolean realmGet$is_system();
    public void realmSet$is_system(boolean is_system);
    public String realmGet$title();
    public void realmSet$title(String title);
    public String realmGet$text();
    public void realmSet$text(String text);
    /**
     * date is held as a String, not as a number like the date fields of other records in this
     * package.
     */
    public String realmGet$date();
    public void realmSet$date(String date);
    public String realmGet$type_name();
    public void realmSet$type_name(String type_name);
    public int realmGet$id();
    public void realmSet$id(int id);
    public long realmGet$post_id();
    public void realmSet$post_id(long post_id);
    public int realmGet$group_id();
    public void realmSet$group_id(int group_id);
    public String realmGet$link_module();
    public void realmSet$link_module(String link_module);
}
