/*
 * Stores one notification as a Realm object: a linked sender user, a system flag, title, text, a
 * date kept as a String, a type name and the ids of a related post and group. As in the other
 * models, public accessors forward to realmGet$/realmSet$. Those hold the values in plain fields
 * when unmanaged and are overridden by Realm's proxy subclass when managed. The primary key is an
 * int id, so at most one stored notification exists per id.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyNotificationRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MyNotification extends RealmObject implements Serializable, MyNotificationRealmProxyInterface {
    /**
     * Points to a MyUser Realm object; null means no sender is linked.
     */
    private MyUser sender;
    /**
     * A primitive boolean, so it reads false until set.
     */
    private boolean is_system;
    private String title;
    private String text;
    /**
     * date is a String here, unlike the double dates in MyInvite and MyMessageInfo. No numeric
     * ordering or conversion applies to it.
     */
    private String date;
    private String type_name;
    /**
     * An int primary key, so values beyond Integer.MAX_VALUE cannot be held. A duplicate id makes
     * copyToRealm throw.
     */
    @PrimaryKey
    private int id;
    /**
     * post_id is a long while group_id is an int, and neither is checked against any stored post
     * or group.
     */
    private long post_id;
    private int group_id;
    private String link_module;

    public MyNotification() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public MyUser getSender() {
        return realmGet$sender();
    }

    public void setSender(MyUser sender) {
        realmSet$sender(sender);
    }

    /**
     * The getter is named is_system() rather than following the getIs_ style of its setter, so
     * callers must use this exact name.
     */
    public boolean is_system() {
        return realmGet$is_system();
    }

    public void setIs_system(boolean is_system) {
        realmSet$is_system(is_system);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public String getDate() {
        return realmGet$date();
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public String getType_name() {
        return realmGet$type_name();
    }

    public void setType_name(String type_name) {
        realmSet$type_name(type_name);
    }

    /**
     * Returns the int key; a notification whose id was never set reads 0.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public long getPost_id() {
        return realmGet$post_id();
    }

    public void setPost_id(long post_id) {
        realmSet$post_id(post_id);
    }

    public int getGroup_id() {
        return realmGet$group_id();
    }

    public void setGroup_id(int group_id) {
        realmSet$group_id(group_id);
    }

    public String getLink_module() {
        return realmGet$link_module();
    }

    public void setLink_module(String link_module) {
        realmSet$link_module(link_module);
    }

    @Override
    public MyUser realmGet$sender() {
        return sender;
    }

    @Override
    public void realmSet$sender(MyUser value) {
        this.sender = value;
    }

    @Override
    public boolean realmGet$is_system() {
        return is_system;
    }

    @Override
    public void realmSet$is_system(boolean value) {
        this.is_system = value;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public void realmSet$text(String value) {
        this.text = value;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$date(String value) {
        this.date = value;
    }

    @Override
    public String realmGet$type_name() {
        return type_name;
    }

    @Override
    public void realmSet$type_name(String value) {
        this.type_name = value;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public long realmGet$post_id() {
        return post_id;
    }

    @Override
    public void realmSet$post_id(long value) {
        this.post_id = value;
    }

    @Override
    public int realmGet$group_id() {
        return group_id;
    }

    @Override
    public void realmSet$group_id(int value) {
        this.group_id = value;
    }

    @Override
    public String realmGet$link_module() {
        return link_module;
    }

    /**
     * Stores the module text as given; empty or null values are not filtered.
     */
    @Override
    public void realmSet$link_module(String value) {
        this.link_module = value;
    }
}
