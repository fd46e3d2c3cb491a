/*
 * Keeps one platform summary row keyed by a long id: an avatar, a count, a title, a message and a
 * date. Public accessors delegate to the realmGet$/realmSet$ pair. A managed proxy answers from
 * the database, while an unmanaged instance reads its own fields.
 */
package com.jw.iworker.db.model.New;

import io.realm.MyPlatformInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MyPlatformInfo extends RealmObject implements Serializable, MyPlatformInfoRealmProxyInterface {
    /**
     * Long primary key, wider than the int id of MyPlatform. A duplicate id makes copyToRealm fail
     * and is overwritten by copyToRealmOrUpdate; an unset id is 0 and collides like any other
     * value.
     */
    @PrimaryKey
    private long id;
    private String avatar;
    /**
     * Plain int that defaults to 0; nothing here keeps it from going negative.
     */
    private int number;
    private String title;
    private String message;
    /**
     * A double whose unit is left to callers, the same type as the date in MyPlatform.
     */
    private double date;

    /**
     * Injects the object context only when running as a proxy subclass. Instances made with new
     * stay unmanaged and keep values in their fields.
     */
    public MyPlatformInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public int getNumber() {
        return realmGet$number();
    }

    public void setNumber(int number) {
        realmSet$number(number);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getMessage() {
        return realmGet$message();
    }

    public void setMessage(String message) {
        realmSet$message(message);
    }

    public double getDate() {
        return realmGet$date();
    }

    public void setDate(double date) {
        realmSet$date(date);
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long value) {
        this.id = value;
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public void realmSet$avatar(String value) {
        this.avatar = value;
    }

    @Override
    public int realmGet$number() {
        return number;
    }

    @Override
    public void realmSet$number(int value) {
        this.number = value;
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
    public String realmGet$message() {
        return message;
    }

    @Override
    public void realmSet$message(String value) {
        this.message = value;
    }

    @Override
    public double realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$date(double value) {
        this.date = value;
    }
}
